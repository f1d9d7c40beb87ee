/*
 * Charge result: GenericResponse plus this package's Data payload and an error message, shaped
 * like AuthenticationResponse.
 */
package com.elvevio.iapsdk.api.model;

import com.elvevio.basesdklib.api.model.GenericResponse;

public class ChargeResponse extends GenericResponse {

	private static final long serialVersionUID = 1L;
	private Data data;
	
	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	private String errorMessage;

}
