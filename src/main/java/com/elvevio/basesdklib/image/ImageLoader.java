package com.elvevio.basesdklib.image;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;

/**
 * Image loading contract for the SDK. GenericImageLoader hands out the Glide-based implementation,
 * which catches errors instead of throwing them.
 */
public interface ImageLoader {

    /**
     * Fetches the image into the cache at the given size without displaying it.
     */
    void downloadImage(String imageUrl, int width, int height);

    /**
     * Initialize imageloader instance
     * @param application
     */
    void init(Application application);

    /**
     * Load the Image into AppWidget
     * @param imageUrl URL of image
     * @param imageSetterPojo Object to set basic fields
     */
    void loadIntoAppWidget(Context context, String imageUrl, ImageSetterPojo imageSetterPojo);

    /**
     * Image loader with custom target
     * @param resourceId Resource Id of image
     * @param imageSetterPojo Object to set basic fields
     */
    void loadIntoTarget(int resourceId, ImageSetterPojo imageSetterPojo);
    /**
     * Image loader with custom target
     * @param imgUrl URL of image
     * @param imageSetterPojo Object to set basic fields
     */
    void loadIntoTarget(String imgUrl, ImageSetterPojo imageSetterPojo);

    /**
     * Basic Imgaeloader method to fetch image. This Method fetches image from Internet / Memory Caching
     * @param resourceId Resource Id of image
     * @param imageSetterPojo Object to set basic fields
     */
    void fetchImage(int resourceId, ImageSetterPojo imageSetterPojo);

    /**
     * Basic Imgaeloader method to fetch image. This Method fetches image from Internet / Memory Caching
     * @param imageSetterPojo Object to set basic fields
     * @param imgUri URI of image
     */
    void fetchImage(Uri imgUri, ImageSetterPojo imageSetterPojo);

    /**
     * Basic Imgaeloader method to fetch image. This Method fetches image from Internet / Memory Caching
     * @param imageUrl URL of image
     * @param imageSetterPojo Object to set basic fields
     */
    void fetchImage(String imageUrl, ImageSetterPojo imageSetterPojo);

    /**
     * This Method clears entire memory cache of this component
     * @param context Application COntext
     */
   void clearMemory(Context context);

    /**
     * Warms the cache for imageUrl. onSucess may be null and runs only after a successful load,
     * never on failure.
     */
    void preLoadImage(Activity activity,final String imageUrl , final Runnable onSucess);
}
