/*
 * Declares the in-app payment endpoints as a Retrofit interface. Each method maps to one path
 * relative to the REST base URL and sends its argument as the request body, or as a query
 * parameter or header where annotated. Each returns LiveData wrapping an ApiResponse of the model
 * type, so Retrofit must be built with a call adapter that produces LiveData. PaymentViewModel
 * gets an implementation from ApiClient and hands the LiveData to the screen that observes it.
 */
package paymentapi;

import androidx.lifecycle.LiveData;

import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.basesdklib.security.pojo.ElvevioResponse;
import com.elvevio.iapsdk.api.model.AddCard;
import com.elvevio.iapsdk.api.model.AddCardResponse;
import com.elvevio.iapsdk.api.model.AuthenticationRequest;
import com.elvevio.iapsdk.api.model.AuthenticationResponse;
import com.elvevio.iapsdk.api.model.IapInitRequest;
import com.elvevio.iapsdk.api.model.IapInitResponse;
import com.elvevio.iapsdk.api.model.LoadMoneyProcess;
import com.elvevio.iapsdk.api.model.LoadViaUpiRequest;
import com.elvevio.iapsdk.api.model.MerchantValidateResponse;
import com.elvevio.iapsdk.api.model.ModeOfPay;
import com.elvevio.iapsdk.api.model.NetBankingAuthResponse;
import com.elvevio.iapsdk.api.model.NetBankingAuthentication;
import com.elvevio.iapsdk.api.model.NetbankingListResponse;
import com.elvevio.iapsdk.api.model.PaymentModes;
import com.elvevio.iapsdk.api.model.PerformWalletDebit;
import com.elvevio.iapsdk.api.model.QRInitRequest;
import com.elvevio.iapsdk.api.model.SdkHashRequest;
import com.elvevio.iapsdk.api.model.SdkHashResponse;
import com.elvevio.iapsdk.api.model.TransactionUpdate;
import com.elvevio.iapsdk.api.model.UPIAuthRequest;
import com.elvevio.iapsdk.api.model.UPIAuthResponse;
import com.elvevio.iapsdk.api.model.UpiCheckStatusRequest;
import com.elvevio.iapsdk.api.model.UpiCheckStatusResponse;
import com.elvevio.iapsdk.api.model.ValidateMerchantRequest;
import com.elvevio.iapsdk.api.model.VerifyBinResponse;
import com.elvevio.iapsdk.api.model.VerifyIVRRequest;
import com.elvevio.iapsdk.api.model.wallet.PerformDebitResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * In-app payment calls. Paths are relative to the REST base URL.
 */
public interface PaymentApi {

    /**
     * Starts a card or wallet payment; its answer type is shared with initQr.
     */
    @POST("payment/init")
    LiveData<ApiResponse<IapInitResponse>> initPayment(@Body IapInitRequest request);

    /**
     * QR variant of payment init: a different request type but the same IapInitResponse answer.
     */
    @POST("payment/qr/init")
    LiveData<ApiResponse<IapInitResponse>> initQr(@Body QRInitRequest request);

    /**
     * Posts the same body type to the same path as the IapInitRequest overload of authenticate, so
     * either method yields the same request.
     */
    @POST("payment/auth/init")
    LiveData<ApiResponse<AuthenticationResponse>> initAuthentication(@Body IapInitRequest request);

    /**
     * Overload resolution picks this method for an AuthenticationRequest body, which goes to
     * payment/auth rather than payment/auth/init.
     */
    @POST("payment/auth")
    LiveData<ApiResponse<AuthenticationResponse>> authenticate(@Body AuthenticationRequest request);

    @POST("payment/auth/init")
    LiveData<ApiResponse<AuthenticationResponse>> authenticate(@Body IapInitRequest request);

    @POST("payment/qr/auth")
    LiveData<ApiResponse<AuthenticationResponse>> authenticateQr(@Body QRInitRequest request);

    /**
     * IVR verification answers with the same AuthenticationResponse type as the card
     * authentication calls.
     */
    @POST("payment/ivr/verify")
    LiveData<ApiResponse<AuthenticationResponse>> verifyIvr(@Body VerifyIVRRequest request);

    @POST("payment/upi/auth")
    LiveData<ApiResponse<UPIAuthResponse>> upiAuthenticate(@Body UPIAuthRequest request);

    /**
     * Has its own request and response types, separate from upiAuthenticate.
     */
    @POST("payment/upi/status")
    LiveData<ApiResponse<UpiCheckStatusResponse>> checkUpiStatus(@Body UpiCheckStatusRequest request);

    /**
     * Loading money through UPI answers with NetBankingAuthResponse, the same type as net-banking
     * authentication.
     */
    @POST("payment/upi/load")
    LiveData<ApiResponse<NetBankingAuthResponse>> loadViaUpi(@Body LoadViaUpiRequest request);

    /**
     * Both wallet calls, load-and-pay and plain debit, answer with PerformDebitResponse.
     */
    @POST("payment/wallet/loadAndPay")
    LiveData<ApiResponse<PerformDebitResponse>> loadAndPay(@Body LoadMoneyProcess request);

    @POST("payment/wallet/debit")
    LiveData<ApiResponse<PerformDebitResponse>> performWalletDebit(@Body PerformWalletDebit request);

    @POST("payment/merchant/validate")
    LiveData<ApiResponse<MerchantValidateResponse>> validateMerchant(@Body ValidateMerchantRequest request);

    @POST("payment/sdkHash")
    LiveData<ApiResponse<SdkHashResponse>> getSdkHash(@Body SdkHashRequest request);

    @POST("payment/modes")
    LiveData<ApiResponse<PaymentModes>> fetchPayModes(@Body ModeOfPay request);

    /**
     * One of only two GET calls here; it sends no body and takes no parameters.
     */
    @GET("payment/netbanks")
    LiveData<ApiResponse<NetbankingListResponse>> fetchNetBanks();

    /**
     * The BIN goes as a query parameter, e.g. 456789 gives payment/bin?bin=456789. Because it is
     * an int, any leading zeros of a BIN are not sent.
     */
    @GET("payment/bin")
    LiveData<ApiResponse<VerifyBinResponse>> verifyBin(@Query("bin") int bin);

    /**
     * bankId travels in the X-BANK-ID header rather than the body; Retrofit leaves out a header
     * whose value is null.
     */
    @POST("payment/card/add")
    LiveData<ApiResponse<AddCardResponse>> addCard(@Header("X-BANK-ID") String bankId, @Body AddCard request);

    @POST("payment/netbanking/auth")
    LiveData<ApiResponse<NetBankingAuthResponse>> authenticateNetBanking(@Body NetBankingAuthentication request);

    /**
     * Answers with the base library's generic response type, not a payment-specific model.
     */
    @POST("payment/txn/update")
    LiveData<ApiResponse<ElvevioResponse>> updateTransaction(@Body TransactionUpdate request);
}
