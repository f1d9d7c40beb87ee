/*
 * Generic AsyncTaskLoader that runs a supplied LoadAction on a background thread and caches what
 * it delivers. loadInBackground hands the context, loader id and args to the action. deliverResult
 * stores the value, so onStartLoading can redeliver it without running the action again.
 */
package branotia;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

public class CallbackLoader<T> extends AsyncTaskLoader<T> {
    public Bundle args;

    public LoadAction<T> action;

    public int loaderId;

    public T result;

    static {
        new StringBuilder().append("h0").append("-Minkasu").toString();
    }

    public CallbackLoader(Context context, int id, Bundle args, LoadAction<T> action) {
        super(context);
        loaderId = id;
        this.args = args;
        this.action = action;
    }

    @Override
    public void deliverResult(T result) {
        this.result = result;
        super.deliverResult(result);
    }

    @Override
    public T loadInBackground() {
        // A null action yields null, which deliverResult stores but onStartLoading never
        // redelivers.
        return ((action != null) ? this.action.load(getContext(), loaderId, args) : null);
    }

    @Override
    public void onStartLoading() {
        // Re-deliver a cached result when loading restarts.
        if (this.result != null)
            deliverResult(this.result);
    }

    public static interface LoadAction<T> {
        public T load(Context context, int loadId, Bundle args);
    }
}
