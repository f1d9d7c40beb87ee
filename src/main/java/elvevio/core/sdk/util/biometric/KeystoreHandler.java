/*
 * Creates or loads one AES or RSA key in the Android Keystore and uses it to encrypt a string into
 * preferences and decrypt it back, reporting outcomes to a BiometricAuthListener. The constructor
 * decides which algorithm an instance serves and caches the key in keyForCrypto. encryptData and
 * decryptData either use a cipher passed in, such as one BiometricAuthHandler gets back from a
 * biometric prompt, or build their own from the cached key. Ciphertext and the AES IV are kept
 * through SecurePrefHandler, so decryption depends on an earlier encryptData with the same key.
 */
package elvevio.core.sdk.util.biometric;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.elvevio.basesdklib.security.util.SecurePrefHandler;
import com.elvevio.walletsdk.R;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

import static elvevio.core.sdk.util.biometric.BiometricConstants.BIOMETRIC_AUTH_FAILED;
import static elvevio.core.sdk.util.biometric.BiometricConstants.BIOMETRIC_AUTH_PUB_KEY_NOT_FOUND;
import static elvevio.core.sdk.util.biometric.BiometricConstants.BIOMETRIC_AUTH_SUCCESS;
import static elvevio.core.sdk.util.biometric.BiometricConstants.BIOMETRIC_ENROLLMENT_FAILED;
import static elvevio.core.sdk.util.biometric.BiometricConstants.BIOMETRIC_ENROLLMENT_SUCCESS;

public class KeystoreHandler {


    public final static String PREFERENCES_KEY_PSWRD = "ENCRYP_DATA";
    /**
     * This is string which will be stored which is encrypted from biometrics.
     */

    public static final String PREFERENCES_KEY_PASS = "ENCRYP_BIOMETRIC_KEY";

    public static final String PREFERENCES_KEY_PASS_REF = "ENCRYP_BIOMETRIC_KEY_REF";


    private static final String TAG = "KeystoreHandler";

    private static final String AES_ALGO = "AES/GCM/NoPadding";
    /**
     * OAEP with SHA-256; both RSA paths pair it with an explicit OAEPParameterSpec using MGF1 with
     * SHA-1, so encryption and decryption agree on the mask digest.
     */
    private static final String RSA_ALGO = "RSA/ECB/OAEPwithSHA-256andMGF1Padding";
    private static final String ANDROID_KEYSTORE = "AndroidKeyStore";
    private static final String ERROR_EXCEPTION = "Error: ";

    /**
     * Fixed aliases, so all instances share one RSA pair and one AES key in the keystore.
     */
    private String ALIAS_RSA = "elvevio_biometric_key_RSA";
    private String ALIAS_AES = "elvevio_biometric_key_AES";

    /**
     * Holds the last Base64 ciphertext written by the AES branch of encryptData or read by
     * decryptData.
     */
    private String encryptedData = null;


    private KeyStore keyStore;
    private KeyGenerator keyGenerator;
    /**
     * Key chosen by the constructor; null if construction failed or the algorithm was neither RSA
     * nor AES.
     */
    private Key keyForCrypto;
    private Context mContext;
    private KeyPairGenerator keyPairGenerator;
    private KeyPair keyPair;

    public KeystoreHandler(Context context, String keyAlgorithm, boolean enableAuth)  {
        // Any failure here is swallowed and leaves keyForCrypto null, which decryptData and the
        // AES branch of encryptData report as failures.
        try {
            mContext = context;
            keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            // The AndroidKeyStore must be loaded, with no input stream, before its aliases can be
            // queried.
            keyStore.load(null);
            // Only "RSA" and "AES" are recognised, ignoring case; any other algorithm leaves
            // keyForCrypto null.
            if (keyAlgorithm.equalsIgnoreCase((KeyProperties.KEY_ALGORITHM_RSA))) {
                if (!keyStore.containsAlias(ALIAS_RSA)) {
                    final PackageManager packageManager = context.getPackageManager();
                    boolean isStrongBoxBacked = packageManager.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE);
                    // StrongBox and an unlocked device are required only on API 28 and above when
                    // the device declares StrongBox; both branches otherwise build the same
                    // 2048-bit OAEP spec.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && isStrongBoxBacked) {
                        keyPairGenerator = KeyPairGenerator.getInstance(keyAlgorithm, ANDROID_KEYSTORE);
                        keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(
                                ALIAS_RSA,
                                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                .setUserAuthenticationRequired(enableAuth)
                                .setKeySize(2048)
                                .setIsStrongBoxBacked(isStrongBoxBacked)
                                .setUnlockedDeviceRequired(true)
                                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA1)
                                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                                .build());
                    } else {
                        keyPairGenerator = KeyPairGenerator.getInstance(keyAlgorithm, ANDROID_KEYSTORE);
                        keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(
                                ALIAS_RSA,
                                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                .setUserAuthenticationRequired(enableAuth)
                                .setKeySize(2048)
                                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA1)
                                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                                .build());
                    }

                    keyPair = keyPairGenerator.generateKeyPair();
                    // After fresh generation the cached key is the public half, whereas an
                    // existing alias caches the private key.
                    keyForCrypto = keyPair.getPublic();
                } else {
                    keyForCrypto = (Key) keyStore.getKey(ALIAS_RSA, null);
                }
            } else if (keyAlgorithm.equalsIgnoreCase(KeyProperties.KEY_ALGORITHM_AES)) {
                final PackageManager packageManager = context.getPackageManager();
                boolean isStrongBoxBacked = packageManager.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE);
                if (!keyStore.containsAlias(ALIAS_AES)) {
                    keyGenerator = KeyGenerator.getInstance(keyAlgorithm, ANDROID_KEYSTORE);
                    // On API 28 and above the AES key also asks for StrongBox, false when the
                    // feature is absent, and an unlocked device; both variants are 256-bit GCM
                    // with no padding, as AES_ALGO expects.
                    keyGenerator.init(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new KeyGenParameterSpec.Builder(ALIAS_AES, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            .setUserAuthenticationRequired(enableAuth)
                            .setKeySize(256)
                            .setIsStrongBoxBacked(isStrongBoxBacked)
                            .setUnlockedDeviceRequired(true)
                            .build() :
                            new KeyGenParameterSpec.Builder(ALIAS_AES, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                                    .setUserAuthenticationRequired(enableAuth)
                                    .setKeySize(256)
                                    .build());
                    keyForCrypto = keyGenerator.generateKey();

                } else {
                    keyForCrypto = (Key) keyStore.getKey(ALIAS_AES, null);
                }
            }

        } catch (Exception e) {
        }

    }
    /**
     * Removes only the AES entry and keeps the RSA pair; the next KeystoreHandler built for AES
     * generates a fresh key, so ciphertext made with the old key can no longer be decrypted.
     */
    public void deleteKey() {
        try {
            keyStore.deleteEntry(ALIAS_AES);
        } catch (KeyStoreException e) {
            e.toString();
        }
    }

    /**
     * An AES request returns the stored key only if its alias exists; otherwise it falls through
     * to the RSA check. An RSA request returns the certificate's public key for purpose "Encrypt"
     * and the private key for any other purpose. Matching uses contains and is case-sensitive, so
     * "aes" matches neither branch and gives null, as do missing entries or errors.
     */
    public Key getKey(String keyAlgorithm, String purpose) {
        try {
            if (keyAlgorithm.contains(KeyProperties.KEY_ALGORITHM_AES)) {
                if (keyStore.containsAlias(ALIAS_AES)) {
                    Key key = keyStore.getKey(ALIAS_AES, null);
                    return key;
                }
            }
            if (keyAlgorithm.contains(KeyProperties.KEY_ALGORITHM_RSA)) {
                if (purpose.equalsIgnoreCase("Encrypt")) {
                    PublicKey pubkey = keyStore.getCertificate(ALIAS_RSA).getPublicKey();
                    return (Key) pubkey;
                } else {
                    return keyStore.getKey(ALIAS_RSA, null);
                }
            }

        } catch (Exception ignore) {
        }
        return null;
    }

    public void encryptData(String dataToEncrypt, String keyAlgorithm, String alias, Cipher cipher, BiometricAuthHandler.BiometricAuthListener biometricAuthListener) {
        try {
            // Only this branch depends on keyForCrypto; any other algorithm string is treated as
            // RSA and uses the certificate's public key.
            if (keyAlgorithm.equalsIgnoreCase(KeyProperties.KEY_ALGORITHM_AES)) {
                if (keyForCrypto != null) {
                    // With no cipher supplied, one is made here and its random IV is stored; a
                    // supplied cipher is used as is, and its caller stores the IV.
                    if (cipher == null) {
                        cipher = Cipher.getInstance(AES_ALGO);
                        cipher.init(Cipher.ENCRYPT_MODE, keyForCrypto);
                            SecurePrefHandler.addToPref(BiometricConstants.USER_SECURE_KEY + '|' + BiometricConstants.USER_CRYPTO_IV, Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP));
                    }
                    // Plaintext is encoded as UTF-8, and the ciphertext is Base64-encoded with
                    // DEFAULT flags, which wrap long output with line breaks.
                    dataToEncrypt = Base64.encodeToString(cipher.doFinal(dataToEncrypt.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
                } else {
                    biometricAuthListener.biometricAuthResponse(mContext.getResources().getString(R.string.biometric_generic_error), BIOMETRIC_ENROLLMENT_FAILED);
                    return;
                }
                encryptedData = dataToEncrypt;
                SecurePrefHandler.addToPref("KEY_PUBLIC_KEY", encryptedData);
                // The same ciphertext is saved under two keys; with the handler's alias the second
                // one is "ENCRYP_BIOMETRIC_KEY|DEVICE_AUTH_FINGER_ANDROID". decryptData reads only
                // "KEY_PUBLIC_KEY".
                SecurePrefHandler.addToPref(PREFERENCES_KEY_PASS+'|'+alias, encryptedData);
                int resCode = BIOMETRIC_ENROLLMENT_SUCCESS;
                biometricAuthListener.biometricAuthResponse("BIOMETRIC_ENROLLMENT_SUCCESS", resCode);
            } else {
                try {
                    PublicKey pubkey = keyStore.getCertificate(ALIAS_RSA).getPublicKey();
                    OAEPParameterSpec spec = new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
                    if (cipher == null) {
                        cipher = Cipher.getInstance(RSA_ALGO);
                        cipher.init(Cipher.ENCRYPT_MODE, pubkey, spec);
                    }
                    // This local shadows the field, so the RSA path leaves encryptedData unchanged
                    // and writes only "KEY_PUBLIC_KEY".
                    String encryptedData = Base64.encodeToString(cipher.doFinal(dataToEncrypt.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
                    SecurePrefHandler.addToPref("KEY_PUBLIC_KEY", encryptedData);
                    int resCode = BIOMETRIC_ENROLLMENT_SUCCESS;
                    biometricAuthListener.biometricAuthResponse("BIOMETRIC_ENROLLMENT_SUCCESS", resCode);

                } catch (Exception e) {
                    int resCode = BIOMETRIC_ENROLLMENT_FAILED;
                    biometricAuthListener.biometricAuthResponse(mContext.getResources().getString(R.string.biometric_generic_error), resCode);
                }

            }
        } catch (Exception e) {
            // Failures from cipher creation, init or doFinal in the AES branch end here as
            // BIOMETRIC_ENROLLMENT_FAILED.
            if (biometricAuthListener != null) {
                biometricAuthListener.biometricAuthResponse(mContext.getResources().getString(R.string.biometric_generic_error), BIOMETRIC_ENROLLMENT_FAILED);
            }
        }
    }

    public void decryptData(String keyAlgorithm, String alias, Cipher cipher, BiometricAuthHandler.BiometricAuthListener biometricAuthListener) {
        // A non-empty stored plain key is returned directly as the success message, before any
        // ciphertext or cipher is used; "KEY_PUBLIC_KEY" is decrypted only when no such key is
        // stored.
        if (SecurePrefHandler.getFromPref("KEY_PUBLIC_PLAIN_KEY") != null && !SecurePrefHandler.getFromPref("KEY_PUBLIC_PLAIN_KEY").isEmpty()) {
            String decryptedString = SecurePrefHandler.getFromPref("KEY_PUBLIC_PLAIN_KEY");

            biometricAuthListener.biometricAuthResponse(decryptedString, BIOMETRIC_AUTH_SUCCESS);
            return;
        }
        encryptedData = SecurePrefHandler.getFromPref("KEY_PUBLIC_KEY");
        // Only null counts as missing here; a blank stored value goes on to decoding and
        // decryption.
        if (encryptedData == null) {
            int resCode = BIOMETRIC_AUTH_PUB_KEY_NOT_FOUND;
            biometricAuthListener.biometricAuthResponse(mContext.getResources().getString(R.string.biometric_generic_error), resCode);
            return;
        }
        try {
            // keyForCrypto is only checked for presence; the RSA branch loads its private key
            // itself, and the AES branch uses keyForCrypto only when no cipher is passed.
            if (keyForCrypto != null) {

                if (keyAlgorithm.equalsIgnoreCase(KeyProperties.KEY_ALGORITHM_RSA)) {
                    try {
                        PrivateKey pvt = (PrivateKey) keyStore.getKey(ALIAS_RSA, null);
                        if (cipher == null) {
                            cipher = Cipher.getInstance(RSA_ALGO);
                            cipher.init(Cipher.DECRYPT_MODE, pvt, new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));
                        }
                    } catch (Exception e) {
                        int resCode = BIOMETRIC_AUTH_FAILED;
                        biometricAuthListener.biometricAuthResponse(mContext.getResources().getString(R.string.biometric_generic_error), resCode);
                        return;
                    }
                } else {
                    // The IV comes from the same preference entry that enrolment writes, and the
                    // 128-bit tag matches the 16-byte length in BiometricAuthHandler.
                    if (cipher == null) {
                        cipher = Cipher.getInstance(AES_ALGO);
                        byte[] iv = Base64.decode(SecurePrefHandler.getFromPref(BiometricConstants.USER_SECURE_KEY+'|'+ BiometricConstants.USER_CRYPTO_IV), Base64.NO_WRAP);
                        cipher.init(Cipher.DECRYPT_MODE, keyForCrypto, new GCMParameterSpec(128, iv));
                    }
                }
                byte[] decodedBytes = Base64.decode(encryptedData, Base64.DEFAULT);
                byte[] decryptedBytes = "".getBytes();
                if (cipher != null) {
                    // For GCM, doFinal verifies the tag, so a wrong IV or key, or altered
                    // ciphertext, throws and is reported below as BIOMETRIC_AUTH_FAILED.
                    decryptedBytes = cipher.doFinal(decodedBytes);
                }

                int resCode = BIOMETRIC_AUTH_SUCCESS;
                // The bytes become text in the platform default charset, which is UTF-8 on
                // Android, matching the UTF-8 encoding in encryptData.
                biometricAuthListener.biometricAuthResponse(new String(decryptedBytes), resCode);

            } else {
                int resCode = BIOMETRIC_AUTH_FAILED;
                biometricAuthListener.biometricAuthResponse(mContext.getResources().getString(R.string.biometric_generic_error), resCode);

            }
        } catch (Exception e) {
            int resCode = BIOMETRIC_AUTH_FAILED;
            biometricAuthListener.biometricAuthResponse(mContext.getResources().getString(R.string.biometric_generic_error), resCode);

        }
    }



}
