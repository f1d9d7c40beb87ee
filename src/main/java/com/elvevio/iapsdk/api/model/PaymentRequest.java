/*
 * Mutable Serializable request describing one payment: merchant and transaction ids, amount,
 * description and type, payment mode, card data and fee, customer and device info, and optional
 * recurring-payment details. Each setter stores the given reference directly and each getter
 * returns it. The nested objects are therefore shared with the caller rather than copied, and
 * nothing is checked for null or range.
 */
package com.elvevio.iapsdk.api.model;

import com.elvevio.basesdklib.api.model.CustomerInfo;
import com.elvevio.basesdklib.api.model.DeviceInfo;
import com.elvevio.iapsdk.api.model.init.RecurringPaymentDetails;

import java.io.Serializable;

@SuppressWarnings("serial")
public class PaymentRequest implements Serializable {
	
	/**
	 * Declared explicitly, so the identifier checked on deserialization does not follow the field
	 * list. Any change that breaks stored forms has to be reflected by changing this value by
	 * hand.
	 */
	private static final long serialVersionUID = 1L;
	private CardData cardData;
	private CardFee cardFee;
	private String countryCode;
	private CustomerInfo customerInfo;
	private DeviceInfo deviceInfo;
	private String merchantId;
	private String merchantName;
	private String merchantTxnId;
    private String mobile;
    private String paymentMode;
	/**
	 * The flag and the details are independent fields. Nothing ties recurringPayment to a non-null
	 * recurringPaymentDetails, so callers must set both consistently.
	 */
	private boolean recurringPayment;
	private RecurringPaymentDetails recurringPaymentDetails;
	/**
	 * Primitive long: it reads 0 until set and accepts any value, including negatives.
	 */
	private long txnAmt;
	private String txnDesc;
	private String txnType;
	
	/**
	 * Leaves every reference null, the amount 0 and the recurring flag false. The fields are
	 * filled afterwards through the setters.
	 */
	public PaymentRequest() {}

	
	public CardData getCardData() {
		return cardData;
	}
	public CardFee getCardFee() {
		return cardFee;
	}
	public String getCountryCode() {
		return countryCode;
	}
	public CustomerInfo getCustomerInfo() {
		return customerInfo;
	}
	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public String getMerchantName() {
		return merchantName;
	}
	public String getMerchantTxnId() {
		return merchantTxnId;
	}
	public String getMobile() {
		return mobile;
	}
	public String getPaymentMode() {
		return paymentMode;
	}
	public RecurringPaymentDetails getRecurringPaymentDetails() {
		return recurringPaymentDetails;
	}
	public long getTxnAmt() {
		return txnAmt;
	}
	public String getTxnDesc() {
		return txnDesc;
	}
	public String getTxnType() {
		return txnType;
	}

	public boolean isRecurringPayment() {
		return recurringPayment;
	}

	public void setCardData(CardData cardData) {
		this.cardData = cardData;
	}

	public void setCardFee(CardFee cardFee) {
		this.cardFee = cardFee;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCustomerInfo(CustomerInfo customerInfo) {
		this.customerInfo = customerInfo;
	}

	public void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setMerchantTxnId(String merchantTxnId) {
		this.merchantTxnId = merchantTxnId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public void setRecurringPayment(boolean recurringPayment) {
		this.recurringPayment = recurringPayment;
	}

	public void setRecurringPaymentDetails(
			RecurringPaymentDetails recurringPaymentDetails) {
		this.recurringPaymentDetails = recurringPaymentDetails;
	}

	public void setTxnAmt(long txnAmt) {
		this.txnAmt = txnAmt;
	}

	public void setTxnDesc(String txnDesc) {
		this.txnDesc = txnDesc;
	}

	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}
	
}
