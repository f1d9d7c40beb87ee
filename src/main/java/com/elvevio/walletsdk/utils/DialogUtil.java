/*
 * Builds and immediately shows two kinds of modal dialog over an activity. The first is a Material
 * alert with a message and a single positive button. The second is a custom pop-up inflated from
 * the dialog_alert layout, with its title and body text filled in. Neither method keeps state
 * between calls, so each call creates a new dialog.
 */
package com.elvevio.walletsdk.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.elvevio.walletsdk.R;

public class DialogUtil {

    private static final String TAG = "DialogUtil";

    /**
     * Shows alert dialog
     */
    public static void showMsgOKCancelWithButtonText(Activity activity, String message, String buttonText, DialogInterface.OnClickListener okListener) {
        // Only a positive button is set and cancelling is disabled, so back presses and outside
        // taps do nothing and the button is the only way to close the dialog.
        new MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme)
                .setMessage(message)
                .setPositiveButton(buttonText, okListener)
                .setCancelable(false)
                .create()
                .show();
    }

    public static void showPopUp(FragmentActivity activity, String title, String body) {

        AlertDialog.Builder builder;
        // If wrapping the activity in the dialog style throws, the builder falls back to the
        // activity's own theme, so the pop-up still appears, only unstyled.
        try {
            builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.ElvevioDialogStyle));
        } catch (Throwable t) {
            t.toString();
            builder = new AlertDialog.Builder(activity);
        }
        // set dialog non cancelable
        builder.setCancelable(false);
        //inflate the root layout and parse it and assign it to this view
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        // The content view is passed as the parent only to resolve the layout root's parameters;
        // attachToRoot is false, so the view is not added to the activity and the builder takes
        // it.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_alert, viewGroup, false);
        builder.setView(dialogView);

        // assign title and body; hide the title when it is empty
        AppCompatTextView titleTV = dialogView.findViewById(R.id.txt_title);
        titleTV.setText(title);
        // Setting a null or empty title would still leave a blank text row, so the view is removed
        // from layout with GONE to avoid the gap.
        if (title == null || title.isEmpty()) {
            titleTV.setVisibility(View.GONE);
        }
        AppCompatTextView bodyTV = dialogView.findViewById(R.id.txt_body);
        bodyTV.setText(body);
        // show dialog
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        // Order matters: on the platform Dialog, setCanceledOnTouchOutside(true) also turns
        // cancelable back on, so after this line outside taps and back presses both dismiss the
        // pop-up.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
