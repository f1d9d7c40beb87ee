/*
 * Entry point of the wallet SDK, kept as a lazily created singleton bound to the latest Activity
 * passed to getInstance(Activity). createWallet and launchWallet both run one setup path: it maps
 * an environment name to REST and asset hosts, stores the partner's token data, builds four
 * Retrofit clients, starts health-check callbacks and derives a secret key. It then reports
 * initialisation and observes the wallet-details request. When that request succeeds, createWallet
 * only reports the wallet, while launchWallet also opens WalletActivity. Partner code, callback
 * and context live in static or instance state that later steps read, so getInstance(Activity)
 * must come before any setup call.
 */
package com.elvevio.walletsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.gson.Gson;
import com.elvevio.basesdklib.network.ElvevioResponseCode;
import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.ApiModuleConfigs;
import com.elvevio.basesdklib.network.http.TokenData;
import com.elvevio.basesdklib.security.KeyPairGenerator;
import com.elvevio.basesdklib.security.model.BasicConfig;
import com.elvevio.basesdklib.security.pojo.RemoteConfigForApps;
import com.elvevio.basesdklib.security.pojo.TokenResponse;
import com.elvevio.basesdklib.security.util.AppConfigs;
import com.elvevio.basesdklib.util.UIUtil;
import com.elvevio.walletsdk.healthCheck.app.BaseApp;
import com.elvevio.walletsdk.pojo.WalletDetail;

import org.json.JSONObject;

import repository.WalletRepository;
import service.WalletService;
import viewmodel.BankListAdapter;

public class WalletSDK {

    private static WalletSDK instance;
    public String partnerCode;
    private Activity mActivity;

    private static final String TAG = WalletSDK.class.getSimpleName();
    /**
     * Health-check interval handed to registerCallbacks. It starts at 30,000 and stays as it is
     * unless a later setup passes a numeric span.
     */
    private long healthCheckSpanTime = 30_000;
    private JSONObject partnerUserData = null;

    /**
     * Static so that the getter can hand it to BaseApp.registerCallbacks. Each setup call
     * overwrites it, and clearInitialisationCallBack nulls it.
     */
    public static ElvevioInitialisationCallBack elvevioInitialisationCallBack;

    private ApiModuleConfigs apiModuleConfigs;
    /**
     * Obtained from the Activity's ViewModelStore, so it lives as long as that Activity's store.
     */
    private BankListAdapter orchestrationViewModel;

    public static Context appContext;

    // Private constructor prevents instantiation from other classes
    private WalletSDK() {
    }

    /**
     * Sdk context is received through this method. Should be called first before calling
     * startWalletSdk()
     */
    public static WalletSDK getInstance(Activity mActivity) {
        // Lazy creation, but the Activity is rebound on every call, so the SDK always works
        // against the most recent Activity passed in.
        if (instance == null) instance = new WalletSDK();
        instance.mActivity = mActivity;
        appContext = mActivity.getApplicationContext();
        return instance;
    }

    /**
     * Drops the singleton as well as the callback. Until getInstance(Activity) runs again,
     * getInstance() returns null.
     */
    public static void clearInitialisationCallBack() {
        elvevioInitialisationCallBack = null;
        instance = null;
    }

    public static ElvevioInitialisationCallBack getElvevioInitialisationCallBack() {
        return elvevioInitialisationCallBack;
    }


    public static WalletSDK getInstance() {
        return instance;
    }

    public static void getPublicKey(ElvevioConfigResponseCallback
                                            elvevioConfigResponseCallback) {
        // A null key ends with failure code "050" and no success callback, because of the return
        // that follows.
        String publicKey = KeyPairGenerator.getECPubKey(2);
        if (null == publicKey) {
            elvevioConfigResponseCallback.
                    onCertificateFetchFailed("050", "Technical Error. Please retry.");
            return;
        }
        elvevioConfigResponseCallback.onCertificateFetchSuccess(publicKey);
    }
    /**
     * Initially call this method to initialise sdk
     */

    public void startWalletSdk(ElvevioConfigResponseCallback
                                       elvevioConfigResponseCallback, String partnerCode) {
        initializeWalletSDK(elvevioConfigResponseCallback, partnerCode);
    }

    private void initializeWalletSDK(ElvevioConfigResponseCallback
                                             elvevioConfigResponseCallback, String partnerCode) {
        try {
            // The field is cleared here and is set again only during wallet setup; the util class
            // gets the code passed in.
            this.partnerCode = null;
            WalletSDKUtil.setPartnerCode(partnerCode);
            getPublicKey(elvevioConfigResponseCallback);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Checks run in order and the first match wins: "Az-Prod-1112" maps to "UAT" through
     * startsWith, "Dev-AWS" maps to "PREQA", and any unlisted name such as "SIT" falls through to
     * "QA". A null env throws here, and walletInitialSetUp reports that as an initialisation
     * failure.
     */
    private void initApiModuleConfigs(String env) {
        apiModuleConfigs = new ApiModuleConfigs();
        String programMode;
        if (env.equals("UAT") || env.startsWith("Az-Prod")) {
            programMode = "UAT";
        } else if (env.equals("Dev-AWS")) {
            programMode = "PREQA";
        } else if (env.equals("QA-Staging-1112") || env.equals("AZ-Stage-1112")) {
            programMode = "Staging";
        } else {
            programMode = "QA";
        }

        apiModuleConfigs.setProgramMode(programMode);
        apiModuleConfigs.setPinSSL(false);
        apiModuleConfigs.setUseCustomTrust(false);
        apiModuleConfigs.setBuildType("");

        apiModuleConfigs.setRestApiBaseUrl(getRestApiUrl(env));
        apiModuleConfigs.setTokenUrl(getRestApiUrl(env));
        AppConfigs.setRestApiBaseUrl(getRestApiUrl(env));
        // Reads the partnerCode field, so that field must be set before this method runs;
        // walletInitialSetUp does this at the earlier assignment.
        apiModuleConfigs.setAwsUrl(("https://sdk-assets.example/" + partnerCode + "/"));
        AppConfigs.setTokenUrl(getRestApiUrl(env));
    }

    /**
     * Returns one of the string resources, chosen by the first matching prefix or name, and it
     * needs mActivity to be set. For example "UAT-2" matches rest_api_base_staging, "PROD" in any
     * letter case matches rest_api_base_qa_azure, and an unmatched name gets rest_api_base.
     */
    private String getRestApiUrl(String tomcatIp) {
        String url;
        if (tomcatIp.equals("Dev-OnPrem")) {
            url = mActivity.getString(R.string.rest_api_base_on_prem);
        } else if (tomcatIp.startsWith("Dev-AWS")) {
            url = mActivity.getString(R.string.rest_api_base_preqa);
        } else if (tomcatIp.startsWith("SIT")) {
            url = mActivity.getString(R.string.rest_api_base_azure_dev);
        } else if (tomcatIp.equalsIgnoreCase("PROD") || tomcatIp.startsWith("Azure-Prod")) {
            url = mActivity.getString(R.string.rest_api_base_qa_azure);
        } else if (tomcatIp.startsWith("Azure-Staging") || tomcatIp.startsWith("UAT")) {
            url = mActivity.getString(R.string.rest_api_base_staging);
        } else if (tomcatIp.startsWith("Azure-Dev")) {
            url = mActivity.getString(R.string.rest_api_base_azure_dev);
        } else {
            url = mActivity.getString(R.string.rest_api_base);
        }
        return url;
    }

    /**
     * Set this url as per s3 bucket mode server
     */
    private void setS3Url(String tomcatIp) {
        // "PROD" is compared ignoring case, but the other checks are case-sensitive. So
        // "Az-Prod-1112" selects the prod asset host, while "UAT" or "az-prod-1112" selects the
        // dev host.
        if (tomcatIp.equalsIgnoreCase("PROD") || tomcatIp.contains("QA_AZURE") || tomcatIp.contains("AZ-Stage")
                || tomcatIp.startsWith("Az-Prod-temp") || tomcatIp.startsWith("Az-Prod-1112")) {
            UIUtil.s3BaseUrl = "https://wallet-prod-assets.example/";
        } else {
            UIUtil.s3BaseUrl = "https://wallet-dev-assets.example/";
        }
    }

    /**
     * Sets up the SDK from the partner's token data and fetches the wallet. On success the
     * wallet is reported and, unless only creating the wallet, WalletActivity is launched.
     */


    private void walletInitialSetUp(JSONObject partnerUserData, String partnerCode, String env,
                                    ElvevioInitialisationCallBack elvevioInitialisationCallBack, String span, boolean launchCreateWallet) {
        // Set once onSDKInitialisationComplete has fired, so an exception after that point, such
        // as a failed Activity cast below, does not also report an initialisation failure.
        boolean initialisationReported = false;
        try {
            // Null or empty keeps the previous span (30,000 ms at first); non-numeric text throws,
            // ending setup with a failure callback.
            if (span != null && !span.isEmpty()) {
                this.healthCheckSpanTime = Long.parseLong(span);
            }
            this.partnerUserData = partnerUserData;
            this.partnerCode = partnerCode;
            WalletSDKUtil.setPartnerCode(partnerCode);
            // The parameter shadows this static field. Both refer to the same callback from here
            // on, and registerCallbacks below reads it through the getter.
            WalletSDK.elvevioInitialisationCallBack = elvevioInitialisationCallBack;
            Activity activity = this.mActivity;
            AppConfigs.setConfigs(activity);

            // Must run after partnerCode is stored, because the public-assets URL it builds
            // includes the partner code.
            initApiModuleConfigs(env);

            ApiClient.setRenewEncryptMode(true);

            WalletSDKUtil.setPartnerCode(partnerCode);

            //make tokenResponse from input
            TokenResponse tokenResponse = new Gson().fromJson(String.valueOf(this.partnerUserData), TokenResponse.class);

            //store tokenResponse
            TokenData.setToken(tokenResponse);

            // Only the createWallet path stores the UPI onboarding and UPI PPI flags; launchWallet
            // leaves the remote config unchanged.
            if (launchCreateWallet) {
                //save upi onboarding flow inside remote config
                RemoteConfigForApps.setIsUPIEnabledForOnBoarding(tokenResponse.isEnableUpiForOnboard());

                //save upi enabled inside remote config
                RemoteConfigForApps.setIsUpiPpiEnabled(tokenResponse.isEnableUpiPpi());
            }

            ApiClient.setApiKey(tokenResponse.getSDKApiKey());

            //initialise retrofit clients
            ApiClient.initRetrofit(apiModuleConfigs, apiModuleConfigs.getRestApiBaseUrl(), activity, null);
            apiModuleConfigs.setUseCustomTrust(false);
            setS3Url(env);
            ApiClient.initRetrofit(apiModuleConfigs, (UIUtil.s3BaseUrl + partnerCode + "/"), activity, "URL_TYPE_FOR_ASSETS");
            ApiClient.initRetrofit(apiModuleConfigs, apiModuleConfigs.getTokenUrl(), activity, "URL_TYPE_TOKEN");
            ApiClient.initRetrofit(apiModuleConfigs, apiModuleConfigs.getAwsUrl(), activity, "URL_TYPE_FOR_PUBLIC_ASSETS");

            //health check registry
            final BaseApp baseApp = BaseApp.getInstance(this.mActivity.getApplication());

            // Time left before the refresh window opens. For example, an expiry 600,000 ahead of
            // now with a 60,000 gap gives 540,000. The result is negative if the token is already
            // inside the gap.
            long expiry = TokenData.getToken().getExpiry() - BasicConfig.tokenRefreshGapTime - System.currentTimeMillis();

            //start health check callbacks
            baseApp.registerCallbacks(healthCheckSpanTime, expiry, WalletSDK.getElvevioInitialisationCallBack());

            //generate secret key
            try {
                // If key generation fails, initialisation is reported as failed, health checks are
                // unregistered, and the return skips the outer catch, so only one failure callback
                // fires.
                KeyPairGenerator.generateSecretKey(tokenResponse.getServerPublicKey(),
                        tokenResponse.getSDKApiKey());
            } catch (Exception e) {
                e.getLocalizedMessage();
                elvevioInitialisationCallBack.onSDKInitialisationFailed("050",
                        "Technical Error. Please retry.");
                baseApp.unRegisterLifecycleCallbacks();
                return;
            }
            initialisationReported = true;
            elvevioInitialisationCallBack.onSDKInitialisationComplete("000", "SUCCESS");
            // Requires the Activity to be a ViewModelStoreOwner; the observe call below also
            // requires it to be a LifecycleOwner.
            orchestrationViewModel = new ViewModelProvider((ViewModelStoreOwner) mActivity).get(BankListAdapter.class);
            WalletRepository.getInstance();
            // The lambda runs on each LiveData emission while the Activity's lifecycle is active,
            // so it may fire more than once.
            ApiClient.getRetrofit(WalletService.class, null).getWalletDetails().observe((LifecycleOwner) this.mActivity, response -> {
                // Success requires all three: the call succeeded, a resource is present, and its
                // code equals REQUEST_SUCCESS. Anything else goes to the failure branch.
                if (response.isSuccess() && (null != response.getResource()) &&
                        response.getResource().getResCode() == ElvevioResponseCode.REQUEST_SUCCESS) {
                    try {
                        WalletDetail walletIdResponse = new WalletDetail();
                        if (null != response.getResource().getData()) {
                            walletIdResponse.setUrn(response.getResource().getData().getUrn());
                        } else {
                            // A success without data is still passed to onWalletCreated, but with
                            // code 101, "URN not received" and a WalletDetail whose URN is unset.
                            response.getResource().setResCode(WalletSDKUtil.geterrorCodeNoURN());
                            response.getResource().setResDesc(WalletSDKUtil.geterrorDescNoURN());
                        }
                        elvevioInitialisationCallBack.onWalletCreated(String.valueOf(response.getResource().getResCode()), response.getResource().getResDesc(), walletIdResponse);
                        // createWallet stops the health checks once the wallet is reported.
                        // launchWallet keeps them registered while WalletActivity runs.
                        if (launchCreateWallet) {
                            baseApp.unRegisterLifecycleCallbacks();
                        } else {
                            Intent intent = new Intent(this.mActivity, WalletActivity.class);
                            this.mActivity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                } else {
                    // Without a resource, the code is "100" and the message comes from the
                    // failed_to_create_wallet string. Otherwise the resource's own code and
                    // description are passed on.
                    elvevioInitialisationCallBack.onWalletCreationFailed(null != response.getResource() ?
                                    "" + response.getResource().getResCode() : "100",
                            null != response.getResource() ? response.getResource().getResDesc() :
                                    this.mActivity.getString(R.string.failed_to_create_wallet));
                    baseApp.unRegisterLifecycleCallbacks();
                }
            });
        } catch (Exception e) {
            e.getLocalizedMessage();
            // The null check keeps a null callback from throwing again inside this catch; an
            // exception raised by a null callback ends here silently.
            if (elvevioInitialisationCallBack != null && !initialisationReported) {
                elvevioInitialisationCallBack.onSDKInitialisationFailed("050",
                        "Technical Error. Please retry.");
            }
        }
    }

    public void createWallet(JSONObject partnerUserData, String partnerCode, String env,
                             ElvevioInitialisationCallBack elvevioInitialisationCallBack, String span) {
        // Same setup as launchWallet, except that it stores the UPI flags and does not open
        // WalletActivity.
        walletInitialSetUp(partnerUserData, partnerCode, env, elvevioInitialisationCallBack, span, true);
    }

    public void launchWallet(JSONObject partnerUserData, String partnerCode, String env,
                             ElvevioInitialisationCallBack elvevioInitialisationCallBack, String span) {
        // On wallet success this opens WalletActivity from the bound Activity.
        walletInitialSetUp(partnerUserData, partnerCode, env, elvevioInitialisationCallBack, span, false);
    }

}
