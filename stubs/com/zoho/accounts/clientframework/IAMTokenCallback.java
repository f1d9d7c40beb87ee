/*
 * Stand-in for the IAM client SDK's IAMTokenCallback: the outcome of a token fetch.
 */
package com.zoho.accounts.clientframework;

public interface IAMTokenCallback {
    void onTokenFetchInitiated();

    void onTokenFetchComplete(IAMToken token);

    void onTokenFetchFailed(IAMErrorCodes errorCode);
}
