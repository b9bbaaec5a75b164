/*
 * Drives a teacher certification screen: it loads the current certification info and lets the user
 * capture or pick three document photos. Each photo is cropped by the system crop activity,
 * compressed and uploaded to Qiniu storage, and the three stored keys are then submitted. The
 * `type` field (0 aptitude, 1 id, 2 certificate) selects which photo slot every step uses, so it
 * must be set before a capture or pick and must stay unchanged until that slot's upload completes.
 * Control runs from the view's activity results through onActivityResult, crop, getQiNiuToken and
 * qiniuUpload. Once all three keys are held, the view shows its submit control, and
 * teacherCertificateUpload sends the keys and reloads through getDate.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.TeacherCertificationContract;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.CertificationBean;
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

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class TeacherCertificationPresenter extends BasePresenterImpl<TeacherCertificationContract.View> implements TeacherCertificationContract.presenter {


    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;
    /**
     * Request codes that let onActivityResult tell whether a result came from the camera, the
     * gallery or the crop activity.
     */
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 101;
    private static final int REQUEST_CODE_PICK_IMAGE = 102;
    private static final int REQUEST_CODE_CROP = 103;
    /**
     * Each slot has two Uris: one the camera writes into, and one the crop activity writes its
     * result into.
     */
    private Uri aptitudeUri;
    private Uri aptitudeCropUri;
    private Uri idUri;
    private Uri idCropUri;
    private Uri certificateUri;
    private Uri certificateCropUri;

    /**
     * Slot selector read by every step. Values outside 0–2 give the camera and crop intents no
     * output extra. getQiNiuToken and qiniuUpload treat any value other than 0 or 1 as the
     * certificate slot.
     */
    public int type;
    private File aptitudeFile;
    private File aptitudeCropFile;
    private File idFile;
    private File idCropFile;
    private File certificateFile;
    private File certificateCropFile;
    /**
     * Built once in the constructor and reused for every upload.
     */
    public UploadManager uploadManager;
    /**
     * Storage keys returned by each slot's upload. Submit is shown only when all three are
     * non-empty, and teacherCertificateUpload sends all three.
     */
    private String aptitudeString;
    private String idString;
    private String certificateString;

    /**
     * init must run first because it reads the stored session values that every request uses;
     * Configuration then builds uploadManager before any upload can start.
     */
    public TeacherCertificationPresenter(TeacherCertificationContract.View rootView) {
        super(rootView);
        init();
        Configuration();
        initAdapter();
    }

    private void Configuration() {
        // Files above the 512 KB threshold are sent in 256 KB chunks, so a 600 KB photo goes as
        // 256 + 256 + 88 KB. Timeouts are in seconds.
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024) // 分片上传时，每片的大小
                .putThreshhold(512 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时
                .responseTimeout(60) // 服务器响应超时
                .build();
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(config);

    }

    /**
     * Session values are read once here, so a token stored later is not seen by this presenter
     * instance.
     */
    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    @Override
    public void getDate() {
        // Runs the request on a new thread and delivers the result on the main thread; the
        // lifecycle binding drops the result once the view is gone.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .teacherCertificateGetAuthInfo(UserToken, UserId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<CertificationBean>>() {
                    @Override
                    public void onSuccess(BaseJson<CertificationBean> data) {
                        if (checkNull()) return;
                        // A reply with null data shows the error layout. A status or code of 200
                        // shows the data, and any other reply shows the empty layout.
                        if (data == null || data.getData() == null) {
                            mRootview.showErrorLayout();
                            return;
                        } else if (data.getStatus() == 200 || data.getCode() == 200) {
                            mRootview.showSuccessLayout();
                            mRootview.setData(data.getData());
                        } else {
                            mRootview.showEmptyLayout();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mRootview.showErrorLayout();
                    }
                });
    }

    /**
     * 初始化拍照和裁剪所用的文件及Uri
     */
    @Override
    public void initUri() {
        // Fixed file names under the SD card path, so each new photo for a slot overwrites the
        // previous one.
        aptitudeFile = new File(DeviceUtils.getSDCardPath() + "/aptitudeFile.jpg");
        aptitudeCropFile = new File(DeviceUtils.getSDCardPath() + "/aptitudeCropFile.jpg");
        idFile = new File(DeviceUtils.getSDCardPath() + "/idFile.jpg");
        idCropFile = new File(DeviceUtils.getSDCardPath() + "/idCropFile.jpg");
        certificateFile = new File(DeviceUtils.getSDCardPath() + "/certificateFile.jpg");
        certificateCropFile = new File(DeviceUtils.getSDCardPath() + "/certificateCropFile.jpg");
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            aptitudeUri = FileProvider.getUriForFile(mContext, WeApplication.FILEPROVIDER, aptitudeFile);
            aptitudeCropUri = getImageContentUri(mContext, aptitudeCropFile);
            idUri = FileProvider.getUriForFile(mContext, WeApplication.FILEPROVIDER, idFile);
            idCropUri = getImageContentUri(mContext, idCropFile);
            certificateUri = FileProvider.getUriForFile(mContext, WeApplication.FILEPROVIDER, certificateFile);
            certificateCropUri = getImageContentUri(mContext, certificateCropFile);
        } else {
            aptitudeUri = Uri.fromFile(aptitudeFile);
            aptitudeCropUri = Uri.fromFile(aptitudeCropFile);
            idUri = Uri.fromFile(idFile);
            idCropUri = Uri.fromFile(idCropFile);
            certificateUri = Uri.fromFile(certificateFile);
            certificateCropUri = Uri.fromFile(certificateCropFile);
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;

    }

    /**
     * 拍摄照片
     */
    @Override
    public void getImageFromCamera() {
        //action为MediaStore.ACTION_IMAGE_CAPTURE，表示执行的是拍照动作
        //拍摄的照片根据指定的URI路径存储
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No bitmap is returned in the result; the photo is written to the EXTRA_OUTPUT Uri set
        // below.
        intent.putExtra("return-data", false);
        if (type == 0) {
            //这里如果不判断会有空指针
            if (aptitudeUri == null) {
                // Builds the slot 0 file and Uri here when initUri has not set them yet.
                aptitudeFile = new File(DeviceUtils.getSDCardPath() + "/aptitudeFile.jpg");
                if (android.os.Build.VERSION.SDK_INT >= 24) {
                    aptitudeUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", aptitudeFile);
                } else {
                    aptitudeUri = Uri.fromFile(aptitudeFile);
                }
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, aptitudeUri);
        } else if (type == 1) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, idUri);
        } else if (type == 2) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, certificateUri);
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//图片格式
        intent.putExtra("noFaceDetection", true);
        // The outcome returns to onActivityResult with REQUEST_CODE_CAPTURE_CAMEIA.
        mRootview.launchActivity(intent, REQUEST_CODE_CAPTURE_CAMEIA);
    }

    @Override
    public void getImageFromAlbum() {
        // The chosen image's Uri comes back in the result data and is cropped directly into the
        // current slot's crop Uri.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");//相片类型
        mRootview.launchActivity(intent, REQUEST_CODE_PICK_IMAGE);
    }


    /**
     * The read and write grant flags let the crop activity read the source Uri and write to the
     * slot's output Uri. The result returns with REQUEST_CODE_CROP.
     */
    private void crop(Uri uri) {
        //所谓截图，说白了就是调用系统自带的功能，跳转到系统自带的截取界面
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        //需要加一个临时权限
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        //不通过Bitmap返回数据，裁剪结果写入输出Uri
        intent.putExtra("return-data", false);
//        设置 输出类型
        if (type == 0) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, aptitudeCropUri);
        } else if (type == 1) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, idCropUri);
        } else if (type == 2) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, certificateCropUri);
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//图片格式
        intent.putExtra("noFaceDetection", true);
        mRootview.launchActivity(intent, REQUEST_CODE_CROP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery result is used only when it is RESULT_OK and carries a Uri, and that Uri goes
        // straight to crop.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            //图库
            if (data == null) return;
            if (data.getData() == null) return;
            crop(data.getData());
        } else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
            //照相机
            HdConfig.postureRestart(mContext);
            // HdConfig.postureRestart runs before this check, so it runs even when the camera was
            // cancelled.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // Crops the photo the camera wrote into the current slot's Uri.
            if (type == 0) {
                if (aptitudeUri == null) {
                    return;
                }
                crop(aptitudeUri);
            } else if (type == 1) {
                if (idUri==null){
                    return;
                }
                crop(idUri);
            } else if (type == 2) {
                if (certificateUri==null){
                    return;
                }
                crop(certificateUri);
            }
        } else if (requestCode == REQUEST_CODE_CROP && resultCode == Activity.RESULT_OK) {
            // Only a null crop Uri stops here; a type outside 0–2 passes these checks and still
            // requests a token.
            if (type == 0) {
                if (aptitudeCropUri == null) {
                    return;
                }
            } else if (type == 1) {
                if (idCropUri == null) {
                    return;
                }
            } else if (type == 2) {
                if (certificateCropUri == null) {
                    return;
                }
            }
            // The token request starts an upload only after the crop succeeded.
            getQiNiuToken();
        }
    }

    /**
     * Fetches an upload token, then passes its "uptoken" value with the current slot's crop file
     * to qiniuUpload.
     */
    private void getQiNiuToken() {
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getQiNiuToken(ApiConfig.API_WEB + "upload/token4app")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<Map<String, String>>>() {
                    @Override
                    public void onSuccess(BaseJson<Map<String, String>> data) {
                        if (checkNull()) return;
                        // This endpoint signals success with status or code 2, not 200; any other
                        // reply is dropped without feedback.
                        if (data.getData() == null || (data.getStatus() != 2 && data.getCode() != 2)) {
                            return;
                        }
                        if (type == 0) {
                            qiniuUpload(aptitudeCropFile, data.getData().get("uptoken"));
                        } else if (type == 1) {
                            qiniuUpload(idCropFile, data.getData().get("uptoken"));
                        } else {
                            qiniuUpload(certificateCropFile, data.getData().get("uptoken"));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mRootview.showErrorLayout();
                    }
                });
    }

    /**
     * The parameter holds whichever slot's crop file was passed. Luban compresses it first, and
     * the compressed file is uploaded under a key built by UiUtils.getUploadUrl from the stored
     * user id.
     */
    private void qiniuUpload(File aptitudeCropFile, final String uptoken) {
        //先压缩图片，再上传到七牛
        Luban.with(mContext)
                .load(aptitudeCropFile)
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int index, final File file) {
                        uploadManager.put(file, UiUtils.getUploadUrl(SPUtils.getInstance(mContext).getUserId(),mContext), uptoken,
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject res) {
                                        // Failure is shown when the response is not OK, the body
                                        // is null, the body lacks "key", or reading it throws. The
                                        // finally block hides loading on every path.
                                        try {
                                            if (!info.isOK()) {
                                                mRootview.showMessage("上传失败!请重新上传!");
                                                return;
                                            } else {
                                                if (res == null) {
                                                    mRootview.showMessage("上传失败!请重新上传");
                                                    return;
                                                }
                                                // The returned key is stored in the current slot's
                                                // field, and the view shows the local compressed
                                                // file.
                                                if (res.has("key")) {
                                                    if (type == 0) {
                                                        aptitudeString = res.getString("key");
                                                        mRootview.setImage(file.getAbsolutePath());
                                                    } else if (type == 1) {
                                                        idString = res.getString("key");
                                                        mRootview.setImage(file.getAbsolutePath());
                                                    } else {
                                                        certificateString = res.getString("key");
                                                        mRootview.setImage(file.getAbsolutePath());
                                                    }
                                                    // Submit appears only after the third key arrives;
                                                    // with aptitude and id uploaded but certificate
                                                    // empty, it stays hidden.
                                                    if (!TextUtils.isEmpty(aptitudeString)
                                                            && !TextUtils.isEmpty(idString) && !TextUtils.isEmpty(certificateString)) {
                                                        mRootview.showSubmit();
                                                    }
                                                } else {
                                                    mRootview.showMessage("上传失败!请重新上传");
                                                    return;
                                                }
                                            }
                                            // Reached only after a key was stored; the early
                                            // returns skip it, but the finally block still runs.
                                            mRootview.showMessage("上传成功");
                                        } catch (JSONException e) {
                                            mRootview.showMessage("上传失败!请重新上传!");
                                        } finally {
                                            mRootview.hideLoading();
                                        }
                                    }
                                }, null);
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        // A compression failure ends here, and no upload is attempted.
                        mRootview.hideLoading();
                        mRootview.showMessage("上传失败");
                    }
                }).launch();
    }

    /**
     * 查询图片文件在媒体库中的Uri，查不到时插入一条记录。
     */
    private Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath},
                null);
        // The cursor is closed on both branches before returning.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            // When no row exists, a row holding only the path is inserted and its Uri returned;
            // the insert can return null, which onActivityResult checks before uploading.
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    @Override
    public void teacherCertificateUpload() {
        // Sends the three stored keys in the order id, certificate, aptitude. Nothing here checks
        // that they are set; the view gates this through showSubmit.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .teacherCertificateUpload(UserToken, UserId, idString, certificateString, aptitudeString)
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
                    public void onSuccess(BaseJson data) {
                        if (checkNull()) return;
                        // Non-null data with status or code 200 counts as success. Any other reply
                        // is dropped silently, and success reloads the info through getDate.
                        if (data.getData() == null || (data.getStatus() != 200 && data.getCode() != 200)) {
                            return;
                        }
                        mRootview.showMessage("提交成功,请耐心等待审核");
                        getDate();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mRootview.showErrorLayout();
                    }
                });
    }

    private void initAdapter() {
    }

}
