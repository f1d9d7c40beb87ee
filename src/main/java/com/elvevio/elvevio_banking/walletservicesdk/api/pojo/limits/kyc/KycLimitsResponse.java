/*
 * A response type built on ElvevioResponse whose data slot is typed as the nested KycLimitsData, a
 * final Serializable class with no fields.
 */
package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.limits.kyc;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

import java.io.Serializable;

public class KycLimitsResponse extends ElvevioResponse{

    private KycLimitsData data;

    public KycLimitsData getData() {
        return null;
    }

    public void setData(KycLimitsData data) {
    }

    public static final class KycLimitsData implements Serializable{

    }
}
