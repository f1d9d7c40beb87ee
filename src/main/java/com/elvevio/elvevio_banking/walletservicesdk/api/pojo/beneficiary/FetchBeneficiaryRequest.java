/*
 * Request flags for a beneficiary fetch: accReq and vpaReq are plain booleans, so any flag that is
 * never set reads as false.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.beneficiary;

import java.io.Serializable;

public class FetchBeneficiaryRequest implements Serializable {

    private boolean accReq;

    private boolean vpaReq;

    public boolean isAccReq () {
        return accReq;
    }

    public boolean isVpaReq () {
        return vpaReq;
    }

    public void setAccReq (boolean accReq) {
        this.accReq = accReq;
    }

    public void setVpaReq (boolean vpaReq) {
        this.vpaReq = vpaReq;
    }
}
