package branotia;

import android.util.Log;

/**
 * Hands the authentication outcome to the caller: a redirect URL to load, a body to post to it, or
 * an ApiResult for the result channel the request named. The caller's receiver gets each one.
 */
public final class ResultDispatcher {
    private static final ResultDispatcher INSTANCE = new ResultDispatcher();
    private Receiver receiver;

    /** channel is the request's result channel or URL; payload an ApiResult, a URL or a body. */
    public interface Receiver {
        void onDelivery(String channel, Object payload, int timeout);
    }

    public static ResultDispatcher getInstance() {
        return INSTANCE;
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    private void deliver(String channel, Object payload, int timeout) {
        Log.i("ResultDispatcher", "Delivering to " + channel);
        if (receiver != null)
            receiver.onDelivery(channel, payload, timeout);
    }

    public void deliverCallback(String url, int timeout) { deliver(url, url, timeout); }
    public void deliverUrl(String url) { deliver(url, url, 0); }
    public void deliverMessageWithCode(String body, int timeout) { deliver(null, body, timeout); }
    public void deliverMessage(String url, String body) { deliver(url, body, 0); }
    public void deliverResultWithCode(String channel, ApiResult result, int timeout) { deliver(channel, result, timeout); }
    public void deliverResult(String channel, ApiResult result) { deliver(channel, result, 0); }
}
