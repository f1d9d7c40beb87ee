/*
 * Decides whether the device is rooted by combining native checks, two Java heuristics and the
 * RootBeer library, gated by a global configuration flag. isDeviceRooted evaluates the checks with
 * short-circuit OR in a fixed order and stops at the first positive. The native methods are
 * instance methods, so throwaway RootUtil instances are created to call them; the static
 * initializer loads the native library when the class is first used.
 */
package com.elvevio.basesdklib.security.util;

import android.content.Context;
import android.os.Build;

import com.scottyab.rootbeer.RootBeer;
import com.elvevio.basesdklib.security.model.BasicConfig;

import java.io.File;

public class RootUtil {
  private static final String TAG = "RootUtil";

  private RootUtil() {
  }

  /**
   * Returns true if BasicConfig.isRootedDeviceBlocked is true and the device is rooted
   *
   * @return boolean
   */
  public static boolean checkIfBlockOnRootedDev(Context context) {
    // The flag is tested first, so no root scan runs when blocking is disabled.
    return BasicConfig.isRootedDeviceBlocked && isDeviceRooted(context);
  }

  public static boolean isDeviceRooted(Context context) {
    RootBeer rootBeer = new RootBeer(context);
    return new RootUtil().checkRu() || new RootUtil().checkZy() || new RootUtil().checkRN() || checkRootMethod1() || checkRootMethod2() || rootBeer.isRooted();
  }

  private boolean checkRu() {
    return checkRiru();
  }

  private boolean checkZy() {
    return checkZygisk();
  }

  private boolean checkRN() {
    try {
      // Exceptions from these two native checks are caught and reported as not rooted; checkRu and
      // checkZy have no such guard.
      return checkRootMethodNative11() || checkRootMethodNative12();
    } catch (Exception e) {
      e.toString();
    }
    return false;
  }

  public boolean checkRootMethodNative11() {
    return checkRC1();
  }

  public boolean checkRootMethodNative12() {
    return checkRC2();
  }

  private static boolean checkRootMethod1() {
    String buildTags = Build.TAGS;
    // Build tags containing test-keys mean the system image was signed with test keys rather than
    // release keys.
    return buildTags != null && buildTags.contains("test-keys");
  }

  private static boolean checkRootMethod2() {
    String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
        "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su"};
    for (String path : paths) {
      // Returns on the first existing path; if none exists the loop ends and false is returned.
      if (new File(path).exists()) return true;
    }
    return false;
  }

  static {
    System.loadLibrary("elvevio-infosec");
  }

  private native boolean checkZygisk();

  private native boolean checkRiru();

  private native boolean checkRC1();

  private native boolean checkRC2();
}
