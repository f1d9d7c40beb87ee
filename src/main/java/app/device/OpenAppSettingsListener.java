/*
 * Opens the system app-details settings screen for the hosting activity's own package when the
 * view is clicked, building a package: URI from getPackageName and starting it for result with
 * request code 9, so the activity's onActivityResult sees code 9 on return.
 */
package app.device;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.util.StringBuilders;

public final class OpenAppSettingsListener implements View.OnClickListener {

  public final Activity activity;

  public OpenAppSettingsListener(final Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.startActivityForResult(new Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.parse(StringBuilders
            .of("package:")
            .append(activity.getPackageName())
            .toString())
        ),
        9
    );
  }
}
