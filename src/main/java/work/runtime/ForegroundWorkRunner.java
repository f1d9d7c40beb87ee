/*
 * Background task that moves a running work item into the foreground and completes the caller's
 * future with the outcome.
 */
package work.runtime;

import android.content.Context;

import java.util.UUID;

import androidx.work.ForegroundInfo;
import androidx.work.impl.Processor;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.utils.futures.SettableFuture;

public final class ForegroundWorkRunner implements Runnable{
    public final SettableFuture worker;
    public final Context context;
    public final UUID workId;
    public final ForegroundInfo foregroundInfo;
    public final WorkForegroundUpdater updater;

    public ForegroundWorkRunner(WorkForegroundUpdater workForegroundUpdater, SettableFuture future, UUID uuid, ForegroundInfo foregroundInfo, Context context) {
        this.worker = future;
        this.workId = uuid;
        this.foregroundInfo = foregroundInfo;
        this.context = context;
        this.updater = workForegroundUpdater;
    }

    @Override
    public final void run() {
        try {
            if (!this.worker.isCancelled()) {
                String id = workId.toString();
                WorkSpec workSpec = ((WorkSpecDao_Impl) updater.workSpecDao).getWorkSpec(id);
                // A missing or finished spec means the worker has already returned its result, so
                // the call is rejected with an exception instead of starting the service.
                if (workSpec != null && !workSpec.state.isFinished()) {
                    ((Processor) updater.foregroundProcessor).startForeground(id, foregroundInfo);
                    context.startService(SystemForegroundDispatcher.createStartForegroundIntent(context, id, foregroundInfo));
                } else {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
            }
            this.worker.set(null);
        } catch (Throwable th) {
            // Every failure, including the state check above, completes the future with that
            // exception rather than escaping on the executor thread.
            this.worker.setException(th);
        }
    }
}
