package com.elvevio.elvevio_banking.upisdk.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.elvevio_banking.upisdk.api.pojo.UpiInitPayReq;
import com.elvevio.iapsdk.api.model.UPIAuthResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * State of the UPI module shared by the payment screens of one activity.
 */
public class UpiViewModel extends ViewModel {

    /** The UPI module's back-end call, relative to the REST base URL. */
    public interface UpiApi {
        @POST("upi/pay")
        LiveData<ApiResponse<UPIAuthResponse>> initPay(@Body UpiInitPayReq request);
    }

    /** Pays the payee of the request from the payer's UPI account. */
    public LiveData<ApiResponse<UPIAuthResponse>> initPay(UpiInitPayReq request) {
        return ApiClient.getRetrofit(UpiApi.class, null).initPay(request);
    }
}
