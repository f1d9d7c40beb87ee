/*
 * Stand-in for CameraX (androidx.camera), which no registry here serves: a device is not rebuilt.
 * Only the members the camera screen calls; see ProcessCameraProvider for the stand-in device.
 */
package androidx.camera.core;

/** Maps view pixels to 0..1 by the given surface size. */
public class SurfaceOrientedMeteringPointFactory extends MeteringPointFactory {
    private final float width;
    private final float height;

    public SurfaceOrientedMeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected float convertX(float x) {
        return width > 0 ? x / width : 0f;
    }

    @Override
    protected float convertY(float y) {
        return height > 0 ? y / height : 0f;
    }
}
