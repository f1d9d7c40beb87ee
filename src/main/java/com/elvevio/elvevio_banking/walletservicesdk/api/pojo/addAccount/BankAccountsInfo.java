package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.addAccount;

import java.io.Serializable;

/**
 * The bank accounts to link, carried by LinkAccountsRequest.
 */
public class BankAccountsInfo implements Serializable {
}
