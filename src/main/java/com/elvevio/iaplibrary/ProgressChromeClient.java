/*
 * Drives a progress bar from WebView load progress and shows page JavaScript alert and confirm
 * calls as app dialogs with OK and Cancel buttons.
 */
package com.elvevio.iaplibrary;

import android.app.Activity;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.elvevio.walletsdk.R;

import app.wallet.ErrorDialogHelper;

public final class ProgressChromeClient extends WebChromeClient {
    public final ProgressBar progressBar;
    public final Activity activity;

    public ProgressChromeClient(ProgressBar pb, Activity webActivity) {
        progressBar = pb;
        activity = webActivity;
    }

    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
        progressBar.setProgress(newProgress);

        // The bar hides at 100; any lower value, including the start of a new load, shows it
        // again.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returning true tells the WebView this dialog is handled here, so the page waits until one of
     * the buttons calls result.confirm or result.cancel.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message,final JsResult result) {
        ErrorDialogHelper.showDialog(activity, message, activity.getString(R.string.label_ok),
            (dialog, which) -> result.confirm(), activity.getString(R.string.label_cancel),
            (dialog, which) -> result.cancel());
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        // Uses the same dialog as alerts; OK makes the page's confirm() return true and Cancel
        // makes it return false.
        ErrorDialogHelper.showDialog(activity, message, activity.getString(R.string.label_ok),
            (dialog, which) -> result.confirm(), activity.getString(R.string.label_cancel),
            (dialog, which) -> result.cancel());
        return true;
    }

}
