// Stand-in for the Qiniu upload SDK's UpCancellationSignal (com.qiniu.android.storage): polled during an upload.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
