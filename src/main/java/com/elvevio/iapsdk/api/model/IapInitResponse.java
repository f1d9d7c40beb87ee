/*
 * Adds nothing to PaymentResponse beyond its own type and serial id.
 */
package com.elvevio.iapsdk.api.model;

public class IapInitResponse extends PaymentResponse {

	private static final long serialVersionUID = 1L;

}
