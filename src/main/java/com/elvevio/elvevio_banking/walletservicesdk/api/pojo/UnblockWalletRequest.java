/*
 * Request naming the wallet to unblock by account number, blocked mobile number and blocked user
 * name. The three are independent strings, each null until set, and nothing requires any of them
 * to be present.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;

public class UnblockWalletRequest implements Serializable {
    private String accountNumber;
    private String blockedMobileNumber;
    private String blockedUserName;
    public String getAccountNumber() { return this.accountNumber; }
    public String getBlockedMobileNumber() { return this.blockedMobileNumber; }
    public String getBlockedUserName() { return this.blockedUserName; }
    public void setAccountNumber(String accountNumber) { this.accountNumber = accountNumber; }
    public void setBlockedMobileNumber(String blockedMobileNumber) { this.blockedMobileNumber = blockedMobileNumber; }
    public void setBlockedUserName(String blockedUserName) { this.blockedUserName = blockedUserName; }

}
