/*
 * Turns fingerprint login on or off once the user re-enters a 4-digit PIN. onCreateView reads the
 * stored branotia_use_fingerprint flag, sets fingerprintEnabled to its opposite as the target
 * state, and wires the PIN fields and the save button. Save restarts loader 6, whose load step
 * sends pinDigits to sdkInstance.verifyPin; onLoadFinished then clears the PIN and, on status 0,
 * writes false for a disable or shows FingerprintDialogFragment for an enable. onAuthResult then
 * writes true. The forgot-PIN request runs on loader 7, started from handleServerError with action
 * 100. The keypad listener, the loader and the result handler all share the pinDigits array.
 */
package branotia;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.minkasu.android.twofa.R;

import java.security.Signature;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class FingerprintToggleFragment extends ForgotPinFragment implements
        FingerprintDialogFragment.AuthListener, View.OnKeyListener {

    public static final String TAG = "c1" + "-Minkasu";

    /**
     * Target state, not the current one: true means this screen enables fingerprint login.
     */
    public boolean fingerprintEnabled = false;
    /**
     * Holds only the alert shown from onResume, so onPause and a later onResume can dismiss it.
     */
    public AlertDialog progressDialog = null;

    public EditText[] pinFields;
    public TextWatcher[] pinWatchers;

    /**
     * One slot per PIN field; a zero char marks an empty slot, and Arrays.fill with 0 is how the
     * PIN is wiped after each attempt.
     */
    public final char[] pinDigits = new char[4];

    private final PinDigitInput.PinDigitListener keypadListener() {
        return new PinDigitInput.PinDigitListener() {
            @Override
            public void onDigitEntered(int pos, char digit, boolean lastDigit) {
                // pos counts from 1, so digit '7' at pos 4 lands in pinDigits[3]; the keyboard
                // hides only when a non-zero digit fills that last field.
                FingerprintToggleFragment.this.pinDigits[pos - 1] = digit;
                if ((digit != 0) && lastDigit) {
                    TwoFactorHelper.hideKeyboard(getActivity(), pinFields[3]);
                }
            }
        };
    }

    /**
     * Can be called with nothing shown: it dismisses only a showing dialog and always drops the
     * reference.
     */
    public final void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * A new callbacks object is built on each restartLoader call, and CallbackLoader gets the load
     * step from loaderFactory with the same id and args.
     */
    private LoaderManager.LoaderCallbacks<ApiResponse2> loaderCallbacks() {
        return new LoaderManager.LoaderCallbacks<ApiResponse2>() {

            @Override
            public Loader<ApiResponse2> onCreateLoader(final int id, final Bundle args) {
                return new CallbackLoader<>(
                        getActivity(),
                        id,
                        args,
                        loaderFactory());
            }

            @Override
            public void onLoadFinished(Loader<ApiResponse2> loader,
                                       final ApiResponse2 apiResponse) {

                // Runs for every result before the activity check, so it happens even when the
                // screen is gone.
                sendPinFailure();

                if (getActivity() == null) {
                    return;
                }

                final int loaderId = loader.getId();
                // The finished loader is destroyed so its result is not delivered again when
                // callbacks reattach.
                loaderManager.destroyLoader(loaderId);

                // -1 stands for no response, and errorCode stays -1 when there is no ErrorDetail;
                // a null response therefore leads to the generic try-again alert below.
                int status = -1, errorCode = -1;
                if (apiResponse != null) {
                    status = apiResponse.getStatus();
                    ErrorDetail error = apiResponse.getError();
                    if (error != null) {
                        errorCode = error.getCode();
                    }
                }

                // Statuses -1, 2, 3, 4 and 5 all end in the same try-again alert with action 1 and
                // never reach the per-loader handling.
                if ((status == -1) || (status == 5) || (status == 4) || (status == 2)
                        || (status == 3)) {
                    DialogUtils.showAlert(
                            getActivity(),
                            getString(R.string.branotia_alert_title),
                            getString(R.string.branotia_try_again),
                            dialogCallback,
                            true,
                            1);
                    return;
                }

                switch (loaderId) {
                    // verify PIN
                    case 6: {
                        Log.i(TAG, "in onLoadFinished() VERIFY_PIN STATUS: " + status);

                        // Each verify result that gets this far wipes the PIN from memory and from
                        // the fields and moves focus back to the first field, so a retry starts
                        // empty.
                        Arrays.fill(pinDigits, (char) 0);
                        PinFieldUtils.clear(pinFields, 0);
                        TwoFactorHelper.hideKeyboard(getActivity(), pinFields[3]);
                        pinFields[0].requestFocus();

                        // Status 0 continues with the toggle below; status 1 goes to
                        // showErrorDialog with the error code, and any other status changes
                        // nothing further.
                        if (status == 0) {
                            // the PIN was verified; now switch the fingerprint state
                            if (!fingerprintEnabled) {
                                // Disable path: the flag is written at once, SUCCESS is delivered
                                // with code 0, and the confirmation alert uses action 2.
                                secureStorage.putBoolean("branotia_use_fingerprint", false);
                                CallbackManager.getInstance().deliverSecondaryResult(
                                        merchantTxnId, "SUCCESS", null, 0,
                                        null
                                );

                                DialogUtils.showAlert(
                                        getActivity(),
                                        getString(R.string.branotia_success),
                                        getString(R.string.branotia_confirm_disable),
                                        dialogCallback,
                                        true,
                                        2);
                            }

                            // Enable path: the flag is not written here but only in onAuthResult
                            // after the sensor confirms. Posting a message defers showing the
                            // dialog until onLoadFinished has returned, instead of committing a
                            // fragment transaction inside the loader callback.
                            if (TwoFactorHelper.isMarshmallowOrAbove()
                                    && fingerprintEnabled) {

                                new Handler(new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message msg) {
                                        switch (msg.what) {
                                            case 1:
                                                showFingerprintDialog();
                                                break;
                                        }
                                        return true;
                                    }
                                }).sendEmptyMessage(1);
                            }
                        } else if (status == 1) {
                            // some issue with the input
                            showErrorDialog(errorCode, false);
                        }
                        break;
                    }
                    // forgot PIN
                    case 7: {
                        // Forgot-PIN results go to the shared onForgotPinStatus in the parent
                        // class with this screen's tag.
                        onForgotPinStatus(status, errorCode, TAG);

                        break;
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<ApiResponse2> loader) {
                // nothing to do here
            }
        };
    }

    private CallbackLoader.LoadAction<ApiResponse2> loaderFactory() {
        return new CallbackLoader.LoadAction<ApiResponse2>() {
            @Override
            public ApiResponse2 load(Context context,
                                           int id,
                                           Bundle args) {
                ApiResponse2 response = null;

                switch (id) {
                    // verify PIN
                    case 6: {
                        Log.i(TAG, "loadInBackground VERIFY_PIN");

                        // The payload carries the session, transaction and screen name plus the
                        // biometric statuses; the PIN itself is not put in the JSON but passed to
                        // verifyPin as the pinDigits array.
                        JSONObject body = ApiJson.buildRequestPayload(
                                getActivity(), secureStorage,
                                null,
                                merchantTxnId, sessionId,
                                screenName,
                                null,
                                BiometricHelper.getBiometricStatuses(
                                        getActivity(), secureStorage
                                )
                        );

                        try {
                            // If the put fails, the error is logged and the request still goes out
                            // without the customer_pin key.
                            body.put("customer_pin", "");
                        } catch (JSONException e) {
                            TwoFactorHelper.logError(TAG, e);
                        }

                        // pinDigits is read here during the load, so it must not be cleared before
                        // onLoadFinished runs.
                        response = sdkInstance.verifyPin(sessionKey,
                                body,
                                pinDigits,
                                null,
                                customerId, accessToken);

                        break;
                    }

                    // forgot PIN
                    case 7: {
                        Log.i(TAG, "loadInBackground FORGOT_PIN");
                        response = sdkInstance.forgotPin(
                                sessionKey,
                                merchantTxnId,
                                customerId,
                                sessionId,
                                accessToken);

                        break;
                    }
                }

                // An id other than 6 or 7 returns null, which onLoadFinished treats as status -1.
                return response;
            }
        };
    }

    /**
     * The session id goes into the fragment arguments under session_id, so it survives the system
     * re-creating the fragment.
     */
    public static FingerprintToggleFragment newInstance(String sessionId) {
        FingerprintToggleFragment fragment = new FingerprintToggleFragment();
        Bundle args = new Bundle();
        args.putString("session_id", sessionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without secure storage or a session id the screen cannot run: it finishes with FAILED
        // and code 6502 and creates no view.
        if ((secureStorage == null) || TwoFactorHelper.isBlank(sessionId)) {
            CallbackManager.getInstance().finishWithSecondaryResult(
                    getActivity(), merchantTxnId, "FAILED", "SDK",
                    6502, getString(R.string.branotia_operation_failed)
            );

            return null;
        }

        final boolean enabled = secureStorage.getBoolean("branotia_use_fingerprint", false);

        // Enabling is refused while the migration flag is set: DISABLED with code 5499 is
        // delivered, an alert is shown, and no view is created; disabling is still allowed.
        if (!enabled && secureStorage.getBoolean("branotia_migration_for_rbi", false)) {
            CallbackManager.getInstance().deliverSecondaryResult(
                    merchantTxnId,
                    "DISABLED",
                    "SDK",
                    5499,
                    getString(R.string.branotia_enable_operation_deferred));

            DialogUtils.showAlert(
                    getActivity(),
                    getString(R.string.branotia_alert_title),
                    getString(R.string.branotia_enable_operation_deferred),
                    dialogCallback,
                    true,
                    2);

            return null;
        }

        final View view = inflater.inflate(R.layout.mk_fragment_enable_disable_fingerprint,
                container,
                false);

        initViews(view, "", "FINGERPRINT_TOGGLE_SCREEN");

        Pair<EditText[], TextWatcher[]> pair =
                PinFieldUtils.setup(view, keypadListener());

        pinFields = pair.first;
        pinWatchers = pair.second;

        // For example, a stored true makes fingerprintEnabled false, so this screen disables
        // fingerprint login.
        fingerprintEnabled = !enabled;

        // The trailing space lets the name sit directly in the branotia_msg_toast format; a blank
        // name is left as is.
        if (TwoFactorHelper.isNotBlank(merchantName)) {
            merchantName = merchantName + " ";
        }

        // Setup Save button
        Button btnSave = (Button) view.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // An incomplete PIN shows an alert and restarts entry from the first
                        // field; only a full PIN starts verification.
                        if (!TwoFactorHelper.isFullyFilled(pinDigits)) {
                            DialogUtils.showAlert(getActivity(),
                                    getString(R.string.branotia_alert_title),
                                    getString(R.string.branotia_msg_toast, merchantName),
                                    null,
                                    true,
                                    null);

                            Arrays.fill(pinDigits, (char) 0);
                            PinFieldUtils.clear(pinFields, 0);
                            pinFields[0].requestFocus();
                        } else {
                            sendPinResult(getString(R.string.branotia_progress_message_1));

                            // restartLoader drops any verify request still running under id 6, and
                            // forceLoad starts the new one at once.
                            loaderManager.restartLoader(6,
                                    null,
                                    loaderCallbacks()).forceLoad();
                        }
                    }
                }
        );

        // setup top text and the button text
        TextView fingerVerification = (TextView) view.findViewById(R.id.lblFingerVerification);
        // The texts follow the stored state read above, so they name the action this screen will
        // perform.
        if (enabled) {
            fingerVerification.setText(getString(R.string.branotia_to_disable));

            setTitleText(view, getString(R.string.branotia_title_disable));

            btnSave.setText(getString(R.string.branotia_title_disable));
        } else {
            fingerVerification.setText(getString(R.string.branotia_to_enable));

            setTitleText(view, getString(R.string.branotia_title_enable));

            btnSave.setText(getString(R.string.branotia_title_enable));
        }

        TwoFactorHelper.toggleKeyboard(getActivity());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // These are nulled with the view, and onPause and onResume check pinFields to skip their
        // work when no view exists, including when onCreateView returned null.
        pinWatchers = null;
        pinFields = null;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only a delete key-down is handled, by PinFieldUtils.handleDelete with the field that got
        // the key; other keys are not consumed.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_DEL)) {
            return PinFieldUtils.handleDelete(pinFields, v);
        }

        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pinFields == null) {
            return;
        }

        // The keyboard, watchers and dialog are handled here only while the stored flag is true.
        if (secureStorage.getBoolean("branotia_use_fingerprint", false)) {
            TwoFactorHelper.hideKeyboard(getActivity(), pinFields[3]);
            PinFieldUtils.setWatchers(false, pinWatchers, pinFields, null);
            dismissDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pinFields == null) {
            return;
        }
        if (secureStorage.getBoolean("branotia_use_fingerprint", false)) {
            PinFieldUtils.setWatchers(true, pinWatchers, pinFields, this);

            if (getActivity() != null) {
                TwoFactorHelper.hideKeyboard(getActivity(), pinFields[3]);

                // A non-blank fingerprint error replaces any earlier alert, and the new one is
                // kept in progressDialog so that onPause can dismiss it.
                String error = BiometricHelper.getFingerprintError(getActivity());
                if (TwoFactorHelper.isNotBlank(error)) {
                    dismissDialog();
                    progressDialog = DialogUtils.showAlert(getActivity(),
                            getString(R.string.branotia_alert_title),
                            error,
                            dialogCallback,
                            true,
                            2);
                }
            }
        }
    }

    @Override
    public void onAuthResult(boolean authenticated, FingerprintManager.CryptoObject result) {
        // FingerprintDialogFragment calls this only with true and its crypto object, so the flag
        // is written whenever that object is not null; SUCCESS and the confirmation alert follow
        // either way.
        if (authenticated && (result != null)) {
            secureStorage.putBoolean("branotia_use_fingerprint", true);
        }

        CallbackManager.getInstance().deliverSecondaryResult(merchantTxnId, "SUCCESS", null, 0,
                null);

        DialogUtils.showAlert(
                getActivity(),
                getString(R.string.branotia_success),
                getString(R.string.branotia_confirm_enable),
                dialogCallback,
                true,
                2);
    }

    @Override
    public void onAuthMessage(Boolean error, String errorMsg) {
        // nothing to do here
    }

    @Override
    public void handleServerError(int action, Object errorData) {
        // Action 100 starts the forgot-PIN request on loader 7 with the same progress message as
        // verification; every other action goes to the parent handler.
        if (action == 100) {
            sendPinResult(getString(R.string.branotia_progress_message_1));
            // restartLoader on this thread will remove the pending
            // initLoader and will call onCreateLoader and start
            // loading the resource
            loaderManager.restartLoader(7,
                    null,
                    loaderCallbacks()).forceLoad();
        } else {
            super.handleServerError(action, errorData);
        }
    }

    public final void showFingerprintDialog() {
        try {
            if (getActivity() == null) {
                return;
            }

            // The signature comes from the mk_biometric_key key and is wrapped in the
            // CryptoObject, so a successful scan unlocks that signature.
            final Signature signature =
                    BiometricHelper.createSigningSignature(
                            "mk_biometric_key",
                            null);

            FingerprintDialogFragment fragment =
                    new FingerprintDialogFragment();

            final FingerprintManager.CryptoObject cryptoObject =
                    new FingerprintManager.CryptoObject(signature);
            fragment.setCryptoObject(cryptoObject);

            fragment.setTitle(getString(R.string.branotia_confirm));
            fragment.setStatus(getString(R.string.branotia_use_sensor));
            fragment.setListener(FingerprintToggleFragment.this);

            fragment.show(
                    getActivity().getSupportFragmentManager(),
                    "enable_disable_fp_verification_fragment");
        } catch (Exception e) {
            // Any failure while creating the signature or showing the dialog ends in the generic
            // try-again alert with action 1 instead of the fingerprint prompt.
            DialogUtils.showAlert(getActivity(), getString(R.string.branotia_alert_title),
                    getString(R.string.branotia_try_again),
                    dialogCallback, true, 1);
        }
    }
}
