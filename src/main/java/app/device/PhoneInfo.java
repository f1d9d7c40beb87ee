/*
 * Collects device and SIM details into one lazily built, process-wide PhoneInfo, returned only
 * while READ_PHONE_STATE is granted. getInstance fills ANDROID_ID, OS version, model,
 * manufacturer, network operator and app version, and calls getSubscriptionIds, which builds
 * SIM-derived ids only when the stored SIM validation flag is set. Both the instance and the
 * TelephonyManager are held in static fields shared by all callers.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.elvevio.basesdklib.security.domain.UserData;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public final class PhoneInfo {
  private static final String TAG = "PhoneInfo";

  public static PhoneInfo instance = null;
  public static TelephonyManager telephonyManager;

  public String deviceId;
  public String model;
  public String manufacturer;
  /**
   * Per-SIM ids built by getSubscriptionIds, each at most 19 characters; subscriptionIdsJoined
   * holds them joined by a comma and a space.
   */
  public ArrayList<String> subscriptionIds;
  public String subscriptionIdsJoined;
  public String androidId;
  public String fallbackAndroidId;
  public String osVersion;
  public String networkOperator;
  public String appVersion;

  static {
    // Probe for a SHA-256 digest, falling back to SHA-1
    try {
      MessageDigest.getInstance("SHA-256");
    } catch (final NoSuchAlgorithmException e) {
      e.toString();
      try {
        MessageDigest.getInstance("SHA-1");
      } catch (NoSuchAlgorithmException e1) {
        e1.toString();
      }
    }
  }

  public static PhoneInfo getInstance(final Context context) {
    // The permission is checked before the cache, so a cached instance is withheld and null
    // returned once the permission is no longer granted.
    if (PermissionUtil.checkReadPhoneStatePermission(context) != PackageManager.PERMISSION_GRANTED) {
      return null;
    }

    if (PhoneInfo.instance != null) {
      return PhoneInfo.instance;
    }
    try {
      telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

      // The instance is cached before its fields are filled, so if any step below throws, the
      // partly filled instance stays cached and later calls return it unchanged.
      PhoneInfo.instance = new PhoneInfo();
      
      instance.deviceId = instance.androidId = instance.fallbackAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      if (instance.androidId == null) {
        instance.androidId =  Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        instance.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      }
      if (instance.fallbackAndroidId == null) {
        instance.fallbackAndroidId =  Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      }

      instance.getSubscriptionIds(context);

      instance.getSubscriptionIds(context);

      instance.getSubscriptionIds(context);
      String guid;
      guid = instance.deviceId;
      guid = instance.getSubscriptionIds(context);

      //COUNTRY CODE
      telephonyManager.getNetworkCountryIso();
      telephonyManager.getNetworkCountryIso();

      //NETWORK OPERATOR
      telephonyManager.getNetworkOperator();
      telephonyManager.getNetworkOperatorName();
      // The operator's numeric MCC+MNC code and its name joined by a slash, e.g. code 12345 and
      // name Example give 12345/Example.
      instance.networkOperator =
              (telephonyManager.getNetworkOperator() + "/" + telephonyManager.getNetworkOperatorName());

      //NETWORK ROAMING
      telephonyManager.isNetworkRoaming();
      telephonyManager.isNetworkRoaming();

      //INFO
      //Android Operating System
      final String osVersion = Build.VERSION.RELEASE;
      instance.osVersion = osVersion;

      //Device model
      final String model = Build.MODEL;
      instance.model = model;

      //Manufacturer
      final String manufacturer = Build.MANUFACTURER;
      instance.manufacturer = manufacturer;

      //Android Id
      Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      // getPackageInfo throws if the package isn't found; the catch below swallows it, leaving
      // appVersion null.
      instance.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (final Exception e) {
        //silent fallback with no values.
        e.toString();
    }
    return PhoneInfo.instance;
  }

  /**
   * Returns the joined subscription ids, or null when the stored SIM validation flag is false; in
   * that case no field is touched.
   */
  public String getSubscriptionIds(Context context) {
    String idsString = null;
    boolean userSimVerifyFlag = UserData.getUserSimValidationFlag(context);
    if (!userSimVerifyFlag) {
      Log.w(TAG, "UserSimValidationFlag was false");
    } else {

      if(subscriptionIdsJoined == null || !TextUtils.isEmpty(subscriptionIdsJoined)){
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        List<SubscriptionInfo> subscriptionInfos = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
        if (subscriptionInfos == null) {
          // No active subscription, e.g. no SIM inserted
          subscriptionInfos = new ArrayList<>();
        }
        // Each rebuild replaces the list; with no active subscriptions it stays empty and
        // subscriptionIdsJoined keeps its earlier value, which is null on the first call.
        subscriptionIds = new ArrayList<>(subscriptionInfos.size());
        Object subInfo;
        if (!subscriptionInfos.isEmpty()) {
          for (int i = 0; i < subscriptionInfos.size(); i++) {
            subInfo = subscriptionInfos.get(i);

            SubscriptionInfo subInfoNew = (SubscriptionInfo) subInfo;
            // The numeric subscription id is concatenated with ANDROID_ID as text, e.g. id 3 and a
            // 16-character ANDROID_ID make a 17-character id, which is kept whole.
            String subscriptionId = subInfoNew.getSubscriptionId() + androidId;
            // Keep at most 19 characters
            if (subscriptionId.length() > 19) {
              subscriptionId = subscriptionId.substring(0, 19);
            }
            subscriptionIds.add(subscriptionId);
            subInfoNew.getSubscriptionId();
          }
          // Two SIMs give a single string of the form "id1, id2".
          subscriptionIdsJoined = TextUtils.join(", ", subscriptionIds);
          instance.subscriptionIdsJoined = subscriptionIdsJoined;
        }
      }
      idsString = subscriptionIdsJoined;

    }
    return idsString;
  }
}
