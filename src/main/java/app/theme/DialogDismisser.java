/*
 * DialogCallback that ignores the accept and shown events and, when dismissal is requested,
 * dismisses the dialog fragment it is given.
 */
package app.theme;

import androidx.fragment.app.DialogFragment;

public final class DialogDismisser implements DialogCallback {
    @Override
    public final void onAccept() {
    }

    @Override
    public final void onShown(DialogFragment dialogFragment) {
    }

    @Override
    public final void onDismissRequest(DialogFragment dialogFragment) {
        dialogFragment.dismiss();
    }
}
