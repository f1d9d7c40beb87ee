/*
 * Adds a VerifyBinData payload to ElvevioResponse.
 */
package com.elvevio.iapsdk.api.model;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

/**
 * Verifybin Response class
 */
public class VerifyBinResponse extends ElvevioResponse {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until setData is called; nothing creates a default payload.
	 */
	private VerifyBinData data;

	public VerifyBinData getData() {
		return data;
	}

	public void setData(VerifyBinData data) {
		this.data = data;
	}

}
