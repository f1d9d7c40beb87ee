/*
 * Sends metrics events to the server away from the main thread. Each report method checks its
 * inputs, builds a JSON payload with ApiJson.buildRequestPayload, adds the host URL and extra
 * fields, and posts it as message type 1, 2 or 3 to a handler on a lazily started background
 * HandlerThread. The handler's callback strips the routing fields and calls the matching ServerApi
 * method, then schedules message 99 a minute later; if no reports are queued then, the thread and
 * handler are released and recreated on the next post. Thread and handler are guarded by the
 * instance lock.
 */
package branotia;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class  MetricsReporter {

    public static final String TAG = "e"+"-Minkasu";

    public MetricsReporter(){
    }

    /**
     * Both are null until ensureThread runs and again after releaseThread; they are created and
     * cleared together under the instance lock.
     */
    public HandlerThread thread;
    public Handler handler;

    public static class SingletonHolder{
        public static final MetricsReporter INSTANCE=new MetricsReporter();
        /**
         * getInstance always returns this one instance, created when the holder class is first
         * initialised.
         */
        public static MetricsReporter getInstance(){
            return INSTANCE;
        }
    }

    public static MetricsReporter getInstance(){
        return SingletonHolder.getInstance();
    }

    public final synchronized void releaseThread(){
        if(handler != null){
            // Pending messages are removed before quitting, so queued reports not yet handled are
            // dropped rather than sent.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if(thread != null){
            try{
                thread.quitSafely();
            }catch (Exception e){
                TwoFactorHelper.logError(TAG,e);
            }
            thread  = null;
        }
    }

    public final synchronized void ensureThread(){
        // Only missing pieces are created, so repeated calls reuse the running thread; start()
        // runs before getLooper so the handler binds to a live looper.
        if(thread == null){
            thread = new HandlerThread("MINKASU_2FA_METRIC_HANDLER_THREAD",
                    Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
        }
        if(handler == null){
            handler  = new Handler(thread.getLooper(),callback);
        }
    }

    public void reportRegistration(Activity activity, PreferenceStore secureStorage, AuthRequest request, String event,
                            String op,String opData,String opMeta) {

        // Reports are silently dropped when the request or activity is missing or any of op,
        // opData and opMeta is blank.
        if (request == null || activity == null || !TwoFactorHelper.isNotBlank(op) || !TwoFactorHelper.isNotBlank(opData) || !TwoFactorHelper.isNotBlank(opMeta)) {
            return;
        }

        JSONObject msgData = ApiJson.buildRequestPayload(activity, secureStorage, request, event, op, opData, opMeta, BiometricHelper.getBiometricStatuses(activity,secureStorage));

        try {
            // These fields travel in the payload only to reach the worker, which removes them
            // before sending; a JSON failure is logged and the message is still posted.
            msgData.put("host_url", TwoFactorHelper.resolveTargetServerUrl(secureStorage));
            msgData.put("customer_id",secureStorage.getString("branotia_customer_id",""));
            msgData.put("mkAccessToken",secureStorage.getString("branotia_mk_accesstoken_reg",""));
        }catch (JSONException e){
            TwoFactorHelper.logError(TAG,e);
        }

        postMessage(msgData, 1);
    }

    public final synchronized void postMessage(JSONObject msgData, int type) {
        ensureThread();
        if (handler != null) {
            // Cancelling a pending shutdown keeps the thread alive for this message; the type
            // number later selects the ServerApi call in processMessage.
            handler.removeMessages(99);
            Message msg = handler.obtainMessage(type, msgData);
            handler.sendMessage(msg);
        }
    }

    public void reportIntent(Activity activity, PreferenceStore secureStorage, AuthRequest request, String event, String op, String opData, String opMeta,String intentInput,String intentOutput) {

        if (request == null || activity == null || !TwoFactorHelper.isNotBlank(op) || !TwoFactorHelper.isNotBlank(opData) || !TwoFactorHelper.isNotBlank(opMeta)) {
            return;
        }

        JSONObject msgData = ApiJson.buildRequestPayload(activity, secureStorage, request, event, op, opData, opMeta, null, true);

        try {
            msgData.put("host_url", TwoFactorHelper.resolveTargetServerUrl(secureStorage));
            msgData.put("intent_input",intentInput);
            msgData.put("intent_output",intentOutput);
        } catch (JSONException e) {
            TwoFactorHelper.logError(TAG,e);
        }

        postMessage(msgData,2);
    }

    public void reportCustomer(Activity activity, PreferenceStore secureStorage, AuthRequest request, String event, String op,String opData,String opMeta) {
        // Unlike the other two reports, a blank op does not stop this one.
        if (request == null || activity == null || !TwoFactorHelper.isNotBlank(opData) || !TwoFactorHelper.isNotBlank(opMeta)) {
            return;
        }

        JSONObject msgData = ApiJson.buildRequestPayload(activity,secureStorage,request,event,op,opData,opMeta,null, true);

        try {
            msgData.put("host_url", TwoFactorHelper.resolveTargetServerUrl(secureStorage));
            msgData.put("customer_id",secureStorage.getString("branotia_customer_id"));
        }catch (JSONException e){
            TwoFactorHelper.logError(TAG,e);
        }

        postMessage(msgData,3);
    }

    public final void processMessage(Object o, int mod) {
        try{
            if(o != null){
                JSONObject msgData = (JSONObject) o;
                Log.i(TAG,msgData.opt("screen")+"_"+msgData.opt("event"));
                ServerApi api = ServerApi.getInstance();
                ApiResponse2 response = null;
                // Removing host_url here, and customer_id and mkAccessToken for type 1, keeps
                // routing fields out of the body; type 1 passes the last two as separate
                // sendMetrics arguments.
                String tHostUrl = (String) msgData.remove("host_url");
                switch (mod){
                    case 2:
                        response = api.sendCheckoutMetrics(tHostUrl,msgData);
                        break;
                    case 1:
                        response = api.sendMetrics(tHostUrl,msgData,(String)msgData.remove("customer_id")
                                                  ,(String)msgData.remove("mkAccessToken"));
                        break;
                    case 3:
                        response = api.sendGeneralMetrics(tHostUrl,msgData);
                        break;
                }
                // rc is -1 when the call returned nothing, which also covers an unknown type since
                // response stays null.
                int rc = response != null?response.getStatusCode(): -1;
                Log.i(TAG,"COMPLETE-"+msgData.opt("screen")+"_"+msgData.opt("event")+"_"+rc);
            }
        }catch (Exception e){
            TwoFactorHelper.logError(TAG,e);
        }
        // Schedule the worker thread shutdown after a minute without new metrics.
        if(handler != null){
            // Dropping any earlier 99 message restarts the countdown, so the minute is measured
            // from the latest processed report.
            handler.removeMessages(99);
            Message shutdownMsg = handler.obtainMessage(99);
            handler.sendMessageDelayed(shutdownMsg,60000);
        }
    }
    public final Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                case 2:
                case 3:
                    processMessage(msg.obj,msg.what);
                    break;
                case 99:
                    synchronized (MetricsReporter.this) {
                        // The thread is released only when no report of type 1 to 3 is queued;
                        // otherwise that report reschedules the check. Holding the same lock as
                        // postMessage keeps a new post from slipping in between this check and the
                        // release.
                        if (handler == null || !(handler.hasMessages(1) || handler.hasMessages(2) || handler.hasMessages(3))) {
                            releaseThread();
                        }
                    }
                    break;
            }
            return true;
        }
    };
}
