/*
 * Bundles a SerialExecutor, which runs tasks from the given background executor one at a time in
 * submission order, with an executor that posts each task to a Handler on the main looper.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import androidx.work.impl.utils.SerialExecutor;

@SuppressWarnings("WeakerAccess")
public final class TaskExecutor implements TaskExecutorProvider {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final SerialExecutor serialExecutor;
    public final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();

    /**
     * The background executor is only wrapped; its threads still run the work, while the serial
     * wrapper adds the ordering.
     */
    public TaskExecutor(@NonNull Executor backgroundExecutor) {
        serialExecutor = new SerialExecutor(backgroundExecutor);
    }

    @NonNull
    @Override
    public SerialExecutor getSerialExecutor() {
        return serialExecutor;
    }

    // Posts every task to the main thread's handler
    private final class MainThreadExecutor implements Executor {

        @Override
        public void execute(@NonNull final Runnable command) {
            mainHandler.post(command);
        }

    }
}
