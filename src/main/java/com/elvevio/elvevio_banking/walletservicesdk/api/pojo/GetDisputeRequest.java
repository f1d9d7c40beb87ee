/*
 * Serializable request with a channel type and a complaint reference number. The fields are
 * public, so they can be assigned directly; the setters do the same plain store.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;

public class GetDisputeRequest implements Serializable {
    public String channelType;
    public  String complaintRefNo;


    public String getChannelType() {
        return channelType;
    }

    public String getComplaintRefNo() {
        return complaintRefNo;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setComplaintRefNo(String complaintRefNo) {
        this.complaintRefNo = complaintRefNo;
    }
}
