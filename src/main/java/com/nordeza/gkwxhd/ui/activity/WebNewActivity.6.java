package com.nordeza.gkwxhd.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.Toast;

import butterknife.BindView;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.OffLineSourceEnum;
import com.efs.sdk.launch.LaunchManager;
import com.nordeza.gkwxhd.EventCenter;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.contract.WebUrlContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.AudioInputBean;
import com.nordeza.gkwxhd.entity.KouyuInitBean;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.nordeza.gkwxhd.util.AudioRecoderUtils;
import com.nordeza.gkwxhd.util.LogUtil;
import com.nordeza.gkwxhd.util.keyboard.OnKeyboardChangedListener;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.common.dialog.VideoPop;
import com.cytaren.base.entity.FileInfoBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;
import com.vincent.filepicker.filter.entity.BaseFile;
import com.xs.SingEngine;
import com.xs.impl.ResultListener;
import com.xs.utils.AiUtil;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Hosts the web page and relays native results (recording, evaluation engine, file upload, payment
 * errors) to it by calling JavaScript callbacks whose names are held in the String fields below.
 */
public class WebNewActivity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View, ResultListener, AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener {
    AudioInputBean audiobean;
    String errormsg;
    FileInfoBean filebean;
    String fileonError;
    String fileonUploadComplete;
    String fileonUploading;
    KouyuInitBean kouyuInitBean;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    private AudioRecoderUtils mRecoderUtils;
    private TimerTask mTask2;
    private Thread mThread;
    private Timer mTimer2;
    String payResult;
    String payonError;
    BaseFile processFile;
    private VideoPop videoPop;
    String voiceonError;
    String voiceonSuccess;
    @BindView(R.id.webview)
    ProgressWebView webView;
    private SingEngine mSingEngine = null;

    private int nowType = -1;

    /**
     * Called from page JavaScript, so it runs off the UI thread; it only posts SendEvent 1212 on
     * the greenrobot bus.
     */
    @JavascriptInterface
    public void reloadPadLeftBar() {
        SendEvent event = new SendEvent(1212);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);

    }

    /**
     * The engine is built only after RECORD_AUDIO is granted, on a new thread; if permission is
     * refused, mSingEngine stays null.
     */
    private void initEngine() {

        CallPermissions.with(mActivity)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionListener() {
                    @Override
                    public void onPermissionResult(List<String> permissions, boolean isAll) {
                        if (isAll) {
                            mThread = new Thread() {
                                @Override
                                public void run() {
                                    try {

                                        // mSingEngine is assigned before configuration and
                                        // createEngine finish, so another thread can see it
                                        // non-null before the engine exists.
                                        mSingEngine = SingEngine.newInstance(mActivity);
                                        mSingEngine.setListener(WebNewActivity.this);//设置结果回调
                                        mSingEngine.setServerType(CoreProvideTypeEnum.CLOUD);//设置服务器类型
                                        mSingEngine.setWavPath((AiUtil.getFilesDir(mActivity.getApplicationContext()).getPath() + "/record_temp/"));

                                        // Without kouyuInitBean.params, the engine keeps its own
                                        // defaults; each value below is applied only when
                                        // non-empty or positive.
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
                                        JSONObject hmacJsonObject = mSingEngine.buildInitJson(ApiConfig.APPKEY, ApiConfig.SECERTKEY);//构建初始json
                                        mSingEngine.setNewCfg(hmacJsonObject);//设置配置
                                        mSingEngine.createEngine(); //创建引擎
                                    } catch (Exception e) {
                                        // Any setup failure is only logged, which can leave
                                        // mSingEngine set but never created.
                                        LogUtilH.e("mmmm==" + e.getMessage());
                                    }
                                }
                            };
                            mThread.start();
                        }
                    }

                    @Override
                    public void errorPermission(List<String> permissions, boolean isAll) {
                        UiUtils.makeText("权限获取失败，请您获取" + WeApplication.appName + "录音权限", Toast.LENGTH_SHORT);
                    }
                });

    }

    /**
     * If the engine was never assigned, the resulting NullPointerException is caught here and only
     * printed.
     */
    private void startpingce(JSONObject hmacJsonObject) {

        try {

            JSONObject hmacstartJsonObject = mSingEngine.buildStartJson(SPUtils.getInstance(mActivity).getUserId(), hmacJsonObject);
            mSingEngine.setStartCfg(hmacstartJsonObject);
            mSingEngine.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pingCeStop() {

        if (mSingEngine != null)
            mSingEngine.stop();

    }


    /**
     * Each case stores the payload in a field and posts the JavaScript call to the UI thread, as
     * WebView requires. The runnable reads the field when it runs, so it sends whichever value was
     * stored last.
     */
    @Subscriber
    public void refreshList(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "post_record_f"://语音录制完成
                audiobean = (AudioInputBean) eventCenter.getData();
                // A zero-length recording is dropped, so the page gets no success callback for it.
                if (audiobean.getTime() == 0) {
                    return;
                }
                LogUtilH.e("动态跳转的方法名称 = javascript:" + voiceonSuccess + "({voiceUrl:'" + audiobean.getKey() + "',voiceLength:" + audiobean.getTime() + "})");
                // Below API 20 the payload is stored but nothing is sent to the page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The "javascript:" prefix parses as a statement label inside
                            // evaluateJavascript, so the callback call still runs.
                            // JSONObject.quote turns the key into an escaped, quoted JavaScript
                            // string literal.
                            webView.evaluateJavascript("javascript:" + voiceonSuccess + "({voiceUrl:" + JSONObject.quote(audiobean.getKey()) + ",voiceLength:" + audiobean.getTime() + "})", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e(value);
                                }
                            });
                        }
                    });
                }
                break;
            case "record_error"://语音录制出错
                errormsg = (String) eventCenter.getData();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + voiceonError + "(" + JSONObject.quote(errormsg) + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e(value);
                                }
                            });
                        }
                    });
                }
                break;
            case "ierror"://文件上传出错
                errormsg = (String) eventCenter.getData();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // With nowType 1, upload errors are only logged and never reach the
                            // page.
                            if (nowType == 1) {
                                LogUtil.w("errormsg:" + errormsg);
                                return;
                            }
                            webView.evaluateJavascript("javascript:" + fileonError + "(" + JSONObject.quote(errormsg) + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e(value);
                                }
                            });
                        }
                    });
                }
            // The "ierror" case has no break and continues here.
            case "progress_tiku"://文件上传进度

                // A String payload, such as the error message that arrives from "ierror", returns
                // here before the BaseFile cast.
                if (eventCenter.getData() instanceof String) {
                    return;
                }
                processFile = (BaseFile) eventCenter.getData();
                LogUtil.e("eventCenter==" + processFile.getPercent());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (nowType == 1) {

                                return;
                            }
                            // proc is getPercent() times 100.0; e.g. 0.5 is sent as 50.0.
                            webView.evaluateJavascript("javascript:" + fileonUploading + "({filename:" + JSONObject.quote(processFile.getName()) + ",proc:" + processFile.getPercent() * 100.0 + "})", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e(value);
                                }
                            });
                        }
                    });
                }
                break;
            case "post_ihash"://文件上传成功
                filebean = (FileInfoBean) eventCenter.getData();
                LogUtilH.e("fileurl===" + filebean.getFileurl() + "==filename==" + filebean.getFilename());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With nowType 1, a finished upload goes to isParseEnd instead of the
                            // page callback.
                            if (nowType == 1) {
                                hideLoading();
                                isParseEnd(filebean);
                                return;
                            }
                            webView.evaluateJavascript("javascript:" + fileonUploadComplete + "({filename:" + JSONObject.quote(filebean.getFilename()) + ",fileurl:" + JSONObject.quote(filebean.getFileurl()) + ",filesize:" + filebean.getFilesize() + "})", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e("动态跳转的方法名称 = javascript:" + fileonUploadComplete + "({filename:'" + filebean.getFilename() + "',fileurl:'" + filebean.getFileurl() + "',filesize:" + filebean.getFilesize() + "})");
                                    LogUtilH.e(value);

                                }
                            });
                        }
                    });
                }
                break;
            case "post_alipay_error"://支付回调
                // toString lets a non-String payload through; it is then quoted as a JavaScript
                // string.
                payResult = eventCenter.getData().toString();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + payonError + "(" + JSONObject.quote(payResult) + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e(value);
                                }
                            });

                        }
                    });
                }
                break;

        }

    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void launchActivity(Class clz, Bundle bundle, int rc) {
        Intent intent = new Intent(mActivity, clz);
        if (null != bundle) intent.putExtras(bundle);
        startActivity(intent);

    }


    /**
     * Gives the page a chance to run onGKWindowBeforeClose before closing. The try/catch keeps a
     * missing handler from throwing, and the callback then closes the activity.
     */
    @Override
    public void killMyself() {
        if (webView == null) {

            realKillMyself();

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null)
                        webView.evaluateJavascript("try{javascript:onGKWindowBeforeClose()}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e("mmmmmmmmmmm", "mmmmmmm" + value);
                                realKillMyself();
                            }
                        });
                }
            });
        }
        // Fallback after 500 ms so closing does not depend on the JavaScript callback.
        // realKillMyself can therefore run twice.
        if (webView != null)
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    realKillMyself();
                }
            }, 500);

    }

    /**
     * Clears the page, stops the engine and recorder, destroys the WebView, then finishes. On the
     * UI thread runOnUiThread runs its block at once, so the page is cleared before destroy.
     */
    private void realKillMyself() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null)
                    webView.loadUrl("javascript:document.write('')");//JS方式让webview卸载资源
            }
        });
        if (mSingEngine != null) {
            mSingEngine.stop();
        }
        if (mRecoderUtils != null) {
            mRecoderUtils.stopRecord();
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        finish();
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.i("WebNewActivity", "activity onPause");

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("WebNewActivity", "activity onStop");
        LaunchManager.onTracePage(this, "page_onStop", true);
    }

    @Override
    public void onDestroy() {
        Log.i("WebNewActivity", "activity onDestroy");
        // webView is set to null so that later close calls skip the WebView.
        if (webView != null) {
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        // The simple EventBus, which delivers refreshList, is unregistered only above Lollipop.
        // The greenrobot bus below is always unregistered.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            EventBus.getDefault().unregister(this);
        }
        if (mTimer2 != null) mTimer2.cancel();
        if (mTask2 != null) mTask2.cancel();
        mTimer2 = null;
        mTask2 = null;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);//反注册EventBus
        if (videoPop != null) videoPop.dismiss();
    }

    @Override
    public void showLoadingLayout() {
        if (loadingLayout != null) loadingLayout.setStatus(4);
    }

    @Override
    public void showSuccessLayout() {
        if (loadingLayout != null) loadingLayout.setStatus(0);
    }

}
