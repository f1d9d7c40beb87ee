/*
 * Stand-in for CameraX (androidx.camera), which no registry here serves: a device is not rebuilt.
 * Only the members the camera screen calls; see ProcessCameraProvider for the stand-in device.
 */
package androidx.camera.core;

public final class FocusMeteringResult {
    private final boolean focusSuccessful;

    private FocusMeteringResult(boolean focusSuccessful) {
        this.focusSuccessful = focusSuccessful;
    }

    public static FocusMeteringResult create(boolean focusSuccessful) {
        return new FocusMeteringResult(focusSuccessful);
    }

    public boolean isFocusSuccessful() {
        return focusSuccessful;
    }
}
