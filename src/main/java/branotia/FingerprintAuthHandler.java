/*
 * Drives the fingerprint prompt UI around FingerprintManager: it starts and cancels authentication
 * and turns each callback into an icon, a status colour and text, and a delayed call into
 * FingerprintCallbacks. Icons are requested through listener.requestIcon with a state tag, and
 * imageState makes sure only the latest requested icon is applied. Errors and hints revert to the
 * idle text after 1.6 seconds through resetRunnable. Success hands off after 0.3 seconds when
 * dismissOnSuccess is set; otherwise it shows a success state for 1.3 seconds first.
 */
package branotia;

import android.graphics.drawable.BitmapDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minkasu.android.twofa.R;

public class FingerprintAuthHandler extends FingerprintManager.AuthenticationCallback {
    public String idleText;
    /**
     * Set before the signal is cancelled, so the error callback that follows a cancel is neither
     * shown nor retried.
     */
    public boolean cancelled;
    public final Button cancelButton;
    public CancellationSignal cancellationSignal;
    public final FingerprintCallbacks listener;
    public final FingerprintManager fingerprintManager;
    public final TextView statusView;
    public final ImageView iconView;
    public boolean dismissOnSuccess = false;
    /**
     * Tag of the icon most recently requested: 1 idle, 2 success, 3 error, and -1 before any
     * request.
     */
    public int imageState = -1;

    /**
     * Drops results whose request id no longer matches imageState, so a slow idle image cannot
     * replace a newer error or success icon. Results that are not a BitmapDrawable are ignored.
     */
    public final ImageRequest.ImageLoadCallback imageCallback = new ImageRequest.ImageLoadCallback() {
        @Override
        public Object onImageLoaded(int requestId, Object result) {
            if (requestId == imageState && iconView != null) {
                if (result instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) result;
                    iconView.setImageDrawable(bitmapDrawable);
                }
            }
            return null;
        }
    };

    public final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            showIdleState();
            setCancelVisible(true);
        }
    };

    public FingerprintAuthHandler(FingerprintManager manager, ImageView image, TextView status, Button cancel, FingerprintCallbacks listener) {
        this.fingerprintManager = manager;
        this.iconView = image;
        this.statusView = status;
        this.listener = listener;
        this.cancelButton = cancel;
        showIcon("mk_img_fingerprint.png", 1);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence error) {
        if (!cancelled) {
            showError(error);
            iconView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onRetry();
                }
            }, 1600L);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        showError(iconView.getResources().getString(R.string.branotia_fingerprint_not_recognized));
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        showError(helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        if (dismissOnSuccess) {
            iconView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onAuthenticated();
                }
            }, 300L);

            return;
        }

        setCancelVisible(false);
        // Removes any pending reset, so a recent error's timer cannot overwrite the success text.
        statusView.removeCallbacks(resetRunnable);
        showIcon("mk_ic_fingerprint_success.png", 2);
        statusView.setTextColor(ContextCompat.getColor(statusView.getContext(), R.color.success_color));
        statusView.setText(statusView.getResources().getString(R.string.branotia_fingerprint_success));

        iconView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAuthenticated();
            }
        }, 1300L);
    }

    public final void setCancelVisible(boolean visible) {
        if (cancelButton != null) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            cancelButton.setVisibility(visibility);
        }
    }

    /**
     * Does nothing when no authentication is running; the signal is cleared so a second call is a
     * no-op.
     */
    public void cancelAuthentication() {
        if (cancellationSignal != null) {
            cancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    /**
     * Without hardware or enrolled fingerprints, no authentication starts and no callback ever
     * fires.
     */
    public void startAuthentication(FingerprintManager.CryptoObject cryptoObject, String idleText) {
        if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
            cancellationSignal = new CancellationSignal();
            cancelled = false;
            this.idleText = idleText;
            showIdleState();
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        }
    }

    public void startVerification(FingerprintManager.CryptoObject cryptoObject, String idleText, boolean dismissOnSuccess) {
        startAuthentication(cryptoObject, idleText);
        // Set after starting; startAuthentication never resets it, so the value carries over to
        // later calls.
        this.dismissOnSuccess = dismissOnSuccess;
    }

    /**
     * Replaces any pending reset, so the 1.6 second revert counts from the latest error or hint.
     */
    public final void showError(CharSequence message) {
        setCancelVisible(false);
        showIcon("mk_ic_fingerprint_error.png", 3);
        statusView.setText(message);
        statusView.setTextColor(ContextCompat.getColor(statusView.getContext(), R.color.warning_color));
        statusView.removeCallbacks(resetRunnable);
        statusView.postDelayed(resetRunnable, 1600L);
    }

    public final void showIdleState() {
        statusView.setTextColor(ContextCompat.getColor(statusView.getContext(), R.color.mkTextColor));
        statusView.setText(idleText);
        showIcon("mk_img_fingerprint.png", 1);
    }

    /**
     * The state is recorded before the request so a late result for an earlier icon is dropped.
     * Nothing is requested without a listener or icon view, and requests are keyed by the view id
     * as a string.
     */
    public final void showIcon(String resourceName, int state) {
        imageState = state;

        if (listener != null && iconView != null) {
            ImageRequest<ImageView> request = new ImageRequest<>(String.valueOf(iconView.getId()), resourceName, 0, 0, -1, 0, false, imageCallback, state);
            listener.requestIcon(request, 1);
        }
    }

    public interface FingerprintCallbacks {
        void onAuthenticated();

        void onRetry();

        void requestIcon(ImageRequest<? extends View> iconRequest, int state);
    }
}
