/*
 * An Android login screen that other activities start for a result. It checks a mobile number's
 * registration and signs the user in with a PIN. On create it may store a passed number,
 * configures ApiClient, and requests a token. The token response derives a secret key and only
 * then triggers the registration-status check, which fills the account number and sign-in mode
 * that login later sends. Login results, the back button and token failures all end the activity
 * through setResult with status and reason extras. Login success also writes the number, account
 * and sign-in mode to SecurePrefHandler.
 */
package com.elvevio.iaplibrary.login;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elvevio.basesdklib.api.MethodBlocks;
import com.elvevio.basesdklib.network.ElvevioResponseCode;
import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.network.http.ApiModuleConfigs;
import com.elvevio.basesdklib.network.http.ApiResponse;
import com.elvevio.basesdklib.network.http.TokenData;
import com.elvevio.basesdklib.security.KeyPairGenerator;
import com.elvevio.basesdklib.security.pojo.TokenResponse;
import com.elvevio.basesdklib.security.util.AppConfigs;
import com.elvevio.basesdklib.security.util.SecurePrefHandler;
import com.elvevio.basesdklib.util.UIUtil;
import com.elvevio.datavault.ElvevioEventService;
import com.elvevio.walletsdk.R;

import app.api.OnboardingApi;
import app.device.PhoneInfo;
import info.AppInfo;
import viewmodel.PaymentViewModel;
import app.startup.AppStartRepo;

import java.util.HashMap;

import elvevio.core.sdk.appstart.pojo.LoginRequest;
import elvevio.core.sdk.appstart.pojo.LoginResponse;
import elvevio.core.sdk.appstart.pojo.RegistrationStatusResponse;
import elvevio.core.sdk.appstart.pojo.UpdateDetailsRequest;
import elvevio.core.sdk.appstart.pojo.UserStatusRequest;
import elvevio.core.sdk.appstart.viewmodel.AppStartViewModel;

/**
 * Implements the MethodBlocks setup hooks. Only init, subscribeForError and subscribeModels do
 * work here; showWait and subscribeForTimeOut are empty.
 */
public class LoginCommonIntent extends AppCompatActivity implements MethodBlocks {
    /**
     * Taken from the "destinationActivity" extra. A null value makes subscribeModels skip all
     * ApiClient setup, and "login_check" also stores a passed number.
     */
    public String destination;
    public ImageView backImage;
    public TextView loginNumberText;
    public TextView loginButton;
    public TextInputEditText passwordInput;
    public TextInputEditText loginNumberInput;
    public TextInputLayout phoneEntryLayout;
    public LinearLayout showMobileLayout;
    public LinearLayout editMobileLayout;
    public ImageView statusImage;
    public LinearLayout pinEntryLayout;
    public LinearLayout loadingLayout;
    public ImageView editMobileImage;
    /**
     * Points at this instance so lambdas and callbacks can call setResult and finish on it.
     */
    public LoginCommonIntent activity;
    public String passedMobileNumber;
    public TextInputLayout pinInputLayout;
    /**
     * The number being checked or logged in. It is filled from the input, from DEFAULT_MOBILE, or
     * read back after a registered status.
     */
    public String mobileNumber;
    /**
     * Read from KEY_USER_ACCOUNT_NUMBER. It is passed into login and persisted again only after a
     * successful login.
     */
    public String accountNumber;
    /**
     * Stays 0 until a registered status response reads KEY_USER_SIGNIN_MODE, which defaults to -1
     * when absent.
     */
    public int signInMode;
    /**
     * Kept as a field so onRequestPermissionsResult can log in with the PIN entered before the
     * permission dialog appeared.
     */
    public String password = "";
    public PaymentViewModel viewModel;
    /**
     * Built by subscribeModels and passed to every initRetrofit call there.
     */
    public ApiModuleConfigs moduleConfigs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is inflated with the floating transparent theme.
        setTheme(R.style.AppTransparentThemeFloating);
        setContentView(R.layout.activity_login_screen);
        Bundle contactData = getIntent().getExtras();
        activity = this;
        // With no extras, destination stays null and subscribeModels configures nothing.
        if (contactData != null) {
            destination = contactData.getString("destinationActivity");
            if(destination != null && destination.equalsIgnoreCase("login_check")){
                passedMobileNumber = contactData.getString("mobilNumPassed");
                // Configs are set and the passed number is saved as DEFAULT_MOBILE. This happens
                // before init, whose token response later checks that same stored number.
                AppConfigs.setConfigs(activity);
                SecurePrefHandler.addToPref("DEFAULT_MOBILE", passedMobileNumber);
                AppInfo.init(getApplicationContext());
            }

        }
        passwordInput = findViewById(R.id.pwdText);
        loginNumberText = findViewById(R.id.login_number);
        loginButton = findViewById(R.id.login_btn);
        loginNumberInput = findViewById(R.id.edit_login_number);
        statusImage = findViewById(R.id.succer_fail_img);
        showMobileLayout = findViewById(R.id.showMobLayout);
        editMobileLayout = findViewById(R.id.editMobLayout);
        editMobileImage = findViewById(R.id.edit_mob_num);
        backImage = findViewById(R.id.back_click);
        pinEntryLayout = findViewById(R.id.pinEntryLayout);
        loadingLayout = findViewById(R.id.loading_layout);
        phoneEntryLayout = findViewById(R.id.phone_entry_ll);
        pinInputLayout = findViewById(R.id.txtInputPin);
        // Runs after every findViewById because requestToken and showMaskedMobile, which init
        // calls, change these views.
        init();

        // Back returns RESULT_CANCELED with status LOGIN_BACK_PRESS so the caller can tell it
        // apart from a failed login.
        backImage.setOnClickListener((v) ->{
            Intent returnIntent = new Intent();
            returnIntent.putExtra(getString(R.string.label_status), "LOGIN_BACK_PRESS");
            returnIntent.putExtra(getString(R.string.label_reason), "back press!");
            activity.setResult(RESULT_CANCELED,returnIntent);
            activity.finish();
        });

        loginButton.setOnClickListener(this::onLoginClick);
        // The pencil icon only swaps to the editable number row. Nothing is checked until the text
        // reaches ten characters.
        editMobileImage.setOnClickListener((v) -> {
            editMobileLayout.setVisibility(View.VISIBLE);
            showMobileLayout.setVisibility(View.GONE);
        });

        loginNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable charSequence) {
                // The status check fires only at exactly ten characters. Nine or eleven characters
                // show the cross mark and make no request. The number is masked later, by
                // onRegistrationStatus, if it is registered.
                if (charSequence != null && charSequence.length() == 10) {
                    statusImage.setImageResource(R.drawable.ic_bankzy_success_tick);
                    mobileNumber = charSequence.toString();
                    checkUserStatus(mobileNumber);
                    showMobileLayout.setVisibility(View.VISIBLE);
                    editMobileLayout.setVisibility(View.GONE);
                } else {
                    statusImage.setImageResource(R.drawable.ic_bankzy_pay_cross_mark_img);
                }
            }
        });

        // Tapping the status icon rechecks the typed number. Ten characters trigger masking and a
        // status call. Any other non-empty length clears the input and returns with the editor
        // shown. Empty input falls through and shows the masked row again.
        statusImage.setOnClickListener((v) -> {
            String enteredMobileNumber = loginNumberInput.getText().toString();
            if (enteredMobileNumber != null && !enteredMobileNumber.isEmpty()){
                if (enteredMobileNumber.length() == 10) {
                    mobileNumber = enteredMobileNumber;
                    showMaskedMobile(mobileNumber);
                    checkUserStatus(mobileNumber);
                } else {
                    loginNumberInput.setText("");
                    showMobileLayout.setVisibility(View.GONE);
                    editMobileLayout.setVisibility(View.VISIBLE);
                    return;
                }
            }
            showMobileLayout.setVisibility(View.VISIBLE);
            editMobileLayout.setVisibility(View.GONE);
        });
    }

    /**
     * Proceed to login with pin
     */
    private void onLoginClick(View view) {
        String passwordNumber = passwordInput.getText().toString();
        // The field is reset before appending so a previous attempt's PIN never carries over.
        password = "";
        password = password + passwordNumber;
        // The check uses the trimmed text, so whitespace-only input is rejected. The untrimmed
        // text is what gets sent.
        if (passwordInput.getText().toString() != null && passwordInput.getText().toString().trim().length() >= 1) {
            // Login is called only once READ_PHONE_STATE is held. Otherwise a request with code
            // 200 is made, and onRequestPermissionsResult resumes the login.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 200);
            } else {
                login(accountNumber, password, signInMode, PhoneInfo.getInstance(getApplicationContext()).deviceId);
            }

        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.label_please_enter_password), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void init(){
        // The PaymentViewModel is kept because updateDetails takes its Application for PhoneInfo.
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        subscribeForError();
        subscribeModels();
        // Called after subscribeModels, so ApiClient is set up when requestToken reads
        // ApiClient.getApiKey(). The token request is asynchronous, and everything after it waits
        // for onTokenResponse.
        requestToken();
        // Passing null shows the stored DEFAULT_MOBILE at once, because mobileNumber is still
        // empty at this point.
        showMaskedMobile(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code 200 request from onLoginClick is handled. A denial does nothing, so the
        // user stays on the screen and tapping login asks again.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                login(accountNumber, password, signInMode, PhoneInfo.getInstance(getApplicationContext()).deviceId);
            }
        }
    }

    @Override
    public void subscribeForError(){
        AppStartRepo.SingletonHolder.instance.getError().observe(this, error -> error.getErrMessage());
    }
    @Override
    public void showWait(boolean showWait) { }
    @Override
    public void subscribeForTimeOut(){}

    @Override
    public void subscribeModels() {
        // With no destination extra, ApiClient is left as previously configured elsewhere.
        if(destination != null) {
            ApiClient.setEncryptMode(true);
            ApiClient.setOkHttpInit(false);
            moduleConfigs = new ApiModuleConfigs();
            moduleConfigs.setProgramMode(activity.getString(R.string.product_mode));
            moduleConfigs.setPinSSL(true);
            moduleConfigs.setUseCustomTrust(true);
            moduleConfigs.setBuildType("");
            // A non-empty REST base URL in AppConfigs selects all three AppConfigs URLs. Otherwise
            // every URL falls back to the one rest_api_base string resource.
            if (AppConfigs.getRestApiBaseUrl() != null && !AppConfigs.getRestApiBaseUrl().isEmpty()) {
                moduleConfigs.setRestApiBaseUrl(AppConfigs.getRestApiBaseUrl());
                moduleConfigs.setUpiUrl(AppConfigs.getUpiUrl());
                moduleConfigs.setTokenUrl(AppConfigs.getTokenUrl());
            } else {
                moduleConfigs.setRestApiBaseUrl(activity.getString(R.string.rest_api_base));
                moduleConfigs.setUpiUrl(activity.getString(R.string.rest_api_base));
                moduleConfigs.setTokenUrl(activity.getString(R.string.rest_api_base));
            }
            // The test is repeated, and the else branch reassigns the same fallback URLs before
            // building the clients.
            if (AppConfigs.getRestApiBaseUrl() != null && !AppConfigs.getRestApiBaseUrl().isEmpty()) {
                // Three clients are registered: the REST one with a null type, one tagged
                // URL_TYPE_UPI and one tagged URL_TYPE_TOKEN.
                ApiClient.initRetrofit(moduleConfigs, AppConfigs.getRestApiBaseUrl(), getApplicationContext(), null);
                ApiClient.initRetrofit(moduleConfigs, AppConfigs.getUpiUrl(),
                        getApplicationContext(), "URL_TYPE_UPI");
                ApiClient.initRetrofit(moduleConfigs, AppConfigs.getTokenUrl(),
                        getApplicationContext(), "URL_TYPE_TOKEN");
            } else {
                moduleConfigs.setRestApiBaseUrl(activity.getString(R.string.rest_api_base));
                moduleConfigs.setUpiUrl(activity.getString(R.string.rest_api_base));
                moduleConfigs.setTokenUrl(activity.getString(R.string.rest_api_base));
                ApiClient.initRetrofit(moduleConfigs, moduleConfigs.getRestApiBaseUrl(), getApplicationContext(), null);
                ApiClient.initRetrofit(moduleConfigs, moduleConfigs.getUpiUrl(), getApplicationContext(),
                        "URL_TYPE_UPI");
                ApiClient.initRetrofit(moduleConfigs, moduleConfigs.getTokenUrl(), getApplicationContext(),
                        "URL_TYPE_TOKEN");
            }
        }
    }
    public void requestToken() {
        // The public key from KeyPairGenerator goes with the API key in the token request.
        // onTokenResponse then derives the shared secret from the server's key.
        String pubKey = KeyPairGenerator.getECPubKey();
        AppStartViewModel appStartViewModel = new ViewModelProvider(this).get(AppStartViewModel.class);
        // The loading view stays up until onTokenResponse hides it.
        showLoading(true);
        HashMap<String, Object> eventDataMap = new HashMap<>();
        eventDataMap.put("event_type", 2);
        ElvevioEventService.createEventIntent(this, "onboarding_new_token_request", eventDataMap);
        // Observed with this activity as the lifecycle owner, so the callback is dropped once the
        // activity is destroyed.
        appStartViewModel.getToken(ApiClient.getApiKey(), pubKey).observe(this, this::onTokenResponse);
    }
    private void onRegistrationStatus(ApiResponse apiResponse) {
        showLoading(false);
        if (apiResponse.isSuccess() && apiResponse.getResource() != null) {
            // A registered user has the account number, number and sign-in mode written to prefs.
            // They are then read back into the fields, so login uses exactly what was stored.
            if (apiResponse.isSuccess() && ((RegistrationStatusResponse) apiResponse.getResource()).isRegistered()) {
                SecurePrefHandler.addToPref("KEY_USER_ACCOUNT_NUMBER", ((RegistrationStatusResponse) apiResponse.getResource()).getAccountNumber());
                SecurePrefHandler.addToPref("DEFAULT_MOBILE", mobileNumber);
                SecurePrefHandler.addToPref("KEY_USER_SIGNIN_MODE",
                        ((RegistrationStatusResponse) apiResponse.getResource()).getSignInMode());
                mobileNumber = SecurePrefHandler.getFromPref("DEFAULT_MOBILE");
                accountNumber = SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER");
                // -1 is what signInMode becomes when the response stored no sign-in mode.
                signInMode = SecurePrefHandler.getFromPref("KEY_USER_SIGNIN_MODE", -1);
                showMaskedMobile(mobileNumber);
                showMobileLayout.setVisibility(View.VISIBLE);
                editMobileLayout.setVisibility(View.GONE);
                phoneEntryLayout.setErrorEnabled(false);
                phoneEntryLayout.setError(null);
            }
            else {
                phoneEntryLayout.setErrorEnabled(true);
                phoneEntryLayout.setError(getString(R.string.label_please_register));
                showMobileLayout.setVisibility(View.GONE);
                editMobileLayout.setVisibility(View.VISIBLE);
                UIUtil.showToastShort(getApplicationContext(), getString(R.string.label_register_to_proceed));
            }
        }
        // Checked independently of the success branch. If a response carries an error, this
        // generic message and the editor win over anything set above. A response with no resource
        // and no error only hides the loading view.
        if (apiResponse.getError() != null) {
            apiResponse.getError().getMessage();
            phoneEntryLayout.setErrorEnabled(true);
            phoneEntryLayout.setError(getString(R.string.generic_payment_error));
            showMobileLayout.setVisibility(View.GONE);
            editMobileLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * To check user's registration status
     */
    public void checkUserStatus(String mobileNumberNew) {
        // An empty or null argument falls back to DEFAULT_MOBILE, which is how onTokenResponse
        // checks the stored number.
        if (mobileNumberNew == null || mobileNumberNew.isEmpty()) {
            mobileNumberNew = SecurePrefHandler.getFromPref("DEFAULT_MOBILE");
        }
        showLoading(true);
        String countryCode = getString(R.string.label_country_code);
        UserStatusRequest userStatusRequest = new UserStatusRequest(mobileNumberNew, countryCode);
        // The request carries the number with the country code string resource, and the result
        // arrives in onRegistrationStatus.
        ApiClient.getRetrofit(OnboardingApi.class, null).getUserStatus(userStatusRequest)
                .observe(this, this::onRegistrationStatus);

    }

    /**
     * The account number and sign-in mode are the values captured when login was called, not the
     * fields at response time. They are persisted only on success.
     */
    private void onLoginResponse(String accountNumberOld, int signInModeOld, ApiResponse apiResponse) {
        showLoading(false);
        if (apiResponse.isSuccess() && apiResponse.getResource() != null) {
            // On SUCCESS the token is refreshed, prefs are written, device details are posted, and
            // the activity ends with RESULT_OK and status LOGIN_SUCCESS.
            if (((LoginResponse) apiResponse.getResource()).getResCode().equals(ElvevioResponseCode.SUCCESS)) {
                ((LoginResponse) apiResponse.getResource()).updateToken();
                SecurePrefHandler.addToPref("DEFAULT_MOBILE", mobileNumber);
                SecurePrefHandler.addToPref("KEY_USER_ACCOUNT_NUMBER", accountNumberOld);
                SecurePrefHandler.addToPref("KEY_USER_SIGNIN_MODE", signInModeOld);
                updateDetails();
                pinInputLayout.setErrorEnabled(false);
                pinInputLayout.setError(null);
                Intent intent = new Intent();
                intent.putExtra(getString(R.string.label_status), "LOGIN_SUCCESS");
                intent.putExtra(getString(R.string.label_reason), "LOGIN_SUCCESS");
                activity.setResult(RESULT_OK,intent);
                activity.finish();
            }else {
                pinInputLayout.setErrorEnabled(true);
                pinInputLayout.setError(getString(R.string.label_wrong_password));
                Intent intent = new Intent();
                intent.putExtra(getString(R.string.label_status), "LOGIN_FAILURE");
                intent.putExtra(getString(R.string.label_reason), ((LoginResponse) apiResponse.getResource()).getResDesc());
                activity.setResult(RESULT_CANCELED,intent);
                activity.finish();
                // Returning here keeps the error block below from setting a second result.
                return;
            }
        }
        // A transport or API error also ends the activity canceled, with the error message as the
        // reason.
        if (apiResponse.getError() != null) {
            apiResponse.getError().getMessage();
            pinInputLayout.setErrorEnabled(true);
            pinInputLayout.setError(getString(R.string.generic_payment_error));
            Intent intent = new Intent();
            intent.putExtra(getString(R.string.label_status), "LOGIN_FAILURE");
            intent.putExtra(getString(R.string.label_reason), apiResponse.getError().getMessage());
            activity.setResult(RESULT_CANCELED,intent);
            activity.finish();
        }
    }

    /**
     * Post device details after a successful login
     */
    public void updateDetails() {
        // The FCM token is read from prefs; the device fields come from PhoneInfo through the view
        // model's Application.
        String fcmToken = SecurePrefHandler.getFromPref("KEY_USER_FCM_TOKEN");
        Application application = viewModel.getApplication();
        String deviceId = PhoneInfo.getInstance(application).deviceId;
        String osVersion = PhoneInfo.getInstance(application).osVersion;
        String manufacturer = PhoneInfo.getInstance(application).manufacturer;
        String model = PhoneInfo.getInstance(application).model;
        String appVersion = PhoneInfo.getInstance(application).appVersion;
        // Apart from the FCM token and the device values, the request fields are fixed literals.
        UpdateDetailsRequest updateDetailsRequest = new UpdateDetailsRequest(deviceId, fcmToken, "", "", "Android",
                osVersion, manufacturer, model, "1", appVersion, String.valueOf(0.0), String.valueOf(0.0F),
                String.valueOf(0.0), null);
        // The response is observed with an empty callback, so its outcome does not affect the
        // login result already set.
        ApiClient.getRetrofit(OnboardingApi.class, null).updateDeviceDetails(updateDetailsRequest)
                .observe(this, apiResponse -> {});
    }

    /**
     * To call login API
     */
    public void login(String accountNumberOld, String finalPassword, int signInModeOld, String deviceId) {
        // Loading is shown first, so the parse failure below has to hide it again before
        // returning.
        showLoading(true);
        LoginRequest loginRequest = new LoginRequest(finalPassword, deviceId, signInModeOld, 1);
        // The account number in the request comes from KEY_USER_ACCOUNT_NUMBER, not from
        // accountNumberOld, and is parsed as an int; a null or non-numeric stored value stops the
        // login with a prompt to register.
        int accountNumberValue;
        try {
            accountNumberValue = Integer.valueOf(SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
        } catch (NumberFormatException e) {
            showLoading(false);
            UIUtil.showToastShort(getApplicationContext(), getString(R.string.label_register_to_proceed));
            return;
        }
        ApiClient.getRetrofit(OnboardingApi.class, null).login(loginRequest, accountNumberValue)
                .observe(this, (apiResponse) -> onLoginResponse(accountNumberOld, signInModeOld, apiResponse));
    }

    public void showLoading(boolean show) {
        if (show) {
            // The keyboard is hidden only when it is accepting text and a view has focus, because
            // the window token comes from that focused view.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null &&
                    imm.isAcceptingText()) { // verify if the soft keyboard is open
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }
            // The null checks let this run even if the layout lacks either view. Showing the
            // loading view always hides the PIN entry, and hiding it shows the PIN entry again.
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            if (pinEntryLayout != null) {
                pinEntryLayout.setVisibility(View.GONE);
            }

        } else {
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
            }
            if (pinEntryLayout != null) {
                pinEntryLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onTokenResponse(ApiResponse apiResponse) {
        showLoading(false);
        HashMap<String, Object> eventDataMap = new HashMap<>();
        // The response event records the service time and, when a resource exists, its status code
        // and description. Event type 2 matches the one sent with the request.
        eventDataMap.put("service_time", ElvevioEventService.getServiceTime());
        if (apiResponse.getResource() != null) {
            eventDataMap.put("status_code", ((TokenResponse) apiResponse.getResource()).getResCode());
            eventDataMap.put("status_desc", ((TokenResponse) apiResponse.getResource()).getResDesc());
        }
        eventDataMap.put("event_type", 2);
        ElvevioEventService.createEventIntent(this, "onboarding_new_token_response", eventDataMap);
        // On success the token is stored before the secret key is derived, and the status check
        // runs only after both steps.
        if (apiResponse.isSuccess()) {
            TokenData.setToken((TokenResponse) apiResponse.getResource());
            try {
                KeyPairGenerator.generateSecretKey(((TokenResponse) apiResponse.getResource()).getServerPublicKey(), ApiClient.getApiKey());
            } catch (IllegalStateException e) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra(getString(R.string.label_error_status), getString(R.string.label_token_failure));
                activity.setResult(RESULT_CANCELED, returnIntent);
                activity.finish();
                return;
            }
            // This checks the stored DEFAULT_MOBILE, which on the login_check path is the number
            // passed in the extras.
            checkUserStatus(SecurePrefHandler.getFromPref("DEFAULT_MOBILE"));
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra(getString(R.string.label_error_status), getString(R.string.label_token_failure));
            activity.setResult(RESULT_CANCELED,returnIntent);
            activity.finish();
        }
    }

    /**
     * Shows the mobile number masked, keeping only its first two and last two digits
     */
    public void showMaskedMobile(String mobileNumberTemp) {
        // The parameter is used only when mobileNumber already holds a value; otherwise
        // DEFAULT_MOBILE is loaded. So a later call with null would clear mobileNumber, and the
        // empty check below would then skip the label.
        if(mobileNumber  == null || mobileNumber.isEmpty()){
            mobileNumber = SecurePrefHandler.getFromPref("DEFAULT_MOBILE");
        }else{
            mobileNumber = mobileNumberTemp;
        }
        // accountNumber is refreshed from prefs on every call, whatever number is shown.
        accountNumber= SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER");
        SecurePrefHandler.getFromPref("DEFAULT_MOBILE");
        StringBuilder sb = new StringBuilder();
        String tempString =mobileNumber;
        if (tempString != null && !TextUtils.isEmpty(tempString)) {
            for (int i = 0; i < tempString.length(); i++) {
                // Only the first two and last two characters are kept, for example "9876543210"
                // becomes "98******10". Numbers of four characters or fewer are shown whole,
                // because every index matches one of the kept positions.
                if (i == 0 || i == 1 || i == tempString.length() - 2 || i == tempString.length() - 1) {
                    sb = sb.append(tempString.charAt(i));
                } else {
                    sb = sb.append("*");
                }
            }
            loginNumberText.setText(String.format(getString(R.string.label_logging_in_as), sb));
        }
    }
}
