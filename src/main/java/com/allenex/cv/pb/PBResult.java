/*
 * Mutable holder for one result's fields: ids with probabilities and match counts, page and finger
 * positions, hot-spot texts and audio URLs, two bitmaps and an MAResult. release puts every field
 * back to the value a new instance starts with and passes both bitmaps to BitmapTool.recycle, so
 * one object can be reused.
 */
package com.allenex.cv.pb;

import android.graphics.Bitmap;

import com.allenex.cv.ma.MAResult;
import com.allenex.cv.tools.BitmapTool;

public class PBResult {
    public boolean ifValid = false;
    public long time;

    public int code;
    public String[] ids;
    public double[] probabilities;
    public int[] matchHomoNumbers;
    public int[] matchRawNumbers;
    public int pbookStatus;

    public String imageCode;
    public boolean ifInner;
    public String innerBmpURL;

    public Bitmap innerBmp;
    public Bitmap maBmp;
    public MAResult maResult;
    public int autoMode;
    public String bookName;
    /**
     * -1 means no page is set yet; release restores -1, not 0, so a reused object matches a new
     * one.
     */
    public int pageNum = -1;
    public int fingerHot = -1;

    public String pBookResult, pBookJson;

    public String[] hotTexts;
    public String[] hotAudioURLs;
    public int[] fingerPos;
    public int[] fingerPos2MA;

    public void release(){
        time = 0;
        code = 0;

        ids = null;
        probabilities = null;
        matchHomoNumbers = null;
        matchRawNumbers = null;
        pbookStatus = 0;

        ifValid = false;
        imageCode = null;
        ifInner = false;
        innerBmpURL = null;

        // Anyone still holding innerBmp or maBmp must stop using it before release, since the
        // bitmap is handed to BitmapTool.recycle here.
        BitmapTool.recycle(innerBmp);
        innerBmp = null;

        BitmapTool.recycle(maBmp);
        maBmp = null;
        if (maResult != null) {
            maResult.release();
        }
        maResult = null;

        autoMode = 0;
        bookName = null;
        pageNum = -1;
        fingerHot = -1;

        pBookResult = null;
        pBookJson = null;
        hotTexts = null;
        hotAudioURLs = null;
        fingerPos = null;
        fingerPos2MA= null;
    }
}
