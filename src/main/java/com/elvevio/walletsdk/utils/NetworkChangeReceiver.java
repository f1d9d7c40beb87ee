/*
 * Mirrors device connectivity into the shared BaseRepo singleton. The constructor records the
 * state once when the receiver is created, and each later broadcast records it again. Going
 * offline also raises the repo's show-network-status flag, while coming back online leaves that
 * flag as it was.
 */
package com.elvevio.walletsdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elvevio.basesdklib.api.repo.BaseRepo;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private static final String TAG = "NetworkChangeReceiver";

    /**
     * Checking at construction puts the current state into the repo before any broadcast arrives.
     */
    public NetworkChangeReceiver(Context context) {
        try {
            boolean status = isOnline(context);
            networkStatus(status);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            boolean status = isOnline(context);
            networkStatus(status);
        } catch (NullPointerException e) {
        }
    }

    /**
     * A missing connectivity service, a null active network or a network that is not connected all
     * count as offline, so any doubt reads as false.
     */
    private boolean isOnline(Context context) {
        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected())
                result = true;
        } catch (NullPointerException e) {
            e.getLocalizedMessage();
        }
        return result;
    }

    public static void networkStatus(boolean isConnected) {
        BaseRepo.getInstance().setNetworkStatus(isConnected);
        // The flag is only ever set to true here; nothing in this class clears it when the
        // connection returns.
        if (!isConnected) BaseRepo.getInstance().setIsShowNetworkStatus(true);
    }

}
