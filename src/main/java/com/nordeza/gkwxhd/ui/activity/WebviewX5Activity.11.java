package com.nordeza.gkwxhd.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.nordeza.android.printer.utils.DensityUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.cclive.activity.PcLivePlayActivity;
import com.nordeza.gkwxhd.contract.WebUrlContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.ShareBean;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.util.AnimationUtil;
import com.nordeza.gkwxhd.util.AudioRecoderUtils;
import com.nordeza.gkwxhd.util.LaunchUtils;
import com.nordeza.gkwxhd.util.keyboard.OnKeyboardChangedListener;
import com.google.gson.Gson;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.utils.CustomToast;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.UiUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xs.impl.ResultListener;
import java.util.HashMap;
import java.util.List;

/**
 * X5 WebView screen whose bars, buttons, orientation and sharing follow nordeza_* meta tags of the
 * loaded page.
 */
public class WebviewX5Activity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View, ResultListener, AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener {
    /**
     * Extra request headers, sent only to hosts allowed by the domain whitelist.
     */
    HashMap<String, String> headers;
    WebView webView;

    @BindView(R.id.ll_back)
    RelativeLayout ll_back;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rl_top_bar;
    @BindView(R.id.iv_rigth_1)
    ImageView ivRigth1;
    @BindView(R.id.tv_rigth_1)
    TextView tv_rigth_1;
    @BindView(R.id.iv_adjustfont)
    ImageView iv_adjustfont;
    @BindView(R.id.tv_shurufa)
    View tv_shurufa;
    @BindView(R.id.iv_mini_adjustfont)
    TextView iv_mini_adjustfont;
    @BindView(R.id.linear_mini)
    LinearLayout linear_mini;

    private String shareTitle;
    private String shareUrl;
    private String shareDesc;
    private String shareImg;

    private String url;
    private boolean needClearHistory = false;//下次更新历史时清空页面堆栈
    /**
     * A value of 12 keeps the share icon hidden.
     */
    private int TYPE = 0;
    boolean isShowBack = true;

    String area = "";//当前链接的域名
    /**
     * Set when the current host passed the whitelist or no whitelist is configured.
     */
    boolean isSurpport = false;
    private String show_screenIME_button =""; //页面meta中是否显示输入法按钮

    /**
     * Routes in-page navigation to native screens, external apps or the live room, and reads page
     * meta after loading.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            //触发时机 跳转html页面的url
            String url = Build.VERSION.SDK_INT >= 21 ? request.getUrl().toString() : request.toString() ;

            LogUtilH.e("webActivity=====" + url);
            //拦截移动端公共URL
            if (LaunchUtils.jumpLauncher(WebviewX5Activity.this, WebviewX5Activity.this.url)) {
                return true;
            }
            Uri uri = Uri.parse(Uri.decode(url));
            //进入CC直播间
            if (url.contains("nordeza://enterLiveRoom")) {
                view.stopLoading();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From Android 6.0 microphone and camera must be granted at runtime before the
                    // live room opens; isAll is true only when both are granted.
                    CallPermissions.with(mActivity)
                            .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                            .request(new OnPermissionListener() {
                                @Override
                                public void onPermissionResult(List<String> granted, boolean isAll) {
                                    if (isAll) {

                                        //用户信息结构体
                                        if("CC".equals(uri.getQueryParameter("serviceType"))){//cc视频
                                            LoginInfo loginInfo = new LoginInfo();
                                            loginInfo.setRoomId(uri.getQueryParameter("room_id"));
                                            //设置User id
                                            loginInfo.setUserId(uri.getQueryParameter("appId"));
                                            //设置viewer名字
                                            loginInfo.setViewerName(uri.getQueryParameter("nick_name"));
                                            //设置验证码
                                            loginInfo.setViewerToken(uri.getQueryParameter("token"));
                                            //设置登录所需参数
                                            DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                                                @Override
                                                public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                                                    Intent intent = new Intent(mActivity, PcLivePlayActivity.class);
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void onException(DWLiveException e) {
                                                    // The loading dialog shown after startLogin is
                                                    // dismissed here when login fails.
                                                    hideLoading();
                                                    showMessage("登录失败，错误信息为" + e.getMessage());
                                                }
                                            }, loginInfo);
                                            //启动登录
                                            DWLive.getInstance().startLogin();
                                            showLoading("加载中...");
                                        }
                                    } else {
                                        UiUtils.makeText("请您在'设置-应用管理-" + WeApplication.appName + "'打开录音权限和相机权限!", Toast.LENGTH_SHORT);
                                    }
                                }

                                @Override
                                public void errorPermission(List<String> denied, boolean quick) {
                                    // quick means the permission was permanently denied, so the
                                    // user is sent to the system settings page.
                                    if (quick) {
                                        UiUtils.makeText("被永久拒绝授权，请手动在'设置-应用管理-" + WeApplication.appName + "'授予权限", Toast.LENGTH_SHORT);
                                        CallPermissions.gotoPermissionSettings(mActivity);
                                    } else {
                                        UiUtils.makeText("获取权限失败", Toast.LENGTH_SHORT);
                                    }
                                }
                            });
                } else {
                    //做6.0以下处理
                    if("CC".equals(uri.getQueryParameter("serviceType"))){//cc视频
                        LoginInfo loginInfo = new LoginInfo();
                        //设置房间参数
                        loginInfo.setRoomId(uri.getQueryParameter("room_id"));
                        //设置User id
                        loginInfo.setUserId(uri.getQueryParameter("appId"));
                        //设置viewer名字
                        loginInfo.setViewerName(uri.getQueryParameter("nick_name"));
                        //设置验证码
                        loginInfo.setViewerToken(uri.getQueryParameter("token"));
                        //设置登录所需参数
                        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                            @Override
                            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                                Intent intent = new Intent(mActivity, PcLivePlayActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onException(DWLiveException e) {
                                hideLoading();
                                showMessage("登录失败，错误信息为" + e.getMessage());
                            }
                        }, loginInfo);
                        //启动登录
                        DWLive.getInstance().startLogin();
                        showLoading("加载中...");
                    }
                }

                return true;
            } else if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("nordeza://")) {
                return true;
            }
            if(url.contains("www.nordeza.com/user/login ") && !WeApplication.isLogin && !WeApplication.isRefresh){
                // isRefresh is set before launching so this redirect fires only while the flag is
                // still false.
                WeApplication.isRefresh = true;
                view.stopLoading();
                WeApplication.setMsgCenter("false");
                launchActivity(AddActivityActivity.class, null, 0);
                return true;
            }
            if(url.contains("nordeza.com/vip") && "colorful".equalsIgnoreCase(DeviceUtils.getChannel(WebviewX5Activity.this))){
                if(isAppExist("com.info.sn")){
                    jumpApp("com.info.sn", "com.info.sn.activity.main.MainActivity");
                }else{
                    CustomToast.makeText(WebviewX5Activity.this,"应用未安装",0,0,0).show();
                }
                return true;
            }
            // Login or sign-up pages on nordeza.com open the native screen for a result under
            // request code 103 while logged out.
            if (url.contains("nordeza.com") && (url.contains("/user/login") || url.contains("/user/create")) && !WeApplication.isLogin) {
                view.stopLoading();
                startActivityForResult(new Intent(mActivity, AddActivityActivity.class), 103);
                return true;
            }
            // Archive and apk links go to an external viewer instead of the WebView. The extension
            // test is case-sensitive.
            if (url.endsWith(".zip") || url.endsWith(".rar") || url.endsWith(".apk")) {
                Uri uri1 = Uri.parse(url.toLowerCase());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri1);
                startActivity(intent);
                return true;
            }

            // A URL that LaunchUtils.jump handles is consumed and its loading stopped.
            if (LaunchUtils.jump(url)) {
                view.stopLoading();
                return true;
            }

            //拨打电话
            if (url.startsWith("tel:")) {
                view.stopLoading();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                WebviewX5Activity.this.startActivity(intent);
                return true;
            }

            //根据域名白名单判断是否支持
            boolean allowHeaders = ApiConfig.webviewDomainWhiteList == null;
            // Without "//" the fields area and isSurpport keep their previous values; isSurpport
            // is never set back to false here.
            if (url.indexOf("//") != -1) {
                area = url.substring(url.indexOf("//") + 2);
                if (area.indexOf("/") != -1) {
                    area = area.substring(0, area.indexOf("/"));
                }

                if (ApiConfig.webviewDomainWhiteList != null) {
                    if (isWhiteListedHost(Uri.parse(url).getHost())) {
                        isSurpport = true;
                        allowHeaders = true;
                    }
                } else {
                    isSurpport = true;
                }
            }
            // The page is loaded here explicitly because loadUrl is where the extra headers can be
            // attached.
            if (allowHeaders) {
                view.loadUrl(url, headers);
            } else {
                view.loadUrl(url);
            }
            return false;
        }

        /**
         * Null whitelist allows every host and an empty host is refused. Entries are lowercased,
         * empty ones skipped and a leading dot dropped; a host matches on equality or a
         * dot-bounded suffix, so ".nordeza.com" matches "nordeza.com" and "m.nordeza.com" but not
         * "xgankao.com".
         */
        private boolean isWhiteListedHost(String host) {
            if (ApiConfig.webviewDomainWhiteList == null) {
                return true;
            }
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            String h = host.toLowerCase();
            for (String s : ApiConfig.webviewDomainWhiteList) {
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                String d = s.toLowerCase();
                if (d.startsWith(".")) {
                    d = d.substring(1);
                }
                if (h.equals(d) || h.endsWith("." + d)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
            // The page can finish after webView has been released, so nothing is evaluated then.
            if(webView == null){
                return;
            }

            LogUtilH.e("webviewfinish==" + url);
            // All meta-driven UI updates run only on API 20 and above; older devices keep the
            // default bar and buttons.
            if (Build.VERSION.SDK_INT >= 20) {
                //分享按钮
                if(ApiConfig.showShareButton == 1) webView.evaluateJavascript("!document.getElementsByTagName('meta')['nordeza_sharable'] ? '1' : document.getElementsByTagName('meta')['nordeza_sharable'].content", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String values) {
                        if (StringUtils.isEmpty(values)) {
                            if (TYPE != 12 && ivRigth1 != null) {
                                ivRigth1.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (values.contains("1")) {
                                if (TYPE != 12 && ivRigth1 != null) {
                                    ivRigth1.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if(ivRigth1!=null) {
                                    ivRigth1.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });

                //隐藏标题栏，显示左侧小导航
                webView.evaluateJavascript("try{document.getElementsByTagName('meta')['nordeza_hideTitleBar_showLeftNav'].content}catch(e){}", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String values) {
                        LogUtilH.e("values===" + values);
                        if(rl_top_bar == null){
                            return;
                        }
                        if (values != null && values.contains("1")) {
                            rl_top_bar.setVisibility(View.GONE);
                            // Animate only on an actual change so an already visible or hidden
                            // mini nav is not re-animated on every page.
                            if (linear_mini.getVisibility() == View.GONE) {
                                AnimationUtil.showView(linear_mini);
                            }
                        } else {
                            rl_top_bar.setVisibility(View.VISIBLE);
                            if (linear_mini.getVisibility() == View.VISIBLE) {
                                AnimationUtil.hideView(linear_mini);
                            }
                        }
                    }
                });

                //字体调节按钮
                webView.evaluateJavascript("try{document.getElementsByTagName('meta')['nordeza_showfontresizebutton'].content}catch(e){}", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String values) {
                        LogUtilH.e("values===" + values);
                        if (values != null && values.contains("1")) {
                            iv_adjustfont.setVisibility(View.VISIBLE);
                            iv_mini_adjustfont.setVisibility(View.VISIBLE);
                            setAdajustFont(2);
                        } else {
                            iv_adjustfont.setVisibility(View.GONE);
                            iv_mini_adjustfont.setVisibility(View.GONE);
                        }
                    }
                });

                //防止屏幕休眠
                webView.evaluateJavascript("try{document.getElementsByTagName('meta')['nordeza_prevent_screen_sleep'].content}catch(e){}", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String values) {
                        LogUtilH.e("values===" + values);
                        if (values != null && values.contains("1")) {
                            // The keep-screen-on flag is only added here, never cleared, so it
                            // stays for the rest of this window's life.
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    }
                });

                //分享
                if(ApiConfig.showShareButton == 1) webView.evaluateJavascript("try{!document.getElementsByTagName('meta')['nordeza_hideTitleBar_showLeftNav'] ? '1' : document.getElementsByTagName('meta')['nordeza_sharable'].content}catch(e){}", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String values) {
                        // No value is treated as shareable: the icon is shown unless TYPE is 12.
                        if(values == null){
                            if (TYPE != 12 && ivRigth1 != null) {
                                ivRigth1.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                        try {
                            if (values != null && values.contains("1")) {
                                if (TYPE != 12 && ivRigth1 != null) {
                                    ivRigth1.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (NullPointerException e) {
                        }
                    }
                });

                //打印按钮
                webView.evaluateJavascript("document.getElementsByTagName('meta')['nordeza_showprintbutton'].content", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String values) {
                        LogUtilH.e("values===" + values);
                        if(tv_rigth_1 == null){
                            return;
                        }
                        if (values != null && values.contains("1") && tv_rigth_1 !=null) {
                            tv_rigth_1.setVisibility(View.VISIBLE);
                        } else {
                            tv_rigth_1.setVisibility(View.GONE);
                        }
                    }
                });

                // v竖屏，其余横屏
                webView.evaluateJavascript("document.getElementsByTagName('meta')['nordeza_screenorientation'].content", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String values) {
                        if(values!=null && values.contains("v")) {
                            // Orientation is requested only when it differs from the current one,
                            // avoiding a redundant request on each page finish.
                            if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                        } else {
                            if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            }
                        }
                    }
                });

                if (Build.VERSION.SDK_INT >= 20) {
                    webView.evaluateJavascript("javascript:getPageWXShareInfo()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String values) {

                            // A JavaScript null comes back as the string "null", so both it and
                            // empty are skipped.
                            if (!TextUtils.isEmpty(values) && !"null".equals(values)) {
                                try {
                                    // Takes the text from the first "{" to the first "}" and
                                    // strips every backslash left by JSON string escaping, so the
                                    // share object has to be flat. Example: "{\"title\":\"A\"}"
                                    // becomes {"title":"A"}. A parse failure keeps the previous
                                    // share fields.
                                    String tempStr = values.substring(values.indexOf("{"), values.indexOf("}") + 1);
                                    ShareBean shareBean = new Gson().fromJson(tempStr.replaceAll("\\\\", ""), ShareBean.class);
                                    shareTitle = shareBean.getTitle();
                                    shareDesc = shareBean.getContent();
                                    shareImg = shareBean.getImgurl();
                                    shareUrl = shareBean.getLink();
                                } catch (Exception e) {
                                }
                            }
                        }
                    });
                }


                webView.evaluateJavascript("try{document.getElementsByTagName('meta')['show_screenIME_button'].content}catch(e){}", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(final String value) {
                        Log.w("META", "show_screenIME_button:" +value);
                        // The callback value is applied on the UI thread because it changes a
                        // view, and it is kept in show_screenIME_button.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                show_screenIME_button = value;
                                if(tv_shurufa!=null) {
                                    if (show_screenIME_button != null && show_screenIME_button.contains("1")) {
                                        tv_shurufa.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_shurufa.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                    }
                });

                //打印机js注入window
                int height = DensityUtils.INSTANCE.dp2px(234.5f);
                String printerWebViewHeightJS = "window.printerWebViewHeight=" + height + ";";
                webView.evaluateJavascript(printerWebViewHeightJS, null);
            }
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each new page resets shareUrl to its own URL; getPageWXShareInfo may replace it once
            // the page finishes.
            shareUrl = url;
            view.setInitialScale(520);
            LogUtilH.e("showshow===url==" + url + "====ishowback===" + isShowBack);
            // With the back button disabled, close is always hidden and back is hidden only on the
            // VIP page.
            if(!isShowBack){
                ivClose.setVisibility(View.GONE);
                if(url.equals(ApiConfig.API_WEB+"vip")){
                    ll_back.setVisibility(View.GONE);
                }else{
                    ll_back.setVisibility(View.VISIBLE);
                }
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // The flag is one-shot: history is cleared after the next recorded entry, so that page
            // becomes the first in the back stack.
            if (needClearHistory) {
                needClearHistory = false;
                view.clearHistory();
            }
        }

        @Override
        public void onLoadResource(final WebView view, final String url) {
            super.onLoadResource(view, url);
            LogUtilH.e("webviewLoadResource==" + url);
        }
    }
}
