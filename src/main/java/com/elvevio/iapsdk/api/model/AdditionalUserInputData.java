/*
 * Serializable description of extra input a transaction needs: inflowTxnId, mdStr, a return URL, a
 * redirect form's action, method and page text, the FormInput fields to collect, and browser
 * key-value pairs. Both lists are stored and returned as the same objects, so changes made through
 * a getter's result show in this object.
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AdditionalUserInputData implements Serializable {

	private static final long serialVersionUID = 1L;
	private String inflowTxnId;
	private String mdStr;
	private String returnUrl;
	private String redirectFormAction;
	private String redirectFormMethod;
	private String redirectPageText;
	/**
	 * Serializing works only if every element is serializable too; FormInput is.
	 */
	private ArrayList<FormInput> formInput;
	
	public ArrayList<FormInput> getFormInput() {
		return formInput;
	}

	public void setFormInput(ArrayList<FormInput> formInput) {
		this.formInput = formInput;
	}

	public String getInflowTxnId() {
		return inflowTxnId;
	}

	public void setInflowTxnId(String inflowTxnId) {
		this.inflowTxnId = inflowTxnId;
	}

	public String getMdStr() {
		return mdStr;
	}

	public void setMdStr(String mdStr) {
		this.mdStr = mdStr;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public String getRedirectFormAction() {
		return redirectFormAction;
	}

	public void setRedirectFormAction(String redirectFormAction) {
		this.redirectFormAction = redirectFormAction;
	}

	public String getRedirectFormMethod() {
		return redirectFormMethod;
	}

	public void setRedirectFormMethod(String redirectFormMethod) {
		this.redirectFormMethod = redirectFormMethod;
	}

	public String getRedirectPageText() {
		return redirectPageText;
	}

	public void setRedirectPageText(String redirectPageText) {
		this.redirectPageText = redirectPageText;
	}

	/**
	 * Like formInput, this list is null until a setter supplies one.
	 */
	private ArrayList<KeyValue> browserKeyValue;

	public ArrayList<KeyValue> getBrowserKeyValue() {
		return browserKeyValue;
	}

	public void setBrowserKeyValue(ArrayList<KeyValue> browserKeyValue) {
		this.browserKeyValue = browserKeyValue;
	}

}
