/*
 * Wraps an accept result: the inherited ElvevioResponse fields plus an RMInitResponse payload in
 * data, which stays null until set.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.requestMoney;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

public class RMAcceptResponse extends ElvevioResponse {

    private RMInitResponse data;

    public RMInitResponse getData() {
        return data;
    }

    public void setData(RMInitResponse data) {
        this.data = data;
    }
}
