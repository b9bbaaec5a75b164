package com.nordeza.gkwxhd.ui.activity;

import android.annotation.SuppressLint;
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
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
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
import com.nordeza.gkwxhd.entity.InputFile;
import com.nordeza.gkwxhd.entity.InputVoice;
import com.nordeza.gkwxhd.entity.JsShare;
import com.nordeza.gkwxhd.entity.QQBean;
import com.nordeza.gkwxhd.popup.ShareDialog;
import com.nordeza.gkwxhd.ui.CoursePlayDetailActivity;
import com.nordeza.gkwxhd.ui.fragment.weModular.UpWrongFragment;
import com.nordeza.gkwxhd.ui.tackcamera.TakePhotoActivity;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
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
import com.xs.impl.ResultListener;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class WebNewActivity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View, ResultListener, AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener{

    @BindView(R.id.webview) ProgressWebView webView;

    @BindView(R.id.view) View view1;
    String cookie;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mValueCallback;
    private boolean flag;
    private String url;
    String fileonSelected;
    private String id;
    private Uri imageUri;
    private RxPermissions mRxPermissions;
    public boolean isPermissionRequest = false;
    private EasyDialog easyDialog;
    private VideoPop videoPop;
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    public void onChange(boolean isShow, int keyboardHeight, int screenWidth, int screenHeight) {
        Log.d(TAG, "键盘是否展开: " + isShow);
        Log.d(TAG, "键盘高度(px): " + keyboardHeight);
        Log.d(TAG, "屏幕宽度(px): " + screenWidth);
        Log.d(TAG, "屏幕可用高度(px): " + screenHeight);
        if (isShow) {
           Toast.makeText(this, "键盘弹出", Toast.LENGTH_SHORT).show();
           webView.evaluateJavascript(  "try{javascript:onChangeKeyBoardState({\"isUp\":true, \"height\":" + keyboardHeight + "})}catch(e){}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    LogUtilH.e(s);
                }
            });


        } else {
            webView.evaluateJavascript( "try{javascript:onChangeKeyBoardState({\"isUp\":false, \"height\":" + keyboardHeight + "})}catch(e){}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    LogUtilH.e(s);
                }
            });
        }
    }


    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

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
        JSONObject objec = new JSONObject(wrongStr);
        System.out.println("当前wrongStr:: " + wrongStr);
        if (objec.has("subjectId") && objec.has("subjectName")) {
            start(UpWrongFragment.newInstance(0,Integer.parseInt(objec.getString("subjectId")),objec.getString("subjectName")));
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

    /**
     * 非公开的  拍照
     *
     * @param uploadMsg
     * @param acceptType
     */
    private void openFileChooserCallBack(ValueCallback<Uri> uploadMsg,
                                         String acceptType) {
        mUploadMessage = uploadMsg;
        goToPhotos();
    }

    /**
     * android 5之后的 拍照
     */

    @SuppressLint("NewApi")
    boolean openFileChooserCallBackAndroid5(
            WebView webView,
            final ValueCallback <Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        mValueCallback = filePathCallback;
        goToPhotos();
        return true;
    }

    private void goToPhotos() {
        PermissionsUtil.launchCamera(new PermissionsUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess(boolean flag) {
                if (flag) {
                    View view = mActivity.getLayoutInflater().inflate(R.layout.layout_icon_dialog, null);
                    easyDialog = new EasyDialog(mActivity)
                            .setLayout(view)
                            .setVisibility(View.INVISIBLE)
                            .setGravity(0)
                            .setBackgroundColor(UiUtils.getColor(R.color.c_00))
                            .setLocationByAttachedView(view1)
                            .setTouchOutsideDismiss(true)
                            .setMatchParent(true)
                            .setMarginLeftAndRight(24, 24)
                            .setOutsideColor(UiUtils.getColor(R.color.c_50))
                            .show();
                    if("puxin".equals(DeviceUtils.getChannel(WebNewActivity.this))){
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
                        public void onClick(View v) {
                            if (easyDialog != null)
                                easyDialog.dismiss();

                            if (HdConfig.isCameraFocus() && videoPop != null) {
                                videoPop.targetKey = "camera";
                                videoPop.show();
                                return;
                            }
                            if (videoPop != null)
                                videoPop.targetKey = "camera";
                            toCameraNext();

                        }
                    });

                    view.findViewById(R.id.tv_two).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getImageFromAlbum();
                            if (easyDialog != null)
                                easyDialog.dismiss();

                        }
                    });
                    view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mValueCallback.onReceiveValue(null);
                            if (easyDialog != null)
                                easyDialog.dismiss();
                        }
                    });
                    view.findViewById(R.id.tv_fromWx).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    WxUploadUtil.showWxUploadPop(WebNewActivity.this, new WxUploadUtil.IRxNext() {
                                        @Override
                                        public void doNext(Object object) {
                                            loadingImgFromWx((String) object);
                                        }
                                    }, new WxUploadUtil.IRxNext() {
                                        @Override
                                        public void doNext(Object object) {
                                            uploadImgFromSysPhotos(null);
                                        }
                                    });
                                }
                            });

                            if (easyDialog != null)
                                easyDialog.dismiss();
                        }
                    });
                    isPermissionRequest = true;
                } else {
                    showMessage("请您在设置-应用管理-赶考状元中允许访问摄像头的权限!");
                }
            }
        }, mRxPermissions, this);
    }

    /**
     * QQ三方登录
     */
    @JavascriptInterface
    public void setLoginInfo(String info) {
        LogUtilH.e("setLoginInfo");
        QQBean qqBean = new Gson().fromJson(info, QQBean.class);
        if (null != qqBean && qqBean.getStatus() == 200) {
            if (null != qqBean.getData() && "200".equals(qqBean.getData().getCode())) {
                SPUtils.getInstance(this).putCode(qqBean.getData().getAuth_token(), qqBean.getData().getUser_id() + "", qqBean.getData().getAuth_code()); // 保存到Sp
                TrayUtils.getInstance(mApplication).putCode(qqBean.getData().getAuth_token(), qqBean.getData().getUser_id() + "", qqBean.getData().getAuth_code()); // 保存到aidl
                showMessage(getString(R.string.login_success));
                WeApplication.isLogin = true;
                TrayUtils.getInstance(mApplication).saveAidl("fmIsLogin", true);
                SPUtils.getInstance(this).put("is_login",true);
                org.greenrobot.eventbus.EventBus.getDefault().post(new SendEvent(200));
                killMyself();
            }
        }
    }

    @JavascriptInterface
    public void navigateWebPage(String url) throws JSONException {
        if (isFastClick()) {
            LogUtilH.e("navigateWebPage fastClick url: " + url);
            return;
        }
        JSONObject objec = new JSONObject(url);
        System.out.println("当前url:: " + url);
        String objectUrl = objec.getString("url");
        LogUtil.e("navigateWebPage objectUrl:" + objectUrl);
        if(LaunchUtils.jumpLauncher(this,objectUrl)) return;
        if (objec.has("url")) {
            if (url.contains("nordeza.com/vip")) {
                if ("colorful".equalsIgnoreCase(DeviceUtils.getChannel(this))) {
                    if (isAppExist("com.info.sn")) {
                        jumpApp("com.info.sn", "com.info.sn.activity.main.MainActivity");
                    } else {
                        CustomToast.makeText(this, "应用未安装", 0, 0, 0).show();
                    }
                }
            } else {
                Bundle b = new Bundle();
                b.putString("url", objec.get("url").toString());
                launchActivity(WebNewActivity.class, b, 0);
            }
        }
    }

    /**
     * 启动相机
     */
    private void getImageFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("return-data", false);
        // 下面这句指定调用相机拍照后的照片存储的路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 101);
    }

    /**
     * 自带相机拍照
     */
    private void gotoselfCamera() {
        Intent intent = new Intent(this, TakePhotoActivity.class);
        intent.putExtra("formType", 5);
        startActivityForResult(intent, 103);
    }

    @JavascriptInterface
    public void openCourseVideo(String courses) throws JSONException {
        LogUtilH.e("hhhhhhhh", courses);
        JSONObject objec = new JSONObject(courses);
        Bundle b = new Bundle();
        if (objec.has("courseID") && objec.has("sectionID") && objec.has("recommend")) {
            b.putString("courseid", objec.getString("courseID"));
            b.putString("sectionId", objec.getString("sectionID"));
            b.putString("recommend", objec.getString("recommend"));
        } else if (objec.has("courseID") && objec.has("sectionID")) {
            b.putString("courseid", objec.getString("courseID"));
            b.putString("sectionId", objec.getString("sectionID"));
        } else if (objec.has("courseID") && !objec.has("sectionID")) {
            b.putString("courseid", objec.getString("courseID"));
        }
        launchActivity(CourseDetailJZVideoActivity.class, b, 0);
    }

    @JavascriptInterface
    public void openSimpleCourseVideo(String courses) throws JSONException {
        LogUtilH.e("hhhhhhhh", courses);
        JSONObject objec = new JSONObject(courses);
        Bundle b = new Bundle();
        if (objec.has("courseID") && objec.has("sectionID")) {
            b.putString("courseid", objec.getString("courseID"));
            b.putString("sectionId", objec.getString("sectionID"));
        } else if (objec.has("courseID") && !objec.has("sectionID")) {
            b.putString("courseid", objec.getString("courseID"));
        }
        launchActivity(CoursePlayDetailActivity.class, b, 0);
    }

    /**
     * 相册
     */
    private void getImageFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 102);
    }

    /**
     * 上传照片
     */
    private void uploadImgFromSysPhotos(Uri uri) {
        Log.e("web", "uploadImgFromSysPhotos uri: " + uri);
        if (uri == null) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (null != mValueCallback) {
                mValueCallback.onReceiveValue(null);
                mValueCallback = null;
            }
        }
        if (null != mUploadMessage) {
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;

        } else if (null != mValueCallback) {
            Uri[] results = new Uri[]{uri};

            if (results[0] != null) {
                mValueCallback.onReceiveValue(results);
            }
            mValueCallback = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                hideCustomView();
            } else if (webView.canGoBack()) {

                webView.goBack();// 返回前一个页面
            } else {
                showClosePopupWindow();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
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


    @JavascriptInterface
    public void goToNativePage(final String options) {
        LogUtil.i("goToNativePage:"+options);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(options);
                    if (jsonObject.has("schema") && jsonObject.getString("schema").length()>0) {
                        // 根据schema判断跳转
                        if(jsonObject.getString("schema").contains("kouyu")){
                            jumpEnglishHear(cookie,2);
                        }
                    } else if (jsonObject.has("fallUrl")) {
                        webView.loadUrl(jsonObject.getString("fallUrl"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @JavascriptInterface
    public void share(String shareUrl,String title,String desc,String iconUrl){

        String url = shareUrl + "?fxrefer="+ SPUtils.getInstance(mActivity).getUserId();

        new ShareDialog(mActivity, mActivity,url,title,desc,iconUrl).showPopupWindow();
    }

    /**
     * 网页分享
     * @param shareJson
     */
    @JavascriptInterface
    public void webShare(String shareJson){

        if(!shareJson.equals("")) {
            JsShare jsShare = GsonUtils.fromJson(shareJson, JsShare.class);
            new ShareDialog(mActivity, mActivity, jsShare.url, jsShare.title, jsShare.des, jsShare.imageUrl).showPopupWindow();
        }
    }

    String voiceonSuccess;
    String voiceonError;
    @JavascriptInterface
    public void inputVoice(String voiceJson) {
        LogUtilH.e("JavaScript callback===" + url);
        if(isFastClick(2000L)){
            return;
        }
        InputVoice inputVoice = GsonUtils.fromJson(voiceJson, InputVoice.class);
        voiceonSuccess = inputVoice.onSuccess;
        voiceonError = inputVoice.onError;
        Intent intent = new Intent(mActivity, RecordActivity.class);
        intent.putExtra("voiceLengthLimit", inputVoice.voiceLengthLimit);
        if(null!=inputVoice.uploadbucket&&!"".equals(inputVoice.uploadbucket)){
            ApiConfig.TIKUUPLOADBUCKET = inputVoice.uploadbucket;
        }
        if(null!=inputVoice.bucketdomain&&!"".equals(inputVoice.bucketdomain)){
            ApiConfig.TIKUBUCKETDOMAIN = inputVoice.bucketdomain;
        }
        if(null!=inputVoice.bucketkey&&!"".equals(inputVoice.bucketkey)){
            ApiConfig.TIKUBUCKETKEY = inputVoice.bucketkey;
        }
        CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        String cookies = cookieManager.getCookie(url);
        String[] cookieArray = cookies.split(";");
        for (int i = 0; i < cookieArray.length; i++) {
            if (cookieArray[i].contains("student") && cookieArray[i].indexOf("=") >= 0) {
                String cookieString = cookieArray[i].substring(cookieArray[i].indexOf("=") + 1);
                String[] cookieTokens = cookieString.split("%");
                if (cookieTokens.length == 1) {
                    intent.putExtra("cookie", cookieTokens[0]);
                }else if (cookieTokens.length == 2) {
                    intent.putExtra("cookie", cookieTokens[0] + "," + cookieTokens[1]);
                } else {
                    intent.putExtra("cookie", cookieTokens[0] + "," + cookieTokens[1] + "," + cookieTokens[2]);
                }
                startActivity(intent);
            }
        }
    }

    String fileonUploading;
    String fileonUploadComplete;
    String fileonError;
    String fileTypes;
    int fileslimitNumber;
    @JavascriptInterface
    public void inputFile(String fileJsonObject){
        LogUtilH.e("fileJsonObject======"+fileJsonObject);
        InputFile inputFile = GsonUtils.fromJson(fileJsonObject, InputFile.class);
        fileonSelected = inputFile.onSelected;
        fileonUploading = inputFile.onUploading;
        fileonUploadComplete = inputFile.onUploadComplete;
        fileonError = inputFile.onError;
        fileTypes = inputFile.fileTypes;
        fileslimitNumber = inputFile.filesLimit;
        if(null!=inputFile.uploadbucket&&!"".equalsIgnoreCase(inputFile.uploadbucket)){
            ApiConfig.TIKUUPLOADBUCKET = inputFile.uploadbucket;
        }
        if(null!=inputFile.bucketdomain&&!"".equalsIgnoreCase(inputFile.bucketdomain)){
            ApiConfig.TIKUBUCKETDOMAIN = inputFile.bucketdomain;
        }
        if(null!=inputFile.bucketkey&&!"".equalsIgnoreCase(inputFile.bucketkey)){
            ApiConfig.TIKUBUCKETKEY = inputFile.bucketkey;
        }

        if(null!=inputFile.fileCategory && inputFile.fileCategory.size()>0) {
            switch (inputFile.fileCategory.size()){
                case 1:
                    if("file".equals(inputFile.fileCategory.get(0))){
                        getFilesFromSelector();
                    }else if("photo".equals(inputFile.fileCategory.get(0))){
                        getImageFromSelector();
                    }
                    break;
                case 2:
                    goToselectFiles();
                    break;
            }
        }else{
            goToselectFiles();
        }
    }


}
