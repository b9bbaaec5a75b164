package com.nordeza.gkwxhd.ui.activity;

import android.Manifest;
import android.content.Context;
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
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.nordeza.gkwxhd.util.AudioRecoderUtils;
import com.nordeza.gkwxhd.util.Share;
import com.nordeza.gkwxhd.util.TprUtil;
import com.nordeza.gkwxhd.util.keyboard.OnKeyboardChangedListener;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.xs.impl.ResultListener;
import com.xuliwen.zoom.ZoomShurufaLayout;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.xutils.ex.DbException;

/**
 * Hosts a web page and serves its bridge calls: download, location and printing. It also provides
 * a scratch pad, a handwriting input pad, an answer-drawing pad and page font scaling.
 */
public class WebNewActivity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View,ResultListener, AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener {
    private InputBlockBean inputBlockBean;
    private ShurufaContentAdapter shurufaContentAdapter;
    public boolean showloading = true;

    @BindView(R.id.checkAuto)
    CheckBox checkAuto;
    private View customView;
    @BindView(R.id.dv_caogao)
    HandwritingView dv_caogao;
    @BindView(R.id.fl_caogao)
    FrameLayout fl_caogao;
    HashMap<String, String> headers;
    private String id;
    @BindView(R.id.imageParseClear)
    ImageView imageParseClear;
    @BindView(R.id.imageParseLast)
    ImageView imageParseLast;
    @BindView(R.id.imageShuruClear)
    ImageView imageShuruClear;
    @BindView(R.id.iv_adjustfont)
    ImageView iv_adjustfont;
    @BindView(R.id.iv_back_off)
    ImageView iv_back_off;
    @BindView(R.id.iv_bluetooth_pen_web)
    ImageView iv_bluetooth_pen_web;
    @BindView(R.id.iv_caogao)
    ImageView iv_caogao;
    @BindView(R.id.iv_closec)
    ImageView iv_closec;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_eraser)
    ImageView iv_eraser;
    @BindView(R.id.iv_mini_adjustfont)
    TextView iv_mini_adjustfont;
    @BindView(R.id.iv_mini_back)
    ImageView iv_mini_back;
    @BindView(R.id.iv_mini_close)
    ImageView iv_mini_close;
    @BindView(R.id.iv_recovery)
    ImageView iv_recovery;
    @BindView(R.id.iv_reset)
    ImageView iv_reset;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.ll_back)
    RelativeLayout ll_back;
    @BindView(R.id.rb_hand)
    Button rb_hand;
    @BindView(R.id.rb_parse_hand)
    Button rb_parse_hand;
    @BindView(R.id.rb_parse_pen)
    Button rb_parse_pen;
    @BindView(R.id.rb_pen)
    Button rb_pen;
    private String shareDesc;
    private String shareImg;
    private String shareTitle;
    private String shareUrl;
    private String title;
    @BindView(R.id.tv_rigth_1)
    TextView tv_rigth_1;
    private String webUrl;
    @BindView(R.id.webview)
    ProgressWebView webView;
    @BindView(R.id.zoom_layout)
    ZoomShurufaLayout zoom_layout;
    /**
     * Counts title taps; see the tv_title case.
     */
    private int clickNum = 0;

    @BindView(R.id.view_shurufa_draw)
    DrawSRFView view_shurufa_draw;
    @BindView(R.id.view_shurufa_parse_draw)
    DrawSRFView view_shurufa_parse_draw;

    @BindView(R.id.text_shurufa_last)
    TextView text_shurufa_last;
    @BindView(R.id.text_shurufa_next)
    TextView text_shurufa_next;
    @BindView(R.id.tv_shurufa)
    View tv_shurufa;
    @BindView(R.id.iv_shurufa_backspace)
    ImageView iv_shurufa_backspace;



    @BindView(R.id.frame_shurufa)
    FrameLayout frame_shurufa;
    /**
     * Backspace always leaves at least one entry in this list.
     */
    private List<String> shurufaContentList = new ArrayList<>();

    /**
     * Called by page script through the JavaScript bridge. The download is only queued when every
     * requested storage permission is granted. Any exception from starting the download is
     * swallowed, so the page gets no error back.
     */
    @JavascriptInterface
    public void fileDownload(final String fileStr) throws DbException {
        CallPermissions.with(mActivity)
                .permission( Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionListener() {

                    @Override
                    public void onPermissionResult(List<String> granted, boolean isAll) {
                        if(isAll){
                            JsFileDownload jsFileDownload=(JsFileDownload) GsonUtils.toObject(fileStr ,JsFileDownload.class);
                            System.out.println("this is json:"+fileStr);
                            // The path is built as name plus suffix, e.g. "report" + ".pdf". A
                            // suffix without the leading dot would run into the name, so it is
                            // refused.
                            if(!jsFileDownload.fileSuffixName.startsWith(".")){
                                UiUtils.makeText("文件后缀名称不规范！",  Toast.LENGTH_SHORT);
                                return ;
                            }
                            if(!StringUtils.isEmpty(jsFileDownload.fileUrl)){
                                String folder = DeviceUtils.getSDCardPath() + "GkHDFileDownload/";
                                String path= folder+jsFileDownload.fileName+jsFileDownload.fileSuffixName;
                                // The file name and suffix come from the page. A name like "../x"
                                // resolves outside the download folder, so it is rejected here,
                                // before the "download added" toast and before any download
                                // starts.
                                if (!isInsideFolder(folder, path)) {
                                    UiUtils.makeText("文件名称不规范！",  Toast.LENGTH_SHORT);
                                    return ;
                                }
                                UiUtils.makeText("文件已添加下载，请您至个人中心我的缓存资料栏目查看下载详情！",  Toast.LENGTH_SHORT);
                                try {
                                    DownloadFileManager.getInstance().startDownload(Uri.decode(jsFileDownload.fileUrl),jsFileDownload.fileName,jsFileDownload.fileSize,jsFileDownload.fileSuffixName,path,true,false,null);
                                } catch (Exception e) {

                                }
                            }
                        }else{
                            UiUtils.makeText("请您在'常规设置-应权限管理-" + WeApplication.appName + "'打开存储权限!",  Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void errorPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            UiUtils.makeText("请您在'常规设置-应权限管理-" + WeApplication.appName + "'打开存储权限!",  Toast.LENGTH_SHORT);
                            CallPermissions.gotoPermissionSettings(mActivity);
                        } else {
                            UiUtils.makeText("获取权限失败",  Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * Resolves both paths to canonical form, so ".." segments and symbolic links are settled
     * before the prefix test. The separator appended to the base stops a sibling such as
     * "GkHDFileDownload2/x" from matching "GkHDFileDownload". An IOException counts as outside the
     * folder.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @JavascriptInterface
    public void queryGeoLocation() {
            // Uses cached coordinates from preferences. Location is only started when neither key
            // is stored.
            if(!SPUtils.getInstance(mActivity).contains("Latitude")&&!SPUtils.getInstance(mActivity).contains("Longitude")){
                    startLocation();
            }else{
               // Longitude is passed first, then latitude, both unquoted, so they reach the page
               // as number literals. For example, "116.4" and "39.9" give
               // "javascript:Callbacker.queryGeoLocation(116.4,39.9)".
               final String queryString="javascript:Callbacker.queryGeoLocation(" +SPUtils.getInstance(mActivity).getString("Longitude")+","
                        +SPUtils.getInstance(mActivity).getString("Latitude")+")";
                     // Bridge methods are not called on the UI thread, while WebView calls must be
                     // made there.
                     runOnUiThread(new Runnable() {
                         @Override
                         public void run() {
                             webView.loadUrl(queryString, headers);
                         }
                     });
            }
    }


    private void onPrinterButtonClick() {
        // The try/catch makes a page without this meta return nothing instead of throwing. The
        // callback receives the result encoded as a JSON string, so a missing meta arrives as
        // "null" and leads to the plain system print.
        webView.evaluateJavascript("try{document.getElementsByTagName('meta')['nordeza_miniPrintable'].content}catch(e){}",s -> {
            LogUtilH.d("meta [nordeza_miniPrintable] values===" + s);
            if (s != null && s.contains("1")) {
                showSelectPrinterPopup();
            } else {
                createWebPrintJob(webView);
            }
        });
    }

    private void showSelectPrinterPopup() {
        SelectPrinterPopup popup = new SelectPrinterPopup(this);
        popup.setBtnClick(ordinal -> {
            // Ordinal 1 is the system print. Every other choice asks the page to prepare its own
            // print content.
            if (ordinal == 1) {
                createWebPrintJob(webView);
            } else {
                onPagePrepareMiniPrintContent();
            }
        });
        popup.showPopupWindow();
    }

    private void onPagePrepareMiniPrintContent() {
        webView.evaluateJavascript("try{onPagePrepareMiniPrintContent()}catch(e){}", s -> LogUtilH.d("call method [onPagePrepareMiniPrintContent] value===" + s));
    }

    private void createWebPrintJob(WebView webView) {
        PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
        String jobName = getString(R.string.app_name) + " Document";
        // createPrintDocumentAdapter(String) exists only from API 21. Below that, tapping print
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);
            if (printManager != null) {
                printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
                String path=DeviceUtils.getSDCardPath() + "/Download/com.nordeza.gkwxhd";
                try {
                    FileUtils.DeleteFolder(path);
                } catch (Exception e) {

                }
            }
        }
    }

    @OnClick({R.id.tv_title, R.id.iv_back_off, R.id.iv_adjustfont,R.id.iv_closec,R.id.iv_caogao,R.id.tv_rigth_1,R.id.iv_edit, R.id.iv_eraser, R.id.iv_reset, R.id.iv_recovery, R.id.iv_save, R.id.iv_bluetooth_pen_web,R.id.iv_close, R.id.ll_back, R.id.tv_shurufa,R.id.iv_shurufa_backspace,R.id.iv_rigth_1,R.id.iv_mini_adjustfont,R.id.iv_mini_close,R.id.iv_mini_back,R.id.text_shurufa_last,R.id.text_shurufa_next,R.id.imageShuruClear,R.id.imageParseLast,R.id.linear_auto_next,R.id.rb_pen, R.id.rb_hand,R.id.rb_parse_pen, R.id.rb_parse_hand,R.id.imageParseClear,R.id.text_save_parse})
    public void onViewClicked(View view) {

        // Backspace and undo-last-stroke return before the general debounce and use a shorter
        // window of 50, so repeated taps still register.
        if(view.getId()==R.id.iv_shurufa_backspace){
            if (isFastClick(50)) {
                return;
            }
            AudioHDUtils.INSTANCE.openAssetMusics(this,"gkaibook_button_down.mp3");
            // The last list entry is never removed: the removal index is size-2. For example, with
            // size 3, index 1 goes. With one entry or none, only a toast is shown.
            if(shurufaContentList.size()<=1){
                ToastUtils.showShort("没有内容了");
                return;
            }
            shurufaContentAdapter.remove(shurufaContentList.size()-2);
            checkFillBlank();
            changeBackspace();
            return;
        } else if(view.getId()==R.id.imageParseLast){
            if (isFastClick(50)) {
                return;
            }
            view_shurufa_parse_draw.clearLast();
            return;
        }
        // Debounce for every other button in the switch below.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.imageParseClear:
                view_shurufa_parse_draw.clearAll();
                break;
            case R.id.imageShuruClear:
                clearDrawAndInput();
                imageShuruClear.setVisibility(View.GONE);
                break;
            case R.id.text_save_parse:
                // Upload needs at least one drawn point.
                if (view_shurufa_parse_draw.getPoints().size() < 1) {
                    ToastUtils.showShort("请先解答再提交哦");
                    return;
                }
                view_shurufa_parse_draw.getQiniuToken();
                break;
            case R.id.iv_adjustfont:
            case R.id.iv_mini_adjustfont:
                setAdajustFont(1);
                break;


            case R.id.iv_caogao:
                fl_caogao.setVisibility(View.VISIBLE);
                dv_caogao.s(true);
                break;
            case R.id.iv_closec:
                fl_caogao.setVisibility(View.GONE);
                break;
            case R.id.iv_back_off:
                dv_caogao.o();
                break;
            case R.id.iv_edit:
                dv_caogao.setFilterFilger(false);
                dv_caogao.i(1);
                break;
            case R.id.iv_eraser:
                dv_caogao.i(3);
                dv_caogao.setFilterFilger(true);
                break;
            case R.id.iv_reset:
                dv_caogao.r();
                break;
            case R.id.iv_recovery:
                dv_caogao.p();
                break;
            case R.id.iv_save:
                // File name comes from the current time, with dots instead of colons in the time
                // part. In Android DateFormat, "kk" is the hour from 1 to 24.
                String date = DateFormat.format("yyyy-MM-dd kk.mm.ss", System.currentTimeMillis()).toString() + ".jpg";
                Boolean islllownSave = ImageUtils.save(dv_caogao.m(), TprUtil.getDir_html(GkFileHelper.INSTANCE.getMyphotos()) + date, Bitmap.CompressFormat.JPEG);
                try {
                    // Registering the image in the gallery may fail independently. The toast
                    // depends only on whether the file was written.
                    MediaStore.Images.Media.insertImage(getContentResolver(), TprUtil.getDir_html(GkFileHelper.INSTANCE.getMyphotos()) + date, date, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (islllownSave) {
                    UiUtils.makeText("笔迹已保存到系统图库", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.linear_auto_next:
                if (checkAuto.isChecked()) {
                    checkAuto.setChecked(false);
                } else {
                    checkAuto.setChecked(true);
                }
                break;
            case R.id.iv_bluetooth_pen_web:
                if (!BBBPenHelper.INSTANCE.getMDeviceConnected()) {
                    showStartPop();
                } else {
                    showPenInfo();
                }
                break;
            case R.id.iv_close:

                showClosePopupWindow();
                break;
            case R.id.iv_mini_close:
                showClosePopupWindow();
                break;
            case R.id.iv_mini_back:


                // Back order: leave full-screen custom view first, then step back in web history,
                // and only then ask to close.
                if (customView != null) {
                    hideCustomView();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        showClosePopupWindow();
                    }
                }
                break;
            case R.id.ll_back:


                if (customView != null) {
                    hideCustomView();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        showClosePopupWindow();
                    }
                }
                break;

            case R.id.rb_pen:
                // Tapping the mode that is already selected returns early, so the current input is
                // not cleared.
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
                if (view_shurufa_draw.getType() == 2) {
                    return;
                }
                imageShuruClear.setVisibility(View.GONE);
                clearDrawAndInput();
                view_shurufa_draw.setType(2);
                view_shurufa_draw.setBackgroundResource(R.mipmap.iv_shurufa_bg_px);
                changeTiankongUI(2);
                break;
            case R.id.rb_parse_pen:
                if (view_shurufa_parse_draw.getType() == 1) {
                    return;
                }
                // Pen mode resets zoom to scale 1, turns scrolling on and uses stroke width 1.
                // Hand mode turns scrolling off and uses stroke width 2. Both modes clear the
                // drawing.
                zoom_layout.smoothScale(1,50,50);
                view_shurufa_parse_draw.clearAll();
                view_shurufa_parse_draw.setType(1);
                view_shurufa_parse_draw.setStrokeWidth(1);
                view_shurufa_parse_draw.setBackgroundColor(Color.parseColor("#EBF6FF"));
                zoom_layout.setScroll(true);
                changeParseUI(1);
                break;
            case R.id.rb_parse_hand:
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

            case R.id.text_shurufa_last:
                lastInput();
                break;
            case R.id.text_shurufa_next:
                nextInput();
                break;
            case R.id.tv_shurufa:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // inputBlockBean is null until a fill-in or analysis question is opened.
                        // Without it there is no close callback to call.
                        if (inputBlockBean == null) {
                            com.hjq.toast.ToastUtils.show("请先进入填空/解析题的答题界面哦");
                            return;
                        }
                        if (frame_shurufa.getVisibility() == View.VISIBLE) {
                            frame_shurufa.setVisibility(View.GONE);
                            tv_shurufa.setBackgroundResource(R.mipmap.icon_shurufa_show);
                            // Calls the page function named by inputBlockBean.onClosed, with no
                            // arguments.
                            webView.evaluateJavascript("javascript:" + inputBlockBean.onClosed + "()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e(value);
                                }
                            });
                        } else {
                            tv_shurufa.setBackgroundResource(R.mipmap.icon_shurufa_hide);

                            frame_shurufa.setVisibility(View.VISIBLE);
                            // The try/catch keeps pages that lack this function from raising an
                            // error.
                            webView.evaluateJavascript("try{onRequestOpenScreenIME()}catch(e){}", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }
                    }
                });
                break;
            case R.id.iv_rigth_1:
                // Empty title and description fall back to the app name and are written back to
                // the fields. Share URL and share title fall back to the page URL and to title.
                title = TextUtils.isEmpty(title) ? WeApplication.appName : title;
                shareDesc = TextUtils.isEmpty(shareDesc) ? WeApplication.appName : shareDesc;
                Share.getShare().initDialog(mActivity, mActivity, mActivity.findViewById(R.id.view),
                        TextUtils.isEmpty(shareUrl) ? webUrl : shareUrl,
                        TextUtils.isEmpty(shareTitle) ? title : shareTitle, shareDesc, shareImg);
                break;
            case R.id.tv_rigth_1:
                onPrinterButtonClick();
                break;
            case R.id.tv_title:
                // The 2nd title tap shows the content and turns off the loading flag. The 5th tap
                // shows and copies the current URL, then resets the count, so the cycle repeats.
                if (++clickNum == 2) {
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

    /**
     * One of 1.0, 1.25 or 1.5 in normal use; see setAdajustFont.
     */
    private double currentFontSize = 1.0;

    /**
     * 调整界面字体的大小
     *
     * @param jumpSize 一个是初始化 一个是调整字体
     */

    private void setAdajustFont(int jumpSize) {

        //切换界面的时候 字体改变
        if (jumpSize == 2) {
            // jumpSize 2 reloads the saved scale, or 1.0 when none is saved. A stored value other
            // than the three steps matches no branch: the icons stay as they are, but the value is
            // still saved and applied.
            if (SPUtils.getInstance(this).contains("h5_fontsize")) {
                currentFontSize = Double.parseDouble(SPUtils.getInstance(this).getString("h5_fontsize"));

            } else {
                currentFontSize = 1.0;
            }
        }

        // Tapping (jumpSize 1) cycles 1.0 → 1.25 → 1.5 → 1.0. Any other jumpSize keeps the size
        // and only updates the icon and label. Exact == comparison works because these three
        // values are exact in binary and round-trip through their string form.
        if (currentFontSize == 1.0) {//正常
            if (jumpSize == 1) {
                currentFontSize = 1.25;//大一号

                iv_adjustfont.setImageResource(R.mipmap.font_bigger);

                iv_mini_adjustfont.setText("Aa\n120%");
            } else {
                iv_adjustfont.setImageResource(R.mipmap.font_normal);

                iv_mini_adjustfont.setText("Aa\n100%");
            }
        } else if (currentFontSize == 1.25) {//大一号
            if (jumpSize == 1) {
                currentFontSize = 1.5;
                iv_adjustfont.setImageResource(R.mipmap.font_bigest);

                iv_mini_adjustfont.setText("Aa\n150%");
            } else {
                iv_adjustfont.setImageResource(R.mipmap.font_bigger);

                iv_mini_adjustfont.setText("Aa\n120%");
            }

        } else if (currentFontSize == 1.5) {
            if (jumpSize == 1) {
                currentFontSize = 1.0;
                iv_adjustfont.setImageResource(R.mipmap.font_normal);
                iv_mini_adjustfont.setText("Aa\n100%");
            } else {
                iv_adjustfont.setImageResource(R.mipmap.font_bigest);

                iv_mini_adjustfont.setText("Aa\n150%");
            }
        }

        // Saved as a string, e.g. "1.25", and parsed back with Double.parseDouble on the next
        // load.
        SPUtils.getInstance(this).put("h5_fontsize", "" + currentFontSize);
        // Scales the whole page through CSS zoom on the html element, e.g. "style.zoom = 1.25".
        // The non-breaking spaces around "=" count as whitespace in JavaScript. The try/catch
        // hides errors on pages without an html element.
        webView.evaluateJavascript("try{document.getElementsByTagName('html')[0].style.zoom\u00a0=\u00a0" + currentFontSize + ";}catch(e){}", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }
}
