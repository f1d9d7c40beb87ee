package com.elvevio.basesdklib.image;

import android.content.Context;

public class GenericImageLoader {

    private GenericImageLoader() {
    }

    /**
     *
     * @param context application Context
     * @return ImageLoader Object
     */
    public static ImageLoader getGenericImageLoader(Context context) {
        // Each call builds a new loader. init must be called on it before clearMemory has any
        // effect.
        return new GlideImageLoader(context);
    }
}
