/*
 * Contract for struct detection: init reports a Boolean through TuringListener, initMotionStruct
 * configures with a StructParam and an MAResult listener, detect returns an MAResult for a Bitmap,
 * MStructDetect accepts raw bytes or a Bitmap, and release ends use.
 */
package com.brabevio.struct.api;

import android.graphics.Bitmap;

import com.allenex.cv.ma.MAResult;
import com.brabevio.book.listener.TuringListenerPro;
import com.brabevio.server.listener.TuringListener;
import com.brabevio.struct.param.StructParam;

public interface ITuringStruct {
    void init(TuringListener<Boolean> param);

    void initMotionStruct(StructParam structParam, TuringListenerPro<MAResult> param);

    MAResult detect(Bitmap bitmap, boolean base64, boolean autoCompress, boolean immediatelyCallback);

    void MStructDetect(byte[] data);

    void MStructDetect(Bitmap bitmap, boolean base64);

    void release();
}
