/*
 * Holds one set of endpoint settings as plain properties: the base URLs for REST, retail, wallet
 * web, token, UPI, bill pay, utility, billdesk, AWS and asset manager calls, plus a build type, a
 * program mode and two TLS flags. Callers fill it through the setters and read it back through the
 * getters, and the class does no validation or cross-checking between values. Implementing
 * Serializable lets the whole object be written and restored as one unit with Java serialization.
 */
package com.elvevio.basesdklib.network.http;

import java.io.Serializable;

public class ApiModuleConfigs implements Serializable {

    /**
     * Every string starts as null and stays null until its setter is called, so a reader must
     * handle an unset URL. TokenUrl and UpiUrl keep their capitalised names, which their getters
     * and setters use as they are.
     */
    private String restApiBaseUrl,buildType,TokenUrl,UpiUrl,restRetailBaseUrl,retailBillPayUrl,
    restWalletWebUrl,retailUtilityUrl,billdeskUrl,awsUrl,assetMngrApiUrl,programMode,awsPrivateUrl;
    /**
     * Both flags default to false; this class only stores them, and what they switch on is up to
     * the code that reads them.
     */
    private boolean pinSSL,useCustomTrust;

    public String getAssetMngrApiUrl() {
        return assetMngrApiUrl;
    }

    public String getAwsPrivateUrl() {
        return awsPrivateUrl;
    }

    public String getAwsUrl() {
        return awsUrl;
    }

    public String getBilldeskUrl() {
        return billdeskUrl;
    }

    public String getBuildType() {
        return buildType;
    }

    public String getProgramMode() {
        return programMode;
    }

    public String getRestApiBaseUrl() {
        return restApiBaseUrl;
    }

    public String getRestRetailBaseUrl() {
        return restRetailBaseUrl;
    }

    public String getRestWalletWebUrl() {
        return restWalletWebUrl;
    }

    public String getRetailBillPayUrl() {
        return retailBillPayUrl;
    }

    public String getRetailUtilityUrl() {
        return retailUtilityUrl;
    }

    public String getTokenUrl() {
        return TokenUrl;
    }

    public String getUpiUrl() {
        return UpiUrl;
    }

    public boolean isPinSSL() {
        return pinSSL;
    }

    public boolean isUseCustomTrust() {
        return useCustomTrust;
    }

    public void setAssetMngrApiUrl(String assetMngrApiUrl) {
        this.assetMngrApiUrl = assetMngrApiUrl;
    }

    public void setAwsPrivateUrl(String awsPrivateUrl) {
        this.awsPrivateUrl = awsPrivateUrl;
    }

    public void setAwsUrl(String awsUrl) {
        this.awsUrl = awsUrl;
    }

    public void setBilldeskUrl(String billdeskUrl) {
        this.billdeskUrl = billdeskUrl;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    public void setPinSSL(boolean pinSSL) {
        this.pinSSL = pinSSL;
    }

    public void setProgramMode(String programMode) {
        this.programMode = programMode;
    }

    public void setRestApiBaseUrl(String restApiBaseUrl) {
        this.restApiBaseUrl = restApiBaseUrl;
    }

    public void setRestRetailBaseUrl(String restRetailBaseUrl) {
        this.restRetailBaseUrl = restRetailBaseUrl;
    }

    public void setRestWalletWebUrl(String restWalletWebUrl) {
        this.restWalletWebUrl = restWalletWebUrl;
    }

    public void setRetailBillPayUrl(String retailBillPayUrl) {
        this.retailBillPayUrl = retailBillPayUrl;
    }

    public void setRetailUtilityUrl(String retailUtilityUrl) {
        this.retailUtilityUrl = retailUtilityUrl;
    }

    /**
     * The parameter differs from the capitalised field only in case, so the field is assigned
     * directly without this.
     */
    public void setTokenUrl(String tokenUrl) {
        TokenUrl = tokenUrl;
    }

    /**
     * The field is assigned directly, as in setTokenUrl.
     */
    public void setUpiUrl(String upiUrl) {
        UpiUrl = upiUrl;
    }

    public void setUseCustomTrust(boolean useCustomTrust) {
        this.useCustomTrust = useCustomTrust;
    }


}
