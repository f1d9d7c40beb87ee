/*
 * Holds one payment instrument record whose fields cover cards, bank accounts, wallets and a VPA,
 * as a Serializable bean. Most accessors return their field unchanged, but getCardMask and
 * getNameOnCard fall back across overlapping fields and return the first non-empty one. Those two
 * use android.text.TextUtils, so plain JVM unit tests that call them need Android classes
 * available, for example via Robolectric. Primitive fields read 0 or false when unset, and
 * wrapper, String and List fields read null.
 */
package com.elvevio.iapsdk.api.model;

import android.text.TextUtils;

import elvevio.core.sdk.appstart.pojo.fetchAccounts.TxnProfile;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing fields alters the derived id and breaks reading
 * earlier serialized forms; serialization also fails if the txnProfile list or its items are not
 * Serializable at runtime.
 */
public class PaymentCardsResponse implements Serializable
{
    private String accountName;
    private String accountNo;
    private String accountType;
    private String aliasName;
    /**
     * A primitive long, so a missing balance and a zero balance both read as 0.
     */
    private long balance;
    private String bankAcId;
    private String bankCode;
    private String bankName;
    private String bankNameToShow;
    private String branch;
    private String cardAssociation;
    private String cardBin;
    /**
     * A Boolean, so null means never set; unboxing it into a boolean then throws
     * NullPointerException.
     */
    private Boolean cardBinAllowed;
    private String  cardBrand;
    /**
     * Third fallback source read by getNameOnCard.
     */
    private String  cardLabel;
    /**
     * First of three overlapping card-number fields read in order by getCardMask: cardMask, then
     * cardNumber, then maskedCardNumber.
     */
    private String cardMask;
    private String cardMode;
    /**
     * Second fallback source read by getNameOnCard, after nameOnCard.
     */
    private String cardName;
    private String cardNumber;
    private String cardPar;
    private String cardToken;
    private String cardType;
    private String cardUnion;
    private String customerId;
    private String customerName;
    private String cvv;
    private String cvv2;
    private int duplicateCardCount;
    /**
     * expMM/expYYYY and expiryMonth/expiryYear are two independent expiry pairs; no accessor
     * copies one into the other, so a caller must read the pair that was actually filled.
     */
    private String expMM;
    private String expYYYY;
    private String expiryMonth;
    private String expiryYear;
    private String ifscCode;
    private String isDomestic;
    /**
     * A Boolean exposed as getExpired/setExpired, so bean-style mapping sees the property name
     * expired; an unset value is null.
     */
    private Boolean isExpired;
    /**
     * Exposed as isNewCard/setNewCard, giving the property name newCard; defaults to false.
     */
    private boolean isNewCard;
    /**
     * Exposed as isSelcted/setSelcted, with the spelling kept, giving the property name selcted;
     * defaults to false.
     */
    private boolean isSelcted;
    private String issuingBank;
    private String maskedCardNumber;
    private String mobile;
    private String name;
    private String nameOnCard;
    private String nickName;
    /**
     * onUs, pinset, primaryAct, refId, status, storeCard, type and walletId are primitive ints, so
     * an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int onUs;
    private String paymentMode;
    private int pinset;
    private int primaryAct;
    private String productType;
    private int refId;
    private int status;
    private int storeCard;
    /**
     * The explicit null matches the default, so getTxnProfile returns null until setTxnProfile
     * runs.
     */
    private List<TxnProfile> txnProfile = null;
    /**
     * The explicit 0 is the same as the int default.
     */
    private int type=0 ;
    private String vpa;
    private int walletId;
    private String walletStatus;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAliasName() {
        return aliasName;
    }

    public long getBalance()
    {
        return balance;
    }

    public String getBankAcId() {
        return bankAcId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNameToShow() {
        return bankNameToShow;
    }

    public String getBranch() {
        return branch;
    }

    public String getCardAssociation() {
        return cardAssociation;
    }

    public String getCardBin() {
        return cardBin;
    }

    public Boolean getCardBinAllowed() {
        return cardBinAllowed;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public String getCardLabel() {
        return cardLabel;
    }

    /**
     * Returns the first of cardMask, cardNumber and maskedCardNumber that TextUtils.isEmpty
     * reports as non-empty, and isEmpty treats both null and "" as empty. Example: cardMask "",
     * cardNumber null, maskedCardNumber "XXXX1234" returns "XXXX1234". Because cardNumber comes
     * second, this can return whatever cardNumber holds when cardMask is empty.
     */
    public String getCardMask() {
        if(!TextUtils.isEmpty(cardMask)){
            return cardMask;
        }
        if(!TextUtils.isEmpty(cardNumber)){
            return cardNumber;
        }
        if(!TextUtils.isEmpty(maskedCardNumber)){
            return maskedCardNumber;
        }
        // Reached only when all three are null or empty; returning cardMask keeps that field's own
        // null or "" rather than normalising it.
        return cardMask;
    }

    public String getCardMode() {
        return cardMode;
    }

    public String getCardName() {
        return cardName;
    }
    /**
     * Returns the raw field, with no fallback, unlike getCardMask.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardPar() {
        return cardPar;
    }

    public String getCardToken() {
        return cardToken;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardUnion() {
        return cardUnion;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCvv() {
        return cvv;
    }

    public String getCvv2() {
        return cvv2;
    }

    public int getDuplicateCardCount() {
        return duplicateCardCount;
    }

    public String getExpMM() {
        return expMM;
    }

    public String getExpYYYY() {
        return expYYYY;
    }

    /**
     * Returns the wrapper, so this can be null; an unboxing caller must check first.
     */
    public Boolean getExpired() {
        return isExpired;
    }

    public String getExpiryMonth()
    {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getIsDomestic() {
        return isDomestic;
    }

    public String getIssuingBank() {
        return issuingBank;
    }

    /**
     * Returns the raw field; getCardMask consults it only after cardMask and cardNumber are both
     * empty.
     */
    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the first of nameOnCard, cardName and cardLabel that is non-null and non-empty.
     * Example: nameOnCard null, cardName "", cardLabel "Travel" returns "Travel".
     */
    public String getNameOnCard() {
        if(!TextUtils.isEmpty(nameOnCard)){
        return nameOnCard;
    }
        if(!TextUtils.isEmpty(cardName)){
            return cardName;
        }
        if(!TextUtils.isEmpty(cardLabel)){
            return cardLabel;
        }
        // All three are empty here, so the stored nameOnCard, null or "", is returned as is.
        return nameOnCard;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOnUs() {
        return onUs;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public int getPinset() {
        return pinset;
    }

    public int getPrimaryAct() {
        return primaryAct;
    }

    public String getProductType() {
        return productType;
    }

    public int getRefId() {
        return refId;
    }

    public int getStatus() {
        return status;
    }

    public int getStoreCard() {
        return storeCard;
    }

    /**
     * Returns the stored list reference itself, which is null until set.
     */
    public List<TxnProfile> getTxnProfile() {
        return txnProfile;
    }

    public int getType() {
        return type;
    }

    public String getVpa() {
        return vpa;
    }

    public int getWalletId() {
        return walletId;
    }

    public String getWalletStatus() {
        return walletStatus;
    }

    public boolean isNewCard() {
        return isNewCard;
    }

    public boolean isSelcted() {
        return isSelcted;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setBankAcId(String bankAcId) {
        this.bankAcId = bankAcId;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNameToShow(String bankNameToShow) {
        this.bankNameToShow = bankNameToShow;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setCardAssociation(String cardAssociation) {
        this.cardAssociation = cardAssociation;
    }

    public void setCardBin(String cardBin) {
        this.cardBin = cardBin;
    }

    public void setCardBinAllowed(Boolean cardBinAllowed) {
        this.cardBinAllowed = cardBinAllowed;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public void setCardLabel(String cardLabel) {
        this.cardLabel = cardLabel;
    }

    /**
     * Setting "" or null does not blank the value that getCardMask returns; it then returns
     * cardNumber or maskedCardNumber if either is non-empty.
     */
    public void setCardMask(String cardMask) {
        this.cardMask = cardMask;
    }

    public void setCardMode(String cardMode) {
        this.cardMode = cardMode;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardPar(String cardPar) {
        this.cardPar = cardPar;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardUnion(String cardUnion) {
        this.cardUnion = cardUnion;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setDuplicateCardCount(int duplicateCardCount) {
        this.duplicateCardCount = duplicateCardCount;
    }

    public void setExpMM(String expMM) {
        this.expMM = expMM;
    }

    public void setExpYYYY(String expYYYY) {
        this.expYYYY = expYYYY;
    }

    public void setExpired(Boolean expired) {
        isExpired = expired;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public void setIsDomestic(String isDomestic) {
        this.isDomestic = isDomestic;
    }

    public void setIssuingBank(String issuingBank) {
        this.issuingBank = issuingBank;
    }

    public void setMaskedCardNumber(String maskedCardNumber) {
        this.maskedCardNumber = maskedCardNumber;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * As with setCardMask, clearing this leaves getNameOnCard returning cardName or cardLabel when
     * either is non-empty.
     */
    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public void setNewCard(boolean newCard) {
        isNewCard = newCard;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnUs(int onUs) {
        this.onUs = onUs;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPinset(int pinset) {
        this.pinset = pinset;
    }

    public void setPrimaryAct(int primaryAct) {
        this.primaryAct = primaryAct;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }

    public void setSelcted(boolean selcted) {
        isSelcted = selcted;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreCard(int storeCard) {
        this.storeCard = storeCard;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getTxnProfile.
     */
    public void setTxnProfile(List<TxnProfile> txnProfile) {
        this.txnProfile = txnProfile;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }

    public void setWalletStatus(String walletStatus) {
        this.walletStatus = walletStatus;
    }
}
