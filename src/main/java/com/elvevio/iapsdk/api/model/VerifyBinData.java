/*
 * Serializable holder of a card association id, a card union and a start and end bin range, each
 * read and replaced directly.
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

public class VerifyBinData implements Serializable {

	/**
	 * Fixes the serialization stream version for this class.
	 */
	private static final long serialVersionUID = 1905122041950251207L;
	
	
	private String cardAssociationId;
	/**
	 * Boxed bounds that may be null; nothing here checks that binStartRange is not greater than
	 * binEndRange.
	 */
	private Integer binEndRange;
	private Integer binStartRange;
	private String cardUnion;
	
	
	public Integer getBinEndRange() {
		return binEndRange;
	}

	public Integer getBinStartRange() {
		return binStartRange;
	}

	public String getCardAssociationId() {
		return cardAssociationId;
	}

	public String getCardUnion() {
		return cardUnion;
	}

	public void setBinEndRange(Integer binEndRange) {
		this.binEndRange = binEndRange;
	}

	public void setBinStartRange(Integer binStartRange) {
		this.binStartRange = binStartRange;
	}

	public void setCardAssociationId(String cardAssociationId) {
		this.cardAssociationId = cardAssociationId;
	}

	public void setCardUnion(String cardUnion) {
		this.cardUnion = cardUnion;
	}

}
