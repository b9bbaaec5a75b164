/*
 * Opens the English listening module through EnglishHearApp and then closes itself. It takes login
 * data, a cookie and a grade id from query parameters on the launching Intent's data URI, or from
 * values saved earlier in SPUtils. initData copies whatever the URI carries into SPUtils, then
 * calls jumpEnglishHear, which builds and starts the module and finishes the activity on success
 * or failure. The display hooks are left empty and no presenter is used.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.norvono.gkenglishhear.EnglishHearApp;
import com.norvono.gkenglishhear.init.GKEnglishSdkListener;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;

public class EnglishHearActivity extends BaseNewActivity {
    Intent intent;

    /**
     * gradeid starts at 0 and cookie empty; cookie stays empty unless a cookie query parameter or
     * SPUtils supplies one.
     */
    int gradeid = 0;
    String cookie = "";

    @Override
    protected int initView() {
        return R.layout.fragment_web;
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    protected void initData() {
        // With URI data present, jumpEnglishHear is called below even when no cookie is found
        // anywhere, and that call then shows a toast and finishes.
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString() != null) {
            Uri uri = Uri.parse(getIntent().getData().toString());
            if ((uri.getQueryParameter("userId") != null || uri.getQueryParameter("tokenuserId") != null) && (uri.getQueryParameter("userToken") != null || uri.getQueryParameter("tokenuserToken") != null) && (uri.getQueryParameter("userCode") != null || uri.getQueryParameter("tokenuserCode") != null)) {
                // The three values are read from one prefix: the user* keys when userId is
                // present, otherwise the tokenuser* keys.
                if (uri.getQueryParameter("userId") != null) {
                    SPUtils.getInstance(this).putCode(uri.getQueryParameter("userToken"), uri.getQueryParameter("userId"), uri.getQueryParameter("userCode"));
                } else {
                    SPUtils.getInstance(this).putCode(uri.getQueryParameter("tokenuserToken"), uri.getQueryParameter("tokenuserId"), uri.getQueryParameter("tokenuserCode"));
                }

                WeApplication.isLogin = true;
                WeApplication.isExitLoginBtn = false;
            }
            if (uri.getQueryParameter("deviceSn") != null) {
                SPUtils.getInstance(this).put("device_sn", uri.getQueryParameter("deviceSn"));
            }

            if (StringUtils.isNotEmpty(uri.getQueryParameter("tokenuserCookie"))) {
                cookie = uri.getQueryParameter("tokenuserCookie");
                SPUtils.getInstance(this).put("cookie", uri.getQueryParameter("tokenuserCookie"));
            }

            // Checked after tokenuserCookie, so userCookie wins: tokenuserCookie=a with
            // userCookie=b leaves both cookie and the stored value as b.
            if (StringUtils.isNotEmpty(uri.getQueryParameter("userCookie"))) {
                cookie = uri.getQueryParameter("userCookie");
                SPUtils.getInstance(this).put("cookie", uri.getQueryParameter("userCookie"));
            }

            if (StringUtils.isNotEmpty(cookie)) {
                jumpEnglishHear(cookie,1);
            } else {
                cookie = SPUtils.getInstance(this).getString("cookie");
                jumpEnglishHear(cookie,1);
            }
            // Runs after jumpEnglishHear; a non-numeric gradeId leaves gradeid unchanged and is
            // not stored, because put comes after parseInt.
            if (uri.getQueryParameter("gradeId") != null) {
                try {
                    gradeid = Integer.parseInt(uri.getQueryParameter("gradeId"));
                    SPUtils.getInstance(this).put("gradeId", uri.getQueryParameter("gradeId"));
                } catch (NumberFormatException ignored) {
                }
            }
        } else {
            // Without URI data the saved grade is parsed, defaulting to "0"; if no cookie was
            // saved, nothing is started and the activity stays open.
            try {
                gradeid = Integer.parseInt(SPUtils.getInstance(this).getString("gradeId", "0"));
            } catch (NumberFormatException ignored) {
            }
            cookie = SPUtils.getInstance(this).getString("cookie");
            if (StringUtils.isNotEmpty(cookie)) {
                jumpEnglishHear(cookie,1);
            }
        }

    }


    /**
     * type 1 makes a successful start finish this activity; every call in initData passes 1.
     */
    private void jumpEnglishHear(String cookie, final int type) {
        sendBroadcast(new Intent("FM_STOP"));//关闭音乐播放器
        if (cookie == null || cookie.equals("")) {
            ToastUtils.showShort("当前用户信息cookie:" + cookie + "有误！");
            finish();
            return;
        }

        String app_ = SPUtils.getInstance(this).getString("app_");
        // setJumpUrl gets true only when the saved app_ value equals "test"; the partner id comes
        // from DeviceUtils.getChannel and the token from SPUtils.
        new EnglishHearApp.GKEnglishBuilder()
                .setJumpUrl(app_.equals("test"))
                .setPartnerId(DeviceUtils.getChannel(this))
                .setMarkId("YOUR_MARK_ID")
                .setSecret("YOUR_SECRET")
                .setGradeId(1)//年级
                .setSchoolSection(2)//学制
                .setStudentCookie(cookie)
                .setToken(SPUtils.getInstance(this).getAuth_token())
                .setTitle("英语听说")
                .setSdkListener(new GKEnglishSdkListener() {
                    @Override
                    public void onSdkPayEvent(String phase) {
                    }
                })
                .builder(this).start(new EnglishHearApp.GKEnglishCallback() {
            @Override
            public void initSuccess() {

                if (type == 1) {
                    finish();
                }
            }

            @Override
            public void initFailure(int errorCode, String errorMessage) {
                ToastUtils.showShort(errorMessage);
                finish();
            }
        });

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
