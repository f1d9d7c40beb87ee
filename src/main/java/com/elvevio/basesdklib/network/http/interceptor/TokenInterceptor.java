/*
 * Adds the current token to each request as X-API-TOKEN. A missing or expired token marks the
 * repository as timed out and aborts with IOException. A token within
 * BasicConfig.tokenRefreshGapTime of expiry sets the renew flag, but the request still goes out.
 */
package com.elvevio.basesdklib.network.http.interceptor;

import com.elvevio.basesdklib.api.repo.BaseRepo;
import com.elvevio.basesdklib.network.http.TokenData;
import com.elvevio.basesdklib.security.model.BasicConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        long currentTimeInMillis =  System.currentTimeMillis();
        Request originalRequest = chain.request();
        Request.Builder requestBuilder;

        // Example: with expiry 100000, gap 30000 and now 80000, 70000 < 80000, so renewal is
        // flagged; at now 100001 the inner check also holds and the call fails.
        if( TokenData.getToken() == null || (TokenData.getToken().getExpiry()- BasicConfig.tokenRefreshGapTime) < currentTimeInMillis){
            if(TokenData.getToken() == null || TokenData.getToken().getExpiry() < currentTimeInMillis){
                BaseRepo.getInstance().setTimedOut(true);
                throw new IOException();
            }
            BaseRepo.getInstance().setRenewTokenFlag(true);
        }
        requestBuilder = originalRequest.newBuilder()
                .header("X-API-TOKEN", TokenData.getToken().getToken())
                .method(originalRequest.method(), originalRequest.body());

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }

}
