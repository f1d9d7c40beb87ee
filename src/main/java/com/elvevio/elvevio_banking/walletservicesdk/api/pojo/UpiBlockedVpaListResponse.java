/*
 * Blocked-VPA list response: GenericApiResponse fields plus a list of BlockedVpaList entries.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import com.elvevio.basesdklib.security.pojo.GenericApiResponse;

public class UpiBlockedVpaListResponse extends GenericApiResponse {
    public java.util.List<BlockedVpaList> data;
    /**
     * Returns the stored list itself, so changes through it show up in this response.
     */
    public java.util.List<BlockedVpaList> getData() { return this.data; }
    public void setData(java.util.List<BlockedVpaList> data) { this.data = data; }

}
