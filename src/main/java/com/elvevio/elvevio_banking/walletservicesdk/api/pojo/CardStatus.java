/*
 * Holds one wallet card's details: number, expiry, CVV, holder name and mobile number, customer
 * id, numeric wallet id, status text, balance and a list of transaction profiles.
 * CreateCardStatusResponse and FetchCardResponse in this document both carry it as their data
 * payload. The accessors store and return values as given, without validation.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;
import java.util.List;

public class CardStatus implements Serializable {
    private String cardExpiry;
    private String cardNumber;
    /**
     * A primitive long, so an unset balance reads as 0, not null.
     */
    private long balance;
    private String customerId;
    private String cvv;
    private String mobile;
    private String name;
    /**
     * Two accessor pairs share this field: getTxnProfile/setTxnProfile and
     * getTxnProfileList/setTxnProfileList both read and write this same list reference.
     */
    private List<TxnProfile> txnProfile;
    /**
     * An int, so an unset wallet id reads as 0; the request classes in this document also carry
     * walletId as an int.
     */
    private int walletId;
    private String walletStatus;

    public long getBalance() {
        return balance;
    }

    public String getCardExpiry() {
        return cardExpiry;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCvv() {
        return cvv;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public List<TxnProfile> getTxnProfile() {
        return txnProfile;
    }

    /**
     * Returns the same list as getTxnProfile, so a list set through either setter is seen by both
     * getters.
     */
    public List<TxnProfile> getTxnProfileList() {
        return txnProfile;
    }

    public int getWalletId() {
        return walletId;
    }

    public String getWalletStatus() {
        return walletStatus;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setCardExpiry(String cardExpiry) {
        this.cardExpiry = cardExpiry;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTxnProfile(List<TxnProfile> txnProfile) {
        this.txnProfile = txnProfile;
    }

    public void setTxnProfileList(List<TxnProfile> txnProfile) {
        this.txnProfile = txnProfile;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }

    public void setWalletStatus(String walletStatus) {
        this.walletStatus = walletStatus;
    }
}
