package com.nordeza.gkwxhd.ui.activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.nordeza.android.printer.ui.PrinterManagerActivity;
import com.nordeza.common.entity.PrintBean;
import com.nordeza.common.utils.EventBusUtils;
import com.nordeza.common.utils.WxUploadUtil;
import com.nordeza.gkwxhd.AlipayUtil.PayInfo;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.contract.WebUrlContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.KouyuEndBean;
import com.nordeza.gkwxhd.entity.KouyuInitBean;
import com.nordeza.gkwxhd.entity.KouyuStartBean;
import com.nordeza.gkwxhd.entity.PlayAudio;
import com.nordeza.gkwxhd.entity.SetBackVadTime;
import com.nordeza.gkwxhd.entity.SetFrontVadTime;
import com.nordeza.gkwxhd.entity.SetOpenVad;
import com.nordeza.gkwxhd.entity.SetServerAPI;
import com.nordeza.gkwxhd.entity.SetTestServerAPI;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.nordeza.gkwxhd.util.AudioRecoderUtils;
import com.nordeza.gkwxhd.util.EasyDialog;
import com.nordeza.gkwxhd.util.LogUtil;
import com.nordeza.gkwxhd.util.MediaPlayerUtil;
import com.nordeza.gkwxhd.util.keyboard.OnKeyboardChangedListener;
import com.cytaren.base.utils.UiUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.xs.SingEngine;
import com.xs.impl.ResultListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class WebNewActivity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View, ResultListener
        , AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener {

    @BindView(R.id.webview)
    ProgressWebView webView;


    private String webUrl;

    private boolean isTrue = true;

    @BindView(R.id.view)
    View view1;

    private EasyDialog easyDialog;

    private Map<String, String> map = new HashMap<>();


    private IWXAPI api;

    private String id;


    private AudioRecoderUtils mRecoderUtils;

    private ValueCallback<Uri[]> mValueCallback;

    private SingEngine mSingEngine = null;


    private void goToselectFiles() {
        if (Build.VERSION.SDK_INT >= 23) {

            CallPermissions.with(mActivity).permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE").request(new OnPermissionListener() {
                @Override
                public void onPermissionResult(List<String> granted, boolean isAll) {
                    if (isAll) {
                        View view = mActivity.getLayoutInflater().inflate(R.layout.layout_file_dialog, null);
                        easyDialog = new EasyDialog(mActivity)
                                .setLayout(view)
                                .setVisibility(View.INVISIBLE)
                                .setGravity(0)
                                .setBackgroundColor(UiUtils.getColor(R.color.c_00))
                                .setLocationByAttachedView(view1)
                                .setAnimationAlphaShow(500, 0.3f, 1.0f)
                                .setTouchOutsideDismiss(true)
                                .setMatchParent(true)
                                .setMarginLeftAndRight(24, 24)
                                .setOutsideColor(UiUtils.getColor(R.color.c_50))
                                .show();
                        easyDialog.setOnDialogDismiss(new EasyDialog.onDialogDismiss() {
                            @Override
                            public void onDialogDismiss() {
                                if (mValueCallback == null) {
                                    return;
                                }
                                mValueCallback.onReceiveValue(null);
                            }
                        });
                        view.findViewById(R.id.tv_fromWx).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        WxUploadUtil.showWxUploadPop(WebNewActivity.this,
                                                new WxUploadUtil.IRxNext() {
                                                    @Override
                                                    public void doNext(Object obj) {

                                                        loadingFileFromWx((String) obj);
                                                    }
                                                });
                                    }
                                });
                                if (easyDialog != null) {
                                    easyDialog.dismiss();
                                }
                            }
                        });
                        view.findViewById(R.id.tv_photos).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getImageFromSelector();
                                if (easyDialog != null) {
                                    easyDialog.dismiss();
                                }

                            }
                        });
                        view.findViewById(R.id.tv_files).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getFilesFromSelector();
                                if (easyDialog != null) {
                                    easyDialog.dismiss();
                                }
                            }
                        });

                        view.findViewById(R.id.tv_cancel_file).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (easyDialog != null) {
                                    easyDialog.dismiss();
                                }
                            }
                        });

                    } else {
                        showMessage("请您在'设置-应用管理-" + WeApplication.appName + "'中打开所有所有权限!");
                    }
                }

                @Override
                public void errorPermission(List<String> denied, boolean quick) {
                    showMessage("请您在'设置-应用管理-" + WeApplication.appName + "'中打开所有所有权限!");
                }
            });

        } else {
            View view = mActivity.getLayoutInflater().inflate(R.layout.layout_file_dialog, null);
            easyDialog = new EasyDialog(mActivity)
                    .setLayout(view)
                    .setVisibility(View.INVISIBLE)
                    .setGravity(0)
                    .setBackgroundColor(UiUtils.getColor(R.color.c_00))
                    .setLocationByAttachedView(view1)
                    .setAnimationTranslationShow(1, 500, 1000, 0)
                    .setAnimationTranslationDismiss(1, 500, 0, 1000)
                    .setAnimationAlphaShow(500, 0.3f, 1.0f)
                    .setTouchOutsideDismiss(true)
                    .setMatchParent(true)
                    .setMarginLeftAndRight(24, 24)
                    .setOutsideColor(UiUtils.getColor(R.color.c_50))
                    .show();
            view.findViewById(R.id.tv_fromWx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WxUploadUtil.showWxUploadPop(WebNewActivity.this,
                                    new WxUploadUtil.IRxNext() {
                                        @Override
                                        public void doNext(Object obj) {
                                            loadingFileFromWx((String) obj);
                                        }
                                    });
                        }
                    });
                    if (easyDialog != null) {
                        easyDialog.dismiss();
                    }
                }
            });

            view.findViewById(R.id.tv_photos).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getImageFromSelector();
                    if (easyDialog != null) {
                        easyDialog.dismiss();
                    }

                }
            });
            view.findViewById(R.id.tv_files).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFilesFromSelector();
                    if (easyDialog != null) {
                        easyDialog.dismiss();
                    }
                }
            });

            view.findViewById(R.id.tv_cancel_file).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (easyDialog != null) {
                        easyDialog.dismiss();
                    }
                }
            });

        }

    }


    private void getImageFromSelector() {

        if (Build.VERSION.SDK_INT >= 23) {

            CallPermissions.with(mActivity).permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .request(new OnPermissionListener() {
                        @Override
                        public void onPermissionResult(List<String> granted, boolean isAll) {
                            if (isAll) {
                                Intent intent = new Intent(mActivity, ImagePickActivity.class);
                                intent.putExtra("IsNeedCamera", true);
                                intent.putExtra("MaxNumber", fileslimitNumber);
                                startActivityForResult(intent, 256);
                            } else {
                                Toast.makeText(mActivity, getResources().getString(R.string.camera_denied), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void errorPermission(List<String> denied, boolean quick) {
                            if (quick) {
                                Toast.makeText(mActivity, getResources().getString(R.string.camera_denied), Toast.LENGTH_SHORT).show();
                                CallPermissions.gotoPermissionSettings(mActivity);
                            } else {
                                Toast.makeText(mActivity, getResources().getString(R.string.camera_denied), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {

            Intent intent = new Intent(mActivity, ImagePickActivity.class);
            intent.putExtra("IsNeedCamera", true);
            intent.putExtra("MaxNumber", fileslimitNumber);
            startActivityForResult(intent, 256);
        }


    }

    //加载文件
    String fileTypes;
    int fileslimitNumber;

    private void getFilesFromSelector() {
        Intent intent = new Intent(mActivity, NormalFilePickActivity.class);
        intent.putExtra("MaxNumber", fileslimitNumber);
        if (fileTypes.contains("png,")) {
            fileTypes = fileTypes.replace("png,", "");
        }
        if (fileTypes.contains("jpg,")) {
            fileTypes = fileTypes.replace("jpg,", "");
        }
        if (fileTypes.contains("jpeg,")) {
            fileTypes = fileTypes.replace("jpeg,", "");
        }
        if (fileTypes.contains("gif,")) {
            fileTypes = fileTypes.replace("gif,", "");
        }
        intent.putExtra("Suffix", fileTypes.split(","));
        startActivityForResult(intent, 1024);
    }

    /**
     * 关闭h5页面的回调
     */
    @JavascriptInterface
    public void closeCurrentWebview() {
        Log.i("WebNewActivity", "closeCurrentWebview====closecloseclose");
        finish();
    }

    /**
     * 关闭h5页面
     */
    @JavascriptInterface
    public void closePage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }


    /*******************
     * 支付模块
     **********************************************************************************************************************************/
    String payonError;


    String payonResult;


    @JavascriptInterface
    public void gotoLogin(String url) {
        LogUtilH.e("mmmmm==" + url);
        webUrl = url;
        if (isTrue) {
            startActivityForResult(new Intent(mActivity, AddActivityActivity.class), 1280);
            isTrue = false;
        }

    }


    @JavascriptInterface
    public void isLogined() {

        if (!WeApplication.isLogin) {
            startActivity(new Intent(mActivity, AddActivityActivity.class));

        }

    }


    /**
     * 支付：支付宝或微信
     */
    @JavascriptInterface
    public void startPay(String obj) {
        if (obj.equals("")) {
            return;
        }

        PayInfo pay = GsonUtils.fromJson(obj, PayInfo.class);
        if (pay.payType == null || pay.payParams == null) {
            return;

        }

        payonError = pay.onError;
        payonResult = pay.onResult;


        if (pay.payType.equals("Alipay")) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(WebNewActivity.this);
                    Map<String, String> result = alipay.payV2(pay.payParams.orderInfo, true);
                    Log.i("paymap", result.toString());
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } else if (pay.payType.equals("Weixin")) {
            PayReq request = new PayReq();
            request.appId = pay.payParams.appid;
            request.partnerId = pay.payParams.partnerid;
            request.prepayId = pay.payParams.prepayid;
            request.nonceStr = pay.payParams.noncestr;
            request.timeStamp = pay.payParams.timestamp;
            request.packageValue = pay.payParams.packageValue;
            request.sign = pay.payParams.sign;
            api.sendReq(request);
        }


    }


    /*******************
     * 测评模块       测评模块         测评模块
     **********************************************************************************************************************************/

    private String onError;
    private String onSuccess;
    String kouyuOnError;
    KouyuInitBean kouyuInitBean;
    String onUpdateVolume;
    String onBackVadTimeOut;
    String onFrontVadTimeOut;


    @JavascriptInterface
    public void kouyuEvaluatingInitializeEngine(final String str) {
        LogUtilH.e("kouyuEvaluatingInitializeEngine=" + str);
        mRecoderUtils = new AudioRecoderUtils();
        kouyuInitBean = (KouyuInitBean) GsonUtils.toObject(str, KouyuInitBean.class);
        if (mSingEngine == null) {
            initEngine();
        }

    }

    /**
     * 调用打印机
     */
    @JavascriptInterface
    public void sendPrintRequest(String option) {
        LogUtil.d(TAG, "sendPrintRequest(): " + option);
        if (option == null) {
            return;
        }
        if (!option.contains("machine")) {
            mActivity.runOnUiThread(() -> createWebPrintJob(webView));
            return;
        }

        PrintBean bean = GsonUtils.fromJson(option, PrintBean.class);
        if ("system".equals(bean.getMachine())) {
            mActivity.runOnUiThread(() -> createWebPrintJob(webView));
        } else if ("bluetooth-J20".equals(bean.getMachine())) {
            onSuccess = bean.getOnSuccess();
            onError = bean.getOnError();
            bean.setPopupType(2);
            EventBusUtils.INSTANCE.postStickyEvent(bean);
            PrinterManagerActivity.start(this);
        }
    }

    String kouyuonResult;

    @JavascriptInterface
    public void kouyuEvaluatingStart(final String start) {
        LogUtilH.e("kouyuEvaluatingStart=" + start);
        if (mSingEngine == null) {
            mRecoderUtils = new AudioRecoderUtils();
            initEngine();
        }

        new Thread() {
            @Override
            public void run() {
                super.run();
                CallPermissions.with(mActivity).permission("android.permission.RECORD_AUDIO").request(new OnPermissionListener() {
                    @Override
                    public void onPermissionResult(List<String> granted, boolean isAll) {
                        if (isAll) {
                            LogUtilH.e("KouyuStartBean==" + start);
                            KouyuStartBean kouyuStartBean = GsonUtils.fromJson(start, KouyuStartBean.class);
                            mRecoderUtils.startRecord();
                            kouyuOnError = kouyuStartBean.onError;
                            onUpdateVolume = kouyuStartBean.onUpdateVolume;
                            onBackVadTimeOut = kouyuStartBean.onBackVadTimeOut;
                            onFrontVadTimeOut = kouyuStartBean.onFrontVadTimeOut;
                            kouyuonResult = kouyuStartBean.onResult;
                            try {
                                JSONObject jsonObject = new JSONObject(start);
                                if (jsonObject.has("request")) {
                                    startpingce(jsonObject.getJSONObject("request"));
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }

                    @Override
                    public void errorPermission(List<String> denied, boolean quick) {
                        UiUtils.makeText("权限获取失败，请您获取" + WeApplication.appName+"录音权限", Toast.LENGTH_SHORT);

                    }
                });

            }
        }.start();


    }


    @JavascriptInterface
    public void kouyuEvaluatingEnd(String end) {

        new Thread() {
            @Override
            public void run() {
                super.run();
                KouyuEndBean kouyuEndBean = GsonUtils.fromJson(end, KouyuEndBean.class);
                mRecoderUtils.stopRecord();
                kouyuOnError = kouyuEndBean.onError;


                pingCeStop();
            }
        }.start();


    }

    @JavascriptInterface
    //回放录音
    public void kouyuEvaluatingPlayBack(String str) {
        LogUtilH.e("mmmmmmmm==kouyuEvaluatingPlayBack==" + str);
        if (mSingEngine != null) {

            mSingEngine.playback();
        }

    }

    //播放音频
    String playAudioSuccess;

    @JavascriptInterface
    public void playAudio(String str) {
        LogUtilH.e("playAudio=" + str);
        PlayAudio playAudio = (PlayAudio) GsonUtils.toObject(str, PlayAudio.class);
        playAudioSuccess = playAudio.onSuccess;
        MediaPlayerUtil.getInstance(onCompletionListener);
        MediaPlayerUtil.playLocal(mActivity, playAudio.name, playAudio.uri);

    }


    @JavascriptInterface
    //        3.4 停止播放
    public void voidkouyuEvaluatingPlayStop(String str) {
        LogUtilH.e("mmmmmmmm==voidkouyuEvaluatingPlayStop==" + str);
        if (mSingEngine != null) {
            mSingEngine.stopPlayBack();
        }

    }

    @JavascriptInterface
//         3.5  设置是否开启VAD
    public void kouyuEvaluatingSetOpenVad(String str) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetOpenVad==" + str);
        SetOpenVad setOpenVad = (SetOpenVad) GsonUtils.toObject(str, SetOpenVad.class);
        if (mSingEngine != null) {

            if (setOpenVad.vad) {
                mSingEngine.setOpenVad(true, "vad.0.1.bin");
            } else {
                mSingEngine.setOpenVad(false, null);
            }
        }

    }

    // 3.6 设置前VAD时长，单位毫秒，0 是取消静音检测
    @JavascriptInterface
    public void kouyuEvaluatingSetFrontVadTime(String str) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetFrontVadTime==" + str);
        SetFrontVadTime setFrontVadTime = (SetFrontVadTime) GsonUtils.toObject(str, SetFrontVadTime.class);
        if (mSingEngine != null) {
            mSingEngine.setFrontVadTime(setFrontVadTime.frontVadTime);
        }

    }

    // 3.7 设置后VAD时长，单位毫秒，0 是取消静音检测
    @JavascriptInterface
    public void kouyuEvaluatingSetBackVadTime(String str) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetBackVadTime==" + str);
        SetBackVadTime setBackVadTime = (SetBackVadTime) GsonUtils.toObject(str, SetBackVadTime.class);
        if (mSingEngine != null) {
            mSingEngine.setBackVadTime(setBackVadTime.backVadTime);
        }

    }

    // 4.1 手动取消静音检测
    @JavascriptInterface
    public void kouyuEvaluatingCancelQuiet(String str) {

        if (mSingEngine != null) {
            mSingEngine.cancelQuiet();
        }

    }

    // 5.2 设置服务器地址
    @JavascriptInterface
    public void kouyuEvaluatingSetServerAPI(String str) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetServerAPI==" + str);
        SetServerAPI setServerAPI = (SetServerAPI) GsonUtils.toObject(str, SetServerAPI.class);
        if (mSingEngine != null) {
            mSingEngine.setServerAPI(setServerAPI.serverAPI);
        }

    }

    // 5.3 设置测试服务器地址
    @JavascriptInterface
    public void kouyuEvaluatingSetTestServerAPI(String str) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetServerAPI==" + str);
        SetTestServerAPI setTestServerAPI = (SetTestServerAPI) GsonUtils.toObject(str, SetTestServerAPI.class);
        if (mSingEngine != null) {
            mSingEngine.setTestServerAPI(setTestServerAPI.testServerAPI);
        }

    }


}
