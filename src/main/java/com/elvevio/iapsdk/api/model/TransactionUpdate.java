/*
 * Mutable Serializable update for a transaction: merchant and transaction ids, status, comment,
 * abort code and message, guest access data, user id, a breadCrumb string, and whether login
 * happened. Every field except loginDone is a String, so statuses and codes are free text with no
 * parsing or validation here.
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class TransactionUpdate implements Serializable {

	/**
	 * Declared explicitly, so the serialized form keeps the same identifier when fields are added.
	 */
	private static final long serialVersionUID = 1L;

	private String merId;

	private String elvevioTxnId;

	private String comment;

	private String guestAccessData;

	private String abortStatusCode;

	private String abortMessage;

	private String txnStatus;

	/**
	 * Primitive boolean defaulting to false, so an update that never calls setLoginDone reports no
	 * login rather than an unknown state.
	 */
	private boolean loginDone;
	
	private String userId;
	
	private String breadCrumb;

	/**
	 * Leaves every String null and loginDone false.
	 */
	public TransactionUpdate() {
	}

	public String getAbortMessage() {
		return abortMessage;
	}

	public String getAbortStatusCode() {
		return abortStatusCode;
	}

	public String getBreadCrumb() {
		return breadCrumb;
	}

	public String getComment() {
		return comment;
	}

	public String getGuestAccessData() {
		return guestAccessData;
	}

	public String getMerId() {
		return merId;
	}

	public String getTxnStatus() {
		return txnStatus;
	}

	public String getUserId() {
		return userId;
	}

	public String getElvevioTxnId() {
		return elvevioTxnId;
	}

	public boolean isLoginDone() {
		return loginDone;
	}

	public void setAbortMessage(String abortMessage) {
		this.abortMessage = abortMessage;
	}

	public void setAbortStatusCode(String abortStatusCode) {
		this.abortStatusCode = abortStatusCode;
	}

	public void setBreadCrumb(String breadCrumb) {
		this.breadCrumb = breadCrumb;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setGuestAccessData(String guestAccessData) {
		this.guestAccessData = guestAccessData;
	}

	public void setLoginDone(boolean loginDone) {
		this.loginDone = loginDone;
	}

	public void setMerId(String merId) {
		this.merId = merId;
	}

	public void setTxnStatus(String txnStatus) {
		this.txnStatus = txnStatus;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setElvevioTxnId(String elvevioTxnId) {
		this.elvevioTxnId = elvevioTxnId;
	}

}
