/*
 * Picture picker that returns one bitmap to its caller under the result extra. onCreate shows a
 * three-option dialog handled by CameraOptionsListener. A camera shot reaches onImageSaved through
 * ElvevioCustomCamera, and a gallery pick reaches onActivityResult with request code 1. Both paths
 * shrink the bitmap with scaledForResult before finishing with RESULT_OK.
 */
package com.meltelix.elvevio.wibmouicomponents.wibmocamera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.elvevio.walletsdk.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.binding.CameraBaseBinding;

public class ElvevioCameraActivity extends AppCompatActivity implements
        ElvevioCustomCamera.ElvevioCameraListener {

    /**
     * hasCameraPermission returns true only when every permission listed here is granted, and this
     * same array is requested when Take Photo is chosen.
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    /** Longest side of the bitmap handed back, so the result intent stays under the binder limit. */
    public static final int RESULT_MAX_SIDE = 320;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elvevio_camera);
        CameraBaseBinding binding = DataBindingUtil.setContentView(this,R.layout.activity_elvevio_camera);

        // These labels are the strings CameraOptionsListener compares against, so renaming one
        // here makes that option do nothing.
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Choose your profile picture");
        builder.setItems(options, new CameraOptionsListener(this,options));
        builder.show();


    }

    public final boolean hasCameraPermission() {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(getBaseContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A successful pick without data finishes with RESULT_OK and no result extra, the same
            // shape as the dialog's Cancel.
            if (data == null) {
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                return;
            }
            try (InputStream inputStream = getContentResolver().openInputStream(data.getData())) {
                // If the stream is not a decodable image, decodeStream gives null, which
                // scaledForResult passes through, so the result extra is null.
                Bitmap resultBitmap = scaledForResult(BitmapFactory.decodeStream(inputStream));
                Intent resultIntent = new Intent();
                resultIntent.putExtra("result", resultBitmap);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            } catch (IOException e) {
                String message = e.getLocalizedMessage();
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        } else if (requestCode == 1) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Returns the saved photo like a gallery pick: RESULT_OK with the decoded bitmap as "result".
     * It is decoded on the capture thread, before the main thread hands it back.
     */
    @Override
    public final void onImageSaved(File file) {
        Bitmap photo = scaledForResult(BitmapFactory.decodeFile(file.getAbsolutePath()));
        runOnUiThread(() -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result", photo);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        });
    }

    /** Scales a bitmap whose longer side exceeds RESULT_MAX_SIDE down to it, keeping its proportions. */
    private static Bitmap scaledForResult(Bitmap bitmap) {
        if (bitmap == null || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= RESULT_MAX_SIDE) {
            return bitmap;
        }
        // Example: a 4000x3000 photo gives scale 320/4000 = 0.08 and a 320x240 result, while a
        // 200x500 image is returned untouched.
        float scale = (float) RESULT_MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Finishing here without setResult leaves the activity's default RESULT_CANCELED.
        if (requestCode == 10 && !hasCameraPermission()) {
            String cameraPermissionMessage = getResources().getString(R.string.camera_permissions_message);
            Toast.makeText(this, cameraPermissionMessage, Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
