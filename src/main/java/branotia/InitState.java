/*
 * Holds one init session's results: status, merchant ids, and the enabled, disabled and fob bank
 * data that the init run sets and callers read through the getters. Java serialization covers the
 * plain fields by default, while the org.json bank info is marked transient and written by hand as
 * its JSON text.
 */
package branotia;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class InitState implements Serializable {
    public BankInfo info;
    public String status;
    public boolean ready;

    public Set<Integer> fobBanks = null;
    public Map<Integer, ArrayList<Integer>> enabledBanks = null;
    public Map<Integer, ArrayList<Integer>> disabledBanks = null;
    public String merchantId = null;
    public String merchantAppId = null;
    /**
     * Default serialization skips this transient field, so writeObject and readObject carry it as
     * a string.
     */
    public transient JSONObject bankInfo = null;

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
     * Writes the default fields, then the bank info's JSON text or null; readObject must read them
     * back in this same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(bankInfo != null ? bankInfo.toString() : null);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Malformed JSON is rethrown as InvalidObjectException, so deserialization fails instead
        // of leaving bankInfo unset.
        String json = (String) in.readObject();
        try {
            bankInfo = json != null ? new JSONObject(json) : null;
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }

    public void onError(ErrorDetail errorDetail) {
    }
}
