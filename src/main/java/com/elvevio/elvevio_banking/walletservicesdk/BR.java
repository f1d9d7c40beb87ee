/*
 * Holds integer ids for bindable properties: 0 for all properties, 1 for data.
 */
package com.elvevio.elvevio_banking.walletservicesdk;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;
}
