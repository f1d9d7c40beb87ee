/*
 * Integer property ids for binding: _all is 0 and data is 1.
 */
package com.meltelix.elvevio.wibmouicomponents;

public class BR {
    public static final int _all = 0;
    public static final int data = 1;
}
