/*
 * Serializable transaction details carried by the authentication, charge and IVR responses. It
 * holds merchant and transaction ids, amount, date, an action code, response code and description,
 * optional extra user input, whether a charge was attempted and a recurring payment reference id.
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

public class Data implements Serializable {

	private static final long serialVersionUID = 1L;
	private String merchantId;
	private String merTxnId;
	private String elvevioTxnId;
	/**
	 * Kept as a String, while AuthenticationRequest carries the amount as a long.
	 */
	private String txnAmt;
	/**
	 * A long whose unit is not fixed here; like the other primitives, it reads 0 until set.
	 */
	private long txnDate;
	/**
	 * Primitive, so an unset action code reads 0, the same as an explicit 0.
	 */
	private int actionCode;
	private String responseCode;
	private String responseDescription;
	/**
	 * Null until set; it carries the redirect form and input fields described by
	 * AdditionalUserInputData.
	 */
	private AdditionalUserInputData additionalUserInputData;
	/**
	 * Reads false until set; its getter uses the get prefix, not is.
	 */
	private boolean chargeAttempted;
	/**
	 * A long, so an unset reference reads 0.
	 */
	private long recurringPaymentRefId;
	
	public long getRecurringPaymentRefId() {
		return recurringPaymentRefId;
	}
	public void setRecurringPaymentRefId(long recurringPaymentRefId) {
		this.recurringPaymentRefId = recurringPaymentRefId;
	}
	public boolean getChargeAttempted() {
		return chargeAttempted;
	}
	public void setChargeAttempted(boolean chargeAttempted) {
		this.chargeAttempted = chargeAttempted;
	}
	public AdditionalUserInputData getAdditionalUserInputData() {
		return additionalUserInputData;
	}
	public void setAdditionalUserInputData(AdditionalUserInputData additionalUserInputData) {
		this.additionalUserInputData = additionalUserInputData;
	}
	public long getTxnDate() {
		return txnDate;
	}
	public void setTxnDate(long txnDate) {
		this.txnDate = txnDate;
	}
	public int getActionCode() {
		return actionCode;
	}
	public void setActionCode(int actionCode) {
		this.actionCode = actionCode;
	}
	public String getResponseCode() {
		return responseCode;
	}
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
	public String getResponseDescription() {
		return responseDescription;
	}
	public void setResponseDescription(String responseDescription) {
		this.responseDescription = responseDescription;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public String getMerTxnId() {
		return merTxnId;
	}
	public void setMerTxnId(String merTxnId) {
		this.merTxnId = merTxnId;
	}
	public String getElvevioTxnId() {
		return elvevioTxnId;
	}
	public void setElvevioTxnId(String elvevioTxnId) {
		this.elvevioTxnId = elvevioTxnId;
	}
	public String getTxnAmt() {
		return txnAmt;
	}
	public void setTxnAmt(String txnAmt) {
		this.txnAmt = txnAmt;
	}

}
