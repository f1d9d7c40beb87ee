/*
 * Bean carrying a country code, a merchant id and a mobile string, with direct getters and
 * setters.
 */
package com.elvevio.iapsdk.api.model;

/**
 * Model class for Validate Merchant Request
 */

public class ValidateMerchantRequest {

	/**
	 * Boxed, so it can be null; unboxing an unset value into an int throws NullPointerException.
	 */
	private Integer countryCode;
	private String merchantId;
	private String mobile;
	
	public Integer getCountryCode() {
		return countryCode;
	}
	
	public String getMerchantId() {
		return merchantId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setCountryCode(Integer countryCode) {
		this.countryCode = countryCode;
	}
	
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
}
