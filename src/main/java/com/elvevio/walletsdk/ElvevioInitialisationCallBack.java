/*
 * Receives the outcome of wallet setup in WalletSDK: first whether SDK initialisation succeeded or
 * failed, then either the created wallet with its details or a creation failure, each as a code
 * and status text.
 */
package com.elvevio.walletsdk;

import com.elvevio.walletsdk.pojo.WalletDetail;

public interface ElvevioInitialisationCallBack {

    void receiveElvevioHealthCheck();
    void onSDKInitialisationComplete(String code, String status);
    void onSDKInitialisationFailed(String code, String status);
    void onTokenExpired();
    void onWalletCreated(String code, String status, WalletDetail walletDetails);
    void onWalletFetchFailed(String code, String status);
    void onWalletCreationFailed(String code, String status);
    void onSDKProcessComplete(String code, String status);

}
