package service;

import com.elvevio.walletsdk.pojo.WalletDetail;

/**
 * Answer of the wallet-details call: an int code (200 on success), its description and the wallet.
 */
public class WalletDetailsResponse {
    private int resCode;
    private String resDesc;
    private WalletDetail data;

    public int getResCode() {
        return resCode;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public String getResDesc() {
        return resDesc;
    }

    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }

    public WalletDetail getData() {
        return data;
    }
}
