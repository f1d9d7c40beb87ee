/*
 * Sends the token renewal request through one shared repo instance. renewToken builds a Retrofit
 * service for the "URL_TYPE_TOKEN" base and sends the stored token and API key as headers. It
 * returns the reply as LiveData for the caller to observe.
 */
package com.elvevio.walletsdk.healthCheck.model.repo;

import androidx.lifecycle.LiveData;

import com.elvevio.basesdklib.api.repo.BaseRepo;
import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.basesdklib.network.http.TokenData;
import com.elvevio.walletsdk.healthCheck.model.pojo.RenewTokenResponse;
import com.elvevio.walletsdk.healthCheck.model.service.WalletSdkService;

public class WalletSdkRepo extends BaseRepo {
    /**
     * Holder idiom: the instance is created when this nested class first loads, on the first
     * getInstance call, and JVM class initialization creates it once even with concurrent callers.
     */
    public static final class InstanceHolder {
        public static final WalletSdkRepo instance = new WalletSdkRepo();
    }

    public static WalletSdkRepo getInstance() {
        return InstanceHolder.instance;
    }

    public LiveData<ApiResponse<RenewTokenResponse>> renewToken(String params) {
        // The token is read from TokenData at call time, so each request carries whichever token
        // is stored at that moment.
        return ApiClient.getRetrofit(WalletSdkService.class, "URL_TYPE_TOKEN").renewToken(TokenData.getToken().getToken(), ApiClient.getApiKey());
    }
}
