/*
 * Opens the wallet dashboard screen. onCreate binds the layout and theme, hides the action bar,
 * then calls init. init gets the view model, copies the user's mobile number, account number, KYC
 * status and name into the WalletDetails singleton, and starts loading the dashboard item list.
 * The list comes from WalletDetails if already cached, otherwise from the public-assets API, and
 * otherwise from a bundled JSON asset. Once the list is stored, the nav host's start destination
 * is set to the wallet fragment. showWait forwards calls to the nav host's current fragment.
 */
package com.elvevio.walletsdk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.meltelix.elvevio.wibmouicomponents.UiUtil;
import com.google.gson.Gson;
import com.elvevio.basesdklib.api.MethodBlocks;
import com.elvevio.basesdklib.network.http.ApiClient;
import com.elvevio.basesdklib.security.util.SecurePrefHandler;
import com.elvevio.datavault.ElvevioEventService;
import com.elvevio.walletsdk.databinding.ActivityWalletBinding;
import com.elvevio.walletsdk.healthCheck.app.BaseApp;
import com.elvevio.walletsdk.utils.ResUtils;
import com.elvevio.walletsdk.utils.WalletDetails;

import repository.WalletRepository;

import api.EmailStatementApi;

import viewmodel.WalletServiceViewModel;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.prefs.UserSessionPrefs;

/**
 * Implements the MethodBlocks hooks (init, subscribeModels, subscribeForError,
 * subscribeForTimeOut, showWait) and calls init itself from onCreate.
 */
public class WalletActivity extends AppCompatActivity implements MethodBlocks {

    /**
     * Created in init. fetchWalletItemsList also creates it lazily when it is still null.
     */
    private WalletServiceViewModel walletServiceViewModel;

    private static final String TAG = "WalletActivity";

    private Fragment walletFragment;

    /**
     * When WalletDetails already holds a list, this goes straight to loadWalletFragment with no
     * network call. Otherwise it observes the API LiveData. A null response, a non-success
     * response, a null resource, or any thrown exception all end in getFromLocal. Each path stores
     * a list before loading the fragment.
     */
    private void fetchWalletItemsList() {
        if (WalletDetails.getInstance().getWalletItemsList() == null) {
            if (walletServiceViewModel == null) {
                walletServiceViewModel = new ViewModelProvider(this).get(WalletServiceViewModel.class);
            }

            try {
                // The observer is bound to this activity's lifecycle, so the callback runs only
                // while the activity is active. A failure while building the call is caught by the
                // outer try.
                ApiClient.getRetrofit(EmailStatementApi.class, "URL_TYPE_FOR_PUBLIC_ASSETS").getWalletItems().observe(this, response -> {
                    try {
                        if (response != null && response.isSuccess() && response.getResource() != null) {
                            // The resource is turned back into text with toString and parsed
                            // again, so its string form must be the JSON of WalletItems.
                            String resp = response.getResource().toString();
                            Gson gson = new Gson();
                            WalletItems walletItems = gson.fromJson(resp, WalletItems.class);
                            // The parsed list is stored in the singleton before the fragment
                            // loads, so the fragment can read it from WalletDetails.
                            WalletDetails.getInstance().setWalletItemsList(walletItems);
                            loadWalletFragment();
                        } else {
                            getFromLocal();
                        }
                    } catch (Exception exception) {
                        exception.toString();
                        getFromLocal();
                    }
                });
            } catch (Exception exception) {
                exception.toString();
                getFromLocal();
            }
        } else {
            loadWalletFragment();
        }
    }

    @Override
    public void subscribeForTimeOut() {
    }

    @Override
    public void subscribeForError() {
        WalletRepository.getInstance().getError().observe(this, elvevioSecurityError -> elvevioSecurityError.getErrMessage());
    }

    @Override
    public void subscribeModels() {
        // Fills the singleton from secure prefs and session prefs before the fetch starts, so
        // these values are set before the wallet fragment loads.
        WalletDetails.getInstance().setMobileNumber(SecurePrefHandler.getFromPref("DEFAULT_MOBILE"));
        WalletDetails.getInstance().setCustomerID(SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER"));
        WalletDetails.getInstance().setKYC(UserSessionPrefs.getKycStatus());
        WalletDetails.getInstance().setUserName(UserSessionPrefs.getCustomerName());
        fetchWalletItemsList();
    }

    private void getFromLocal() {
        // Fall back to the bundled asset if the API fails
        try {
            // When the asset cannot be read, loadJSONFromAsset returns null and Gson returns null
            // for null input. A null list is then stored and the fragment still loads. The toast
            // appears only when a step here throws.
            String str_wallet_items = loadJSONFromAsset("wallet_dashboard_items.json");
            Gson gson = new Gson();
            WalletItems walletItems = gson.fromJson(str_wallet_items, WalletItems.class);
            WalletDetails.getInstance().setWalletItemsList(walletItems);
            loadWalletFragment();
        } catch (Exception ex) {
            ex.getLocalizedMessage();
            showToast(getString(R.string.generic_payment_error));
        }
    }

    private void handleStatusBar() {
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        UiUtil.applyStatusBarColor(this);
    }

    /**
     * The bundle passed is empty. The start destination is myWalletFragment in nav_wallet_mgmt.
     */
    private void loadWalletFragment() {
        Bundle bundle = new Bundle();
        // The nav host is kept for showWait, which forwards to its current destination.
        walletFragment = getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        ResUtils.changeNavHostStartDestination(this, R.id.nav_host_fragment,
                R.navigation.nav_wallet_mgmt, R.id.myWalletFragment, bundle);
    }

    private void showToast(String message) {
        UiUtil.showToast(this, message);
    }

    /**
     * Reports "000" and "SUCCESS" to the SDK callback, if one is set, and then unregisters
     * lifecycle callbacks. Both happen only when BaseApp returns an instance.
     */
    public void clearApplication() {
        BaseApp app = BaseApp.getInstance(getApplication());
        if (app != null) {
            if (WalletSDK.getElvevioInitialisationCallBack() != null) {
                WalletSDK.getElvevioInitialisationCallBack().onSDKProcessComplete("000", "SUCCESS");
            }
            app.unRegisterLifecycleCallbacks();
        }
    }

    public int getToolbarStyle() {
        return 12;
    }

    /**
     * The order matters: the view model must exist before subscribeModels, which triggers the
     * fetch. The error subscription and the "wallet_open" event follow.
     */
    @Override
    public void init() {

        walletServiceViewModel = new ViewModelProvider(this).get(WalletServiceViewModel.class);
        subscribeModels();
        subscribeForError();
        HashMap<String, String> map = new HashMap<>();
        map.put("request_from", "Wallet Dash");
        ElvevioEventService.createEventIntent(this, "wallet_open", map);

    }

    /**
     * Reads the whole asset in one read call, sized by available(), and decodes it as UTF-8. Any
     * failure, such as a missing file, returns null instead of throwing.
     */
    public String loadJSONFromAsset(String json_file) {
        String json;
        try (InputStream is = getAssets().open(json_file)) {
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.toString();
            return null;
        }
        return json;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The layout is bound before init runs, so the nav host fragment exists when
     * loadWalletFragment looks it up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWalletBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet);
        binding.setData(UiUtil.getTheme(this));
        handleStatusBar();
        init();
    }

    /**
     * Forwards the flag to the nav host's current fragment. A null or non-MethodBlocks
     * fragment ends in the catch.
     */
    @Override
    public void showWait(boolean flag) {
        try {
            ((MethodBlocks) walletFragment.getChildFragmentManager().getPrimaryNavigationFragment()).showWait(flag);
        } catch (Exception e) {
            e.toString();
        }
    }
}
