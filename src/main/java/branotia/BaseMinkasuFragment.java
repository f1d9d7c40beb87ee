/*
 * Base class for the flow's fragments. onAttach requires the host activity to implement
 * ActivityCallback, registers the fragment with it and takes the shared ImageLoader. onCreate then
 * reads the request config and session id from the arguments and opens the secure preferences for
 * the customer id, access token and merchant name. Image requests are kept in imageSpecs so
 * unfinished ones can be restarted when the host sends event 1253. Server error codes go through
 * showErrorDialog and showAlertForCode; their dialogs report back to dialogCallback, which splits
 * the returned data and passes the code to handleServerError to end or reset the flow. Subclasses
 * must call super in onAttach, onCreate and onDetach, and onAttach runs before onCreate.
 */
package branotia;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import com.minkasu.android.twofa.R;
import com.minkasu.android.twofa.model.MinkasuTextView;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

public abstract class BaseMinkasuFragment extends Fragment implements ActivityEventHandler {

    /**
     * Read from the arguments under ARG_CONFIG. When it is null, the error handlers take their
     * non-payment branches, finishing through finishWithSecondaryResult or startSdkAction instead
     * of building an ApiResult.
     */
    public AuthRequest config;
    public String merchantTxnId = null;
	public String sessionId = null;

	public ServerApi sdkInstance;
	public Preferences secureStorage;
    public ImageLoader imageProcessor;
	public ActivityCallback activityListener;
    /**
     * Created in onCreate. trackImage and addImage append to it, and onActivityEvent replays the
     * entries that have not completed.
     */
    public ArrayList<ImageRequest<? extends View>> imageSpecs;

	public String customerId = null;
	public String accessToken = null;
    public String merchantName = null;
	
	public LoaderManager loaderManager;
    public AlertDialog dialog;

	static final String ARG_CONFIG = "CONFIG";
	static final String ARG_SESSION = "session_id";

	/**
	 * Set in onCreate from TwoFactorHelper.resolveTargetServerUrl on the secure storage.
	 */
	public String sessionKey;
	/**
	 * Compared with "CHANGE_PIN_SCREEN" and "FINGERPRINT_TOGGLE_SCREEN" in handleServerError and
	 * showAlertForCode to choose the settings-screen messages and exits. It is also sent with
	 * reportError.
	 */
	public String screenName = null;
	public boolean isLiveMode = false;
    public boolean isNetBanking = false;
    public boolean isBankApp = false;

	/**
	 * A request already in the list (matched by indexOf, so by equals) is replaced only when block
	 * is 1: the old entry's callback and view are cleared, it is removed, and the new one is
	 * appended. With any other block value the list is left alone. In every case the load is
	 * started. Example: an already tracked request with block 0 sets start to false, so nothing is
	 * added, but loadImage still runs.
	 */
	public void trackImage(ImageRequest<? extends View> object, int block) {
	    if (imageProcessor != null && object != null) {
	        boolean start = true;
            int index = imageSpecs.indexOf(object);

            if (index != -1) {
                if (block == 1) {
                    ImageRequest<? extends View> spec = imageSpecs.get(index);
                    spec.setCallback(null);
                    spec.setViewReference(null);

                    imageSpecs.remove(index);
                }
                else
                    start = false;
            }

            if (start)
                imageSpecs.add(object);

            imageProcessor.loadImage(object);
        }
    }

    @Override
    public Object onActivityEvent(int event, Object args) {
        // Only event 1253 is acted on. Any other event does nothing, and every call returns null.
        switch (event) {
            // activity regained attachment: restart pending image loads
            case 1253:
                if (imageSpecs != null && imageProcessor != null) {
                    for (ImageRequest<? extends View> object : imageSpecs) {
                        if (object != null && !object.isCompleted())
                            imageProcessor.loadImage(object);
                    }
                }
                break;
        }
        return null;
    }

    @Override
	@CallSuper
	public void onAttach(Context context) {
		super.onAttach(context);
	    // The host must implement ActivityCallback, otherwise attaching fails with a
	    // RuntimeException.
	    if (!(context instanceof ActivityCallback))
            throw new RuntimeException(context + " must implement ActivityInteractionListener");

        activityListener = (ActivityCallback)context;
        // The fragment registers itself with the host first, then asks it for the image loader.
        // The cast assumes the host answers action 1252 with an ImageLoader or null.
        activityListener.activityAction(1251, this);
        imageProcessor = (ImageLoader)activityListener.activityAction(1252, null);
	}

	@Override
	@CallSuper
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getActivity() != null) {
            // Stretches the host window to fill the screen in both directions.
            getActivity().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

		if (getArguments() != null) {
			config = (AuthRequest) getArguments().getSerializable(ARG_CONFIG);
			// A missing session entry becomes "" rather than null.
			sessionId = getArguments().getString(ARG_SESSION, "");
		}
		sdkInstance = ServerApi.getInstance();

		// A fresh list per onCreate, so requests tracked before a re-creation are not replayed.
		imageSpecs = new ArrayList<>();
        loaderManager = LoaderManager.getInstance(this);

        // activityListener is normally set because onAttach precedes onCreate. It is null after
        // onDetach, and then merchantTxnId stays null.
        if (activityListener != null)
            merchantTxnId = (String)activityListener.activityAction(1257, null);

        // failed stays true if opening the storage or any read throws. Fields read before the
        // exception keep their values, and the later ones keep their defaults.
        boolean failed = true;
		try {
            secureStorage = Preferences.getInstance(getActivity());
            sessionKey = TwoFactorHelper.resolveTargetServerUrl(secureStorage);

            // Missing keys come back as "", so these fields are non-empty only when the values
            // were stored earlier.
            customerId = secureStorage.getString("branotia_customer_id", "");
            accessToken = secureStorage.getString("branotia_mk_accesstoken_reg", "");
            merchantName = TwoFactorHelper.valueOrDefault(secureStorage.getString("branotia_merchant_name", ""), "");
            failed = false;
        }
        catch (GeneralSecurityException | IOException e) {
            TwoFactorHelper.logError("BranoTia", e);
        }

		// secure storage could not be opened
		if (failed && activityListener != null)
            activityListener.activityAction(1261, null);
	}

	@Override
    @CallSuper
	public void onDetach() {
		super.onDetach();
        // The dialog is dismissed so it does not outlive the attachment. Clearing the listener
        // makes sendPinResult and onCreate's host calls skip the activity afterwards.
        if (dialog != null)
            dialog.dismiss();
        activityListener = null;
	}

	/**
	 * setTitleText
	 *
	 * <p>
	 *     set text view text in a standard way across fragment
	 * </p>
	 *
	 * @param container display surface
	 * @param text data
	 */
    public void setTitleText(View container, String text) {
        MinkasuTextView textView = container.findViewById(R.id.txttitlepay);
        if (textView != null)
            textView.setText(text);
    }

    /**
     * Unlike trackImage, this always appends a new request keyed by the view id and never checks
     * for an existing one, so repeated calls for the same view add more entries.
     */
    public void addImage(ImageView view, String source, int placeHolder) {
	    if (imageProcessor != null && view != null) {
            ImageRequest<ImageView> object = new ImageRequest<ImageView>(
                    String.valueOf(view.getId()), view, source, 0, 0, -1, placeHolder, false);

            imageSpecs.add(object);
            imageProcessor.loadImage(object);
        }
	}

	public void finishActivity() {
        if (getActivity() != null)
            getActivity().finish();
    }

	/**
	 * Accepts either an ArrayList whose first element is the Integer code, or a bare Integer. The
	 * code is removed from the list in place, so the caller's list loses it. Example: [2510, "x"]
	 * gives (2510, ["x"]), and 3 gives (3, null). Any other type throws ClassCastException, and a
	 * null result or null first element throws NullPointerException on unboxing to int.
	 */
	@SuppressWarnings("unchecked")
	public final Pair<Integer, ArrayList<Object>> splitResultArgs(Object result) {
	    int code;
        ArrayList<Object> response;
        if (result instanceof ArrayList) {
            response = (ArrayList<Object>) result;
            code = (Integer)response.remove(0);
        }
        else {
            code = (Integer)result;
            response = null;
        }
	    return Pair.create(code, response);
    }

	/**
	 * Acts only when args is null; any list, even an empty one, means nothing happens. Code 3
	 * resets secure storage and 2 finishes the activity. Codes 1, 2510, 2514 and 2511/2500/2602
	 * end the flow with a failure. Codes with no case, including 0, are ignored.
	 */
	public void handleServerError(int code, Object args) {
        if (args == null) {
            switch (code) {
                case 3:
                    Preferences.resetState(secureStorage);
                    break;
                case 2:
                    finishActivity();
                    break;
                case 1:
                    if (config != null) {
                        // Generic failure: an UNKNOWN_ERROR result is dispatched with the config's
                        // customer id, PIN flag and attempt count, then the activity is notified
                        // with status code 6506.
                        ApiResult result = TwoFactorHelper.buildBankAuthResult(isLiveMode, isNetBanking, ErrorCode.UNKNOWN_ERROR, getString(R.string.branotia_internal_server_error));
                        TwoFactorHelper.dispatchResult(config.getCustomerId(), result, config.isPinRequired(), config.getAttemptCount());
                        TwoFactorHelper.notifyAndFinish(getActivity(), merchantTxnId, isBankApp,"FAILED", "SDK", 6506, getString(R.string.branotia_payment_failed));
                    }
                    else
                        CallbackManager.getInstance().finishWithSecondaryResult(getActivity(), merchantTxnId, "FAILED","SDK", 6506, getString(R.string.branotia_operation_failed));

                    break;
                case 2510:
                    if (config != null) {
                        ApiResult result = TwoFactorHelper.buildBankAuthResult(isLiveMode, isNetBanking, ErrorCode.PAYPIN_DISABLED, getString(R.string.branotia_pay_pin_disabled));
                        // The trailing "FAILED", "SERVER" and numeric code are the same status
                        // triple used across these branches; 6507 is tied to the disabled-PIN
                        // case.
                        TwoFactorHelper.handleTransactionResult(getActivity(), secureStorage,
                                merchantTxnId, config, result, true, isBankApp,"FAILED", "SERVER", 6507, getString(R.string.branotia_payment_failed));
                    }
                    else {
                        TwoFactorHelper.startSdkAction(requireActivity(), secureStorage, merchantTxnId, "FAILED", "SERVER", 6507, getString(R.string.branotia_operation_failed));
                    }
                    break;
                case 2514:
                    if (config != null) {
                        ApiResult result = TwoFactorHelper.buildBankAuthResult(isLiveMode, isNetBanking, ErrorCode.PAYPIN_VERIFICATION_EXCEEDED,getString(R.string.branotia_pay_pin_verification_exceeded));
                        TwoFactorHelper.handleTransactionWithFallback(getActivity(),
                                secureStorage, merchantTxnId, config, result, isLiveMode, isNetBanking, true, "FAILED", "SERVER", 6508, result.getMessage());
                    }
                    else {
                        // Without a config, basic settings are preserved before the activity
                        // finishes with code 6508.
                        TwoFactorHelper.preserveBasicSettings(secureStorage);
                        CallbackManager.getInstance().finishWithSecondaryResult(getActivity(), merchantTxnId, "FAILED","SERVER", 6508, getString(R.string.branotia_pay_pin_verification_exceeded));
                    }
                    break;
                case 2511:
                case 2500:
                case 2602:
                    // Outside the change-PIN and fingerprint screens, all three codes produce a
                    // CUSTOMER_DEACTIVATED result reported with 6509. On those two screens the
                    // flow only preserves settings and finishes.
                    if (!"CHANGE_PIN_SCREEN".equals(screenName) && !"FINGERPRINT_TOGGLE_SCREEN".equals(screenName)) {
                        ApiResult result = TwoFactorHelper.buildBankAuthResult(isLiveMode, isNetBanking, ErrorCode.CUSTOMER_DEACTIVATED, getString(R.string.branotia_err_2511_01));
                        TwoFactorHelper.handleTransactionWithFallback(getActivity(),
                                secureStorage, merchantTxnId, config, result, isLiveMode, isNetBanking,false, "FAILED", "SERVER", 6509, getString(R.string.branotia_payment_failed));
                    }
                    else {
                        TwoFactorHelper.preserveBasicSettings(secureStorage);
                        CallbackManager.getInstance().finishWithSecondaryResult(getActivity(), merchantTxnId, "FAILED","SERVER", 6509, getString(R.string.branotia_operation_failed));
                    }
                    break;

            }
        }
    }

    /**
     * Sends the message to MetricsReporter with the current activity, storage, config, transaction
     * id, session id and screen name.
     */
    public void reportError(String message) {
        MetricsReporter.getInstance().reportRegistration(getActivity(), secureStorage, config, merchantTxnId, sessionId, screenName, message);
    }

    /**
     * showAlertForCode
     *
     * <p>
     *     for error code display appropriate dialog
     * </p>
     *
     * @param errcode server error code
     * @param tp true for net bank flow
     */
	public void showAlertForCode(int errcode, boolean tp) {
        if (getActivity() != null) {
            // Only 2511, 2500 and 2602 show anything; every other code is ignored here.
            if (errcode == 2511 || errcode == 2500 || errcode == 2602) {
                String msgToDisplay;
                // On the two settings screens, 2500 gets the change-PIN text and 2511 and 2602 get
                // err_2511_01. Elsewhere, tp picks the net-banking text. Otherwise the last two
                // characters of the config's locale are formatted into the message, with
                // err_2511_01 used when there is no config. Example: 2602 on a payment screen with
                // tp false and a config gives err_2500 filled with those two characters.
                if ("CHANGE_PIN_SCREEN".equals(screenName) || "FINGERPRINT_TOGGLE_SCREEN".equals(screenName)) {
                    if (errcode == 2500)
                        msgToDisplay = getString(R.string.branotia_err_2500_changePayPIN);
                    else
                        msgToDisplay = getString(R.string.branotia_err_2511_01);
                }
                else if (errcode == 2500 || errcode == 2602) {
                    msgToDisplay = tp ? getString(R.string.branotia_err_2500_net_bank)
                            : config == null ? getString(R.string.branotia_err_2511_01)
                            : getString(R.string.branotia_err_2500, TwoFactorHelper.getLastTwoChars(config.getLocale()));
                }
                else {
                    msgToDisplay = tp ? getString(R.string.branotia_err_2511_net_bank)
                            : config == null ? getString(R.string.branotia_err_2511_01)
                            : getString(R.string.branotia_err_2511, TwoFactorHelper.getLastTwoChars(config.getLocale()));
                }

                // The error code is passed as the dialog's data. dialogCallback expects exactly
                // this, an Integer or a list led by one, to recover the code for
                // handleServerError.
                DialogUtils.showAlertDialog(getActivity(), getString(R.string.branotia_alert_title),
                        msgToDisplay, dialogCallback, true, errcode);
            }
        }
    }

     /**
      * Codes 2508 and 2509 end the flow at once without a dialog. 2501 shows an incorrect-PIN
      * dialog with no callback and then toggles the keyboard. 2510 and 2514 show dialogs wired to
      * dialogCallback. Every other code falls through to showAlertForCode.
      */
     public void showErrorDialog(int code, boolean tp) {
        if (getActivity() != null) {
            if (code == 2501) {
                String msg = getString(R.string.branotia_err_2501, config.getMerchantName());
                DialogUtils.showAlertDialog(getActivity(),
                        getString(R.string.branotia_incorrect_pay_pin_title), msg, null, true, null);
                TwoFactorHelper.toggleKeyboard(getActivity());
            }
            else if (code == 2508) {
                if (config != null) {
                    ApiResult result = TwoFactorHelper.buildBankAuthResult(isLiveMode, isNetBanking, ErrorCode.UNVERIFIED_CUSTOMER, getString(R.string.branotia_unverified_customer));
                    TwoFactorHelper.handleTransactionResult(getActivity(), secureStorage,
                            merchantTxnId, config, result, true, isBankApp,"FAILED", "SERVER", 6510, getString(R.string.branotia_payment_failed));
                }
                else {
                    TwoFactorHelper.startSdkAction(requireActivity(), secureStorage, merchantTxnId, "FAILED", "SERVER", 6510, getString(R.string.branotia_operation_failed));
                }
            }
            else if (code == 2509) {
                if (config != null) {
                    ApiResult result = TwoFactorHelper.buildBankAuthResult(isLiveMode, isNetBanking, ErrorCode.PUBLIC_KEY_EXPIRED, getString(R.string.branotia_public_key_expired));
                    TwoFactorHelper.handleTransactionResult(getActivity(), secureStorage,
                            merchantTxnId, config, result, true, isBankApp,"FAILED", "SERVER", 6511, getString(R.string.branotia_payment_failed));
                }
                else {
                    TwoFactorHelper.startSdkAction(requireActivity(), secureStorage, merchantTxnId, "FAILED", "SERVER", 6511, getString(R.string.branotia_operation_failed));
                }
            }
            else if (code == 2510) {
                // Default text, kept only when there is no config.
                String msgToDisplay = getString(R.string.branotia_err_2510);

                if (config != null) {
                    msgToDisplay = tp ? getString(R.string.branotia_err_2510_01)
                            : getString(R.string.branotia_err_2510_02, TwoFactorHelper.getLastTwoChars(config.getLocale()));
                }

                DialogUtils.showAlertDialog(getActivity(), getString(R.string.branotia_alert_title), msgToDisplay, dialogCallback, true, code);
            }
            else if (code == 2514) {
                if (config != null) {
                    String msgToDisplay = tp ? getString(R.string.branotia_err_2514_net_bank) : getString(R.string.branotia_err_2514_card);
                    DialogUtils.showAlertDialog(getActivity(), getString(R.string.branotia_alert_title), msgToDisplay,
                            dialogCallback, true, code);
                }
                else {
                    DialogUtils.showAlertDialog(getActivity(), getString(R.string.branotia_alert_title),
                            getString(R.string.branotia_err_2514), dialogCallback, true, code);
                }
            }
            else
                showAlertForCode(code, tp);
        }
    }

    public void setupPoweredByImage(View view) {
        ImageView image = view.findViewById(R.id.imgMinkasu);
        if (image != null) {
            // Touching the image opens the image-reset confirmation in resetClickListener.
            image.setOnTouchListener(resetClickListener);
            addImage(image, "mk_poweredbyminkasu_short.png", 0);
        }
    }

    public void sendPinResult(String result) {
	    if (activityListener != null) {
	        // The host receives a two-element array: "true" with the PIN result here, and "false"
	        // with null in sendPinFailure.
	        activityListener.activityAction(1262,
                new String[] {"true", result});
        }
    }

    public void sendPinFailure() {
        activityListener.activityAction(1262, new String[] {"false", null});
    }

    /**
     * Only event 1 is handled. A null code becomes 0, which handleServerError has no case for, so
     * it does nothing.
     */
    public final DialogCallback dialogCallback = (event, data) -> {
        if (getActivity() != null) {
            if (event == 1) {
                Pair<Integer, ArrayList<Object>> pair = splitResultArgs(data);
                int value = pair.first != null ? pair.first : 0;

                ArrayList<Object> response = pair.second;
                handleServerError(value, response);
            }
        }
    };

    public final ClickListener resetClickListener = new ClickListener() {
        @Override
        public void onClick(View view) {
            // A new confirmation opens only when none is showing, so repeated touches do not stack
            // dialogs. It is stored in dialog so onDetach can dismiss it.
            if (dialog == null || !dialog.isShowing()) {
                if (getActivity() != null) {
                    // The data 3 matches case 3 of handleServerError, which resets the secure
                    // storage when it comes back through dialogCallback with event 1.
                    dialog = DialogUtils.showConfirmDialog(getActivity(), getString(R.string.branotia_confirm_image_reset),
                            getString(R.string.branotia_reset_image_preference), dialogCallback, 3);
                }
            }
        }
    };
}
