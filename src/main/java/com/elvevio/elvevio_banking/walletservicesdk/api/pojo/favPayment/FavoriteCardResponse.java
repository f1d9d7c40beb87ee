package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.favPayment;

import java.io.Serializable;

/**
 * Does not extend ElvevioResponse, so it declares its own resCode and resDesc. A missing resCode
 * reads as 0.
 */
public class FavoriteCardResponse implements Serializable {

    private FavouriteCardDetails data;
    private int resCode;
    private String resDesc;


    public FavouriteCardDetails getData () {
        return data;
    }

    public int getResCode () {
        return resCode;
    }

    public String getResDesc () {
        return resDesc;
    }

    public void setData (FavouriteCardDetails data) {
        this.data = data;
    }

    public void setResCode (int resCode) {
        this.resCode = resCode;
    }

    public void setResDesc (String resDesc) {
        this.resDesc = resDesc;
    }
}
