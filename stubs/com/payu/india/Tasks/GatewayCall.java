/*
 * Stand-in for the payment gateway's Android SDK (com.payu.*), which no registry serves here: the
 * HTTP part its tasks and browser share. Posts a form body to the gateway host of the environment
 * (0 production, else test), or to the host the system property gateway.url names (the replacement
 * back end sets it), off the main thread and hands the JSON answer (null on a transport error) to
 * the main thread.
 */
package com.payu.india.Tasks;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

public final class GatewayCall {

    private GatewayCall() {
    }

    public static String host(int environment) {
        return environment == 0 ? "https://secure.payu.in" : "https://test.payu.in";
    }

    public static void post(String url, String body, Consumer<JSONObject> onAnswer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject answer = null;
            try {
                // The setting gateway.url points the gateway's host at the replacement back end.
                String gateway = System.getProperty("gateway.url");
                HttpURLConnection c = (HttpURLConnection) new URL(gateway == null ? url
                        : url.replaceFirst("^https://[^/]+", gateway)).openConnection();
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(String.valueOf(body).getBytes(StandardCharsets.UTF_8));
                }
                answer = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject result = answer;
            main.post(() -> onAnswer.accept(result));
        }, "gateway-call").start();
    }

    /** A web-service command's answer; nothing is available when the gateway refused it. */
    static void command(com.payu.india.Model.PayuConfig config, Consumer<com.payu.india.Model.PayuResponse> listener) {
        post(host(config.getEnvironment()) + "/merchant/service", config.getData(), answer -> {
            com.payu.india.Model.PayuResponse response = new com.payu.india.Model.PayuResponse();
            if (answer != null && answer.optInt("status") == 1) response.fill(answer);
            listener.accept(response);
        });
    }
}
