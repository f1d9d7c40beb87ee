/*
 * Pinch-zoom handler that ElvevioCustomCamera builds for each bound camera. Each scale step
 * multiplies the current zoom ratio by the gesture's factor, so a 2.0 ratio with a 1.1 factor
 * requests 2.2.
 */
package com.meltelix.elvevio.wibmouicomponents.wibmocamera;

import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final Camera camera;
    public final CameraControl control;

    public ZoomScaleListener(Camera camera, CameraControl control) {
        this.camera = camera;
        this.control = control;
    }

    @Override
    public boolean onScale(@NonNull ScaleGestureDetector scaleGestureDetector) {
        if (camera.getCameraInfo().getZoomState().getValue() != null) {
            float currentZoomRatio = camera.getCameraInfo().getZoomState().getValue().getZoomRatio();
            float newZoomRatio = currentZoomRatio * scaleGestureDetector.getScaleFactor();
            control.setZoomRatio(newZoomRatio);
            return true;
        }
        // Returning false while no zoom state is known lets the detector keep accumulating the
        // gesture instead of resetting its factor.
        return false;
    }
}
