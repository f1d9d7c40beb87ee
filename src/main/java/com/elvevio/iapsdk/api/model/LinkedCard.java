/*
 * Holds the descriptive fields of one linked card as a mutable, Serializable bean, with a getter
 * and setter per field and no logic between them. Boolean and Integer wrappers let a field stay
 * null when no value was set, so unboxing an unset field throws, e.g. `int s = card.getStatus();`
 * throws NullPointerException while status is null.
 */
package com.elvevio.iapsdk.api.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it and makes earlier serialized instances fail to
 * deserialize.
 */
public class LinkedCard implements Serializable
    {
        private String aliasName;
        private String bankName;
        private String cardAssociation;
        /**
         * A Boolean rather than boolean, so there are three states: true, false, and null for
         * never set.
         */
        private Boolean cardBinAllowed;
        private String cardMask;
        private String cardType;
        private String cardUnion;
        private String nameOnCard;
        /**
         * onUs, refId and status are Integer, so each defaults to null rather than 0; check for
         * null before comparing with ==, which on two Integer objects compares references.
         */
        private Integer onUs;
        private Integer refId;
        private Integer status;


        public String getAliasName() {
            return aliasName;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardAssociation() {
            return cardAssociation;
        }

        public Boolean getCardBinAllowed() {
            return cardBinAllowed;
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

        public Integer getOnUs() {
            return onUs;
        }

        public Integer getRefId() {
            return refId;
        }

        public Integer getStatus() {
            return status;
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

        public void setCardBinAllowed(Boolean cardBinAllowed) {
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

        public void setOnUs(Integer onUs) {
            this.onUs = onUs;
        }

        public void setRefId(Integer refId) {
            this.refId = refId;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
}
