/*
 * Holds a dispute's status as three strings: a complaint id, its status and a description. Each
 * field has a plain getter and setter with no validation. The class is Serializable, so an
 * instance can be written out whole with Java serialization.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;

public class DisputeStatusData implements Serializable {
    private String description;
    private String complaintId;
    private String complaintStatus;

    public String getComplaintId() {
        return complaintId;
    }

    public String getComplaintStatus() {
        return complaintStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public void setComplaintStatus(String complaintStatus) {
        this.complaintStatus = complaintStatus;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
