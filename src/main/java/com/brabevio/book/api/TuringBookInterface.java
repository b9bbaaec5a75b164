/*
 * Public contract for book recognition: setup through setBookOcrListener or startBookOcr,
 * per-frame input through startBookDetect, parameter edits through postBookParam, plus preview and
 * lifecycle control.
 */
package com.brabevio.book.api;

import android.view.ViewGroup;

import com.brabevio.book.bean.BookParameters;
import com.brabevio.server.config.NlpResponseBean;

public interface TuringBookInterface {

    void pause();

    void postBookParam(BookParamListener l);

    void release();

    void resume();

    void resumePreview();

    void setBookOcrListener(BookListener<NlpResponseBean<BookParameters>> bookListener);

    void startBookDetect(byte[] data);

    void startBookOcr(ViewGroup previewView, BookListener<NlpResponseBean<BookParameters>> bookListener);

    void stopPreview();
}
