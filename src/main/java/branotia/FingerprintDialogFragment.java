/*
 * Shows a non-cancelable dialog that asks for a fingerprint and reports the outcome to an
 * AuthListener. Callers set the title, status, crypto object and listener before showing it,
 * because onCreateView reads the texts and onResume starts sensor authentication with the crypto
 * object through FingerprintAuthHandler. Success arrives in onAuthenticated and a cancel in the
 * button handler, and onRetry and onPause both route through that same button, so the listener
 * hears each ending once. The completed and cancelled flags decide whether a pause still has to
 * cancel. The host activity must implement ActivityCallback; image requests are kept in
 * pendingViews and sent to it again on event 1253.
 */
package branotia;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.minkasu.android.twofa.R;

import java.util.ArrayList;

public class FingerprintDialogFragment extends DialogFragment
        implements FingerprintAuthHandler.FingerprintCallbacks,
        DialogActionHandler {

    /**
     * In this class onAuthResult is called only with true and the stored crypto object, and
     * onAuthMessage only from the cancel button, with the dismissed flag as its first argument and
     * a null message.
     */
    public interface AuthListener {
        void onAuthResult(final boolean authenticated, final FingerprintManager.CryptoObject result);

        void onAuthMessage(final Boolean error, final String message);
    }

    /**
     * Read only in onCreateView, so setting either after the view exists does not change the shown
     * text; null or empty keeps the layout's own text.
     */
    public String title = null, status = null;

    public FingerprintAuthHandler fingerprintHelper;

    public FingerprintManager.CryptoObject cryptoObject;

    public AuthListener listener;

    public ArrayList<ImageRequest<? extends View>> pendingViews;

    /**
     * completed marks a successful scan, cancelled marks that the cancel path already ran, and
     * dismissed is set only by onRetry so the listener can tell a retry from a user cancel.
     */
    public Boolean dismissed = false, completed = false, cancelled = false;

    public ActivityCallback activityCallback;
    public Button cancelButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that is not an ActivityCallback throws at once; otherwise the
        // fragment passes itself to the host with action 1254.
        if (context instanceof ActivityCallback) {
            activityCallback = (ActivityCallback) context;
            activityCallback.activityAction(1254, this);
        } else {
            throw new RuntimeException(context.toString() + " must implement ActivityInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the fields set by the setters, such as listener and
        // cryptoObject, across configuration changes, since those are not kept in arguments.
        this.setRetainInstance(true);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        pendingViews = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.mk_fingerprint_dialog_container, container, false);

        if (title != null && title.length() > 0) {
            ((TextView) v.findViewById(R.id.dialog_title)).setText(title);
        }

        if (status != null && status.length() > 0) {
            ((TextView) v.findViewById(R.id.fingerprint_status)).setText(status);
        }

        cancelButton = (Button) v.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the cancel first so a later onPause does not click again, then tells the
                // listener with the dismissed flag and closes the dialog; onPause and onRetry
                // trigger this same handler programmatically.
                cancelled = true;
                listener.onAuthMessage(dismissed, null);
                dismiss();
            }
        });

        // Must follow the cancelButton lookup above, because the handler is given that button.
        setupFingerprintHelper(v);
        // Back and outside touches cannot close the dialog, so it ends only through the cancel
        // handler or onAuthenticated.
        setCancelable(false);

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activityCallback = null;
    }

    public final void setupFingerprintHelper(View v) {
        // Without an activity the helper stays null.
        if (getActivity() != null) {
            FingerprintManager manager = getActivity().getSystemService(FingerprintManager.class);
            fingerprintHelper = new FingerprintAuthHandler(
                    manager,
                    (ImageView) v.findViewById(R.id.fingerprint_icon),
                    (TextView) v.findViewById(R.id.fingerprint_status),
                    cancelButton,
                    this);
        }
    }

    public FingerprintDialogFragment() {
        super();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (TwoFactorHelper.isMarshmallowOrAbove()) {
            fingerprintHelper.cancelAuthentication();
        }

        // Pausing while neither succeeded nor cancelled counts as a cancel, so the listener still
        // gets onAuthMessage; the two flags stop a second report after an earlier success or
        // cancel.
        if ((!completed) && (!cancelled) && (cancelButton != null)) {
            cancelButton.performClick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (TwoFactorHelper.isMarshmallowOrAbove()) {
            // Authentication restarts on each resume, pairing with the cancel in onPause so the
            // sensor listens only while the dialog is in front.
            fingerprintHelper.startAuthentication(
                    cryptoObject,
                    getString(R.string.branotia_fingerprint_description));
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setListener(AuthListener listener) {
        this.listener = listener;
    }

    /**
     * completed is set before dismiss, so the onPause that follows the dismissal skips the cancel
     * path and the listener gets only the success.
     */
    @Override
    public void onAuthenticated() {
        // Callback from FingerprintAuthHandler
        completed = true;
        listener.onAuthResult(true, cryptoObject);
        dismiss();
    }

    @Override
    public void onRetry() {
        // dismissed true makes the cancel click report true to onAuthMessage; cancelled is set
        // before the click so onPause does not click a second time.
        dismissed = true;
        cancelled = true;
        if (TwoFactorHelper.isMarshmallowOrAbove()) {
            fingerprintHelper.cancelAuthentication();
        }
        cancelButton.performClick();
    }

    @Override
    public Object onActivityEvent(int action, Object data){
        // On event 1253 each pending request not yet completed is sent to the host again with
        // action 1250; other actions are ignored and the method always returns null.
        if(action == 1253){
            if(pendingViews != null) {
                for (ImageRequest<? extends View> view : pendingViews) {
                    if (view != null && !view.isCompleted()) {
                        activityCallback.activityAction(1250, view);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Matches by equals. If the request is already listed and action is 1, the old entry loses its
     * callback and view reference and is replaced at the end; with any other action the list is
     * left as is. In every case the request is still sent with action 1250. Nothing happens before
     * attach, after detach or for a null request, and pendingViews must already exist from
     * onCreate.
     */
    public final void registerView(ImageRequest<? extends View> view, int action){
        if(activityCallback != null && view != null) {
            int index = pendingViews.indexOf(view);
            boolean add = true;
            if(index != -1){
                if(action == 1) {
                    // replace the previously registered request
                    ImageRequest<? extends View> existing = pendingViews.get(index);
                    existing.setCallback(null);
                    existing.setViewReference(null);
                    pendingViews.remove(index);
                } else {
                    add = false;
                }
            }
            if(add) {
                pendingViews.add(view);
            }
            activityCallback.activityAction(1250, view);
        }
    }

    @Override
    public void requestIcon(ImageRequest<? extends View> view, int action) {
        registerView(view, action);
    }
}
