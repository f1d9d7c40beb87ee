/*
 * Retrofit CallAdapter that turns a Call<R> into a LiveData<ApiResponse<R>> which starts the
 * request when it first becomes active. Responses and failures arrive on Retrofit's callback and
 * are delivered with postValue, which is allowed from a background thread. Cancelled calls post
 * nothing. An IOException raised while BaseRepo's network status is FALSE, or a
 * CommonErrorCodeException, goes to the shared BaseRepo singleton instead of the LiveData. In
 * those cases observers of this LiveData receive no value at all.
 */
package com.elvevio.basesdklib.network.http;

import androidx.lifecycle.LiveData;

import com.elvevio.basesdklib.api.repo.BaseRepo;
import com.elvevio.basesdklib.network.http.exception.CommonErrorCodeException;
import com.elvevio.basesdklib.security.model.ElvevioSecurityError;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {

    private static final String TAG = "LiveDataCallAdapter";

    /**
     * type
     */
    private final Type responseType;

    /**
     * The type given here is returned from responseType(), which tells Retrofit what to convert
     * the response body into.
     */
    public LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    /**
     * Adapter
     */
    @Override
    public LiveData<ApiResponse<R>> adapt(Call<R> call) {
        return new LiveData<ApiResponse<R>>() {
            // onActive runs each time the observer count rises from zero, but a Retrofit Call can
            // be enqueued only once, so this flag lets only the first activation start the
            // request.
            public final AtomicBoolean started = new AtomicBoolean(false);

            /**
             * live data
             */
            @Override
            public void onActive() {
                super.onActive();
                if (started.compareAndSet(false, true)) {
                    call.enqueue(new Callback<R>() {
                        /**
                         * onResponse
                         */
                        @Override
                        public void onResponse(Call<R> call, Response<R> response) {
                            // isSuccessful means a 2xx status; a 2xx with no body, such as 204,
                            // still yields a resource of null, which ApiResponse.isSuccess reports
                            // as false.
                            if (response.isSuccessful()) {
                                ApiResponse<R> resp = ApiResponse.success(response.body());
                                postValue(resp);
                            } else {
                                // HttpException keeps the non-2xx Response, so observers can read
                                // its status code and error body from getError.
                                ApiResponse<R> resp = ApiResponse.error(new HttpException(response));
                                postValue(resp);
                            }
                        }

                        /**
                         * onFailure
                         */
                        @Override
                        public void onFailure(Call<R> call, Throwable th) {
                            // A cancelled call posts nothing, leaving observers with no value.
                            if (!call.isCanceled()) {
                                if (th instanceof IOException) {
                                    // Objects.equals with Boolean.FALSE makes a null network
                                    // status count as not offline, so that case falls to the else
                                    // branch.
                                    if (Objects.equals(Boolean.FALSE, BaseRepo.getInstance().getNetworkStatus())) {
                                        BaseRepo.getInstance().setError(new ElvevioSecurityError());
                                        BaseRepo.getInstance().setIsShowNetworkStatus(Boolean.TRUE);
                                    } else {
                                        if (th instanceof CommonErrorCodeException) {
                                            BaseRepo.getInstance().setError(new ElvevioSecurityError());
                                        } else
                                            postValue(ApiResponse.error(th));

                                    }

                                } else {
                                    // Any failure that is not an IOException is posted to
                                    // observers as an error.
                                    ApiResponse<R> resp = ApiResponse.error(th);
                                    postValue(resp);
                                }
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * resp type
     */
    @Override
    public Type responseType() {
        return responseType;
    }
}
