/*
 * Holds an error code, level and description, either set one by one or filled by parse from a JSON
 * error body; the loader callbacks read the code back through getCode.
 */
package branotia;

public class ErrorDetail {
    /**
     * Both ints stay 0 and description stays null until a setter or parse fills them.
     */
    public int code, level;
    public String description;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    // The value is not stored.
    public void setDetail(String detail) {
    }

    public int getLevel() {
        return level;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Fills the detail from an error body: error_code, error, sub_error_code, sub_error. A blank or
     * unreadable body leaves it empty.
     */
    public void parse(String json) {
        if (TwoFactorHelper.isBlank(json)) return;
        try {
            org.json.JSONObject object = new org.json.JSONObject(json);
            // optInt gives 0 for a missing or non-numeric key, so a body without error_code yields
            // code 0; sub_error_code fills the level the same way.
            setCode(object.optInt("error_code"));
            setDescription(TwoFactorHelper.getJsonStringOrDefault(object, "error", null));
            setLevel(object.optInt("sub_error_code"));
            setDetail(TwoFactorHelper.getJsonStringOrDefault(object, "sub_error", null));
        } catch (org.json.JSONException e) {
            // Malformed text fails in the JSONObject constructor before any setter runs, so the
            // exception is logged and the fields keep whatever values they had.
            TwoFactorHelper.logError("ErrorDetail", e);
        }
    }
}
