// Stand-in for the Qiniu upload SDK's UpProgressHandler (com.qiniu.android.storage): share sent, 0.0 to 1.0.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
