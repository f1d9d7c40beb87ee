/*
 * Flat, mutable description of one payment-mode entry, with card, bank, wallet and customer fields
 * and a list of TxnProfile entries. Setters fill it and getters read it back, with no checks and
 * no derived values.
 */
package com.elvevio.iapsdk.api.model;

import elvevio.core.sdk.appstart.pojo.fetchAccounts.TxnProfile;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared and the warning is suppressed, so the runtime derives one from
 * the class structure. Adding, removing or retyping a field changes it, and copies serialized
 * before that change then fail to deserialize with InvalidClassException.
 */
@SuppressWarnings("serial")
public class PaymentModeList implements Serializable {
	
	private String aliasName;
	/**
	 * The boxed Integer and Boolean fields, such as this one, onUs, refId, status, walletId and
	 * cardBinAllowed, stay null until set. Callers that unbox them, for example by using balance
	 * in arithmetic, get a NullPointerException when the value was never provided.
	 */
	private Integer balance;
	private String bankName;
	private String cardAssociation;
	private Boolean cardBinAllowed;
	private String cardMask;
	private String cardType;
	private String cardUnion;
	private String customerId;
	private String mobile;
	private String name;
	private String nameOnCard;
	private Integer onUs;
	private String paymentMode;
	private String productType;
	private Integer refId;
	private Integer status;
	private Integer walletId;
	private String walletStatus;
	/**
	 * Starts null, not empty. Serializing an instance writes each TxnProfile in the list, so that
	 * type and the List implementation must be Serializable. The setter stores the caller's list
	 * itself, so later changes to that list show through here.
	 */
	private List<TxnProfile> txnProfile = null;
	/**
	 * Primitive, so unlike the boxed fields it cannot be null and reads 0 until setType is called.
	 * A 0 therefore cannot be told apart from an unset value.
	 */
	private int type = 0;
	
	public String getAliasName() {
		return aliasName;
	}
	public Integer getBalance() {
		return balance;
	}
	public String getBankName() {
		return bankName;
	}
	public String getCardAssociation() {
		return cardAssociation;
	}
	public Boolean getCardBinAllowed() {
		return cardBinAllowed;
	}
	public String getCardMask() {
		return cardMask;
	}
	public String getCardType() {
		return cardType;
	}
	public String getCardUnion() {
		return cardUnion;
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
	public String getNameOnCard() {
		return nameOnCard;
	}
	public Integer getOnUs() {
		return onUs;
	}
	public String getPaymentMode() {
		return paymentMode;
	}
	public String getProductType() {
		return productType;
	}
	public Integer getRefId() {
		return refId;
	}
	public Integer getStatus() {
		return status;
	}
	public List<TxnProfile> getTxnProfile() {
		return txnProfile;
	}
	public int getType() {
		return type;
	}
	public Integer getWalletId() {
		return walletId;
	}
	public String getWalletStatus() {
		return walletStatus;
	}
	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}
	public void setBalance(Integer balance) {
		this.balance = balance;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setCardAssociation(String cardAssociation) {
		this.cardAssociation = cardAssociation;
	}
	public void setCardBinAllowed(Boolean cardBinAllowed) {
		this.cardBinAllowed = cardBinAllowed;
	}
	public void setCardMask(String cardMask) {
		this.cardMask = cardMask;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public void setCardUnion(String cardUnion) {
		this.cardUnion = cardUnion;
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
	public void setNameOnCard(String nameOnCard) {
		this.nameOnCard = nameOnCard;
	}
	public void setOnUs(Integer onUs) {
		this.onUs = onUs;
	}
	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public void setRefId(Integer refId) {
		this.refId = refId;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setTxnProfile(List<TxnProfile> txnProfile) {
		this.txnProfile = txnProfile;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setWalletId(Integer walletId) {
		this.walletId = walletId;
	}
	public void setWalletStatus(String walletStatus) {
		this.walletStatus = walletStatus;
	}
	
}
