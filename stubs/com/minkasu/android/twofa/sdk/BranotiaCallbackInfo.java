/* Stand-in for the 2FA vendor library (com.minkasu.android.twofa), which is not served: only the members the branotia code calls. */
package com.minkasu.android.twofa.sdk;

import org.json.JSONObject;

public class BranotiaCallbackInfo {
    private final int infoType;
    private final JSONObject data;

    /** infoType 1 is a result, 2 an event. */
    public BranotiaCallbackInfo(int infoType, JSONObject data) {
        this.infoType = infoType;
        this.data = data;
    }

    public int getInfoType() { return infoType; }
    public JSONObject getData() { return data; }
}
