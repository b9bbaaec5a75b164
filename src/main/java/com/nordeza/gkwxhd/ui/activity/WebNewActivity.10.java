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
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.nordeza.gkwxhd.util.AudioRecoderUtils;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.LaunchUtils;
import com.nordeza.gkwxhd.util.keyboard.OnKeyboardChangedListener;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.PadCheckBean;
import com.cytaren.base.utils.CustomToast;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.base.utils.UriUtils;
import com.xs.impl.ResultListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import org.simple.eventbus.EventBus;

public class WebNewActivity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View, ResultListener, AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener {
    @BindView(R.id.webview)
    ProgressWebView webView;
    @BindView(R.id.view)
    View view1;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private String url;
    private String webTitle;

    private String onError;
    private boolean firtLoad=true;
    private String webUrl;
    HashMap<String, String> headers;

    boolean isShowBack=true;
    String area="";
    boolean isSurpport=false;
    public boolean showloading=true;

    @JavascriptInterface
    public boolean isScreenIMEOpenReady(){
    return true;
}

@JavascriptInterface
public void quitApp(String content){
}

    @Override
    public void onUpdate(double db) {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onRecordingBuffer(byte[] audio, int readSize) {

    }

    @Override
    public void onRecordLengthOut() {

    }

    //视频播放全屏
    private class MyWebChromeClient extends WebChromeClient {

        public MyWebChromeClient() {
        }

        @Override
        public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            final WebView childWebView = new WebView(WebNewActivity.this);
            webView.addView(childWebView);
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(childWebView);
            resultMsg.sendToTarget();
            childWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView v, String url) {
                    if (url.indexOf("//") != -1){
                        area = url.substring(url.indexOf("//") + 2);
                        if (area.indexOf("/") != -1) {
                            area = area.substring(0, area.indexOf("/"));
                        }
                        if (ApiConfig.webviewDomainWhiteList != null) {
                            for (String webWhite : ApiConfig.webviewDomainWhiteList) {
                                if (area.contains(webWhite))
                                {
                                    isSurpport=true;
                                    break;
                                }
                            }
                        }else {
                            isSurpport=true;
                        }
                    }
                        v.loadUrl(url, headers);

                    return true;

                }
            });
            return true;
        }
        @Override
        public View getVideoLoadingProgressView() {//
            //视频加载时进程loading
            FrameLayout frameLayout = new FrameLayout(mActivity);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {//视频全屏播放按键
            showCustomView(view, callback); //显示视频全屏
        }

        @Override
        public void onHideCustomView() {
            hideCustomView(); //隐藏视频全屏
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress >= 80) {
                if (firtLoad)
                {
                    showSuccessLayout();
                }
                if (newProgress == 100) {
                    if(null != webView && null !=webView.getProgressbar() ){
                        webView.getProgressbar().setVisibility(View.GONE);
                        tvTitle.setText(webTitle);
                    }

                    firtLoad=false;
                }
            } else {
                if (showloading)
                {
                    if (firtLoad)
                    {
                        showLoadingLayout();
                    }
                }else
                {
                    if (firtLoad)
                    {
                        showSuccessLayout();
                    }
                }
                if(null != webView && null !=webView.getProgressbar()){
                    if (webView.getProgressbar().getVisibility() == View.GONE) {
                        webView.getProgressbar().setVisibility(View.VISIBLE);
                    }
                    webView.getProgressbar().setProgress(newProgress);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (TextUtils.isEmpty(title)) {
                String appName = WeApplication.appName;
            } else {
                if (title.contains("http")){
                    title="";
                }
                webTitle=title;
                if (webTitle.equalsIgnoreCase("支付结果")){
                    EventBus.getDefault().post(new EventCenter("success","refreshCourse"));
                }
                if(null != tvTitle ){
                    if (!"lenovoyuzhuang".equals(DateUtils.getChannel(mActivity)))
                    {
                        if ("aiteacher".equals( DateUtils.getChannel( mActivity )))
                        {
                            webTitle=webTitle.replace( "示例","样例" );
                        }
                        if (!WeApplication.appName.contains( "示例" ))
                        {
                            webTitle=webTitle.replace( "示例学堂",WeApplication.appName );
                        }
                    }

                    if ("口算卡".equals( webTitle ))
                    {
                        webTitle="同步口算";
                    }
                    if ("作文锦集".equals( webTitle ))
                    {
                        webTitle="作文集锦";
                    }
                    if ("笔顺书法".equals( webTitle ))
                    {
                        webTitle="同步笔顺书法";
                    }
                    if ("古诗文".equals( webTitle ))
                    {
                        webTitle="古诗词";
                    }
                    if ("自测".equals( webTitle ))
                    {
                        webTitle="在线做题";
                    }
                    tvTitle.setText(webTitle);
                }
            }
            if(null != ivClose){
                if (isShowBack){
                    ivClose.setVisibility(View.VISIBLE);
                }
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

        @Deprecated
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            return openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
        }

        @Override
        public void onPermissionRequest(PermissionRequest permissionRequest) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Uri origin = permissionRequest.getOrigin();
                if (origin != null && isWhiteListedHost(origin.getHost())) {
                    permissionRequest.grant(permissionRequest.getResources());//用于授权webview访问摄像头或麦克风
                } else {
                    permissionRequest.deny();
                }
            }
        }

        private boolean isWhiteListedHost(String host) {
            if (ApiConfig.webviewDomainWhiteList == null) {
                return true;
            }
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            for (String webWhite : ApiConfig.webviewDomainWhiteList) {
                if (TextUtils.isEmpty(webWhite)) {
                    continue;
                }
                String domain = webWhite.startsWith(".") ? webWhite.substring(1) : webWhite;
                if (host.equalsIgnoreCase(domain) || host.toLowerCase().endsWith("." + domain.toLowerCase())) {
                    return true;
                }
            }
            return false;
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

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String urls) {
            LogUtilH.e("webActivity====="+urls);
            if(LaunchUtils.jumpLauncher(WebNewActivity.this,WebNewActivity.this.url) )return true;


            if (urls.contains("appscheme://enterLiveRoom")) {
                view.stopLoading();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    CallPermissions.with(mActivity)
                            .permission(Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.CAMERA)
                            .request(new OnPermissionListener() {
                                @Override
                                public void onPermissionResult(List<String> permissions, boolean isGranted) {
                                    if (isGranted) {
                                        Uri uri = Uri.parse(Uri.decode(urls));
                                        if (uri.getQueryParameter("serviceType").equals("CC")){
                                            bundle.putString("roomName",uri.getQueryParameter("title"));
                                            LoginInfo loginInfo = new LoginInfo();
                                            loginInfo.setRoomId(uri.getQueryParameter("room_id"));
                                            loginInfo.setUserId(uri.getQueryParameter("appId"));
                                            loginInfo.setViewerName(uri.getQueryParameter("nick_name"));
                                            loginInfo.setViewerToken(uri.getQueryParameter("token"));
                                            DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {

                                                @Override
                                                public void onLogin(TemplateInfo templateInfo, Viewer viewer, final RoomInfo roomInfo,
                                                                    final PublishInfo publishInfo) {
                                                    Intent intent = new Intent(mActivity, PcLivePlayActivity.class);
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void onException(final DWLiveException e) {
                                                    UiUtils.makeText("登录失败，错误信息为" + e.getMessage(), Toast.LENGTH_SHORT);
                                                }

                                            }, loginInfo);
                                            DWLive.getInstance().startLogin();
                                        }
                                    } else {
                                        UiUtils.makeText("请您在'设置-应用管理-"+WeApplication.appName+"'打开录音权限和相机权限!", Toast.LENGTH_SHORT);
                                    }
                                }

                                @Override
                                public void errorPermission(List<String> permissions, boolean isNeverAskAgain) {
                                    if (isNeverAskAgain) {
                                        UiUtils.makeText("被永久拒绝授权，请手动在'设置-应用管理-"+WeApplication.appName+"'授予权限", Toast.LENGTH_SHORT);
                                        CallPermissions.gotoPermissionSettings(mActivity);
                                    } else {
                                        UiUtils.makeText("获取权限失败", Toast.LENGTH_SHORT);
                                    }
                                }

                            });

                }  else {
                    Uri uri = Uri.parse(Uri.decode(urls));
                    if (uri.getQueryParameter("serviceType").equals("CC")){
                        bundle.putString("roomName",uri.getQueryParameter("title"));
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.setRoomId(uri.getQueryParameter("room_id"));
                        loginInfo.setUserId(uri.getQueryParameter("appId"));
                        loginInfo.setViewerName(uri.getQueryParameter("nick_name"));
                        loginInfo.setViewerToken(uri.getQueryParameter("token"));
                        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {

                            @Override
                            public void onLogin(TemplateInfo templateInfo, Viewer viewer, final RoomInfo roomInfo,
                                                final PublishInfo publishInfo) {
                                Intent intent = new Intent(mActivity, PcLivePlayActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onException(final DWLiveException e) {
                                UiUtils.makeText("登录失败，错误信息为" + e.getMessage(), Toast.LENGTH_SHORT);
                            }

                        }, loginInfo);
                        DWLive.getInstance().startLogin();
                    }
                }
                return true;
            } else if (urls.startsWith("http://") || urls.startsWith("https://") || urls.startsWith("appscheme://")) {
                if (urls.contains("www.app.example/user/login ")&&
                        !WeApplication.isLogin&&!WeApplication.isRefresh
                )
                {
                    WeApplication.isRefresh=true;
                    view.stopLoading();
                    WeApplication.setMsgCenter( "false" );
                    launchActivity(AddActivityActivity.class,null,0);
                    return true;

                }
                if (urls.contains("app.example/vip")&&"colorful".equalsIgnoreCase(DeviceUtils.getChannel(WebNewActivity.this))) {
                    if (isAppExist("com.info.sn")) {
                        jumpApp("com.info.sn", "com.info.sn.activity.main.MainActivity");
                    } else {
                        CustomToast.makeText(WebNewActivity.this,  "应用未安装", Toast.LENGTH_SHORT, 0, 0).show();
                    }
                    return true;
                }
                if (urls.contains("app.example")&&(urls.contains("/user/login")|| urls.contains("/user/create"))&&!WeApplication.isLogin&&!WeApplication.isRefresh) {
                    WeApplication.isRefresh=true;
                    view.stopLoading();
                    startActivityForResult(new Intent(mActivity, AddActivityActivity.class),103);
                    return  true;
                }
                if (urls.endsWith(".zip")
                        || urls.endsWith(".rar")
                        || urls.endsWith(".apk")) {
                    Uri uri = Uri.parse(urls.toLowerCase());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    startActivity(intent);
                    return true;
                } else if(LaunchUtils.jump(urls)) {
                    view.stopLoading();
                    return true;
                }else if (urls.startsWith("tel:")) {
                    view.stopLoading();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urls));
                    startActivity(intent);
                    return true;
                }
                webUrl = urls;
                if (urls.indexOf("//") != -1){
                    area = urls.substring(urls.indexOf("//") + 2);
                    if (area.indexOf("/") != -1) {
                        area = area.substring(0, area.indexOf("/"));
                    }
                    if (ApiConfig.webviewDomainWhiteList != null) {
                        for (String webWhite : ApiConfig.webviewDomainWhiteList) {
                            if (area.contains(webWhite))
                            {
                                isSurpport=true;
                                break;
                            }
                        }
                    }else {
                        isSurpport=true;
                    }
                }

                    view.loadUrl(urls, headers);
                return true;
            }
            return true;
        }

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

    private void wxFileDown(String fileUrl){
        PadCheckBean.VideoUrlDTO data=new PadCheckBean.VideoUrlDTO();
        data.setResult(new PadCheckBean.VideoUrlDTO.VideoDTO());
        data.setUrl(fileUrl);
        GkDownHelper gkDownHelper=new GkDownHelper();
        gkDownHelper.downFile(getExternalFilesDir("saveGallery").getAbsolutePath(), data, new GkDownHelper.GkDownListener() {
            @Override
            public void onProgress(long progress, long total) {
            }

            @Override
            public void onError(String fileUrl) {
                uploadImgFromSysPhotos(null);
            }

            @Override
            public void onTime(long time) {

            }

            @Override
            public void onComplete() {
                Uri uri = null;
                try {
                    uri = UriUtils.getUri(context,"image/*",new File(data.getFilePath()));
                }catch (Exception e){
                    Log.e("wxFileDown","Exception e:"+e.toString());
                }
                Log.e("wxFileDown","uri:"+uri);
                uploadImgFromSysPhotos(uri);
            }
        });

    }

    //定位

    private void startLocation() {
    }
    private void  initLocation(){


    }

}
