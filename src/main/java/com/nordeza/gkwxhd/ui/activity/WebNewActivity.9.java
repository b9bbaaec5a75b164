package com.nordeza.gkwxhd.ui.activity;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.widget.CheckBox;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.camera360.api.TakeDocActivity;
import com.nordeza.android.printer.entity.PrinterResult;
import com.nordeza.android.printer.utils.WebViewUtils;
import com.nordeza.common.ktx.StringWebUtils;
import com.nordeza.common.support.RulerEvents;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.contract.WebUrlContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.shurufa.adapter.ShurufaContentAdapter;
import com.nordeza.gkwxhd.shurufa.bean.InputBlockBean;
import com.nordeza.gkwxhd.shurufa.view.DrawSRFView;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.nordeza.gkwxhd.util.AudioRecoderUtils;
import com.nordeza.gkwxhd.util.LogUtil;
import com.nordeza.gkwxhd.util.RequestFileQINiu;
import com.nordeza.gkwxhd.util.keyboard.OnKeyboardChangedListener;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.common.dialog.CommonDialog;
import com.cytaren.base.common.dialog.VideoPop;
import com.cytaren.base.entity.Camera360Config;
import com.cytaren.base.entity.FileInfoBean;
import com.cytaren.base.entity.FileListBean;
import com.cytaren.base.utils.DeviceUtils;
import com.vincent.filepicker.filter.entity.BaseFile;
import com.xs.impl.ResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the web page and links it to native input, image upload, camera, ruler buttons, printing
 * and the exit prompt. Page calls go through evaluateJavascript, using callback names the page
 * supplies.
 */
public class WebNewActivity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View, ResultListener, AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener {


    private String url;
    private Camera360Config camera360Config;

    @BindView(R.id.webview)
    ProgressWebView webView;

    private String id;


    /**
     * Index into inputBlockBean.inputIds of the focused blank; -1 until one is chosen.
     */
    private int currentInputBox = -1;
    private InputBlockBean inputBlockBean;

    private ShurufaContentAdapter shurufaContentAdapter;
    private List<String> shurufaContentList = new ArrayList<>();
    @BindView(R.id.checkAuto)
    CheckBox checkAuto;
    /**
     * Sent to the page as is: "1" moves on automatically, "0" does not.
     */
    private String autoNextQuestion = "0";
    private String textOrImgUrl;

    @BindView(R.id.view_shurufa_parse_draw)
    DrawSRFView view_shurufa_parse_draw;
    private String inputId;
    private String nextInputId2focus;
    private CommonDialog mExitPopup;
    private String onSuccess;

    private VideoPop videoPop;

    String fileonSelected;
    String fileonUploadComplete;
    String fileonUploading;

    /**
     * Posture reminders are paused before any camera opens. A camera360 pop opens TakeDocActivity;
     * otherwise the fengxingpad channel uses gotoselfCamera and all other channels use
     * getImageFromCamera.
     */
    private void toCameraNext() {

        HdConfig.posturePause(this);
        if (videoPop != null && videoPop.targetKey.equals("camera360")) {
            TakeDocActivity.newInstance(this, camera360Config);
        } else {
            if (!"fengxingpad".equalsIgnoreCase(DeviceUtils.getChannel(this))) {
                getImageFromCamera();
            } else {
                gotoselfCamera();
            }
        }

    }



    /**
     * Moves focus to the previous blank, stopping at index 0, and tells the page through
     * onShiftFocus.
     */
    private void lastInput() {
        if (currentInputBox == 0) {
            ToastUtils.showShort("已经是第一个填空格了哦！");
            return;
        }
        // currentInputBox must change before changeShurufa, which loads the entry at that index.
        currentInputBox -= 1;
        changeShurufa();

        inputId = inputBlockBean.inputIds.get(currentInputBox).id;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:" + inputBlockBean.onShiftFocus + "({inputId:'" + inputId + "'})", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        LogUtilH.e(s);
                    }
                });
            }
        });

    }

    /**
     * Moves focus to the next blank, stopping at the last index, and tells the page through
     * onShiftFocus.
     */
    private void nextInput() {
        if (currentInputBox == inputBlockBean.inputIds.size() - 1) {
            ToastUtils.showShort("已经是最后一个填空格了哦！");
            return;
        }
        // currentInputBox must change before changeShurufa, which loads the entry at that index.
        currentInputBox += 1;
        changeShurufa();

        inputId = inputBlockBean.inputIds.get(currentInputBox).id;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:" + inputBlockBean.onShiftFocus + "({inputId:'" + inputId + "'})", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        LogUtilH.e(s);
                    }
                });
            }
        });
    }


    private void changeShurufa() {
        shurufaContentList.clear();
        String initValue = inputBlockBean.inputIds.get(currentInputBox).initValue;
        if (initValue != null) {
            // Reverses the quote and backslash escaping from checkFillBlank; e.g. a\'b becomes
            // a'b.
            if (initValue.contains("\\'")) {
                initValue = initValue.replace("\\'", "'");
            }
            if (initValue.contains("\\\"")) {
                initValue = initValue.replace("\\\"", "\"");
            }
            if (initValue.contains("\\\\")) {
                initValue = initValue.replace("\\\\", "\\");
            }
            char[] chars = initValue.toCharArray();
            for (char c : chars) {
                shurufaContentList.add(String.valueOf(c));
            }
        }
        // The list always ends with one empty entry, so a null initValue still gives one entry,
        // and joining adds nothing for it; e.g. "ab" becomes ["a","b",""].
        shurufaContentList.add("");
        shurufaContentAdapter.notifyDataSetChanged();
        clearDrawAndInput();
        changeBackspace();
    }


    /**
     * Joins the typed characters, escapes them for a single-quoted JavaScript string and sends
     * them to the page as a text answer.
     */
    final void checkFillBlank() {

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < shurufaContentList.size(); i++) {
            stringBuilder.append(shurufaContentList.get(i));
        }

        LogUtil.w("checkFillBlank", (textOrImgUrl = stringBuilder.toString()));
        // Backslashes are doubled first so the backslashes added for quotes below are not doubled
        // again; e.g. a\b'c becomes a\\b\'c.
        if (textOrImgUrl.contains("\\")) {
            textOrImgUrl = textOrImgUrl.replace("\\", "\\\\");
        }
        if (textOrImgUrl.contains("'")) {
            textOrImgUrl = textOrImgUrl.replace("'", "\\'");
        }
        if (textOrImgUrl.contains("\"")) {
            textOrImgUrl = textOrImgUrl.replace("\"", "\\\"");
        }
        LogUtil.w("checkFillBlank", textOrImgUrl);

        webView.evaluateJavascript("javascript:" + inputBlockBean.onResult + "({inputId:'" + inputId + "',type:'text',textOrImgUrl:'" + textOrImgUrl + "',autoNextQuestion:'" + autoNextQuestion + "',nextInputId2focus:'" + nextInputId2focus + "'})", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                LogUtilH.e(s);
            }
        });
        // The stored initValue keeps this escaped form, and changeShurufa undoes the escaping when
        // the blank is revisited.
        inputBlockBean.inputIds.get(currentInputBox).initValue = textOrImgUrl;
    }

    private void checkParse(long filesize) {

        // This payload names the flag autoNext, while the text payload in checkFillBlank uses
        // autoNextQuestion. The filename is fixed and filesize is sent quoted, as a string.
        webView.evaluateJavascript("javascript:" + inputBlockBean.onResult + "({inputId:'" + inputId + "',type:'image',textOrImgUrl:{filename:'答题纸.png',fileurl:'" + textOrImgUrl + "',filesize:'" + filesize + "'},autoNext:'" + autoNextQuestion + "'})", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                LogUtilH.e(s);
            }
        });
        view_shurufa_parse_draw.clearAll();
    }


    private void checkParse(File file) {
        // These callback names are assigned only here in this class, and loadingFileFromWx reads
        // them.
        fileonSelected = "onSelected";
        fileonUploading = "onUploading";
        fileonUploadComplete = "onUploadComplete";
        BaseFile baseFile = new BaseFile();
        baseFile.setPath(file.getPath());
        baseFile.setName(file.getName());
        baseFile.setSize(file.length());

        String cookie = CookieManager.getInstance().getCookie(url);
        String[] split = cookie.split(";");
        String student = "";
        for (int i = 0; i < split.length; i++) {
            if (split[i].contains("student")) {
                int index = split[i].indexOf("=");
                if (index >= 0) {
                    // Takes the text after the first "=" and joins at most its first three
                    // "%"-separated pieces with commas; e.g. student=12%34%56%78 gives "12,34,56".
                    // If several cookie entries contain "student", the last one wins.
                    String[] split1 = split[i].substring(split[i].indexOf("=") + 1).split("%");
                    if (split1.length == 1) {
                        student = split1[0];
                    } else if (split1.length == 2) {
                        student = split1[0] + "," + split1[1];
                    } else {
                        student = split1[0] + "," + split1[1] + "," + split1[2];
                    }
                }
            }
        }
        // The loading indicator is shown before the upload starts, and the drawing is cleared
        // right after it is requested.
        showLoading("图片上传中");
        new RequestFileQINiu().getToken(baseFile, student);
        view_shurufa_parse_draw.clearAll();
    }


    private void isParseEnd(FileInfoBean filebean) {
        LogUtil.w("执行到了onResult");
        LogUtil.w("执行到了onResult:" + inputBlockBean.onResult);
        // The flag is read from the checkbox at send time and sent as the string "1" or "0".
        if (checkAuto.isChecked()) {
            autoNextQuestion = "1";
        } else {
            autoNextQuestion = "0";
        }
        LogUtil.w("autoNextQuestion:" + autoNextQuestion);
        webView.evaluateJavascript("javascript:" + inputBlockBean.onResult + "({inputId:'" + inputId + "',type:'image',textOrImgUrl:{filename:'" + escapeJsString(filebean.getFilename()) + "',fileurl:'" + escapeJsString(filebean.getFileurl()) + "',filesize:'" + escapeJsString(String.valueOf(filebean.getFilesize())) + "'},autoNext:'" + autoNextQuestion + "'})", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                LogUtilH.e(s);
            }
        });
    }


    /**
     * Confirm closes the activity and cancel does nothing. The dialog can also be dismissed by
     * tapping outside it or by back.
     */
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

    /**
     * Needs initClosePopup to have run first, since mExitPopup is created there.
     */
    public void setExitContent(String content) {
        mExitPopup.setContent(content);
        mExitPopup.showPopupWindow();
    }


    public void showClosePopupWindow() {
        if (webView != null) {

            // evaluateJavascript returns the result JSON-encoded. A numeric 1 from the page
            // arrives as "1", and an undefined result, including one swallowed by the catch,
            // arrives as "null".
            webView.evaluateJavascript("try{javascript:onGKWindowWillClose()}catch(e){}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                    if (StringUtils.isEmpty(s)) {

                        killMyself();

                    } else {

                        // Page answers: 1 shows the stock confirm dialog, 0 or no value closes at
                        // once, and any other value becomes the dialog text.
                        if ("1".equals(s)) {

                            mExitPopup.showPopupWindow();
                        } else if ("0".equals(s) || "null".equals(s)) {

                            killMyself();


                        } else {

                            setExitContent(s);
                        }
                    }

                    LogUtilH.e("mmmmmmmmmmm", "mmmmmmm" + s);

                }
            });

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(PrinterResult ruler) {

        // Type 1 is a finished print preview, reported to the page's onSuccess callback. Any other
        // type names a page function that is called with no arguments.
        if (ruler.getType()==1){

            runOnUiThread(() -> WebViewUtils.INSTANCE.onPrinterPreviewSuccess(webView, onSuccess));
        }else {
            // runOnUiThread runs the call at once here, since the subscriber already runs on the
            // main thread.
            runOnUiThread(() -> webView.evaluateJavascript("try{javascript:" + ruler.getResult() + "()}catch(e){}", s -> LogUtilH.e("value:" + s)));

        }
    }


    /*问题页 - 按钮事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(RulerEvents.DoQuestionsBean doQuestionsBean) {

        // Ignores the event unless the foreground activity's simple class name equals TAG, so only
        // the activity in front forwards ruler buttons.
        if (!WeApplication.getActivity().getClass().getSimpleName().equals(TAG)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 1 to 4 pick options A to D, and 5 to 9 step through questions or wrong
                // questions; other values do nothing. The page returns 1 when it handled the
                // event, and any other result shows a hint.
                switch (doQuestionsBean.select) {
                    case 1:
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('SelectOption',{ value:\"A\" })}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtilH.e(s);
                                if (!"1".equals(s)) {

                                    com.hjq.toast.ToastUtils.show("请在【做题页面】中使用~");
                                }
                            }
                        });
                        break;
                    case 2:
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('SelectOption',{ value:\"B\" })}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                                LogUtilH.e(s);
                                if (!"1".equals(s)) {
                                    com.hjq.toast.ToastUtils.show("请在【做题页面】中使用~");

                                }
                            }
                        });
                        break;
                    case 3:
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('SelectOption',{ value:\"C\" })}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtilH.e(s);
                                if (!"1".equals(s)) {
                                    com.hjq.toast.ToastUtils.show("请在【做题页面】中使用~");

                                }
                            }
                        });
                        break;
                    case 4:
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('SelectOption',{ value:\"D\" })}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtilH.e(s);
                                if (!"1".equals(s)) {
                                    com.hjq.toast.ToastUtils.show("请在【做题页面】中使用~");

                                }
                            }
                        });
                        break;
                    case 5:
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('PreQuestion')}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtilH.e(s);
                                if (!"1".equals(s)) {
                                    com.hjq.toast.ToastUtils.show("请在【做题页面】中使用~");
                                }
                            }
                        });
                        break;

                    case 6:
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('NextQuestion')}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtilH.e(s);
                                if (!"1".equals(s)) {
                                    com.hjq.toast.ToastUtils.show("请在【做题页面】中使用~");

                                }
                            }
                        });
                        break;
                    case 7:
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('SubmitExercise')}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtilH.e(s);
                                if (!"1".equals(s)) {
                                    com.hjq.toast.ToastUtils.show("请在【做题页面】中使用~");

                                }
                            }
                        });
                        break;

                    case 8:
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('PreWrongQuestion')}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtilH.e(s);
                                if (!"1".equals(s)) {
                                    com.hjq.toast.ToastUtils.show("请在【错题复习或错题详情】中使用~");

                                }
                            }
                        });
                        break;
                    case 9:
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('NextWrongQuestion')}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtilH.e(s);
                                if (!"1".equals(s)) {
                                    com.hjq.toast.ToastUtils.show("请在【错题复习或错题详情】中使用~");

                                }
                            }
                        });
                        break;

                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(RulerEvents.ReviewQuestionsBean reviewQuestionsBean) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 1 and 2 report review status and 3 sends CollectWrong; other values do nothing.
                // Unlike the question handler, this runs whichever activity is in front.
                if (reviewQuestionsBean.select == 1) {//可复习
                    webView.evaluateJavascript("try{javascript:aipen_rulerEvent('ErrorsReview',{ status:\"able\" })}catch(e){}", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            LogUtilH.e(s);
                            if (!"1".equals(s)) {
                                com.hjq.toast.ToastUtils.show("请在【错题详情和AI背单词】中使用~");
                            }
                        }
                    });

                } else if (reviewQuestionsBean.select == 2) {//不可复习

                    webView.evaluateJavascript("try{javascript:aipen_rulerEvent('ErrorsReview',{ status:\"unable\" })}catch(e){}", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            LogUtilH.e(s);
                            if (!"1".equals(s)) {
                                com.hjq.toast.ToastUtils.show("请在【错题详情和AI背单词】中使用~");
                            }
                        }
                    });
                } else if (reviewQuestionsBean.select == 3) {
                    webView.evaluateJavascript("try{javascript:aipen_rulerEvent('ErrorsReview',{\"CollectWrong\" })}catch(e){}", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            LogUtilH.e(s);
                            if (!"1".equals(s)) {
                                com.hjq.toast.ToastUtils.show("请在【错题复习或错题详情】中使用~");
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * A null result or an empty list does nothing.
     */
    private void loadingFileFromWx(String json) {
        FileListBean fileListBean = (FileListBean)GsonUtils.toObject(json, FileListBean.class);
        if (fileListBean == null || fileListBean.filelist == null || fileListBean.filelist.size() <= 0) {
            return;
        }
        for (FileInfoBean fileInfoBean : fileListBean.filelist) {
            String url = com.nordeza.common.utils.ViewUtil.INSTANCE.gkWxFile(fileInfoBean.getFileurl());
            String jsFilename = escapeJsString(fileInfoBean.getFilename());
            String jsUrl = escapeJsString(url);

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each file is reported through the same three callbacks as a real upload, in
                    // order: selected, uploading at 100 percent, then complete. filesize goes in
                    // unquoted, as a number.
                    String format = "([{filename:'" + jsFilename + "',filesize:" + fileInfoBean.getFilesize() + "}])";
                    webView.evaluateJavascript(StringWebUtils.wrapJs("javascript:" + fileonSelected + format), new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            LogUtilH.e(s);

                        }
                    });
                    webView.evaluateJavascript(StringWebUtils.wrapJs("javascript:" + fileonUploading + "({filename:'" + jsFilename + "',proc:100})"), new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            LogUtilH.e(s);
                        }
                    });
                    String format1 = "try{javascript:" + fileonUploadComplete + "({filename:'" + jsFilename + "',fileurl:'" + jsUrl + "',filesize:" + fileInfoBean.getFilesize() + "})}catch(e){}";
                    webView.evaluateJavascript(format1, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtilH.e("动态跳转的方法名称 = javascript:" + fileonUploadComplete + "({filename:'" + fileInfoBean.getFilename() + "',fileurl:'" + url + "',filesize:" + fileInfoBean.getFilesize() + "})");
                            LogUtilH.e(value);
                        }
                    });
                }
            });


        }
    }

    /**
     * Only the first file in the list is downloaded; a null result or an empty list does nothing.
     */
    private void loadingImgFromWx(String json) {
        FileListBean fileListBean = (FileListBean)GsonUtils.toObject(json, FileListBean.class);
        if (fileListBean == null || fileListBean.filelist == null || fileListBean.filelist.size() <= 0) {
            return;
        }
        wxFileDown(fileListBean.filelist.get(0).getFileurl());
    }

    /**
     * Escapes each character that could end a quoted JavaScript string literal, including U+2028
     * and U+2029, which older JavaScript treats as line breaks. Null comes back as null, and
     * string concatenation turns it into the text null.
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }



}
