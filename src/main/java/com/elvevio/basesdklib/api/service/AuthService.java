/*
 * Retrofit interface for the token, key-check and renew-token POST calls. Each returns LiveData of
 * ApiResponse, which needs a LiveData call adapter on the Retrofit instance that ApiClient builds.
 * Keys travel in headers, and any payload travels in the body.
 */
package com.elvevio.basesdklib.api.service;

import androidx.lifecycle.LiveData;

import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.basesdklib.security.pojo.RenewTokenRequest;
import com.elvevio.walletsdk.healthCheck.model.pojo.RenewTokenResponse;
import com.elvevio.basesdklib.security.pojo.TokenRequest;
import com.elvevio.basesdklib.security.pojo.TokenResponse;
import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AuthService {

    /**
     * @param publicKey    : sent as the X-API-KEY header
     * @param tokenRequest : request body
     * @return TokenResponse
     */
    @POST("token-service/new/token")
    LiveData<ApiResponse<TokenResponse>> token(@Header("X-API-KEY") String publicKey,
                                               @Body TokenRequest tokenRequest);

    /**
     * Path placeholders are matched by name, so programId and geoId fill the URL correctly despite
     * the parameter order. The key goes in X-Sign-Key and no body is sent.
     */
    @POST("{geoId}/program/{programId}/keyAllowed")
    LiveData<ApiResponse<ElvevioResponse>> checkifThisKeyStoreAllowed(@Path("programId") String programId,
                                                                    @Path("geoId") String geoId,
                                                                    @Header("X-Sign-Key") String data);


    @POST("onboarding/token/renewToken/v1")
    LiveData<ApiResponse<RenewTokenResponse>> renewToken(@Body RenewTokenRequest renewTokenRequest,
                                                         @Header("X-API-KEY") String signKey);


}
