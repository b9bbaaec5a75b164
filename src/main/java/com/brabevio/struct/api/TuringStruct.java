/*
 * Exposes MotionStructDetector through the ITuringStruct interface as a single shared instance.
 * Every interface method passes its arguments unchanged to the superclass implementation, so
 * detection behaviour lives entirely in MotionStructDetector.
 */
package com.brabevio.struct.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.allenex.cv.ma.MAResult;
import com.brabevio.book.listener.TuringListenerPro;
import com.brabevio.motion.MotionStructDetector;
import com.brabevio.server.listener.TuringListener;
import com.brabevio.struct.param.StructParam;

public class TuringStruct extends MotionStructDetector implements ITuringStruct {

    /**
     * Stores the application Context instead of the caller's so the shared instance does not hold
     * on to a shorter-lived Context; context and INSTANCE come from the superclass.
     */
    private TuringStruct(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The outer check skips locking once INSTANCE exists, and the inner check under the class lock
     * stops two threads from both constructing it; a Context passed on later calls is ignored.
     */
    public static ITuringStruct getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (TuringStruct.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TuringStruct(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 发送 bitmap
     *
     * @param bitmap bitmap
     */
    @Override
    public void MStructDetect(Bitmap bitmap, boolean base64) {
        super.MStructDetect(bitmap, base64);
    }

    @Override
    public MAResult detect(Bitmap bitmap, boolean base64, boolean autoCompress, boolean immediatelyCallback) {
        return super.detect(bitmap, base64, autoCompress, immediatelyCallback);
    }

    @Override
    public void init(final TuringListener<Boolean> listener) {
        super.init(listener);
    }

    @Override
    public void initMotionStruct(StructParam param, TuringListenerPro<MAResult> listener) {
        super.initMotionStruct(param, listener);
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void MStructDetect(byte[] data) {
        super.MStructDetect(data);
    }
}
