/*
 * Subclasses Glide's RequestOptions so that every option call returns GlideOptions rather than the
 * base type, keeping fluent chains typed. Each instance override calls the base method and casts
 * its result back. Below them sit two kinds of static entry point: six lazily built shared presets
 * for common transformations, each locked with autoClone so callers' changes land on a copy, and
 * factory methods that start a fresh instance with one option set.
 */
package com.elvevio.basesdklib.image.glideimpl;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * @see GlideApp
 */
public final class GlideOptions extends RequestOptions{

  /**
   * @see BaseRequestOptions#centerCrop()
   */
  @Override
  public GlideOptions centerCrop() {
    // Fills the target and crops what overflows, keeping aspect ratio; the cast holds because the
    // base call returns this object or a copy of it.
    return ( GlideOptions) super.centerCrop();
  }

  /**
   * @see BaseRequestOptions#centerInside()
   */
  @Override
  public GlideOptions centerInside() {
    // Scales down only when the image is larger than the target, never up, so a 100x100 source in
    // a 300x300 target stays 100x100.
    return ( GlideOptions) super.centerInside();
  }

  /**
   * @see BaseRequestOptions#fitCenter()
   */
  @Override
  public GlideOptions fitCenter() {
    // Scales up or down until the whole image fits inside the target with aspect ratio kept, which
    // can leave empty bands.
    return ( GlideOptions) super.fitCenter();
  }

  /**
   * @see BaseRequestOptions#circleCrop()
   */
  @Override
  public GlideOptions circleCrop() {
    // Center-crops to the target and then masks the result to a circle.
    return ( GlideOptions) super.circleCrop();
  }

  /**
   * @see BaseRequestOptions#transform(Transformation)
   */
  @Override
  public GlideOptions transform(Transformation<Bitmap> transformation) {
    // Replaces any earlier bitmap transformation instead of adding to it.
    return ( GlideOptions) super.transform(transformation);
  }


  /**
   * @see BaseRequestOptions#override(int)
   */
  @Override
  public GlideOptions override(int size) {
    // Uses one value for both sides: override(200) asks for a 200x200 result whatever the target
    // view's size.
    return ( GlideOptions) super.override(size);
  }

  /**
   * @see BaseRequestOptions#override(int, int)
   */
  @Override
  public GlideOptions override(int width, int height) {
    // Fixes the load size to width by height instead of measuring the target.
    return ( GlideOptions) super.override(width, height);
  }

  // Basic options

  /**
   * @see BaseRequestOptions#placeholder(int)
   */
  @Override
  public GlideOptions placeholder(int resourceId) {
    // Resource shown while the load is running.
    return ( GlideOptions) super.placeholder(resourceId);
  }

  /**
   * @see BaseRequestOptions#placeholder(android.graphics.drawable.Drawable)
   */
  @Override
  public GlideOptions placeholder(Drawable drawable) {
    return ( GlideOptions) super.placeholder(drawable);
  }


  /**
   * @see BaseRequestOptions#fallback(int)
   */
  @Override
  public GlideOptions fallback(int resourceId) {
    // Shown when the model passed to load is null, so a null model is not treated as a failure.
    return ( GlideOptions) super.fallback(resourceId);
  }

  /**
   * @see BaseRequestOptions#fallback(android.graphics.drawable.Drawable)
   */
  @Override
  public GlideOptions fallback(Drawable drawable) {
    return ( GlideOptions) super.fallback(drawable);
  }


  /**
   * @see BaseRequestOptions#error(int)
   */
  @Override
  public GlideOptions error(int resourceId) {
    // Shown when the load fails.
    return ( GlideOptions) super.error(resourceId);
  }

  /**
   * @see BaseRequestOptions#error(android.graphics.drawable.Drawable)
   */
  @Override
  public GlideOptions error(Drawable drawable) {
    return ( GlideOptions) super.error(drawable);
  }


  /**
   * @see BaseRequestOptions#onlyRetrieveFromCache(boolean)
   */
  @Override
  public GlideOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    // With true, a cache miss ends the load as failed rather than fetching from the source.
    return ( GlideOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  /**
   * @see BaseRequestOptions#encodeFormat(Bitmap.CompressFormat)
   */
  @Override
  public GlideOptions encodeFormat(Bitmap.CompressFormat format) {
    // Compression format used when bitmaps are encoded for the disk cache.
    return (GlideOptions) super.encodeFormat(format);
  }

  /**
   * @see BaseRequestOptions#encodeQuality(int)
   */
  @Override
  public GlideOptions encodeQuality(int quality) {
    // Compression quality from 0 to 100 for that same encoding.
    return (GlideOptions) super.encodeQuality(quality);
  }


  /**
   * @see BaseRequestOptions#frame(long)
   */
  @Override
  public GlideOptions frame(long frameTimeMicros) {
    // Time in microseconds of the video frame to decode: 2,000,000 picks the frame at two seconds.
    return (GlideOptions) super.frame(frameTimeMicros);
  }



  /**
   * @see BaseRequestOptions#downsample(DownsampleStrategy)
   */
  @Override
  public GlideOptions downsample(DownsampleStrategy strategy) {
    // Decides how far the source is downsampled toward the requested size during decoding.
    return (GlideOptions) super.downsample(strategy);
  }

  /**
   * @see BaseRequestOptions#decode(Class)
   */
  @Override
  public GlideOptions decode(Class<?> resourceClass) {
    return (GlideOptions) super.decode(resourceClass);
  }


  /**
   * @see BaseRequestOptions#timeout(int)
   */
  @Override
  public GlideOptions timeout(int timeoutMs) {
    // Timeout in milliseconds for the network fetch, for example 5000 for five seconds.
    return (GlideOptions) super.timeout(timeoutMs);
  }

  /**
   * @see BaseRequestOptions#optionalCenterCrop()
   */
  @Override
  public GlideOptions optionalCenterCrop() {
    // Applies center crop only to resource types that have a matching transformation; other types
    // pass through unchanged instead of failing the load, unlike centerCrop.
    return (GlideOptions) super.optionalCenterCrop();
  }

  /**
   * @see BaseRequestOptions#optionalFitCenter()
   */
  @Override
  public GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  /**
   * @see BaseRequestOptions#optionalCenterInside()
   */
  @Override
  public GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }


  /**
   * @see BaseRequestOptions#optionalCircleCrop()
   */
  @Override
  public GlideOptions optionalCircleCrop() {
    return (GlideOptions) super.optionalCircleCrop();
  }

  /**
   * @see BaseRequestOptions#optionalTransform(Transformation)
   */
  @Override
  public GlideOptions optionalTransform(Transformation<Bitmap> transformation) {
    // Same optional rule as above, for a custom bitmap transformation.
    return (GlideOptions) super.optionalTransform(transformation);
  }

  /**
   * @see BaseRequestOptions#optionalTransform(Class, Transformation)
   */
  @Override
  public <Y> GlideOptions optionalTransform(Class<Y> resourceClass,
      Transformation<Y> transformation) {
    // Registers the transformation for one resource class without making it required for other
    // classes.
    return (GlideOptions) super.optionalTransform(resourceClass, transformation);
  }




  /**
   * @see BaseRequestOptions#transform(Transformation[])
   */
  @Override
  @SafeVarargs
  public final GlideOptions transform(Transformation<Bitmap>... transformations) {
    // @SafeVarargs is only allowed on methods that cannot be overridden, which is why this
    // override is final; several transformations run in the order given.
    return (GlideOptions) super.transform(transformations);
  }

  /**
   * @see BaseRequestOptions#transforms(Transformation[])
   * @deprecated Use {@link #transform(Transformation[])}.
   */
  @Override
  @SafeVarargs
  @Deprecated
  public final GlideOptions transforms(Transformation<Bitmap>... transformations) {
    return (GlideOptions) super.transforms(transformations);
  }


  /**
   * @see BaseRequestOptions#transform(Class, Transformation)
   */
  @Override
  public <Y> GlideOptions transform(Class<Y> resourceClass,
      Transformation<Y> transformation) {
    // Marks the transformation as required for this request, unlike optionalTransform.
    return (GlideOptions) super.transform(resourceClass, transformation);
  }

  /**
   * @see BaseRequestOptions#dontTransform()
   */
  @Override
  public GlideOptions dontTransform() {
    // Clears transformations, including any implied by the target view's scale type.
    return (GlideOptions) super.dontTransform();
  }


  /**
   * @see BaseRequestOptions#dontAnimate()
   */
  @Override
  public GlideOptions dontAnimate() {
    // Turns off the transition animation when the image appears.
    return (GlideOptions) super.dontAnimate();
  }


  /**
   * @see BaseRequestOptions#signature(Key)
   */
  @Override
  public GlideOptions signature(Key key) {
    // Mixed into the cache key; passing a new key makes loads miss older cached entries for the
    // same model.
    return (GlideOptions) super.signature(key);
  }

  /**
   * @see BaseRequestOptions#skipMemoryCache(boolean)
   */
  @Override
  public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
    // With true, the result neither comes from nor goes into the memory cache; the disk cache
    // still applies.
    return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
  }


  /**
   * @see BaseRequestOptions#diskCacheStrategy(DiskCacheStrategy)
   */
  @Override
  public GlideOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
    // Chooses what the disk cache stores: original data, transformed resource, both, or nothing.
    return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

  /**
   * @see BaseRequestOptions#priority(Priority)
   */
  @Override
  public GlideOptions priority(Priority priority) {
    return (GlideOptions) super.priority(priority);
  }


  /**
   * @see BaseRequestOptions#theme(Resources.Theme)
   */
  @Override
  public GlideOptions theme(Resources.Theme theme) {
    // Theme used to resolve placeholder and error resources that depend on theme attributes.
    return (GlideOptions) super.theme(theme);
  }

  /**
   * @see BaseRequestOptions#sizeMultiplier(float)
   */
  @Override
  public GlideOptions sizeMultiplier(float sizeMultiplier) {
    // Scales the target size before loading: 0.5 on a 400x300 target loads at 200x150; values
    // outside 0 to 1 are rejected.
    return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
  }



  /**
   * @see BaseRequestOptions#disallowHardwareConfig()
   */
  @Override
  public GlideOptions disallowHardwareConfig() {
    // Keeps decoded bitmaps out of the hardware config, so their pixels stay readable and drawable
    // on a software canvas.
    return (GlideOptions) super.disallowHardwareConfig();
  }

  /**
   * @see BaseRequestOptions#format(DecodeFormat)
   */
  @Override
  public GlideOptions format(DecodeFormat format) {
    // Preferred pixel format: RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, so a 100x100
    // bitmap drops from 40,000 to 20,000 bytes.
    return (GlideOptions) super.format(format);
  }

  /**
   * @see BaseRequestOptions#set(Option, Object)
   */
  @Override
  public <Y> GlideOptions set(Option<Y> option, Y value) {
    // Stores any typed Option for the decoders and encoders that read it.
    return (GlideOptions) super.set(option, value);
  }

  /**
   * @see BaseRequestOptions#useUnlimitedSourceGeneratorsPool(boolean)
   */
  @Override
  public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }


  /**
   * @see BaseRequestOptions#useAnimationPool(boolean)
   */
  @Override
  public GlideOptions useAnimationPool(boolean flag) {
    return (GlideOptions) super.useAnimationPool(flag);
  }


  /**
   * @see BaseRequestOptions#autoClone()
   */
  @Override
  public GlideOptions autoClone() {
    // Locks this instance and enables auto-clone, so later option calls return a changed copy and
    // leave this one as it is.
    return (GlideOptions) super.autoClone();
  }


  /**
   * @see BaseRequestOptions#lock()
   */
  @Override
  public GlideOptions lock() {
    // After lock, option calls on this instance throw instead of changing it, unless autoClone is
    // also set.
    return (GlideOptions) super.lock();
  }

  /**
   * @see BaseRequestOptions#clone()
   */
  @Override
  public GlideOptions clone() {
    // Returns an unlocked copy that can be changed freely, even when this one is locked.
    return (GlideOptions) super.clone();
  }


  /**
   * @see BaseRequestOptions#apply(BaseRequestOptions)
   */
  @Override
  public GlideOptions apply(BaseRequestOptions<?> other) {
    // Copies the options set on other over this instance's values; options that other leaves unset
    // keep their current value.
    return (GlideOptions) super.apply(other);
  }



  // Lazily created, auto-cloning shared instances for the common transformations.

  private static GlideOptions  fitCenterOptions;

  /**
   * Each preset stays null until its getter first runs.
   */
  private static GlideOptions  centerCropOptions;

  private static GlideOptions  circleCropOptions;


  private static GlideOptions  noTransformationOptions;

  private static GlideOptions  noAnimationOptions;

  private static GlideOptions  centerInsideOptions;

  /**
   * @see BaseRequestOptions#fitCenter()
   */
  public static GlideOptions  fitCenterTransform() {
    // The first call builds and caches the preset and later calls return the same object, so it
    // must stay auto-cloned to be shared safely among callers.
    if ( fitCenterOptions == null) {
       // Order matters: with autoClone last, the stored instance is the locked one; with it first,
       // fitCenter would return an unlocked copy and that copy would be cached.
       fitCenterOptions = new  GlideOptions().fitCenter().autoClone();
    }
    return  fitCenterOptions;
  }

  /**
   * @see BaseRequestOptions#centerCrop()
   */
  public static GlideOptions  centerCropTransform() {
    if ( centerCropOptions == null) {
       centerCropOptions = new  GlideOptions().centerCrop().autoClone();
    }
    return  centerCropOptions;
  }


  /**
   * @see BaseRequestOptions#circleCrop()
   */
  public static GlideOptions  circleCropTransform() {
    if ( circleCropOptions == null) {
       circleCropOptions = new  GlideOptions().circleCrop().autoClone();
    }
    return  circleCropOptions;
  }


  /**
   * @see BaseRequestOptions#dontTransform()
   */
  public static  GlideOptions  noTransformation() {
    if ( noTransformationOptions == null) {
       noTransformationOptions = new  GlideOptions().dontTransform().autoClone();
    }
    return  noTransformationOptions;
  }


  /**
   * @see BaseRequestOptions#dontAnimate()
   */
  public static GlideOptions  noAnimation() {
    if ( noAnimationOptions == null) {
       noAnimationOptions = new  GlideOptions().dontAnimate().autoClone();
    }
    return  noAnimationOptions;
  }

  /**
   * @see BaseRequestOptions#centerInside()
   */
  public static  GlideOptions  centerInsideTransform() {
    if ( centerInsideOptions == null) {
       // The last preset; all six follow the pattern of fitCenterTransform.
       centerInsideOptions = new  GlideOptions().centerInside().autoClone();
    }
    return  centerInsideOptions;
  }


  // Static factory methods for each "chained" option.

  /**
   * @see RequestOptions#sizeMultiplierOf(float)
   */
  public static GlideOptions sizeMultiplierOf(float value) {
    // These factories return a fresh instance on each call, not a shared one, so the result may be
    // changed in place.
    return new GlideOptions().sizeMultiplier(value);
  }

  /**
   * @see RequestOptions#diskCacheStrategyOf(DiskCacheStrategy)
   */
  public static GlideOptions diskCacheStrategyOf(DiskCacheStrategy diskCacheStrategy) {
    return new GlideOptions().diskCacheStrategy(diskCacheStrategy);
  }

  /**
   * @see RequestOptions#priorityOf(Priority)
   */
  public static GlideOptions priorityOf(Priority priority) {
    return new GlideOptions().priority(priority);
  }

  /**
   * @see RequestOptions#placeholderOf(int)
   */
  public static GlideOptions placeholderOf(int resourceId) {
    return new GlideOptions().placeholder(resourceId);
  }

  /**
   * @see RequestOptions#placeholderOf(Drawable)
   */
  public static GlideOptions placeholderOf(Drawable drawable) {
    return new GlideOptions().placeholder(drawable);
  }

  /**
   * @see RequestOptions#errorOf(int)
   */
  public static GlideOptions errorOf(int resourceId) {
    return new GlideOptions().error(resourceId);
  }

  /**
   * @see RequestOptions#errorOf(Drawable)
   */
  public static GlideOptions errorOf(Drawable drawable) {
    return new GlideOptions().error(drawable);
  }

  /**
   * @see RequestOptions#skipMemoryCacheOf(boolean)
   */
  public static GlideOptions skipMemoryCacheOf(boolean skipMemoryCache) {
    return new GlideOptions().skipMemoryCache(skipMemoryCache);
  }

  /**
   * @see RequestOptions#overrideOf(int, int)
   */
  public static GlideOptions overrideOf(int width, int height) {
    // For example, overrideOf(300, 200) starts a new options object asking for a 300x200 result.
    return new GlideOptions().override(width, height);
  }

  /**
   * @see RequestOptions#overrideOf(int)
   */
  public static GlideOptions overrideOf(int size) {
    return new GlideOptions().override(size);
  }

  /**
   * @see RequestOptions#signatureOf(Key)
   */
  public static GlideOptions signatureOf(Key signature) {
    return new GlideOptions().signature(signature);
  }

  /**
   * @see RequestOptions#timeoutOf(int)
   */
  public static GlideOptions timeoutOf(int value) {
    return new GlideOptions().timeout(value);
  }

  /**
   * @see RequestOptions#option(Option, Object)
   */
  public static <T> GlideOptions  option(Option<T> option, T value) {
    // Generic form of the factories: builds a new instance and sets the given Option to value.
    return new GlideOptions().set(option, value);
  }

  /**
   * @see RequestOptions#decodeTypeOf(Class)
   */
  public static GlideOptions decodeTypeOf(Class<?> resourceClass) {
    return new GlideOptions().decode(resourceClass);
  }

  /**
   * @see RequestOptions#formatOf(DecodeFormat)
   */
  public static GlideOptions formatOf(DecodeFormat format) {
    return new GlideOptions().format(format);
  }

  /**
   * @see RequestOptions#frameOf(long)
   */
  public static GlideOptions frameOf(long value) {
    return new GlideOptions().frame(value);
  }

  /**
   * @see RequestOptions#downsampleOf(DownsampleStrategy)
   */
  public static GlideOptions downsampleOf(DownsampleStrategy strategy) {
    return new GlideOptions().downsample(strategy);
  }

  /**
   * @see RequestOptions#encodeFormatOf
   */
  public static GlideOptions encodeFormatOf(Bitmap.CompressFormat format) {
    return new GlideOptions().encodeFormat(format);
  }

  /**
   * @see RequestOptions#encodeQualityOf
   */
  public static GlideOptions encodeQualityOf(int value) {
    return new GlideOptions().encodeQuality(value);
  }

  /**
   * @see RequestOptions#bitmapTransform(Transformation)
   */
  public static GlideOptions bitmapTransform(Transformation<Bitmap> transformation) {
    // Wraps one custom bitmap transformation in a fresh options object, ready to pass to apply.
    return new GlideOptions().transform(transformation);
  }

}
