package com.elvevio.iapsdk.api.model.netbank.list;

import java.io.Serializable;

/**
 * One bank of the net-banking list.
 */
public class Data implements Serializable {

    public String bankCode;
    public String bankName;
}
