/*
 * Extends GenericApiResponse with a payload that holds a recipient name, a wallet-available flag
 * and a list of VPA entries, each with a primary flag.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import com.elvevio.basesdklib.security.pojo.GenericApiResponse;

import java.util.List;

public class CustomerAccountsResponse extends GenericApiResponse {

    private ResponseData data;
    public CustomerAccountsResponse() {

    }

    public ResponseData getData() {
        return data;
    }

    public void setData(ResponseData data) {
        this.data = data;
    }

    /**
     * An inner (non-static) class, so each ResponseData instance is tied to an enclosing
     * CustomerAccountsResponse and cannot be created without one.
     */
    public class ResponseData{
        private String recipientName;
        private List<Vpadetails> vpaDetails;
        /**
         * A primitive boolean, so it reads false when it is never set.
         */
        private boolean walletAvailable;

        /**
         * Also non-static, so every Vpadetails instance needs an enclosing ResponseData instance.
         */
        public class Vpadetails {

            /**
             * This boolean field is exposed through isPrimaryVpa() and setPrimaryVpa() and
             * defaults to false.
             */
            private boolean isPrimaryVpa;
            private String vpa;

            public String getVpa() {
                return vpa;
            }

            public boolean isPrimaryVpa() {
                return isPrimaryVpa;
            }


            public void setPrimaryVpa(boolean primaryVpa) {
                isPrimaryVpa = primaryVpa;
            }

            public void setVpa(String vpa) {
                this.vpa = vpa;
            }
        }

        public String getRecipientName() {
            return recipientName;
        }

        public List<Vpadetails> getVpaDetails() {
            return vpaDetails;
        }


        public boolean isWalletAvailable() {
            return walletAvailable;
        }

        public void setRecipientName(String recipientName) {
            this.recipientName = recipientName;
        }

        public void setVpaDetails(List<Vpadetails> vpaDetails) {
            this.vpaDetails = vpaDetails;
        }

        public void setWalletAvailable(boolean walletAvailable) {
            this.walletAvailable = walletAvailable;
        }
    }

}
