package com.elvevio.iaplibrary;

import com.google.gson.reflect.TypeToken;
import com.elvevio.iapsdk.api.model.KeyValue;

import java.util.ArrayList;

/**
 * web data call back type token.
 */

public final class KeyValueListToken extends TypeToken<ArrayList<KeyValue>>{
}
