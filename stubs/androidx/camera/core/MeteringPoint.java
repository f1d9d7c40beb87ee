/*
 * Stand-in for CameraX (androidx.camera), which no registry here serves: a device is not rebuilt.
 * Only the members the camera screen calls; see ProcessCameraProvider for the stand-in device.
 */
package androidx.camera.core;

/** A point on the preview in the 0..1 range. */
public class MeteringPoint {
    public final float x;
    public final float y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
