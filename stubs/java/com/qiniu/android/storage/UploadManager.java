// Stand-in for the Qiniu upload SDK's UploadManager (com.qiniu.android.storage): a form upload (multipart fields
// "token", "key", the options' params and "file") to the region's upload host over OkHttp, on a worker thread;
// progress and the result are delivered on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public final class UploadManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Configuration mConfig;
    private final OkHttpClient mClient;

    public UploadManager(Configuration config) {
        mConfig = config != null ? config : new Configuration.Builder().build();
        mClient = new OkHttpClient.Builder()
                .connectTimeout(mConfig.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(mConfig.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(mConfig.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        put(new File(filePath), key, token, handler, options);
    }

    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        // Files always go as one form upload here; the Qiniu SDK switches to a chunked, resumable
        // upload for files above its size threshold.
        upload(RequestBody.create(mime(options), file), file.getName(), key, token, handler, options);
    }

    public void put(byte[] data, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        upload(RequestBody.create(mime(options), data), key != null ? key : "data", key, token, handler, options);
    }

    private static MediaType mime(UploadOptions options) {
        String type = options != null && options.mimeType != null ? options.mimeType : "application/octet-stream";
        return MediaType.parse(type);
    }

    private void upload(final RequestBody content, final String fileName, final String key, final String token,
                        final UpCompletionHandler handler, final UploadOptions options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject reply = null;
            try {
                MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", token == null ? "" : token);
                if (key != null) {
                    form.addFormDataPart("key", key);
                }
                if (options != null && options.params != null) {
                    for (Map.Entry<String, String> e : options.params.entrySet()) {
                        form.addFormDataPart(e.getKey(), e.getValue());
                    }
                }
                // The options' checkCrc is never read, so no crc32 field is sent, whereas the SDK
                // adds one to the form when checkCrc is set.
                form.addFormDataPart("file", fileName, new Progress(content, key, options));
                Request request = new Request.Builder().url(mConfig.zone.upHost()).post(form.build()).build();
                // Only one attempt is made; the SDK retries failed requests according to its
                // configuration.
                try (Response response = mClient.newCall(request).execute()) {
                    String body = response.body() != null ? response.body().string() : "";
                    try {
                        reply = body.isEmpty() ? null : new JSONObject(body);
                    } catch (JSONException e) {
                        reply = null;
                    }
                    String error = response.isSuccessful() ? null
                            : (reply != null ? reply.optString("error", response.message()) : response.message());
                    info = new ResponseInfo(response.code(), error);
                    info.path = request.url().encodedPath();
                }
            } catch (CancelledException e) {
                info = new ResponseInfo(ResponseInfo.CANCELLED, "cancelled by user");
            } catch (IOException | RuntimeException e) {
                info = new ResponseInfo(ResponseInfo.NETWORK_ERROR, String.valueOf(e.getMessage()));
            }
            final ResponseInfo result = info;
            final JSONObject json = reply;
            if (handler != null) {
                MAIN.post(() -> handler.complete(key, result, json));
            }
        }, "qiniu-upload").start();
    }

    private static final class CancelledException extends IOException {
    }

    /** Counts the bytes written to report progress and to honour the cancellation signal. */
    private static final class Progress extends RequestBody {
        private final RequestBody mDelegate;
        private final String mKey;
        private final UploadOptions mOptions;

        Progress(RequestBody delegate, String key, UploadOptions options) {
            mDelegate = delegate;
            mKey = key;
            mOptions = options;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long mWritten;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    if (mOptions != null && mOptions.cancellationSignal != null
                            && mOptions.cancellationSignal.isCancelled()) {
                        throw new CancelledException();
                    }
                    super.write(source, byteCount);
                    mWritten += byteCount;
                    if (mOptions != null && mOptions.progressHandler != null && total > 0) {
                        final double percent = (double) mWritten / total;
                        MAIN.post(() -> mOptions.progressHandler.progress(mKey, percent));
                    }
                }
            });
            mDelegate.writeTo(counting);
            counting.flush();
        }
    }
}
