/*
 * Extends ElvevioResponse with a Data payload that holds the result fields of a status check,
 * mostly as numbers rather than strings. Data is an inner class rather than a static one, so each
 * instance is bound to an enclosing response and is built with response.new Data().
 */
package com.elvevio.iapsdk.api.model;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

import java.io.Serializable;

/**
 * Model response class for Checkstatus 
 */
public class UpiCheckStatusResponse extends ElvevioResponse {
	
	/**
	 * Checkstatus response data
	 */
	private Data data;

	/**
	 * Returns null until setData is called; no payload is created up front.
	 */
	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * Serializing a Data also writes the enclosing response it captures, through the hidden
	 * reference every non-static inner class carries.
	 */
	public class Data implements Serializable {
		private boolean chargeAttempted;
		private String errorMsg;
		private String merTxnId;
		private long merchantId;
		private int pgResponseCode;
		private String status;
		private long txnAmt;
		private long txnDate;
		/**
		 * Primitive long that defaults to 0, so a payload without this value cannot be told apart
		 * from one that holds 0.
		 */
		private long elvevioTxnId;

		public String getErrorMsg() {
			return errorMsg;
		}

		public String getMerTxnId() {
			return merTxnId;
		}

		public long getMerchantId() {
			return merchantId;
		}

		public int getPgResponseCode() {
			return pgResponseCode;
		}

		public String getStatus() {
			return status;
		}

		public long getTxnAmt() {
			return txnAmt;
		}

		public long getTxnDate() {
			return txnDate;
		}

		public long getElvevioTxnId() {
			return elvevioTxnId;
		}

		public boolean isChargeAttempted() {
			return chargeAttempted;
		}

		public void setChargeAttempted(boolean chargeAttempted) {
			this.chargeAttempted = chargeAttempted;
		}

		public void setErrorMsg(String errorMsg) {
			this.errorMsg = errorMsg;
		}

		public void setMerTxnId(String merTxnId) {
			this.merTxnId = merTxnId;
		}

		public void setMerchantId(long merchantId) {
			this.merchantId = merchantId;
		}

		public void setPgResponseCode(int pgResponseCode) {
			this.pgResponseCode = pgResponseCode;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setTxnAmt(long txnAmt) {
			this.txnAmt = txnAmt;
		}

		public void setTxnDate(long txnDate) {
			this.txnDate = txnDate;
		}

		public void setElvevioTxnId(long elvevioTxnId) {
			this.elvevioTxnId = elvevioTxnId;
		}

	}
}
