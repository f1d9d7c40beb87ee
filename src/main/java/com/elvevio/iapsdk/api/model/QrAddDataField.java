/*
 * Holds the two optional string values that QRInitRequest carries as qrAddDataField. Both are null
 * until set and are stored exactly as given.
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class QrAddDataField implements Serializable {
	
	private String tag07;
	private String tag11;
	
	public String getTag07() {
		return tag07;
	}
	
	public String getTag11() {
		return tag11;
	}
	
	public void setTag07(String tag07) {
		this.tag07 = tag07;
	}
	
	public void setTag11(String tag11) {
		this.tag11 = tag11;
	}
}
