/*
 * Runs device-integrity checks through one AppSecurityCheck built at construction and exposes
 * their outcome to the UI as LiveData. Callers start a check with an action string, and the result
 * arrives through the check's tamper-response LiveData. getError merges errors from the check and
 * from the shared AppSecurityRepo into one stream.
 */
package com.elvevio.basesdklib.security.viewmodel;

import android.app.Application;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.elvevio.basesdklib.api.repo.AppSecurityRepo;
import com.elvevio.basesdklib.security.domain.AppSecurityCheck;
import com.elvevio.basesdklib.security.model.ElvevioSecurityError;
import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

@Keep
public class AppSecurityViewModel extends AndroidViewModel {


    private final AppSecurityCheck apBuilder;

    public AppSecurityViewModel(@NonNull Application application) {
        super(application);
        // Debug mode and emulators are disallowed and hook detection is on; the application
        // context is passed, which outlives any Activity.
        apBuilder = new AppSecurityCheck.Builder()
                .setAllowDebugMode(false)
                .setAllowEmulators(false)
                .setAllowHookDetection(true)
                .setContext(getApplication())
                .build();

    }

    public void doAppSecurityCheck(String action) {
        apBuilder.appSecurityCheck(action);
    }

    public LiveData<ElvevioSecurityError> getError(){
        // A new mediator is built on each call, so every caller gets its own merged stream, and
        // whichever source emitted last sets its value.
        MediatorLiveData<ElvevioSecurityError> responseLiveData = new MediatorLiveData<>();

        responseLiveData.addSource(AppSecurityRepo.getInstance().getError(),
                (Observer<ElvevioSecurityError>) error -> responseLiveData.setValue(error));

        responseLiveData.addSource(apBuilder.getSecurityErrorMutableLiveData(),
                (Observer<ElvevioSecurityError>) securityError -> responseLiveData.setValue(securityError));

        return responseLiveData;
    }

    public LiveData<ElvevioResponse> getSecurityCheckStatus(String action) {
        // The check is started before the LiveData is returned, so every call to this method
        // triggers a new check.
        doAppSecurityCheck(action);
        return apBuilder.getTamperCheckResponse();
    }
}
