/*
 * Holds the stored details of one card linked to the wallet, from its bank and network to its
 * expiry, names, status and dates, as plain fields with a getter and setter each. No setter checks
 * or converts its value, so any value, null included, is stored as given. The history list's
 * account filter compares getCardNumber with a transaction's source and destination accounts.
 */
package elvevio.core.sdk.appstart.pojo.fetchAccounts;

import java.io.Serializable;

/**
 * A card linked to the wallet; Credit, Debit and Prepaid copy it field by field.
 */
public class LinkedCard implements Serializable {

    /**
     * The boxed Integer fields (id, status, onUs) can be null when the value is absent, and
     * unboxing one into an int while null throws.
     */
    private Integer id;
    private String customerId;
    private String binId;
    private String cardAssociation;
    private String cardUnion;
    private String bankName;
    private String cardNumber;
    /**
     * The expiry month and year are kept as separate strings in the form they arrive, without
     * parsing.
     */
    private String expiryMm;
    private String expiryYyyy;
    private String nameOnCard;
    private String nickName;
    private String cardAddedDate;
    private String cardAddedSource;
    private String cvv2;
    private Integer status;
    private Integer onUs;
    /**
     * As a primitive, this field reads false when it is never set, unlike the nullable Integer
     * fields.
     */
    private boolean primary;
    private String cardType;
    private String cardUpdatedDate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getBinId() {
        return binId;
    }

    public void setBinId(String binId) {
        this.binId = binId;
    }

    public String getCardAssociation() {
        return cardAssociation;
    }

    public void setCardAssociation(String cardAssociation) {
        this.cardAssociation = cardAssociation;
    }

    public String getCardUnion() {
        return cardUnion;
    }

    public void setCardUnion(String cardUnion) {
        this.cardUnion = cardUnion;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getExpiryMm() {
        return expiryMm;
    }

    public void setExpiryMm(String expiryMm) {
        this.expiryMm = expiryMm;
    }

    public String getExpiryYyyy() {
        return expiryYyyy;
    }

    public void setExpiryYyyy(String expiryYyyy) {
        this.expiryYyyy = expiryYyyy;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCardAddedDate() {
        return cardAddedDate;
    }

    public void setCardAddedDate(String cardAddedDate) {
        this.cardAddedDate = cardAddedDate;
    }

    public String getCardAddedSource() {
        return cardAddedSource;
    }

    public void setCardAddedSource(String cardAddedSource) {
        this.cardAddedSource = cardAddedSource;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getOnUs() {
        return onUs;
    }

    public void setOnUs(Integer onUs) {
        this.onUs = onUs;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardUpdatedDate() {
        return cardUpdatedDate;
    }

    public void setCardUpdatedDate(String cardUpdatedDate) {
        this.cardUpdatedDate = cardUpdatedDate;
    }
}
