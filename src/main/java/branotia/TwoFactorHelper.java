package branotia;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.collection.ArraySet;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.minkasu.android.twofa.R;
import com.minkasu.android.twofa.enums.BranotiaOperationType;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import branotia.core.data.MKCryptoException;

import org.json.JSONException;
import org.json.JSONObject;

public class TwoFactorHelper {
    public static final String logTag = new StringBuilder().append("w0").append("-Minkasu").toString();

    public static void preserveBasicSettings(PreferenceStore prefs) {
        int landingState = prefs.getInt("branotia_pref_landing_screen_state", 0);
        String serverUrl = prefs.getString("BRANOTIA_TARGET_SERVER_URL", "");
        boolean encryptAfterFlag = prefs.getBoolean("branotia_pref_mk_encrypt_file_state", false);
        prefs.clear();
        prefs.putInt("branotia_pref_landing_screen_state", landingState);
        prefs.putString("BRANOTIA_TARGET_SERVER_URL", serverUrl);
        prefs.putBoolean("branotia_pref_mk_encrypt_file_state", encryptAfterFlag);
    }

    public static void preserveSettings(PreferenceStore prefs) {
        int isVerified = prefs.getInt("branotia_pref_landing_screen_state", 0);
        String targetEnv = prefs.getString("BRANOTIA_TARGET_SERVER_URL", "");
        boolean encryptAfterFlag = prefs.getBoolean("branotia_pref_mk_encrypt_file_state", false);
        String netBankingDetails = prefs.getString("branotia_netbanking_details", "");
        prefs.clear();
        prefs.putInt("branotia_pref_landing_screen_state", isVerified);
        prefs.putString("BRANOTIA_TARGET_SERVER_URL", targetEnv);
        prefs.putBoolean("branotia_pref_mk_encrypt_file_state", encryptAfterFlag);
        prefs.putString("branotia_netbanking_details", netBankingDetails);
    }

    public static List<BranotiaOperationType> getAvailableOperations(Context context) {
        List<BranotiaOperationType> operations = new ArrayList();
        Preferences prefs;
        try {
            prefs = Preferences.getInstance(context);
            Preferences.initialize(context);
            boolean isVerified = prefs.getBoolean("branotia_isVerified", false);
            if (isVerified) {
                operations.add(BranotiaOperationType.CHANGE_PAYPIN);
                if (isMarshmallowOrAbove() && BiometricHelper.canUseFingerprint(context, false)) {
                    boolean useFingerprint = prefs.getBoolean("branotia_use_fingerprint", false);
                    if (useFingerprint) {
                        operations.add(BranotiaOperationType.DISABLE_BIOMETRICS);
                    } else {
                        operations.add(BranotiaOperationType.ENABLE_BIOMETRICS);
                    }
                }
            }
        } catch (GeneralSecurityException | IOException e) {
            logError(logTag, e);
        }
        return operations;
    }

    public static boolean isSupportedDevice(Context context) {
        return DeviceSupport.isSupported(context);
    }

    public static boolean isInCommaSeparatedList(String values, String search) {
        if (!isNotBlank(values)) {
            return false;
        }
        return Arrays.asList(values.split(",")).contains(search);
    }

    public static String[] getVersionInfo(Context context) {
        String[] versionInfo = new String[2];
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pInfo != null) {
                versionInfo[0] = pInfo.versionName;
                versionInfo[1] = String.valueOf(pInfo.versionCode);
                return versionInfo;
            }
        } catch (PackageManager.NameNotFoundException e) {
            logError(logTag, e);
        }
        return versionInfo;
    }

    public static String getPackageName(Context context) {
        ApplicationInfo applicationInfo = getPackageInfo2(context).applicationInfo;
        if (applicationInfo == null) {
            return null;
        }
        return applicationInfo.packageName;
    }

    public static String resolveTargetServerUrl(PreferenceStore prefs) {
        String fromPrefs = prefs.getString("BRANOTIA_TARGET_SERVER_URL", "");
        String fallback = isNotBlank(fromPrefs) ? fromPrefs : AppLocale.serverUrl("https://transactions.payments.example");
        if (isBlank(AppLocale.token)) {
            AppLocale.token = fallback;
        }
        return AppLocale.token;
    }

    public static boolean showVerifyOtpFragment(FragmentActivity activity, AuthRequest paymentRequest) {
        boolean shouldShowOtp = paymentRequest.getScreenState() == PaymentType.CREDIT || paymentRequest.getScreenState() == PaymentType.DEBIT;
        if (shouldShowOtp) {
            new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what == 1 && activity != null) {
                        String transactionId = UUID.randomUUID().toString();
                        ((ActivityCallback) activity).activityAction(1259, transactionId);
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        TwoFactorHelper.popAllFragments(fragmentManager);
                        VerifyOtpFragment verifyOtpFragment = VerifyOtpFragment.newInstance(paymentRequest, transactionId);
                        fragmentManager.beginTransaction().add(R.id.fragment_placeholder, verifyOtpFragment, "verifyotp").addToBackStack("verifyotp").commit();
                    }
                    return true;
                }
            }).sendEmptyMessage(1);
        }
        return shouldShowOtp;
    }

    public static void handleTransactionResult(FragmentActivity activity, PreferenceStore prefs, String isEligible, AuthRequest paymentRequest, ApiResult apiResult, boolean shouldShowOtp, boolean eventPosted, String eventValue, String eventTransactionId, int eventCode, String eventDetails) {
        clearUserState(prefs);
        if (paymentRequest != null) {
            if (!shouldShowOtp || !showVerifyOtpFragment(activity, paymentRequest)) {
                if (isNotBlank(paymentRequest.getCustomerId())) {
                    dispatchResult(paymentRequest.getCustomerId(), apiResult, paymentRequest.isPinRequired(), paymentRequest.getAttemptCount());
                    if (eventPosted) {
                        CallbackManager.getInstance().deliverPrimaryResult(isEligible, eventValue, eventTransactionId, eventCode, eventDetails);
                    }
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        }
    }

    public static void clearUserState(PreferenceStore prefs) {
        prefs.removeKeys("branotia_isVerified", "branotia_use_fingerprint", "branotia_is_pin_setup", "branotia_netbanking_details");
    }

    public static PackageInfo getPackageInfo2(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isFeatureEnabled() {
        return DeviceSupport.isSupported();
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0 || value.trim().equals("null");
    }

    public static boolean isNotBlank(String value) {
        return !isBlank(value);
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

    public static String encryptAndEncode(String value, String key) throws MKCryptoException {
        return EncodingUtil.toBase64(CryptoFacade.encryptGcm(value, CryptoFacade.keyFromBase64(key))).replaceAll("\n", "").replaceAll("\r", "");
    }

    // Values stored with the older cipher are re-encrypted with AES-GCM the first time each key is read.
    public static synchronized String readMigratedPreference(PreferenceStore prefs, String prefKey, String cipherKey) throws MKCryptoException {
        String rawValue = prefs.getString(prefKey, "");
        if (isNotBlank(rawValue)) {
            if (!prefs.getBoolean("branotia_AES_GCM_cipher_update", false)) {
                ArraySet<String> migratedKeys = (ArraySet) prefs.getStringSet("branotia_AES_GCM_migrate_keys", new ArraySet());
                if (migratedKeys != null && !migratedKeys.contains(prefKey)) {
                    String decryptedValue = CryptoFacade.decryptAes(EncodingUtil.fromBase64(rawValue), CryptoFacade.deriveKeyXor(cipherKey, prefs.getString("branotia_base64StrLocal", "")));
                    byte[] encryptedBytes = CryptoFacade.encryptGcm(decryptedValue, CryptoFacade.deriveKeyXor(cipherKey, prefs.getString("branotia_base64StrLocal", "")));
                    prefs.putString(prefKey, EncodingUtil.toBase64(encryptedBytes));
                    Arrays.fill(encryptedBytes, (byte) 0);
                    migratedKeys.add(prefKey);
                    ArraySet<String> requiredKeys = new ArraySet<>();
                    requiredKeys.add("branotia_private_key");
                    requiredKeys.add("branotia_mk_accesstoken_sec");
                    if (requiredKeys.equals(migratedKeys)) {
                        prefs.putBoolean("branotia_AES_GCM_cipher_update", true);
                        prefs.removeKey("branotia_AES_GCM_migrate_keys");
                    } else {
                        prefs.putStringSet("branotia_AES_GCM_migrate_keys", migratedKeys);
                    }
                    return decryptedValue;
                }
            }
            return CryptoFacade.decryptGcm(EncodingUtil.fromBase64(rawValue), CryptoFacade.deriveKeyXor(cipherKey, prefs.getString("branotia_base64StrLocal", "")));
        }
        return null;
    }

    public static String getSdkVersion() {
        return "3.0.0";
    }

    public static String xorStrings(String firstValue, String secondValue) {
        byte[] firstBytes = EncodingUtil.fromBase64(firstValue);
        byte[] secondBytes = EncodingUtil.fromBase64(secondValue);
        byte[] resultBytes = new byte[secondBytes.length];
        for (int i = 0; i < secondBytes.length; i++) {
            resultBytes[i] = (byte) (secondBytes[i] ^ firstBytes[i]);
        }
        return EncodingUtil.toBase64(Arrays.copyOf(resultBytes, resultBytes.length));
    }

    public static String valueOrDefault(String value, String defaultValue) {
        return value != null ? value.trim() : defaultValue;
    }

    public static void saveNetBankingAccount(AuthRequest paymentRequest, PreferenceStore prefs) {
        if (paymentRequest != null && PaymentType.NET_BANKING == paymentRequest.getScreenState()) {
            Map<BankCode, List<BankAccount>> accountsMap = null;
            if (isNotBlank(paymentRequest.getDeviceId()) && isNotBlank(paymentRequest.getHashValue())) {
                String json = prefs.getString("branotia_netbanking_details", "");
                if (isNotBlank(json)) {
                    accountsMap = BankAccountJson.parseAccountsMap(json);
                } else {
                    accountsMap = new HashMap();
                }
            }
            if (accountsMap != null) {
                BankCode bankCode = paymentRequest.getBankCode();
                if (bankCode != null) {
                    List<BankAccount> accountsList = accountsMap.containsKey(bankCode) ? (List) accountsMap.get(bankCode) : null;
                    if (accountsList == null) {
                        accountsList = new ArrayList();
                    }
                    BankAccount account = new BankAccount();
                    account.setBankCode(bankCode);
                    String sessionKey = UUID.randomUUID().toString().toLowerCase();
                    account.setSessionKey(sessionKey);
                    paymentRequest.setSessionKey(sessionKey);
                    account.setDeviceId(paymentRequest.getDeviceId());
                    account.setPinToken(paymentRequest.getPinToken());
                    account.setMessage(paymentRequest.getMessage());
                    if (accountsList.size() == 0 || !accountsList.contains(account)) {
                        accountsList.add(account);
                        accountsMap.put(bankCode, accountsList);
                        String finalJson = BankAccountJson.accountsMapToJson(accountsMap);
                        prefs.putString("branotia_netbanking_details", finalJson);
                    }
                }
            }
        }
    }

    public static boolean isMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static synchronized void setTargetEnvironment(PreferenceStore prefs, String envName) {
        synchronized (TwoFactorHelper.class) {
            if (envName.equalsIgnoreCase("SANDBOX")) {
                AppLocale.enabled = false;
                AppLocale.verbose = false;
                AppLocale.debug = true;
                AppLocale.token = AppLocale.serverUrl("https://sandbox.payments.example");
            } else {
                AppLocale.enabled = true;
                AppLocale.verbose = false;
                AppLocale.debug = false;
                AppLocale.token = AppLocale.serverUrl("https://transactions.payments.example");
            }
            String currentTargetEnv = prefs.getString("BRANOTIA_TARGET_SERVER_URL", "");
            if (!AppLocale.token.equalsIgnoreCase(currentTargetEnv)) {
                prefs.putString("BRANOTIA_TARGET_SERVER_URL", AppLocale.token);
            }
        }
    }

    public static String getDensityBucket(Context context) {
        if (context != null) {
            switch (context.getResources().getDisplayMetrics().densityDpi) {
                case 120:
                    return "ldpi";
                case 140:
                case 160:
                    return "mdpi";
                case 260:
                case 280:
                case 300:
                case 320:
                    return "xhdpi";
                case 340:
                case 360:
                case 400:
                case 420:
                case 440:
                case 450:
                case 480:
                    return "xxhdpi";
                case 560:
                case 600:
                case 640:
                    return "xxxhdpi";
                default:
                    return "hdpi";
            }
        }
        return null;
    }

    public static String stripSdkUserAgent(String input) {
        Pattern pattern = Pattern.compile("BranoTia/\\d+.\\d+.\\d+ \\(Android ((\\d+(.\\d+)*)|\\d+)\\)(;|)");
        Matcher matcher = pattern.matcher(input);
        String replaced = input;
        if (matcher.find()) {
            return matcher.replaceAll("");
        }
        return replaced;
    }

    public static void handleTransactionWithFallback(FragmentActivity activity, PreferenceStore prefs, String isEligible, AuthRequest paymentRequest, ApiResult apiResult, boolean hasUpiMode, boolean hasPinToken, boolean shouldShowOtp, String eventType, String eventTag, int eventCode, String eventMessage) {
        preserveBasicSettings(prefs);
        if (paymentRequest != null) {
            if (!shouldShowOtp || !showVerifyOtpFragment(activity, paymentRequest)) {
                if (!(activity == null || !isNotBlank(paymentRequest.getCustomerId()) || activity == null || !isNotBlank(paymentRequest.getCustomerId()))) {
                    if (apiResult == null) {
                        apiResult = buildBankAuthResult(hasUpiMode, hasPinToken, ErrorCode.BANK_ACCOUNTID_NOT_FOUND, activity.getString(R.string.branotia_bank_account_id_not_found));
                    }
                    dispatchResult(paymentRequest.getCustomerId(), apiResult, paymentRequest.isPinRequired(), paymentRequest.getAttemptCount());
                    notifyAndFinish(activity, isEligible, (hasUpiMode && hasPinToken) ? false : true, eventType, eventTag, eventCode, eventMessage);
                }
            }
        }
    }

    public static void notifyAndFinish(Activity activity, String isEligible, boolean shouldNotify, String eventValue, String eventTransactionId, int eventCode, String eventDetails) {
        if (shouldNotify) {
            CallbackManager.getInstance().deliverPrimaryResult(isEligible, eventValue, eventTransactionId, eventCode, eventDetails);
        }
        if (activity != null) {
            activity.finish();
        }
    }

    public static void completeAccountAction(Activity activity, PreferenceStore prefs, String isEligible, AuthRequest paymentRequest, ApiResult apiResult) {
        clearUserState(prefs);
        dispatchResult(paymentRequest.getCustomerId(), apiResult, paymentRequest.isPinRequired(), paymentRequest.getAttemptCount());
        if (activity != null) {
            activity.finish();
        }
    }

    public static void startSdkAction(Activity activity, PreferenceStore prefs, String isEligible, String eventType, String eventTag, int eventCode, String eventMessage) {
        clearUserState(prefs);
        CallbackManager.getInstance().finishWithSecondaryResult(activity, isEligible, eventType, eventTag, eventCode, eventMessage);
    }

    public static String getLastTwoChars(String input) {
        return input.substring(input.length() - 2);
    }

    public static boolean isFullyFilled(char[] value) {
        if (value == null) {
            return false;
        }
        int count = 0;
        for (char c : value) {
            if (c != '\u0000') {
                count++;
            }
        }
        if (count == value.length) {
            return true;
        }
        return false;
    }

    public static int countNonNullChars(char[] value) {
        if (value == null) {
            return 0;
        }
        int count = 0;
        for (char c : value) {
            if (c != '\u0000') {
                count++;
            }
        }
        return count;
    }

    public static boolean areCharArraysEqual(char[] first, char[] second) {
        return isFullyFilled(first) && isFullyFilled(second) && Arrays.equals(first, second);
    }

    public static void startOperation(Activity activity, PreferenceStore prefs, AuthRequest paymentRequest, String isEligible) {
        InitManager.getInstance().initialize(activity, prefs, paymentRequest, isEligible);
    }

    public static boolean verifySignature(String sessionTimestamp, String sessionKey, String secret, String sessionNonce) throws MKCryptoException {
        String tempSessionTimestamp = CryptoFacade.hashWithKey(sessionKey, secret, sessionNonce);
        boolean result = false;
        if (tempSessionTimestamp.trim().equalsIgnoreCase(sessionTimestamp.trim())) {
            result = true;
        }
        return result;
    }

    public static String encryptPayload(String sessionTimestamp, String sessionKey, String sessionNonce) throws MKCryptoException {
        String data = CryptoFacade.hashWithKey(sessionTimestamp, sessionKey, sessionNonce);
        return data;
    }

    public static ApiResult buildBankAuthResult(boolean hasUpiMode, boolean hasPinToken, ErrorCode errorCode, String errorMessage) {
        ActionCode actionCode = ActionCode.BANK_AUTH;
        if (hasUpiMode && hasPinToken) {
            actionCode = ActionCode.BANK_LOGIN_MINKASU_ENABLED;
        }
        return new ApiResult(actionCode, errorCode, errorMessage);
    }

    public static ApiResult buildBankAuthResultDisabled(boolean hasUpiMode, boolean hasPinToken, ErrorCode errorCode, String errorMessage) {
        ActionCode actionCode = ActionCode.BANK_AUTH;
        if (hasUpiMode && hasPinToken) {
            actionCode = ActionCode.BANK_LOGIN_MINKASU_DISABLED;
        }
        return new ApiResult(actionCode, errorCode, errorMessage);
    }

    public static void migrateRbiKeys(PreferenceStore prefs, String encodedKey, AuthRequest paymentRequest) {
        boolean isMigratedForRBI = prefs.getBoolean("branotia_migration_for_rbi", false);
        if (!isMigratedForRBI && isNotBlank(encodedKey)) {
            try {
                boolean isForceReauth = paymentRequest.isForceReauth();
                if (isForceReauth) {
                    decryptNetBankingKeys(paymentRequest, prefs, encodedKey);
                }
                boolean isMigratedForRBI2 = prefs.getBoolean("branotia_migration_for_rbi_pin", false);
                if (!isMigratedForRBI2) {
                    byte[] keyBytes = EncodingUtil.fromBase64(encodedKey);
                    if (!isBlank(encodedKey)) {
                        keyBytes = EncodingUtil.fromBase64(encodedKey);
                    }
                    // Split the key into a random local share and a server share (key XOR local share).
                    byte[] localShare = new byte[keyBytes.length];
                    byte[] serverShare = new byte[keyBytes.length];
                    for (int i = 0; i < keyBytes.length; i++) {
                        localShare[i] = (byte) CryptoFacade.randomInt(256);
                        serverShare[i] = (byte) (localShare[i] ^ keyBytes[i]);
                    }
                    String localShareBase64 = EncodingUtil.toBase64(localShare);
                    String serverShareBase64 = EncodingUtil.toBase64(serverShare);
                    Arrays.fill(keyBytes, (byte) 0);
                    Arrays.fill(localShare, (byte) 0);
                    Arrays.fill(serverShare, (byte) 0);
                    prefs.putString("branotia_pk_local_fragment", localShareBase64);
                    prefs.putString("private_key_server_fragment", serverShareBase64);
                    prefs.putBoolean("branotia_migration_for_rbi_pin", true);
                }
            } catch (Exception e) {
                logError(logTag, e);
            }
        }
    }

    public static void migrateRbiState(PreferenceStore prefs, String encodedKey, AuthRequest paymentRequest) {
        boolean isMigratedForRBI = prefs.getBoolean("branotia_migration_for_rbi", false);
        if (!isMigratedForRBI) {
            migrateRbiKeys(prefs, encodedKey, paymentRequest);
            boolean useFingerprint = prefs.getBoolean("branotia_use_fingerprint", false);
            if (useFingerprint) {
                boolean isMigratedForRBI2 = prefs.getBoolean("branotia_migration_for_rbi_biometrics", false);
                if (!isMigratedForRBI2) {
                    prefs.removeKey("branotia_AES_GCM_cipher_bm_update");
                    prefs.putBoolean("branotia_biometric_keys_migration", true);
                    prefs.putBoolean("branotia_migration_for_rbi_biometrics", true);
                }
            }
        }
    }

    public static boolean runRbiMigration(Context context) {
        boolean isMigratedForRBI;
        Preferences prefs;
        try {
            prefs = Preferences.getInstance(context);
            if (prefs.getBoolean("branotia_migration_for_rbi", false)) {
                return true;
            }
            if (prefs.getBoolean("branotia_migration_for_rbi_pin", false)) {
                boolean canUseFingerprint = BiometricHelper.canUseFingerprint(context, false);
                // With biometrics in use, the biometric migration must be done as well.
                isMigratedForRBI = !canUseFingerprint
                        || !prefs.getBoolean("branotia_use_fingerprint", false)
                        || prefs.getBoolean("branotia_migration_for_rbi_biometrics", false);
            } else {
                isMigratedForRBI = false;
            }
        } catch (GeneralSecurityException | IOException e) {
            logError("BranoTia", e);
            return false;
        }
        if (isMigratedForRBI) {
            prefs.removeKeys("branotia_migration_for_rbi_pin", "branotia_migration_for_rbi_biometrics", "branotia_merchant_id", "branotia_merchant_customer_id");
        }
        prefs.putBoolean("branotia_migration_for_rbi", isMigratedForRBI);
        return isMigratedForRBI;
    }

    public static void popAllFragments(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            int sSize = fragmentManager.getBackStackEntryCount();
            for (int i = 0; i < sSize; i++) {
                fragmentManager.popBackStackImmediate();
            }
            Log.i(logTag, "PopAllFramgents: stack size changed from " + sSize + " to  " + fragmentManager.getBackStackEntryCount());
        }
    }

    public static void resetLandingScreenState(PreferenceStore prefs) {
        boolean isVerified = prefs.getBoolean("branotia_isVerified", false);
        int isVerifiedRevamp = prefs.getInt("branotia_pref_landing_screen_state", 0);
        if (isVerifiedRevamp == 1 && !isVerified) {
            prefs.putInt("branotia_pref_landing_screen_state", 0);
        }
    }

    public static void dispatchCallback(String isEligible, boolean useDirectCallback, int timeout) {
        if (isNotBlank(isEligible)) {
            if (useDirectCallback) {
                ResultDispatcher.getInstance().deliverCallback(isEligible, timeout);
            } else {
                ResultDispatcher.getInstance().deliverUrl(isEligible);
            }
        }
    }

    public static void dispatchCallbackWithMessage(String isEligible, String requestQuery, boolean useDirectCallback, int timeout) {
        if (isNotBlank(isEligible)) {
            if (useDirectCallback) {
                ResultDispatcher.getInstance().deliverMessageWithCode(requestQuery, timeout);
            } else {
                ResultDispatcher.getInstance().deliverMessage(isEligible, requestQuery);
            }
        }
    }

    public static void dispatchResult(String isEligible, ApiResult apiResult, boolean useDirectCallback, int timeout) {
        if (isNotBlank(isEligible)) {
            if (useDirectCallback) {
                ResultDispatcher.getInstance().deliverResultWithCode(isEligible, apiResult, timeout);
            } else if (isEligible.startsWith("http")) {
                ResultDispatcher.getInstance().deliverUrl(isEligible);
            } else {
                ResultDispatcher.getInstance().deliverResult(isEligible, apiResult);
            }
        }
    }

    public static void removeNetBankingAccount(Activity activity, PreferenceStore prefs, AuthRequest paymentRequest, ApiResult apiResult) {
        String json = prefs.getString("branotia_netbanking_details", "");
        if (isNotBlank(json)) {
            Map<BankCode, List<BankAccount>> accountsMap = BankAccountJson.parseAccountsMap(json);
            if (accountsMap.containsKey(paymentRequest.getBankCode())) {
                accountsMap.remove(paymentRequest.getBankCode());
                paymentRequest.setScreenState(null);
                paymentRequest.setPaymentCallback(null);
                paymentRequest.setTimeout(0);
                paymentRequest.setReturnUrl("");
                paymentRequest.setHashValue("");
                paymentRequest.setSignature("");
                paymentRequest.setNonce("");
                paymentRequest.setDeviceId("");
                paymentRequest.setSessionKey("");
                paymentRequest.setPinToken("");
                paymentRequest.setMessage("");
                paymentRequest.setChallenge("");
            }
            prefs.putString("branotia_netbanking_details", BankAccountJson.accountsMapToJson(accountsMap));
            ApiResult tempResult = apiResult;
            if (tempResult == null) {
                tempResult = buildBankAuthResult(true, true, ErrorCode.ACCOUNT_CHANGE, activity.getString(R.string.branotia_account_change));
            }
            dispatchResult(paymentRequest.getCustomerId(), tempResult, paymentRequest.isPinRequired(), paymentRequest.getAttemptCount());
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public static void clearNetBankingPins(AuthRequest paymentRequest, PreferenceStore prefs) {
        if (paymentRequest != null && PaymentType.NET_BANKING == paymentRequest.getScreenState()) {
            Map<BankCode, List<BankAccount>> accountsMap = null;
            if (isNotBlank(paymentRequest.getDeviceId())) {
                String json = prefs.getString("branotia_netbanking_details", "");
                if (isNotBlank(json)) {
                    accountsMap = BankAccountJson.parseAccountsMap(json);
                }
            }
            if (accountsMap != null) {
                BankCode bankCode = paymentRequest.getBankCode();
                if (bankCode != null) {
                    List<BankAccount> accountsList = accountsMap.containsKey(bankCode) ? (List) accountsMap.get(bankCode) : new ArrayList();
                    int i = 0;
                    while (i < accountsList.size()) {
                        BankAccount account = (BankAccount) accountsList.get(i);
                        account.setDeviceId(null);
                        account.setEncrypted(false);
                        i++;
                    }
                }
                String finalJson = BankAccountJson.accountsMapToJson(accountsMap);
                prefs.putString("branotia_netbanking_details", finalJson);
            }
        }
    }

    public static void decryptNetBankingKeys(AuthRequest paymentRequest, PreferenceStore prefs, String encodedKey) {
        if (paymentRequest != null && PaymentType.NET_BANKING == paymentRequest.getScreenState()) {
            Map<BankCode, List<BankAccount>> accountsMap = null;
            if (isNotBlank(paymentRequest.getDeviceId())) {
                String json = prefs.getString("branotia_netbanking_details", "");
                if (isNotBlank(json)) {
                    accountsMap = BankAccountJson.parseAccountsMap(json);
                }
            }
            if (accountsMap != null) {
                BankCode bankCode = paymentRequest.getBankCode();
                if (bankCode != null) {
                    List<BankAccount> accountsList = accountsMap.containsKey(bankCode) ? (List) accountsMap.get(bankCode) : new ArrayList();
                    int i = 0;
                    while (i < accountsList.size()) {
                        BankAccount account = (BankAccount) accountsList.get(i);
                        if (account.isEncrypted()) {
                            byte[] parseKey = EncodingUtil.fromBase64(encodedKey);
                            try {
                                PrivateKey privateKey = CryptoFacade.parsePrivateKey(parseKey);
                                Arrays.fill(parseKey, (byte) 0);
                                String deviceId = CryptoFacade.decryptRsa(account.getEncryptedDeviceId(), privateKey);
                                account.setDeviceId(deviceId);
                                paymentRequest.setDeviceId(deviceId);
                                account.setEncrypted(false);
                            } catch (MKCryptoException e) {
                                e.printStackTrace();
                            }
                        }
                        i++;
                    }
                }
                String finalJson = BankAccountJson.accountsMapToJson(accountsMap);
                prefs.putString("branotia_netbanking_details", finalJson);
            }
        }
    }

    public static void sendDeviceInfo(Activity activity, String maskedAccount) {
        String[] versionInfo = getVersionInfo(activity);
        String[] authSharedLibVersion = (String[]) Arrays.copyOf(versionInfo, versionInfo.length + 2);
        authSharedLibVersion[versionInfo.length] = getPackageName(activity);
        if (maskedAccount != null) {
            authSharedLibVersion[authSharedLibVersion.length - 1] = maskedAccount;
        }
        ApiJson.setVersionInfo(authSharedLibVersion);
    }

    public static String getCurrentGmtDate() {
        Calendar now = Calendar.getInstance();
        return new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT'Z", Locale.getDefault()).format(now.getTime());
    }

    public static String getJsonStringOrDefault(JSONObject json, String key, String defaultVal) throws JSONException {
        String returnVal = defaultVal;
        if (json == null || !json.has(key) || json.isNull(key)) {
            returnVal = defaultVal;
        } else {
            String tempValue = json.getString(key);
            if (tempValue.trim().length() > 0) {
                return tempValue;
            }
            return defaultVal;
        }
        return returnVal;
    }

    public static void deleteDirectory(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.exists()) {
            if (fileOrDirectory.isDirectory()) {
                File[] files = fileOrDirectory.listFiles();
                if (files != null) {
                    for (File child : files) {
                        deleteDirectory(child);
                    }
                }
            }
            fileOrDirectory.delete();
        }
    }

    public static void setViewsVisibility(int visibilityVal, View... views) {
        if (views != null) {
            for (View view : views) {
                view.setVisibility(visibilityVal);
            }
        }
    }

    public static void hideKeyboard(Activity activity, View view) {
        if (activity != null && view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void toggleKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
            if (imm != null) {
                imm.toggleSoftInput(1, 0);
            }
        }
    }

    public static int getTypeCode(PaymentType type) {
        if (type != null) {
            return type.getType();
        }
        return 0;
    }

    public static void logError(String tag, Exception exp) {
        Log.e(tag, exp.toString());
    }

    public static void logErrorWithMessage(String tag, String message, Exception exp) {
        Log.e(tag, message);
        Log.e(tag, exp.toString());
    }

    public static void logWithLevel(int level, String tag, String message) {
        switch (level) {
            case 2:
                Log.v(tag, message);
                return;
            case 3:
                Log.d(tag, message);
                return;
            case 4:
                Log.i(tag, message);
                return;
            case 5:
                Log.w(tag, message);
                return;
            default:
                Log.e(tag, message);
                return;
        }
    }

    public static String decryptString(String encryptedValue, String encodedKey) throws MKCryptoException {
        if (encryptedValue == null || encodedKey == null) {
            return null;
        }
        return CryptoFacade.decryptGcm(EncodingUtil.fromBase64(encryptedValue), CryptoFacade.keyFromBase64(encodedKey));
    }
}
