package branotia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Static checks on installed packages, plus launching the payment app.
 */
public final class PackageUtils {

    public static final String LOG_TAG = "c" + "-Minkasu";

    /**
     * Checks that the package can be launched, is enabled and that some activity handles
     * the given intent action.
     */
    public static boolean isAppReady(final Context ctx,
                                     final String packageName,
                                     final String intentAction) {

        final PackageManager pm = ctx.getPackageManager();

        final Intent i = new Intent(intentAction);
        i.setPackage(packageName);

        // All three must hold. The intent-action check is limited to packageName, so only
        // that package handling the action satisfies it.
        return hasLaunchActivity(pm, packageName)
                && isPackageEnabled(pm, packageName)
                && (pm.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY).size() > 0);
    }

    public static boolean hasLaunchActivity(final PackageManager pm, final String packageName) {
        final Intent i = pm.getLaunchIntentForPackage(packageName);
        // Null when the package is not installed or has no launcher entry.
        if (i == null) {
            return false;
        }

        final List<ResolveInfo> activities = pm.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);

        return !activities.isEmpty();
    }

    public static boolean isPackageEnabled(final PackageManager packageManager, final String packageName) {
        boolean status = false;
        try {
            final ApplicationInfo applicationInfo
                    = packageManager.getApplicationInfo(packageName, 0);
            status = applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged and reported as not enabled.
            TwoFactorHelper.logError(LOG_TAG, e);
        }

        return status;
    }

    public static void launchPaymentApp(final Activity activity,
                                        final String requestData,
                                        final int requestCode) {

        if (activity != null) {
            // Fixed action, limited to the bank's package that isAppReady checked. The result
            // returns to the activity's onActivityResult with requestCode. A null activity
            // launches nothing.
            final Intent intent = new Intent("com.csam.icici.bank.imobile.Minkasu");
            intent.setPackage("com.csam.icici.bank.imobile");
            intent.putExtra("intent_payment_info", requestData);

            activity.startActivityForResult(
                    intent,
                    requestCode);
        }
    }
}
