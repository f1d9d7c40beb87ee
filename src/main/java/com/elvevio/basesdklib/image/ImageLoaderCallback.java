/*
 * Runnable base class whose bitmap and status flag a loader fills before calling run. Both stay
 * null and false until set, so run can tell a delivered image from a bare call.
 */
package com.elvevio.basesdklib.image;

import android.graphics.Bitmap;

public abstract class ImageLoaderCallback implements Runnable {

    private boolean statusFlag = false;
    private Bitmap bitmap = null;


    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean getStatusFlag() {
        return this.statusFlag;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setStatusFlag(boolean flag) {
        this.statusFlag = flag;
    }

}
