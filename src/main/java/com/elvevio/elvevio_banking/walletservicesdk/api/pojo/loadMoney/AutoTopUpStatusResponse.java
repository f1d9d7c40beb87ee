/*
 * Wraps the status of an auto top-up set-up in an ElvevioResponse subclass. Its payload gives the
 * masked card, a status string with remarks, and the threshold and top-up amounts. A nested
 * SubscriptionInfo adds card, merchant, subscriber and recurring payment details. Data is held
 * only by plain references passing downward: the response holds the payload, which holds one
 * SubscriptionInfo, and no field is derived from another.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.loadMoney;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

import java.io.Serializable;

public class AutoTopUpStatusResponse extends ElvevioResponse {
    /**
     * Null until setData runs. The nested subscriptionInfo is a separate reference, so it can be
     * null on its own even when data is set.
     */
    private AuthStatusResponseData data;

    public AuthStatusResponseData getData() {
        return data;
    }

    public void setData(AuthStatusResponseData data) {
        this.data = data;
    }

    /**
     * Not the same type as the payload classes of the same simple name in AuthStatusUpdateResponse
     * and AutoTopUpAuthResponse; outside this class, refer to it as
     * AutoTopUpStatusResponse.AuthStatusResponseData.
     */
    public static class AuthStatusResponseData implements Serializable {

        /**
         * status and remarks are free strings; nothing here limits them to a set of values or ties
         * one to the other.
         */
        private String cardMasked,remarks, status;
        private SubscriptionInfo subscriptionInfo;
        /**
         * Doubles here, against longs in AutoTopUpAuthResponse, so 99.5 fits here, but a cast to
         * long gives 99.
         */
        private double thresholdAmt, topupAmt;

        public String getCardMasked() {
            return cardMasked;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getStatus() {
            return status;
        }

        public SubscriptionInfo getSubscriptionInfo() {
            return subscriptionInfo;
        }

        public double getThresholdAmt() {
            return thresholdAmt;
        }

        public double getTopupAmt() {
            return topupAmt;
        }

        public void setCardMasked(String cardMasked) {
            this.cardMasked = cardMasked;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Stores the reference given, so later changes to that SubscriptionInfo object show
         * through getSubscriptionInfo.
         */
        public void setSubscriptionInfo(SubscriptionInfo subscriptionInfo) {
            this.subscriptionInfo = subscriptionInfo;
        }

        public void setThresholdAmt(double thresholdAmt) {
            this.thresholdAmt = thresholdAmt;
        }

        public void setTopupAmt(double topupAmt) {
            this.topupAmt = topupAmt;
        }

        /**
         * Nested two levels deep and Serializable, so it can be kept apart from the payload. Every
         * field is a string except recurringPaymentRefId.
         */
        public static class SubscriptionInfo implements Serializable {
            /**
             * cardMaskedNumber is kept apart from the payload's cardMasked; setting one never
             * updates the other.
             */
            private String autoPayDesc, cardAliasName,cardMaskedNumber;
            private String cardRefId, merchantId, merchantName;
            private String nameOnCard, nickName;
            /**
             * Unset, this reads 0, which cannot be told apart from a real reference of 0.
             */
            private long recurringPaymentRefId;
            private String subscriberId, subscriberName;

            public String getAutoPayDesc() {
                return autoPayDesc;
            }

            public String getCardAliasName() {
                return cardAliasName;
            }

            public String getCardMaskedNumber() {
                return cardMaskedNumber;
            }

            public String getCardRefId() {
                return cardRefId;
            }

            public String getMerchantId() {
                return merchantId;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public String getNameOnCard() {
                return nameOnCard;
            }

            public String getNickName() {
                return nickName;
            }

            public long getRecurringPaymentRefId() {
                return recurringPaymentRefId;
            }

            public String getSubscriberId() {
                return subscriberId;
            }

            public String getSubscriberName() {
                return subscriberName;
            }

            public void setAutoPayDesc(String autoPayDesc) {
                this.autoPayDesc = autoPayDesc;
            }

            public void setCardAliasName(String cardAliasName) {
                this.cardAliasName = cardAliasName;
            }

            public void setCardMaskedNumber(String cardMaskedNumber) {
                this.cardMaskedNumber = cardMaskedNumber;
            }

            public void setCardRefId(String cardRefId) {
                this.cardRefId = cardRefId;
            }

            public void setMerchantId(String merchantId) {
                this.merchantId = merchantId;
            }

            public void setMerchantName(String merchantName) {
                this.merchantName = merchantName;
            }

            public void setNameOnCard(String nameOnCard) {
                this.nameOnCard = nameOnCard;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setRecurringPaymentRefId(long recurringPaymentRefId) {
                this.recurringPaymentRefId = recurringPaymentRefId;
            }

            public void setSubscriberId(String subscriberId) {
                this.subscriberId = subscriberId;
            }

            public void setSubscriberName(String subscriberName) {
                this.subscriberName = subscriberName;
            }

        }


    }


}
