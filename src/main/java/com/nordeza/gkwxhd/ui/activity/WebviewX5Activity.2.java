package com.nordeza.gkwxhd.ui.activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.popup.SelectPrinterPopup;
import com.nordeza.common.support.GkFileHelper;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.bbbpen.util.AudioHDUtils;
import com.nordeza.gkwxhd.contract.WebUrlContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.JsFileDownload;
import com.nordeza.gkwxhd.handwritten.views.HandwritingView;
import com.nordeza.gkwxhd.hongbilu.StringHblUtils;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.shurufa.adapter.ShurufaContentAdapter;
import com.nordeza.gkwxhd.shurufa.bean.InputBlockBean;
import com.nordeza.gkwxhd.shurufa.view.DrawSRFView;
import com.nordeza.gkwxhd.ui.dowload.filedownload.DownloadFileManager;
import com.nordeza.gkwxhd.ui.tackcamera.FileUtils;
import com.nordeza.gkwxhd.util.AudioRecoderUtils;
import com.nordeza.gkwxhd.util.Share;
import com.nordeza.gkwxhd.util.TprUtil;
import com.nordeza.gkwxhd.util.keyboard.OnKeyboardChangedListener;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.xs.impl.ResultListener;
import com.xuliwen.zoom.ZoomShurufaLayout;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.xutils.ex.DbException;

public class WebviewX5Activity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View, ResultListener, AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener {

    HashMap<String, String> headers;
    WebView webView;
    private String id;
    private String webUrl;
    private String title;
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    private String shareImg;
    /**
     * Page zoom factor sent to the html element. It is only ever 1.0, 1.25 or 1.5 unless a
     * different value was stored earlier.
     */
    private double currentFontSize = 1.0;

    @BindView(R.id.checkAuto)
    CheckBox checkAuto;
    @BindView(R.id.frame_shurufa)
    FrameLayout frame_shurufa;
    @BindView(R.id.zoom_layout)
    ZoomShurufaLayout zoom_layout;
    @BindView(R.id.imageParseLast)
    ImageView imageParseLast;
    @BindView(R.id.imageParseClear)
    ImageView imageParseClear;
    @BindView(R.id.text_shurufa_last)
    TextView text_shurufa_last;
    @BindView(R.id.text_shurufa_next)
    TextView text_shurufa_next;
    @BindView(R.id.dv_caogao)
    HandwritingView dv_caogao;
    @BindView(R.id.iv_caogao)
    ImageView iv_caogao;
    @BindView(R.id.iv_closec)
    ImageView iv_closec;
    @BindView(R.id.fl_caogao)
    FrameLayout fl_caogao;
    @BindView(R.id.rb_parse_hand)
    Button rb_parse_hand;
    @BindView(R.id.rb_parse_pen)
    Button rb_parse_pen;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.view_shurufa_parse_draw)
    DrawSRFView view_shurufa_parse_draw;
    @BindView(R.id.view_shurufa_draw)
    DrawSRFView view_shurufa_draw;
    @BindView(R.id.iv_shurufa_backspace)
    ImageView iv_shurufa_backspace;
    @BindView(R.id.iv_recovery)
    ImageView iv_recovery;
    @BindView(R.id.iv_reset)
    ImageView iv_reset;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_eraser)
    ImageView iv_eraser;
    @BindView(R.id.iv_back_off)
    ImageView iv_back_off;
    @BindView(R.id.iv_adjustfont)
    ImageView iv_adjustfont;
    @BindView(R.id.rb_hand)
    Button rb_hand;
    @BindView(R.id.rb_pen)
    Button rb_pen;
    @BindView(R.id.tv_shurufa)
    View tv_shurufa;
    @BindView(R.id.ll_back)
    RelativeLayout ll_back;
    @BindView(R.id.tv_rigth_1)
    TextView tv_rigth_1;

    @BindView(R.id.iv_bluetooth_pen_web)
    ImageView iv_bluetooth_pen_web;

    @BindView(R.id.iv_mini_close)
    ImageView iv_mini_close;
    @BindView(R.id.iv_mini_back)
    ImageView iv_mini_back;
    @BindView(R.id.iv_mini_adjustfont)
    TextView iv_mini_adjustfont;
    @BindView(R.id.imageShuruClear)
    ImageView imageShuruClear;

    private ShurufaContentAdapter shurufaContentAdapter;
    private InputBlockBean inputBlockBean;
    private int clickNum = 0;

    private List<String> shurufaContentList = new ArrayList<>();

    /**
     * Called from page JavaScript. Storage read and write permission must be granted before the
     * JSON download request is parsed and queued.
     */
    @JavascriptInterface
    public void fileDownload(final String fileStr) throws DbException {
        CallPermissions.with(mActivity).permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .request(new OnPermissionListener() {
                    @Override
                    public void onPermissionResult(List<String> granted, boolean isAll) {
                        if (isAll) {
                            JsFileDownload fileModel = (JsFileDownload) GsonUtils.toObject(fileStr, JsFileDownload.class);
                            System.out.println("this is json:" + fileStr);
                            // The suffix is joined straight onto the name, so it must carry its
                            // own dot. For example, name "notes" with suffix ".pdf" gives
                            // "notes.pdf".
                            if (!fileModel.fileSuffixName.startsWith(".")) {
                                UiUtils.makeText("文件后缀名称不规范！", 0);
                            } else {
                                String saveFolder = DeviceUtils.getSDCardPath() + "GkHDFileDownload/";
                                String saveFilePath = saveFolder + fileModel.fileName + fileModel.fileSuffixName;
                                // An empty URL or a path that escapes the folder ends here with no
                                // message to the user.
                                if (!StringUtils.isEmpty(fileModel.fileUrl) && isInsideFolder(saveFolder, saveFilePath)) {
                                    // The toast is shown before the download starts, and any
                                    // exception from startDownload is swallowed, so the user sees
                                    // this message even if queuing fails.
                                    UiUtils.makeText("文件已添加下载，请您至个人中心我的缓存资料栏目查看下载详情！", 0);
                                    try {
                                        // The page sends the URL percent-encoded, so it is decoded
                                        // before being handed to the download manager.
                                        DownloadFileManager.getInstance().startDownload(Uri.decode(fileModel.fileUrl), fileModel.fileName, fileModel.fileSize, fileModel.fileSuffixName, saveFilePath, true, false, null);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        } else {
                            // Shown when only some of the requested storage permissions were
                            // granted.
                            UiUtils.makeText("请您在'常规设置-应权限管理-" + WeApplication.appName + "'打开存储权限!", 0);
                        }
                    }

                    @Override
                    public void errorPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            // The "quick" denial opens the system permission settings as well as
                            // showing the hint.
                            UiUtils.makeText("请您在'常规设置-应权限管理-" + WeApplication.appName + "'打开存储权限!", 0);
                            CallPermissions.gotoPermissionSettings(mActivity);
                        } else {
                            UiUtils.makeText("获取权限失败", 0);
                        }
                    }
                });

    }

    /**
     * Canonical paths resolve ".." and symlinks, so a fileName such as "../x" that would land
     * outside the download folder is refused. The trailing separator stops a sibling such as
     * "GkHDFileDownload2/a" from matching the folder as a prefix.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @JavascriptInterface
    public void queryGeoLocation() {
        // No cached location yet: start locating, otherwise hand the cached one back to the page
        if (!SPUtils.getInstance(mActivity).contains("Latitude") && !SPUtils.getInstance(mActivity).contains("Longitude")) {
            startLocation();
        } else {
            // Longitude is passed first, then latitude, as plain unquoted arguments to the page
            // callback.
            final String queryString = "javascript:Callbacker.queryGeoLocation(" + SPUtils.getInstance(mActivity).getString("Longitude") + "," + SPUtils.getInstance(mActivity).getString("Latitude") + ")";
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(queryString, headers);
                }
            });
        }
    }

    @OnClick(value = {R.id.iv_shurufa_backspace, R.id.iv_close, R.id.imageParseLast, R.id.imageShuruClear,//
            R.id.imageParseClear, R.id.rb_hand, R.id.rb_pen, R.id.rb_parse_hand, R.id.iv_bluetooth_pen_web, //
            R.id.rb_parse_pen, R.id.iv_save, R.id.iv_rigth_1, R.id.iv_eraser, R.id.iv_edit, R.id.iv_reset, R.id.iv_recovery, //
            R.id.iv_closec, R.id.iv_caogao, R.id.iv_back_off, R.id.tv_shurufa, R.id.linear_auto_next, //
            R.id.ll_back, R.id.tv_rigth_1, R.id.iv_adjustfont, R.id.text_shurufa_last, R.id.text_shurufa_next, R.id.text_save_parse, //
            R.id.iv_mini_adjustfont, R.id.iv_mini_close, R.id.iv_mini_back, R.id.tv_title})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_shurufa_backspace) {
            // Backspace and undo-last use a 50 ms debounce, so quick repeated taps still register.
            // Every other button falls through to the default isFastClick() check below.
            if (isFastClick(50L)) return;
            AudioHDUtils.INSTANCE.openAssetMusics(this, "gkaibook_button_down.mp3");
            // The last list entry is never removed. Backspace deletes the one before it; for
            // example, with 3 entries, index 1 goes. With one entry left there is nothing to
            // delete.
            if (shurufaContentList.size() <= 1) {
                ToastUtils.showShort("没有内容了");
                return;
            }
            shurufaContentAdapter.remove(shurufaContentList.size() - 2);
            checkFillBlank();
            changeBackspace();
            return;
        } else if (view.getId() == R.id.imageParseLast) {
            if (isFastClick(50L)) return;
            view_shurufa_parse_draw.clearLast();
            return;
        } else if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.linear_auto_next:
                if (checkAuto.isChecked()) {
                    checkAuto.setChecked(false);
                } else {
                    checkAuto.setChecked(true);
                }
                break;
            case R.id.iv_reset:
                dv_caogao.r();
                break;
            case R.id.iv_mini_back:
            case R.id.ll_back:
                finishPage();
                break;
            case R.id.rb_pen:
                //单独设置,普通的填空题
                if (view_shurufa_draw.getType() == 1) {
                    return;
                }
                view_shurufa_draw.setType(1);
                imageShuruClear.setVisibility(View.GONE);
                clearDrawAndInput();
                view_shurufa_draw.setBackgroundResource(R.mipmap.iv_shurufa_bg);
                changeTiankongUI(1);
                break;
            case R.id.rb_hand:
                //单独设置,普通的填空题
                if (view_shurufa_draw.getType() == 2) {
                    return;
                }
                imageShuruClear.setVisibility(View.GONE);
                clearDrawAndInput();
                view_shurufa_draw.setType(2);
                view_shurufa_draw.setBackgroundResource(R.mipmap.iv_shurufa_bg_px);
                changeTiankongUI(2);
                break;
            case R.id.rb_parse_hand:
                //解析手写
                if (view_shurufa_parse_draw.getType() == 2) {
                    return;
                }
                view_shurufa_parse_draw.clearAll();
                view_shurufa_parse_draw.setType(2);
                view_shurufa_parse_draw.setStrokeWidth(2);
                zoom_layout.setScroll(false);
                view_shurufa_parse_draw.setBackgroundColor(Color.parseColor("#EFFFEA"));
                changeParseUI(2);
                break;
            case R.id.rb_parse_pen:
                //解析画线
                if (view_shurufa_parse_draw.getType() == 1) {
                    return;
                }
                // Zoom is reset to 1.0 before line mode re-enables scrolling. Hand mode turns
                // scrolling off while strokes are drawn.
                zoom_layout.smoothScale(1.0F, 50, 50);
                view_shurufa_parse_draw.clearAll();
                view_shurufa_parse_draw.setType(1);
                view_shurufa_parse_draw.setStrokeWidth(1);
                view_shurufa_parse_draw.setBackgroundColor(Color.parseColor("#EBF6FF"));
                zoom_layout.setScroll(true);
                changeParseUI(1);
                break;
            case R.id.iv_bluetooth_pen_web:
                if (!BBBPenHelper.INSTANCE.getMDeviceConnected()) {
                    showStartPop();
                } else {
                    showPenInfo();
                }
                break;
            case R.id.imageShuruClear:
                clearDrawAndInput();
                imageShuruClear.setVisibility(View.GONE);
                break;
            case R.id.imageParseClear:
                view_shurufa_parse_draw.clearAll();
                break;
            case R.id.iv_eraser:
                dv_caogao.i(3);//橡皮
                dv_caogao.setFilterFilger(true);  //过滤文字
                break;
            case R.id.iv_edit:
                dv_caogao.setFilterFilger(false);
                dv_caogao.i(1);//画笔
                break;
            case R.id.iv_back_off:
                dv_caogao.o();//撤销
                break;
            case R.id.iv_recovery:
                dv_caogao.p();//恢复
                break;
            case R.id.iv_closec:
                fl_caogao.setVisibility(View.GONE);
                break;
            case R.id.iv_caogao:
                fl_caogao.setVisibility(View.VISIBLE);
                dv_caogao.s(true);
                break;
            case R.id.iv_save:
                // The time uses dots instead of colons, since colons are not valid in many file
                // names. kk is the 1–24 hour.
                String name = DateFormat.format("yyyy-MM-dd kk.mm.ss", System.currentTimeMillis()).toString() + ".jpg";
                String absolutePath = TprUtil.getDir_html(GkFileHelper.INSTANCE.getMyphotos()) + name;
                Boolean bool = ImageUtils.save(dv_caogao.m(), absolutePath, Bitmap.CompressFormat.JPEG);
                try {
                    // A failure to add the image to the gallery is only logged. The toast depends
                    // only on whether the JPEG file was written.
                    MediaStore.Images.Media.insertImage(this.getContentResolver(), TprUtil.getDir_html(GkFileHelper.INSTANCE.getMyphotos()) + name, name, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bool) {
                    UiUtils.makeText("笔迹已保存到系统图库", 0);
                }
                break;
            case R.id.iv_adjustfont:
            case R.id.iv_mini_adjustfont:
                setAdajustFont(1);
                break;
            case R.id.iv_close:
            case R.id.iv_mini_close:
                showClosePopupWindow();
                break;
            case R.id.text_save_parse:
                if (view_shurufa_parse_draw.getPoints().size() < 1) {
                    ToastUtils.showShort("请先解答再提交哦");
                } else {
                    view_shurufa_parse_draw.getQiniuToken();
                }
                break;
            case R.id.tv_rigth_1:
                onPrinterButtonClick();
                break;
            case R.id.iv_rigth_1:
                // Empty title and description fall back to the app name, and these fields keep the
                // fallback afterwards. shareUrl is preferred over the page URL when it is set.
                title = TextUtils.isEmpty(title) ? WeApplication.appName : title;
                shareDesc = TextUtils.isEmpty(shareDesc) ? WeApplication.appName : shareDesc;
                if (!TextUtils.isEmpty(shareUrl)) {
                    Share.getShare().initDialog(mActivity, mActivity, mActivity.findViewById(R.id.view), shareUrl, TextUtils.isEmpty(shareTitle) ? title : shareTitle, shareDesc, shareImg);

                } else {
                    Share.getShare().initDialog(mActivity, mActivity, mActivity.findViewById(R.id.view), webUrl, TextUtils.isEmpty(shareTitle) ? title : shareTitle, shareDesc, shareImg);
                }
                break;
            case R.id.text_shurufa_last:
                lastInput();
                break;
            case R.id.text_shurufa_next:
                nextInput();
                break;
            case R.id.tv_shurufa:
                // Opening the panel requires an active fill-in/parse question (inputBlockBean).
                // Closing calls the page function whose name is held in onClosed. Opening calls
                // onRequestOpenScreenIME inside try, so pages without it do not fail.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inputBlockBean == null) {
                            com.hjq.toast.ToastUtils.show("请先进入填空/解析题的答题界面哦");
                            return;
                        }
                        if (frame_shurufa.getVisibility() == View.VISIBLE) {
                            frame_shurufa.setVisibility(View.GONE);
                            tv_shurufa.setBackgroundResource(R.mipmap.icon_shurufa_show);
                            webView.evaluateJavascript("javascript:" + inputBlockBean.onClosed + "()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e(value);
                                }
                            });
                        } else {
                            tv_shurufa.setBackgroundResource(R.mipmap.icon_shurufa_hide);
                            frame_shurufa.setVisibility(View.VISIBLE);
                            webView.evaluateJavascript("try{onRequestOpenScreenIME()}catch(e){}", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                        }
                    }
                });

                break;
            case R.id.tv_title:
                // Taps on the title are counted. The 2nd tap shows the content layout and turns
                // off showloading. The 5th tap shows and copies the current URL and resets the
                // count, so a later 2nd tap shows the layout again.
                clickNum += 1;
                if (clickNum == 2) {
                    showSuccessLayout();
                    showloading = false;
                }
                if (clickNum == 5) {
                    clickNum = 0;
                    ToastUtils.showShort(webView.getUrl());
                    StringHblUtils.copyContentToClipboard(webView.getUrl(), this);
                }

                break;
            default:
                break;
        }
    }

    // type 1 steps the page zoom to the next size, type 2 restores the saved size
    private void setAdajustFont(int clickNum1) {
        if (clickNum1 == 2) {
            if (SPUtils.getInstance(this).contains("h5_fontsize")) {
                currentFontSize = Double.parseDouble(SPUtils.getInstance(this).getString("h5_fontsize"));
            } else {
                currentFontSize = 1.0;
            }
        }

        // Exact double comparison works because only the literals 1.0, 1.25 and 1.5 are ever
        // stored, and they round-trip unchanged through the string kept in SPUtils. Any other
        // stored value matches no branch, so the icons stay as they are, but the zoom is still
        // applied.
        if (currentFontSize == 1.0) {
            if (clickNum1 == 1) {
                currentFontSize = 1.25;
                iv_adjustfont.setImageResource(R.mipmap.font_bigger);
                iv_mini_adjustfont.setText("Aa\n120%");
            } else {
                iv_adjustfont.setImageResource(R.mipmap.font_normal);
                iv_mini_adjustfont.setText("Aa\n100%");
            }
        } else if (currentFontSize == 1.25) {
            if (clickNum1 == 1) {
                currentFontSize = 1.5;
                iv_adjustfont.setImageResource(R.mipmap.font_bigest);
                iv_mini_adjustfont.setText("Aa\n150%");
            } else {
                iv_adjustfont.setImageResource(R.mipmap.font_bigger);
                iv_mini_adjustfont.setText("Aa\n120%");
            }
        } else if (currentFontSize == 1.5) {
            if (clickNum1 == 1) {
                currentFontSize = 1.0;
                iv_adjustfont.setImageResource(R.mipmap.font_normal);
                iv_mini_adjustfont.setText("Aa\n100%");
            } else {
                iv_adjustfont.setImageResource(R.mipmap.font_bigest);
                iv_mini_adjustfont.setText("Aa\n150%");
            }
        }
        // Stored as text, for example "1.25", and read back with Double.parseDouble when type 2 is
        // used.
        SPUtils.getInstance(this).put("h5_fontsize", currentFontSize + "");
        // The spaces around "=" are U+00A0. JavaScript treats them as whitespace, so the statement
        // still parses. The try/catch keeps pages without an html element from raising an error.
        webView.evaluateJavascript("try{document.getElementsByTagName('html')[0].style.zoom\u00a0=\u00a0" + currentFontSize + ";}catch(e){}", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    public boolean showloading = true;

    private void onPrinterButtonClick() {
        // evaluateJavascript hands back the JSON form of the result. A meta content of 1 arrives
        // as "\"1\"", and a missing meta arrives as "null". Any result containing the character 1
        // opens the printer chooser; everything else prints the page with the system print
        // service.
        webView.evaluateJavascript("try{document.getElementsByTagName('meta')['nordeza_miniPrintable'].content}catch(e){}", s -> {
            LogUtilH.d("meta [nordeza_miniPrintable] values===" + s);
            if (s != null && s.contains("1")) {
                showSelectPrinterPopup();
            } else {
                createWebPrintJob(webView);
            }
        });
    }

    private void showSelectPrinterPopup(){
        SelectPrinterPopup selectPrinterPopup = new SelectPrinterPopup(this);
        selectPrinterPopup.setBtnClick(value -> {
            // Choice 1 is the system print of the page. Any other choice asks the page to prepare
            // its own print content.
            if (value == 1) {
                createWebPrintJob(webView);
                return;
            }
            onPagePrepareMiniPrintContent();
        });
        selectPrinterPopup.showPopupWindow();
    }

    private void onPagePrepareMiniPrintContent() {
        webView.evaluateJavascript("try{onPagePrepareMiniPrintContent()}catch(e){}", s -> LogUtilH.d("call method [onPagePrepareMiniPrintContent] value===" + s));
    }

    private void createWebPrintJob(WebView webView) {
        PrintManager printManager = (PrintManager) this.getSystemService(PRINT_SERVICE);
        String jobName = this.getString(R.string.app_name) + " Document";
        // Below Lollipop nothing is printed at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PrintDocumentAdapter printAdapter = (PrintDocumentAdapter) webView.createPrintDocumentAdapter(jobName);
            if (printManager != null) {
                printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
                // Deletion errors are ignored, so a missing or locked folder never blocks
                // printing.
                String tempPath = DeviceUtils.getSDCardPath() + "/Download/com.nordeza.gkwxhd";
                try {
                    FileUtils.DeleteFolder(tempPath);
                } catch (Exception e) {
                }
            }
        }
    }
}
