/*
 * Carries the inputs for a hash request: merchant and transaction ids, amount, email and first
 * name, a requestFor string, and a map of extra udf parameters. Each value is stored and returned
 * unchanged, with no computation.
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;
import java.util.Map;

@SuppressWarnings("serial")
public class SdkHashRequest implements Serializable {
	private String email;
	private String firstName;
	private String merchantId;
	private String merchantTxnId;
	private String requestFor;
	private long txnAmt;
	/**
	 * Null until set. The setter keeps the caller's map, so later edits to it change this request,
	 * and serializing requires that map to be Serializable.
	 */
	private Map<String, String> udfParams;

	public String getEmail() {
		return email;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getMerchantTxnId() {
		return merchantTxnId;
	}

	public String getRequestFor() {
		return requestFor;
	}

	public long getTxnAmt() {
		return txnAmt;
	}

	public Map<String, String> getUdfParams() {
		return udfParams;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setMerchantTxnId(String merchantTxnId) {
		this.merchantTxnId = merchantTxnId;
	}

	public void setRequestFor(String requestFor) {
		this.requestFor = requestFor;
	}

	public void setTxnAmt(long txnAmt) {
		this.txnAmt = txnAmt;
	}

	public void setUdfParams(Map<String, String> udfParams) {
		this.udfParams = udfParams;
	}

}
