/*
 * One linked bank account as the payment-mode list returns it, exposed through getters only. No
 * constructor or setter here assigns the fields, so an instance made with new has null strings and
 * zero ints. Values therefore have to be filled in from outside this class.
 */
package com.elvevio.iapsdk.api.model.mode;

import java.io.Serializable;

/**
 * A bank account linked to the user, as the payment-mode list returns it.
 */
public class Accounts implements Serializable {

    private String branch;
    private String customerName;
    private String ifscCode;
    private String nickName;
    private String vpa;
    private String accountName;
    private String accountNo;
    private String accountType;
    private String bankAcId;
    private String bankName;
    /**
     * Both int fields default to 0, and the class gives their values no range or meaning.
     */
    private int pinset;
    private int primaryAct;

    public String getBranch() {
        return branch;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getNickName() {
        return nickName;
    }

    public String getVpa() {
        return vpa;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getBankAcId() {
        return bankAcId;
    }

    public String getBankName() {
        return bankName;
    }

    public int getPinset() {
        return pinset;
    }

    public int getPrimaryAct() {
        return primaryAct;
    }
}
