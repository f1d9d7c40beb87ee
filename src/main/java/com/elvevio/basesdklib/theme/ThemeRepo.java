/*
 * Fetches the theme JSON as LiveData through one process-wide repository instance.
 */
package com.elvevio.basesdklib.theme;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.elvevio.basesdklib.api.repo.BaseRepo;
import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.ApiResponse;

public class ThemeRepo extends BaseRepo {
    /**
     * Holder idiom: the JVM creates the instance lazily and thread-safely on first access.
     */
    public static class SingletonHolder {
        public static final ThemeRepo instance = new ThemeRepo();

        private SingletonHolder() {
        }
    }

    public static ThemeRepo getInstance() {
        return SingletonHolder.instance;
    }

    public LiveData<ApiResponse<JsonObject>> readThemeJson() {
        // The service is requested from ApiClient on each call, using the asset base URL type.
        ThemeService service = ApiClient.getRetrofit(ThemeService.class, "URL_TYPE_FOR_ASSETS");
        return service.readThemeJson();
    }
}
