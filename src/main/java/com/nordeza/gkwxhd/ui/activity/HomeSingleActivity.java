/*
 * Hosts the home screen. On start it reads deep-link parameters that can switch the API
 * environment, store login credentials and choose a launch mode. It then loads one root fragment
 * under a side bar and sends the presenter requests for version, grades, configuration and study
 * center. Updates pass from checkVersion or update to download and then to installApp or
 * installApk; the downloaded path is saved under app_path so a later launch, the update-finished
 * broadcast or a return from settings can offer the install without downloading again. An EventBus
 * subscriber reacts to numbered SendEvent types by logging out, refreshing the grade label,
 * opening screens or closing. State is shared through WeApplication statics and SPUtils
 * preferences, which this class both reads and writes.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.efs.sdk.launch.LaunchManager;
import com.nordeza.common.support.SDCardUtils;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.common.utils.ToastUtil;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.contract.HomeBaseContract;
import com.nordeza.gkwxhd.dotread.audio.MediaPlayerHolder;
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
import com.nordeza.gkwxhd.ui.fragment.base.HDBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.HomeBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.LiveBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.MyBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.WeBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.WeWoringBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.homeModular.HomeMoreFragment;
import com.nordeza.gkwxhd.ui.fragment.weModular.WeWoringNewFragment;
import com.nordeza.gkwxhd.ui.service.ProtectEyeService;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.GradeUtil;
import com.nordeza.gkwxhd.util.LogUtil;
import com.nordeza.gkwxhd.util.actresult.ActivityResultUtil;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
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
import com.pichs.common.widget.interpolator.XInterpolators;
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
 * 首页主界面
 */
public class HomeSingleActivity extends BaseNewActivity<HomeBaseContract.presenter> implements HomeBaseContract.View, HDBaseFragment.OnBackToFirstListener {
    /**
     * The views below are bound by ButterKnife. initData, the click handler and the event handler
     * use sideBar, ll_slide, llGradle, tvGradle and the audio overlay views directly.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_guanquan)
    ImageView iv_guanquan;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.iv_free)
    ImageView ivFree;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.ll_gradle)
    LinearLayout llGradle;
    @BindView(R.id.tv_gradle)
    TextView tvGradle;
    @BindView(R.id.sideBar)
    SlideBar sideBar;
    @BindView(R.id.ll_slide)
    RelativeLayout ll_slide;
    @BindView(R.id.rl_aibinhaosi)
    RelativeLayout rl_aibinhaosi;
    @BindView(R.id.fl_cuotiben)
    FrameLayout fl_cuotiben;
    @BindView(R.id.record_iv)
    ImageView record_iv;
    /**
     * Broadcast action registered in initData; when it arrives, UpdateVersionRec calls isInstall
     * again with WeApplication.updateBean to offer an already downloaded package.
     */
    public static final String ACTION_UPDATA_FINISH= "updatefinish";
    Intent intent;
    /**
     * Only the FIRST slot is filled by addFragment. Side-bar positions are used directly as
     * indexes here, and onTabReseLected checks them against the length of 2.
     */
    private BaseFragment[] mFragments = new BaseFragment[2];
    BaseFragment currentFragment;
    /**
     * Bean from the last isInstall call, kept so that onRequestPermissionsResult can retry
     * installApk with it after the install permission is granted.
     */
    AppNewVersionBean.AndroidBean appBean;
    /**
     * Tabs handed to sideBar in addFragment; in this class only the single "我的" tab is added.
     */
    private List<SlideBarTabs> SlideBarTabss = new ArrayList<>();
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    private UpdateVersionDialog updateVersionDialog;
    private List<String> actions = new ArrayList<>();
    /**
     * Created together with the activity, so the null check in onDestroy is always true;
     * unregistering there assumes initData has registered it.
     */
    private UpdateVersionRec updateVersionRec = new UpdateVersionRec();
    /**
     * Static, so the handle to the running update download outlives this activity instance; each
     * call to download replaces it.
     */
    public static DownloadManger downloadManger ;
    private RxPermissions mRxPermissions;
    public String pageName = "首页的activity";
    /**
     * Latest eye-care reminder from event 666; onDestroy and the install-permission denial path
     * dismiss it if it is set.
     */
    private SweetAlertDialog sweetAlertDialog;
    private long firstTime;
    MediaPlayerHolder mediaPlayerHolder;
    Handler handler;
    File appfile ;
    /**
     * Guards the type "4" launch mode so the QR scanner is started at most once for each activity
     * instance.
     */
    boolean isAlreadyZxing = false;
    /**
     * Set when the deep link carries a review parameter. addFragment passes it once to
     * WeWoringBaseFragment and then clears it.
     */
    private boolean isAutoShow= false;
    Bundle bundle;
    /**
     * Launch mode taken from the deep-link "type" parameter, or from the "type" intent extra,
     * which wins when both exist. It picks the root fragment and the branch of the switch at the
     * end of initData.
     */
    String type;
    /**
     * A long press on the audio card clears this and lifting the finger sets it again, so event
     * 1016 (playback finished) does not hide the overlay while the card is held.
     */
    private boolean autoHide = true; //是否自动关闭 长按定住
    /**
     * Set by event 1016. It lets the finger-lift handler hide the overlay when playback has
     * already ended during a long press.
     */
    private boolean isCompletePlay=false; //是否放完成了

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reports each lifecycle stage to the launch tracing SDK; onRestart, onStart, onResume and
        // onStop report the other stages under their own page names.
        LaunchManager.onTracePage(this, "page_onCreate", true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LaunchManager.onTracePage(this, "page_onReStart", true);
    }

    /**
     * Called when the activity is becoming visible to the user.
     */
    @Override
    public void onStart() {
        super.onStart();

        LaunchManager.onTracePage(this, "page_onStart", false);
    }
    @Override
    protected void initData() {
        if (getIntent()!=null && getIntent().getData()!=null){

            Uri uri =  getIntent().getData();
            // The env parameter switches the API environment. Each branch runs only when the
            // stored "app_" value differs, so opening the same env link again does not wipe the
            // login a second time.
            if (StringUtils.isNotEmpty(uri.getQueryParameter("env"))){
                String app = SPUtils.getInstance(this).getString("app_");


                    if ("debug".equals(uri.getQueryParameter("env"))&&!app.equals("test")){
                        // Before switching, all preferences and the four credential keys are
                        // cleared so no token from the previous server is kept. Example:
                        // env=preview while "app_" holds "release" clears them, shows a toast,
                        // stores "preview" and points both API addresses at the preview hosts.
                        SPUtils.getInstance(this).clear();
                        SpUtils.INSTANCE.remove("auth_token");
                        SpUtils.INSTANCE.remove("SP_AUTH_SDKTOKEN");
                        SpUtils.INSTANCE.remove("code");
                        SpUtils.INSTANCE.remove("user_id");

                        ToastUtil.INSTANCE.show("已切换到【测试】环境");
                        SPUtils.getInstance(this).put("app_","test");
                        // ApiConfig fields are static, so the new addresses apply to every later
                        // request in this process.
                        ApiConfig.BASEURL = "https://apiv3.test.example/";
                        ApiConfig.API_ACCOUNT = "https://pad.test.example/p-account/";
                    }
                    if ("preview".equals(uri.getQueryParameter("env"))&&!app.equals("preview")){
                        SPUtils.getInstance(this).clear();
                        SpUtils.INSTANCE.remove("auth_token");
                        SpUtils.INSTANCE.remove("SP_AUTH_SDKTOKEN");
                        SpUtils.INSTANCE.remove("code");
                        SpUtils.INSTANCE.remove("user_id");
                        ToastUtil.INSTANCE.show("已切换到【预发布】环境");
                        SPUtils.getInstance(this).put("app_","preview");
                        ApiConfig.BASEURL = "https://apiv3-preview.example/";
                        ApiConfig.API_ACCOUNT = "https://pad-preview.example/p-account/";
                    }
                    if ("release".equals(uri.getQueryParameter("env"))&&!app.equals("release")){
                        SPUtils.getInstance(this).clear();
                        SpUtils.INSTANCE.remove("auth_token");
                        SpUtils.INSTANCE.remove("SP_AUTH_SDKTOKEN");
                        SpUtils.INSTANCE.remove("code");
                        SpUtils.INSTANCE.remove("user_id");
                        ToastUtil.INSTANCE.show("已切换到【正式】环境");
                        SPUtils.getInstance(this).put("app_","release");
                        ApiConfig.BASEURL = "https://apiv3.example/";
                        ApiConfig.API_ACCOUNT = "https://pad.example/p-account/";
                    }

            }
        }

        // The extras are kept in the bundle field, which the course-opening events 173, 178 and
        // 179 later overwrite.
        bundle=getIntent().getExtras();
        actions.add("取消");
        actions.add("重新登录");
        if (getIntent()!=null&&getIntent().getData()!=null&&getIntent().getData().toString()!=null){
            Uri uri = Uri.parse(getIntent().getData().toString());
            // 查询参数中含有登录凭据，不写入日志
            LogUtilH.e("mmmmmm","uri=="+uri.buildUpon().clearQuery().build());
            // Credentials are stored only when an id, a token and a code are each present, in
            // either the plain form or the "token"-prefixed form.
            if (uri.getQueryParameter("userId")!=null||uri.getQueryParameter("tokenuserId")!=null){
             if (uri.getQueryParameter("userToken")!=null||uri.getQueryParameter("tokenuserToken")!=null){
                 if (uri.getQueryParameter("userCode")!=null||uri.getQueryParameter("tokenuserCode")!=null){
                     // If userId is present the plain trio is stored; otherwise the prefixed trio
                     // is stored.
                     if (uri.getQueryParameter("userId")!=null){
                         SPUtils.getInstance(this).putCode(uri.getQueryParameter("userToken"),uri.getQueryParameter("userId"),uri.getQueryParameter("userCode"));
                     }else {
                         SPUtils.getInstance(this).putCode(uri.getQueryParameter("tokenuserToken"),uri.getQueryParameter("tokenuserId"),uri.getQueryParameter("tokenuserCode"));
                     }


                         // Marks the session as logged in, both in the static field and in
                         // preferences. Clearing isExitLoginBtn makes showDialog choose its auto
                         // variant and lets the activation request below run.
                         WeApplication.isLogin=true;
                         WeApplication.isExitLoginBtn= false;
                         SPUtils.getInstance(this).put("is_login",true);

                 }
             }
            }
            if (uri.getQueryParameter("deviceSn")!= null){
                SPUtils.getInstance(this).put("device_sn",uri.getQueryParameter("deviceSn"));
            }
            if (uri.getQueryParameter("gradeId")!=null){
                SPUtils.getInstance(this).put("gradeId",uri.getQueryParameter("gradeId"));
            }
            // The type is also saved under schemeItem; an intent extra can still override the
            // field value further down.
            if (uri.getQueryParameter("type")!=null){
                SPUtils.getInstance(this).put("schemeItem",uri.getQueryParameter("type"));
                type=uri.getQueryParameter("type");
            }
            if (uri.getQueryParameter("userName")!= null){
                SPUtils.getInstance(this).put("USER_NAME",uri.getQueryParameter("userName"));
                SpUtils.INSTANCE.put("SP_USER_NAME",uri.getQueryParameter("userName"));
            }
            // Only the presence of review matters: any value, even an empty one, turns on
            // isAutoShow.
            if (uri.getQueryParameter("review")!= null){
                isAutoShow=true;
            }

        }

        // Paired with the unregister calls in finish and onDestroy; the onEvent cases below depend
        // on this registration.
        EventBus.getDefault().register(this);
        // Ensures a gradeId exists, defaulting to "1". Event 255 later parses it as a 1-based
        // index into the VIP grade list.
        if (!SPUtils.getInstance(this).contains("gradeId")){
            SPUtils.getInstance(this).put("gradeId", "1");
        }
        if (SPUtils.getInstance(WeApplication.getContext()).getString("gradeId", "0")==null){
            SPUtils.getInstance(this).put("gradeId", "1");
        }else{
            if (SPUtils.getInstance(this).getString("gradeId", "0")==null){
                SPUtils.getInstance(this).put("gradeId","1");
            }
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_UPDATA_FINISH);
        // The receiver stays registered for the whole life of the activity and is removed in
        // onDestroy.
        registerReceiver(updateVersionRec, filter);
        DataSet.init(getApplicationContext());
          DownloadController.init();
       // A package path saved by an earlier download is restored into WeApplication.path, so
       // installApk can find it without downloading again.
       if (SPUtils.getInstance(this).contains("app_path")){
            WeApplication.path=SPUtils.getInstance(this).getString("app_path");
        }
        Intent intent = new Intent(this, DownloadService.class);
        startService(intent);

        mRxPermissions = new RxPermissions(this);

        // checkVersion, getGradeSections, systemConfig and getStudyCenter are presenter requests;
        // the version result comes back through checkVersion below.
        mPresenter.checkVersion(); //检查更新
        if (tvGradle!=null){
        tvGradle.setText(GradeUtil.getGradeName(SPUtils.getInstance(this).getString("gradeId", "0")));
        }
        mPresenter.getGradeSections();//获取所有年级版本
        mPresenter.systemConfig();// 系统配置
        showLoadingLayout();
        ll_slide.setVisibility(View.GONE);
        // An intent extra "type" overrides the type taken from the deep link.
        if(getIntent().getStringExtra("type")!=null){
            type=getIntent().getStringExtra("type");
        }
        // Type "16" makes WeWoringBaseFragment the root; every other value, including null, makes
        // MyBaseFragment the root.
        if (type!=null&&type.equals("16")){
            addFragment(2);
        }else {
            addFragment(1);   //我的页面
        }
        // Skipped after an exit-login. The request sends the MAC address, the auth token, the user
        // id, the channel and the package name.
        if (!WeApplication.isExitLoginBtn){
            String macAddress = DeviceUtils.getMacAddress(this);
            RequestCenter.RequestActivationData(new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    LogUtilH.e("responseObj==="+responseObj.toString());
                    ActivationBean bean = GsonUtils.toObject(responseObj.toString(), ActivationBean.class);
                    // Only when the server reports that validation is needed and supplies a URL
                    // does this open WebUrlActivity with type 0, after a delay of 1 second.
                    if (bean!=null&&bean.getResult()!=null&&bean.getResult().isNeedValidate()&&bean.getResult().getValidateUrl()!=null){
                            new Handler().postDelayed(new Runnable(){
                                public void run() {
                                    UiUtils.makeText("正在进入课程权限激活页面...", Toast.LENGTH_SHORT);
                                    Intent intent =new Intent(HomeSingleActivity.this, WebUrlActivity.class);
                                    Bundle bundle = new Bundle();
                                            bundle.putInt("type", 0);
                                            bundle.putString("url", bean.getResult().getValidateUrl());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }, 1000);


                    }
                }
                @Override
                public void onFailure(Object responseObj) {
                    LogUtilH.e("responseObj==="+responseObj.toString());
                }
            }, "macaddr", macAddress, "App " + SPUtils.getInstance(this).getAuth_token(),SPUtils.getInstance(this).getUserId(), DateUtils.getChannel(this),macAddress, UiUtils.packageName(this));

        }



        mPresenter.getStudyCenter();
        // Shows the optional update dialog if an earlier version check already set
        // WeApplication.isUpdate; otherwise update returns at once.
        update();
        // When the showUserInfo flag is set, tab 0 is selected on start.
        if(SPUtils.getInstance(this).getBoolean("showUserInfo")){
            sideBar.setCurrentItem(0);
        }
        if(!TextUtils.isEmpty(type)){
            switch (type){
                case "16":
                    // Type "16" shows the audio overlay with a looping rotation and plays the
                    // bundled clip after 300 ms. The overlay hides when tapped, or on event 1016
                    // when playback ends, unless the card is being held.
                    mediaPlayerHolder=new MediaPlayerHolder();
                    Animation rotate = AnimationUtils.loadAnimation(this, R.anim.ic_ai_lighting_background_anim);
                    rotate.setInterpolator(XInterpolators.linear);
                    iv_guanquan.startAnimation(rotate);
                    handler=new Handler();
                    fl_cuotiben.setVisibility(View.VISIBLE);
                    fl_cuotiben.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fl_cuotiben.setVisibility(View.GONE);
                        }
                    });
                    // Returns false so the touch listener below still receives ACTION_UP and can
                    // set autoHide again.
                    rl_aibinhaosi.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            autoHide=false;
                            return false;
                        }
                    });
                    // Returns false so the view's own long-click detection still runs.
                    rl_aibinhaosi.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {

                            if (motionEvent.getAction() ==MotionEvent.ACTION_UP) {
                                if (isCompletePlay){
                                    fl_cuotiben.setVisibility(View.GONE);
                                }
                                   autoHide=true;
                            }
                            return false;
                        }
                    });
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mediaPlayerHolder.loadMedia(WeApplication.getContext(),"aibinhaosi.mp3");

                            //动画
                            com.nordeza.common.utils.AnimationUtils.showScaleView(rl_aibinhaosi);
                        }
                    },300);
                    // Types "16", "3" and "4" set isAutoSecondMenu, but "37" does not. Types "16",
                    // "3" and "37" hide the side bar, show the back button and select tab 0.
                    WeApplication.isAutoSecondMenu=true;
                    ll_slide.setVisibility(View.GONE);
                    fl_back.setVisibility(View.VISIBLE);
                    sideBar.setCurrentItem(0);
                    break;
                case "3":
                    WeApplication.isAutoSecondMenu=true;
                    ll_slide.setVisibility(View.GONE);
                    fl_back.setVisibility(View.VISIBLE);
                    sideBar.setCurrentItem(0);
                    break;
                case "37":
                    ll_slide.setVisibility(View.GONE);
                    fl_back.setVisibility(View.VISIBLE);
                    sideBar.setCurrentItem(0);
                    break;
                case "4":
                    // Returning here ends initData, which is safe only because the switch is its
                    // last step.
                    if (isAlreadyZxing){
                        return;
                    }
                    WeApplication.isAutoSecondMenu=true;
                    isAlreadyZxing=true;
                    // The scan result comes back to onActivityResult under
                    // IntentIntegrator.REQUEST_CODE.
                    IntentIntegrator integrator = new IntentIntegrator(mActivity);
                    integrator.setCaptureActivity(ZxingActivity.class);
                    integrator.setOrientationLocked(false);
                    integrator.setBeepEnabled(false); //声音
                    // 只扫描二维码
                    integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
                    integrator.initiateScan();
                    break;

                default:
                    break;
            }
        }



    }


    /**
     * Loads the root fragment into fl_container and wires up the side bar. A selectType of 1 picks
     * MyBaseFragment and any other value picks WeWoringBaseFragment. When the fragment library has
     * already restored a HomeBaseFragment after recreation, the existing instance is looked up
     * instead of a new one being created.
     */
    private void addFragment(int selectType) {
        BaseFragment firstFragment = findFragment(HomeBaseFragment.class);
        if (firstFragment == null) {
                if (selectType==1){
                    mFragments[FIRST] = MyBaseFragment.newInstance();
                }
                else
                    mFragments[FIRST] = WeWoringBaseFragment.newInstance(0, null,isAutoShow);

                // isAutoShow is used only once, for the first WeWoringBaseFragment that is
                // created.
                isAutoShow=false;
                loadMultipleRootFragment(R.id.fl_container, FIRST, mFragments[FIRST]);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题
            // 这里我们需要拿到mFragments的引用
            if (selectType==1) {
                mFragments[FIRST] = firstFragment;
            }
            else {
                mFragments[FIRST] = findFragment(WeWoringBaseFragment.class);
            }

        }

        // Every call appends one more tab to the list; initData calls this method once.
        SlideBarTabss.add(new SlideBarTabs(this, R.drawable.tab_bg_home, "我的"));

        // With no bound sideBar, the tabs and the selection listener are never set.
        if(sideBar == null){
            return;
        }
        sideBar.addItem(SlideBarTabss);

        sideBar.setOnTabSelectedListener(new SlideBar.OnTabSelectedListener() {

            //当item条目选择时调用
            @Override
            public void onTabSelected(int position, int prePosition) {
                WeApplication.nowSelectTab = position;
                // Both positions are used directly as indexes into mFragments.
                showHideFragment(mFragments[position],mFragments[prePosition]);
            }

            //操作同一条目时调用
            @Override
            public void onTabReselected(int position) {

                // Reselecting a root fragment that is added and has more than one child back-stack
                // entry pops it back to its first page: WeBaseFragment for MyBaseFragment,
                // WeWoringNewFragment for WeWoringBaseFragment.
                currentFragment = mFragments[position];

                // 如果不在该类别Fragment的主页,则回到主页;
                if (!currentFragment.isAdded()) {
                    return;
                }

                if (currentFragment.getChildFragmentManager().getBackStackEntryCount() > 1) {

                    if (currentFragment instanceof MyBaseFragment) {
                        currentFragment.popToChild(WeBaseFragment.class, false);
                    } else if (currentFragment instanceof WeWoringBaseFragment) {
                        currentFragment.popToChild(WeWoringNewFragment.class, false);
                    }
                    return;
                }
            }

            @Override
            public void onTabUnselected(int position) {
            }
        });

    }

    @Override
    public void checkVersion(AppNewVersionBean.AndroidBean bean) {
        WeApplication.updateBean=bean;

        LogUtilH.e("bean===="+GsonUtils.toJson(bean));
        String version = com.jess.arms.utils.DeviceUtils.getVersionName(mActivity);
        boolean forceVersion = false;
        if (!bean.getIsAll().equals("1") ) {
            if (bean.getForceVersions() != null && bean.getForceVersions().size() > 0) {
                forceVersion = bean.getForceVersions().contains(version);
            }
        }
        if (bean.getIsForce() ==1 || forceVersion) {
            updateVersionDialog = new UpdateVersionDialog(mActivity)
                    .setVersionName(bean.getVersionName())
                    .setAppSize(bean.getPackageSize())
                    .setUpdateTime(bean.getPackageUpdatedTime())
                    .setContext(bean.getMessage())
                    .setForce(true).setOnClickListenerForce(new UpdateVersionDialog.onClickListenerForce() {
                        @Override
                        public void update() {
                            // Storage permission is requested only when the user taps update. If
                            // it is refused during a forced update, the dialog closes, an
                            // explanation is shown, and confirming it exits the app.
                            PermissionsUtil.externalStorage(new PermissionsUtil.RequestPermission() {
                                @Override
                                public void onRequestPermissionSuccess(boolean flag) {
                                    if (flag) {
                                        updateVersionDialog.showDownloadLayout();
                                        // The file is named appupdate-<versionName>.apk;
                                        // installApk later matches a saved path against this
                                        // version name.
                                        download(bean.getDownloadUrl(), "appupdate-" + bean.getVersionName() + ".apk");
                                    } else {
                                        updateVersionDialog.dismiss();
                                        new SweetAlertDialog(mActivity, 1)
                                                .setTitleText("没有权限!")
                                                .setContentText("您拒绝了" + WeApplication.appName + "访问内部存储空间的权限,无法进行下载更新" +
                                                        "\n请您前往'设置-应用管理-" + WeApplication.appName + "'中允许访问内部存储的权限" +
                                                        "\n或者前往官网下载最新安装包")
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
                            },mRxPermissions,HomeSingleActivity.this);
                        }
                    });
            updateVersionDialog.show();
            // If a package for this version was already downloaded, isInstall switches the dialog
            // that was just shown into install mode.
            isInstall(bean); // 检测已经下载的安装包
        } else{
            WeApplication.isUpdate=true;
            WeApplication.updateBean=bean;
            update();
        }



    }

    /**
     * Downloads url into the APK directory under name, using three child tasks, and mirrors the
     * progress into updateVersionDialog, which must already exist. When it finishes, the dialog
     * switches to install mode and the file path is saved under app_path, which initData restores
     * into WeApplication.path on the next launch.
     */
    private void download(String url, final String name) {
      downloadManger =DUtil.init(mActivity)
                .url(url)
                .path(SDCardUtils.getApkPath())
                .name(name)
                .childTaskCount(3)
                .build()
                .start(new SimpleDownloadCallback() {
                    @Override
                    public void onStart(long current, long total, float percent) {
                        updateVersionDialog.setProgress(current, total, percent);
                    }

                    @Override
                    public void onProgress(long current, long total, float percent) {
                        updateVersionDialog.setProgress(current, total, percent);
                    }

                    @Override
                    public void onError(String info) {
                        // On error or cancel the dialog is dismissed and no path is saved, so the
                        // next check finds nothing to install.
                        super.onError(info);
                        UiUtils.makeText("下载出错：" + info, Toast.LENGTH_SHORT);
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
                        String path=file.getPath();
                        SPUtils.getInstance(mActivity).put("app_path",path);
                    }
                });
    }

    /**
     * Opens the system package installer for file. From API 24 on, sharing a file URI with another
     * app is blocked, so a FileProvider content URI under WeApplication.FILEPROVIDER is used;
     * setFlags there replaces the earlier flags with the read grant alone. Below 24 a plain file
     * URI is used.
     */
    private void installApp(File file) {
        appfile=file;
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(mActivity, WeApplication.FILEPROVIDER, file), "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        startActivity(intent);

    }

    /**
     * Shows the optional update dialog, but only when WeApplication.isUpdate is set and a bean is
     * stored; initData and checkVersion both call it. "Next" only dismisses the dialog. "Update"
     * requests storage permission and starts the same download as the forced path, but a refusal
     * here only shows a message.
     */
    private void update() {

        if (!WeApplication.isUpdate){
            return;
        }
        final AppNewVersionBean.AndroidBean bean = WeApplication.updateBean;
        LogUtilH.e("bean===="+GsonUtils.toJson(bean));

        if (bean==null) {
            return;
        }

        updateVersionDialog = new UpdateVersionDialog(mActivity)
                .setVersionName(bean.getVersionName())
                .setAppSize(bean.getPackageSize())
                .setUpdateTime(bean.getPackageUpdatedTime())
                .setContext(bean.getMessage())
                .setForce(false).setOnClickListenerNoForce(new UpdateVersionDialog.onClickListenerNoForce() {
                    @Override
                    public void next() {
                        updateVersionDialog.dismiss();
                    }

                    @Override
                    public void update() {
                        PermissionsUtil.externalStorage(new PermissionsUtil.RequestPermission() {
                            @Override
                            public void onRequestPermissionSuccess(boolean flag) {
                                if (flag) {
                                    updateVersionDialog.showDownloadLayout();
                                    download(bean.getDownloadUrl(), "appupdate-" + bean.getVersionName() + ".apk");
                                } else {
                                    showMessage("您拒绝了"+WeApplication.appName+"访问内部存储空间的权限,无法进行下载更新");
                                }
                            }
                        },mRxPermissions,HomeSingleActivity.this);
                    }
                });
        updateVersionDialog.show();
        isInstall(bean); // 检测已经下载的安装包
    }
    //自我检测安装
    private void isInstall(AppNewVersionBean.AndroidBean bean) {
        if (bean==null){
            return;
        }
        appBean=bean;
        installApk(bean);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 10010, a grant retries installApk with the saved bean. A refusal opens this
        // package's unknown-sources settings with request 10086, which onActivityResult answers by
        // calling isInstall again.
        if (requestCode==10010){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                installApk(appBean);
            } else {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, 10086);
                if (sweetAlertDialog!=null){
                    sweetAlertDialog.dismiss();
                }
            }
        }
    }

    /**
     * Offers to install a package that was already downloaded. WeApplication.path must be
     * non-empty, the file must exist, and the path must contain the bean's version name; for
     * example, a path ending in appupdate-3.2.0.apk matches versionName 3.2.0. A missing file
     * clears both the static path and app_path. The method relies on updateVersionDialog having
     * been built by checkVersion or update.
     */
    private void installApk(final AppNewVersionBean.AndroidBean bean) {
        if (!TextUtils.isEmpty(WeApplication.path)) {
            LogUtilH.e("本地的路径不为空 = " ,WeApplication.path);
            final File file = new File(WeApplication.path);
            if (com.jess.arms.utils.DeviceUtils.isFileExists(file)) {
                LogUtilH.e("路径对应的apk包存在");
                if (WeApplication.path.contains(bean.getVersionName())){
                    LogUtilH.e("apk包的版本和当前需要更新的版本一致");
                    // Shows the dialog again if it was dismissed, as can happen when this runs
                    // from the broadcast or on return from settings.
                    if (!updateVersionDialog.isShowing()) {
                        updateVersionDialog.show();
                    }
                    updateVersionDialog.setUpdateText();
                    updateVersionDialog.setOnClickListenerInstall(new UpdateVersionDialog.onClickListenerInstall() {
                        @Override
                        public void install() {
                            LogUtilH.e("点击安装");
                            Uri uri = Uri.fromFile(file);
                            Intent intent = new Intent(Intent.ACTION_VIEW);

                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            if (android.os.Build.VERSION.SDK_INT >= 24) {
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(FileProvider.getUriForFile(mActivity, WeApplication.FILEPROVIDER, file), "application/vnd.android.package-archive");
                            } else {
                                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            }
                            startActivity(intent);
                        }
                    });
                } else {
                    LogUtilH.e("apk包的版本和当前需要更新的版本不一致");
                }

            } else {
                LogUtilH.e("路径对应的apk包不存在");
                WeApplication.path="";
                SPUtils.getInstance(this).remove("app_path");
            }
        } else {
            LogUtilH.e("本地的路径为空 = ",WeApplication.path);
        }
    }

    private void startInstallPermissionSettingActivity() {
        // Opens the general unknown-sources settings screen with request 10086, the code
        // onActivityResult treats as a return from install permission.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        startActivityForResult(intent, 10086);
    }

    /**
     * Handles ACTION_UPDATA_FINISH by checking again for a downloaded package that matches
     * WeApplication.updateBean.
     */
    public class UpdateVersionRec extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case ACTION_UPDATA_FINISH:
                    isInstall(WeApplication.updateBean);
                    break;
            }

        }
    }

    /**
     * Pops the fragment at position back to its first page, the same way a tab reselect does.
     * Positions at or past mFragments.length, which is 2, return at once, so the calls with 3 and
     * 4 from the grade dialog do nothing. Lower positions must hold a fragment.
     */
    private void onTabReseLected(int position) {
        BaseFragment currentFragment;
        if (position >= mFragments.length) {
            return;
        }
        currentFragment = mFragments[position];
        if (currentFragment.getChildFragmentManager().getBackStackEntryCount() > 1) {

            if (currentFragment instanceof MyBaseFragment) {
                currentFragment.popToChild(WeBaseFragment.class, false);
            } else if (currentFragment instanceof WeWoringBaseFragment) {
                currentFragment.popToChild(WeWoringNewFragment.class, false);
            }
            return;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the audio player, drops the pending posts of the handler field (including the
        // 300 ms audio start if it is still pending), dismisses the reminder dialog and cancels
        // notification 200.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (updateVersionRec!=null){
            unregisterReceiver(updateVersionRec);
        }
        if(sweetAlertDialog != null){
            sweetAlertDialog.dismiss();
        }
        if (mediaPlayerHolder!=null){
            mediaPlayerHolder.release();
        }
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(200);

    }

    /**
     * 各界面之间事件传递
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendEvent sendEvent) {
        // Handles each SendEvent by its numeric type on the main thread; types not listed here are
        // ignored.
        switch (sendEvent.type) {
            case 90001:
                showStartPop();
                break;
            case 99:
                // showDialog sets flag, so only the first type 99 event in the life of this
                // activity logs out and shows the notice; later ones return at once.
                if (flag){
                    return;
                }
                onTabReseLected(0);
                // Closes every other activity except the named HomeActivity, then clears the login
                // state and the stored preferences before showing the message.
                mApplication.getAppManager().finishExceptActivity("com.nordeza.gkwxhd.ui.activity.HomeActivity");
                WeApplication.isLogin=false;
                SPUtils.getInstance(mActivity).remove("is_login");
                SPUtils.getInstance(mActivity).clearToken();
                SPUtils.getInstance(mActivity).remove("user_vip");
                SPUtils.getInstance(mActivity).remove("show_live");
                // clear() wipes all preferences after the targeted removals, gradeId included.
                SPUtils.getInstance(mActivity).clear();
                showDialog(sendEvent.getMsg503());
                break;
            case 152:
                if (WeApplication.AddicBean != null) {
                    Intent intent = new Intent(getApplicationContext(), AddicDialogActivity.class);
                    intent.putExtra("putAddicBean", WeApplication.AddicBean);
                    startActivity(intent);
                }
                break;
            case 200:
                // On the "baiselite" channel, a stored grade named 一年级 is replaced by 高一, both on
                // screen and in preferences; other channels just show the name of the stored
                // grade.
                if ("baiselite".equals(DeviceUtils.getChannel(this))) {
                    if ("一年级".equals(GradeUtil.getGradeName(SPUtils.getInstance(this).getString("gradeId", "0")))){
                        tvGradle.setText("高一");
                        SPUtils.getInstance(this).put("gradeId", GradeUtil.getGradeId("高一"));
                    }else{
                        tvGradle.setText(GradeUtil.getGradeName(SPUtils.getInstance(this).getString("gradeId", "0")));
                    }
                }else{
                    tvGradle.setText(GradeUtil.getGradeName(SPUtils.getInstance(this).getString("gradeId", "0")));
                }

                // When no one is logged in and the server configuration sets forceUserSelfLogin to
                // 1, the login screen opens.
                if (WeApplication.isLogin==false&& ApiConfig.forceUserSelfLogin==1) {
                    Intent intent =new Intent(mActivity, AddActivityActivity.class);
                    startActivity(intent);
                }
                break;
            case 1212:
                llGradle.setSelected(true);
                break;

            case 172:   //链接的网页地址
                // Reuses the intent and bundle fields for the navigation events 172, 173, 178 and
                // 179.
                intent = new Intent(mActivity, WebUrlActivity.class);
                intent.putExtra("url", sendEvent.getWebUrl());
                startActivity(intent);
                break;
            case 173:
                bundle = new Bundle();
                bundle.putString("courseid", sendEvent.getSubjectId());
                intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case 178:
                bundle = new Bundle();
                bundle.putString("courseid", sendEvent.getSubjectId());
                bundle.putString("sectionId", sendEvent.getSectionId());
                intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 179:
                bundle = new Bundle();
                bundle.putString("courseid", sendEvent.getSubjectId());
                bundle.putString("sectionId", sendEvent.getSectionId());
                bundle.putString("recommend", sendEvent.getRecommend());
                intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
break;
            case 1016:
                // Playback has finished; the overlay hides now unless the card is held, in which
                // case the finger-lift handler hides it.
                isCompletePlay=true;
                if (autoHide){
                    if ( fl_cuotiben!=null){
                        fl_cuotiben.setVisibility(View.GONE);
                    }
                }
                break;
            case 255:  //不退出登录 切换年级
                // An empty gradeId returns before the parse below.
                if ("".equalsIgnoreCase(SPUtils.getInstance(this).getString("gradeId", "0"))){
                    return;
                }
                // gradeId is 1-based: "3" reads index 2 of the home VIP grade list, and llGradle
                // is highlighted when that grade is a VIP grade.
                if ( ((WhyBean) WeApplication.getHomeVipGradeList().get(Integer.parseInt(SPUtils.getInstance(this).getString("gradeId", "0")) - 1)).isVipGrade()){
                    llGradle.setSelected(true);
                }else{
                    llGradle.setSelected(false);
                }
                if ("baiselite".equals(DeviceUtils.getChannel(this))) {
                    if ("一年级".equals(GradeUtil.getGradeName(SPUtils.getInstance(this).getString("gradeId", "0")))){
                        tvGradle.setText("高一");
                        SPUtils.getInstance(this).put("gradeId", GradeUtil.getGradeId("高一"));
                    }else{
                        tvGradle.setText(GradeUtil.getGradeName(SPUtils.getInstance(this).getString("gradeId", "0")));
                    }

                }
                // Always runs last, so after the channel branch has stored the id of 高一, the label
                // shows that grade's name.
                tvGradle.setText(GradeUtil.getGradeName(SPUtils.getInstance(this).getString("gradeId", "0")));
                break;

            case 157:
                mPresenter.uploadUsers(sendEvent.getLoadMap());
                break;
            case 666:
                // Eye-care reminder; the hours shown come from the event's subjectId field.
                sweetAlertDialog = new SweetAlertDialog(this, 0)
                        .setTitleText("温馨提示")
                        .setContentText("你已学习" + (sendEvent.getSubjectId()) + "小时，请眺望远方适当做眼部运动！")
                        .setConfirmText("我知道了")
                        .showCancelButton(false)
                        .setCancelables(true)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        });
                sweetAlertDialog.show();
                break;
            case 100010:
                finish();
                break;
            case 1000121:
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        finish();
                    }
                }, 800);//过0.8秒
                break;
            case 90003:
                showPenInfo();
                break;
            case 100101:
                // A vipId of "1" shows record_iv and any other non-null value hides it; a null
                // vipId leaves it unchanged.
                if(sendEvent.getVipId()!=null){
                    if ("1".equals(sendEvent.getVipId())){

                        record_iv.setVisibility(View.VISIBLE);
                    }else {
                        record_iv.setVisibility(View.GONE);
                    }

                }
                break;

        }

    }
    /**
     * Set once any logout notice has been shown; nothing in this class resets it, which is what
     * makes event 99 act only once.
     */
    private boolean flag =false;
    /**
     * Shows the logout notice. After an exit-login (isExitLoginBtn) it shows a warning whose
     * button opens the login screen; otherwise it shows a notice whose button dismisses it and
     * runs the back handling. Both variants set flag.
     */
    public void showDialog(String msg) {
        if (WeApplication.isExitLoginBtn){
            DialogBean bean = new DialogBean<>();
            bean.setContent(msg);
            bean.setTitle("警告！");
            bean.setCancel("取消");
            bean.setConfrim("重新登录");
            SingOutDialog singOutDialog = new SingOutDialog(this, bean);
            singOutDialog.setOnConfrimLinstener(new SingOutDialog.onConfrimLinstener() {
                @Override
                public void onConfrim() {

                    Intent intent = new Intent(mActivity, AddActivityActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_open, 0);
                }

                @Override
                public void onDismiss() {
                }
            });
            singOutDialog.showPopupWindow();


            flag=true;


        }else{
            DialogBean bean = new DialogBean<>();
            bean.setContent(msg);
            bean.setTitle("温馨提示！");

            bean.setConfrim("返回桌面");
            SingOutAutoDialog singOutAutoDialog = new SingOutAutoDialog(this, bean);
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

            flag=true;
        }

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(StudyCenterBean studyCenterBean) {

    }



    /**
     * 重写onBackPressedSupport()实现回退事件
     */
    @Override
    public void onBackPressedSupport() {
        // Checked in this order: pop when the stack has more than one entry; pop when the "more"
        // fragment is open; post event 111 when LiveBaseFragment is present, leaving the back
        // handling to it; finish when a root fragment is present; otherwise do nothing.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {

            HomeMoreFragment fragment = findFragment(HomeMoreFragment.class); //更多
            if (fragment != null) {
                //如果存在更多，移除更多关闭弹框
                pop();
                return;
            }
            LiveBaseFragment liveBaseFragment = findFragment(LiveBaseFragment.class); //时光机
            if (liveBaseFragment != null) {
                EventBus.getDefault().post(new SendEvent(111));
                return;
            }
            if (findFragment(MyBaseFragment.class) != null || findFragment(WeWoringBaseFragment.class) != null) {
                finish();
            }

        }

    }




    @Override
    public void onBackToFirstFragment() {
        onBackPressedSupport();
    }

    @Override
    public HomeBaseContract.presenter initPresenter() {
        return new HomeBasePresenter(this);
    }

    @Override
    protected int initView() {
        return R.layout.activity_home;
    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void launchActivity(@NonNull Class activityClass, @NonNull Bundle bundle, int flags) {
        // Starts the target and finishes this activity, so the target takes the place of the home
        // screen.
        Intent intent = new Intent(mActivity, activityClass);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * 点击屏幕任意空白处，隐藏软键盘
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Other actions skip super.dispatchTouchEvent and go straight to the window, then to
        // onTouchEvent. ACTION_DOWN first hides the keyboard when the tap falls outside the
        // focused EditText.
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
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch falls strictly outside its bounds in
     * the window. Example: a 300x50 field at (100,200) keeps the keyboard for a tap at (150,220)
     * but hides it for a tap at (100,220), because an edge counts as outside. On true, the field
     * also loses focus.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 保留点击EditText的事件
                return false;
            } else {
                //当前获得焦点的View失去焦点
                v.setFocusable(false);
                v.setFocusableInTouchMode(true);
                return true;
            }
        }
        return false;
    }

    /**
     * fl_back finishes the activity. The grade views open HomeNotifyGradleDialog with the stored
     * gradeId preselected.
     */
    @OnClick({R.id.fl_back, R.id.iv_free, R.id.iv_vip, R.id.ll_gradle, R.id.tv_gradle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.img_vip:
            case R.id.iv_free:
            case R.id.iv_vip:
            case R.id.ll_gradle:
            case R.id.tv_gradle:
                HomeNotifyGradleDialog homeNotifyGradleDialog = new HomeNotifyGradleDialog(mActivity, SPUtils.getInstance(mActivity).getString("gradeId", "0"));
                homeNotifyGradleDialog.setOnclikeListener(new HomeNotifyGradleDialog.OnClikLinstener() {
                    @Override
                    public void selectPosition(int position) {
                        // position indexes the same home VIP grade list that event 255 reads.
                        WhyBean whyBean = (WhyBean) WeApplication.getHomeVipGradeList().get(position);
                        if (whyBean.isVipGrade()) {
                            llGradle.setSelected(true);
                        } else {
                            // When only VIP grades may be shown, choosing a non-VIP grade returns
                            // without saving anything.
                            if (ApiConfig.onlyShowVipGrades == 1){
                                //只展示VIP 不用点击修改
                                return;
                            }
                            llGradle.setSelected(false);
                        }
                        // Saves the grade name and id, updates the grade row through the content
                        // provider, uploads the change when logged in, resets the tabs, and posts
                        // event 200, which this activity also receives to refresh its label.
                        SPUtils.getInstance(mActivity).put("grade", whyBean.getName());
                        SPUtils.getInstance(mActivity).put("gradeId", "" + whyBean.getId());

                        //更新数据库保存年级
                        Uri parse = Uri.parse("content://com.nordeza.gkwxhd.ui.dowload.ui.userinfoprovider/userinfo/update/1");
                        ContentValues cv = new ContentValues();
                        cv.put("grade", whyBean.getName());
                        mActivity.getContentResolver().update(parse, cv, null, null);

                        //更新登录的状态的选择年级
                        if (WeApplication.isLogin) {
                            Map<String, String> map = new HashMap<>();
                            map.put("grade", "" + whyBean.getId());
                            mPresenter.uploadUsers(map);
                        }
                        onTabReseLected(0);
                        onTabReseLected(3);
                        onTabReseLected(4);
                        EventBus.getDefault().post(new SendEvent(200));
                    }
                });
                homeNotifyGradleDialog.showPopupWindow();
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The analytics session is paired: onResume here and onPause below.
        MobclickAgent.onResume(this);
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        LaunchManager.onTracePage(this, "page_onStop", true);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogUtil.e("回调返回：Activity:requestCode:" + requestCode + " resultCode:" + resultCode);
        /** 安装apk */
        if (resultCode == RESULT_OK && requestCode == 10086) {
            isInstall(WeApplication.updateBean);
        }
        super.onActivityResult(requestCode, resultCode, data);

        //扫码
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result != null && result.getContents() != null) {
                    //获取扫描内容
                    String scanResult = result.getContents();
                    mPresenter.courseCode(scanResult);
                }
            } else {
                // Any exception, such as one from a null data intent, is swallowed and treated as
                // no scan result.
                try {
                    //返回的是字符串信息，根据是否包含字符串做出判断
                    if (resultCode == 100) {
                        if (data.getExtras() != null) {
                            Bundle bundle = data.getExtras();
                            if (bundle == null || !bundle.containsKey("result_string")) {
                                return;
                            }
                            String result = bundle.getString("result_string");
                            mPresenter.courseCode(result);
                        }

                    }
                } catch (Exception e) {
                    // 未扫描到任何结果
                }
            }
        }
        // Every result is also passed to both helpers, whatever its request code.
        ActivityResultUtil.INSTANCE.resultCamera360(this,requestCode,resultCode,data);
        ActivityResultUtil.INSTANCE.resultWrongUp(this,requestCode,resultCode,data);

    }

    @Override
    public void finish() {
        // Stops the ProtectEyeService polling before finishing, and unregisters from EventBus
        // after super.finish so no further events reach the finishing activity; onDestroy calls
        // unregister again.
        DateUtils.stopPollingService(this, ProtectEyeService.class, "com.nordeza.gkwxhd.ui.service.ProtectEyeService");
        super.finish();
        EventBus.getDefault().unregister(this);
    }

}
