/*
 * Receives the payment result that the web page sends through a JavaScript interface. The page's
 * JSON is parsed into the activity's key-value list. Completion is then moved to the UI thread,
 * where the list is mapped to a PaymentResponseData, given a recurring payment reference, reported
 * as an event, and returned as the activity result before the activity finishes.
 */
package com.elvevio.iaplibrary;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.elvevio.basesdklib.security.util.SecurePrefHandler;
import com.elvevio.datavault.ElvevioEventService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import payment.PaymentResponseData;
import app.wallet.SdkDataMapper;

public final class WebJsBridge {

    public final InAppWebDataActivity activity;

    public WebJsBridge(InAppWebDataActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void processResponseData(String responseData) {
        // Gson needs the full generic type, ArrayList<KeyValue>, which KeyValueListToken captures.
        Type keyValueListType = new KeyValueListToken().getType();
        // JavaScript interface calls arrive off the UI thread. Only this field assignment happens
        // here, and the rest is posted to the UI thread below.
        activity.keyValues = new Gson().fromJson(responseData, keyValueListType);
        Objects.toString(activity.keyValues);
        activity.runOnUiThread(this::finishWithResult);
    }

    @JavascriptInterface
    public void logHTML(String html) {
        // html from the web page is ignored
    }

    private void finishWithResult() {
        // Nothing happens unless parsing produced a list and the activity's clickGuard check
        // passes. Calls that don't pass leave the activity open.
        if (activity.keyValues != null && activity.clickGuard.check(activity)) {
            PaymentResponseData paymentResponseData = null;
            try {
                // Any mapping exception leaves the response null. The activity then finishes with
                // RESULT_CANCELED.
                paymentResponseData = SdkDataMapper.fromKeyValues(activity.keyValues);
            } catch (Exception e) {
                e.toString();
            }

            // take recurringPaymentRefId from whichever response is present
            if (paymentResponseData == null) {
                // nothing to complete: the page's data did not map
            } else if (activity.initResponse != null) {
                // The reference is taken from the first response present, checked in order: init,
                // then auth, then debit.
                paymentResponseData.recurringPaymentRefId = activity.initResponse.getData().getRecurringPaymentRefId();
            } else if (activity.authResponse != null && activity.authResponse.getData() != null) {
                paymentResponseData.recurringPaymentRefId = activity.authResponse.getData().getRecurringPaymentRefId();
            } else if (activity.debitResponse != null && activity.debitResponse.getData() != null) {
                paymentResponseData.recurringPaymentRefId = activity.debitResponse.getData().getRecurringPaymentRefId();
            }


            // report the payment response as an event
            if(paymentResponseData != null) {
                HashMap<String, Object> metaData = new HashMap<>();

                metaData.put("pc_account_number", SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
                metaData.put("recurring_payment_ref_id", paymentResponseData.recurringPaymentRefId);
                metaData.put("merchant_id", paymentResponseData.merchantId);
                metaData.put("bank_name",paymentResponseData.bankName);
                metaData.put("charge_attempted",paymentResponseData.chargeAttempted);
                metaData.put("merchant_txn_id", paymentResponseData.merTxnId);
                metaData.put("txn_amount", paymentResponseData.txnAmt);
                metaData.put("elvevio_txn_id",paymentResponseData.elvevioTxnId);
                // The event is tagged type 1 and includes the stored account number from secure
                // preferences, alongside the transaction fields.
                metaData.put("event_type", 1);

                ElvevioEventService.createEventIntent(activity.activityRef, "payment_3ds_response", metaData);
            }
            Intent intent = new Intent();
            intent.putExtra("paymentResponse", paymentResponseData);
            // The intent always carries the "paymentResponse" extra, which is null in the
            // cancelled case.
            activity.setResult(paymentResponseData != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
            activity.finish();
        }
    }

}
