package com.elvevio.basesdklib.image.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * A PictureDrawable (a decoded SVG) can't be drawn on a hardware layer: the target ImageView is put
 * on a software layer when one arrives, and back to none when the load fails.
 */
public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        setLayerType(target, View.LAYER_TYPE_NONE);
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        setLayerType(target, View.LAYER_TYPE_SOFTWARE);
        return false;
    }

    private static void setLayerType(Target<PictureDrawable> target, int layerType) {
        if (target instanceof ImageViewTarget) {
            ((ImageViewTarget<?>) target).getView().setLayerType(layerType, null);
        }
    }
}
