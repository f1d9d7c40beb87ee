/*
 * Sends JSON requests over HTTP or HTTPS to fixed REST paths and turns each reply into an
 * ApiResponse2, and can also download a file to disk. Each endpoint method builds its URL with
 * buildUrl, adds an access-token header through authHeaders when it has a token, and calls send or
 * sendRequest with a numeric request type that is only passed on to ApiJson.parseResponse.
 * sendRequest opens the connection through openConnection; for https URLs, openConnection connects
 * at once and checks the server chain against two pinned SHA-256 key hashes before any body is
 * written. The body is then written, with PIN characters spliced in when given, and handleResponse
 * fills in the response code, status, parsed data or error detail. Any PIN arrays passed to
 * sendRequest are zeroed when it ends, whether it succeeds or fails.
 */
package branotia;

import android.net.http.X509TrustManagerExtensions;
import android.util.Base64;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerApi {

    /**
     * Tag used for every Log call and TwoFactorHelper.logError call in this class.
     */
    public static final String logTag = "k0" + "-Minkasu";

    /**
     * holder class for ServerApi singleton instance using Eager Initialization with on-demand class loading.
     */
    public static final class InstanceHolder {

        /**
         * static final reference to the single instance of ServerApi.
         */
        public static final ServerApi instance = new ServerApi();

        /**
         * returns the singleton object reference of ServerApi.
         *
         * @return ServerApi instance
         */
        public static ServerApi get() {
            return instance;
        }
    }

    /**
     * returns the singleton object reference of ServerApi.
     *
     * @return ServerApi instance
     */
    public static ServerApi getInstance() {
        return InstanceHolder.get();
    }


    /**
     * Public, so code can build more instances besides the shared one from InstanceHolder; the
     * class keeps no per-instance state, so every instance behaves the same.
     */
    public ServerApi() {
    }

    public static String buildUrl(String baseUrl, String ...args) {

        StringBuilder url = new StringBuilder();
        url.append(baseUrl);

        for (String arg : args) {
            if (TwoFactorHelper.isNotBlank(arg)) {
                url.append("/");
                url.append(arg);
            }
        }
        return url.toString();
    }


    public ApiResponse2 fetchCustomer(String baseUrl, JSONObject reqObj, String globalMkId) {
        String urlStr = buildUrl(baseUrl, "customer", "v1", globalMkId);
        // Null headers, so this call carries no access-token header.
        return send(1, urlStr, null, reqObj);
    }

    public ApiResponse2 verifyOtp(String baseUrl, JSONObject reqObj, String globalMkId, String accessToken) {
        String urlStr = buildUrl(baseUrl, "customer", "v1", globalMkId, "minkasu", "otp-verify");
        return send(2, urlStr, authHeaders(accessToken), reqObj);
    }

    public ApiResponse2 completeVerify(String baseUrl, String globalSessionId, String globalMkId, String sessionId, String accessToken, char[] pin) {
        String urlStr = buildUrl(baseUrl, "customer", "v1", globalMkId, "minkasu", "complete-verify");

        JSONObject reqObj = new JSONObject();
        // If a put fails, the error is only logged and the request is still sent with whatever
        // keys were added.
        try {
            reqObj.put("global_session_id", TwoFactorHelper.valueOrDefault(globalSessionId, null));
            reqObj.put("session_id", TwoFactorHelper.valueOrDefault(sessionId, null));
            // The empty string is a placeholder: sendRequest finds the text "customer_pin":" in
            // the serialized JSON and writes the PIN characters right after it, so the PIN is
            // never turned into a String.
            reqObj.put("customer_pin", "");
        } catch(JSONException jsonEx) {
            TwoFactorHelper.logError(logTag, jsonEx);
        }

        // Passes newCustomerPin as null, so only the one PIN is spliced into the body.
        return sendRequest(3, urlStr, authHeaders(accessToken), reqObj, pin, null);
    }

    /**
     * reqObj is expected to already hold an empty "customer_pin" string, because sendRequest
     * inserts both PINs after that key's opening quote. newCustomerPin is written only when
     * TwoFactorHelper.isFullyFilled accepts it.
     */
    public ApiResponse2 verifyPin(String baseUrl, JSONObject reqObj, char[] customerPin, char[] newCustomerPin, String globalMkId, String accessToken) {

        String urlStr = buildUrl(baseUrl, "customer", "v1", globalMkId, "verify-pin");
        return sendRequest(6, urlStr, authHeaders(accessToken), reqObj, customerPin, newCustomerPin);
    }

    public ApiResponse2 forgotPin(String baseUrl, String globalSessionId, String globalMkId, String sessionId, String accessToken) {
        String urlStr = buildUrl(baseUrl, "customer", "v1", globalMkId, "forgot-pin");

        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("global_session_id", TwoFactorHelper.valueOrDefault(globalSessionId, null));
            reqObj.put("session_id", sessionId);
        } catch(JSONException jsonEx) {
            TwoFactorHelper.logError(logTag, jsonEx);
        }

        return send(7, urlStr, authHeaders(accessToken), reqObj);
    }


    public ApiResponse2 changePrimaryNumber(String baseUrl, JSONObject reqObj, String globalMkId, String accessToken) {
        String urlStr = buildUrl(baseUrl, "customer", "v1", globalMkId, "minkasu", "change-primary-number");
        return send(8, urlStr, authHeaders(accessToken), reqObj);
    }

    public ApiResponse2 sendGeneralMetrics(String baseUrl, JSONObject reqObj) {
        String urlStr = buildUrl(baseUrl, "v1", "general-metrics");
        // Shares request type 9 with sendMetrics, but sends no token header and uses a path
        // without a customer id.
        return send(9, urlStr, null, reqObj);
    }

    public ApiResponse2 sendMetrics(String baseUrl, JSONObject reqObj, String globalMkId, String accessToken) {
        String urlStr = buildUrl(baseUrl, "customer", "v1", globalMkId, "minkasu-2fa-metrics");
        return send(9, urlStr, authHeaders(accessToken), reqObj);
    }

    public ApiResponse2 initVerify(String baseUrl, JSONObject reqObj, String globalMkId, String accessToken) {
        String urlStr = buildUrl(baseUrl, "customer", "v1", globalMkId, "minkasu", "init-verify");
        return send(5, urlStr, authHeaders(accessToken), reqObj);
    }

    public ApiResponse2 authenticate(String baseUrl, JSONObject reqObj, String globalMkId, String accessToken) {
        String urlStr = buildUrl(baseUrl, "customer", "v2", globalMkId, "auth");
        return send(4, urlStr, authHeaders(accessToken), reqObj);
    }



    // BANK APP

    public ApiResponse2 fetchCheckoutCredentials(String baseUrl, JSONObject reqObj) {
        String urlStr = buildUrl(baseUrl, "v1", "bank-app-checkout-credentials");
        return send(11, urlStr, null, reqObj);
    }


    public ApiResponse2 sendCheckoutMetrics(String baseUrl, JSONObject reqObj) {

        final String apiPath = "bank-app-checkout-metrics";
        String urlStr = buildUrl(baseUrl, "v1", apiPath);
        return send(12, urlStr, null, reqObj);
    }

    public ApiResponse2 fetchAccountBalance(String baseUrl, String globalMkId, String accessToken, String nbRefNum, String bankId,
                            String nbAcctAlias, boolean isLongVerify, String otpVerfyResult, String bankTxnId, String minkasuNbRefNum) {

        String urlStr = buildUrl(baseUrl, "customer", "v1", globalMkId, "account-balance");
        JSONObject reqObj = new JSONObject();
        try {

            // bank_txn_id is sent only when this is not a long verify and the OTP result is not
            // "OTP_SCREEN" in any letter case. Thanks to short-circuit evaluation, otpVerfyResult
            // is read only when isLongVerify is false, and it must then be non-null or a
            // NullPointerException is thrown.
            if (!isLongVerify && !otpVerfyResult.equalsIgnoreCase("OTP_SCREEN")) {
                reqObj.put("bank_txn_id", bankTxnId);
            }
            // net_banking_acct_id is added only when the value passes isNotBlank, so otherwise the
            // key is absent rather than empty.
            if (TwoFactorHelper.isNotBlank(minkasuNbRefNum)) {
                reqObj.put("net_banking_acct_id", minkasuNbRefNum);
            }
            reqObj.put("bank_id", bankId);
            reqObj.put("netbanking_account_ref", TwoFactorHelper.valueOrDefault(nbRefNum, null));
            reqObj.put("netbanking_acct_alias", TwoFactorHelper.valueOrDefault(nbAcctAlias, null));
        } catch(JSONException jsonEx) {
            TwoFactorHelper.logError(logTag, jsonEx);
        }

        return send(10, urlStr, authHeaders(accessToken), reqObj);
    }


    public ApiResponse2 initMinkasu(String baseUrl, JSONObject reqObj) {

        String urlStr = buildUrl(baseUrl, "v1", "minkasu-init");
        return send(13, urlStr, null, reqObj);
    }


    /**
     * Always returns a new, non-null map, so callers can pass it on or add to it. A null token
     * gives an empty map, which adds no header.
     */
    public final Map<String, String> authHeaders(String accessToken) {

        Map<String, String> headers = new HashMap<>();
        if (null != accessToken) {
            headers.put("minkasuaccesstoken", accessToken);
        }
        return headers;
    }

    /**
     * A null map is allowed. Because these run after the default headers are set and
     * setRequestProperty replaces an existing value, a caller's "Accept" or "Content-type" entry
     * would override the default.
     */
    public final void applyHeaders(URLConnection urlConnection, Map<String, String> headers) {

        if (null != headers) {
            Set<String> keys = headers.keySet();
            for (String key : keys) {
                urlConnection.setRequestProperty(key, headers.get(key));
            }
        }
    }

    /**
     * Returns a configured connection. For https URLs it has already connected and passed
     * checkPinning. Any IOException, including SSLPeerUnverifiedException from a pin mismatch,
     * disconnects the connection and is rethrown. Only a 30-second connect timeout is set.
     */
    public final HttpURLConnection openConnection(String urlStr, boolean isHttpGetApi, Map<String, String> headers) throws IOException {

        URL url;
        HttpURLConnection conn = null;
        // HTTPS is detected from the URL string. The cast for checkPinning relies on an https URL
        // yielding an HttpsURLConnection.
        boolean isHttpsUrl = URLUtil.isHttpsUrl(urlStr);
        try {
            url = new URL(urlStr);
            conn = (HttpURLConnection)url.openConnection();
            conn.setConnectTimeout(30000);
            conn.setUseCaches(false);
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-type", "application/json");
            conn.setRequestProperty("User-Agent", "BranoTia Android App v3.0.0 / WS 1.0");
            applyHeaders(conn, headers);

            if (isHttpGetApi) {
                conn.setRequestMethod("GET");
            } else {
                // Setting doOutput makes getOutputStream usable in sendRequest; GET requests never
                // write a body.
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
            }

            if (isHttpsUrl) {
                checkPinning((HttpsURLConnection)conn);
            }

            return conn;

        } catch(IOException ioEx) {
            if (null != conn) {
                conn.disconnect();
            }
            throw ioEx;
        }
    }

    /**
     * Validates the server chain with the platform's default trust manager and host check, then
     * hashes each certificate's public key (SubjectPublicKeyInfo) with SHA-256 and Base64. It
     * passes when any hash equals one of the two pinned values. It returns true on a match and
     * otherwise throws, so callers never see false.
     */
    public final boolean checkPinning(HttpsURLConnection urlConnection) throws IOException{

        StringBuilder chain = new StringBuilder();
        boolean certOK = false;

        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            try {
                // A null KeyStore makes the factory use the platform's default trust anchors. A
                // KeyStoreException is only logged.
                tmf.init((KeyStore) null);
            } catch(KeyStoreException e) {
                TwoFactorHelper.logError(logTag, e);
            }
            X509TrustManager x509tm = null;
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    x509tm = (X509TrustManager)tm;
                    break;
                }
            }
            X509TrustManagerExtensions x509tmex = new X509TrustManagerExtensions(x509tm);
            // The connection must be established before getServerCertificates can be read in
            // getVerifiedChain.
            urlConnection.connect();

            Set<String> hashes = new HashSet<>();
            // The pinned hashes are kept masked and turned into bytes only here, by
            // ApiJson.decodeAndUnmask. They are compared as UTF-8 strings against the Base64
            // digests below.
            byte[] firstPin = ApiJson.decodeAndUnmask("Vp8IR+FW/Nh4ucxfarZfm4KZRDjnFBWqcmyGEreeKeOfDQ2APM3n8j0LkiN6bP/zhOIvXjgWZQ+fRWn36bvYtjwnQl7MlvSEYwheTBB47Co8kYDTtcZXGg==");
            byte[] secondPin = ApiJson.decodeAndUnmask("vXJVWA2QWr9L7APlqKXL9brIlCQaDt8+BhRE3RyHPIRGhMzA85L0rfdCK1cTwqkal4FFdv66Yp/M7YrR5i2GUZ5cUozZc+HyNCa49gzunbfoi9Bc5GmqYQ==");
            hashes.add(new String(firstPin, "UTF-8"));
            hashes.add(new String(secondPin, "UTF-8"));
            // Clear the decoded pin bytes once they have been copied into strings
            Arrays.fill(firstPin, (byte) 0);
            Arrays.fill(secondPin, (byte) 0);
            Set<String> pKeyHashes = Collections.unmodifiableSet(hashes);
            MessageDigest sha256;
            // digest() resets the MessageDigest, so reusing one instance gives each certificate a
            // fresh hash.
            sha256 = MessageDigest.getInstance("SHA-256");
            for (X509Certificate x509cert : getVerifiedChain(x509tmex, urlConnection)) {
                byte[] spki = x509cert.getPublicKey().getEncoded();
                sha256.update(spki, 0, spki.length);
                String pin = Base64.encodeToString(sha256.digest(), Base64.NO_WRAP);

                // The collected hash and subject lines serve only the failure message, listing
                // each certificate checked before the loop ended.
                chain.append("    sha256/").append(pin).append(" : ").append(x509cert.getSubjectDN().toString()).append("\n");
                // The first match ends the check, so a pinned key anywhere in the verified chain,
                // leaf or intermediate or root, is enough.
                if (pKeyHashes.contains(pin)) {
                    certOK = true;
                    break;
                }
            }
            if (!certOK) {
                String pnrMessage = "Certificate pinning failure\n  Peer certificate chain:\n" + chain;
                throw new SSLPeerUnverifiedException(pnrMessage);
            }

        } catch(NoSuchAlgorithmException e) {
            throw new SSLException(e);
        }
        return true;
    }

    /**
     * Copies the peer certificates into an X509Certificate array and asks the trust manager
     * extension to build a trusted chain for the connection's host, using "RSA" as the auth type.
     * A CertificateException is wrapped in SSLException so callers only deal with IOException.
     */
    public final List<X509Certificate> getVerifiedChain(X509TrustManagerExtensions x509tmex,
                                                   HttpsURLConnection urlConnection) throws SSLException{
        try {
            Certificate[] chain = urlConnection.getServerCertificates();
            return x509tmex.checkServerTrusted(Arrays.copyOf(chain, chain.length, X509Certificate[].class),
                    "RSA", urlConnection.getURL().getHost());
        } catch (CertificateException e) {
            throw new SSLException(e);
        }
    }

    /**
     * Reads the whole stream as UTF-8 and joins the lines without separators, which is enough for
     * JSON bodies. A null stream gives an empty string.
     */
    public final String readStream(InputStream is) throws IOException{

        StringBuilder buffer = new StringBuilder();

        if (null != is) {
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = br.readLine()) != null) {
                buffer.append(line);
            }
            br.close();
        }
        return buffer.toString();
    }

    /**
     * On HTTP 200 the body is parsed by ApiJson.parseResponse for the given request type.
     * Otherwise status is set to 2 for 403, 500, 503 and 504, or to 3 for any other code, and the
     * error body is parsed into an ErrorDetail. An IOException sets status 5. Both streams are
     * closed in finally.
     */
    public final void handleResponse(HttpURLConnection conn, ApiResponse2 apiResponse, int reqType) {

        InputStream inpStream = null;
        InputStream errStream = null;
        try {
            int status = conn.getResponseCode();
            apiResponse.setResponseCode(status);
            Log.d(logTag, " **ResponseCode** " + status);

            if (status == HttpURLConnection.HTTP_OK) {
                inpStream = conn.getInputStream();
                Log.d(logTag, " **OK**");
                final String jsonStr = readStream(inpStream);
                ApiJson.parseResponse(reqType, jsonStr, apiResponse);
            } else {
                apiResponse.setStatus(2);

                switch(status) {
                    case 403:  Log.e(logTag, " **Forbidden**");
                        break;
                    case 500:  Log.e(logTag, "**Internal Server Error**");
                        break;
                    case 503:  Log.e(logTag, "**Service Unavailable**");
                        break;
                    case 504:  Log.e(logTag, " **gateway timeout**");
                        break;
                    default:
                        Log.e(logTag, " **unknown response code**.");
                        apiResponse.setStatus(3);

                }
                // getErrorStream can return null when there is no error body; readStream then
                // gives an empty string for ErrorDetail.parse.
                errStream = conn.getErrorStream();
                String jsonStr = readStream(errStream);
                Log.e(logTag, " **Error** " + jsonStr);

                ErrorDetail errorDetail = new ErrorDetail();
                errorDetail.parse(jsonStr);
                apiResponse.setErrorDetail(errorDetail);
            }

            conn.disconnect();

        } catch (IOException e) {
            TwoFactorHelper.logError(logTag, e);
            apiResponse.setStatus(5);
        } finally {
            try {
                if (null != inpStream) {
                    inpStream.close();
                }
                if (null != errStream) {
                    errStream.close();
                }
            } catch(IOException e) {
                TwoFactorHelper.logError(logTag, e);
            }
        }
    }

    /**
     * Plain request with no PIN data; a null jsonObject makes it a GET.
     */
    public final ApiResponse2 send(int reqType, String urlStr, Map<String, String> headers, JSONObject jsonObject) {
        return sendRequest(reqType, urlStr, headers, jsonObject, null, null);
    }

    /**
     * Downloads with GET and a 60-second connect timeout. It returns the absolute path of the
     * saved file, or null. A file is written only on HTTP 200 with a Content-Length above zero, so
     * a reply of unknown length (-1) saves nothing.
     */
    public String downloadFile(String urlStr, String destFilePath) {

        final int timeOut = 60000;
        String retFile = null;
        boolean isHttpsUrl = URLUtil.isHttpsUrl(urlStr);
        boolean fileDownloaded = false;

        HttpURLConnection urlConnection = null;
        BufferedInputStream in = null;
        OutputStream outStream = null;
        try {
            URL url = new URL(urlStr);
            if(isHttpsUrl) {
                urlConnection = (HttpsURLConnection)url.openConnection();
            } else {
                urlConnection = (HttpURLConnection)url.openConnection();
            }

            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(timeOut);
            urlConnection.setUseCaches(false);

            int status = urlConnection.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                in = new BufferedInputStream(urlConnection.getInputStream());
                if(urlConnection.getContentLength() > 0) {
                    File finalFile = new File(destFilePath);

                    // An existing file is deleted first so createNewFile can succeed. If
                    // createNewFile still returns false, nothing is written and null is returned.
                    if(finalFile.exists()) {
                        finalFile.delete();
                    }
                    if(finalFile.createNewFile()) {
                        outStream = new FileOutputStream(destFilePath);

                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            outStream.write(buffer, 0, len);
                        }
                        outStream.flush();
                        outStream.close();
                        in.close();
                        fileDownloaded = true;
                        retFile = finalFile.getAbsolutePath();
                    }
                }
            }
        } catch (IOException e) {
            TwoFactorHelper.logError(logTag, e);
        } finally {
            closeQuietly(outStream);
            closeQuietly(in);
            // If the output file was opened but the copy did not finish, the partial file is
            // deleted.
            if (!fileDownloaded && null != outStream) {
                new File(destFilePath).delete();
            }
            if (null != urlConnection) {
                urlConnection.disconnect();
            }
        }

        // Ties the result to the download flag, so null is returned whenever the copy did not
        // complete.
        if(!fileDownloaded) {
            retFile = null;
        }
        return retFile;
    }

    /**
     * Closes without throwing; a close failure is only logged, so cleanup in the finally blocks
     * runs to the end.
     */
    private void closeQuietly(Closeable c) {
        if (null != c) {
            try {
                c.close();
            } catch (IOException e) {
                TwoFactorHelper.logError(logTag, e);
            }
        }
    }

    /**
     * The response starts with status -1 and is filled by handleResponse or set to 5 on an
     * IOException. A null jsonObject makes this a GET with no body. ApiJson.addAppVersion changes
     * the caller's JSONObject before it is serialized.
     */
    public final ApiResponse2 sendRequest(int reqType, String urlStr, Map<String, String> headers, JSONObject jsonObject, char[] customerPin, char[] newCustomerPin) {

        ApiResponse2 apiResponse = new ApiResponse2(-1);

        try {
            boolean getApi = (null == jsonObject);

            HttpURLConnection conn = null;
            try {
                conn = openConnection(urlStr, getApi, headers);

                if (null != jsonObject) {
                    ApiJson.addAppVersion(jsonObject);
                    OutputStream os = conn.getOutputStream();
                    OutputStreamWriter writer = new OutputStreamWriter(os, "UTF-8");
                    if (null == customerPin) {
                        writer.write(jsonObject.toString());
                    } else {
                        // The pin characters are streamed straight into the empty "customer_pin" value
                        String jsonObjStr = jsonObject.toString();
                        // 16 is the length of "customer_pin":" including its quotes. For
                        // {"session_id":"s","customer_pin":""}, strBefore ends with
                        // "customer_pin":" and strAfter is "}. With PINs 1234 and 5678, the body
                        // becomes
                        // {"session_id":"s","customer_pin":"1234","new_customer_pin":"5678"}.
                        String strBefore = jsonObjStr.substring(0, jsonObjStr.indexOf("\"customer_pin\":\"") + 16);
                        String strAfter = jsonObjStr.substring(jsonObjStr.indexOf("\"customer_pin\":\"") + 16);
                        writer.write(strBefore);
                        for (int i = 0; i < customerPin.length; i++) {
                            // Writes the PIN one char at a time so no String copy of it is made.
                            writer.write(Array.getChar(customerPin, i));
                        }
                        // When the check fails, no new_customer_pin key is written and the body
                        // holds only customer_pin.
                        if (TwoFactorHelper.isFullyFilled(newCustomerPin)) {
                            writer.write("\",\"new_customer_pin\":\"");
                            for (int i = 0; i < newCustomerPin.length; i++) {
                                writer.write(Array.getChar(newCustomerPin, i));
                            }
                        }
                        writer.write(strAfter);
                    }
                    writer.flush();
                    writer.close();
                }

                handleResponse(conn, apiResponse, reqType);

            } catch (IOException e) {
                TwoFactorHelper.logError(logTag, e);
                // Connection or write failures get status 5, the same code handleResponse uses for
                // read failures.
                apiResponse.setStatus(5);
            } finally {
                if (null != conn) {
                    conn.disconnect();
                }
            }
        } finally {
            // Runs even when an exception escapes, so the caller's PIN arrays are always cleared
            // after the call and can't be reused for another request.
            if(null != customerPin) {
                Arrays.fill(customerPin, '\0');
            }
            if(null != newCustomerPin) {
                Arrays.fill(newCustomerPin, '\0');
            }
        }

        return apiResponse;
    }


}
