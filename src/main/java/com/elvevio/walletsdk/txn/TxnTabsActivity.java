/*
 * Hosts the transaction history screen: a ViewPager2 with a tab strip whose titles come from
 * tabsList. onCreate binds the layout and theme and hides the action bar. It then copies mobile
 * number, customer id, KYC status and name into the WalletDetails singleton and calls init, which
 * builds the tabs, the pager adapter and the tab styling. The pager adapter creates a
 * TxnHistoryFragment at position 0 and keeps it, so showWait can forward loading state to it.
 * Every other position gets a ComingSoonFragment.
 */
package com.elvevio.walletsdk.txn;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.meltelix.elvevio.wibmouicomponents.UiUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elvevio.basesdklib.api.MethodBlocks;
import com.elvevio.basesdklib.security.util.SecurePrefHandler;
import com.elvevio.walletsdk.R;
import com.elvevio.walletsdk.databinding.ActivityTxnHistoryTabBinding;
import com.elvevio.walletsdk.utils.WalletDetails;

import java.util.ArrayList;
import java.util.List;

import app.prefs.UserSessionPrefs;
import app.theme.ThemeConfig;

public class TxnTabsActivity extends AppCompatActivity implements MethodBlocks {

    private static final String TAG = "TxnTabsActivity";
    private List<String> tabsList;
    private ActivityTxnHistoryTabBinding binding;
    /**
     * Set only when the adapter creates page 0 and null until then.
     */
    private TxnHistoryFragment historyFragment;

    /**
     * onCreate runs this before init attaches the pager, so the values are in WalletDetails before
     * any page is created.
     */
    private void fetchUserData() {
        String defaultNumber = SecurePrefHandler.getFromPref("DEFAULT_MOBILE");
        String customerId = SecurePrefHandler.getFromPref("KEY_USER_ACCOUNT_NUMBER");
        WalletDetails.getInstance().setMobileNumber(defaultNumber);
        WalletDetails.getInstance().setCustomerID(customerId);

        WalletDetails.getInstance().setKYC(UserSessionPrefs.getKycStatus());
        WalletDetails.getInstance().setUserName(UserSessionPrefs.getCustomerName());
    }

    private void handleStatusBar() {
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        UiUtil.applyStatusBarColor(this);
    }

    @Override
    public void init() {
        // Only one title is added, so the adapter reports one page and the pager shows just the
        // history page. Each extra title adds a page, which gets a ComingSoonFragment.
        tabsList = new ArrayList<>();
        tabsList.add(getResources().getString(R.string.txn_history));
        FragmentsAdapter fragmentsAdapter = new FragmentsAdapter(this);
        binding.pager.setAdapter(fragmentsAdapter);
        // The mediator calls this once per tab; the loop only finds the title at the same index.
        // Tab 0 gets the selected style and any other tab the dimmed one.
        new TabLayoutMediator(binding.tabLayout, binding.pager, (tab, position) -> {
            if (tabsList != null && tabsList.size() > 0) {
                for (int i = 0; i < tabsList.size(); i++) {
                    if (position == i) {
                        String indicatorText = tabsList.get(i);
                        View tabView = LayoutInflater.from(this).inflate(R.layout.custom_tab_view, null);
                        TextView textView = tabView.findViewById(R.id.textViewIndicator);
                        textView.setText(indicatorText);
                        if (i == 0) {
                            textView.setTextColor(getColor(R.color.iap_black));
                            textView.setTextAppearance(R.style.text_semibold_medium);
                        } else {
                            textView.setTextColor(getColor(R.color.translucentColor));
                            textView.setTextAppearance(R.style.text_medium_12);
                        }
                        // Set after setTextAppearance because the style would otherwise override
                        // the size. The fixed 14sp keeps selected and unselected tabs the same
                        // size, so only colour and weight differ.
                        textView.setTextSize(14);
                        tab.setCustomView(tabView);
                    }
                }
            }
        }).attach();
        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                View view = tab.getCustomView();
                assert view != null;
                TextView textView = view.findViewById(R.id.textViewIndicator);
                // A Handler made without a Looper uses the current thread's looper; tab callbacks
                // arrive on the main thread, so the delayed task runs there too.
                Handler delayHandler = new Handler();
                // Restyling runs 300 ms later rather than at once. The title is re-read from
                // tabsList using the tab's position when the task runs.
                delayHandler.postDelayed(() -> {
                    textView.setText(tabsList.get(tab.getPosition()));
                    textView.setTextColor(getColor(R.color.iap_black_color));
                    textView.setTextAppearance(R.style.text_semibold_medium);
                    textView.setTextSize(14);
                }, 300);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                View view = tab.getCustomView();
                assert view != null;
                TextView textView = view.findViewById(R.id.textViewIndicator);
                Handler delayHandler = new Handler();
                // Same delayed restyle as on selection, with the dimmed colour and the 12-size
                // style, after which the size is forced back to 14.
                delayHandler.postDelayed(() -> {
                    textView.setText(tabsList.get(tab.getPosition()));
                    textView.setTextColor(getColor(R.color.translucentColor));
                    textView.setTextAppearance(R.style.text_medium_12);
                    textView.setTextSize(14);
                }, 300);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        };

        binding.toolBar.imageViewBack.setOnClickListener(v -> finish());
        // Added after the mediator has styled tab 0, so the first tab's selected look comes from
        // that initial styling and not from onTabSelected.
        binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    /**
     * Left empty, as this screen subscribes to no timeout, error or model streams of its own.
     */
    @Override
    public void subscribeForTimeOut() {

    }

    @Override
    public void subscribeForError() {

    }

    @Override
    public void subscribeModels() {

    }

    @Override
    public void showWait(boolean status) {
        // Any exception is caught, including the one raised when historyFragment is still null
        // before page 0 exists, so the call does nothing in that case.
        try {
            historyFragment.showWait(status);
        } catch (Exception exception) {
            exception.toString();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before init, which reads the pager, tab layout and toolbar from
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_txn_history_tab);
        ThemeConfig themeConfig = UiUtil.getTheme(this);
        binding.setData(themeConfig);
        handleStatusBar();
        fetchUserData();
        init();
    }

    public class FragmentsAdapter extends FragmentStateAdapter {
        public FragmentsAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment createFragment(int position) {
            // A new call for position 0 replaces the kept fragment, so showWait goes to the most
            // recently created history page.
            if (position == 0) {
                historyFragment = new TxnHistoryFragment();
                return historyFragment;
            } else {
                return new ComingSoonFragment();
            }
        }

        @Override
        public int getItemCount() {
            // Tied to tabsList so that pages and tabs stay in step; init fills the list before the
            // adapter is attached.
            return tabsList.size();
        }
    }
}
