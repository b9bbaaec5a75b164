/*
 * Runs a finger-reading screen that gates its content behind a server authority check and then
 * starts a recognition SDK. initData applies login, server-environment and device values from the
 * launch URI to stored preferences, then calls requestAuthority. For a member, the reply's keys
 * and camera ID go into fields, the listed runtime permissions are requested, and initTuring calls
 * setConfig before initV3. On success, initTuring posts a SendEvent chosen from the launch URI or
 * the "tag" extra, and onEvent swaps the fragment in fl_content, plays a cue and updates the
 * shared configData. EventBus registration in initData is paired with unregistration in onDestroy,
 * and posturePause with postureRestart.
 */
package com.nordeza.gkwxhd.dotread;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.archie.netlibrary.okhttp.request.RequestParams;
import com.efs.sdk.launch.LaunchManager;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.dotread.fragment.DotReadBookFragment;
import com.nordeza.gkwxhd.dotread.fragment.DotReadBookPageFragment;
import com.nordeza.gkwxhd.dotread.fragment.PreviewCharacterZHFragment;
import com.nordeza.gkwxhd.dotread.fragment.PreviewSentenceFragment;
import com.nordeza.gkwxhd.dotread.utils.IOUtils;
import com.nordeza.gkwxhd.dotread.view.DotReadGuideDialog;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.AesBean;
import com.nordeza.gkwxhd.entity.BookSnBean;
import com.nordeza.gkwxhd.entity.UpdateSnBean;
import com.nordeza.gkwxhd.entity.VipBean;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.popup.InputDialog;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.nordeza.gkwxhd.ui.activity.tpr.TprMessageEvent;
import com.nordeza.gkwxhd.util.AESUtils;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.LoadingDialog;
import com.nordeza.gkwxhd.util.LogUtil;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.utils.CustomToast;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.brabevio.common.config.ConfigData;
import com.brabevio.common.config.TuringConfig;
import com.brabevio.license.api.InitializeInterface;
import com.brabevio.license.api.TuringInitializer;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DotReadActivity extends BaseNewActivity implements View.OnClickListener {
    /**
     * Filled in initData from the API_KEY.txt asset; a failed read ends initData before any
     * listener or request is set up.
     */
    public String apiKey;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_function_switch)
    RelativeLayout rl_function_switch;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.rl_answer)
    RelativeLayout rl_answer;
    @BindView(R.id.iv_input)
    ImageView iv_input;
    @BindView(R.id.iv_guide)
    ImageView iv_guide;
    @BindView(R.id.tv_qid)
    TextView tv_qid;

    @BindView(R.id.tv_hasvip)
    TextView tv_hasvip;
    /**
     * Static, so one value is shared by every instance; it is handed to InputDialog and sent by
     * selectSn and reportSn.
     */
    public static String bookId = "";
    /**
     * Mode set by onEvent: 0 after 1010, 1 after 1011, 3 after 1013 and 4 after 1017; onClick
     * checks it to decide what the left and right tabs do.
     */
    public int currenFun = 0;
    public static int charaterType = 1;
    private AssetFileDescriptor fd;
    private MediaPlayer mediaPlayer;
    private DotReadGuideDialog dotReadGuideDialog;
    /**
     * Guide key passed to DotReadGuideDialog as a string, kept in step with the mode (42, 701 to
     * 704); non-members get it from the launch URI or the "tag" extra.
     */
    private int tag = 42;
    private InputDialog dialog;
    Dialog loading;
    /**
     * Set only when the stored user ID matches an entry in uids; it controls whether iv_input is
     * shown.
     */
    private boolean showSnDialog = false;
    private TuringInitializer turingInitializer;
    /**
     * Null until setConfig succeeds, so every use in onEvent checks it first.
     */
    private ConfigData configData;
    private ConfigData.GlobalConfig.Camera camera;
    /**
     * ApiKEY and SecretKey stay empty unless the authority reply says "turing"; setConfig copies
     * them into configData whatever their value.
     */
    private String ApiKEY = "";
    private String SecretKey = "";
    /**
     * Default ID that setConfig gives the camera unless the authority reply supplies
     * turing_cameraid.
     */
    private int mTuringCameraID = 1375;//设备id
    // 可以上报书本SN的用户id
    Integer[] uids = {921302, 9651879, 592008, 1080498, 11038442, 10228546, 40, 11287873, 11257528, 10370122, 11238338, 10316564, 10320595, 10049978, 8454468, 11131162};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lifecycle overrides only report each stage to LaunchManager; the boolean differs by
        // stage.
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

    @Override
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onStop() {
        super.onStop();
        LaunchManager.onTracePage(this, "page_onStop", true);
    }

    @Override
    protected void initData() {
        //禁用亮屏熄屏姿态
        HdConfig.posturePause(this);
        setFullScreen(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registration comes before the channel check, so even an activity that finishes at once
        // is registered, and onDestroy's unregister stays balanced.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册eventbus
        }
        // Devices on the "ybf100" channel close the screen at once and get no further setup.
        if (DeviceUtils.getChannel(this).equals("ybf100")) {
            this.finish();
            return;
        }
        try {
            // On IOException the method returns early: no click listeners, no FM_PAUSE broadcast
            // and no authority request.
            apiKey = new String(IOUtils.toByteArray(getAssets().open("API_KEY.txt")));
        } catch (IOException e) {
            return;
        }
        //打开其他界面的collback
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString() != null) {
            LogUtilH.e("intentdata", getIntent().getData().toString());
            Uri urInfo = Uri.parse(getIntent().getData().toString());
            // Login is stored only when each of the three pairs (userId/tokenuserId,
            // userToken/tokenuserToken, userCode/tokenuserCode) has at least one member present.
            // If plain userId is present, all four plain names are used; otherwise all four
            // token-prefixed ones are.
            if ((urInfo.getQueryParameter("userId") != null || urInfo.getQueryParameter("tokenuserId") != null) && (urInfo.getQueryParameter("userToken") != null || urInfo.getQueryParameter("tokenuserToken") != null) && (urInfo.getQueryParameter("userCode") != null || urInfo.getQueryParameter("tokenuserCode") != null)) {
                if (urInfo.getQueryParameter("userId") != null) {
                    SPUtils.getInstance(DotReadActivity.this).putCode(urInfo.getQueryParameter("userToken"), urInfo.getQueryParameter("userId"), urInfo.getQueryParameter("userCode"), urInfo.getQueryParameter("userCookie"));
                } else {
                    SPUtils.getInstance(DotReadActivity.this).putCode(urInfo.getQueryParameter("tokenuserToken"), urInfo.getQueryParameter("tokenuserId"), urInfo.getQueryParameter("tokenuserCode"), urInfo.getQueryParameter("tokenuserCookie"));
                }
                WeApplication.isLogin = true;
                WeApplication.isExitLoginBtn = false;
            }
            // Any non-empty env other than "debug" or "preview" falls to the release branch, e.g.
            // env=prod; an absent or empty env leaves ApiConfig untouched.
            if (StringUtils.isNotEmpty(urInfo.getQueryParameter("env"))) {
                if ("debug".equals(urInfo.getQueryParameter("env"))) {
                    SPUtils.getInstance(DotReadActivity.this).put("app_", "test");
                    ApiConfig.BASEURL = "https://apiv3.test.example/";
                    ApiConfig.API_ACCOUNT = "https://aipad.test.example/p-account/";
                } else if ("preview".equals(urInfo.getQueryParameter("env"))) {
                    SPUtils.getInstance(DotReadActivity.this).put("app_", "preview");
                    ApiConfig.BASEURL = "https://apiv3-preview.service.example/";
                    ApiConfig.API_ACCOUNT = "https://aipad-preview.service.example/p-account/";
                } else {
                    SPUtils.getInstance(DotReadActivity.this).put("app_", "release");
                    ApiConfig.BASEURL = "https://apiv3.service.example/";
                    ApiConfig.API_ACCOUNT = "https://aipad.service.example/p-account/";
                }
            }
            // device_id is written after deviceSn, so a URI with both keeps device_id under
            // "device_sn"; userCookie likewise wins over tokenuserCookie for "cookie".
            if (urInfo.getQueryParameter("deviceSn") != null) {
                SPUtils.getInstance(DotReadActivity.this).put("device_sn", urInfo.getQueryParameter("deviceSn"));
            }
            if (urInfo.getQueryParameter("device_id") != null) {
                SPUtils.getInstance(DotReadActivity.this).put("device_sn", urInfo.getQueryParameter("device_id"));
            }
            if (urInfo.getQueryParameter("tokenuserCookie") != null) {
                SPUtils.getInstance(DotReadActivity.this).put("cookie", urInfo.getQueryParameter("tokenuserCookie"));
            }
            if (urInfo.getQueryParameter("userCookie") != null) {
                SPUtils.getInstance(DotReadActivity.this).put("cookie", urInfo.getQueryParameter("userCookie"));
            }
        }
        // There is no break, but a match only ever sets the flag to true, so the result is the
        // same.
        for (Integer uid : uids) {
            if (("" + uid.intValue()).equals(SPUtils.getInstance(this).getUserId())) {
                showSnDialog = true;
            }
        }
        // Broadcasts an intent with action "FM_PAUSE"; which receiver acts on it is not set here.
        sendBroadcast(new Intent("FM_PAUSE"));
        iv_back.setOnClickListener(this);
        iv_guide.setOnClickListener(this);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        iv_input.setOnClickListener(this);
        if (showSnDialog) {
            iv_input.setVisibility(View.VISIBLE);
        } else {
            iv_input.setVisibility(View.GONE);
        }
        //鉴权接口
        RequestParams requestParams = new RequestParams();
        requestParams.put("productCode", "fingerReading");
        RequestCenter.requestAuthority(new DisposeDataListener() {
            @Override
            public void onSuccess(Object mObj) {
                LogUtilH.e("mymsg", "msgmsg" + mObj.toString());
                // The reply's data field is AES-decrypted with a fixed key and IV and then parsed
                // as VipBean; if data is empty, the else branch shows the server's msg instead.
                AesBean msgBean = GsonUtils.toObject(mObj.toString(), AesBean.class);
                if (msgBean != null && StringUtils.isNotEmpty(msgBean.getData())) {
                    String content = AESUtils.decrypt("AES_KEY_PLACEHOLDER", msgBean.getData(), "AES_IV_PLACEHOLDER");
                    if (content != null) {
                        VipBean msgBeanf = GsonUtils.toObject(content.toString(), VipBean.class);
                        // Members hide the no-permission notice and go on toward SDK start-up;
                        // non-members get the notice and a guide tag but no SDK.
                        if (msgBeanf.getVipInfo().isHasVip()) {
                            if (tv_hasvip != null) {
                                tv_hasvip.setVisibility(View.GONE);
                            }
                            // haskouyu is a static ApiConfig field, so it is overwritten only when
                            // the reply has a non-empty value and otherwise keeps any earlier one.
                            if (StringUtils.isNotEmpty(msgBeanf.getVipInfo().isHasKouyu())) {
                                ApiConfig.haskouyu = msgBeanf.getVipInfo().isHasKouyu();
                            }
                            if (StringUtils.isNotEmpty(msgBeanf.getVipInfo().getAPIKEY_TYPE()) && "turing".equals(msgBeanf.getVipInfo().getAPIKEY_TYPE())) {
                                ApiKEY = msgBeanf.getVipInfo().getKEY_APIKEY();
                                SecretKey = msgBeanf.getVipInfo().getKEY_SECERT();
                                if (StringUtils.isNotEmpty(msgBeanf.getVipInfo().getTuring_cameraid())) {
                                    mTuringCameraID = Integer.parseInt(msgBeanf.getVipInfo().getTuring_cameraid());
                                }
                            }
                            // Camera, storage and phone-state permissions are requested together;
                            // initTuring runs only when allAuthority is true.
                            CallPermissions.with(DotReadActivity.this).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE).request(new OnPermissionListener() {
                                @Override
                                public void onPermissionResult(List<String> granted, boolean allAuthority) {
                                    if (allAuthority) {
                                        // API level above 29 means Android 11 or later. Without
                                        // legacy storage, the all-files-access settings screen is
                                        // opened with request code 1024, but initTuring below is
                                        // still called at once without waiting for that result.
                                        if (Build.VERSION.SDK_INT > 29) { // Android 11 及以上
                                            if (Environment.isExternalStorageLegacy()) { // 是否是旧版本
                                                Log.e("MainActivity", "权限已打开");
                                            } else {
                                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                                Uri uri = Uri.parse("package:" + getPackageName());
                                                intent.setData(uri);
                                                startActivityForResult(intent, 1024);
                                            }
                                        }
                                        initTuring();
                                    }
                                }

                                @Override
                                public void errorPermission(List<String> denied, boolean quick) {
                                    // On denial the SDK is not started, so no mode event is posted
                                    // and fl_content stays empty.
                                    UiUtils.makeText("权限获取失败，请您至设置里面打开相机及存储权限", Toast.LENGTH_SHORT);
                                }
                            });

                        } else {
                            if (tv_hasvip != null) {
                                tv_hasvip.setVisibility(View.VISIBLE);

                                // The user ID from the reply is shown in the notice.
                                tv_hasvip.setText("您当前暂无权限，请联系老师开通权限(uid:" + msgBeanf.getUserId() + ")");
                            }
                            if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString() != null) {
                                if (getIntent().getData().toString().startsWith("nordeza://dotReadPhoto")) {
                                    tag = 701;
                                } else if (getIntent().getData().toString().startsWith("nordeza://dotReadWordsZH")) {
                                    SPUtils.getInstance(DotReadActivity.this).put("dotmode", "chinese");
                                    tag = 702;
                                } else if (getIntent().getData().toString().startsWith("nordeza://dotReadWords")) {
                                    SPUtils.getInstance(DotReadActivity.this).put("dotmode", "english");
                                    tag = 702;
                                } else if (getIntent().getData().toString().startsWith("nordeza://dotReadSentences")) {
                                    tag = 703;
                                } else if (getIntent().getData().toString().startsWith("nordeza://dotreadPage")) {
                                    tag = 704;
                                } else if (getIntent().getData().toString().startsWith("nordeza://dotRead")) {
                                    tag = 42;
                                }
                            }
                            if (getIntent() != null && getIntent().getExtras() != null) {
                                // getInt returns 0 when the extras have no "tag" key, so a bundle
                                // without it sets tag to 0; the switch only assigns the same value
                                // again for the five known keys.
                                tag = getIntent().getExtras().getInt("tag");
                                switch (getIntent().getExtras().getInt("tag")) {
                                    case 42:
                                        tag = 42;
                                        break;
                                    case 701:
                                        tag = 701;
                                        break;
                                    case 702:
                                        tag = 702;
                                        break;
                                    case 703:
                                        tag = 703;
                                        break;
                                    case 704:
                                        tag = 704;
                                        break;
                                }
                            }
                            // On the "colorful" channel a non-member is told the service must be
                            // activated and is sent to the com.info.sn main activity if that
                            // package is installed; the screen closes either way.
                            if ("colorful".equalsIgnoreCase(DeviceUtils.getChannel(DotReadActivity.this))) {
                                if (isAppExist("com.info.sn")) {
                                    CustomToast.makeText(DotReadActivity.this, "此功能需要激活会员服务", 0, 0, 0).show();
                                    jumpApp("com.info.sn", "com.info.sn.activity.main.MainActivity");
                                } else {
                                    CustomToast.makeText(DotReadActivity.this, "应用未安装", 0, 0, 0).show();
                                }
                                finish();
                                return;
                            }
                        }
                    }

                } else {
                    // StringUtils.isNotEmpty is used here as a null check on the parsed object.
                    if (StringUtils.isNotEmpty(msgBean) && StringUtils.isNotEmpty(msgBean.getMsg())) {
                        UiUtils.makeText(msgBean.getMsg(), Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void onFailure(Object mObj) {
                // Network failure of the authority call closes the screen after showing the error
                // object.
                Toast.makeText(DotReadActivity.this, "鉴权失败：" + mObj.toString(), Toast.LENGTH_SHORT).show();
                finish();
            }
        }, requestParams, SPUtils.getInstance(mActivity).getAuth_token(), SPUtils.getInstance(mActivity).getUserId(), DateUtils.getChannel(mActivity), DeviceUtils.getMacAddress(mActivity), UiUtils.packageName(mActivity));

    }

    @Override
    public void onDestroy() {
        // Fragments get onDestroy called directly before the activity's own super.onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getFragmentManager().getFragments().size() > 0) {
            for (int i = 0; i < getFragmentManager().getFragments().size() - 1; i++) {
                if (getSupportFragmentManager().getFragments().get(i) != null) {
                    getSupportFragmentManager().getFragments().get(i).onDestroy();
                }
            }
        }
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);//反注册eventbus
        //开启姿态
        HdConfig.postureRestart(this);
    }

    /**
     * Creates the fragment by reflection, so each class passed needs an accessible no-argument
     * constructor; if creation fails the current fragment stays.
     */
    private void addFragment(Class<? extends Fragment> clazz) {
        Fragment fragment = null;
        try {
            fragment = clazz.newInstance();
        } catch (Exception e) {
            return;
        }
        // commitAllowingStateLoss lets an event arriving after onSaveInstanceState still replace
        // the fragment, at the cost of that change not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
    }


    /**
     * ThreadMode.MAIN delivers on the main thread even though initTuring's callback posts from the
     * SDK thread. Only 1010, 1011, 1013 and 1017 are handled; any other type does nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendEvent event) {
        switch (event.type) {
            case 1010:
                // Each mode posts a TprMessageEvent code (108 book, 110 words, 109 page) for other
                // subscribers before switching the fragment.
                EventBus.getDefault().post(new TprMessageEvent(108, ""));
                playSound(1);
                tag = 42;
                currenFun = 0;
                addFragment(DotReadBookFragment.class);
                rl_function_switch.setVisibility(View.GONE);
                rl_answer.setVisibility(View.GONE);
                if (null != configData) {
                    // regMode is 1 for book mode and 0 for page mode (1017); setConfig starts it
                    // at 2.
                    configData.getAbility().getTextBook().setRegMode(1);
                }
                break;
            case 1011:
                EventBus.getDefault().post(new TprMessageEvent(110, ""));
                playSound(2);
                tag = 702;
                currenFun = 1;
                if (null != configData) {
                    // Words (appMode 0) and sentences (appMode 1) both turn on point display in
                    // the finger ability.
                    configData.getAbility().getFinger().setShowPoint(true);
                    configData.getAbility().getFinger().setAppMode(0);
                }
                rl_answer.setVisibility(View.GONE);

                addFragment(PreviewCharacterZHFragment.class);
                break;
            case 1013:
                if (null != configData) {
                    configData.getAbility().getFinger().setShowPoint(true);
                    configData.getAbility().getFinger().setAppMode(1);
                }
                playSound(3);
                tag = 703;
                currenFun = 3;
                //书本模式 0   词典模式1
                DotReadConstance.SENTENCES_TYPE = 0;
                addFragment(PreviewSentenceFragment.class);
                break;
            case 1017:
                EventBus.getDefault().post(new TprMessageEvent(109, ""));
                tag = 704;
                currenFun = 4;
                addFragment(DotReadBookPageFragment.class);
                rl_function_switch.setVisibility(View.GONE);
                rl_answer.setVisibility(View.GONE);
                if (null != configData) {
                    configData.getAbility().getTextBook().setRegMode(0);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // After super.onBackPressed the back stack is popped and the activity is finished.
        super.onBackPressed();
        getFragmentManager().popBackStack();
        this.finish();
    }

    @Override
    protected int initView() {
        // Listed device models and the "peisheng" channel get the vertical layout; all others get
        // activity_dotread.
        if ("Q110".equals(Build.MODEL) || "Q210".equals(Build.MODEL) || "D8".equals(Build.MODEL) || "peisheng".equals(DeviceUtils.getChannel(this)) || "D6".equals(Build.MODEL)) {
            return R.layout.activity_dotread_vertical;
        }
        return R.layout.activity_dotread;
    }


    @Override
    public void onClick(View v) {
        // Every click, including tab switches, first plays the button cue (id 0).
        playSound(0);
        switch (v.getId()) {
            case R.id.iv_back:
                // The sticky post lets a subscriber that registers later still get 103; finish is
                // delayed 100 ms after popBackStack.
                EventBus.getDefault().postSticky(new TprMessageEvent(103, ""));
                getFragmentManager().popBackStack();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DotReadActivity.this.finish();
                    }
                }, 100);
                break;
            case R.id.iv_guide:
                dotReadGuideDialog = new DotReadGuideDialog(DotReadActivity.this, tag + "");
                dotReadGuideDialog.show();
                break;
            case R.id.tv_left:
                // In words mode (currenFun 1) the left tab only changes styling; in other modes it
                // sets sentence lookup to book mode 0.
                if (currenFun != 1) {
                    DotReadConstance.SENTENCES_TYPE = 0;
                }
                tv_left.setSelected(true);
                tv_right.setSelected(false);
                tv_left.setBackground(getDrawable(R.mipmap.dotread_selected_bg));
                tv_left.setTextColor(getColor(R.color.color_ff));

                tv_right.setTextColor(getColor(R.color.c_599AFF));

                tv_right.setBackground(null);
                break;
            case R.id.tv_right:
                // Outside words mode the right tab sets dictionary mode 1; in words mode it
                // reloads PreviewCharacterZHFragment.
                if (currenFun != 1) {
                    DotReadConstance.SENTENCES_TYPE = 1;
                } else {
                    addFragment(PreviewCharacterZHFragment.class);
                }
                tv_left.setSelected(false);
                tv_right.setSelected(true);

                tv_left.setTextColor(getColor(R.color.c_599AFF));

                tv_right.setTextColor(getColor(R.color.color_ff));

                tv_left.setBackground(null);
                tv_right.setBackground(getDrawable(R.mipmap.dotread_selected_bg));
                break;
            case R.id.iv_input:
                // The dialog is built before selectSn runs, so the async reply can fill in the
                // existing SN; confirming sends the entered code through reportSn and then shows
                // the loading dialog.
                dialog = new InputDialog(mActivity, bookId);
                selectSn();
                dialog.setOnConfrimLinstener(new InputDialog.onConfrimLinstener() {
                    @Override
                    public void onConfrim(String act) {
                        reportSn(act);
                        showLoadingD("上报中...");

                    }

                });
                dialog.showPopupWindow();
                break;
        }
    }

    /**
     * 设置全屏显示（底部有虚拟按键也不会显示）
     *
     * @param activity
     */
    public void setFullScreen(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // FLAG_FULLSCREEN is OR-ed into the existing attributes so other window flags are kept;
        // FLAG_LAYOUT_NO_LIMITS then lets the window extend past the screen decorations.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(params);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * 界面焦点改变监听
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //判断当前页面是否获取到焦点
        if (hasFocus) {
            //防止小米及刘海等全面屏手机底部虚拟按键出现
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
    }

    /**
     * Ids 0 to 4 each open one asset (0 button, 1 book, 2 words, 3 sentences, 4 question search);
     * all errors are caught and only printed, so a missing sound never stops the caller.
     */
    public void playSound(int id) {
        try {

            if (id == 0) {
                fd = getAssets().openFd("gkaibook_button_down.mp3");
            } else if (id == 1) {
                fd = getAssets().openFd("gkaibook_dotread_book.wav");
            } else if (id == 2) {
                fd = getAssets().openFd("gkaibook_dotread_words.wav");
            } else if (id == 3) {
                fd = getAssets().openFd("gkaibook_dotread_sentences.wav");
            } else if (id == 4) {
                fd = getAssets().openFd("gkaibook_dotread_question_search.wav");
            }
            // A new player is made per call and the field keeps only the latest; each player
            // releases itself on completion.
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                mediaPlayer.prepare();
            } catch (Exception ex) {
                // On a failed setDataSource or prepare the player is released and the error
                // rethrown to the outer catch; the finally block closes the descriptor in both
                // cases.
                mediaPlayer.release();
                throw ex;
            } finally {
                fd.close();
            }
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            //1. 书本页  gkaibook_dotread_book.wav
            //2. 单词  gkaibook_dotread_words.wav
            //3.句子  gkaibook_dotread_sentences.wav
            //4. 切换页面 gkaibook_dotread_question_search.wav
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void selectSn() {
        // Looks up the stored SN for bookId and puts it into the open InputDialog; failure is
        // ignored, leaving the field as the dialog set it.
        RequestCenter.SelectSnData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object mObj) {
                BookSnBean msgBean = GsonUtils.toObject(mObj.toString(), BookSnBean.class);
                // Each level of the reply (bean, result, book, sn) must be present before the
                // dialog is filled.
                if (StringUtils.isNotEmpty(msgBean) && StringUtils.isNotEmpty(msgBean.result) && StringUtils.isNotEmpty(msgBean.result.book) && StringUtils.isNotEmpty(msgBean.result.book.sn)) {
                    if (dialog != null) {
                        dialog.setEtEmail(msgBean.result.book.sn);
                    }
                }
            }

            @Override
            public void onFailure(Object mObj) {

            }
        }, bookId);
    }

    public void reportSn(String sncode) {

        // Sends bookId with the entered code. The loading dialog is hidden on success and on
        // failure, so showLoadingD after the call is always undone.
        RequestCenter.RequestSnReportData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object mObj) {
                UpdateSnBean msgBean = GsonUtils.toObject(mObj.toString(), UpdateSnBean.class);
                if (StringUtils.isNotEmpty(msgBean)) {
                    // With a result present, a toast is shown only when success is true; without
                    // one, err.message is shown if present.
                    if (StringUtils.isNotEmpty(msgBean.result)) {
                        if (msgBean.result.success) {
                            UiUtils.makeText("保存成功", Toast.LENGTH_SHORT);
                        }
                    } else if (StringUtils.isNotEmpty(msgBean.err) && StringUtils.isNotEmpty(msgBean.err.message)) {
                        UiUtils.makeText(msgBean.err.message, Toast.LENGTH_SHORT);
                    }
                }
                LogUtil.e("mmmmm", mObj.toString());
                hideLoadingD();
            }

            @Override
            public void onFailure(Object mObj) {
                LogUtil.e("mmmmm", mObj.toString());
                hideLoadingD();
            }
        }, bookId, sncode);
    }

    /**
     * 显示dialog
     */
    public void showLoadingD(String content) {
        // The dialog comes from the LoadingDialog singleton; the false argument is passed to init
        // as given.
        loading = LoadingDialog.getInstance().init(mActivity, content, false);
        loading.show();
    }

    /**
     * 隐藏dialog
     */
    public void hideLoadingD() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // The singleton is destroyed on every hide, so the next showLoadingD builds a fresh
        // dialog.
        LoadingDialog.destroyLoadingInstance();
    }

    private void initTuring() {
        turingInitializer = TuringInitializer.getInstance(this);
        // setConfig must run before initV3 so the key, secret and camera ID from the authority
        // reply are in the global config when the SDK starts.
        setConfig();
        turingInitializer.initV3(new InitializeInterface.TuringInitListener() {
            @Override
            public void onSuccess(String turingID) {
                //图灵sdk授权成功，从这里判断能否进入其他的操作界面
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the returned ID and uploads it with product ID "1", both on the
                        // main thread.
                        if (tv_qid != null) {
                            tv_qid.setText(turingID);
                        }
                        uploadDeiceId(turingID, "1");
                    }
                });
                LogUtilH.e("mmmmmmmmm", "initonSuccess = turing=" + turingID);
                if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString() != null) {
                    if (getIntent().getData().toString().startsWith("nordeza://dotReadPhoto")) {
                        EventBus.getDefault().post(new SendEvent(1012));
                    } else if (getIntent().getData().toString().startsWith("nordeza://dotReadWords")) {
                        EventBus.getDefault().post(new SendEvent(1011));
                    } else if (getIntent().getData().toString().startsWith("nordeza://dotReadSentences")) {
                        EventBus.getDefault().post(new SendEvent(1013));
                    } else if (getIntent().getData().toString().startsWith("nordeza://dotReadChinese")) {
                        SPUtils.getInstance(DotReadActivity.this).put("dotmode", "chinese");
                        EventBus.getDefault().post(new SendEvent(1010));
                    } else if (getIntent().getData().toString().startsWith("nordeza://dotRead")) {
                        EventBus.getDefault().post(new SendEvent(1010));
                    } else if (getIntent().getData().toString().startsWith("nordeza://dotReadPhoto")) {
                        EventBus.getDefault().post(new SendEvent(1012));
                    } else if (getIntent().getData().toString().startsWith("nordeza://dotReadWords")) {
                        SPUtils.getInstance(DotReadActivity.this).put("dotmode", "english");
                        EventBus.getDefault().post(new SendEvent(1011));
                    } else if (getIntent().getData().toString().startsWith("nordeza://dotReadSentences")) {
                        SPUtils.getInstance(DotReadActivity.this).put("dotmode", "english");
                        EventBus.getDefault().post(new SendEvent(1013));
                    } else if (getIntent().getData().toString().startsWith("nordeza://dotRead")) {
                        EventBus.getDefault().post(new SendEvent(1010));
                        SPUtils.getInstance(DotReadActivity.this).put("dotmode", "english");

                    } else {
                        EventBus.getDefault().post(new SendEvent(1010));
                    }
                }
                // Extras are read after the URI, so a launch with both posts two events and the
                // later fragment replaces the earlier. A bundle without "tag" gives 0, which hits
                // default and posts nothing.
                if (getIntent() != null && getIntent().getExtras() != null) {
                    tag = getIntent().getExtras().getInt("tag");
                    switch (getIntent().getExtras().getInt("tag")) {
                        case 42:
                            EventBus.getDefault().post(new SendEvent(1010));
                            break;
                        case 701:
                            EventBus.getDefault().post(new SendEvent(1012));
                            break;
                        case 702:
                            SPUtils.getInstance(DotReadActivity.this).put("dotmode", "english");
                            EventBus.getDefault().post(new SendEvent(1011));
                            break;
                        case 703:
                            EventBus.getDefault().post(new SendEvent(1013));
                            break;
                        case 704:
                            EventBus.getDefault().post(new SendEvent(1014));
                            break;

                        default:
                            break;
                    }

                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //能进入onError()说明一定初始化失败
                        if (errorCode == 20210101) {
                            UiUtils.makeText("初始化失败，curl init错,网络异常，请切换网络尝试以下", Toast.LENGTH_SHORT);
                        } else if (errorCode == 20210102) {
                            UiUtils.makeText("初始化失败，curl_easy_perform异常,网络异常，请切换网络尝试以下", Toast.LENGTH_SHORT);

                        } else if (errorCode == 20210301) {
                            UiUtils.makeText("初始化失败，没有权限", Toast.LENGTH_SHORT);

                        } else if (errorCode == 20210401) {
                            UiUtils.makeText("初始化失败，没有权限", Toast.LENGTH_SHORT);

                        } else if (errorCode == 20210201) {
                            UiUtils.makeText("初始化失败，打开文件失败", Toast.LENGTH_SHORT);

                        } else {
                            UiUtils.makeText("初始化失败" + msg, Toast.LENGTH_SHORT);

                        }
                    }
                });
            }
        }, SPUtils.getInstance(this).getString("device_sn"));

    }

    private void setConfig() {
        try {
            // Any exception is printed and swallowed, leaving configData null or only partly set;
            // later null checks in onEvent rely on that.
            configData = TuringConfig.getInstance(this).getConfigData();
            configData.getAuthorization().setApikey(ApiKEY);
            configData.getAuthorization().setSecret(SecretKey);
            camera = configData.getGlobalConfig().getCamera();
            // Camera mirroring, 180° rotation and preRotation -1 apply to the camera object held
            // in the config, before the whole config is set on the initializer.
            camera.setMirror(true);
            camera.setRotation(180);
            camera.setPreRotation(-1);
            configData.getAbility().getBook().setDeviceType(2);
            configData.getAbility().getTextBook().setSceneMode(0);
            configData.getAbility().getTextBook().setRegMode(2);
            camera.setTuringCameraId(mTuringCameraID);
            // The preview surface is 226 by 139 dp, converted to pixels for the current screen
            // density.
            configData.getAbility().getBookCamera().setSurfaceViewWidth(DeviceUtils.dip2px(226.0F));
            configData.getAbility().getBookCamera().setSurfaceViewHeight(DeviceUtils.dip2px(139.0F));
            turingInitializer.setGlobalConfig(configData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadDeiceId(String deviceID, String productId) {
        // Fire-and-forget: both callbacks are empty, so a failed upload has no visible effect.
        RequestCenter.UploadDeviceId(new DisposeDataListener() {
            @Override
            public void onSuccess(Object mObj) {
            }

            @Override
            public void onFailure(Object mObj) {
            }
        }, deviceID, productId, SPUtils.getInstance(this).getAuth_token(), SPUtils.getInstance(this).getUserId(), DateUtils.getChannel(this), SPUtils.getInstance(this).getString("device_sn"), UiUtils.packageName(this));
    }

    /**
     * The view callbacks required by the base class are empty here, so calls to them have no
     * effect.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is created for this activity.
        return null;
    }
}
