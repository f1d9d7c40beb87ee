package com.elvevio.basesdklib.security.pojo;

import java.io.Serializable;

/**
 * Envelope of the answers whose subclasses carry their own data; not an ElvevioResponse.
 */
public class GenericApiResponse implements Serializable {
    private String resCode;
    private String resDesc;

    public String getResCode() {
        return resCode;
    }

    public String getResDesc() {
        return resDesc;
    }
}
