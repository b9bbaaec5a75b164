/*
 * Passes the picked picture URIs to Luban and reports each result to the selector through the
 * callback, keyed by its source. A success passes the absolute path of the compressed file, and an
 * error passes null as the value.
 */
package com.nordeza.gkwxhd.trainingcamp.utils.selector;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * Compresses the pictures picked for an experience post (Luban, pictures over 100 KB) before they
 * are uploaded; a picture that fails keeps its original.
 */
public class ImageFileCompressEngine implements CompressFileEngine {
    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // launch starts the compression, and each picture's result comes back through the
        // listener. Every callback is skipped when call is null.
        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String source, File compressFile) {
                if (call != null) call.onCallback(source, compressFile.getAbsolutePath());
            }

            @Override
            public void onError(String source, Throwable e) {
                if (call != null) call.onCallback(source, null);
            }
        }).launch();
    }
}
