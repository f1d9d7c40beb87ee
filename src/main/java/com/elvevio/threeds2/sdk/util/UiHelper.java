package com.elvevio.threeds2.sdk.util;

import android.app.Activity;

import com.elvevio.datavault.ElvevioEventService;

import java.util.HashMap;

public class UiHelper {

    /** Logs a 3-D Secure step as an SDK event, with its description under "event_desc". */
    public static void sendEvent(Activity activity, String eventName, String description) {
        HashMap<String, String> map = new HashMap<>();
        map.put("event_desc", description);
        ElvevioEventService.createEventIntent(activity, eventName, map);
    }
}
