/*
 * Wraps a verification result in the inherited ElvevioResponse envelope. Its ResponseData payload
 * holds a beneficiary id, a message, a fee amount, three tax figures and a total transaction
 * amount. All members are plain accessors, and no amount is computed here.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.sendMoney;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

import java.io.Serializable;

public class WAVerificationResponse extends ElvevioResponse {

    /**
     * Null until setData is called.
     */
    private ResponseData data;

    public ResponseData getData() {
        return data;
    }

    public void setData(ResponseData data) {
        this.data = data;
    }

    public static class ResponseData implements Serializable {

        /**
         * An int that reads 0 when absent.
         */
        private int beneficiaryId;
        /**
         * cgst, gst and sgst are stored exactly as given. Nothing here adds them up or checks that
         * one equals the sum of the others.
         */
        private double cgst;
        private double feeAmount;
        private double gst;
        private String message;
        private double sgst;
        /**
         * A long, while feeAmount and the tax fields are doubles, so this total holds only whole
         * numbers. For example, a total of 100.75 cannot be stored here without losing the .75.
         */
        private long totalTxnAmount;

        public int getBeneficiaryId() {
            return beneficiaryId;
        }

        public double getCgst() {
            return cgst;
        }

        public double getFeeAmount() {
            return feeAmount;
        }

        public double getGst() {
            return gst;
        }

        public String getMessage() {
            return message;
        }

        public double getSgst() {
            return sgst;
        }

        public long getTotalTxnAmount() {
            return totalTxnAmount;
        }

        public void setBeneficiaryId(int beneficiaryId) {
            this.beneficiaryId = beneficiaryId;
        }

        public void setCgst(double cgst) {
            this.cgst = cgst;
        }

        public void setFeeAmount(double feeAmount) {
            this.feeAmount = feeAmount;
        }

        public void setGst(double gst) {
            this.gst = gst;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSgst(double sgst) {
            this.sgst = sgst;
        }

        public void setTotalTxnAmount(long totalTxnAmount) {
            this.totalTxnAmount = totalTxnAmount;
        }
    }
}
