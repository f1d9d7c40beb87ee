/*
 * Receives the result of a public-key request: either the key text, or an error code and a
 * message.
 */
package com.elvevio.walletsdk;

public interface ElvevioConfigResponseCallback {

    void onCertificateFetchSuccess(String encryptionKeys);

    void onCertificateFetchFailed(String errorCode, String errorMsg);

}
