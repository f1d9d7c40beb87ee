/*
 * Serializable request for authenticating a payment. It carries merchant id, name and transaction
 * id, payment mode, user id, the card to use, the amount, elvevioTxnId, a description and
 * DeviceInfo. All values are stored as given; nothing here validates them or ties them to one
 * another.
 */
package com.elvevio.iapsdk.api.model;

import com.elvevio.basesdklib.api.model.DeviceInfo;

import java.io.Serializable;

public class AuthenticationRequest implements Serializable {

	private static final long serialVersionUID = 1L;
	private String merchantId;
	private String merchantName;
	private String merchantTxnId;
	private String paymentMode;
	private String userId;
	/**
	 * A card reference id plus cvv2, not full card details.
	 */
	private CardData cardData;
	/**
	 * A long, unlike the String amount in Data; it reads 0 until set, and nothing here fixes its
	 * unit.
	 */
	private long txnAmt;
	private String elvevioTxnId;
	private String txnDesc;
	
	public CardData getCardData() {
		return cardData;
	}

	public void setCardData(CardData cardData) {
		this.cardData = cardData;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getElvevioTxnId() {
		return elvevioTxnId;
	}

	public void setElvevioTxnId(String elvevioTxnId) {
		this.elvevioTxnId = elvevioTxnId;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getMerchantTxnId() {
		return merchantTxnId;
	}

	public void setMerchantTxnId(String merchantTxnId) {
		this.merchantTxnId = merchantTxnId;
	}

	public String getPaymentMode() {
		return paymentMode;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	/**
	 * Declared after the other fields but serialized with them like any other non-transient field.
	 */
	private DeviceInfo deviceInfo;

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public long getTxnAmt() {
		return txnAmt;
	}

	public void setTxnAmt(long txnAmt) {
		this.txnAmt = txnAmt;
	}

	public String getTxnDesc() {
		return txnDesc;
	}

	public void setTxnDesc(String txnDesc) {
		this.txnDesc = txnDesc;
	}

}
