/*
 * Stand-in for CameraX (androidx.camera), which no registry here serves: a device is not rebuilt.
 * The provider hands out one stand-in device with a front (0) and a back (1) lens; binding gives a
 * Camera whose zoom and focus calls take effect on its own state, and whose ImageCapture writes a
 * plain placeholder image.
 */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private final List<UseCase> bound = new ArrayList<>();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new Done<>(INSTANCE);
    }

    /**
     * Both lenses count as present on any device, whereas CameraX checks the device's real
     * cameras.
     */
    public boolean hasCamera(CameraSelector selector) throws CameraInfoUnavailableException {
        return selector.getLensFacing() == 0 || selector.getLensFacing() == 1;
    }

    public void unbindAll() {
        bound.clear();
    }

    /**
     * The owner and selector are ignored, and each call returns a fresh camera with zoom at 1,
     * whereas CameraX binds the use cases to the owner's lifecycle.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        bound.addAll(Arrays.asList(useCases));
        return new DeviceCamera();
    }

    private static final class DeviceCamera implements Camera, CameraControl, CameraInfo {
        private final MutableLiveData<ZoomState> zoom = new MutableLiveData<>(() -> 1f);

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoom;
        }

        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            // Out-of-range ratios are clamped to 1..8 here, whereas CameraX fails the future with
            // IllegalArgumentException.
            float clamped = Math.max(1f, Math.min(8f, ratio));
            zoom.postValue(() -> clamped);
            return new Done<>(null);
        }

        @Override
        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
            // Always succeeds at once and ignores the action.
            return new Done<>(FocusMeteringResult.create(true));
        }
    }

    /** A future that is already complete with its value. */
    private static final class Done<V> implements ListenableFuture<V> {
        private final V value;

        Done(V value) {
            this.value = value;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public V get() {
            return value;
        }

        @Override
        public V get(long timeout, TimeUnit unit) {
            return value;
        }
    }
}
