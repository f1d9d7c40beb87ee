/*
 * Serializable holder for five hash strings: payment, vas, save-card, get-card and payment-detail.
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

public class HashData implements Serializable{
	
	/**
	 * Values are only stored; no hash is computed or checked here.
	 */
	private String paymentHash;
	private String vasHash;
	private String saveCardHash;
	/**
	 * The field is named getCardHash, so its accessors are getGetCardHash and setGetCardHash.
	 */
	private String getCardHash;
	private String paymentDetailHash;
	
	public String getPaymentDetailHash() {
		return paymentDetailHash;
	}
	public void setPaymentDetailHash(String paymentDetailHash) {
		this.paymentDetailHash = paymentDetailHash;
	}
	public String getPaymentHash() {
		return paymentHash;
	}
	public void setPaymentHash(String paymentHash) {
		this.paymentHash = paymentHash;
	}
	public String getVasHash() {
		return vasHash;
	}
	public void setVasHash(String vasHash) {
		this.vasHash = vasHash;
	}
	public String getSaveCardHash() {
		return saveCardHash;
	}
	public void setSaveCardHash(String saveCardHash) {
		this.saveCardHash = saveCardHash;
	}
	public String getGetCardHash() {
		return getCardHash;
	}
	public void setGetCardHash(String getCardHash) {
		this.getCardHash = getCardHash;
	}
}
