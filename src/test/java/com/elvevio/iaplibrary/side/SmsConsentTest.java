/*
 * Builds InAppWebDataActivity and then sends the SMS Retriever's SMS_RETRIEVED broadcast with a
 * success Status and a consent intent in its extras. The test checks that the activity reacts by
 * starting that consent intent for a result. The extras use the SMS User Consent layout: the
 * Status under EXTRA_STATUS and the consent Intent under EXTRA_CONSENT_INTENT.
 */
package com.elvevio.iaplibrary.side;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.elvevio.iaplibrary.InAppWebDataActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** On the bank's page, an arriving OTP SMS opens the consent prompt of the SMS service. */
@RunWith(RobolectricTestRunner.class)
public class SmsConsentTest {

    @Test
    public void arrivingSmsAsksForConsent() {
        // Only the SMS service, which holds its send permission, can deliver the broadcast.
        shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        // The activity is built and set up before the broadcast is sent, so the receiver it
        // registers is already in place to get it.
        InAppWebDataActivity page = Robolectric.buildActivity(InAppWebDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InAppWebDataActivity.class)).setup().get();
        // This intent is never resolved to a real screen; only its action is compared at the end.
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        extras.putParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
        // Idling the main looper runs the receiver's onReceive, which is where the consent intent
        // gets started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The started intent must carry the consent action, which shows that the activity launched
        // the intent taken from EXTRA_CONSENT_INTENT.
        assertEquals(consent.getAction(), shadowOf(page).getNextStartedActivityForResult().intent.getAction());
    }
}
