/*
 * Wraps a confirm result: the inherited ElvevioResponse fields plus an RMConfirmResponseData
 * payload in data, which stays null until set.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.requestMoney;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

public class RMConfirmResponse extends ElvevioResponse {

    private RMConfirmResponseData data;

    public RMConfirmResponseData getData() {
        return data;
    }

    public void setData(RMConfirmResponseData data) {
        this.data = data;
    }
}
