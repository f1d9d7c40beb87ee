package app.executor;

import androidx.work.impl.utils.SerialExecutor;

/**
 * Hands out the executor that runs background tasks one at a time, in order.
 */
public interface TaskExecutorProvider {
    SerialExecutor getSerialExecutor();
}
