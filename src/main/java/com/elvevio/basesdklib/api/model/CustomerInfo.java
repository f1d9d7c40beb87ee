/*
 * Serializable bean of four customer strings whose setters store values unchanged; the date of
 * birth is a plain String, so its format is whatever the caller set, and nothing here parses or
 * checks it.
 */
package com.elvevio.basesdklib.api.model;

import java.io.Serializable;

public class CustomerInfo implements Serializable {

    /**
     * Fixed, so serialized copies stay readable after fields change.
     */
    private static final long serialVersionUID = 1L;

    private String custDob;
    private String custEmail;
    private String custMobile;
    private String custName;

    public String getCustDob() {
        return custDob;
    }

    public String getCustEmail() {
        return custEmail;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustDob(String custDob) {
        this.custDob = custDob;
    }

    public void setCustEmail(String custEmail) {
        this.custEmail = custEmail;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }
}
