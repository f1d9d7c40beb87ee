/*
 * Gives UI code one entry point for token state and renewal. The two observe methods and
 * setRenewTokenFlag pass straight through to the shared BaseRepo instance, and renewToken goes to
 * the WalletSdkRepo singleton. It keeps no state of its own, so every instance of this ViewModel
 * reads and writes the same flags.
 */
package com.elvevio.walletsdk.healthCheck.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.elvevio.basesdklib.api.repo.BaseRepo;
import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.walletsdk.healthCheck.model.pojo.RenewTokenResponse;
import com.elvevio.walletsdk.healthCheck.model.repo.WalletSdkRepo;

public class WalletSdkViewModel extends AndroidViewModel {


    public WalletSdkViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Boolean> observeRenewTokenFlag() {
        return BaseRepo.getInstance().observeRenewTokenFlag();
    }

    public LiveData<Boolean> observeTimeOut() {
        return BaseRepo.getInstance().observeTimeOut();
    }

    public LiveData<ApiResponse<RenewTokenResponse>> renewToken(String params){
        return WalletSdkRepo.getInstance().renewToken(params);
    }

    /**
     * Writes into the shared BaseRepo, so the change reaches that repo's flag state for every
     * screen, not just this ViewModel's owner.
     */
    public void setRenewTokenFlag(boolean flag) {
        BaseRepo.getInstance().setRenewTokenFlag(flag);
    }
}
