/*
 * Receives the SMS Retriever broadcast for IVRActivity2 and turns it into the next step of the
 * consent flow. On success it launches the consent screen through the activity's
 * smsConsentLauncher. On a retriever timeout it restarts consent and replaces itself with a
 * freshly registered receiver, and on cancel it does nothing.
 */
package com.elvevio.iaplibrary.newuiux;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class SmsRetrieverReceiver extends BroadcastReceiver {

    public final IVRActivity2 activity;

    public SmsRetrieverReceiver(IVRActivity2 activity) {
        this.activity = activity;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            //noinspection ConstantConditions
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            // Any status other than success, timeout or canceled throws an IllegalStateException
            // from onReceive.
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // Get consent intent
                    Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    // A missing consent activity is caught here, so this case does not throw out
                    // of onReceive.
                    try {
                        activity.smsConsentLauncher.launch(consentIntent);
                    } catch (ActivityNotFoundException e) {
                        e.toString();
                    }
                    break;
                case CommonStatusCodes.TIMEOUT:
                    // Time out occurred: ask for consent again and listen with a new receiver
                    SmsRetrieverClient client = SmsRetriever.getClient(context);
                    client.startSmsUserConsent(null);
                    // This instance unregisters itself before the new one is stored in the
                    // activity's field, so onDestroy unregisters the receiver that is actually
                    // registered.
                    activity.unregisterReceiver(this);
                    activity.smsReceiver = new SmsRetrieverReceiver(activity);
                    activity.smsIntentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
                    activity.registerReceiver(activity.smsReceiver, activity.smsIntentFilter, SmsRetriever.SEND_PERMISSION, null);
                    break;
                case CommonStatusCodes.CANCELED:
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + status.getStatusCode());
            }
        }
    }
}
