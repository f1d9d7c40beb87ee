/*
 * Runs the change-PIN screen: three rows of four PIN fields fill the char arrays oldPin, newPin
 * and confirmPin, and the save button checks them before starting loader 6. The requests action
 * does the loader work, sending the old and new PIN to the server for id 6 or asking for a
 * forgotten PIN for id 7. callbacks turns each ApiResponse2 into a dialog or a result for the
 * host. A server error with action 100 switches to loader 7, and the view is built only when the
 * inherited secureStorage and sessionId are present.
 */
package branotia;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.minkasu.android.twofa.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the PIN: the current PIN and the new one (typed twice) go to the server together
 * (loader 6); forgot PIN runs loader 7 as on the fingerprint screen.
 */
public class ChangePinFragment extends ForgotPinFragment {
    public static final String TAG = "c2-Minkasu";
    /**
     * PINs are kept as char arrays so they can be overwritten in place, as confirmPin is before
     * sending; each array holds four digits at indexes 0 to 3.
     */
    private final char[] oldPin = new char[4], newPin = new char[4], confirmPin = new char[4];
    private EditText[] oldFields, newFields, confirmFields;

    /**
     * Keeps the session id in the arguments bundle, which the platform restores when the fragment
     * is recreated.
     */
    public static ChangePinFragment newInstance(String sessionId) {
        ChangePinFragment fragment = new ChangePinFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SESSION, sessionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without storage or a session id, the host gets a FAILED result with code 6502, and
        // returning null leaves the fragment with no view.
        if (secureStorage == null || TwoFactorHelper.isBlank(sessionId)) {
            CallbackManager.getInstance().finishWithSecondaryResult(getActivity(), merchantTxnId, "FAILED", "SDK", 6502,
                    getString(R.string.branotia_operation_failed));
            return null;
        }
        View root = inflater.inflate(R.layout.mk_fragment_change_pin, container, false);
        initViews(root, getString(R.string.branotia_change_pin_title), "CHANGE_PIN_SCREEN");
        // Each listener receives a 1-based field index, so the digit typed in field 1 lands in
        // slot 0; only the pair's first element, the fields array, is kept for clearing.
        oldFields = PinFieldUtils.setupPinFields(root.findViewById(R.id.mk_pin_old), (i, d, last) -> oldPin[i - 1] = d).first;
        newFields = PinFieldUtils.setupPinFields(root.findViewById(R.id.mk_pin_new), (i, d, last) -> newPin[i - 1] = d).first;
        confirmFields = PinFieldUtils.setupPinFields(root.findViewById(R.id.mk_pin_confirm), (i, d, last) -> confirmPin[i - 1] = d).first;
        root.findViewById(R.id.btnSave).setOnClickListener(v -> {
            // Proceeds only when isFullyFilled accepts oldPin and newPin equals confirmPin
            // character by character; otherwise an alert is shown, all three rows are cleared and
            // no request is made.
            if (!TwoFactorHelper.isFullyFilled(oldPin) || !TwoFactorHelper.areCharArraysEqual(newPin, confirmPin)) {
                DialogUtils.showAlert(getActivity(), getString(R.string.branotia_alert_title), getString(R.string.branotia_pin_mismatch), null, true, null);
                clearFields();
                return;
            }
            sendPinResult(getString(R.string.branotia_progress_message_1));
            // restartLoader replaces any earlier loader with id 6, and forceLoad starts the
            // background request at once.
            loaderManager.restartLoader(6, null, callbacks).forceLoad();
        });
        return root;
    }

    private void clearFields() {
        PinFieldUtils.clearPinFields(oldFields, 0);
        PinFieldUtils.clearPinFields(newFields, 0);
        PinFieldUtils.clearPinFields(confirmFields, 0);
    }

    @Override
    public void handleServerError(int action, Object data) {
        // Action 100 starts a forgotten-PIN request (loader 7) behind the same progress message;
        // any other action keeps the parent's handling.
        if (action == 100) {
            sendPinResult(getString(R.string.branotia_progress_message_1));
            loaderManager.restartLoader(7, null, callbacks).forceLoad();
        } else {
            super.handleServerError(action, data);
        }
    }

    private final CallbackLoader.LoadAction<ApiResponse2> requests = new CallbackLoader.LoadAction<ApiResponse2>() {
        @Override
        public ApiResponse2 load(Context context, int id, Bundle args) {
            // Id 7 is the forgot-PIN request; any other id, which here means 6, is the PIN change.
            if (id == 7)
                return sdkInstance.forgotPin(sessionKey, merchantTxnId, customerId, sessionId, accessToken);
            Log.i(TAG, "loadInBackground CHANGE_PIN");
            JSONObject body = ApiJson.buildRequestPayload(getActivity(), secureStorage, null, merchantTxnId, sessionId, screenName,
                    null, BiometricHelper.getBiometricStatuses(getActivity(), secureStorage));
            try {
                body.put("customer_pin", "");
            } catch (JSONException e) {
                TwoFactorHelper.logError(TAG, e);
            }
            // confirmPin is no longer needed once it has matched newPin, so it is zeroed before
            // the network call, while oldPin and newPin go on to verifyPin.
            java.util.Arrays.fill(confirmPin, (char) 0);
            return sdkInstance.verifyPin(sessionKey, body, oldPin, newPin, customerId, accessToken);
        }
    };

    private final LoaderManager.LoaderCallbacks<ApiResponse2> callbacks = new LoaderManager.LoaderCallbacks<ApiResponse2>() {
        @Override
        public Loader<ApiResponse2> onCreateLoader(int id, Bundle args) {
            return new CallbackLoader<>(getActivity(), id, args, requests);
        }

        @Override
        public void onLoadFinished(Loader<ApiResponse2> loader, ApiResponse2 response) {
            // Called before the activity check, so it runs even when the screen has already gone.
            sendPinFailure();
            if (getActivity() == null) return;
            int id = loader.getId();
            // The finished loader is destroyed so the same response is not delivered again.
            loaderManager.destroyLoader(id);
            // A null response counts as status -1 and a missing error as code -1; a null response
            // therefore falls past every branch to the try-again alert.
            int status = response == null ? -1 : response.getStatus();
            int code = response != null && response.getError() != null ? response.getError().getCode() : -1;
            // Loader 7 with status 0 or 1 goes to the forgot-PIN handling; a loader 7 result with
            // status 2 to 5 or -1 falls through to the try-again alert.
            if (id == 7 && (status == 0 || status == 1)) {
                onForgotPinStatus(status, code, TAG);
            } else if (status == 0) {
                // The host receives SUCCESS before the alert appears, and the alert uses
                // dialogCallback with tag 2, unlike tag 1 for the try-again alert.
                CallbackManager.getInstance().deliverSecondaryResult(merchantTxnId, "SUCCESS", null, 0, null);
                DialogUtils.showAlert(getActivity(), getString(R.string.branotia_success), getString(R.string.branotia_pin_changed), dialogCallback, true, 2);
            } else if (status == 1) {
                // Status 1 is an error the server described: all three rows are cleared so every
                // PIN must be retyped, and the dialog is chosen from the error's code.
                clearFields();
                showErrorDialog(code, false);
            } else {
                DialogUtils.showAlert(getActivity(), getString(R.string.branotia_alert_title), getString(R.string.branotia_try_again), dialogCallback, true, 1);
            }
        }

        @Override
        public void onLoaderReset(Loader<ApiResponse2> loader) {
        }
    };
}
