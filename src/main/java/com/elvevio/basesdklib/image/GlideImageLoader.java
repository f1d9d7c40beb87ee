/*
 * Implements ImageLoader on Glide. The three fetchImage overloads load a resource id, Uri or URL
 * straight into the ImageView from ImageSetterPojo.getViewToShow. Each builds similar
 * RequestOptions from the pojo (placeholder and error drawables, memory-cache skip, full disk
 * caching, no animation, crop or fit, optional square size) and sets a colour filter on the view.
 * The loadIntoTarget overloads load with the application context into a SimpleTarget from
 * fetchTarget, which converts the result to a Bitmap, sets it as the background of non-ImageView
 * views and passes it to an ImageLoaderCallback. init must run before clearMemory does anything,
 * because only init sets the glide field.
 */
package com.elvevio.basesdklib.image;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.elvevio.basesdklib.image.glideimpl.HttpClientUtil;
import com.elvevio.basesdklib.image.glideimpl.OkHttpGlideModule;

import java.util.Objects;

public class GlideImageLoader implements ImageLoader {
    private static final String TAG = "GlideLoader";
    /**
     * Null until init runs; clearMemory checks it.
     */
    public Glide glide;
    private Context mContext;

    public GlideImageLoader(Context context) {
        // Keeping the application context means the loader holds no Activity and can outlive one.
        // This context is also used to resolve dimension resources.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Builds the widget component from the runtime class of the given context, so the update
     * reaches a widget only when that class is the widget provider.
     */
    private void pushWidgetUpdate(Context context, RemoteViews remoteViews) {
        ComponentName myWidget = new ComponentName(context, context.getClass());
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(myWidget, remoteViews);
    }

    @Override
    public void clearMemory(Context context) {
        // Does nothing until init has set glide; the context argument is not used.
        if (glide != null) {
            glide.clearMemory();
        }
    }

    @Override
    public void downloadImage(String imageUrl, int imageWidth, int imageHeight) {
        try {
            // downloadOnly fetches the image at the given size into Glide's disk cache without any
            // view. The returned future is not kept, so the call does not wait for it.
            Glide.with(mContext).load(imageUrl).downloadOnly(
                    imageWidth, imageHeight);
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void fetchImage(int resourceID, ImageSetterPojo imageSetterPojo) {
        try {
            boolean centerCrop;
            boolean centreInside;
            boolean applyTint, useOnlyCache;
            int placeHolderImg, errorImg, resizeDimenRes;
            ImageView imageViewToPopulate;

            // A value of -1 marks the placeholder, error and resize values as unset.
            placeHolderImg = imageSetterPojo.getPlaceHolderImg();
            errorImg = imageSetterPojo.getErrorImg();
            resizeDimenRes = imageSetterPojo.getResizeDimenRes();
            centerCrop = imageSetterPojo.isCentreCrop();
            useOnlyCache = imageSetterPojo.isUseOnlyCache();
            // The view must be an ImageView. Any other view throws ClassCastException, which the
            // catch below swallows, so nothing is loaded.
            imageViewToPopulate = (ImageView) imageSetterPojo.getViewToShow();

            // Using the view's context ties the request to the lifecycle of whatever owns that
            // context, so the request stops with that screen.
            RequestBuilder requestBuilder = Glide.with(imageViewToPopulate.getContext())
                    .load(resourceID);
            // Unlike the Uri and URL overloads, this one sets the error drawable from the pojo
            // even when no placeholder is given.
            RequestOptions requestOptions = new RequestOptions()
                    .error(imageSetterPojo.getErrorImg())
                    .skipMemoryCache(imageSetterPojo.isSkipMemoryCache())
                     .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate();
            // Placeholder and error are set only as a pair, so a placeholder with errorImg -1 sets
            // neither here. The result is not reassigned; the call relies on RequestOptions
            // changing in place.
            if (placeHolderImg != -1 && errorImg != -1) {
                requestOptions.placeholder(placeHolderImg).error(errorImg);
            }

            centreInside = imageSetterPojo.isCentreInside();
            // When both crop flags are true, fitCenter comes last and takes over from centerCrop.
            if (centerCrop)
                requestOptions.centerCrop();
            if (centreInside)
                requestOptions.fitCenter();

            // The same dimension is used for width and height, so the target is square; e.g. a
            // 48dp dimension on a density-2 screen requests 96 by 96 pixels.
            if (resizeDimenRes != -1)
                requestOptions = requestOptions.override(mContext.getResources().getDimensionPixelSize(resizeDimenRes),
                        mContext.getResources().getDimensionPixelSize(resizeDimenRes));
            applyTint = imageSetterPojo.isApplyTint();
            // The filter stays on the view, so it is cleared here when applyTint is false.
            if (applyTint) {
                // SRC_IN keeps the image's alpha and paints every visible pixel in the tint
                // colour.
                imageViewToPopulate.setColorFilter(imageSetterPojo.getTintColor(), PorterDuff.Mode.SRC_IN);  // Setting the Tint to our Given Image
            } else {
                imageViewToPopulate.clearColorFilter();
            }

            // into starts the load and replaces any earlier Glide request on this view, so a
            // reused view shows only the latest image.
            requestBuilder.apply(requestOptions).into(imageViewToPopulate);

        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void fetchImage(Uri imgUri, ImageSetterPojo imageSetterPojo) {
        try {
            boolean centerCrop;
            boolean centreInside;
            boolean applyTint, useOnlyCache;
            int placeHolderImg, errorImg, resizeDimenRes;
            ImageView imageViewToPopulate;

            Objects.toString(imgUri);
            placeHolderImg = imageSetterPojo.getPlaceHolderImg();
            errorImg = imageSetterPojo.getErrorImg();
            resizeDimenRes = imageSetterPojo.getResizeDimenRes();
            centerCrop = imageSetterPojo.isCentreCrop();
            useOnlyCache = imageSetterPojo.isUseOnlyCache();
            imageViewToPopulate = (ImageView) imageSetterPojo.getViewToShow();

            // Mirrors the resource-id overload, except for the error drawable rule above and the
            // failure listener below.
            RequestBuilder builder = Glide.with(imageViewToPopulate.getContext())
                    .load(imgUri);
            RequestOptions requestOptions = new RequestOptions()
                    .skipMemoryCache(imageSetterPojo.isSkipMemoryCache())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate();
            if (placeHolderImg != -1 && errorImg != -1) {
                requestOptions.placeholder(placeHolderImg).error(errorImg);
            }
            centreInside = imageSetterPojo.isCentreInside();
            if (centerCrop)
                requestOptions.centerCrop();
            if (centreInside)
                requestOptions.fitCenter();

            if (resizeDimenRes != -1)
                requestOptions = requestOptions.override(mContext.getResources().getDimensionPixelSize(resizeDimenRes),
                        mContext.getResources().getDimensionPixelSize(resizeDimenRes));
            applyTint = imageSetterPojo.isApplyTint();
            if (applyTint)
                imageViewToPopulate.setColorFilter(imageSetterPojo.getTintColor(), PorterDuff.Mode.SRC_IN);  // Setting the Tint to our Given Image
            else
                imageViewToPopulate.clearColorFilter();
            // On failure, the pojo's callback, if any, is run without a bitmap, and its status
            // flag stays as it was (false for a new callback). Returning false lets Glide still
            // show the error drawable.
            builder.listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    Objects.toString(imgUri);
                    Objects.toString(e);

                    if (imageSetterPojo.getImageLoaderCallback() != null) {
                        imageSetterPojo.getImageLoaderCallback().run();
                    }

                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide set the loaded image on the view itself.
                    return false;
                }
            });
            builder.apply(requestOptions).into(imageViewToPopulate);
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void fetchImage(String imageUrl, ImageSetterPojo imageSetterPojo) {
        try {
            boolean centerCrop;
            boolean centreInside;
            boolean applyTint, useOnlyCache;
            int placeHolderImg, errorImg, resizeDimenRes;
            ImageView imageViewToPopulate;

            placeHolderImg = imageSetterPojo.getPlaceHolderImg();
            errorImg = imageSetterPojo.getErrorImg();
            resizeDimenRes = imageSetterPojo.getResizeDimenRes();
            centerCrop = imageSetterPojo.isCentreCrop();
            useOnlyCache = imageSetterPojo.isUseOnlyCache();
            imageViewToPopulate = (ImageView) imageSetterPojo.getViewToShow();

            // Follows the same flow as the Uri overload, but its listener only returns false, so
            // failures are not reported to the caller.
            RequestBuilder builder = Glide.with(imageViewToPopulate.getContext())
                    .load(imageUrl);

            RequestOptions requestOptions = new RequestOptions()
                    .skipMemoryCache(imageSetterPojo.isSkipMemoryCache())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate();

            if (placeHolderImg != -1 && errorImg != -1) {
                requestOptions.placeholder(placeHolderImg).error(errorImg);
            }
            centreInside = imageSetterPojo.isCentreInside();
            if (centerCrop)
                requestOptions.centerCrop();
            if (centreInside)
                requestOptions.fitCenter();

            if (resizeDimenRes != -1)
                requestOptions = requestOptions.override(mContext.getResources().getDimensionPixelSize(resizeDimenRes),
                        mContext.getResources().getDimensionPixelSize(resizeDimenRes));

            applyTint = imageSetterPojo.isApplyTint();
            if (applyTint)
                imageViewToPopulate.setColorFilter(imageSetterPojo.getTintColor(), PorterDuff.Mode.SRC_IN);  // Setting the Tint to our Given Image
            else
                imageViewToPopulate.clearColorFilter();
            builder.listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    Objects.toString(e);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

            });
            builder.apply(requestOptions).into(imageViewToPopulate);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * A SimpleTarget built without a size asks Glide for the image at its original size.
     */
    public SimpleTarget fetchTarget(View viewToSet, ImageLoaderCallback imageLoaderCallback) {
        return new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> glideAnimation) {
                Bitmap bitmap = toBitmap(drawable);
                // ImageViews and a null view get no background; they only receive the callback.
                if (viewToSet != null && !(viewToSet instanceof ImageView)) {
                    // setBackground exists from API 16 onward; older versions use
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= 16)
                        viewToSet.setBackground(new BitmapDrawable(mContext.getResources(), bitmap));
                    else
                        viewToSet.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), bitmap));

                }
                // The bitmap and a true status flag are stored before run is called, so run can
                // read them. This code runs on the thread where Glide delivers results, the main
                // thread.
                if (imageLoaderCallback != null) {
                    imageLoaderCallback.setBitmap(bitmap);
                    imageLoaderCallback.setStatusFlag(true);
                    imageLoaderCallback.run();
                }
            }
        };
    }

    /**
     * A BitmapDrawable hands back its own bitmap rather than a copy. Other drawables are drawn
     * onto a new ARGB_8888 bitmap at their intrinsic size, clamped to at least 1 pixel; e.g. a
     * drawable reporting -1 by 20 gives a 1 by 20 bitmap.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, because a drawable with empty bounds draws nothing.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void init(Application application) {
        // Glide.get builds the Glide singleton on first use. It is given mContext; the application
        // argument is not used.
        glide = Glide.get(mContext);
        try {
            HttpClientUtil.initOkHttp(mContext);
        } catch (Exception e) {
            // Ignored: the default Glide setup is used instead
        }
// used for registering/customizing Glide Configs
        OkHttpGlideModule m = new OkHttpGlideModule();
        // Components are registered on the registry of the Glide instance already built above,
        // after initOkHttp has had its chance to run.
        m.registerComponents(mContext, glide, glide.getRegistry());
    }

    @Override
    public void loadIntoAppWidget(Context context, String appwidgetName, ImageSetterPojo imageSetterPojo) {
    }

    /**
     * Uses the application context, so the request is not tied to any screen's lifecycle and keeps
     * running after that screen closes. The result goes to fetchTarget rather than straight into a
     * view, and no tint is applied.
     */
    @Override
    public void loadIntoTarget(int resourceId, ImageSetterPojo imageSetterPojo) {
        try {
            boolean centerCrop;
            boolean centreInside;
            int placeHolderImg, errorImg, resizeDimenRes;

            placeHolderImg = imageSetterPojo.getPlaceHolderImg();
            errorImg = imageSetterPojo.getErrorImg();
            resizeDimenRes = imageSetterPojo.getResizeDimenRes();
            centerCrop = imageSetterPojo.isCentreCrop();


            RequestBuilder<Drawable> builder = Glide.with(mContext)
                    .load(resourceId);

            RequestOptions requestOptions = new RequestOptions()
                    .skipMemoryCache(imageSetterPojo.isSkipMemoryCache())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate();
            if (placeHolderImg != -1 && errorImg != -1) {
                requestOptions.placeholder(placeHolderImg).error(errorImg);
            }
            centreInside = imageSetterPojo.isCentreInside();
            if (centerCrop)
                requestOptions.centerCrop();
            if (centreInside)
                requestOptions.fitCenter();
            if (resizeDimenRes != -1)
                requestOptions = requestOptions.override(mContext.getResources().getDimensionPixelSize(resizeDimenRes),
                        mContext.getResources().getDimensionPixelSize(resizeDimenRes));

            // Glide keeps the target until the load ends; the caller gets the result only through
            // the callback.
            builder.apply(requestOptions)
                    .into(fetchTarget(imageSetterPojo.getViewToShow(), imageSetterPojo.getImageLoaderCallback()));
        } catch (Exception e) {
            e.toString();
        }

    }

    @Override
    public void loadIntoTarget(String resourceId, ImageSetterPojo imageSetterPojo) {
        try {
            boolean centerCrop;
            boolean centreInside;
            int placeHolderImg, errorImg, resizeDimenRes;

            placeHolderImg = imageSetterPojo.getPlaceHolderImg();
            errorImg = imageSetterPojo.getErrorImg();
            resizeDimenRes = imageSetterPojo.getResizeDimenRes();
            centerCrop = imageSetterPojo.isCentreCrop();


            // Same flow as the resource-id version, with a string model such as a URL.
            RequestBuilder<Drawable> builder = Glide.with(mContext)
                    .load(resourceId);

            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(imageSetterPojo.isSkipMemoryCache())
                    .dontAnimate();
            if (placeHolderImg != -1 && errorImg != -1) {
                requestOptions.placeholder(placeHolderImg).error(errorImg);
            }
            centreInside = imageSetterPojo.isCentreInside();
            if (centerCrop)
                requestOptions.centerCrop();
            if (centreInside)
                requestOptions.fitCenter();
            if (resizeDimenRes != -1)
                requestOptions = requestOptions.override(mContext.getResources().getDimensionPixelSize(resizeDimenRes),
                        mContext.getResources().getDimensionPixelSize(resizeDimenRes));

            builder.apply(requestOptions).into(fetchTarget(imageSetterPojo.getViewToShow(), imageSetterPojo.getImageLoaderCallback()));
        } catch (Exception e) {
            e.toString();
        }
    }


    /**
     * runOnUiThread runs the request at once when already on the UI thread and otherwise posts it
     * there. preload only warms Glide's caches at the original size. onSucess runs once the image
     * is ready, and failures are not reported to the caller.
     */
    @Override
    public void preLoadImage(Activity activity, final String imageUrl, final Runnable onSucess) {
        try {
            activity.runOnUiThread(
                    () -> Glide
                            .with(activity.getApplicationContext())
                            .load(imageUrl)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException exception,
                                                            Object model,
                                                            Target<Drawable> target,
                                                            boolean isFirstResource) {
                                    Objects.toString(exception);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource,
                                                               Object model,
                                                               Target<Drawable> target,
                                                               DataSource dataSource,
                                                               boolean isFirstResource) {
                                    if (onSucess != null) {
                                        onSucess.run();
                                    }
                                    return false;
                                }
                            })
                            .preload()
            );

        } catch (Exception e) {
            e.toString();
        }
    }
}
