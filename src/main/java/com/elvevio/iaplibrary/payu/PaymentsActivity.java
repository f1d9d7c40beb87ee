/*
 * Opens the PayU custom browser for one payment on the activity's first creation. onCreate reads a
 * PayuConfig and an IapInitResponse from the intent extras and picks the post URL from the
 * config's environment. It then scans the config's post data for the merchant key, transaction id
 * and pg code, and hands everything to CustomBrowser with a PayuBrowserCallback bound to this
 * activity. That callback reads the public fields below to build its result.
 */
package com.elvevio.iaplibrary.payu;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.payu.custombrowser.CustomBrowser;
import com.payu.custombrowser.bean.CustomBrowserConfig;
import com.payu.india.Model.PayuConfig;
import com.elvevio.iapsdk.api.model.IapInitResponse;

public class PaymentsActivity extends AppCompatActivity {

    public PayuConfig payuConfig;
    public IapInitResponse iapInitResponse;

    public String merchantKey;
    public String txnId = null;

    public boolean isNetBanking = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance returns early, so the browser is not added a second time.
        if (savedInstanceState != null) {
            return;
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            payuConfig =  bundle.getParcelable("payuConfig");
            iapInitResponse = (IapInitResponse) bundle.getSerializable("iapInitResponse");
        }

        if (payuConfig == null) {
            return;
        }

        String postUrl;

        // Environment value 0 selects the first URL; every other value selects the second.
        if (payuConfig.getEnvironment() == 0)
            postUrl = "https://secure.payu.in/_payment";
        else
            postUrl = "https://test.payu.in/_payment";

        String data[] = null;
        if (payuConfig.getData() != null)
            data = payuConfig.getData().split("&");
        if(data != null) {
            for(String indiKeyValue : data) {
                // Only the text between the first and second '=' is kept: "txnid=a=b" yields "a",
                // while "key=" splits to one element and is skipped. Values are not URL-decoded,
                // and a repeated key keeps its last value.
                String[] pair = indiKeyValue.split("=");
                if(pair.length >= 2) {
                    String key = pair[0];
                    String val = pair[1];

                    switch(key) {
                        case "key":
                            merchantKey = val;
                            break;
                        case "txnid":
                            txnId = val;
                            break;
                        case "pg": {
                            // The match is exact and case-sensitive, and nothing here sets the
                            // flag back to false.
                            if (val.contentEquals("NB")) {
                                isNetBanking = true;
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }

        PayuBrowserCallback payUCustomBrowserCallback = new PayuBrowserCallback(this);

        // The key and id stay null if the post data had no usable pair for them.
        CustomBrowserConfig customBrowserConfig = new CustomBrowserConfig(merchantKey, txnId);

        customBrowserConfig.setViewPortWideEnable(isNetBanking);
        customBrowserConfig.setAutoApprove(false);
        customBrowserConfig.setAutoSelectOTP(true);
        customBrowserConfig.setDisableBackButtonDialog(false);
        customBrowserConfig.setMerchantSMSPermission(true);

        customBrowserConfig.setEnableSurePay(3);

        // The class is named as a string, so renaming ElvevioPaymentV2Activity without changing this
        // goes unnoticed at compile time.
        customBrowserConfig.setMerchantCheckoutActivityPath("com.elvevio.iaplibrary.v2.ElvevioPaymentV2Activity");
        customBrowserConfig.setPostURL(postUrl);

        if(payuConfig != null)
            customBrowserConfig.setPayuPostData(payuConfig.getData());

        CustomBrowser customBrowser = new CustomBrowser();

        customBrowser.addCustomBrowser(this, customBrowserConfig, payUCustomBrowserCallback);
    }

}
