/*
 * Holds app-wide LiveData for login success, wallet balance, edit clicks and theme refresh.
 * getInstance lazily creates one static instance to share it. The setters use setValue, so they
 * must run on the main thread. The getters return the MutableLiveData itself, so holders can also
 * write to it directly.
 */
package elvevio.core.sdk.appstart.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseSingletonViewModel extends ViewModel {

    private MutableLiveData<Boolean> loginSuccessLiveData;
    private MutableLiveData<Float> walletBalanceLiveData;
    private MutableLiveData<Boolean> editOnClickLiveData;
    private MutableLiveData<Boolean> refreshThemeLiveData;

    /**
     * The constructor is public, so new instances can exist beside the one from getInstance; state
     * is shared only through that one.
     */
    public BaseSingletonViewModel() {
        loginSuccessLiveData = new MutableLiveData<>();
        walletBalanceLiveData = new MutableLiveData<>();
        editOnClickLiveData = new MutableLiveData<>();
        refreshThemeLiveData = new MutableLiveData<>();
    }

    private static BaseSingletonViewModel baseSingletonViewModel;

    /**
     * synchronized makes threads calling first at the same time get one instance rather than each
     * creating its own.
     */
    public static synchronized BaseSingletonViewModel getInstance() {
        if (baseSingletonViewModel == null) {
            baseSingletonViewModel = new BaseSingletonViewModel();
        }
        return baseSingletonViewModel;
    }

    public MutableLiveData<Float> getBalanceLiveData() {
        return walletBalanceLiveData;
    }

    public MutableLiveData<Boolean> getLoginSuccessLiveData() {
        return loginSuccessLiveData;
    }

    public MutableLiveData<Boolean> getOnEditClick() {
        return editOnClickLiveData;
    }

    public MutableLiveData<Boolean> isRefreshTheme() {
        return refreshThemeLiveData;
    }

    public void setBalanceLiveData(Float balance) {
        walletBalanceLiveData.setValue(balance);
    }

    public void setEditOnClickLiveData(boolean isClicked) {
        editOnClickLiveData.setValue(isClicked);
    }

    public void setLoginSuccessLiveData(Boolean isLoginSuccess) {
        loginSuccessLiveData.setValue(isLoginSuccess);
    }

    public void setRefreshTheme(Boolean isRefreshTheme) {
        refreshThemeLiveData.setValue(isRefreshTheme);
    }

}
