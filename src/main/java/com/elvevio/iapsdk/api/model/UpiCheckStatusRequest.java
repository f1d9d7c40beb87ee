package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

/**
 * Model class for Checkstatus Request
 */
public class UpiCheckStatusRequest implements Serializable {

	private String merchantTxnId;
	/**
	 * Free-form text; no allowed values are checked here.
	 */
	private String paymentMode;
	/**
	 * Kept as a String here, while the status response carries elvevioTxnId as a long.
	 */
	private String elvevioTxnId;
	
	public String getMerchantTxnId() {
		return merchantTxnId;
	}
	
	public String getPaymentMode() {
		return paymentMode;
	}

	public String getElvevioTxnId() {
		return elvevioTxnId;
	}

	public void setMerchantTxnId(String merchantTxnId) {
		this.merchantTxnId = merchantTxnId;
	}
	
	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public void setElvevioTxnId(String elvevioTxnId) {
		this.elvevioTxnId = elvevioTxnId;
	}

	
	
	
}
