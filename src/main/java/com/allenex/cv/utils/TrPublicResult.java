/*
 * Mutable holder for a result bitmap, finger coordinates, a time and a state code. release
 * recycles the bitmap and clears the reference, so calling it more than once does nothing further.
 */
package com.allenex.cv.utils;

import android.graphics.Bitmap;

public class TrPublicResult {

    public Bitmap resBmp;
    public float fingerPx;
    public float fingerPy;
    public long time;
    public int stateCode = 0;

    public TrPublicResult() {
    }


    public void release(){
        if (resBmp != null && !resBmp.isRecycled()){
            resBmp.recycle();
        }
        resBmp = null;
    }
}
