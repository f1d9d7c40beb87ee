/*
 * Drives a chain of payment SDK calls that gathers net banks, tokenised stored cards and
 * issuing-bank statuses, then hands the cards to a payment mode sheet. startPayment builds
 * PaymentParams and a PayuConfig from requestData and asks the server for hashes.
 * handleHashResponse stores those hashes and starts the payment-details task, and each listener
 * callback then builds the next MerchantWebService request, so the order is details, then stored
 * cards, then value-added services. All steps share the singleton's public fields, and callback
 * must be a PaymentModeSheetCallback because every result path casts it to one.
 */
package rensanor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.payu.india.Interfaces.GetTokenisedCardApiListener;
import com.payu.india.Interfaces.PaymentRelatedDetailsListener;
import com.payu.india.Interfaces.ValueAddedServiceApiListener;
import com.payu.india.Model.CardStatus;
import com.payu.india.Model.MerchantWebService;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.india.Model.PayuResponse;
import com.payu.india.Model.StoredCard;
import com.payu.india.PostParams.MerchantWebServicePostParams;
import com.payu.india.Tasks.GetPaymentRelatedDetailsTask;
import com.payu.india.Tasks.GetTokenisedCardTask;
import com.payu.india.Tasks.ValueAddedServiceTask;
import com.payu.paymentparamhelper.PaymentParams;
import com.payu.paymentparamhelper.PostData;
import com.elvevio.basesdklib.network.ElvevioResponseCode;
import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.basesdklib.security.util.SecurePrefHandler;
import com.elvevio.iaplibrary.payu.PaymentsActivity;
import com.elvevio.iaplibrary.v2.PaymentModeSheet.PaymentModeSheetCallback;
import com.elvevio.iapsdk.api.model.HashData;
import com.elvevio.iapsdk.api.model.IapInitResponse;
import com.elvevio.iapsdk.api.model.PaymentCardsResponse;
import com.elvevio.iapsdk.api.model.PaymentModes;
import com.elvevio.iapsdk.api.model.SdkHashRequest;
import com.elvevio.iapsdk.api.model.SdkHashResponse;

import paymentapi.PaymentApi;
import gatewayconfig.GatewayConfig;
import viewmodel.PaymentViewModel;
import app.prefs.UserSessionPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

// Helper Payu Class
public final class PaymentFlow implements PaymentRelatedDetailsListener, ValueAddedServiceApiListener, GetTokenisedCardApiListener {
    /**
     * Declares no methods; every use in this class casts it to PaymentModeSheetCallback, so an
     * object of another type fails with ClassCastException.
     */
    public interface ResultCallback {
    }

    /**
     * Created fresh in startPayment; its data is overwritten with the next request body right
     * before each task runs.
     */
    public PayuConfig payuConfig;
    /**
     * Read only by launchPaymentsActivity: code 0 makes its result the config data, and any other
     * code turns the result into an error message.
     */
    public PostData initPostData;
    public ResultCallback callback;

    /**
     * Issuing-bank statuses from the value-added service response; left unchanged when that
     * response has nothing available.
     */
    public HashMap<String, CardStatus> cardStatuses;
    /**
     * Replaced as a whole, not appended to, by the tokenised-card response when it returns cards;
     * netBanks is likewise replaced by the details response.
     */
    public ArrayList storedCards = new ArrayList<>();
    public ArrayList netBanks = new ArrayList<>();

    /**
     * Single shared instance, so every field here, including requestData and callback, carries
     * over from one payment to the next until it is overwritten.
     */
    public static PaymentFlow instance = null;
    public PayuHashes payuHashes = new PayuHashes();
    public PaymentParams paymentParams;

    public PaymentFlow() {
        new ArrayList<>();
    }

    /**
     * Synchronized lazy creation, so two threads calling at once cannot each build their own
     * instance.
     */
    public static synchronized PaymentFlow getInstance() {
        if (instance == null) {
            instance = new PaymentFlow();
        }
        return instance;
    }

    /**
     * Must be set before startPayment; when it is null, startPayment reports an error and stops.
     */
    public GatewayConfig requestData;

    /**
     * The context is cast to both ViewModelStoreOwner and LifecycleOwner, so it must implement
     * both. The flow continues asynchronously in handleHashResponse once the hash call emits.
     */
    public void startPayment(Context context) {
        final PaymentViewModel paymentViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(PaymentViewModel.class);

        if (requestData == null) {
            // The error goes to the callback only when one is set; otherwise the call returns
            // silently.
            if (callback != null) {
                ((PaymentModeSheetCallback) callback).showError("Missing mandatory params");
            }
            return;
        }

        String userEmail = UserSessionPrefs.getDefaultEmail();
        int mEnvironment = requestData.environment;
        // Built as merchantKey:email and later sent as var1 for every command except value-added
        // services.
        String userCredentials = requestData.merchantKey + ":" + userEmail;

        paymentParams = new PaymentParams();
        paymentParams.setKey(requestData.merchantKey);
        // requestData.amount is in hundredths: 12345 becomes 123.45, with two decimals.
        paymentParams.setAmount(String.format(Locale.getDefault(), "%.2f", requestData.amount / 100.0));
        paymentParams.setProductInfo(requestData.productInfo);

        paymentParams.setFirstName(UserSessionPrefs.getCustomerName());
        paymentParams.setEmail(userEmail);
        paymentParams.setPhone(SecurePrefHandler.getFromPref("DEFAULT_MOBILE"));

        paymentParams.setTxnId(requestData.txnId);
        paymentParams.setSurl(requestData.successUrl);
        paymentParams.setFurl(requestData.failureUrl);

        // All five user-defined fields are empty strings, and they are copied into the hash
        // request's udfParams below, so both requests carry the same values.
        paymentParams.setUdf1("");
        paymentParams.setUdf2("");
        paymentParams.setUdf3("");
        paymentParams.setUdf4("");
        paymentParams.setUdf5("");
        paymentParams.setUserCredentials(userCredentials);

        payuConfig = new PayuConfig();
        payuConfig.setEnvironment(mEnvironment);

        // The hash request carries the raw hundredths amount rather than the formatted string,
        // plus the same txnId, email and first name as paymentParams.
        SdkHashRequest postdata = new SdkHashRequest();
        postdata.setMerchantId(this.requestData.merchantId);
        postdata.setMerchantTxnId(this.paymentParams.getTxnId());
        postdata.setEmail(this.paymentParams.getEmail());
        postdata.setFirstName(this.paymentParams.getFirstName());
        postdata.setRequestFor("payments");
        postdata.setTxnAmt(this.requestData.amount);

        HashMap<String, String> udfParams = new HashMap<>();
        udfParams.put("udf1", this.paymentParams.getUdf1());
        udfParams.put("udf2", this.paymentParams.getUdf2());
        udfParams.put("udf3", this.paymentParams.getUdf3());
        udfParams.put("udf4", this.paymentParams.getUdf4());
        udfParams.put("udf5", this.paymentParams.getUdf5());
        postdata.setUdfParams(udfParams);

        // fetch the hashes from the server and continue once they arrive
        ApiClient.getRetrofit(PaymentApi.class, null).getSdkHash(postdata)
                .observe((LifecycleOwner) context, this::handleHashResponse);
    }

    /**
     * Runs for every emission of the LiveData. A failed call, a missing resource, a non-success
     * resCode or null data each end the flow with showFailure.
     */
    private void handleHashResponse(ApiResponse apiResponse) {

        MerchantWebService merchantWebService;
        PostData postData;

        if (!apiResponse.isSuccess() || apiResponse.getResource() == null
                || !(((SdkHashResponse)apiResponse.getResource()).getResCode().equalsIgnoreCase(ElvevioResponseCode.SUCCESS))
                || ((SdkHashResponse)apiResponse.getResource()).getData() == null) {
            // hashes are mandatory to fetch payment details
            // send callback result as error as we can't move further
            if (callback != null) {
                // The server's resDesc is preferred; the fixed text is used only when there is no
                // resource at all.
                String error = apiResponse.getResource() != null
                        ? ((SdkHashResponse)apiResponse.getResource()).getResDesc()
                        : "Failed to fetch accounts";
                ((PaymentModeSheetCallback) callback).showFailure(error);
            }
            return;
        }

        // save hashes
        HashData data = ((SdkHashResponse)apiResponse.getResource()).getData();
        // A fresh PayuHashes replaces any hashes from an earlier payment, so later steps see only
        // hashes from this response.
        payuHashes = new PayuHashes();
        payuHashes.setPaymentHash(data.getPaymentHash());
        payuHashes.setPaymentRelatedDetailsForMobileSdkHash(data.getPaymentDetailHash());
        payuHashes.setVasForMobileSdkHash(data.getVasHash());
        payuHashes.setStoredCardsHash(data.getGetCardHash());
        payuHashes.setSaveCardHash(data.getSaveCardHash());

        // check payment relation hash and fetch details
        merchantWebService = buildWebService("payment_related_details_for_mobile_sdk",
                payuHashes.getPaymentRelatedDetailsForMobileSdkHash());
        // Code 0 is treated as success, with the result used as the request body; any other code
        // makes the result the error text. A null postData starts no task and sends no callback.
        postData = new MerchantWebServicePostParams(merchantWebService).getMerchantWebServicePostParams();
        if (postData != null && postData.getCode() == 0) {
            postData.getResult();
            // call get payment details api
            payuConfig.setData(postData.getResult());
            // Completion arrives in onPaymentRelatedDetailsResponse on this listener.
            new GetPaymentRelatedDetailsTask(this).execute(payuConfig);
        } else if (postData != null) {
            // some error occurred. Let's return the error to the callback
            if (callback != null) {
                String error = postData.getResult();
                ((PaymentModeSheetCallback) callback).showError(error);
            }
        }

    }
    /**
     * Builds the request for one command. Example: with credentials merchantKey:email, command
     * get_payment_instrument gets var1 merchantKey:email, while vas_for_mobile_sdk always gets
     * var1 default; null credentials also give default. If paymentParams is null, neither key nor
     * var1 is set.
     */
    public MerchantWebService buildWebService(String command, String hash) {
        MerchantWebService merchantWebService = new MerchantWebService();
        if (paymentParams != null) {
            merchantWebService.setKey(paymentParams.getKey());
            String userCredentials = "default";
            if (paymentParams.getUserCredentials() != null) {
                if (!command.equalsIgnoreCase("vas_for_mobile_sdk"))
                    userCredentials = paymentParams.getUserCredentials();
            }
            merchantWebService.setVar1(userCredentials);
        }
        merchantWebService.setCommand(command);
        merchantWebService.setHash(hash);
        return merchantWebService;
    }
    /**
     * Does nothing when initPostData is null. It relies on payuConfig already existing, which
     * startPayment creates; the result comes back to the activity's onActivityResult with request
     * code 100.
     */
    public void launchPaymentsActivity(Activity activity, IapInitResponse iapInitResponse) {
        if (initPostData != null) {
            if (initPostData.getCode() == 0) {
                payuConfig.setData(initPostData.getResult());
                // no error found. take user to Payment options
                Intent intent = new Intent(activity, PaymentsActivity.class);
                intent.putExtra("payuConfig", payuConfig);
                intent.putExtra("iapInitResponse", iapInitResponse);
                activity.startActivityForResult(intent, 100);
            } else if (callback != null) {
                String error = initPostData.getResult();
                ((PaymentModeSheetCallback) callback).showError(error);
            }
        }
    }

    /**
     * Second step: stores net banks, then requests tokenised stored cards with the stored-cards
     * hash. Any failure building that request ends the flow with showFailure.
     */
    @Override
    public void onPaymentRelatedDetailsResponse(PayuResponse payuResponse) {

        MerchantWebService merchantWebService;
        PostData postData;

        Objects.toString(payuResponse.getRawResponse());

        // success case
        netBanks.clear();
        // netBanks is cleared first, so an empty or missing list in the response leaves it empty
        // for onGetTokenisedCardResponse to fill.
        if (payuResponse.isResponseAvailable() && payuResponse.getNetBanks() != null
                && !payuResponse.getNetBanks().isEmpty()) {
            netBanks = payuResponse.getNetBanks();
        }

        // check for post params
        merchantWebService = buildWebService("get_payment_instrument",
                payuHashes.getStoredCardsHash());
        postData = new MerchantWebServicePostParams(merchantWebService).getMerchantWebServicePostParams();
        if (postData != null && postData.getCode() == 0) {
            payuConfig.setData(postData.getResult());
            new GetTokenisedCardTask(this).execute(payuConfig);
        } else if (callback != null) {
            // A null postData or an empty result falls back to the fixed message.
            String error = postData != null && !TextUtils.isEmpty(postData.getResult())
                    ? postData.getResult()
                    : "Failed to fetch accounts";
            ((PaymentModeSheetCallback) callback).showFailure(error);
        }
    }

    /**
     * Third step: starts the value-added service lookup, then turns stored cards into sheet
     * entries. The lookup runs asynchronously and is not awaited, so cardStatuses may still hold
     * an older value when the sheet loads.
     */
    @Override
    public void onGetTokenisedCardResponse(PayuResponse getTokenisedCardResponse) {

        MerchantWebService merchantWebService;
        PostData postData;

        Objects.toString(getTokenisedCardResponse.getRawResponse());

        merchantWebService = buildWebService("vas_for_mobile_sdk",
                payuHashes.getVasForMobileSdkHash());
        postData = new MerchantWebServicePostParams(merchantWebService).getMerchantWebServicePostParams();
        // If the value-added request can't be built, it is skipped without any callback and card
        // processing continues.
        if (postData != null && postData.getCode() == 0) {
            payuConfig.setData(postData.getResult());
            new ValueAddedServiceTask(this).execute(payuConfig);
        }

        storedCards.clear();
        // Net banks from this response are used only when cards were returned and the details step
        // left netBanks empty.
        if (getTokenisedCardResponse.isResponseAvailable()) {
            // success case
            if (((getTokenisedCardResponse.getStoredCards() != null) && (!getTokenisedCardResponse.getStoredCards().isEmpty()))) {
                storedCards = getTokenisedCardResponse.getStoredCards();
                if (netBanks == null || netBanks.isEmpty()) {
                    netBanks = getTokenisedCardResponse.getNetBanks();
                }
            }
        }

        // all details available, hand the cards to the payment mode sheet
        if (callback != null) {
            List storedCards = this.storedCards;
            PaymentModeSheetCallback callback = (PaymentModeSheetCallback) this.callback;
            // If the sheet is no longer attached, nothing is added and onPayModesLoaded is not
            // called.
            if (!callback.sheet.isAdded()) return;
            callback.sheet.showWait(false);

            if (storedCards != null && !storedCards.isEmpty()) {
                for (Object object: storedCards) {
                    StoredCard card = (StoredCard) object;
                    PaymentCardsResponse response1 = new PaymentCardsResponse();
                    response1.setAliasName(card.getNameOnCard());
                    response1.setNameOnCard(card.getNameOnCard());
                    response1.setCardType(card.getCardType());
                    response1.setCardUnion(card.getCardName());
                    response1.setBankName(card.getIssuingBank());
                    response1.setCardMask(card.getMaskedCardNumber());
                    response1.setType(0);
                    response1.setCardName(card.getCardName());
                    response1.setExpiryYear(card.getExpiryYear());
                    response1.setExpiryMonth(card.getExpiryMonth());
                    response1.setCardToken(card.getCardToken());
                    response1.setExpired(card.getIsExpired());
                    response1.setCardMode(card.getCardMode());
                    response1.setMaskedCardNumber(card.getMaskedCardNumber());
                    response1.setCardBrand(card.getCardBrand());
                    response1.setCardBin(card.getCardBin());
                    response1.setIsDomestic(card.getIsDomestic());
                    response1.setCvv(card.getCvv());
                    response1.setIssuingBank(card.getIssuingBank());
                    response1.setDuplicateCardCount(card.getDuplicateCardCount());
                    response1.setCardPar(card.getCardPar());

                    String issuingBank = card.getIssuingBank();
                    if (TextUtils.isEmpty(issuingBank)) {
                        issuingBank = "";
                    }
                    // map the card mode to a readable card type
                    String cardType = "";
                    // CC maps to Credit and DC to Debit; any other or empty mode leaves cardType
                    // empty, which gives a double space in the label.
                    String cardMode = card.getCardMode();
                    if (!TextUtils.isEmpty(cardMode)) {
                        if (cardMode.equalsIgnoreCase("CC")) cardType = "Credit";
                        else if (cardMode.equalsIgnoreCase("DC")) cardType = "Debit";
                    }

                    StringBuilder builder = new StringBuilder();
                    builder.append(issuingBank).append(" ");
                    // Label example: bank ABC, mode DC and a masked number ending in 1234 give
                    // "ABC Debit Card XX 1234"; an empty bank gives a leading space.
                    builder.append(cardType).append(" Card XX ").append(card.getMaskedCardNumber().substring(card.getMaskedCardNumber().length() - 4));
                    response1.setBankNameToShow(builder.toString());

                    // Entries are appended to the sheet's existing paymentOptions without clearing
                    // them first.
                    callback.sheet.paymentOptions.add(response1);
                }
            }

            // Called with null modes after all cards are added, even when there were none.
            callback.sheet.onPayModesLoaded((PaymentModes) null);
        }

    }

    @Override
    public void onValueAddedServiceApiResponse(PayuResponse valueAddedServiceResponse) {
        // success case
        Objects.toString(valueAddedServiceResponse.getRawResponse());
        // Statuses are replaced only when a response is available; otherwise the previous map,
        // possibly null, stays.
        if (valueAddedServiceResponse.isResponseAvailable()) {
            cardStatuses = valueAddedServiceResponse.getIssuingBankStatus();
        }
    }
}
