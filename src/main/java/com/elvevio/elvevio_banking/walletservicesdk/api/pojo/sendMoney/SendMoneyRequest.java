/*
 * Carries the input for a send-money call: an amount, a sender wallet id, an rrn string, remarks
 * and the recipient's name, contact and address details, each behind a plain getter and setter
 * pair. This class does not check, trim or require any field, so validation has to happen before
 * the request is sent or on the receiving side. Strings that are never set stay null, and numbers
 * that are never set stay 0.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.sendMoney;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so changing the field list changes the
 * computed value and stops older serialized requests from reading back.
 */
public class SendMoneyRequest implements Serializable{

    /**
     * A double cannot hold every decimal exactly; for example, 0.1 + 0.2 gives
     * 0.30000000000000004. Totals built by adding doubles should therefore be rounded before they
     * are compared or shown.
     */
    private double amount;
    /**
     * The recipient fields are independent strings. Nothing here splits, joins or checks them
     * against each other, for example recipientCountry against recipientCountrySubdivision.
     */
    private String recipientAddressLine1;
    private String recipientCity;
    private String recipientCountry;
    private String recipientCountrySubdivision;
    private String recipientEmail;
    private String recipientFirstName;
    private String recipientLastName;
    private String recipientMiddleName;
    private String recipientMobileNo;
    private String recipientNationality;
    private String recipientPostalCode;
    private String remarks;
    private String rrn;
    /**
     * An int, so it defaults to 0 when never set and cannot exceed 2147483647. A request with no
     * sender set looks the same as one that names wallet 0.
     */
    private int senderWalletId;

    public double getAmount() {
        return amount;
    }

    public String getRecipientAddressLine1() {
        return recipientAddressLine1;
    }

    public String getRecipientCity() {
        return recipientCity;
    }

    public String getRecipientCountry() {
        return recipientCountry;
    }

    public String getRecipientCountrySubdivision() {
        return recipientCountrySubdivision;
    }

    public String getRecipientEmail() {
        return recipientEmail;
    }

    public String getRecipientFirstName() {
        return recipientFirstName;
    }

    public String getRecipientLastName() {
        return recipientLastName;
    }

    public String getRecipientMiddleName() {
        return recipientMiddleName;
    }

    public String getRecipientMobileNo() {
        return recipientMobileNo;
    }

    public String getRecipientNationality() {
        return recipientNationality;
    }

    public String getRecipientPostalCode() {
        return recipientPostalCode;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRrn() {
        return rrn;
    }

    public int getSenderWalletId() {
        return senderWalletId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setRecipientAddressLine1(String recipientAddressLine1) {
        this.recipientAddressLine1 = recipientAddressLine1;
    }

    public void setRecipientCity(String recipientCity) {
        this.recipientCity = recipientCity;
    }

    public void setRecipientCountry(String recipientCountry) {
        this.recipientCountry = recipientCountry;
    }

    public void setRecipientCountrySubdivision(String recipientCountrySubdivision) {
        this.recipientCountrySubdivision = recipientCountrySubdivision;
    }

    public void setRecipientEmail(String recipientEmail) {
        this.recipientEmail = recipientEmail;
    }

    public void setRecipientFirstName(String recipientFirstName) {
        this.recipientFirstName = recipientFirstName;
    }

    public void setRecipientLastName(String recipientLastName) {
        this.recipientLastName = recipientLastName;
    }

    public void setRecipientMiddleName(String recipientMiddleName) {
        this.recipientMiddleName = recipientMiddleName;
    }

    public void setRecipientMobileNo(String recipientMobileNo) {
        this.recipientMobileNo = recipientMobileNo;
    }

    public void setRecipientNationality(String recipientNationality) {
        this.recipientNationality = recipientNationality;
    }

    public void setRecipientPostalCode(String recipientPostalCode) {
        this.recipientPostalCode = recipientPostalCode;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public void setSenderWalletId(int senderWalletId) {
        this.senderWalletId = senderWalletId;
    }
}
