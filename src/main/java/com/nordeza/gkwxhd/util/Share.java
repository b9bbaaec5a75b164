/*
 * Shows a share panel attached to a given view and sends the stored link, title, description and
 * image to a WeChat chat, WeChat moments, QQ or Qzone, or copies the link to the clipboard. One
 * instance from getShare holds all of these fields, so initDialog must run before share, shareQQ
 * or shareToQzone, and each new initDialog call replaces the previous content. initDialog clears
 * WeApplication.shareSence and shareRuslt, and each share path then writes its own scene tag into
 * shareSence. WeChat sends run on a new thread, while QQ and Qzone sends go through the Tencent
 * SDK and report back through BaseUiListener.
 */
package com.nordeza.gkwxhd.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.cytaren.base.utils.UiUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class Share {


    /**
     * Single instance returned by getShare and created on its first call.
     */
    private static Share share;
    /**
     * Panel built by the most recent initDialog call; it stays null until then, which is why close
     * checks it.
     */
    public EasyDialog easyDialog;
    private Context mContext;
    private Activity mActivity;
    private String url;
    private String title;
    private String description;
    private String imageUrl;
    private View view;
    /**
     * Static flag read by BaseUiListener; within this class it is only ever set to false, and only
     * when the host activity is a CourseDetailJZVideoActivity.
     */
    public static boolean isShareFromWeb = false;

    /**
     * Private, so the only way to get an instance is getShare.
     */
    private Share() {
    }

    public static Share getShare() {
        if (share == null) {
            share = new Share();
        }
        return share;
    }

    /**
     * Stores the share content, fills in defaults, inflates and shows the panel, then wires each
     * button. Any exception during setup is printed and swallowed, so the panel may not appear and
     * no error reaches the caller.
     */
    public void initDialog(final Context _context, final Activity mActivity, View showView,
                           String pUrl, String pTitle, String pDescription, String pImageurl) {
        // Clears the scene and result left by an earlier share so they cannot be mistaken for this
        // one.
        WeApplication.shareSence = "";
        WeApplication.shareRuslt = "";

        try {
            this.mContext = _context;
            this.mActivity = mActivity;
            this.url = pUrl;
            this.title = pTitle;
            this.description = pDescription;
            this.imageUrl = pImageurl;

            // A null or empty image falls back to a fixed logo URL, so the WeChat thumbnail and
            // the QQ image have a source.
            if (TextUtils.isEmpty(imageUrl) || imageUrl.length() == 0) {
                imageUrl = "http://img.share-host.example/assets/img/single_logo.png";
            }
            // An empty description becomes the app name followed by a welcome phrase.
            if (TextUtils.isEmpty(description)) {
                description = WeApplication.appName + "欢迎您";
            }

            view = mActivity.getLayoutInflater().inflate(R.layout.layout_share_dialog, null);
            // The panel is attached to showView, fills the width with a margin of 24 on each side,
            // closes on an outside touch, and is shown at once by the final show() call.
            easyDialog = new EasyDialog(mContext)
                    .setLayout(view)
                    .setVisibility(View.INVISIBLE)
                    .setGravity(0)
                    .setBackgroundColor(mContext.getResources().getColor(R.color.c_00))
                    .setLocationByAttachedView(showView)
                    .setAnimationTranslationShow(1, 500, 1000, 0)
                    .setAnimationTranslationDismiss(
                            1, 500, 0, 1000)
                    .setAnimationAlphaShow(500, 0.3f, 1.0f)
                    .setTouchOutsideDismiss(true)
                    .setMatchParent(true)
                    .setMarginLeftAndRight(24, 24)
                    .setOutsideColor(mContext.getResources().getColor(R.color.c_50))
                    .show();

            view.findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds whose package name contains "test" block WeChat sharing and only show
                    // a notice.
                    if (mContext.getPackageName().contains("test")) {
                        UiUtils.makeText("内测版本微信相关功能无法使用", Toast.LENGTH_SHORT);
                    } else {
                        if (UiUtils.isWeixinAvilible(mContext)) {
                            // Type "0" sends to a WeChat chat. The send itself runs on a
                            // background thread, so the panel is dismissed and the loading message
                            // shown before WeChat opens.
                            share("0");
                            easyDialog.dismiss();
                            // The check uses the captured mActivity parameter, not the field, to
                            // decide whether to show the loading message.
                            if (mActivity == null) {
                                return;
                            }
                            if (mActivity instanceof CourseDetailJZVideoActivity) {
                                isShareFromWeb = false;
                                ((CourseDetailJZVideoActivity) mActivity).showLoading("正在打开微信...");
                            }
                        } else {

                            UiUtils.makeText("微信未安装", Toast.LENGTH_SHORT);
                        }
                    }
                }
            });
            view.findViewById(R.id.wechatclub).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext.getPackageName().contains("test")) {
                        UiUtils.makeText("内测版本微信相关功能无法使用", Toast.LENGTH_SHORT);
                    } else {
                        if (UiUtils.isWeixinAvilible(mContext)) {
                            // Type "1" sends to WeChat moments; the rest of the handler matches
                            // the chat button.
                            share("1");
                            easyDialog.dismiss();
                            if (mActivity == null) {
                                return;
                            }
                            if (mActivity instanceof CourseDetailJZVideoActivity) {
                                ((CourseDetailJZVideoActivity) mActivity).showLoading("正在打开微信...");
                                isShareFromWeb = false;
                            }
                        } else {
                            UiUtils.makeText("微信未安装", Toast.LENGTH_SHORT);
                        }
                    }
                }
            });

            view.findViewById(R.id.QQ).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UiUtils.isQQAvilible(mContext)) {
                        // shareQQ runs on the UI thread and hands the share straight to the QQ
                        // SDK.
                        shareQQ();
                        easyDialog.dismiss();
                        if (mActivity == null) {
                            return;
                        }
                        if (mActivity instanceof CourseDetailJZVideoActivity) {
                            ((CourseDetailJZVideoActivity) mActivity).showLoading("正在打开手机QQ...");
                            isShareFromWeb = false;
                        }
                    } else {
                        UiUtils.makeText("QQ未安装", Toast.LENGTH_SHORT);
                    }
                }
            });

            view.findViewById(R.id.QQ_qzone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UiUtils.isQQAvilible(mContext)) {
                        // Qzone uses the same QQ install check, because it is sent through the QQ
                        // SDK.
                        shareToQzone();
                        easyDialog.dismiss();
                        if (mActivity == null) {
                            return;
                        }
                        if (mActivity instanceof CourseDetailJZVideoActivity) {
                            ((CourseDetailJZVideoActivity) mActivity).showLoading("正在打开手机QQ...");
                            isShareFromWeb = false;
                        }
                    } else {
                        UiUtils.makeText("QQ未安装", Toast.LENGTH_SHORT);
                    }
                }
            });

            view.findViewById(R.id.ll_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the link is copied, as plain text; the title and description are not.
                    ClipboardManager cm = (ClipboardManager) _context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", url);
                    cm.setPrimaryClip(clipData);
                    UiUtils.makeText("已复制链接到剪贴板", Toast.LENGTH_SHORT);
                    easyDialog.dismiss();
                }
            });

            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    easyDialog.dismiss();
                }
            });


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing if no panel has been built yet.
     */
    public void close() {
        if (easyDialog != null) {
            easyDialog.dismiss();
        }
    }


    /**
     * Type "1" tags the scene as moments and "0" as chat. Any other value leaves shareSence empty
     * and still sends to a chat, because the scene choice below only tests for "1".
     */
    private void share(final String type) {
        if (type.equals("1")) {
            WeApplication.shareSence = "onMenuShareTimeline";
        }
        if (type.equals("0")) {
            WeApplication.shareSence = "onMenuShareAppMessage";
        }
        // Runs off the UI thread because the thumbnail may be downloaded from the network before
        // the request is sent.
        new Thread(new Runnable() {
            public void run() {

                try {
                    String pWixinInit = WeApplication.WX_APP_ID;

                    // A blank configured WeChat app id falls back to the value TrayUtils stores
                    // under "wxAppId".
                    if (pWixinInit.equals("") || pWixinInit.trim().length() == 0) {
                        pWixinInit = TrayUtils.getInstance(mContext).getValue("wxAppId");
                    }

                    IWXAPI api = WXAPIFactory.createWXAPI(mActivity, pWixinInit);
                    api.registerApp(pWixinInit);
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = description;
                    Bitmap thumb = BitmapUtils.GetLocalOrNetBitmap(imageUrl);
                    // The thumbnail is scaled to 120x120, then bitmap2Bytes receives a limit of
                    // 1024 * 32 = 32768 bytes.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 120, 120, true);
                    msg.thumbData = BitmapUtils.bitmap2Bytes(thumbBmp, 1024 * 32);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds serves as the transaction id, so a later
                    // response can be matched to this request.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = "1".equals(type) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                    easyDialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    UiUtils.makeText("分享失败!", Toast.LENGTH_SHORT);
                }
            }
        }).start();
    }

    /**
     * Sends the stored fields to a QQ chat with req_type 1 and the app name. Results arrive in a
     * new BaseUiListener.
     */
    public void shareQQ() {
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);

        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);//要分享的标题
        params.putString("summary", description);//分享内容
        params.putString("targetUrl", url);//分享点击后跳转的目标地址
        params.putString("imageUrl", imageUrl);//分享图片
        params.putString("appName", WeApplication.appName);//应用名称
        WeApplication.shareSence = "onMenuShareQQ";
        tencent.shareToQQ(mActivity, params, new BaseUiListener());
    }

    private void shareToQzone() {
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
        final Bundle params = new Bundle();
        //分享类型
        params.putInt("req_type", 1);
        params.putString("title", title);//标题
        params.putString("summary", description);//摘要
        params.putString("targetUrl", url);//内容地址
        params.putString("imageUrl", imageUrl);//网络图片地址　

        // The same URL is stored again under "imageUrl" as a one-item list, which replaces the
        // string value put a few lines earlier.
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(imageUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        WeApplication.shareSence = "onMenuShareQZone";
        tencent.shareToQzone(mActivity, params, new BaseUiListener());
    }

    /**
     * Handles QQ and Qzone results. A completed share shows a success toast whatever
     * isShareFromWeb holds, and a cancel or an error shows nothing.
     */
    public static class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object arg0) {
            if (isShareFromWeb) {
            } else {

            }
            UiUtils.makeText("分享成功", Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel() {
            if (isShareFromWeb) {
            } else {

            }
        }

        @Override
        public void onError(UiError e) {

        }
    }


}
