/*
 * Stand-in for the payment gateway's Android SDK (com.payu.*), which no registry serves here: only
 * the members the SDK's code calls.
 */
package com.payu.india.Interfaces;

import com.payu.india.Model.PayuResponse;

public interface ValueAddedServiceApiListener {
    void onValueAddedServiceApiResponse(PayuResponse response);
}
