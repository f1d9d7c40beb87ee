/*
 * Adds nothing to PaymentRequest beyond its own type and serial id.
 */
package com.elvevio.iapsdk.api.model;

public class IapInitRequest extends PaymentRequest {

	private static final long serialVersionUID = 1L;

}
