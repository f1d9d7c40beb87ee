package com.elvevio.threeds2.sdk.error;

/** A 3-D Secure SDK failure with its protocol error code. */
public class SDKRuntimeException extends RuntimeException {

    private final String errorCode;

    public SDKRuntimeException(String message, String errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
