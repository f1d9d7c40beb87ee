package com.elvevio.iaplibrary;

/**
 * DataBinder mapping info.
 */
public class BR {
  /**
   * _all (0) refreshes every binding; data (1) addresses the data variable.
   */
  public static final int _all = 0;

  public static final int data = 1;
}
