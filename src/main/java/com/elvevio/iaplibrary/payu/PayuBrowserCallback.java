/*
 * Turns the custom browser's payment outcome into an activity result. Success builds a
 * PaymentResponseData from the gateway's JSON reply and from the state kept on PaymentsActivity.
 * Failure returns no data. Both finish the activity.
 */
package com.elvevio.iaplibrary.payu;

import android.app.Activity;
import android.content.Intent;

import com.payu.custombrowser.PayUCustomBrowserCallback;
import com.elvevio.basesdklib.network.ElvevioResponseCode;
import com.elvevio.iapsdk.api.model.IapInitResponse;

import org.json.JSONObject;

import payment.PaymentResponseData;

/**
 * Hands the gateway's outcome back to the screen that started PaymentsActivity (request code
 * 100): RESULT_OK with the "paymentResponse" extra on success, RESULT_CANCELED on failure.
 */
public final class PayuBrowserCallback extends PayUCustomBrowserCallback {

    private final PaymentsActivity activity;

    public PayuBrowserCallback(PaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentSuccess(String payuResponse, String merchantResponse) {
        PaymentResponseData response = new PaymentResponseData();
        response.resCode = ElvevioResponseCode.SUCCESS;
        response.chargeAttempted = true;
        response.isNetBanking = activity.isNetBanking;
        // Device time in milliseconds when this callback runs, not a time taken from the gateway
        // reply.
        response.txnDate = System.currentTimeMillis();
        JSONObject answer = new JSONObject();
        // If payuResponse is not valid JSON, the exception is swallowed and answer stays empty, so
        // status and amount become empty strings and the id falls back to activity.txnId.
        try {
            answer = new JSONObject(payuResponse);
        } catch (Exception e) {
            e.toString();
        }
        response.resDesc = answer.optString("status");
        response.elvevioTxnId = answer.optString("txnid", activity.txnId);
        response.txnAmt = answer.optString("amount");
        IapInitResponse init = activity.iapInitResponse;
        // The merchant fields are left untouched when there is no IapInitResponse or it has no
        // data.
        if (init != null && init.getData() != null) {
            response.merchantId = init.getData().getMerchantId();
            response.merTxnId = init.getData().getMerchantTxnId();
            response.recurringPaymentRefId = init.getData().getRecurringPaymentRefId();
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("paymentResponse", response));
        activity.finish();
    }

    @Override
    public void onPaymentFailure(String payuResponse, String merchantResponse) {
        // Both response strings are ignored, so the caller gets no failure detail.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
