/*
 * Serializable holder for a card reference id, which is null until set.
 */
package com.elvevio.basesdklib.security.model;

import java.io.Serializable;

public class Data implements Serializable {

    private Integer cardRefId;
    public final static long serialVersionUID = 1L;

    public Integer getCardRefId() {
        return cardRefId;
    }

    public void setCardRefId(Integer cardRefId) {
        this.cardRefId = cardRefId;
    }

}
