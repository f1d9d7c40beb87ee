/*
 * Carries an account number plus the mobile number and user name of the party being blocked, as a
 * serializable bean with one getter and setter per field. No field is checked or given a default,
 * so any field left unset stays null.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;

public class BlockWalletRequest implements Serializable {

    private String accountNumber;
    private String blockedMobileNumber;
    private String blockedUserName;

    public String getAccountNumber() { return accountNumber; }

    public String getBlockedMobileNumber() { return blockedMobileNumber; }

    public String getBlockedUserName() { return blockedUserName; }

    public void setAccountNumber(String accountNumber) { this.accountNumber = accountNumber; }

    public void setBlockedMobileNumber(String blockedMobileNumber) { this.blockedMobileNumber = blockedMobileNumber; }

    public void setBlockedUserName(String blockedUserName) { this.blockedUserName = blockedUserName; }
}
