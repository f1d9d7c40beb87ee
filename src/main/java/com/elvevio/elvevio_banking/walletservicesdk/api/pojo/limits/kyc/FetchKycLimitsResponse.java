/*
 * Builds on ElvevioResponse with a Data object that holds one limit record for P2M and one for
 * P2P, plus a referenceId. P2M and P2P are empty subclasses of KycLimit, so they share its fields
 * and differ only in type.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.limits.kyc;

import com.google.gson.annotations.SerializedName;
import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

import java.io.Serializable;

public class FetchKycLimitsResponse extends ElvevioResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    public static class Data implements Serializable {

        /**
         * Gson matches JSON keys to field names, so these annotations map the upper-case keys onto
         * the camel-case fields; without them, those keys would not bind and both fields would
         * stay null.
         */
        @SerializedName("P2M")
        private P2M p2M;
        @SerializedName("P2P")
        private P2P p2P;
        private int referenceId;

        public P2M getP2M() {
            return p2M;
        }

        public P2P getP2P() {
            return p2P;
        }

        public int getReferenceId() {
            return referenceId;
        }

        public void setP2M(P2M p2M) {
            this.p2M = p2M;
        }

        public void setP2P(P2P p2P) {
            this.p2P = p2P;
        }

        public void setReferenceId(int referenceId) {
            this.referenceId = referenceId;
        }
    }

    public static class P2M extends KycLimit{}

    public static class P2P extends KycLimit{}
}
