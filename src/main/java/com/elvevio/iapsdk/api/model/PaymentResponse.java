/*
 * Extends GenericResponse with a single init.Data payload, which is stored and returned by
 * reference and is null until setData is called.
 */
package com.elvevio.iapsdk.api.model;

import com.elvevio.basesdklib.api.model.GenericResponse;
import com.elvevio.iapsdk.api.model.init.Data;

@SuppressWarnings("serial")
public class PaymentResponse extends GenericResponse {
	
	private static final long serialVersionUID = 1L;
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

}
