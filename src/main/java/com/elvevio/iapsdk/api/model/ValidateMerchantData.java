/*
 * Serializable holder of one merchant VPA string, read and replaced directly with no checks.
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

public class ValidateMerchantData implements Serializable {

	private String merchantVpa;

	public String getMerchantVpa() {
		return merchantVpa;
	}

	public void setMerchantVpa(String merchantVpa) {
		this.merchantVpa = merchantVpa;
	}

	
}
