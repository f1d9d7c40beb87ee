/*
 * Detects signs that the running app is being hooked or instrumented, combining a native check
 * with Java-side scans of installed packages, dex classes and memory maps. The constructor
 * captures the installed-application list once, and two of the checks iterate that snapshot, so
 * apps installed after construction are not seen. isApplicationHooked chains the checks with
 * short-circuit OR, so it stops at the first positive result. Every Java check swallows its I/O
 * errors and reports false for them. The static initializer loads the native library when the
 * class is first used, before any native call can run.
 */
package com.elvevio.basesdklib.security.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import dalvik.system.DexFile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HookUtil {
  private static final String TAG = "HookDetection";

  private Context mContext;

  public PackageManager packageManager;

  public List<ApplicationInfo> applicationInfoList;

  public HookUtil(Context context) {
    this.mContext = context;
    this.packageManager = context.getPackageManager();
    // Snapshot taken once with flag 128 and never refreshed; both package-based checks read this
    // same list.
    this.applicationInfoList = this.packageManager.getInstalledApplications(128);
  }

  public static boolean checkForFrda() {
    return checkFrda();
  }

  /**
   * Implemented in the native library loaded below; checkForFrda passes its result through
   * unchanged.
   */
  private static native boolean checkFrda();

  static {
    System.loadLibrary("elvevio-infosec");
  }

  //  xposed & substrate check
  private boolean checkHMethod1() {
    // Returns true on the first entry whose package name equals either fixed name; an empty list
    // yields false.
    for (ApplicationInfo packageInfo : applicationInfoList) {
      if (packageInfo.packageName.equals("de.robv.android.xposed.installer")) {
        return true;
      }
      if (packageInfo.packageName.equals("com.saurik.substrate")) {
        return true;
      }
    }
    return false;
  }

  //  native method check
  private boolean checkHMethod2() {
    // Only entries whose process name equals the fixed name are scanned; with no match the method
    // returns false without opening any file.
    for (ApplicationInfo packageInfo : applicationInfoList) {
      //判断应用进程名
      if (packageInfo.processName.equals("com.example.hookdetection")) {
        //定义容器 HashSet
        HashSet<String> hashSet = new HashSet<>();
        // If opening or reading the APK throws, the set keeps whatever names were added so far,
        // possibly none, and the scan continues with that.
        try {
          //使用DexFile获取dex文件中的所有类
          DexFile dexfile = new DexFile(packageInfo.sourceDir);
          //遍历得到类的枚举
          Enumeration<String> enumeration = dexfile.entries();
          //遍历枚举并添加至hashset中
          while (enumeration.hasMoreElements()) {
            hashSet.add(enumeration.nextElement());
          }
          dexfile.close();
        } catch (IOException e) {
          e.toString();
        }
        for (String str : hashSet) {
          //根据包名过滤，加载class
          if (str.startsWith("com.example.hookdetection")) {
            try {
              // Class.forName also initializes the class, so its static initializers run here for
              // every class under the prefix.
              Method[] methods = Class.forName(str).getDeclaredMethods();
              for (Method method : methods) {
                //遍历判断方法修饰符是否是native
                if (Modifier.isNative(method.getModifiers())) {
                  String methodName = method.getName();
                  return true;
                }
              }
            } catch (ClassNotFoundException e) {
              e.toString();
              // A class listed in the dex but not loadable counts as a positive result, the same
              // as finding a native method.
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  //  frida check in memory maps
  private boolean checkHMethod3() {
    boolean hooked = false;
    java.lang.Process process = null;
    try {
      // 获取进程 pid (Process id) 的内存地址文件路径.
      // 该文件中包含有 该 pid 进程 所使用到的内存块的 起始内存地址 和 终止内存地址 等信息
      String cmd = "cat /proc/self/maps";
      // Output is read in 4096-char chunks until read returns -1 at end of stream, then the whole
      // text is searched at once.
      process = Runtime.getRuntime().exec(cmd);
      BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
      int read;
      char[] buffer = new char[4096];
      StringBuffer output = new StringBuffer();
      while ((read = br.read(buffer)) > 0) {
        output.append(buffer, 0, read);
      }
      br.close();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The timed waitFor overload exists only from API 26, so older devices skip waiting and go
        // straight to destroy.
        process.waitFor(1000, TimeUnit.MILLISECONDS);
      }
      String result = output.toString();
      if (result.contains("frida-gadget") || result.contains("frida")) {
        hooked = true;
      }
    } catch (java.io.IOException | InterruptedException e) {
      e.toString();
    }
    if (process != null) {
      // Runs after both success and a caught exception, so the child process is not left running.
      process.destroy();
    }
    return hooked;
  }

  private boolean checkHMethod4() {
    // Builds the maps path from this process's own pid; otherwise the read, wait and substring
    // search match checkHMethod3.
    int mPid = android.os.Process.myPid();
    String mCmd = "cat /proc/" + mPid + "/maps";
    boolean hooked = false;
    java.lang.Process process = null;
    try {
      // 获取进程 pid (Process id) 的内存地址文件路径.
      // 该文件中包含有 该 pid 进程 所使用到的内存块的 起始内存地址 和 终止内存地址 等信息
      process = Runtime.getRuntime().exec(mCmd);
      BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
      int read;
      char[] buffer = new char[4096];
      StringBuffer output = new StringBuffer();
      while ((read = br.read(buffer)) > 0) {
        output.append(buffer, 0, read);
      }
      br.close();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        process.waitFor(1000, TimeUnit.MILLISECONDS);
      }
      String result = output.toString();
      if (result.contains("frida-gadget") || result.contains("frida")) {
        hooked = true;
      }
    } catch (java.io.IOException | InterruptedException ignore) {
    }
    if (process != null) {
      process.destroy();
    }
    return hooked;
  }

  public boolean isApplicationHooked() {
    // The native check runs first and the dex scan late, and || stops at the first true, so later
    // checks run only when earlier ones find nothing.
    return checkForFrda() || checkHMethod4() || checkHMethod1() || checkHMethod2() || checkHMethod3();
  }


}
