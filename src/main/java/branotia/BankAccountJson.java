/*
 * Converts the saved net-banking accounts between a Map keyed by BankCode and a JSON string whose
 * keys are BankCode constant names and whose values are arrays of account objects.
 * accountsMapToJson writes each key with name() and parseAccountsMap reads it back with valueOf.
 * The two formats therefore stay compatible only while the enum constant names stay the same.
 */
package branotia;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The saved net-banking accounts as stored: a JSON object of bank name to a list of accounts. */
public final class BankAccountJson {
    private BankAccountJson() {
    }

    /** An unreadable value gives an empty map. */
    public static Map<BankCode, List<BankAccount>> parseAccountsMap(String json) {
        // Errors are caught outside both loops, so banks parsed before a bad entry stay in the
        // returned map and the rest are dropped; an empty or unreadable string leaves it empty.
        Map<BankCode, List<BankAccount>> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String bank = it.next();
                JSONArray array = object.getJSONArray(bank);
                List<BankAccount> accounts = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    BankAccount account = new BankAccount();
                    // An unknown bank name makes valueOf throw IllegalArgumentException, which the
                    // catch treats like malformed JSON.
                    account.setBankCode(BankCode.valueOf(bank));
                    // optString with a null fallback leaves a field null when its key is absent,
                    // and a missing encrypted flag reads as false.
                    account.setSessionKey(o.optString("session_key", null));
                    account.setDeviceId(o.optString("device_id", null));
                    account.setPinToken(o.optString("token", null));
                    account.setMessage(o.optString("bank_name", null));
                    account.setSignature(o.optString("signature", null));
                    account.setEncryptedDeviceId(o.optString("encrypted_device_id", null));
                    account.setEncrypted(o.optBoolean("encrypted"));
                    accounts.add(account);
                }
                map.put(BankCode.valueOf(bank), accounts);
            }
        } catch (JSONException | IllegalArgumentException e) {
            TwoFactorHelper.logError("BankAccountJson", e);
        }
        return map;
    }

    /**
     * JSONObject.put removes a key when its value is null, so null account fields are left out of
     * the output and come back as null when parsed.
     */
    public static String accountsMapToJson(Map<BankCode, List<BankAccount>> map) {
        JSONObject object = new JSONObject();
        try {
            for (Map.Entry<BankCode, List<BankAccount>> entry : map.entrySet()) {
                JSONArray array = new JSONArray();
                for (BankAccount account : entry.getValue()) {
                    array.put(new JSONObject().put("session_key", account.getSessionKey()).put("device_id", account.getDeviceId())
                            .put("token", account.getToken()).put("bank_name", account.getBankName())
                            .put("signature", account.getSignature()).put("encrypted_device_id", account.getEncryptedDeviceId())
                            .put("encrypted", account.isEncrypted()));
                }
                object.put(entry.getKey().name(), array);
            }
        } catch (JSONException e) {
            TwoFactorHelper.logError("BankAccountJson", e);
        }
        // Returns whatever was built, so a JSONException part-way through yields only the banks
        // written before it.
        return object.toString();
    }
}
