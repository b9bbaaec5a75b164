/*
 * Gives each video path a thumbnail, either straight from an in-memory LRU cache or from one
 * background thread that builds it and posts it to the main thread. Callers must tag the ImageView
 * with the path first, because a posted result is shown only while the tag still equals that path.
 */
package com.nordeza.bijiben;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the first-frame thumbnail of a local video off the main thread and caches it by path.
 */
public class MyVideoThumbLoader {
    private final LruCache<String, Bitmap> lruCache;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MyVideoThumbLoader() {
        // Both the limit and sizeOf are in KB. For example, a 256 MB heap gives a 32768 KB cache.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        lruCache = new LruCache<String, Bitmap>(maxMemory / 8) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public void showThumbByAsynctack(String path, ImageView imgView) {
        if (path == null) return;
        // A cache hit is set right away on the calling thread, which must therefore be the main
        // thread.
        Bitmap cached = lruCache.get(path);
        if (cached != null) {
            imgView.setImageBitmap(cached);
            return;
        }
        // A single worker makes thumbnails one at a time in request order. A failed thumbnail
        // isn't cached, so the next call tries it again.
        executor.execute(() -> {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
            if (bitmap != null) {
                lruCache.put(path, bitmap);
            }
            handler.post(() -> {
                // The row may have been recycled for another file meanwhile.
                if (bitmap != null && path.equals(imgView.getTag())) {
                    imgView.setImageBitmap(bitmap);
                }
            });
        });
    }
}
