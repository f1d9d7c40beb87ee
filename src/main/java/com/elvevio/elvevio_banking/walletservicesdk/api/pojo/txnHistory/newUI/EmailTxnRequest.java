/*
 * Holds a date range and an email address, all as plain strings, for a transaction-history
 * request; the constructor fills all three and each setter replaces one.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.txnHistory.newUI;

public class EmailTxnRequest {

    private String fromDate;
    private String toDate;
    private String emailId;
    /**
     * Nothing checks format or order here, so fromDate may come after toDate and null values pass
     * through unchanged.
     */
    public EmailTxnRequest(String fromDate, String toDate, String emailId) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.emailId = emailId;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
