/*
 * Base activity for the app's screens. On creation it records the launching intent, colours the
 * navigation bar, and checks the camera and storage permissions, asking for any that are missing.
 * A subclass can call reqPer with a size so that doNext runs once both permissions are granted. It
 * also provides immersive full-screen mode, a click throttle shared by all activities, one
 * reusable loading dialog, and an image upload that fetches a token from the app server,
 * compresses the file with Luban, puts it to Qiniu and reports the outcome through UploadListener.
 */
package com.example.camera360.api;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.example.camera360.R;
import com.hjq.toast.ToastUtils;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.common.dialog.LoadingDialog;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.utils.IntentUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscription;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class BaseActivity extends AppCompatActivity {

    private static String TAG = "CameraActivity";

    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Set only by checkPermissions; true means both CAMERA and WRITE_EXTERNAL_STORAGE were granted
     * at the last check.
     */
    protected boolean hasPermission;//判断是否有权限
    private static final int MIN_DELAY_TIME = 500;  // 两次点击间隔不能少于500ms
    /**
     * Static, so the throttle window is shared by every activity and every caller of isFastClick.
     */
    private static long lastClickTime;

    /**
     * Created lazily by showLoading and reused afterwards, so at most one dialog exists per
     * activity.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The incoming intent is saved before super.onCreate, so the saved data exists before any
        // subclass setup runs.
        IntentUtils.saveIntentData(this, getIntent());
        super.onCreate(savedInstanceState);
        setNavbarColor(this);
        hasPermission = false;
        // width and height are still -1 here, so this check cannot trigger doNext; only a later
        // reqPer can.
        checkPermissions();
        if (!hasPermission) {
            requestPermission();
        }
    }

    //虚拟键盘适配
    public static void setNavbarColor(Activity context) {
        Window window = context.getWindow();
        if (window == null) {
            return;
        }
        // The navigation bar colour only takes effect while the window draws the system bar
        // backgrounds, so this flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(context.getResources().getColor(R.color.black));
    }

    private boolean isFullScreen = false;

    public void setFullScreen() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        // Only the window flags are set here. isFullScreen makes onWindowFocusChanged hide the
        // system bars whenever focus returns.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        isFullScreen = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system can clear the immersive flags, for example after a dialog or a return to the
        // app. They are reapplied on every focus gain rather than once.
        if (isFullScreen && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }


    /**
     * -1 means no size is pending. reqPer stores real values so that checkPermissions can pass
     * them to doNext.
     */
    private int width = -1, height = -1;

    /**
     * 检查权限
     *
     * Android 6.0及以上版本为了安全加入了运行时权限的概念，对于特定权限，
     * 必须在真正用到该权限时才能去申请该权限，否则当程序尝试访问该权限所对应的
     * 系统数据或者资源时，系统会认为该程序违规。
     */
    private void checkPermissions() {//检查权限
        // 将返回结果保存在hasPermission里面，用户在处理权限申请回调时使用
        if (checkSelfPermission(Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
            // doNext runs only when a size was stored through reqPer and both permissions are
            // granted. It can run again on each later check that passes.
            if (width > 0 && height > 0) {
                doNext(width, height);
            }
        } else {
            hasPermission = false;
        }
        Log.i(TAG, "checkPermissions = " +hasPermission);
    }

    // 处理权限申请的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code is ignored. The result is not taken from grantResults; the
        // permissions are checked again instead.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            checkPermissions();
        }

    }

    protected void reqPer(int width, int height) {
        this.width = width;
        this.height = height;
        // The size is stored before the request, so the permission callback can forward it to
        // doNext. If both permissions are already granted, nothing is requested and doNext is not
        // called from here.
        requestPermission();
    }

    private void requestPermission() {
        Log.i(TAG, "requestPermission");

        int requestNum = 0;//权限请求个数
        boolean requestCamera = false;
        boolean requestStorage = false;

        if (checkSelfPermission(Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            requestCamera = true;
            requestNum++;
        }

        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            requestStorage = true;
            requestNum++;
        }


        if (requestNum != 0) {
            // The array is sized to the number of missing permissions. For example, if only
            // storage is missing, requestNum is 1 and storage goes into index 0, because index
            // only advances after CAMERA is added.
            String[] requestPermissions = new String[requestNum];

            int index = 0;

            if (requestCamera) {
                requestPermissions[index++] = Manifest.permission.CAMERA;
            }

            if (requestStorage) {
                requestPermissions[index] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            }

            requestPermissions(requestPermissions, PERMISSION_REQUEST_CODE);
        }

    }

    /**
     * This hook does nothing here. Subclasses override it to act once permissions are held and a
     * size is set through reqPer.
     */
    protected void doNext(int width, int height) {

    }



    public void toast(String message) {
        ToastUtils.show(message);
    }

    /**
     * Returns true when the previous call was less than 500 ms ago, and records the current time
     * either way. For example, calls at 1000 ms and 1300 ms differ by 300, so the second returns
     * true; a third call at 1900 ms differs by 600 and returns false.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick;
        if (Math.abs(currentTime - lastClickTime) < MIN_DELAY_TIME) {
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }


    public void showLoading() {
        showLoading("");
    }

    /**
     * If the dialog is already visible, only its message changes, so repeated calls never stack
     * dialogs.
     */
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMsg(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * These hold the state of the current upload. Each uploadFile call replaces the listener, and
     * each token response replaces the token.
     */
    private UploadListener uploadListener;
    private UploadManager uploadManager;
    private String token;


    public void uploadFile(String file, UploadListener uploadListener) {
        this.uploadListener = uploadListener;
        // The manager is built once and reused. Files over 512 KiB go up in 256 KiB chunks, so a 1
        // MiB file is sent as four pieces.
        if (uploadManager == null) {
            Configuration config = new Configuration.Builder()
                    // 分片上传时，每片的大小
                    .chunkSize(256 * 1024)
                    // 启用分片上传阀值
                    .putThreshhold(512 * 1024)
                    .connectTimeout(10) // 链接超时（秒）
                    .responseTimeout(60) // 服务器响应超时（秒）
                    .build();
            uploadManager = new UploadManager(config);
        }
        getToken(file);
    }

    private void getToken(final String path) {
        // The request runs on a new thread, and its result is delivered on the main thread, so the
        // listener callbacks can touch views.
        ApiManager.getInstance(this).addHeardToken(true, SPUtils.getInstance(this).getAuth_token(), SPUtils.getInstance(this).getUserId())
                .getQiNiuToken(ApiConfig.API_WEB + "upload/token4app")
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .subscribe(new ApiSubscriberCallBack<BaseJson<Map<String, String>>>() {
                    @Override
                    public void onSuccess(BaseJson<Map<String, String>> object) {
                        if (object == null) {
                            uploadListener.fail("empty");
                            return;
                        }
                        // The token is used only when data is present and either status or code
                        // equals 2. Any other response reports the server's message as a failure.
                        if (object.getData() != null && (object.getStatus() == 2 ||
                                object.getCode() == 2))
                        {
                            token = object.getData().get("uptoken");
                            // The upload starts only after a token has been stored, because
                            // qiniuUpload reads the token field.
                            qiniuUpload(path);
                        } else {
                            uploadListener.fail(object.getMsg());
                        }
                    }
                    @Override
                    public void onFailure(Throwable throwable) {
                        uploadListener.fail(throwable.toString());
                    }
                });
    }

    private void qiniuUpload(String path) {
        // The image is compressed before upload. The compressed file, not the original path, is
        // what gets put.
        Luban.with(this)
                .load(new File(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(int index, File file) {
                        // The object key comes from UiUtils using the current user id. The final
                        // URL, however, is built from the key the server returns.
                        uploadManager.put(file, UiUtils.getUploadUrl(SPUtils.getInstance(BaseActivity.this.getApplication()).getUserId(), BaseActivity.this.getApplication()), token, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                try {
                                    // Success needs an OK response and a key in the reply. The
                                    // public URL is the fixed CDN prefix followed by that key.
                                    if (info.isOK() && res != null && res.has("key")) {
                                        uploadListener.success("https://img.cdn.example/" + res.getString("key"));
                                        return;
                                    }
                                } catch (JSONException e) {
                                    uploadListener.fail(e.toString());
                                }
                                // This is reached whenever the success branch did not return, and
                                // it reports Qiniu's error text.
                                uploadListener.fail(info.error);
                            }
                        }, null);
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        uploadListener.fail(e.toString());
                    }
                }).launch();
    }

    /**
     * Callbacks for uploadFile. Every outcome is reported through success or fail, including a
     * token failure, a compression error and a Qiniu error.
     */
    public interface UploadListener {

        void success(String url);
        void fail(String e);

    }

}
