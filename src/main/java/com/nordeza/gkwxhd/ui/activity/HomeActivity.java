/*
 * Hosts the app's main screen: a side bar of tabs, each backed by a root fragment that is shown or
 * hidden as tabs change. On setup it reads a launch URI and extras to store login data, grade and
 * a target tab, registers for EventBus events and an update-finished broadcast, starts the
 * download service and asks the presenter for version, grade and config data. Version results
 * drive an update dialog that downloads an APK, saves its path in preferences and later offers to
 * install it. Most later behaviour comes from SendEvent codes handled in onEvent, which switch
 * tabs, open detail screens, handle forced logout and apply server tab-visibility flags.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.efs.sdk.launch.LaunchManager;
import com.nordeza.common.support.SDCardUtils;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.contract.HomeBaseContract;
import com.nordeza.gkwxhd.download.DUtil;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.download.callback.SimpleDownloadCallback;
import com.nordeza.gkwxhd.download.download.DownloadManger;
import com.nordeza.gkwxhd.entity.UpdateVersionDialog;
import com.nordeza.gkwxhd.popup.HomeNotifyGradleDialog;
import com.nordeza.gkwxhd.popup.SingOutAutoDialog;
import com.nordeza.gkwxhd.popup.SingOutDialog;
import com.nordeza.gkwxhd.presenter.HomeBasePresenter;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.nordeza.gkwxhd.ui.dowload.DataSet;
import com.nordeza.gkwxhd.ui.dowload.DownloadService;
import com.nordeza.gkwxhd.ui.dowload.downloadutil.DownloadController;
import com.nordeza.gkwxhd.ui.fragment.EnjoyFragment;
import com.nordeza.gkwxhd.ui.fragment.base.EnjoyBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.FmBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.HDBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.HomeBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.HomeFreeTabBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.HomeVipBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.LiveBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.MyBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.SubjectBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.WeBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.WeWoringBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.WebFreeTabFragment;
import com.nordeza.gkwxhd.ui.fragment.base.WebVipTabFragment;
import com.nordeza.gkwxhd.ui.fragment.fmModular.FMFragment;
import com.nordeza.gkwxhd.ui.fragment.homeModular.HomeFragment;
import com.nordeza.gkwxhd.ui.fragment.homeModular.HomeMoreFragment;
import com.nordeza.gkwxhd.ui.fragment.subjectModular.SubjectFragment;
import com.nordeza.gkwxhd.ui.fragment.weModular.WeWoringNewFragment;
import com.nordeza.gkwxhd.ui.service.ProtectEyeService;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.GradeUtil;
import com.nordeza.gkwxhd.util.actresult.ActivityResultUtil;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gyf.barlibrary.ImmersionBar;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.ActivationBean;
import com.cytaren.base.entity.AppNewVersionBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.StudyCenterBean;
import com.cytaren.base.entity.WhyBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.PermissionsUtil;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.entity.DialogBean;
import com.cytaren.customview.sidebar.SlideBar;
import com.cytaren.customview.sidebar.SlideBarTabs;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements HDBaseFragment.OnBackToFirstListener so that child fragments can send their back
 * action through onBackPressedSupport.
 */
public class HomeActivity extends BaseNewActivity<HomeBaseContract.presenter> implements HomeBaseContract.View, HDBaseFragment.OnBackToFirstListener {
    /**
     * Holds the launch extras first; onEvent later reuses it as the extras bundle for
     * course-detail intents.
     */
    Bundle bundle;
    @BindView(R.id.ll_slide)
    RelativeLayout ll_slide;
    @BindView(R.id.ll_gradle)
    LinearLayout llGradle;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_free)
    ImageView ivFree;
    /**
     * Each index is both a side bar position and a slot in mFragments, so one number selects a tab
     * and its root fragment together.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    public static final int FIVE = 4;// 第5个Fragment
    public static final int SIX = 5;// 第6个Fragment
    public static final int SEVEN = 6;// 第7个Fragment
    public String pageName = "首页的activity";
    private long firstTime;
    @BindView(R.id.sideBar)
    SlideBar sideBar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    Intent intent;
    BaseFragment currentFragment;
    private ImmersionBar mImmersionBar;
    /**
     * initData fills slots FIRST to SIX; the side bar listener indexes this array by tab position.
     */
    private BaseFragment[] mFragments = new BaseFragment[7];
    private List<SlideBarTabs> SlideBarTabss = new ArrayList<>();
    private List<String> actions = new ArrayList<>();

    /**
     * Action string that UpdateVersionRec listens for; receiving it runs isInstall again with the
     * global update bean.
     */
    public static final String ACTION_UPDATA_FINISH = "updatefinish";
    /**
     * Static, so it outlives this instance; download() replaces it on each call.
     */
    public static DownloadManger downloadManger;
    @BindView(R.id.tv_gradle)
    TextView tvGradle;
    @BindView(R.id.record_iv)
    ImageView record_iv;
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Registered in initData and unregistered in onDestroy.
     */
    private UpdateVersionRec updateVersionRec = new HomeActivity.UpdateVersionRec();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each lifecycle override forwards a named page event to LaunchManager after calling
        // super.
        LaunchManager.onTracePage(this, "page_onCreate", true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LaunchManager.onTracePage(this, "page_onReStart", true);
    }

    @Override
    public void onStart() {
        super.onStart();
        LaunchManager.onTracePage(this, "page_onStart", false);
    }

    /**
     * Target tab code from the launch URI's type parameter; an intent extra named type, when
     * present, replaces it before the switch at the end of initData.
     */
    String type;
    /**
     * Blocks a second QR scan from being started; it is set once and is not reset in this class.
     */
    boolean isAlreadyZxing = false;

    /**
     * Order matters here: URI credentials are stored before the activation request reads the token
     * and user id back from SPUtils, and the root fragments exist before the side bar listener
     * indexes them.
     */
    @Override
    protected void initData() {
        bundle = getIntent().getExtras();
        actions.add("取消");
        actions.add("重新登录");
        // Only a launch that carries a data URI is parsed; without one, the stored login and grade
        // values are kept as they are.
        if (getIntent() != null&&getIntent().getData()!=null&&getIntent().getData().toString()!=null) {
            Uri uri = Uri.parse(getIntent().getData().toString());
            // 不打印查询参数，其中含有登录凭证
            LogUtilH.e("mmmmmm","uri=="+uri.buildUpon().clearQuery().build());

            // Credentials are accepted only when an id, a token and a code are all present, each
            // under its plain name or its token-prefixed name. For example, tokenuserId,
            // tokenuserToken and tokenuserCode all set passes, and the else branch below stores
            // them.
            if ((uri.getQueryParameter("userId") != null || uri.getQueryParameter("tokenuserId") != null)
                    && (uri.getQueryParameter("userToken") != null || uri.getQueryParameter("tokenuserToken") != null)
                    && (uri.getQueryParameter("userCode") != null || uri.getQueryParameter("tokenuserCode") != null)) {
                // Uses the plain-name triple whenever userId exists; otherwise all three values
                // come from the token-prefixed names.
                if (uri.getQueryParameter("userId")!=null){
                    SPUtils.getInstance(HomeActivity.this).putCode(uri.getQueryParameter("userToken"), uri.getQueryParameter("userId"), uri.getQueryParameter("userCode"));
                }else {
                    SPUtils.getInstance(HomeActivity.this).putCode(uri.getQueryParameter("tokenuserToken"), uri.getQueryParameter("tokenuserId"), uri.getQueryParameter("tokenuserCode"));
                }

                // Marks the session as logged in, in memory and in preferences, and clears the
                // exit flag so that the activation request further down runs.
                WeApplication.isLogin = true;
                WeApplication.isExitLoginBtn = false;
                SPUtils.getInstance(HomeActivity.this).put("is_login",true);
            }
            if (uri.getQueryParameter("deviceSn") != null) {
                SPUtils.getInstance(HomeActivity.this).put("device_sn", uri.getQueryParameter("deviceSn"));
            }
            if (uri.getQueryParameter("gradeId") != null) {
                SPUtils.getInstance(HomeActivity.this).put("gradeId", uri.getQueryParameter("gradeId"));
            }
            // The type is saved as schemeItem and also kept in the field, so the tab switch at the
            // end of initData can use it.
            if (uri.getQueryParameter("type") != null) {
                SPUtils.getInstance(HomeActivity.this).put("schemeItem", uri.getQueryParameter("type"));
                type = uri.getQueryParameter("type");
            }
            // The user name is written through two separate preference helpers under different
            // keys.
            if (uri.getQueryParameter("userName") != null) {
                SPUtils.getInstance(HomeActivity.this).put("USER_NAME", uri.getQueryParameter("userName"));
                SpUtils.INSTANCE.put("SP_USER_NAME", uri.getQueryParameter("userName"));
            }
        }

        // Registered before any request is sent, so that SendEvent posts from the responses reach
        // onEvent.
        EventBus.getDefault().register(this);
        // Defaults gradeId to "1" when it was never stored, so the GradeUtil lookups and the
        // grade-list index in onEvent have a value to read.
        if (!SPUtils.getInstance(this).contains("gradeId")) {
            SPUtils.getInstance(this).put("gradeId", "1");
        }
        if (SPUtils.getInstance(WeApplication.getContext()).getString("gradeId", "0") == null) {
            SPUtils.getInstance(this).put("gradeId", "1");
        }

        // The receiver stays registered until onDestroy, so update-finished broadcasts are handled
        // while the activity exists.
        final IntentFilter updateFilter = new IntentFilter();
        updateFilter.addAction(ACTION_UPDATA_FINISH);
        registerReceiver(updateVersionRec, updateFilter);
        DataSet.init(getApplicationContext());
        DownloadController.init();
        // Restores the path of an APK downloaded earlier; installApk compares it with the version
        // being offered.
        if (SPUtils.getInstance(this).contains("app_path")){
            WeApplication.path = SPUtils.getInstance(this).getString("app_path");
        }
        startService(new Intent(this, DownloadService.class));
        // Must be built before any update dialog asks for storage permission, because both dialog
        // paths pass mRxPermissions to PermissionsUtil.
        mRxPermissions = new RxPermissions(this);
        // checkVersion(AndroidBean) in this class is the matching View method for this request.
        mPresenter.checkVersion();//更新
        if (tvGradle != null) {
            tvGradle.setText(GradeUtil.getGradeName(SPUtils.getInstance(this).getString("gradeId", "0")));
        }
        mPresenter.getGradeSections();
        mPresenter.systemConfig();
        showLoadingLayout();
        // A HomeBaseFragment that already exists means the root fragments survived a restore, so
        // they are looked up instead of being created again.
        final BaseFragment fragment = findFragment(HomeBaseFragment.class);
        if (fragment == null) {
            mFragments[FIRST] = HomeBaseFragment.newInstance();
            mFragments[SECOND] = SubjectBaseFragment.newInstance();
            mFragments[THIRD] = FmBaseFragment.newInstance();
            mFragments[FOURTH] = EnjoyBaseFragment.newInstance();
            mFragments[FIVE] = MyBaseFragment.newInstance();
            mFragments[SIX] = WeWoringBaseFragment.newInstance(0,null,false);
            // Adds all six roots to fl_container and shows index 0, the home root, with the others
            // hidden.
            loadMultipleRootFragment(R.id.fl_container, 0,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD],
                    mFragments[FOURTH],
                    mFragments[FIVE],
                    mFragments[SIX]);
        } else {
            // 这里我们需要拿到mFragments的引用
            mFragments[FIRST] = fragment;
            // Only the subject root falls back to a new instance when the lookup fails; the other
            // slots keep whatever findFragment returns.
            mFragments[SECOND] = findFragment(SubjectBaseFragment.class)==null?SubjectBaseFragment.newInstance():findFragment(SubjectBaseFragment.class);
            mFragments[THIRD] = findFragment(FmBaseFragment.class);
            mFragments[FOURTH] = findFragment(EnjoyBaseFragment.class);
            mFragments[FIVE] = findFragment(MyBaseFragment.class);
            mFragments[SIX] = findFragment(WeWoringBaseFragment.class);
        }
        // Tab order must match the mFragments indices: home, course, growth camp, the slot at
        // index 3, the slot at index 4, then wrong questions at index 5.
        SlideBarTabss.add(new SlideBarTabs(this, R.drawable.tab_bg_home, "首页"));
        SlideBarTabss.add(new SlideBarTabs(this, R.drawable.tab_bg_live, "课程"));
        SlideBarTabss.add(new SlideBarTabs(this, R.drawable.tab_bg_fm, "成长营"));
        // One channel relabels tabs 3 and 4 only; the fragments behind them are the same.
        if ("gongxiangshizi".equals(DeviceUtils.getChannel(this))) {
            SlideBarTabss.add(new SlideBarTabs(this, R.drawable.tab_bg_enjoy, "英语听说"));
            SlideBarTabss.add(new SlideBarTabs(this, R.drawable.tab_bg_me, "学习分析"));
        } else {
            SlideBarTabss.add(new SlideBarTabs(this, R.drawable.tab_bg_enjoy, "尊享专区"));
            SlideBarTabss.add(new SlideBarTabs(this, R.drawable.tab_bg_me, "我的"));
        }
        SlideBarTabss.add(new SlideBarTabs(this, R.drawable.z_live, "错题"));
        if (sideBar==null)return;
        sideBar.addItem(SlideBarTabss);
        // Tab 5, wrong questions, starts hidden; the WRONGTOPIC event in onEvent still selects it
        // from code.
        sideBar.setVisibilityPosition(5, View.GONE);
        // Two channels also hide the home, growth camp and index-3 tabs.
        if ("baiselite".equals(DateUtils.getChannel(this))||"jiujiang".equals(DateUtils.getChannel(this))){
            sideBar.setVisibilityPosition(0,View.GONE);
            sideBar.setVisibilityPosition(2,View.GONE);
            sideBar.setVisibilityPosition(3,View.GONE);
        }

        sideBar.setOnTabSelectedListener(new SlideBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Records the selected position globally, then shows the new root fragment and
                // hides the previous one.
                WeApplication.nowSelectTab = position;
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
                // Re-tapping a tab pops its root back to that tab's first child, but only when
                // more than one child entry is stacked; with one entry there is nothing to pop.
                currentFragment = mFragments[position];
                if (!currentFragment.isAdded()) return;

                if (currentFragment.getChildFragmentManager().getBackStackEntryCount() > 1) {
                    if (currentFragment instanceof HomeBaseFragment) {
                        currentFragment.popToChild(HomeFragment.class, false);
                    } else if (currentFragment instanceof SubjectBaseFragment) {
                        currentFragment.popToChild(SubjectFragment.class, false);
                    } else if (currentFragment instanceof FmBaseFragment) {
                        currentFragment.popToChild(FMFragment.class, false);
                    } else if (currentFragment instanceof EnjoyBaseFragment) {
                        currentFragment.popToChild(EnjoyFragment.class, false);
                    } else if (currentFragment instanceof MyBaseFragment) {
                        currentFragment.popToChild(WeBaseFragment.class, false);
                    }else if (currentFragment instanceof WeWoringBaseFragment) {
                        currentFragment.popToChild(WeWoringNewFragment.class, false);
                    }
                }
            }
        });

        // Skipped once the exit-login button flag is set. The request sends the MAC address
        // together with the stored auth token, user id, channel and package name.
        if (!WeApplication.isExitLoginBtn) {
            String mac = DeviceUtils.getMacAddress(HomeActivity.this);
            RequestCenter.RequestActivationData(new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    LogUtilH.e("responseObj===" + responseObj.toString());
                    ActivationBean activationBean = (ActivationBean) GsonUtils.toObject(responseObj.toString(), ActivationBean.class);
                    // Each link in the chain is null-checked, so a response with no result does
                    // nothing; only a true isNeedValidate together with a URL opens the activation
                    // page.
                    if (activationBean != null && activationBean.getResult() != null && activationBean.getResult().isNeedValidate()&&activationBean.getResult().getValidateUrl()!=null) {
                        // Shows a toast and opens WebUrlActivity with type 0 on the validation URL
                        // after a 1000 ms delay.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                UiUtils.makeText("正在进入课程权限激活页面...", Toast.LENGTH_SHORT);
                                Intent intent = new Intent(HomeActivity.this, WebUrlActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 0);
                                bundle.putString("url", activationBean.getResult().getValidateUrl());
                                intent.putExtras(bundle);
                                HomeActivity.this.startActivity(intent);
                            }
                        }, 1000);

                    }
                }

                @Override
                public void onFailure(Object responseObj) {
                    LogUtilH.e("responseObj===" + responseObj.toString());
                }
            }, "macaddr", mac, "App " + SPUtils.getInstance(HomeActivity.this).getAuth_token(), SPUtils.getInstance(HomeActivity.this).getUserId(), DateUtils.getChannel(HomeActivity.this), mac, UiUtils.packageName(HomeActivity.this));
        }
        // Study center data is requested here and again on every onPause.
        mPresenter.getStudyCenter();
        // update() returns at once unless WeApplication.isUpdate was set by an earlier non-forced
        // checkVersion result.
        update();//更新
        // An intent extra named type overrides the type parameter read from the URI.
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        // The showUserInfo preference jumps to tab 4, but a type code below can still select
        // another tab afterwards.
        if (SPUtils.getInstance(this).getBoolean("showUserInfo")) {
            sideBar.setCurrentItem( 4);
        }
        // Maps launch codes to tabs: 0 and 22 to home, 1, 19 and 23 to THIRD, 2, 6, 20 and 21 to
        // SECOND, 3 and 37 to FIVE, 16 to SIX with the side bar hidden, and 4 starts a QR scan.
        // For example, type "20" selects SECOND.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "0":
                    //首页
                    sideBar.setCurrentItem(FIRST);
                    break;
                case "1":
                case "19":
                case "23":
                    // For one channel these codes finish the activity.
                    if (DeviceUtils.getChannel(this).equals("ybf100")) {
                        HomeActivity.this.finish();
                    }
                    if ("gankaojiameng".equalsIgnoreCase(DeviceUtils.getChannel(mActivity)) ||
                            "leadpiepad".equalsIgnoreCase(DeviceUtils.getChannel(mActivity))) {
                        ll_slide.setVisibility(View.GONE);
                    }
                    sideBar.setCurrentItem(THIRD);
                    break;
                case "2":
                case "6":
                case "20":
                case "21":
                    if (DeviceUtils.getChannel(this).equals("ybf100")) {
                        HomeActivity.this.finish();
                    }
                    sideBar.setCurrentItem(SECOND);
                    break;
                case "3":
                case "37":
                    sideBar.setCurrentItem(FIVE);
                    break;
                case "22":
                    sideBar.setCurrentItem(FIRST);
                    break;
                case "16":
                    WeApplication.isAutoSecondMenu = true;
                    // Hides the side bar and shows the back frame, whose click finishes the
                    // activity.
                    ll_slide.setVisibility(View.GONE);
                    fl_back.setVisibility(View.VISIBLE);
                    sideBar.setCurrentItem(SIX);
                    break;
                // 扫一扫
                case "4":
                    // Returning here ends initData, which has no steps after this switch.
                    if (isAlreadyZxing) {
                        return;
                    }
                    WeApplication.isAutoSecondMenu = true;
                    isAlreadyZxing = true;
                    // The scan result comes back in onActivityResult under
                    // IntentIntegrator.REQUEST_CODE and is passed on to mPresenter.courseCode.
                    IntentIntegrator integrator = new IntentIntegrator(mActivity);
                    integrator.setCaptureActivity(ZxingActivity.class);
                    integrator.setOrientationLocked(false);
                    integrator.setBeepEnabled(false);
                    integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
                    integrator.initiateScan();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Last version bean handed to isInstall, kept so installApk can be run again after the
     * permission result with code 10010.
     */
    AppNewVersionBean.AndroidBean appBean;

    /**
     * 检测服务器版本号
     *
     * @param androidBean
     */
    @Override
    public void checkVersion(final AppNewVersionBean.AndroidBean androidBean) {
        WeApplication.updateBean = androidBean;
        LogUtilH.e("bean====" + GsonUtils.toJson(androidBean));
        String versionName = com.jess.arms.utils.DeviceUtils.getVersionName(mActivity);
        // An update is forced when isForce is 1, or when isAll is not "1" and the running version
        // name is in forceVersions. Example: isForce 0, isAll "0", forceVersions ["2.1.0"]:
        // running 2.1.0 gets the forced dialog, running 2.2.0 goes to the optional path.
        boolean isForce = androidBean.getIsForce() == 1;
        if (!androidBean.getIsAll().equals("1") && androidBean.getForceVersions() != null && androidBean.getForceVersions().size() > 0) {
            isForce = isForce || androidBean.getForceVersions().contains(versionName);
        }
        if (isForce) {
            // The forced dialog has no skip action; refusing storage permission dismisses it and
            // shows an error whose confirm button exits the app.
            updateVersionDialog = new UpdateVersionDialog(mActivity)
                    .setVersionName(androidBean.getVersionName())
                    .setAppSize(androidBean.getPackageSize()).setUpdateTime(androidBean.getPackageUpdatedTime()).setContext(androidBean.getMessage())
                    .setForce(true).setOnClickListenerForce(new UpdateVersionDialog.onClickListenerForce() {
                        @Override
                        public void update() {
                            PermissionsUtil.externalStorage(new PermissionsUtil.RequestPermission() {
                                @Override
                                public void onRequestPermissionSuccess(boolean granted) {
                                    if (granted) {
                                        updateVersionDialog.showDownloadLayout();
                                        // The file name contains the version name, which
                                        // installApk later looks for with contains() in the saved
                                        // path.
                                        download(androidBean.getDownloadUrl(), "gankaowangxiao-" + androidBean.getVersionName() + ".apk");
                                    } else {
                                        updateVersionDialog.dismiss();
                                        new SweetAlertDialog(mActivity, SweetAlertDialog.ERROR_TYPE).setTitleText("没有权限!")
                                                .setContentText("您拒绝了" + WeApplication.appName + "访问内部存储空间的权限,无法进行下载更新\n请您前往'设置-应用管理-" + WeApplication.appName + "'中允许访问内部存储的权限\n或者前往官网下载最新安装包").setConfirmText("确定").showCancelButton(false).setCancelables(true)
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        UiUtils.exitApp();
                                                    }
                                                }).show();
                                    }
                                }
                            }, mRxPermissions, HomeActivity.this);
                        }
                    });
            updateVersionDialog.show();
            // Right after showing the dialog, checks whether this version's APK is already on disk
            // and, if so, switches the dialog to install mode.
            isInstall(androidBean);
        } else {
            // Non-forced results are stored globally and shown through update(), the same method
            // initData calls.
            WeApplication.isUpdate = true;
            WeApplication.updateBean = androidBean;
            update();
        }
    }

    /**
     * Starts a download into the SD card APK folder using three child tasks. The callbacks drive
     * updateVersionDialog, so that field must be set before this is called.
     */
    private void download(final String Url, final String name) {
        downloadManger = DUtil.init(mActivity)
                .url(Url)//下载文件的链接
                .path(SDCardUtils.getApkPath())//下载后保存在本地的路径
                .name(name)//自定义下载apk的名称
                .childTaskCount(3)//启动几个子线程进行下载
                .build().start(new SimpleDownloadCallback() {
                    @Override
                    public void onStart(long finished_bytes, long total_bytes, float progress) {
                        updateVersionDialog.setProgress(finished_bytes, total_bytes, progress);
                    }

                    @Override
                    public void onProgress(long finished_bytes, long total_bytes, float progress) {
                        updateVersionDialog.setProgress(finished_bytes, total_bytes, progress);
                    }

                    @Override
                    public void onError(String error) {
                        // Errors and cancellation both dismiss the dialog; app_path is written
                        // only in onFinish, so a failed download leaves no saved path.
                        super.onError(error);
                        UiUtils.makeText("下载出错：" + error, Toast.LENGTH_SHORT);
                        updateVersionDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        updateVersionDialog.dismiss();
                    }


                    @Override
                    public void onFinish(final File file) {
                        updateVersionDialog.setUpdateText();
                        updateVersionDialog.showInstallLayout();
                        updateVersionDialog.setOnClickListenerInstall(new UpdateVersionDialog.onClickListenerInstall() {
                            @Override
                            public void install() {
                                installApp(file);
                            }
                        });
                        // Saving the path to app_path lets initData restore it, so installApk can
                        // find the APK on a later start.
                        String path = file.getPath();
                        SPUtils.getInstance(mActivity).put("app_path",path);
                    }
                });
    }

    File appfile;

    private void installApp(File file) {
        appfile = file;
        Uri uri = Uri.fromFile(file);
        Intent install = new Intent(Intent.ACTION_VIEW);//执行动作
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(FileProvider.getUriForFile(mActivity, WeApplication.FILEPROVIDER, file), "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(uri, "application/vnd.android.package-archive");//执行的数据类型
        }
        startActivity(install);
    }

    private UpdateVersionDialog updateVersionDialog;
    private RxPermissions mRxPermissions;

    /**
     * Builds the optional update dialog from WeApplication.updateBean; nothing happens unless
     * isUpdate is true and a bean exists. Its next action only dismisses, and a refused permission
     * only shows a message.
     */
    private void update() {
        if (!WeApplication.isUpdate) {
            return;
        }
        final AppNewVersionBean.AndroidBean androidBean = WeApplication.updateBean;
        LogUtilH.e("bean====" + GsonUtils.toJson(androidBean));
        if (androidBean == null) {
            return;
        }
        updateVersionDialog = new UpdateVersionDialog(mActivity)
                .setVersionName(androidBean.getVersionName())
                .setAppSize(androidBean.getPackageSize()).setUpdateTime(androidBean.getPackageUpdatedTime()).setContext(androidBean.getMessage())
                .setForce(false).setOnClickListenerNoForce(new UpdateVersionDialog.onClickListenerNoForce() {
                    @Override
                    public void update() {
                        PermissionsUtil.externalStorage(new PermissionsUtil.RequestPermission() {
                            @Override
                            public void onRequestPermissionSuccess(boolean granted) {
                                if (granted) {
                                    updateVersionDialog.showDownloadLayout();
                                    download(androidBean.getDownloadUrl(), "gankaowangxiao-" + androidBean.getVersionName() + ".apk");
                                } else {
                                    showMessage("您拒绝了" + WeApplication.appName + "访问内部存储空间的权限,无法进行下载更新");
                                }
                            }
                        }, mRxPermissions, HomeActivity.this);
                    }

                    @Override
                    public void next() {
                        updateVersionDialog.dismiss();
                    }
                });
        updateVersionDialog.show();
        isInstall(androidBean);
    }

    /**
     * Null-guards the bean and saves it in appBean before installApk, so a permission retry can
     * use it again.
     */
    private void isInstall(AppNewVersionBean.AndroidBean androidBean) {
        if (androidBean == null) {
            return;
        }
        appBean = androidBean;
        installApk(androidBean);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 10010 retries installApk when granted; when refused it opens the unknown-sources
        // settings page for this package with request code 10086, which onActivityResult answers
        // by calling isInstall again.
        if (requestCode == 10010) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                installApk(appBean);
            } else {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, 10086);
                if (sweetAlertDialog != null) {
                    sweetAlertDialog.dismiss();
                }
            }
        }
    }

    /**
     * Offers install only when the saved path exists on disk and contains the bean's version name,
     * compared as a substring. Example: a path ending in gankaowangxiao-3.2.0.apk with bean
     * version 3.2.0 switches the dialog to install mode; with version 3.3.0 nothing changes.
     */
    private void installApk(final AppNewVersionBean.AndroidBean androidBean) {
        if (!TextUtils.isEmpty(WeApplication.path)) {
            LogUtilH.e("本地的路径不为空 = ",WeApplication.path);
            final File file = new File(WeApplication.path);
            if (com.jess.arms.utils.DeviceUtils.isFileExists(file)) {
                LogUtilH.e("路径对应的apk包存在");
                boolean b = false;
                if (WeApplication.path.contains(androidBean.getVersionName())) {
                    LogUtilH.e("apk包的版本和当前需要更新的版本一致");
                    b = true;
                }else {
                    LogUtilH.e("apk包的版本和当前需要更新的版本不一致");
                    b = false;
                }
                if (b) {
                    // Uses updateVersionDialog as set by checkVersion or update, showing it again
                    // if it was dismissed.
                    if (!updateVersionDialog.isShowing()) {
                        updateVersionDialog.show();
                    }
                    updateVersionDialog.setUpdateText();
                    updateVersionDialog.setOnClickListenerInstall(new UpdateVersionDialog.onClickListenerInstall() {
                        @Override
                        public void install() {
                            LogUtilH.e("点击安装");
                            Uri uri = Uri.fromFile(file);
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                install.setDataAndType(FileProvider.getUriForFile(mActivity, WeApplication.FILEPROVIDER, file), "application/vnd.android.package-archive");
                            } else {
                                install.setDataAndType(uri, "application/vnd.android.package-archive");//执行的数据类型
                            }
                            startActivity(install);
                        }
                    });
                }
            }else {
                // A saved path whose file is gone is cleared in memory and in preferences, so it
                // is not checked again.
                LogUtilH.e("路径对应的apk包不存在");
                WeApplication.path = "";
                SPUtils.getInstance(this).remove("app_path");
            }
        } else {
            LogUtilH.e("本地的路径为空 = ",WeApplication.path);
        }
    }

    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        startActivityForResult(intent, 10086);
    }

    /**
     * Same pop-to-first-child logic as the side bar's reselect handler, but callable by index;
     * this version also covers the VIP and free tab roots.
     */
    private void onTabReseLected(int index) {
        final BaseFragment fragment = mFragments[index];
        if (fragment.getChildFragmentManager().getBackStackEntryCount() > 1) {
            if (fragment instanceof HomeBaseFragment) {
                fragment.popToChild(HomeFragment.class, false);
            } else if (fragment instanceof SubjectBaseFragment) {
                fragment.popToChild(SubjectFragment.class, false);
            } else if (fragment instanceof FmBaseFragment) {
                fragment.popToChild(FMFragment.class, false);
            } else if (fragment instanceof EnjoyBaseFragment) {
                fragment.popToChild(EnjoyFragment.class, false);
            } else if (fragment instanceof MyBaseFragment) {
                fragment.popToChild(WeBaseFragment.class, false);
            } else if (fragment instanceof HomeVipBaseFragment) {
                fragment.popToChild(WebVipTabFragment.class, false);
            } else if (fragment instanceof HomeFreeTabBaseFragment) {
                fragment.popToChild(WebFreeTabFragment.class, false);
            }
        }
    }

    public class UpdateVersionRec extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_UPDATA_FINISH runs isInstall with the global update bean, so the broadcast
            // can move the dialog into install mode.
            String action = intent.getAction();
            switch (action) {
                case ACTION_UPDATA_FINISH:
                    isInstall(WeApplication.updateBean);
                    break;
                default:

                    break;
            }
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (updateVersionRec != null) {
            unregisterReceiver(updateVersionRec);
        }
        if (sweetAlertDialog != null) {
            sweetAlertDialog.dismiss();
        }
        // Cancels the notification with id 200 when the activity is destroyed.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(200);
    }

    /**
     * Set once a logout dialog is shown; event 99 is ignored from then on, so repeated logout
     * events show only one dialog.
     */
    private boolean flag = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SendEvent event) {
        // Runs on the main thread for each posted SendEvent and branches on event.type. Codes
        // 100000 and 100010 finish the activity at once, and 1000121 finishes it after 800 ms.
        switch (event.type) {
            case 100000:
                LogUtilH.e("mmmmmmm","mmmmmm1000000");
                HomeActivity.this.finish();
                break;
            case 100010:
                HomeActivity.this.finish();
                break;
            case 100101:
                // A vip id of "1" shows record_iv, any other non-null id hides it, and null leaves
                // it unchanged.
                if (event.getVipId() != null) {
                    if ("1".equals(event.getVipId())) {
                        record_iv.setVisibility(View.VISIBLE);
                    } else {
                        record_iv.setVisibility(View.GONE);
                    }
                }
                break;
            case 1000121:
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                HomeActivity.this.finish();
                            }
                        }, 800);
                break;
            case 152:
                // Opens AddicDialogActivity with WeApplication.AddicBean as an extra, only when
                // that bean is set.
                if (WeApplication.AddicBean != null)
                {
                    Intent mIntent = new Intent(getApplicationContext(), AddicDialogActivity.class);
                    mIntent.putExtra("putAddicBean",WeApplication.AddicBean);
                    startActivity(mIntent);
                }
            break;
            case 157:
                mPresenter.uploadUsers(event.getLoadMap());
                break;
            case 90001:
                showStartPop();
                break;
            case 90003:
                showPenInfo();
                break;
            case 163:
                // 163 selects tab 1; 190 below selects tab 2.
                sideBar.setCurrentItem(1);
                break;
            case 190:   //成长营
                sideBar.setCurrentItem(2);
                break;
            case 172:   //链接的网页地址
                intent = new Intent(mActivity, WebUrlActivity.class);
                intent.putExtra("url", event.getWebUrl());
                startActivity(intent);
                break;
            case 173:
                // Codes 173, 178 and 179 open CourseDetailJZVideoActivity with the course id, 178
                // adds the section id and 179 also adds recommend; each overwrites the bundle and
                // intent fields.
                bundle = new Bundle();
                bundle.putString("courseid", event.getSubjectId());
                intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 178:
                bundle = new Bundle();
                bundle.putString("courseid", event.getSubjectId());
                bundle.putString("sectionId", event.getSectionId());
                intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 179:
                bundle = new Bundle();
                bundle.putString("courseid", event.getSubjectId());
                bundle.putString("sectionId", event.getSectionId());
                bundle.putString("recommend", event.getRecommend());
                intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 255:
                // Uses the stored gradeId as a 1-based index into the VIP grade list: gradeId "3"
                // reads element 2. An empty id returns early.
                if ("".equalsIgnoreCase(SPUtils.getInstance(this).getString("gradeId", "0"))) {
                    return;
                }
                if (((WhyBean) WeApplication.getHomeVipGradeList().get(Integer.parseInt(SPUtils.getInstance(this).getString("gradeId", "0")) - 1)).isVipGrade()) {
                    llGradle.setSelected(true);
                } else {
                    llGradle.setSelected(false);
                }
                // For one channel, a stored first grade is replaced by the first senior-high
                // grade, both on the label and in preferences.
                if ("baiselite".equals(DeviceUtils.getChannel(this))) {
                    if ("一年级".equals(GradeUtil.getGradeName(SPUtils.getInstance(this).getString("gradeId", "0")))) {
                        tvGradle.setText("高一");
                        SPUtils.getInstance(this).put("gradeId", GradeUtil.getGradeId("高一"));
                    } else {
                        tvGradle.setText(GradeUtil.getGradeName(SPUtils.getInstance(this).getString("gradeId", "0")));
                    }
                    tvGradle.setText(GradeUtil.getGradeName(SPUtils.getInstance(this).getString("gradeId", "0")));
                }
                break;
            case 1212:
                // 1212 only marks the grade area as selected.
                llGradle.setSelected(true);
                break;
            case 99:
                // Event 99 handles a forced logout: it resets the home, fourth and fifth tab roots
                // to their first child, closes other activities, clears login data and shows a
                // dialog with event.getMsg503().
                if (flag) {
                    return;
                }
                onTabReseLected(FIRST);
                onTabReseLected(FOURTH);
                onTabReseLected(FIVE);
                // The class is named by a fully qualified string, so renaming or moving this
                // activity requires changing this string too.
                mApplication.getAppManager().finishExceptActivity("com.nordeza.gkwxhd.ui.activity.HomeActivity");

                WeApplication.isLogin = false;
                SPUtils.getInstance(mActivity).remove("is_login");
                SPUtils.getInstance(mActivity).clearToken();
                SPUtils.getInstance(mActivity).remove("user_vip");
                SPUtils.getInstance(mActivity).remove("show_live");
                showDialog(event.getMsg503());
                break;
            case 666:        //学习超过特定时长
                // 666 shows a reminder with the study hours carried in event.getSubjectId(); the
                // dialog is kept in sweetAlertDialog so onDestroy can dismiss it.
                sweetAlertDialog = new SweetAlertDialog(this, 0).setTitleText("温馨提示").setContentText("你已学习" + event.getSubjectId() + "小时，请眺望远方适当做眼部运动！").setConfirmText("我知道了").showCancelButton(false).setCancelables(true)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        });
                sweetAlertDialog.show();
                break;
            // Event 200, also posted after a grade choice in onViewClicked, refreshes the grade
            // label and applies the server's ApiConfig tab flags.
            case 200:
                if ("baiselite".equals(DeviceUtils.getChannel(this))) {
                    if ("一年级".equals(GradeUtil.getGradeName(SPUtils.getInstance(this).getString("gradeId", "0")))) {
                        tvGradle.setText("高一");
                        SPUtils.getInstance(this).put("gradeId", GradeUtil.getGradeId("高一"));
                    }else {
                        tvGradle.setText(GradeUtil.getGradeName(SPUtils.getInstance(this).getString("gradeId", "0")));
                    }
                } else {
                    tvGradle.setText(GradeUtil.getGradeName(SPUtils.getInstance(this).getString("gradeId", "0")));
                }
                // A flag of 0 hides its tab; note the position order is home 0, course 1, growth
                // camp 2, index-3 tab 3.
                if (ApiConfig.showLeftTab_Home==0){
                    sideBar.setVisibilityPosition(0,View.GONE);
                }
                if (ApiConfig.showLeftTab_Course==0){
                    sideBar.setVisibilityPosition(1,View.GONE);
                }
                if (ApiConfig.showLeftTab_zunxiangzhuanqu==0){
                    sideBar.setVisibilityPosition(3,View.GONE);
                }
                if (ApiConfig.showLeftTab_chengzhangying==0){
                    sideBar.setVisibilityPosition(2,View.GONE);
                }
                // With showAllLeftTab 0, one channel hides tabs 0 to 4 one by one, other channels
                // hide the whole side bar, and the back frame is shown in both cases.
                if (ApiConfig.showAllLeftTab ==0){
                    if ("puxin".equals(DeviceUtils.getChannel(this))){
                        sideBar.setVisibilityPosition(0,View.GONE);
                        sideBar.setVisibilityPosition(1,View.GONE);
                        sideBar.setVisibilityPosition(2,View.GONE);
                        sideBar.setVisibilityPosition(3,View.GONE);
                        sideBar.setVisibilityPosition(4,View.GONE);
                    }else {
                        ll_slide.setVisibility(View.GONE);
                    }
                    fl_back.setVisibility(View.VISIBLE);
                }
                // When not logged in and forceUserSelfLogin is 1, AddActivityActivity is opened.
                if (!WeApplication.isLogin) {
                    if (ApiConfig.forceUserSelfLogin == 1) {
                        startActivity(new Intent(mActivity, AddActivityActivity.class));
                    }
                }
                break;
            case SendEvent.WRONGTOPIC:
                // Selects tab 5, which initData hid in the side bar.
                sideBar.setCurrentItem(5);
                break;
            default:
                break;
        }
    }
    /**
     * With isExitLoginBtn set, a warning offers cancel or re-login, which opens
     * AddActivityActivity with the open animation; otherwise a notice's single button runs
     * onBackPressedSupport. Both paths set flag.
     */
    public void showDialog(String msg) {
        if (WeApplication.isExitLoginBtn) {
            DialogBean dialogBean = new DialogBean();
            dialogBean.setContent(msg);
            dialogBean.setTitle("警告！");
            dialogBean.setCancel("取消");
            dialogBean.setConfrim("重新登录");
            SingOutDialog singOutDialog = new SingOutDialog(this, dialogBean);
            singOutDialog.setOnConfrimLinstener(new SingOutDialog.onConfrimLinstener() {
                @Override
                public void onConfrim() {
                    startActivity(new Intent(mActivity, AddActivityActivity.class));
                    overridePendingTransition(R.anim.activity_open, 0);
                }

                @Override
                public void onDismiss() {

                }

            });

            singOutDialog.showPopupWindow();
            flag = true;
        } else {
            DialogBean dialogBean = new DialogBean();
            dialogBean.setContent(msg);
            dialogBean.setTitle("温馨提示！");
            dialogBean.setConfrim("返回桌面");
            SingOutAutoDialog singOutAutoDialog = new SingOutAutoDialog(this, dialogBean);
            singOutAutoDialog.setOnConfrimLinstener(new SingOutAutoDialog.onConfrimLinstener() {
                @Override
                public void onConfrim() {
                    singOutAutoDialog.dismiss();
                    onBackPressedSupport();
                }

                @Override
                public void onDismiss() {
                    singOutAutoDialog.dismiss();
                }

            });

            singOutAutoDialog.showPopupWindow();
            flag = true;
        }
    }

    @Override
    public void onBackPressedSupport() {

        // Pops when the activity's stack holds more than one entry. Otherwise a HomeMoreFragment
        // is popped, a LiveBaseFragment gets SendEvent 111 instead, and only then does the
        // eye-protection polling service stop and the activity finish.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            if (findFragment(HomeMoreFragment.class) != null) {
                pop();
                return;
            }
            if (findFragment(LiveBaseFragment.class) != null) {
                EventBus.getDefault().post(new SendEvent(111));
                return;
            }
            long secondTime = System.currentTimeMillis();
            DateUtils.stopPollingService(HomeActivity.this, ProtectEyeService.class, "com.nordeza.gkwxhd.ui.service.ProtectEyeService");
            ActivityCompat.finishAfterTransition(this);
        }

    }

    @Override
    public void onBackToFirstFragment() {

        // Lets child fragments reuse the activity's back handling.
        this.onBackPressedSupport();
    }

    @Override
    public HomeBaseContract.presenter initPresenter() {
        return new HomeBasePresenter(this);
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {
        // Starts activityClass with the given extras and then finishes this screen.
        Intent intent = new Intent(mActivity, activityClass);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //触摸屏幕，让输入框失去焦点，并隐藏键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch coordinates with the EditText's window bounds using strict inequalities,
     * so a touch exactly on an edge counts as outside. Example: left 100, width 200: x 150 is
     * inside, x 300 is outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                // setFocusable(false) makes the field drop focus; setFocusableInTouchMode(true)
                // lets a later tap focus it again.
                v.setFocusable(false);
                v.setFocusableInTouchMode(true);
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }

    /**
     * The grade label and img_vip open the grade picker; iv_vip, iv_free and fl_back switch tabs
     * or close the screen.
     */
    @OnClick({R.id.img_vip, R.id.iv_vip, R.id.tv_gradle, R.id.iv_free, R.id.fl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_gradle:
            case R.id.img_vip:
                final HomeNotifyGradleDialog dialog = new HomeNotifyGradleDialog(mActivity, SPUtils.getInstance(mActivity).getString("gradeId", "0"));
                dialog.setOnclikeListener(new HomeNotifyGradleDialog.OnClikLinstener() {
                    @Override
                    public void selectPosition(int position) {
                        // position indexes the VIP grade list directly, while event 255 subtracts
                        // 1 from gradeId. When onlyShowVipGrades is 1, picking a non-VIP grade
                        // returns with nothing stored.
                        final WhyBean bean = (WhyBean) WeApplication.getHomeVipGradeList().get(position);
                        if (bean.isVipGrade()) {
                            llGradle.setSelected(true);
                        } else {
                            if (ApiConfig.onlyShowVipGrades == 1) {
                                return;
                            } else {
                                llGradle.setSelected(false);
                            }
                        }
                        //写入年级
                        SPUtils.getInstance(mActivity).put("grade", bean.getName());
                        SPUtils.getInstance(mActivity).put("gradeId", bean.getId() + "");
                        //同步年级到数据库
                        Uri insertuserInfov = Uri.parse("content://com.nordeza.gkwxhd.ui.dowload.ui.userinfoprovider/userinfo/update/1");
                        ContentValues cv = new ContentValues();
                        cv.put("grade", bean.getName());
                        mActivity.getContentResolver().update(insertuserInfov, cv, null, null);
                        //上传年级
                        if (WeApplication.isLogin) {
                            Map map = new HashMap<>();
                            map.put("grade", bean.getId() + "");
                            mPresenter.uploadUsers(map);
                        }
                        // After storing, three tab roots are reset, SendEvent 200 refreshes the
                        // label and tabs, and a broadcast with the lxreceiver action notifies
                        // receivers.
                        onTabReseLected(FIRST);
                        onTabReseLected(FOURTH);
                        onTabReseLected(FIVE);
                        EventBus.getDefault().post(new SendEvent(200));
                        Intent intent = new Intent();
                        intent.setAction("com.nordeza.lxreceiver");
                        sendBroadcast(intent);
                    }
                });
                dialog.showPopupWindow();
                break;
            case R.id.iv_vip:
                // Outside one channel, iv_vip selects index 5 and iv_free index 6; on that channel
                // each is one lower.
                if (!"baise".equalsIgnoreCase(DeviceUtils.getChannel(this))) {
                        sideBar.setCurrentItem(SIX);
                } else {
                        sideBar.setCurrentItem(FIVE);
                }
                break;
            case R.id.iv_free:
                if (!"baise".equalsIgnoreCase(DeviceUtils.getChannel(this))) {
                    sideBar.setCurrentItem(SEVEN);
                } else {
                    sideBar.setCurrentItem(SIX);
                }
                break;
            default:
                break;
        }
    }



    /**
     * 监听物理按键点击事件
     *
     * @param keyCode 按键监听
     * @param event   事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10086 is the unknown-sources settings request from onRequestPermissionsResult; RESULT_OK
        // there runs isInstall again.
        if (resultCode == RESULT_OK && requestCode == 10086) {
            isInstall(WeApplication.updateBean);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Scanner results: an OK result passes the scanned text to courseCode.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result != null && result.getContents() != null) {
                    String code = result.getContents();
                    mPresenter.courseCode(code);
                }
            } else {
                try {
                    // A result code of 100 carries the text in the result_string extra instead;
                    // any exception in this branch is caught and ignored.
                    if (resultCode == 100) {
                        if (data.getExtras() != null) {
                            Bundle bundle = data.getExtras();
                            if (bundle == null || !bundle.containsKey("result_string")) {
                                return;
                            }
                            mPresenter.courseCode(bundle.getString("result_string"));

                        }

                    }
                }catch (Exception e){

                }
            }
        }
        // Every result reaches both ActivityResultUtil handlers unless the early return above was
        // taken.
        ActivityResultUtil.INSTANCE.resultCamera360(this, requestCode, resultCode, data);
        ActivityResultUtil.INSTANCE.resultWrongUp(this, requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Stops the eye-protection polling service before finishing, then unregisters from
        // EventBus.
        DateUtils.stopPollingService(HomeActivity.this, ProtectEyeService.class, "com.nordeza.gkwxhd.ui.service.ProtectEyeService");
        super.finish();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Requests study center data on every pause and reports the pause to the analytics agent.
        mPresenter.getStudyCenter();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        LaunchManager.onTracePage(this, "page_onStop", true);
    }

    @Override
    protected int initView() {
        // Returns the layout whose views the @BindView fields refer to.
        return R.layout.activity_home;
    }

    /**
     * The View callbacks below have empty bodies, so presenter calls to them change nothing on
     * screen.
     */
    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    /**
     * setData ignores the StudyCenterBean it receives.
     */
    @Override
    public void setData(StudyCenterBean studyCenterBean) {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void killMyself() {

    }

    private void showLeftTab() {
    }
}
