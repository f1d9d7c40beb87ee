package com.meltelix.elvevio.wibmouicomponents.wibmocamera;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

/**
 * Receives takePhoto results. The saved and error outcomes both return without action.
 */
public final class ImageSavedCallback implements ImageCapture.OnImageSavedCallback {


    @Override
    public void onError(@NonNull ImageCaptureException exception) {
        return;
    }

    @Override
    public void onImageSaved(@NonNull ImageCapture.OutputFileResults output) {
        return;
    }
}
