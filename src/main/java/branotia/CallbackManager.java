/*
 * Holds two callback slots in one shared instance and reports to them. Results are delivered once
 * and then clear their slot, while event notices leave the slot in place. Delivery and clearing
 * lock on the class object, so a result cannot interleave with a clear. When both slots become
 * empty the shared instance is dropped, so callbacks must be set again on the instance that
 * getInstance returns next.
 */
package branotia;

import android.app.Activity;
import android.util.Log;

import com.minkasu.android.twofa.sdk.BranotiaCallback;
import com.minkasu.android.twofa.sdk.BranotiaCallbackInfo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CallbackManager implements Serializable {
    public BranotiaCallback primaryCallback;
    public BranotiaCallback secondaryCallback;

    /**
     * volatile lets the unlocked null check in getInstance see a fully built instance published by
     * another thread.
     */
    public static volatile CallbackManager instance;

    /**
     * Direct construction fails once a shared instance exists, so getInstance is the way to reach
     * it.
     */
    public CallbackManager() {
        if (instance != null) {
            throw new RuntimeException("An object is already initialized");
        }
    }

    public static CallbackManager getInstance() {
        if (instance == null) {
            synchronized (CallbackManager.class) {
                // To make thread safe
                if (instance == null) {
                    instance = new CallbackManager();
                }
            }
        }
        return instance;
    }

    public void setPrimaryCallback(BranotiaCallback cb) {
        primaryCallback = cb;
    }

    public void setSecondaryCallback(BranotiaCallback cb) {
        secondaryCallback = cb;
    }

    /**
     * Calls the primary callback with a result of type 1 and then empties the slot, so a second
     * delivery does nothing until a callback is set again. The callback runs while the class lock
     * is held.
     */
    public void deliverPrimaryResult(String eventId, String status, String source, int code, String message) {
        synchronized (CallbackManager.class) {
            if (primaryCallback != null) {
                primaryCallback.handleInfo(buildResultInfo(eventId, status, source, code, message));
                clearPrimary();
            }
        }
    }

    /**
     * Events go only to the primary callback and do not clear it, so many events can precede the
     * final result.
     */
    public void notifyEvent(String eventId, String screen, String event) {
        synchronized (CallbackManager.class) {
            if (primaryCallback != null) {
                primaryCallback.handleInfo(buildEventInfo(eventId, screen, event));
            }
        }
    }

    /**
     * Same as deliverPrimaryResult, for the secondary slot.
     */
    public void deliverSecondaryResult(String eventId, String status, String source, int code, String message) {
        synchronized (CallbackManager.class) {
            if (secondaryCallback != null) {
                secondaryCallback.handleInfo(buildResultInfo(eventId, status, source, code, message));
                clearSecondary();
            }
        }
    }

    /**
     * The result is delivered before the activity finishes; a null activity only delivers.
     */
    public void finishWithPrimaryResult(Activity activity, String eventId, String status, String source, int code, String message) {
        deliverPrimaryResult(eventId, status, source, code, message);
        if (activity != null) {
            activity.finish();
        }
    }

    public void finishWithSecondaryResult(Activity activity, String eventId, String status, String source, int code, String message) {
        deliverSecondaryResult(eventId, status, source, code, message);
        if (activity != null) {
            activity.finish();
        }
    }

    public static final String TAG = "i" + "-Callback";

    /**
     * Type 1 marks a result; a JSON error is logged and the info carries the fields set before it.
     */
    public final BranotiaCallbackInfo buildResultInfo(String eventId, String status, String source, int code, String message) {
        JSONObject data = new JSONObject();
        try {
            data.put("reference_id", eventId);
            data.put("status", status);
            data.put("source", source);
            data.put("code", code);
            data.put("message", message);
        } catch (JSONException e) {
            TwoFactorHelper.logWithLevel(Log.ERROR, TAG, e.getMessage());
        }
        return new BranotiaCallbackInfo(1, data);
    }

    /**
     * Type 2 marks an event notice sent through notifyEvent.
     */
    public final BranotiaCallbackInfo buildEventInfo(String eventId, String screen, String event) {
        JSONObject data = new JSONObject();
        try {
            data.put("reference_id", eventId);
            data.put("screen", screen);
            data.put("event", event);
        } catch (JSONException e) {
            TwoFactorHelper.logWithLevel(Log.ERROR, TAG, e.getMessage());
        }
        return new BranotiaCallbackInfo(2, data);
    }

    /**
     * Flag bits: 1 clears primary, 2 clears secondary, 3 clears both. The shared instance is
     * dropped once both slots are empty, so a later getInstance() starts with both slots
     * empty.
     */
    public static void clearCallbacks(int flag) {
        if (instance != null) {
            synchronized (CallbackManager.class) {
                // To make thread safe as well
                if (instance != null) {
                    if ((flag & 1) > 0) {
                        instance.primaryCallback = null;
                    }
                    if ((flag & 2) > 0) {
                        instance.secondaryCallback = null;
                    }
                    if ((instance.primaryCallback == null) && (instance.secondaryCallback == null)) {
                        instance = null;
                    }
                }
            }
        }
    }

    /**
     * Static, so it clears the slot on the shared instance rather than on the receiver.
     */
    public static void clearPrimary() {
        clearCallbacks(1);
    }

    public static void clearSecondary() {
        clearCallbacks(2);
    }


}
