/*
 * Retrofit endpoint reading Config/Android/theme.json relative to the client's base URL, delivered
 * as LiveData.
 */
package com.elvevio.basesdklib.theme;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.elvevio.basesdklib.network.http.ApiResponse;

import retrofit2.http.GET;

public interface ThemeService {
    @GET("Config/Android/theme.json")
    LiveData<ApiResponse<JsonObject>> readThemeJson();
}
