/*
 * Subclass of CameraX PreviewView that adds nothing of its own. Its four constructors forward to
 * the matching super constructors, so ElvevioCustomCamera can find it in its layout and use its
 * surface provider and metering point factory.
 */
package com.meltelix.elvevio.wibmouicomponents.wibmocamera;

import android.content.Context;
import android.util.AttributeSet;

import androidx.camera.view.PreviewView;

public class ElvevioPreviewView extends PreviewView {
    public ElvevioPreviewView(Context context) {
        super(context);
    }

    public ElvevioPreviewView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ElvevioPreviewView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context,attributeSet,defStyleAttr);
    }

    public ElvevioPreviewView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context,attributeSet,defStyleAttr,defStyleRes);
    }
}
