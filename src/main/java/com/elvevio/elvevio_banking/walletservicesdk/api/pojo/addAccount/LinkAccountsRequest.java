/*
 * Request to link accounts, carrying a BankAccountsInfo, a LinkedCardInfo and a category string.
 * Each is set separately and starts as null.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.addAccount;

import com.elvevio.iapsdk.api.model.LinkedCardInfo;

import java.io.Serializable;

public class LinkAccountsRequest implements Serializable {
    private BankAccountsInfo accounts;
    private LinkedCardInfo linkedCardInfo;
    private String category;
    /**
     * Accessors store and return the objects they are given as they stand.
     */
    public BankAccountsInfo getAccounts() { return this.accounts; }

    public String getCategory() { return this.category; }

    public LinkedCardInfo getLinkedCardInfo() { return this.linkedCardInfo; }

    public void setAccounts(BankAccountsInfo accounts) { this.accounts = accounts; }

    public void setCategory(String category) { this.category = category; }

    public void setLinkedCardInfo(LinkedCardInfo linkedCardInfo) { this.linkedCardInfo = linkedCardInfo; }


}
