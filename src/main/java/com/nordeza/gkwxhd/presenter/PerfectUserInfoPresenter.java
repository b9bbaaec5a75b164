/*
 * Runs the profile-completion screen: picks an avatar from the camera or the photo album, crops it
 * to a square file, uploads that file with the Qiniu UploadManager, and separately posts the
 * edited profile fields to the server. The avatar path is a chain of steps: getImageFromCamera or
 * getImageFromAlbum start an activity, onActivityResult receives its result and calls crop, the
 * crop result triggers getToken, and a successful token response calls qiniuUpload. initFile must
 * run before the camera or crop steps, because they read the imageUri and imageCropUri fields it
 * sets. The token field is written by getToken and read by qiniuUpload.
 */
package com.nordeza.gkwxhd.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.PerfectUserInfoContract;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class PerfectUserInfoPresenter extends BasePresenterImpl<PerfectUserInfoContract.View> implements PerfectUserInfoContract.presenter {
    private Context mContext;
    private String gradleId;


    /**
     * These request codes tell onActivityResult which launched activity is returning, so the three
     * values must stay distinct.
     */
    private static final int REQUEST_CODE_CAPTURE = 104;    //照相
    private static final int REQUEST_CODE_PICK = 105;   //从相册选取
    private static final int CODE_CROP = 106;   //裁剪

    /**
     * Upload token, written by a successful getToken response and read right after by qiniuUpload;
     * each new crop fetches a fresh one.
     */
    private String token;
    public UploadManager uploadManager;  //七牛上传

    /**
     * The credentials are read once from SPUtils in init and are not refreshed if the stored login
     * changes while this presenter is alive.
     */
    private String UserToken;
    private String UserId;
    private String UserCode;

    /**
     * The two files and their URIs are set together by initFile and reused for every capture and
     * crop.
     */
    private Uri imageUri;
    private Uri imageCropUri;
    private File file;
    private File cropFile;

    /**
     * init must run first so mContext and the credentials are set; Configuration then builds the
     * shared UploadManager.
     */
    public PerfectUserInfoPresenter(PerfectUserInfoContract.View view) {
        super(view);
        init();
        Configuration();
    }

    private void Configuration() {
        // Files above the 512 KB threshold are sent in 256 KB chunks, so a 1 MB crop would go up
        // as 4 chunks and smaller files in one request.
        Configuration config = new Configuration.Builder()
                // 分片上传时，每片的大小
                .chunkSize(256 * 1024)
                // 启用分片上传阀值
                .putThreshhold(512 * 1024)
                // 链接超时（秒）
                .connectTimeout(10)
                // 读取超时（秒）
                .responseTimeout(60)
                .build();
        uploadManager = new UploadManager(config);
    }

    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }


    /**
     * 初始化文件
     */
    @Override
    public void initFile() {
        // All four fields are set together, so once any of them is set, later calls do nothing and
        // the same files are reused.
        if (file == null && cropFile == null && imageUri == null && imageCropUri == null) {
            // Fixed file names mean each new photo or crop overwrites the previous one.
            file = new File(DeviceUtils.getSDCardPath() + "/temp.jpg");
            cropFile = new File(DeviceUtils.getSDCardPath() + "/temp_crop.jpg");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //7.0 及以上通过 FileProvider 获取拍照 Uri
                imageUri = FileProvider.getUriForFile(mContext, "com.nordeza.gkwxhd.fileprovider", file);
                //获取裁剪后的图片uri
                imageCropUri = UiUtils.getImageContentUri(mContext, cropFile);
            } else {
                // Below Android 7.0, plain file URIs can be shared with the camera and crop apps.
                imageUri = Uri.fromFile(file);
                imageCropUri = Uri.fromFile(cropFile);
            }
        }
    }


    /**
     * 打开系统相机拍照
     */
    @Override
    public void getImageFromCamera() {
        // imageUri must already be set by initFile; the camera writes the photo there instead of
        // returning it in the result intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //照片保存到Uri中，不通过data返回
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        //若为false则表示不进行人脸识别
        intent.putExtra("noFaceDetection", true);
        mRootview.launchActivity(intent, REQUEST_CODE_CAPTURE);
    }

    /**
     * -1 is Activity.RESULT_OK. An album result is cropped from the URI it returns, a camera
     * result from imageUri, and a crop result leads to the upload; cancelled results fall through
     * without a message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //从相册选取
        if (requestCode == REQUEST_CODE_PICK && resultCode == -1) {
            //返回之后判断data是否为空
            if (data == null || data.getData() == null) {
                mRootview.showMessage("获取照片失败!请重试");
                return;
            }
            Uri uri = data.getData();
            crop(uri);
        }
        //相机拍照
        else if (requestCode == REQUEST_CODE_CAPTURE) {
            //重启应用姿态
            HdConfig.postureRestart(mContext);
            // The posture restart above runs on every camera result, including a cancel; only
            // RESULT_OK goes on to cropping.
            if (resultCode == -1) {
                if (imageUri == null) {
                    mRootview.showMessage("获取照片失败!请重试");
                    return;
                }
                // The photo was written to imageUri through EXTRA_OUTPUT, so the result intent's
                // data is not used here.
                crop(imageUri);
            }
        }
        //裁剪
        else if (requestCode == CODE_CROP) {
            if (resultCode == -1) {
                if (imageCropUri == null) {
                    mRootview.showMessage("裁剪失败!请重试");
                    return;
                }
                // The crop app wrote its output to imageCropUri, which is cropFile, so the next
                // step only needs an upload token.
                getToken();
            }
        }
    }


    /**
     * 系统相册选取照片
     */
    @Override
    public void getImageFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");  //相片类型
        // The picked image comes back to onActivityResult under REQUEST_CODE_PICK, and its URI is
        // then cropped.
        mRootview.launchActivity(intent, REQUEST_CODE_PICK);
    }

    /**
     * 上传用户信息
     *
     * @param map
     */
    @Override
    public void uploadUsers(Map<String, String> map, final boolean isLocal) {
        // Posts the profile map with the stored token and user id. A status or code of 200 shows a
        // saved message and tells the view, a status of 400 shows the server's message, and a null
        // data field or any other status shows nothing; a network failure shows the error layout.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).updateUser(UserToken, UserId, map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson>() {
                    @Override
                    public void onSuccess(BaseJson baseJson) {
                        if (checkNull()) return;
                        if (baseJson.getData() == null) {
                        } else {
                            if (baseJson.getStatus() == 200 || baseJson.getCode() == 200) {
                                mRootview.showMessage("保存成功");
                                mRootview.onPerFectSuccess();
                            } else if (baseJson.getStatus() == 400) {
                                mRootview.showMessage(baseJson.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        mRootview.showErrorLayout();
                    }
                });
    }

    //获取token
    private void getToken() {

        // Asks the web API for an upload token; this endpoint reports success with a status or
        // code of 2, not 200.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).getQiNiuToken(ApiConfig.API_WEB + "upload/token4app")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<Map<String,String>>>() {
                    @Override
                    public void onSuccess(BaseJson<Map<String,String>> baseJson) {
                        if (checkNull()) return;
                        if (baseJson.getData() == null) {
                        } else {
                            // For example, a response with status 2 and data {"uptoken": …} stores
                            // the token and starts the upload, while a status of 200 here is
                            // ignored and nothing happens.
                            if (baseJson.getStatus() == 2 || baseJson.getCode() == 2) {
                                token = baseJson.getData().get("uptoken");
                                qiniuUpload();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        mRootview.showErrorLayout();
                    }
                });
    }


    //七牛上传
    private void qiniuUpload() {
        // Uploads cropFile itself under a key built from the stored user id. The final null means
        // no extra upload options are passed.
        uploadManager.put(cropFile, UiUtils.getUploadUrl(SPUtils.getInstance(mContext).getUserId(), mContext),
                token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        try {
                            if (info.isOK()) {
                                // The upload counts as successful only when the HTTP result is OK
                                // and the response JSON carries a "key" field.
                                if (res != null && res.has("key")) {
                                    // The view gets the local path of the cropped file, not a
                                    // remote URL.
                                    mRootview.setImageUrl(cropFile.getAbsolutePath());
                                } else {
                                    mRootview.showMessage("上传失败!请重新上传");
                                }
                            } else {
                                mRootview.showMessage("上传失败!请重新上传!");
                            }
                        } catch (Exception e) {
                        }
                    }
                }, null);
    }


    /**
     * 裁剪传入的图片
     *
     * @param uri
     */
    private void crop(Uri uri) {
        // The crop is done by whatever app handles the camera crop action, and it reads the input
        // URI with the granted permissions.
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 授予裁剪应用对该uri的读写权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        //宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // The 300 by 300 pixel output matches the 1:1 aspect ratio set above.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        //不通过 return-data 返回图片
        intent.putExtra("return-data", false);
        //输出到文件
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageCropUri);
        // The cropped image goes to imageCropUri, which is cropFile, the file that qiniuUpload
        // later sends.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // The result comes back to onActivityResult under CODE_CROP.
        mRootview.launchActivity(intent, CODE_CROP);
    }

}
