/*
 * Serializable request carrying a channel type and a complaint reference number. It has the same
 * fields and accessors as GetDisputeRequest, except that its fields are private.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;

public class DisputeStatusRequest implements Serializable {

    private String channelType;
    private String complaintRefNo;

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
