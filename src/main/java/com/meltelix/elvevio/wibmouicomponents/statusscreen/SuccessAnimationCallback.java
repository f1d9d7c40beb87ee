/*
 * Animation callback that SuccessActivity registers on its GIF. It keeps the request listener it
 * was built with and, when the animation ends, only reads that listener's class, so it changes no
 * screen state.
 */
package com.meltelix.elvevio.wibmouicomponents.statusscreen;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.request.RequestListener;

/* Animation callback class */
public final class SuccessAnimationCallback extends Animatable2Compat.AnimationCallback {
    public final RequestListener listener;

    // Constructor with listener parameter
    public SuccessAnimationCallback(RequestListener listener) {
        this.listener = listener;
    }

    // Override onAnimationEnd method
    @Override
    public void onAnimationEnd(Drawable drawable) {
        this.listener.getClass();
    }
}
