/*
 * Renders views into ARGB_8888 bitmaps, either at a caller-given size over white or at the view's
 * own measured size. Whole-window capture goes through the activity's root decor view. One lazily
 * created instance is shared.
 */
package com.elvevio.basesdklib.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class ScreenshotUtil {
    private static ScreenshotUtil mInstance = null;

    private ScreenshotUtil() {
    }

    public static synchronized ScreenshotUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ScreenshotUtil();
        }
        return mInstance;
    }

    public Bitmap getBitmapFromView(View v, int height, int width) {

        // Width and height must be positive or createBitmap throws; drawing outside that area is
        // clipped.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Filling white first makes transparent parts of the view come out white.
        c.drawColor(Color.WHITE);
        v.draw(c);
        return b;
    }

    public Bitmap takeScreenshotForScreen(Activity activity) {
        View v = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = takeScreenshotForView(v);
        return bitmap;
    }


    public Bitmap takeScreenshotForView(View v) {
        v.setDrawingCacheEnabled(true);
        try {
            // UNSPECIFIED specs let the view report its desired size, then layout applies that
            // size.
            int specWidth = View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.UNSPECIFIED);
            v.measure(specWidth, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.buildDrawingCache(true);
            Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(b));
            v.setDrawingCacheEnabled(false);
            return b;
        } catch (Exception e) {
            e.toString();
            return null;
        }
    }

}
