package com.elvevio.elvevio_banking.walletservicesdk.api.pojo.requestMoney;

import java.io.Serializable;

/**
 * One requestee's UPI request in a split bill.
 */
public class UpiToUpiRequestMoneyReq implements Serializable {
}
