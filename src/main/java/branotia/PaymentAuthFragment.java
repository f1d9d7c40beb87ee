/*
 * Runs the repeat-payment confirmation screen, where the user approves a payment with a
 * fingerprint or a four-digit PIN. newInstance picks the starting InputMode and crypto object from
 * stored preferences and keystore state. onCreateView wires buttons that change inputMode and call
 * refreshLayoutForState, which shows the matching views and starts or cancels fingerprint
 * listening. A full PIN starts loader 6 (verify); its success either opens a fingerprint
 * enrollment dialog or starts loader 4 (complete payment), which fingerprint success also reaches.
 * Every loader runs through loaderFactory and reports to loaderCallbacks, and the shared completed
 * flag makes late callbacks stop early.
 */
package branotia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.minkasu.android.twofa.R;
import com.minkasu.android.twofa.model.MinkasuButton;
import com.minkasu.android.twofa.model.MinkasuTextView;

import java.security.PrivateKey;
import java.security.Signature;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import branotia.core.data.MKCryptoException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own listener: it receives fingerprint results from the inline handler and
 * from the enrollment dialog, and key events from the PIN fields for backspace handling.
 */
public class PaymentAuthFragment extends BasePaymentFragment implements FingerprintAuthHandler.FingerprintCallbacks, FingerprintDialogFragment.AuthListener, View.OnKeyListener {
	/**
	 * FINGERPRINT prompts with a usable stored key. NEW_FINGERPRINT_ENROLLED is chosen when that
	 * key cannot be used (no decrypt cipher, or key missing or invalidated) and leads to the
	 * choice dialog. PASSWORD shows PIN entry.
	 */
	public enum InputMode {
		FINGERPRINT,
		NEW_FINGERPRINT_ENROLLED,
		PASSWORD
	}

	/**
	 * Fragment returned by a successful verify-PIN response. Loader 4 combines it with the locally
	 * stored fragment through xorStrings, but only while hasLocalKey is set and the value is
	 * non-empty.
	 */
	public String serverPrivateKey = "";
	/**
	 * Becomes true only after verify-PIN status 0, and is reset after a successful payment.
	 */
	public boolean hasLocalKey = false;
	/**
	 * fingerprintPending is set once a fingerprint has started payment completion, so onResume
	 * then finishes the activity instead of prompting again. migrated mirrors the
	 * "branotia_migration_for_rbi" preference, is read in onCreateView and is refreshed after a
	 * successful payment.
	 */
	public boolean fingerprintPending, migrated;
	/**
	 * Sent with the payment consent. It is set to "F" only when a fingerprint under an already
	 * migrated key pays; every PIN or enrollment path sets "P".
	 */
	public String payMode = "P";
	public static final String LOG_TAG = "x0" + "-Minkasu";
	public InputMode inputMode;
	/**
	 * Set in onPause and cleared at the end of onResume, so onResume restarts fingerprint
	 * listening only after a real pause and not on the first resume.
	 */
	public boolean paused = false;
	/**
	 * True when the user chose PIN-only in the new-fingerprint dialog; a later successful PIN
	 * verify then removes the "branotia_use_fingerprint" preference.
	 */
	public boolean pinEntryMode = false;
	/**
	 * Taken from the verify-PIN response, passed to the payment consent, and cleared as soon as
	 * the payment response arrives.
	 */
	public String pinUid = null;
	/**
	 * One slot per PIN digit. pinListener fills it, loader 6 reads it, and the verify response
	 * handler zeroes it whatever the status.
	 */
	public final char[] pinChars = new char[4];
	public MinkasuButton enableFpButton, enterPinButton, useFingerprintButton;
	public View fingerprintContainer, backupContainer, dividerView;
	public LinearLayout dividerOrLayout, newFpDisabledLayout;
	/**
	 * Filled from one of three sources: the XOR of both key fragments, the migrated preference, or
	 * the fingerprint-decrypted JSON. It is cleared after a successful payment.
	 */
	public String privateKey;
	public FingerprintAuthHandler fingerprintHelper;
	public MinkasuTextView payMessageView, enterPinLabel, newFingerprintMsgView;
	public CheckBox enrollCheckBox;
	/**
	 * Holds either a decrypt cipher (legacy key paths) or a signature (migrated or newly created
	 * key), depending on which path set it.
	 */
	public FingerprintManager.CryptoObject cryptoObject;
	public String accessToken2;
	/**
	 * Set after the first onAuthenticated has unlocked the legacy key and created a new signing
	 * key. The next onAuthenticated then pays with payMode "P" and clears the flag.
	 */
	public boolean fpKeyCreated = false;
	/**
	 * Both arrays come from setupPinFields. They stay null when onCreateView takes its failure
	 * branch, which onPause and onResume test for.
	 */
	public EditText[] pinFields;
	public TextWatcher[] pinWatchers;

	/**
	 * Starts in PASSWORD and changes mode only when "branotia_use_fingerprint" is set and the
	 * sensor is usable. Before migration a decrypt cipher decides: a cipher gives FINGERPRINT,
	 * null gives NEW_FINGERPRINT_ENROLLED. After migration the signing key must exist and not be
	 * invalidated.
	 */
	public static PaymentAuthFragment newInstance(Context ctx, final PreferenceStore prefs,
												  AuthRequest config, String sessionId) throws MKCryptoException {
		final PaymentAuthFragment fragment = new PaymentAuthFragment();
		fragment.changeInputMode(InputMode.PASSWORD);
		final Bundle args = new Bundle();
		args.putSerializable("CONFIG", config);
		args.putString("session_id", sessionId);
		boolean fpEnabled = prefs.getBoolean("branotia_use_fingerprint", false);
		if (!prefs.getBoolean("branotia_migration_for_rbi", false)) {
			boolean fpAvailable = false;
			Cipher decryptCipher;
			if (fpEnabled && BiometricHelper.canUseFingerprint(ctx, true)) {
				String KEY_NAME = "mk_biometric_key";
				// The GCM flag selects the "mk_biometric_key" cipher with the "branotia_bm_iv" IV;
				// otherwise the legacy CBC key with "branotia_iv" is tried.
				if (prefs.getBoolean("branotia_AES_GCM_cipher_bm_update", false)) {
					decryptCipher = BiometricHelper.getGcmDecryptCipher(KEY_NAME, prefs.getString("branotia_bm_iv", ""));
				} else {
					decryptCipher = BiometricHelper.getCbcDecryptCipher("mk_fingerPrint_key", prefs.getString("branotia_iv", ""));
					// When no CBC cipher can be built, the GCM flag is set, so later lookups take
					// the GCM branch.
					setMigrationFlag(prefs, decryptCipher == null);
				}
				if (decryptCipher != null) {
					fpAvailable = true;
				}
				if (fpAvailable) {
					fragment.changeInputMode(InputMode.FINGERPRINT);
					FingerprintManager.CryptoObject cryptoObject =
							new FingerprintManager.CryptoObject(decryptCipher);
					fragment.setCryptoObjectField(cryptoObject);
				} else {
					fragment.changeInputMode(InputMode.NEW_FINGERPRINT_ENROLLED);
				}
			}
		} else if (fpEnabled && BiometricHelper.canUseFingerprint(ctx, true)) {
			// Migrated setups authenticate by signing with "mk_biometric_key" instead of
			// decrypting stored data.
			if (BiometricHelper.hasKey("mk_biometric_key") &&
					!BiometricHelper.isKeyInvalidated("mk_biometric_key")) {
				Signature signature = BiometricHelper.requireSignature("mk_biometric_key", prefs);
				fragment.changeInputMode(InputMode.FINGERPRINT);
				fragment.setCryptoObjectField(new FingerprintManager.CryptoObject(signature));
			} else {
				fragment.changeInputMode(InputMode.NEW_FINGERPRINT_ENROLLED);
			}
		}
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Only ever sets the flag to true; a false argument leaves the stored value unchanged.
	 */
	public static void setMigrationFlag(PreferenceStore prefs, boolean migrationFlag) {
		if (migrationFlag) {
			prefs.putBoolean("branotia_AES_GCM_cipher_bm_update", true);
		}
	}

	public final void changeInputMode(InputMode newInputMode) {
		inputMode = newInputMode;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without secureStorage, a config or a session id no view is built. A failure result is
		// dispatched when a config exists, and the flow finishes with code 6502.
		if (secureStorage == null || this.config == null
				|| TwoFactorHelper.isBlank(sessionId)) {

			final ApiResult buildResult = TwoFactorHelper.buildBankAuthResultDisabled(isLiveMode, isNetBanking,
					ErrorCode.UNKNOWN_ERROR, getString(R.string.branotia_failed_retry));
			if (config != null) {
				TwoFactorHelper.dispatchResult(config.getPaymentInfoId(),
						buildResult,
						config.getKycFlag(), config.getAttemptCount());
			}
			CallbackManager.getInstance().finishWithPrimaryResult(getActivity(), merchantTxnId, "FAILED", "SDK", 6502,
					getString(R.string.branotia_payment_failed));
			return null;
		}
		// The success path builds and binds the full screen; the inherited fields it uses are all
		// checked just above.
		final View rootView = inflater.inflate(R.layout.mk_fragment_authentication_container, container, false);
		bindView(rootView, getString(R.string.branotia_confirm_pay),"AUTH_SCREEN");
		// Read here and not in newInstance, so it uses the fragment's own secureStorage.
		migrated = secureStorage.getBoolean("branotia_migration_for_rbi", false);
		CallbackManager.getInstance().notifyEvent(merchantTxnId, "REPEAT_AUTH_SCREEN", "ENTRY");
		// The balance query (loader 11) runs only in live mode; its map, or null, goes to
		// applyBalance.
		if (this.isLiveMode) {
			loaderManager.restartLoader(11, null, loaderCallbacks).forceLoad();
		}
		MinkasuButton changeBtn = rootView.findViewById(R.id.btnChange);
		// The change-account option exists only for live net banking. Confirming its dialog comes
		// back as code 101 in handleServerError.
		if (this.isNetBanking && this.isLiveMode) {
			changeBtn.setVisibility(View.VISIBLE);
			changeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					DialogUtils.showAlert(getActivity(), getString(R.string.branotia_lbl_change_account),
							getString(R.string.branotia_lbl_change_account_desc), dialogCallback, true, false, 101);
				}
			});
		} else changeBtn.setVisibility(View.GONE);
		fingerprintContainer = rootView.findViewById(R.id.fingerprintContainer);
		backupContainer = rootView.findViewById(R.id.backup_container);
		newFpDisabledLayout = rootView.findViewById(R.id.lblNewfpDisabled);
		MinkasuButton btnSeeWhy = rootView.findViewById(R.id.btnSeeWhy);
		btnSeeWhy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				refreshLayoutForState();
			}
		});
		enterPinButton = rootView.findViewById(R.id.btnEnterPin);
		enterPinButton.setText(getString(R.string.branotia_lblEnterPin, merchantName));
		useFingerprintButton = rootView.findViewById(R.id.btnUseFingerprint);
		dividerOrLayout = rootView.findViewById(R.id.lblDividerOR);
		dividerView = rootView.findViewById(R.id.lblDivider);
		AppCompatButton forgotPinTxt = rootView.findViewById(R.id.btnForgotPin);
		enableFpButton = rootView.findViewById(R.id.btnEnableFP);
		payMessageView =  rootView.findViewById(R.id.lblauthpaymsg);

		boolean fpEnabled = secureStorage.getBoolean("branotia_use_fingerprint", false);
		// The fingerprint prompt text appears only when the sensor is usable, the preference is on
		// and newInstance chose FINGERPRINT; every other case asks for the PIN.
		if (BiometricHelper.canUseFingerprint(getActivity(), true) && fpEnabled && inputMode == InputMode.FINGERPRINT) {
			payMessageView.setText(getString(R.string.branotia_lbl_pay_use_fp, merchantName));
		} else payMessageView.setText(getString(R.string.branotia_lbl_pay_use_pay_pin, merchantName));

		Pair<EditText[], TextWatcher[]> fieldsAndWatchers = PinFieldUtils.setupPinFields(rootView, pinListener);
		pinFields = fieldsAndWatchers.first;
		pinWatchers = fieldsAndWatchers.second;
		enterPinButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				inputMode = InputMode.PASSWORD;
				refreshLayoutForState();
			}
		});
		// On M and above this chooses a mode from hasFingerprintKey but does not call
		// refreshLayoutForState. The screen is forced into PIN entry with enrollment pre-checked,
		// and the chosen mode only matters to later calls such as onResume.
		enableFpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TwoFactorHelper.isMarshmallowOrAbove()) {
					try {
						if (hasFingerprintKey()) {
							changeInputMode(InputMode.NEW_FINGERPRINT_ENROLLED);
						} else {
							changeInputMode(InputMode.FINGERPRINT);
						}
					} catch (MKCryptoException e) {
						DialogUtils.showAlert(getActivity(), getString(R.string.branotia_alert_title),
								getString(R.string.branotia_try_again), dialogCallback, true, 1);
						return;
					}
				}
				enableFpButton.setVisibility(View.GONE);
				newFpDisabledLayout.setVisibility(View.GONE);
				fingerprintContainer.setVisibility(View.GONE);
				backupContainer.setVisibility(View.VISIBLE);
				useFingerprintButton.setVisibility(View.GONE);
				dividerOrLayout.setVisibility(View.GONE);
				dividerView.setVisibility(View.GONE);
				enterPinLabel.setVisibility(View.GONE);
				newFingerprintMsgView.setVisibility(View.VISIBLE);
				enrollCheckBox.setVisibility(View.GONE);
				// The checkbox is hidden but checked, so a successful PIN verify creates a signing
				// key and opens the fingerprint dialog.
				enrollCheckBox.setChecked(true);
				payMessageView.setText(getString(R.string.branotia_msg_lbl, merchantName));
				payMessageView.setVisibility(View.VISIBLE);
				pinFields[0].requestFocus();
				TwoFactorHelper.toggleKeyboard(getActivity());
				pinEntryMode = false;
			}
		});
		// Switches to FINGERPRINT, then falls back to NEW_FINGERPRINT_ENROLLED when
		// hasFingerprintKey reports true and no fingerprint payment is pending. Any exception,
		// including crypto ones, shows the retry alert.
		useFingerprintButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					changeInputMode(InputMode.FINGERPRINT);
					if (!fingerprintPending) {
						if (TwoFactorHelper.isMarshmallowOrAbove()) {
							if (hasFingerprintKey()) {
								changeInputMode(InputMode.NEW_FINGERPRINT_ENROLLED);
							}
						}
					}
					refreshLayoutForState();
				} catch (Exception e) {
					DialogUtils.showAlert(getActivity(), getString(R.string.branotia_alert_title),
							getString(R.string.branotia_try_again), dialogCallback, true, 1);
				}
			}
		});
		forgotPinTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (getActivity() == null) {
					return;
				}
				String msg;
				// Three message variants: live net banking, live other, and non-live, which also
				// includes the last two characters of the locale. Confirming returns code 100 to
				// handleServerError.
				if(isLiveMode) {
					if(isNetBanking) {
						msg = getString(R.string.branotia_forgot_message, config.getMerchantName());
					}else{
						msg = getString(R.string.branotia_forgot_message_confirm, config.getMerchantName());
					}
				}else{
					msg = getString(R.string.branotia_forgot_message_credit_debit, TwoFactorHelper.getLastTwoChars(config.getLocale()), config.getMerchantName());
				}

				DialogUtils.showAlert(getActivity(),
						getString(R.string.branotia_forgot_pin_title), msg,
						getString(R.string.branotia_confirm), getString(R.string.branotia_cancel),
						dialogCallback, true, false, 100);
			}
		});

		// fingerprintHelper is created only on M and above, and most of its later uses sit behind
		// the same version check.
		if (TwoFactorHelper.isMarshmallowOrAbove()) {
			setupFingerprintHelper(rootView);
		}
		// These views are looked up after the click handlers are registered but before
		// refreshLayoutForState, which uses them. No click can fire before this method returns the
		// view.
		enterPinLabel = rootView.findViewById(R.id.lblEnterPin);
		enterPinLabel.setText(getString(R.string.branotia_lblEnterPin, merchantName));
		newFingerprintMsgView = rootView.findViewById(R.id.lblNewFingerprintMsg);
		newFingerprintMsgView.setText(getString(R.string.branotia_lblEnterPin, merchantName));
		enrollCheckBox = rootView.findViewById(R.id.chkEnrollFingerPrint);
		MinkasuTextView tvIssuerMsg = rootView.findViewById(R.id.lblQuest);
		tvIssuerMsg.setText(getString(R.string.branotia_lbl_ptr_bank, config.getIssuerInfo().getBankName()));

		// The first refresh applies the mode newInstance chose, which may show the dialog or start
		// listening right away.
		refreshLayoutForState();

		reportError("ENTRY");
		return rootView;
	}

	/**
	 * The handler reports its results back to this fragment through the FingerprintCallbacks
	 * methods.
	 */
	public final void setupFingerprintHelper( View rootView) {
		final ImageView fingerprintIcon = rootView.findViewById(R.id.fingerprint_icon);
		fingerprintHelper = new FingerprintAuthHandler(requireActivity().getSystemService(FingerprintManager.class),
				fingerprintIcon, (TextView) rootView.findViewById(R.id.fingerprint_status), null, this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Null fields mean onCreateView took its failure branch, so there is nothing to tear down.
		if (pinFields == null) {
			return;
		}
		if (TwoFactorHelper.isMarshmallowOrAbove()) {
			fingerprintHelper.cancelAuthentication();
		}
		TwoFactorHelper.hideKeyboard(getActivity(), this.pinFields[0]);
		// Detaches the PIN watchers while paused; onResume attaches them again.
		PinFieldUtils.setPinWatchers(false, pinWatchers, pinFields, this);
		paused = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (pinFields == null) {
			return;
		}
		// A fingerprint payment already in progress ends the activity on return instead of
		// prompting again.
		if (fingerprintPending) {
			finishActivity();
		}
		PinFieldUtils.setPinWatchers(true, pinWatchers, pinFields, this);
		// Listening restarts only after a real pause, when the flow is not completed and nothing
		// is pending. If hasFingerprintKey now reports true, the screen switches to the
		// new-enrollment dialog instead.
		if (!completed && paused && !fingerprintPending && TwoFactorHelper.isMarshmallowOrAbove()) {
			try {
				if (inputMode == InputMode.FINGERPRINT) {
					if (hasFingerprintKey()) {
						changeInputMode(InputMode.NEW_FINGERPRINT_ENROLLED);
						refreshLayoutForState();
					} else {
						setFingerprintListening(!migrated);
					}
				}
			} catch (Exception e) {
				DialogUtils.showAlert(getActivity(), getString(R.string.branotia_alert_title),
						getString(R.string.branotia_try_again), dialogCallback, true, 1);
			}
		}
		TwoFactorHelper.hideKeyboard(getActivity(), this.pinFields[0]);
		this.paused = false;
	}

	/**
	 * The result comes from BiometricHelper in both branches: migrated setups return
	 * isKeyInvalidated for "mk_biometric_key", unmigrated ones return whether the stored IV
	 * fails to decrypt. In the CBC branch a true result also sets the GCM flag.
	 */
	public final boolean hasFingerprintKey() throws MKCryptoException {
		boolean keyPresent;
		if (migrated) {
			keyPresent = BiometricHelper.isKeyInvalidated("mk_biometric_key");
		} else {
			if (secureStorage.getBoolean("branotia_AES_GCM_cipher_bm_update", false)) {
				String KEY_NAME = "mk_biometric_key";
				keyPresent = BiometricHelper.canDecryptGcm(KEY_NAME, secureStorage.getString("branotia_bm_iv", ""));
			} else {
				String KEY_NAME_FINGER_PRINT = "mk_fingerPrint_key";
				keyPresent = BiometricHelper.canDecryptCbc(KEY_NAME_FINGER_PRINT, secureStorage.getString("branotia_iv", ""));
				setMigrationFlag(secureStorage, keyPresent);
			}
		}
		return keyPresent;
	}

	@Override
	public void handleServerError(int dialogCode, Object data) {
		// 100 is the forgot-PIN confirmation: it shows progress and starts loader 7. 101 is the
		// change-account confirmation. Every other code goes to the base class.
		switch(dialogCode) {
			case 100:
				sendPinResult(getString(R.string.branotia_progress_message_1));
				loaderManager.restartLoader(7, null, loaderCallbacks).forceLoad();
				reportError("FORGOT_PIN_EVENT");
				break;
			case 101:
				reportError("CHANGE_NETBANKING_ACCOUNT");
				TwoFactorHelper.removeNetBankingAccount((Activity) getActivity(), secureStorage, config, (ApiResult) null);
				break;
			default:
				super.handleServerError(dialogCode, data);
		}
	}

	// Loader ids: 11 balance, 7 forgot PIN, 6 verify PIN, 4 complete payment
	public final CallbackLoader.LoadAction<ApiResponse2> loaderFactory = new CallbackLoader.LoadAction<ApiResponse2>() {
		// Runs inside the loader and reads fragment fields when it executes, so pinChars,
		// privateKey, cryptoObject and the rest must be set before restartLoader is called.
		// Unknown ids return null, and onLoadFinished treats that as status -1.
		@Override
		public ApiResponse2 load(Context context, int id, Bundle args) {
			AuthRequest config = PaymentAuthFragment.this.config;
			switch (id) {
				case 11: {
					Log.i(LOG_TAG, "loadInBackground GET_BALANCE");
					return sdkInstance.fetchAccountBalance(sessionKey, customerId, accessToken,
							config.getSessionKey(), String.valueOf(config.getBankCode().getBankCode()),
							config.getPinToken(), isNetBanking, screenName, config.getReturnUrl(),config.getDeviceId());
				}
				case 7: {
					Log.i(LOG_TAG, "loadInBackground FORGOT_PIN");
					return sdkInstance.forgotPin(sessionKey, merchantTxnId, customerId, sessionId, accessToken);
				}
				case 6: {
					Log.i(LOG_TAG, "loadInBackground VERIFY_PIN");
					JSONObject payload = ApiJson.buildRequestPayload(getActivity(),
							secureStorage, config, merchantTxnId, sessionId, screenName, null, BiometricHelper.getBiometricStatuses(getActivity(),secureStorage));
					try {
						// The JSON PIN field is sent empty; the digits travel separately as the
						// pinChars array passed to verifyPin.
						payload.put("customer_pin", "");
					} catch (JSONException e) {
						TwoFactorHelper.logError(LOG_TAG, e);
					}
					return sdkInstance.verifyPin(sessionKey, payload, pinChars, null, customerId, accessToken);
				}
				case 4: {
					Log.i(LOG_TAG, "loadInBackground COMPLETE_PAY");
					boolean fingerPrintEnabled = secureStorage.getBoolean("branotia_use_fingerprint", false);
					Signature signature = null;
					// The key source is picked in order. With a server fragment, the private key
					// is the XOR of the two fragments. Otherwise, with fingerprint enabled on M
					// and above, the signature comes from cryptoObject. Failing both, privateKey
					// keeps whatever an earlier step stored and the signature stays null.
					if (hasLocalKey && serverPrivateKey != null && serverPrivateKey.length() > 0) {
						String localKeyFragment = secureStorage.getString("branotia_pk_local_fragment", "");
						privateKey = TwoFactorHelper.xorStrings(serverPrivateKey, localKeyFragment);
					} else if (fingerPrintEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						signature = cryptoObject.getSignature();
					}
					return PaymentConsent.createPaymentConsent(getActivity(),
							secureStorage, sessionKey,
							merchantTxnId, customerId, sessionId,
							merchantName, config, privateKey, signature, secureStorage.getString("branotia_mk_accesstoken_reg", ""), payMode, screenName, pinUid);
				}
				default:
					return null;
			}
		}
		};

	public final LoaderManager.LoaderCallbacks<ApiResponse2> loaderCallbacks =
			new LoaderManager.LoaderCallbacks<ApiResponse2>() {
				@SuppressWarnings("unchecked")
				@Override
				public void onLoadFinished(Loader<ApiResponse2> loader, ApiResponse2 result) {
					// A completed flow or detached fragment only dismisses progress and drops the
					// result.
					if (completed || getActivity() == null) {
						sendPinFailure();
						return;
					}
					int loaderId = loader.getId();
					// The loader is destroyed so the next restartLoader with the same id starts
					// fresh instead of delivering a cached result.
					loaderManager.destroyLoader(loaderId);

					// Both stay -1 when the result or its error detail is null.
					int status = -1, errorCode = -1;
					if (result != null) {
						status = result.getStatus();
						ErrorDetail error = result.getError();
						if (error != null) {
							errorCode = error.getCode();
						}
					}
					if (loaderId == 11) {
						Log.i(LOG_TAG, "in onLoadFinished() GET_BALANCE STATUS : " + status);
						applyBalance(status == 0 ? (Map<String, String>) result.getData() : null);
					} else {
						// Verify (6) keeps the progress shown because its success goes straight
						// into another step; that step dismisses it when it stops.
						if (loaderId != 6) {
							sendPinFailure();
						}
						// These statuses, including -1 for a null result, are treated as hard
						// failures: consent is reset, basic settings are preserved before
						// migration, and a retry alert is shown. Status 0 is success and status 1
						// gets per-loader handling.
						if (status == -1 || status == 5 || status == 4 || status == 2 || status == 3) {
							PaymentConsent.consentGiven = false;
							if (!secureStorage.getBoolean("branotia_migration_for_rbi", false)) {
								TwoFactorHelper.preserveBasicSettings(secureStorage);
							}
							sendPinFailure();
							DialogUtils.showAlert(getActivity(), getString(R.string.branotia_alert_title),
									getString(R.string.branotia_try_again), dialogCallback, true, 1);
						} else {
							switch (loaderId) {
								case 7: {
									Log.i(LOG_TAG, "in onLoadFinished() FORGOT_PIN STATUS : " + status);
									// Forgot-PIN success cancels the transaction with code 5501.
									// Status 1 shows the alert for the server error code.
									if (status == 0) {
										ApiResult authResult = TwoFactorHelper.buildBankAuthResult(isLiveMode, isNetBanking, ErrorCode.FORGOT_PIN, getString(R.string.branotia_forgot_pin_reason));
										TwoFactorHelper.handleTransactionResult(getActivity(), secureStorage, merchantTxnId, config, authResult,
												true, isBankApp, "CANCELLED", "SDK", 5501, authResult.getMessage());

									} else if (status == 1) {
										showAlertForCode(errorCode, isLiveMode);
									}
									break;
								}
								case 6: {
									// The PIN fields are emptied and the digits zeroed before the
									// status is looked at, so every outcome starts the next
									// attempt clean.
									TwoFactorHelper.hideKeyboard(getActivity(), pinFields[3]);
									PinFieldUtils.clearPinFields(pinFields, 0);
									pinFields[0].requestFocus();
									char[] chars = pinChars;
									Arrays.fill(chars, (char) 0);
									Log.i(LOG_TAG, "in onLoadFinished() STATUS : " + status);
									if (status == 0) {
										hasLocalKey = true;
										Map<String, Object> verifyMap = (Map<String, Object>) result.getData();

										if(verifyMap != null) {
											serverPrivateKey = (String) verifyMap.get("private_key_server_fragment");
											// No server fragment: before PIN migration the private
											// key is decrypted from "branotia_private_key" with
											// the returned encryption_key and then migrated. After
											// PIN migration the customer is treated as deactivated
											// and the flow fails with 6505.
											if (serverPrivateKey == null || serverPrivateKey.length() == 0) {
												if (!secureStorage.getBoolean("branotia_migration_for_rbi_pin", false)) {
													final String encryptionKey = (String) verifyMap.get("encryption_key");
													try {
														privateKey = TwoFactorHelper.readMigratedPreference(secureStorage, "branotia_private_key", encryptionKey);
													} catch (MKCryptoException e) {
														e.printStackTrace();
														sendPinFailure();
														DialogUtils.showAlert(getActivity(), getString(R.string.branotia_alert_title), getString(R.string.branotia_try_again), dialogCallback, true, 1);
														return;
													}
													TwoFactorHelper.migrateRbiKeys(secureStorage, privateKey, config);
												} else {
													ApiResult authResult = TwoFactorHelper.buildBankAuthResult(isLiveMode, isNetBanking, ErrorCode.CUSTOMER_DEACTIVATED, getString(R.string.branotia_err_2511_01));
													final FragmentActivity activity = getActivity();
													TwoFactorHelper.handleTransactionWithFallback(activity, secureStorage, merchantTxnId, config, authResult, isLiveMode, isNetBanking, false,
															"FAILED", "SERVER", 6505, getString(R.string.branotia_payment_failed));
													sendPinFailure();
													return;
												}
											}
											if (verifyMap.get("pin_uid") != null) {
												pinUid = (String) verifyMap.get("pin_uid");
											}
										}
										accessToken2 = secureStorage.getString("branotia_mk_accesstoken_sec", "");
										// With enrollment checked, a new signing key is created
										// and the fingerprint dialog is queued through a Handler
										// on the current thread, so it is shown after
										// onLoadFinished returns. Its result comes back in
										// onAuthResult.
										if (TwoFactorHelper.isMarshmallowOrAbove() && enrollCheckBox != null && enrollCheckBox.isChecked()) {
											try {
												Signature signature = BiometricHelper.createSigningSignature("mk_biometric_key", secureStorage);
												cryptoObject = new FingerprintManager.CryptoObject(signature);
												new Handler(new Handler.Callback() {
													@Override
													public boolean handleMessage(Message message) {
														switch (message.what) {
															case 1:
																sendPinFailure();
																if (getActivity() != null) {
																	final FingerprintDialogFragment fpDialogFragment = new FingerprintDialogFragment();
																	fpDialogFragment.setCryptoObject(cryptoObject);
																	fpDialogFragment.setListener(PaymentAuthFragment.this);
																	fpDialogFragment.show(getActivity().getSupportFragmentManager(), "authentication_fp_verification_fragment");
																}
																break;
														}
														return true;
													}
												}).sendEmptyMessage(1);
											} catch (Exception e) {
												sendPinFailure();
												DialogUtils.showAlert(getActivity(), getString(R.string.branotia_alert_title), getString(R.string.branotia_try_again), dialogCallback, true, 1);
											}
										} else {
											// The PIN-only payment path; if the user had chosen
											// PIN-only in the dialog, the fingerprint preference
											// is dropped so later screens start with the PIN.
											payMode = "P";
											if (pinEntryMode) {
												secureStorage.remove("branotia_use_fingerprint");
											}
											startCompletePayLoader();
										}
									} else if (status == 1) {
										sendPinFailure();
										if(errorCode != -1) {
											if(getActivity() != null) {
												showErrorDialog(errorCode, isLiveMode);
											}
										}
									}
									break;
								}
								case 4: {
									Log.i(LOG_TAG, "in onLoadFinished() COMPLETE_PAY STATUS : " + status);
									// Consent and pinUid are reset for every status, not only on
									// success.
									PaymentConsent.consentGiven = false;
									pinUid = null;
									if (status == 0) {
										final Map<String, String> redirectMap =
												(Map<String, String>) result.getData();
										// After success, migration runs. Net banking PINs are
										// cleared for auth API version 3 or higher, and the
										// redirect uses privateKey before every secret field is
										// cleared.
										migrated = TwoFactorHelper.runRbiMigration(getActivity());
										if(migrated && config.getIssuerInfo().getAuthApiVersion() >= 3){
											TwoFactorHelper.clearNetBankingPins(config,secureStorage);
										}
										handleRedirect(redirectMap, LOG_TAG, privateKey);
										cryptoObject = null;
										accessToken2 = null;
										serverPrivateKey = null;
										privateKey = null;
										hasLocalKey = false;
									} else if (status == 1) {
										int errorCode1 = result.getErrorCode();
										// Codes 22 and 23 show a retry alert, and 23 also
										// preserves basic settings. Any other code is handled with
										// the code from the error detail, not from getErrorCode.
										if (errorCode1 == 23 || errorCode1 == 22) {
											if (errorCode1 == 23) {
												TwoFactorHelper.preserveBasicSettings(secureStorage);
											}
											DialogUtils.showAlert(getActivity(), getActivity().getString(R.string.branotia_alert_title),
													getActivity().getString(R.string.branotia_try_again), null, true, 1);

										} else {
											handleErrorCode(errorCode);
										}
									}
									break;
								}
							}
						}
					}
				}

				@Override
				public Loader<ApiResponse2> onCreateLoader(int id, Bundle args) {
					// Every loader id uses the same CallbackLoader, which delegates its work to
					// loaderFactory.load.
					return new CallbackLoader<>(getActivity(), id, args, loaderFactory);
				}

				@Override
				public void onLoaderReset(Loader<ApiResponse2> loader) {
				}
			};

	@Override
	public boolean onKey(View view, int i, KeyEvent event) {
		// Only a delete key-down is consumed, and only when handleBackspace reports that it
		// handled the focused field.
		return event.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DEL &&
				PinFieldUtils.handleBackspace(pinFields, view);
	}

	public final void setCryptoObjectField(FingerprintManager.CryptoObject cryptoObject) {
		this.cryptoObject = cryptoObject;
	}

	/**
	 * Uses whatever cryptoObject currently holds, so callers must set it first; callers pass
	 * !migrated as setFocus.
	 */
	public final void setFingerprintListening(boolean setFocus) {
		fingerprintHelper.startVerification(cryptoObject,
				getString(R.string.branotia_lblUseFingerPrint), setFocus);
	}

	public final PinDigitInput.PinDigitListener pinListener =
			new PinDigitInput.PinDigitListener() {
				@Override
				public void onDigitEntered(int index1, char digit, boolean lastDigit) {
					// Field indexes are 1-based, so 1 to 4 map to slots 0 to 3.
					final int index = index1 - 1;
					pinChars[index] = digit;
					// A zero character only clears its slot. A filled slot starts verification
					// once all four are set, for example digits in fields 1, 2, 3 and then 4. If
					// the last field is filled while an earlier one is empty, an alert is shown
					// and the fields are reset.
					if (digit != 0) {
						if (TwoFactorHelper.isFullyFilled(pinChars)) {
							sendPinResult(getString(R.string.branotia_progress_message_2));
							TwoFactorHelper.hideKeyboard(getActivity(), pinFields[3]);
							(loaderManager.restartLoader(6, null, loaderCallbacks)).forceLoad();
						} else if (lastDigit) {
							DialogUtils.showAlert(getActivity(),
									getString(R.string.branotia_alert_title),
									"Please enter Password", null, true, null);
							PinFieldUtils.clearPinFields(pinFields, 0);
							pinFields[0].requestFocus();
						}
					}
				}
			};

	/**
	 * When canProceedWithBalance returns false, payment completion is not started.
	 */
	public final void startCompletePayLoader() {
		if (canProceedWithBalance()) {
			loaderManager.restartLoader(4, null, loaderCallbacks).forceLoad();
		}
	}

	/**
	 * Both choices move to PIN entry. The first checks the hidden enrollment box, so a successful
	 * verify creates a new signing key. The second unchecks it and sets pinEntryMode, so the
	 * payment goes by PIN alone and the fingerprint preference is removed.
	 */
	public final void showNewFingerprintDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = requireActivity().getLayoutInflater();
		View view =	inflater.inflate(R.layout.mk_new_fp_dialog_content, null);
		builder.setView(view);
		MinkasuButton continueBtn = view.findViewById(R.id.btnContinue);
		AppCompatRadioButton radioButton1 = view.findViewById(R.id.radioButton1);
		AppCompatRadioButton radioButton2 = view.findViewById(R.id.radioButton2);
		radioButton2.setText(getString(R.string.branotia_new_fp_lbl4, merchantName));
		AlertDialog alert = builder.create();
		// The dialog stays open on outside touches, so the user must pick an option and press
		// continue.
		alert.setCanceledOnTouchOutside(false);
		continueBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sendPinFailure();
				TwoFactorHelper.setViewsVisibility(View.GONE, useFingerprintButton, dividerOrLayout, fingerprintContainer, enterPinLabel, enrollCheckBox);
				TwoFactorHelper.setViewsVisibility(View.VISIBLE, backupContainer, newFingerprintMsgView);
				pinFields[0].requestFocus();
				TwoFactorHelper.toggleKeyboard(getActivity());
				if (radioButton1.isChecked()) {
					TwoFactorHelper.setViewsVisibility(View.GONE, newFpDisabledLayout, dividerView);
					enrollCheckBox.setChecked(true);
					payMessageView.setText(getString(R.string.branotia_msg_lbl, merchantName));
					payMessageView.setVisibility(View.VISIBLE);
					pinEntryMode = false;
				} else {
					TwoFactorHelper.setViewsVisibility(View.VISIBLE, newFpDisabledLayout, dividerView);
					enrollCheckBox.setChecked(false);
					payMessageView.setText(getString(R.string.branotia_lbl_pay_use_pay_pin, merchantName));
					pinEntryMode = true;
				}
				alert.dismiss();
			}
		});
		alert.show();
	}

	/**
	 * Runs in two passes for unmigrated setups. The first touch decrypts the stored JSON with the
	 * legacy cipher to recover the private key, creates a new signing key and listens again. The
	 * second touch takes the first branch with payMode "P" and migrates state. Migrated setups pay
	 * with "F" on the first touch. Any crypto failure ends the transaction with 6504.
	 */
	@Override
	public void onAuthenticated() {
		try {
			if (completed) {
				sendPinFailure();
				return;
			}
			if (migrated || (fpKeyCreated && TwoFactorHelper.isNotBlank(privateKey))) {
				sendPinResult(getString(R.string.branotia_progress_message_2));
				fingerprintPending = true;
				if (fpKeyCreated) {
					payMode = "P";
					fpKeyCreated = false;
					TwoFactorHelper.migrateRbiState(secureStorage, privateKey, config);
				} else {
					payMode = "F";
				}
				startCompletePayLoader();
			} else {
				String jsonString = decryptStoredValue("branotia_fingerprint_json", cryptoObject.getCipher());
				if (TwoFactorHelper.isNotBlank(jsonString)) {
					try {
						JSONObject jsonObject = new JSONObject(jsonString);
						privateKey = TwoFactorHelper.getJsonStringOrDefault(jsonObject, "private_key", "");
						TwoFactorHelper.getJsonStringOrDefault(jsonObject, "mk_accesstoken_sec", "");
						byte[] encodedKey = EncodingUtil.fromBase64(privateKey);
						PrivateKey fpPrivateKey = CryptoFacade.parsePrivateKey(encodedKey);
						// The decoded key bytes are zeroed once parsed; privateKey itself still
						// holds the base64 text.
						Arrays.fill(encodedKey, (byte) 0);
						// For forced re-authentication, the device id in the config is replaced by
						// its RSA decryption with the recovered key.
						if (config.isForceReauth()) {
							String deviceId = CryptoFacade.decryptRsa(config.getDeviceId(), fpPrivateKey);
							config.setDeviceId(deviceId);
						}
					} catch (JSONException e) {
						TwoFactorHelper.logError(LOG_TAG, e);
					}
				}
				fingerprintHelper.cancelAuthentication();
				fpKeyCreated = true;
				Signature signature = BiometricHelper.createSigningSignature("mk_biometric_key", secureStorage);
				cryptoObject = new FingerprintManager.CryptoObject(signature);
				setFingerprintListening(false);
			}
		} catch (IllegalBlockSizeException | BadPaddingException | MKCryptoException e) {
			TwoFactorHelper.handleTransactionWithFallback(getActivity(), secureStorage, merchantTxnId, config, (ApiResult) null, isLiveMode, isNetBanking, true,
					"FAILED", "SDK", 6504, getString(R.string.branotia_payment_failed));
		}
	}

	/**
	 * A blank stored value returns null without using the cipher. Otherwise the value is
	 * base64-decoded, run through doFinal and turned into a String with the default charset.
	 */
	public final String decryptStoredValue(String key, Cipher cipher) throws BadPaddingException, IllegalBlockSizeException {
		String value = secureStorage.getString(key, "");
		return TwoFactorHelper.isNotBlank(value) ? new String(cipher.doFinal(EncodingUtil.fromBase64(value))) : null;
	}

	/**
	 * Result of the enrollment dialog shown after PIN verify. A failure or a null crypto object
	 * does nothing; success turns on the fingerprint preference, migrates state and completes the
	 * payment with "P".
	 */
	@Override
	public void onAuthResult(boolean authenticated, FingerprintManager.CryptoObject cryptoObject) {
		if (completed) {
			sendPinFailure();
			return;
		}
		if (authenticated && cryptoObject != null) {
			this.cryptoObject = cryptoObject;
			sendPinResult(getString(R.string.branotia_progress_message_2));
			payMode = "P";
			secureStorage.putBoolean("branotia_use_fingerprint", true);
			TwoFactorHelper.migrateRbiState(secureStorage, privateKey, config);
			startCompletePayLoader();
		}
	}

	@Override
	public void onAuthMessage(Boolean isShown, String message) {
		// The crypto object and server fragment are cleared before the completed check, so they
		// are dropped in every case.
		cryptoObject = null;
		serverPrivateKey = null;

		if (completed) {
			sendPinFailure();
			return;
		}
		try {
			// Stored biometric keys are cleared with the arguments 6 and true; a failure only
			// shows the retry alert.
			BiometricHelper.clearStoredKeys(secureStorage, 6, true);
		} catch (Exception e) {
			DialogUtils.showAlert(getActivity(), getString(R.string.branotia_alert_title), getString(R.string.branotia_try_again), dialogCallback, true, 1);
		}
	}

	@Override
	public void onRetry() {
	}

	@Override
	public void requestIcon(ImageRequest<? extends View> imageRequest, int i) {
		// Image requests are passed to trackImage unchanged.
		trackImage(imageRequest, i);
	}

	/**
	 * Requires the views from onCreateView, because every branch touches pinFields or the
	 * containers. FINGERPRINT shows the sensor area and starts listening on M and above.
	 * NEW_FINGERPRINT_ENROLLED opens the choice dialog without listening. PASSWORD cancels
	 * listening and shows PIN entry.
	 */
	public final void refreshLayoutForState() {
		switch (inputMode) {
			case FINGERPRINT:
				fingerprintContainer.setVisibility(View.VISIBLE);
				backupContainer.setVisibility(View.GONE);
				newFpDisabledLayout.setVisibility(View.GONE);
				dividerView.setVisibility(View.GONE);
				TwoFactorHelper.hideKeyboard(getActivity(), pinFields[0]);
				if (TwoFactorHelper.isMarshmallowOrAbove() && inputMode == InputMode.FINGERPRINT) {
					setFingerprintListening(!migrated);
				}
				break;
			case NEW_FINGERPRINT_ENROLLED:
				showNewFingerprintDialog();
				fingerprintContainer.setVisibility(View.VISIBLE);
				backupContainer.setVisibility(View.GONE);
				TwoFactorHelper.hideKeyboard(getActivity(), pinFields[0]);
				break;
			case PASSWORD:
				if (TwoFactorHelper.isMarshmallowOrAbove()) {
					fingerprintHelper.cancelAuthentication();
				}
				newFpDisabledLayout.setVisibility(View.GONE);
				fingerprintContainer.setVisibility(View.GONE);
				backupContainer.setVisibility(View.VISIBLE);
				dividerView.setVisibility(View.GONE);
				enterPinLabel.setVisibility(View.VISIBLE);
				newFingerprintMsgView.setVisibility(View.GONE);
				enrollCheckBox.setVisibility(View.GONE);
				boolean fpEnabled = secureStorage.getBoolean("branotia_use_fingerprint", false);
				// Three button sets. A usable sensor with the preference on offers use-fingerprint
				// next to enter-PIN. A usable sensor with the preference off offers
				// enable-fingerprint. No usable sensor offers neither.
				if (BiometricHelper.canUseFingerprint(getActivity(),true)) {
					if (fpEnabled) {
						enterPinButton.setVisibility(View.VISIBLE);
						dividerOrLayout.setVisibility(View.VISIBLE);
						enableFpButton.setVisibility(View.GONE);
						useFingerprintButton.setVisibility(View.VISIBLE);
					} else {
						enableFpButton.setVisibility(View.VISIBLE);
						dividerView.setVisibility(View.GONE);
						dividerOrLayout.setVisibility(View.VISIBLE);
						useFingerprintButton.setVisibility(View.GONE);
					}
				} else {
					enableFpButton.setVisibility(View.GONE);
					dividerView.setVisibility(View.GONE);
					dividerOrLayout.setVisibility(View.GONE);
					useFingerprintButton.setVisibility(View.GONE);
				}
				pinFields[0].requestFocus();
				TwoFactorHelper.toggleKeyboard(getActivity());
				break;
			default:
				break;
		}
	}

	@Override
	public Object onActivityEvent(int eventType, Object data) {
		switch (eventType) {
			// Event 1260 marks the flow completed, so every later callback only dismisses
			// progress. It also stops listening and closes any open enrollment dialog found by its
			// tag. Other events go to the base class.
			case 1260:
				completed = true;
				if(fingerprintHelper != null && TwoFactorHelper.isMarshmallowOrAbove()) {
					fingerprintHelper.cancelAuthentication();
					DialogFragment fragment = (DialogFragment) requireActivity().getSupportFragmentManager().findFragmentByTag("authentication_fp_verification_fragment");
					if (fragment != null) {
						fragment.dismiss();
					}
				}
				return null;
		}
		return super.onActivityEvent(eventType, data);
	}
}
