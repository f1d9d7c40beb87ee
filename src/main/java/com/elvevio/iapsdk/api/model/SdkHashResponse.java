/*
 * Extends GenericResponse with a HashData payload that stays null until setData stores it.
 */
package com.elvevio.iapsdk.api.model;

import com.elvevio.basesdklib.api.model.GenericResponse;

@SuppressWarnings("serial")
public class SdkHashResponse extends GenericResponse {
	
	private HashData data;

	public HashData getData() {
		return data;
	}

	public void setData(HashData data) {
		this.data = data;
	}
	
	
}
