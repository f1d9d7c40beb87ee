/*
 * Builds PaymentSuccessActivity and PaymentFailureActivity in turn with the same amount extra and
 * runs the same checks on each. Each screen must show the amount as passed, a date line that
 * starts with today's date, and "Payment Status" as its custom action bar title. A back press must
 * leave the screen running.
 */
package com.elvevio.iaplibrary.side;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elvevio.iaplibrary.PaymentFailureActivity;
import com.elvevio.iaplibrary.PaymentSuccessActivity;
import com.elvevio.walletsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The host shows the outcome of a payment with the amount it passes; back does not leave the screen. */
@RunWith(RobolectricTestRunner.class)
public class PaymentResultScreensTest {

    @Test
    public void successAndFailureShowTheAmountAndDate() {
        // A raw Class array lets one loop body apply the identical checks to both screens.
        for (Class<? extends AppCompatActivity> screen : new Class[]{PaymentSuccessActivity.class, PaymentFailureActivity.class}) {
            AppCompatActivity activity = Robolectric.buildActivity(screen,
                    new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("amount", "₹ 123.45")).setup().get();
            assertEquals("₹ 123.45", ((TextView) activity.findViewById(R.id.tv_amount)).getText().toString());
            String date = ((TextView) activity.findViewById(R.id.tv_date)).getText().toString();
            // Only the prefix is compared, because the line may carry more after the date. The
            // shown text is passed as the message, so a failure reports what the screen displayed.
            assertTrue(date, date.startsWith(new SimpleDateFormat("dd MMMM yyyy").format(new Date())));
            assertEquals("Payment Status", ((TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.action_bar_txt)).getText().toString());
            activity.onBackPressed();
            // isFinishing stays false only if the screen consumed the back press instead of
            // closing.
            assertFalse(activity.isFinishing());
        }
    }
}
