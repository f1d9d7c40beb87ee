/*
 * Aggregate of one UserAccount, one UserAddress and one UserProfile, set together through the
 * constructor and replaceable one at a time through setters.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private UserAccount account;

    private UserAddress address;

    private UserProfile profile;

    /**
     * Parameter order is account, profile, address, unlike the field order, so the profile must be
     * passed second.
     */
    public UserInfo(UserAccount ua, UserProfile up, UserAddress add) {
        this.account = ua;
        this.profile = up;
        this.address = add;
    }

    /**
     * Accessors are named getUserAccount and the like rather than after the fields.
     */
    public UserAccount getUserAccount() {
        return this.account;
    }

    public UserAddress getUserAddress() {
        return this.address;
    }

    public UserProfile getUserProfile() {
        return this.profile;
    }

    public void setUserAccount(UserAccount account) {
        this.account = account;
    }

    public void setUserAddress(UserAddress address) {
        this.address = address;
    }

    public void setUserProfile(UserProfile profile) {
        this.profile = profile;
    }
}
