/*
 * Holds static UI helpers shared across the SDK. A process-wide theme is loaded lazily from a JSON
 * asset chosen by themeName and then cached. The helpers also show one custom toast at a time,
 * tint backgrounds and the status bar, format amounts, and look up a contact name and id by phone
 * number. The status-bar and background helpers use a SharedPreferences flag that overrides colors
 * on Android S and later.
 */
package com.meltelix.elvevio.wibmouicomponents;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.elvevio.walletsdk.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.theme.ThemeConfig;

 public final class UiUtil {
      /**
       * Keeps the most recent toast so the next showToast can cancel it, which leaves only one
       * visible at a time.
       */
      public static Toast toast ;

     /**
      * Selects the asset folder the theme is read from. It must be set before the first getTheme
      * call, because the theme is cached after that.
      */
     public static String themeName = null;

     public static String getThemeName(){
         return themeName;
     }

     public static ThemeConfig theme;


     /**
      * Nothing happens unless cancelable is true and dialog is non-null. The dialog is shown only
      * when show is true and it is not already showing. Every other case dismisses it, including
      * show true while it is already showing.
      */
     public static void toggleDialog(boolean cancelable, Dialog dialog, boolean show) {
         if (cancelable && dialog != null) {
             if (show && !dialog.isShowing())
                 dialog.show();
             else
                 dialog.dismiss();
         }
     }

     /**
      * Checks if the current context has an active <code>Activity</code> associated with it.
      * This method will return <code>false</code> if context is null, or if it is an instance of <code>Activity</code>
      * and it is {@link Activity#isDestroyed()} or {@link Activity#isFinishing()}, otherwise it will return <code>true</code>
      *
      * @param context current context under consideration
      * @return <code>true</code> if context isn't null and either isn't an instance of <code>Activity</code> or the <code>Activity</code>
      * is neither {@link Activity#isDestroyed()} nor {@link Activity#isFinishing()}
      */
     public static boolean isActivityAlive(Context context) {
         if (context == null) return false;
         if (context instanceof Activity) {
             Activity activity = (Activity) context;
             if (activity.isDestroyed() || activity.isFinishing())
                 return false;
         }
         return true;
     }

     /**
      * The view is inflated on the calling thread, but the toast is created and shown on the main
      * looper. Any earlier toast is cancelled first.
      */
     public static void showToast(Context context,String message){
         LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         View customToastView = inflater.inflate(R.layout.custom_toast_layout, null);
         TextView txtMessage = customToastView.findViewById(R.id.txt_toast);
         txtMessage.setText(message);
         Handler handler = new Handler(Looper.getMainLooper());
         handler.post(new Runnable() {
             @Override
             public void run() {
                 if(toast != null){
                     toast.cancel();
                 }
                 toast = new Toast(context);
                 toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM,0,0);
                 toast.setDuration(Toast.LENGTH_LONG);
                 toast.setView(customToastView);
                 toast.show();
             }
         });
     }
     /**
      * Uses English with the given country and at least two decimals. For example, "US" with
      * 1234.5 gives "1,234.50". If building the formatter throws, for instance because countryCode
      * is null, the plain String.valueOf text "1234.5" is returned.
      */
     public static String formatAmount(String countryCode, double amount) {
         Locale locale;
         NumberFormat formatter;
         String formattedValue = String.valueOf(amount);
         try {
             locale = new Locale("en", countryCode);
             formatter = NumberFormat.getNumberInstance(locale);
             formatter.setMinimumFractionDigits(2);
             formattedValue = formatter.format(amount);
         } catch (Exception e) {
             e.toString();
         }
         return formattedValue;
     }
     /**
      * theme must already exist, because fields are written into it directly, and getTheme creates
      * it first. getString throws on a missing key. Fields assigned before that key keep their
      * values, and the rest stay at their defaults.
      */
     public static void parseTheme(String result) {
         try {

             JSONObject obj = new JSONObject(result);
             // Keys read without storing must still be present in the theme file.
             theme.title= obj.getString("CountryCode");
             obj.getString("CurrencyCode");
             theme.countryCode= obj.getString("Country");
             theme.currencySymbol= obj.getString("CurrencySymbol");
             obj.getString("DstDateFormatter");
             theme.primaryColor= obj.getString("ButtonColor");
             theme.textColor= obj.getString("BackGroundColor");
             theme.secondaryColor= obj.getString("TextColor");
             obj.getString("ToolBarColor");
             obj.getString("Currency");
         } catch (JSONException e) {
             e.printStackTrace();
         }
     }

     /**
      * theme is assigned before reading starts, so a failed read or parse still caches a partly
      * filled object. Later calls return it without retrying.
      */
     public static ThemeConfig getTheme(Context context) {
         if (theme == null) {

                 try {
                     theme = new ThemeConfig();
                     // An empty or null themeName falls back to a fixed default folder, and that
                     // value is written back into themeName.
                     if (TextUtils.isEmpty(themeName)) {
                         themeName="bankezy";
                     }

                     String path = themeName +"/theme_new.json";
                     String jsonRequest = null;
                     // Retrieve JSON from theme file
                     try (InputStream input = context.getAssets().open(path)) {
                         // The buffer is sized by available(). Each read refills it, and
                         // jsonRequest is rebuilt from the whole buffer. If the asset cannot be
                         // opened, jsonRequest stays null and is still passed to parseTheme.
                         final int size = input.available();
                         byte[] buffer = new byte[size];
                         while (input.read(buffer) > 0) {
                             jsonRequest = new String(buffer, StandardCharsets.UTF_8);
                         }
                     } catch (IOException ex) {
                         ex.toString();
                     }
                     parseTheme(jsonRequest);
                 } catch (Exception ex) {
                     ex.toString();
                 }
             }

         return theme;
     }

     /**
      * The view's background changes only when the colorStatus preference is true and the device
      * runs Android S or later. Otherwise the view is left untouched.
      */
     public static void applyBackground(Context context, View view) {
         SharedPreferences colors = context.getSharedPreferences("materialYouColors", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = colors.edit();
         boolean colorStatus = colors.getBoolean("colorStatus",false);

         boolean themeColor = colors.getBoolean("colorStatus",false);
         if (themeColor) {
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
             {
                 view.setBackgroundColor(context.getResources().getColor(R.color.accent_2_50, null));
             }
         }

     }
     /**
      * context must be an Activity. Any other context causes a ClassCastException, which is
      * caught, so nothing changes. An unparseable theme color string is absorbed the same way.
      */
     public static void applyStatusBarColor(Context context) {

         try {
             SharedPreferences colors = context.getSharedPreferences("materialYouColors", Context.MODE_PRIVATE);
             SharedPreferences.Editor editor = colors.edit();

             Window window = ((Activity) context).getWindow();
             window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
             window.setStatusBarColor(Color.parseColor(UiUtil.getTheme(context).getTextColor()));
             boolean themeColor = colors.getBoolean("colorStatus",false);
             // When colorStatus is true on Android S or later, the accent color replaces the theme
             // color that was just set.
             if (themeColor) {
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                 {
                     window.setStatusBarColor(context.getResources().getColor(R.color.accent_1_50, null));
                 }
             }
         } catch (Exception e) {
             e.toString();
         }
     }
     /**
      * The int argument goes straight to setStatusBarColor, so it is treated as a color value, not
      * a resource id. The Activity cast and the colorStatus override behave as in
      * applyStatusBarColor.
      */
     public static void setStatusBarColorRes(Context context,int theme) {

         try {
             SharedPreferences colors = context.getSharedPreferences("materialYouColors", Context.MODE_PRIVATE);
             SharedPreferences.Editor editor = colors.edit();

             Window window = ((Activity) context).getWindow();
             window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

              window.setStatusBarColor(theme);
             boolean themeColor = colors.getBoolean("colorStatus",false);
             if (themeColor) {
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                 {
                     window.setStatusBarColor(context.getResources().getColor(R.color.accent_1_50, null));
                 }
             }
         } catch (Exception e) {
             e.toString();
         }
     }


     /**
      * Returns null when phone is null or contact access is not granted. Otherwise it returns
      * {displayName, id}. With no match, or a failed query, the result is {null, "0"}.
      */
     public static String[] getContactNameAndId(String phone, Context context ){

    if(phone == null){
        Log.w("UIUtil","phone: "+phone);
        return null;
    }
    int permissionStatus ;
    try{
        // If the permission check itself throws, a fallback applies: on an API 22 device access is
        // assumed granted, while on M and later it is treated as denied.
        permissionStatus = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
    }catch (Throwable t){
        t.toString();
        // Runtime permissions exist only from Android M onwards.
        permissionStatus = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            permissionStatus = PackageManager.PERMISSION_DENIED;
        }
    }
    if (permissionStatus != PackageManager.PERMISSION_GRANTED){
        Log.w("UIUtil", "permission.READ_CONTACTS is not available! will skip");
        return null;
    }

    ContentResolver contentResolver = context.getContentResolver();
    String[] result = new String[2];
    String contactId = "0";
    // A fixed prefix is prepended to phone before encoding, so callers pass the number without it.
    Uri RCPHONENUMBERS_URI = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode("+91"+phone));
    Cursor cursor = null;
    try{
        cursor = contentResolver.query(RCPHONENUMBERS_URI,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID},
                null, null, null);

        // Only the first matching row is used.
        if (cursor != null && cursor.moveToNext()) {
            result[0] = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
            contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
        }
    }catch (Throwable t){
        t.toString();
    }finally {
        // Closed in finally, so the cursor is released even when reading a column throws.
        if (cursor != null){
            cursor.close();
        }
    }

    // The id goes through Long.parseLong and back to text. A non-numeric id would throw here,
    // outside the try block.
    result[1] = Long.parseLong(contactId)+"";
    return result;
}
}
