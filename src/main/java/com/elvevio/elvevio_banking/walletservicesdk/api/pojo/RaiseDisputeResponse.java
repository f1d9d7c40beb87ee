/*
 * Dispute-raise response: the shared GenericApiResponse fields plus one DisputeRaiseData payload.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import com.elvevio.basesdklib.security.pojo.GenericApiResponse;

public class RaiseDisputeResponse extends GenericApiResponse {
    /**
     * Public, so it can be read or written directly as well as through the accessors.
     */
    public DisputeRaiseData data;

    public DisputeRaiseData getData() {
        return data;
    }

    public void setData(DisputeRaiseData data) {
        this.data = data;
    }
}
