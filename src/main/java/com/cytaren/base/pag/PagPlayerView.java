package com.cytaren.base.pag;

import android.content.Context;

import org.libpag.PAGFile;
import org.libpag.PAGView;

import java.io.File;

/**
 * Holds one PAGView: createView loads the file (an absolute path, else a path in the assets),
 * hands it to the create listener for replacements and sets it on the view, which then plays it
 * repeatCount times (0 = for ever).
 */
public class PagPlayerView {

    private PAGView pagView;
    private PagCreateListener pagCreateListener;
    private int repeatCount = 1;

    public PagPlayerView setPagCreateListener(PagCreateListener listener) {
        pagCreateListener = listener;
        return this;
    }

    public PAGView createView(Context context, String path) {
        pagView = new PAGView(context);
        PAGFile file = new File(path).isAbsolute() ? PAGFile.Load(path) : PAGFile.Load(context.getAssets(), path);
        if (file != null) {
            if (pagCreateListener != null) {
                pagCreateListener.onCreate(file);
            }
            pagView.setComposition(file);
        }
        pagView.setRepeatCount(repeatCount);
        return pagView;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        if (pagView != null) {
            pagView.setRepeatCount(repeatCount);
        }
    }

    public void setProgress(double progress) {
        if (pagView != null) {
            pagView.setProgress(progress);
        }
    }

    public void play() {
        if (pagView != null) {
            pagView.play();
        }
    }

    public void stop() {
        if (pagView != null) {
            pagView.stop();
        }
    }

    public void release() {
        if (pagView != null) {
            pagView.stop();
            pagView.freeCache();
            pagView = null;
        }
    }
}
