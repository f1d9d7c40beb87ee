/*
 * Describes one linked card as a serializable bean of plain getters and setters, one entry of the
 * linkedCards list in the mode Data class. It records the bank name, card association, type and
 * union, card mask, name on card, an alias and three numeric codes.
 */
package com.elvevio.iapsdk.api.model.mode;

import java.io.Serializable;

public class LinkedCards implements Serializable {

    private String bankName;
    private String cardAssociation;
    /**
     * A primitive boolean, so it reads false when never set; isCardBinAllowed exposes it.
     */
    private boolean cardBinAllowed;
    private String cardMask;
    private String cardType;
    private String cardUnion;
    private String nameOnCard;
    /**
     * onUs, refId and status are ints with no range check here; each reads 0 when unset, so 0
     * cannot be told apart from a missing value.
     */
    private int onUs;
    private int refId;
    private int status;
    /**
     * The alias is held apart from nameOnCard, and the two are set and read independently.
     */
    private String aliasName;

    public String getAliasName() {
        return aliasName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardAssociation() {
        return cardAssociation;
    }

    public String getCardMask() {
        return cardMask;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardUnion() {
        return cardUnion;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public int getOnUs() {
        return onUs;
    }

    public int getRefId() {
        return refId;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCardBinAllowed() {
        return cardBinAllowed;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardAssociation(String cardAssociation) {
        this.cardAssociation = cardAssociation;
    }

    public void setCardBinAllowed(boolean cardBinAllowed) {
        this.cardBinAllowed = cardBinAllowed;
    }

    public void setCardMask(String cardMask) {
        this.cardMask = cardMask;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardUnion(String cardUnion) {
        this.cardUnion = cardUnion;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public void setOnUs(int onUs) {
        this.onUs = onUs;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
