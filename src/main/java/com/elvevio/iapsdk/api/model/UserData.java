/*
 * Keeps one user's profile values in static fields, so every caller in the process reads and
 * writes the same copy and the last setter call wins. getInstance lazily creates a single
 * instance, but that instance carries no state of its own; all values go through the static
 * accessors.
 */
package com.elvevio.iapsdk.api.model;

public class UserData {

	private static String countryCode;
	private static String customerId;
	private static String FirstName;
	private static String mobileNumber;
	private static String LastName;
	/**
	 * Set on the first getInstance call and returned by every later call.
	 */
	private static UserData userData;
	private static String userEmail;
	private static String userId;
	private static String vpa;
	private static String upiUserToken;

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private UserData() {
	}

	public static String getCountryCode() {
		return countryCode;
	}

	public static String getCustomerId() {
		return customerId;
	}

	public static String getFirstName() {
		return FirstName;
	}

	/**
	 * Joins the two names with one space; an unset name appears as the text null, so first name A
	 * with no last name gives "A null".
	 */
	public static String getFullName() {
		return getFirstName() + " " + getLastName();
	}

	public static UserData getInstance() {
		if (userData == null)
			userData = new UserData();
		return userData;
	}

	public static String getLastName() {
		return LastName;
	}

	public static String getMobileNumber() {
		return mobileNumber;
	}

	public static String getUpiUserToken() {
		return upiUserToken;
	}

	public static String getUserEmail() {
		return userEmail;
	}

	public static String getUserId() {
		return userId;
	}

	public static String getVpa() {
		return vpa;
	}

	public static void setCountryCode(String countryCode) {
		UserData.countryCode = countryCode;
	}

	public static void setCustomerId(String customerId) {
		UserData.customerId = customerId;
	}

	public static void setFirstName(String firstName) {
		FirstName = firstName;
	}

	public static void setLastName(String lastName) {
		LastName = lastName;
	}

	public static void setMobileNumber(String mobileNumber) {
		UserData.mobileNumber = mobileNumber;
	}

	public static void setUpiUserToken(String upiUserToken) {
		UserData.upiUserToken = upiUserToken;
	}

	public static void setUserEmail(String userEmail) {
		UserData.userEmail = userEmail;
	}

	public static void setUserId(String userId) {
		UserData.userId = userId;
	}

	public static void setVpa(String vpa) {
		UserData.vpa = vpa;
	}

}
