/*
 * Inner envelope that pairs a mode.Data payload with a result code and description, and is what
 * PaymentModeResponse carries as its data.
 */
package com.elvevio.iapsdk.api.model;

import com.elvevio.iapsdk.api.model.mode.Data;

import java.io.Serializable;

@SuppressWarnings("serial")
public class PaymentModes implements Serializable {

	private Data data;
	/**
	 * Primitive int, so an unset code reads 0, while the outer code is a nullable Integer.
	 */
	private int resCode;
	private String resDesc;
	
	public Data getData() {
		return data;
	}
	public int getResCode() {
		return resCode;
	}
	public String getResDesc() {
		return resDesc;
	}
	public void setData(Data data) {
		this.data = data;
	}
	public void setResCode(int resCode) {
		this.resCode = resCode;
	}
	public void setResDesc(String resDesc) {
		this.resDesc = resDesc;
	}
	
	
}
