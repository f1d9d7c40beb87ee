/*
 * Serializable bag of ten optional string slots, additionalField1 to additionalField10, with no
 * meaning attached in this class. Each slot is a plain field with a getter and setter, and each
 * reads null until set.
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization id comes from the class shape and changes
 * when a slot is added or removed.
 */
public class CommonInfo implements Serializable{
	
	/**
	 * The slots are independent: setting one never touches another, and no value is checked,
	 * trimmed or limited in length.
	 */
	private String additionalField1;

	private String additionalField2;

	private String additionalField3;

	private String additionalField4;

	private String additionalField5;

	private String additionalField6;

	private String additionalField7;

	private String additionalField8;

	private String additionalField9;

	private String additionalField10;

	/**
	 * All getters come first and all setters follow, both in slot order 1 to 10; a new slot needs
	 * a field, a getter and a setter in the matching groups.
	 */
	public String getAdditionalField1() {
		return additionalField1;
	}

	public String getAdditionalField2() {
		return additionalField2;
	}

	public String getAdditionalField3() {
		return additionalField3;
	}

	public String getAdditionalField4() {
		return additionalField4;
	}

	public String getAdditionalField5() {
		return additionalField5;
	}

	public String getAdditionalField6() {
		return additionalField6;
	}

	public String getAdditionalField7() {
		return additionalField7;
	}

	public String getAdditionalField8() {
		return additionalField8;
	}

	public String getAdditionalField9() {
		return additionalField9;
	}

	public String getAdditionalField10() {
		return additionalField10;
	}

	/**
	 * Setters accept null, which returns a slot to its initial state.
	 */
	public void setAdditionalField1(String additionalField1) {
		this.additionalField1 = additionalField1;
	}

	public void setAdditionalField2(String additionalField2) {
		this.additionalField2 = additionalField2;
	}

	public void setAdditionalField3(String additionalField3) {
		this.additionalField3 = additionalField3;
	}

	public void setAdditionalField4(String additionalField4) {
		this.additionalField4 = additionalField4;
	}

	public void setAdditionalField5(String additionalField5) {
		this.additionalField5 = additionalField5;
	}

	public void setAdditionalField6(String additionalField6) {
		this.additionalField6 = additionalField6;
	}

	public void setAdditionalField7(String additionalField7) {
		this.additionalField7 = additionalField7;
	}

	public void setAdditionalField8(String additionalField8) {
		this.additionalField8 = additionalField8;
	}

	public void setAdditionalField9(String additionalField9) {
		this.additionalField9 = additionalField9;
	}

	public void setAdditionalField10(String additionalField10) {
		this.additionalField10 = additionalField10;
	}
}
