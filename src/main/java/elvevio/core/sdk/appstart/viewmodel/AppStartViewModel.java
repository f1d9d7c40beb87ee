/*
 * Serves the app start, onboarding and login screens. Most request methods build a request object,
 * call the OnboardingApi service from ApiClient.getRetrofit, and return that LiveData of
 * ApiResponse as it is. The token calls go through the shared SessionRepo instead. A few methods
 * wrap the stream with Transformations.map, so that a successful response with a non-null resource
 * also updates a held MutableLiveData or secure preferences. That side effect runs only while
 * something observes the returned LiveData. Screens share state through the held LiveData fields,
 * written by the setters and read through the getters, while error, timeout and renew-token
 * signals come from the BaseRepo and SessionRepo singletons.
 */
package elvevio.core.sdk.appstart.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.elvevio.basesdklib.api.repo.BaseRepo;
import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.basesdklib.network.http.TokenData;
import com.elvevio.basesdklib.security.model.ElvevioSecurityError;
import com.elvevio.basesdklib.security.pojo.RenewTokenRequest;
import com.elvevio.walletsdk.healthCheck.model.pojo.RenewTokenResponse;
import com.elvevio.basesdklib.security.pojo.TokenRequest;
import com.elvevio.basesdklib.security.pojo.TokenResponse;
import com.elvevio.basesdklib.security.pojo.ElvevioResponse;
import com.elvevio.basesdklib.security.util.SecurePrefHandler;

import app.api.OnboardingApi;

import app.repo.SessionRepo;

import app.device.PhoneInfo;

import elvevio.core.sdk.appstart.pojo.DeviceValidationRequest;
import elvevio.core.sdk.appstart.pojo.DeviceValidationResponse;
import elvevio.core.sdk.appstart.pojo.FBAuthTokenResponse;
import elvevio.core.sdk.appstart.pojo.FetchUserDetailsResponse;
import elvevio.core.sdk.appstart.pojo.GetOTPReq;
import elvevio.core.sdk.appstart.pojo.GetOTPRes;
import elvevio.core.sdk.appstart.pojo.LoginRequest;
import elvevio.core.sdk.appstart.pojo.LoginResponse;
import elvevio.core.sdk.appstart.pojo.LogoutRequest;
import elvevio.core.sdk.appstart.pojo.MerchantListResponse;
import elvevio.core.sdk.appstart.pojo.PortfolioDetailsRequest;
import elvevio.core.sdk.appstart.pojo.PortfolioDetailsResponse;
import elvevio.core.sdk.appstart.pojo.ProfileCategoryRequest;
import elvevio.core.sdk.appstart.pojo.ProfileCategoryResponse;
import elvevio.core.sdk.appstart.pojo.PublicKeyForPVCRequest;
import elvevio.core.sdk.appstart.pojo.PublicKeyForPVCResponse;
import elvevio.core.sdk.appstart.pojo.RecentTxnListRequest;
import elvevio.core.sdk.appstart.pojo.RecentTxnListResponse;
import elvevio.core.sdk.appstart.pojo.ReqTokenRequest;
import elvevio.core.sdk.appstart.pojo.ReqTokenResponse;
import elvevio.core.sdk.appstart.pojo.SaveEncryptedPayloadRequest;
import elvevio.core.sdk.appstart.pojo.SaveEncryptedPayloadResponse;
import elvevio.core.sdk.appstart.pojo.SimVerificationCheckStatusResponse;
import elvevio.core.sdk.appstart.pojo.SimVerificationResponse;
import elvevio.core.sdk.appstart.pojo.UpdateDetailsRequest;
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

public class AppStartViewModel extends AndroidViewModel {

    public int tryCount = 0;
    public int repeatCallCount = 30;
    private long startTime;
    private final long repeatTimeDelay = 5;
    private final double timeOut = 2.5;
    private final int SEC_CONVERTOR = 1000;


    /**
     * Same Application as the one given to AndroidViewModel; createUpdateDetailsRequest passes it
     * to PhoneInfo.getInstance to read device facts.
     */
    public Application application;

    private MutableLiveData<ApiResponse<FetchUserDetailsResponse>> userDetailsLiveData;
    private MutableLiveData<PortfolioDetailsResponse> portfolioDetailsLiveData;
    private MutableLiveData<Boolean> loadSuccessLiveData;
    private MutableLiveData<Boolean> loginSuccessLiveData;
    private MutableLiveData<ReqTokenResponse> reqTokenSuccessLiveData;
    private MutableLiveData<Bundle> linkUpiBundle;
    private MutableLiveData<Integer> selectedBankCardsSize;
    private MutableLiveData<Boolean> loadViewAllTransaction;
    private MutableLiveData<ApiResponse<MerchantListResponse>> cKMerchantLiveData;


    public AppStartViewModel(Application application) {
        super(application);
        userDetailsLiveData = new MutableLiveData<>();
        portfolioDetailsLiveData = new MutableLiveData<>();
        loadSuccessLiveData = new MutableLiveData<>();
        loginSuccessLiveData = new MutableLiveData<>();
        reqTokenSuccessLiveData = new MutableLiveData<>();
        linkUpiBundle = new MutableLiveData<>();
        selectedBankCardsSize = new MutableLiveData<>();
        // Starts at 0 so an observer of the bank card count gets a number at once instead of null;
        // later updates arrive through postValue in setSelectedBankCardsSize.
        selectedBankCardsSize.setValue(0);
        loadViewAllTransaction = new MutableLiveData<>();
        cKMerchantLiveData = new MutableLiveData<>();

        this.application = application;
    }

    /**
     * The flag is stored in the BaseRepo singleton, the same source observerCommonNetworkError
     * reads, so it is shared with every caller of BaseRepo rather than kept per view model.
     */
    public void setNetworkErrHandled(boolean isErrorHandled) {
        BaseRepo.getInstance().setCommonNetworkErrorCode(isErrorHandled);
    }

    public void setSelectedBankCardsSize(int size) {
        // postValue may be called from any thread; the value reaches observers later on the main
        // thread, and if two posts happen before delivery only the last one is seen.
        selectedBankCardsSize.postValue(size);
    }

    public void setLinkUpiBundle(Bundle bundle) {
        // setValue delivers at once and must be called on the main thread.
        linkUpiBundle.setValue(bundle);
    }

    public LiveData<ElvevioSecurityError> getError() {

        // Returns the error stream of the SessionRepo holder instance, so every view model that
        // asks sees the same errors.
        return SessionRepo.Holder.INSTANCE.getError();
    }

    public LiveData<Boolean> observeTimeOut() {
        return BaseRepo.getInstance().observeTimeOut();
    }

    public LiveData<Boolean> observeRenewTokenFlag() {
        return BaseRepo.getInstance().observeRenewTokenFlag();
    }

    public LiveData<Boolean> observerCommonNetworkError() {
        return BaseRepo.getInstance().getCommonNetworkErrorCode();
    }

    public MutableLiveData<Bundle> getLinkUpiBundle() {
        return linkUpiBundle;
    }

    public MutableLiveData<Integer> getSelectedBankCardsSize() {
        return selectedBankCardsSize;
    }


    public MutableLiveData<ApiResponse<FetchUserDetailsResponse>> getUserDetailsLiveData() {
        return userDetailsLiveData;
    }

    public MutableLiveData<PortfolioDetailsResponse> getPortfolioDetailsLiveData() {
        return portfolioDetailsLiveData;
    }

    public MutableLiveData<Boolean> getLoadViewAllTransaction() {
        return loadViewAllTransaction;
    }

    public void setLoadViewAllTransaction(boolean isSuccess) {
        loadViewAllTransaction.setValue(isSuccess);
    }

    /**
     * On a successful response with a non-null resource, it first copies profile fields into
     * secure prefs and then publishes the response on userDetailsLiveData, so that field only ever
     * receives successes; the returned stream still carries failures unchanged.
     */
    public LiveData<ApiResponse<FetchUserDetailsResponse>> fetchCustomerDetails(String
                                                                                        tokenId, String deviceId, String phNo, String userId, boolean isProfile) {
        /*fetch user details request*/


        LiveData<ApiResponse<FetchUserDetailsResponse>> response;
        // userId is parsed before the branch, so a null or non-numeric value throws
        // NumberFormatException even when isProfile is true and the number is not sent; for
        // example "42" with isProfile false calls fetchUserDetails(42). tokenId, deviceId and phNo
        // are not used.
        int userIdValue = Integer.parseInt(userId);

        if (isProfile) {
            /*Fetch user profile request*/
            response = ApiClient.getRetrofit(OnboardingApi.class, null).fetchProfile();
        } else {
            response = ApiClient.getRetrofit(OnboardingApi.class, null).fetchUserDetails(userIdValue);
        }
        return Transformations.map(response, response1 -> {
            if (response1.isSuccess()) {
                if (response1.getResource() != null) {
                    setUserCategory(response1);
                    // Prefs are written before setValue, so an observer that reads them while this
                    // setValue delivers already sees the new values.
                    userDetailsLiveData.setValue(response1);
                }
            }
            return response1;
        });

    }

    /**
     * Expects a non-null resource, which the only caller checks first. Name, gender, date of birth
     * and email are stored only when non-empty, so a blank field from the server keeps the value
     * stored earlier. The wallet flag, KYC level and age are written on every call.
     */
    private void setUserCategory(ApiResponse<FetchUserDetailsResponse> response1) {

        String customerName = response1.getResource().getCustomerName();
        String gender = response1.getResource().getGender();
        String dob = response1.getResource().getdob();

        if (!TextUtils.isEmpty(customerName)) {
            SecurePrefHandler.addToPref("KEY_CUSTOMER_NAME", customerName);
        }
        if (!TextUtils.isEmpty(gender)) {
            SecurePrefHandler.addToPref("KEY_CUSTOMER_GENDER", gender);
        }
        if (!TextUtils.isEmpty(dob)) {
            SecurePrefHandler.addToPref("KEY_CUSTOMER_DOB", dob);
        }
        String userEmail = response1.getResource().getEmail();
        if (!TextUtils.isEmpty(userEmail)) {
            SecurePrefHandler.addToPref("DEFAULT_EMAIL", userEmail);
        }

        boolean isWalletCreated = response1.getResource().isWalletCreated();
        boolean isBankingUser = response1.getResource().isBankCustomer();

        SecurePrefHandler.addToPref("KEY_IS_WALLET_CREATED", response1.getResource().isWalletCreated());
        SecurePrefHandler.addToPref("DEFAULT_KYC", response1.getResource().getKycLevel());
        SecurePrefHandler.addToPref("PREFS_USER_AGE", response1.getResource().getAge());

    }


    /**
     * The API call takes no arguments and token is not used; on success with a non-null resource
     * only the resource, not the ApiResponse wrapper, is set on portfolioDetailsLiveData.
     */
    public LiveData<ApiResponse<PortfolioDetailsResponse>> fetchPortfolioDetails
            (String token, String portfolioId) {


        PortfolioDetailsRequest portfolioDetailsRequest = new PortfolioDetailsRequest(portfolioId);
        return Transformations.map(ApiClient.getRetrofit(OnboardingApi.class, null).fetchPortfolioDetails(),
                response -> {
                    if (response.isSuccess()) {
                        if (response.getResource() != null) {
                            portfolioDetailsLiveData.setValue(response.getResource());
                        }
                    }
                    return response;
                });
    }


    /**
     * Only dvcId reaches the request; the device id sent is read from PhoneInfo, not taken from
     * the deviceId argument, and aidId is not used.
     */
    public LiveData<ApiResponse<ElvevioResponse>> updateDeviceDetails(String deviceId, String
            dvcId, String aidId) {
        UpdateDetailsRequest updateDetailsRequest = createUpdateDetailsRequest(dvcId);
        return ApiClient.getRetrofit(OnboardingApi.class, null).updateDeviceDetails(updateDetailsRequest);
    }


    /**
     * Combines PhoneInfo facts with fixed values: OS type "Android", signal strength "1", two
     * empty strings, zero location and a null last field.
     */
    private UpdateDetailsRequest createUpdateDetailsRequest(String dvcId) {

        String deviceId = PhoneInfo.getInstance(application).deviceId;
        String osVersion = PhoneInfo.getInstance(application).osVersion;
        String manufacturer = PhoneInfo.getInstance(application).manufacturer;
        String model = PhoneInfo.getInstance(application).model;
        String operator = PhoneInfo.getInstance(application).networkOperator;
        String signalStrength = "1";

        /*location is not collected, zero values are sent*/
        String latitude = String.valueOf(0.0);
        // Longitude is built from a float and latitude from a double, but String.valueOf gives
        // "0.0" for both.
        String longitude = String.valueOf(0.0F);
        String locationAccuracy = String.valueOf(0.0);


        return new UpdateDetailsRequest(
                deviceId,
                dvcId,
                "",
                "",
                "Android",
                osVersion,
                manufacturer,
                model,
                signalStrength,
                operator, latitude, longitude, locationAccuracy, null);
    }

    /**
     * token is not used; only the phone number and the OTP event go into the request.
     */
    public LiveData<ApiResponse<GetOTPRes>> getOtp(String token, String msisdn, String otpEvent) {


        GetOTPReq reqOtp = new GetOTPReq(msisdn, otpEvent);
        return ApiClient.getRetrofit(OnboardingApi.class, null).generateOTP(reqOtp);
    }

    public LiveData<ApiResponse<ValidateOTPResult>> validateOtp(String deviceId,
                                                                String otpRef,
                                                                String otp,
                                                                String msisdn,
                                                                int requestType,
                                                                String validateOTPEventType,
                                                                String aIdId) {

        // The device id sent is aIdId, not deviceId, and requestType is not used.
        ValidateOTPRequest validateOtpReq = new ValidateOTPRequest();
        validateOtpReq.setMobile(msisdn);
        validateOtpReq.setOtpRef(otpRef);
        validateOtpReq.setOtpVal(otp);
        validateOtpReq.setOtpEventType(validateOTPEventType);
        // TokenData.getToken() is dereferenced directly, so it must return a non-null object by
        // the time this runs.
        validateOtpReq.setToken(TokenData.getToken().getToken());
        validateOtpReq.setDeviceId(aIdId);

        return ApiClient.getRetrofit(OnboardingApi.class, null).validateOtp(validateOtpReq);
    }

    /*API to check whether device is already associated or not*/
    public LiveData<ApiResponse<DeviceValidationResponse>> deviceValidation(String tokenId, String deviceId, String ph,
                                                                            String name) {

        String OSType = "Android";
        DeviceValidationRequest validation = new DeviceValidationRequest(name, ph, OSType);
        // deviceId travels as its own argument beside the body of name, phone and OS type; tokenId
        // is not used.
        return ApiClient.getRetrofit(OnboardingApi.class, null).deviceValidation(deviceId, validation);
    }

    public MutableLiveData<Boolean> getLoginSuccessLiveData() {
        return loginSuccessLiveData;
    }

    /**
     * reqTokenSuccessLiveData is updated only when the resource's resCode is 200.
     */
    public LiveData<ApiResponse<ReqTokenResponse>> requestToken(ReqTokenRequest requestTokenModel) {

        return Transformations.map(ApiClient.getRetrofit(OnboardingApi.class, null).requestToken(requestTokenModel), response -> {
            if (response.isSuccess()) {
                if (response.getResource() != null) {
                    // Calling equals on the constant keeps a null resCode from throwing; a null or
                    // non-200 code leaves reqTokenSuccessLiveData untouched while the response
                    // still reaches the caller.
                    if (Integer.valueOf(200).equals(response.getResource().getResCode())) {
                        reqTokenSuccessLiveData.setValue(response.getResource());
                    }
                }
            }
            return response;
        });
    }

    public void setLoginSuccessLiveData(Boolean isSuccess) {
        // Boolean values are compared with !=, and autoboxed true and false are the shared
        // Boolean.TRUE and Boolean.FALSE, so repeating the current value posts nothing; passing
        // null while no value is set posts nothing either.
        if (loginSuccessLiveData.getValue() != isSuccess) {
            loginSuccessLiveData.postValue(isSuccess);
        }
    }

    public void setLoadSuccessLiveData(boolean isSuccess) {
        // Posts without comparing, so repeating the same value still notifies observers.
        loadSuccessLiveData.postValue(isSuccess);
    }


    public LiveData<Boolean> checkLoadSuccesss() {
        return loadSuccessLiveData;
    }

    public LiveData<ApiResponse<LoginResponse>> login(String tokenId, String captchaId,
                                                      String pass, int loginType, int encryptRequired) {

        // The scheme is fixed at 1 for every login; tokenId is not used, and encryptRequired goes
        // to the API call, not into the request body.
        int scheme = 1;
        LoginRequest loginRequest = new LoginRequest(captchaId, pass, loginType, scheme);

        return Transformations.map(ApiClient.getRetrofit(OnboardingApi.class, null).login(loginRequest, encryptRequired),
                response -> {
                    if (response.isSuccess()) {
                        if (response.getResource() != null) {
                            LoginResponse resource = response.getResource();
                            resource.updateToken();
                            // loginSuccessLiveData is set only if an account number is already in
                            // secure prefs; otherwise only the returned response carries the
                            // result.
                            if (!TextUtils.isEmpty(SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"))) {
                                loginSuccessLiveData.setValue(true);
                            }
                        }
                    }
                    return response;
                });
    }

    /*API for get public key*/
    public LiveData<ApiResponse<PublicKeyResponse>> getPublicKey(GetPublicKeyRequest getPublicKeyRequest, int flow) {

        // Passes the request and the flow number straight through without touching any held state.
        return ApiClient.getRetrofit(OnboardingApi.class, null).getPublicKey(getPublicKeyRequest, flow);

    }


    public LiveData<ApiResponse<RecentTxnListResponse>> getRecentTxns(RecentTxnListRequest recentTxnListRequest) {
        // Pass-through call; the result is not stored in this view model.
        return ApiClient.getRetrofit(OnboardingApi.class, null).getRecentTransactions(recentTxnListRequest);
    }


    /*save device credential API*/
    public LiveData<ApiResponse<SaveCredentialResponse>> saveCredentialInfo(
            String tokenId, String deviceId, String customerId, int isMpin, String hashValue, boolean hasSessionId) {
        SaveCredentialInfoRequest saveCredentialInfoRequest = new SaveCredentialInfoRequest(customerId, isMpin, hashValue);
        // deviceId is parsed before the branch, so it must be numeric even when hasSessionId is
        // false and the number is not sent; for example "1234" becomes session id 1234 for
        // saveCredentialInfoWithSession. tokenId is not used.
        int sessionId = Integer.valueOf(deviceId);
        if (hasSessionId) {
            return ApiClient.getRetrofit(OnboardingApi.class, null).saveCredentialInfoWithSession(saveCredentialInfoRequest, sessionId);
        } else {
            return ApiClient.getRetrofit(OnboardingApi.class, null).saveCredentialInfo(saveCredentialInfoRequest);
        }
    }

    public LiveData<ApiResponse<SaveEncryptedPayloadResponse>> saveEncryptedPayload(String accessToken) {
        SaveEncryptedPayloadRequest saveEncryptedPayloadRequest = new SaveEncryptedPayloadRequest(accessToken);
        // Wraps only the access token into the request body.
        return ApiClient.getRetrofit(OnboardingApi.class, null).saveEncryptedPayload(saveEncryptedPayloadRequest);
    }

    public LiveData<ApiResponse<SimVerificationResponse>> simVerification(String
                                                                                  transactionType) {
        // The transaction type goes as a direct argument, with no request object.
        return ApiClient.getRetrofit(OnboardingApi.class, null).simVerification(transactionType);
    }

    public LiveData<ApiResponse<PublicKeyForPVCResponse>> getPublicKeyforPVC(PublicKeyForPVCRequest pvcRequest) {

        return ApiClient.getRetrofit(OnboardingApi.class, null).getPublicKeyForPVC(pvcRequest);
    }


    public LiveData<ApiResponse<RMPendingListResponse>> getRMPendingList(RMPendingListRequest rmPendingListRequest) {

        // Pass-through call; the pending list is not stored here.
        return ApiClient.getRetrofit(OnboardingApi.class, null).getRMPendingList(rmPendingListRequest);
    }

    public LiveData<ApiResponse<FetchPendingResponse>> fetchPendingRequests(String tokenId, FetchRMRequest fetchRMRequest) {

        // tokenId is not used; only fetchRMRequest is sent.
        return ApiClient.getRetrofit(OnboardingApi.class, null).fetchPendingRequests(fetchRMRequest);
    }

    public LiveData<ApiResponse<OnBoardingImages>> readOnBoardingJson() {
        // The only call here that gives ApiClient.getRetrofit a non-null second argument.
        return ApiClient.getRetrofit(OnboardingApi.class, "URL_TYPE_FOR_ASSETS").readOnBoardingJson();
    }


    /*API for fetch profile category details*/
    public LiveData<ApiResponse<ProfileCategoryResponse>> getProfileCategoryDetails(String tokenId, String deviceId, int
            customerId, String scheme, String profileType) {
        // deviceId goes into the request body here, not as a separate argument; tokenId is not
        // used.
        ProfileCategoryRequest profileCategoryRequest = new ProfileCategoryRequest(deviceId, customerId, scheme, profileType);
        return ApiClient.getRetrofit(OnboardingApi.class, null).getProfileCategory(profileCategoryRequest);
    }

    /*logout to stop session API*/
    public LiveData<ApiResponse<ElvevioResponse>> logout(String tokenId, String deviceId) {
        // Only deviceId is sent; tokenId is not used, and no held LiveData is cleared here.
        LogoutRequest logoutRequest = new LogoutRequest(deviceId);
        return ApiClient.getRetrofit(OnboardingApi.class, null).logout(logoutRequest);
    }

    public LiveData<ApiResponse<TokenResponse>> getToken(String clientId, String clientSecret) {
        TokenRequest tokenRequest = new TokenRequest(clientId, clientSecret);
        SessionRepo repo = SessionRepo.Holder.INSTANCE;
        // clientId goes both inside the request and as a separate argument to SessionRepo.
        return repo.getToken(tokenRequest, clientId);
    }


    public LiveData<ApiResponse<RenewTokenResponse>> renewToken(String clientId, String
            refreshToken, String deviceId, String clientSecretId) {
        // clientSecretId stays out of the request and goes to SessionRepo as a separate argument.
        RenewTokenRequest renewTokenRequest = new RenewTokenRequest(clientId, refreshToken, deviceId);
        SessionRepo repo = SessionRepo.Holder.INSTANCE;
        return repo.renewToken(renewTokenRequest, clientSecretId);
    }

    public LiveData<ApiResponse<FBAuthTokenResponse>> getAuthTokenFB(int sessionId) {
        return ApiClient.getRetrofit(OnboardingApi.class, null).getAuthTokenFB(sessionId);
    }


    /*verify Aadhar Number*/
    public LiveData<ApiResponse<VerifyAadharNumberRes>> verifyAadharNumber(
            VerifyAadharNumberReq userData, String deviceID) {
        // The Aadhaar calls here share one pattern: the content type "application/json", the body,
        // and deviceID parsed with Integer.parseInt, which throws NumberFormatException before any
        // request if the id is null or not numeric.
        return ApiClient.getRetrofit(OnboardingApi.class, null).verifyAadharNumber("application/json", userData, Integer.parseInt(deviceID));
    }

    /*verify Aadhar OTP*/
    public LiveData<ApiResponse<VerifyAadharOTPRes>> verifyAadharOTP(
            VerifyAadharOTPReq userData, String deviceID) {
        return ApiClient.getRetrofit(OnboardingApi.class, null).verifyAadharOTP("application/json", userData, Integer.parseInt(deviceID));
    }

    /*resend Aadhar OTP*/
    public LiveData<ApiResponse<VerifyAadharResendOTPRes>> verifyAadharResendOTP(
            VerifyAadharResendOTPReq userData, String deviceID) {
        return ApiClient.getRetrofit(OnboardingApi.class, null).verifyAadharResendOTP("application/json", userData, Integer.parseInt(deviceID));
    }

    /*view user confirmation*/
    public LiveData<ApiResponse<UserConfirmationRes>> aadharUserConfirmation(
            UserConfirmationReq confirmationReq, String deviceId) {
        return ApiClient.getRetrofit(OnboardingApi.class, null).verifyAadharUserConfirmation("application/json", confirmationReq, Integer.parseInt(deviceId));
    }

    public LiveData<ApiResponse<SimVerificationCheckStatusResponse>> checkStatus(String deviceId) {
        // Unlike the Aadhaar calls, deviceId is sent as a string without parsing.
        return ApiClient.getRetrofit(OnboardingApi.class, null).checkSimStatus(deviceId);
    }


    public LiveData<ApiResponse<ValidatePayloadResponse>> validatePayLoad(ValidatePayloadRequest
                                                                     validatePayloadRequest) {

        // Sends the request body unchanged with a fixed first argument.
        return ApiClient.getRetrofit(OnboardingApi.class, null).validatePayload("U01TX1ZFTkRPUjpUZXN0QDMzMw==", validatePayloadRequest);
    }

}
