/*
 * Mutable Serializable holder for a payment enquiry: merchant identity and reference, a
 * transaction date string, an amount and a charge-card flag. Each value is set through a plain
 * setter and read back unchanged. Nothing is validated, and the strings stay null until set.
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class PaymentEnquiryRequest implements Serializable {

	/**
	 * Set explicitly, so adding compatible fields keeps the stream identifier that the runtime
	 * checks when deserializing.
	 */
	private static final long serialVersionUID = 1L;

	private String merchantId;
	private String merchantRefNumber;
	private String merchantName;
	private String txnDate;
	private boolean chargeCard;
	/**
	 * The explicit 0 matches Java's default for long. No sign or range is enforced, so negatives
	 * are kept.
	 */
	private long txnAmt = 0;

	public String getMerchantId() {
		return merchantId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public String getMerchantRefNumber() {
		return merchantRefNumber;
	}

	public long getTxnAmt() {
		return txnAmt;
	}

	public String getTxnDate() {
		return txnDate;
	}

	public boolean isChargeCard() {
		return chargeCard;
	}

	public void setChargeCard(boolean chargeCard) {
		this.chargeCard = chargeCard;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setMerchantRefNumber(String merchantRefNumber) {
		this.merchantRefNumber = merchantRefNumber;
	}

	public void setTxnAmt(long txnAmt) {
		this.txnAmt = txnAmt;
	}

	public void setTxnDate(String txnDate) {
		this.txnDate = txnDate;
	}

}
