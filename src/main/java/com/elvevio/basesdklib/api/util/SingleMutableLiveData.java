/*
 * MutableLiveData that delivers each set value at most once. setValue raises mPending, and the
 * wrapping observer clears it with compareAndSet before forwarding, so only the first observer to
 * run receives the value and a re-subscribing observer gets no replay. postValue also ends in
 * setValue on the main thread, so posted values are marked too.
 */
package com.elvevio.basesdklib.api.util;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleMutableLiveData<T> extends MutableLiveData<T> {

    private static final String TAG = "SingleMutableLiveData";

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    public SingleMutableLiveData() {
    }

    public void call() {
        // Emits null once, as a bare signal.
        setValue(null);
    }

    @Override
    @MainThread
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {

        // This is only a warning: the second observer is still registered, but the shared pending
        // flag lets just one observer see each value.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        // Observe the internal MutableLiveData
        super.observe(owner, t -> {
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        mPending.set(true);
        super.setValue(t);
    }
}
