/*
 * Serializable description of one input field a user may have to fill: id, label, comment, input
 * type, length bounds, the value, and flags for mandatory, encryption, editable and allowStore.
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

public class FormInput implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String id;
	private String label;
	private String comment;
	private String inputType;
	/**
	 * Both bounds read 0 until set; nothing here checks that minLength is at most maxLength or
	 * that inputValue fits between them.
	 */
	private int    minLength;
	private int    maxLength;
	/**
	 * All four flags default to false when never set.
	 */
	private boolean mandatory;
	/**
	 * Stored as given; the class neither enforces mandatory nor applies encryption itself.
	 */
	private String  inputValue;
    private boolean encryption;
    private boolean editable;
    private boolean allowStore;
	
	public boolean isAllowStore() {
		return allowStore;
	}
	public void setAllowStore(boolean allowStore) {
		this.allowStore = allowStore;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getInputType() {
		return inputType;
	}
	public void setInputType(String inputType) {
		this.inputType = inputType;
	}
	public int getMinLength() {
		return minLength;
	}
	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}
	public int getMaxLength() {
		return maxLength;
	}
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}
	public String getInputValue() {
		return inputValue;
	}
	public void setInputValue(String inputValue) {
		this.inputValue = inputValue;
	}
	public boolean isMandatory() {
		return mandatory;
	}
	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}
	public boolean isEncryption() {
		return encryption;
	}
	public void setEncryption(boolean encryption) {
		this.encryption = encryption;
	}
	public boolean isEditable() {
		return editable;
	}
	public void setEditable(boolean editable) {
		this.editable = editable;
	}
}
