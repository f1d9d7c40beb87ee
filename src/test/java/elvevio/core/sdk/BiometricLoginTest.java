/*
 * Tests biometric enrolment and login against the local back end. setUp logs the seeded user in,
 * builds a FragmentActivity to host the prompt, and tells Robolectric's BiometricManager that the
 * device can authenticate. The listener appends each response and code in call order, so index 0
 * is the first callback and index 1 the second. touchSensor completes a prompt the handler has
 * started by reaching into androidx.biometric's view model.
 */
package elvevio.core.sdk;

import static elvevio.core.sdk.Backend.resource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.biometrics.BiometricManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.elvevio.basesdklib.security.util.SecurePrefHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import elvevio.core.sdk.appstart.viewmodel.AppStartViewModel;
import elvevio.core.sdk.util.biometric.BiometricAuthHandler;
import elvevio.core.sdk.util.biometric.BiometricConstants;
import elvevio.core.sdk.util.biometric.BiometricGeneralException;
import elvevio.core.sdk.util.biometric.ElvevioRSAKeyInfo;
import elvevio.core.sdk.util.biometric.GetPublicKeyRequest;
import elvevio.core.sdk.util.biometric.PublicKeyResponse;

/** Enrols a biometric key for the server's public key, verifies it, and logs in with the biometric credential. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BiometricLoginTest {
    private AppStartViewModel viewModel;
    private FragmentActivity activity;
    private final List<Integer> codes = new ArrayList<>();
    private final List<String> answers = new ArrayList<>();
    /**
     * Responses and codes are appended in step, so answers.get(i) belongs to codes.get(i).
     */
    private final BiometricAuthHandler.BiometricAuthListener listener = (response, code) -> {
        answers.add(response);
        codes.add(code);
    };

    @Before
    public void setUp() throws Exception {
        viewModel = Backend.start();
        Backend.login(viewModel).updateToken();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)))
                .setCanAuthenticate(true);
    }

    /** The user touches the sensor: the prompt's callback gets the crypto object it was started with. */
    private void touchSensor() throws Exception {
        // Idling first lets the prompt's posted setup run, so its view model and callback exist
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        @SuppressWarnings("unchecked")
        Class<ViewModel> type = (Class<ViewModel>) Class.forName("androidx.biometric.BiometricViewModel");
        ViewModel prompt = new ViewModelProvider(activity).get(type);
        Method crypto = type.getDeclaredMethod("getCryptoObject");
        Method callback = type.getDeclaredMethod("getClientCallback");
        crypto.setAccessible(true);
        callback.setAccessible(true);
        // AuthenticationResult's constructor is not public either; it is given the prompt's own
        // crypto object and type 2, the library's result type for a biometric.
        Constructor<androidx.biometric.BiometricPrompt.AuthenticationResult> result =
                androidx.biometric.BiometricPrompt.AuthenticationResult.class.getDeclaredConstructor(
                        androidx.biometric.BiometricPrompt.CryptoObject.class, int.class);
        result.setAccessible(true);
        ((androidx.biometric.BiometricPrompt.AuthenticationCallback) callback.invoke(prompt))
                .onAuthenticationSucceeded(result.newInstance(crypto.invoke(prompt), 2));
    }

    @Test
    public void enrolledKeyIsVerifiedAndLogsInWithTheBiometricCredential() throws Exception {
        GetPublicKeyRequest keyRequest = new GetPublicKeyRequest();
        keyRequest.setDeviceId("device-1");
        keyRequest.setAuthFactorType("FINGERPRINT");
        // Fetches the server's key for a FINGERPRINT factor on this device; parse splits the
        // returned data into the RSA public key and its reference.
        PublicKeyResponse key = resource(viewModel.getPublicKey(keyRequest, Integer.parseInt(Backend.ACCOUNT)));
        ElvevioRSAKeyInfo keyInfo = ElvevioRSAKeyInfo.parse(key.getData());

        BiometricAuthHandler handler = new BiometricAuthHandler(activity, listener);
        assertTrue(handler.canUseBiometrics());
        handler.enrollBiometrics(keyInfo);
        touchSensor();
        // The first callback is the enrolment result, delivered once the sensor touch completes
        // the prompt.
        assertEquals(Integer.valueOf(BiometricConstants.BIOMETRIC_ENROLLMENT_SUCCESS), codes.get(0));
        // A successful enrolment stores the key reference under KEY_PUBLIC_KEYREF in secure prefs,
        // which verification then depends on.
        assertEquals(keyInfo.getRsaPubKeyReference(), SecurePrefHandler.getFromPref("KEY_PUBLIC_KEYREF"));

        handler.verifyBiometrics(listener);
        touchSensor();
        assertEquals(Integer.valueOf(BiometricConstants.BIOMETRIC_AUTH_SUCCESS), codes.get(1));
        // A successful verification answers with the RSA public key string that was enrolled.
        assertEquals(keyInfo.getRsaPubKey(), answers.get(1));

        // Mode 2 saves "bio-secret" together with the key reference as a biometric credential; the
        // login below then succeeds with that secret in the same mode.
        assertEquals("200", resource(viewModel.saveCredentialInfo("", Backend.ACCOUNT, "bio-secret", 2,
                keyInfo.getRsaPubKeyReference(), true)).getResCode());
        assertEquals("200", resource(viewModel.login("", "bio-secret", "device-1", 2, Integer.parseInt(Backend.ACCOUNT))).getResCode());
    }

    @Test
    public void verifyingWithoutAnEnrolledKeyInvalidatesTheEnrolment() {
        // The key is the two constants joined by '|', stored with an empty value so no usable
        // secure key or IV is on record.
        SecurePrefHandler.addToPref(BiometricConstants.USER_SECURE_KEY + '|' + BiometricConstants.USER_CRYPTO_IV, "");
        try {
            new BiometricAuthHandler(activity).verifyBiometrics(listener);
            fail("expected BiometricGeneralException");
        } catch (Throwable expected) {
            assertTrue(expected instanceof BiometricGeneralException);
        }
        // Before throwing, the handler reports KEY_INVALIDATED to the listener and clears the
        // stored key reference to "".
        assertEquals(Integer.valueOf(BiometricConstants.KEY_INVALIDATED), codes.get(0));
        assertEquals("", SecurePrefHandler.getFromPref("KEY_PUBLIC_KEYREF"));
    }
}
