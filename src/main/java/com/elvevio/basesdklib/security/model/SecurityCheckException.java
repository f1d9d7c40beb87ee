/*
 * Checked exception that carries an integer code naming which security check failed. The codes run
 * from 1001 to 1009, and the code is final and fixed at construction.
 */
package com.elvevio.basesdklib.security.model;

public class SecurityCheckException extends Exception {

    public static final int EXCEPTION_DEBUG_MODE = 1001;
    public static final int EXCEPTION_EMULATOR_MODE = 1002;
    public static final int EXCEPTION_UNKNOWN_INSTALLER_MODE = 1003;
    public static final int EXCEPTION_INVALID_CERTIFICATE_MODE = 1004;
    public static final int EXCEPTION_SIGNED_DEBUG_MODE = 1005;
    public static final int EXCEPTION_ROOTED_MODE = 1006 ;
    public static final int EXCEPTION_GENERIC_MODE= 1007;
    public static final int EXCEPTION_APP_UPDATE_MODE= 1008;
    public static final int EXCEPTION_APP_MAINTENANCE_MODE= 1009;
    private final int exceptionCode;


    public SecurityCheckException(final int exceptionCode, final String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    /**
     * Same as the two-argument constructor but keeps the underlying cause for getCause.
     */
    public SecurityCheckException(final int exceptionCode, final String message, final Throwable cause) {
        super(message, cause);
        this.exceptionCode = exceptionCode;
    }


    public int getExceptionCode() {
        return exceptionCode;
    }
}
