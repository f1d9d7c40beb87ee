/*
 * Static holder for the current partner code and for the code 101 with message "URN not received".
 * WalletSDK uses these to rewrite a successful wallet response that carries no data.
 */
package com.elvevio.walletsdk;

public class WalletSDKUtil {

    private static String partnerCode;

    private static final int errorCodeNoURN = 101;
    private static final String errorDescNoURN = "URN not received";

    public static int geterrorCodeNoURN() {
        return errorCodeNoURN;
    }

    public static String geterrorDescNoURN() {
        return errorDescNoURN;
    }

    public static void setPartnerCode(String partnerCode) {
        WalletSDKUtil.partnerCode = partnerCode;
    }

}
