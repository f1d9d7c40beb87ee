/*
 * Holds one favourite-card record: the merchant, category and country code it belongs to, a mobile
 * number and an account number, the card details in the nested CardInfo, and a PaymentDetail. Each
 * field is reached only through its getter and setter, with no checks or conversion in between.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.favPayment;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;
import com.elvevio.elvevio_banking.walletservicesdk.api.pojo.PaymentDetail;

import java.io.Serializable;

/**
 * Carried as the data of FavoriteCardResponse, yet it also extends ElvevioResponse, so it takes on
 * those inherited fields too.
 */
public class FavouriteCardDetails extends ElvevioResponse {

    /**
     * A boxed Integer, unlike the int fields below, so an absent account number stays null instead
     * of reading as 0; unboxing a null value into an int throws NullPointerException.
     */
    private Integer accountNumber;
    private CardInfo cardInfo;
    /**
     * Primitive, so a missing category or country code reads as 0 and cannot be told apart from a
     * real 0.
     */
    private int categoryId;
    private int countryCode;
    private String merchantId;
    private String mobile;
    /**
     * Held by reference: the setter stores the given object, so later changes to it show through
     * the getter.
     */
    private PaymentDetail paymentDetails;

    public Integer getAccountNumber () {
        return accountNumber;
    }

    public CardInfo getCardInfo () {
        return cardInfo;
    }

    public int getCategoryId () {
        return categoryId;
    }

    public int getCountryCode () {
        return countryCode;
    }

    public String getMerchantId () {
        return merchantId;
    }

    public String getMobile () {
        return mobile;
    }

    public PaymentDetail getPaymentDetails () {
        return paymentDetails;
    }

    public void setAccountNumber (Integer accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCardInfo (CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setCategoryId (int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCountryCode (int countryCode) {
        this.countryCode = countryCode;
    }

    public void setMerchantId (String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMobile (String mobile) {
        this.mobile = mobile;
    }

    public void setPaymentDetails (PaymentDetail paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    /**
     * Static nested and Serializable, so it can be built and serialized without an enclosing
     * FavouriteCardDetails instance. All eight fields are Strings with no parsing or validation,
     * so values such as cardMask are kept exactly as set, and any field never set stays null.
     */
    public static class CardInfo implements Serializable {

        private String aliasName;
        private String bankName;
        private String cardAssociationId;
        private String cardMask;
        private String cardType;
        private String nameOnCard;
        private String paymentMode;
        private String refId;

        public String getAliasName () {
            return aliasName;
        }

        public String getBankName () {
            return bankName;
        }

        public String getCardAssociationId () {
            return cardAssociationId;
        }

        public String getCardMask () {
            return cardMask;
        }

        public String getCardType () {
            return cardType;
        }

        public String getNameOnCard () {
            return nameOnCard;
        }

        public String getPaymentMode () {
            return paymentMode;
        }

        public String getRefId () {
            return refId;
        }

        public void setAliasName (String aliasName) {
            this.aliasName = aliasName;
        }

        public void setBankName (String bankName) {
            this.bankName = bankName;
        }

        public void setCardAssociationId (String cardAssociationId) {
            this.cardAssociationId = cardAssociationId;
        }

        public void setCardMask (String cardMask) {
            this.cardMask = cardMask;
        }

        public void setCardType (String cardType) {
            this.cardType = cardType;
        }

        public void setNameOnCard (String nameOnCard) {
            this.nameOnCard = nameOnCard;
        }

        public void setPaymentMode (String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public void setRefId (String refId) {
            this.refId = refId;
        }
    }
}
