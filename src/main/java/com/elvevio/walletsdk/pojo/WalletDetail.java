/*
 * Serializable holder for one long urn value, which reads 0 until set.
 */
package com.elvevio.walletsdk.pojo;

import java.io.Serializable;

public class WalletDetail implements Serializable {

    private long urn;

    public long getUrn() {
        return urn;
    }

    public void setUrn(long urn) {
        this.urn = urn;
    }
}
