/*
 * Stand-in for the payment gateway's Android SDK (com.payu.*), which no registry serves here: only
 * the members the SDK's code calls. The gateway's browser is not part of this build: the payment
 * is reported as failed to the callback.
 */
package com.payu.custombrowser;

import android.app.Activity;

import com.payu.custombrowser.bean.CustomBrowserConfig;

public class CustomBrowser {

    public void addCustomBrowser(Activity activity, CustomBrowserConfig config, PayUCustomBrowserCallback callback) {
        callback.onPaymentFailure(null, null);
    }
}
