package com.nordeza.gkwxhd.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.widget.ImageView;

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
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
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
import com.vincent.filepicker.filter.entity.BaseFile;
import com.xs.impl.ResultListener;
import com.xuliwen.zoom.ZoomShurufaLayout;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class WebNewActivity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View, ResultListener,
        AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener {

  @BindView(R.id.webview)
  ProgressWebView webView;

  @BindView(R.id.zoom_layout)
  ZoomShurufaLayout zoom_layout;

  @BindView(R.id.iv_shurufa_backspace)
  ImageView iv_shurufa_backspace;//删除自手绘

  @BindView(R.id.view_shurufa_draw)
  DrawSRFView view_shurufa_draw;

  @BindView(R.id.view_shurufa_parse_draw)
  DrawSRFView view_shurufa_parse_draw;

  @BindView(R.id.imageParseClear)
  ImageView imageParseClear;

  @BindView(R.id.imageParseLast)
  ImageView imageParseLast;

  @BindView(R.id.imageShuruClear)
  ImageView imageShuruClear;

  private ShurufaInputAdapter shurufaInputAdapter;

  private String url;
  private String webUrl;
  private int TYPE = 0;
  public static final String type = "type";
  private ValueCallback<Uri[]> mValueCallback;

  String area = "";//判断是否是在范围内
  boolean isSurpport = false;

  private Uri imageUri;

  String fileonSelected;
  String fileonUploading;
  private File file;

  @BindView(R.id.iv_bluetooth_pen_web)
  ImageView iv_bluetooth_pen_web;


  private boolean isTrue = true;
  private boolean isDraw = false;
  private String textOrImgUrl;


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    //拍照和打开相册
    if (webView == null) return;
    if (requestCode == 101 && resultCode != Activity.RESULT_OK) {
      HdConfig.postureRestart(this);
      mValueCallback.onReceiveValue(null);
    }
    if (requestCode == 102 && resultCode != Activity.RESULT_OK) {
      mValueCallback.onReceiveValue(null);
    }
    if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
      if (data == null || data.getData() == null) {
        showMessage("获取照片失败!请重试");
        return;
      }
      uploadImgFromSysPhotos(data.getData());
    } else if (requestCode == 103 && resultCode == 4003) {
      if (data == null || data.getData() == null) {
        showMessage("获取照片失败!请重试");
        return;
      }
      uploadImgFromSysPhotos(data.getData());
    } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
      HdConfig.postureRestart(this);
      if (imageUri == null) {
        showMessage("获取照片失败!请重试");
        return;
      }
      uploadImgFromSysPhotos(imageUri);
    } else if (requestCode == 1280 && resultCode == RESULT_OK) {
      isTrue = true;
      LogUtilH.e("mmmmmm" + Uri.decode(webUrl));
      refreshWebView(Uri.decode(webUrl));
    } else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
      refreshWebView(webView.getOriginalUrl());
    } else if (requestCode == 103 && resultCode == 0) {
      WeApplication.isRefresh = false;
    } else if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
      //选择图片
      String[] s = CookieManager.getInstance().getCookie(url).split(";");
      String cookie = "";

      for (int i = 0; i < s.length; i++) {
        if (!s[i].contains("student") || s[i].indexOf("=") < 0) {
          continue;
        }
        String cook = s[i].substring(s[i].indexOf("=") + 1);

        String[] ss = cook.split("%");
        if (ss.length == 1) {
          cookie = ss[0];
        } else if (ss.length == 2) {
          cookie = ss[0] + "," + ss[1];
        } else {
          cookie = ss[0] + "," + ss[1] + "," + ss[2];
        }
      }

      ArrayList list = data.getParcelableArrayListExtra("ResultPickImage");


      StringBuilder fileinfo = new StringBuilder("([");

      for (int i = 0; i < list.size(); i++) {
        String substring = ((BaseFile) (list.get(i))).getPath().substring(((BaseFile) (list.get(i))).getPath().indexOf("."));
        ((BaseFile) (list.get(i))).setName(((BaseFile) (list.get(i))).getName() + substring);
      }

      for (int i = 0; i < list.size(); i++) {
        if (i == list.size() - 1) {
          fileinfo.append("{filename:'" + ((BaseFile) (list.get(i))).getName() + "',filesize:" + ((BaseFile) (list.get(i))).getSize() + "}");
        } else {
          fileinfo.append("{filename:'" + ((BaseFile) (list.get(i))).getName() + "',filesize:" + ((BaseFile) (list.get(i))).getSize() + "},");
        }
      }
      fileinfo.append("])");

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
        mActivity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            webView.evaluateJavascript("javascript:" + fileonSelected + fileinfo.toString(), new android.webkit.ValueCallback<String>() {
              @Override
              public void onReceiveValue(String value) {
                LogUtilH.e(value);
              }
            });
          }
        });
      }

      LogUtilH.e(fileinfo.toString());

      for (int i = 0; i < list.size(); i++) {

        long size = ((BaseFile) (list.get(i))).getSize();
        LogUtilH.e("([{filename:'" + ((BaseFile) (list.get(i))).getName() + "',filesize:" + size + "}])");

        new RequestFileQINiu().getToken(((BaseFile) (list.get(i))), cookie);

        int finalI = i;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
          mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              webView.evaluateJavascript("javascript:" + fileonUploading + "({filename:'" + ((BaseFile) (list.get(finalI))).getName() + "',proc:0})", new android.webkit.ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                  LogUtilH.e(value);
                }
              });
            }
          });
        }
      }
    } else if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
      //选择文件
      String[] s = CookieManager.getInstance().getCookie(url).split(";");
      String cookie = "";

      for (int i = 0; i < s.length; i++) {
        if (!s[i].contains("student") || s[i].indexOf("=") < 0) {
          continue;
        }
        String cook = s[i].substring(s[i].indexOf("=") + 1);

        String[] ss = cook.split("%");
        if (ss.length == 1) {
          cookie = ss[0];
        } else if (ss.length == 2) {
          cookie = ss[0] + "," + ss[1];
        } else {
          cookie = ss[0] + "," + ss[1] + "," + ss[2];
        }
      }

      ArrayList list = data.getParcelableArrayListExtra("ResultPickFILE");

      StringBuilder fileinfo = new StringBuilder("([");

      for (int i = 0; i < list.size(); i++) {
        String substring = ((BaseFile) (list.get(i))).getPath().substring(((BaseFile) (list.get(i))).getPath().indexOf("."));
        ((BaseFile) (list.get(i))).setName(((BaseFile) (list.get(i))).getName() + substring);
      }

      for (int i = 0; i < list.size(); i++) {
        if (i == list.size() - 1) {
          fileinfo.append("{filename:'" + ((BaseFile) (list.get(i))).getName() + "',filesize:" + ((BaseFile) (list.get(i))).getSize() + "}");
        } else {
          fileinfo.append("{filename:'" + ((BaseFile) (list.get(i))).getName() + "',filesize:" + ((BaseFile) (list.get(i))).getSize() + "},");
        }
      }
      fileinfo.append("])");

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
        mActivity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            webView.evaluateJavascript("javascript:" + fileonSelected + fileinfo.toString(), new android.webkit.ValueCallback<String>() {
              @Override
              public void onReceiveValue(String value) {
                LogUtilH.e(value);
              }
            });
          }
        });
      }

      for (int i = 0; i < list.size(); i++) {

        new RequestFileQINiu().getToken(((BaseFile) (list.get(i))), cookie);
        int finalI = i;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
          mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              webView.evaluateJavascript("javascript:" + fileonUploading + "({filename:'" + ((BaseFile) (list.get(finalI))).getName() + "',proc:0})", new android.webkit.ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                  LogUtilH.e(value);
                }
              });
            }
          });
        }
      }
    } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
      if (data == null || data.getStringExtra("list") == null) return;
      String list = data.getStringExtra("list");
      webView.evaluateJavascript("try{javascript:onResultPreviewImage(" + list + ")}catch(e){}", (com.tencent.smtt.sdk.ValueCallback<String>) value -> LogUtilH.e("onResultPreviewImage:" + value));
    } else if (requestCode == TakeDocActivity.REQUEST_CODE) {
      if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("list") != null) {
        String list = data.getStringExtra("list");
        webView.evaluateJavascript("try{javascript:onCaptureDone(" + list + ")}catch(e){}", (com.tencent.smtt.sdk.ValueCallback<String>) value -> LogUtilH.e("onCaptureDone:" + value));
      }
      HdConfig.postureRestart(this);
    }
  }


  private void refreshWebView(String url) {
    if (TYPE == 0) {

      if (WeApplication.isLogin) {
        try {
          this.url = URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        this.url = ApiConfig.API_WEB + "phoneapi/goto?token=" + SPUtils.getInstance(this).getAuth_token() + "&userId=" + SPUtils.getInstance(this).getUserId() + "&url=" + this.url;
      }

      // the wrapped url carries the auth token, so only the target page is logged
      LogUtilH.e("webActivity=====" + url);

      if (this.url.indexOf("//") != -1) {
        area = this.url.substring(this.url.indexOf("//") + 2);
        if (area.indexOf("/") != -1) {
          area = area.substring(0, area.indexOf("/"));
        }
        if (ApiConfig.webviewDomainWhiteList != null) {
          for (String s : ApiConfig.webviewDomainWhiteList) {
            if (matchesDomain(area, s)) {
              isSurpport = true;
              break;
            }
          }
        } else {
          isSurpport = true;
        }
      }

      if (isSurpport) {
        headers.put("Authorization", "App " + SPUtils.getInstance(mActivity).getAuth_token());
        webView.loadUrl(this.url, headers);
        isSurpport = false;
      } else {
        UiUtils.makeText("跳转的目标网址不支持浏览(未授权)", 0);
        isSurpport = false;
        webView.stopLoading();
      }
    }

  }

  private static boolean matchesDomain(String area, String domain) {
    if (area == null || domain == null || domain.isEmpty()) return false;
    String host = area.toLowerCase();
    int end = host.length();
    for (char c : new char[]{'?', '#', '\\'}) {
      int i = host.indexOf(c);
      if (i != -1 && i < end) end = i;
    }
    host = host.substring(0, end);
    host = host.substring(host.lastIndexOf('@') + 1);
    String d = domain.toLowerCase();
    if (d.startsWith(".")) d = d.substring(1);
    if (host.equals(d) || host.endsWith("." + d)) return true;
    int colon = host.lastIndexOf(':');
    if (colon == -1) return false;
    host = host.substring(0, colon);
    return host.equals(d) || host.endsWith("." + d);
  }

  public static Dialog progressDialog;

  @Override
  public void showLoading(String msg) {
    runOnUiThread(new Runnable() {

      @Override
      public void run() {
        progressDialog = LoadingDialog.getInstance().init(WebNewActivity.this, msg, false);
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

  HashMap<String, String> headers;


  /**
   * 启动英语听说SDK，cookie无效时提示并关闭页面
   */
  private void jumpEnglishHear(String cookie2, int jumpType) {

    if (cookie2 == null || cookie2.equals("")) {
      ToastUtils.showShort("当前用户信息cookie:" + cookie2 + "有误！");
      killMyself();
      return;
    }

    String s = SPUtils.getInstance(this).getString("app_");
    new EnglishHearApp.GKEnglishBuilder()
        /** 是否是测试环境 */
        .setJumpUrl(s.equals("test"))
        /** 设置partnerId */
        .setPartnerId(DeviceUtils.getChannel(this))
        /** 设置markId */
        .setMarkId("p99998")
        /** 设置接入方密钥 */
        .setSecret("YOUR_PARTNER_SECRET")
        .setGradeId(1)
        .setSchoolSection(2)
        /** 设置studentCookie*/
        .setStudentCookie(cookie2)
        /** 设置token*/
        .setToken(SPUtils.getInstance(this).getAuth_token())
        .setTitle("英语听说")
        .setSdkListener(
          new GKEnglishSdkListener() {
            @Override
            public void onSdkPayEvent(String orderInfo) {
            }
          })
        .builder(this)
        .start(new EnglishHearApp.GKEnglishCallback() {
          @Override
          public void initSuccess() {
            if (jumpType == 1) killMyself();
          }

          @Override
          public void initFailure(int errorCode, String errorMessage) {
          }
        });
  }


  private void initShurufa() {
    zoom_layout.setScroll(true);
    zoom_layout.setZoomLayoutGestureListener(new ZoomShurufaLayout.ZoomLayoutGestureListener() {
      @Override
      public void onSingleTap() {
      }

      @Override
      public void onScrollXY(float v, float v1) {
      }

      @Override
      public void onScrollBegin() {
      }


      @Override
      public void onScrollEnd() {
        if (zoom_layout.mCurrentZoom > 1.0f) view_shurufa_parse_draw.isNeedCheck = false;
        else view_shurufa_parse_draw.isNeedCheck = true;
      }

      @Override
      public void onScaleGestureBegin() {
      }

      @Override
      public void onFling(int i) {
      }

      @Override
      public void onDoubleTap() {
      }

      @Override
      public void onAnimationEnd(int i) {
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
        Message msg = new Message();
        msg.what = 99;
        msg.obj = view_shurufa_draw.getOldPoints().size();
        mHandler.sendMessageDelayed(msg, 400);

      }

      @Override
      public void onClearAllSuccess() {
        imageShuruClear.setVisibility(View.GONE);
      }

      @Override
      public void onChange2Pen(int colorType) {
        if (colorType == 1) {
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

      @Override
      public void onImgUploadSuccess(String originUrl, long size) {

      }

      @Override
      public void onImgUploadSuccess(File file) {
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
      public void onChange2Pen(int colorType) {
        if (colorType == 1) {
          zoom_layout.smoothScale(1f, 50, 50);
          view_shurufa_parse_draw.clearAll();
          view_shurufa_parse_draw.setType(1);
          view_shurufa_parse_draw.setStrokeWidth(1);
          changeParseUI(1);
          view_shurufa_parse_draw.setBackgroundColor(Color.parseColor("#EBF6FF"));
          zoom_layout.setScroll(true);
        } else {
          zoom_layout.smoothScale(1f, 50, 50);
          view_shurufa_parse_draw.clearAll();
          view_shurufa_parse_draw.setType(2);
          view_shurufa_parse_draw.setStrokeWidth(2);
          zoom_layout.setScroll(false);
          changeParseUI(2);
          view_shurufa_parse_draw.setBackgroundColor(Color.parseColor("#EFFFEA"));
        }

      }

      @Override
      public void onImgUploadSuccess(String originUrl, long size) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            textOrImgUrl = originUrl;
            checkParse(size);

          }
        });
      }

      @Override
      public void onImgUploadSuccess(File file) {
        checkParse(file);
      }
    });
    view_shurufa_parse_draw.setStrokeWidth(1);

  }

}
