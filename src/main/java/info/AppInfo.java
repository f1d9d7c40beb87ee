package info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Settings the host app gives in its manifest meta-data ("elvevio.upi.disabled" turns UPI off).
 */
public final class AppInfo {

    private static boolean upiDisabled;

    private AppInfo() {
    }

    public static void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            upiDisabled = meta != null && meta.getBoolean("elvevio.upi.disabled", false);
        } catch (PackageManager.NameNotFoundException e) {
            upiDisabled = false;
        }
    }

    public static boolean isUpiDisabled() {
        return upiDisabled;
    }
}
