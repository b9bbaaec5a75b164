package com.nordeza.gkwxhd.ui.activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import com.blankj.utilcode.util.ToastUtils;
import com.example.camera360.api.TakeDocActivity;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.contract.WebUrlContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.shurufa.adapter.ShurufaInputAdapter;
import com.nordeza.gkwxhd.shurufa.view.DrawSRFView;
import com.nordeza.gkwxhd.util.AudioRecoderUtils;
import com.nordeza.gkwxhd.util.LoadingDialog;
import com.nordeza.gkwxhd.util.RequestFileQINiu;
import com.nordeza.gkwxhd.util.keyboard.OnKeyboardChangedListener;
import com.norvono.gkenglishhear.EnglishHearApp;
import com.norvono.gkenglishhear.init.GKEnglishSdkListener;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.vincent.filepicker.filter.entity.BaseFile;
import com.xs.impl.ResultListener;
import com.xuliwen.zoom.ZoomShurufaLayout;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Web wrapper Activity with bluetooth pen input
 */
public class WebviewX5Activity extends BaseNewActivity<WebUrlContract.presenter>
        implements WebUrlContract.View, ResultListener, AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener {
    public static Dialog progressDialog;

    private int TYPE = 0;
    String area = "";
    boolean isSurpport = false;
    HashMap<String, String> headers;

    public static final String type = "type";

    @BindView(R.id.view_shurufa_draw)
    DrawSRFView view_shurufa_draw;
    @BindView(R.id.view_shurufa_parse_draw)
    DrawSRFView view_shurufa_parse_draw;
    @BindView(R.id.iv_shurufa_backspace)
    ImageView iv_shurufa_backspace;
    @BindView(R.id.imageShuruClear)
    ImageView imageShuruClear;
    @BindView(R.id.imageParseLast)
    ImageView imageParseLast;
    @BindView(R.id.imageParseClear)
    ImageView imageParseClear;
    @BindView(R.id.iv_bluetooth_pen_web)
    ImageView iv_bluetooth_pen_web;
    @BindView(R.id.zoom_layout)
    ZoomShurufaLayout zoom_layout;

    private Uri imageUri;
    private File file;
    WebView webView;
    String fileonSelected;
    String fileonUploading;
    private ValueCallback<Uri[]> mValueCallback;
    private String url;
    private String webUrl;
    private boolean isTrue = true;

    private boolean isDraw = false;

    private ShurufaInputAdapter shurufaInputAdapter;

    private String textOrImgUrl;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView == null) {
            return;
        }

        //相机取消
        if (requestCode == 101 && resultCode != RESULT_OK) {
            HdConfig.postureRestart(this);//重置悬浮球
            mValueCallback.onReceiveValue(null);
        }


        //相册取消
        if (requestCode == 102 && resultCode != RESULT_OK) {
            mValueCallback.onReceiveValue(null);
        }
        //相册选择图片
        if (requestCode == 102 && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                uploadImgFromSysPhotos(data.getData());
            } else {
                showMessage("获取照片失败!请重试");
            }

            //网页跳转相机
        } else if (requestCode == 103 && resultCode == 4003) {
            if (data != null && data.getData() != null) {
                uploadImgFromSysPhotos(data.getData());
            } else {
                showMessage("获取照片失败!请重试");
            }
            //相机拍照
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            HdConfig.postureRestart(this);//重置悬浮球
            if (this.imageUri != null) {
                uploadImgFromSysPhotos(this.imageUri);
            } else {
                showMessage("获取照片失败!请重试");
            }
            //登录
        } else if (requestCode == 1280 && resultCode == RESULT_OK) {
            isTrue = true;
            String decode = Uri.decode(webUrl);
            LogUtilH.e("mmmmmm" + decode);
            refreshWebView(decode);
        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            refreshWebView(webView.getOriginalUrl());
        } else if (requestCode == 103 && resultCode == 0) {
            WeApplication.isRefresh = false;
        }
        //web图片上传
        else if (requestCode == 256 && resultCode == -1) {
            CookieManager cookieManager = CookieManager.getInstance();
            String CookieStr = cookieManager.getCookie(url);
            String[] split = CookieStr.split(";");
            String studentId = "";

            for (int i = 0; i < split.length; i++) {
                if (split[i].contains("student")) {
                    if (split[i].indexOf("=") >= 0) {
                        String substring = split[i].substring(split[i].indexOf("=") + 1);
                        String[] split1 = substring.split("%");
                        if (split1.length == 1) {
                            studentId = split1[0];
                        } else if (split1.length == 2) {
                            studentId = split1[0] + "," + split1[1];
                        } else {
                            studentId = split1[0] + "," + split1[1] + "," + split1[2];
                        }
                    }
                }
            }

            final ArrayList<BaseFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            final StringBuilder stng = new StringBuilder("([");
            for (int i = 0; i < list.size(); i++) {
                String fileFormat = list.get((int) i).getPath().substring(list.get((int) i).getPath().indexOf("."));
                list.get((int) i).setName(list.get((int) i).getName() + fileFormat);
                if (i == list.size() - 1) {
                    stng.append("{filename:" + "'" + list.get((int) i).getName() + "',filesize:" + list.get((int) i).getSize() + "}");
                } else {
                    stng.append("{filename:" + "'" + list.get((int) i).getName() + "',filesize:" + list.get((int) i).getSize() + "}" + ",");
                }
            }
            stng.append("])");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("javascript:" + fileonSelected + stng.toString(), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                    }
                });
            }

            LogUtilH.e(stng.toString());
            for (int i = 0; i < list.size(); i++) {
                long size = list.get(i).getSize();
                LogUtilH.e("([" + "{filename:" + "'" + list.get((int) i).getName() + "',filesize:" + size + "}])");
                RequestFileQINiu requestFileQINiu = new RequestFileQINiu();
                requestFileQINiu.getToken(list.get(i), studentId);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    final int index = i;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + fileonUploading + "({filename:" + "'" + list.get(index).getName() + "'" + ",proc:0" + "})", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e(value);
                                }
                            });
                        }
                    });
                }
            }
        }
        //web文件上传
        else if (requestCode == 1024 && resultCode == -1) {
            CookieManager cookieManager = CookieManager.getInstance();
            String CookieStr = cookieManager.getCookie(url);
            String[] split = CookieStr.split(";");
            String studentId = "";

            for (int i = 0; i < split.length; i++) {
                if (split[i].contains("student")) {
                    if (split[i].indexOf("=") > -1) {
                        String substring = split[i].substring(split[i].indexOf("=") + 1);
                        String[] split1 = substring.split("%");
                        if (split1.length == 1) {
                            studentId = split1[0];
                        } else if (split1.length == 2) {
                            studentId = split1[0] + "," + split1[1];
                        } else {
                            studentId = split1[0] + "," + split1[1] + "," + split1[2];
                        }
                    }
                }
            }

            final ArrayList<BaseFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
            final StringBuilder stng = new StringBuilder("([");
            for (int i = 0; i < list.size(); i++) {
                String fileFormat = list.get((int) i).getPath().substring(list.get((int) i).getPath().indexOf("."));
                list.get((int) i).setName(list.get((int) i).getName() + fileFormat);
                if (i == list.size() - 1) {
                    stng.append("{filename:" + "'" + list.get((int) i).getName() + "',filesize:" + list.get((int) i).getSize() + "}");
                } else {
                    stng.append("{filename:" + "'" + list.get((int) i).getName() + "',filesize:" + list.get((int) i).getSize() + "}" + ",");
                }
            }
            stng.append("])");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("javascript:" + fileonSelected + stng.toString(), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                    }
                });
            }

            for (int i = 0; i < list.size(); i++) {
                RequestFileQINiu requestFileQINiu = new RequestFileQINiu();
                requestFileQINiu.getToken(list.get(i), studentId);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    final int index = i;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + fileonUploading + "({filename:" + "'" + list.get(index).getName() + "'" + ",proc:0" + "})", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e(value);
                                }
                            });
                        }
                    });
                }
            }
        }
        //web图片预览
        else if (requestCode == 1000 && resultCode == -1) {
            if (data == null || data.getStringExtra("list") == null) {
                return;
            }
            String list = data.getStringExtra("list");
            final String jss = "try{javascript:onResultPreviewImage(" + list + ")}catch(e){}";
            webView.evaluateJavascript(jss, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtilH.e("onResultPreviewImage:" + value);
                }
            });
            //web图片拍照
        } else if (requestCode == TakeDocActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null && data.getStringExtra("list") != null) {
                final String list = data.getStringExtra("list");
                final String jss = "try{javascript:onCaptureDone(" + list + ")}catch(e){}";
                webView.evaluateJavascript(jss, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtilH.e("onCaptureDone:" + value);
                    }
                });
                HdConfig.postureRestart(this);
            } else {
                HdConfig.postureRestart(this);//重置悬浮球
            }
        }
    }

    //登录成功后刷新页面
    private void refreshWebView(String url) {
        if (TYPE == 0) {
            //拼接登录用户信息
            if (WeApplication.isLogin) {
                //这里需要对刷新的url再做一道转换
                try {
                    this.url = URLEncoder.encode(url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                }
                this.url = ApiConfig.API_WEB + "phoneapi/goto?token=" + SPUtils.getInstance(this).getAuth_token() + "&userId=" + SPUtils.getInstance(this).getUserId() + "&url=" + this.url;
            }
            LogUtilH.e("webActivity=====" + url);

            //这里对登录成功后刷新页面 url地址域名验证一层
            if (this.url.indexOf("//") != -1) {
                area = this.url.substring(this.url.indexOf("//") + 2);
                if (area.indexOf("/") != -1) {
                    area = area.substring(0, area.indexOf("/"));
                }
                if (ApiConfig.webviewDomainWhiteList != null) {
                    for (String whiteDomain : ApiConfig.webviewDomainWhiteList) {
                        if (area.contains(whiteDomain)) {
                            isSurpport = true;
                            break;
                        }
                    }
                } else {
                    isSurpport = true;
                }
            }

            //不支持的跳转不加载
            if (isSurpport) {
                headers.put("Authorization", "App " + SPUtils.getInstance(mActivity).getAuth_token());
                webView.loadUrl(this.url, headers);
                isSurpport = false;
            } else {
                UiUtils.makeText("跳转的目标网址不支持浏览(未授权)", Toast.LENGTH_SHORT);
                isSurpport = false;
                webView.stopLoading();
            }
        }
    }

    @Override
    public void showLoading(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = LoadingDialog.getInstance().init(WebviewX5Activity.this, msg, false);
                progressDialog.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        LoadingDialog.destroyLoadingInstance();
    }

    /**
     * 跳转英语听说
     */
    private void jumpEnglishHear(String cookie, final int type) {
        if (cookie == null || cookie.equals("")) {
            ToastUtils.showShort("当前用户信息cookie:" + cookie + "有误！");
            killMyself();
            return;
        }
        String app_type = SPUtils.getInstance(this).getString("app_");
        new EnglishHearApp.GKEnglishBuilder()
                .setJumpUrl(app_type.equals("test"))
                .setPartnerId(DeviceUtils.getChannel(this))
                .setMarkId("YOUR_MARK_ID")
                .setSecret("YOUR_SECRET")
                .setGradeId(1)
                .setSchoolSection(2)
                .setStudentCookie(cookie)
                .setToken(SPUtils.getInstance(this).getAuth_token())
                .setTitle("英语听说")
                .setSdkListener(new GKEnglishSdkListener() {
                    @Override
                    public void onSdkPayEvent(String payStatus) {
                    }
                }).builder(this)
                .start(new EnglishHearApp.GKEnglishCallback() {
            @Override
            public void initSuccess() {
                if (type == 1)
                    killMyself();
            }

            @Override
            public void initFailure(int errorCode, String error) {
            }
        });
    }

    private void initShurufa() {
        zoom_layout.setScroll(true);
        zoom_layout.setZoomLayoutGestureListener(new ZoomShurufaLayout.ZoomLayoutGestureListener() {
            @Override
            public void onDoubleTap() {
            }

            @Override
            public void onSingleTap() {
            }

            @Override
            public void onAnimationEnd(int currentAnimationState) {
            }

            @Override
            public void onFling(int velocity) {
            }

            @Override
            public void onScaleGestureBegin() {
            }

            @Override
            public void onScrollBegin() {
            }

            @Override
            public void onScrollXY(float x, float y) {

            }

            @Override
            public void onScrollEnd() {
                if (zoom_layout.mCurrentZoom > 1) {
                    view_shurufa_parse_draw.isNeedCheck = false;
                } else {
                    view_shurufa_parse_draw.isNeedCheck = true;
                }
            }
        });
        iv_shurufa_backspace.setAlpha(0.5f);
        if (DeviceUtils.getChannel(this).toLowerCase().equals("nordezaAiPad".toLowerCase())) {
            iv_bluetooth_pen_web.setVisibility(View.VISIBLE);
        }
        if (BBBPenHelper.INSTANCE.getMDeviceConnected()) {
            iv_bluetooth_pen_web.setImageResource(R.mipmap.iv_pen_course_connect);
        } else {
            iv_bluetooth_pen_web.setImageResource(R.mipmap.iv_bluetooth_no);
        }
        //题目输入法
        initShurufaContentAdapter();
        initShurufaInputAdapter();
        initParseColorAdapter();
        view_shurufa_draw.setOnDrawLineListener(new DrawSRFView.OnDrawLineListener() {
            @Override
            public void onDrawStart() {
                isDraw = true;
                shurufaInputAdapter.closeExe();
            }

            @Override
            public void onDrawSuccess() {
                isDraw = false;
                imageShuruClear.setVisibility(View.VISIBLE);
                Message message = new Message();
                message.what = 99;
                message.obj = view_shurufa_draw.getOldPoints().size();
                mHandler.sendMessageDelayed(message, 400);
            }

            @Override
            public void onClearAllSuccess() {
                imageShuruClear.setVisibility(View.GONE);
            }

            @Override
            public void onImgUploadSuccess(File file) {
            }

            @Override
            public void onImgUploadSuccess(String file, long imgSize) {

            }

            @Override
            public void onChange2Pen(int type) {
                if (type == 1) {
                    view_shurufa_draw.setType(1);
                    imageShuruClear.setVisibility(View.GONE);
                    clearDrawAndInput();
                    view_shurufa_draw.setBackgroundResource(R.mipmap.iv_shurufa_bg);
                    changeTiankongUI(1);
                } else {
                    imageShuruClear.setVisibility(View.GONE);
                    clearDrawAndInput();
                    view_shurufa_draw.setType(2);
                    view_shurufa_draw.setBackgroundResource(R.mipmap.iv_shurufa_bg_px);
                    changeTiankongUI(2);
                }
            }
        });
        view_shurufa_parse_draw.setOnDrawLineListener(new DrawSRFView.OnDrawLineListener() {
            @Override
            public void onDrawStart() {
            }

            @Override
            public void onDrawSuccess() {
                imageParseLast.setVisibility(View.VISIBLE);
                imageParseClear.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClearAllSuccess() {
                imageParseLast.setVisibility(View.GONE);
                imageParseClear.setVisibility(View.GONE);
            }

            @Override
            public void onImgUploadSuccess(File file) {
                checkParse(file);
            }

            @Override
            public void onImgUploadSuccess(final String file, final long imgSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textOrImgUrl = file;
                        checkParse(imgSize);
                    }
                });
            }

            //笔线型切换
            @Override
            public void onChange2Pen(int type) {
                if (type == 1) {
                    zoom_layout.smoothScale(1, 50, 50);
                    view_shurufa_parse_draw.clearAll();

                    view_shurufa_parse_draw.setType(1);
                    view_shurufa_parse_draw.setStrokeWidth(1);//宽度
                    changeParseUI(1);
                    view_shurufa_parse_draw.setBackgroundColor(Color.parseColor("#EBF6FF"));
                    zoom_layout.setScroll(true);
                } else {
                    zoom_layout.smoothScale(1, 50, 50);
                    view_shurufa_parse_draw.clearAll();
                    view_shurufa_parse_draw.setType(2);
                    view_shurufa_parse_draw.setStrokeWidth(2);//宽度
                    zoom_layout.setScroll(false);
                    changeParseUI(2);
                    view_shurufa_parse_draw.setBackgroundColor(Color.parseColor("#EFFFEA"));
                }
            }
        });
        view_shurufa_parse_draw.setStrokeWidth(1);
    }

}
