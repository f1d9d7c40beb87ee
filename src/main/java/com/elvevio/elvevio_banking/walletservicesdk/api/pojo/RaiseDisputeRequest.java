/*
 * Request data for raising a dispute on a transaction: amount, channel, complaint type,
 * description, merchant id, reason code, transaction id and a merchant flag. Plain fields with
 * accessors and no validation.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;

public class RaiseDisputeRequest implements Serializable {

/**
 * Held as text; the class never parses it, so a value such as "10.50" or "abc" is stored
 * unchanged.
 */
private String amount;
private String channelType;
private String complaintType;
private String issueDesc;
private String merchantId;
private String reasonCode;
private String txnId;
/**
 * Primitive boolean, so it reads false until setMerchantTxn(true) is called.
 */
private boolean isMerchantTxn;

public String getAmount() {
    return amount;
}

public String getChannelType() {
    return channelType;
}

public String getComplaintType() {
    return complaintType;
}

public String getIssueDesc() {
    return issueDesc;
}

public String getMerchantId() {
    return merchantId;
}

public String getReasonCode() {
    return reasonCode;
}

public String getTxnId() {
    return txnId;
}


public void setAmount(String amount) {
    this.amount = amount;
}



public void setChannelType(String channelType) {
    this.channelType = channelType;
}

public void setComplaintType(String complaintType) {
    this.complaintType = complaintType;
}

public void setIssueDesc(String issueDesc) {
    this.issueDesc = issueDesc;
}

public void setMerchantId(String merchantId) {
    this.merchantId = merchantId;
}

/**
 * This setter and isMerchantTxn below use the name merchantTxn, not the field name.
 */
public void setMerchantTxn(boolean merchantTxn) {
    isMerchantTxn = merchantTxn;
}

public void setReasonCode(String reasonCode) {
    this.reasonCode = reasonCode;
}

public void setTxnId(String txnId) {
    this.txnId = txnId;
}

public boolean isMerchantTxn() {
    return isMerchantTxn;
}
}
