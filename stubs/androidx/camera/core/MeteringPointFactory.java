/*
 * Stand-in for CameraX (androidx.camera), which no registry here serves: a device is not rebuilt.
 * Only the members the camera screen calls; see ProcessCameraProvider for the stand-in device.
 */
package androidx.camera.core;

public abstract class MeteringPointFactory {
    public final MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(convertX(x), convertY(y));
    }

    protected abstract float convertX(float x);

    protected abstract float convertY(float y);
}
