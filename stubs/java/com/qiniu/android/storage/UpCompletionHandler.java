// Stand-in for the Qiniu upload SDK's UpCompletionHandler (com.qiniu.android.storage): called once per upload,
// on the main thread, with the server's JSON reply (null when there is none).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
