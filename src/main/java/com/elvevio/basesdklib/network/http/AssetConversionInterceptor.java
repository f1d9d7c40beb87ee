/*
 * OkHttp interceptor that sends every request on to the URL returned by UIUtil.getS3SignedURL for
 * the original URL. The method, headers and body are kept unchanged. Only the address changes
 * before the chain proceeds.
 */
package com.elvevio.basesdklib.network.http;

import com.elvevio.basesdklib.util.UIUtil;

import java.io.IOException;
import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

class AssetConversionInterceptor implements Interceptor
{
	private static final String TAG = "AssetConversionInterceptor";

	public AssetConversionInterceptor()
	{
	}

	private String requestBodyToString(RequestBody request) throws IOException
	{
		final Buffer buffer = new Buffer();
		request.writeTo(buffer);
		return buffer.readUtf8();
	}

	@Override
	public Response intercept(Chain chain) throws IOException
	{
		Request request = chain.request();
		HttpUrl u = request.url();
		Objects.toString(u);
		// newBuilder copies the method, headers and body, so setting the url below is the only
		// change to the request.
		Request.Builder build = chain.request().newBuilder();
		String newURL = UIUtil.getS3SignedURL(request.url().toString());
		build.url(newURL);
		request = build.build();
		Objects.toString(request.url());
		return chain.proceed(request);

	}
}
