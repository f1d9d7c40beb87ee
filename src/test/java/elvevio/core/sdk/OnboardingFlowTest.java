/*
 * Runs onboarding and login against the local back end, starting from start() without a login. The
 * status helper calls the user-status endpoint directly through OnboardingApi with country code
 * "91". The first test registers a fresh mobile: OTP, a refused and then an accepted check that
 * brings a new token and account, a saved PIN, and logins with a wrong and the right PIN, followed
 * by device validation. The others check the OTP lockout after wrong tries, the refusal of an
 * unknown account, and that calls fail after logout.
 */
package elvevio.core.sdk;

import static elvevio.core.sdk.Backend.await;
import static elvevio.core.sdk.Backend.resource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elvevio.basesdklib.api.repo.BaseRepo;
import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.TokenData;
import com.elvevio.basesdklib.security.util.SecurePrefHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.api.OnboardingApi;
import elvevio.core.sdk.appstart.pojo.GetOTPRes;
import elvevio.core.sdk.appstart.pojo.LoginResponse;
import elvevio.core.sdk.appstart.pojo.RegistrationStatusResponse;
import elvevio.core.sdk.appstart.pojo.UserStatusRequest;
import elvevio.core.sdk.appstart.pojo.ValidateOTPResult;
import elvevio.core.sdk.appstart.viewmodel.AppStartViewModel;

/** Token, user status, OTP, credentials, login, device validation and logout against the back end. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OnboardingFlowTest {
    private AppStartViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        viewModel = Backend.start();
    }

    private RegistrationStatusResponse status(String mobile) throws Exception {
        return resource(ApiClient.getRetrofit(OnboardingApi.class, null).getUserStatus(new UserStatusRequest(mobile, "91")));
    }

    @Test
    public void newMobileIsOnboardedByOtpThenLogsInWithItsPin() throws Exception {
        // For a non-negative nanoTime the suffix runs from 1000 to 9999, e.g. 123456789 % 9000 =
        // 3789 gives "9000004789"; a new number keeps status checks from seeing a user left by an
        // earlier run.
        String mobile = "900000" + (System.nanoTime() % 9000 + 1000);
        assertFalse(status(mobile).isRegistered());
        assertEquals("", status(mobile).getAccountNumber());

        GetOTPRes otp = resource(viewModel.getOtp("", mobile, "REGISTRATION"));
        // Picks a value that can't equal the real OTP, whatever the server generated.
        String wrong = otp.getOtpValue().equals("000000") ? "111111" : "000000";
        ValidateOTPResult refused = resource(viewModel.validateOtp("", otp.getOtpRef(), wrong, mobile, 1, "REGISTRATION", "device-9"));
        assertEquals("100", refused.getResCode());

        String before = TokenData.getToken().getToken();
        ValidateOTPResult validated = resource(viewModel.validateOtp("", otp.getOtpRef(), otp.getOtpValue(), mobile, 1, "REGISTRATION", "device-9"));
        assertEquals("200", validated.getResCode());
        validated.updateToken();
        // A validated registration OTP carries a new token, and updateToken stores it in
        // TokenData.
        assertNotEquals(before, TokenData.getToken().getToken());
        String account = validated.getAccountNumber();

        // Saves PIN "4321" in mode 1; after this the status lookup reports the mobile registered
        // under the same account.
        assertEquals("200", resource(viewModel.saveCredentialInfo("", account, "4321", 1, "", true)).getResCode());
        RegistrationStatusResponse registered = status(mobile);
        assertTrue(registered.isRegistered());
        assertEquals(account, registered.getAccountNumber());

        SecurePrefHandler.addToPref("KEY_USER_ACCOUNT_NUMBER", account);
        // A wrong PIN answers "050"; the right one answers "200" and also sets the view model's
        // login-success LiveData to true.
        assertEquals("050", resource(viewModel.login("", "9999", "device-9", 1, Integer.parseInt(account))).getResCode());
        LoginResponse login = resource(viewModel.login("", "4321", "device-9", 1, Integer.parseInt(account)));
        assertEquals("200", login.getResCode());
        assertEquals(Boolean.TRUE, viewModel.getLoginSuccessLiveData().getValue());
        // The device used for the OTP and login gets mode 1; an unknown device gets mode 0.
        assertEquals(1, resource(viewModel.deviceValidation("", account, "device-9", "1.0")).getAuthenticationMode());
        assertEquals(0, resource(viewModel.deviceValidation("", account, "other-device", "1.0")).getAuthenticationMode());
    }

    @Test
    public void otpIsRefusedAfterThreeWrongTries() throws Exception {
        GetOTPRes otp = resource(viewModel.getOtp("", Backend.MOBILE, "LOGIN"));
        String wrong = otp.getOtpValue().equals("000000") ? "111111" : "000000";
        // The first two wrong tries answer "100", the third "061", and after that even the correct
        // OTP is refused with "053".
        for (int i = 0; i < 2; i++) {
            assertEquals("100", resource(viewModel.validateOtp("", otp.getOtpRef(), wrong, Backend.MOBILE, 1, "LOGIN", "d")).getResCode());
        }
        assertEquals("061", resource(viewModel.validateOtp("", otp.getOtpRef(), wrong, Backend.MOBILE, 1, "LOGIN", "d")).getResCode());
        assertEquals("053", resource(viewModel.validateOtp("", otp.getOtpRef(), otp.getOtpValue(), Backend.MOBILE, 1, "LOGIN", "d")).getResCode());
    }

    @Test
    public void unknownAccountIsRefusedAndLogoutEndsTheLogin() throws Exception {
        // 999 is not a seeded account, so the login is refused with "062".
        assertEquals("062", resource(viewModel.login("", "1234", "device-1", 1, 999)).getResCode());

        LoginResponse login = Backend.login(viewModel);
        login.updateToken();
        assertNotNull(resource(viewModel.fetchCustomerDetails("", "", "", Backend.ACCOUNT, true)).getData());
        assertEquals("200", resource(viewModel.logout("", "device-1")).getResCode());
        // After logout the request fails, and the failure is posted to BaseRepo's shared error
        // LiveData rather than returned, so that LiveData is what the test waits on.
        viewModel.fetchCustomerDetails("", "", "", Backend.ACCOUNT, true).observeForever(response -> { });
        assertNotNull(await(BaseRepo.getInstance().getError()));
    }
}
