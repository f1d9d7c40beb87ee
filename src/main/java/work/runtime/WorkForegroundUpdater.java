package work.runtime;

import androidx.work.impl.WorkDatabase;

import core.ForegroundUpdater;
import core.Logger;
import dao.WorkSpecDao;
import executor.TaskExecutor;
import foreground.ForegroundProcessor;

/**
 * Holds the processor, spec DAO and executor that ForegroundWorkRunner reads through these fields.
 */
public final class WorkForegroundUpdater implements ForegroundUpdater {
    public final ForegroundProcessor foregroundProcessor;
    public final WorkSpecDao workSpecDao;
    public final TaskExecutor taskExecutor;

    static {
        // Only builds a log tag at class load; the value is not kept.
        Logger.tagWithPrefix("WMFgUpdater");
    }

    public WorkForegroundUpdater(WorkDatabase workDatabase, ForegroundProcessor foregroundProcessor, TaskExecutor taskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = workDatabase.f();
    }

}
