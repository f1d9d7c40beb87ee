/*
 * Stand-in for the payment gateway's Android SDK (com.payu.*), which no registry serves here: only
 * the members the SDK's code calls. In place of the gateway's browser pages, posts the payment
 * form to the config's post URL and reports the gateway's answer to the callback: status
 * "success" as a success, anything else (or no answer) as a failure.
 */
package com.payu.custombrowser;

import android.app.Activity;

import com.payu.custombrowser.bean.CustomBrowserConfig;
import com.payu.india.Tasks.GatewayCall;

public class CustomBrowser {

    public void addCustomBrowser(Activity activity, CustomBrowserConfig config, PayUCustomBrowserCallback callback) {
        GatewayCall.post(config.postUrl, config.payuPostData, answer -> {
            String response = answer == null ? null : answer.toString();
            if (answer != null && "success".equals(answer.optString("status"))) {
                callback.onPaymentSuccess(response, null);
            } else {
                callback.onPaymentFailure(response, null);
            }
        });
    }
}
