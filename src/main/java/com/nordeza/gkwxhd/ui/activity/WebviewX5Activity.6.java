package com.nordeza.gkwxhd.ui.activity;
import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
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
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.AudioInputBean;
import com.nordeza.gkwxhd.entity.KouyuInitBean;
import com.nordeza.gkwxhd.entity.SetBackVadTime;
import com.nordeza.gkwxhd.entity.SetFrontVadTime;
import com.nordeza.gkwxhd.entity.SetServerAPI;
import com.nordeza.gkwxhd.entity.SetTestServerAPI;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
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
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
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

public class WebviewX5Activity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View, ResultListener, AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener {

    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    WebView webView;
    String fileonUploadComplete;
    String fileonUploading;
    String voiceonError;
    String fileonError;
    String voiceonSuccess;
    String payonError;
    FileInfoBean filebean;
    BaseFile processFile;
    String errormsg;
    AudioInputBean audiobean;
    String payResult;
    private AudioRecoderUtils mRecoderUtils;
    private VideoPop videoPop;
    private int nowType = -1;
    KouyuInitBean kouyuInitBean;//口语评测初始化参数
    private SingEngine mSingEngine = null;// 口语评测引擎
    private Thread mThread;
    private Timer mTimer2;
    private TimerTask mTask2;

    // 口语参数设置 设置前面的静音时间
    @JavascriptInterface
    public void kouyuEvaluatingSetFrontVadTime(String setFrontVadTimeStr) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetFrontVadTime==" + setFrontVadTimeStr);
        SetFrontVadTime setFrontVadTime = (SetFrontVadTime) GsonUtils.toObject(setFrontVadTimeStr, SetFrontVadTime.class);
        if (mSingEngine != null) {
            mSingEngine.setFrontVadTime(setFrontVadTime.frontVadTime);
        }
    }

    // 口语参数设置 设置后面的静音时间
    @JavascriptInterface
    public void kouyuEvaluatingSetBackVadTime(String setFrontBackTimeStr) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetBackVadTime==" + setFrontBackTimeStr);
        SetBackVadTime setBackVadTime = (SetBackVadTime) GsonUtils.toObject(setFrontBackTimeStr, SetBackVadTime.class);
        if (mSingEngine != null) {
            mSingEngine.setBackVadTime(setBackVadTime.backVadTime);
        }
    }

    //口语评测——取消静音
    @JavascriptInterface
    public void kouyuEvaluatingCancelQuiet(String cancelQuie) {
        if (mSingEngine != null) {
            mSingEngine.cancelQuiet();
        }
    }

    @JavascriptInterface
    public void kouyuEvaluatingSetServerAPI(String setServerApiStr) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetServerAPI==" + setServerApiStr);
        SetServerAPI setServerApi = (SetServerAPI) GsonUtils.toObject(setServerApiStr, SetServerAPI.class);
        if (mSingEngine != null) {
            mSingEngine.setServerAPI(setServerApi.serverAPI);
        }
    }

    @JavascriptInterface
    public void kouyuEvaluatingSetTestServerAPI(String setServerTestApiStr) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetServerAPI==" + setServerTestApiStr);
        SetTestServerAPI setTestServerAPI = (SetTestServerAPI) GsonUtils.toObject(setServerTestApiStr, SetTestServerAPI.class);
        if (mSingEngine != null) {
            mSingEngine.setTestServerAPI(setTestServerAPI.testServerAPI);
        }
    }

    @JavascriptInterface
    public void reloadPadLeftBar() {
        SendEvent sendEvent = new SendEvent(1212);
        org.greenrobot.eventbus.EventBus.getDefault().post(sendEvent);
    }

    //初始化口语评测相关参数
    private void initEngine() {
        CallPermissions.with(mActivity).permission(Manifest.permission.RECORD_AUDIO).request(new OnPermissionListener() {
            @Override
            public void onPermissionResult(List<String> granted, boolean isAll) {
                if (isAll) {
                    mThread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                mSingEngine = SingEngine.newInstance(mActivity);
                                mSingEngine.setListener(WebviewX5Activity.this);
                                // 云端评测
                                mSingEngine.setServerType(CoreProvideTypeEnum.CLOUD);
                                mSingEngine.setWavPath(AiUtil.getFilesDir(mActivity.getApplicationContext()).getPath() + "/record_temp/");
                                if (kouyuInitBean != null && kouyuInitBean.params != null) {
                                    //vad 静音检测开关 params.isOpenVad
                                    if (kouyuInitBean.params.isOpenVad()) {
                                        mSingEngine.setOpenVad(true, "vad.0.1.bin");
                                    } else {
                                        mSingEngine.setOpenVad(false, null);
                                    }
                                    //设置业务主机地址 params.serverAPI
                                    if (kouyuInitBean.params.serverAPI != null && !kouyuInitBean.params.serverAPI.equals("")) {
                                        mSingEngine.setServerAPI(kouyuInitBean.params.serverAPI);
                                    }

                                    //设置测试主机地址  params.testServerAPI
                                    if (kouyuInitBean.params.testServerAPI != null && !kouyuInitBean.params.testServerAPI.equals("")) {
                                        mSingEngine.setTestServerAPI(kouyuInitBean.params.testServerAPI);
                                    }

                                    // 前置静音时间
                                    if (kouyuInitBean.params.frontVadTime > 0) {
                                        mSingEngine.setFrontVadTime(kouyuInitBean.params.frontVadTime);
                                    }
                                    // 后置静音时长
                                    if (kouyuInitBean.params.backVadTime > 0) {
                                        mSingEngine.setBackVadTime(kouyuInitBean.params.backVadTime);
                                    }
                                    // 设置服务端超时时间
                                    if (kouyuInitBean.params.serverTimeout > 0) {
                                        mSingEngine.setServerTimeout(kouyuInitBean.params.serverTimeout);
                                    }

                                    // 是否开启音量回调
                                    if (kouyuInitBean.params.enableVolume)
                                        mSingEngine.enableVolume();
                                }
                                mSingEngine.setOffLineSource(OffLineSourceEnum.SOURCE_BOTN);
                                JSONObject initJson = mSingEngine.buildInitJson(ApiConfig.APPKEY, ApiConfig.SECERTKEY);
                                mSingEngine.setNewCfg(initJson);
                                mSingEngine.createEngine();
                            } catch (Exception e) {
                                LogUtilH.e("mmmm==" + e.getMessage());
                            }
                        }
                    };
                    mThread.start();
                }
            }

            @Override
            public void errorPermission(List<String> denied, boolean quick) {
                UiUtils.makeText("权限获取失败，请您获取" + WeApplication.appName + "录音权限", Toast.LENGTH_SHORT);
            }
        });
    }


    //口语评测开始录音
    private void startpingce(JSONObject extend) {
        try {
            JSONObject startCfg = mSingEngine.buildStartJson(SPUtils.getInstance(mActivity).getUserId(), extend);
            mSingEngine.setStartCfg(startCfg);
            mSingEngine.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //口语评测关闭麦克风
    private void pingCeStop() {
        if (mSingEngine != null) {
            mSingEngine.stop();
        }
    }

    @Subscriber
    public void refreshList(EventCenter event) {
        switch (event.getEventCode()) {
            case "progress_tiku":
                if (event.getData() instanceof String) {
                    return;
                }
                processFile = (BaseFile) event.getData();
                LogUtil.e("eventCenter==" + processFile.getPercent());
                if (Build.VERSION.SDK_INT >= 20) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (nowType == 1) {
                                return;
                            }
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
            case "post_ihash":
                filebean = (FileInfoBean) event.getData();
                LogUtilH.e("fileurl===" + filebean.getFileurl() + "==filename==" + filebean.getFilename());
                if (Build.VERSION.SDK_INT >= 20) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (nowType == 1) {
                                hideLoading();
                                isParseEnd(filebean);
                                return;
                            }
                            webView.evaluateJavascript("javascript:" + fileonUploadComplete + "({filename:" + JSONObject.quote(filebean.getFilename()) + ",fileurl:" + JSONObject.quote(filebean.getFileurl()) + ",filesize:" + JSONObject.quote(String.valueOf(filebean.getFilesize())) + "})", new ValueCallback<String>() {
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
            case "post_record_f":
                audiobean = (AudioInputBean) event.getData();
                if (audiobean.getTime() == 0) {
                    return;
                }
                LogUtilH.e("动态跳转的方法名称 = javascript:" + voiceonSuccess + "({voiceUrl:'" + audiobean.getKey() + "',voiceLength:" + audiobean.getTime() + "})");
                if (Build.VERSION.SDK_INT >= 20) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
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
            case "record_error":
                errormsg = (String) event.getData();
                if (Build.VERSION.SDK_INT >= 20) {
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
            case "ierror":
                errormsg = (String) event.getData();
                if (Build.VERSION.SDK_INT >= 20) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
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
                break;
            case "post_alipay_error":
                payResult = event.getData().toString();
                if (Build.VERSION.SDK_INT >= 20) {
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
    public void showMessage(String s) {
        UiUtils.makeText(s, Toast.LENGTH_SHORT);
    }

    @Override
    public void launchActivity(Class c, Bundle bundle, int type) {
        Intent intent = new Intent(mActivity, c);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        if (webView == null) {
            realKillMyself();
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.evaluateJavascript("try{javascript:onGKWindowBeforeClose()}catch(e){}", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtilH.e("mmmmmmmmmmm", "mmmmmmm" + value);
                            realKillMyself();
                        }
                    });

                }
            }
        });
        if (null != webView) {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    realKillMyself();
                }
            }, 500);
        }
    }

    private void realKillMyself() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) webView.loadUrl("javascript:document.write('')");
            }
        });
        if (mSingEngine != null)
            mSingEngine.stop();
        if (mRecoderUtils != null)
            mRecoderUtils.stopRecord();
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
        if (webView != null)
            webView.destroy();
        super.onDestroy();
        if (Build.VERSION.SDK_INT > 21) {
            EventBus.getDefault().unregister(this);
        }
        if (mTimer2 != null) {
            mTimer2.cancel();
        }
        if (mTask2 != null) {
            mTask2.cancel();
        }
        mTimer2 = null;
        mTask2 = null;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (videoPop != null) {
            videoPop.dismiss();
        }
    }

    @Override
    public void showLoadingLayout() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(4);
        }
    }

    @Override
    public void showSuccessLayout() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(0);
        }
    }

}
