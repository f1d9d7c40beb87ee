/*
 * Stand-in for the 2FA vendor library's host screen (com.minkasu.android.twofa.sdk), which is not
 * served. It hosts the branotia screens: forwards its lifecycle to NetBankingController and answers
 * the fragments' actions through it. The two start methods are how a host app opens it.
 */
package com.minkasu.android.twofa.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.minkasu.android.twofa.R;
import com.minkasu.android.twofa.enums.BranotiaOperationType;

import java.util.UUID;

import branotia.ActivityCallback;
import branotia.AuthRequest;
import branotia.CallbackManager;
import branotia.NetBankingController;
import branotia.Preferences;
import branotia.SdkLifecycleHost;
import branotia.TwoFactorHelper;

public class MinkasuSDKActivity extends AppCompatActivity implements ActivityCallback, SdkLifecycleHost {
    private final NetBankingController controller = new NetBankingController();

    /** Authenticates a payment: runs the session's init, then opens the screen the state needs. */
    public static void startPayment(Activity host, AuthRequest request, BranotiaCallback callback) throws Exception {
        CallbackManager.getInstance().setPrimaryCallback(callback);
        String globalSessionId = UUID.randomUUID().toString();
        TwoFactorHelper.sendDeviceInfo(host, null);
        TwoFactorHelper.startOperation(host, Preferences.getInstance(host), request, globalSessionId);
        host.startActivity(new Intent(host, MinkasuSDKActivity.class).putExtra("CONFIG", request)
                .putExtra("global_session_id", globalSessionId).putExtra("session_id", UUID.randomUUID().toString()));
    }

    /** Changes the PIN or turns biometrics on or off for a registered customer. */
    public static void startOperation(Activity host, BranotiaOperationType type, String merchantCustomerId, BranotiaCallback callback) {
        CallbackManager.getInstance().setSecondaryCallback(callback);
        host.startActivity(new Intent(host, MinkasuSDKActivity.class).putExtra("action", type.name())
                .putExtra("merchant_customer_id", merchantCustomerId)
                .putExtra("global_session_id", UUID.randomUUID().toString()).putExtra("session_id", UUID.randomUUID().toString()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mk_activity_sdk);
        controller.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        controller.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        controller.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        controller.release();
        super.onDestroy();
    }

    @Override
    public Object activityAction(int code, Object data) {
        return controller.handleEvent(code, data);
    }
}
