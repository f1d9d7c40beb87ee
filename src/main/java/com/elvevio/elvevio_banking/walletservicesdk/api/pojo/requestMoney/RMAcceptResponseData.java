package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.requestMoney;

import java.io.Serializable;

/**
 * The UPI collect answer carried by RMInitResponse.
 */
public class RMAcceptResponseData implements Serializable {
}
