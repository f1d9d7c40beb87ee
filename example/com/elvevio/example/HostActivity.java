/*
 * Receives the wallet SDK's callbacks and the results of screens it started, records each event's
 * name in heard and prints one line per event to standard output. Every SDK callback goes through
 * print, while onActivityResult builds its own line and formats each extra with show. The
 * certificate callback also keeps the reported key in publicKey, which stays null until that
 * callback has run.
 */
package com.elvevio.example;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elvevio.walletsdk.ElvevioConfigResponseCallback;
import com.elvevio.walletsdk.ElvevioInitialisationCallBack;
import com.elvevio.walletsdk.pojo.WalletDetail;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The partner app's screen in the example: it hosts the SDK, prints every callback it gets and
 * every result of a screen it started for result.
 */
public class HostActivity extends AppCompatActivity
        implements ElvevioConfigResponseCallback, ElvevioInitialisationCallBack {

    /** The last public key the SDK reported. */
    public String publicKey;
    /** The callbacks and results heard so far, by name ("onWalletCreated", "result" …). */
    public final List<String> heard = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Partner app");
        setContentView(text);
    }

    /** A value as the host would log it: text as is, a bitmap by its size, an object as JSON. */
    static String show(Object value) {
        // A null value yields "null" through String.valueOf, and text, numbers and booleans print
        // unchanged, so only other objects reach the bitmap check or Gson.
        if (value == null || value instanceof CharSequence || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        // A bitmap is shown by its size rather than serialized, e.g. a 100 by 50 bitmap prints
        // "bitmap 100x50".
        if (value instanceof Bitmap) {
            return "bitmap " + ((Bitmap) value).getWidth() + "x" + ((Bitmap) value).getHeight();
        }
        return new Gson().toJson(value);
    }

    void print(String callback, Object... values) {
        // The name is added before the line is printed, so code polling heard sees the event even
        // if printing fails.
        heard.add(callback);
        StringBuilder line = new StringBuilder("callback ").append(callback);
        for (Object value : values) {
            // Values use their own string form, not show, so a null code prints "null" and objects
            // print their toString.
            line.append(' ').append(value);
        }
        System.out.println(line);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is recorded under the same name, whatever its request code, so heard cannot
        // tell two results apart.
        heard.add("result");
        StringBuilder line = new StringBuilder("result request=").append(requestCode).append(" code=")
                .append(resultCode == RESULT_OK ? "RESULT_OK" : resultCode == RESULT_CANCELED ? "RESULT_CANCELED" : resultCode);
        // Without extras only the request and code are printed.
        if (data != null && data.getExtras() != null) {
            for (String key : data.getExtras().keySet()) {
                line.append(' ').append(key).append('=').append(show(data.getExtras().get(key)));
            }
        }
        System.out.println(line);
    }

    @Override
    public void onCertificateFetchSuccess(String encryptionKeys) {
        // Each success overwrites the earlier key; this is the only place publicKey is set.
        publicKey = encryptionKeys;
        print("onCertificateFetchSuccess", encryptionKeys);
    }

    @Override
    public void onCertificateFetchFailed(String errorCode, String errorMsg) {
        print("onCertificateFetchFailed", errorCode, errorMsg);
    }

    @Override
    public void receiveElvevioHealthCheck() {
        print("receiveElvevioHealthCheck");
    }

    @Override
    public void onSDKInitialisationComplete(String code, String status) {
        print("onSDKInitialisationComplete", code, status);
    }

    @Override
    public void onSDKInitialisationFailed(String code, String status) {
        print("onSDKInitialisationFailed", code, status);
    }

    @Override
    public void onTokenExpired() {
        print("onTokenExpired");
    }

    @Override
    public void onWalletCreated(String code, String status, WalletDetail walletDetails) {
        // walletDetails is dereferenced, so a null detail throws here before the callback is
        // recorded in heard.
        print("onWalletCreated", code, status, "urn=" + walletDetails.getUrn());
    }

    @Override
    public void onWalletFetchFailed(String code, String status) {
        print("onWalletFetchFailed", code, status);
    }

    @Override
    public void onWalletCreationFailed(String code, String status) {
        print("onWalletCreationFailed", code, status);
    }

    @Override
    public void onSDKProcessComplete(String code, String status) {
        print("onSDKProcessComplete", code, status);
    }
}
