package com.elvevio.basesdklib.security;

import android.content.Context;

/**
 * Lets one action through until it is reset, so repeated taps don't start it twice.
 */
public class PreventDoubleClick {

    private boolean busy;

    public synchronized boolean check(Context context) {
        if (busy) return false;
        busy = true;
        return true;
    }

    public synchronized void reset() {
        busy = false;
    }
}
