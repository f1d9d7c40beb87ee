/*
 * Carries the values of one request as a mutable bean: each private field has a matching getter
 * that returns it and a matching setter that replaces it. There is no validation, no default and
 * no value derived from another field. Unlike most of the neighbouring model classes, it does not
 * implement Serializable.
 */
package com.elvevio.iapsdk.api.model;

import com.elvevio.basesdklib.api.model.DeviceInfo;

/**
 * A new instance has every field null, so a reader must treat any value it did not set as absent
 * rather than empty.
 */
public class UPIAuthRequest {
	
	private String appName;
	private String capability;
	/**
	 * Held by reference: changes the caller makes to the DeviceInfo after setDeviceInfo are
	 * visible through getDeviceInfo, and one DeviceInfo object can be shared by several requests.
	 */
	private DeviceInfo deviceInfo;
	private String geoCode;
	private String initiationMode;
	private String ip;
	private String location;
	private String merchantTxnId;
	private String mid;
	private String mobileNo;
	private String msId;
	private String mtId;
	private String orgId;
	private String payeeVirtualAddress;
	private String payerAccountId;
	private String payerVirtualAddress;
	private String pspRefNo;
	private String purpose;
	private String query;
	/**
	 * Nothing here computes signature from the other fields; it keeps whatever string was last
	 * passed to setSignature, even after other fields change.
	 */
	private String signature;
	
	public String getAppName() {
		return appName;
	}
	
	public String getCapability() {
		return capability;
	}
	
	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}
	
	public String getGeoCode() {
		return geoCode;
	}
	
	public String getInitiationMode() {
		return initiationMode;
	}
	
	public String getIp() {
		return ip;
	}
	
	public String getLocation() {
		return location;
	}
	
	public String getMerchantTxnId() {
		return merchantTxnId;
	}
	
	public String getMid() {
		return mid;
	}
	
	public String getMobileNo() {
		return mobileNo;
	}
	
	public String getMsId() {
		return msId;
	}
	
	public String getMtId() {
		return mtId;
	}
	
	public String getOrgId() {
		return orgId;
	}
	
	public String getPayeeVirtualAddress() {
		return payeeVirtualAddress;
	}
	
	public String getPayerAccountId() {
		return payerAccountId;
	}
	
	public String getPayerVirtualAddress() {
		return payerVirtualAddress;
	}
	
	public String getPspRefNo() {
		return pspRefNo;
	}
	
	public String getPurpose() {
		return purpose;
	}
	
	public String getQuery() {
		return query;
	}
	
	public String getSignature() {
		return signature;
	}
	
	/**
	 * Each setter stores its argument exactly as given, including null or an empty string, with no
	 * trimming or format check.
	 */
	public void setAppName(String appName) {
		this.appName = appName;
	}
	
	public void setCapability(String capability) {
		this.capability = capability;
	}
	
	public void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}
	
	public void setGeoCode(String geoCode) {
		this.geoCode = geoCode;
	}
	
	public void setInitiationMode(String initiationMode) {
		this.initiationMode = initiationMode;
	}
	
	public void setIp(String ip) {
		this.ip = ip;
	}
	
	public void setLocation(String location) {
		this.location = location;
	}
	
	public void setMerchantTxnId(String merchantTxnId) {
		this.merchantTxnId = merchantTxnId;
	}
	
	public void setMid(String mid) {
		this.mid = mid;
	}
	
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	
	public void setMsId(String msId) {
		this.msId = msId;
	}
	
	public void setMtId(String mtId) {
		this.mtId = mtId;
	}
	
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	
	public void setPayeeVirtualAddress(String payeeVirtualAddress) {
		this.payeeVirtualAddress = payeeVirtualAddress;
	}
	
	public void setPayerAccountId(String payerAccountId) {
		this.payerAccountId = payerAccountId;
	}
	
	public void setPayerVirtualAddress(String payerVirtualAddress) {
		this.payerVirtualAddress = payerVirtualAddress;
	}

	public void setPspRefNo(String pspRefNo) {
		this.pspRefNo = pspRefNo;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}


}
