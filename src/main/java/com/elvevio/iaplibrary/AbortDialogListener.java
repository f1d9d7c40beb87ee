/*
 * Handles the callbacks of a dialog shown over an InAppWebDataActivity. When the dialog appears,
 * it closes the activity's confirmation dialog. A dismiss request aborts the transaction with the
 * user-abort label, and accepting does nothing.
 */
package com.elvevio.iaplibrary;

import androidx.fragment.app.DialogFragment;

import com.elvevio.walletsdk.R;

import app.theme.DialogCallback;

public final class AbortDialogListener implements DialogCallback {
    public final InAppWebDataActivity activity;

    public AbortDialogListener(InAppWebDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAccept() {
    }

    @Override
    public final void onShown(DialogFragment dialogFragment) {
        try{
            // Dismissing can throw IllegalArgumentException if the confirmation dialog's window is
            // no longer attached, so the exception is swallowed rather than letting it crash the
            // show callback.
            activity.confirmDialog.dismiss();
        } catch (IllegalArgumentException ie) {
            ie.toString();
        }
    }

    @Override
    public final void onDismissRequest(DialogFragment dialogFragment) {
        // The abort reason passed on is the localized user-abort label.
        activity.abortTransaction(activity.getString(R.string.label_usr_abort));
    }



}
