/*
 * Counts down the IVR screen's remaining time once a second and pushes each remaining value into
 * IVRActivity2's countdown text. When the count reaches zero, it aborts the transaction with the
 * time-out label.
 */
package com.elvevio.iaplibrary.newuiux;

import android.os.CountDownTimer;

import com.elvevio.walletsdk.R;

public final class IvrTimeoutTimer extends CountDownTimer {

    public final IVRActivity2 activity;

    public IvrTimeoutTimer(IVRActivity2 activity, long millisInFuture) {
        super(millisInFuture, 1000);

        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.timeRemaining = millisUntilFinished;
        activity.updateTimerText();
    }

    @Override
    public void onFinish() {
        activity.abortTransaction(activity.getString(R.string.label_ivr_time_out));
    }

}
