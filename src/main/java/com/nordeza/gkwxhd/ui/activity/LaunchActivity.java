/*
 * Runs the launch screen. On a first run it shows a privacy consent dialog. Once consent exists or
 * is given, it picks an API base URL, asks the presenter for a version check, saves device details
 * through SPUtils and schedules a jump to the home or grade-selection screen 2000 ms later through
 * MyHandler. A forced update sets isStop so that jump does nothing, and the update dialog then
 * drives the storage permission, download and install steps. The appfile field carries the apk
 * across install, onRequestPermissionsResult (code 10010) and onActivityResult (code 10086),
 * because the unknown-sources permission may need a trip through system settings before install is
 * retried.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.nordeza.common.support.SDCardUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.LaunchContract;
import com.nordeza.gkwxhd.download.DUtil;
import com.nordeza.gkwxhd.download.callback.SimpleDownloadCallback;
import com.nordeza.gkwxhd.entity.UpdateVersionDialog;
import com.nordeza.gkwxhd.presenter.LaunchPresenter;
import com.nordeza.gkwxhd.ui.service.DialogService;
import com.nordeza.gkwxhd.ui.weigit.PrivacyDialog;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.AppNewVersionBean;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.PermissionsUtil;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements LaunchContract.View, so the presenter built in initPresenter reports its version
 * result back through checkVersion.
 */
public class LaunchActivity extends BaseActivity<LaunchContract.presenter> implements LaunchContract.View {

    /**
     * Label passed to the analytics agent in onResume and onPause, so time on this screen is
     * counted under one page name.
     */
    public String pageName = "启动页";

    /**
     * Created in initDataStart before any delayed message is posted. onDestroy clears its queue so
     * launchHome is not reached after teardown.
     */
    private MyHandler handler;
    /**
     * Device id saved under devId. It holds a fixed fallback string when the telephony id is
     * empty, throws, or the phone-state permission is denied.
     */
    String devId;

    /**
     * Last apk handed to install, kept so install can be retried after a permission result or a
     * return from the settings screen.
     */
    File appfile;
    /**
     * Built only for a forced update. The download callbacks and isInstall use it, so they rely on
     * checkVersion having created it first.
     */
    private UpdateVersionDialog updateVersionDialog;
    /**
     * Unknown-sources prompt built in install, kept so onRequestPermissionsResult can dismiss it
     * when it sends the user to settings.
     */
    private SweetAlertDialog sweetAlertDialog;

    /*
     * 强制更新弹窗显示时置为true,阻止自动跳转首页
     */
    private boolean isStop = false;
    /**
     * Permission helper created in initDataStart and passed to both PermissionsUtil requests.
     */
    private RxPermissions permissions;
    private ImageView iv_launcher;
    /**
     * Only assigned in startVoiceAnim and null otherwise, which stopVoiceAnim checks for.
     */
    private AnimationDrawable rocketAnimation;

    @Override
    protected int initView() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initData() {
        iv_launcher = (ImageView) findViewById(R.id.iv_launcher);
        // startVoiceAnim later casts this background to AnimationDrawable, so that cast only holds
        // while app_launch is an animation drawable.
        iv_launcher.setBackground(getResources().getDrawable(R.drawable.app_launch));
        // Only the presence of is_select_grade matters, not its value. When it is present the
        // consent dialog is skipped and startup continues at once.
        if (SPUtils.getInstance(mActivity).contains("is_select_grade")) {   //老用户登录后不再提示
            initDataStart();
        } else {
            showPrivacyDialog(LaunchActivity.this);
        }
    }

    @Override
    public void launchActivity(Class className, Bundle bundle, int reqCode) {
        Intent intent = new Intent(mActivity, className);
        // Extras are copied only when a bundle is given. The agreement links pass a bundle with a
        // url entry.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    private void startVoiceAnim() {
        rocketAnimation = (AnimationDrawable) iv_launcher.getBackground();
        rocketAnimation.start();
    }

    private void stopVoiceAnim() {
        // rocketAnimation stays null unless startVoiceAnim ran, and onDestroy calls this method
        // either way.
        if (rocketAnimation != null && rocketAnimation.isRunning()) {
            rocketAnimation.stop();
        }
    }

    /**
     * 弹出隐私政策提示框
     */
    private void showPrivacyDialog(final Context context) {

        // The text must keep exactly two 《 marks, the first before the user agreement and the
        // second before the privacy policy, because the span offsets below are found by searching
        // for them.
        String privacyText = "" +
                "欢迎您使用" + getString(R.string.app_name) + "相关服务！为使用" + getString(R.string.app_name) + "的相关服务，您务必阅读《"
                + getString(R.string.app_name) + "用户协议》和《隐私政策》以及开通或使用某项服务的单独协议，并选择“同意”按钮。" +
                "限制、免责条款可能以加粗形式提醒您注意。尤其是:\n" +

                "1.我们对您的个人信息的收集/保护/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n" +

                "2.约定我们的限制责任、免责条款。\n" +

                "您点击“同意”的行为即表示您已阅读完毕并同意以上协议的全部内容";

        int agreementStart = privacyText.indexOf("《");
        // Searching from one past the first mark makes privacyStart land on the 《 of 《隐私政策》.
        int privacyStart = privacyText.indexOf("《", agreementStart + 1);

        // Length of the bracketed agreement title, which is the app name length plus six. For
        // example, a four-character app name gives a span of 10 characters.
        int agreementLength = ("《" + getString(R.string.app_name) + "用户协议》").length();

        SpannableStringBuilder builder = new SpannableStringBuilder(privacyText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2aaae2"));
        builder.setSpan(colorSpan, agreementStart, agreementStart + agreementLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#2aaae2"));
        // Six is the length of 《隐私政策》 including both brackets, so the span ends right after 》.
        builder.setSpan(colorSpan2, privacyStart, privacyStart + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Clickable span over the agreement title that opens WebUrlActivity at page/10 under
        // ApiConfig.API_WEB. updateDrawState keeps the same blue without an underline, so the link
        // matches the colour span beneath it.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", ApiConfig.API_WEB + "page/10");
                launchActivity(WebUrlActivity.class, bundle, 0);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);    //去除超链接的下划线
                ds.setColor(Color.parseColor("#2aaae2"));
            }
        }, agreementStart, agreementStart + agreementLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Same kind of span over the privacy policy title, opening page/23 instead.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", ApiConfig.API_WEB + "page/23");
                launchActivity(WebUrlActivity.class, bundle, 0);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);    //去除超链接的下划线
                ds.setColor(Color.parseColor("#2aaae2"));
            }
        }, privacyStart, privacyStart + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        SpannableStringBuilder builder1 = new SpannableStringBuilder("不同意并退出");
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#969696"));
        // Grey span from 0 to 6 covers all six characters of the decline label.
        builder1.setSpan(colorSpan1, 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        final PrivacyDialog privacyDialog = new PrivacyDialog(context, "用户服务协议和隐私条款提示", builder, "同意", builder1);
        privacyDialog.show();
        // Not cancelable, so back press cannot dismiss the dialog and the user must choose agree
        // or decline.
        privacyDialog.setCancelable(false);
        privacyDialog.setClickListener(new PrivacyDialog.ClickInterface() {
            @Override
            public void doCofirm() {
                privacyDialog.dismiss();
                // Agreeing continues into initDataStart. Nothing in this listener stores the
                // choice, so the dialog shows again on a later launch unless is_select_grade has
                // been written.
                initDataStart();
            }

            @Override
            public void doCancel() {
                privacyDialog.dismiss();
                // Declining finishes the activity without initDataStart, so no version check,
                // device collection or home jump happens.
                finish();
            }
        });
    }

    private void initDataStart() {
        // The app_ preference switches ApiConfig.BASEURL for release, preview or test. Any other
        // value, or no entry, leaves the current base URL as it is.
        if (SPUtils.getInstance(this).contains("app_")) {
            String host = SPUtils.getInstance(this).getString("app_");
            if ("release".equals(host)) {
                ApiConfig.BASEURL = "https://apiv3.app.example/";
            } else if ("preview".equals(host)) {
                ApiConfig.BASEURL = "https://apiv3-preview.app.example/";
            } else if ("test".equals(host)) {
                ApiConfig.BASEURL = "https://apiv3.apptest.example/";
            }
        }
        startService(new Intent(this, DialogService.class));

        // The handler must exist before the permission request below, because both permission
        // outcomes post to it.
        handler = new MyHandler(this);
        // The presenter answers through checkVersion. A forced result sets isStop, so the home
        // jump queued below returns early.
        mPresenter.checkVersion();
        permissions = new RxPermissions(this);

        //统计推广搜集
        String channel = DeviceUtils.getChannel(mActivity);
        SPUtils.getInstance(mActivity).put("channel", channel);   //获取渠道号

        // Resets showUserInfo to false each time startup passes through here.
        SPUtils.getInstance(WeApplication.getContext()).put("showUserInfo", false);

        // Phone-state permission is asked only above API 23 and while no show entry exists. A
        // denial writes show, so later launches take the else branch and read device info
        // directly.
        if (Build.VERSION.SDK_INT > 23 && !SPUtils.getInstance(this).contains("show")) {
            // 请求读取手机状态权限
            PermissionsUtil.readPhonestate(new PermissionsUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess(boolean granted) {
                    if (granted) {
                        // MyHandler ignores the what value, so message 0 simply calls launchHome
                        // after 2000 ms.
                        handler.sendEmptyMessageDelayed(0, 2000);
                        // Any exception from the telephony lookup falls back to the fixed id
                        // instead of stopping the collection below.
                        try {
                            TelephonyManager tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
                            if (null != tm && !TextUtils.isEmpty(tm.getDeviceId())) {
                                devId = tm.getDeviceId();
                            } else {
                                devId = "000000000000";
                            }
                        } catch (Exception localException) {
                            devId = "000000000000";
                        }

                        SPUtils.getInstance(mActivity).put("macaddr", DeviceUtils.getMacAddress(mActivity));
                        SPUtils.getInstance(mActivity).put("devId", devId);   //获取设备号
                        // Each value goes through isContainChinese, so only values with Chinese
                        // characters are URL-encoded. ASCII model names and version numbers are
                        // stored unchanged.
                        SPUtils.getInstance(mActivity).put("devName", isContainChinese(Build.MODEL + ""));   //获取设备名称
                        SPUtils.getInstance(mActivity).put("systemVer", isContainChinese(Build.VERSION.RELEASE + ""));   //获得操作系统号 -  6.0
                        SPUtils.getInstance(mActivity).put("systemVerID", isContainChinese("" + android.os.Build.VERSION.SDK_INT));   //获得操作系统 -  级别23
                        SPUtils.getInstance(mActivity).put("appVersion", isContainChinese(DeviceUtils.getVersionName(mActivity) + ""));   //APP版本号
                        SPUtils.getInstance(mActivity).put("phoneModel", isContainChinese(Build.BRAND + " " + Build.MODEL)); //获取手机型号
                    } else {
                        // Storing show makes the contains check above fail on later launches, so
                        // the permission is not asked again.
                        SPUtils.getInstance(mActivity).put("show", false);
                        handler.sendEmptyMessageDelayed(0, 2000);
                        devId = "000000000000";

                        // In this branch macaddr is written only when a MAC address comes back,
                        // while the granted branch writes it unconditionally.
                        if (DeviceUtils.getMacAddress(mActivity) != null) {
                            SPUtils.getInstance(mActivity).put("macaddr", DeviceUtils.getMacAddress(mActivity));
                        }
                        SPUtils.getInstance(mActivity).put("devId", devId);   //获取设备号
                        SPUtils.getInstance(mActivity).put("devName", isContainChinese(Build.MODEL + ""));   //获取设备名称
                        SPUtils.getInstance(mActivity).put("systemVer", isContainChinese(Build.VERSION.RELEASE + ""));   //获得操作系统号 -  6.0
                        SPUtils.getInstance(mActivity).put("systemVerID", isContainChinese("" + android.os.Build.VERSION.SDK_INT));   //获得操作系统 -  级别23
                        SPUtils.getInstance(mActivity).put("appVersion", isContainChinese(DeviceUtils.getVersionName(mActivity) + ""));   //APP版本号
                        SPUtils.getInstance(mActivity).put("phoneModel", isContainChinese(Build.BRAND + " " + Build.MODEL)); //获取手机型号
                    }
                }
            }, permissions, LaunchActivity.this);
        } else {
            // Without a prompt the jump is queued at once and device info is read directly.
            // getDeviceId can throw without the phone-state permission, and the catch turns that
            // into the fallback id.
            handler.sendEmptyMessageDelayed(0, 2000);
            try {
                TelephonyManager tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
                if (null != tm && !TextUtils.isEmpty(tm.getDeviceId())) {
                    devId = tm.getDeviceId();
                } else {
                    devId = "000000000000";
                }
            } catch (Exception localException) {
                devId = "000000000000";
            }
            if (DeviceUtils.getMacAddress(LaunchActivity.this) != null) {
                SPUtils.getInstance(LaunchActivity.this).put("macaddr", DeviceUtils.getMacAddress(LaunchActivity.this));
            }
            SPUtils.getInstance(LaunchActivity.this).put("devId", devId);   //获取设备号
            SPUtils.getInstance(LaunchActivity.this).put("devName", isContainChinese(Build.MODEL + ""));   //获取设备名称
            SPUtils.getInstance(LaunchActivity.this).put("systemVer", isContainChinese(Build.VERSION.RELEASE + ""));   //获得操作系统号 -  6.0
            SPUtils.getInstance(LaunchActivity.this).put("systemVerID", isContainChinese("" + android.os.Build.VERSION.SDK_INT));   //获得操作系统 -  级别23
            SPUtils.getInstance(LaunchActivity.this).put("appVersion", isContainChinese(DeviceUtils.getVersionName(LaunchActivity.this) + ""));   //APP版本号
            SPUtils.getInstance(LaunchActivity.this).put("phoneModel", isContainChinese(Build.BRAND + " " + Build.MODEL)); //获取手机型号
        }
    }

    /**
     * Returns str URL-encoded as UTF-8 when it has at least one character from U+4E00 to U+9FA5,
     * and returns it unchanged otherwise. For example "中 A" becomes "%E4%B8%AD+A" while "Pixel 5"
     * is returned as is. An encoding failure returns an empty string.
     */
    public String isContainChinese(String str) {
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            try {
                str = URLEncoder.encode(str, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }
        return str;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10086 is the code used when opening the unknown-sources settings page, so coming back
        // from there re-checks the install permission.
        if (requestCode == 10086) {
            checkIsAndroidO();
        }
    }

    /**
     * From Android O, installs appfile if unknown-source installs are now allowed. Otherwise it
     * requests again with code 10010, which onRequestPermissionsResult continues. Older versions
     * install directly.
     */
    public void checkIsAndroidO() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                install(appfile);
            } else {
                //请求安装未知应用来源的权限
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 10010);
            }
        } else {
            install(appfile);
        }

    }

    @Override
    public LaunchPresenter initPresenter() {
        return new LaunchPresenter(this);
    }

    /**
     * 检查Version回调
     */
    @Override
    public void checkVersion(final AppNewVersionBean.AndroidBean bean) {
        // Installed version name, matched against the force list by exact string equality.
        String versionName = com.jess.arms.utils.DeviceUtils.getVersionName(mActivity);
        // Forced when getIsForce is 1. When getIsAll is not "1", it is also forced if the force
        // list holds the installed version. Example: isForce 0, isAll "0", list ["1.2.0"] and
        // installed 1.2.0 give a forced update, while isAll "1" ignores the list.
        boolean isForce = bean.getIsForce() == 1;
        if (!bean.getIsAll().equals("1")) {
            if (bean.getForceVersions() != null && bean.getForceVersions().size() > 0) {
                isForce = isForce || bean.getForceVersions().contains(versionName);
            }
        }
        //强制更新
        if (isForce) {
            // Makes launchHome return early, so the pending 2000 ms jump does nothing while the
            // forced dialog is up.
            isStop = true;
            updateVersionDialog = new UpdateVersionDialog(mActivity)
                    .setVersionName(bean.getVersionName())
                    .setAppSize(bean.getPackageSize())
                    .setUpdateTime(bean.getPackageUpdatedTime())
                    .setContext(bean.getMessage())
                    .setForce(true)
                    .setOnClickListenerForce(new UpdateVersionDialog.onClickListenerForce() {
                        // From API 23 the storage permission is requested first. On grant the
                        // dialog shows its progress layout and the apk downloads as
                        // app-<versionName>.apk. On denial the dialog closes and an alert exits
                        // the app once confirmed.
                        @Override
                        public void update() {
                            //判断是否是6.0手机，6.0手机需要申请权限
                            if (Build.VERSION.SDK_INT >= 23) {
                                //应用外存缓存位置保存权限
                                PermissionsUtil.externalStorage(new PermissionsUtil.RequestPermission() {
                                    @Override
                                    public void onRequestPermissionSuccess(boolean granted) {
                                        if (granted) {
                                            updateVersionDialog.showDownloadLayout();
                                            download(bean.getDownloadUrl(), "app-" + bean.getVersionName() + ".apk");
                                        } else {
                                            updateVersionDialog.dismiss();
                                            new SweetAlertDialog(mActivity, 1)
                                                    .setTitleText("没有权限!")
                                                    .setContentText("您拒绝了" + WeApplication.appName + "访问内部存储空间的权限,无法进行下载更新"
                                                            + "\n请您前往'设置-应用管理-" + WeApplication.appName + "'中允许访问内部存储的权限"
                                                            + "\n或者前往官网下载最新安装包")
                                                    .setConfirmText("确定")
                                                    .showCancelButton(false)
                                                    .setCancelables(true)
                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                            sweetAlertDialog.dismissWithAnimation();
                                                            UiUtils.exitApp();
                                                        }
                                                    })
                                                    .show();
                                        }
                                    }
                                }, permissions, LaunchActivity.this);
                            } else {
                                updateVersionDialog.showDownloadLayout();
                                download(bean.getDownloadUrl(), "app-" + bean.getVersionName() + ".apk");
                            }

                        }
                    });
            updateVersionDialog.show();
            // Runs after show, so an apk already downloaded for this version can turn the dialog
            // straight into install mode.
            isInstall(bean);//判断是否安装更新
        } else {//非强制更新
            //刷新主页版本更新按钮
            WeApplication.isUpdate = true;
            WeApplication.updateBean = bean;
        }

    }

    //判断是否安装更新
    private void isInstall(AppNewVersionBean.AndroidBean bean) {
        // Reuses an earlier download: when WeApplication.path names an existing file whose path
        // contains the new version name, the dialog gets its install text and its install button
        // installs that file. For example, a path ending in app-2.1.0.apk matches version 2.1.0,
        // because download names files that way.
        if (bean == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            beanO = bean;
        }
        if (!TextUtils.isEmpty(WeApplication.path)) {
            final File file = new File(WeApplication.path);
            if (com.jess.arms.utils.DeviceUtils.isFileExists(file)) {
                if (WeApplication.path.contains(bean.getVersionName())) {
                    updateVersionDialog.setUpdateText();
                    updateVersionDialog.setOnClickListenerInstall(new UpdateVersionDialog.onClickListenerInstall() {
                        @Override
                        public void install() {
                            LaunchActivity.this.install(file);
                        }
                    });
                }
            } else {
                // A vanished file clears both the in-memory path and the app_path preference, so
                // it is not checked again.
                WeApplication.path = "";
                SPUtils.getInstance(this).remove("app_path");
            }
        }
    }

    /**
     * 下载最新的apk
     */
    private void download(String url, final String name) {
        // Downloads with three child tasks into SDCardUtils.getApkPath(). onStart and onProgress
        // pass block counts and progress to the dialog's progress display.
        DUtil.init(mActivity)
                .url(url)
                .path(SDCardUtils.getApkPath())
                .name(name)
                .childTaskCount(3)
                .build()
                .start(new SimpleDownloadCallback() {
                    @Override
                    public void onStart(long blockCount, long totalBlockSize, float progress) {
                        updateVersionDialog.setProgress(blockCount, totalBlockSize, progress);
                    }

                    @Override
                    public void onProgress(long blockCount, long totalBlockSize, float progress) {
                        updateVersionDialog.setProgress(blockCount, totalBlockSize, progress);
                    }

                    @Override
                    public void onFinish(final File file) {
                        // On finish the dialog switches to install mode and the path is saved
                        // under app_path. Installation then starts at once, and the install button
                        // lets the user start it again.
                        updateVersionDialog.setUpdateText();
                        updateVersionDialog.showInstallLayout();
                        updateVersionDialog.setOnClickListenerInstall(new UpdateVersionDialog.onClickListenerInstall() {
                            @Override
                            public void install() {
                                LaunchActivity.this.install(file);
                            }
                        });
                        String path = file.getPath();
                        SPUtils.getInstance(mActivity).put("app_path", path);
                        LaunchActivity.this.install(file);
                    }
                });
    }

    /**
     * Set by isInstall on Android O and above.
     */
    private AppNewVersionBean.AndroidBean beanO;

    /**
     * 安装apk文件
     */
    private void install(File file) {
        // Saved first so the permission and settings callbacks can retry with the same file. From
        // Android O without unknown-source permission, a prompt is shown whose confirm button
        // requests REQUEST_INSTALL_PACKAGES with code 10010. Otherwise the package installer is
        // opened.
        appfile = file;
        //判断是否是8.0,8.0需要处理未知应用来源权限问题,否则直接安装
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
            sweetAlertDialog = new SweetAlertDialog(LaunchActivity.this, 3)
                    .setTitleText("温馨提示!")
                    .setContentText("安装应用需要打开未知来源权限,请去设置中开启权限")
                    .setConfirmText("确定")
                    .showCancelButton(false)
                    .setCancelables(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                //请求安装未知应用来源的权限
                                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 10010);
                            }
                        }
                    });
            sweetAlertDialog.show();
        } else {
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUrl = null;
                contentUrl = FileProvider.getUriForFile(mActivity, WeApplication.FILEPROVIDER, file);
                intent.setDataAndType(contentUrl, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            }
            startActivity(intent);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        startActivityForResult(intent, 10086);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 10010 comes from the install permission request. An empty grantResults counts as
        // denial.
        if (requestCode == 10010) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Granted, so install is retried with the apk stored in appfile.
                install(appfile);
            } else {
                // Denied, so the unknown-sources settings page for this package opens with code
                // 10086. Its return runs checkIsAndroidO, and the pending prompt is closed.
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, 10086);
                if (sweetAlertDialog != null) {
                    sweetAlertDialog.dismiss();
                }
            }
        }
    }


    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Holds the activity weakly so a queued delayed message does not keep a finished activity in
     * memory. Every message calls launchHome unless the activity has been collected.
     */
    public static class MyHandler extends Handler {

        private final WeakReference<LaunchActivity> mhandleActivity;

        public MyHandler(LaunchActivity handleActivity) {
            mhandleActivity = new WeakReference<>(handleActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mhandleActivity.get() == null) {
                return;
            }
            mhandleActivity.get().launchHome();
        }
    }

    private void launchHome() {
        // Returns while a forced update dialog is showing, which leaves the user on this screen.
        if (isStop) {
            return;
        }
        // When isExitLoginBtn is set and the last login type is 2, the token is cleared before the
        // login state is computed.
        if (WeApplication.isExitLoginBtn) {
            if (SPUtils.getInstance(this).getLastLoginType() == 2) {
                SPUtils.getInstance(this).clearToken();
            }
        }
        String token = SPUtils.getInstance(this).getAuth_token();
        String userId = SPUtils.getInstance(this).getUserId();
        // isLogin is true only when both the token and the userId are non-empty.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)) {
            WeApplication.isLogin = true;
        } else {
            WeApplication.isLogin = false;
        }
        // Both SDK branches open HomeSingleActivity when is_select_grade exists and
        // SelectedGradleActivity otherwise, then finish so back does not return to this screen.
        if (Build.VERSION.SDK_INT > 21) {
            if (SPUtils.getInstance(mActivity).contains("is_select_grade")) {   //app判断是否第一次安装，是否登录选择年级
                startActivity(new Intent(this, HomeSingleActivity.class));
                finish();
            } else {
                startActivity(new Intent(this, SelectedGradleActivity.class));
                finish();
            }
        } else {
            if (SPUtils.getInstance(mActivity).contains("is_select_grade")) {   //app判断是否第一次安装，是否登录选择年级
                startActivity(new Intent(this, HomeSingleActivity.class));
                finish();
            } else {

                startActivity(new Intent(mActivity, SelectedGradleActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // handler is null if initDataStart never ran, for example after declining consent.
        // Otherwise this drops the pending home jump.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        stopVoiceAnim();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause bracket the time counted under pageName.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

}
