/*
 * Mutable, serialisable holder of a card being added to the wallet, filled field by field through
 * setters. Expiry, name, country and source can only be written here, while the card's number,
 * type, union, association, bank and onUs can also be read back.
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

/**
 * A card being added to the user's wallet.
 */
public class LinkedCardInfo implements Serializable {

    /**
     * Expiry is kept as two strings, year and month, each set on its own. Nothing here checks
     * their length or range.
     */
    private String cardExpiryYYYY;
    private String cardExpiryMM;
    private String nameOnCard;
    private String countryCode;
    private String addedSource;
    private String cardAssociation;
    private String bankName;
    private String cardUnion;
    /**
     * The number is stored exactly as given, and this class neither masks nor validates it.
     */
    private String cardNumber;
    private String cardType;
    /**
     * Starts at 0 until setOnUs is called, and the class puts no range on it.
     */
    private int onUs;
    /**
     * Has a setter but no getter in this class and defaults to false.
     */
    private boolean primary;

    public void setCardExpiryYYYY(String cardExpiryYYYY) {
        this.cardExpiryYYYY = cardExpiryYYYY;
    }

    public void setCardExpiryMM(String cardExpiryMM) {
        this.cardExpiryMM = cardExpiryMM;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setAddedSource(String addedSource) {
        this.addedSource = addedSource;
    }

    public String getCardAssociation() {
        return cardAssociation;
    }

    public void setCardAssociation(String cardAssociation) {
        this.cardAssociation = cardAssociation;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardUnion() {
        return cardUnion;
    }

    public void setCardUnion(String cardUnion) {
        this.cardUnion = cardUnion;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public int getOnUs() {
        return onUs;
    }

    public void setOnUs(int onUs) {
        this.onUs = onUs;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }
}
