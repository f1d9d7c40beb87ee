/*
 * Stand-in for the payment gateway's Android SDK (com.payu.*), which no registry serves here: only
 * the members the SDK's code calls. Events of the gateway's browser; subclasses override what they need.
 */
package com.payu.custombrowser;

public class PayUCustomBrowserCallback {

    public void onPaymentSuccess(String payuResponse, String merchantResponse) {
    }

    public void onPaymentFailure(String payuResponse, String merchantResponse) {
    }
}
