/*
 * Shows a share popup for one link, with the URL, title, description and image URL given at
 * construction. The link can go to a WeChat chat, WeChat Moments, QQ or Qzone, or be copied to the
 * clipboard. The constructor sets the layout and sends every button to onClick, which calls one
 * share method per target. The WeChat paths refuse builds whose package name contains "test", then
 * go through share, which fills in defaults, loads the image with Glide and sends the request only
 * once the thumbnail bitmap arrives. The QQ paths hand a Bundle to the Tencent SDK and report the
 * result through BaseUiListener.
 */
package com.nordeza.gkwxhd.popup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.util.Constance;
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

public class ShareDialog extends BaseGKPopupWindow implements View.OnClickListener {
    private TextView cancel;

    private Context mContext;
    private Activity mActivity;
    private String shareUrl;
    private String shareTitle;
    private String shareDescription;
    private String shareImgUrl;
    public final static int IMAGE_SIZE = 32768;


    /**
     * The layout is set before the lookups below, which read the six buttons out of it; all six
     * share this object as click listener, so onClick has to handle each of their ids.
     */
    public ShareDialog(Context context, Activity activity, String shareUrl, String shareTitle, String shareDescription, String shareImgUrl) {
        super(context);
        setContentView(onCreateContentView());
        mContext = context;
        mActivity = activity;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareDescription = shareDescription;
        this.shareImgUrl = shareImgUrl;

        wechat = (LinearLayout) findViewById(R.id.wechat);
        wechatclub = (LinearLayout) findViewById(R.id.wechatclub);
        llQQ = (LinearLayout) findViewById(R.id.QQ);
        llQQzone = (LinearLayout) findViewById(R.id.QQ_qzone);
        llCopy = (LinearLayout) findViewById(R.id.ll_copy);
        cancel = (TextView) findViewById(R.id.cancel);
        wechat.setOnClickListener(this);
        wechatclub.setOnClickListener(this);
        llQQ.setOnClickListener(this);
        llQQzone.setOnClickListener(this);
        llCopy.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    private LinearLayout wechat;
    private LinearLayout wechatclub;
    private LinearLayout llQQ;
    private LinearLayout llQQzone;
    private LinearLayout llCopy;

    public View onCreateContentView() {
        return  this.createPopupById(R.layout.dialog_share_layout);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wechat:
                shareWechat();
                break;
            case R.id.wechatclub:
                shareWechatClub();
                break;
            case R.id.QQ:
                shareQQ();
                break;
            case R.id.QQ_qzone:
                shareQQZone();
                break;
            // Copies only the link, not the title or description, as plain text, then closes the
            // popup right after the toast.
            case R.id.ll_copy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", shareUrl);
// 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                UiUtils.makeText("已复制链接到剪贴板",Toast.LENGTH_SHORT);
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    /**
     * Shares to Qzone when QQ is installed and otherwise only shows a toast; a new Tencent
     * instance is created on each call with the app id from Constance, and the outcome arrives in
     * a BaseUiListener.
     */
    private void shareQQZone() {
        if (UiUtils.isQQAvilible(mContext)){
            Tencent tencent = Tencent.createInstance(Constance.QQ_APP_ID, mContext);
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            //这条分享消息被好友点击后的跳转URL。
            params.putString("targetUrl", shareUrl);
            //分享的标题。
            params.putString("title", shareTitle);
            //分享的消息摘要。
            params.putString("summary", shareDescription);
            //分享图片的URL或者本地路径。
            params.putString("imageUrl", shareImgUrl);
            // Putting this list under the same key replaces the single string put just above, so
            // the Bundle ends up holding a one-element list with shareImgUrl.
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(shareImgUrl);
            params.putStringArrayList("imageUrl", imageUrls);
            tencent.shareToQzone(mActivity, params, new BaseUiListener());
        }else {
            UiUtils.makeText("QQ未安装" , Toast.LENGTH_SHORT);
        }

    }

    /**
     * Sends the same fields plus the app name to a QQ chat; no default is filled in here for an
     * empty image URL or description unless a WeChat share already replaced those fields.
     */
    private void shareQQ() {

        if (UiUtils.isQQAvilible(mContext)){
            Tencent tencent = Tencent.createInstance(Constance.QQ_APP_ID, mContext);
            final Bundle params = new Bundle();
            //这条分享消息被好友点击后的跳转URL。
            params.putString("targetUrl", shareUrl);
            params.putString("title", shareTitle);
            params.putString("summary", shareDescription);
            //分享图片的URL或者本地路径。
            params.putString("imageUrl", shareImgUrl);
            params.putString("appName", WeApplication.appName);
            params.putInt("req_type", 1);
            tencent.shareToQQ(mActivity, params, new BaseUiListener());
        }else {
            UiUtils.makeText("QQ未安装" , Toast.LENGTH_SHORT);
        }

    }

    /**
     * Only success gives feedback; errors and cancels reported by the Tencent SDK pass without any
     * message.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object object) {
            UiUtils.makeText("分享成功",Toast.LENGTH_SHORT);
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Same checks as shareWechat, but it passes "1", so share picks the Moments (timeline) scene.
     */
    private void shareWechatClub() {
        String name = mContext.getPackageName();
        if (name.contains("test")) {
            UiUtils.makeText("内测版本微信相关功能无法使用",Toast.LENGTH_SHORT);
            return;
        }

        if (UiUtils.isWeixinAvilible(mContext)) {
            share("1");
        } else {
            UiUtils.makeText("微信未安装",Toast.LENGTH_SHORT);
        }
    }

    /*分享到微信*/
    private void shareWechat() {
        // Builds whose package name contains "test" stop here with a toast, before the WeChat
        // install check runs.
        String name = mContext.getPackageName();
        if (name.contains("test")) {
            UiUtils.makeText("内测版本微信相关功能无法使用",Toast.LENGTH_SHORT);
            return;
        }

        if (UiUtils.isWeixinAvilible(mContext)) {
            share("0");
        } else {
            UiUtils.makeText("微信未安装",Toast.LENGTH_SHORT);
        }
    }

    /**
     * type "1" means Moments and any other value (here "0") means a one-to-one chat.
     */
    private void share(final String type) {
        // A missing image URL or description is replaced in the fields themselves, so later shares
        // from this same popup, QQ ones included, see the defaults too.
        if (TextUtils.isEmpty(shareImgUrl) || shareImgUrl.length() == 0) {
            shareImgUrl = "http://img.sharehost.example/assets/img/single_logo.png";
        }
        if (TextUtils.isEmpty(shareDescription)) {
            shareDescription = WeApplication.appName + "欢迎您";
        }

        try {
            // The API object is created and registered with the app id each time a WeChat share
            // starts.
            String WXAPP_ID = WeApplication.WX_APP_ID;
            final IWXAPI api = WXAPIFactory.createWXAPI(mContext, WXAPP_ID);
            api.registerApp(WXAPP_ID);
            final WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;
            final WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareTitle;
            msg.description = shareDescription;

            // Sending waits for the image: preload fetches the URL as a 300x300 bitmap without a
            // target view, and the request is built only in onResourceReady; a failed load shows a
            // toast and leaves the popup open.
            Glide.with(mContext)
                    .asBitmap()
                    .load(shareImgUrl)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target<Bitmap> target, boolean b) {
                            UiUtils.makeText("分享失败!",Toast.LENGTH_SHORT);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                            // The loaded bitmap becomes the message thumbnail, and the current
                            // time in milliseconds gives each request its own transaction id.
                            msg.setThumbImage(resource);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // Example: shareWechatClub passes "1", which selects WXSceneTimeline;
                            // shareWechat passes "0", which selects WXSceneSession.
                            req.scene = "1".equals(type) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                            api.sendReq(req);
                            dismiss();
                            // Returning false lets Glide carry on with its normal handling of the
                            // result after this callback.
                            return false;
                        }
                    }).preload(300,300);

        } catch (Exception e) {
            // This only catches exceptions thrown while setting up the API, the message and the
            // load; image failures arrive later and asynchronously in onLoadFailed.
            UiUtils.makeText("分享失败!",Toast.LENGTH_SHORT);
        }
    }

}
