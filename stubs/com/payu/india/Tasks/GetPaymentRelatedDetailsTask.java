/*
 * Stand-in for the payment gateway's Android SDK (com.payu.*), which no registry serves here: only
 * the members the SDK's code calls. Posts the command in the config's data to the gateway and hands
 * its answer to the listener on the main thread.
 */
package com.payu.india.Tasks;

import com.payu.india.Interfaces.PaymentRelatedDetailsListener;
import com.payu.india.Model.PayuConfig;

public class GetPaymentRelatedDetailsTask {

    private final PaymentRelatedDetailsListener listener;

    public GetPaymentRelatedDetailsTask(PaymentRelatedDetailsListener listener) {
        this.listener = listener;
    }

    public void execute(PayuConfig config) {
        GatewayCall.command(config, listener::onPaymentRelatedDetailsResponse);
    }
}
