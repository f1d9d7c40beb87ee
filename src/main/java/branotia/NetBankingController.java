/*
 * Runs one SDK activity session for card and net-banking payment authentication. onCreate reads
 * the request configuration from the saved state or the intent, startTransaction validates it and
 * arms a timeout, and subscriptions to the init and image-sync managers are then kept in step with
 * onResume and onPause. When the init manager reports a state, handleInitState runs on the handler
 * thread and decides whether the bank and payment type are supported, enabled or disabled.
 * proceedWithFlow then checks the phone hash, resolves a stored net-banking account and picks the
 * fragment to show. Fragments call back through handleEvent with integer event types, and back
 * presses, timeouts and the bank-app checkout result each end in a dispatched result and a
 * finished activity.
 */
package branotia;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.minkasu.android.twofa.R;
import com.minkasu.android.twofa.enums.BranotiaOperationType;
import com.minkasu.android.twofa.model.MinkasuTextView;
import com.minkasu.android.twofa.sdk.MinkasuSDKActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import branotia.core.data.MKCryptoException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all session state in instance fields that several callbacks read. config, globalSessionId
 * and sessionId must be set before any result is dispatched, and the held activity is only a weak
 * reference, so each path rechecks it before use.
 */
public final class NetBankingController implements SdkLifecycle {
    /**
     * Log tag shared by every log call in this class and handed out through getTag for the
     * anonymous callbacks.
     */
    private static final String TAG = ("n" + "-Helper");
    private BitmapCache progressDialog;
    private WeakReference<FragmentActivity> activityRef;
    private ImageSyncManager eventBus;
    private InitManager sdkEvents;
    private ImageLoader requestDispatcher;
    private Preferences prefs;
    private AuthRequest config;
    private ObjectAnimator progressAnimator;
    private Intent resultIntent;
    private CheckoutInfo checkOut;
    private DialogActionHandler secondaryListener;
    private ActivityEventHandler primaryListener;
    private LinearLayout loadingLayout;
    private MinkasuTextView loadingText;
    private ImageView progressImage;
    private ProgressBar progressBar;
    /**
     * Created in onCreate on the activity's thread. Init results are posted to it, and it runs the
     * transaction timeout, so both reach the UI on that thread.
     */
    private Handler handler;
    private Runnable timeoutRunnable;
    /**
     * globalSessionId keys the init manager's listener and session calls and every final result
     * callback. sessionId is passed to fragments and metrics, and a fragment can replace it
     * through event 1259.
     */
    private String sessionId, globalSessionId;
    /**
     * initLoadingState is true only while init reports "in_progress". Back press and timeout check
     * it to finish with an init-blocked result instead of a screen-specific one. pendingResult is
     * set by onActivityResult and consumed in the next onResume. listening records whether the two
     * listeners are currently registered.
     */
    private boolean isNetBanking = false, isLoginFlow = false, pendingResult = false,
            progressVisible = false, initLoadingState = false, listening = false;
    // progressState: 1 = progress image requested/shown, 2 = hidden
    private int progressState = 0, fragmentLoadState = 0;

    /**
     * Receives image-sync manager events. Only type 1 is acted on: its payload is forwarded to
     * both fragment listeners as event 1253 through dispatchEvent.
     */
    private final ImageSyncManager.ImageSyncListener eventListener = new ImageSyncManager.ImageSyncListener() {
        @Override
        public Object onResult(int type, Object data) {
            if (type == 1)
                dispatchEvent(data);
            return null;
        }
    };

    /**
     * Completes the progress image request that updateProgress issues with progressState as its
     * request id. A load that finishes after the progress was hidden carries id 1 while
     * progressState is 2, so it is ignored and cannot restart the animation.
     */
    private final ImageRequest.ImageLoadCallback animationListener = new ImageRequest.ImageLoadCallback() {
        @Override
        public Object onImageLoaded(int requestId, Object dr) {
            if (requestId == progressState) {
                // With a bitmap, the image is squeezed horizontally from full width to zero and
                // back, 500 ms each way, repeating until updateProgress ends the animator. Without
                // a bitmap, the plain progress bar is shown in its place.
                if (progressImage != null && dr instanceof BitmapDrawable) {
                    progressImage.setImageDrawable((BitmapDrawable) dr);
                    progressAnimator = ObjectAnimator.ofFloat(progressImage, View.SCALE_X, 1.f, 0.f);
                    progressAnimator.setDuration(500L);
                    progressAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                    progressAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                    progressAnimator.start();
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressImage.setVisibility(View.GONE);
                }
            }
            return null;
        }
    };

    /**
     * Init manager callback for this session. Only type 1 carries an InitState, and it is posted
     * to the handler so that handleInitState touches views and fragments on the activity's thread.
     */
    private final InitManager.InitListener sdkListener = new InitManager.InitListener() {
        @Override
        public Object onResult(int type, Object state) {
            if (type != 1) return null;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (activityRef != null)
                        handleInitState(activityRef.get(), (InitState) state);
                }
            });
            return null;
        }
    };

    static String getTag() {
        return TAG;
    }

    /**
     * Decides how a back press ends the session, based on init status and the screen on top of the
     * back stack. Only activities of the SDK activity type are handled.
     */
    @Override
    public final void onBackPressed() {
        FragmentActivity activity = activityRef.get();
        if (activity instanceof MinkasuSDKActivity) {
            // While init is still in progress there is no flow screen yet, so the init session is
            // cancelled, reported as blocked and the activity closes with a cancelled primary
            // result.
            if (initLoadingState) {
                reportInitBlocked(activity, "SCREEN_BACK_PRESS_EVENT");
                CallbackManager.getInstance().finishWithPrimaryResult(activity, globalSessionId, "CANCELLED",
                        "SDK", 5500, activity.getString(R.string.branotia_screen_close));
                return;
            }
            String screen = findCurrentScreen(activity);
            // No known screen, or the change-PIN or fingerprint-toggle screens opened through
            // handleIntentAction, finish at once with a cancelled secondary result and show no
            // confirmation.
            if (TwoFactorHelper.isBlank(screen) || "CHANGE_PIN_SCREEN".equalsIgnoreCase(screen)
                    || "FINGERPRINT_TOGGLE_SCREEN".equalsIgnoreCase(screen))
                CallbackManager.getInstance().finishWithSecondaryResult(activity, globalSessionId, "CANCELLED",
                        "SDK", 5500, activity.getString(R.string.branotia_op_screen_close));
            else if ("NB_LANDING_SCREEN".equalsIgnoreCase(screen)) {
                logEventDetailed(screen, "SCREEN_BACK_PRESS_EVENT", config.getChallenge(), "");
                closeNetBankLanding();
            } else
                handleScreenClose(screen, "SCREEN_BACK_PRESS_EVENT");
        }
    }

    /**
     * Tears down the session: the activity reference is dropped, a pending timeout is unposted so
     * it cannot fire later, image resources are freed and both listeners are removed. Fields are
     * nulled after registerListeners(false) has used them, because that call needs eventBus and
     * sdkEvents to unregister.
     */
    @Override
    public final void release() {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        if (handler != null && timeoutRunnable != null)
            handler.removeCallbacks(timeoutRunnable);
        if (progressDialog != null)
            progressDialog.clear();
        if (requestDispatcher != null)
            requestDispatcher.release();
        registerListeners(false);
        sdkEvents = null;
        progressDialog = null;
        eventBus = null;
    }

    /**
     * Ends the session from the bank landing screen. A result with NB_LANDING_SCREEN_CLOSE is
     * dispatched for the customer before the activity finishes.
     */
    private void closeNetBankLanding() {
        ApiResult result = TwoFactorHelper.buildBankAuthResult(isNetBanking, isLoginFlow,
                ErrorCode.NB_LANDING_SCREEN_CLOSE, activityRef.get().getString(R.string.branotia_close_net_bank_land_screen));
        // Setting the landing state to 1 makes the "landing state == 0" condition in
        // proceedWithFlow false, so the bank-app checkout landing is not offered again on later
        // sessions.
        prefs.putInt("branotia_pref_landing_screen_state", 1);
        TwoFactorHelper.dispatchResult(config.getCustomerId(), result, config.isPinRequired(),
                config.getAttemptCount());
        if (activityRef.get() != null)
            activityRef.get().finish();
    }

    /**
     * Handles the bank app's reply, which onActivityResult stored and onResume passed on. The
     * "data" extra is read as JSON holding code, message, redirectUrl and Other. The outcome is
     * logged, then the session either succeeds, closes quietly or shows an error dialog.
     */
    private void handleCheckoutResult() {
        FragmentActivity activity = activityRef.get();
        if (resultIntent == null || activity == null) return;
        String data = resultIntent.getStringExtra("data");
        if (TwoFactorHelper.isNotBlank(data) && checkOut != null) {
            try {
                JSONObject decrypted = new JSONObject(data);
                // A missing or non-numeric code leaves -1, which counts as failure because only
                // 200 and 0 are treated as success.
                int code = -1;
                try {
                    code = decrypted.getInt("code");
                } catch (NumberFormatException | JSONException e) {
                    TwoFactorHelper.logError(TAG, e);
                }
                String message = TwoFactorHelper.getJsonStringOrDefault(decrypted, "message", null);
                String redirectUrl = TwoFactorHelper.getJsonStringOrDefault(decrypted, "redirectUrl", null);
                String other = TwoFactorHelper.getJsonStringOrDefault(decrypted, "Other", null);
                boolean flag = code == 200 || code == 0;
                String eventStatus = flag ? "BANK_APP_CHECKOUT_SUCCESS" : "BANK_APP_CHECKOUT_FAILED";
                // "Other" is decrypted with the key of the checkout that launched the bank app. If
                // decryption fails, the raw value is logged as received, and a blank value is
                // logged as an empty string.
                if (TwoFactorHelper.isNotBlank(other)) {
                    try {
                        other = TwoFactorHelper.decryptString(other, checkOut.getEncryptionKey());
                    } catch (MKCryptoException e) {
                        TwoFactorHelper.logError(TAG, e);
                    }
                } else {
                    other = "";
                }
                JSONObject event = new JSONObject();
                event.put("code", code);
                event.put("message", message);
                event.put("redirectUrl", redirectUrl);
                event.put("Other", other);
                logEventDetailed("NB_LANDING_SCREEN", eventStatus, config.getChallenge(), event.toString());
                // On success an optional redirect URL is opened before the primary SUCCESS result.
                // Code 508 closes the activity without a dialog. Any other code shows an alert
                // whose positive button (which == 1) runs closeNetBankLanding.
                if (flag) {
                    if (!TwoFactorHelper.isBlank(redirectUrl))
                        UrlOpener.getInstance().open(redirectUrl);
                    CallbackManager.getInstance().finishWithPrimaryResult(activity, globalSessionId, "SUCCESS",
                            null, 0, null);
                } else if (code == 508)
                    activity.finish();
                else
                    DialogUtils.showAlertDialog(activity, activity.getString(R.string.branotia_alert_title),
                            activity.getString(R.string.branotia_ultra_checkout_error, activity.getString(R.string.branotia_icici_imobile)),
                            new DialogCallback() {
                                @Override
                                public void onResult(int which, Object data) {
                                    if (which == 1) closeNetBankLanding();
                                }
                            }, true, null);
            } catch (JSONException e) {
                TwoFactorHelper.logError(TAG, e);
            }
        }
        // Cleared on every path, including blank data or a missing checkout, so a stale intent or
        // key is not reused by a later onResume.
        resultIntent = null;
        checkOut = null;
    }

    /**
     * Ends the session when initialization failed or had no usable status. With a config, a
     * failure metric and an SDK_INIT_BLOCKED result are sent and the activity finishes with
     * DISABLED. Without a config there is no customer to report to, so the activity just finishes.
     */
    private void handleInitBlocked() {
        Activity activity = activityRef.get();
        if (activity != null) {
            if (config != null) {
                MetricsReporter.getInstance().reportCustomer(activity, prefs, config, globalSessionId, sessionId,
                        "MINKASU_INIT", "MINKASU_INIT_API_FAILED_EVENT");
                ApiResult result = TwoFactorHelper.buildBankAuthResultDisabled(isNetBanking, isLoginFlow, ErrorCode.SDK_INIT_BLOCKED,
                        activity.getString(R.string.branotia_init_blocked));
                TwoFactorHelper.dispatchResult(config.getCustomerId(), result, config.isPinRequired(), config.getAttemptCount());
                CallbackManager.getInstance().finishWithPrimaryResult(activity, globalSessionId, "DISABLED",
                        "SDK", 5004, activity.getString(R.string.branotia_blocked));
            } else
                activity.finish();
        }
    }

    /**
     * Used when preferences cannot be opened in onCreate, or on event 1261. With a config an
     * UNKNOWN_ERROR result goes to the customer and a primary DISABLED callback follows. Without
     * one only the secondary callback is used.
     */
    private void handleInternalError() {
        Activity activity = activityRef.get();
        if (activity != null) {
            if (config != null) {
                ApiResult result = TwoFactorHelper.buildBankAuthResultDisabled(isNetBanking, isLoginFlow, ErrorCode.UNKNOWN_ERROR,
                        activity.getString(R.string.branotia_internal_server_error));
                TwoFactorHelper.dispatchResult(config.getCustomerId(), result, config.isPinRequired(), config.getAttemptCount());
                CallbackManager.getInstance().finishWithPrimaryResult(activity, globalSessionId, "DISABLED",
                        "SDK", 5005, activity.getString(R.string.branotia_blocked));
            } else
                CallbackManager.getInstance().finishWithSecondaryResult(activity, globalSessionId, "DISABLED",
                        "SDK", 5005, activity.getString(R.string.branotia_blocked));
        }
    }

    /**
     * Shown when phone-hash encryption throws in proceedWithFlow. Its positive button dispatches
     * an UNKNOWN_ERROR result and finishes with FAILED. The flag passed to notifyAndFinish is
     * false only for a net-banking login flow and true for every other combination.
     */
    private void showTryAgain() {
        final FragmentActivity activity = activityRef.get();
        if (activity != null)
            DialogUtils.showAlertDialog(activity, activity.getString(R.string.branotia_alert_title),
                    activity.getString(R.string.branotia_try_again), new DialogCallback() {
                        @Override
                        public void onResult(int which, Object data) {
                            if (which == 1) {
                                ApiResult result = TwoFactorHelper.buildBankAuthResult(isNetBanking, isLoginFlow,
                                        ErrorCode.UNKNOWN_ERROR, activityRef.get().getString(R.string.branotia_internal_server_error));
                                TwoFactorHelper.dispatchResult(config.getCustomerId(), result,
                                        config.isPinRequired(), config.getAttemptCount());
                                TwoFactorHelper.notifyAndFinish(activityRef.get(), globalSessionId,
                                        !isNetBanking || !isLoginFlow, "FAILED",
                                        "SDK", 6501, activityRef.get().getString(R.string.branotia_payment_failed));
                            }
                        }
                    }, true, null);
    }

    private void setProgressVisible(boolean show) {
        updateProgress(show, null);
    }

    /**
     * Validates the request and starts listening for init results. Only AUTH_PAY requests
     * continue; any other option shows a placeholder fragment and returns before the timeout, the
     * checks and listener registration.
     */
    private void startTransaction(final FragmentActivity host) {
        if (host == null) return;
        if (AuthOperation.AUTH_PAY != config.getOptions()) {
            navigateTo(host, PlaceholderFragment.create(), "placeholder");
            return;
        }
        TwoFactorHelper.logWithLevel(Log.DEBUG, TAG, "Transaction timeout started for " + config.getFlowState());
        // getFlowState is used as the timeout delay in milliseconds, so 300000 would fire after
        // five minutes. A value of 0 or less arms no timeout.
        if (config.getFlowState() > 0) {
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    final FragmentActivity activity = activityRef.get();
                    // The timeout does nothing once the activity is gone or finishing, or when
                    // payment consent has already been given.
                    if (activity == null || activity.isFinishing() || PaymentConsent.consentGiven)
                        return;
                    setProgressVisible(false);
                    if (initLoadingState) {
                        reportInitBlocked(activity, "TXN_TIMEOUT_EVENT");
                        CallbackManager.getInstance().finishWithPrimaryResult(host, globalSessionId, "TIMEOUT",
                                "SDK", 6000, host.getString(R.string.branotia_timed_out));
                        return;
                    }
                    // After init has finished, the timeout is logged against the current screen,
                    // the primary listener receives event 1260 with TRUE, and a dialog is shown.
                    // Any button on that dialog releases the session and finishes with TIMEOUT.
                    logEventWithStatus(findCurrentScreen(activity), "TXN_TIMEOUT_EVENT");
                    if (primaryListener != null)
                        primaryListener.onActivityEvent(1260, Boolean.TRUE);
                    DialogUtils.showAlertDialog(activity, activity.getString(R.string.branotia_alert_title),
                            activity.getString(R.string.branotia_timeout), new DialogCallback() {
                                @Override
                                public void onResult(int which, Object data) {
                                    TwoFactorHelper.logWithLevel(Log.DEBUG, getTag(), "Transaction timeout happened: ");
                                    release();
                                    ApiResult result = TwoFactorHelper.buildBankAuthResultDisabled(isNetBanking, isLoginFlow, ErrorCode.SDK_INIT_BLOCKED,
                                            host.getString(R.string.branotia_pay_screen_close));
                                    TwoFactorHelper.dispatchResult(config.getCustomerId(), result, config.isPinRequired(), config.getAttemptCount());
                                    CallbackManager.getInstance().finishWithPrimaryResult(activity,
                                            globalSessionId, "TIMEOUT", "SDK", 6001, activity.getString(R.string.branotia_timed_out));
                                }
                            }, false, null);
                }
            };
            handler.postDelayed(timeoutRunnable, config.getFlowState());
        }
        // For version 1 configs, a request id found in the comma-separated disabled list ends the
        // session as merchant-disabled. The id "10000" is exempt and instead has loading switched
        // off, which later stops proceedWithFlow from offering the bank-app checkout.
        if (config.getVersion() == 1) {
            if (TwoFactorHelper.isInCommaSeparatedList(config.getDisabledList(), config.getRequestId())) {
                if (!config.getRequestId().equalsIgnoreCase("10000")) {
                    ApiResult result = TwoFactorHelper.buildBankAuthResultDisabled(isNetBanking, isLoginFlow,
                            ErrorCode.MERCHANT_DISABLED, host.getString(R.string.branotia_merchant_disabled));
                    TwoFactorHelper.dispatchResult(config.getCustomerId(), result, config.isPinRequired(),
                            config.getAttemptCount());
                    CallbackManager.getInstance().finishWithPrimaryResult(host, globalSessionId, "DISABLED",
                            "SDK", 5000, host.getString(R.string.branotia_blocked));
                    return;
                } else {
                    config.setLoading(false);
                }
            }
        }
        // Numeric checks run in order and the first failure wins. For example, an exponent of -1
        // reports INVALID_CURRENCY_EXPONENT even if the timeout is also 0. Only when all pass are
        // the listeners registered, which is what lets init results reach handleInitState.
        ApiResult result = null;
        if (config.getCurrencyExponent() < 0)
            result = TwoFactorHelper.buildBankAuthResult(isNetBanking, isLoginFlow, ErrorCode.INVALID_CURRENCY_EXPONENT,
                    host.getString(R.string.branotia_invalid_currency_exponent));
        else if (config.getTimeout() <= 0)
            result = TwoFactorHelper.buildBankAuthResult(isNetBanking, isLoginFlow, ErrorCode.ZERO_INT_VALUE,
                    host.getString(R.string.branotia_zero_int_value));
        else if (config.getTimeout() >= Integer.MAX_VALUE)
            result = TwoFactorHelper.buildBankAuthResult(isNetBanking, isLoginFlow, ErrorCode.GREATER_INT_VALUE,
                    host.getString(R.string.branotia_greater_int_value));
        if (result != null) {
            TwoFactorHelper.dispatchResult(config.getCustomerId(), result, config.isPinRequired(), config.getAttemptCount());
            CallbackManager.getInstance().finishWithPrimaryResult(host, globalSessionId, "FAILED",
                    "BANK", 6500, host.getString(R.string.branotia_payment_failed));
        } else
            registerListeners(true);
    }

    /**
     * Runs once init has succeeded and chooses the screen. An optional phone-hash check comes
     * first, then net-banking account resolution, then the verified flag picks the auth screen,
     * the OTP screen or, for an unverified login flow, an immediate OTP_SCREEN_CLOSE completion.
     */
    private void proceedWithFlow(final FragmentActivity activity) {
        try {
            String phoneHash = null;
            // The hash is computed only when the config carries an expected hash value, so configs
            // without one skip the comparison and its metric.
            if (TwoFactorHelper.isNotBlank(config.getHashValue()))
                phoneHash = TwoFactorHelper.encryptPayload(config.getLocale(), config.getNonce(), config.getSignature());
            TwoFactorHelper.logWithLevel(Log.DEBUG, TAG, "BankPhoneHash computed: " + phoneHash);
            TwoFactorHelper.logWithLevel(Log.DEBUG, TAG, "BankPhoneNumSalt from config: " + config.getNonce());
            TwoFactorHelper.logWithLevel(Log.DEBUG, TAG, "BankPhoneNumHashAlg from config: " + config.getSignature());
            TwoFactorHelper.logWithLevel(Log.DEBUG, TAG, "BankPhoneNumHash from config: " + config.getHashValue());
            if (phoneHash != null) {
                // The comparison trims both sides and ignores case. For example, " ABC1" and
                // "abc1" match, and any other difference ends the session with
                // PHONE_HASH_MISMATCH.
                boolean mismatch = !config.getHashValue().trim().equalsIgnoreCase(phoneHash.trim());
                String op = null;
                if (PaymentType.CREDIT == config.getScreenState())
                    op = "CC_PHONE_COMPARISON_OPERATION";
                else if (PaymentType.DEBIT == config.getScreenState())
                    op = "DC_PHONE_COMPARISON_OPERATION";
                else
                    op = "NB_PHONE_COMPARISON_OPERATION";
                MetricsReporter.getInstance().reportCustomer(activityRef.get(), prefs, config, globalSessionId, sessionId,
                        op, !mismatch ? "PHONE_COMPARISON_SUCCESS" : "PHONE_COMPARISON_FAILED");
                if (mismatch) {
                    ApiResult result = TwoFactorHelper.buildBankAuthResult(isNetBanking, isLoginFlow, ErrorCode.PHONE_HASH_MISMATCH,
                            activity.getString(R.string.branotia_phone_hash_mismatch));
                    TwoFactorHelper.dispatchResult(config.getCustomerId(), result, config.isPinRequired(), config.getAttemptCount());
                    CallbackManager.getInstance().finishWithPrimaryResult(activity, globalSessionId, "DISABLED",
                            "SDK", 5001, result.getMessage());
                    return;
                }
            }
            boolean isVerified = prefs.getBoolean("branotia_isVerified", false);
            if (isNetBanking) {
                // The bank-app checkout landing is shown only when every condition holds: the user
                // is not verified, the landing was never closed, it is a login flow, loading is
                // on, the bank code matches the one checked here and that bank's app is ready on
                // the device.
                boolean openBankAppCheckout = !isVerified && (prefs.getInt("branotia_pref_landing_screen_state", 0) == 0)
                        && isLoginFlow && (config.isLoading()) && (BankCode.ICICI_BANK == config.getBank())
                        && PackageUtils.isAppReady(activity, "com.csam.icici.bank.imobile", "com.csam.icici.bank.imobile.Minkasu");
                if (openBankAppCheckout) {
                    fragmentLoadState = 1;
                    navigateTo(activity, PaymentFragment.newInstance(config, sessionId), "checkout");
                    return;
                } else {
                    String accountsJson = prefs.getString("branotia_netbanking_details", "");
                    // With stored accounts, a config that brings its own login mode and hash is
                    // saved as a new account. Otherwise the first stored account for the bank that
                    // has a token fills in the config's token, device id, signature and session
                    // key.
                    if (TwoFactorHelper.isNotBlank(accountsJson)) {
                        Map<BankCode, List<BankAccount>> accounts = BankAccountJson.parseAccountsMap(accountsJson);
                        if (TwoFactorHelper.isNotBlank(config.getLoginMode()) && TwoFactorHelper.isNotBlank(config.getHashValue()))
                            TwoFactorHelper.saveNetBankingAccount(config, prefs);
                        else {
                            boolean has = false;
                            if (accounts.containsKey(config.getBank())) {
                                List<BankAccount> list = accounts.get(config.getBank());
                                if (list != null) {
                                    for (int i = 0; i < list.size(); i++) {
                                        BankAccount bankAccount = list.get(i);
                                        if (bankAccount.getToken() != null) {
                                            config.setPinToken(bankAccount.getAccountRef());
                                            config.setMessage(bankAccount.getBankName());
                                            config.setPinToken(bankAccount.getToken());
                                            config.setDeviceId(bankAccount.getDeviceId());
                                            config.setSignature(bankAccount.getSignature());
                                            // An account without a session key gets a new
                                            // lowercase random UUID, and the whole account map is
                                            // written back so the same key is reused next time.
                                            if (bankAccount.getSessionKey() != null && bankAccount.getSessionKey().length() > 0)
                                                config.setSessionKey(bankAccount.getSessionKey());
                                            else {
                                                bankAccount.setSessionKey(UUID.randomUUID().toString().toLowerCase());
                                                config.setSessionKey(bankAccount.getSessionKey());
                                                prefs.putString("branotia_netbanking_details", BankAccountJson.accountsMapToJson(accounts));
                                            }
                                            has = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            // No tokened account for this bank, or no stored accounts and no login
                            // mode, means there is nothing to authenticate with. The session
                            // reports BANK_ACCOUNTID_NOT_FOUND and closes.
                            if (!has) {
                                handleAccountNotFound(activity);
                                return;
                            }
                        }
                    } else {
                        if (TwoFactorHelper.isBlank(config.getLoginMode())) {
                            handleAccountNotFound(activity);
                            return;
                        }
                        TwoFactorHelper.saveNetBankingAccount(config, prefs);
                    }
                }
            }
            if (isVerified) {
                config.setMerchantName(prefs.getString("branotia_merchant_name", ""));
                fragmentLoadState = 1;
                navigateTo(activity, PaymentAuthFragment.newInstance(activity, prefs, config, sessionId), "authpay");
            } else {
                if (isLoginFlow) {
                    ApiResult result = TwoFactorHelper.buildBankAuthResult(isNetBanking, isLoginFlow, ErrorCode.OTP_SCREEN_CLOSE,
                            activity.getString(R.string.branotia_otp_screen_close));
                    TwoFactorHelper.completeAccountAction(activity, prefs, globalSessionId, config, result);
                } else {
                    fragmentLoadState = 1;
                    navigateTo(activity, VerifyOtpFragment.newInstance(config, sessionId), "verifyotp");
                }
            }
        } catch (MKCryptoException e1) {
            showTryAgain();
        }
    }

    /**
     * The not-found result is dispatched only when a customer id is present, but the activity
     * always finishes.
     */
    private void handleAccountNotFound(FragmentActivity activity) {
        if (TwoFactorHelper.isNotBlank(config.getCustomerId())) {
            ApiResult result = TwoFactorHelper.buildBankAuthResult(isNetBanking, isLoginFlow, ErrorCode.BANK_ACCOUNTID_NOT_FOUND,
                    activity.getString(R.string.branotia_bank_account_id_not_found));
            TwoFactorHelper.dispatchResult(config.getCustomerId(), result, config.isPinRequired(), config.getAttemptCount());
        }
        activity.finish();
    }

    /**
     * Maps the fragment on top of the back stack to the screen name used in metrics and close
     * handling. This relies on navigateTo using the same tag for the fragment and its back-stack
     * entry. With three entries, index 2 is read. An empty stack or an unlisted fragment type
     * gives null.
     */
    private String findCurrentScreen(FragmentActivity activity) {
        FragmentManager fragMgr = activity.getSupportFragmentManager();
        int backStackCount = fragMgr.getBackStackEntryCount();
        if (backStackCount > 0) {
            FragmentManager.BackStackEntry backStackEntry = fragMgr.getBackStackEntryAt(backStackCount - 1);
            Fragment fragment = fragMgr.findFragmentByTag(backStackEntry.getName());
            if (fragment instanceof VerifyOtpFragment)
                return "OTP_SCREEN";
            else if (fragment instanceof PinSetupFragment)
                return "PIN_SETUP_SCREEN";
            else if (fragment instanceof PaymentAuthFragment)
                return "AUTH_SCREEN";
            else if (fragment instanceof ChangePinFragment)
                return "CHANGE_PIN_SCREEN";
            else if (fragment instanceof FingerprintToggleFragment)
                return "FINGERPRINT_TOGGLE_SCREEN";
            else if (fragment instanceof PaymentFragment)
                return "NB_LANDING_SCREEN";
        }
        return null;
    }

    private void logEventWithStatus(String screen, String action) {
        MetricsReporter.getInstance().reportRegistration(activityRef.get(), prefs, config, globalSessionId,
                sessionId, screen, action);
    }

    /**
     * Sends event 1253 with the same payload to whichever of the two fragment listeners are
     * installed. onResume sends it with null data.
     */
    private void dispatchEvent(Object data) {
        if (primaryListener != null)
            primaryListener.onActivityEvent(1253, data);
        if (secondaryListener != null)
            secondaryListener.onActivityEvent(1253, data);
    }

    /**
     * Restores state from a saved Bundle when one is given, otherwise from the launch intent. Then
     * it opens preferences, binds the loading views and the image loader, and either starts the
     * transaction or, without a config, handles a standalone PIN or biometric action.
     */
    @Override
    public final void onCreate(SdkLifecycleHost host, Object savedState) {
        if (host == null) return;
        FragmentActivity activity = (FragmentActivity) host;
        if (activity instanceof MinkasuSDKActivity) {
            activityRef = new WeakReference<FragmentActivity>(activity);
            handler = new Handler();
            Intent intent = activity.getIntent();
            if (savedState instanceof Bundle) {
                Bundle bundle = (Bundle) savedState;
                config = (AuthRequest) bundle.getSerializable("CONFIG");
                checkOut = (CheckoutInfo) bundle.getSerializable("check_out_obj");
                globalSessionId = bundle.getString("global_session_id", null);
                sessionId = bundle.getString("session_id", null);
                initLoadingState = bundle.getBoolean("init_loading_state");
                progressVisible = bundle.getBoolean("progress_view_state");
                fragmentLoadState = bundle.getInt("fragment_load_state", 0);
            } else if (intent != null) {
                config = (AuthRequest) intent.getSerializableExtra("CONFIG");
                globalSessionId = intent.getStringExtra("global_session_id");
                sessionId = intent.getStringExtra("session_id");
            }
            try {
                prefs = Preferences.getInstance(activity);
            } catch (GeneralSecurityException | IOException e) {
                TwoFactorHelper.logError(TAG, e);
            }
            // isLoginFlow can only be true for net banking. Card flows keep it false, which
            // affects the result builders and the checks in proceedWithFlow.
            if (config != null) {
                isNetBanking = PaymentType.NET_BANKING == config.getScreenState();
                if (isNetBanking)
                    isLoginFlow = "login".equalsIgnoreCase(config.getFlowType());
            }
            // Nothing can proceed without preferences, so the session ends through
            // handleInternalError before any view or listener is set up.
            if (prefs == null) {
                handleInternalError();
                return;
            }
            loadingLayout = activity.findViewById(R.id.loadingBarLay);
            progressImage = activity.findViewById(R.id.progressImageView);
            progressBar = activity.findViewById(R.id.progressBarView);
            loadingText = activity.findViewById(R.id.loadingBarText);
            // The bitmap cache is obtained through the support fragment manager with a 0.25 size
            // factor, and the image loader built on it serves both the progress animation and
            // fragment image requests (event 1250).
            progressDialog = BitmapCache.getInstance(activity.getSupportFragmentManager(), 0.25F);
            requestDispatcher = new ImageLoader(activity, prefs, progressDialog);
            requestDispatcher.setConfig(ImageLoaderConfig.DEFAULT);
            // A config-less launch must carry an action and a merchant customer id. If
            // handleIntentAction rejects them, the activity finishes.
            if (config == null) {
                if (!handleIntentAction(activity, intent))
                    activity.finish();
                return;
            }
            eventBus = ImageSyncManager.getInstance();
            sdkEvents = InitManager.getInstance();
            fragmentLoadState = 0;
            startTransaction(activity);
        }
    }

    /**
     * Re-attaches the image loader to the current activity, restoring the weak reference if it was
     * lost. It then pings the fragments with event 1253 and re-registers listeners. A pending
     * bank-app result is handled here, after onActivityResult has stored it.
     */
    @Override
    public final void onResume(SdkLifecycleHost host) {
        if (host == null) return;
        FragmentActivity activity = (FragmentActivity) host;
        if ((activityRef == null || activityRef.get() == null)
                && activity instanceof MinkasuSDKActivity)
            activityRef = new WeakReference<FragmentActivity>(activity);
        if (activityRef != null)
            requestDispatcher.attach(activityRef.get());
        dispatchEvent(null);
        registerListeners(true);
        if (pendingResult) {
            pendingResult = false;
            if (resultIntent != null)
                handleCheckoutResult();
            else {
                // The bank app returned no data, so the checkout is logged as failed and the
                // activity closes.
                logEventDetailed("NB_LANDING_SCREEN", "BANK_APP_CHECKOUT_FAILED", config.getChallenge(), "");
                activity.finish();
            }
        }
    }

    @Override
    public final void onPause() {
        requestDispatcher.scheduleCleanup();
        registerListeners(false);
    }

    /**
     * Adding is skipped when already listening so the same listener is never registered twice.
     * Removal always runs and is harmless when nothing is registered. Null managers, for example
     * after release, are skipped.
     */
    private void registerListeners(boolean add) {
        if (add && listening) return;
        if (eventBus != null) {
            if (add)
                eventBus.addListener(eventListener);
            else
                eventBus.removeListener(eventListener);
        }
        if (sdkEvents != null) {
            if (add)
                sdkEvents.addListener(globalSessionId, sdkListener);
            else
                sdkEvents.removeListener(globalSessionId, sdkListener);
        }
        listening = add;
    }

    /**
     * Saves the fields onCreate restores. Checkout info is stored only when present, so a pending
     * bank-app decryption key survives recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            if (checkOut != null)
                outState.putSerializable("check_out_obj", checkOut);
            outState.putString("global_session_id", globalSessionId);
            outState.putString("session_id", sessionId);
            outState.putSerializable("CONFIG", config);
            outState.putBoolean("init_loading_state", initLoadingState);
            outState.putBoolean("progress_view_state", progressVisible);
            outState.putInt("fragment_load_state", fragmentLoadState);
        }
    }

    /**
     * Only request code 19436, the one used by event 1255, is handled. The reply is stored for
     * onResume rather than handled here. A null reply drops the checkout, and onResume then logs a
     * failure and finishes.
     */
    @Override
    public Object onActivityResult(int requestCode, int resultCode, Intent data) {
        // 19436 is the request code used when launching the bank app checkout
        if (requestCode == 19436) {
            pendingResult = true;
            if (data != null)
                resultIntent = data;
            else
                checkOut = null;
        }
        return Boolean.FALSE;
    }

    /**
     * Single entry point for fragment requests. Types 1251 and 1254 install listeners and accept
     * null to clear them. Other types need data, except the null-data queries 1252 (image loader),
     * 1257 (global session id) and 1261 (internal error).
     */
    @Override
    public final Object handleEvent(int eventType, Object data) {
        if (eventType == 1251)
            primaryListener = (ActivityEventHandler) data;
        else if (eventType == 1254)
            secondaryListener = (DialogActionHandler) data;
        else if (data != null) {
            switch (eventType) {
                case 1250:
                    if (data instanceof ImageRequest)
                        requestDispatcher.loadImage((ImageRequest) data);
                    break;
                case 1262:
                    // The payload is a two-element array: a boolean string for visibility and the
                    // loading text. For example, {"true", "Please wait"} shows the progress with
                    // that message.
                    String[] payload = (String[]) data;
                    updateProgress(Boolean.parseBoolean(payload[0]), payload[1]);
                    break;
                case 1256:
                    logEventDetailed("NB_LANDING_SCREEN", data.toString(), config.getChallenge(), "");
                    closeNetBankLanding();
                    break;
                case 1255:
                    String url = "";
                    if (data instanceof CheckoutInfo) {
                        logEventDetailed("NB_LANDING_SCREEN", "BANK_APP_CHECKOUT", config.getChallenge(), "");
                        CheckoutInfo checkoutInfo = (CheckoutInfo) data;
                        String challenge = config.getChallenge();
                        try {
                            // The challenge is encrypted with the checkout key and sent to the
                            // bank app as "challenge|paymentId|encoded". The checkout is stored
                            // afterwards so handleCheckoutResult can decrypt the reply with the
                            // same key. If encryption fails, the failure is logged and no app is
                            // launched.
                            url = TwoFactorHelper.encryptAndEncode(challenge, checkoutInfo.getEncryptionKey());
                        } catch (MKCryptoException e) {
                            TwoFactorHelper.logError(TAG, e);
                            logEventDetailed("NB_LANDING_SCREEN", "BANK_APP_CHECKOUT_FAILED", challenge, "");
                            break;
                        }
                        String payload1 = challenge + "|" + checkoutInfo.getPaymentId() + "|" + url;
                        PackageUtils.launchPaymentApp(activityRef.get(), payload1, 19436);
                        checkOut = checkoutInfo;
                    }
                    break;
                case 1258:
                    String[] curScreenData = (String[]) data;
                    if (curScreenData.length == 2)
                        handleScreenClose(curScreenData[0], curScreenData[1]);
                    break;
                case 1259:
                    sessionId = data.toString();
                    // The new session id is also written into the activity's intent, so a later
                    // intent-based onCreate picks it up.
                    activityRef.get().getIntent().putExtra("session_id", sessionId);
                    break;
            }
        } else {
            if (eventType == 1252)
                return requestDispatcher;
            else if (eventType == 1257)
                return globalSessionId;
            else if (eventType == 1261)
                handleInternalError();
        }
        return null;
    }

    /**
     * Shows or hides the loading overlay. Showing requests the progress image only on a change
     * into state 1, so repeated show calls neither reload it nor restart the animation. Hiding
     * sets state 2, hides every view and ends any running animator. A blank message clears the
     * text.
     */
    private synchronized void updateProgress(boolean show, String message) {
        if (loadingLayout == null) return;
        if (loadingText != null) {
            if (TwoFactorHelper.isNotBlank(message))
                loadingText.setText(message);
            else
                loadingText.setText("");
        }
        progressVisible = show;
        if (progressVisible) {
            if (progressState != 1) {
                progressState = 1;
                ImageRequest<View> request = new ImageRequest<>(String.valueOf(progressImage.getId()), "progress",
                        0, 0, -1, 1, false, animationListener, progressState);
                requestDispatcher.loadImage(request);
            }
            progressImage.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
            loadingLayout.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
        } else {
            progressState = 2;
            loadingLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            if (progressAnimator != null)
                progressAnimator.end();
            progressImage.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the user before closing a flow screen. PIN setup and OTP close clear the stored user
     * state. The auth screen keeps it, reports PAY_SCREEN_CLOSE and, for a net-banking login, uses
     * its own message. Any other screen gets no result and clears state. Only the proceed button
     * (which == 1) dispatches and finishes with CANCELLED.
     */
    private void handleScreenClose(String screen, final String action) {
        if (activityRef == null || activityRef.get() == null) return;
        final FragmentActivity activity = activityRef.get();
        String message = activity.getString(isNetBanking ? R.string.branotia_close_net_bank_ftu : R.string.branotia_close_card);
        ApiResult result = null;
        boolean keepState = true;
        switch (screen) {
            case "PIN_SETUP_SCREEN":
                keepState = false;
                result = TwoFactorHelper.buildBankAuthResult(isNetBanking, isLoginFlow, ErrorCode.PIN_SCREEN_CLOSE,
                        activity.getString(R.string.branotia_pin_screen_close));
                break;
            case "OTP_SCREEN":
                keepState = false;
                result = TwoFactorHelper.buildBankAuthResult(isNetBanking, isLoginFlow, ErrorCode.OTP_SCREEN_CLOSE,
                        activity.getString(R.string.branotia_otp_screen_close));
                break;
            case "AUTH_SCREEN":
                result = TwoFactorHelper.buildBankAuthResultDisabled(isNetBanking, isLoginFlow, ErrorCode.PAY_SCREEN_CLOSE,
                        activity.getString(R.string.branotia_pay_screen_close));
                message = isNetBanking && isLoginFlow ? activity.getString(R.string.branotia_close_net_bank) : message;
                break;
            default:
                keepState = false;
                break;
        }
        final boolean keepStateCopy = keepState;
        final ApiResult finalResult = result;
        DialogUtils.showConfirmDialog(activity, null, message, activity.getString(R.string.branotia_proceed),
                activity.getString(R.string.branotia_cancel), new DialogCallback() {
                    @Override
                    public void onResult(int which, Object data) {
                        if (which == 1) {
                            logEventWithStatus(screen, action);
                            if (!keepStateCopy)
                                TwoFactorHelper.clearUserState(prefs);
                            TwoFactorHelper.dispatchResult(config.getCustomerId(), finalResult, config.isPinRequired(), config.getAttemptCount());
                            CallbackManager.getInstance().finishWithPrimaryResult(activity, globalSessionId, "CANCELLED",
                                    "SDK", 5500, activity.getString(R.string.branotia_screen_close));
                        }
                    }
                }, true, false, null);
    }

    /**
     * Detailed metrics variant that also carries the challenge and an output payload. The bank
     * landing screen and the checkout paths use it.
     */
    private void logEventDetailed(String screen, String action, String challenge, String encOutput) {
        MetricsReporter.getInstance().reportIntent(activityRef.get(), prefs, config, globalSessionId, sessionId,
                screen, action, challenge, encOutput);
    }

    /**
     * Handles launches without a config. Returns true only when both extras are present and the
     * action is change-PIN or enable/disable biometrics, each of which opens its own fragment.
     * Blank extras, an unknown action or any other operation type give false.
     */
    private boolean handleIntentAction(FragmentActivity activity, Intent intent) {
        String action = null, merchantCustomerId = null;
        boolean ret = false;
        if (intent != null) {
            action = intent.getStringExtra("action");
            merchantCustomerId = intent.getStringExtra("merchant_customer_id");
        }
        if (TwoFactorHelper.isBlank(action) || TwoFactorHelper.isBlank(merchantCustomerId))
            return ret;
        BranotiaOperationType type = BranotiaOperationType.fromString(action);
        ret = (type != null);
        if (ret) {
            if (Objects.equals(BranotiaOperationType.CHANGE_PAYPIN, type))
                navigateTo(activity, ChangePinFragment.newInstance(sessionId), "changepin");
            else if (Objects.equals(BranotiaOperationType.ENABLE_BIOMETRICS, type) ||
                    Objects.equals(BranotiaOperationType.DISABLE_BIOMETRICS, type))
                navigateTo(activity, FingerprintToggleFragment.newInstance(sessionId), "enablefp");
            else
                return false;
        }
        return ret;
    }

    /**
     * Cancels this session's pending init request before reporting, so a late init result cannot
     * resume the flow. It then sends an SDK_INIT_BLOCKED result. The callers send the final
     * activity callback.
     */
    private void reportInitBlocked(FragmentActivity activity, String action) {
        sdkEvents.cancelAndRemove(globalSessionId);
        MetricsReporter.getInstance().reportCustomer(activity, prefs, config, globalSessionId, sessionId, "MINKASU_INIT", action);
        ApiResult result = TwoFactorHelper.buildBankAuthResultDisabled(isNetBanking, isLoginFlow, ErrorCode.SDK_INIT_BLOCKED,
                activity.getString(R.string.branotia_pay_screen_close));
        TwoFactorHelper.dispatchResult(config.getCustomerId(), result, config.isPinRequired(), config.getAttemptCount());
    }

    /**
     * Interprets an init result. An already-ready state skips straight to copying merchant details
     * into the config. Otherwise "in_progress" only shows progress, null or "failed" ends as
     * blocked, and "synced" checks bank support and merchant enablement. Any other status falls
     * through and proceeds.
     */
    private synchronized void handleInitState(FragmentActivity activity, InitState state) {
        if (state == null) return;
        if (!state.isReady()) {
            boolean handleBlocked = false;
            try {
                initLoadingState = false;
                String status = state.getStatus();
                if ("in_progress".equalsIgnoreCase(status)) {
                    initLoadingState = true;
                    setProgressVisible(true);
                    return;
                }
                setProgressVisible(false);
                if (status == null || "failed".equalsIgnoreCase(status))
                    handleBlocked = true;
                else if ("synced".equalsIgnoreCase(status)) {
                    boolean disable = false, remove = false;
                    int bankCode = config.getBank().getBankCode(), paymentType = config.getScreenState().getType();
                    try {
                        JSONObject bankInfoJson = state.getBankInfo();
                        BankInfo bankInfo = null;
                        Map<BankCode, List<BankAccount>> accounts = null;
                        int bankCodeForAccount = config.getBank().getBankCode();
                        // Support data is nested by bank code, then by payment type. For example,
                        // bank 12 with type 2 needs bankInfo["12"]["2"]. If either level is
                        // missing, bankInfo stays null and the session ends as not supported
                        // (5002).
                        if (bankInfoJson == null || bankInfoJson.isNull(String.valueOf(bankCodeForAccount)) ||
                                (bankInfoJson = bankInfoJson.optJSONObject(String.valueOf(bankCodeForAccount))) == null ||
                                bankInfoJson == JSONObject.NULL || bankInfoJson.isNull(String.valueOf(config.getScreenState().getType()))) {
                        } else {
                            bankInfo = new BankInfo();
                            bankInfo.setBankName(TwoFactorHelper.getJsonStringOrDefault(bankInfoJson, "bank_name", null));
                            bankInfo.setConsentVersion(bankCodeForAccount);
                            JSONObject paymentTypeInfo = bankInfoJson.optJSONObject(String.valueOf(config.getScreenState().getType()));
                            if (!JSONObject.NULL.equals(paymentTypeInfo) && paymentTypeInfo != null) {
                                bankInfo.setConsentStringVersion(paymentTypeInfo.optInt("consent_string_version"));
                                bankInfo.setAuthApiVersion(paymentTypeInfo.optInt("auth_api_version"));
                            }
                            state.setInfo(bankInfo);
                        }
                        if (bankInfo == null) {
                            sdkEvents.removeSession(globalSessionId);
                            MetricsReporter.getInstance().reportCustomer(activityRef.get(), prefs, config, globalSessionId, sessionId, "MINKASU_INIT", "SDK_NOT_SUPPORTED_EVENT");
                            ApiResult result = TwoFactorHelper.buildBankAuthResultDisabled(isNetBanking, isLoginFlow, ErrorCode.SDK_INIT_BLOCKED,
                                    activity.getString(R.string.branotia_init_blocked));
                            TwoFactorHelper.dispatchResult(config.getCustomerId(), result, config.isPinRequired(), config.getAttemptCount());
                            CallbackManager.getInstance().finishWithPrimaryResult(activity, globalSessionId, "DISABLED",
                                    "SERVER", 5002, activity.getString(R.string.branotia_blocked));
                            return;
                        }
                        String accountsJson = prefs.getString("branotia_netbanking_details", "");
                        if (TwoFactorHelper.isNotBlank(accountsJson))
                            accounts = BankAccountJson.parseAccountsMap(accountsJson);
                        // Saved accounts for banks listed in the state's bank set are removed from
                        // the stored map, which is rewritten only when something was actually
                        // removed.
                        Set<Integer> fobBanks = state.getFobBanks();
                        if (fobBanks != null && accounts != null) {
                            for (int code : fobBanks) {
                                BankCode bankCodeFromCode = BankCode.fromBankCode(code);
                                if (bankCodeFromCode != null & accounts.containsKey(bankCodeFromCode)) {
                                    accounts.remove(bankCodeFromCode);
                                    remove = true;
                                }
                            }
                            if (remove)
                                prefs.putString("branotia_netbanking_details", BankAccountJson.accountsMapToJson(accounts));
                            accounts.clear();
                        }
                        // -1 stands for all banks; an enabled entry overrides any disabled one
                        boolean enabled = false;
                        // An enabled entry, either under -1 for all banks or under this bank,
                        // containing the payment type means the disabled map is not consulted. For
                        // example, enabled {5:[2]} with disabled {-1:[2]} leaves bank 5, type 2
                        // enabled.
                        Map<Integer, ArrayList<Integer>> enabledBanks = state.getEnabledBanks();
                        if (enabledBanks != null && enabledBanks.size() > 0) {
                            ArrayList<Integer> paymentTypes = enabledBanks.get(-1);
                            enabled = paymentTypes != null && paymentTypes.contains(paymentType);
                            if (!enabled) {
                                paymentTypes = enabledBanks.get(bankCode);
                                if (paymentTypes != null)
                                    enabled = paymentTypes.contains(paymentType);
                            }
                        }
                        if (!enabled) {
                            Map<Integer, ArrayList<Integer>> disabledBanks = state.getDisabledBanks();
                            if (disabledBanks != null && disabledBanks.size() > 0) {
                                ArrayList<Integer> paymentTypes = disabledBanks.get(-1);
                                disable = paymentTypes != null && paymentTypes.contains(paymentType);
                                if (!disable) {
                                    paymentTypes = disabledBanks.get(bankCode);
                                    if (paymentTypes != null)
                                        disable = paymentTypes.contains(paymentType);
                                }
                            }
                        }
                    } catch (Exception e) {
                        TwoFactorHelper.logWithLevel(Log.ERROR, TAG, "Error in checking bank accessing: " + e.getMessage());
                        disable = false;
                    } finally {
                        sdkEvents.resetSession(globalSessionId);
                    }
                    state.setReady(true);
                    if (disable) {
                        sdkEvents.removeSession(globalSessionId);
                        MetricsReporter.getInstance().reportCustomer(activityRef.get(), prefs, config, globalSessionId, sessionId, "MINKASU_INIT", "DISABLED_EVENT");
                        ApiResult result = TwoFactorHelper.buildBankAuthResultDisabled(isNetBanking, isLoginFlow, ErrorCode.MERCHANT_DISABLED,
                                activity.getString(R.string.branotia_merchant_disabled));
                        TwoFactorHelper.dispatchResult(config.getCustomerId(), result, config.isPinRequired(), config.getAttemptCount());
                        CallbackManager.getInstance().finishWithPrimaryResult(activity, globalSessionId, "DISABLED", "SERVER",
                                5003, activity.getString(R.string.branotia_blocked));
                        return;
                    }
                }
            } catch (Exception e) {
                TwoFactorHelper.logWithLevel(Log.ERROR, TAG, "Error in getting init request state");
                handleBlocked = true;
            }
            if (handleBlocked) {
                state.setReady(true);
                sdkEvents.removeSession(globalSessionId);
                handleInitBlocked();
                return;
            }
        }
        // Copies the state's bank info and merchant identifiers into the config for the fragments.
        // The flow starts only if no flow fragment has been loaded yet.
        config.setBillingAddress(state.getInfo());
        config.setClientId(state.getMerchantAppId());
        config.setDisplayName(state.getMerchantId());
        if (fragmentLoadState == 0)
            proceedWithFlow(activity);
    }

    /**
     * Clears the whole back stack, then shows the fragment with the same tag for the fragment and
     * its back-stack entry, so the stack holds only the current screen and findCurrentScreen can
     * find it by tag.
     */
    private void navigateTo(FragmentActivity activity, Fragment fragment, String tag) {
        if (activity instanceof MinkasuSDKActivity) {
            FragmentManager fragMgr = activity.getSupportFragmentManager();
            TwoFactorHelper.popAllFragments(fragMgr);
            fragMgr.beginTransaction().replace(R.id.fragment_placeholder, fragment, tag).addToBackStack(tag).commit();
            Log.i(TAG, "Switching fragments, stack size - " + fragMgr.getBackStackEntryCount());
        }
    }

}
