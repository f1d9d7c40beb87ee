package com.elvevio.threeds2.sdk.util;

import com.google.gson.Gson;
import com.elvevio.basesdklib.util.UIUtil;

public class JsonHelper {

    /** The SDK's Gson, with HTML escaping off. */
    public static Gson makeGson() {
        return UIUtil.getGSON();
    }
}
