/*
 * OkHttp interceptor that tidies icon URLs and stamps Cache-Control: no-cache on traffic. GET
 * requests get the header, and those whose URL contains /history/getIcon/ also lose their encoded
 * spaces first. Every response gets the header whatever the request method. The stored Context is
 * exposed through a getter and setter only.
 */
package com.elvevio.basesdklib.network.http;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CachingControlInterceptor implements Interceptor {

    private Context context;

    public CachingControlInterceptor(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.method().equals("GET")) {
            String url = request.url().toString();
            if (url.contains("/history/getIcon/")) {
                // Encoded spaces are deleted, not decoded: ".../history/getIcon/My%20Icon.png"
                // becomes ".../history/getIcon/MyIcon.png".
                url = url.replace("%20", "");
            }
            request = request.newBuilder().url(url).header("Cache-Control", "no-cache").build();
        }
        Response response = chain.proceed(request);
        // header() replaces any Cache-Control value the server sent, so callers never see the
        // server's own caching directive.
        okhttp3.Response.Builder responseBuilder = response.newBuilder()
                .header("Cache-Control", "no-cache");
        return responseBuilder.build();
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
