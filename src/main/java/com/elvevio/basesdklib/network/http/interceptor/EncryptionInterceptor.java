/*
 * Encrypts outgoing request bodies before they are sent. Each call first stores the current time
 * in ElvevioEventService.serviceTimeBase. It then fails with IOException when the repository
 * reports the network as off. A body of known positive length is read as UTF-8, encrypted by
 * KeyPairGenerator.encryptData and sent as text/plain, with its headers rewritten to match.
 */
package com.elvevio.basesdklib.network.http.interceptor;

import com.elvevio.basesdklib.api.repo.BaseRepo;
import com.elvevio.basesdklib.security.KeyPairGenerator;
import com.elvevio.datavault.ElvevioEventService;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class EncryptionInterceptor implements Interceptor {
    private static final String TAG = "EncryptionInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        ElvevioEventService.serviceTimeBase = System.currentTimeMillis();
        // Only an explicit FALSE blocks the call; a null status lets it through.
        if (Boolean.FALSE.equals(BaseRepo.getInstance().getNetworkStatus())) {
            throw new IOException();
        }
        Request request = chain.request();
        final RequestBody originalBody = request.body();
        // contentLength() is -1 when the length is unknown, so such bodies are sent unencrypted,
        // as empty ones are.
        if (originalBody != null && originalBody.contentLength() > 0) {
            MediaType mediaType = MediaType.parse("text/plain; charset=utf-8");
            try {
                String content = KeyPairGenerator.encryptData(requestBodyToString(originalBody));
                if (content == null) {
                    throw new IOException("Request body could not be encrypted");
                }
                final RequestBody encryptedBody = RequestBody.create(content, mediaType);
                // Content-Length is reset because the Base64 ciphertext is longer than the
                // original body.
                request = request.newBuilder()
                        .header("Content-Type", encryptedBody.contentType().toString())
                        .header("Content-Length", String.valueOf(encryptedBody.contentLength()))
                        .method(request.method(), encryptedBody)
                        .build();
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                // intercept may only throw IOException, so other failures are wrapped;
                // IOExceptions are rethrown unchanged.
                throw new IOException(e);
            }
        }
        return chain.proceed(request);
    }

    private String requestBodyToString(RequestBody requestBody) throws IOException {
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        return buffer.readUtf8();
    }
}
