/*
 * Serializable request carrying a long amount, an mcc string, an rrn string and an int wallet id,
 * all set by its single constructor.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import java.io.Serializable;

public class FundRequest implements Serializable {

    private long amount;
    private String mcc;
    private String rrn;
    private int walletId;

    /**
     * There is no validation: a zero or negative amount and null strings are stored as given.
     */
    public FundRequest(long amount, String mcc, String rrn, int walletId) {
        this.amount = amount;
        this.mcc = mcc;
        this.rrn = rrn;
        this.walletId = walletId;
    }

    public long getAmount() {
        return amount;
    }

    public String getMcc() {
        return mcc;
    }

    public String getRrn() {
        return rrn;
    }

    public int getWalletId() {
        return walletId;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }
}
