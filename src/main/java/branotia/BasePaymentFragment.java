/*
 * Shared base for payment screens: it builds a common header, balance line and close button, then
 * turns bank balances, redirect maps and server error codes into dialogs and final transaction
 * results. onCreate derives isLiveMode, isNetBanking and isBankApp from the config, and most later
 * branches read those flags. bindView has to run on the inflated layout before applyBalance,
 * because applyBalance writes to the balanceView it sets up. applyBalance and
 * canProceedWithBalance share the currency, currencyExponent and balanceAmount fields. Redirect
 * and error paths end in finishPayment, processPaymentResult or TwoFactorHelper calls, which
 * dispatch a result and close the flow.
 */
package branotia;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.minkasu.android.twofa.R;
import com.minkasu.android.twofa.model.MinkasuHintedImageButton;
import com.minkasu.android.twofa.model.MinkasuTextView;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;
import java.util.Map;

public abstract class BasePaymentFragment extends BaseMinkasuFragment {
    /**
     * onActivityEvent sets this to true when action 1260 arrives.
     */
    public boolean completed = false;
    public MinkasuTextView balanceView;
    /**
     * Balance in major units, meaning the parsed amount divided by 10 to the power of
     * currencyExponent. It stays 0 until applyBalance parses an amount, and canProceedWithBalance
     * skips its check while it is 0.
     */
    public double balanceAmount = 0.0D;
    /**
     * Currency of the last applied balance. canProceedWithBalance compares it by reference with
     * the config currency and runs the balance check only when they match.
     */
    public CurrencyCode currency = SdkConfig.currency;
    /**
     * Decimal places of the balance amount; applyBalance resets it to 2 whenever the map lacks
     * currency_exponent.
     */
    public int currencyExponent = 2;
    /**
     * Application context captured in onCreate, so resString can still resolve strings once the
     * fragment has no context.
     */
    private Context appContext;

    /**
     * Uses the fragment's own context while attached and otherwise the stored application context.
     * Server error paths call this because they can run with no activity attached.
     */
    private String resString(int resId) {
        return getContext() != null ? getString(resId) : this.appContext.getString(resId);
    }

    /**
     * A tap reports action 1258 with the screen name and "SCREEN_CLOSED_EVENT" to the activity
     * listener; with no listener set, the tap does nothing. The layout must contain btnClose.
     */
    public final void setupCloseButton(View v) {
        Button closeBtn = (Button)v.findViewById(R.id.btnClose);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BasePaymentFragment.this.activityListener != null)
                    BasePaymentFragment.this.activityListener.activityAction(1258, new String[] { BasePaymentFragment.this.screenName, "SCREEN_CLOSED_EVENT" });
            }
        });
    }

    /**
     * The lock icon is optional in the layout; when it is present it is made visible and loaded
     * with mk_lock.png.
     */
    public final void setupLockIcon(View v) {
        MinkasuHintedImageButton lockBtn = (MinkasuHintedImageButton)v.findViewById(R.id.imgLock);
        if (null != lockBtn) {
            lockBtn.setVisibility(View.VISIBLE);
            addImage((ImageView)lockBtn, "mk_lock.png", 0);
        }
    }

    /**
     * Starts with the no-balance text and is visible only in live mode. It must run before
     * applyBalance, which writes to balanceView.
     */
    public final void setupBalanceView(View v) {
        this.balanceView = (MinkasuTextView)v.findViewById(R.id.txtBalance);
        this.balanceView.setText(Html.fromHtml(getString(R.string.branotia_no_balance)));
        this.balanceView.setVisibility(this.isLiveMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing without a config. Text for the card name comes from getPinToken, the bank
     * message from getMessage, and the amount from getTimeout formatted with the config's exponent
     * and currency.
     */
    public final void setupHeader(View v) {
        if (this.config != null) {
            ImageView bankImage = (ImageView)v.findViewById(R.id.imgBank);
            String bankname = this.config.getBankCode().name().toLowerCase(Locale.ROOT);
            // Bank image names are the lowercased bank code; test banks drop all digits, so a code
            // named TEST_BANK2 loads the image "test_bank".
            if (bankname.startsWith("test_bank"))
                bankname = bankname.replaceAll("[0-9]+", "");
            addImage(bankImage, bankname, 1);
            MinkasuTextView cardName = (MinkasuTextView)v.findViewById(R.id.txtCreditCard);
            cardName.setText(this.config.getPinToken());
            MinkasuTextView amount = (MinkasuTextView)v.findViewById(R.id.txtAmount);
            amount.setText(getString(R.string.branotia_txn_amount, new Object[] { formatAmount(this.config.getTimeout(), this.config.getCurrencyExponent(), this.config.getCurrency()) }));
            // Live mode shows the bank name text; otherwise the card type image is loaded from the
            // lowercased card type name and shown.
            if (this.isLiveMode) {
                AppCompatTextView bankNameTxt = (MinkasuTextView)v.findViewById(R.id.txtBankName);
                bankNameTxt.setText(this.config.getMessage());
                bankNameTxt.setVisibility(View.VISIBLE);
            } else {
                ImageView cardType = (ImageView)v.findViewById(R.id.imgCard);
                addImage(cardType, this.config.getCardType().name().toLowerCase(Locale.ROOT), 1);
                cardType.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Live mode means the screen state is NET_BANKING, and net banking means the auth flow equals
     * "login" in any case. isBankApp is false only when both are true. For example, NET_BANKING
     * with "LOGIN" gives false, and a CREDIT screen gives true. Without a config, all three flags
     * keep their earlier values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.appContext = getActivity().getApplicationContext();
        if (this.config != null) {
            this.isLiveMode = (PaymentType.NET_BANKING == this.config.getScreenState());
            this.isNetBanking = "login".equalsIgnoreCase(this.config.getAuthFlow());
            this.isBankApp = (!this.isLiveMode || !this.isNetBanking);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the reference to the destroyed view, so applyBalance must not run again until
        // bindView rebinds it.
        super.onDestroyView();
        this.balanceView = null;
    }

    /**
     * Divides the minor-unit amount by 10 to the power of exponent and looks up the Java Currency
     * whose ISO code equals the enum name. It then prints the symbol for SdkConfig.locale, a
     * space, and exactly exponent decimals. For example, 12345 with exponent 2 prints the symbol
     * and "123.45", and exponent 0 prints "12345" with no decimal point. Passing the string
     * through Html.fromHtml turns any HTML entities in the symbol into plain characters.
     */
    public static String formatAmount(long amountInt, int exponent, CurrencyCode code) {
        double amount = amountInt / Math.pow(10.0D, exponent);
        Currency c = Currency.getInstance(code.name());
        String symbol = c.getSymbol(SdkConfig.locale);
        String amountString = symbol + " " + String.format("%." + exponent + "f", new Object[] { Double.valueOf(amount) });
        return Html.fromHtml(amountString).toString();
    }

    /**
     * Action 1260 is consumed here and returns null; every other action goes to the superclass.
     */
    @Override
    public Object onActivityEvent(int action, Object args) {
        if (action == 1260) {
            this.completed = true;
            return null;
        }
        return super.onActivityEvent(action, args);
    }

    /**
     * Stores the screen name first, because the close button reports it. The call order also
     * leaves balanceView ready before any applyBalance call.
     */
    public void bindView(View rootView, String title, String screenName) {
        this.screenName = screenName;
        setupLockIcon(rootView);
        setTitleText(rootView, title);
        setupCloseButton(rootView);
        setupHeader(rootView);
        setupBalanceView(rootView);
        setupPoweredByImage(rootView);
    }

    /**
     * A null map only restores the no-balance text and leaves the currency and amount fields
     * unchanged. Otherwise the currency and exponent are reset to their defaults before the map is
     * read, so keys missing from this map never keep values from a previous call. A non-numeric
     * currency_code, currency_exponent or amount throws NumberFormatException.
     */
    public void applyBalance(Map<String, String> balanceMap) {
        if (null != balanceMap) {
            this.currency = SdkConfig.currency;
            String currencyCode = balanceMap.get("currency_code");
            if (TwoFactorHelper.isNotBlank(currencyCode))
                this.currency = CurrencyCode.fromCode(Integer.parseInt(currencyCode));
            this.currencyExponent = 2;
            String currencyExponentStr = balanceMap.get("currency_exponent");
            if (TwoFactorHelper.isNotBlank(currencyExponentStr))
                this.currencyExponent = Integer.parseInt(currencyExponentStr);
            // A missing or blank amount counts as 0. For example, amount "5000" with exponent "2"
            // shows a balance of 50.00 and sets balanceAmount to 50.0.
            long amount = 0L;
            String amountStr = balanceMap.get("amount");
            if (TwoFactorHelper.isNotBlank(amountStr))
                amount = Long.parseLong(amountStr.trim());
            this.balanceView.setText(getString(R.string.branotia_balance, new Object[] { formatAmount(amount, this.currencyExponent, this.currency) }));
            this.balanceAmount = amount / Math.pow(10.0D, this.currencyExponent);
        } else {
            this.balanceView.setText(Html.fromHtml(getString(R.string.branotia_no_balance)));
        }
    }

    /**
     * Blocks only when the balance currency is the config currency, the balance is known (above
     * 0), it is below the transaction amount, and the screen is live. For example, getTimeout
     * 10000 with exponent 2 gives 100.0, so a balance of 50.0 shows the dialog and returns false.
     * A balance of 0 or a different currency returns true.
     */
    public boolean canProceedWithBalance() {
        if (this.currency == this.config.getCurrency()) {
            double amount = this.config.getTimeout() / Math.pow(10.0D, this.config.getCurrencyExponent());
            if (this.balanceAmount > 0.0D && this.balanceAmount < amount && this.isLiveMode) {
                String message = this.isNetBanking ? getString(R.string.branotia_less_bal_change_account) : getString(R.string.branotia_less_bal);
                DialogUtils.showDialog(getActivity(), getString(R.string.branotia_alert_title), message, new DialogCallback() {
                    @Override
                    public void onResult(int requestCode, Object response) {
                        BasePaymentFragment.this.sendPinFailure();
                        BasePaymentFragment.this.showNotEnoughBalance(false);
                    }
                },true, Boolean.valueOf(false));
                return false;
            }
        }
        return true;
    }

    /**
     * Net banking switches to the CA error code and message. The result is dispatched first, then
     * the activity is notified with failure code 6518, naming "BANK" as the source when
     * isMerchantApp is true and "SDK" otherwise.
     */
    public void showNotEnoughBalance(boolean isMerchantApp) {
        ErrorCode code = ErrorCode.NOT_ENOUGH_BALANCE;
        String alertMessage = getString(R.string.branotia_not_enough_balance);
        if (this.isNetBanking) {
            code = ErrorCode.CA_NOT_ENOUGH_BALANCE;
            alertMessage = getString(R.string.branotia_ca_not_enough_balance);
        }
        ApiResult err = TwoFactorHelper.buildBankAuthResult(this.isLiveMode, this.isNetBanking, code, alertMessage);
        TwoFactorHelper.dispatchResult(this.config.getCustomerId(), err, this.config.isPinRequired(), this.config.getAttemptCount());
        TwoFactorHelper.notifyAndFinish(getActivity(), this.merchantTxnId, this.isBankApp, "FAILED", isMerchantApp ? "BANK" : "SDK", 6518, alertMessage);
    }

    /**
     * A null map is ignored. load_redirect_url defaults to true when the key is absent.
     * is_post_redirect_url is true only when the value equals "true" in any case.
     */
    public void handleRedirect(final Map<String, String> redirectMap, String postBodyID, String logMessage) {
        if (null != redirectMap) {
            final String redirectUrl = redirectMap.get("redirect_url");
            String postBodyUrl = redirectMap.get("redirect_url_request_body");
            final boolean isPostRedirect = Boolean.parseBoolean(redirectMap.get("is_post_redirect_url"));
            Log.i(postBodyID, "Loading redirectURL:" + redirectUrl);
            boolean loadRedirect = true;
            if (null != redirectMap.get("load_redirect_url"))
                loadRedirect = Boolean.parseBoolean(redirectMap.get("load_redirect_url"));
            // On credit or debit screens that explicitly skip the redirect, an auth result
            // carrying auth_id and the client token is dispatched, and the flow finishes as
            // SUCCESS without loading anything.
            if ((this.config.getScreenState() == PaymentType.CREDIT || this.config.getScreenState() == PaymentType.DEBIT) && !loadRedirect) {
                String authId = redirectMap.get("auth_id");
                ApiResult result = new ApiResult(ActionCode.MINKASU_AUTH, authId, this.config.getClientToken());
                TwoFactorHelper.dispatchResult(this.config.getCustomerId(), result, this.config.isPinRequired(), this.config.getAttemptCount());
                CallbackManager.getInstance().finishWithPrimaryResult(getActivity(), this.merchantTxnId, "SUCCESS", null, 0, null);
                return;
            }
            int code = 0;
            // When a code key is present, a blank value leaves the code at 0. Codes 1001, 2003 and
            // 1100 stop here with a dialog whose args are code, URL, post flag and body, in that
            // order, for dialogCallback. Any other code falls through and is carried into the
            // steps below.
            if (redirectMap.containsKey("code")) {
                String codeString = redirectMap.get("code");
                if (TwoFactorHelper.isNotBlank(codeString))
                    code = Integer.parseInt(codeString);
                ArrayList<Object> args = new ArrayList();
                args.add(Integer.valueOf(code));
                args.add(redirectUrl);
                args.add(Boolean.valueOf(isPostRedirect));
                args.add(postBodyUrl);
                if (code == 1001) {
                    DialogUtils.showDialog(getActivity(), getString(R.string.branotia_alert_title), getString(R.string.branotia_err_bank_1001), this.dialogCallback, true, args);
                    return;
                }
                if (code == 2003 || code == 1100) {
                    String alertMessage = (code == 2003) ? getString(R.string.branotia_err_2003) : getString(R.string.branotia_err_1100);
                    DialogUtils.showDialog(getActivity(), getString(R.string.branotia_alert_title), alertMessage, this.dialogCallback, true, args);
                    return;
                }
            }
            String alertMessage = redirectMap.get("custom_msg");
            // With no redirect URL, the dialog args are 8000 followed by the code, and the message
            // falls back to the generic retry text when custom_msg is blank.
            if (TwoFactorHelper.isBlank(redirectUrl)) {
                ArrayList<Object> args = new ArrayList();
                args.add(Integer.valueOf(8000));
                args.add(Integer.valueOf(code));
                if (!TwoFactorHelper.isNotBlank(alertMessage))
                    alertMessage = getString(R.string.branotia_failed_retry);
                DialogUtils.showDialog(getActivity(), getString(R.string.branotia_alert_title), alertMessage, this.dialogCallback, true, args);
            } else {
                // A custom message is shown first, and the payment finishes only after the dialog
                // returns. The callback reads the request body from the map again at that point.
                if (TwoFactorHelper.isNotBlank(alertMessage)) {
                    final int savedCode = code;
                    DialogUtils.showDialog(getActivity(), getString(R.string.branotia_alert_title), alertMessage, new DialogCallback() {
                        @Override
                        public void onResult(int requestCode, Object responseData) {
                            BasePaymentFragment.this.finishPayment(savedCode, isPostRedirect, redirectUrl, (String)redirectMap.get("redirect_url_request_body"));
                        }
                    },true, null);
                } else {
                    finishPayment(code, isPostRedirect, redirectUrl, postBodyUrl);
                }
            } 
        } 
    }

    /**
     * POST redirects send the URL together with its body; others send only the URL. Code 0
     * finishes as SUCCESS, and any other code finishes as FAILED from BANK with 6519. For example,
     * handleRedirect with no code key passes 0, so it succeeds.
     */
    public final void finishPayment(int code, boolean isPostRedirect, String redirectUrl, String postBodyUrl) {
        if (isPostRedirect) {
            TwoFactorHelper.dispatchCallbackWithMessage(redirectUrl, postBodyUrl, this.config.isPinRequired(), this.config.getAttemptCount());
        } else {
            TwoFactorHelper.dispatchCallback(redirectUrl, this.config.isPinRequired(), this.config.getAttemptCount());
        } 
        if (code == 0) {
            CallbackManager.getInstance().finishWithPrimaryResult(getActivity(), this.merchantTxnId, "SUCCESS", null, 0, null);
        } else {
            CallbackManager.getInstance().finishWithPrimaryResult(getActivity(), this.merchantTxnId, "FAILED", "BANK", 6519, getString(R.string.branotia_payment_failed));
        } 
    }

    /**
     * The value -1 is ignored. Codes 2512, 2520, 2510 and 2600 show a dialog with the code as its
     * argument. For 2510 outside live mode, the message includes the last two characters of the
     * mobile number. Codes 2509 and 2508 end the transaction via handleTransactionResult with 6511
     * and 6510. Anything else goes to showAlertForCode.
     */
    public void handleErrorCode(int errorCode) {
        if (errorCode != -1)
            if (errorCode == 2512) {
                DialogUtils.showDialog(getActivity(), getString(R.string.branotia_alert_title), getString(R.string.branotia_failed_retry), this.dialogCallback, true, Integer.valueOf(errorCode));
            } else if (errorCode == 2520) {
                DialogUtils.showDialog(getActivity(), getString(R.string.branotia_alert_title), getString(this.isNetBanking ? R.string.branotia_err_2520_01 : R.string.branotia_err_2520), this.dialogCallback, true, Integer.valueOf(errorCode));
            } else if (errorCode == 2510) {
                String message = this.isLiveMode ? getString(R.string.branotia_err_2510_01) : getString(R.string.branotia_err_2510_02, new Object[] { TwoFactorHelper.getLastTwoChars(this.config.getMobileNumber()) });
                DialogUtils.showDialog(getActivity(), getString(R.string.branotia_alert_title), message, this.dialogCallback, true, Integer.valueOf(errorCode));
            } else if (errorCode == 2509) {
                ApiResult result = TwoFactorHelper.buildBankAuthResult(this.isLiveMode, this.isNetBanking, ErrorCode.PUBLIC_KEY_EXPIRED, getString(R.string.branotia_public_key_expired));
                TwoFactorHelper.handleTransactionResult(getActivity(), this.secureStorage, this.merchantTxnId, this.config, result, true, this.isBankApp, "FAILED", "SERVER", 6511, getString(R.string.branotia_payment_failed));
            } else if (errorCode == 2508) {
                ApiResult result = TwoFactorHelper.buildBankAuthResult(this.isLiveMode, this.isNetBanking, ErrorCode.UNVERIFIED_CUSTOMER, getString(R.string.branotia_unverified_customer));
                TwoFactorHelper.handleTransactionResult(getActivity(), this.secureStorage, this.merchantTxnId, this.config, result, true, this.isBankApp, "FAILED", "SERVER", 6510, getString(R.string.branotia_payment_failed));
            } else if (errorCode == 2600) {
                DialogUtils.showDialog(getActivity(), getString(R.string.branotia_alert_title), getString(R.string.branotia_try_again), this.dialogCallback, true, Integer.valueOf(errorCode));
            } else {
                showAlertForCode(errorCode, this.isLiveMode);
            }  
    }

    /**
     * Always removes this bank's saved net banking entry first. A blank redirect URL dispatches
     * the given result and reports FAILED with 6520; otherwise finishPayment decides the outcome
     * from the code.
     */
    public final void processPaymentResult(int code, String redirectUrl, boolean isPostRedirect, String postBodyUrl, ApiResult result) {
        removeSavedNetBanking(this.secureStorage, this.config.getBankCode());
        if (TwoFactorHelper.isBlank(redirectUrl)) {
            TwoFactorHelper.dispatchResult(this.config.getCustomerId(), result, this.config.isPinRequired(), this.config.getAttemptCount());
            TwoFactorHelper.notifyAndFinish(getActivity(), this.merchantTxnId, this.isBankApp, "FAILED", "BANK", 6520, resString(R.string.branotia_payment_failed));
        } else {
            finishPayment(code, isPostRedirect, redirectUrl, postBodyUrl);
        } 
    }

    /**
     * The stored value is JSON keyed by bank code. A blank value is a no-op, and the store is
     * rewritten only when this bank's entry was actually removed.
     */
    public void removeSavedNetBanking(PreferenceStore preferenceTokenStore, BankCode bankCode) {
        String netbankingDetails = preferenceTokenStore.getString("branotia_netbanking_details", "");
        if (TwoFactorHelper.isNotBlank(netbankingDetails)) {
            Map netBankingBanksMap = BankAccountJson.parseAccountsMap(netbankingDetails);
            if (netBankingBanksMap.containsKey(bankCode)) {
                netBankingBanksMap.remove(bankCode);
                preferenceTokenStore.putString("branotia_netbanking_details", BankAccountJson.accountsMapToJson(netBankingBanksMap));
            }
        }
    }

    /**
     * With no payload or no attached activity, only the result code is mapped, using resString for
     * text. Otherwise the payload is the list of values built for the dialogs, read per code
     * below.
     */
    @Override
    public void handleServerError(int resultCode, Object obj) {
        if (obj == null || getActivity() == null) {
            // Each recognised code builds a result with its own ErrorCode and ends the
            // transaction. 2512 uses the disabled builder and finishes directly with 6513, and
            // 2520 reports TIMEOUT with 6002. 2600 goes through processPaymentResult with a null
            // URL, which ends as FAILED with 6520.
            if (resultCode == 2502 || resultCode == 2507) {
                ApiResult err = TwoFactorHelper.buildBankAuthResult(this.isLiveMode, this.isNetBanking, ErrorCode.PAYPIN_SETUP_FAILED, resString(R.string.branotia_pay_pin_setup_failed));
                TwoFactorHelper.handleTransactionResult(getActivity(), this.secureStorage, this.merchantTxnId, this.config, err, false, true, "FAILED", "SERVER", 6517, resString(R.string.branotia_payment_failed));
            } else if (resultCode == 2516) {
                ApiResult err = TwoFactorHelper.buildBankAuthResult(this.isLiveMode, this.isNetBanking, ErrorCode.RESEND_EXCEEDED, resString(R.string.branotia_resend_exceeded));
                TwoFactorHelper.handleTransactionResult(getActivity(), this.secureStorage, this.merchantTxnId, this.config, err, false, true, "FAILED", "SERVER", 6516, resString(R.string.branotia_payment_failed));
            } else if (resultCode == 2515) {
                ApiResult err = TwoFactorHelper.buildBankAuthResult(this.isLiveMode, this.isNetBanking, ErrorCode.OTP_EXCEEDED, resString(R.string.branotia_otp_exceeded));
                TwoFactorHelper.handleTransactionResult(getActivity(), this.secureStorage, this.merchantTxnId, this.config, err, false, true, "FAILED", "SERVER", 6515, err.getMessage());
            } else if (resultCode == 2506) {
                ApiResult err = TwoFactorHelper.buildBankAuthResult(this.isLiveMode, this.isNetBanking, ErrorCode.SETUP_CODE_TIMEOUT, resString(R.string.branotia_set_up_code_timeout));
                TwoFactorHelper.handleTransactionResult(getActivity(), this.secureStorage, this.merchantTxnId, this.config, err, false, true, "FAILED", "SERVER", 6514, err.getMessage());
            } else if (resultCode == 2512) {
                ApiResult err = TwoFactorHelper.buildBankAuthResultDisabled(this.isLiveMode, this.isNetBanking, ErrorCode.PAYMENT_TIMESTAMP_OLD, resString(R.string.branotia_timestamp_old));
                TwoFactorHelper.dispatchResult(this.config.getCustomerId(), err, this.config.isPinRequired(), this.config.getAttemptCount());
                CallbackManager.getInstance().finishWithPrimaryResult(getActivity(), this.merchantTxnId, "FAILED", "SERVER", 6513, resString(R.string.branotia_payment_failed));
            } else if (resultCode == 2520) {
                ApiResult err = TwoFactorHelper.buildBankAuthResult(this.isLiveMode, this.isNetBanking, ErrorCode.PAYMENT_TIMEOUT, resString(R.string.branotia_payment_timeout));
                TwoFactorHelper.dispatchResult(this.config.getCustomerId(), err, this.config.isPinRequired(), this.config.getAttemptCount());
                TwoFactorHelper.notifyAndFinish(getActivity(), this.merchantTxnId, this.isBankApp, "TIMEOUT", "SERVER", 6002, resString(R.string.branotia_payment_timeout));
            } else if (resultCode == 2524) {
                ApiResult err = TwoFactorHelper.buildBankAuthResult(this.isLiveMode, this.isNetBanking, ErrorCode.VERIFICATION_ATTEMPTS_EXCEEDED, resString(R.string.branotia_verification_exceeded));
                TwoFactorHelper.handleTransactionResult(getActivity(), this.secureStorage, this.merchantTxnId, this.config, err, false, true, "FAILED", "SERVER", 6521, resString(R.string.branotia_payment_failed));
            } else if (resultCode == 2600) {
                ApiResult err = TwoFactorHelper.buildBankAuthResult(this.isLiveMode, this.isNetBanking, ErrorCode.UNKNOWN_ERROR, resString(R.string.branotia_internal_server_error));
                processPaymentResult(-1, null, false, null, err);
            } else {
                super.handleServerError(resultCode, obj);
            }
        } else {
            // In each branch below, the first element is read as text when it is not null and the
            // second is parsed as a boolean; the third is read only when that boolean is true.
            ArrayList<Object> values = (ArrayList)obj;
            String code = null;
            String redirectUrl = "";
            boolean isPostRedirect = false;
            if (resultCode == 1001) {
                if (values.size() > 0) {
                    if (values.get(0) != null)
                        code = values.get(0).toString();
                    isPostRedirect = Boolean.parseBoolean(values.get(1).toString());
                    if (isPostRedirect)
                        redirectUrl = values.get(2).toString();
                } 
                // The first element is passed to finishPayment as its URL and the third as its
                // body. Because 1001 is non-zero, finishPayment reports FAILED. A blank first
                // element instead ends as not-enough-balance with "BANK" as the source.
                if (TwoFactorHelper.isNotBlank(code)) {
                    finishPayment(resultCode, isPostRedirect, code, redirectUrl);
                } else {
                    showNotEnoughBalance(true);
                } 
            } else if (resultCode == 2003 || resultCode == 1100) {
                ErrorCode errorCode;
                String message;
                if (resultCode == 2003) {
                    errorCode = ErrorCode.PHONE_HASH_MISMATCH;
                    message = getActivity().getString(R.string.branotia_phone_hash_mismatch);
                } else {
                    errorCode = ErrorCode.ACCOUNT_FLAGGED;
                    message = getActivity().getString(R.string.branotia_account_flagged);
                }
                ApiResult errorResult = TwoFactorHelper.buildBankAuthResult(this.isLiveMode, this.isNetBanking, errorCode, message);
                if (values.size() > 0) {
                    if (values.get(0) != null)
                        code = values.get(0).toString();
                    isPostRedirect = Boolean.parseBoolean(values.get(1).toString());
                    if (isPostRedirect)
                        redirectUrl = values.get(2).toString();
                } 
                processPaymentResult(resultCode, code, isPostRedirect, redirectUrl, errorResult);
            } else if (resultCode == 8000) {
                String msg = getString(R.string.branotia_failed_retry);
                if (values.size() > 0) {
                    if (values.get(0) != null)
                        redirectUrl = values.get(0).toString();
                    if (!TwoFactorHelper.isBlank(redirectUrl))
                        msg = msg + " (Error Code: " + redirectUrl + ")";
                } 
                TwoFactorHelper.logWithLevel(6, "Payment Error", msg);
                ApiResult err = TwoFactorHelper.buildBankAuthResultDisabled(this.isLiveMode, this.isNetBanking, ErrorCode.UNKNOWN_ERROR, msg);
                TwoFactorHelper.dispatchResult(this.config.getCustomerId(), err, this.config.isPinRequired(), this.config.getAttemptCount());
                CallbackManager.getInstance().finishWithPrimaryResult(getActivity(), this.merchantTxnId, "FAILED", "BANK", 6512, getString(R.string.branotia_payment_failed));
            } else {
                super.handleServerError(resultCode, obj);
            } 
        } 
    }
}
