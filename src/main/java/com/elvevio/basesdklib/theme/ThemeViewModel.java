/*
 * Exposes the theme JSON to UI code by delegating to the ThemeRepo singleton, and holds no state
 * of its own.
 */
package com.elvevio.basesdklib.theme;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.elvevio.basesdklib.network.http.ApiResponse;

public class ThemeViewModel extends AndroidViewModel {
    public ThemeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Nothing is cached here; each call goes through ThemeRepo.readThemeJson.
     */
    public LiveData<ApiResponse<JsonObject>> readThemeJson() {
        return ThemeRepo.getInstance().readThemeJson();
    }
}
