package com.elvevio.basesdklib.network.http.exception;

import java.io.IOException;

/**
 * exception class for server errors.
*/
public class CommonErrorCodeException extends IOException {

    /**
     * base construction.
     */
    public CommonErrorCodeException() {
    }

    /**
     * construction of exception with an error message.
     *
     * @param message any error message that is being recorded for the exception.
     */
    public CommonErrorCodeException(String message) {
        super(message);
    }

    /**
     * construction of exception with an error message and a cause.
     *
     * @param message   error message to log for this exception.
     * @param throwable throwable for stack trace of this exception.
     */
    public CommonErrorCodeException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public CommonErrorCodeException(Throwable cause) {
        super(cause);
    }
}
