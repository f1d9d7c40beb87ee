package app.wallet;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.elvevio.basesdklib.security.PreventDoubleClick;
import com.elvevio.basesdklib.util.UIUtil;
import com.elvevio.walletsdk.R;

public final class ErrorDialogHelper {
    public static final PreventDoubleClick doubleClickGuard = new PreventDoubleClick();

    public static void scheduleGuardReset() {
        // The guard is released one second after a dialog is shown, so another dialog in that
        // second is dropped. Handler() binds to the calling thread's Looper.
        new Handler().postDelayed(doubleClickGuard::reset, 1000L);
    }

    public static void showNetworkError(final Activity activity, final WebView webView, final int errorCode, final String errorDesc, final String failingUrl, final Runnable runnable) {

        if (errorDesc != null) {
            UIUtil.showToast(activity, "Oh no! " + errorDesc);
        }

        String errMsg = null, errPButtonName = null, errNButtonName = null;
        DialogInterface.OnClickListener positiveButtonListener = null, negativeButtonListener = null;

        if (!UIUtil.isNetworkAvailable(activity)) {
            errMsg = activity.getString(R.string.msg_internet_issue);
            errPButtonName = activity.getString(R.string.label_try_again);
            errNButtonName = activity.getString(R.string.label_cancel);
            positiveButtonListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Retrying while offline calls this method again with no description. The
                    // toast is not repeated, and connectivity is checked anew.
                    doubleClickGuard.reset();
                    ErrorDialogHelper.showNetworkError(activity, webView, errorCode, null, failingUrl, runnable);
                }
            };
            negativeButtonListener = (dialog, which) -> {
                try {
                    // dismiss may throw IllegalArgumentException once the window is detached. It
                    // is swallowed so runnable still runs.
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    e.toString();
                }
                if (null != runnable) runnable.run();
            };
        } else {
            errMsg = activity.getString(R.string.msg_servers_issue);
            errPButtonName = activity.getString(R.string.label_try_again);
            errNButtonName = activity.getString(R.string.label_cancel);

            positiveButtonListener =
                    (dialog, which) -> {
                        boolean networkIssue;
                        // Only these connection-level codes reload the page. Any other code ends
                        // like cancel, by running runnable.
                        switch (errorCode) {
                            case WebViewClient.ERROR_CONNECT:
                            case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                            case WebViewClient.ERROR_HOST_LOOKUP:
                            case WebViewClient.ERROR_TIMEOUT:
                                networkIssue = true;
                                break;
                            default:
                                networkIssue = false;
                        }

                        if (networkIssue) {
                            Toast.makeText(activity, activity.getString(R.string.label_pl_wait_reloading), Toast.LENGTH_SHORT).show();
                            Toast.makeText(activity, activity.getString(R.string.label_pl_wait_reloading), Toast.LENGTH_SHORT).show();

                            // webView must be non-null on this path.
                            webView.reload();
                        } else {
                            if (null != runnable) runnable.run();
                        }
                    };

            negativeButtonListener = (dialog, which) -> {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    e.toString();
                }
                if (null != runnable) runnable.run();
            };
        }

        showDialog(activity, errMsg, errPButtonName, positiveButtonListener, errNButtonName, negativeButtonListener);
    }

    public static void showDialog(Activity activity, String errMsg,
                                  String errPButtonName, DialogInterface.OnClickListener positiveButtonListener,
                                  String errNButtonName, DialogInterface.OnClickListener negativeButtonListener) {
        try {
            // A false check means a dialog was shown within the last second, so nothing is shown.
            if (!doubleClickGuard.check(activity)) {
                return;
            }

            // This is scheduled before the dialog is built, so the guard is released even if
            // building or showing throws.
            scheduleGuardReset();

            // Not cancelable: back presses and outside taps do not close it, and the user must
            // pick a button.
            new MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme)
                    .setMessage(errMsg)
                    .setPositiveButton(errPButtonName, positiveButtonListener)
                    .setNegativeButton(errNButtonName, negativeButtonListener)
                    .setCancelable(false)
                    .create().show();
        } catch (Throwable e) {
            // Any failure while building or showing is swallowed, and no dialog appears.
            e.toString();
        }
    }
}
