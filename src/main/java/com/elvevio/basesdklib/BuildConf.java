/*
 * Build constants; DEBUG is set by a parse call, so it is never compile-time inlined.
 */
package com.elvevio.basesdklib;

public final class BuildConf {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.meltelix.elvevio";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "prod";
  
  private BuildConf() {}
}
