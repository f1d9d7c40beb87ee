package com.elvevio.basesdklib.security.pojo;

import java.io.Serializable;

/**
 * Common envelope of the back end's answers: a result code and its description. Codes are text,
 * so compare them with equals (see ElvevioResponseCode's string codes).
 */
public class ElvevioResponse implements Serializable {
    private String resCode;
    private String resDesc;

    public String getResCode() {
        return resCode;
    }

    public String getResDesc() {
        return resDesc;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }
}
