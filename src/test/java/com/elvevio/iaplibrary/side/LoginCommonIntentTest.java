/*
 * Runs LoginCommonIntent as a host would for a fixed mobile number, against the replacement back
 * end. login builds the screen and waits until it has resolved the number to account "100001"
 * through the back end. It then checks the masked number shown, types the PIN, taps login, and
 * returns the shadow of the finished activity. The two tests differ only in the PIN and expect
 * either RESULT_OK with LOGIN_SUCCESS or RESULT_CANCELED with LOGIN_FAILURE.
 */
package com.elvevio.iaplibrary.side;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.elvevio.iaplibrary.login.LoginCommonIntent;
import com.elvevio.walletsdk.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.ReplacementServer;

/** The host starts the login screen for its user's number; the PIN is checked by the back end. */
@RunWith(RobolectricTestRunner.class)
public class LoginCommonIntentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start(ReplacementServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        ReplacementServer.stop();
    }

    @Before
    public void signIn() throws Exception {
        SideTestHost.signIn();
        shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Logs in the seeded user (stubs/backend/onboarding-users.json) with the given PIN; the result the host gets. */
    private ShadowActivity login(String pin) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginCommonIntent.class)
                .putExtra("destinationActivity", "login_check").putExtra("mobilNumPassed", "9876543210");
        LoginCommonIntent login = Robolectric.buildActivity(LoginCommonIntent.class, intent).setup().get();
        // The token, then the number's registration status, come from the back end.
        SideTestHost.waitFor(() -> "100001".equals(login.accountNumber));
        // Only the first two and last two digits stay visible: 9876543210 becomes 98******10.
        assertEquals("Logging in as 98******10", ((android.widget.TextView) login.findViewById(R.id.login_number)).getText().toString());
        ((EditText) login.findViewById(R.id.pwdText)).setText(pin);
        login.findViewById(R.id.login_btn).performClick();
        // The screen finishes only after the back end has answered the PIN check.
        SideTestHost.waitFor(login::isFinishing);
        return shadowOf(login);
    }

    @Test
    public void rightPinLogsIn() throws Exception {
        // "1234" is the PIN of the seeded user; any other value, such as "9999" below, is refused.
        ShadowActivity result = login("1234");
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals("LOGIN_SUCCESS", result.getResultIntent().getStringExtra("status"));
    }

    @Test
    public void wrongPinIsRefused() throws Exception {
        ShadowActivity result = login("9999");
        assertEquals(Activity.RESULT_CANCELED, result.getResultCode());
        assertEquals("LOGIN_FAILURE", result.getResultIntent().getStringExtra("status"));
    }
}
