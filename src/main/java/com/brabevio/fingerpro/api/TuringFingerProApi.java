/*
 * Declares what callers can use of the finger SDK: camera finger OCR with an optional voice flag,
 * hand detection set up once and then fed byte frames or bitmaps, MP3 playback, config posting,
 * and preview, pause and release controls.
 */
package com.brabevio.fingerpro.api;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.ViewGroup;

import com.sdk.finger.bean.FingerOCRResult;
import com.brabevio.book.listener.TuringListenerPro;
import com.brabevio.fingerpro.params.FingerDetectParam;

import java.util.HashMap;

public interface TuringFingerProApi {

    void startFingerOcr(ViewGroup group, FingerProListener<FingerOCRResult> fingerProListener, boolean... isVoice);
    void initHandDetect(FingerDetectParam fingerDetectParam, TuringListenerPro<Point> listenerPro);
    void handDetect(byte[] data, int format);
    void handDetect(Bitmap bitmap);
    void playMp3Url(String url);
    void postFingerConfig(HashMap<String, Object> initMap);
    void stopPreview();
    void resumePreview();
    void pause();
    void resume();
    void release();

}
