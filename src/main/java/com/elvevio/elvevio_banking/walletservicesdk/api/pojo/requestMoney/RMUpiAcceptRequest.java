package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.requestMoney;

import java.io.Serializable;

/**
 * The UPI part of an accepted money request, carried by RMAcceptRequest.
 */
public class RMUpiAcceptRequest implements Serializable {
}
