/*
 * Adds a list of DisputeHistoryData entries to GenericApiResponse. The field is public, so callers
 * can read it directly as well as through getData.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import com.elvevio.basesdklib.security.pojo.GenericApiResponse;

import java.util.List;

public class DisputeHistoryResponse  extends GenericApiResponse {
    public List<DisputeHistoryData> data;

    public List<DisputeHistoryData> getData() {
        return data;
    }

    public void setData(List<DisputeHistoryData> data) {
        this.data = data;
    }
}
