package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.addAccount;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

/**
 * Adds nothing to ElvevioResponse; everything it carries comes from the parent type.
 */
public class LinkAccountsResponse extends ElvevioResponse {
}
