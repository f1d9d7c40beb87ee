/*
 * Mutable holder for one payment source's details: bank-account fields, card fields, payer account
 * and virtual address, a reference id, two free label/value pairs and a payment mode. Each field
 * is a String with a plain getter and setter and no checks. With only the default constructor,
 * every field starts as null. The class does not enforce which group of fields is filled, so card
 * and bank fields may be set together or left empty together.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

public class PaymentDetail
{
    private String aliasName;
    private String bankAccountId;
    private String beneficiaryAccountNumber;
    private String bankCode;
    private String bankName;
    private String cardAssociationId;
    private String cardNumber;
    /**
     * Stored independently of cardNumber; nothing here derives the mask from the number or keeps
     * the two consistent.
     */
    private String cardMask;
    private String cardType;
    /**
     * Month and year are kept as separate raw strings with no format or range check, so "7", "07"
     * or "13" are all stored as given.
     */
    private String expiryMM;
    private String expiryYYYY;
    private String nameOnCard;
    private String payerAccountNumber;
    private String payerVirtualAddress;
    private String refId;
    /**
     * The two label fields pair with the two value fields by suffix (One with One, Two with Two),
     * but nothing keeps each pair in step, so a label can be set without its value.
     */
    private String additionalLblOne;
    private String additionalValOne;
    private String additionalLblTwo;
    private String additionalValTwo;
    private String paymentMode;



    /**
     * Getters and setters are grouped and sorted by field name rather than following the field
     * order above.
     */
    public String getAdditionalLblOne() {
        return additionalLblOne;
    }

    public String getAdditionalLblTwo() {
        return additionalLblTwo;
    }

    public String getAdditionalValOne() {
        return additionalValOne;
    }

    public String getAdditionalValTwo() {
        return additionalValTwo;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getBankAccountId() {
        return bankAccountId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBeneficiaryAccountNumber() {
        return beneficiaryAccountNumber;
    }

    public String getCardAssociationId() {
        return cardAssociationId;
    }

    public String getCardMask() {
        return cardMask;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getExpiryMM() {
        return expiryMM;
    }

    public String getExpiryYYYY() {
        return expiryYYYY;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public String getPayerAccountNumber() {
        return payerAccountNumber;
    }

    public String getPayerVirtualAddress() {
        return payerVirtualAddress;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getRefId() {
        return refId;
    }

    /**
     * Setters store the passed reference directly, null included, and replace any earlier value
     * without a check.
     */
    public void setAdditionalLblOne(String additionalLblOne) {
        this.additionalLblOne = additionalLblOne;
    }

    public void setAdditionalLblTwo(String additionalLblTwo) {
        this.additionalLblTwo = additionalLblTwo;
    }

    public void setAdditionalValOne(String additionalValOne) {
        this.additionalValOne = additionalValOne;
    }

    public void setAdditionalValTwo(String additionalValTwo) {
        this.additionalValTwo = additionalValTwo;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setBankAccountId(String bankAccountId) {
        this.bankAccountId = bankAccountId;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBeneficiaryAccountNumber(String beneficiaryAccountNumber) {
        this.beneficiaryAccountNumber = beneficiaryAccountNumber;
    }

    public void setCardAssociationId(String cardAssociationId) {
        this.cardAssociationId = cardAssociationId;
    }

    public void setCardMask(String cardMask) {
        this.cardMask = cardMask;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setExpiryMM(String expiryMM) {
        this.expiryMM = expiryMM;
    }

    public void setExpiryYYYY(String expiryYYYY) {
        this.expiryYYYY = expiryYYYY;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public void setPayerAccountNumber(String payerAccountNumber) {
        this.payerAccountNumber = payerAccountNumber;
    }

    public void setPayerVirtualAddress(String payerVirtualAddress) {
        this.payerVirtualAddress = payerVirtualAddress;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

}
