package com.nordeza.gkwxhd.ui.activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import com.nordeza.common.utils.WxUploadUtil;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.contract.WebUrlContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.InputVoice;
import com.nordeza.gkwxhd.entity.JsShare;
import com.nordeza.gkwxhd.entity.QQBean;
import com.nordeza.gkwxhd.popup.ShareDialog;
import com.nordeza.gkwxhd.ui.CoursePlayDetailActivity;
import com.nordeza.gkwxhd.ui.fragment.weModular.UpWrongFragment;
import com.nordeza.gkwxhd.ui.tackcamera.TakePhotoActivity;
import com.nordeza.gkwxhd.util.AudioRecoderUtils;
import com.nordeza.gkwxhd.util.EasyDialog;
import com.nordeza.gkwxhd.util.LaunchUtils;
import com.nordeza.gkwxhd.util.LogUtil;
import com.nordeza.gkwxhd.util.TrayUtils;
import com.nordeza.gkwxhd.util.keyboard.OnKeyboardChangedListener;
import com.google.gson.Gson;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.common.dialog.VideoPop;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.utils.CustomToast;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.PermissionsUtil;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.xs.impl.ResultListener;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 使用x5内核
 */
public class WebviewX5Activity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View, ResultListener,
        AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener {

    @BindView(R.id.view)
    View view1;
    WebView webView;
    String cookie;
    private boolean flag;
    private ValueCallback<Uri> mUploadMessage;
    private Uri imageUri;
    private String url;
    private String id;
    private RxPermissions mRxPermissions;
    private ValueCallback<Uri[]> mValueCallback;
    private VideoPop videoPop;
    public boolean isPermissionRequest = false;
    private EasyDialog easyDialog;
    String voiceonSuccess;
    String voiceonError;

    @Override
    public void onChange(boolean isShow, int keyboardHeight, int screenWidth, int screenHeight) {
        Log.d(TAG, "键盘是否展开: " + isShow);
        Log.d(TAG, "键盘高度(px): " + keyboardHeight);
        Log.d(TAG, "屏幕宽度(px): " + screenWidth);
        Log.d(TAG, "屏幕可用高度(px): " + screenHeight);
        if(isShow){
            Toast.makeText(this, "键盘弹出", Toast.LENGTH_SHORT).show();
            webView.evaluateJavascript("try{javascript:onChangeKeyBoardState({\"isUp\":true, \"height\":"+keyboardHeight+"})}catch(e){}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    LogUtilH.e(s);
                }
            });
        }else {
            webView.evaluateJavascript("try{javascript:onChangeKeyBoardState({\"isUp\":false, \"height\":"+keyboardHeight+"})}catch(e){}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    LogUtilH.e(s);
                }
            });
        }
    }

    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }

    private View customView;
    private FrameLayout fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();

        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);

        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);

        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @JavascriptInterface
    public void jumpToAddWrong(String wrongStr) throws JSONException {
        JSONObject object = new JSONObject(wrongStr);
        System.out.println("当前wrongStr:: " + wrongStr);
        if (object.has("subjectId") && object.has("subjectName")) {
            start(UpWrongFragment.newInstance(0, Integer.parseInt(object.getString("subjectId")), object.getString("subjectName")));
        }
    }

    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    private void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMessage = uploadMsg;
        goToPhotos();
    }

    boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                            WebChromeClient.FileChooserParams fileChooserParams) {
        mValueCallback = filePathCallback;
        goToPhotos();
        return true;
    }


    private void goToPhotos() {
        PermissionsUtil.launchCamera(new PermissionsUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess(boolean permissions) {
                if (permissions) {
                    View view = mActivity.getLayoutInflater().inflate(R.layout.layout_icon_dialog, null);
                    easyDialog = new EasyDialog(mActivity).setLayout(view)
                            .setVisibility(View.INVISIBLE) // 隐藏多出位置
                            .setGravity(0) // 设置动画Gravity
                            .setBackgroundColor(UiUtils.getColor(R.color.c_00))
                            .setLocationByAttachedView(view1)
                            .setTouchOutsideDismiss(true)
                            .setMatchParent(true)
                            .setMarginLeftAndRight(24, 24)
                            .setOutsideColor(UiUtils.getColor(R.color.c_50))
                            .show();
                    if ("puxin".equals(DeviceUtils.getChannel(WebviewX5Activity.this))) {
                        //隐藏从系统相册中选择图片
                        view.findViewById(R.id.tv_two).setVisibility(View.GONE);
                    }
                    easyDialog.setOnDialogDismiss(new EasyDialog.onDialogDismiss() {
                        @Override
                        public void onDialogDismiss() {
                            if (isPermissionRequest) {
                                try {
                                    if (mValueCallback != null) {
                                        mValueCallback.onReceiveValue(null);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    });
                    view.findViewById(R.id.tv_one).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (easyDialog != null) {
                                easyDialog.dismiss();
                            }
                            if (HdConfig.isCameraFocus() && videoPop != null) {
                                videoPop.targetKey = "camera";
                                videoPop.show();
                                return;
                            }
                            if (null != videoPop) {
                                videoPop.targetKey = "camera";
                            }
                            toCameraNext();

                        }
                    });

                    view.findViewById(R.id.tv_two).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getImageFromAlbum();
                            if (easyDialog != null) {
                                easyDialog.dismiss();
                            }
                        }
                    });
                    view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mValueCallback.onReceiveValue(null);
                            if (easyDialog != null) {
                                easyDialog.dismiss();
                            }
                        }
                    });
                    //从微信公众号选择图片
                    view.findViewById(R.id.tv_fromWx).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    WxUploadUtil.showWxUploadPop(WebviewX5Activity.this, new WxUploadUtil.IRxNext() {
                                        @Override
                                        public void doNext(Object o) {
                                            loadingImgFromWx((String) o);
                                        }
                                    }, new WxUploadUtil.IRxNext() {
                                        @Override
                                        public void doNext(Object o) {
                                            uploadImgFromSysPhotos(null);
                                        }
                                    });
                                }
                            });
                            if (easyDialog != null) {
                                easyDialog.dismiss();
                            }
                        }
                    });
                    isPermissionRequest = true;
                } else {
                    showMessage("请您在设置-应用管理-赶考状元中允许访问摄像头的权限!");
                }
            }
        }, mRxPermissions, this);
    }

    @JavascriptInterface
    public void setLoginInfo(String msg) {
        LogUtilH.e("info===" + msg);
        Gson gson = new Gson();
        QQBean bean = gson.fromJson(msg, QQBean.class);
        if (bean != null && bean.getStatus() == 200) {
            if (bean.getData() != null){
                if ("200".equals(bean.getData().getCode())) {
                    SPUtils.getInstance(this).putCode(bean.getData().getAuth_token(),
                            bean.getData().getUser_id() + "", bean.getData().getAuth_code());
                    TrayUtils.getInstance(WebviewX5Activity.this.mApplication).putCode(
                            bean.getData().getAuth_token(),
                            bean.getData().getUser_id() + "", bean.getData().getAuth_code());
                    showMessage(getString(R.string.login_success));
                    WeApplication.isLogin = true;
                    TrayUtils.getInstance(WebviewX5Activity.this.mApplication).saveAidl("fmIsLogin", true);
                    SPUtils.getInstance(WebviewX5Activity.this).put("is_login", true);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new SendEvent(200));
                    killMyself();
                }
            }
        }
    }

    @JavascriptInterface
    public void navigateWebPage(String msg) throws JSONException {
        if (isFastClick()) {
            LogUtilH.e("navigateWebPage fastClick url: " + msg);
            return;
        }
        JSONObject object = new JSONObject(msg);
        System.out.println("当前url:: " + msg);
        String objectUrl = object.getString("url");
        LogUtil.e("navigateWebPage objectUrl:" + objectUrl);

        if (LaunchUtils.jumpLauncher(this, objectUrl)) {
            return;
        }
        if (object.has("url")) {
            if (msg.contains("nordeza.com/vip")) {
                if ("colorful".equalsIgnoreCase(DeviceUtils.getChannel(WebviewX5Activity.this))) {
                    if (isAppExist("com.info.sn")) {
                        jumpApp("com.info.sn", "com.info.sn.activity.main.MainActivity");
                    } else {
                        CustomToast.makeText(this, "应用未安装", 0, 0, 0).show();
                    }
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", object.get("url").toString());
                launchActivity(WebviewX5Activity.class, bundle, 0);
            }
        }
    }


    private void getImageFromCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra("return-data", false);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        openCameraIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        openCameraIntent.putExtra("noFaceDetection", true);
        startActivityForResult(openCameraIntent, 101);
    }

    private void gotoselfCamera() {
        Intent intent = new Intent(this, TakePhotoActivity.class);
        intent.putExtra("formType", 5);
        startActivityForResult(intent, 103);
    }

    @JavascriptInterface
    public void openCourseVideo(String url) throws JSONException {
        LogUtilH.e("hhhhhhhh", url);
        JSONObject object = new JSONObject(url);
        Bundle bundle = new Bundle();
        if (object.has("courseID") && object.has("sectionID") && object.has("recommend")) {
            bundle.putString("courseid", object.getString("courseID"));
            bundle.putString("sectionId", object.getString("sectionID"));
            bundle.putString("recommend", object.getString("recommend"));
        } else if (object.has("courseID") && object.has("sectionID")) {
            bundle.putString("courseid", object.getString("courseID"));
            bundle.putString("sectionId", object.getString("sectionID"));
        } else if (object.has("courseID") && (!object.has("sectionID"))) {
            bundle.putString("courseid", object.getString("courseID"));
        }
        launchActivity(CourseDetailJZVideoActivity.class, bundle, 0);
    }

    @JavascriptInterface
    public void openSimpleCourseVideo(String url) throws JSONException {
        LogUtilH.e("hhhhhhhh", url);
        JSONObject object = new JSONObject(url);
        Bundle bundle = new Bundle();
        if (object.has("courseID") && object.has("sectionID")) {
            bundle.putString("courseid", object.getString("courseID"));
            bundle.putString("sectionId", object.getString("sectionID"));
        } else if (object.has("courseID") && (!object.has("sectionID"))) {
            bundle.putString("courseid", object.getString("courseID"));
        }
        launchActivity(CoursePlayDetailActivity.class, bundle, 0);
    }

    private void getImageFromAlbum() {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, 102);
    }

    private void uploadImgFromSysPhotos(Uri uri) {
        Log.e("web", "uploadImgFromSysPhotos uri: " + uri);
        // 分两种情况 1.相册选图 或者 相机拍照
        // 当uri为空时，则用户取消了获取或拍照，则做处理
        if (null == uri) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mValueCallback != null) {
                mValueCallback.onReceiveValue(null);
                mValueCallback = null;
            }
        }

        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;

        } else if (mValueCallback != null) {
            Uri[] uris = new Uri[1];
            uris[0] = uri;
            if (uris[0] != null) {
                mValueCallback.onReceiveValue(uris);
            }

            mValueCallback = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishPage() {
        if (customView != null) {
            hideCustomView();
        } else {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                showClosePopupWindow();
            }
        }
    }

    @JavascriptInterface
    public void goToNativePage(String options) {
        LogUtil.i("goToNativePage:" + options);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                JSONObject object;
                try {
                    object = new JSONObject(options);

                    if (object.has("schema") && object.getString("schema").length() > 0) {
                        if (object.getString("schema").contains("kouyu")) {
                            jumpEnglishHear(cookie, 2);
                        }
                    } else if (object.has("fallUrl")) {
                        webView.loadUrl(object.getString("fallUrl"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void share(String url1, String title, String des, String imgUrl) {
        String Url = url1 + "?fxrefer=" + SPUtils.getInstance(mActivity).getUserId();
        ShareDialog shareDialog = new ShareDialog(mActivity, mActivity, Url, title, des, imgUrl);
        shareDialog.showPopupWindow();
    }

    @JavascriptInterface
    public void webShare(String s) {
        if (!s.equals("")) {
            JsShare jsShare = GsonUtils.fromJson(s, JsShare.class);
            ShareDialog shareDialog = new ShareDialog(mActivity, mActivity, jsShare.url, jsShare.title, jsShare.des, jsShare.imageUrl);
            shareDialog.showPopupWindow();
        }
    }

    @JavascriptInterface
    public void inputVoice(String s) {
        LogUtilH.e("JavaScript callback===" + url);
        if (isFastClick(2000L)) {
            return;
        }
        InputVoice jsVoice = GsonUtils.fromJson(s, InputVoice.class);
        voiceonSuccess = jsVoice.onSuccess;
        voiceonError = jsVoice.onError;
        Intent intent = new Intent(mActivity, RecordActivity.class);
        intent.putExtra("voiceLengthLimit", jsVoice.voiceLengthLimit);
        if (jsVoice.uploadbucket != null && !"".equals(jsVoice.uploadbucket)) {
            ApiConfig.TIKUUPLOADBUCKET = jsVoice.uploadbucket;
        }
        if (jsVoice.bucketdomain != null && !"".equals(jsVoice.bucketdomain)) {
            ApiConfig.TIKUBUCKETDOMAIN = jsVoice.bucketdomain;
        }
        if (jsVoice.bucketkey != null && !"".equals(jsVoice.bucketkey)) {
            ApiConfig.TIKUBUCKETKEY = jsVoice.bucketkey;
        }
        String cookies = CookieManager.getInstance().getCookie(url);
        String[] str1 = cookies.split(";");
        for (int i = 0; i < str1.length; i++) {
            if (str1[i].contains("student") && str1[i].indexOf("=") >= 0) {
                String[] str = str1[i].substring(str1[i].indexOf("=") + 1).split("%");
                if (str.length == 1) {
                    intent.putExtra("cookie", str[0]);
                } else if (str.length == 2) {
                    intent.putExtra("cookie", str[0] + "," + str[1]);
                } else {
                    intent.putExtra("cookie", str[0] + "," + str[1] + "," + str[2]);
                }
                startActivity(intent);
            }
        }
    }

}
