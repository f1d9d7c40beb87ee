/*
 * Stand-in for the IAM client SDK's IAMErrorCodes: why a token could not be had.
 */
package com.zoho.accounts.clientframework;

public enum IAMErrorCodes {
    NO_USER, INVALID_GRANT, NETWORK_ERROR
}
