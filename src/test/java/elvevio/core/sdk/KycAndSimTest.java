/*
 * Covers Aadhaar eKYC and SIM verification for the seeded user, who is logged in during setUp. The
 * eKYC test sends a number, resends the OTP to get a new trace id, and reads the OTP the server
 * recorded for that trace through OnboardingEndpoints. It checks that a wrong OTP and an early
 * confirmation are refused, then that the right OTP lets the confirmation create a card and raise
 * the KYC level to 2. The SIM test saves a payload, validates an SMS carrying it from the wrong
 * and then the right sender, and checks that simVerification then issues a new token.
 */
package elvevio.core.sdk;

import static elvevio.core.sdk.Backend.resource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.elvevio.basesdklib.network.http.TokenData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.OnboardingEndpoints;
import elvevio.core.sdk.appstart.pojo.SaveEncryptedPayloadResponse;
import elvevio.core.sdk.appstart.pojo.SimVerificationResponse;
import elvevio.core.sdk.appstart.pojo.ValidatePayloadRequest;
import elvevio.core.sdk.appstart.pojo.aadharkyc.UserConfirmationReq;
import elvevio.core.sdk.appstart.pojo.aadharkyc.VerifyAadharNumberReq;
import elvevio.core.sdk.appstart.pojo.aadharkyc.VerifyAadharNumberRes;
import elvevio.core.sdk.appstart.pojo.aadharkyc.VerifyAadharOTPReq;
import elvevio.core.sdk.appstart.pojo.aadharkyc.VerifyAadharResendOTPReq;
import elvevio.core.sdk.appstart.viewmodel.AppStartViewModel;

/** Aadhaar eKYC (number, OTP, resend, confirmation) and SIM verification by an SMS payload. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class KycAndSimTest {
    private AppStartViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        viewModel = Backend.start();
        Backend.login(viewModel).updateToken();
    }

    @Test
    public void aadhaarOtpConfirmsTheUsersKyc() throws Exception {
        // A four-digit number is refused with "053"; only the twelve-digit one below yields a
        // trace id.
        assertEquals("053", resource(viewModel.verifyAadharNumber(new VerifyAadharNumberReq("1234", "Asha"), Backend.ACCOUNT)).getResCode());
        VerifyAadharNumberRes sent = resource(viewModel.verifyAadharNumber(new VerifyAadharNumberReq("123412341234", "Asha"), Backend.ACCOUNT));
        // The resend issues a new trace id, and every later call uses that one.
        String traceId = resource(viewModel.verifyAadharResendOTP(new VerifyAadharResendOTPReq(sent.getTraceId()), Backend.ACCOUNT)).getTraceId();
        assertNotEquals(sent.getTraceId(), traceId);
        int otp = Integer.parseInt(OnboardingEndpoints.sentOtp(traceId));

        // (otp + 1) % 1000000 always differs from otp and stays six digits or fewer, e.g. 999999
        // becomes 0; the server answers "100".
        assertEquals("100", resource(viewModel.verifyAadharOTP(new VerifyAadharOTPReq(traceId, (otp + 1) % 1000000), Backend.ACCOUNT)).getResCode());
        UserConfirmationReq confirmation = new UserConfirmationReq("Asha Rao", "F", "1990-04-12", "asha@example.com",
                "XXXXXXXX1234", "123412341234", null, traceId);
        // Confirmation before a successful OTP check is refused with "058".
        assertEquals("058", resource(viewModel.aadharUserConfirmation(confirmation, Backend.ACCOUNT)).getResCode());
        assertEquals("200", resource(viewModel.verifyAadharOTP(new VerifyAadharOTPReq(traceId, otp), Backend.ACCOUNT)).getResCode());
        assertTrue(resource(viewModel.aadharUserConfirmation(confirmation, Backend.ACCOUNT)).isCardCreated());
        assertEquals(2, resource(viewModel.fetchCustomerDetails("", "", "", Backend.ACCOUNT, true)).getKycLevel());
    }

    @Test
    public void simIsVerifiedByTheSmsThatCarriesTheSavedPayload() throws Exception {
        // Before any payload is validated, SIM verification answers "058".
        assertEquals("058", resource(viewModel.simVerification("LOGIN")).getResCode());
        SaveEncryptedPayloadResponse saved = resource(viewModel.saveEncryptedPayload("payload-123"));
        assertEquals("PENDING", resource(viewModel.checkStatus(saved.getKeyForPayload())).getStatusResponseString());

        ValidatePayloadRequest sms = new ValidatePayloadRequest();
        sms.setKeyword(saved.getEnvKeyword());
        sms.setSenderNumber("9000000000");
        sms.setSmsbody("payload-123");
        // An SMS from a number other than the user's mobile is refused with "150"; the same SMS
        // from Backend.MOBILE is accepted.
        assertEquals("150", resource(viewModel.validatePayLoad(sms)).getResCode());
        sms.setSenderNumber(Backend.MOBILE);
        assertEquals("200", resource(viewModel.validatePayLoad(sms)).getResCode());
        assertEquals("VERIFIED", resource(viewModel.checkStatus(saved.getKeyForPayload())).getStatusResponseString());

        // The token is read before the call so the assert below shows that updateToken replaced
        // it.
        String before = TokenData.getToken().getToken();
        SimVerificationResponse verified = resource(viewModel.simVerification("LOGIN"));
        verified.updateToken();
        assertNotEquals(before, TokenData.getToken().getToken());
    }
}
