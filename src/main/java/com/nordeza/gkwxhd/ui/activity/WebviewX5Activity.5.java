package com.nordeza.gkwxhd.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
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
import com.nordeza.gkwxhd.entity.InputFile;
import com.nordeza.gkwxhd.entity.KouyuEndBean;
import com.nordeza.gkwxhd.entity.KouyuInitBean;
import com.nordeza.gkwxhd.entity.KouyuStartBean;
import com.nordeza.gkwxhd.entity.PlayAudio;
import com.nordeza.gkwxhd.entity.SetOpenVad;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.util.AudioRecoderUtils;
import com.nordeza.gkwxhd.util.EasyDialog;
import com.nordeza.gkwxhd.util.LogUtil;
import com.nordeza.gkwxhd.util.MediaPlayerUtil;
import com.nordeza.gkwxhd.util.keyboard.OnKeyboardChangedListener;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.utils.UiUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.xs.SingEngine;
import com.xs.impl.ResultListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class WebviewX5Activity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View, ResultListener, AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener {

    private IWXAPI api;
    private EasyDialog easyDialog;
    WebView webView;

    private String id;
    private AudioRecoderUtils mRecoderUtils;
    KouyuInitBean kouyuInitBean;
    String kouyuOnError, kouyuonResult, onUpdateVolume, onBackVadTimeOut, onFrontVadTimeOut, playAudioSuccess;

    @BindView(R.id.view)
    View view1;

    private Map<String, String> map = new HashMap<>();
    private SingEngine mSingEngine = null;
    private boolean isTrue = true;
    String payonError, payonResult;
    String fileonSelected, fileonUploading, fileonUploadComplete, fileonError, fileTypes;
    int fileslimitNumber;

    @JavascriptInterface
    public void inputFile(String fileJsonObject) {
        LogUtilH.e("fileJsonObject======" + fileJsonObject);
        InputFile inputFile = GsonUtils.fromJson(fileJsonObject, InputFile.class);
        fileonSelected = inputFile.onSelected;
        fileonUploading = inputFile.onUploading;
        fileonUploadComplete = inputFile.onUploadComplete;
        fileonError = inputFile.onError;
        fileTypes = inputFile.fileTypes;
        fileslimitNumber = inputFile.filesLimit;

        if (inputFile.uploadbucket != null && !"".equalsIgnoreCase(inputFile.uploadbucket)) {
            ApiConfig.TIKUUPLOADBUCKET = inputFile.uploadbucket;
        }
        if (inputFile.bucketdomain != null && !"".equalsIgnoreCase(inputFile.bucketdomain)) {
            ApiConfig.TIKUBUCKETDOMAIN = inputFile.bucketdomain;
        }
        if (inputFile.bucketkey != null && !"".equalsIgnoreCase(inputFile.bucketkey)) {
            ApiConfig.TIKUBUCKETKEY = inputFile.bucketkey;
        }

        if (inputFile.fileCategory != null && inputFile.fileCategory.size() > 0) {
            switch (inputFile.fileCategory.size()) {
                case 1:
                    if ("file".equals(inputFile.fileCategory.get(0))) {
                        getFilesFromSelector();
                    } else if ("photo".equals(inputFile.fileCategory.get(0))) {
                        getImageFromSelector();
                    }
                    break;
                case 2:
                    goToselectFiles();
                    break;
            }
        } else {
            goToselectFiles();
        }

    }

    private void goToselectFiles() {
        if (Build.VERSION.SDK_INT >= 23) {
            CallPermissions.with(mActivity).permission(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            ).request(new OnPermissionListener() {
                @Override
                public void onPermissionResult(List<String> grantedList, boolean isAll) {
                    if (isAll) {
                        View view = mActivity.getLayoutInflater().inflate(R.layout.layout_file_dialog, null);
                        easyDialog = new EasyDialog(mActivity)
                                .setLayout(view)
                                .setVisibility(View.INVISIBLE)
                                .setGravity(0)
                                .setBackgroundColor(UiUtils.getColor(R.color.c_00))
                                .setLocationByAttachedView(view1)
                                .setAnimationAlphaShow(500, 0.3f, 1)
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
                        View tv_fromWx = view.findViewById(R.id.tv_fromWx);
                        View tv_photos = view.findViewById(R.id.tv_photos);
                        View tv_files = view.findViewById(R.id.tv_files);
                        View tv_cancel_file = view.findViewById(R.id.tv_cancel_file);
                        tv_fromWx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        WxUploadUtil.showWxUploadPop(WebviewX5Activity.this, new WxUploadUtil.IRxNext() {
                                            @Override
                                            public void doNext(Object filePath) {
                                                loadingFileFromWx((String) filePath);
                                            }
                                        });
                                    }
                                });
                                if (easyDialog != null) {
                                    easyDialog.dismiss();
                                }
                            }
                        });
                        tv_photos.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getImageFromSelector();
                                if (easyDialog != null) {
                                    easyDialog.dismiss();
                                }
                            }
                        });
                        tv_files.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getFilesFromSelector();
                                if (easyDialog != null) {
                                    easyDialog.dismiss();
                                }
                            }
                        });
                        tv_cancel_file.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
                public void errorPermission(List<String> deniedList, boolean isNoAskAgain) {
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
                    .setAnimationAlphaShow(500, 0.3f, 1)
                    .setTouchOutsideDismiss(true)
                    .setMatchParent(true)
                    .setMarginLeftAndRight(24, 24)
                    .setOutsideColor(UiUtils.getColor(R.color.c_50))
                    .show();
            View tv_fromWx = view.findViewById(R.id.tv_fromWx);
            View tv_photos = view.findViewById(R.id.tv_photos);
            View tv_files = view.findViewById(R.id.tv_files);
            View tv_cancel_file = view.findViewById(R.id.tv_cancel_file);
            tv_fromWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WxUploadUtil.showWxUploadPop(WebviewX5Activity.this, new WxUploadUtil.IRxNext() {
                                @Override
                                public void doNext(Object filePath) {
                                    loadingFileFromWx((String) filePath);
                                }
                            });
                        }
                    });
                    if (easyDialog != null) {
                        easyDialog.dismiss();
                    }
                }
            });

            tv_photos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getImageFromSelector();
                    if (easyDialog != null) {
                        easyDialog.dismiss();
                    }
                }
            });
            tv_files.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getFilesFromSelector();
                    if (easyDialog != null) {
                        easyDialog.dismiss();
                    }
                }
            });
            tv_cancel_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (easyDialog != null) {
                        easyDialog.dismiss();
                    }
                }
            });
        }
    }

    private void getImageFromSelector() {
        if (Build.VERSION.SDK_INT >= 23) {
            CallPermissions.with(mActivity).permission(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).request(new OnPermissionListener() {
                @Override
                public void onPermissionResult(List<String> grantedList, boolean isAll) {
                    if (isAll) {
                        Intent intent = new Intent(mActivity, ImagePickActivity.class);
                        intent.putExtra("IsNeedCamera", true);
                        intent.putExtra("MaxNumber", fileslimitNumber);
                        startActivityForResult(intent, 256);
                    } else {
                        Toast.makeText(mActivity,
                                getResources().getString(R.string.camera_denied), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void errorPermission(List<String> deniedList, boolean isNoAskAgain) {
                    if (isNoAskAgain) {
                        Toast.makeText(mActivity,
                                getResources().getString(R.string.camera_denied), Toast.LENGTH_SHORT).show();
                        CallPermissions.gotoPermissionSettings(mActivity);
                    } else {
                        Toast.makeText(mActivity,
                                getResources().getString(R.string.camera_denied), Toast.LENGTH_SHORT).show();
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

    private void getFilesFromSelector() {
        Intent intent = new Intent(mActivity, NormalFilePickActivity.class);
        intent.putExtra("MaxNumber", fileslimitNumber);
        // Image types are handled by the image picker, so drop them from the file filter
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

    @JavascriptInterface
    public void closeCurrentWebview() {
        Log.i("WebNewActivity", "closeCurrentWebview====closecloseclose");
        killMyself();
    }

    @JavascriptInterface
    public void isLogined() {
        if (!WeApplication.isLogin) {
            startActivity(new Intent(mActivity, AddActivityActivity.class));
        }
    }

    private String webUrl;
    private ValueCallback<Uri[]> mValueCallback;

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
    public void startPay(String data) {
        if (data.equals("")) return;
        PayInfo payInfo = GsonUtils.fromJson(data, PayInfo.class);
        if (payInfo.payType == null || payInfo.payParams == null) {
            return;
        }
        payonError = payInfo.onError;
        payonResult = payInfo.onResult;
        if (payInfo.payType.equals("Alipay")) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(WebviewX5Activity.this);
                    Map<String, String> result = alipay.payV2(payInfo.payParams.orderInfo, true);
                    Log.i("paymap", result.toString());

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } else if (payInfo.payType.equals("Weixin")) {
            PayReq req = new PayReq();
            req.appId = payInfo.payParams.appid;
            req.partnerId = payInfo.payParams.partnerid;
            req.prepayId = payInfo.payParams.prepayid;
            req.nonceStr = payInfo.payParams.noncestr;
            req.timeStamp = payInfo.payParams.timestamp;
            req.packageValue = payInfo.payParams.packageValue;
            req.sign = payInfo.payParams.sign;
            api.sendReq(req);
        }
    }

    @JavascriptInterface
    public void kouyuEvaluatingInitializeEngine(final String data) {
        LogUtilH.e("kouyuEvaluatingInitializeEngine=" + data);
        mRecoderUtils = new AudioRecoderUtils();

        kouyuInitBean = (KouyuInitBean) GsonUtils.toObject(data, KouyuInitBean.class);
        if (mSingEngine == null) initEngine();
    }

    @JavascriptInterface
    public void sendPrintRequest(String data) {
        LogUtil.d(TAG, "sendPrintRequest(): " + data);
        if (data == null)
            return;
        if (!data.contains("machine")) {
            mActivity.runOnUiThread(() -> createWebPrintJob(webView));
        } else {
            PrintBean printBean = GsonUtils.fromJson(data, PrintBean.class);
            if ("system".equals(printBean.getMachine())) {
                //system
                mActivity.runOnUiThread(() -> createWebPrintJob(webView));
            } else if ("bluetooth-J20".equals(printBean.getMachine())) {
                //J20Printer
                onSuccess = printBean.getOnSuccess();
                onError = printBean.getOnError();
                printBean.setPopupType(2);
                EventBusUtils.INSTANCE.postStickyEvent(printBean);
                PrinterManagerActivity.start(this);
            }
        }
    }

    private String onSuccess;
    private String onError;

    private void onPrinterPreviewSuccess() {
        if (!TextUtils.isEmpty(onSuccess) && webView != null) {
            webView.evaluateJavascript("try{" + onSuccess + "()}catch(e){}",
                    s -> {
                    });
        }
    }

    // 评测接口
    @JavascriptInterface
    public void kouyuEvaluatingStart(final String data) {
        LogUtilH.e("kouyuEvaluatingStart=" + data);
        if (mSingEngine == null) {
            mRecoderUtils = new AudioRecoderUtils();
            initEngine();
        }
        new Thread() {
            @Override
            public void run() {
                super.run();

                CallPermissions.with(mActivity).permission(
                        Manifest.permission.RECORD_AUDIO
                ).request(new OnPermissionListener() {
                    @Override
                    public void onPermissionResult(List<String> grantedList, boolean isAll) {
                        if (isAll) {
                            LogUtilH.e("KouyuStartBean==" + data);
                            KouyuStartBean kouyuStartBean = GsonUtils.fromJson(data, KouyuStartBean.class);
                            mRecoderUtils.startRecord();
                            kouyuOnError = kouyuStartBean.onError;
                            onUpdateVolume = kouyuStartBean.onUpdateVolume;
                            onBackVadTimeOut = kouyuStartBean.onBackVadTimeOut;
                            onFrontVadTimeOut = kouyuStartBean.onFrontVadTimeOut;
                            kouyuonResult = kouyuStartBean.onResult;
                            try {
                                JSONObject object = new JSONObject(data);
                                if (object.has("request")) {
                                    startpingce(object.getJSONObject("request"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void errorPermission(List<String> deniedList, boolean isNoAskAgain) {
                        UiUtils.makeText("权限获取失败，请您获取" + WeApplication.appName + "录音权限", Toast.LENGTH_SHORT);
                    }
                });
            }
        }.start();
    }

    @JavascriptInterface
    public void kouyuEvaluatingEnd(String data) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                KouyuEndBean kouyuEndBean = GsonUtils.fromJson(data, KouyuEndBean.class);
                mRecoderUtils.stopRecord();
                kouyuOnError = kouyuEndBean.onError;
                pingCeStop();
            }
        }.start();

    }


    @JavascriptInterface
    public void kouyuEvaluatingPlayBack(String data) {
        LogUtilH.e("mmmmmmmm==kouyuEvaluatingPlayBack==" + data);
        if (mSingEngine != null)
            mSingEngine.playback();
    }

    @JavascriptInterface
    public void playAudio(String checkSupportLoginBean) {
        LogUtilH.e("playAudio=" + checkSupportLoginBean);
        PlayAudio playTextBean = (PlayAudio) GsonUtils.toObject(checkSupportLoginBean, PlayAudio.class);
        playAudioSuccess = playTextBean.onSuccess;
        MediaPlayerUtil.getInstance(onCompletionListener);
        MediaPlayerUtil.playLocal(mActivity, playTextBean.name, playTextBean.uri);

    }

    @JavascriptInterface
    public void voidkouyuEvaluatingPlayStop(String data) {
        LogUtilH.e("mmmmmmmm==voidkouyuEvaluatingPlayStop==" + data);
        if (mSingEngine != null)
            mSingEngine.stopPlayBack();
    }

    @JavascriptInterface
    public void kouyuEvaluatingSetOpenVad(String data) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetOpenVad==" + data);
        SetOpenVad setOpenVad = (SetOpenVad) GsonUtils.toObject(data, SetOpenVad.class);
        if (mSingEngine != null) {
            if (setOpenVad.vad) {
                mSingEngine.setOpenVad(true, "vad.0.1.bin");
            } else {
                mSingEngine.setOpenVad(false, null);
            }

        }
    }

}
