/*
 * Forwards payment calls to a PaymentApi built by ApiClient and hands back the LiveData unchanged
 * for the calling screen to observe. It keeps no fields, so a result lives only as long as whoever
 * holds its LiveData.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.basesdklib.security.pojo.ElvevioResponse;
import com.elvevio.iapsdk.api.model.NetBankingAuthResponse;
import com.elvevio.iapsdk.api.model.NetBankingAuthentication;
import com.elvevio.iapsdk.api.model.TransactionUpdate;

import paymentapi.PaymentApi;

/**
 * Payment service calls shared by the payment screens: net-banking authentication and the
 * transaction update sent when a payment is aborted.
 */
public class PaymentViewModel extends AndroidViewModel {

    public PaymentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Nothing is cached: each call builds the service and returns a fresh LiveData, so the caller
     * must keep and observe the one it receives.
     */
    public LiveData<ApiResponse<NetBankingAuthResponse>> authenticateNetBanking(NetBankingAuthentication authentication) {
        return ApiClient.getRetrofit(PaymentApi.class, null).authenticateNetBanking(authentication);
    }

    /**
     * Same pattern as authenticateNetBanking, but with a TransactionUpdate body and the generic
     * base response.
     */
    public LiveData<ApiResponse<ElvevioResponse>> updateTransaction(TransactionUpdate update) {
        return ApiClient.getRetrofit(PaymentApi.class, null).updateTransaction(update);
    }
}
