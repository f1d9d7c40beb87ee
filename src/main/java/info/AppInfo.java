package info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Settings the host app gives in its manifest meta-data: "elvevio.upi.disabled" turns UPI off,
 * "elvevio.update.url" is the store link of the forced update, "elvevio.support.contact" the
 * contact named in the payment summary's help, "elvevio.app.link" the link shared with a receipt.
 */
public final class AppInfo {

    private static boolean upiDisabled;
    private static String updateUrl;
    private static String supportContact;
    private static String appLink;

    private AppInfo() {
    }

    public static void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            upiDisabled = meta != null && meta.getBoolean("elvevio.upi.disabled", false);
            if (meta != null) {
                updateUrl = meta.getString("elvevio.update.url");
                supportContact = meta.getString("elvevio.support.contact");
                appLink = meta.getString("elvevio.app.link");
            }
        } catch (PackageManager.NameNotFoundException e) {
            upiDisabled = false;
        }
    }

    public static boolean isUpiDisabled() {
        return upiDisabled;
    }

    public static String getUpdateUrl() {
        return updateUrl;
    }

    public static String getSupportContact() {
        return supportContact;
    }

    public static String getAppLink() {
        return appLink;
    }
}
