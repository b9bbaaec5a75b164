package com.nordeza.gkwxhd.ui.activity;
import android.webkit.JavascriptInterface;
import android.widget.CheckBox;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.camera360.api.TakeDocActivity;
import com.nordeza.android.printer.entity.PrinterResult;
import com.nordeza.common.ktx.StringWebUtils;
import com.nordeza.common.support.RulerEvents;
import com.nordeza.common.utils.EventBusUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.contract.WebUrlContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.shurufa.adapter.ShurufaContentAdapter;
import com.nordeza.gkwxhd.shurufa.bean.InputBlockBean;
import com.nordeza.gkwxhd.shurufa.view.DrawSRFView;
import com.nordeza.gkwxhd.util.AudioRecoderUtils;
import com.nordeza.gkwxhd.util.LogUtil;
import com.nordeza.gkwxhd.util.RequestFileQINiu;
import com.nordeza.gkwxhd.util.keyboard.OnKeyboardChangedListener;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.common.dialog.CommonDialog;
import com.cytaren.base.common.dialog.VideoPop;
import com.cytaren.base.entity.Camera360Config;
import com.cytaren.base.entity.CameraConfig;
import com.cytaren.base.entity.FileInfoBean;
import com.cytaren.base.entity.FileListBean;
import com.cytaren.base.http.GlobalEvent;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.base.utils.WebUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.vincent.filepicker.filter.entity.BaseFile;
import com.xs.impl.ResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.BuildConfig;

public class WebviewX5Activity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View, ResultListener, AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener {

    @BindView(R.id.checkAuto)
    CheckBox checkAuto;
    @BindView(R.id.view_shurufa_parse_draw)
    DrawSRFView view_shurufa_parse_draw;

    WebView webView;
    private CommonDialog mExitPopup;
    private String fromValue = "";
    private String inputId;
    private InputBlockBean inputBlockBean;
    private String id;
    private String textOrImgUrl;

    String fileonSelected;//文件上传后调用的初始化
    String fileonUploading;
    String fileonUploadComplete;
    private VideoPop videoPop;
    private String url;

    private int currentInputBox = -1;
    private String autoNextQuestion = "0";

    @JavascriptInterface
    public void captureDocument(String data) {
        LogUtil.i("captureDocument:" + data);
        WebviewX5Activity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    camera360Config = CameraConfig.INSTANCE.getDefault();
                    if (data != null && !data.isEmpty() && data.contains("maxPaper")) {
                        Camera360Config configOther = (Camera360Config) GsonUtils.toObject(data, Camera360Config.class);
                        if (configOther != null) {
                            camera360Config = configOther;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (HdConfig.isCameraFocus() && videoPop != null) {
                    videoPop.targetKey = "camera360";
                    videoPop.show();
                } else {
                    if (videoPop != null) {
                        videoPop.targetKey = "camera360";
                    }
                    toCameraNext();
                }
            }
        });

    }

    private Camera360Config camera360Config;

    private void toCameraNext() {
        HdConfig.posturePause(this);

        if (videoPop != null && videoPop.targetKey.equals("camera360")) {
            TakeDocActivity.newInstance(WebviewX5Activity.this, camera360Config);
        } else {
            if (!"fengxingpad".equalsIgnoreCase(DeviceUtils.getChannel(this))) {
                getImageFromCamera();
            } else {
                gotoselfCamera();
            }
        }
    }

    private void lastInput() {
        if (currentInputBox == 0) {
            ToastUtils.showShort("已经是第一个填空格了哦！");
            return;
        }
        currentInputBox--;
        changeShurufa();//切换为输入法
        inputId = inputBlockBean.inputIds.get(currentInputBox).id;//切换编辑框
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:" + inputBlockBean.onShiftFocus + "({inputId:'" + inputId + "'})", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtilH.e(value);
                    }
                });
            }
        });
    }

    private void nextInput() {
        if (currentInputBox == inputBlockBean.inputIds.size() - 1) {
            ToastUtils.showShort("已经是最后一个填空格了哦！");
            return;
        }
        currentInputBox++;
        changeShurufa();//切换为输入法
        inputId = inputBlockBean.inputIds.get(currentInputBox).id;//切换编辑框
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:" + inputBlockBean.onShiftFocus + "({inputId:'" + inputId + "'})", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtilH.e(value);
                    }
                });
            }
        });
    }

    private List<String> shurufaContentList = new ArrayList<>();
    private ShurufaContentAdapter shurufaContentAdapter;

    private void changeShurufa() {
        shurufaContentList.clear();
        //切换内容
        String initValue = inputBlockBean.inputIds.get(currentInputBox).initValue;
        if (null != initValue) {
            if (initValue.contains("\\\'")) {
                initValue = initValue.replace("\\\'", "'");//替换掉\' -> '
            }
            if (initValue.contains("\\\"")) {
                initValue = initValue.replace("\\\"", "\"");//替换掉\" -> "
            }
            if (initValue.contains("\\\\")) {
                initValue = initValue.replace("\\\\", "\\");//替换掉\\ -> \
            }

            char[] chars = initValue.toCharArray();
            for (char aChar : chars) {
                shurufaContentList.add(String.valueOf(aChar));
            }
        }
        shurufaContentList.add("");
        shurufaContentAdapter.notifyDataSetChanged();
        clearDrawAndInput();
        changeBackspace();
    }

    private String nextInputId2focus;

    final void checkFillBlank() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < shurufaContentList.size(); i++) {
            stringBuilder.append(shurufaContentList.get(i));
        }
        textOrImgUrl = stringBuilder.toString();

        LogUtil.w("checkFillBlank", textOrImgUrl);
        //判断是否有\ 和 \' \"列
        if (textOrImgUrl.contains("\\")) {
            textOrImgUrl = textOrImgUrl.replace("\\", "\\\\");//转换为\\
        }
        if (textOrImgUrl.contains("\'")) {
            textOrImgUrl = textOrImgUrl.replace("\'", "\\'");//转换为\'
        }

        if (textOrImgUrl.contains("\"")) {
            textOrImgUrl = textOrImgUrl.replace("\"", "\\\"");//转换为\"
        }
        LogUtil.w("checkFillBlank", textOrImgUrl);
        webView.evaluateJavascript("javascript:" + inputBlockBean.onResult + "({inputId:'" + inputId + "',type:'text',textOrImgUrl:'" + textOrImgUrl + "',autoNextQuestion:'" + autoNextQuestion + "',nextInputId2focus:'" + nextInputId2focus + "'})", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtilH.e(value);
            }
        });

        //答案发送出去后同步initValue
        inputBlockBean.inputIds.get(currentInputBox).initValue = textOrImgUrl;
    }

    //传图片的回调
    private void checkParse(long length) {
        webView.evaluateJavascript("javascript:" + inputBlockBean.onResult + "({inputId:'" + inputId + "',type:'image',textOrImgUrl:{filename:'答题纸.png',fileurl:'" + textOrImgUrl + "',filesize:'" + length + "'},autoNext:'" + autoNextQuestion + "'})", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtilH.e(value);
            }
        });

        view_shurufa_parse_draw.clearAll();
    }


    private void checkParse(File path) {
        //上传文件
        fileonSelected = "onSelected";
        fileonUploading = "onUploading";
        fileonUploadComplete = "onUploadComplete";


        BaseFile baseFile = new BaseFile();
        baseFile.setPath(path.getPath());
        baseFile.setName(path.getName());
        baseFile.setSize(path.length());

        String cookieStr = "";

        String cookie = CookieManager.getInstance().getCookie(url);
        String[] cookieSplitArr = cookie.split(";");

        for (int i = 0; i < cookieSplitArr.length; i++) {
            if (cookieSplitArr[i].contains("student") && cookieSplitArr[i].indexOf("=") >= 0) {
                String[] split = cookieSplitArr[i].substring(cookieSplitArr[i].indexOf("=") + 1).split("%");
                if (split.length == 1) {
                    cookieStr = split[0];
                } else if (split.length == 2) {
                    cookieStr = split[0] + "," + split[1];
                } else {
                    cookieStr = split[0] + "," + split[1] + "," + split[2];
                }
            }
        }

        showLoading("图片上传中");
        RequestFileQINiu uploadFile = new RequestFileQINiu();
        uploadFile.getToken(baseFile, cookieStr);

        view_shurufa_parse_draw.clearAll();
    }

    private void isParseEnd(FileInfoBean fileInfoBean) {
        LogUtil.w("执行到了onResult");

        LogUtil.w("执行到了onResult:" + inputBlockBean.onResult);
        if (checkAuto.isChecked()) {
            autoNextQuestion = "1";
        } else {
            autoNextQuestion = "0";
        }
        LogUtil.w("autoNextQuestion:" + autoNextQuestion);

        webView.evaluateJavascript("javascript:" + inputBlockBean.onResult + "({inputId:'" + inputId + "',type:'image',textOrImgUrl:{filename:" + jsString(fileInfoBean.getFilename()) + ",fileurl:" + jsString(fileInfoBean.getFileurl()) + ",filesize:" + jsString(fileInfoBean.getFilesize()) + "},autoNext:'" + autoNextQuestion + "'})", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtilH.e(value);
            }
        });
    }


    //打印点击回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(PrinterResult event) {
        if (event.getType() == 1) {
            runOnUiThread(this::onPrinterPreviewSuccess);
        } else {
            runOnUiThread(() -> webView.evaluateJavascript("try{javascript:" + event.getResult() + "()}catch(e){}", s -> LogUtilH.e("value:" + s)));
        }
    }

    //点读笔
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(RulerEvents.DoQuestionsBean event) {
        if (!WeApplication.getActivity().getClass().getSimpleName().equals(TAG)) {//只处理当前显示的页面
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (event.select) {
                    case 1:
                        webView.evaluateJavascript("try{javascript:" + ("aipen_rulerEvent" + "('SelectOption',{" + " value:\"" + "A" + "\" })") + "}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                        break;
                    case 2:
                        webView.evaluateJavascript("try{javascript:" + ("aipen_rulerEvent" + "('SelectOption',{" + " value:\"" + "B" + "\" })") + "}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                        break;
                    case 3:
                        webView.evaluateJavascript("try{javascript:" + ("aipen_rulerEvent" + "('SelectOption',{" + " value:\"" + "C" + "\" })") + "}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                        break;
                    case 4:
                        webView.evaluateJavascript("try{javascript:" + ("aipen_rulerEvent" + "('SelectOption',{" + " value:\"" + "D" + "\" })") + "}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                        break;
                    case 5:
                        webView.evaluateJavascript("try{javascript:" + ("aipen_rulerEvent" + "('PreQuestion')") + "}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                        break;
                    case 6:
                        webView.evaluateJavascript("try{javascript:" + ("aipen_rulerEvent" + "('NextQuestion')") + "}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                        break;
                    case 7:
                        webView.evaluateJavascript("try{javascript:" + ("aipen_rulerEvent" + "('SubmitExercise')") + "}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(RulerEvents.ReviewQuestionsBean event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.select == 1) {
                    webView.evaluateJavascript("try{javascript:" + ("aipen_rulerEvent('ErrorsReview',{ status:\"able\" })") + "}catch(e){}", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtilH.e(value);
                        }
                    });
                } else if (event.select == 2) {
                    webView.evaluateJavascript("try{javascript:" + ("aipen_rulerEvent('ErrorsReview',{ status:\"unable\" })") + "}catch(e){}", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtilH.e(value);
                        }
                    });
                } else if (event.select == 3) {
                    webView.evaluateJavascript("try{javascript:" + ("aipen_rulerEvent('ErrorsReview',{\"CollectWrong\" })") + "}catch(e){}", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtilH.e(value);
                        }
                    });
                }
            }
        });
    }

    private void initClosePopup() {
        mExitPopup = new CommonDialog(this);
        mExitPopup.setOutSideDismiss(true);
        mExitPopup.setBackPressEnable(true);
        mExitPopup.setContent("确定退出当前模块？");
        mExitPopup.setConfirmListener(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                killMyself();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void setExitContent(String content) {
        mExitPopup.setContent(content);
        mExitPopup.showPopupWindow();
    }


    public void showClosePopupWindow() {
        if (webView != null) {
            webView.evaluateJavascript("try{javascript:onGKWindowWillClose()}catch(e){}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    if (!StringUtils.isEmpty(s)) {
                        if ("1".equals(s)) {//1时弹出确认框
                            mExitPopup.showPopupWindow();
                        } else {
                            if ("0".equals(s) || "null".equals(s)) {//退出
                                killMyself();
                            } else {
                                setExitContent(s);//其他值作为提示内容弹出
                            }
                        }
                    } else {
                        killMyself();
                    }
                    LogUtilH.e("mmmmmmmmmmm", "mmmmmmm" + s);
                }
            });
        } else {
            killMyself();
        }
    }

    /**
     * 显示勋章UI
     */
    @JavascriptInterface
    public void showPointsMedal(final String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("eventID")) {
                String eventID = jsonObject.getString("eventID");
                EventBusUtils.INSTANCE.postEvent(new GlobalEvent.GlobalBean(eventID));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * PBL测评&&了解会员功能 相关埋点
     */
    @JavascriptInterface
    public void preCheckPBL(final String data) {
        try {
            if (!BuildConfig.DEBUG) {
                int isGrayUser = ApiConfig.isGrayUser;
            }
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("eventAction")) {
                String eventAction = jsonObject.getString("eventAction");
                if (jsonObject.has("eventProps")) {
                    String eventProps = jsonObject.getJSONObject("eventProps").toString();
                    EventBusUtils.INSTANCE.postEvent(new GlobalEvent.CheckPLB(eventAction, eventProps));
                } else {
                    EventBusUtils.INSTANCE.postEvent(new GlobalEvent.CheckPLB(eventAction, null));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除错题，页面埋点
     */
    @JavascriptInterface
    public void deleteWrongNotify(final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("wrongId")) {
                        if (WebUtil.from_GKPhotoSearch.equals(fromValue)) {
                            jsonObject.getString("wrongId");
                            finish();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.debugInfo("deleteWrongNotify Exception : " + e.toString());
                }
            }
        });
    }

    private void loadingFileFromWx(String data) {

        FileListBean fileListBean = (FileListBean) GsonUtils.toObject(data, FileListBean.class);
        if (fileListBean != null && fileListBean.filelist != null && fileListBean.filelist.size() > 0) {

            for (FileInfoBean fileInfoBean : fileListBean.filelist) {

                String gkWxFile = com.nordeza.common.utils.ViewUtil.INSTANCE.gkWxFile(fileInfoBean.getFileurl());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String filelistJs = "([{filename:" + jsString(fileInfoBean.getFilename()) + ",filesize:" + fileInfoBean.getFilesize() + "}])";
                        webView.evaluateJavascript(StringWebUtils.wrapJs("javascript:" + fileonSelected + filelistJs), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                        webView.evaluateJavascript(StringWebUtils.wrapJs("javascript:" + fileonUploading + "({filename:" + jsString(fileInfoBean.getFilename()) + ",proc:100})"), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                        webView.evaluateJavascript("try{javascript:" + fileonUploadComplete + "({filename:" + jsString(fileInfoBean.getFilename()) + ",fileurl:" + jsString(gkWxFile) + ",filesize:" + fileInfoBean.getFilesize() + "})}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e("动态跳转的方法名称 = javascript:" + fileonUploadComplete + "({filename:'" + fileInfoBean.getFilename() + "',fileurl:'" + gkWxFile + "',filesize:" + fileInfoBean.getFilesize() + "})");
                                LogUtilH.e(value);
                            }
                        });

                    }
                });
            }
        }


    }

    private static String jsString(Object value) {
        return JSONObject.quote(String.valueOf(value));
    }


}
