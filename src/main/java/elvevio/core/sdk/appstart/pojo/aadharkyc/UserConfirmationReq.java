/*
 * Carries the user's confirmed identity details (name, gender, dob, email, address, the
 * aadhaarNumber and unMaskedAadharNumber values, and a traceId) as one Serializable request
 * object. It is filled either all at once through the eight-argument constructor or field by field
 * through setters after the no-arg constructor.
 */
package elvevio.core.sdk.appstart.pojo.aadharkyc;

import java.io.Serializable;

public class UserConfirmationReq implements Serializable {

  private String aadhaarNumber;
  /**
   * Held apart from aadhaarNumber; nothing in this class derives one from the other, so callers
   * must set each one themselves.
   */
  private String unMaskedAadharNumber;
  private String name;
  private String gender;
  private String dob;
  private String email;
  /**
   * Typed as the Address nested in VerifyAadharOTPRes, so an address read from that response can
   * be passed in directly.
   */
  private VerifyAadharOTPRes.Address address;
  private String traceId;

  public UserConfirmationReq() {
  }

  /**
   * Parameter order differs from field order: name, gender, dob and email come first, then the two
   * numbers, address and traceId. Swapping two adjacent String arguments still compiles.
   */
  public UserConfirmationReq(String name, String gender, String dob, String email,
      String aadhaarNumber, String unMaskedAadharNumber, VerifyAadharOTPRes.Address address,String traceId) {
    this.aadhaarNumber = aadhaarNumber;
    this.name = name;
    this.gender = gender;
    this.dob = dob;
    this.email = email;
    this.unMaskedAadharNumber = unMaskedAadharNumber;
    this.traceId=traceId;
    this.address = address;
  }

  public String getAadhaarNumber() {
    return aadhaarNumber;
  }

  /**
   * Second spelling of the getter; both it and getAadhaarNumber read the same field, and
   * setAadharNumber likewise writes that field.
   */
  public String getAadharNumber() {
    return aadhaarNumber;
  }

  public VerifyAadharOTPRes.Address getAddress() {
    return address;
  }

  public String getDob() {
    return dob;
  }

  public String getEmail() {
    return email;
  }

  public String getGender() {
    return gender;
  }

  public String getName() {
    return name;
  }

  public String getTraceId() {
    return traceId;
  }

  public String getUnMaskedAadharNumber() {
    return unMaskedAadharNumber;
  }

  public void setAadhaarNumber(String aadhaarNumber) {
    this.aadhaarNumber = aadhaarNumber;
  }

  public void setAadharNumber(String aadharNumber) {
    this.aadhaarNumber = aadharNumber;
  }

  public void setAddress(VerifyAadharOTPRes.Address address) {
    this.address = address;
  }

  public void setDob(String dob) {
    this.dob = dob;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setTraceId(String traceId) {
    this.traceId = traceId;
  }

  public void setUnMaskedAadharNumber(String unMaskedAadharNumber) {
    this.unMaskedAadharNumber = unMaskedAadharNumber;
  }
}
