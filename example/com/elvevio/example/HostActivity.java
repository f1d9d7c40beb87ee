package com.elvevio.example;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elvevio.walletsdk.ElvevioConfigResponseCallback;
import com.elvevio.walletsdk.ElvevioInitialisationCallBack;
import com.elvevio.walletsdk.pojo.WalletDetail;

/**
 * The partner app's screen in the example: it hosts the SDK and prints every callback it gets.
 */
public class HostActivity extends AppCompatActivity
        implements ElvevioConfigResponseCallback, ElvevioInitialisationCallBack {

    /** The last public key the SDK reported. */
    public String publicKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Partner app");
        setContentView(text);
    }

    private static void print(String callback, Object... values) {
        StringBuilder line = new StringBuilder("callback ").append(callback);
        for (Object value : values) {
            line.append(' ').append(value);
        }
        System.out.println(line);
    }

    @Override
    public void onCertificateFetchSuccess(String encryptionKeys) {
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
