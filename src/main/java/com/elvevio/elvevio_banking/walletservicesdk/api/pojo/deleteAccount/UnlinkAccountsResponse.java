package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.deleteAccount;

import com.elvevio.basesdklib.security.pojo.ElvevioResponse;

/**
 * Adds no fields of its own. It gives the unlink call a distinct response type with only what
 * ElvevioResponse carries.
 */
public class UnlinkAccountsResponse extends ElvevioResponse{
}
