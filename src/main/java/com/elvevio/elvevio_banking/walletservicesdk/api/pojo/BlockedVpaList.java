/*
 * Describes one blocked entry: the account number and VPA, the blocked party's mobile number, user
 * name, VPA and VPA name, a record id and a creation timestamp. Each field has a plain getter and
 * setter with no checks. The class is Serializable, so an instance can be written out whole with
 * Java serialization.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;

public class BlockedVpaList implements Serializable {
    private String accountNumber;
    private String blockedMobileNumber;
    private String blockedUserName;
    private String blockedVpa;
    private String blockedVpaName;
    /**
     * The timestamp is kept as text; this class does not parse it or check its format.
     */
    private String createdTs;
    /**
     * A primitive long, so an unset id reads as 0 rather than null.
     */
    private long id;
    private String vpa;


    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBlockedMobileNumber() {
        return blockedMobileNumber;
    }

    public String getBlockedUserName() {
        return blockedUserName;
    }

    public String getBlockedVpa() {
        return blockedVpa;
    }

    public String getBlockedVpaName() {
        return blockedVpaName;
    }

    public String getCreatedTs() {
        return createdTs;
    }

    public long getId() {
        return id;
    }

    public String getVpa() {
        return vpa;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBlockedMobileNumber(String blockedMobileNumber) {
        this.blockedMobileNumber = blockedMobileNumber;
    }

    public void setBlockedUserName(String blockedUserName) {
        this.blockedUserName = blockedUserName;
    }

    public void setBlockedVpa(String blockedVpa) {
        this.blockedVpa = blockedVpa;
    }

    public void setBlockedVpaName(String blockedVpaName) {
        this.blockedVpaName = blockedVpaName;
    }

    public void setCreatedTs(String createdTs) {
        this.createdTs = createdTs;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

}
