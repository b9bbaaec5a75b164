/*
 * Hosts a web page that drives a speech-evaluation engine (SingEngine) through a JavaScript bridge
 * named JsBridgeApp, loading the page through a login URL built from the stored token and user id.
 * The page calls kouyuEvaluatingInitializeEngine to supply callback function names and build the
 * engine on a background thread, then kouyuEvaluatingStart and kouyuEvaluatingEnd to record and
 * score. Engine events arrive through the ResultListener methods, which post to the UI thread and
 * call the page function whose name is held in the matching String field. EnglishHearBase.ISWEB
 * and the static mActivity are set in onCreate and cleared in onDestroy.
 */
package com.norvono.gkenglishhear.ui.activity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.constraint.CoreProvideTypeEnum;
import com.constraint.OffLineSourceEnum;
import com.constraint.ResultBody;
import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.audio.AudioRecoderUtils;
import com.norvono.gkenglishhear.base.EnglishBaseActivity;
import com.norvono.gkenglishhear.base.EnglishHearBase;
import com.norvono.gkenglishhear.pojo.KouyuEndBean;
import com.norvono.gkenglishhear.pojo.KouyuInitBean;
import com.norvono.gkenglishhear.pojo.KouyuStartBean;
import com.norvono.gkenglishhear.pojo.SetServerAPI;
import com.norvono.gkenglishhear.pojo.SetTestServerAPI;
import com.norvono.gkenglishhear.requestNet.EngApi;
import com.norvono.gkenglishhear.ui.view.EngLoadingDialog;
import com.norvono.gkenglishhear.utls.EngBusEvent;
import com.norvono.gkenglishhear.utls.GsonUtils;
import com.norvono.gkenglishhear.utls.LogUtil;
import com.norvono.gkenglishhear.utls.ViewUtil;
import com.xs.SingEngine;
import com.xs.impl.ResultListener;
import com.xs.utils.AiUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ResultListener so that initEngine can register this activity as the engine's
 * listener, which routes every engine event back through the overrides below.
 */
public class EngWebActivity extends EnglishBaseActivity implements View.OnClickListener, ResultListener {
    private WebView web_view;
    private WebSettings webSettings;
    private ImageView image_back;
    public static EngLoadingDialog loading;
    private String webUrl = "";
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mValueCallback;
    /**
     * Default page function names, used until kouyuEvaluatingInitializeEngine,
     * kouyuEvaluatingStart or kouyuEvaluatingEnd replaces them with names from the page's JSON.
     */
    String kouyuOnsuccuss = "kouyuOnsuccuss";
    String kouyuOnError = "kouyuOnError";
    /**
     * Read by the initEngine thread, so it must be assigned before initEngine runs; if it is null,
     * the engine keeps its own defaults.
     */
    KouyuInitBean kouyuInitBean;
    /**
     * Each of these holds a page function name that stays null until the bridge call carrying it
     * has run.
     */
    String kouyuonResult;
    String onUpdateVolume;
    String onBackVadTimeOut;
    String onFrontVadTimeOut;
    String playAudioSuccess;
    String playBackSuccess;

    /**
     * Sent only with the first loadUrl in initViews; later navigations go through WebView's
     * default loading without them.
     */
    HashMap<String, String> headers;
    /**
     * Stays null until the initEngine thread finishes createEngine; killmyself sets it back to
     * null, after which the bridge calls skip engine work.
     */
    private SingEngine mSingEngine = null;
    /**
     * The initEngine thread; kouyuEvaluatingStart joins it so that start finds a built engine.
     */
    private Thread mThread;
    private AudioRecoderUtils mRecoderUtils;
    AudioManager audioManager;
    /**
     * Static handle to the open instance; onDestroy clears it only if it still points to this
     * instance, so a newer instance keeps its reference.
     */
    public static Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eng_web);
        // Set before the page loads so that other code reading EnglishHearBase.ISWEB sees the web
        // screen as open for this activity's whole life.
        EnglishHearBase.ISWEB = true;
        initViews();
        mActivity = this;
        mRecoderUtils = new AudioRecoderUtils();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        ViewUtil.onTouchClick(image_back);
    }

    /**
     * Configures the WebView, registers the bridge and issues the single tokenised load; it must
     * run before any bridge or engine callback can use web_view.
     */
    public void initViews() {
        // The light status bar flag exists only from API 23, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        web_view = findViewById(R.id.web_view);
        image_back = findViewById(R.id.image_back);
        web_view.setWebChromeClient(new MyWebChromeClient());
        web_view.setWebViewClient(new MyWebViewClient());
        headers = new HashMap<String, String>();
        headers.put("gchannel", "sdk");
        headers.put("sdkchannel", EnglishHearBase.partnerId);
        headers.put("sdkversion", String.valueOf(Build.VERSION.SDK_INT));
        headers.put("appid", "kouyuAndroid");

        webSettings = web_view.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        // Serves cached copies even if they are stale and goes to the network only on a cache
        // miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true); //开启 database storage API 功能
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Remote WebView debugging follows the app's debuggable flag, so it is on only in
        // debuggable builds.
        WebView.setWebContentsDebuggingEnabled(isDebuggable());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // From API 16 the setter is called directly; on older releases it is looked up by
        // reflection, and a lookup or call failure is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            web_view.getSettings().setAllowUniversalAccessFromFileURLs(false);
        } else {
            try {
                Method m = web_view.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{boolean.class});
                if (m != null) {
                    m.invoke(web_view.getSettings(), new Object[]{false});
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        String ua = "";
        ua = webSettings.getUserAgentString();
        // Appends the SDK level and partnerId to the default user agent, for example "
        // gchannel/abc" when partnerId is "abc", so the page can tell which host and channel it
        // runs in.
        ua += (" norvoNoModule/noShowTabBar/" + Build.VERSION.SDK_INT + " gchannel/" + EnglishHearBase.partnerId);
        webSettings.setUserAgentString(ua);
        LogUtil.i("ua:" + webSettings.getUserAgentString());
        // Exposes every @JavascriptInterface method of this activity as window.JsBridgeApp;
        // WebView invokes these methods on its own background thread, not the UI thread.
        web_view.addJavascriptInterface(this, "JsBridgeApp");
        WebView.setWebContentsDebuggingEnabled(isDebuggable());
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web_view.requestFocus();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(web_view, true);
        }
        //禁用WebView长按事件（WebView长按自动选择该文本,然后弹出 复制 全选 分享 功能）
        web_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        //禁用WebView长按事件（WebView长按自动选择该文本,然后弹出 复制 全选 分享 功能）
        web_view.setLongClickable(false);


        // Takes the target from the "url" extra; with no extras webUrl stays "" and the login URL
        // carries an empty url parameter.
        if (getIntent() != null && getIntent().getExtras() != null) {
            webUrl = getIntent().getExtras().getString("url");
        }
        // The target is encoded so it survives as one query value; for example "/lesson?id=3"
        // becomes "%2Flesson%3Fid%3D3".
        webUrl = EngApi.APP_ACCOUNT + "loginfromapptoken?token=" + EnglishHearBase.COOKIETOKEN + "&userId=" + EnglishHearBase.UID + "&url=" + Uri.encode(webUrl);
        web_view.loadUrl(webUrl, headers);

        image_back.setOnClickListener(this);
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the running application's flags.
     */
    private boolean isDebuggable() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }


    /**
     * Builds the engine on a new thread in this order: listener, server type, wav path, optional
     * page parameters, offline source, init config, createEngine. It then calls the page's success
     * or error function on the UI thread, reading the function name when the runnable runs.
     */
    private void initEngine() {
        mThread = new Thread() {
            public void run() {
                try {
                    mSingEngine = SingEngine.newInstance(EngWebActivity.this);
                    mSingEngine.setListener(EngWebActivity.this);
                    mSingEngine.setServerType(CoreProvideTypeEnum.CLOUD);
                    mSingEngine.setWavPath(AiUtil.getFilesDir(getApplicationContext()).getPath() + "/record_temp/");
                    // Without init params the VAD, server, timeout and volume settings are left at
                    // the engine's defaults.
                    if (kouyuInitBean != null && kouyuInitBean.params != null) {
                        if (kouyuInitBean.params.isOpenVad()) {
                            mSingEngine.setOpenVad(true, "vad.0.1.bin");
                        } else {
                            mSingEngine.setOpenVad(false, null);
                        }
                        if (kouyuInitBean.params.serverAPI != null && !kouyuInitBean.params.serverAPI.equals("")) {
                            mSingEngine.setServerAPI(kouyuInitBean.params.serverAPI);
                        }
                        if (kouyuInitBean.params.testServerAPI != null && !kouyuInitBean.params.testServerAPI.equals("")) {
                            mSingEngine.setTestServerAPI(kouyuInitBean.params.testServerAPI);
                        }
                        // Only positive values override the defaults, so a zero from a missing
                        // JSON field changes nothing.
                        if (kouyuInitBean.params.frontVadTime > 0) {
                            mSingEngine.setFrontVadTime(kouyuInitBean.params.frontVadTime);
                        }
                        if (kouyuInitBean.params.backVadTime > 0) {
                            mSingEngine.setBackVadTime(kouyuInitBean.params.backVadTime);
                        }
                        if (kouyuInitBean.params.serverTimeout > 0) {
                            mSingEngine.setServerTimeout(kouyuInitBean.params.serverTimeout);
                        }
                        if (kouyuInitBean.params.enableVolume) {
                            mSingEngine.enableVolume();
                        }
                    }
                    mSingEngine.setOffLineSource(OffLineSourceEnum.SOURCE_BOTN);
                    // The init config is built from the app key and secret held in
                    // EnglishHearBase.
                    JSONObject json = mSingEngine.buildInitJson(EnglishHearBase.APPKEY, EnglishHearBase.SECERTKEY);
                    mSingEngine.setNewCfg(json);
                    mSingEngine.createEngine();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            web_view.evaluateJavascript("javascript:" + kouyuOnsuccuss + "('')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // JSONObject.quote turns the message into a JS string literal; a
                            // message Timeout becomes kouyuOnError("Timeout"), and a null message
                            // becomes the string "null" through String.valueOf.
                            web_view.evaluateJavascript("javascript:" + kouyuOnError + "(" + JSONObject.quote(String.valueOf(e.getMessage())) + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                        }
                    });
                    e.printStackTrace();
                }
            }
        };
        mThread.start();
    }

    /**
     * Builds the start config from the user id plus the page's request object; failures are only
     * printed, and the page gets no error call from here.
     */
    private void start(JSONObject request) {
        try {
            JSONObject json = mSingEngine.buildStartJson(EnglishHearBase.UID, request);
            mSingEngine.setStartCfg(json);
            mSingEngine.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until the engine exists, so an early end call is harmless.
     */
    private void stop() {
        if (mSingEngine != null) {
            mSingEngine.stop();
        }
    }

    /**
     * This and the following four callbacks are empty, so the page is not told about them.
     */
    @Override
    public void onBegin() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onRecordingBuffer(byte[] data, int size) {

    }

    @Override
    public void onRecordLengthOut() {

    }

    @Override
    public void onRecordStop() {

    }

    /**
     * Bridge call that lets the page close the screen through the same cleanup as the hardware
     * back key.
     */
    @JavascriptInterface
    public void closeCurrentWebview() {
        killmyself();
    }

    // 取消评测
    @JavascriptInterface
    public void kouyuEvaluatingCancelQuiet(String params) {
        if (mSingEngine != null) {
            mSingEngine.cancelQuiet();
        }
    }

    // 初始化评测引擎
    @JavascriptInterface
    public void kouyuEvaluatingInitializeEngine(String params) {
        kouyuInitBean = (KouyuInitBean) GsonUtils.toObject(params, KouyuInitBean.class);
        kouyuOnsuccuss = kouyuInitBean.onSuccess;
        kouyuOnError = kouyuInitBean.onError;
        if (mSingEngine == null) {
            initEngine();
        }
    }

    // 开始评测
    @JavascriptInterface
    public void kouyuEvaluatingStart(String params) {
        if (mSingEngine == null && (mThread == null || !mThread.isAlive())) {
            initEngine();
        }
        try {
            if (mThread != null) {
                mThread.join();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller of the bridge thread can still see it.
            Thread.currentThread().interrupt();
        }
        KouyuStartBean startBean = GsonUtils.fromJson(params, KouyuStartBean.class);
        mRecoderUtils.startRecord();
        // The callback names are stored before start(request), because the engine's callbacks read
        // these fields as soon as it begins reporting.
        kouyuOnError = startBean.onError;
        onUpdateVolume = startBean.onUpdateVolume;
        onBackVadTimeOut = startBean.onBackVadTimeOut;
        onFrontVadTimeOut = startBean.onFrontVadTimeOut;
        kouyuonResult = startBean.onResult;
        try {
            JSONObject jsonObject = new JSONObject(params);
            // The engine starts only when a "request" object is present; a parse error here is
            // only printed.
            if (jsonObject.has("request")) {
                JSONObject request = jsonObject.getJSONObject("request");
                start(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 结束评测
    @JavascriptInterface
    public void kouyuEvaluatingEnd(String params) {
        KouyuEndBean endBean = GsonUtils.fromJson(params, KouyuEndBean.class);
        mRecoderUtils.stopRecord();
        kouyuOnsuccuss = endBean.onSuccess;
        kouyuOnError = endBean.onError;
        stop();
    }


    // 回放
    @JavascriptInterface
    public void kouyuEvaluatingPlayBack(String params) {
        try {
            JSONObject jsonObjectBack = new JSONObject(params);
            if (params.contains("onSuccess")) {
                playBackSuccess = jsonObjectBack.getString("onSuccess");
            }
        } catch (Exception e) {
        }
        if (mSingEngine != null) {
            mSingEngine.playback();
        }
    }


    // 停止回放
    @JavascriptInterface
    public void voidkouyuEvaluatingPlayStop(String params) {
        if (mSingEngine != null) {
            mSingEngine.stopPlayBack();
        }
    }

    // 设置评测服务器地址
    @JavascriptInterface
    public void kouyuEvaluatingSetServerAPI(String data) {
        SetServerAPI setServerAPI = (SetServerAPI) GsonUtils.toObject(data, SetServerAPI.class);
        if (mSingEngine != null) {
            mSingEngine.setServerAPI(setServerAPI.serverAPI);
        }
    }

    // 设置测试服务器地址
    @JavascriptInterface
    public void kouyuEvaluatingSetTestServerAPI(String data) {
        SetTestServerAPI setServerAPI = (SetTestServerAPI) GsonUtils.toObject(data, SetTestServerAPI.class);
        if (mSingEngine != null) {
            mSingEngine.setTestServerAPI(setServerAPI.testServerAPI);
        }
    }

    // 获取当前的系统音量
    @JavascriptInterface
    public int getCurrentVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * The result's JSON text is spliced in as an object literal, so with kouyuonResult "r" and
     * result {"a":1} the page runs r({"a":1}).
     */
    @Override
    public void onResult(final JSONObject result) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (web_view != null) {
                    web_view.evaluateJavascript("javascript:" + kouyuonResult + "(" + result.toString() + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            }
        });
    }

    /**
     * Only a non-zero code reaches the page; the error bean is serialized by Gson and then quoted,
     * so the page receives a JSON string that it must parse.
     */
    @Override
    public void onEnd(final ResultBody body) {
        if (body.getCode() != 0) {
            final KouyuEndBean kouyuEndBean = new KouyuEndBean();
            kouyuEndBean.errorCode = body.getCode();
            kouyuEndBean.errorMsg = body.getMessage();
            runOnUiThread(new Runnable() {
                public void run() {
                    if (web_view != null) {
                        web_view.evaluateJavascript("javascript:" + kouyuOnError + "(" + JSONObject.quote(GsonUtils.toJson(kouyuEndBean)) + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Passes the level as a bare number, so with onUpdateVolume "v" and 37 the page runs v(37).
     */
    @Override
    public void onUpdateVolume(final int volume) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (web_view != null) {
                    web_view.evaluateJavascript("javascript:" + onUpdateVolume + "(" + volume + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            }
        });
    }


    /**
     * Calls the page's front-VAD timeout function with a one-space string as its argument;
     * onBackVadTimeOut below does the same for the back timeout.
     */
    @Override
    public void onFrontVadTimeOut() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (web_view != null) {
                    web_view.evaluateJavascript("javascript:" + onFrontVadTimeOut + "(' ')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onBackVadTimeOut() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (web_view != null) {
                    web_view.evaluateJavascript("javascript:" + onBackVadTimeOut + "(' ')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            }
        });
    }

    /**
     * Unlike the other callbacks, this one tests web_view before posting, on the thread that
     * invoked it, rather than inside the runnable.
     */
    @Override
    public void onPlayCompeleted() {
        if (web_view != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    web_view.evaluateJavascript("javascript:" + playBackSuccess + "('')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            });
        }
    }

    AudioManager.OnAudioFocusChangeListener listener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    /**
     * Appends no argument list, so the page function runs only if playAudioSuccess itself holds a
     * complete call.
     */
    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (web_view != null) {
                        web_view.evaluateJavascript("javascript:" + playAudioSuccess, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                }
            });
        }
    };


    /**
     * The back image only calls finish, so the engine is stopped later in onDestroy rather than
     * through killmyself.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_back) {
            finish();
        }
    }

    /**
     * Back first walks the WebView history and leaves through killmyself only at the first page;
     * other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (web_view.canGoBack()) {
                    web_view.goBack();
                } else {
                    killmyself();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops the recorder and the engine and clears mSingEngine so that later bridge calls skip
     * them; the recorder is stopped only when an engine exists.
     */
    public void killmyself() {
        if (mSingEngine != null) {
            mRecoderUtils.stopRecord();
            mSingEngine.stop();
            mSingEngine = null;
        }
        if (onCompletionListener != null) {
            onCompletionListener = null;
        }
        finish();
    }

    /**
     * Returning super's result lets the WebView load every link itself; each page start shows the
     * loading dialog, and each page finish dismisses it.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.i("当前url v1：" + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
//            数据开始展示
            dismissLoading();
        }

    }

    /**
     * Overrides nothing, so dialogs, file choosers and permission prompts get WebChromeClient's
     * default handling.
     */
    private class MyWebChromeClient extends WebChromeClient {
    }

    @Override
    protected void onDestroy() {
        if (audioManager != null) {
            audioManager = null;
        }
        // Stops recording and the engine only if killmyself has not already cleared it, for
        // example after leaving through the back image.
        if (mSingEngine != null) {
            mRecoderUtils.stopRecord();
            mSingEngine.stop();
        }
        EnglishHearBase.ISWEB = false;
        if (mActivity == this) {
            mActivity = null;
        }
        // The cache is cleared before destroy; the cookie removal below acts on the app-wide
        // CookieManager, so other WebViews in the app lose their cookies too.
        web_view.clearCache(true);
        web_view.destroy();
        web_view.clearHistory();
        CookieSyncManager.createInstance(this);  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.removeAllCookie();// Removes all cookies.
        super.onDestroy();
    }

    /**
     * Asks the page to resume its media; the try/catch inside the script keeps a missing
     * __reStartMedia from raising an error, and "javascript:" there parses as a JS statement
     * label.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (web_view != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        web_view.evaluateJavascript("try{javascript:__reStartMedia()}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * Mirror of onResume: asks the page to pause its media through __stopMedia, with any script
     * error swallowed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (web_view != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        web_view.evaluateJavascript("try{javascript:__stopMedia()}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * Posts an EngJFTips event carrying eventID on the default EventBus; JSON without that key
     * posts nothing, and malformed JSON is only printed.
     */
    @JavascriptInterface
    public void showPointsMedal(final String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("eventID")) {
                String eventID = jsonObject.getString("eventID");
                EventBus.getDefault().post(new EngBusEvent.EngJFTips(eventID));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showPointsMedal, posting EngYJTips with the eventAction value.
     */
    @JavascriptInterface
    public void preCheckPBL(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("eventAction")) {
                String eventAction = jsonObject.getString("eventAction");
                EventBus.getDefault().post(new EngBusEvent.EngYJTips(eventAction));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
