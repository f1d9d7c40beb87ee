/*
 * Serializable bean with transaction ids, an OTP id and value, and a flag to skip IVR, each read
 * and replaced directly.
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

/**
 * Model class for VerifyIVR 
 */
public class VerifyIVRRequest implements Serializable {
	
	private String merchantTxnId;
	private String mpiTxnId;
	private String otpId;
	/**
	 * Kept as a string so leading zeros survive: "0123" stays as typed, where an int would hold
	 * 123.
	 */
	private String otpValue;
	/**
	 * Primitive, so it is false unless setSkipIvr(true) is called; it is read through getSkipIvr
	 * rather than an is-prefixed accessor.
	 */
	private boolean skipIvr;
	private String elvevioTxnId;
	
	public String getMerchantTxnId() {
		return merchantTxnId;
	}

	public String getMpiTxnId() {
		return mpiTxnId;
	}

	public String getOtpId() {
		return otpId;
	}

	public String getOtpValue() {
		return otpValue;
	}

	public boolean getSkipIvr() {
		return skipIvr;
	}
	
	public String getElvevioTxnId() {
		return elvevioTxnId;
	}

	public void setMerchantTxnId(String merchantTxnId) {
		this.merchantTxnId = merchantTxnId;
	}

	public void setMpiTxnId(String mpiTxnId) {
		this.mpiTxnId = mpiTxnId;
	}

	public void setOtpId(String otpId) {
		this.otpId = otpId;
	}

	public void setOtpValue(String otpValue) {
		this.otpValue = otpValue;
	}
	
	public void setSkipIvr(boolean skipIvr) {
		this.skipIvr = skipIvr;
	}

	public void setElvevioTxnId(String elvevioTxnId) {
		this.elvevioTxnId = elvevioTxnId; 
	}


}
