/*
 * Uploads files to Qiniu cloud storage in two steps: a token request through RequestCenter, then
 * UploadManager.put with that token. There are three flows: a plain File, a picker BaseFile, and a
 * MediaFile with a caller-chosen token URL, domain and key prefix. Each flow reports only by
 * posting EventCenter objects on EventBus, under its own tags: "error" and "post_hash"; "ierror",
 * "post_ihash" and "progress_tiku"; and "photo_video_error" and "post_video_photo_hash". Object
 * keys are a bucket prefix plus either the file name or the user id, current time and extension.
 */
package com.nordeza.gkwxhd.util;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.nordeza.gkwxhd.EventCenter;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.VoiceToken;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.FileInfoBean;
import com.cytaren.base.utils.SPUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.vincent.filepicker.filter.entity.BaseFile;
import com.xzh.imagepicker.bean.MediaFile;

import java.io.File;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class RequestFileQINiu {
    /**
     * Holds the most recent upload token. Each successful token response overwrites it just before
     * its upload starts.
     */
    String token;
    public int i = 0;

    /**
     * Requests a token with the given cookie and, on success, uploads the file under its own name.
     * A rejection that carries a message posts that message under "error". Any other outcome,
     * including a request failure, posts the upload_failed string.
     */
    public void getToken(final File file, String cookie) {
        EventBus.getDefault().register(null);
        RequestCenter.requestPostRecommandData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // The response is cast to a String and mapped to VoiceToken. A null VoiceToken
                // falls through to the generic failure branch.
                final String result = (String) responseObj;
                VoiceToken voiceToken = GsonUtils.toObject(result, VoiceToken.class);
                if (voiceToken != null && voiceToken.success) {
                    token = voiceToken.token;
                    qiniuUpload(file, token);
                } else if (voiceToken != null && voiceToken.error && voiceToken.message != null) {
                    EventBus.getDefault().post(new EventCenter("error", voiceToken.message));
                } else {
                    EventBus.getDefault().post(new EventCenter("error", WeApplication.getContext().getString(R.string.upload_failed)));
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                EventBus.getDefault().post(new EventCenter("error", WeApplication.getContext().getString(R.string.upload_failed)));

            }
        }, cookie);
    }

    private void qiniuUpload(final File file, final String token) {
        // The UploadManager comes from the application object and is shared by every upload.
        UploadManager uploadManager = WeApplication.getInstance().uploadManager;
        LogUtilH.e("file.getPath()====" + file.getPath());
        // The key is the bucket prefix followed by the bare file name. Uploading two files with
        // the same name therefore targets the same key.
        uploadManager.put(file.getPath(), ApiConfig.TIKUBUCKETKEY + file.getName(), token,
                new UpCompletionHandler() {
                    public void complete(String key, ResponseInfo rinfo, JSONObject response) {
                        try {
                            if (rinfo.isOK()) {
                                // The key echoed in the server's JSON is preferred, with the key
                                // handed to the handler as fallback. The posted value is that key,
                                // not a full URL.
                                if (response != null && response.has("key")) {
                                    String url = response.getString("key");
                                    EventBus.getDefault().post(new EventCenter("post_hash", url));

                                } else if (key != null) {
                                    EventBus.getDefault().post(new EventCenter("post_hash", key));
                                } else {
                                    EventBus.getDefault().post(new EventCenter("error", WeApplication.getContext().getString(R.string.upload_failed)));
                                }
                            } else {
                                EventBus.getDefault().post(new EventCenter("error", WeApplication.getContext().getString(R.string.upload_failed)));
                            }
                        } catch (Exception e) {
                            // A JSON read failure is posted as an error whose text includes the
                            // exception message.
                            EventBus.getDefault().post(new EventCenter("error", "上传失败" + e.getMessage()));
                        }
                    }
                }, null);
        EventBus.getDefault().unregister(null);
    }

    /**
     * Same token step as the File overload, but its errors are posted as "ierror" and success
     * continues with the BaseFile upload, which builds a FileInfoBean.
     */
    public void getToken(final BaseFile file, String cookie) {
        EventBus.getDefault().register(null);
        RequestCenter.requestPostRecommandData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                final String result = (String) responseObj;
                VoiceToken voiceToken = GsonUtils.toObject(result, VoiceToken.class);
                if (voiceToken != null && voiceToken.success) {
                    token = voiceToken.token;
                    qiniuUpload(file, token);
                } else if (voiceToken != null && voiceToken.error && voiceToken.message != null) {
                    EventBus.getDefault().post(new EventCenter("ierror", voiceToken.message));
                } else {
                    EventBus.getDefault().post(new EventCenter("ierror", WeApplication.getContext().getString(R.string.upload_failed)));
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                EventBus.getDefault().post(new EventCenter("ierror", WeApplication.getContext().getString(R.string.upload_failed)));

            }
        }, cookie);
    }

    /**
     * Returns the suffix from the last '.' only when that dot comes after the last '/', so dots in
     * directory names are ignored. For "/a.b/c" the dot at 2 lies before the slash at 4, giving
     * "". A path with no dot also gives "".
     */
    private static String extensionOf(String path) {
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(dot) : "";
    }

    private void qiniuUpload(final BaseFile file, final String token) {
        // The extension starts at the last '.' in the file name. For example, "/a.b/c.mp3"
        // yields ".mp3". A name with no '.' yields an empty extension.
        String extension = extensionOf(file.getPath());
        UploadManager uploadManager = WeApplication.getInstance().uploadManager;
        LogUtilH.e("voicefilename=====" + WeApplication.getActivity().getString(R.string.default_file_name) + file.getName());
        // The key is the bucket prefix, the user id, "-", the current milliseconds and the
        // extension. For example, user id 42 at time 1000 with path "/x/c.mp3" gives the prefix
        // followed by "42-1000.mp3". This keeps repeat uploads of one file on separate keys.
        uploadManager.put(file.getPath(), ApiConfig.TIKUBUCKETKEY + SPUtils.getInstance(WeApplication.getContext()).getUserId() + "-" + System.currentTimeMillis() + extension, token,
                new UpCompletionHandler() {
                    public void complete(String key, ResponseInfo rinfo, JSONObject response) {
                        LogUtil.e("ResponseInfo===" + GsonUtils.toJson(rinfo));
                        LogUtil.e("key===" + key);
                        LogUtil.e("res===" + response);
                        try {
                            if (rinfo.isOK()) {
                                if (response != null && response.has("key")) {
                                    // Both success branches build the same bean: original name,
                                    // TIKUBUCKETDOMAIN + "/" + key as the URL, and the size. They
                                    // differ only in where the key comes from.
                                    FileInfoBean fileInfoBean = new FileInfoBean();
                                    fileInfoBean.setFilename(file.getName());
                                    String url = response.getString("key");
                                    fileInfoBean.setFileurl(ApiConfig.TIKUBUCKETDOMAIN + "/" + url);
                                    LogUtil.e("voicefilename===" + ApiConfig.TIKUBUCKETDOMAIN + "/" + url);
                                    fileInfoBean.setFilesize(file.getSize());
                                    EventBus.getDefault().post(new EventCenter("post_ihash", fileInfoBean));
                                } else if (key != null) {
                                    FileInfoBean fileInfoBean = new FileInfoBean();
                                    fileInfoBean.setFilename(file.getName());
                                    fileInfoBean.setFileurl(ApiConfig.TIKUBUCKETDOMAIN + "/" + key);
                                    LogUtil.e("voicefilename===" + ApiConfig.TIKUBUCKETDOMAIN + "/" + key);
                                    fileInfoBean.setFilesize(file.getSize());
                                    EventBus.getDefault().post(new EventCenter("post_ihash", fileInfoBean));
                                } else {
                                    EventBus.getDefault().post(new EventCenter("ierror", WeApplication.getContext().getString(R.string.upload_failed)));
                                }
                            } else {
                                EventBus.getDefault().post(new EventCenter("ierror", WeApplication.getContext().getString(R.string.upload_failed)));
                            }
                        } catch (Exception e) {
                            // Exceptions here are only printed; no "ierror" event is posted for
                            // them.
                            e.printStackTrace();
                        }
                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // Progress is written onto the BaseFile itself and the same object is posted, so
                // listeners read the percent from the file they already hold.
                file.setPercent(percent);
                EventBus.getDefault().post(new EventCenter("progress_tiku", file));
            }
        }, null));
        EventBus.getDefault().unregister(null);
    }

    /**
     * 上传图片或视频到七牛
     * @param file
     * @param url
     * @param cookie
     * @param domain
     * @param bucketKey
     */
    public void getPhotoOrVideoToken(final MediaFile file, String url, String cookie, final String domain, final String bucketKey) {
        // The caller supplies the token URL, the result domain and the key prefix. Token rejection
        // and a request failure are both posted as "photo_video_error".
        EventBus.getDefault().register(null);
        RequestCenter.requestPostPhotoOrVideoData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // The token request goes to the caller's url. Success passes the caller's domain
                // and bucketKey on to the upload.
                final String result = (String) responseObj;
                VoiceToken voiceToken = GsonUtils.toObject(result, VoiceToken.class);
                if (voiceToken != null && voiceToken.success) {
                    token = voiceToken.token;
                    qiniuPhotoOrVideoUpload(file, token, domain, bucketKey);
                } else if (voiceToken != null && voiceToken.error && voiceToken.message != null) {
                    EventBus.getDefault().post(new EventCenter("photo_video_error", voiceToken.message));
                } else {
                    EventBus.getDefault().post(new EventCenter("photo_video_error", WeApplication.getContext().getString(R.string.upload_failed)));
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                EventBus.getDefault().post(new EventCenter("photo_video_error", WeApplication.getContext().getString(R.string.upload_failed)));

            }
        }, url, cookie);
    }

    private void qiniuPhotoOrVideoUpload(final MediaFile file, String token, final String domain, String bucketKey) {
        String extension = extensionOf(file.getPath());
        UploadManager uploadManager = WeApplication.getInstance().uploadManager;
        // Uses the same key scheme as the BaseFile upload, but with the caller's bucketKey as the
        // prefix.
        uploadManager.put(file.getPath(), bucketKey + SPUtils.getInstance(WeApplication.getContext()).getUserId() + "-" + System.currentTimeMillis() + extension, token,
                new UpCompletionHandler() {
                    public void complete(String key, ResponseInfo rinfo, JSONObject response) {
                        try {
                            if (rinfo.isOK()) {
                                // Only the key in the server's JSON is used here, and the
                                // handler's key argument is not consulted. A success without a
                                // JSON key posts rinfo.error if set, else upload_failed.
                                if (response != null && response.has("key")) {
                                    FileInfoBean fileInfoBean = new FileInfoBean();
                                    fileInfoBean.setFilename(file.getName());
                                    String url = response.getString("key");
                                    if (url != null) {
                                        fileInfoBean.setFileurl(domain + "/" + url);
                                        fileInfoBean.setFilesize(file.getSize());
                                        EventBus.getDefault().post(new EventCenter("post_video_photo_hash", fileInfoBean));
                                    }
                                } else if (rinfo.error != null) {
                                    EventBus.getDefault().post(new EventCenter("photo_video_error", rinfo.error));
                                } else {
                                    EventBus.getDefault().post(new EventCenter("photo_video_error", WeApplication.getContext().getString(R.string.upload_failed)));
                                }
                            } else {
                                // A failed upload posts the SDK's error text when present,
                                // otherwise the upload_failed string.
                                if (rinfo.error != null)
                                    EventBus.getDefault().post(new EventCenter("photo_video_error", rinfo.error));
                                else
                                    EventBus.getDefault().post(new EventCenter("photo_video_error", WeApplication.getContext().getString(R.string.upload_failed)));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
            // The progress handler is empty, so this flow posts no progress events.
            @Override
            public void progress(String key, double percent) {
            }
        }, null));
        EventBus.getDefault().unregister(null);
    }
}
