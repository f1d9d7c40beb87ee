/*
 * Holds shared LiveData for errors, timeouts, network state and token renewal, plus thin wrappers
 * that return the Retrofit LiveData for the token and renew-token calls. Every setter uses
 * postValue, so it can be called from any thread, and observers see the value later on the main
 * thread. Subclasses such as AppSecurityRepo inherit these fields. Each instance, including each
 * subclass singleton, has its own copies, so observers must subscribe to the same instance that
 * sets them.
 */
package com.elvevio.basesdklib.api.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.elvevio.basesdklib.api.service.AuthService;
import com.elvevio.basesdklib.api.util.SingleMutableLiveData;
import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.basesdklib.security.model.ElvevioSecurityError;
import com.elvevio.basesdklib.security.pojo.RenewTokenRequest;
import com.elvevio.walletsdk.healthCheck.model.pojo.RenewTokenResponse;
import com.elvevio.basesdklib.security.pojo.TokenRequest;
import com.elvevio.basesdklib.security.pojo.TokenResponse;

public class BaseRepo {

    /**
     * Single-delivery LiveData, so each error reaches an observer once and is not replayed after
     * the observer re-subscribes.
     */
    public SingleMutableLiveData<ElvevioSecurityError> error = new SingleMutableLiveData<>();
    private final MutableLiveData<Boolean> timedOut = new MutableLiveData<>();
    private final MutableLiveData<Boolean> networkStatus = new MutableLiveData<>();
    private MutableLiveData<Boolean> isShowNetworkStatus = new MutableLiveData<>();
    private MutableLiveData<Boolean> commonNetworkErrorCode = new MutableLiveData<>();
    private SingleMutableLiveData<Boolean> renewTokenFlag = new SingleMutableLiveData<>();

    public static class SingletonHolder {
        private static final BaseRepo instance = new BaseRepo();

        private SingletonHolder() {
        }
    }

    /**
     * Every call posts false to commonNetworkErrorCode, which clears any earlier true before the
     * caller observes it.
     */
    public static BaseRepo getInstance() {
        SingletonHolder.instance.commonNetworkErrorCode.postValue(false);
        return SingletonHolder.instance;
    }

    public MutableLiveData<Boolean> getCommonNetworkErrorCode() {
        return commonNetworkErrorCode;
    }

    public SingleMutableLiveData<ElvevioSecurityError> getError() {
        return error;
    }

    public LiveData<Boolean> getIsShowNetworkStatus() {
        return isShowNetworkStatus;
    }

    /**
     * Reads the current value directly. It is null before any set, and a value just posted may not
     * be visible yet because postValue delivers asynchronously.
     */
    public Boolean getNetworkStatus() {
        return networkStatus.getValue();
    }

    public LiveData<ApiResponse<TokenResponse>> getToken(TokenRequest tokenRequest, String publicKey) {
        // Only this call passes a URL type to ApiClient; renewToken and the key check pass null.
        return ApiClient.getRetrofit(AuthService.class, "URL_TYPE_TOKEN").token(publicKey, tokenRequest);
    }

    public SingleMutableLiveData<Boolean> observeRenewTokenFlag() {
        return renewTokenFlag;
    }

    public LiveData<Boolean> observeTimeOut() {
        return timedOut;
    }

    public LiveData<ApiResponse<RenewTokenResponse>> renewToken(RenewTokenRequest renewTokenRequest, String signKey) {
        return ApiClient.getRetrofit(AuthService.class, null).renewToken(renewTokenRequest, signKey);
    }

    public void setCommonNetworkErrorCode(boolean commonNetworkErrorCode) {
        this.commonNetworkErrorCode.postValue(commonNetworkErrorCode);
    }

    public void setError(ElvevioSecurityError error) {
        this.error.postValue(error);
    }

    public void setIsShowNetworkStatus(Boolean networkStatus) {
        this.isShowNetworkStatus.postValue(networkStatus);
    }

    public void setNetworkStatus(boolean networkStatus) {
        this.networkStatus.postValue(networkStatus);
    }

    public void setRenewTokenFlag(boolean flag) {
        this.renewTokenFlag.postValue(flag);
    }

    public void setTimedOut(boolean timedOut) {
        this.timedOut.postValue(timedOut);
    }
}
