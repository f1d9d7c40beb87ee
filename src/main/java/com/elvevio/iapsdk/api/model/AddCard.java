/*
 * Serializable add-card request holding a category, customer id, mobile number, Accounts data and
 * LinkedCardInfo, each read and written through plain accessors with no checks.
 */
package com.elvevio.iapsdk.api.model;

import com.elvevio.iapsdk.api.model.mode.Accounts;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * changing the fields changes that id.
 */
public class AddCard implements Serializable
{

    public Accounts getAccounts() {
        return accounts;
    }

    public void setAccounts(Accounts accounts) {
        this.accounts = accounts;
    }

    public LinkedCardInfo getLinkedCardInfo() {
        return linkedCardInfo;
    }

    public void setLinkedCardInfo(LinkedCardInfo linkedCardInfo) {
        this.linkedCardInfo = linkedCardInfo;
    }

    private String category;
    private String customerId;
    private String mobile;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private Accounts accounts;
    private LinkedCardInfo linkedCardInfo;

}
