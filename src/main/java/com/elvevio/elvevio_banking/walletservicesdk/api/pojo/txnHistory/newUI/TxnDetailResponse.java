/*
 * Models the response for a single transaction's detail: TxnDetailResponse adds a data field to
 * the shared ElvevioResponse and holds one DetailsResponseData. DetailsResponseData is a flat,
 * mutable bean of transaction, merchant, biller, customer and status values, plus a map of
 * customer parameters and a list of TrackingTxnStatus steps. Every accessor reads or writes its
 * field directly, with no validation or conversion, so values come back exactly as they were set.
 * Both collections are stored and returned by reference, and primitive fields read as 0 or false
 * when never set.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory.newUI;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class  TxnDetailResponse extends ElvevioResponse {
    /**
     * Null until setData is called; it holds a single detail record, unlike the list held by
     * TxnHistoryResponse.
     */
    private TxnDetailResponse.DetailsResponseData data;

    public TxnDetailResponse.DetailsResponseData getData() {
        return this.data;
    }

    /**
     * Replaces the whole record at once; the previous DetailsResponseData is not merged with the
     * new one.
     */
    public void setData(TxnDetailResponse.DetailsResponseData detailsResponseData) {
        this.data = detailsResponseData;
    }

    /**
     * Static nested, so instances can be created and serialized without a TxnDetailResponse; since
     * it implements Serializable, Java serialization succeeds only if the runtime objects in every
     * non-transient field, including the map and list contents, are serializable too.
     */
    public static class DetailsResponseData implements Serializable {
        /**
         * The field name starts with a capital letter, but its accessors are isBillerAllowed and
         * setBillerAllowed, so bean-style tools see a property named billerAllowed while
         * field-based mapping sees IsBillerAllowed.
         */
        private boolean IsBillerAllowed;
        private String authZTxnId;
        private String bgColor;
        private String billerType;
        private String mcc;
        private String merCategory;
        private String merId;
        private String merName;
        private String merTxnId;
        private String originalTxnId;
        private String paymentMode;
        private String sourceAccount;
        private String status;
        private String textColor;
        private String transactionDate;
        private String transactionRefId;
        /**
         * Numeric status kept alongside the string fields status and txnStatus; nothing here links
         * the three, so setting one leaves the others as they were.
         */
        private int transactionStatus;
        private String txnCategory;
        /**
         * A long, while transactionDate holds a separate string; the two are independent and
         * neither is derived from the other in this class.
         */
        private long txnDate;
        private String txnDesc;
        private String txnFlow;
        private String txnShortDesc;
        private String txnStatus;
        private String txnType;
        private String destAccount;
        private String additionalFields;
        /**
         * The only double amount here; txnAmount and settlementAmount are long and cannot carry a
         * fractional part, and none of the three is computed from another.
         */
        private double amount;
        private String billerID;
        private int categoryId;
        private String complaintRefNumber;
        private String customerId;
        private String customerName;
        /**
         * Stored as given by setCustomerParams and returned by getCustomerParams as the same
         * reference, so edits made through the caller's map show up in this object; null when
         * never set.
         */
        private Map<String, String> customerParams;
        private long id;
        /**
         * Because the field itself starts with is, its getter is isDisputemanagementAllowed and
         * its setter is setDisputemanagementAllowed, which gives a bean property named
         * disputemanagementAllowed.
         */
        private boolean isDisputemanagementAllowed;
        private String merchantId;
        private String merchantName;
        private String mobile;
        private int operatorId;
        private String operatorName;
        private String paymentTxnId;
        private String ppTxnId;
        private String rechargeType;
        private String refUrl;
        private String remarks;
        private int serviceId;
        private String serviceName;
        private long settlementAmount;
        private String spReferenceId;
        private String subscriberName;
        /**
         * Entries stay in whatever order the supplied list had, since nothing here sorts them.
         */
        private List<TrackingTxnStatus> trackingTxnStatus;
        private long txnAmount;
        private String vendorRefNo;
        /**
         * Primitive boolean, so a record that never sets it reads as false from
         * isEnableRaiseComplaint.
         */
        private boolean enableRaiseComplaint;

        public String getAdditionalFields() {
            return this.additionalFields;
        }

        /**
         * Returns 0.0 when setAmount was never called, since amount is a primitive double.
         */
        public double getAmount() {
            return this.amount;
        }

        public String getAuthZTxnId() {
            return this.authZTxnId;
        }

        public String getBgColor() {
            return this.bgColor;
        }

        public String getBillerID() {
            return this.billerID;
        }

        public String getBillerType() {
            return this.billerType;
        }

        public int getCategoryId() {
            return this.categoryId;
        }

        public String getComplaintRefNumber() {
            return this.complaintRefNumber;
        }

        public String getCustomerId() {
            return this.customerId;
        }

        public String getCustomerName() {
            return this.customerName;
        }

        /**
         * Returns the stored map itself, not a copy, and returns null if none was set.
         */
        public Map<String, String> getCustomerParams() {
            return this.customerParams;
        }

        public String getDestAccount() {
            return this.destAccount;
        }

        /**
         * Zero when never set; the id of each TrackingTxnStatus is a separate value with its own
         * accessors.
         */
        public long getId() {
            return this.id;
        }

        public String getMcc() {
            return this.mcc;
        }

        public String getMerCategory() {
            return this.merCategory;
        }

        public String getMerId() {
            return this.merId;
        }

        public String getMerName() {
            return this.merName;
        }

        public String getMerTxnId() {
            return this.merTxnId;
        }

        public String getMerchantId() {
            return this.merchantId;
        }

        public String getMerchantName() {
            return this.merchantName;
        }

        public String getMobile() {
            return this.mobile;
        }

        public int getOperatorId() {
            return this.operatorId;
        }

        public String getOperatorName() {
            return this.operatorName;
        }

        public String getOriginalTxnId() {
            return this.originalTxnId;
        }

        public String getPaymentMode() {
            return this.paymentMode;
        }

        public String getPaymentTxnId() {
            return this.paymentTxnId;
        }

        public String getPpTxnId() {
            return this.ppTxnId;
        }

        public String getRechargeType() {
            return this.rechargeType;
        }

        public String getRefUrl() {
            return this.refUrl;
        }

        public String getRemarks() {
            return this.remarks;
        }

        public int getServiceId() {
            return this.serviceId;
        }

        public String getServiceName() {
            return this.serviceName;
        }

        /**
         * Returns a long, 0 when never set; mixing it with getAmount in arithmetic promotes it to
         * double.
         */
        public long getSettlementAmount() {
            return this.settlementAmount;
        }

        public String getSourceAccount() {
            return this.sourceAccount;
        }

        public String getSpReferenceId() {
            return this.spReferenceId;
        }

        public String getStatus() {
            return this.status;
        }

        public String getSubscriberName() {
            return this.subscriberName;
        }

        public String getTextColor() {
            return this.textColor;
        }

        /**
         * Returns the stored list reference, so adding or removing entries through it changes this
         * record's tracking steps.
         */
        public List<TrackingTxnStatus> getTrackingTxnStatus() {
            return this.trackingTxnStatus;
        }

        public String getTransactionDate() {
            return this.transactionDate;
        }

        public String getTransactionRefId() {
            return this.transactionRefId;
        }

        /**
         * Returns 0 when never set, which cannot be told apart from a status explicitly set to 0.
         */
        public int getTransactionStatus() {
            return this.transactionStatus;
        }

        /**
         * Separate from getAmount: this long and the double amount are stored independently and
         * nothing keeps them in agreement.
         */
        public long getTxnAmount() {
            return this.txnAmount;
        }

        public String getTxnCategory() {
            return this.txnCategory;
        }

        public long getTxnDate() {
            return this.txnDate;
        }

        public String getTxnDesc() {
            return this.txnDesc;
        }

        public String getTxnFlow() {
            return this.txnFlow;
        }

        public String getTxnShortDesc() {
            return this.txnShortDesc;
        }

        public String getTxnStatus() {
            return this.txnStatus;
        }

        public String getTxnType() {
            return this.txnType;
        }

        public String getVendorRefNo() {
            return this.vendorRefNo;
        }

        /**
         * Reads the IsBillerAllowed field; false when never set.
         */
        public boolean isBillerAllowed() {
            return this.IsBillerAllowed;
        }

        public boolean isDisputemanagementAllowed() {
            return this.isDisputemanagementAllowed;
        }

        public boolean isEnableRaiseComplaint() {
            return this.enableRaiseComplaint;
        }

        /**
         * Stored as one string; nothing here parses or splits it.
         */
        public void setAdditionalFields(String additionalFields) {
            this.additionalFields = additionalFields;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setAuthZTxnId(String authZTxnId) {
            this.authZTxnId = authZTxnId;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        /**
         * Writes IsBillerAllowed; the parameter name drops the Is prefix to match the bean
         * property billerAllowed.
         */
        public void setBillerAllowed(boolean billerAllowed) {
            this.IsBillerAllowed = billerAllowed;
        }

        public void setBillerID(String billerID) {
            this.billerID = billerID;
        }

        public void setBillerType(String billerType) {
            this.billerType = billerType;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setComplaintRefNumber(String complaintRefNumber) {
            this.complaintRefNumber = complaintRefNumber;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        /**
         * Keeps the caller's map without copying, so later edits by the caller stay visible
         * through getCustomerParams.
         */
        public void setCustomerParams(Map<String, String> customerParams) {
            this.customerParams = customerParams;
        }

        public void setDestAccount(String destAccount) {
            this.destAccount = destAccount;
        }

        public void setDisputemanagementAllowed(boolean disputemanagementAllowed) {
            this.isDisputemanagementAllowed = disputemanagementAllowed;
        }

        public void setEnableRaiseComplaint(boolean enableRaiseComplaint) {
            this.enableRaiseComplaint = enableRaiseComplaint;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setMcc(String mcc) {
            this.mcc = mcc;
        }

        public void setMerCategory(String merCategory) {
            this.merCategory = merCategory;
        }

        public void setMerId(String merId) {
            this.merId = merId;
        }

        public void setMerName(String merName) {
            this.merName = merName;
        }

        public void setMerTxnId(String merTxnId) {
            this.merTxnId = merTxnId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOperatorId(int operatorId) {
            this.operatorId = operatorId;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setOriginalTxnId(String originalTxnId) {
            this.originalTxnId = originalTxnId;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public void setPaymentTxnId(String paymentTxnId) {
            this.paymentTxnId = paymentTxnId;
        }

        public void setPpTxnId(String ppTxnId) {
            this.ppTxnId = ppTxnId;
        }

        public void setRechargeType(String rechargeType) {
            this.rechargeType = rechargeType;
        }

        public void setRefUrl(String refUrl) {
            this.refUrl = refUrl;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        /**
         * Takes a long, so a double value needs an explicit cast, which drops the fraction: (long)
         * 12.75 stores 12.
         */
        public void setSettlementAmount(long settlementAmount) {
            this.settlementAmount = settlementAmount;
        }

        public void setSourceAccount(String sourceAccount) {
            this.sourceAccount = sourceAccount;
        }

        public void setSpReferenceId(String spReferenceId) {
            this.spReferenceId = spReferenceId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSubscriberName(String subscriberName) {
            this.subscriberName = subscriberName;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        /**
         * Stores the given list as is; passing null clears the tracking steps, and
         * getTrackingTxnStatus then returns null.
         */
        public void setTrackingTxnStatus(List<TrackingTxnStatus> trackingTxnStatus) {
            this.trackingTxnStatus = trackingTxnStatus;
        }

        public void setTransactionDate(String transactionDate) {
            this.transactionDate = transactionDate;
        }

        public void setTransactionRefId(String transactionRefId) {
            this.transactionRefId = transactionRefId;
        }

        public void setTransactionStatus(int transactionStatus) {
            this.transactionStatus = transactionStatus;
        }

        /**
         * Takes a long; a value passed as (long) 99.9 stores 99, because the cast truncates toward
         * zero.
         */
        public void setTxnAmount(long txnAmount) {
            this.txnAmount = txnAmount;
        }

        public void setTxnCategory(String txnCategory) {
            this.txnCategory = txnCategory;
        }

        /**
         * Stores the long as given; nothing updates transactionDate to match.
         */
        public void setTxnDate(long txnDate) {
            this.txnDate = txnDate;
        }

        public void setTxnDesc(String txnDesc) {
            this.txnDesc = txnDesc;
        }

        public void setTxnFlow(String txnFlow) {
            this.txnFlow = txnFlow;
        }

        public void setTxnShortDesc(String txnShortDesc) {
            this.txnShortDesc = txnShortDesc;
        }

        public void setTxnStatus(String txnStatus) {
            this.txnStatus = txnStatus;
        }

        public void setTxnType(String txnType) {
            this.txnType = txnType;
        }

        public void setVendorRefNo(String vendorRefNo) {
            this.vendorRefNo = vendorRefNo;
        }

        /**
         * A non-static inner class, so each instance is tied to one enclosing DetailsResponseData
         * and is created as record.new TrackingTxnStatus(); serializing it also serializes that
         * enclosing record through the hidden reference.
         */
        public class TrackingTxnStatus implements Serializable {
            /**
             * Belongs to one tracking step and is separate from the id of DetailsResponseData; 0
             * when never set.
             */
            private long id;
            private String txnNumber;
            /**
             * Description and name are independent strings; neither is filled in from the other.
             */
            private String txnStatusDescription;
            private String txnStatusName;

            public long getId() {
                return this.id;
            }

            public String getTxnNumber() {
                return this.txnNumber;
            }

            public String getTxnStatusDescription() {
                return this.txnStatusDescription;
            }

            public String getTxnStatusName() {
                return this.txnStatusName;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setTxnNumber(String txnNumber) {
                this.txnNumber = txnNumber;
            }

            public void setTxnStatusDescription(String txnStatusDescription) {
                this.txnStatusDescription = txnStatusDescription;
            }

            public void setTxnStatusName(String txnStatusName) {
                this.txnStatusName = txnStatusName;
            }
        }
    }
}
