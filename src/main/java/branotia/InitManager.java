/*
 * Runs the init request on a background thread and keeps the per-session results that listeners
 * read. initialize cancels any earlier run and keeps only the entry for the given session id. A
 * new thread then reconciles stored preferences, posts the request, starts image syncing and fills
 * an InitState with bank lists and merchant fields. The run's finally block stores that state and
 * notifies the session's listeners only if the run is still current and its session was not
 * removed. sessions is a synchronized map shared between callers and the run, and listeners are
 * kept per session id under listenersLock.
 */
package branotia;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

@SuppressWarnings("unchecked")
public final class InitManager {
    // Constants
    public static final String TAG = "m" + "-Minkasu";

    // Data
    public Map<String, InitState> sessions;

    // Instance
    public HashMap<String, Set<InitListener>> initListenerSet = null;
    /**
     * Guards initListenerSet; listener registration and the snapshot taken by notifyListeners both
     * lock it.
     */
    public final Object listenersLock = new Object();

    // Thread
    public Thread initThread = null;

    /* Holder */

    public static class InitManagerHolder {
        public static final InitManager INSTANCE = new InitManager();

        public static InitManager instance() {
            return INSTANCE;
        }
    }

    /* Public Static */

    public static InitManager getInstance() {
        return InitManagerHolder.instance();
    }

    public InitManager() {
        // The holder's own construction sees a null INSTANCE and passes; every later direct
        // construction throws.
        if (getInstance() != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class");
        }
    }

    /**
     * Interrupt only sets the thread's flag. An earlier run still reaches its finally block, which
     * stores and reports nothing once its thread is no longer initThread.
     */
    public final void cancelInitThread() {
        if (initThread != null) {
            initThread.interrupt();
            initThread = null;
        }
    }

    /* Public */

    public synchronized void resetSession(String sessionId) {
        // Clears only the bank lists of a known session; status, merchant fields and bank info are
        // kept.
        if (sessions != null && sessions.containsKey(sessionId)) {
            InitState state = sessions.get(sessionId);
            if (state != null) {
                state.setEnabledBanks((Map<Integer, ArrayList<Integer>>) null);
                state.setDisabledBanks((Map<Integer, ArrayList<Integer>>) null);
                state.setFobBanks((Set<Integer>) null);
            }
        }
    }

    /**
     * Each call replaces the current run: the previous thread is interrupted and forgotten before
     * the new one starts, and every stored session except sessionId, compared ignoring case, is
     * dropped.
     */
    public synchronized void initialize(final Activity activity, final PreferenceStore prefsStore,
                                        final AuthRequest request, final String sessionId) {
        cancelInitThread();

        if (sessions == null) {
            sessions = Collections.synchronizedMap(new HashMap<String, InitState>());
        }
        // Removal goes through the iterator so the loop can delete entries while walking them.
        if (sessions.size() > 0) {
            Iterator<Map.Entry<String, InitState>> it = sessions.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, InitState> entry = it.next();
                if (!entry.getKey().equalsIgnoreCase(sessionId)) {
                    it.remove();
                }
            }
        }

        initThread = new Thread() {
            public void run() {
                if (prefsStore != null) {

                    // A legacy version key marks older stored data; when it is present, it and the
                    // two legacy image version keys are removed.
                    if (prefsStore.contains("branotia_sdk_version_number")) {
                        prefsStore.remove("branotia_sdk_version_number", "branotia_img_static_l_version_number", "branotia_img_dyn_l_version_number");
                    }

                    String old_request = "";
                    boolean diffKey = false;
                    if (prefsStore.contains("branotia_sdkmode")) {
                        old_request = prefsStore.getString("branotia_sdkmode", "");
                        // The new token is trimmed and compared with the stored one ignoring case.
                        // A different token resets preferences to the basic settings before the
                        // new token is stored; with no stored token nothing is reset.
                        if (!request.getClientToken().trim().equalsIgnoreCase(old_request)) {
                            diffKey = true;
                        }
                    }

                    if (diffKey) {
                        TwoFactorHelper.preserveBasicSettings(prefsStore);
                    }

                    TwoFactorHelper.setTargetEnvironment(prefsStore, request.getClientToken());

                    prefsStore.putString("branotia_sdkmode", request.getClientToken());

                    // Defaults are sent when no image version is stored yet: "3.0.0" for static
                    // and "0" for dynamic.
                    String staticImageVersion = prefsStore.getString("branotia_img_static_version_number", "");
                    if (TwoFactorHelper.isBlank(staticImageVersion)) {
                        staticImageVersion = "3.0.0";
                    }
                    String dynamicImageVersion = prefsStore.getString("branotia_img_dyn_version_number", "");
                    if (TwoFactorHelper.isBlank(dynamicImageVersion)) {
                        dynamicImageVersion = "0";
                    }

                    ErrorDetail errorDetail = null;
                    // The session is stored as in_progress before the request, so addListener
                    // calls made during the run already see it.
                    InitState session = new InitState(sessionId);
                    try {
                        session.setStatus("in_progress");
                        sessions.put(sessionId, session);

                        Date start = new Date();

                        ServerApi restApi = ServerApi.getInstance();

                        JSONObject requestData = ApiJson.buildMerchantPayload(
                                activity,
                                prefsStore,
                                request,
                                sessionId,
                                staticImageVersion,
                                dynamicImageVersion);

                        ApiResponse2 response = restApi.initMinkasu(TwoFactorHelper.resolveTargetServerUrl(prefsStore), requestData);

                        Date end = new Date();

                        // Only the elapsed time is logged, truncated to whole seconds: 2,900 ms
                        // logs 2.
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(end.getTime() - start.getTime());
                        TwoFactorHelper.logWithLevel(Log.ERROR,
                                getTag(),
                                "Init Api Request Start Time: " + start.getTime() + " End Time: " + end.getTime() + ". Request Duration(In seconds): " + seconds);

                        int status = response.getStatus();

                        // Status 0 is the only success path; any other status goes to the error
                        // branch.
                        if (status == 0) {
                            Map<String, Object> responseMap = (Map<String, Object>) response.getData();
                            if (responseMap != null) {
                                Map<String, Object> imageInfo = (Map<String, Object>) responseMap.get("image_info");
                                if (imageInfo != null) {
                                    // Image sync runs on its own thread, so this run continues
                                    // without waiting for it.
                                    ImageSyncManager.getInstance().startImageSync(activity, prefsStore, imageInfo);
                                }

                                Map<String, Object> sdkParams = (Map<String, Object>) responseMap.get("sdk_action");
                                if (sdkParams != null) {
                                    // Unboxing expects all three flags to be present; a missing
                                    // one throws here, and the catch below ends the run as failed.
                                    boolean resetSDK = (boolean) sdkParams.get("reset_sdk");
                                    boolean resetProfile = (boolean) sdkParams.get("reset_profile");
                                    boolean change_phone_number = (boolean) sdkParams.get("change_phone_number");

                                    // Only the first true flag acts: reset_sdk keeps just the
                                    // basic settings, while reset_profile and change_phone_number
                                    // both clear user state.
                                    if (resetSDK) {
                                        TwoFactorHelper.preserveBasicSettings(prefsStore);
                                    } else if (resetProfile) {
                                        TwoFactorHelper.clearUserState(prefsStore);
                                    } else if (change_phone_number) {
                                        TwoFactorHelper.clearUserState(prefsStore);
                                        TwoFactorHelper.logWithLevel(Log.ERROR, getTag(), "Phone number changed");
                                    }
                                }

                                // The bank list becomes a set, so duplicate ids collapse.
                                ArrayList<Integer> list = (ArrayList<Integer>) responseMap.get("fob_bank_list");
                                if (list != null && list.size() > 0) {
                                    session.setFobBanks(new HashSet<>(list));
                                }

                                Map<Integer, ArrayList<Integer>> enabledMap = (Map<Integer, ArrayList<Integer>>) responseMap.get("enabled_banks");
                                if (enabledMap != null) {
                                    session.setEnabledBanks(enabledMap);
                                }

                                Map<Integer, ArrayList<Integer>> disabledMap = (Map<Integer, ArrayList<Integer>>) responseMap.get("disabled_banks");
                                if (disabledMap != null) {
                                    session.setDisabledBanks(disabledMap);
                                }

                                JSONObject bankData = (JSONObject) responseMap.get("bank_info");
                                if (bankData != null) {
                                    session.setBankInfo(bankData);
                                }

                                session.setMerchantId((String) responseMap.get("merchant_id"));
                                session.setMerchantAppId((String) responseMap.get("merchant_app_id"));

                                // The merchant app id becomes the request's client id and the
                                // merchant id its display name; either is null if the response
                                // lacks it.
                                request.setClientId(session.getMerchantAppId());
                                request.setDisplayName(session.getMerchantId());
                            }
                        } else {
                            errorDetail = response.getError();

                            if (errorDetail != null) {
                                int code = errorDetail.getCode();
                                // Code 5002 on a version-1 request resets stored preferences to
                                // the basic settings.
                                if (request.getVersion() == 1 && code == 5002) {
                                    TwoFactorHelper.preserveBasicSettings(prefsStore);
                                }
                                String errorDesc = "Error Code: " + code;
                                String description = errorDetail.getDescription();
                                TwoFactorHelper.logWithLevel(Log.ERROR, getTag(), description);
                                // Only status 1 adds the server description to the logged error
                                // text.
                                if (status == 1) {
                                    errorDesc += ", Message: " + description;
                                }
                                TwoFactorHelper.logWithLevel(Log.ERROR, getTag(), errorDesc);
                            } else {
                                // A failure without error details still gets one, so the run is
                                // marked failed.
                                errorDetail = new ErrorDetail();
                                errorDetail.setDescription("Error in making init api request");
                                TwoFactorHelper.logWithLevel(Log.ERROR, getTag(), "Error in init api with status: " + status);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception, including a failed cast of the response data, also marks
                        // the run failed.
                        errorDetail = new ErrorDetail();
                        errorDetail.setDescription("Exception in init api");
                        TwoFactorHelper.logError(getTag(), e);
                    } finally {
                        // A session removed meanwhile, e.g. by cancelAndRemove, or a run that a
                        // newer initialize or a cancel replaced, is neither stored back nor reported.
                        if (initThread == this && sessions.containsKey(sessionId)) {
                            // A non-null errorDetail is the failure signal; a success response
                            // leaves it null, giving synced even when the response carried no
                            // data.
                            session.setStatus(errorDetail != null ? "failed" : "synced");
                            session.onError(errorDetail);

                            sessions.put(sessionId, session);
                            notifyListeners(sessionId, session);
                        }
                    }
                }
            }
        };

        initThread.start();
    }

    public synchronized void removeSession(String sessionId) {
        if (sessions != null) {
            sessions.remove(sessionId);
        }
    }

    /**
     * Registers the listener for sessionId and calls it at once, under the lock, with status 1 and
     * the current state. That state is null when no session is stored, and a listener added late
     * still sees a result already reached.
     */
    public void addListener(String sessionId, InitListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listenersLock) {
            if (initListenerSet == null) {
                initListenerSet = new HashMap<>();
            }
            Set<InitListener> set = null;
            if (initListenerSet.containsKey(sessionId)) {
                set = initListenerSet.get(sessionId);
            }
            if (set == null) {
                set = new HashSet<>();
            }
            set.add(listener);
            // Putting the set back unconditionally stores the one created above for a new session
            // id.
            initListenerSet.put(sessionId, set);

            InitState state = sessions != null ? sessions.get(sessionId) : null;
            listener.onResult(1, state);
        }
    }

    /**
     * Removes the session's entry once its set is empty, so empty sets don't accumulate.
     */
    public void removeListener(String sessionId, InitListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listenersLock) {
            if (initListenerSet != null && initListenerSet.containsKey(sessionId)) {
                Set<InitListener> set = initListenerSet.get(sessionId);
                if (set != null) {
                    set.remove(listener);
                }
                if (set == null || set.size() == 0) {
                    initListenerSet.remove(sessionId);
                }
            }
        }
    }

    public void cancelAndRemove(String sessionId) {
        // Cancelling first and then removing the session means the running thread's finally block
        // finds it is no longer current and its session gone, and reports nothing.
        cancelInitThread();
        removeSession(sessionId);
    }

    /**
     * Copies the map and its sets under the lock, so listeners added or removed meanwhile don't
     * change the set being notified. Callbacks run outside the lock with status 1.
     */
    public final void notifyListeners(String sessionId, InitState state) {
        if (initListenerSet == null) {
            return;
        }
        HashMap<String, Set<InitListener>> listenerMapCopy;
        synchronized (listenersLock) {
            listenerMapCopy = new HashMap<>(initListenerSet);
            for (Map.Entry<String, Set<InitListener>> entry : listenerMapCopy.entrySet()) {
                entry.setValue(new HashSet<>(entry.getValue()));
            }
        }
        if (listenerMapCopy.containsKey(sessionId)) {
            Set<InitListener> set = listenerMapCopy.get(sessionId);
            if (set != null) {
                for (InitListener listener : set) {
                    listener.onResult(1, state);
                }
            }
        }
        listenerMapCopy.clear();
    }

    /* Static */

    public static String getTag() {
        return TAG;
    }

    /* Interface */

    public interface InitListener {
        /**
         * Called with status 1 and the session's InitState, or with null from addListener when no
         * session is stored.
         */
        Object onResult(int status, Object response);
    }
}
