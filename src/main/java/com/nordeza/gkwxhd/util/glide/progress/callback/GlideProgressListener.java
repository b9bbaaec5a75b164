package com.nordeza.gkwxhd.util.glide.progress.callback;

/**
 * 进度更新回调
 */
public interface GlideProgressListener {
    /**
     * 进度更新
     *
     * @param url        需要加载的链接
     * @param percentage 加载的进度
     * @param isDone     是否完成
     */
    void onProgress(String url, int percentage, boolean isDone);
}
