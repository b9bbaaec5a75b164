/*
 * Declares four callbacks, each receiving an integer type plus one result object: a PBResult, an
 * MAResult, an OCROut or a Finger.FingerResult.
 */
package com.allenex.cv.listener;

import com.allenex.cv.finger.Finger;
import com.allenex.cv.ma.MAResult;
import com.allenex.cv.ocr.OCROut;
import com.allenex.cv.pb.PBResult;

public interface CVListener
{
    void onPage(int type, PBResult pbResult);

    void onMArea(int type, MAResult maResult);

    void onResult(int type, OCROut ocrOut);

    void onFinger(int type, Finger.FingerResult fingerResult);


}
