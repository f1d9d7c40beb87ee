/*
 * Builds and shows the component's AlertDialogs, with every overload funnelling into the
 * nine-argument showAlert that takes Object data. Buttons report through DialogCallback: the
 * positive button sends 1 and the negative sends 0, each with the data passed in. Closing by back
 * press or outside touch reports nothing, since only button listeners are set. The int-data
 * overloads box their value, so it reaches the callback as an Integer.
 */
package branotia;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The component's alerts and confirmations. The positive button reports 1, the negative 0, each
 * with the data the dialog was opened with; a dialog without a callback just closes.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static AlertDialog showAlert(Activity activity, String title, String message, String positive, String negative,
                                        DialogCallback callback, boolean cancelable, boolean cancelOnTouchOutside, Object data) {
        // Returns null without showing anything when there is no live activity, so callers must
        // allow for a null dialog.
        if (activity == null || activity.isFinishing()) return null;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(positive != null ? positive : activity.getString(android.R.string.ok), (d, w) -> {
                    if (callback != null) callback.onResult(1, data);
                });
        if (title != null) builder.setTitle(title);
        // The negative button exists only when a label is given.
        if (negative != null)
            builder.setNegativeButton(negative, (d, w) -> {
                if (callback != null) callback.onResult(0, data);
            });
        AlertDialog dialog = builder.create();
        // Set on the built dialog after create, because the builder has no such setting.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        return dialog;
    }

    public static AlertDialog showAlert(Activity activity, String title, String message, DialogCallback callback, boolean cancelable, Object data) {
        return showAlert(activity, title, message, null, null, callback, cancelable, false, data);
    }

    public static AlertDialog showAlert(Activity activity, String title, String message, DialogCallback callback, boolean cancelable,
                                        boolean cancelOnTouchOutside, int data) {
        // Passing an int resolves this to the int overload below, which boxes it.
        return showAlert(activity, title, message, null, null, callback, cancelable, cancelOnTouchOutside, data);
    }

    public static AlertDialog showAlert(Activity activity, String title, String message, String positive, String negative,
                                        DialogCallback callback, boolean cancelable, boolean cancelOnTouchOutside, int data) {
        // The (Object) cast picks the Object overload; without it this call would resolve to
        // itself and recurse forever.
        return showAlert(activity, title, message, positive, negative, callback, cancelable, cancelOnTouchOutside, (Object) data);
    }

    public static AlertDialog showAlertDialog(Activity activity, String title, String message, DialogCallback callback, boolean cancelable, Object data) {
        return showAlert(activity, title, message, callback, cancelable, data);
    }

    public static AlertDialog showDialog(Activity activity, String title, String message, DialogCallback callback, boolean cancelable, Object data) {
        return showAlert(activity, title, message, callback, cancelable, data);
    }

    /** The last but one flag is not used by this dialog. */
    public static AlertDialog showDialog(Activity activity, String title, String message, String positive, String negative,
                                         DialogCallback callback, boolean cancelable, boolean cancelOnTouchOutside, boolean unused, Object data) {
        return showAlert(activity, title, message, positive, negative, callback, cancelable, cancelOnTouchOutside, data);
    }

    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, DialogCallback callback, int data) {
        // activity must be non-null here, since both labels are read from it before showAlert's
        // own null check; the dialog is cancelable and ignores outside touches.
        return showAlert(activity, title, message, activity.getString(android.R.string.ok), activity.getString(android.R.string.cancel),
                callback, true, false, data);
    }

    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, String positive, String negative,
                                                DialogCallback callback, Object data) {
        return showAlert(activity, title, message, positive, negative, callback, true, false, data);
    }

    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, String positive, String negative,
                                                DialogCallback callback, boolean cancelable, boolean cancelOnTouchOutside, Object data) {
        return showAlert(activity, title, message, positive, negative, callback, cancelable, cancelOnTouchOutside, data);
    }
}
