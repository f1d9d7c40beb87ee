/*
 * Callback for a dialog fragment's accept, shown and dismiss-request events.
 */
package app.theme;

import androidx.fragment.app.DialogFragment;

public interface DialogCallback {
    void onAccept();

    void onShown(DialogFragment dialogFragment);

    void onDismissRequest(DialogFragment dialogFragment);
}
