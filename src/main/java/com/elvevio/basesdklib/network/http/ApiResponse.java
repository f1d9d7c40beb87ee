/*
 * Carries the outcome of one call as either a resource or a Throwable, built only through the two
 * static factories because the constructor is private.
 */
package com.elvevio.basesdklib.network.http;

/**
 * Common class used by include data and error.
 *
 * @param <T>
 */
public class ApiResponse<T> {
    private Throwable error;
    private T resource;

    private ApiResponse() {
    }

    /**
     * error
     */
    public static <T> ApiResponse error(Throwable error) {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.error = error;
        return apiResponse;
    }

    /**
     * success
     */
    public static <T> ApiResponse<T> success(T resource) {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.resource = resource;
        return apiResponse;
    }

    /**
     * getter
     */
    public Throwable getError() {
        return this.error;
    }

    /**
     * getter
     */
    public T getResource() {
        return (T) this.resource;
    }

    /**
     * A success wrapper holding a null resource, for example from an empty response body, still
     * reports false here.
     */
    public boolean isSuccess() {
        return resource != null && error == null;
    }
}
