/*
 * Static helpers for an Android SDK's UI layer: Glide image loading, dp-to-pixel conversion,
 * turning failed Retrofit responses into exceptions, locking screen rotation, toggling a browsable
 * activity component, network and SIM queries, S3 presigned URLs, screenshot saving, and dialogs
 * and toasts. The class shares static state: one Gson and JsonParser reused by dealWithFailure, a
 * pixels-per-dp factor cached on first use by convertDiptoPix, and S3 fields that getS3SignedURL
 * reads and overwrites. The static initialiser loads a native library before the native key
 * getters can run. Error display flows from handleError into showToast or showMsg, and showMsg
 * falls back to a toast when its dialog cannot be shown.
 */
package com.elvevio.basesdklib.util;

import formatter.AmountFormatter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elvevio.walletsdk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Response;

public class UIUtil {

    /**
     * Resolves logoUrl against s3BaseUrl through AmountFormatter.formatUrl, then has Glide load
     * the result into imageView, showing the placeholder resource until the image arrives.
     */
    public static void loadImage(Context context, String s3BaseUrl, String logoUrl, ImageView imageView, int placeholder) {
        String logoUrl1 = AmountFormatter.formatUrl(s3BaseUrl, logoUrl);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(placeholder);
        Glide.with(context).load(logoUrl1).apply(requestOptions).into(imageView);
    }

    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private UIUtil() {

    }

    static {
        // Runs once when the class is first used, so getAK and getAS have their native code bound
        // before any caller reaches them.
        System.loadLibrary("elvevio-infosec");
    }

    private static final String TAG = "paykit." + UIUtil.class.getSimpleName();

    /**
     * Replaced on every showToast or showToastShort call with a Handler on the calling thread's
     * Looper.
     */
    private static Handler handler;
    /**
     * Rebuilt by each getS3SignedURL call for an S3 source, together with s3 below.
     */
    public static BasicAWSCredentials credentials;
    public static AmazonS3Client s3;
    public static String s3BaseUrl = "";
    /**
     * Milliseconds kept as text and parsed with Long.valueOf at use; 3600000 ms is one hour.
     */
    public static String s3ExpiryInMillis = "3600000";

    private static JsonParser parser = new JsonParser();
    /**
     * Built with HTML escaping disabled, so characters such as <, > and & are written as-is rather
     * than as unicode escapes.
     */
    private static Gson gson = makeGson();

    public static String trainManToken = "";

    public static native String getAK();

    public static native String getAS();

    /**
     * Height in dp that getQuickPayDialogHeight converts to pixels; it is not final, so a caller's
     * change affects later calls.
     */
    public static int QUICK_PAY_BOTTOM_DIALOG_HEIGHT=216;

    public static int QUICK_PAY_SEAR_BAR_HEIGHT=48;

    public static int QUICK_PAY_SEARCH_TOP_MARGIN=18;

    public static int QUICK_PAY_SEARCH_BOTTOM_MARGIN=16;

    public static int QUICK_PAY_BANNER_HEIGHT=70;

    /**
     * Converts the 216 dp dialog height to pixels, truncating: at a density of 2.0 it returns 432.
     * If reading display metrics throws, it falls back to about 30% of medHeight, e.g. 1000 gives
     * 302.
     */
    public static int getQuickPayDialogHeight(Context context,int medHeight){
        int height=0;
        try{
             height = (int)  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, QUICK_PAY_BOTTOM_DIALOG_HEIGHT,
                    context.getResources().getDisplayMetrics());
        }catch(Exception e){
             height = (int) (medHeight * 0.302777);
        }
        return height;

    }

    /**
     * The density factor is computed from the first context seen and then reused for every later
     * call. Adding 0.5 before the cast rounds to nearest: 12 dp at a factor of 2.625 is 31.5, plus
     * 0.5 gives 32.
     */
    public static int convertDiptoPix(Context context, int dip) {
        if (!isDipPixConvInit) {
            initialisePixDipConv(context);
        }

        return (int) (dip * pixelsPerOneDp + 0.5);
    }

    /**
     * Always ends by throwing. For 400, 403 and 404 the JSON error body supplies the message, from
     * "message" first and else the first "errors" entry, with the HTTP reason phrase as the last
     * resort. A 401 throws with "message" alone, which may be null. Any other code throws
     * IOException with the reason phrase.
     */
    public static void dealWithFailure(@NonNull Response response) throws Exception {
        JsonParser parser = getJSONParser();
        Gson gson = getGSON();

        if (response.code() == 400 || response.code() == 403
                || response.code() == 404) {
            JsonObject jsonObject = null;
            try {
                // The body is read once here; a missing body or a JSON root that is not an object
                // fails the cast or read and is reported as IOException.
                jsonObject = (JsonObject) parser.parse(response.errorBody().string());
            } catch (Exception ex) {
                throw new IOException("Unable to process errorBody! Bad response from server!");
            }
            // Gson returns null for an absent field, which sends control on to the "errors" array.
            String errorMessage = gson.fromJson(jsonObject.get("message"), String.class);
            if (errorMessage != null) {
                throw new Exception(errorMessage);
            }

            String[] errors = gson.fromJson(jsonObject.get("errors"), String[].class);
            if (errors == null) {
                throw new IOException(response.message());
            }
            throw new Exception(errors[0]);
        }
        if (response.code() == 401) {
            JsonObject jsonObject = null;
            try {
                jsonObject = (JsonObject) parser.parse(response.errorBody().string());
            } catch (Exception ex) {
                throw new IOException("Unable to process errorBody! Bad response from server!");
            }
            String errorMessage = gson.fromJson(jsonObject.get("message"), String.class);
            // Unlike the branch above, no "errors" fallback is tried for 401, so the exception
            // message is null when "message" is absent.
            throw new Exception(errorMessage);
        }
        throw new IOException(response.message());
    }

    /**
     * Pixels per dp, set by initialisePixDipConv and never recomputed, even if a later context
     * reports another density.
     */
    private static float pixelsPerOneDp;
    private static boolean isDipPixConvInit = false;

    /**
     * Pins the activity to the orientation it is currently showing. When the display is turned 180
     * or 270 degrees it picks the reverse variant, so the screen does not flip. For example,
     * portrait held upside down gives rotation 180 and orientation portrait, which requests
     * reverse portrait. Undefined orientations request nothing, and any exception is swallowed.
     */
    public static void disableRotation(Activity activity) {
        if (activity == null) {
            Log.w(TAG, "Activity was null disableRotation");
            return;
        }
        try {
            final int orientation = activity.getResources().getConfiguration().orientation;
            // getOrientation on Display returns the same Surface.ROTATION_* value as getRotation,
            // which is why it is compared against those constants below.
            final int rotation = activity.getWindowManager().getDefaultDisplay()
                    .getOrientation();
            // These two literals equal ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE and
            // SCREEN_ORIENTATION_REVERSE_PORTRAIT.
            int SCREEN_ORIENTATION_REVERSE_LANDSCAPE = 8;
            int SCREEN_ORIENTATION_REVERSE_PORTRAIT = 9;
            int currentVersion = Build.VERSION.SDK_INT;
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else if (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    activity.setRequestedOrientation(SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        } catch (Exception ex) {
            ex.toString();
        }
    }

    /**
     * Hands orientation back to the system, undoing disableRotation.
     */
    public static void enableRotation(Activity activity) {
        if (activity == null) {
            Log.w(TAG, "Activity was null enableRotation");
            return;
        }
        try {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (Exception ex) {
            ex.toString();
        }
    }

    /**
     * This API will enable/disable BrowsableActivity.
     *
     * @param isEnableBrowsableActivity
     * @param context
     * @param packageName
     */
    public static void enableUpiIntentShoot(boolean isEnableBrowsableActivity, Context context, String packageName) {

        try {
            PackageManager pm = context.getPackageManager();
            // The ComponentName takes its package from context, so the class name is looked up in
            // the running app's own package.
            ComponentName compName = new ComponentName(context, "com.elvevio.BrowsableActivity");

            if (isEnableBrowsableActivity) {
                // DONT_KILL_APP keeps the app process alive while the component state changes; any
                // failure is swallowed and the caller is not told.
                pm.setComponentEnabledSetting(compName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } else {
                pm.setComponentEnabledSetting(compName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }

        } catch (Exception ex) {
            ex.toString();
        }
    }

    /**
     * The flag in useSDK is the text after the first '!', compared to "Y" ignoring case. "A!y"
     * enables the component and "A!N" disables it. "A", with no '!', throws inside the try and
     * returns with the component left as it was. A false flag, or a null or empty useSDK, disables
     * it.
     */
    public static void enableUpiIntentShoot(boolean isEnableBrowsableActivity, String useSDK, Context context) {
        if (context == null)
            return;

        if (isEnableBrowsableActivity && !TextUtils.isEmpty(useSDK)) {
            try {
                if ("Y".equalsIgnoreCase(useSDK.split("!")[1])) {
                    enableUpiIntentShoot(true, context, context.getPackageName());
                    return;
                }
            } catch (Exception e) {
                e.toString();
                return;
            }
        }
        enableUpiIntentShoot(false, context, context.getPackageName());

    }


    /**
     * Returns the system's active network, which is null when there is none; callers must check.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            String networkName = activeNetwork.getTypeName();
        }

        return activeNetwork;
    }

    public static String getCustomerName() {
        return "";
    }

    public static Gson getGSON() {
        return gson;
    }

    public static JsonParser getJSONParser() {
        return parser;
    }

    /**
     * Same dp-to-pixel conversion as getQuickPayDialogHeight but without the caching or rounding
     * of convertDiptoPix: 10 dp at 2.625 gives 26.25, truncated to 26.
     */
    public static int getMeasuredSize(Context context, int size) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns the empty local list when READ_PHONE_STATE is not granted or the API level is below
     * 22. Otherwise it returns the SubscriptionManager's list directly, not the local one. Both
     * branches call the same method; only the way the manager is obtained differs.
     */
    public static List<SubscriptionInfo> getMultiSimInfo(Context context) {
        List<SubscriptionInfo> subscriptionInfoList = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return subscriptionInfoList;
        }
        int currentVersion = Build.VERSION.SDK_INT;
        if (currentVersion >= Build.VERSION_CODES.P) {
            SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            return subscriptionManager.getActiveSubscriptionInfoList();
        }

        if (currentVersion < Build.VERSION_CODES.P && currentVersion >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return SubscriptionManager.from(context).getActiveSubscriptionInfoList();
        }
        return subscriptionInfoList;
    }

    /**
     * Shows an indeterminate progress dialog at once and returns it so the caller can dismiss it;
     * if showing throws, null is returned.
     */
    public static ProgressDialog getProgressDialog(Activity activity, String title, String message) {
        ProgressDialog dialog = null;

        try {
            dialog = ProgressDialog.show(activity, title, message, true);
            dialog.setInverseBackgroundForced(true);
            dialog.setProgressStyle(android.R.attr.progressBarStyleInverse);
        } catch (Exception ex) {
            ex.toString();
        }
        return dialog;
    }

    public static String getS3BaseUrl() {
        return s3BaseUrl;
    }

    /**
     * Uses the shared one-hour default expiry.
     */
    public static String getS3SignedURL(String src) {
        return getS3SignedURL(src, s3ExpiryInMillis);
    }

    public static String getS3SignedURL(String src, String expiryInMillis) {
        try {
            if (src.startsWith(UIUtil.s3BaseUrl)) {    // If picture is from S3 cloud then create signedURL
                String accessKeyID = UIUtil.getAK();
                // Keeps only the text between the first '.' and the first '=' of the native value;
                // the same cut is applied to the secret below.
                accessKeyID = accessKeyID.substring(accessKeyID.indexOf(".") + 1, accessKeyID.indexOf("="));

                String secretAccessKey = UIUtil.getAS();
                secretAccessKey = secretAccessKey.substring(secretAccessKey.indexOf(".") + 1, secretAccessKey.indexOf("="));

                UIUtil.credentials = new BasicAWSCredentials(accessKeyID, secretAccessKey);
                UIUtil.s3 = new AmazonS3Client(UIUtil.credentials);

                if (!TextUtils.isEmpty(src)) {
                    String url = src.substring(0, src.lastIndexOf("/"));

                    String objectKey = src.substring((url.length() + 1));

                    UIUtil.s3.setEndpoint(url);
                    // An empty bucket name is passed, leaving the endpoint set above, which is the
                    // directory part of src, to locate the object.
                    GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest("", objectKey);
                    Date expiration = new Date();
                    long msec = expiration.getTime();
                    // Long.valueOf throws NumberFormatException on a non-numeric expiry, which the
                    // catch turns into a null result.
                    msec += Long.valueOf(expiryInMillis);

                    expiration.setTime(msec);

                    generatePresignedUrlRequest.setExpiration(expiration);
                    URL s = UIUtil.s3.generatePresignedUrl(generatePresignedUrlRequest);

                    src = s.toString();
                }
            }
        } catch (Exception e) {
            return null;
        }
        return src;
    }

    /**
     * Defaults: dialog rather than toast, certificate errors hidden, shown to the user, no dismiss
     * callback.
     */
    public static void handleError(final Activity activity,
                                   final Throwable throwable) {
        handleError(activity, throwable, false);
    }

    public static void handleError(final Activity activity,
                                   final Throwable throwable, boolean showAsToast) {
        handleError(activity, throwable, showAsToast, true, true);
    }

    public static void handleError(final Activity activity, final Throwable throwable,
                                   boolean showAsToast, boolean ignoreCertificateErrors,
                                   boolean showToUser) {
        handleError(activity, throwable, showAsToast, ignoreCertificateErrors,
                showToUser, null);
    }

    /**
     * Maps the throwable to text. An IllegalArgumentException uses its own message; a null or
     * blank one makes showMsg return without showing anything. Host, route and connection failures
     * share one network message, certificate path failures get their own, and everything else gets
     * a generic message. A null activity shows nothing.
     */
    public static void handleError(final Activity activity, final Throwable throwable,
                                   boolean showAsToast, boolean ignoreCertificateErrors,
                                   boolean showToUser, Runnable dismissCallback) {
        if (activity == null) {
            return;
        }
        String errorMsg;
        boolean gotCertFailure = false;
        if (throwable instanceof IllegalArgumentException) {
            errorMsg = throwable.getMessage();
        } else if (throwable instanceof UnknownHostException
                || throwable instanceof NoRouteToHostException
                || throwable instanceof ConnectException) {
            errorMsg = activity.getString(R.string.error_unknown_host);
        } else if (throwable instanceof CertPathValidatorException) {
            CertPathValidatorException certError = (CertPathValidatorException) throwable;
            errorMsg = activity.getString(R.string.error_bad_cert_path);
            gotCertFailure = true;
        } else {
            errorMsg = activity.getString(R.string.error_generic_try_after_st);
        }
        // With the default ignoreCertificateErrors of true, certificate failures end here
        // silently.
        if (ignoreCertificateErrors && gotCertFailure) {
            // Do not show cert errors to user!
            return;
        }
        if (showToUser) {
            if (showAsToast) {
                showToast(activity, errorMsg);
            } else {
                // activity is an Activity, so Java picks the MaterialAlertDialogBuilder overload
                // of showMsg rather than the Context one.
                showMsg(activity, errorMsg, dismissCallback);
            }
        }
    }

    /**
     * Always shows the generic error; when the flag is set, pressing OK also finishes the
     * activity. activity must not be null, since getString is called on it.
     */
    public static void handleError(final Activity activity, final boolean showDialogWithFinishOnDismiss) {

        Runnable dismissCallback = () -> {
            if (showDialogWithFinishOnDismiss) {
                activity.finish();
            }
        };
        String errorMsg = activity.getString(R.string.error_generic_try_after_st);
        showMsg(activity, errorMsg, dismissCallback);
    }

    private static void initialisePixDipConv(Context context) {
        // Set pixel to dp conversion.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // densityDpi over the 160 dpi baseline gives pixels per dp: 480 dpi gives 3.0.
        int density = displayMetrics.densityDpi;
        // density refers to number of pixels per inch.
        // We know that density of MDPI screen is 160.
        pixelsPerOneDp = density / (float) 160;
        isDipPixConvInit = true;
    }

    /**
     * A null context is reported as connected. A network that is still connecting also counts as
     * available.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return true;
        }
        NetworkInfo activeNetwork = getActiveNetworkInfo(context);
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    private static Gson makeGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }

    public static void openUrl(Context context, String url) {
        if (url == null || url.trim().isEmpty()) {
            Log.w(TAG, "url is empty!");
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri.getScheme() == null) {
                url = "http://" + url;
                uri = Uri.parse(url);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets this start from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ex.toString();
            // Only the no-handler case is caught and shown as a toast; other exceptions reach the
            // caller.
            showToast(context, context.getString(R.string.message_couldnt_openurl));
        }
    }

    /**
     * Captures the view into a bitmap and writes it as a JPEG, returning true on success and false
     * when no bitmap was produced or an IOException occurred. On API 29 and up the image goes
     * through MediaStore into Pictures, named with the minute-level timestamp. Below that it is
     * written to filePath under the app's external Pictures directory and then also registered
     * with the gallery; filePath is used only on this older path.
     */
    public static boolean saveScreenshot(Context context, View view, int height, int width, String filePath) {
        Bitmap screenShot = ScreenshotUtil.getInstance().getBitmapFromView(view, height, width);

        if (screenShot != null) {
            // Pattern yields year, month, day, a literal T, then hour and minute; two saves in the
            // same minute get the same display name.
            final String dateFormat = "yyyyMMdd'T'HHmm";

            String timeStamp = new SimpleDateFormat(dateFormat, Locale.getDefault()).format(new Date());

            try {
                OutputStream fos = null;
                File imageFile = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = context.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, timeStamp + ".jpg");
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                    Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
                } else {
                    File saveImagePath = new File(Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getAbsolutePath(), filePath);

                    if (!saveImagePath.exists()) {
                        saveImagePath.mkdirs();
                    }

                    // The millisecond timestamp keeps file names distinct on the older path.
                    String fileName = "PayKit_" + System.currentTimeMillis() + ".jpg";
                    imageFile = new File(saveImagePath.getPath(), fileName);

                    fos = new FileOutputStream(imageFile);
                }
                // Quality 100 is the highest JPEG setting.
                screenShot.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Objects.requireNonNull(fos).close();

                // Only the older path sets imageFile, so only it makes this extra gallery insert.
                if (imageFile != null && imageFile.exists()) {
                    MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            imageFile.getAbsolutePath(),
                            imageFile.getName(),
                            imageFile.getName());
                }

                return true;
            } catch (IOException e) {
                e.toString();
            }
        }
        return false;
    }

    public static void showMessageOKCancel(final Activity context, String message,
                                           DialogInterface.OnClickListener okListener) {
        // Passing a null cancel listener leaves the Cancel button only dismissing the dialog.
        showMessageOKCancel(context, message, okListener, null);
    }

    public static void showMessageOKCancel(final Activity context, String message,
                                           DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        showMsgOKCancelWithButtonText(context, message, context.getString(R.string.label_ok), context.getString(R.string.label_cancel), okListener, cancelListener);
    }

    public static void showMsg(final Activity activity, String msg) {
        showMsg(activity, msg, null);
    }

    /**
     * Blank messages show nothing. The dialog cannot be cancelled with back or an outside touch,
     * so OK is the only way out; it dismisses and then runs finishCallback. A failure building the
     * themed builder falls back to the default theme, and a failure showing the dialog falls back
     * to a long toast.
     */
    public static void showMsg(final Activity activity, String msg,
                               final Runnable finishCallback) {
        if (msg == null || msg.trim().equals("")) {
            return;
        }
        MaterialAlertDialogBuilder builder;
        try {
            builder = new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog);
        } catch (Exception e) {
            e.toString();
            builder = new MaterialAlertDialogBuilder(activity);
        }
        builder.setCancelable(false);
        builder.setMessage(msg);
        builder.setNegativeButton(R.string.label_ok,
                (paramDialogInterface, paramInt) -> {
                    try {
                        paramDialogInterface.dismiss();
                    } catch (IllegalArgumentException ex) {
                        ex.toString();
                    }
                    if (finishCallback != null) {
                        finishCallback.run();
                    }
                });
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        try {
            builder.show();
        } catch (Exception e) {
            e.toString();
            showToast(activity, msg);
        }

    }

    /**
     * Same flow as the Activity overload, but with the platform AlertDialog wrapped in
     * ElvevioDialogStyle. OK calls cancel rather than dismiss, which still closes the dialog since
     * no cancel listener is set here.
     */
    public static void showMsg(Context context, String msg, final Runnable finishCallback) {
        if (msg == null || msg.trim().equals("")) {
            return;
        }
        AlertDialog.Builder builder;
        try {
            builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.ElvevioDialogStyle));
        } catch (Exception e) {
            e.toString();
            builder = new AlertDialog.Builder(context);
        }
        builder.setCancelable(false);
        builder.setMessage(msg);
        builder.setNegativeButton(R.string.label_ok,
                (paramDialogInterface, paramInt) -> {
                    try {
                        paramDialogInterface.cancel();
                    } catch (IllegalArgumentException ex) {
                        ex.toString();
                    }
                    if (finishCallback != null) {
                        finishCallback.run();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.toString();
            showToast(context, msg);
        }

    }

    /**
     * Creates and shows immediately; being non-cancelable, the dialog closes only through one of
     * the two buttons.
     */
    public static void showMsgOKCancelWithButtonText(final Activity activity,
                                                     String message, String btnMsg1, String btnMsg2,
                                                     DialogInterface.OnClickListener setPositiveButton,
                                                     DialogInterface.OnClickListener setNegativeButton) {
        new MaterialAlertDialogBuilder(activity)
                .setMessage(message)
                .setPositiveButton(btnMsg1, setPositiveButton)
                .setNegativeButton(btnMsg2, setNegativeButton)
                .setCancelable(false)
                .create()
                .show();

    }

    /**
     * Only creates the dialog; the caller must call show() on the returned instance.
     */
    public static androidx.appcompat.app.AlertDialog showMsgOKSkipWithButtonText(final Activity activity,
                                                          String message, String btnMsg1, String btnMsg2,
                                                          DialogInterface.OnClickListener setPositiveButton,
                                                          DialogInterface.OnClickListener setNegativeButton) {
        androidx.appcompat.app.AlertDialog alertDialog = new MaterialAlertDialogBuilder(activity)
                .setMessage(message)
                .setPositiveButton(btnMsg1, setPositiveButton)
                .setNegativeButton(btnMsg2, setNegativeButton)
                .setCancelable(false)
                .create();

        return alertDialog;

    }

    /**
     * Titled, non-cancelable message whose OK button closes the dialog and finishes the activity.
     * Blank messages show nothing.
     */
    public static void showMsgwithtitle(final Activity activity, String title,
                                        String msg) {
        if (msg == null || msg.trim().equals("")) {
            return;
        }
        AlertDialog.Builder builder;
        try {
            builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.ElvevioDialogStyle));
        } catch (Exception e) {
            e.toString();
            builder = new AlertDialog.Builder(activity);
        }
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setNegativeButton(R.string.label_ok,
                (paramDialogInterface, paramInt) -> {
                    try {
                        paramDialogInterface.cancel();
                        activity.finish();
                    } catch (IllegalArgumentException ex) {
                        ex.toString();
                    }
                });
        AlertDialog alertDialog = builder.create();
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.toString();
            showToast(activity, msg);
        }
    }

    /**
     * Untitled dialog over a transparent window showing dialog_progress; it is shown at once, can
     * be cancelled with back, and the caller must dismiss it.
     */
    public static Dialog showProgress(Context context) {
        Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.dialog_progress);

        dialog.setCancelable(true);

        dialog.show();
        return dialog;
    }

    public static void showTitleMessageOKCancel(final Activity context, String title,
                                                String message, DialogInterface.OnClickListener okListener) {
        showTitleMessageOKCancel(context, title, message, okListener, null);
    }

    public static void showTitleMessageOKCancel(final Activity context, String title,
                                                String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        showTitleMsgOKCancelWithButtonText(context, title, message, context.getString(R.string.label_ok), context.getString(R.string.label_cancel), okListener, cancelListener);
    }

    public static void showTitleMsgOKCancelWithButtonText(final Activity context, String title,
                                                          String message, String btnMsg1, String btnMsg2,
                                                          DialogInterface.OnClickListener setPositiveButton,
                                                          DialogInterface.OnClickListener setNegativeButton) {

        new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(btnMsg1, setPositiveButton)
                .setNegativeButton(btnMsg2, setNegativeButton)
                .setCancelable(false)
                .create()
                .show();

    }

    /**
     * Null message or context shows nothing. Posting to a Handler on the calling thread delays the
     * toast until that thread's current work ends, so the calling thread must have a Looper.
     */
    public static void showToast(Context context, String msg) {
        if (msg == null || context == null) {
            return;
        }
        handler = new Handler();
        handler.post(() -> {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);

            View view = toast.getView();
            // getView is null for text toasts on newer Android versions, in which case the
            // system's default look is kept.
            if (view != null) {
                view.setBackgroundColor(context.getColor(R.color.text_color));
                TextView text = view.findViewById(android.R.id.message);

                text.setTextColor(context.getColor(R.color.setting_button_text_color));
                text.setShadowLayer(1.0f, 1.0f, 1.0f, context.getColor(R.color.setting_button_text_color));
                //Paddings are in pixels, so it is used to convert/scale values to the correct screen density
                view.setPadding(UIUtil.convertDiptoPix(context, 12), UIUtil.convertDiptoPix(context, 6), UIUtil.convertDiptoPix(context, 12), UIUtil.convertDiptoPix(context, 6));
            }
            toast.show();
        });
    }

    /**
     * Same as showToast but with a short duration and the color_for_toast background.
     */
    public static void showToastShort(Context context, String msg) {
        if (msg == null || context == null) {
            return;
        }
        handler = new Handler();
        handler.post(() -> {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);

            View view = toast.getView();
            if (view != null) {
                view.setBackgroundColor(context.getColor(R.color.color_for_toast));
                TextView text = view.findViewById(android.R.id.message);

                text.setTextColor(context.getColor(R.color.setting_button_text_color));
                text.setShadowLayer(1.0f, 1.0f, 1.0f, context.getColor(R.color.setting_button_text_color));
                //Paddings are in pixels, so it is used to convert/scale values to the correct screen density

                view.setPadding(UIUtil.convertDiptoPix(context, 12), UIUtil.convertDiptoPix(context, 6), UIUtil.convertDiptoPix(context, 12), UIUtil.convertDiptoPix(context, 6));
            }
            toast.show();
        });
    }

}
