// Stand-in for EasyHttp (com.hjq.http): file downloads over the OkHttp client set in EasyConfig. The transfer runs
// on a worker thread; the listener is called on the main thread; failures are retried as EasyConfig says; the
// download stops when the LifecycleOwner is destroyed.
package com.hjq.http;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class EasyHttp {

    private EasyHttp() {
    }

    public static DownloadRequest download(LifecycleOwner owner) {
        return new DownloadRequest(owner);
    }

    public static final class DownloadRequest {
        private static final Handler MAIN = new Handler(Looper.getMainLooper());

        private final LifecycleOwner mOwner;
        private HttpMethod mMethod = HttpMethod.GET;
        private File mFile;
        private String mUrl;
        private OnDownloadListener mListener;
        private volatile Call mCall;

        DownloadRequest(LifecycleOwner owner) {
            mOwner = owner;
        }

        public DownloadRequest method(HttpMethod method) {
            mMethod = method;
            return this;
        }

        public DownloadRequest file(File file) {
            mFile = file;
            return this;
        }

        public DownloadRequest url(String url) {
            mUrl = url;
            return this;
        }

        public DownloadRequest listener(OnDownloadListener listener) {
            mListener = listener;
            return this;
        }

        public DownloadRequest start() {
            final EasyConfig config = EasyConfig.getInstance();
            final String url = resolveUrl(config.getServer(), mUrl);
            post(() -> mListener.onStart(mFile));
            new Thread(() -> {
                Exception error = null;
                for (int attempt = 0; attempt <= config.getRetryCount(); attempt++) {
                    if (attempt > 0) {
                        try {
                            Thread.sleep(config.getRetryTime());
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                    if (isDestroyed()) {
                        return;
                    }
                    try {
                        transfer(config, url);
                        post(() -> {
                            mListener.onComplete(mFile);
                            mListener.onEnd(mFile);
                        });
                        return;
                    } catch (Exception e) {
                        error = e;
                    }
                }
                IRequestHandler handler = config.getHandler();
                final Exception reported = handler != null ? handler.requestFail(error) : error;
                post(() -> {
                    mListener.onError(mFile, reported);
                    mListener.onEnd(mFile);
                });
            }, "EasyHttp-download").start();
            return this;
        }

        private void transfer(EasyConfig config, String url) throws IOException {
            Request.Builder builder = new Request.Builder().url(url);
            if (mMethod == HttpMethod.POST) {
                builder.post(RequestBody.create(null, new byte[0]));
            }
            mCall = config.getClient().newCall(builder.build());
            try (Response response = mCall.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException("empty body");
                }
                File parent = mFile.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                long total = body.contentLength();
                long done = 0;
                int lastProgress = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(mFile)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (isDestroyed()) {
                            throw new IOException("cancelled");
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            final int progress = (int) (done * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                post(() -> mListener.onProgress(mFile, progress));
                            }
                        }
                    }
                }
            }
        }

        private static String resolveUrl(IRequestServer server, String url) {
            if (url == null || url.startsWith("http://") || url.startsWith("https://") || server == null) {
                return url;
            }
            String host = server.getHost();
            if (host.endsWith("/") && url.startsWith("/")) {
                return host + url.substring(1);
            }
            return host + url;
        }

        private boolean isDestroyed() {
            return mOwner != null && mOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
        }

        private void post(Runnable r) {
            if (mListener == null) {
                return;
            }
            MAIN.post(() -> {
                if (!isDestroyed()) {
                    r.run();
                }
            });
        }
    }
}
