/*
 * Sends an SDK login through MainVM. On success it stores the session in EnglishHearBase and
 * SPUtils, reports to the callback, then starts the entry activity. The callback is read from a
 * field at result time rather than captured, so release can drop it and later results are ignored.
 */
package com.norvono.gkenglishhear.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norvono.gkenglishhear.EnglishHearApp;
import com.norvono.gkenglishhear.base.EnglishHearBase;
import com.norvono.gkenglishhear.pojo.SdkUserData;
import com.norvono.gkenglishhear.pojo.TokenBean;
import com.norvono.gkenglishhear.requestNet.DesCallBack;
import com.norvono.gkenglishhear.requestNet.MainVM;
import com.norvono.gkenglishhear.ui.activity.EnglishHearMainActivity;
import com.norvono.gkenglishhear.ui.activity.EnglishHearMockActivity;
import com.norvono.gkenglishhear.ui.activity.EnglishHearPhonogramActivity;
import com.norvono.gkenglishhear.ui.activity.EngWebActivity;
import com.norvono.gkenglishhear.utls.LogUtil;
import com.norvono.gkenglishhear.utls.SPUtils;

import java.security.MessageDigest;

/**
 * SDK 登录：用合作方 partner_id、mark_id 和密钥签名换取 SDK 令牌，保存会话后打开入口页面
 * （jumpUrl 为 "nordeza://mock" 进模考，其他非空 jumpUrl 在网页中打开，yinbiao 非空进该音标，否则进首页）。
 * 签名 sign = md5(partner_id + mark_id + timestamp + secret)，小写十六进制，timestamp 为秒。
 */
public class GKEnglishHttp {
    private static final String JUMP_MOCK = "nordeza://mock";
    private static GKEnglishHttp instance;
    /** 当前登录的回调；release() 后置空，迟到的登录结果不再处理 */
    private EnglishHearApp.GKEnglishCallback mCallback;

    private GKEnglishHttp() {
    }

    public static synchronized GKEnglishHttp getInstance() {
        if (instance == null) {
            instance = new GKEnglishHttp();
        }
        return instance;
    }

    public void getSdkToken(final Context context, final String partnerId, String markId, String secret,
                            final String grade, final int schoolSection, final String userLogo, final String userName,
                            String studentCookie, String token, String title, final String jumpUrl, final String yinbiao,
                            boolean isTest, EnglishHearApp.GKEnglishCallback callback) {
        // Replaces any earlier callback, so a login still in flight reports to this one.
        mCallback = callback;
        // Null ids become empty strings, so the signed text and the request carry the same values.
        final String partner = partnerId == null ? "" : partnerId;
        final String mark = markId == null ? "" : markId;
        // E.g. 12,345,678 ms gives "12345".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = md5(partner + mark + timestamp + (secret == null ? "" : secret));
        // Only the partner id, the test flag and the title are logged; the secret and the sign are
        // not.
        LogUtil.i("GKEnglishHttp", "login partner_id=" + partner + " test=" + isTest + " title=" + title);
        MainVM.INSTANCE.loginSdk(partner, mark, timestamp, sign, new DesCallBack<SdkUserData>() {
            @Override
            public void success(SdkUserData any) {
                // Read once into a local, so a release in between cannot change it between the
                // check and the calls.
                EnglishHearApp.GKEnglishCallback cb = mCallback;
                if (cb == null) return;
                // A null body, a status other than 200, missing data or an empty token all count
                // as failure.
                if (any == null || any.status != 200 || any.data == null || TextUtils.isEmpty(any.data.getSdktoken())) {
                    // A null body is reported as code -1 with a fixed message; otherwise the
                    // server's status and message are passed on.
                    cb.initFailure(any == null ? -1 : any.status, any == null ? "登录失败" : String.valueOf(any.msg));
                    return;
                }
                // The session is saved before initSuccess and open, so the host and the opened
                // page see the new token.
                saveSession(context, any.data, partner, grade, schoolSection, userLogo, userName);
                cb.initSuccess();
                open(context, jumpUrl, yinbiao);
            }

            @Override
            public void failed(Throwable e) {
                EnglishHearApp.GKEnglishCallback cb = mCallback;
                if (cb != null) {
                    // Transport errors are reported as code -1 with the exception's message.
                    cb.initFailure(-1, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private void saveSession(Context context, TokenBean data, String partnerId, String grade, int schoolSection,
                             String userLogo, String userName) {
        String sdkToken = data.getSdktoken();
        EnglishHearBase.COOKIETOKEN = sdkToken;
        // UID is the token text before the first comma, or the whole token when it has no comma;
        // e.g. "42,abc" gives "42".
        EnglishHearBase.UID = sdkToken.contains(",") ? sdkToken.substring(0, sdkToken.indexOf(",")) : sdkToken;
        EnglishHearBase.partnerId = partnerId;
        EnglishHearBase.GRADE = grade == null ? "" : grade;
        EnglishHearBase.SCHOOLSECTION = schoolSection;
        // Keys are copied only when the response has them; otherwise the values already in
        // EnglishHearBase stay.
        if (data.getKouyuKey() != null) {
            EnglishHearBase.APPKEY = data.getKouyuKey().getAppKey();
            EnglishHearBase.SECERTKEY = data.getKouyuKey().getSecretKey();
        }
        SPUtils sp = SPUtils.getInstance(context);
        sp.put("eng_sdktoken", sdkToken);
        sp.put("eng_grade", EnglishHearBase.GRADE);
        sp.put("eng_section", schoolSection);
        sp.put("eng_partnerId", partnerId);
        // Logo and name are written only when given, so an empty value keeps whatever was stored
        // before.
        if (!TextUtils.isEmpty(userLogo)) {
            sp.put("eng_user_logo", userLogo);
        }
        if (!TextUtils.isEmpty(userName)) {
            sp.put("eng_user_name", userName);
        }
    }

    private void open(Context context, String jumpUrl, String yinbiao) {
        Intent intent;
        if (JUMP_MOCK.equals(jumpUrl)) {
            intent = new Intent(context, EnglishHearMockActivity.class);
        } else if (!TextUtils.isEmpty(jumpUrl)) {
            intent = new Intent(context, EngWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", jumpUrl);
            intent.putExtras(bundle);
        } else if (!TextUtils.isEmpty(yinbiao)) {
            intent = new Intent(context, EnglishHearPhonogramActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", yinbiao);
            intent.putExtras(bundle);
        } else {
            intent = new Intent(context, EnglishHearMainActivity.class);
        }
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void release() {
        // Only drops the callback. A pending login still completes, but its result is not saved
        // and no page opens.
        mCallback = null;
    }

    private static String md5(String text) {
        try {
            // Each digest byte is masked to 0 to 255 and written as two lowercase hex digits,
            // giving 32 characters.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure gives an empty sign instead of an exception.
            return "";
        }
    }
}
