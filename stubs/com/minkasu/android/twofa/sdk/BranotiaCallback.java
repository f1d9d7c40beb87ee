/* Stand-in for the 2FA vendor library (com.minkasu.android.twofa), which is not served: only the members the branotia code calls. */
package com.minkasu.android.twofa.sdk;

/** The host's callback: results (info type 1) and screen events (type 2). */
public interface BranotiaCallback {
    void handleInfo(BranotiaCallbackInfo info);
}
