/*
 * Declares the Retrofit POST to the token renewal endpoint, sending the token and API key as the
 * X-API-TOKEN and X-API-KEY headers and returning the reply wrapped in LiveData.
 */
package com.elvevio.walletsdk.healthCheck.model.service;

import androidx.lifecycle.LiveData;

import com.elvevio.basesdklib.api.service.AuthService;
import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.walletsdk.healthCheck.model.pojo.RenewTokenResponse;

import retrofit2.http.Header;
import retrofit2.http.POST;

public interface WalletSdkService extends AuthService {
   @POST("token-service/client/app/renew/token")
    LiveData<ApiResponse<RenewTokenResponse>> renewToken(@Header("X-API-TOKEN") String token, @Header("X-API-KEY") String key);
}
