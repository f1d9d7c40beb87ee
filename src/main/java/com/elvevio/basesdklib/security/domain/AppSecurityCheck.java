/*
 * Runs app and device integrity checks and reports their outcome through two LiveData streams.
 * appSecurityCheck first gathers debug, emulator, debug-keystore and installer flags into a map,
 * then branches on the root check. A rooted device gets a permission-denied error posted to the
 * error stream. Otherwise AppSecurityRepo is asked for a server tamper check, given the Base64
 * SHA-256 digest of the signing certificate from fetchAppSigningKey, and its result is relayed
 * into the tamper-check stream. Both paths call setValue, so appSecurityCheck must run on the main
 * thread, and callers observe the two getters for the results.
 */
package com.elvevio.basesdklib.security.domain;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.elvevio.basesdklib.BuildConf;
import com.elvevio.basesdklib.api.repo.AppSecurityRepo;
import com.elvevio.basesdklib.network.ElvevioResponseCode;
import com.elvevio.basesdklib.security.model.ElvevioSecurityError;
import com.elvevio.basesdklib.security.pojo.ElvevioResponse;
import com.elvevio.basesdklib.security.util.RootUtil;
import com.elvevio.walletsdk.R;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;

import javax.security.auth.x500.X500Principal;

public class AppSecurityCheck {

    /**
     * Installer package names; checkInstallationSource compares against the Amazon and Samsung
     * values only.
     */
    public static final String INSTALLER_GOOGLE_PLAY_STORE = "com.android.vending";
    public static final String INSTALLER_AMAZON_APP_STORE = "com.amazon.venezia";
    public static final String INSTALLER_SAMSUNG_APP_STORE = "com.sec.android.app.samsungapps";
    private static final String TAG = AppSecurityCheck.class.getSimpleName();
    /**
     * DN of certificate used to test applications.
     */
    private static final X500Principal DEBUG_DN = new X500Principal(
            "CN=Android Debug,O=Android,C=US");
    /**
     * Written only on the rooted-device path of appSecurityCheck.
     */
    private final MutableLiveData<ElvevioSecurityError> securityErrorMutableLiveData;
    private final Context context;
    private boolean allowDebugMode;
    private boolean allowEmulators;
    private boolean allowHookDetection;
    /**
     * Typed as LiveData but set to a MediatorLiveData in the constructor;
     * appSecurityCheckForUnRootedDevice casts it back, so assigning any other LiveData type would
     * make that cast throw.
     */
    private LiveData<ElvevioResponse> tamperCheckResponse;


    /**
     * The context is stored without a null check and used by every package-manager lookup, so a
     * null context, which the Builder passes when setContext was never called, fails only once a
     * check runs.
     */
    public AppSecurityCheck(Context context, boolean allowDebugMode, boolean allowEmulators, boolean allowHookDetection) {
        securityErrorMutableLiveData = new MutableLiveData<>();
        tamperCheckResponse = new MediatorLiveData<>();

        this.allowDebugMode = false;
        this.allowEmulators = false;
        this.allowHookDetection = false;

        this.context = context;
        this.allowDebugMode = allowDebugMode;
        this.allowEmulators = allowEmulators;
        this.allowHookDetection = allowHookDetection;
    }


    /**
     * application security check for un-rooted device
     *
     * @param securityCheckResponseInfo
     * @param reason                    - the reason that comes from caller
     */
    private void appSecurityCheckForUnRootedDevice(HashMap<String, Object> securityCheckResponseInfo, String reason) {
        securityCheckResponseInfo.put("isDeviceRooted", "false");
        final MediatorLiveData<ElvevioResponse> result = (MediatorLiveData<ElvevioResponse>) tamperCheckResponse;
        // The key may be null when the package info lookup failed, and it is passed on unchanged.
        LiveData<ElvevioResponse> source = AppSecurityRepo.getInstance().tamperCheckFromServer(reason, fetchAppSigningKey());
        // The repo hands back the same LiveData on every run, and a source may be added only once.
        result.removeSource(source);
        // Each value the repo emits is copied as is into tamperCheckResponse, which is what
        // getTamperCheckResponse observers receive.
        result.addSource(source, new Observer<ElvevioResponse>() {
            @Override
            public void onChanged(ElvevioResponse value) {
                result.setValue(value);
            }
        });
    }

    // true only for a known installer other than the Amazon and Samsung stores
    private boolean checkInstallationSource() {

        boolean res = false;
        // Null when the package manager has no installer recorded for this package, which makes
        // the result false.
        String installer = getCurrentInstaller();
        if (installer != null) {
            res = true;
            // A String switch compares with equals, so "com.android.vending" keeps true while
            // "com.amazon.venezia" sets false.
            switch (installer) {
                case INSTALLER_AMAZON_APP_STORE:
                case INSTALLER_SAMSUNG_APP_STORE:
                    res = false;
                    break;
            }
        }
        return res;
    }

    /**
     * From API 28 the signing certificates are filled into signingInfo, and before that into
     * signatures; fetchAppSigningKey reads the field matching this choice, so both version checks
     * must agree.
     */
    private int getFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES;
    }

    /**
     * Returns null when the package is not found, which fetchAppSigningKey treats as having no
     * key.
     */
    private PackageInfo getPackageInfo(PackageManager pm, int flags) {
        try {
            return pm.getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.toString();
            return null;
        }
    }

    /**
     * True only when debug is not allowed and isDebugBuild holds, so with allowDebugMode set it is
     * always false.
     */
    private boolean isDebugBugMode() {
        return !allowDebugMode && isDebugBuild();
    }

    private boolean isDebugKeyStore() {
        return !isSignedWithDebugKeystore();
    }

    /**
     * Any one of three signs is enough: the BuildConf DEBUG flag, the manifest debuggable flag, or
     * a certificate with the debug subject.
     */
    public boolean isDebugBuild() {
        return ((BuildConf.DEBUG) || ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                || isSignedWithDebugKeystore()));
    }

    /**
     * Its result alone decides which branch appSecurityCheck takes.
     */
    private boolean isDeviceRooted(Context mContext) {
        return RootUtil.checkIfBlockOnRootedDev(mContext);
    }

    /**
     * Same pattern as isDebugBugMode: with allowEmulators set this is always false.
     */
    private boolean isEmulator() {
        return isRunningOnEmulator() && !allowEmulators;
    }

    private boolean isRunningOnEmulator() {
        // The fields are joined with no separator, so a marker can also match across the boundary
        // of two adjacent fields; for example a fingerprint containing "test-keys" is enough on
        // its own.
        String generalDeviceType = (Build.FINGERPRINT + Build.DEVICE +
                Build.MODEL + Build.BRAND + Build.PRODUCT +
                Build.MANUFACTURER + Build.HARDWARE).toLowerCase();
        if (generalDeviceType.contains("generic")
                || generalDeviceType.contains("unknown")
                || generalDeviceType.contains("emulator")
                || generalDeviceType.contains("sdk")
                || generalDeviceType.contains("genymotion")
                || generalDeviceType.contains("x86")
                || generalDeviceType.contains("goldfish")
                || generalDeviceType.contains("test-keys")) {
            return true;
        }

        return false;
    }

    /**
     * Always requests GET_SIGNATURES whatever the API level, and returns true on the first
     * certificate whose subject equals DEBUG_DN; a lookup or parse failure yields false.
     */
    private boolean isSignedWithDebugKeystore() {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature signatures[] = packageInfo.signatures;
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            for (Signature signature : signatures) {
                ByteArrayInputStream stream = new ByteArrayInputStream(signature.toByteArray());
                X509Certificate cert = (X509Certificate) cf.generateCertificate(stream);
                /*validate cert's subject name is same as debug certificate or not
                 * CN=Android Debug,O=Android,C=US */
                if (cert.getSubjectX500Principal().equals(DEBUG_DN)) {
                    return true;
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.toString();
        } catch (CertificateException e) {
            e.toString();
        }

        return false;
    }

    /**
     * run different application-level security checks.
     *
     * @param reason - the reason that comes from caller
     */

    public void appSecurityCheck(String reason) {
        // Each flag is stored as its boolean followed by a space, for example "false ".
        HashMap<String , Object > securityCheckResponseHashMap = new HashMap<>(6);
        securityCheckResponseHashMap.put("DEBUG_MODE", isDebugBugMode() + " ");
        securityCheckResponseHashMap.put("Emulator_Mode", isEmulator() + " ");
        securityCheckResponseHashMap.put("DebugKeystore_USED", isSignedWithDebugKeystore() + " ");
        // The result is "false" with no trailing space when the installer is null, Amazon or
        // Samsung, and "true " otherwise.
        securityCheckResponseHashMap.put("Trusted_Installation_Src", (checkInstallationSource() ? ("true ") : ("false")));
        // A rooted device gets the error with the caller's reason as its action and no server
        // tamper check is made.
        if (isDeviceRooted(context)) {
            ElvevioSecurityError error = new ElvevioSecurityError();
            error.setAction(reason);
            error.setResCode(ElvevioResponseCode.PERMISSION_DENIED);
            error.setErrMessageID(R.string.error_rooted_device);
            error.setActionRequired(true);
            securityErrorMutableLiveData.setValue(error);
        } else {
            appSecurityCheckForUnRootedDevice(securityCheckResponseHashMap, reason);
        }
    }

    /**
     * Returns the digest of the first signer; getCurrentKeyValue is null only when SHA-256 is
     * unavailable, so later signers matter only then. The result is null when package info is
     * missing or there are no signers.
     */
    public String fetchAppSigningKey() {
        PackageManager pm = context.getPackageManager();

        int flags = getFlags();
        PackageInfo packageInfo = getPackageInfo(pm, flags);

        String result = null;

        if (packageInfo == null) {
            return result;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Only the signers of the current APK contents are hashed, not earlier keys in a
            // rotation history.
            Signature[] signatures = packageInfo.signingInfo.getApkContentsSigners();
            for (Signature signature : signatures) {
                result = getCurrentKeyValue(signature);
                if (result != null) {
                    return result;
                }
            }
        } else {
            for (Signature signature : packageInfo.signatures) {
                result = getCurrentKeyValue(signature);
                if (result != null) {
                    return result;
                }
            }
        }

        return result;
    }

    public String getCurrentInstaller() {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    /**
     * A SHA-256 digest is 32 bytes, which Base64 without line wrapping turns into 44 characters
     * ending in one padding character.
     */
    public String getCurrentKeyValue(Signature signature) {

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(signature.toByteArray());
            return Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP);

        } catch (NoSuchAlgorithmException e) {
            e.toString();
        }
        return null;
    }

    /**
     * Hands out the mutable instance itself, so callers can also set values on it.
     */
    public MutableLiveData<ElvevioSecurityError> getSecurityErrorMutableLiveData() {
        return securityErrorMutableLiveData;
    }

    public LiveData<ElvevioResponse> getTamperCheckResponse() {
        return tamperCheckResponse;
    }


    /**
     * All three flags default to false and the context to null, and build passes them on without
     * validation.
     */
    public static class Builder {
        private boolean allowDebugMode;
        private boolean allowEmulators;
        private boolean allowHookDetection;
        private Context context;

        public AppSecurityCheck build() {
            return new AppSecurityCheck(context, allowDebugMode, allowEmulators, allowHookDetection);
        }

        public AppSecurityCheck.Builder setAllowDebugMode(boolean allowDebugMode) {
            this.allowDebugMode = allowDebugMode;
            return this;
        }

        public AppSecurityCheck.Builder setAllowEmulators(boolean allowEmulators) {
            this.allowEmulators = allowEmulators;
            return this;
        }

        public AppSecurityCheck.Builder setAllowHookDetection(boolean allowHookDetection) {
            this.allowHookDetection = allowHookDetection;
            return this;
        }

        public AppSecurityCheck.Builder setContext(Context context) {
            this.context = context;
            return this;
        }
    }
}
