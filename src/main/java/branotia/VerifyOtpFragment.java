/*
 * Runs the one-time-password step of a two-factor setup screen: it shows the OTP form, picks the
 * first server request from stored flags, and moves to PIN setup once the server accepts the code.
 * Each request is started by restarting a loader whose numeric id picks both the background call
 * in requestLoaderCallbacks and the response branch in loaderCallbacks.onLoadFinished. The ids are
 * 1 customer id, 2 verify OTP, 5 resend OTP, 9 change phone and 11 balance, as their log lines
 * name them. State is shared through secureStorage flags, the inherited customerId and accessToken
 * (filled by loader 1 and sent by later calls), and the retryOtp and privateKeyFragment fields. A
 * successful verification is posted to the handler, which replaces the fragment stack with the PIN
 * setup screen.
 */
package branotia;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.minkasu.android.twofa.R;
import com.minkasu.android.twofa.model.MinkasuButton;
import com.minkasu.android.twofa.model.MinkasuEditText;
import com.minkasu.android.twofa.model.MinkasuTextView;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyOtpFragment extends BasePaymentFragment {
    /**
     * Set in onCreateView and nulled in onDestroyView; the load callbacks for ids 2 and 5 read and
     * clear it, and onPause/onResume detach and reattach otpWatcher on it.
     */
    public MinkasuEditText otpEditText;
    public OtpTextWatcher otpWatcher;
    public MinkasuButton verifyButton;

    /**
     * True from a resend tap until the resend response arrives. It blocks repeated taps, switches
     * the id 5 payload to a resend operation, and decides whether a confirmation dialog is shown.
     */
    public boolean retryOtp = false;
    /**
     * Holds the Base64 server share of the new private key, set inside the id 1 load and reset to
     * null once that request succeeds.
     */
    public String privateKeyFragment = null;
    public static final String TAG = "i1" + "-Minkasu";

    /**
     * Enables the verify button only while exactly six non-null characters are present, and hides
     * the keyboard at that point. So typing the sixth digit enables it and deleting one disables
     * it again.
     */
    public final OtpTextWatcher.Callback otpListener = new OtpTextWatcher.Callback() {

        @Override
        public void onTextChanged(int op, char[] val) {

            // Only op 1 is acted on; the watcher built in onCreateView passes 1 as its first
            // argument, so other op values leave the button unchanged.
            if (op == 1)
            {
                int nonNullCount = TwoFactorHelper.countNonNullChars(val);
                if (nonNullCount == 6) {
                    View[] buttonArray = new View[1];
                    TwoFactorHelper.hideKeyboard(getActivity(), otpEditText);
                    buttonArray[0] = verifyButton;
                    PinFieldUtils.setViewsEnabled(true, buttonArray);
                }
                else
                {
                    View[] buttonArray = new View[1];
                    buttonArray[0] = verifyButton;
                    PinFieldUtils.setViewsEnabled(false, buttonArray);

                }
            }
        }
    };

    /**
     * Receives the verify-success message from onLoadFinished so that the fragment transaction
     * runs in a later message-loop pass rather than inside the loader callback itself.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override // android.os.Handler.Callback
        public boolean handleMessage(Message msg) {
            // Ignores the message once the fragment is detached, since there would be no activity
            // whose fragment manager could take the transaction.
            if (msg.what == 1 && VerifyOtpFragment.this.getActivity() != null) {
                // obj is the two-element array built in the VERIFY_OTP branch: index 0 is the
                // server key share (null unless the server said a PIN is already set up) and index
                // 1 is pin_uid.
                String[] buf = (String[]) msg.obj;
                PinSetupFragment setupFragment = PinSetupFragment.newInstance(config, buf[0], sessionId, buf[1]);
                FragmentManager primaryFragmentManager = getActivity().getSupportFragmentManager();
                // All earlier fragments, this one included, are popped first, so the back stack
                // holds only the new "createpin" entry.
                TwoFactorHelper.popAllFragments(primaryFragmentManager);
                primaryFragmentManager.beginTransaction().add(R.id.fragment_placeholder, setupFragment, "createpin").addToBackStack("createpin").commit();
            }
            return true;
        }
    });

    public final LoaderManager.LoaderCallbacks<ApiResponse2> loaderCallbacks = new LoaderManager.LoaderCallbacks<ApiResponse2>() {
        @Override // androidx.loader.app.LoaderManager.LoaderCallbacks
        public Loader<ApiResponse2> onCreateLoader(int id, Bundle args) {
            // Every loader runs requestLoaderCallbacks.load in the background with its own id, so
            // one load method serves all five request kinds.
            return new CallbackLoader<>(VerifyOtpFragment.this.getActivity(), id, args, VerifyOtpFragment.this.requestLoaderCallbacks);
        }

        @Override // androidx.loader.app.LoaderManager.LoaderCallbacks
        public void onLoadFinished(Loader<ApiResponse2> loader, ApiResponse2 response) {
            Map<String, String> otpMap;
            // A late response after the flow has completed, or after the fragment has left its
            // activity, is dropped without touching the UI.
            if (VerifyOtpFragment.this.completed || VerifyOtpFragment.this.getActivity() == null) {
                VerifyOtpFragment.this.sendPinFailure();
                return;
            }
            int loaderId = loader.getId();
            // Destroys the finished loader so a later restartLoader with the same id starts a
            // fresh request rather than redelivering this result.
            VerifyOtpFragment.this.loaderManager.destroyLoader(loaderId);
            // -1 stays in status and code when the response or its error object is null, which
            // routes a null response to the generic retry dialog below.
            int status = -1;
            int code = -1;
            ErrorDetail error = null;
            if (response != null) {
                status = response.getStatus();
                error = response.getError();
                if (error != null) {
                    code = error.getCode();
                }
            }
            String privateKeyServerFragment = null;
            // The balance response is handled on its own and skips the sendPinFailure call that
            // every other id makes.
            if (loaderId == 11) {
                Log.i(VerifyOtpFragment.TAG, "in onLoadFinished() GET_BALANCE STATUS : " + status);
                // status 0 implies a non-null response, because status keeps -1 when response is
                // null; any other status passes null to applyBalance.
                VerifyOtpFragment.this.applyBalance(status == 0 ? (Map) response.getData() : null);
            } else {
                // Called for every non-balance id; it pairs with the sendPinResult calls made
                // before each request starts.
                VerifyOtpFragment.this.sendPinFailure();
                // Statuses -1, 2, 3, 4 and 5 all fall to the generic try-again dialog in the else
                // branch. Status 0 or 1 reaches the per-id handling, where only 0 and 1 have
                // actions, so any other status shows nothing.
                if (status != -1 && status != 5 && status != 4 && status != 2 && status != 3) {
                    if (loaderId != 1) {
                        if (loaderId != 2) {
                            if (loaderId != 5) {
                                if (loaderId == 9) {
                                    Log.i(VerifyOtpFragment.TAG, "in onLoadFinished() CHANGE_PRIMARY_PHONE STATUS : " + status);
                                    // On success the pending change-phone flag is removed so the
                                    // next onCreateView does not repeat this request. In live mode
                                    // a balance fetch follows.
                                    if (status == 0) {
                                        VerifyOtpFragment.this.secureStorage.remove("branotia_changePhone");
                                        if (VerifyOtpFragment.this.isLiveMode) {
                                            VerifyOtpFragment.this.loaderManager.restartLoader(11, null, VerifyOtpFragment.this.loaderCallbacks).forceLoad();
                                        }
                                    } else if (status == 1) {
                                        VerifyOtpFragment.this.showAlertForCode(code, VerifyOtpFragment.this.isLiveMode);
                                    }
                                }
                            } else {
                                Log.i(VerifyOtpFragment.TAG, "in onLoadFinished() RESEND_OTP STATUS : " + status);
                                // Any non-success resend clears the flag so the resend button
                                // accepts taps again.
                                if (status != 0) {
                                    VerifyOtpFragment.this.retryOtp = false;
                                }
                                if (status == 0) {
                                    VerifyOtpFragment.this.otpEditText.setText("");
                                    VerifyOtpFragment.this.otpEditText.requestFocus();
                                    // A confirmation dialog appears only for a user-tapped resend;
                                    // the automatic id 5 request from onCreateView runs with
                                    // retryOtp false and just clears the field.
                                    if (VerifyOtpFragment.this.retryOtp) {
                                        VerifyOtpFragment.this.retryOtp = false;
                                        DialogUtils.showDialog(VerifyOtpFragment.this.getActivity(), VerifyOtpFragment.this.getString(R.string.branotia_alert_title), VerifyOtpFragment.this.getString(R.string.branotia_resend_msg, TwoFactorHelper.getLastTwoChars(VerifyOtpFragment.this.config.getLocale())), null, true, null);
                                    }
                                } else if (status == 1) {
                                    if (code == 2516) {
                                        DialogUtils.showDialog(VerifyOtpFragment.this.getActivity(), VerifyOtpFragment.this.getString(R.string.branotia_alert_title), VerifyOtpFragment.this.getString(R.string.branotia_err_2516), VerifyOtpFragment.this.dialogCallback, true, Integer.valueOf(code));
                                    } else if (code == 2524) {
                                        DialogUtils.showDialog(VerifyOtpFragment.this.getActivity(), VerifyOtpFragment.this.getString(R.string.branotia_alert_title), VerifyOtpFragment.this.getString(R.string.branotia_err_2524), VerifyOtpFragment.this.dialogCallback, true, Integer.valueOf(code));
                                    } else {
                                        VerifyOtpFragment.this.showAlertForCode(code, VerifyOtpFragment.this.isLiveMode);
                                    }
                                }
                            }
                        } else {
                            Log.i(VerifyOtpFragment.TAG, "in onLoadFinished() VERIFY_OTP STATUS : " + status);
                            // Success stores the flags, then hands off to the PIN setup screen via
                            // the handler.
                            if (status == 0) {
                                Map<String, String> otpMap2 = (Map) response.getData();
                                boolean pinSetup = false;
                                String uid = null;
                                if (otpMap2 != null) {
                                    // parseBoolean yields true only for the text "true" in any
                                    // case, so a missing or null is_pin_setup counts as not set
                                    // up.
                                    pinSetup = Boolean.parseBoolean(otpMap2.get("is_pin_setup"));
                                    uid = otpMap2.get("pin_uid");
                                    if (pinSetup) {
                                        VerifyOtpFragment.this.secureStorage.putBoolean("branotia_isVerified", true);
                                        // The server key share is only taken when a PIN already
                                        // exists; otherwise element 0 of the handler message is
                                        // null.
                                        privateKeyServerFragment = otpMap2.get("private_key_server_fragment");
                                    }
                                }
                                VerifyOtpFragment.this.secureStorage.putBoolean("branotia_is_pin_setup", pinSetup);
                                // Landing-screen state 2 is written whether or not a PIN exists,
                                // so both outcomes record that OTP verification passed.
                                VerifyOtpFragment.this.secureStorage.putInt("branotia_pref_landing_screen_state", 2);
                                VerifyOtpFragment.this.handler.sendMessage(VerifyOtpFragment.this.handler.obtainMessage(1, new String[]{privateKeyServerFragment, uid}));
                            } else if (status == 1) {
                                // Codes 2506 and 2513 also clear the typed OTP so the user
                                // re-enters it; 2515 keeps it.
                                if (code == 2506) {
                                    VerifyOtpFragment.this.otpEditText.setText("");
                                    String alertTitle = VerifyOtpFragment.this.getString(R.string.branotia_alert_title);
                                    // The 2506 message depends on isLiveMode: live mode uses a
                                    // plain message, otherwise a variant formatted with the last
                                    // two characters of config.getLocale().
                                    DialogUtils.showDialog(VerifyOtpFragment.this.getActivity(), alertTitle, VerifyOtpFragment.this.isLiveMode ? VerifyOtpFragment.this.getString(R.string.branotia_err_2506) : VerifyOtpFragment.this.getString(R.string.branotia_err_2506_cards, TwoFactorHelper.getLastTwoChars(VerifyOtpFragment.this.config.getLocale())), VerifyOtpFragment.this.dialogCallback, true, Integer.valueOf(code));
                                } else if (code == 2513) {
                                    VerifyOtpFragment.this.otpEditText.setText("");
                                    DialogUtils.showDialog(VerifyOtpFragment.this.getActivity(), VerifyOtpFragment.this.getString(R.string.branotia_alert_title), VerifyOtpFragment.this.getString(R.string.branotia_err_2513), null, true, null);
                                } else if (code == 2515) {
                                    DialogUtils.showDialog(VerifyOtpFragment.this.getActivity(), VerifyOtpFragment.this.getString(R.string.branotia_alert_title), VerifyOtpFragment.this.getString(R.string.branotia_err_2515), VerifyOtpFragment.this.dialogCallback, true, Integer.valueOf(code));
                                } else {
                                    VerifyOtpFragment.this.showAlertForCode(code, VerifyOtpFragment.this.isLiveMode);
                                }
                            }
                        }
                    } else {
                        Log.i(VerifyOtpFragment.TAG, "in onLoadFinished() GET_CUSTOMER_ID STATUS : " + status);
                        // Set for any status that reaches this branch, before the status is
                        // checked; onCreateView uses this flag to decide whether stored customer
                        // data may be reused.
                        VerifyOtpFragment.this.secureStorage.putBoolean("branotia_migration_for_rbi", true);
                        if (status == 0) {
                            try {
                                otpMap = (Map) response.getData();
                                // A success without a data map still clears privateKeyFragment and
                                // may fetch the balance, but stores no customer fields and leaves
                                // the stored hasCustomerID flag unchanged.
                                if (otpMap != null) {
                                    VerifyOtpFragment.this.customerId = otpMap.get("customer_id");
                                    String merchantName = otpMap.get("merchant_name");
                                    VerifyOtpFragment.this.accessToken = otpMap.get("mk_access_token_reg");
                                    VerifyOtpFragment.this.config.setMerchantName(merchantName);
                                    VerifyOtpFragment.this.secureStorage.putString("branotia_global_customer_id", otpMap.get("global_customer_id"));
                                    VerifyOtpFragment.this.secureStorage.putString("branotia_customer_id", VerifyOtpFragment.this.customerId);
                                    VerifyOtpFragment.this.secureStorage.putString("branotia_merchant_name", merchantName);
                                    VerifyOtpFragment.this.secureStorage.putString("branotia_mk_accesstoken_reg", VerifyOtpFragment.this.accessToken);
                                    VerifyOtpFragment.this.secureStorage.putBoolean("branotia_hasCustomerID", true);
                                }
                                // The server share has already been sent in the request, so the
                                // field is cleared once the call succeeds.
                                VerifyOtpFragment.this.privateKeyFragment = null;
                                if (VerifyOtpFragment.this.isLiveMode) {
                                    VerifyOtpFragment.this.loaderManager.restartLoader(11, null, VerifyOtpFragment.this.loaderCallbacks).forceLoad();
                                }
                            } catch (Exception ex) {
                                // Any exception while storing the customer data rolls storage back
                                // through preserveBasicSettings and offers a retry, the dialog
                                // tagged with 1.
                                TwoFactorHelper.logError(VerifyOtpFragment.TAG, ex);
                                TwoFactorHelper.preserveBasicSettings(VerifyOtpFragment.this.secureStorage);
                                DialogUtils.showDialog(VerifyOtpFragment.this.getActivity(), VerifyOtpFragment.this.getActivity().getString(R.string.branotia_alert_title), VerifyOtpFragment.this.getActivity().getString(R.string.branotia_try_again), VerifyOtpFragment.this.dialogCallback, true, Integer.valueOf(1));
                            }
                        } else if (status == 1) {
                            // Code 100 on the response itself is what the id 1 load returns when
                            // local key generation or payload building throws; it gets the same
                            // rollback as the exception path above.
                            if (response.getCode() == 100) {
                                TwoFactorHelper.preserveBasicSettings(VerifyOtpFragment.this.secureStorage);
                                DialogUtils.showDialog(VerifyOtpFragment.this.getActivity(), VerifyOtpFragment.this.getActivity().getString(R.string.branotia_alert_title), VerifyOtpFragment.this.getActivity().getString(R.string.branotia_try_again), VerifyOtpFragment.this.dialogCallback, true, Integer.valueOf(100));
                            } else if (code == 2524) {
                                DialogUtils.showDialog(VerifyOtpFragment.this.getActivity(), VerifyOtpFragment.this.getString(R.string.branotia_alert_title), VerifyOtpFragment.this.getString(R.string.branotia_err_2524), VerifyOtpFragment.this.dialogCallback, true, Integer.valueOf(code));
                            } else if (error != null) {
                                VerifyOtpFragment.this.showAlertForCode(code, VerifyOtpFragment.this.isLiveMode);
                            }
                        }
                    }
                } else {
                    // Only the resend id clears retryOtp here and only the customer-id id rolls
                    // storage back; every id in this branch gets the same error dialog tagged with
                    // 1.
                    if (loaderId == 5) {
                        VerifyOtpFragment.this.retryOtp = false;
                    }
                    if (loaderId == 1) {
                        TwoFactorHelper.preserveBasicSettings(VerifyOtpFragment.this.secureStorage);
                    }
                    DialogUtils.showDialog(VerifyOtpFragment.this.getActivity(), VerifyOtpFragment.this.getString(R.string.branotia_error_title), VerifyOtpFragment.this.getString(R.string.branotia_try_again), VerifyOtpFragment.this.dialogCallback, true, Integer.valueOf(1));
                }
            }
        }

        @Override // androidx.loader.app.LoaderManager.LoaderCallbacks
        public void onLoaderReset(Loader<ApiResponse2> loader) {
        }
    };
    /**
     * Runs on the loader's background thread and returns the server response for the given loader
     * id, with null for an unknown id. The biometric permission states it gathers first go into
     * every payload built here.
     */
    public final CallbackLoader.LoadAction<ApiResponse2> requestLoaderCallbacks = new CallbackLoader.LoadAction<ApiResponse2>() {
        @Override
        public ApiResponse2 load(Context context, int id, Bundle bundle) {
            PermissionState[] permissions = BiometricHelper.getBiometricStatuses(VerifyOtpFragment.this.getActivity(), VerifyOtpFragment.this.secureStorage);
            if (id == 1) {
                Log.i(VerifyOtpFragment.TAG, "loadInBackground GET_CUSTOMER_ID");
                try {
                    // Each key is split into two XOR shares: one kept locally, the other sent to the server.
                    byte[] keyBytes = CryptoFacade.generateAesKey().getEncoded();
                    // Each byte of the local share is random and the server share is that byte XOR
                    // the key byte. Example: key byte 0x3C with random 0xA5 gives server byte
                    // 0x99, and 0xA5 ^ 0x99 restores 0x3C. Neither share alone equals the key.
                    byte[] shareLocal = new byte[keyBytes.length];
                    byte[] shareServer = new byte[keyBytes.length];
                    for (int i = 0; i < keyBytes.length; i++) {
                        int uRandom = CryptoFacade.randomInt(256);
                        shareLocal[i] = (byte) uRandom;
                        // The (byte) cast keeps only the low 8 bits of the random int, and the XOR
                        // is done on bytes of equal length, so both shares are exactly as long as
                        // the key.
                        shareServer[i] = (byte) (((byte) uRandom) ^ keyBytes[i]);
                    }
                    String base64StrLocal = EncodingUtil.toBase64(shareLocal);
                    // The local AES share is stored before the RSA key pair is generated, so a
                    // failure after this point still leaves this share written while the catch
                    // returns an error.
                    VerifyOtpFragment.this.secureStorage.putString("branotia_base64StrLocal", base64StrLocal);
                    String base64StrServer = EncodingUtil.toBase64(shareServer);
                    // The raw key and both share arrays are zeroed once their Base64 strings
                    // exist, so only the strings hold the key material from here on.
                    Arrays.fill(keyBytes, (byte) 0);
                    Arrays.fill(shareLocal, (byte) 0);
                    Arrays.fill(shareServer, (byte) 0);
                    KeyPair keyPair = CryptoFacade.generateRsaKeyPair();
                    PrivateKey privateKey = keyPair.getPrivate();
                    PublicKey publicKey = keyPair.getPublic();
                    byte[] privateKeyBytes = privateKey.getEncoded();
                    byte[] shareLocal2 = new byte[privateKeyBytes.length];
                    byte[] shareServer2 = new byte[privateKeyBytes.length];
                    // The encoded private key is split into two shares the same way as the AES key
                    // above; the public key is sent as is.
                    for (int i2 = 0; i2 < privateKeyBytes.length; i2++) {
                        int uRandom2 = CryptoFacade.randomInt(256);
                        shareLocal2[i2] = (byte) uRandom2;
                        shareServer2[i2] = (byte) (((byte) uRandom2) ^ privateKeyBytes[i2]);
                    }
                    String base64PrivateKeyLocal = EncodingUtil.toBase64(shareLocal2);
                    // The server share is kept in the field as well as the payload, so the
                    // customer-id success branch can reset it afterwards.
                    VerifyOtpFragment.this.privateKeyFragment = EncodingUtil.toBase64(shareServer2);
                    Arrays.fill(privateKeyBytes, (byte) 0);
                    Arrays.fill(shareLocal2, (byte) 0);
                    Arrays.fill(shareServer2, (byte) 0);
                    byte[] publicKeyBytes = publicKey.getEncoded();
                    String base64PublicKey = EncodingUtil.toBase64(publicKeyBytes);
                    VerifyOtpFragment.this.secureStorage.putString("branotia_pk_local_fragment", base64PrivateKeyLocal);
                    // The payload carries all three key parts: customer_public_key, the
                    // private-key server share, and the AES server share as
                    // customer_encryption_key.
                    JSONObject json = ApiJson.buildRequestPayload(VerifyOtpFragment.this.getActivity(), VerifyOtpFragment.this.secureStorage, VerifyOtpFragment.this.config, VerifyOtpFragment.this.merchantTxnId, VerifyOtpFragment.this.sessionId, VerifyOtpFragment.this.screenName, "ENTRY", permissions);
                    json.put("customer_public_key", base64PublicKey);
                    json.put("private_key_server_fragment", VerifyOtpFragment.this.privateKeyFragment);
                    json.put("customer_encryption_key", base64StrServer);
                    return VerifyOtpFragment.this.sdkInstance.fetchCustomer(VerifyOtpFragment.this.sessionKey, json, VerifyOtpFragment.this.customerId);
                } catch (Exception ex) {
                    TwoFactorHelper.logError(VerifyOtpFragment.TAG, ex);
                    // Status 1 with code 100 is matched in the customer-id branch of
                    // onLoadFinished, which rolls storage back and shows the try-again dialog.
                    return new ApiResponse2(1, 100);
                }
            } else if (id == 2) {
                Log.i(VerifyOtpFragment.TAG, "loadInBackground VERIFY_OTP");
                JSONObject json2 = ApiJson.buildRequestPayload(VerifyOtpFragment.this.getActivity(), VerifyOtpFragment.this.secureStorage, VerifyOtpFragment.this.config, VerifyOtpFragment.this.merchantTxnId, VerifyOtpFragment.this.sessionId, VerifyOtpFragment.this.screenName, "VERIFY_OTP_EVENT", permissions);
                try {
                    // A JSONException while adding the OTP is only logged, and the verify call is
                    // still made without the customer_otp field.
                    if (VerifyOtpFragment.this.otpEditText.getText() != null) {
                        json2.put("customer_otp", VerifyOtpFragment.this.otpEditText.getText().toString());
                    }
                } catch (JSONException e) {
                    TwoFactorHelper.logError(VerifyOtpFragment.TAG, e);
                }
                return VerifyOtpFragment.this.sdkInstance.verifyOtp(VerifyOtpFragment.this.sessionKey, json2, VerifyOtpFragment.this.customerId, VerifyOtpFragment.this.accessToken);
            } else if (id == 5) {
                Log.i(VerifyOtpFragment.TAG, "loadInBackground RESEND_OTP " + (VerifyOtpFragment.this.retryOtp ? "Retry OTP" : ""));
                JSONObject json3 = ApiJson.buildRequestPayload(VerifyOtpFragment.this.getActivity(), VerifyOtpFragment.this.secureStorage, VerifyOtpFragment.this.config, VerifyOtpFragment.this.merchantTxnId, VerifyOtpFragment.this.sessionId, VerifyOtpFragment.this.screenName, "ENTRY", permissions);
                // For a user-tapped resend the payload drops customer_user_info and adds operation
                // resend_otp. The first automatic send from onCreateView uses the plain ENTRY
                // payload.
                if (VerifyOtpFragment.this.retryOtp) {
                    json3.remove("customer_user_info");
                    try {
                        json3.put("operation", "resend_otp");
                    } catch (JSONException ex2) {
                        TwoFactorHelper.logError(VerifyOtpFragment.TAG, ex2);
                    }
                }
                return VerifyOtpFragment.this.sdkInstance.initVerify(VerifyOtpFragment.this.sessionKey, json3, VerifyOtpFragment.this.customerId, VerifyOtpFragment.this.accessToken);
            } else if (id == 9) {
                Log.i(VerifyOtpFragment.TAG, "loadInBackground CHANGE_PRIMARY_PHONE");
                JSONObject json4 = ApiJson.buildRequestPayload(VerifyOtpFragment.this.getActivity(), VerifyOtpFragment.this.secureStorage, VerifyOtpFragment.this.config, VerifyOtpFragment.this.merchantTxnId, VerifyOtpFragment.this.sessionId, VerifyOtpFragment.this.screenName, "ENTRY", permissions);
                try {
                    // customer_phone takes the value returned by config.getLocale(), the same
                    // value whose last two characters appear in the OTP label.
                    json4.put("customer_phone", VerifyOtpFragment.this.config.getLocale());
                } catch (JSONException ex3) {
                    TwoFactorHelper.logError(VerifyOtpFragment.TAG, ex3);
                }
                return VerifyOtpFragment.this.sdkInstance.changePrimaryNumber(VerifyOtpFragment.this.sessionKey, json4, VerifyOtpFragment.this.customerId, VerifyOtpFragment.this.accessToken);
            } else if (id == 11) {
                Log.i(VerifyOtpFragment.TAG, "loadInBackground GET_BALANCE");
                // The balance call builds no JSON payload; it passes identifiers from config and
                // the fragment directly.
                return VerifyOtpFragment.this.sdkInstance.fetchAccountBalance(VerifyOtpFragment.this.sessionKey, VerifyOtpFragment.this.customerId, VerifyOtpFragment.this.accessToken, VerifyOtpFragment.this.config.getSessionKey(), String.valueOf(VerifyOtpFragment.this.config.getBankCode().getBankCode()), VerifyOtpFragment.this.config.getPinToken(), VerifyOtpFragment.this.isNetBanking, VerifyOtpFragment.this.screenName, VerifyOtpFragment.this.config.getReturnUrl(), VerifyOtpFragment.this.config.getDeviceId());
            } else {
                // Only ids 1, 2, 5, 9 and 11 are known. A null response makes onLoadFinished leave
                // status at -1 and show the generic retry dialog.
                return null;
            }
        }
    };

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        // Without storage, config or a non-blank session id the screen cannot run; the failure is
        // reported and no view is created, so otpEditText stays null and onResume/onPause skip it.
        if (this.secureStorage == null || this.config == null || TwoFactorHelper.isBlank(this.sessionId)) {
            ApiResult result = TwoFactorHelper.buildBankAuthResultDisabled(this.isLiveMode, this.isNetBanking, ErrorCode.UNKNOWN_ERROR, getString(R.string.branotia_failed_retry));
            if (this.config != null) {
                // The result can only be dispatched when config exists; the primary failure result
                // with code 6502 is sent in either case.
                TwoFactorHelper.dispatchResult(this.config.getCustomerId(), result, this.config.getPinRequired(), this.config.getAttemptCount());
            }
            CallbackManager.getInstance().finishWithPrimaryResult(getActivity(), this.merchantTxnId, "FAILED", "SDK", 6502, getString(R.string.branotia_payment_failed));
            return null;
        }
        View rootView = inflate.inflate(R.layout.mk_fragment_verify_otp, container, false);
        bindView(rootView, getString(R.string.branotia_toolbar_title) + "\n" + getString(R.string.branotia_toolbar_title1), "OTP_SCREEN");
        CallbackManager.getInstance().notifyEvent(this.merchantTxnId, "FTU_SETUP_CODE_SCREEN", "ENTRY");
        boolean hasCustomerID = this.secureStorage.getBoolean("branotia_hasCustomerID", false);
        boolean isVerified = this.secureStorage.getBoolean("branotia_isVerified", false);
        boolean changeNumber = this.secureStorage.getBoolean("branotia_changePhone", false);
        // Stored customer data written before the migration flag existed is discarded through
        // preserveSettings, so the flow restarts with a fresh customer-id request.
        if (hasCustomerID && !this.secureStorage.getBoolean("branotia_migration_for_rbi", false)) {
            TwoFactorHelper.preserveSettings(this.secureStorage);
            this.customerId = null;
            this.accessToken = null;
            hasCustomerID = false;
        }
        // Progress shows before the first request; sendPinFailure in onLoadFinished or onPause
        // ends it.
        sendPinResult(getString(R.string.branotia_progress_message_1));
        // Known customer: a pending phone change goes first; if not yet verified, the balance
        // (live mode only) and an OTP send are both started; if already verified, no request is
        // made. Otherwise the customer-id request runs.
        if (hasCustomerID) {
            if (changeNumber) {
                this.loaderManager.restartLoader(9, null, this.loaderCallbacks).forceLoad();
            } else if (!isVerified) {
                if (this.isLiveMode) {
                    this.loaderManager.restartLoader(11, null, this.loaderCallbacks).forceLoad();
                }
                this.loaderManager.restartLoader(5, null, this.loaderCallbacks).forceLoad();
            } else {
                sendPinFailure();
            }
        } else {
            this.loaderManager.restartLoader(1, null, this.loaderCallbacks).forceLoad();
        }
        ((MinkasuTextView) rootView.findViewById(R.id.lblOTP)).setText(getString(R.string.branotia_lblOTP, TwoFactorHelper.getLastTwoChars(this.config.getLocale())));
        ((MinkasuTextView) rootView.findViewById(R.id.lblQuest)).setText(getString(R.string.branotia_lbl_ptr_bank, this.config.getBillingAddress().getBankName()));
        this.otpEditText = (MinkasuEditText) rootView.findViewById(R.id.txtOtp);
        // The watcher is created here but only attached in onResume, which always follows
        // onCreateView, so it is never added twice.
        PinFieldUtils.setupPinFields(new EditText[]{this.otpEditText});
        this.otpWatcher = new OtpTextWatcher(1, this.otpEditText, null, 6, this.otpListener);
        View[] buttonArray1 = new View[1];
        this.verifyButton = (MinkasuButton) rootView.findViewById(R.id.btnVerifyOTP);
        buttonArray1[0] = this.verifyButton;
        // The verify button starts disabled and only otpListener enables it, once six characters
        // are present.
        PinFieldUtils.setViewsEnabled(false, buttonArray1);
        this.verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // The length is checked again on tap because the field can change between the
                // watcher's update and the click.
                if (VerifyOtpFragment.this.otpEditText == null || VerifyOtpFragment.this.otpEditText.getText() == null || VerifyOtpFragment.this.otpEditText.getText().length() != 6) {
                    DialogUtils.showDialog(VerifyOtpFragment.this.getActivity(), VerifyOtpFragment.this.getString(R.string.branotia_alert_title), VerifyOtpFragment.this.getString(R.string.branotia_otp_empty), null, true, null);
                    return;
                }
                VerifyOtpFragment.this.sendPinResult(VerifyOtpFragment.this.getString(R.string.branotia_progress_message_1));
                // Restarting loader 2 runs the VERIFY_OTP load, which reads the field's current
                // text as customer_otp.
                VerifyOtpFragment.this.loaderManager.restartLoader(2, null, VerifyOtpFragment.this.loaderCallbacks).forceLoad();
            }
        });
        ((MinkasuButton) rootView.findViewById(R.id.btnResendOTP)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // While a resend is pending, further taps do nothing. The flag is cleared when the
                // resend finishes.
                if (!VerifyOtpFragment.this.retryOtp) {
                    VerifyOtpFragment.this.retryOtp = true;
                    VerifyOtpFragment.this.sendPinResult(VerifyOtpFragment.this.getString(R.string.branotia_progress_message_1));
                    VerifyOtpFragment.this.loaderManager.restartLoader(5, null, VerifyOtpFragment.this.loaderCallbacks).forceLoad();
                }
            }
        });
        return rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // onPause and onResume skip otpEditText when no view was created.
        this.otpEditText = null;
        this.verifyButton = null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // The watcher is detached here and reattached in onResume so resumes never stack duplicate
        // listeners on the field.
        if (this.otpEditText != null) {
            TwoFactorHelper.hideKeyboard(getActivity(), this.otpEditText);
            this.otpEditText.removeTextChangedListener(this.otpWatcher);
        }
        // Ends any progress shown, since an in-flight request's result is not shown once the
        // fragment is paused.
        sendPinFailure();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        if (this.otpEditText == null) {
            return;
        }
        // The cursor moves to the end of any restored text; a full six-character code keeps the
        // keyboard hidden, and a shorter one takes focus for more typing.
        if (this.otpEditText.getText() != null) {
            int len = this.otpEditText.getText().length();
            this.otpEditText.setSelection(len);
            if (len == 6) {
                this.otpEditText.clearFocus();
                TwoFactorHelper.hideKeyboard(getActivity(), this.otpEditText);
            } else {
                this.otpEditText.requestFocus();
            }
        }
        this.otpEditText.addTextChangedListener(this.otpWatcher);
    }

    @Override
    public void handleServerError(int code, Object bag) {
        // Code 100 fails the whole transaction with code 6503 through
        // handleTransactionWithFallback instead of the base class handling.
        if (code == 100) {
            TwoFactorHelper.hideKeyboard(getActivity(), this.otpEditText);
            ApiResult result = TwoFactorHelper.buildBankAuthResult(this.isLiveMode, this.isNetBanking, ErrorCode.UNKNOWN_ERROR, getString(R.string.branotia_internal_error));
            TwoFactorHelper.handleTransactionWithFallback(getActivity(), this.secureStorage, this.merchantTxnId, this.config, result, this.isLiveMode, this.isNetBanking, true, "FAILED", "SDK", 6503, getString(R.string.branotia_payment_failed));
            return;
        }
        // All other codes fall through to the base class handler.
        super.handleServerError(code, bag);
    }

    /**
     * Packs config and session id into the argument bundle, which Android keeps when it re-creates
     * the fragment; no other state is passed in.
     */
    public static VerifyOtpFragment newInstance(AuthRequest config, String sessionID) {
        VerifyOtpFragment oTPFragment = new VerifyOtpFragment();
        Bundle args = new Bundle();
        args.putSerializable("CONFIG", config);
        args.putString("session_id", sessionID);
        oTPFragment.setArguments(args);
        return oTPFragment;
    }
}
