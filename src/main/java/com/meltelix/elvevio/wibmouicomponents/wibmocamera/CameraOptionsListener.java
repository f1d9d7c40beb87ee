/*
 * Handles the picture-source dialog shown by ElvevioCameraActivity. Take Photo reveals the
 * in-layout camera, sets its lenses from the CameraLensOption extra, registers the activity for
 * saved photos and asks for camera permission when it is missing. Choose from Gallery starts an
 * image pick, and Cancel ends the activity.
 */
package com.meltelix.elvevio.wibmouicomponents.wibmocamera;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.elvevio.walletsdk.R;

public final class CameraOptionsListener implements DialogInterface.OnClickListener {
    public final ElvevioCameraActivity activity;
    public final CharSequence[] options;

    public CameraOptionsListener(ElvevioCameraActivity activity, CharSequence[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Options are matched by label text, so the labels must equal those built in
        // ElvevioCameraActivity.
        if (options[which].equals("Take Photo")) {
            ElvevioCustomCamera view = activity.findViewById(R.id.elvevioCustomCamera);

            // A missing extra reads as 0, which setCameraOptions maps to the front lens with the
            // switch button hidden.
            view.setCameraOptions(this.activity.getIntent().getIntExtra("CameraLensOption", 0));
            view.setVisibility(View.VISIBLE);
            view.setElvevioCameraEvents(this.activity);

            if (!this.activity.hasCameraPermission()) {
                // Request code 10 is the code ElvevioCameraActivity.onRequestPermissionsResult
                // checks; a refusal there finishes the activity.
                ActivityCompat.requestPermissions(this.activity, ElvevioCameraActivity.REQUIRED_PERMISSIONS, 10);
            }
        } else if (options[which].equals("Choose from Gallery")) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Code 1 is handled in ElvevioCameraActivity.onActivityResult.
            activity.startActivityForResult(intent, 1);
        } else if (options[which].equals("Cancel")) {
            dialog.dismiss();
            Intent intent2 = new Intent();
            // Cancel returns RESULT_OK with an empty intent, so callers tell it apart from a
            // picture only by the missing result extra.
            this.activity.setResult(Activity.RESULT_OK, intent2);
            this.activity.finish();
        }
    }
}
