/*
 * Wraps BiometricPrompt around an AES/GCM cipher from KeystoreHandler, so that a public key string
 * is encrypted at enrolment and read back at verification after a successful strong-biometric
 * prompt. enrollBiometrics and verifyBiometrics each build a KeystoreHandler and a prompt
 * callback. Each then initialises a cipher into the shared cryptoObject field and calls
 * promptForBiometrics, which hands that field to the prompt. The authenticated cipher comes back
 * in the success callback and is passed to encryptData or decryptData. Outcomes reach
 * BiometricAuthListener as a message plus a code from BiometricConstants, and verification needs
 * the GCM IV that enrolment stores.
 */
package elvevio.core.sdk.util.biometric;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.elvevio.basesdklib.security.util.SecurePrefHandler;
import com.elvevio.walletsdk.R;

import java.security.spec.AlgorithmParameterSpec;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import lombok.SneakyThrows;

import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;
import static androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
import static androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
import static androidx.biometric.BiometricManager.BIOMETRIC_STATUS_UNKNOWN;
import static androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS;
import static elvevio.core.sdk.util.biometric.BiometricConstants.BIOMETRIC_AUTH_FAILED;
import static elvevio.core.sdk.util.biometric.BiometricConstants.BIOMETRIC_ERROR_NO_BIOMETRICS;
import static elvevio.core.sdk.util.biometric.BiometricConstants.DEVICE_AUTH_FINGER_ANDROID;
import static elvevio.core.sdk.util.biometric.BiometricConstants.ERROR_LOCKOUT;
import static elvevio.core.sdk.util.biometric.BiometricConstants.ERROR_LOCKOUT_PERMANENT;
import static elvevio.core.sdk.util.biometric.BiometricConstants.ERROR_NEGATIVE_BUTTON;
import static elvevio.core.sdk.util.biometric.BiometricConstants.ERROR_USER_CANCELED;
import static elvevio.core.sdk.util.biometric.BiometricConstants.KEY_INVALIDATED;
import static elvevio.core.sdk.util.biometric.BiometricConstants.PREFERENCES_KEY_PASS_REF;
import static elvevio.core.sdk.util.biometric.BiometricConstants.USER_CRYPTO_IV;
import static elvevio.core.sdk.util.biometric.BiometricConstants.USER_SECURE_KEY;

public class BiometricAuthHandler {
    private static final String TAG = "BiometricAuthHandler";
    /**
     * GCM authentication tag length in bytes; getParams multiplies it by Byte.SIZE, so the spec
     * gets 16 * 8 = 128 bits, the same tag length KeystoreHandler.decryptData uses when it builds
     * its own cipher.
     */
    private static final int TAG_LENGTH_BYTES = 16;
    private Context context;
    private BiometricManager biometricManager;
    /**
     * Set by the two-argument constructor or replaced by verifyBiometrics; it may be null after
     * the one-argument constructor, and the availability, invalidation and enrolment-error paths
     * check for that before reporting.
     */
    private BiometricAuthListener callback;
    /**
     * Written by enrollBiometrics or verifyBiometrics just before promptForBiometrics reads it, so
     * the prompt gets the cipher that the same call initialised.
     */
    private BiometricPrompt.CryptoObject cryptoObject;

    public BiometricAuthHandler(Context context) {
        this.context = context;
        biometricManager = BiometricManager.from(context);
    }

    public BiometricAuthHandler(Context context, BiometricAuthListener callback) {
        this.context = context;
        this.callback = callback;
        biometricManager = BiometricManager.from(context);
    }

    /**
     * Receives results as a message plus a code; on verify success the message is the decrypted
     * key, otherwise a resource text, a fixed string or the prompt's own error text.
     */
    public interface BiometricAuthListener {
        void biometricAuthResponse(String response, int rescode);
    }

    /*
     *Creating Authentication parameters using IV length and tag length used
     */
    private static AlgorithmParameterSpec getParams(byte[] iv) {
        // Builds the spec over the whole IV array read back from preferences.
        return getParams(iv, 0, iv.length);
    }

    private static AlgorithmParameterSpec getParams(byte[] iv, int offset, int length) {
        return new GCMParameterSpec(TAG_LENGTH_BYTES * Byte.SIZE, iv, offset, length);
    }


    /*
     *Prompting for Biometrics
     */
    private void promptForBiometrics(Context context, BiometricPrompt biometricPrompt) {

        // Title, subtitle and cancel text come from string resources; because a negative button is
        // set, tapping it ends the prompt through onAuthenticationError with
        // ERROR_NEGATIVE_BUTTON.
        final BiometricPrompt.PromptInfo promptInfo =
                new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(context.getResources().getString(R.string.biometric_title))
                        .setSubtitle(context.getResources().getString(R.string.biometric_sub_title))

                        .setNegativeButtonText(context.getResources().getString(R.string.biometric_negative_button_text))
                        .build();

        // Passing the CryptoObject ties the prompt to the cipher, which comes back in the success
        // callback through result.getCryptoObject().
        biometricPrompt.authenticate(promptInfo, cryptoObject);
    }

    /*
     * Check if Biometrics are Available on Device
     */

    public boolean canUseBiometrics() {

        // Only BIOMETRIC_SUCCESS yields true; unknown status and missing hardware return false
        // silently, none enrolled returns false after notifying a non-null callback with
        // BIOMETRIC_ERROR_NO_BIOMETRICS, and any other status also falls through to false.
        switch (biometricManager.canAuthenticate(BIOMETRIC_STRONG)) {
            case BIOMETRIC_SUCCESS:
                return true;
            case BIOMETRIC_STATUS_UNKNOWN:
                break;
            case BIOMETRIC_ERROR_NO_HARDWARE:
                break;
            case BIOMETRIC_ERROR_NONE_ENROLLED:
                String message = context.getResources().getString(R.string.biometric_no_credentials);
                if (callback != null) {
                    callback.biometricAuthResponse(context.getResources().getString(R.string.biometric_no_credentials), BIOMETRIC_ERROR_NO_BIOMETRICS);
                }
                break;
        }

        return false;
    }

    public boolean canUseBiometricsForEnrolment() {
        // Reports nothing to the callback and, unlike canUseBiometrics, returns true both on
        // success and when no biometric is enrolled; unknown, no hardware and any other status
        // give false.
        switch (biometricManager.canAuthenticate(BIOMETRIC_STRONG)) {
            case BIOMETRIC_SUCCESS:
                return true;
            case BIOMETRIC_STATUS_UNKNOWN:
                break;
            case BIOMETRIC_ERROR_NO_HARDWARE:
                return false;
            case BIOMETRIC_ERROR_NONE_ENROLLED:
                String message = context.getResources().getString(R.string.biometric_no_credentials);
                return true;
        }
        return false;
    }

    private void invalidateBiometricEnrolment() {
        //Reports the invalidated key and clears the stored key reference, encrypted key and IV.
        final String message = context.getResources().getString(R.string.biometric_no_credentials);
        // The listener is told KEY_INVALIDATED before the entries are blanked, so it runs while
        // the old values are still stored.
        if (callback != null) {
            callback.biometricAuthResponse(message, KEY_INVALIDATED);
        }
        // Entries are overwritten with empty strings; a char concatenates as text, so the IV
        // entry's key is "UserSecuredKey|User_Crypto_iv".
        SecurePrefHandler.addToPref("KEY_PUBLIC_KEYREF", "");
        SecurePrefHandler.addToPref(PREFERENCES_KEY_PASS_REF + '|' + DEVICE_AUTH_FINGER_ANDROID, "");
        SecurePrefHandler.addToPref(USER_SECURE_KEY + '|' + USER_CRYPTO_IV, "");
    }

    /*
     * Enrolling User for Biometric Auth
     * @params ElvevioRSAKeyInfo instance
     * The given public key (or the previously stored one when no key info is passed) is encrypted
     * with the biometric bound AES key and stored for subsequent decrypt calls from verifyBiometrics.
     */
    public void enrollBiometrics(ElvevioRSAKeyInfo elvevioRSAKeyInfo) {

        // With enableAuth false the constructor creates the AES key without the keystore's
        // user-authentication flag if the alias is absent, or loads the existing key.
        final KeystoreHandler keystoreHandler = new KeystoreHandler(context, "AES", false);
        Executor executor = ContextCompat.getMainExecutor(context);
        // The context must be a FragmentActivity or this cast throws ClassCastException; callbacks
        // run on the main thread through the main executor.
        BiometricPrompt biometricPrompt = new BiometricPrompt((FragmentActivity) context, executor,
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                        String.valueOf(errString);
                        if (callback == null) {
                            return;
                        }
                        // Lockout and negative-button errors are forwarded with the system text,
                        // code 11 is reported with the app's own message, user cancel is dropped,
                        // and any other code is ignored.
                        switch (errorCode) {
                            case ERROR_LOCKOUT:
                            case ERROR_LOCKOUT_PERMANENT:
                                callback.biometricAuthResponse(String.valueOf(errString), errorCode);
                                break;
                            case ERROR_USER_CANCELED:
                                break;
                            case BIOMETRIC_ERROR_NO_BIOMETRICS:
                                callback.biometricAuthResponse(context.getResources().getString(R.string.biometric_no_credentials), BIOMETRIC_ERROR_NO_BIOMETRICS);
                                break;
                            case ERROR_NEGATIVE_BUTTON:
                                callback.biometricAuthResponse(String.valueOf(errString), errorCode);
                                break;

                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {

                        // A rejected attempt is not reported during enrolment; the prompt stays
                        // open for another try.
                        super.onAuthenticationFailed();
                    }

                    @Override
                    public void onAuthenticationSucceeded(
                            @NonNull BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        Cipher cipher = result.getCryptoObject().getCipher();
                        String pubkey = "";
                        // New key info replaces the stored plain key and key reference; with null,
                        // the plain key saved by an earlier enrolment is encrypted again.
                        if (elvevioRSAKeyInfo != null) {
                            pubkey = elvevioRSAKeyInfo.getRsaPubKey();
                            SecurePrefHandler.addToPref("KEY_PUBLIC_PLAIN_KEY", elvevioRSAKeyInfo.getRsaPubKey());
                            SecurePrefHandler.addToPref("KEY_PUBLIC_KEYREF", elvevioRSAKeyInfo.getRsaPubKeyReference());
                        } else {
                            pubkey = SecurePrefHandler.getFromPref("KEY_PUBLIC_PLAIN_KEY");
                        }
                        // The cipher is non-null here, so encryptData neither creates a cipher nor
                        // stores the IV; the next line stores the IV this cipher generated at
                        // init.
                        keystoreHandler.encryptData(pubkey, "AES", DEVICE_AUTH_FINGER_ANDROID, cipher, callback);
                        SecurePrefHandler.addToPref(USER_SECURE_KEY + '|' + USER_CRYPTO_IV, Base64.encodeToString(cipher.getIV(), Base64.DEFAULT));
                    }
                });

        final Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // ENCRYPT_MODE without parameters lets GCM generate a random IV; any failure to create
            // or initialise the cipher lands in the catch below.
            cipher.init(Cipher.ENCRYPT_MODE, keystoreHandler.getKey("AES", "Encrypt"));
            cryptoObject = new BiometricPrompt.CryptoObject(cipher);
        } catch (Exception e) {
            e.toString();
            // The key is treated as unusable: it is deleted, the listener gets KEY_INVALIDATED,
            // the stored enrolment entries are blanked, and no prompt is shown.
            keystoreHandler.deleteKey();
            invalidateBiometricEnrolment();
            return;
        }

        promptForBiometrics(context, biometricPrompt);

    }

    /*
     * Verify User Biometric data using the AES Key in KeyStore
     */
    @SneakyThrows
    public void verifyBiometrics(final BiometricAuthListener callback) {
        // Replaces the field, so invalidateBiometricEnrolment also reports to this listener; the
        // anonymous callback below uses the parameter directly.
        this.callback = callback;
        final Cipher cipher;
        Executor executor = ContextCompat.getMainExecutor(context);
        final KeystoreHandler keystoreHandler = new KeystoreHandler(context, "AES", false);
        BiometricPrompt biometricPrompt = new BiometricPrompt((FragmentActivity) context, executor,
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                        String.valueOf(errorCode);
                        String.valueOf(errString);
                        // Lockout, user cancel, permanent lockout and negative button are
                        // forwarded with the system text; any other code is ignored.
                        switch (errorCode) {
                            case ERROR_LOCKOUT:
                            case ERROR_USER_CANCELED:
                            case ERROR_LOCKOUT_PERMANENT:
                            case ERROR_NEGATIVE_BUTTON:
                                callback.biometricAuthResponse(String.valueOf(errString), errorCode);
                                break;
                            default:
                                break;

                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        // Each rejected attempt is reported while the prompt stays open, so the
                        // listener can get this code several times before a final success or
                        // error.
                        callback.biometricAuthResponse("Authentication Failed", BIOMETRIC_AUTH_FAILED);
                    }

                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        Cipher cipher1 = result.getCryptoObject().getCipher();
                        // decryptData sends the result to the listener; it uses this cipher only
                        // when no plain key is stored.
                        keystoreHandler.decryptData("AES", DEVICE_AUTH_FINGER_ANDROID, cipher1, callback);
                    }
                });
        try {
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Reads the IV stored at enrolment under "UserSecuredKey|User_Crypto_iv"; GCM
            // decryption needs the same IV that encryption used.
            byte[] iv = Base64.decode(SecurePrefHandler.getFromPref(USER_SECURE_KEY + '|' + USER_CRYPTO_IV), Base64.NO_WRAP);
            cipher.init(Cipher.DECRYPT_MODE, keystoreHandler.getKey("AES", "Decrypt"), getParams(iv));
            cryptoObject = new BiometricPrompt.CryptoObject(cipher);
        } catch (Exception e) {
            e.toString();
            keystoreHandler.deleteKey();
            invalidateBiometricEnrolment();
            // BiometricGeneralException extends Throwable and is therefore checked; @SneakyThrows
            // lets it leave this method without a throws clause, after the same cleanup as
            // enrolment.
            throw new BiometricGeneralException();
        }

        promptForBiometrics(context, biometricPrompt);
    }


}
