/*
 * Asks the server whether a given key is allowed and hands the checked result to observers as
 * LiveData, while failures go to the error LiveData inherited from BaseRepo. tamperCheckFromServer
 * builds the request once and maps each ApiResponse through validateResponse, turning failures
 * into an ElvevioSecurityError through AppStartRepoError. The mapped LiveData is cached in
 * securityCheckStatusLiveData, so the action and key of the first call are the ones used, and
 * later calls get the same LiveData back. A single instance is kept in a holder class, and it has
 * its own copies of the inherited LiveData fields.
 */
package com.elvevio.basesdklib.api.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.elvevio.basesdklib.api.service.AuthService;
import com.elvevio.basesdklib.network.ElvevioResponseCode;
import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.security.model.ElvevioSecurityError;
import com.elvevio.basesdklib.security.pojo.ElvevioResponse;
import com.elvevio.walletsdk.R;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

public class AppSecurityRepo extends BaseRepo {

    private static final String TAG = "AppStartRepo";
    public LiveData<ElvevioResponse> securityCheckStatusLiveData;

    public static class SingletonHolder {
        /**
         * The holder defers creating the instance until getInstance first touches it, and class
         * initialisation makes that creation happen once.
         */
        private static final AppSecurityRepo instance = new AppSecurityRepo();

        private SingletonHolder() {
        }
    }

    public static AppSecurityRepo getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Builds a failure error from the throwable and picks a message resource by its type. SSL peer
     * or handshake errors give the certificate message; unknown host, refused connection or no
     * route give the host message; anything else gets the generic one. setValue is usable here
     * because Transformations.map runs its function on the main thread.
     */
    private void AppStartRepoError(Throwable throwable, String action) {
        ElvevioSecurityError elvevioSecurityError = new ElvevioSecurityError();
        elvevioSecurityError.setThrowable(throwable);
        elvevioSecurityError.setAction(action);
        elvevioSecurityError.setResDesc(throwable.getMessage());
        elvevioSecurityError.setResCode(ElvevioResponseCode.FAILURE);
        elvevioSecurityError.setErrMessage(throwable.getMessage());
        elvevioSecurityError.setActionRequired(true);
        if (throwable instanceof SSLPeerUnverifiedException || throwable instanceof SSLHandshakeException) {
            elvevioSecurityError.setErrMessageID(R.string.error_bad_cert_path);
        } else if (throwable instanceof UnknownHostException || throwable instanceof ConnectException || throwable instanceof NoRouteToHostException) {
            elvevioSecurityError.setErrMessageID(R.string.error_unknown_host);
        } else {
            elvevioSecurityError.setErrMessageID(R.string.error_generic_try_after_st);
        }
        error.setValue(elvevioSecurityError);
    }

    /**
     * Accepts a body only when resCode and resDesc are both present and non-empty; e.g. resCode
     * "00" with resDesc "" is rejected.
     */
    private boolean validateResponse(ElvevioResponse elvevioResponse) {
        return (elvevioResponse!=null && elvevioResponse.getResCode()!=null && elvevioResponse.getResDesc()!=null && !elvevioResponse.getResCode().isEmpty() && !elvevioResponse.getResDesc().isEmpty());
    }

    /**
     * The action argument only labels errors, while PubKey is sent as the X-Sign-Key header.
     */
    public LiveData<ElvevioResponse> tamperCheckFromServer(String action, String PubKey) {

        if (securityCheckStatusLiveData == null) {
            securityCheckStatusLiveData = new MutableLiveData<>();

            securityCheckStatusLiveData = Transformations.map(ApiClient.getRetrofit(AuthService.class, null).checkifThisKeyStoreAllowed("6019", "in", PubKey), response -> {
                // A successful response with an invalid body emits null, just as a failure does;
                // only the failure path also reports an error.
                if (response != null && response.isSuccess()) {      //network success block.... We got Success response
                    // Validate the response, whether it is fine is not
                    if (validateResponse(response.getResource())) {
                        return response.getResource();
                    }
                } else {      //  we got failures . So letting consumer know through the error LiveData
                    AppStartRepoError(response.getError(), action);
                }
                return null;
            });
        }
        return securityCheckStatusLiveData;
    }

}
