/*
 * Two static helpers for the phone-state permission: a check that never throws, and a rationale
 * dialog whose listener runs the caller's callback.
 */
package app.device;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.elvevio.basesdklib.util.UIUtil;

public final class PermissionUtil {

  public static int checkReadPhoneStatePermission(final Context context) {
    try {
      return ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
    } catch (Throwable e) {
      e.toString();
      // If the check throws, API 23 and up reports -1 (PERMISSION_DENIED) while older releases
      // report 0 (PERMISSION_GRANTED), matching the install-time grants used before runtime
      // permissions.
      return Build.VERSION.SDK_INT >= 23 ? -1 : 0;
    }
  }

  public static void showPermissionRationale(final Activity context, final String message, final Runnable okCallback) {
    UIUtil.showMessageOKCancel(context, message, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        okCallback.run();
      }
    });
  }
}
