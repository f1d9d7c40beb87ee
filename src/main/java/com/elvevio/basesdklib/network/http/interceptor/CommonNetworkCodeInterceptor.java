package com.elvevio.basesdklib.network.http.interceptor;

import com.elvevio.basesdklib.api.repo.BaseRepo;
import com.elvevio.basesdklib.network.http.exception.CommonErrorCodeException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Turns the HTTP codes that every screen handles alike (unauthorised, forbidden, server errors)
 * into a CommonErrorCodeException and raises BaseRepo's common network error flag.
 */
public class CommonNetworkCodeInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        int code = response.code();
        if (code == 401 || code == 403 || code >= 500) {
            response.close();
            BaseRepo.getInstance().setCommonNetworkErrorCode(true);
            throw new CommonErrorCodeException("HTTP " + code);
        }
        return response;
    }
}
