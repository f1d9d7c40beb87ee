/*
 * Handles the result of the SMS consent screen: when the person allows sharing, the message text
 * is read and the words just after and just before "is" are pulled out.
 */
package com.elvevio.iaplibrary;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Contains callback methods to process result from sms consent intent.
 *
 */
public final class SmsConsentCallback implements ActivityResultCallback {

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;

        // Any other result code, such as a declined consent, is ignored.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            assert intent != null;
            String message =
                intent.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
            // Captures the word after "is" and any non-word characters, so "Your OTP is 4821."
            // yields 4821; any remaining "is", outer spaces and dots are then stripped.
            String pattern1 = "is" + "\\W+(\\w+)";
            Matcher m1 = Pattern.compile(pattern1).matcher(message);
            String match = "";

            if (m1.find()) {
                match = m1.group(1);
            }

            assert match != null;
            match = match.replace("is", "");
            match = match.trim();
            match = match.replace(".", "");
            String symbolCode = match;
            // Matches the word before "is", so the same message yields "OTP is", reduced to "OTP";
            // with no match the value stays empty.
            String pattern2 = "\\w+\\s+" + "is";
            Matcher m2 = Pattern.compile(pattern2).matcher(message);
            match = "";

            if (m2.find()) {
                match = m2.group(0);
            }

            assert match != null;
            match = match.replace("is", "");
            match = match.trim();
            match = match.replace(".", "");
            String key = match;
        }
    }
}
