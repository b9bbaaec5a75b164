/*
 * Edits the user's profile, including replacing the avatar with a camera or gallery photo that is
 * cropped and uploaded to Qiniu. initFile must run first to create the temp files and their URIs.
 * getImageFromCamera or getImageFromAlbum then start an activity, and onActivityResult routes the
 * result to crop and then to getToken. The token is stored in the shared token field, qiniuUpload
 * sends the cropped file with it, and uploadUser saves the returned key as the avatar and then
 * reloads the profile through getUserInfo. The three ApiManager requests are observed on the main
 * thread and bound to the view's lifecycle.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.nordeza.common.support.Constants;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.WeUpdateInformationContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.UserDataBean;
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
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WeUpdateInformationPresenter extends BasePresenterImpl<WeUpdateInformationContract.View>
        implements WeUpdateInformationContract.presenter {
    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;

    /**
     * Camera output file and crop output file, both created once by initFile; cropFile is the file
     * that qiniuUpload() sends.
     */
    private File file;
    private File cropFile;
    /**
     * URIs for file and cropFile, built in initFile according to the Android version; both stay
     * null until initFile runs.
     */
    private Uri imageUri;
    private Uri imageCropUri;
    /**
     * Upload token from the latest token response, read by the qiniuUpload call that follows it.
     */
    private String token;
    public UploadManager uploadManager;
    /**
     * Request codes that onActivityResult uses to tell camera, gallery and crop results apart.
     */
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 103;
    private static final int REQUEST_CODE_PICK_IMAGE = 104;
    private static final int REQUEST_CODE_CROP = 105;


    /**
     * Order matters: init caches the auth values every request sends, and Configuration builds
     * uploadManager, which both qiniuUpload variants need.
     */
    public WeUpdateInformationPresenter(WeUpdateInformationContract.View mv){
        super(mv);
        init();
        Configuration();
        initAdapter();
    }

    private void Configuration(){
        // With these settings a file above 512 KiB (524288 bytes) is sent in 256 KiB pieces, so a
        // 1 MiB avatar goes up as four chunks, while smaller files go up in one request; the
        // connect timeout is 10 seconds and the response timeout 60.
        com.qiniu.android.storage.Configuration configuration
                = new com.qiniu.android.storage.Configuration.Builder()
                /**设置分片上传时，每片的大小*/
                .chunkSize(256 * 1024)
                /**设置启动分片上传的阀值*/
                .putThreshhold(512 * 1024)
                /**设置链接超时时间*/
                .connectTimeout(10)
                .responseTimeout(60)
                .build();
       uploadManager = new UploadManager(configuration);
    }




    private void init() {
        mContext = WeApplication.getContext();
        // Auth values are read once per presenter, and every request below sends these cached
        // copies, so a later login change is not picked up here.
        gradleId = SPUtils.getInstance(mContext).getString("gradeId","0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }




    //更改用户信息
    @Override
    public void uploadUser(Map<String, String> userMap, final boolean isFresh) {
        // Sends the changed fields with the cached token and user id. If the response data is
        // null, nothing happens. A status or code of 200 posts SendEvent(118) on EventBus, then
        // reloads the profile when isFresh is true, or otherwise tells the view the update
        // succeeded.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId).updateUser(UserToken,UserId,userMap).
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).
                compose(RxHelper.bindToLifecycle(mRootview)).
                subscribe(new ApiSubscriberCallBack<BaseJson>() {
                    @Override
                    public void onSuccess(BaseJson data) {
                        // Stops when checkNull() reports true, before any view call.
                        if (checkNull()) return;
                        if (data.getData() != null) {
                            if (data.getStatus() == 200||data.getCode() == 200)  {
                                EventBus.getDefault().post(new SendEvent(118));
                                if(isFresh){
                                    //更新个人数据
                                    getUserInfo();
                                }else{
                                    mRootview.UpdateSuccess();
                                }
                            } else {
                                // Any other status shows the server's message, but only when one
                                // is present.
                                if(data.getMsg()!=null){
                                    mRootview.showMessage(data.getMsg());
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {


                        mRootview.showErrorLayout();
                    }
                });
    }

    @Override
    public void getUserInfo() {
        // Loads the user's profile; uploadUser also calls this when isFresh is true, so the view
        // shows data that includes the new avatar.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId).userBaseDetail(UserToken,UserId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }


                }).
                        compose(RxHelper.bindToLifecycle(mRootview)).

                        subscribe(new ApiSubscriberCallBack<BaseJson<UserDataBean>>() {
                            @Override
                            public void onSuccess(final BaseJson<UserDataBean> baseJson) {
                                if (checkNull()) return;
                                // Accepts only status or code 200 with non-null data. The profile
                                // is stored in SPUtils under "UserFileKey"/"UserKey" before the
                                // view is updated, and if saving throws, the view update is
                                // skipped.
                                if (baseJson != null && baseJson.getData() != null && (baseJson.getStatus() == 200 || baseJson.getCode() == 200)) {
                                    try {
                                        SPUtils.getInstance(mContext).save("UserFileKey", "UserKey", baseJson.getData());
                                        mRootview.setUserData(baseJson.getData());
                                        mRootview.showSuccessLayout();

                                    } catch (Exception e) {

                                    }
                                }

                            }

                            @Override
                            public void onFailure(Throwable t) {
                                mRootview.showErrorLayout();
                            }
                        });


    }

    @Override
    public void initFile() {
        // Runs only while all four are null, so repeated calls keep the first files and URIs. It
        // must come before getImageFromCamera and crop, which pass these URIs on.
        if (file == null && cropFile == null && imageUri == null && imageCropUri == null) {
            file = new File(DeviceUtils.getSDCardPath() + "/temp.jpg");
            cropFile = new File(DeviceUtils.getSDCardPath() + "/temp_crop.jpg");
            // Above API 23, that is Android 7.0 and up, raw file URIs are not handed to other
            // apps. The camera therefore gets a FileProvider URI, and the crop target gets a
            // content URI from UiUtils.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {//7.0
                imageUri = FileProvider.getUriForFile(mContext,
                        Constants.Companion.getAuthorities(), file);
                imageCropUri = UiUtils.getImageContentUri(WeApplication.getContext(),cropFile);
                LogUtilH.e("imgurl=="+imageCropUri);
            } else {
                imageUri = Uri.fromFile(file);
                imageCropUri = Uri.fromFile(cropFile);
                LogUtilH.e("imgurl=="+imageCropUri);
            }

        }
    }

    @Override
    public void getImageFromCamera() {

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("return-data", false);
        // The camera writes the full photo to imageUri instead of returning it in the result;
        // imageUri is null unless initFile ran.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        mRootview.launchActivity(intent, REQUEST_CODE_CAPTURE_CAMEIA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routing: a gallery result crops the picked URI, a camera result crops imageUri, and a
        // crop result fetches a token and uploads cropFile.
        LogUtilH.e("lallalallalla requestCode：" + requestCode + "， resultCode：" + resultCode);
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {


            // A gallery pick without a URI shows a retry message instead of cropping.
            if (data == null || data.getData() == null) {
                mRootview.showMessage("获取照片失败!请重试");
                return;
            }
            crop(data.getData());
        } else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
            // Runs for every camera result, even when the user cancelled.
            HdConfig.postureRestart(mContext);
            if (resultCode == Activity.RESULT_OK) {
                if (imageUri == null ) {
                    mRootview.showMessage("获取照片失败!请重试");
                    return;
                }
                crop(imageUri);

            }
        } else if (requestCode == REQUEST_CODE_CROP && resultCode == Activity.RESULT_OK) {

            // Only the URI is checked here; the upload itself reads cropFile.
            if (imageCropUri != null) {
                getToken();
            } else {
                mRootview.showMessage("裁剪失败!请重试");
            }

        }
    }

    @Override
    public void getImageFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        mRootview.launchActivity(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void getToken(final File file) {
        // Uploads a file passed in by the caller instead of cropFile; otherwise it follows the
        // same token flow as getToken().
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId).getQiNiuToken(ApiConfig.API_WEB+"upload/token4app")
                .subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).
                compose(RxHelper.bindToLifecycle(mRootview)).

                subscribe(new ApiSubscriberCallBack<BaseJson<Map<String,String>>>() {

                    @Override
                    public void onSuccess(final BaseJson<Map<String,String>> baseJson) {
                        if (checkNull()) return;
                        // The token is used only when data is present and the status or code
                        // equals 2; otherwise nothing happens and no message is shown.
                        if (baseJson.getData() != null && (baseJson.getStatus() == 2||baseJson.getCode() == 2)) {
                            {
                                token = baseJson.getData().get("uptoken");
                                qiniuUpload(file);
                            }
                        }


                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mRootview.showErrorLayout();
                    }
                });
    }

    private void getToken() {
        // Fetches an upload token after a crop; the token is stored in the field before
        // qiniuUpload() reads it.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId).getQiNiuToken(ApiConfig.API_WEB+"upload/token4app")
                .subscribeOn(Schedulers.newThread()).
                        observeOn(AndroidSchedulers.mainThread()).
                        doAfterTerminate(new Action() {
                            @Override
                            public void run() throws Exception {
                            }
                        }).
                        compose(RxHelper.bindToLifecycle(mRootview)).

                        subscribe(new ApiSubscriberCallBack<BaseJson<Map<String,String>>>() {

                            @Override
                            public void onSuccess(final BaseJson<Map<String,String>> baseJson) {
                                if (checkNull()) return;
                                if (baseJson.getData() != null && (baseJson.getStatus() == 2||baseJson.getCode() == 2)) {
                                    {
                                        token = baseJson.getData().get("uptoken");
                                        qiniuUpload();
                                    }
                                }


                            }

                            @Override
                            public void onFailure(Throwable t) {
                                mRootview.showErrorLayout();
                            }
                        });
    }

    /**
     * 上传七牛
     */
    private void qiniuUpload(File file) {
        LogUtilH.e("filesize="+file.getAbsolutePath()+"==size=="+ +file.length());
        // The upload key comes from UiUtils.getUploadUrl for the user id read fresh from SPUtils,
        // not the id cached in init.
        uploadManager.put(file, UiUtils.getUploadUrl(SPUtils.getInstance(mContext)
                .getUserId(),mContext),
                token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        try {
                            LogUtilH.e("mmmmmmm", "infoinfo==" + GsonUtils.toJson(info));
                            if (info.isOK()) {
                                // The key returned for the stored file becomes the new avatar
                                // value; uploadUser with isFresh true then reloads the profile.
                                if (res != null && res.has("key")) {
                                    Map<String, String> userMap = new HashMap<>();
                                    userMap.put("avatar", res.getString("key"));
                                    uploadUser(userMap, true);
                                } else {
                                    // A successful response without a key is reported to the user
                                    // the same way as a failed upload.
                                    if (mRootview != null)
                                        mRootview.showMessage("上传失败!请重新上传");
                                }

                            } else {
                                if (mRootview != null) {
                                    mRootview.showMessage("上传失败!请重新上传!");
                                }

                            }

                        } catch (JSONException e) {
                        }
                    }
                }, null);
    }

    /**
     * 上传七牛
     */
    private void qiniuUpload() {
        // Same as qiniuUpload(File), but it always sends cropFile, which the crop activity has
        // just written.
        LogUtilH.e("filesize="+cropFile.getAbsolutePath()+"==size=="+ +cropFile.length());
        uploadManager.put(cropFile, UiUtils.getUploadUrl(SPUtils.getInstance(mContext)
                .getUserId(),mContext),
                token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        try {
                            LogUtilH.e("mmmmmmm", "infoinfo==" + GsonUtils.toJson(info));
                            if (info.isOK()) {
                                if(res!=null&&res.has("key")){
                                    Map<String, String> userMap = new HashMap<>( );
                                    userMap.put("avatar", res.getString("key"));
                                    uploadUser(userMap,true);
                                }else{
                                    if(mRootview!=null)
                                        mRootview.showMessage("上传失败!请重新上传");
                                }

                            } else {
                                if(mRootview!=null){
                                    mRootview.showMessage("上传失败!请重新上传!");
                                }

                            }

                        } catch (JSONException e) {
                        }
                    }
                }, null);
    }

    /**
     * 裁剪图片
     *
     * @param uri 裁剪图片uri
     */
    private void crop(Uri uri) {

        // Asks a crop activity for a square 1:1 crop scaled to 300x300 pixels and written as JPEG
        // to imageCropUri, rather than returned in the result intent.
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The read and write grants let the crop app open the source URI and write to
        // imageCropUri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageCropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);


        mRootview.launchActivity(intent, REQUEST_CODE_CROP);
    }


    private void initAdapter() {



    }

}
