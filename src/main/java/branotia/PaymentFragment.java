/*
 * Checkout screen that lets the user pay through a bank app or continue with net banking. On
 * creation it starts loader 12, which builds a request payload and fetches checkout credentials;
 * the result either stores the encryption key and aggregator id or marks the bank app as failed
 * and shows an alert. The pay button and the arrival of credentials both call launchBankApp, which
 * fires activity action 1255 only when the user has tapped and the credentials are present,
 * whichever happens last. The close and net-banking buttons report events through action 1256, and
 * server error codes 1, 3000 and 4500 end the flow with a failed result.
 */
package branotia;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.minkasu.android.twofa.R;
import com.minkasu.android.twofa.model.MinkasuButton;
import com.minkasu.android.twofa.model.MinkasuTextView;

import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class PaymentFragment extends BaseMinkasuFragment {

    public static final String TAG = "a1" + "-Minkasu";

    /**
     * Set only by a tap on the pay button; without it, credentials arriving from the loader would
     * not launch the bank app on their own.
     */
    public boolean pendingBankAppCheckout = false;
    /**
     * Set to true at the start of every loader 12 result and cleared only when status is 0 and
     * data is present, so a null response also counts as a failure.
     */
    public boolean bankAppFailed = false;
    /**
     * Filled in onCreateView and shared by both alert paths and the failed result sent from
     * handleServerError.
     */
    public String errorMessage = null;
    public String encKey;
    public String aggregatorId;


    /**
     * Stores the config under key CONFIG and the session id under session_id in the fragment
     * arguments.
     */
    public static PaymentFragment newInstance(AuthRequest config, String sessionId) {
        PaymentFragment fragment = new PaymentFragment();
        final Bundle args = new Bundle();
        args.putSerializable("CONFIG", config);
        args.putString("session_id", sessionId);
        fragment.setArguments(args);
        return fragment;
    }

    public final CallbackLoader.LoadAction<ApiResponse2> loaderFactory =
            new CallbackLoader.LoadAction<ApiResponse2>() {
                @Override
                public ApiResponse2 load(Context context, int id, Bundle args) {
                    ApiResponse2 response = null;
                    // Loader 12 fetches the bank app checkout credentials
                    if (12 == id) {
                        String eventType = (args != null ? args.getString("event_type", null) : null);

                        if (TwoFactorHelper.isNotBlank(eventType) && activityListener != null) {
                            FragmentActivity mActivity = getActivity();
                            JSONObject payLoad = ApiJson.buildRequestPayload(mActivity,
                                    secureStorage, config, merchantTxnId, sessionId,
                                    "NB_LANDING_SCREEN", eventType,
                                    null, true);
                            response = sdkInstance.fetchCheckoutCredentials(sessionKey, payLoad);
                        }
                    }
                    return response;
                }
            };

    public final LoaderManager.LoaderCallbacks<ApiResponse2> loaderCallbacks =
            new LoaderManager.LoaderCallbacks<ApiResponse2>() {
                @Override
                public Loader<ApiResponse2> onCreateLoader(int id, Bundle args) {
                    return new CallbackLoader<>(getActivity(), id, args, loaderFactory);
                }

                @Override
                public void onLoadFinished(Loader<ApiResponse2> loader, ApiResponse2 response) {
                    // Runs for every finished load, before the activity and id checks.
                    sendPinFailure();

                    if (getActivity() == null) {
                        return;
                    }
                    if (12 == loader.getId()) {
                        bankAppFailed = true;
                        if (response != null) {
                            int status = response.getStatus();

                            Log.i(TAG, "in onLoadFinished() GET BANK_APP_CHECKOUT_CRED STATUS: " + status);
                            if (status == 0) {
                                // An unchecked cast: the response data is expected to be a
                                // string-to-string map holding the two credential keys.
                                Map<String, String> map = (Map<String, String>) response.getData();
                                if (map != null) {
                                    bankAppFailed = false;
                                    encKey = map.get("bank_app_checkout_enc_key");
                                    aggregatorId = map.get("bank_app_checkout_aggregator_id");
                                    // Launches only if the user has already tapped pay; otherwise
                                    // the stored credentials wait for that tap.
                                    launchBankApp();
                                }
                            } else {
                                // The alert code defaults to 1 and takes the error's code only for
                                // status 1 with error 4500 or 3000. For example, status 2 gives 1,
                                // and status 1 with error 3000 gives 3000. These are the same
                                // three values handled in handleServerError.
                                int code = 1;
                                if (status == 1) {
                                    ErrorDetail error = response.getError();
                                    if (error != null && (error.getCode() == 4500 || error.getCode() == 3000)) {
                                        code = error.getCode();
                                    }
                                }

                                DialogUtils.showAlert(getActivity(),
                                        getString(R.string.branotia_alert_title), errorMessage, dialogCallback,
                                        true, code);
                            }
                        }
                    }
                }

                @Override
                public void onLoaderReset(Loader<ApiResponse2> loader) {

                }
            };

    /**
     * Requires all four conditions, so it is safe to call from both the load callback and the
     * button. For example, a tap before the load finishes sees a blank encKey and only shows
     * progress; the later successful load then calls this method with pending already true and
     * launches.
     */
    public final void launchBankApp() {
        if (pendingBankAppCheckout && TwoFactorHelper.isNotBlank(aggregatorId) && TwoFactorHelper.isNotBlank(encKey) &&
                activityListener != null) {
            activityListener.activityAction(1255,
                    new CheckoutInfo(aggregatorId, encKey));
        }
    }

    public final void sendEvent(String eventType) {
        if (activityListener != null) {
            activityListener.activityAction(1256, eventType);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // restartLoader discards any earlier loader 12 and forceLoad starts it at once, so each
        // creation requests fresh credentials with event type ENTRY.
        Bundle args = new Bundle();
        args.putString("event_type", "ENTRY");
        loaderManager.restartLoader(12,
                args, loaderCallbacks).forceLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without secure storage no view is built, so none of the buttons below exist.
        if (secureStorage == null) {
            return null;
        }
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.mk_fragment_checkout, container, false);

        Toolbar toolbar = view.findViewById(R.id.my_toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.mk_checkout_bg_color));

        errorMessage = getString(R.string.branotia_ultra_checkout_error, getString(R.string.branotia_icici_imobile));

        MinkasuTextView txtTitlePay = view.findViewById(R.id.txttitlepay);
        txtTitlePay.setVisibility(View.GONE);

        ImageView titleImage =  view.findViewById(R.id.titleImageView);
        // The drawable name is built from the configured bank's enum name in lower case with the
        // co_title_ prefix.
        addImage(titleImage, "co_title_" + config.getBank().name().toLowerCase(Locale.ROOT), 1);
        titleImage.setVisibility(View.VISIBLE);

        Button btnClose = view.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent("SCREEN_CLOSED_EVENT");
            }
        });

        MinkasuButton btnPayIMobile = view.findViewById(R.id.btnPayIMobile);
        btnPayIMobile.setText(getString(R.string.branotia_lbl_pay_bank_app, getString(R.string.branotia_icici_imobile)));
        btnPayIMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a failed credential fetch the button only shows the error again; it does
                // not restart the loader.
                if (bankAppFailed) {
                    DialogUtils.showDialog(getActivity(),
                            getString(R.string.branotia_error_title), errorMessage, null, null,
                            null, true, true, true, null);
                } else {
                    pendingBankAppCheckout = true;
                    if (TwoFactorHelper.isBlank(encKey)) {
                        sendPinResult(getString(R.string.branotia_progress_message_1));
                    } else {
                        launchBankApp();
                    }
                }
            }
        });

        MinkasuButton netBankingBtn = view.findViewById(R.id.btnContinueNetBanking);
        netBankingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent("NET_BANKING");
            }
        });

        return view;
    }

    @Override
    public void handleServerError(int action, Object res) {
        switch (action) {
            case 4500:
            case 3000:
            case 1:
                ApiResult result = new ApiResult(ActionCode.BANK_LOGIN_MINKASU_ENABLED,
                        ErrorCode.BANK_APP_CHECKOUT_FAILED, errorMessage);
                TwoFactorHelper.dispatchResult(config.getResultCallback(), result,
                        config.isPinRequired(), config.getAttemptCount());

                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            default:
                super.handleServerError(action, res);
                break;
        }
    }
}
