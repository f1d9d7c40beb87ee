/*
 * Holds the result values of one request as a serializable bean whose getters and setters read and
 * replace single fields directly. Most fields are strings kept as received, including amounts,
 * dates and lengths, so any parsing is left to callers; the two booleans and the nested CommonInfo
 * are the only non-string values. A UPIAuthResponse creates one of these in its constructor and
 * exposes it through getData, so callers usually fill or read it there rather than constructing it
 * themselves.
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

public class UPIAuthResData implements Serializable {

	/**
	 * Pins the stream version used by Java serialization; changing it makes instances written
	 * before the change fail to read back with InvalidClassException. VerifyBinData uses the same
	 * literal without conflict, since the number is checked per class.
	 */
	private static final long serialVersionUID = 1905122041950251207L;
	
	private String accountNo;
	private String appName;
	/**
	 * Written along with this object during Java serialization, so serializing an instance whose
	 * commonInfo is non-null requires CommonInfo to be serializable.
	 */
	private CommonInfo commonInfo;
	/**
	 * Primitive, so an instance that was never given a value reports false rather than unknown.
	 */
	private boolean chargeAttempted;
	private String credentialDataLength;
	private String credentialDateType;
	private String customerRefNo;
	private String deviceId;
	private String errorMsg;
	/**
	 * The accessors are isUPIIntent and setUPIIntent, so mappers that work by accessor name see a
	 * property spelled differently from this field, while field-based mappers use the field name
	 * as is; it defaults to false.
	 */
	private boolean isUPIIntent;
	private String merTxnId;
	private String merchantId;
	private String mobileNo;
	private String npciTxnId;
	private String payeeAddress;
	private String payerAddress;
	private String payerBankName;
	private String payerName;
	private String pspRefNo;
	private String refId;
	private String refURL;
	private String status;
	private String statusDescription;
	/**
	 * Stored as a string, whereas txnAmt in UpiCheckStatusResponse is a long; no parsing, rounding
	 * or currency handling happens here.
	 */
	private String txnAmount;
	private String txnNote;
	private String txnReqDate;
	private String upiTxnRefNo;

	
	
	public String getAccountNo() {
		return accountNo;
	}

	public String getAppName() {
		return appName;
	}

	public CommonInfo getCommonInfo() {
		return commonInfo;
	}

	public String getCredentialDataLength() {
		return credentialDataLength;
	}

	public String getCredentialDateType() {
		return credentialDateType;
	}

	public String getCustomerRefNo() {
		return customerRefNo;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getMerTxnId() {
		return merTxnId;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getNpciTxnId() {
		return npciTxnId;
	}

	public String getPayeeAddress() {
		return payeeAddress;
	}

	public String getPayerAddress() {
		return payerAddress;
	}

	public String getPayerBankName() {
		return payerBankName;
	}

	public String getPayerName() {
		return payerName;
	}

	public String getPspRefNo() {
		return pspRefNo;
	}

	public String getRefId() {
		return refId;
	}

	public String getRefURL() {
		return refURL;
	}

	public String getStatus() {
		return status;
	}

	public String getStatusDescription() {
		return statusDescription;
	}

	public String getTxnAmount() {
		return txnAmount;
	}

	public String getTxnNote() {
		return txnNote;
	}

	public String getTxnReqDate() {
		return txnReqDate;
	}

	public String getUpiTxnRefNo() {
		return upiTxnRefNo;
	}

	public boolean isChargeAttempted() {
		return chargeAttempted;
	}

	public boolean isUPIIntent() {
		return isUPIIntent;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setChargeAttempted(boolean chargeAttempted) {
		this.chargeAttempted = chargeAttempted;
	}

	public void setCommonInfo(CommonInfo commonInfo) {
		this.commonInfo = commonInfo;
	}

	public void setCredentialDataLength(String credentialDataLength) {
		this.credentialDataLength = credentialDataLength;
	}

	public void setCredentialDateType(String credentialDateType) {
		this.credentialDateType = credentialDateType;
	}

	public void setCustomerRefNo(String customerRefNo) {
		this.customerRefNo = customerRefNo;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setMerTxnId(String merTxnId) {
		this.merTxnId = merTxnId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setNpciTxnId(String npciTxnId) {
		this.npciTxnId = npciTxnId;
	}

	public void setPayeeAddress(String payeeAddress) {
		this.payeeAddress = payeeAddress;
	}

	public void setPayerAddress(String payerAddress) {
		this.payerAddress = payerAddress;
	}

	public void setPayerBankName(String payerBankName) {
		this.payerBankName = payerBankName;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	public void setPspRefNo(String pspRefNo) {
		this.pspRefNo = pspRefNo;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public void setRefURL(String refURL) {
		this.refURL = refURL;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}

	public void setTxnAmount(String txnAmount) {
		this.txnAmount = txnAmount;
	}

	public void setTxnNote(String txnNote) {
		this.txnNote = txnNote;
	}

	public void setTxnReqDate(String txnReqDate) {
		this.txnReqDate = txnReqDate;
	}

	public void setUPIIntent(boolean isUPIIntent) {
		this.isUPIIntent = isUPIIntent;
	}

	public void setUpiTxnRefNo(String upiTxnRefNo) {
		this.upiTxnRefNo = upiTxnRefNo;
	}

	
}
