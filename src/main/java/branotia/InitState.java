package branotia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Result of one init request. InitManager sets status to "in_progress", then to "failed" or
 * "synced". Bank fields stay null until the server supplies them.
 */
public class InitState implements Serializable {
    public BankInfo info;
    public String status;
    public boolean ready;

    public Set<Integer> fobBanks = null;
    public Map<Integer, ArrayList<Integer>> enabledBanks = null;
    public Map<Integer, ArrayList<Integer>> disabledBanks = null;
    public String merchantId = null;
    public String merchantAppId = null;
    public JSONObject bankInfo = null;

    /* Public */

    public InitState(String sessionId) {
    }

    public Set<Integer> getFobBanks() {
        return fobBanks;
    }

    public void setFobBanks(Set<Integer> fobBanks) {
        this.fobBanks = fobBanks;
    }

    public Map<Integer, ArrayList<Integer>> getEnabledBanks() {
        return enabledBanks;
    }

    public void setEnabledBanks(Map<Integer, ArrayList<Integer>> enabledBanks) {
        this.enabledBanks = enabledBanks;
    }

    public Map<Integer, ArrayList<Integer>> getDisabledBanks() {
        return disabledBanks;
    }

    public void setDisabledBanks(Map<Integer, ArrayList<Integer>> disabledBanks) {
        this.disabledBanks = disabledBanks;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantAppId() {
        return merchantAppId;
    }

    public void setMerchantAppId(String merchantAppId) {
        this.merchantAppId = merchantAppId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public JSONObject getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(JSONObject bankInfo) {
        this.bankInfo = bankInfo;
    }

    public BankInfo getInfo() {
        return info;
    }

    public void setInfo(BankInfo info) {
        this.info = info;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Has an empty body, so the passed error is not kept here.
     */
    public void onError(ErrorDetail errorDetail) {
    }
}
