/*
 * Drives the WebView that hosts the in-app payment page, reporting back to the owning
 * InAppWebDataActivity and host activity. It hides the shared progress dialog once a page
 * finishes, except on intermediate authentication and server-processing pages. Form resubmission
 * follows the activity's retryOnPost flag. Certificate errors go to SslErrorDialogHelper.
 * Main-frame load errors go to ErrorDialogHelper's network error dialog, using both the legacy and
 * the request-based error callbacks.
 */
package com.elvevio.iaplibrary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.wallet.ErrorDialogHelper;

// WebViewClient for the in-app payment web page
public final class InAppWebViewClient extends WebViewClient {

    public final InAppWebDataActivity dataActivity;
    public final boolean isProd;
    public final Activity hostActivity;
    public final WebView webView;
    public final String host;
    public final ProgressDialog progressDialog;

    public InAppWebViewClient(InAppWebDataActivity dataActivity, boolean isProd, Activity activity, WebView webView, String host, ProgressDialog progressDialog) {
        this.dataActivity = dataActivity;
        this.isProd = isProd;
        this.hostActivity = activity;
        this.webView = webView;
        this.host = host;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
            if(progressDialog.isShowing() && !(url.startsWith("https://" + host + "/MultiMPI/MPIServer") || url.endsWith("?perform=s2sProcessing"))) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        try {
                            progressDialog.dismiss();
                        } catch (IllegalArgumentException e) {
                            e.toString();
                        }
                    }
                }

            // Each finished page is zoomed out one step.
            view.zoomOut();
         }

    @Override
    public final void onFormResubmission(final WebView view, final Message dontResend, final Message resend) {
        // A POST that the WebView is asked to resubmit is sent again only when the activity allows
        // retrying. Otherwise the WebView is told not to resend.
        if (dataActivity.retryOnPost) {
            resend.sendToTarget();
        } else {
            dontResend.sendToTarget();
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // On non-production builds the certificate problem is also logged. The error dialog is
        // shown in every case.
        if (!isProd) {
            Log.w("InAppWebData", "We have bad certificate.. on a non prod build");
        }
        SslErrorDialogHelper.showSslErrorDialog(hostActivity,
                handler, error);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // The pre-request callback has no frame information, so every error it reports opens the
        // network error dialog.
        ErrorDialogHelper.showNetworkError(hostActivity, webView, errorCode, description, failingUrl, null);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
        int error = rerr.getErrorCode();
        final String url = req.getUrl().getPath();
        final String description =  rerr.getDescription().toString();
        // Errors from subresources or iframes are dropped, so only a failure of the page itself
        // shows the dialog.
        if (!req.isForMainFrame()) {
            return;
        }
        ErrorDialogHelper.showNetworkError(hostActivity, webView, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().getPath(), null);
    }

}
