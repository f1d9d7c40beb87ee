/* Stand-in for the 2FA vendor library (com.minkasu.android.twofa), which is not served: only the members the branotia code calls. */
package com.minkasu.android.twofa.model;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class MinkasuHintedImageButton extends AppCompatImageButton {
    public MinkasuHintedImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
