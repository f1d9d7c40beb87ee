package com.elvevio.threeds2.sdk.pojo;

/** The 3-D Secure challenge request (CReq) sent to the ACS. */
public class CReq {

    private String acsTransID;

    public String getAcsTransID() {
        return acsTransID;
    }
}
