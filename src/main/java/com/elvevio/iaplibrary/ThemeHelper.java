/*
 * Shared UI helpers for the payment screens. loadBankImage builds a bank logo URL from a string
 * resource and loads it with Glide. readThemeJson reads the bundled theme.json asset as text. The
 * two action bar setups parse that JSON for colors and a logo URL, install the custom_actionbar
 * view, and wire its back arrow to onBackPressed. maskAccountNumber hides all but the last
 * characters of an account number.
 */
package com.elvevio.iaplibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvevio.iapsdk.api.model.PaymentCardsResponse;
import com.elvevio.walletsdk.R;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public final class ThemeHelper {

    public static String cachedTheme;
    public static PaymentCardsResponse paymentCards;

    /**
     * The URL is the img_url string resource followed by bankCode as given, so callers supply the
     * full file name. The placeholder resource shows until the download finishes, and stays if it
     * fails.
     */
    public static void loadBankImage(Context context, String bankCode, ImageView bankImage, int resourceId) {
        String bankImgUrl = context.getResources().getString(R.string.img_url) + bankCode;
        RequestOptions reqOpt = new RequestOptions();
        reqOpt.placeholder(resourceId);
        Glide.with(context).load(bankImgUrl).apply(reqOpt).into(bankImage);
    }

    /**
     * Returns the whole asset decoded as UTF-8, or null if it can't be opened or read. The stream
     * is closed in every path.
     */
    public static String readThemeJson(Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("theme.json");
            // The buffer is sized from available() and filled by one read call. This takes the
            // asset's length as what available() reports.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            return new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.toString();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    ex.toString();
                }
            }
        }
    }

    public static void setupActionBar(AppCompatActivity activity, String headingTxt) {
        try {
                // Each key below is required. A missing asset, a missing key, or a color string
                // Color.parseColor rejects throws. The catch then skips all remaining steps,
                // leaving the action bar partly set up.
                String theme = readThemeJson(activity);
                JSONObject jsonObject = new JSONObject(theme);
                String actionbarcolor = jsonObject.getString("ActionBar");
                ActionBar bar = activity.getSupportActionBar();
                String logoUrl = jsonObject.getString("ActionBarLogo");
                LayoutInflater mInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View vv = mInflater.inflate(R.layout.custom_actionbar,null);
                bar.setCustomView(vv,new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT));
                bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                TextView title = vv.findViewById(R.id.action_bar_txt);
                ImageView logo = vv.findViewById(R.id.action_bar_logo);
                // In this variant the logo, help and notification icons are hidden. The logo still
                // has its image loaded below.
                logo.setVisibility(View.GONE);
                ImageView back = vv.findViewById(R.id.action_bar_back);
                back.setImageResource(R.drawable.ic_iap_pay_back_arrow_new);
                ImageView help = vv.findViewById(R.id.action_bar_help);
                help.setVisibility(View.GONE);
                ImageView notification = vv.findViewById(R.id.action_bar_notification);
                notification.setVisibility(View.GONE);
                RequestOptions reqOpt = new RequestOptions();
                reqOpt.placeholder(R.mipmap.ic_launcher);
                Glide.with(activity).load(logoUrl).apply(reqOpt).into(logo);
                title.setText(headingTxt);
                title.setTextColor(Color.parseColor(jsonObject.getString("ActionBarTxtColor")));
                // Colors are strings such as "#FF0000" or named colors accepted by
                // Color.parseColor.
                bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(actionbarcolor)));
                String statusbarcolor = jsonObject.getString("StatusBarColor");
                activity.getWindow().setStatusBarColor(Color.parseColor(statusbarcolor));
            back.setOnClickListener(v-> {
                if(activity != null){
                    activity.onBackPressed();
                }
            });
        }catch (Exception ex) {
            ex.toString();
        }
    }

    /**
     * Same setup as setupActionBar, but the logo, help and notification icons keep their layout
     * visibility. The back arrow is hidden when isShowBackButton is false. The click handler is
     * attached before that check, so it exists either way.
     */
    public static void setupActionBarWithBackToggle(AppCompatActivity activity, String headingTxt , boolean isShowBackButton) {
        try {
            String theme = readThemeJson(activity);
            JSONObject jsonObject = new JSONObject(theme);
            String actionbarcolor = jsonObject.getString("ActionBar");
            ActionBar bar = activity.getSupportActionBar();
            String logoUrl = jsonObject.getString("ActionBarLogo");
            LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View vv = mInflater.inflate(R.layout.custom_actionbar, null);
            bar.setCustomView(vv, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
            bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            TextView title = vv.findViewById(R.id.action_bar_txt);
            ImageView logo = vv.findViewById(R.id.action_bar_logo);
            ImageView back = vv.findViewById(R.id.action_bar_back);
            RequestOptions reqOpt = new RequestOptions();
            reqOpt.placeholder(R.mipmap.ic_launcher);
            Glide.with(activity).load(logoUrl).apply(reqOpt).into(logo);
            title.setText(headingTxt);
            title.setTextColor(Color.parseColor(jsonObject.getString("ActionBarTxtColor")));
            bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(actionbarcolor)));
            String statusbarcolor = jsonObject.getString("StatusBarColor");
            activity.getWindow().setStatusBarColor(Color.parseColor(statusbarcolor));
            back.setOnClickListener(v -> {
                if(activity != null){
                    activity.onBackPressed();
                }
            });

            // The back arrow is hidden only after the whole theme has been applied, so a failure
            // above leaves it visible.
            if(!isShowBackButton){
                back.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.toString();
        }

    }

    public static String maskAccountNumber(String accountNumber) {
        // Each word character followed by at least four more word characters becomes '*'. For
        // example, "1234567890" becomes "******7890", and a string of four or fewer characters
        // comes back unchanged. A null input throws.
        String accNumber = accountNumber.replaceAll("\\w(?=\\w{4})", "*");
        return accNumber;
    }

}
