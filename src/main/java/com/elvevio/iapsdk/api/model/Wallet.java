/*
 * Serializable bean describing one wallet: balance, masked card, owner details, product type, id,
 * status and a list of TxnProfile entries, each read and replaced directly.
 */
package com.elvevio.iapsdk.api.model;

import elvevio.core.sdk.appstart.pojo.fetchAccounts.TxnProfile;
import java.io.Serializable;
import java.util.List;

public class Wallet implements Serializable{
	
	/**
	 * Boxed Integer, so an unset balance is null and unboxing it throws NullPointerException; only
	 * whole numbers fit.
	 */
	private Integer balance;
	private String cardMask;
	private String customerId;
	private String mobile;
	private String name;
	private String productType;
	private Integer walletId;
	private String walletStatus;
	
	/**
	 * The list is kept by reference: setTxnProfile stores the caller's list and getTxnProfile
	 * returns that same list, so edits made through either side change the wallet's list. It is
	 * null until set, and Java serialization of a non-null list needs both the list and its
	 * TxnProfile entries to be serializable.
	 */
	private List<TxnProfile> txnProfile = null;

	public Integer getBalance() {
		return balance;
	}

	public String getCardMask() {
		return cardMask;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getProductType() {
		return productType;
	}

	public List<TxnProfile> getTxnProfile() {
		return txnProfile;
	}

	public Integer getWalletId() {
		return walletId;
	}

	public String getWalletStatus() {
		return walletStatus;
	}

	public void setBalance(Integer balance) {
		this.balance = balance;
	}

	public void setCardMask(String cardMask) {
		this.cardMask = cardMask;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setTxnProfile(List<TxnProfile> txnProfile) {
		this.txnProfile = txnProfile;
	}

	public void setWalletId(Integer walletId) {
		this.walletId = walletId;
	}

	public void setWalletStatus(String walletStatus) {
		this.walletStatus = walletStatus;
	}
}
