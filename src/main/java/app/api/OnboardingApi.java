/*
 * Declares the onboarding backend calls as a Retrofit interface: Retrofit turns each method into
 * an HTTP request from its annotation's relative path, its @Body object and its @Header arguments,
 * and wraps the answer as LiveData holding an ApiResponse, which needs a LiveData call adapter
 * registered where the Retrofit instance is built. The paths have no leading slash, so they
 * resolve under the base URL's own path, which therefore has to end with a slash. Callers observe
 * the returned LiveData for each result; nothing here keeps state or fixes an order of calls.
 */
package app.api;

import androidx.lifecycle.LiveData;

import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import elvevio.core.sdk.appstart.pojo.DeviceValidationRequest;
import elvevio.core.sdk.appstart.pojo.DeviceValidationResponse;
import elvevio.core.sdk.appstart.pojo.FBAuthTokenResponse;
import elvevio.core.sdk.appstart.pojo.FetchUserDetailsResponse;
import elvevio.core.sdk.appstart.pojo.GetOTPReq;
import elvevio.core.sdk.appstart.pojo.GetOTPRes;
import elvevio.core.sdk.appstart.pojo.LoginRequest;
import elvevio.core.sdk.appstart.pojo.LoginResponse;
import elvevio.core.sdk.appstart.pojo.LogoutRequest;
import elvevio.core.sdk.appstart.pojo.PortfolioDetailsResponse;
import elvevio.core.sdk.appstart.pojo.ProfileCategoryRequest;
import elvevio.core.sdk.appstart.pojo.ProfileCategoryResponse;
import elvevio.core.sdk.appstart.pojo.PublicKeyForPVCRequest;
import elvevio.core.sdk.appstart.pojo.PublicKeyForPVCResponse;
import elvevio.core.sdk.appstart.pojo.RecentTxnListRequest;
import elvevio.core.sdk.appstart.pojo.RecentTxnListResponse;
import elvevio.core.sdk.appstart.pojo.RegistrationStatusResponse;
import elvevio.core.sdk.appstart.pojo.ReqTokenRequest;
import elvevio.core.sdk.appstart.pojo.ReqTokenResponse;
import elvevio.core.sdk.appstart.pojo.SaveEncryptedPayloadRequest;
import elvevio.core.sdk.appstart.pojo.SaveEncryptedPayloadResponse;
import elvevio.core.sdk.appstart.pojo.SimVerificationCheckStatusResponse;
import elvevio.core.sdk.appstart.pojo.SimVerificationResponse;
import elvevio.core.sdk.appstart.pojo.UpdateDetailsRequest;
import elvevio.core.sdk.appstart.pojo.UserStatusRequest;
import elvevio.core.sdk.appstart.pojo.ValidateOTPRequest;
import elvevio.core.sdk.appstart.pojo.ValidateOTPResult;
import elvevio.core.sdk.appstart.pojo.ValidatePayloadRequest;
import elvevio.core.sdk.appstart.pojo.ValidatePayloadResponse;
import elvevio.core.sdk.appstart.pojo.aadharkyc.UserConfirmationReq;
import elvevio.core.sdk.appstart.pojo.aadharkyc.UserConfirmationRes;
import elvevio.core.sdk.appstart.pojo.aadharkyc.VerifyAadharNumberReq;
import elvevio.core.sdk.appstart.pojo.aadharkyc.VerifyAadharNumberRes;
import elvevio.core.sdk.appstart.pojo.aadharkyc.VerifyAadharOTPReq;
import elvevio.core.sdk.appstart.pojo.aadharkyc.VerifyAadharOTPRes;
import elvevio.core.sdk.appstart.pojo.aadharkyc.VerifyAadharResendOTPReq;
import elvevio.core.sdk.appstart.pojo.aadharkyc.VerifyAadharResendOTPRes;
import elvevio.core.sdk.appstart.pojo.assets.OnBoardingImages;
import elvevio.core.sdk.appstart.pojo.requestMoney.collectRequest.FetchPendingResponse;
import elvevio.core.sdk.appstart.pojo.requestMoney.collectRequest.FetchRMRequest;
import elvevio.core.sdk.appstart.pojo.requestMoney.collectRequest.RMPendingListRequest;
import elvevio.core.sdk.appstart.pojo.requestMoney.collectRequest.RMPendingListResponse;
import elvevio.core.sdk.util.biometric.GetPublicKeyRequest;
import elvevio.core.sdk.util.biometric.PublicKeyResponse;
import elvevio.core.sdk.util.biometric.SaveCredentialInfoRequest;
import elvevio.core.sdk.util.biometric.SaveCredentialResponse;

/**
 * Onboarding flow APIs
 */
public interface OnboardingApi {
    /**
     * Fetches a static JSON file rather than a versioned service path; its content is parsed
     * straight into OnBoardingImages by whatever converter the Retrofit instance uses.
     */
    @GET("Config/Android/onboarding_items.json")
    LiveData<ApiResponse<OnBoardingImages>> readOnBoardingJson();

    /**
     * Same path as fetchProfile, but this one sends the account number header.
     */
    @GET("onboarding/userProfile/fetchDetails/v1")
    LiveData<ApiResponse<FetchUserDetailsResponse>> fetchUserDetails(
        @Header("X-ACCOUNT-NUMBER") int accountNumber);

    /**
     * Retrofit leaves out a header whose argument is null, so passing a null key reference sends
     * the request with no X-KEYREF-VAL header at all.
     */
    @GET("onboarding/user/auth/checkStatus/v1")
    LiveData<ApiResponse<SimVerificationCheckStatusResponse>> checkSimStatus(
        @Header("X-KEYREF-VAL") String publicKeyRef);

    @POST("onboarding/user/deviceValidation/v1")
    LiveData<ApiResponse<DeviceValidationResponse>> deviceValidation(
        @Header("X-ACCOUNT-NUMBER") String accountNumber, @Body DeviceValidationRequest request);

    /**
     * The X-BASIC-AUTH header carries the argument verbatim; any encoding or scheme prefix has to
     * be applied by the caller before this call.
     */
    @POST("onboarding/user/auth/validatePayLoad/v1")
    LiveData<ApiResponse<ValidatePayloadResponse>> validatePayload(
        @Header("X-BASIC-AUTH") String arcotApplicationId, @Body ValidatePayloadRequest request);

    /**
     * These four Aadhaar calls take the Content-Type as an argument; Retrofit uses that header
     * value as the media type of the serialized body instead of the converter's own, so a wrong
     * value changes how the server reads the body.
     */
    @POST("onboarding/ekyc/v1/aadhaar/userConfirmation")
    LiveData<ApiResponse<UserConfirmationRes>> verifyAadharUserConfirmation(
        @Header("Content-Type") String contentType, @Body UserConfirmationReq request,
        @Header("X-ACCOUNT-NUMBER") int accountNumber);

    /**
     * The int account number is sent as its decimal text, e.g. 1024 becomes the header value 1024;
     * the order of parameters in the signature has no effect on the request.
     */
    @POST("onboarding/ekyc/v1/aadhaar/verify/number")
    LiveData<ApiResponse<VerifyAadharNumberRes>> verifyAadharNumber(
        @Header("Content-Type") String contentType, @Body VerifyAadharNumberReq request,
        @Header("X-ACCOUNT-NUMBER") int accountNumber);

    @POST("onboarding/ekyc/v1/aadhaar/verify/otp")
    LiveData<ApiResponse<VerifyAadharOTPRes>> verifyAadharOTP(
        @Header("Content-Type") String contentType, @Body VerifyAadharOTPReq request,
        @Header("X-ACCOUNT-NUMBER") int accountNumber);

    @POST("onboarding/ekyc/v1/aadhaar/verify/resendOtp")
    LiveData<ApiResponse<VerifyAadharResendOTPRes>> verifyAadharResendOTP(
        @Header("Content-Type") String contentType, @Body VerifyAadharResendOTPReq request,
        @Header("X-ACCOUNT-NUMBER") int accountNumber);

    /**
     * Posts only a status request body, with no account number header, unlike the login call that
     * follows.
     */
    @POST("onboarding/user/status/v1")
    LiveData<ApiResponse<RegistrationStatusResponse>> getUserStatus(@Body UserStatusRequest request);

    @POST("onboarding/otp/generateOTP/v1")
    LiveData<ApiResponse<GetOTPRes>> generateOTP(@Body GetOTPReq generateOtpReq);

    /**
     * Same body-plus-header shape as the Aadhaar calls but with no explicit Content-Type, so the
     * converter decides the media type.
     */
    @POST("onboarding/user/login/v1")
    LiveData<ApiResponse<LoginResponse>> login(@Body LoginRequest request,
        @Header("X-ACCOUNT-NUMBER") int accountNumber);

    @POST("onboarding/user/logout/v1")
    LiveData<ApiResponse<ElvevioResponse>> logout(@Body LogoutRequest request);

    @POST("drools/profileCategory/fetch/api/v1")
    LiveData<ApiResponse<ProfileCategoryResponse>> getProfileCategory(@Body ProfileCategoryRequest request);

    @POST("onboarding/user/auth/getPublicKeyForPVC/v1")
    LiveData<ApiResponse<PublicKeyForPVCResponse>> getPublicKeyForPVC(@Body PublicKeyForPVCRequest request);

    @POST("wallet/rm/quickpay/v1")
    LiveData<ApiResponse<RecentTxnListResponse>> getRecentTransactions(@Body RecentTxnListRequest request);

    /**
     * The trailing slash in this path is kept in the request URL, so the server sees a different
     * path than it would without it.
     */
    @POST("token-service/vendor/v1/saveUserProfile/")
    LiveData<ApiResponse<ReqTokenResponse>> requestToken(@Body ReqTokenRequest request);

    @POST("onboarding/user/auth/saveEncryptedPayLoad/v1")
    LiveData<ApiResponse<SaveEncryptedPayloadResponse>> saveEncryptedPayload(@Body SaveEncryptedPayloadRequest request);

    @POST("onboarding/userDevice/updateDeviceDetails/v1")
    LiveData<ApiResponse<ElvevioResponse>> updateDeviceDetails(@Body UpdateDetailsRequest request);

    @POST("onboarding/otp/validateOTP/v1")
    LiveData<ApiResponse<ValidateOTPResult>> validateOtp(@Body ValidateOTPRequest request);

    /**
     * Version 1 and version 2 of the pending-request fetch take and return different types, so
     * moving a caller between them means changing both its request and its result handling.
     */
    @POST("wallet/rm/fetch/v1")
    LiveData<ApiResponse<FetchPendingResponse>> fetchPendingRequests(@Body FetchRMRequest request);

    @POST("wallet/rm/fetch/v2")
    LiveData<ApiResponse<RMPendingListResponse>> getRMPendingList(@Body RMPendingListRequest request);

    /**
     * Like saveCredentialInfoWithSession, this sends both the request body and the account number
     * header in one POST.
     */
    @POST("onboarding/user/getPublicKey/v1")
    LiveData<ApiResponse<PublicKeyResponse>> getPublicKey(@Body GetPublicKeyRequest request,
        @Header("X-ACCOUNT-NUMBER") int accountNumber);

    /**
     * Same path as saveCredentialInfoWithSession, but without the account number header.
     */
    @POST("onboarding/user/saveCredentials/v1")
    LiveData<ApiResponse<SaveCredentialResponse>> saveCredentialInfo(@Body SaveCredentialInfoRequest request);

    @POST("onboarding/user/saveCredentials/v1")
    LiveData<ApiResponse<SaveCredentialResponse>> saveCredentialInfoWithSession(@Body SaveCredentialInfoRequest request,
        @Header("X-ACCOUNT-NUMBER") int accountNumber);

    /**
     * With no parameters, the request carries only the headers that the HTTP client adds on its
     * own.
     */
    @GET("onboarding/userProfile/fetchDetails/v1")
    LiveData<ApiResponse<FetchUserDetailsResponse>> fetchProfile();

    @POST("onboarding/user/v1/firebaseauthtoken")
    LiveData<ApiResponse<FBAuthTokenResponse>> getAuthTokenFB(@Header("X-ACCOUNT-NUMBER") int accountNumber);

    /**
     * Unlike the POST calls, this GET sends its only input, the device key reference, as the
     * X-DEVICE-UNIQUEID header.
     */
    @GET("onboarding/user/auth/simVerification/v1")
    LiveData<ApiResponse<SimVerificationResponse>> simVerification(
        @Header("X-DEVICE-UNIQUEID") String deviceKeyRef);

    @GET("onboarding/userProfile/fetchPortfolioDetails/v1")
    LiveData<ApiResponse<PortfolioDetailsResponse>> fetchPortfolioDetails();
}
