/*
 * Mutable Serializable request for starting a QR-based payment. It holds merchant identity and
 * location, the QR version, type and tag/id pairs, currency, amount, tip and convenience-fee
 * values, QrAddDataField extras, device and customer details, the payment mode and the raw qrCode
 * string. Accessors are plain pass-throughs, except that several numeric setters take Integer
 * while their fields are long or int, so values are unboxed and widened on the way in. No field is
 * validated.
 */
package com.elvevio.iapsdk.api.model;

import com.elvevio.basesdklib.api.model.DeviceInfo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Editing
 * the fields changes it, and instances serialized earlier then stop deserializing.
 */
@SuppressWarnings("serial")
public class QRInitRequest implements Serializable {

	private String refId;
	private String merchantId;
	private String merchantName;
	private String qrVersion;
	private String qrType;
	private String primaryIdTag;
	private String primaryId;
	private String secondaryIdTag;
	private String secondaryId;
	private String merchantCategoryCode;
	private String transactionCurrencyCode;
	/**
	 * transactionAmount is the only amount with a long setter. The tip and both convenience-fee
	 * setters take Integer, so they cannot pass values above Integer.MAX_VALUE even though those
	 * fields are long.
	 */
	private long transactionAmount;
	private long tipCalculatedAmount;
	private long convenienceFeeAmount;
	/**
	 * The percentage is stored as a whole long, so no fractional part survives, and no range such
	 * as 0 to 100 is enforced.
	 */
	private long convenienceFeePercentage;
	private String tipAndFeeIndicator;
	private String merchantCountryCode;
	private String merchantCityName;
	private String merchantPostalCode;
	private String transactionDesc;
	/**
	 * Serialized along with this request. It is null until setQrAddDataField is called, and the
	 * setter keeps the caller's instance.
	 */
	private QrAddDataField qrAddDataField;
	private DeviceInfo deviceInfo;
	private String mobile;
	private String customerId;
	private String paymentMode;
	/**
	 * Primitive int, so it reads 0 until set, and the getter boxes it into an Integer that is
	 * never null.
	 */
	private int countryCode;
	private String cvv2;
	private String ifscAndAccountNumber;
	private String qrCode;
	
	public long getConvenienceFeeAmount() {
		return convenienceFeeAmount;
	}

	public long getConvenienceFeePercentage() {
		return convenienceFeePercentage;
	}

	public Integer getCountryCode() {
		return countryCode;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getCvv2() {
		return cvv2;
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public String getIfscAndAccountNumber() {
		return ifscAndAccountNumber;
	}

	public String getMerchantCategoryCode() {
		return merchantCategoryCode;
	}

	public String getMerchantCityName() {
		return merchantCityName;
	}

	public String getMerchantCountryCode() {
		return merchantCountryCode;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public String getMerchantPostalCode() {
		return merchantPostalCode;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPaymentMode() {
		return paymentMode;
	}

	public String getPrimaryId() {
		return primaryId;
	}

	public String getPrimaryIdTag() {
		return primaryIdTag;
	}

	public QrAddDataField getQrAddDataField() {
		return qrAddDataField;
	}

	public String getQrCode() {
		return qrCode;
	}

	public String getQrType() {
		return qrType;
	}

	public String getQrVersion() {
		return qrVersion;
	}

	public String getRefId() {
		return refId;
	}

	public String getSecondaryId() {
		return secondaryId;
	}

	public String getSecondaryIdTag() {
		return secondaryIdTag;
	}

	public String getTipAndFeeIndicator() {
		return tipAndFeeIndicator;
	}

	public long getTipCalculatedAmount() {
		return tipCalculatedAmount;
	}

	public long getTransactionAmount() {
		return transactionAmount;
	}

	public String getTransactionCurrencyCode() {
		return transactionCurrencyCode;
	}

	public String getTransactionDesc() {
		return transactionDesc;
	}

	/**
	 * Unboxes the argument and widens it to long, so passing null throws NullPointerException
	 * instead of clearing the field. The same holds for setConvenienceFeePercentage,
	 * setCountryCode and setTipCalculatedAmount.
	 */
	public void setConvenienceFeeAmount(Integer convenienceFeeAmount) {
		this.convenienceFeeAmount = convenienceFeeAmount;
	}

	public void setConvenienceFeePercentage(Integer convenienceFeePercentage) {
		this.convenienceFeePercentage = convenienceFeePercentage;
	}

	/**
	 * The Integer is unboxed into the int field, so null throws NullPointerException. Setting 0
	 * leaves the code indistinguishable from one that was never set.
	 */
	public void setCountryCode(Integer countryCode) {
		this.countryCode = countryCode;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setCvv2(String cvv2) {
		this.cvv2 = cvv2;
	}

	public void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public void setIfscAndAccountNumber(String ifscAndAccountNumber) {
		this.ifscAndAccountNumber = ifscAndAccountNumber;
	}

	public void setMerchantCategoryCode(String merchantCategoryCode) {
		this.merchantCategoryCode = merchantCategoryCode;
	}

	public void setMerchantCityName(String merchantCityName) {
		this.merchantCityName = merchantCityName;
	}

	public void setMerchantCountryCode(String merchantCountryCode) {
		this.merchantCountryCode = merchantCountryCode;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setMerchantPostalCode(String merchantPostalCode) {
		this.merchantPostalCode = merchantPostalCode;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public void setPrimaryId(String primaryId) {
		this.primaryId = primaryId;
	}

	public void setPrimaryIdTag(String primaryIdTag) {
		this.primaryIdTag = primaryIdTag;
	}

	public void setQrAddDataField(QrAddDataField qrAddDataField) {
		this.qrAddDataField = qrAddDataField;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public void setQrType(String qrType) {
		this.qrType = qrType;
	}

	public void setQrVersion(String qrVersion) {
		this.qrVersion = qrVersion;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public void setSecondaryId(String secondaryId) {
		this.secondaryId = secondaryId;
	}

	public void setSecondaryIdTag(String secondaryIdTag) {
		this.secondaryIdTag = secondaryIdTag;
	}

	public void setTipAndFeeIndicator(String tipAndFeeIndicator) {
		this.tipAndFeeIndicator = tipAndFeeIndicator;
	}

	public void setTipCalculatedAmount(Integer tipCalculatedAmount) {
		this.tipCalculatedAmount = tipCalculatedAmount;
	}

	/**
	 * Takes a primitive long, so unlike the other amount setters it cannot receive null and covers
	 * the full long range.
	 */
	public void setTransactionAmount(long transactionAmount) {
		this.transactionAmount = transactionAmount;
	}

	public void setTransactionCurrencyCode(String transactionCurrencyCode) {
		this.transactionCurrencyCode = transactionCurrencyCode;
	}

	public void setTransactionDesc(String transactionDesc) {
		this.transactionDesc = transactionDesc;
	}

}
