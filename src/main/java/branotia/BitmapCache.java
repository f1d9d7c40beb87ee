package branotia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.LruCache;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class BitmapCache {

    public final int maxSize;

    //Holds Bitmap objects that are no longer used.
    public Set<SoftReference<Bitmap>> reusableBitmaps;
    //Caches particular Bitmap objects.
    public LruCache<String, BitmapDrawable> lruCache;


    /**
     * The cache lives on a retained fragment, so repeated calls with the same FragmentManager
     * return one instance. percent only takes effect when that instance is first created.
     */
    public static BitmapCache getInstance(FragmentManager fragmentManager, float percent) {
        RetainFragment retainFragment = findOrCreateRetainFragment(fragmentManager);
        BitmapCache instance = (BitmapCache) retainFragment.getRetained();

        if (instance == null) {
            instance = new BitmapCache(percent);
            retainFragment.setRetained(instance);
        }

        return instance;
    }

    public BitmapCache(float percent) {
        // The accepted range is 0.01 to 0.8 of the heap, both ends inclusive; anything outside it
        // throws before any cache is built.
        if (percent < 0.01f || percent > 0.8f) {
            throw new IllegalArgumentException("Memcache - percent must be "
                    + "between 0.01 and 0.8 (inclusive)");
        }

        // Capacity is in kilobytes, the same unit that sizeOf returns. For example, 0.25 of a 256
        // MB heap gives 0.25 * 268435456 / 1024 = 65536 KB.
        this.maxSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);

        initCaches();
    }

    public final void initCaches(){
        reusableBitmaps = Collections.synchronizedSet(new HashSet<SoftReference<Bitmap>>());

        lruCache = new LruCache<String, BitmapDrawable>(maxSize){
            @Override
            public void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
                // This runs for every removal: eviction, evictAll, and replacing a key through
                // put. The old bitmap is kept only through a soft reference, so the garbage
                // collector can still reclaim it. A null bitmap leaves a cleared reference, which
                // getReusableBitmap later drops.
                reusableBitmaps.add(new SoftReference<Bitmap>(oldValue.getBitmap()));
            }

            @Override
            public int sizeOf(String key, BitmapDrawable value) {
                final int bitmapSize = getBitmapBytes(value) / 1024;
                // Sizes are rounded down to whole kilobytes, so an 800-byte bitmap would cost 0.
                // Charging at least 1 means every entry counts against the capacity.
                return bitmapSize == 0 ? 1 : bitmapSize;
            }
        };
    }


    public static RetainFragment findOrCreateRetainFragment(FragmentManager fm) {
        RetainFragment fragment = (RetainFragment) fm.findFragmentByTag("MK_2FA_Retain_Fragment");
        if (fragment == null) {
            fragment = new RetainFragment();
            // The add is committed synchronously. Allowing state loss lets it run even after the
            // activity has saved its state.
            fm.beginTransaction().add(fragment, "MK_2FA_Retain_Fragment").commitNowAllowingStateLoss();
        }
        return fragment;
    }

    public void put(final String key, final BitmapDrawable value) {
        // Null keys and values are ignored here, since LruCache would throw on either.
        if(null == key || null == value){
            return;
        }
        if (null != lruCache) {
            lruCache.put(key, value);
        }
    }

    public BitmapDrawable get(String key) {
        if (null != lruCache) {
            return lruCache.get(key);
        } else {
            return null;
        }
    }

    /**
     * Gets a reusable {@link Bitmap}
     *
     * @param options - The {@link BitmapFactory.Options} of the {@link Bitmap} that needs to be reused
     * @return a {@link Bitmap} that is a candidate to be reused with the given options (if one is found).
     * May return null.
     */
    //The method iterates through the collection of reusable Bitmap objects, finds one that is large enough,
    // and returns and removes it from that collection.
    public Bitmap getReusableBitmap(BitmapFactory.Options options) {
        Bitmap reusableBitmap = null;

        if (reusableBitmaps != null && !reusableBitmaps.isEmpty()) {
            // A synchronized set does not lock its iterator, so the whole walk must hold the set's
            // monitor. That keeps entryRemoved from adding while this loop removes.
            synchronized (reusableBitmaps) {
                final Iterator<SoftReference<Bitmap>> iterator = reusableBitmaps.iterator();
                Bitmap item;

                while (iterator.hasNext()) {
                    item = iterator.next().get();

                    if (null != item && item.isMutable()) {
                        // Check to see it the item can be used for inBitmap.
                        if (canReuse(item, options)) {
                            reusableBitmap = item;

                            // Remove from reusable set so it can't be used again.
                            iterator.remove();
                            break;
                        }
                    } else {
                        // Remove from the set if the reference has been cleared or the bitmap is immutable.
                        iterator.remove();
                    }
                }
            }
        }

        return reusableBitmap;
    }

    public void clear() {
        if (null != lruCache) {
            // evictAll calls entryRemoved for every entry, so all cached bitmaps move into the
            // reusable set.
            lruCache.evictAll();
        }
    }



    public static class RetainFragment extends Fragment {
        public Object retained;

        public RetainFragment() {}

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Keeping the fragment instance across activity recreation is what lets the retained
            // cache survive configuration changes.
            setRetainInstance(true);
        }

        public Object getRetained() {
            return retained;
        }

        public void setRetained(Object retained) {
            this.retained = retained;
        }
    }

    public static boolean canReuse(Bitmap candidate, BitmapFactory.Options targetOptions) {
        // The candidate can be reused if the byte size of the new bitmap is no larger
        // than the candidate's allocation byte count.
        int width = targetOptions.outWidth / targetOptions.inSampleSize;
        final int height = targetOptions.outHeight / targetOptions.inSampleSize;

        int byteCount = width * height * bytesPerPixel(candidate.getConfig());
        return byteCount <= candidate.getAllocationByteCount();
    }

    /**
     * Return the byte usage per pixel of a bitmap based on its configuration.
     *
     * @param config The bitmap configuration.
     * @return The byte usage per pixel.
     */
    public static int bytesPerPixel(Bitmap.Config config) {
        int bytesPerPixel;
        if (config == Bitmap.Config.ARGB_8888) {
            bytesPerPixel = 4;
        } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
            bytesPerPixel = 2;
        } else if (config == Bitmap.Config.ALPHA_8) {
            bytesPerPixel = 1;
        } else {
            // Every other config, including null, is counted as one byte per pixel.
            bytesPerPixel = 1;
        }
        return bytesPerPixel;
    }

    public static int getBitmapBytes(BitmapDrawable scaledBitmapDrawable) {
        Bitmap bitmap = scaledBitmapDrawable.getBitmap();
        if (null == bitmap) {
            // A drawable with no bitmap weighs 0 bytes, which sizeOf then charges as 1 KB.
            return 0;
        }
        return bitmap.getAllocationByteCount();
    }
}
