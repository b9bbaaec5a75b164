package com.nordeza.gkwxhd.ui.activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.nordeza.common.support.GkDownHelper;
import com.nordeza.gkwxhd.EventCenter;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.cclive.activity.PcLivePlayActivity;
import com.nordeza.gkwxhd.contract.WebUrlContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.util.AudioRecoderUtils;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.LaunchUtils;
import com.nordeza.gkwxhd.util.keyboard.OnKeyboardChangedListener;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.FileListBean;
import com.cytaren.base.entity.PadCheckBean;
import com.cytaren.base.utils.CustomToast;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.base.utils.UriUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xs.impl.ResultListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import org.simple.eventbus.EventBus;

public class WebviewX5Activity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View, ResultListener, AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener {

    HashMap<String, String> headers;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private String onError;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String url;
    @BindView(R.id.view)
    View view1;
    private String webTitle;
    private String webUrl;
    WebView webView;
    private boolean firtLoad = true;
    boolean isShowBack = true;
    String area = "";
    boolean isSurpport = false;
    public boolean showloading = true;

    private class MyWebChromeClient extends WebChromeClient {

        public MyWebChromeClient() {
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView childView = new WebView(WebviewX5Activity.this);
            webView.addView(childView);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(childView);
            resultMsg.sendToTarget();
            childView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.indexOf("//") != -1) {
                        area = url.substring(url.indexOf("//") + 2);
                        if (area.indexOf("/") != -1) {
                            area = area.substring(0, area.indexOf("/"));
                        }

                        if (ApiConfig.webviewDomainWhiteList != null) {

                            for (String domain : ApiConfig.webviewDomainWhiteList) {

                                if (area.contains(domain)) {
                                    isSurpport = true;
                                    break;
                                }

                            }

                        } else {
                            isSurpport = true;
                        }
                    }
                    view.loadUrl(url, headers);
                    return true;
                }
            });
            return true;
        }

        @Override
        public View getVideoLoadingProgressView() {
            FrameLayout frameLayout = new FrameLayout(mActivity);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 进度到达某一区间是显示
            if (newProgress >= 80) {
                if (firtLoad) {
                    showSuccessLayout();
                }
                if (newProgress == 100) {
                    tvTitle.setText(webTitle);
                    firtLoad = false;
                }
            } else {
                if (showloading) {
                    if (firtLoad) {
                        showLoadingLayout();
                    }
                } else {
                    if (firtLoad) {
                        showSuccessLayout();
                    }
                }
            }


        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (TextUtils.isEmpty(title)) {
                title = WeApplication.appName;
            } else {
                if (title.contains("http")) {
                    title = "";
                }
                webTitle = title;
                if (title.equalsIgnoreCase("支付结果")) {
                    EventBus.getDefault().post(new EventCenter("success", "refreshCourse"));
                }
                if (tvTitle != null) {
                    if (!"lenovoyuzhuang".equals(DateUtils.getChannel(mActivity))) {
                        if ("aiteacher".equals(DateUtils.getChannel(mActivity))) {
                            webTitle = webTitle.replace("赶考", "看山");
                        }
                        if (!WeApplication.appName.contains("赶考")) {
                            webTitle = webTitle.replace("赶考状元", WeApplication.appName);
                        }
                    }

                    if ("口算卡".equals(webTitle)) {
                        webTitle = "同步口算";
                    }
                    if ("作文锦集".equals(webTitle)) {
                        webTitle = "作文集锦";
                    }
                    if ("笔顺书法".equals(webTitle)) {
                        webTitle = "同步笔顺书法";
                    }
                    if ("古诗文".equals(webTitle)) {
                        webTitle = "古诗词";
                    }
                    if ("自测".equals(webTitle)) {
                        webTitle = "在线做题";
                    }
                    tvTitle.setText(webTitle);

                }
            }
            if (ivClose != null && isShowBack) {
                ivClose.setVisibility(View.VISIBLE);
            }
        }

        @Deprecated
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooserCallBack(uploadMsg, acceptType);
        }

        @Deprecated
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        @Override
        @Deprecated
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
        }

        @Override
        public void onPermissionRequest(PermissionRequest permissionRequest) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (isOriginAllowed(permissionRequest.getOrigin())) {
                    permissionRequest.grant(permissionRequest.getResources());
                } else {
                    permissionRequest.deny();
                }
            }
        }

        private boolean isOriginAllowed(Uri origin) {
            if (ApiConfig.webviewDomainWhiteList == null) {
                return true;
            }
            String host = origin == null ? null : origin.getHost();
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            host = host.toLowerCase();
            for (String domain : ApiConfig.webviewDomainWhiteList) {
                if (TextUtils.isEmpty(domain)) {
                    continue;
                }
                String d = domain.toLowerCase();
                if (host.equals(d) || host.endsWith(d.startsWith(".") ? d : "." + d)) {
                    return true;
                }
            }
            return false;
        }


    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String urls) {
            LogUtilH.e("webActivity=====" + urls);


            if (LaunchUtils.jumpLauncher(WebviewX5Activity.this, url)) {
                return true;
            }
            if (urls.contains("nordeza://enterLiveRoom")) {
                view.stopLoading();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    CallPermissions.with(mActivity)
                            .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                            .request(new OnPermissionListener() {
                                @Override
                                public void onPermissionResult(List<String> permissions, boolean isAll) {

                                    if (isAll) {
                                        Uri uri = Uri.parse(Uri.decode(urls));
                                        if (uri.getQueryParameter("serviceType").equals("CC")) {
                                            bundle.putString("roomName", uri.getQueryParameter("title"));
                                            // 设置登录参数
                                            LoginInfo loginInfo = new LoginInfo();
                                            //直播间id
                                            loginInfo.setRoomId(uri.getQueryParameter("room_id"));
                                            //用户id
                                            loginInfo.setUserId(uri.getQueryParameter("appId"));
                                            //观看者名称
                                            loginInfo.setViewerName(uri.getQueryParameter("nick_name"));
                                            //观看者TOKEN
                                            loginInfo.setViewerToken(uri.getQueryParameter("token"));
                                            // 设置登录
                                            DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                                                @Override
                                                public void onLogin(TemplateInfo templateInfo, Viewer viewer, final RoomInfo roomInfo, PublishInfo publishInfo) {
                                                    // 登录成功，启动直播间页面
                                                    Intent intent = new Intent(mActivity, PcLivePlayActivity.class);
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void onException(final DWLiveException e) {
                                                    // 登录失败
                                                    UiUtils.makeText("登录失败，错误信息为" + e.getMessage(), Toast.LENGTH_SHORT);
                                                }
                                            }, loginInfo);
                                            DWLive.getInstance().startLogin();
                                        }
                                    } else {
                                        UiUtils.makeText("请您在'设置-应用管理-" + WeApplication.appName + "'打开录音权限和相机权限!", Toast.LENGTH_SHORT);
                                    }
                                }

                                @Override
                                public void errorPermission(List<String> permissions, boolean never) {
                                    if (never) {
                                        UiUtils.makeText("被永久拒绝授权，请手动在'设置-应用管理-" + WeApplication.appName + "'授予权限", Toast.LENGTH_SHORT);
                                        CallPermissions.gotoPermissionSettings(mActivity);
                                    } else {
                                        UiUtils.makeText("获取权限失败", Toast.LENGTH_SHORT);
                                    }
                                }
                            });
                } else {
                    Uri uri = Uri.parse(Uri.decode(urls));
                    if (uri.getQueryParameter("serviceType").equals("CC")) {
                        bundle.putString("roomName", uri.getQueryParameter("title"));
                        // 设置登录参数
                        LoginInfo loginInfo = new LoginInfo();
                        //直播间id
                        loginInfo.setRoomId(uri.getQueryParameter("room_id"));
                        //用户id
                        loginInfo.setUserId(uri.getQueryParameter("appId"));
                        //观看者名称
                        loginInfo.setViewerName(uri.getQueryParameter("nick_name"));
                        //观看者TOKEN
                        loginInfo.setViewerToken(uri.getQueryParameter("token"));
                        // 设置登录
                        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                            @Override
                            public void onLogin(TemplateInfo templateInfo, Viewer viewer, final RoomInfo roomInfo, PublishInfo publishInfo) {
                                // 登录成功，启动直播间页面
                                Intent intent = new Intent(mActivity, PcLivePlayActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onException(final DWLiveException e) {
                                // 登录失败
                                UiUtils.makeText("登录失败，错误信息为" + e.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }, loginInfo);
                        DWLive.getInstance().startLogin();
                    }
                }

                return true;
            }

            if (!urls.startsWith("http://") && !urls.startsWith("https://") && !urls.startsWith("nordeza://")) {
                return true;
            } else if (urls.contains("www.studyapp.example/user/login ") && !WeApplication.isLogin && !WeApplication.isRefresh) {
                WeApplication.isRefresh = true;
                view.stopLoading();
                WeApplication.setMsgCenter("false");
                launchActivity(AddActivityActivity.class, null, 0);
                return true;
            } else if (urls.contains("studyapp.example/vip") && "colorful".equalsIgnoreCase(DeviceUtils.getChannel(WebviewX5Activity.this))) {


                if (isAppExist("com.info.sn")) {
                    jumpApp("com.info.sn", "com.info.sn.activity.main.MainActivity");
                } else {
                    CustomToast.makeText(WebviewX5Activity.this, "应用未安装", 0, 0, 0).show();
                }
                return true;

            } else if (urls.contains("studyapp.example") && (urls.contains("/user/login") || urls.contains("/user/create")) && !WeApplication.isLogin && !WeApplication.isRefresh) {
                WeApplication.isRefresh = true;
                view.stopLoading();
                Intent intent = new Intent(mActivity, AddActivityActivity.class);
                startActivityForResult(intent, 103);
            } else if (urls.endsWith(".zip") || urls.endsWith(".rar") || urls.endsWith(".apk")) {
                Uri uri = Uri.parse(urls.toLowerCase());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            } else if (LaunchUtils.jump(urls)) {
                view.stopLoading();
                return true;
            } else if (urls.startsWith("tel:")) {
                view.stopLoading();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urls));
                startActivity(intent);
                return true;
            } else {
                webUrl = urls;
                if (urls.indexOf("//") != -1) {
                    area = urls.substring(urls.indexOf("//") + 2);
                    if (area.indexOf("/") != -1) {
                        area = area.substring(0, area.indexOf("/"));
                    }

                    if (ApiConfig.webviewDomainWhiteList != null) {

                        for (String domain : ApiConfig.webviewDomainWhiteList) {

                            if (area.contains(domain)) {
                                isSurpport = true;
                                break;
                            }

                        }

                    } else {
                        isSurpport = true;
                    }
                }
                view.loadUrl(urls, headers);
                return true;
            }
            return true;

        }
    }


    @JavascriptInterface
    public void quitApp(String text) {

    }

    @JavascriptInterface
    public boolean isScreenIMEOpenReady() {
        return true;
    }


    private void initLocation() {
    }

    private void startLocation() {
    }


    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }


    /**
     * 全屏容器
     */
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



    @Override
    public void onBegin() {

    }

    @Override
    public void onUpdate(double db) {

    }

    @Override
    public void onRecordLengthOut() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onRecordingBuffer(byte[] sourceBuff, int rawSampleRate) {
    }

    private void loadingImgFromWx(String mediaIds) {
        FileListBean bean = (FileListBean) GsonUtils.toObject(mediaIds, FileListBean.class);


        if (bean != null && bean.filelist != null && bean.filelist.size() > 0) {

            wxFileDown(bean.filelist.get(0).getFileurl());

        }

    }

    private void wxFileDown(String netUrl) {
        PadCheckBean.VideoUrlDTO data = new PadCheckBean.VideoUrlDTO();
        data.setResult(new PadCheckBean.VideoUrlDTO.VideoDTO());
        data.setUrl(netUrl);
        String savePath = getExternalFilesDir("saveGallery").getAbsolutePath();
        GkDownHelper gkDownHelper = new GkDownHelper();
        gkDownHelper.downFile(savePath, data, new GkDownHelper.GkDownListener() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onError(String error) {
                uploadImgFromSysPhotos(null);
            }

            @Override
            public void onComplete() {
                Uri uri = null;
                try {
                     uri = UriUtils.getUri(context, "image/*", new File(data.getFilePath()));
                } catch (Exception e) {
                    Log.e("wxFileDown", "Exception e:" + e.toString());
                }

                        Log.e("wxFileDown", "uri:" + uri);
                        uploadImgFromSysPhotos(uri);


            }

            @Override
            public void onTime(long time) {

            }
        });

    }

}
