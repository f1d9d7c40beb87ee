/*
 * Counts down an IVR expiry in one-second ticks, copying the remaining milliseconds into
 * IVRActivity and refreshing its display, then asks it to send an abort update when finished.
 */
package com.elvevio.iaplibrary;

import android.os.CountDownTimer;

public final class IvrCountDownTimer extends CountDownTimer {
    public final IVRActivity ivrActivity;

    public IvrCountDownTimer (IVRActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        ivrActivity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ivrActivity.expiryMillis = millisUntilFinished;
        ivrActivity.updateExpiryCountdown();
    }

    @Override
    public void onFinish() {
        ivrActivity.sendAbortUpdate();
    }
}
