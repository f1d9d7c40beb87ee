/*
 * Plugs into Retrofit so that a service method declared as LiveData<ApiResponse<T>> gets a
 * LiveDataCallAdapter built for T. Retrofit asks each registered factory in turn through get, and
 * this factory only claims LiveData return types.
 */
package com.elvevio.basesdklib.network.http;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets Retrofit services return LiveData&lt;ApiResponse&lt;T&gt;&gt; through LiveDataCallAdapter.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    public static LiveDataCallAdapterFactory create() {
        return new LiveDataCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so the next factory
        // is tried; a method returning Call<T> passes straight through.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // Anything but a parameterised ApiResponse is refused when Retrofit builds the adapter for
        // the method, not later per call.
        if (getRawType(observableType) != ApiResponse.class || !(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData must hold an ApiResponse<T>");
        }
        // For LiveData<ApiResponse<User>> the adapter receives User as the body type.
        return new LiveDataCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) observableType));
    }
}
