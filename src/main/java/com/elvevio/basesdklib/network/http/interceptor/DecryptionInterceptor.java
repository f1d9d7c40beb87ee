/*
 * Replaces the body of each successful response with its decrypted text, using the key held by
 * KeyPairGenerator. The body is read whole as a string and passed to KeyPairGenerator.decryptData.
 * A new body is built with the original Content-Type, or application/json when that header is
 * missing or empty. If decryption yields null, the original text is put back.
 */
package com.elvevio.basesdklib.network.http.interceptor;

import android.text.TextUtils;

import com.elvevio.basesdklib.security.KeyPairGenerator;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DecryptionInterceptor implements Interceptor {
    private static final String TAG = "DecryptionInterceptor";

    /**
     * An empty or null body skips decryption and returns defaultVal. decryptData returns null on
     * any failure, so the result can still be null.
     */
    private String getDecryptedString(String respBodyStr, String defaultVal) {
        String result = defaultVal;
        try {
            if (!TextUtils.isEmpty(respBodyStr)) {
                result = KeyPairGenerator.decryptData(respBodyStr);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        return result;
    }

    private void printDecryptBody(String body) {
        if (body != null) {
            for (int i = 0; i <= body.length()/1000; i++) {
                int max = 1000 * (i + 1);
                if (max > body.length()) max = body.length();
                body.substring(1000 * i, max);
            }
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        if(response.isSuccessful()) {
            Response.Builder newBuilder = response.newBuilder();
            String mimetype = response.header("Content-Type");
            if(TextUtils.isEmpty(mimetype))
                mimetype = "application/json";

            // string() consumes the one-shot body, so a new body has to be attached before the
            // response is returned.
            String bodyString = response.body().string();
            String decrypted = getDecryptedString(bodyString, "");

            printDecryptBody(decrypted);

            // An empty body returns "" rather than null, so it becomes an empty body of the same
            // media type.
            ResponseBody type = decrypted != null ? ResponseBody.create(decrypted, MediaType.parse(mimetype)) :
                    ResponseBody.create(bodyString, MediaType.parse(mimetype));

            newBuilder.body(type);

            return newBuilder.build();
        }else {
            try {
                if(response.body()!=null)
                KeyPairGenerator.decryptData(response.body().string());
            }catch (Exception e){}
        }
        return response;
    }
}
