/*
 * Adds a public DisputeRaiseData payload to GenericApiResponse, which can be read directly or
 * through getData.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import com.elvevio.basesdklib.security.pojo.GenericApiResponse;

public class DisputeStatusResponse extends GenericApiResponse {
    public DisputeRaiseData data;

    public DisputeRaiseData getData() {
        return data;
    }

    public void setData(DisputeRaiseData data) {
        this.data = data;
    }
}
