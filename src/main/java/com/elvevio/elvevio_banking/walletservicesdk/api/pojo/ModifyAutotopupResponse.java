package com.elvevio.elvevio_banking.walletservicesdk.api.pojo;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

/**
 * Adds no fields to ElvevioResponse; it exists so this call has its own response type.
 */
public class ModifyAutotopupResponse extends ElvevioResponse {
}
