/*
 * Holds the state of one authentication request. The ids and keys given at construction stay
 * fixed, and many mutable fields for flow, customer, order and bank data are read and written
 * through getters and setters. The two constructors differ only in the version they record (1 or
 * 2) and in whether partner info is copied in, and each static create method forwards to one of
 * them. The setters for order, partner, customer and billing data copy the argument into a new
 * instance instead of keeping the caller's object. The getters at the end read the same fields
 * under other names, so one field can be reached by several names.
 */
package branotia;

import com.minkasu.android.twofa.enums.CardType;
import com.minkasu.android.twofa.model.CustomerInfo;
import com.minkasu.android.twofa.model.OrderInfo;
import com.minkasu.android.twofa.model.PartnerInfo;

import java.io.Serializable;

/**
 * Because the class is Serializable, every non-transient field is written when an instance is
 * serialized, so adding a field of a type that cannot be serialized makes that write fail.
 */
public class AuthRequest implements Serializable {

    /**
     * requestId, merchantCode and version are final and set only by a constructor; clientId and
     * apiKey are also set there, but clientId can later be replaced through setClientId.
     */
    public final String requestId;
    public final String merchantCode;
    /**
     * Starts false and is also returned by getKycFlag and getPinRequired, so one flag answers all
     * three.
     */
    public boolean pinRequired = false;
    public String clientId;
    public String apiKey;
    public final int version;

    public String deviceId;

    /**
     * Starts at 0; getBankTxnTimeout returns this same value.
     */
    public int flowState = 0;

    /**
     * attemptCount starts at 0 and maxAttempts at 2; nothing in this class compares them or
     * increments the count, so callers own that bookkeeping.
     */
    public int attemptCount;
    /**
     * Also returned by getPaymentAmount, so setTimeout changes both readings.
     */
    public int timeout;

    public String otp;
    public String locale, signature, merchantName, customerId, hashValue, nonce, returnUrl;
    public PartnerInfo partnerInfo;
    public boolean loading = false;
    public AuthOperation options;
    public BankCode paymentCallback;
    public String pinToken, clientToken, displayName;
    public OrderInfo orderInfo;
    /**
     * Defaults to 2 and is the value getCurrencyExponent returns.
     */
    public int maxAttempts = 2;

    public boolean forceReauth;
    public String merchantRef, referenceId;
    public CardType cardType;

    public PaymentType screenState;
    public BankInfo billingAddress;

    public CustomerInfo customerInfo;
    public String challenge, message;
    public String sessionKey;


    /**
     * Takes the value of SdkConfig.currency at construction, so reassigning that static later does
     * not change requests already built; getCurrency reads this same field.
     */
    public CurrencyCode currentStep = SdkConfig.currency;

    public boolean iframe;
    public String disabledList;

    /**
     * Records version 1 and uses the request id as the default display name; every other field
     * keeps its declared default.
     */
    public AuthRequest(final String requestId,
                       final String merchantCode,
                       final String clientId,
                       final String apiKey) {
        this.requestId = requestId;
        this.merchantCode = merchantCode;
        this.clientId = clientId;
        this.apiKey = apiKey;
        this.version = 1;

        displayName = requestId;
    }

    /**
     * Records version 2 and copies the partner through setPartnerInfo; unlike the four-argument
     * form, displayName stays null here.
     */
    public AuthRequest(final String requestId,
                       final String merchantCode,
                       final String clientId,
                       final String apiKey,
                       final PartnerInfo partnerInfo) {
        this.requestId = requestId;
        this.merchantCode = merchantCode;
        this.clientId = clientId;
        this.apiKey = apiKey;
        this.version = 2;
        setPartnerInfo(partnerInfo);
    }

    /**
     * Both create methods only forward to the matching constructor, so the version follows from
     * whether a PartnerInfo is passed.
     */
    public static AuthRequest create(final String requestId,
                                     final String merchantCode,
                                     final String clientId,
                                     final String apiKey) {
        return new AuthRequest(requestId, merchantCode, clientId, apiKey);
    }

    public static AuthRequest create(final String requestId,
                                     final String merchantCode,
                                     final String clientId,
                                     final String apiKey,
                                     final PartnerInfo partnerInfo) {
        return new AuthRequest(requestId, merchantCode, clientId, apiKey, partnerInfo);
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * Null clears the field; otherwise a new OrderInfo gets only the order id, custom data and
     * billing category, so later setter calls on the caller's object do not reach the stored one.
     */
    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = null;
        if (orderInfo != null) {
            this.orderInfo = new OrderInfo();
            this.orderInfo.setOrderId(orderInfo.getOrderId());
            this.orderInfo.setCustomData(orderInfo.getCustomData());
            this.orderInfo.setBillingCategory(orderInfo.getBillingCategory());
        }
    }

    public PartnerInfo getPartnerInfo() {
        return partnerInfo;
    }

    /**
     * Setter for partnerInfo. It copies the properties of given partnerInfo object into an
     * internally created {@link PartnerInfo} object.
     *
     * @param partnerInfo the PartnerInfo object that needs to be copied
     */
    public void setPartnerInfo(PartnerInfo partnerInfo) {
        // Only merchant id, merchant name and transaction id are carried over, through the
        // three-argument constructor; a null argument leaves the field null, which is what the
        // second constructor ends up with when given no partner.
        this.partnerInfo = null;
        if (partnerInfo != null) {
            this.partnerInfo = new PartnerInfo(
                    partnerInfo.getMerchantId(),
                    partnerInfo.getMerchantName(),
                    partnerInfo.getTransactionId()
            );
        }
    }

    public PaymentType getScreenState() {
        return screenState;
    }

    public void setScreenState(PaymentType screen) {
        this.screenState = screen;
    }

    public String getClientToken() {
        return clientToken;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    public int getFlowState() {
        return flowState;
    }

    public void setFlowState(int flowState) {
        this.flowState = flowState;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Setter for customerInfo. It copies the properties of given customerInfo object into an
     * internally created {@link CustomerInfo} object.
     *
     * @param customerInfo the CustomerInfo object that needs to be copied
     */
    public void setCustomerInfo(CustomerInfo customerInfo) {
        // Cleared first so that null removes any earlier customer. Otherwise a new instance is
        // built with the first name, last name, email, phone and address taken from the argument.
        this.customerInfo = null;
        if (customerInfo != null) {
            this.customerInfo = new CustomerInfo();
            this.customerInfo.setFirstName(customerInfo.getFirstName());
            this.customerInfo.setLastName(customerInfo.getLastName());
            this.customerInfo.setEmail(customerInfo.getEmail());
            this.customerInfo.setPhone(customerInfo.getPhone());
            this.customerInfo.setAddress(customerInfo.getAddress());
        }
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isPinRequired() {
        return pinRequired;
    }

    public void setPinRequired(final boolean pinRequired) {
        this.pinRequired = pinRequired;
    }

    public AuthOperation getOptions() {
        return options;
    }

    public void setOptions(AuthOperation options) {
        this.options = options;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public void setAttemptCount(int attemptCount) {
        this.attemptCount = attemptCount;
    }

    public BankCode getPaymentCallback() {
        return paymentCallback;
    }

    public void setPaymentCallback(BankCode paymentCallback) {
        this.paymentCallback = paymentCallback;
    }

    public String getPinToken() {
        return pinToken;
    }

    public void setPinToken(String pinToken) {
        this.pinToken = pinToken;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getVersion() {
        return version;
    }

    public String getClientId() {
        return clientId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getHashValue() {
        return hashValue;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public boolean isForceReauth() {
        return forceReauth;
    }

    public void setForceReauth(boolean forceReauth) {
        this.forceReauth = forceReauth;
    }

    public String getMerchantRef() {
        return merchantRef;
    }

    public void setMerchantRef(String merchantRef) {
        this.merchantRef = merchantRef;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(final String referenceId) {
        this.referenceId = referenceId;
    }

    public CardType getCardType() {
        return cardType;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public BankInfo getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(BankInfo billingAddress) {
        // Unlike the other copying setters, a null argument still leaves a new, empty BankInfo
        // here rather than null; otherwise the consent version, bank name, auth API version and
        // consent string version are copied.
        this.billingAddress = new BankInfo();
        if (billingAddress != null) {
            this.billingAddress.setConsentVersion(billingAddress.getConsentVersion());
            this.billingAddress.setBankName(billingAddress.getBankName());
            this.billingAddress.setAuthApiVersion(billingAddress.getAuthApiVersion());
            this.billingAddress.setConsentStringVersion(billingAddress.getConsentStringVersion());
        }
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getOtp() {
        return otp;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public void setMaxAttempts(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    public CurrencyCode getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(CurrencyCode currentStep) {
        this.currentStep = currentStep;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public boolean hasIframe() {
        return iframe;
    }

    public void setIframe(boolean iframe) {
        this.iframe = iframe;
    }

    /** Comma-separated ids of the merchants the component is turned off for. */
    public String getDisabledList() {
        return disabledList;
    }

    public void setDisabledList(String disabledList) {
        this.disabledList = disabledList;
    }

    // The names below are read by the screens and services for the fields above that hold them.

    public BankCode getBank() { return paymentCallback; }
    /**
     * Each getter below returns a field declared above under another name, so one setter changes
     * every name mapped to it; for example setMaxAttempts(3) makes getCurrencyExponent() return 3.
     */
    public BankCode getBankCode() { return paymentCallback; }
    public CurrencyCode getCurrency() { return currentStep; }
    public int getCurrencyExponent() { return maxAttempts; }
    public int getPaymentAmount() { return timeout; }
    public int getBankTxnTimeout() { return flowState; }
    /**
     * getBankTransactionId reads returnUrl, and getCardId reads otp.
     */
    public String getBankTransactionId() { return returnUrl; }
    public String getCardId() { return otp; }
    public PaymentType getPaymentType() { return screenState; }
    /**
     * getNetBankingAccountRef reads sessionKey, and both getNetBankingAccountId and getLoginMode
     * read deviceId, so setDeviceId changes both.
     */
    public String getNetBankingAccountRef() { return sessionKey; }
    public String getNetBankingAccountId() { return deviceId; }
    public String getLoginMode() { return deviceId; }
    public BankInfo getBankInfo() { return billingAddress; }
    public BankInfo getIssuerInfo() { return billingAddress; }
    /**
     * Both phone getters read locale, and both getResultCallback and getPaymentInfoId read
     * customerId.
     */
    public String getPhoneNumber() { return locale; }
    public String getMobileNumber() { return locale; }
    public String getResultCallback() { return customerId; }
    public String getPaymentInfoId() { return customerId; }
    public boolean getKycFlag() { return pinRequired; }
    public boolean getPinRequired() { return pinRequired; }
    /**
     * getAuthFlow and getFlowType both read merchantRef, and getBankCustomInfo reads referenceId.
     */
    public String getAuthFlow() { return merchantRef; }
    public String getFlowType() { return merchantRef; }
    public String getBankCustomInfo() { return referenceId; }
}
