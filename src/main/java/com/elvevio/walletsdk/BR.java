/*
 * Integer ids for binding variables: 0 is _all and 1 is data.
 */
package com.elvevio.walletsdk;

public class BR {
    public static final int _all = 0;

    public static final int data = 1;
}
