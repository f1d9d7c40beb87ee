/*
 * Holds a send-money result as a plain data holder: the inherited GenericApiResponse envelope plus
 * one ResponseData payload, reached through getData and setData. ResponseData is a mutable bean of
 * string identifiers, gateway and merchant details, a balance, a transaction date and an optional
 * list of TrackingTxnStatus entries. Each field is read and written only through its own getter
 * and setter, with no checks or conversion. Nothing here validates or derives a value, so callers
 * read back exactly what was set.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.sendMoney;

import com.elvevio.basesdklib.security.pojo.GenericApiResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Response envelope for a send-money result, with the payload in data. Unlike the other send-money
 * responses in this package it extends GenericApiResponse, not ElvevioResponse, so shared handling
 * cannot assume one base type.
 */
public class SendMoneyAllResponse extends GenericApiResponse {

    /**
     * Null until setData is called, and getData creates no default, so callers must handle a
     * response that carries no payload.
     */
    private ResponseData data;

    public ResponseData getData() {
        return data;
    }

    public void setData(ResponseData data) {
        this.data = data;
    }

    /**
     * Serializable with no declared serialVersionUID, so the runtime computes one from the class
     * shape. Adding, removing or retyping a field changes that value and stops older serialized
     * instances from reading back. The list held in trackingTxnStatus is written out with this
     * object, so that list and its elements must be serializable too.
     */
    public static class ResponseData implements Serializable {

        /**
         * Amount is a String here, while SendMoneyResponse and WATransactionResponse hold it as a
         * double. Code moving values between these types must parse or format it; for example, the
         * text "150.50" becomes 150.5 as a double.
         */
        private String amount;
        /**
         * A primitive double, so an absent balance reads as 0.0 and cannot be told apart from a
         * real zero balance.
         */
        private double availableBal;
        private String bankAccountUniqueId;
        private String bankCode;


        /**
         * The gateway fields are independent of responseCode, responseMessage and status further
         * down. No code here copies or compares one set against the other, so callers must choose
         * which set to read.
         */
        private String  gatewayReferenceId;
        private String gatewayResponseCode;
        private String gatewayResponseMessage;
        private String gatewayResponseStatus;
        private String gatewayTransactionId;
        private String maskedAccountNumber;
        private String merchantChannelId;
        private String merchantCustomerId;
        private String merchantId;
        private String merchantRequestId;
        private String payeeMcc;
        private String payeeMerchantCustomerId;
        private String payeeName;
        private String payeeVpa;
        private String payerVpa;
        private String recipientMobileNo;
        private String refUrl;
        private String remarks;
        private String responseCode;
        private String responseMessage;
        private String senderMobileNo;
        private String status;
        private String transactionType;
        /**
         * udfParameters is a single String rather than a structured value, so any inner format is
         * up to whoever fills it and whoever reads it.
         */
        private String udfParameters;
        /**
         * txnDate is a primitive long and defaults to 0 when it is not set. transactionTimestamp
         * holds a separate String, and neither is derived from the other, so the two can disagree.
         */
        private long txnDate;
        private String txnId;

        /**
         * Starts as null rather than empty, so callers that iterate over it must check for null
         * first.
         */
        private List<TrackingTxnStatus> trackingTxnStatus;
        /**
         * transactionTimestamp and customerMobileNumber are plain strings with no format enforced
         * here. customerMobileNumber is separate from senderMobileNo and recipientMobileNo and is
         * not filled from either of them.
         */
        private String transactionTimestamp;
        private String customerMobileNumber;

        public String getAmount() {
            return amount;
        }

        public double getAvailableBal() {
            return availableBal;
        }

        public String getBankAccountUniqueId() {
            return bankAccountUniqueId;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getCustomerMobileNumber() {
            return customerMobileNumber;
        }

        public String getGatewayReferenceId() {
            return gatewayReferenceId;
        }

        public String getGatewayResponseCode() {
            return gatewayResponseCode;
        }

        public String getGatewayResponseMessage() {
            return gatewayResponseMessage;
        }

        public String getGatewayResponseStatus() {
            return gatewayResponseStatus;
        }

        public String getGatewayTransactionId() {
            return gatewayTransactionId;
        }

        public String getMaskedAccountNumber() {
            return maskedAccountNumber;
        }

        public String getMerchantChannelId() {
            return merchantChannelId;
        }

        public String getMerchantCustomerId() {
            return merchantCustomerId;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getMerchantRequestId() {
            return merchantRequestId;
        }

        public String getPayeeMcc() {
            return payeeMcc;
        }

        public String getPayeeMerchantCustomerId() {
            return payeeMerchantCustomerId;
        }

        public String getPayeeName() {
            return payeeName;
        }

        public String getPayeeVpa() {
            return payeeVpa;
        }

        public String getPayerVpa() {
            return payerVpa;
        }

        public String getRecipientMobileNo() {
            return recipientMobileNo;
        }

        public String getRefUrl() {
            return refUrl;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getResponseCode() {
            return responseCode;
        }

        public String getResponseMessage() {
            return responseMessage;
        }

        public String getSenderMobileNo() {
            return senderMobileNo;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Returns the stored list itself, not a copy, so any change a caller makes to it shows up
         * in this object.
         */
        public List<TrackingTxnStatus> getTrackingTxnStatus() {
            return trackingTxnStatus;
        }

        public String getTransactionTimestamp() {
            return transactionTimestamp;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public long getTxnDate() {
            return txnDate;
        }

        public String getTxnId() {
            return txnId;
        }

        public String getUdfParameters() {
            return udfParameters;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAvailableBal(double availableBal) {
            this.availableBal = availableBal;
        }

        public void setBankAccountUniqueId(String bankAccountUniqueId) {
            this.bankAccountUniqueId = bankAccountUniqueId;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setCustomerMobileNumber(String customerMobileNumber) {
            this.customerMobileNumber = customerMobileNumber;
        }

        public void setGatewayReferenceId(String gatewayReferenceId) {
            this.gatewayReferenceId = gatewayReferenceId;
        }

        public void setGatewayResponseCode(String gatewayResponseCode) {
            this.gatewayResponseCode = gatewayResponseCode;
        }

        public void setGatewayResponseMessage(String gatewayResponseMessage) {
            this.gatewayResponseMessage = gatewayResponseMessage;
        }

        public void setGatewayResponseStatus(String gatewayResponseStatus) {
            this.gatewayResponseStatus = gatewayResponseStatus;
        }

        public void setGatewayTransactionId(String gatewayTransactionId) {
            this.gatewayTransactionId = gatewayTransactionId;
        }

        public void setMaskedAccountNumber(String maskedAccountNumber) {
            this.maskedAccountNumber = maskedAccountNumber;
        }

        public void setMerchantChannelId(String merchantChannelId) {
            this.merchantChannelId = merchantChannelId;
        }

        public void setMerchantCustomerId(String merchantCustomerId) {
            this.merchantCustomerId = merchantCustomerId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setMerchantRequestId(String merchantRequestId) {
            this.merchantRequestId = merchantRequestId;
        }

        public void setPayeeMcc(String payeeMcc) {
            this.payeeMcc = payeeMcc;
        }

        public void setPayeeMerchantCustomerId(String payeeMerchantCustomerId) {
            this.payeeMerchantCustomerId = payeeMerchantCustomerId;
        }

        public void setPayeeName(String payeeName) {
            this.payeeName = payeeName;
        }

        public void setPayeeVpa(String payeeVpa) {
            this.payeeVpa = payeeVpa;
        }

        public void setPayerVpa(String payerVpa) {
            this.payerVpa = payerVpa;
        }

        public void setRecipientMobileNo(String recipientMobileNo) {
            this.recipientMobileNo = recipientMobileNo;
        }

        public void setRefUrl(String refUrl) {
            this.refUrl = refUrl;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        public void setResponseMessage(String responseMessage) {
            this.responseMessage = responseMessage;
        }

        public void setSenderMobileNo(String senderMobileNo) {
            this.senderMobileNo = senderMobileNo;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Keeps the caller's list reference as it is, so later changes the caller makes to that
         * list are seen through getTrackingTxnStatus.
         */
        public void setTrackingTxnStatus(List<TrackingTxnStatus> trackingTxnStatus) {
            this.trackingTxnStatus = trackingTxnStatus;
        }

        public void setTransactionTimestamp(String transactionTimestamp) {
            this.transactionTimestamp = transactionTimestamp;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        public void setTxnDate(long txnDate) {
            this.txnDate = txnDate;
        }

        public void setTxnId(String txnId) {
            this.txnId = txnId;
        }

        public void setUdfParameters(String udfParameters) {
            this.udfParameters = udfParameters;
        }
    }
}
