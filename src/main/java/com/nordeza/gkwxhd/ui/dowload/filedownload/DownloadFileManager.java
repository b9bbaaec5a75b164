/*
 * Runs file downloads one at a time on a single background thread with OkHttp, keeping a
 * newest-first list of their records for this process only. startDownload prepares the target
 * path, finds or adds a record, marks it WAITING and queues a job. The job streams the response
 * into the file, updates the record's state and progress, and ends by calling the callback on the
 * worker thread. stopDownload and removeDownload change only the shared state, which the job
 * checks before it starts and between chunks.
 */
package com.nordeza.gkwxhd.ui.dowload.filedownload;

import com.nordeza.gkwxhd.download.Utils.LogUtilH;

import org.xutils.ex.DbException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the files pages and the data library ask for, one after another, into the path they give.
 */
public class DownloadFileManager {

    /** Told when a download ends. */
    public interface Callback {
        /**
         * Both methods run on the worker thread, so a callback that touches views must post to the
         * main thread.
         */
        void onFinished(File file);

        void onError(Throwable error);
    }

    private static final DownloadFileManager INSTANCE = new DownloadFileManager();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient();
    private final List<DownloadFileInfo> infos = new ArrayList<>();

    public static DownloadFileManager getInstance() {
        return INSTANCE;
    }

    public void startDownload(String url, String fileName, String fileSize, String fileType, String fileSavePath,
                              boolean autoResume, boolean autoRename, Callback callback) throws DbException {
        File target = new File(fileSavePath);
        File folder = target.getParentFile();
        // If the folder is missing and cannot be made, the call stops with DbException before any
        // record is added.
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            throw new DbException("cannot create " + folder);
        }
        if (autoRename) {
            // With autoRename, an existing file gets a numbered name in the same folder: fileName,
            // then (n), then fileType. For fileName a and fileType .pdf, the tries go a(1).pdf,
            // a(2).pdf and so on until one is free.
            for (int n = 1; target.exists(); n++) {
                target = new File(folder, fileName + "(" + n + ")" + fileType);
            }
        }
        File file = target;
        DownloadFileInfo info = null;
        synchronized (infos) {
            // A record with the same final path is reused and put back to WAITING instead of being
            // added again; a new record goes to the front.
            for (DownloadFileInfo known : infos) {
                if (known.getFileSavePath().equals(file.getPath())) {
                    info = known;
                }
            }
            if (info == null) {
                info = new DownloadFileInfo(url, fileName, fileSize, fileType, file.getPath(), autoResume, autoRename,
                        new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                infos.add(0, info);
            }
        }
        DownloadFileInfo record = info;
        record.state = DownloadFileState.WAITING;
        worker.execute(() -> {
            // A download stopped while it waited in the queue is skipped here.
            if (record.state != DownloadFileState.WAITING) {
                return;
            }
            record.state = DownloadFileState.STARTED;
            // With autoResume and a partial file, only the rest is requested with a Range header.
            // A 206 reply appends to the file; any other success rewrites it from the start.
            long have = autoResume && file.exists() ? file.length() : 0;
            Request.Builder request = new Request.Builder().url(url);
            if (have > 0) {
                request.header("Range", "bytes=" + have + "-");
            }
            try (Response response = client.newCall(request.build()).execute();
                 InputStream in = response.body().byteStream();
                 OutputStream out = response.isSuccessful()
                         ? new FileOutputStream(file, response.code() == 206) : null) {
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code() + " for " + url);
                }
                long done = response.code() == 206 ? have : 0;
                // Total is the bytes already held plus those still to come. Holding 500 with 1500
                // to come gives 2000, and after 500 more bytes progress is 1000 * 100 / 2000 = 50.
                long total = done + response.body().contentLength();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    // A stop ends the job quietly, keeping the partial file and calling neither
                    // callback.
                    if (record.state == DownloadFileState.STOPPED) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    record.progress = total > 0 ? (int) (done * 100 / total) : 0;
                }
                record.progress = 100;
                record.state = DownloadFileState.FINISHED;
                if (callback != null) {
                    callback.onFinished(file);
                }
            } catch (Exception e) {
                LogUtilH.e("DownloadFileManager", "download failed: " + e);
                // Any failure, whether a non-success reply, a network error or a write error,
                // marks the record ERROR and passes the exception to the callback.
                record.state = DownloadFileState.ERROR;
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /** As above, for a download of the given kind (0: a file a page offers, the only kind asked for here). */
    public void startDownload(String url, int type, String fileName, String fileSize, String fileType,
                              String fileSavePath, boolean autoResume, boolean autoRename, Callback callback)
            throws DbException {
        startDownload(url, fileName, fileSize, fileType, fileSavePath, autoResume, autoRename, callback);
    }

    /** The files asked for in this run, newest first. */
    public List<DownloadFileInfo> getDownloadInfoList() {
        synchronized (infos) {
            return new ArrayList<>(infos);
        }
    }

    public void stopDownload(DownloadFileInfo info) {
        // A finished download keeps its state, so only unfinished ones are marked STOPPED.
        if (info.state != DownloadFileState.FINISHED) {
            info.state = DownloadFileState.STOPPED;
        }
    }

    /** Stops the download, forgets it and deletes its file. */
    public void removeDownload(DownloadFileInfo info) throws DbException {
        stopDownload(info);
        synchronized (infos) {
            infos.remove(info);
        }
        new File(info.getFileSavePath()).delete();
    }
}
