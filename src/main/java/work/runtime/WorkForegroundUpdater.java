/*
 * Implements setForegroundAsync by returning a settable future at once and handing the real work
 * to a background runner. The runner reads this object's DAO and processor and completes the
 * future.
 */
package work.runtime;

import android.content.Context;

import androidx.work.ForegroundInfo;
import androidx.work.ForegroundUpdater;
import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

public final class WorkForegroundUpdater implements ForegroundUpdater {
    public final ForegroundProcessor foregroundProcessor;
    public final WorkSpecDao workSpecDao;
    public final TaskExecutor taskExecutor;

    static {
        Logger.tagWithPrefix("WMFgUpdater");
    }

    /**
     * The DAO is taken from the database once, here, and reused by every runner this updater
     * creates.
     */
    public WorkForegroundUpdater(WorkDatabase workDatabase, ForegroundProcessor foregroundProcessor, TaskExecutor taskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = workDatabase.workSpecDao();
    }

    /**
     * Runs ForegroundWorkRunner on the background executor; the future completes when it is done.
     */
    @Override
    public ListenableFuture<Void> setForegroundAsync(Context context, UUID id, ForegroundInfo foregroundInfo) {
        SettableFuture<Void> future = SettableFuture.create();
        // The future is returned before the runner executes, so callers must wait on it to learn
        // whether the foreground start succeeded.
        taskExecutor.executeOnBackgroundThread(new ForegroundWorkRunner(this, future, id, foregroundInfo, context));
        return future;
    }

}
