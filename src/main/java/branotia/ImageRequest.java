/*
 * Describes one image load and carries its result back: the loader fills in the path, drawable and
 * loaded flag through the setters, while the view reference or the callback says where the image
 * goes. Identity rests on the key alone, so requests with the same key but different views or
 * sizes are equal.
 */
package branotia;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * One image to load from the downloaded packs: its file (type 0 static pack, 1 dynamic pack), size
 * and where it goes, a view held weakly or a callback told with the image id. Requests are equal
 * when their keys are.
 */
public class ImageRequest<V> {
    private final String key;
    /**
     * Weak so a pending request does not keep a view alive; it stays null when a callback
     * constructor is used.
     */
    private WeakReference<V> viewRef;
    private String fileName, filePath;
    private final int width, height, defaultResId, imageType, imageId;
    private final boolean background;
    private ImageLoadCallback callback;
    private BitmapDrawable drawable;
    private boolean loaded;

    public interface ImageLoadCallback {
        Object onImageLoaded(int imageId, Object drawable);
    }

    public ImageRequest(String key, V view, String fileName, int width, int height, int defaultResId, int imageType, boolean background) {
        // Delegates with no callback and image id 0, then wraps the view, even a null one, in a
        // WeakReference.
        this(key, fileName, width, height, defaultResId, imageType, background, null, 0);
        this.viewRef = new WeakReference<>(view);
    }

    public ImageRequest(String key, String fileName, int width, int height, int defaultResId, int imageType, boolean background,
                        ImageLoadCallback callback, int imageId) {
        this.key = key;
        this.fileName = fileName;
        this.width = width;
        this.height = height;
        this.defaultResId = defaultResId;
        this.imageType = imageType;
        this.background = background;
        this.callback = callback;
        this.imageId = imageId;
    }

    public ImageRequest(String key, String fileName, int width, int height, int imageType) {
        // Uses -1 as the default resource id, no background, no callback and image id 0.
        this(key, fileName, width, height, -1, imageType, false, null, 0);
    }

    public ImageLoadCallback getCallback() { return callback; }
    public void setCallback(ImageLoadCallback callback) { this.callback = callback; }
    public WeakReference<V> getViewRef() { return viewRef; }
    /**
     * A null view clears the reference instead of wrapping null, so getViewRef then returns null.
     */
    public void setViewReference(V view) { viewRef = view == null ? null : new WeakReference<>(view); }
    public boolean isCompleted() { return loaded; }
    public void setLoaded(boolean loaded) { this.loaded = loaded; }
    public BitmapDrawable getDrawable() { return drawable; }
    public void setDrawable(BitmapDrawable drawable) { this.drawable = drawable; }
    public int getImageId() { return imageId; }
    public boolean isBackground() { return background; }
    public int getDefaultResId() { return defaultResId; }
    /** The file's path once resolved, so one file is cached once whatever shows it. */
    public String getCacheKey() { return filePath != null ? filePath : fileName; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public int getImageType() { return imageType; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }

    @Override
    public boolean equals(Object o) {
        // String.valueOf turns a null key into "null", so a request with a null key equals one
        // whose key is the text "null", and hashCode agrees.
        return o instanceof ImageRequest && String.valueOf(key).equals(String.valueOf(((ImageRequest<?>) o).key));
    }

    @Override
    public int hashCode() {
        return String.valueOf(key).hashCode();
    }
}
