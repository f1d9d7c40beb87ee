/*
 * Pairs an int result code and a description string with a UPIAuthResData payload.
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

public class UPIAuthResponse implements Serializable{

	private UPIAuthResData data;
	private int resCode;
	private String resDesc;
	
	/**
	 * Starts with an empty payload, so getData returns non-null unless setData is later given
	 * null.
	 */
	public UPIAuthResponse() {
		this.data = new UPIAuthResData();
	}
	
	public UPIAuthResData getData() {
		return data;
	}

	public int getResCode() {
		return resCode;
	}

	public String getResDesc() {
		return resDesc;
	}

	public void setData(UPIAuthResData data) {
		this.data = data;
	}

	public void setResCode(int resCode) {
		this.resCode = resCode;
	}

	public void setResDesc(String resDesc) {
		this.resDesc = resDesc;
	}

}
