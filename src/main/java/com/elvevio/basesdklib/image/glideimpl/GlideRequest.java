/*
 * Extends Glide's RequestBuilder so that every chained option and load call returns a GlideRequest
 * rather than the base builder type, and fluent chains keep this class. Each override calls the
 * superclass method and casts the result back. The cast relies on the superclass returning this
 * builder or a clone of it, because Object.clone keeps the runtime class. The two constructors
 * mirror the superclass ones. getDownloadOnlyRequest is the one method that builds a new instance
 * itself instead of casting.
 */
package com.elvevio.basesdklib.image.glideimpl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * {@link RequestBuilder} whose chained calls return {@link GlideRequest}.
 */
@SuppressWarnings("unused")
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Derives a builder for another result type from an existing builder, as
     * getDownloadOnlyRequest does with File.class and this builder.
     */
    public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Starting point for a new request: GlideRequests.as calls this with its own glide, itself and
     * its context.
     */
    public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        // Unlike listener, which replaces any listeners already set, this adds to them, so several
        // callbacks can watch the same load.
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> baseRequestOptions) {
        // Merges the given options into the builder's current ones and returns the same builder,
        // now typed as GlideRequest.
        return (GlideRequest<TranscodeType>) super.apply(baseRequestOptions);
    }

    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @Override
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        // The cast is valid because Object.clone copies the runtime class, so a clone of a
        // GlideRequest is itself a GlideRequest.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> decode(Class<?> aClass) {
        return (GlideRequest<TranscodeType>) super.decode(aClass);
    }

    @Override
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    @Override
    public GlideRequest<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequest<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat compressFormat) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(compressFormat);
    }

    @Override
    public GlideRequest<TranscodeType> encodeQuality(int i) {
        return (GlideRequest<TranscodeType>) super.encodeQuality(i);
    }

    /**
     * The int is a drawable resource id shown when the load fails; the Drawable overload below
     * takes the image object itself.
     */
    @Override
    public GlideRequest<TranscodeType> error(int i) {
        return (GlideRequest<TranscodeType>) super.error(i);
    }

    @Override
    public GlideRequest<TranscodeType> error(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    /**
     * Runs the given builder as a second request when this one fails, instead of showing a static
     * image.
     */
    @Override
    public GlideRequest<TranscodeType> error(RequestBuilder<TranscodeType> requestBuilder) {
        return (GlideRequest<TranscodeType>) super.error(requestBuilder);
    }

    /**
     * Fallback is shown when the model is null, whereas error covers a load that was attempted and
     * failed.
     */
    @Override
    public GlideRequest<TranscodeType> fallback(int i) {
        return (GlideRequest<TranscodeType>) super.fallback(i);
    }

    @Override
    public GlideRequest<TranscodeType> fallback(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @Override
    public GlideRequest<TranscodeType> format(DecodeFormat decodeFormat) {
        return (GlideRequest<TranscodeType>) super.format(decodeFormat);
    }

    @Override
    public GlideRequest<TranscodeType> frame(long l) {
        return (GlideRequest<TranscodeType>) super.frame(l);
    }

    /**
     * Builds a separate request instead of casting, because the result type changes from
     * TranscodeType to File. DOWNLOAD_ONLY_OPTIONS, inherited from the superclass, is then applied
     * to the new builder.
     */
    @CheckResult
    @Override
    public GlideRequest<File> getDownloadOnlyRequest() {
        return new GlideRequest<File>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> load(Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @Override
    public GlideRequest<TranscodeType> load(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> load(Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @Override
    public GlideRequest<TranscodeType> load(File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    /**
     * The Integer is a raw or drawable resource id, as its annotations state, and null is
     * accepted.
     */
    @Override
    public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer integer) {
        return (GlideRequest<TranscodeType>) super.load(integer);
    }

    /**
     * Catch-all for model types with no overload of their own; the registered model loaders decide
     * whether such a model can be fetched.
     */
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object o) {
        return (GlideRequest<TranscodeType>) super.load(o);
    }

    @Override
    public GlideRequest<TranscodeType> load(@Nullable String s) {
        return (GlideRequest<TranscodeType>) super.load(s);
    }

    @Deprecated
    @Override
    public GlideRequest<TranscodeType> load(URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @Override
    public GlideRequest<TranscodeType> load(byte[] bytes) {
        return (GlideRequest<TranscodeType>) super.load(bytes);
    }

    /**
     * With true the load never goes to the source, so it fails when the result is not already
     * cached.
     */
    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean b) {
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(b);
    }

    /**
     * The optional variants apply the transformation only to resource types that have one
     * registered and skip the rest, where centerCrop and its siblings fail on such types.
     */
    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public GlideRequest<TranscodeType> optionalTransform(Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    @Override
    public <Y> GlideRequest<TranscodeType> optionalTransform(Class<Y> aClass, Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(aClass, transformation);
    }

    /**
     * A single value sets both target width and height, so override(200) behaves like
     * override(200, 200).
     */
    @Override
    public GlideRequest<TranscodeType> override(int i) {
        return (GlideRequest<TranscodeType>) super.override(i);
    }

    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @Override
    public GlideRequest<TranscodeType> placeholder(int i) {
        return (GlideRequest<TranscodeType>) super.placeholder(i);
    }

    @Override
    public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> priority(Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y y) {
        return (GlideRequest<TranscodeType>) super.set(option, y);
    }

    @Override
    public GlideRequest<TranscodeType> signature(Key key) {
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    /**
     * Scales the target size by v, which Glide expects to lie between 0 and 1; 0.5 on a 400 by 200
     * target loads at 200 by 100.
     */
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float v) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(v);
    }

    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean b) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(b);
    }

    @Override
    public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    /**
     * Starts a copy of this same request scaled by v and shows it until the full-size load
     * finishes.
     */
    @Override
    public GlideRequest<TranscodeType> thumbnail(float v) {
        return (GlideRequest<TranscodeType>) super.thumbnail(v);
    }

    @Override
    public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType> requestBuilder) {
        // The given builder runs alongside this request, and its result is shown until the main
        // one completes.
        return (GlideRequest<TranscodeType>) super.thumbnail(requestBuilder);
    }

    @SafeVarargs
    @Override
    public final GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType>... requestBuilders) {
        return (GlideRequest<TranscodeType>) super.thumbnail(requestBuilders);
    }

    @Override
    public GlideRequest<TranscodeType> timeout(int i) {
        return (GlideRequest<TranscodeType>) super.timeout(i);
    }

    @Override
    public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @Override
    public <Y> GlideRequest<TranscodeType> transform(Class<Y> aClass, Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(aClass, transformation);
    }

    /**
     * Combines all given transformations into one and applies them in the order given.
     */
    @Override
    public GlideRequest<TranscodeType> transform(Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    @Deprecated
    @Override
    public GlideRequest<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    @Override
    public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean b) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(b);
    }

    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean b) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(b);
    }
}
