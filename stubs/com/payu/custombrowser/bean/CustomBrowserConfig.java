/*
 * Stand-in for the payment gateway's Android SDK (com.payu.*), which no registry serves here: only
 * the members the SDK's code calls. Settings of the gateway's browser.
 */
package com.payu.custombrowser.bean;

/**
 * CustomBrowser.addCustomBrowser reads only postUrl and payuPostData, so the other settings change
 * nothing there, while the gateway's browser applies them to its payment pages.
 */
public class CustomBrowserConfig {

    public final String key;
    public final String txnId;
    public boolean viewPortWideEnable;
    public boolean autoApprove;
    public boolean autoSelectOtp;
    public boolean disableBackButtonDialog;
    public boolean merchantSmsPermission;
    public int enableSurePay;
    public String merchantCheckoutActivityPath;
    public String postUrl;
    public String payuPostData;

    public CustomBrowserConfig(String key, String txnId) {
        this.key = key;
        this.txnId = txnId;
    }

    public void setViewPortWideEnable(boolean value) {
        viewPortWideEnable = value;
    }

    public void setAutoApprove(boolean value) {
        autoApprove = value;
    }

    public void setAutoSelectOTP(boolean value) {
        autoSelectOtp = value;
    }

    public void setDisableBackButtonDialog(boolean value) {
        disableBackButtonDialog = value;
    }

    public void setMerchantSMSPermission(boolean value) {
        merchantSmsPermission = value;
    }

    public void setEnableSurePay(int value) {
        enableSurePay = value;
    }

    public void setMerchantCheckoutActivityPath(String value) {
        merchantCheckoutActivityPath = value;
    }

    public void setPostURL(String value) {
        postUrl = value;
    }

    public void setPayuPostData(String value) {
        payuPostData = value;
    }
}
