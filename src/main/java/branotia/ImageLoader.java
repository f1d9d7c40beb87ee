/*
 * Loads image files from two directories under the app's files dir into views or callbacks without
 * blocking the main thread. loadImage and loadImages post messages to a worker HandlerThread. Its
 * callback resolves each request's file path and answers from the BitmapCache when it can;
 * otherwise it submits an ImageLoadTask to a fixed pool. A task decodes a downsampled bitmap,
 * caches it as a drawable and passes the request to deliverImage, which applies it on the main
 * thread. release tears the threads down, and scheduleCleanup delays that by a minute unless
 * attach cancels it.
 */
package branotia;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {
    public static final String TAG = "k" + "-" + "Minkasu";
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * CPU_COUNT - 1 clamped to between 2 and 4: eight cores give min(7, 4) = 4, and two cores give
     * min(1, 4) = 1, then max(2, 1) = 2.
     */
    public static final int POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    public final BitmapCache cache;
    public final PreferenceStore prefs;
    /**
     * A null handler makes deliverImage do nothing; release sets this to null, and preload tasks
     * are given null instead of it.
     */
    public Handler mainHandler;
    public Context context;
    /**
     * Guards init so repeated calls reuse the running threads; release clears it in a finally
     * block so the next init creates fresh ones.
     */
    public boolean initialized;
    public ExecutorService executor;
    public HandlerThread handlerThread;
    public Handler workerHandler;
    public final String staticImageDir;
    public final String dynamicImageDir;

    public ImageLoaderConfig config;

    /** Takes effect when the loader next starts its threads. */
    public void setConfig(ImageLoaderConfig config) {
        this.config = config;
    }

    /**
     * Starts the threads at once through init, so a config set later with setConfig only applies
     * after a release.
     */
    public ImageLoader(Activity paramContext, PreferenceStore prefs, BitmapCache cache) {
        this.context = paramContext;
        this.prefs = prefs;
        this.cache = cache;
        this.staticImageDir = this.context.getFilesDir().getAbsolutePath() + File.separator + "branotia_static_images";
        this.dynamicImageDir = this.context.getFilesDir().getAbsolutePath() + File.separator + "branotia_dynamic_images";
        init();
    }

    public static Bitmap decodeBitmap(String paramString, int paramInt1, int paramInt2, BitmapCache cache) {
        return decodeSampled(paramString, paramInt1, paramInt2, cache);
    }

    /**
     * paramInt1 is the requested width and paramInt2 the requested height, and the result is a
     * power of two. Example: a 1024x768 image requested at 512x512 enters the branch because 768 >
     * 512. halfWidth 512 is not above 512, so the first loop leaves 1. 786432 pixels exceed the
     * cap of 524288, so the size doubles to 2, and 393216 then fits.
     */
    public static int computeSampleSize(BitmapFactory.Options paramOptions, int paramInt1, int paramInt2) {
        int sampleSize = 1;
        int outHeight = paramOptions.outHeight;
        int outWidth = paramOptions.outWidth;
        if (outHeight > paramInt2 || outWidth > paramInt1) {
            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;
            // Doubles only while both halved sides still exceed the request, so a side that is
            // already small enough stops this stage.
            while (halfWidth / sampleSize > paramInt1 && halfHeight / sampleSize > paramInt2)
                sampleSize *= 2;
            // The long cast keeps width times height from overflowing int for very large images.
            long totalPixels = (long) outWidth * outHeight / sampleSize;

            // keep halving until the decoded pixel count fits the cap
            for (long totalReqPixelsCap = (long) paramInt1 * paramInt2 * 2; totalPixels > totalReqPixelsCap; totalPixels /= 2L)
                sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * The decode result is made mutable, which bitmap reuse requires; when the cache offers a
     * bitmap, the decoder writes into it rather than allocating a new one.
     */
    public static void configureReuse(BitmapFactory.Options options, BitmapCache cache) {
        options.inMutable = true;
        if (cache != null) {
            Bitmap targetBitmap = cache.getReusableBitmap(options);
            if (targetBitmap != null) {
                options.inBitmap = targetBitmap;
            }
        }
    }

    /**
     * Decodes in two passes: the first, with inJustDecodeBounds, only fills outWidth and
     * outHeight, so the sample size is chosen before any pixels are allocated.
     */
    public static Bitmap decodeSampled(String path, int reqWidth, int reqHeight, BitmapCache cache) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        reqWidth = (reqWidth == 0 ? 512 : reqWidth);
        reqHeight = (reqHeight == 0 ? 512 : reqHeight);
        options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight);
        configureReuse(options, cache);
        // Must be cleared before the second pass, or decodeFile would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Posts to the main thread, since views may only be touched there. A null handler or request
     * does nothing, which is how results are dropped after release and for preloads. Any exception
     * while applying the image is logged, not thrown.
     */
    public static void deliverImage(Handler mainHandler, final ImageRequest<? extends View> req) {
        if (mainHandler != null && req != null) {
            mainHandler.post(new Runnable() {
                public void run() {
                    try {
                        // A callback takes priority: when one is set, the view is never touched,
                        // even if the drawable is null.
                        if (req.getCallback() != null) {
                            req.getCallback().onImageLoaded(req.getImageId(), req.getDrawable());
                        } else if (req.getViewRef() != null) {
                            // The view is held weakly, so a view that has already been collected
                            // is skipped; views other than ImageView are ignored.
                            View view = (View) req.getViewRef().get();
                            if (view != null)
                                if (view instanceof ImageView) {
                                    ImageView iv = (ImageView) view;
                                    // Clears the old image first, so a failed load without a
                                    // default leaves the view empty rather than showing a stale
                                    // image.
                                    iv.setImageDrawable(null);
                                    if (req.getDrawable() != null) {
                                        if (req.isBackground()) {
                                            iv.setBackground(req.getDrawable());
                                        } else {
                                            iv.setImageDrawable(req.getDrawable());
                                        }
                                    } else if (req.getDefaultResId() != -1) {
                                        if (req.isBackground()) {
                                            iv.setBackgroundResource(req.getDefaultResId());
                                        } else {
                                            iv.setImageResource(req.getDefaultResId());
                                        }
                                    }
                                }
                        }
                    } catch (Exception e) {
                        TwoFactorHelper.logError(ImageLoader.TAG, e);
                    }
                }
            });
        }
    }

    // 1: preload a batch of images, 2: load a single request, 3: release resources
    public final Handler.Callback messageCallback = new Handler.Callback() {
        // Runs on the worker thread one message at a time, so path resolution and cache checks for
        // queued requests never overlap. Returning false lets the handler's own handleMessage run
        // too, which does nothing for a plain Handler.
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Batch preload: cached images are skipped, and misses are submitted with a null
                // handler, so they only fill the cache.
                case 1:
                    ArrayList<ImageRequest<? extends View>> requests = (ArrayList) msg.obj;
                    for (ImageRequest request : requests) {
                        if (request == null)
                            continue;
                        setImagePath(request);
                        BitmapDrawable cached = cache.get(request.getCacheKey());
                        if (cached == null) {
                            executor.submit(new ImageLoadTask<Object, View>(context, prefs, request, cache, null));
                        }
                    }
                    break;
                case 2:
                    ImageRequest request = (ImageRequest) msg.obj;
                    if (request != null) {
                        // A request that already carries a drawable is delivered as is, and a
                        // cache hit is delivered without a pool task. Only a miss reaches the
                        // executor, with the main handler so that the result is shown.
                        if (request.getDrawable() == null) {
                            setImagePath(request);
                            BitmapDrawable cached = cache.get(request.getCacheKey());
                            if (cached != null) {
                                request.setDrawable(cached);
                                request.setLoaded(true);
                                deliverImage(mainHandler, request);
                                break;
                            }
                            executor.submit(new ImageLoader.ImageLoadTask<Object, View>(context, prefs, request, cache, mainHandler));
                            break;
                        }
                        deliverImage(mainHandler, request);
                    }
                    break;
                case 3:
                    release();
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Does nothing while initialized. The thread count comes from config.threads if a config is
     * set, else POOL_SIZE, and stays fixed for the life of the pool.
     */
    public final void init() {
        if (!this.initialized) {
            this.executor = Executors.newFixedThreadPool(config != null ? config.threads : POOL_SIZE);
            this.handlerThread = new HandlerThread("MINKASU_2FA_IMAGE_HANDLER_THREAD", 10);
            // The thread must be started before getLooper, which returns null for a thread that is
            // not alive.
            this.handlerThread.start();
            this.workerHandler = new Handler(this.handlerThread.getLooper(), this.messageCallback);
            this.mainHandler = new Handler(this.context.getMainLooper());
            this.initialized = true;
        }
    }

    /**
     * Points later tasks at the new context, restarts the threads if they were released, and
     * cancels a pending delayed cleanup so the loader stays up.
     */
    public void attach(Activity paramContext) {
        this.context = paramContext;
        init();
        if (this.workerHandler != null) {
            this.workerHandler.removeMessages(3);
        }
    }

    public void scheduleCleanup() {
        if (this.workerHandler != null) {
            // 60000 ms is one minute; calling attach within that minute removes the message and
            // keeps the loader alive.
            this.workerHandler.sendMessageDelayed(this.workerHandler.obtainMessage(3), (long) 60000);
        }
    }

    /**
     * Each part is nulled after it is stopped, so a repeated call skips it. shutdown lets running
     * decode tasks finish rather than interrupting them.
     */
    public void release() {
        try {
            if (this.mainHandler != null) {
                this.mainHandler.removeCallbacksAndMessages(null);
                this.mainHandler = null;
            }
            if (this.workerHandler != null) {
                this.workerHandler.removeCallbacksAndMessages(null);
                this.workerHandler = null;
            }
            if (this.executor != null) {
                this.executor.shutdown();
                this.executor = null;
            }
            if (this.handlerThread != null) {
                try {
                    this.handlerThread.quitSafely();
                } catch (Exception e) {
                    TwoFactorHelper.logError(TAG, e);
                }
                this.handlerThread = null;
            }
        } catch (Exception e) {
            TwoFactorHelper.logError(TAG, e);
        } finally {
            this.initialized = false;
        }
    }

    /**
     * Preloads by path with no view or callback. Unlike loadImage it does not call init, so after
     * release the list is dropped; null or empty lists are ignored.
     */
    public void loadImages(ArrayList<String> paramArrayList) {
        if (this.workerHandler != null && paramArrayList != null && paramArrayList.size() > 0) {
            ArrayList<ImageRequest<? extends View>> requests = new ArrayList();

            for (String path : paramArrayList) {
                requests.add(new ImageRequest<View>(path, path, 0, 0, 0));
            }

            this.workerHandler.sendMessage(this.workerHandler.obtainMessage(1, requests));
        }
    }

    /**
     * Calls init first, so a loader released by cleanup restarts before the request is queued.
     */
    public void loadImage(ImageRequest<? extends View> req) {
        init();
        if (this.workerHandler != null && req != null) {
            this.workerHandler.sendMessage(this.workerHandler.obtainMessage(2, req));
        }
    }


    /**
     * This only fills a request that has no path yet, so the rename below happens once. Type 0
     * keeps its file name. For type 1, "logo" becomes ".../branotia_dynamic_images/mk_logo.png".
     * Other types get no path, and the task then skips decoding.
     */
    public final void setImagePath(ImageRequest<? extends View> imgreq) {
        if (imgreq != null && TwoFactorHelper.isBlank(imgreq.getFilePath())) {
            if (imgreq.getImageType() == 0) {
                imgreq.setFilePath(this.staticImageDir + File.separator + imgreq.getFileName());
            } else if (imgreq.getImageType() == 1) {
                imgreq.setFileName("mk_" + imgreq.getFileName() + ".png");
                imgreq.setFilePath(this.dynamicImageDir + File.separator + imgreq.getFileName());
            }
        }
    }

    /**
     * A Callable whose result is always null; its work is the side effects of caching the drawable
     * and delivering the request. The context is held weakly, so a queued task does not keep an
     * activity alive.
     */
    public static class ImageLoadTask<T, V extends View> implements Callable<T> {
        public final WeakReference<Context> contextRef;
        public ImageRequest<V> request;
        public final Handler handler;
        public final PreferenceStore prefs;
        public final BitmapCache cache;


        public ImageLoadTask(Context context, PreferenceStore prefs, ImageRequest<V> request, BitmapCache cache, Handler handler) {
            this.contextRef = new WeakReference(context);
            this.prefs = prefs;
            this.request = request;
            this.handler = handler;
            this.cache = cache;
        }

        public T call() {
            T result = null;
            if (this.request != null) {
                try {
                    // Checks the cache again, because another task for the same key may have
                    // filled it since this one was queued.
                    BitmapDrawable cached = cache.get(this.request.getCacheKey());

                    if (cached == null) {
                        String imagePath = this.request.getFilePath();
                        if (TwoFactorHelper.isNotBlank(imagePath)) {
                            File bitmapFile = new File(imagePath);
                            // When the file is absent and no sync is marked in_progress (a missing
                            // state reads as synced), the missing-file flag for the request's type
                            // is set once. A type 0 request whose flag is already set falls
                            // through to the type 1 check and changes nothing.
                            if (bitmapFile.exists()) {
                                Bitmap bitmap = ImageLoader.decodeBitmap(bitmapFile.getAbsolutePath(), this.request.getWidth(), this.request.getHeight(), this.cache);
                                // If the context is gone, the decoded bitmap is neither cached nor
                                // delivered, and the request ends with no drawable.
                                if (bitmap != null && this.contextRef.get() != null) {
                                    cached = new BitmapDrawable((this.contextRef.get()).getResources(), bitmap);
                                    cache.put(this.request.getCacheKey(), cached);
                                }
                            } else if (this.prefs != null && !"in_progress".equalsIgnoreCase(this.prefs.getString("branotia_img_sync_state", "synced"))) {
                                if (!this.prefs.getBoolean("branotia_img_static_missing_file_state", false) && this.request.getImageType() == 0) {
                                    this.prefs.putBoolean("branotia_img_static_missing_file_state", true);
                                } else if (!this.prefs.getBoolean("branotia_img_dyn_missing_file_state", false) && this.request.getImageType() == 1) {
                                    this.prefs.putBoolean("branotia_img_dyn_missing_file_state", true);
                                }
                            }
                        }
                    }

                    // A request with neither view nor callback, as in a preload, is dropped here
                    // so the finally block delivers nothing.
                    if (this.request.getViewRef() != null || this.request.getCallback() != null) {
                        this.request.setDrawable(cached);
                        this.request.setLoaded((cached != null));
                    } else {
                        this.request = null;
                    }
                } catch (Exception e) {
                    TwoFactorHelper.logError(ImageLoader.TAG, e);
                } finally {
                    // Runs even after an exception, so the view still gets its default image.
                    if (this.request != null) {
                        ImageLoader.deliverImage(this.handler, (ImageRequest) this.request);
                    }
                }

            }
            return result;
        }

    }

}
