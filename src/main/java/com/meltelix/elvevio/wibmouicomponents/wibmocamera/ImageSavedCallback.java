package com.meltelix.elvevio.wibmouicomponents.wibmocamera;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import java.io.File;

/**
 * Receives takePhoto results and hands a saved photo on to the camera's listener. An error returns
 * without action.
 */
public final class ImageSavedCallback implements ImageCapture.OnImageSavedCallback {
    public final ElvevioCustomCamera.ElvevioCameraListener listener;
    public final File file;

    public ImageSavedCallback(ElvevioCustomCamera.ElvevioCameraListener listener, File file) {
        this.listener = listener;
        this.file = file;
    }

    @Override
    public void onError(@NonNull ImageCaptureException exception) {
        return;
    }

    @Override
    public void onImageSaved(@NonNull ImageCapture.OutputFileResults output) {
        if (listener != null) {
            listener.onImageSaved(file);
        }
    }
}
