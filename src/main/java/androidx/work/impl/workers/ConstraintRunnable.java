package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Lives in ConstraintTrackingWorker's package because it reads the worker's package-private state.
 */
public final class ConstraintRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture future;

    public ConstraintRunnable(ConstraintTrackingWorker worker, ListenableFuture future) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        // The flag check and the call it chooses both run under the worker's lock, so other
        // code holding that lock can't slip in between them.
        synchronized (this.worker.mLock) {
            if (this.worker.mAreConstraintsUnmet) {
                this.worker.setFutureRetry();
            } else {
                this.worker.mFuture.setFuture(future);
            }
        }
    }
}
