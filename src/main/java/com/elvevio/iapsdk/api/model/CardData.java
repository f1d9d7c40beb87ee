/*
 * Serializable pair of a card reference id and its cvv2, used as the card part of
 * AuthenticationRequest.
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

public class CardData implements Serializable{
	private String refId;
	private String cvv2;
	
	public String getRefId() {
		return refId;
	}
	
	public void setRefId(String refId) {
		this.refId = refId;
	}
	
	public String getCvv2() {
		return cvv2;
	}
	
	public void setCvv2(String cvv2) {
		this.cvv2 = cvv2;
	}
}
