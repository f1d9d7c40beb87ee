package com.elvevio.iaplibrary.v2;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** Type token for a map of strings. **/
public final class MapTypeToken extends TypeToken<Map<String, String>> {

}
