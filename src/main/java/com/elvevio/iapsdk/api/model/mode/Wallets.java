/*
 * Represents one entry of the wallets list in the mode Data class as a serializable bean of plain
 * getters and setters. It records balance, card mask, customer id, mobile, name, product type,
 * wallet id, status and transaction profiles.
 */
package com.elvevio.iapsdk.api.model.mode;

import elvevio.core.sdk.appstart.pojo.fetchAccounts.TxnProfile;
import java.io.Serializable;
import java.util.List;

public class Wallets implements Serializable {

    /**
     * As a primitive long it reads 0 when never set.
     */
    private long balance;
    private String cardMask;
    private String customerId;
    private String mobile;
    private String name;
    private String productType;
    /**
     * May be null, being a boxed Integer; compare values with equals rather than ==, since boxed
     * values outside the small cached range are distinct objects.
     */
    private Integer walletId;
    private String walletStatus;
    /**
     * Null until set; the setter stores the caller's list itself, so later edits to that list show
     * here.
     */
    private List<TxnProfile> txnProfile = null;

    public long getBalance() {
        return balance;
    }

    public String getCardMask() {
        return cardMask;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getProductType() {
        return productType;
    }

    public List<TxnProfile> getTxnProfile() {
        return txnProfile;
    }

    public Integer getWalletId() {
        return walletId;
    }

    public String getWalletStatus() {
        return walletStatus;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setCardMask(String cardMask) {
        this.cardMask = cardMask;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setTxnProfile(List<TxnProfile> txnProfile) {
        this.txnProfile = txnProfile;
    }

    public void setWalletId(Integer walletId) {
        this.walletId = walletId;
    }

    public void setWalletStatus(String walletStatus) {
        this.walletStatus = walletStatus;
    }

}
