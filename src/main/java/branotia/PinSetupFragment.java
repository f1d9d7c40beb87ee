/*
 * Runs PIN creation after the OTP. The two PIN groups fill newPin and confirmPin through their
 * field listeners; Save compares them and, on a match, starts loader 3 to complete verification
 * with the server. onLoadFinished takes the loader results: on success it stores the verified and
 * PIN-setup flags, keeps the returned pin_uid and server key fragment, and calls completePayment,
 * which derives privateKey and starts loader 4 to create the payment consent. A server fragment
 * passed in the arguments skips PIN entry and calls completePayment straight from onCreateView.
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

import java.util.Arrays;
import java.util.Map;

/**
 * First payment, after the OTP: the customer creates the PIN (typed twice), the server completes
 * the registration with it (loader 3) and hands back its share of the signing key, and the payment
 * is then signed and completed (loader 4). When the server says a PIN is already set, its share
 * came with the OTP result and the payment completes at once.
 */
public class PinSetupFragment extends BasePaymentFragment {
    public static final String TAG = "p1-Minkasu";
    /**
     * Four digits each, written by position as the fields change; (char) 0 marks an empty place.
     */
    private final char[] newPin = new char[4], confirmPin = new char[4];
    private EditText[] newFields, confirmFields;
    private String serverKeyFragment, pinUid, privateKey;

    public static PinSetupFragment newInstance(AuthRequest config, String serverKeyFragment, String sessionId, String pinUid) {
        PinSetupFragment fragment = new PinSetupFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONFIG, config);
        args.putString(ARG_SESSION, sessionId);
        args.putString("server_key_fragment", serverKeyFragment);
        args.putString("pin_uid", pinUid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            serverKeyFragment = getArguments().getString("server_key_fragment");
            pinUid = getArguments().getString("pin_uid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.mk_fragment_pin_setup, container, false);
        bindView(root, getString(R.string.branotia_create_pin_title), "PIN_SETUP_SCREEN");
        CallbackManager.getInstance().notifyEvent(merchantTxnId, "FTU_PIN_SETUP_SCREEN", "ENTRY");
        // The listener stores each digit at position minus one, so field 1 fills index 0.
        newFields = PinFieldUtils.setupPinFields(root.findViewById(R.id.mk_pin_new), (i, d, last) -> newPin[i - 1] = d).first;
        confirmFields = PinFieldUtils.setupPinFields(root.findViewById(R.id.mk_pin_confirm), (i, d, last) -> confirmPin[i - 1] = d).first;
        root.findViewById(R.id.btnSave).setOnClickListener(v -> {
            // A mismatch clears both groups; the clearing fires the watchers, which write (char) 0
            // back into both arrays.
            if (!TwoFactorHelper.areCharArraysEqual(newPin, confirmPin)) {
                DialogUtils.showAlert(getActivity(), getString(R.string.branotia_alert_title), getString(R.string.branotia_pin_mismatch), null, true, null);
                PinFieldUtils.clearPinFields(newFields, 0);
                PinFieldUtils.clearPinFields(confirmFields, 0);
                return;
            }
            sendPinResult(getString(R.string.branotia_progress_message_2));
            loaderManager.restartLoader(3, null, callbacks).forceLoad();
        });
        if (TwoFactorHelper.isNotBlank(serverKeyFragment))
            completePayment(serverKeyFragment);
        return root;
    }

    private void completePayment(String serverFragment) {
        // Combines the server's fragment with the locally stored one through xorStrings; a missing
        // local fragment is read as the empty string.
        privateKey = TwoFactorHelper.xorStrings(serverFragment, secureStorage.getString("branotia_pk_local_fragment", ""));
        sendPinResult(getString(R.string.branotia_progress_message_2));
        // Loader 4 starts only when canProceedWithBalance returns true.
        if (canProceedWithBalance())
            loaderManager.restartLoader(4, null, callbacks).forceLoad();
    }

    private final CallbackLoader.LoadAction<ApiResponse2> requests = new CallbackLoader.LoadAction<ApiResponse2>() {
        @Override
        public ApiResponse2 load(Context context, int id, Bundle args) {
            if (id == 3) {
                Log.i(TAG, "loadInBackground COMPLETE_VERIFY");
                // The confirmation copy is zeroed before the request; only newPin goes to
                // completeVerify.
                Arrays.fill(confirmPin, (char) 0);
                return sdkInstance.completeVerify(sessionKey, merchantTxnId, customerId, sessionId, accessToken, newPin);
            }
            // Any loader id other than 3, here 4, builds and sends the payment consent with
            // privateKey.
            Log.i(TAG, "loadInBackground COMPLETE_PAY");
            return PaymentConsent.createPaymentConsent(getActivity(), secureStorage, sessionKey, merchantTxnId, customerId, sessionId,
                    merchantName, config, privateKey, null, secureStorage.getString("branotia_mk_accesstoken_reg", ""), "P", screenName, pinUid);
        }
    };

    private final LoaderManager.LoaderCallbacks<ApiResponse2> callbacks = new LoaderManager.LoaderCallbacks<ApiResponse2>() {
        @Override
        public Loader<ApiResponse2> onCreateLoader(int id, Bundle args) {
            return new CallbackLoader<>(getActivity(), id, args, requests);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onLoadFinished(Loader<ApiResponse2> loader, ApiResponse2 response) {
            sendPinFailure();
            // Results are dropped once the payment is completed or the fragment has no activity.
            if (completed || getActivity() == null) return;
            int id = loader.getId();
            // Destroyed after one result so the same result is not delivered again.
            loaderManager.destroyLoader(id);
            // A null response gives status and code -1, which falls through to the final try-again
            // alert.
            int status = response == null ? -1 : response.getStatus();
            int code = response != null && response.getError() != null ? response.getError().getCode() : -1;
            // Registration done: the response's pin_uid replaces the one from the arguments, and
            // its server fragment drives completePayment.
            if (status == 0 && id == 3) {
                Map<String, String> data = (Map<String, String>) response.getData();
                secureStorage.putBoolean("branotia_isVerified", true);
                secureStorage.putBoolean("branotia_is_pin_setup", true);
                pinUid = data.get("pin_uid");
                completePayment(data.get("private_key_server_fragment"));
            } else if (status == 0) {
                PaymentConsent.consentGiven = false;
                handleRedirect((Map<String, String>) response.getData(), TAG, null);
                // The derived key is dropped once the redirect is handled.
                privateKey = null;
            } else if (status == 1 && id == 3) {
                PinFieldUtils.clearPinFields(newFields, 0);
                PinFieldUtils.clearPinFields(confirmFields, 0);
                handleServerError(code, null);
            } else if (status == 1 && response.getErrorCode() == 0) {
                PaymentConsent.consentGiven = false;
                handleErrorCode(code);
            } else {
                PaymentConsent.consentGiven = false;
                // Data 1 goes to dialogCallback with whichever button closes the alert.
                DialogUtils.showAlert(getActivity(), getString(R.string.branotia_alert_title), getString(R.string.branotia_try_again), dialogCallback, true, 1);
            }
        }

        @Override
        public void onLoaderReset(Loader<ApiResponse2> loader) {
        }
    };
}
