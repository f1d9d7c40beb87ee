/*
 * Shared constants for the SDK's network layer: result codes with their descriptions, URL type
 * keys, an HTTP cache size and timeout values. The class cannot be instantiated.
 */
package com.elvevio.basesdklib.network.http;

public class SDKConstants {

    /**
     * Throwing here stops instantiation even through reflection, not just from outside the class.
     */
    private SDKConstants() {
        throw new IllegalStateException("IllegalStateException");
    }

    public static final String SUCCESS      = "000";
    public static final String SUCCESS_DESC = "SUCCESS";
    public static final String FAILURE      = "001";
    public static final String FAILURE_DESC = "FAILURE";

    public static final String URL_TYPE_TOKEN = "URL_TYPE_TOKEN";
    public static final String URL_TYPE_WEB_ROOT = "URL_TYPE_WEB_ROOT";
    public static final String URL_TYPE_LONG_RUN = "URL_TYPE_LONG_RUN";
    public static final String URL_TYPE_PAYMENT = "URL_TYPE_PAYMENT";
    public static final String URL_TYPE_RECHARGE = "URL_TYPE_RECHARGE";
    public static final String URL_TYPE_BILLPAY = "URL_TYPE_BILLPAY";
    public static final String URL_TYPE_UPI = "URL_TYPE_UPI";
    public static final String URL_TYPE_FOR_ASSETS = "URL_TYPE_FOR_ASSETS";
    public static final String URL_TYPE_FOR_PUBLIC_ASSETS = "URL_TYPE_FOR_PUBLIC_ASSETS";
    /**
     * 50 * 1024 * 1024 = 52,428,800, well inside the int range.
     */
    public static final int HTTP_CACHE_SIZE = 50 * 1024 * 1024; // 50 MiB

    /**
     * The read timeout is three times the connect and write timeouts, allowing slow responses once
     * a connection exists.
     */
    public static final int WRITE_TIMEOUT = 30;
    public static final int CONN_TIMEOUT = 30;
    public static final int READ_TIMEOUT  = 90;

    public static final String API_MAIN = "API_MAIN";

}
