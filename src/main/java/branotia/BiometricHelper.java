package branotia;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.minkasu.android.twofa.R;

import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

import branotia.core.data.MKCryptoException;

/**
 * The fingerprint sensor and the AndroidKeyStore keys unlocked by it: the signing key
 * "mk_biometric_key" (EC, used after a fingerprint) and the older AES keys whose ciphers decrypt
 * the stored fingerprint data.
 */
public final class BiometricHelper {
    private static final String KEY_STORE = "AndroidKeyStore";

    private BiometricHelper() {
    }

    private static FingerprintManager manager(Context context) {
        return context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? null
                : context.getSystemService(FingerprintManager.class);
    }

    /** Sensor present, fingerprint registered, fingerprint turned on for payments. */
    public static PermissionState[] getBiometricStatuses(Activity activity, PreferenceStore prefs) {
        FingerprintManager fm = manager(activity);
        boolean sensor = fm != null && fm.isHardwareDetected();
        return new PermissionState[]{
                sensor ? PermissionState.ENABLED : PermissionState.DISABLED,
                sensor && fm.hasEnrolledFingerprints() ? PermissionState.ENABLED : PermissionState.DISABLED,
                prefs != null && prefs.getBoolean("branotia_use_fingerprint", false) ? PermissionState.ENABLED : PermissionState.DISABLED};
    }

    /** A sensor is there and, when checkEnrolled is set, a fingerprint is registered. */
    public static boolean canUseFingerprint(Context context, boolean checkEnrolled) {
        FingerprintManager fm = manager(context);
        return fm != null && fm.isHardwareDetected() && (!checkEnrolled || fm.hasEnrolledFingerprints());
    }

    /** Blank when fingerprints can be used, else why not. */
    public static String getFingerprintError(Activity activity) {
        FingerprintManager fm = manager(activity);
        if (fm == null || !fm.isHardwareDetected())
            return activity.getString(R.string.branotia_fp_no_sensor);
        return fm.hasEnrolledFingerprints() ? "" : activity.getString(R.string.branotia_fp_not_enrolled);
    }

    private static KeyStore keyStore() throws MKCryptoException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            return keyStore;
        } catch (Exception e) {
            throw new MKCryptoException("BiometricHelper", e);
        }
    }

    private static Cipher decryptCipher(String alias, String transformation, String ivB64, boolean gcm) {
        try {
            Key key = keyStore().getKey(alias, null);
            if (key == null) return null;
            Cipher cipher = Cipher.getInstance(transformation);
            byte[] iv = Base64.decode(ivB64, Base64.DEFAULT);
            cipher.init(Cipher.DECRYPT_MODE, key, gcm ? new GCMParameterSpec(128, iv) : new IvParameterSpec(iv));
            return cipher;
        } catch (Exception e) {
            return null;
        }
    }

    /** A decrypt cipher on the stored AES-GCM key, or null when it is gone or invalidated. */
    public static Cipher getGcmDecryptCipher(String alias, String ivB64) {
        return decryptCipher(alias, "AES/GCM/NoPadding", ivB64, true);
    }

    public static Cipher getCbcDecryptCipher(String alias, String ivB64) {
        return decryptCipher(alias, "AES/CBC/PKCS7Padding", ivB64, false);
    }

    /** True when the stored GCM key can no longer decrypt, e.g. after a new fingerprint was enrolled. */
    public static boolean canDecryptGcm(String alias, String ivB64) {
        return getGcmDecryptCipher(alias, ivB64) == null;
    }

    public static boolean canDecryptCbc(String alias, String ivB64) {
        return getCbcDecryptCipher(alias, ivB64) == null;
    }

    public static boolean hasKey(String alias) throws MKCryptoException {
        try {
            return keyStore().containsAlias(alias);
        } catch (java.security.KeyStoreException e) {
            throw new MKCryptoException("BiometricHelper", e);
        }
    }

    /** True when the signing key is gone or was invalidated by a change of the enrolled fingerprints. */
    public static boolean isKeyInvalidated(String alias) throws MKCryptoException {
        try {
            PrivateKey key = (PrivateKey) keyStore().getKey(alias, null);
            if (key == null) return true;
            Signature.getInstance("SHA256withECDSA").initSign(key);
            return false;
        } catch (KeyPermanentlyInvalidatedException e) {
            return true;
        } catch (Exception e) {
            throw new MKCryptoException("BiometricHelper", e);
        }
    }

    /** A signature ready to sign with the existing key, once a fingerprint unlocks it. */
    public static Signature requireSignature(String alias, PreferenceStore prefs) throws MKCryptoException {
        try {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign((PrivateKey) keyStore().getKey(alias, null));
            return signature;
        } catch (Exception e) {
            throw new MKCryptoException("BiometricHelper", e);
        }
    }

    /**
     * Makes a new signing key that a fingerprint must unlock, and notes that the server has to be
     * given its public key with the next payment.
     */
    public static Signature createSigningSignature(String alias, PreferenceStore prefs) throws MKCryptoException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, KEY_STORE);
            generator.initialize(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
                    .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setUserAuthenticationRequired(true).build());
            generator.generateKeyPair();
            if (prefs != null)
                prefs.putBoolean("branotia_new_biometric_signature", true);
            return requireSignature(alias, prefs);
        } catch (MKCryptoException e) {
            throw e;
        } catch (Exception e) {
            throw new MKCryptoException("BiometricHelper", e);
        }
    }

    public static PublicKey getPublicKey2(String alias) throws MKCryptoException {
        try {
            return keyStore().getCertificate(alias).getPublicKey();
        } catch (Exception e) {
            throw new MKCryptoException("BiometricHelper", e);
        }
    }

    /**
     * After a failed fingerprint (reason: the sensor's error code) the fingerprint keys are deleted;
     * with turnOff the fingerprint is also turned off for payments, so the PIN is asked instead.
     */
    public static void clearStoredKeys(PreferenceStore prefs, int reason, boolean turnOff) throws MKCryptoException {
        TwoFactorHelper.logWithLevel(4, "BiometricHelper", "Clearing fingerprint keys, reason " + reason);
        try {
            KeyStore keyStore = keyStore();
            keyStore.deleteEntry("mk_biometric_key");
            keyStore.deleteEntry("mk_fingerPrint_key");
        } catch (java.security.KeyStoreException e) {
            throw new MKCryptoException("BiometricHelper", e);
        }
        if (turnOff)
            prefs.remove("branotia_use_fingerprint", "branotia_fingerprint_json");
    }
}
