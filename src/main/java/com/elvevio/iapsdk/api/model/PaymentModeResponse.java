/*
 * Outer response envelope whose data is itself a PaymentModes envelope with its own code and
 * description. The payment-mode Data therefore sits two levels deep, at getData().getData().
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class PaymentModeResponse implements Serializable {
	private PaymentModes data;
	private Integer resCode;
	private String resDesc;
	
	public PaymentModes getData() {
		return data;
	}
	public Integer getResCode() {
		return resCode;
	}
	public String getResDesc() {
		return resDesc;
	}
	public void setData(PaymentModes data) {
		this.data = data;
	}
	public void setResCode(Integer resCode) {
		this.resCode = resCode;
	}
	public void setResDesc(String resDesc) {
		this.resDesc = resDesc;
	}
	
}
