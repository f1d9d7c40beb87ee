package com.elvevio.basesdklib.network.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the SDK API key in the X-API-KEY header. A call that names its own X-API-KEY keeps it.
 */
public class ApiKeyInterceptor implements Interceptor {

    private String apiKey;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("X-API-KEY") == null) {
            request = request.newBuilder().header("X-API-KEY", apiKey).build();
        }
        return chain.proceed(request);
    }
}
