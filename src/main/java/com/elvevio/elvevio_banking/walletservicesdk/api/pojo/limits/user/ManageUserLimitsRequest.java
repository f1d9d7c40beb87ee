/*
 * Carries a card reference id and a category as strings for a user-limits request; both stay null
 * until set, and neither is checked.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.limits.user;

import java.io.Serializable;

public class ManageUserLimitsRequest implements Serializable {

    private String cardRefId;
    private String category;

    public String getCardRefId() {
        return cardRefId;
    }

    public String getCategory() {
        return category;
    }

    public void setCardRefId(String cardRefId) {
        this.cardRefId = cardRefId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

}
