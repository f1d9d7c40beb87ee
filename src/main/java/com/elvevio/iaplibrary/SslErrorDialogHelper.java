/*
 * Reports a WebView TLS certificate error to the user in a non-cancelable dialog. The message is
 * picked from the error's primary type and ends with the failing URL. The only button cancels the
 * load and finishes the host activity. If anything fails while logging or building the dialog, the
 * handler is cancelled directly so the load is not left waiting.
 */
package com.elvevio.iaplibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;

import com.elvevio.walletsdk.R;

public final class SslErrorDialogHelper {

    public static void showSslErrorDialog(final Activity host, final SslErrorHandler handler,
                                   final SslError error) {
        try {

            // These log lines read the certificate's validity dates. If the error carries no
            // certificate, this throws and the catch block cancels the load.
            Log.w("WebViewHelper", "We have ssl error.. lets inform customer");
            Log.w("WebViewHelper", "We have ssl error.. " + error);

            Log.w("WebViewHelper", "We have ssl handler.. " + handler);

            Log.w("WebViewHelper", "We have ssl getCertificate.. " + error
                    .getCertificate().getValidNotBeforeDate());
            Log.w("WebViewHelper", "We have ssl getCertificate.. " + error
                    .getCertificate().getValidNotAfterDate());


            AlertDialog.Builder payBuilder = new AlertDialog.Builder(host);
            // Primary error types not matched below, such as SSL_DATE_INVALID or SSL_INVALID, keep
            // this generic message.
            String message = host.getString(R.string.ssl_cert_error);

            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    message = host.getString(R.string.cert_authority_not_trusted);
                    break;
                case SslError.SSL_EXPIRED:
                    message = host.getString(R.string.cert_has_expired);
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = host.getString(R.string.cert_hotname_mismatch);
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = host.getString(R.string.cert_not_valid);
                    break;
            }
            // For example, an expired certificate on a page gives the expired-certificate text
            // followed by " Url: " and the page URL and a period.
            message += " Url: " + error.getUrl() + ".";
            payBuilder.setTitle(host.getString(R.string.ssl_error));
            payBuilder.setMessage(message);
            // Back and outside taps can't close the dialog, so the cancel button is the only exit.
            payBuilder.setCancelable(false);

            payBuilder.setNegativeButton(host.getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling the handler refuses the connection. Finishing the host
                            // activity then leaves the payment screen.
                            handler.cancel();
                            host.finish();
                        }
                    });

            final AlertDialog pinDialog = payBuilder.create();
            pinDialog.show();
        }catch(Throwable tb){
            tb.toString();
            if (null != handler) {
                handler.cancel();
            }
        }
    }

}
