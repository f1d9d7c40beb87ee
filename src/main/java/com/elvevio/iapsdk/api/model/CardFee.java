/*
 * Serializable set of four fee values: one each for credit, debit and prepaid cards, plus a
 * general one.
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

public class CardFee implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Fees are kept as strings exactly as received; nothing here parses them as numbers.
	 */
	private String creditCard;

	private String debitCard;

	private String prepaidCard;

	private String general;

	public String getCreditCard() {
		return creditCard;
	}

	public void setCreditCard(String creditCard) {
		this.creditCard = creditCard;
	}

	public String getDebitCard() {
		return debitCard;
	}

	public void setDebitCard(String debitCard) {
		this.debitCard = debitCard;
	}

	public String getPrepaidCard() {
		return prepaidCard;
	}

	public void setPrepaidCard(String prepaidCard) {
		this.prepaidCard = prepaidCard;
	}

	public String getGeneral() {
		return general;
	}

	public void setGeneral(String general) {
		this.general = general;
	}

}
