/*
 * Glide model loader from GlideUrl to InputStream, paired with a Factory that picks the
 * OkHttpClient. The Factory constructors and the loader constructor all write the client into one
 * static field, so every instance shares the client set last. The no-argument Factory reads
 * SingletonHolder, whose initializer fetches HttpClientUtil.getClient() on first access.
 * HttpClientUtil.initOkHttp must succeed before that first access, or the held client stays null.
 */
package com.elvevio.basesdklib.image.glideimpl;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class HttpClientGlider implements ModelLoader<GlideUrl, InputStream> {
    private static OkHttpClient httpClient = null;


    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        return null;
    }

    @Override
    public boolean handles(GlideUrl model) {
        return false;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {


        public Factory() {
            // The holder class is initialized here at the earliest, so its client is captured once
            // and never re-read.
            this(getInternalClient());
        }


        public Factory(OkHttpClient preferredClient) {
            HttpClientGlider.initializeOkHttpClient(preferredClient);
        }


        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Passes the static client, so the loader constructor writes back the value already
            // there.
            return new HttpClientGlider(httpClient);
        }

        @Override
        public void teardown() {

        }


        private static OkHttpClient getInternalClient() {
            return SingletonHolder.internalClient;
        }


        public static OkHttpClient getOkHttpClient() {
            // Has the side effect of overwriting the shared static client with whatever
            // HttpClientUtil holds right now.
            httpClient = HttpClientUtil.getClient();
            return httpClient;
        }



        public static class SingletonHolder {
            private SingletonHolder() {
            }

            private static OkHttpClient internalClient = getOkHttpClient();
        }
    }

    public HttpClientGlider(OkHttpClient httpClient) {
        initializeOkHttpClient(httpClient);
    }

    private static void initializeOkHttpClient(OkHttpClient preferredClient) {
        httpClient = preferredClient;
    }

}
