package app.work;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

public final class ConstraintRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture future;

    public ConstraintRunnable(ConstraintTrackingWorker worker, ListenableFuture future) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        // The flag check and the call it chooses both run under the lock on worker.g, so other
        // code holding that lock can't slip in between them.
        synchronized (this.worker.g) {
            if (this.worker.h) {
                this.worker.f();
            } else {
                this.worker.i.b(future);
            }
        }
    }
}
