/*
 * Compound view that previews a CameraX camera, saves JPEG captures and reports them through
 * ElvevioCameraListener. Construction inflates the layout, reads its two attributes and wires the
 * capture, switch and flash buttons. Nothing binds until setElvevioCameraEvents calls startCamera,
 * which fetches the ProcessCameraProvider and calls bindCamera. Flash and lens changes rebind
 * through bindCamera. Capture and focus callbacks share one single-thread executor.
 */
package com.meltelix.elvevio.wibmouicomponents.wibmocamera;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;
import com.elvevio.walletsdk.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ElvevioCustomCamera extends ConstraintLayout {

    public ExecutorService executor;
    public Context context;
    public ProcessCameraProvider cameraProvider;
    public ImageButton switchButton;
    public File outputDirectory;
    /**
     * A CameraX ImageCapture flash mode; it takes effect only when bindCamera builds a new
     * ImageCapture.
     */
    public int flashMode;
    /**
     * CameraX lens-facing value; switchCamera treats 1 as the back camera and 0 as the front one.
     */
    public int lensFacing;
    public ElvevioPreviewView previewView;
    public ImageCapture imageCapture;
    public int cameraOptions;
    public int clickButtonDrawable;
    public int clickButtonIndex = 1;
    public ElvevioCameraListener listener;

    public ElvevioCustomCamera(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.init(context,attrs);
    }

    /**
     * Cycles the modes: 2 goes to 1 with the toast Flash ON, 1 goes to 0 with Flash AUTO, and any
     * other value goes to 2 with Flash OFF.
     */
    private void cycleFlashMode(View view) {
        int cameraFlash = this.flashMode;
        String str;
        if (cameraFlash == 2) {
            this.flashMode = 1;
            str = "Flash ON";
        } else if (cameraFlash == 1) {
            this.flashMode = 0;
            str = "Flash AUTO";
        } else {
            this.flashMode = 2;
            str = "Flash OFF";
        }
        // A rebind is needed because the flash mode is fixed when ImageCapture is built; before
        // the provider is ready, the new mode waits for the first bind.
        if (this.cameraProvider != null) {
            this.bindCamera();
        }
        Toast.makeText(this.context, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the first external media directory when the platform offers one, else an app-named
     * directory it tries to create; if the chosen path still does not exist, it falls back to the
     * app's external files directory.
     */
    private File getOutputDirectory() {
        File[] externalMediaDirs = new File[0];
        if (Build.VERSION.SDK_INT >= 21) {
            externalMediaDirs = this.context.getExternalMediaDirs();
        }
        File file = null;
        if (externalMediaDirs != null && externalMediaDirs.length != 0) {
            file = externalMediaDirs[0];
        } else {
            file = new File(getResources().getString(R.string.app_name));
            file.mkdirs();
        }
        if (file != null && file.exists()) {
            return file;
        }
        return this.context.getExternalFilesDir(null);
    }

    private void setupTapFocusAndZoom(Camera camera) {
        CameraControl cameraControl = camera.getCameraControl();
        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(this.context, new ZoomScaleListener(camera, cameraControl));

        // setOnTouchListener replaces any earlier listener, so after a rebind only the handlers
        // tied to the newest Camera remain.
        previewView.setOnTouchListener((view, motionEvent) -> {
            scaleGestureDetector.onTouchEvent(motionEvent);
            view.performClick();
            // Focus is requested only when the finger lifts; returning true for the other actions
            // keeps the rest of the gesture coming to this listener and its pinch detector.
            if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            // The preview's factory maps view pixels to sensor coordinates, taking the display
            // rotation and the preview's crop into account.
            MeteringPoint autoFocusPoint = previewView.getMeteringPointFactory().createPoint(x, y);
            // After five seconds the metering regions set by this request are cancelled.
            FocusMeteringAction focusMeteringAction = new FocusMeteringAction.Builder(autoFocusPoint, 1).setAutoCancelDuration(5, TimeUnit.SECONDS).build();
            ListenableFuture<FocusMeteringResult> future = cameraControl.startFocusAndMetering(focusMeteringAction);
            future.addListener(() -> {
                try {
                    FocusMeteringResult focusMeteringResult = future.get();
                    focusMeteringResult.isFocusSuccessful();
                } catch (Exception ignored) {
                    Thread.currentThread().interrupt();
                }
            }, executor);
            return true;
        });
    }

    /**
     * Must run only after cameraProvider is set. Both use cases are built fresh so the current
     * flashMode and lensFacing apply, and unbindAll drops the earlier ones first.
     */
    public final void bindCamera() {
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        imageCapture = new ImageCapture.Builder().setFlashMode(flashMode).build();
        cameraProvider.unbindAll();
        // The camera follows the lifecycle of the context, so the context must be a LifecycleOwner
        // or this cast throws.
        Camera camera = cameraProvider.bindToLifecycle((LifecycleOwner) this.context, new CameraSelector.Builder().requireLensFacing(this.lensFacing).build(), preview, imageCapture);
        this.setupTapFocusAndZoom(camera);
    }

    public final void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.elvevio_custom_camera, this);
        // Values are read by their position in this array, and clickButtonIndex must match the
        // slot of clickButtonDrawable; cameraOptions defaults to 1, the back lens with the switch
        // shown.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{R.attr.cameraOptions, R.attr.clickButtonDrawable});
        cameraOptions = array.getInt(0, 1);
        clickButtonDrawable = array.getResourceId(clickButtonIndex, R.drawable.ic_shutter);
        array.recycle();
        this.context = context;

        // setupViews must come first because setCameraOptions changes switchButton's visibility.
        this.setupViews();
        this.setCameraOptions(cameraOptions);
        this.setClickButtonDrawable(clickButtonDrawable);
    }

    /**
     * Returns false while the provider is not ready or camera info is unavailable.
     */
    public final boolean hasCamera(CameraSelector cameraSelector) {

        try {
            return cameraProvider != null && cameraProvider.hasCamera(cameraSelector);
        } catch (CameraInfoUnavailableException e) {
            Objects.toString(cameraSelector);
            return false;
        }
    }

    public final void takePhoto() {
        if (imageCapture == null) {
            return;
        }
        // The file is named from the current time to the millisecond, using Locale.US so the
        // digits stay ASCII under any device locale.
        File file = new File(outputDirectory, (new SimpleDateFormat("yyyy-MM-dd-'T'HH-mm-ss-SSS", Locale.US)
                .format(System.currentTimeMillis())) + ".jpg");
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(file).build();
        // ImageSavedCallback keeps the listener held at this moment, so a listener set later does
        // not receive this photo.
        imageCapture.takePicture(outputOptions, executor, new ImageSavedCallback(listener, file));
    }

    public final void setupViews() {
        ImageButton imageButton = findViewById(R.id.camera_capture_button);
        imageButton.setOnClickListener(view -> takePhoto());
        switchButton = findViewById(R.id.camera_switch_button);
        switchButton.setOnClickListener(view -> switchCamera());
        findViewById(R.id.camera_flash_button).setOnClickListener(this::cycleFlashMode);
        previewView = findViewById(R.id.previewView);
        outputDirectory = getOutputDirectory();
        executor = Executors.newSingleThreadExecutor();
        this.flashMode = 2;
    }

    public final void startCamera() {
        ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(context);
        // The listener runs on the main executor, so bindCamera runs on the main thread; a failure
        // is only logged and the preview stays empty.
        providerFuture.addListener(() -> {
            try {
                cameraProvider = providerFuture.get();
                bindCamera();
            } catch (Exception e) {
                Log.e("ElvevioCustomCamera", "Camera binding failed", e);
            }
        }, ContextCompat.getMainExecutor(context));
    }

    public final void switchCamera() {
        // The lens changes only when the other camera exists; otherwise the current lens is kept
        // but the camera is still rebound.
        if (this.lensFacing == 1 && hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)) {
            this.lensFacing = 0;
        } else if (this.lensFacing == 0 && hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
            this.lensFacing = 1;
        }
        if (this.cameraProvider != null) {
            this.bindCamera();
        }
    }

    public int getCameraOptions() {
        return cameraOptions;
    }

    /**
     * 0 selects the front lens and hides the switch, 2 the back lens and hides it, and any other
     * value the back lens with the switch shown.
     */
    public void setCameraOptions(int options) {
        cameraOptions = options;
        if (options == 0) {
            lensFacing = 0;
        } else {
            lensFacing = 1;
            if (options != 2) {
                switchButton.setVisibility(View.VISIBLE);
                return;
            }
        }
        switchButton.setVisibility(View.GONE);
    }

    public int getClickButtonDrawable() {
        return this.clickButtonDrawable;
    }

    public void setClickButtonDrawable(int drawable) {
        this.clickButtonDrawable = drawable;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.executor.shutdown();
    }

    /**
     * Told of each photo that takePhoto saved. Called on the capture executor, not the main thread.
     */
    public interface ElvevioCameraListener {
        void onImageSaved(File file);
    }

    /**
     * Stores the listener that receives the saved photos and starts the camera.
     */
    public void setElvevioCameraEvents(ElvevioCameraListener elvevioCamera) {
        this.listener = elvevioCamera;
        this.startCamera();
    }
}
