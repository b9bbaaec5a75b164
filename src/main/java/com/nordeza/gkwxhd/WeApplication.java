package com.nordeza.gkwxhd;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$AppModule;
import com.alibaba.android.arouter.routes.ARouter$$Group$$idioms;
import com.alibaba.android.arouter.routes.ARouter$$Group$$shudu;
import com.alibaba.android.arouter.routes.ARouter$$Group$$ChineseRecite;
import com.bokecc.sdk.mobile.drm.DRMServer;
import com.nordeza.aishufa.ShufaApp;
import com.nordeza.aishufa.word.App;
import com.nordeza.android.printer.PrinterApp;
import com.nordeza.gkphotosearch.aar.GkPhotoSearchApplication;
import com.nordeza.common.base.BaseApp;
import com.nordeza.gkwxhd.bbbpen.LauncherV2Tools;
import com.nordeza.gkwxhd.bbbpen.ShufaEventBus;
import com.nordeza.gkwxhd.plb.globalFloat.FloatingWindowHelper;
import com.nordeza.gkwxhd.plb.globalFloat.GlobalPopupUtil;
import com.norvono.gkenglishhear.EnglishHearApp;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.cytaren.base.entity.AdDicBean;
import com.cytaren.base.entity.AppNewVersionBean;
import com.cytaren.base.entity.FMPlayBean;
import com.cytaren.base.entity.HomePageBean;
import com.cytaren.base.entity.WhyBean;
import com.cytaren.base.entity.ZunXiangAreaBean;

import java.util.List;

/**
 * The app's state shared by all screens (login, the FM playlist, the config the home page
 * fetched), the CC DRM server, and the start-up of the feature modules.
 */
public class WeApplication extends BaseApp {

    protected static final String TAG = "WeApplication";

    public static final String FILEPROVIDER = BuildConfig.APPLICATION_ID + ".fileprovider";

    public static WeApplication mWeApplication;
    public static Context context;
    public static String appName;

    /** Set true only by the X5 init callback in NewApp. */
    public static MutableLiveData<Boolean> isWebX5InitSuccess = new MutableLiveData<>();

    // ---- login ----
    public static boolean isLogin;
    public static boolean isExitLoginBtn;
    public static boolean isRefresh;

    // ---- WeChat / QQ sign-in and share (the ids come from the server's config) ----
    public static String WX_APP_ID = "";
    public static String WX_APP_SECRET = "";
    public static String WX_CODE = "";
    public static String WX_ERRCODE = "";
    public static boolean IS_WX_LOGIN;
    public static String QQ;
    public static String shareSence = "";
    public static String shareRuslt = "";

    // ---- system config and home page ----
    public static boolean liveShow;
    public static List<ZunXiangAreaBean> zunxiangArea;
    public static AdDicBean AddicBean;
    public static int WRONG_NUM;
    public static int nowSelectTab;
    public static int subjectId = -1;
    public static boolean isAutoSecondMenu;
    public static boolean openMenu;
    private static List<WhyBean> homeVipGradeList;
    private static List<HomePageBean.SubjectBean> userSubjectList;
    private static String msgCenter;
    private static String pushUrl;

    // ---- app update ----
    public static boolean isUpdate;
    public static AppNewVersionBean.AndroidBean updateBean;
    public static String path;

    // ---- FM player ----
    public static FMPlayBean fmPlayBean = new FMPlayBean();
    public static boolean isOne;
    public static boolean isFMNewPlayActRun;

    // ---- CC video DRM ----
    private static DRMServer drmServer;
    private static int drmServerPort;

    public UploadManager uploadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mWeApplication = this;
        context = getApplicationContext();
        appName = getString(R.string.app_name);
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)
                .putThreshhold(512 * 1024)
                .connectTimeout(10)
                .responseTimeout(60)
                .zone(FixedZone.zone0)
                .build();
        uploadManager = new UploadManager(config);

        // the calligraphy module; its App reads BaseApp.application, set in super.onCreate
        App.init(this);
        ShufaApp.INSTANCE.init(this);
        ShufaEventBus.INSTANCE.start();
        LauncherV2Tools.INSTANCE.start();
        EnglishHearApp.init(this);
        EnglishHearApp.httpInit(this);
        PrinterApp.init(this);
        // the ARouter groups of the idiom challenge, sudoku, poetry and the study camp (no annotation processor or
        // register plugin runs here)
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$idioms());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$shudu());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$ChineseRecite());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$AppModule());
        GkPhotoSearchApplication.init(this);
        // the medal and points pop-ups of every screen, drawn over the screens when the pad allows it
        if (FloatingWindowHelper.canDrawOverlays(this, false)) {
            GlobalPopupUtil.INSTANCE.init(this);
        }
    }

    public static WeApplication getInstance() {
        return mWeApplication;
    }

    /** The activity opened last of those still open. */
    public static Activity getActivity() {
        List<Activity> activities = mWeApplication.getAppManager().getActivities();
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Starts the local server that decrypts CC videos for DWMediaPlayer. */
    public void startDRMServer() {
        if (drmServer == null) {
            drmServer = new DRMServer();
        }
        drmServer.start();
        drmServerPort = drmServer.getPort();
    }

    public static DRMServer getDRMServer() {
        return drmServer;
    }

    public static int getDrmServerPort() {
        return drmServerPort;
    }

    public static FMPlayBean getFmPlayBean() {
        return fmPlayBean;
    }

    public static void setFMPlayBean(FMPlayBean bean) {
        fmPlayBean = bean;
    }

    public static List<WhyBean> getHomeVipGradeList() {
        return homeVipGradeList;
    }

    public static void setHomeVipGradeList(List<WhyBean> list) {
        homeVipGradeList = list;
    }

    public static List<HomePageBean.SubjectBean> getUserSubjectList() {
        return userSubjectList;
    }

    public static void setUserSubjectList(List<HomePageBean.SubjectBean> list) {
        userSubjectList = list;
    }

    public static String getMsgCenter() {
        return msgCenter;
    }

    public static void setMsgCenter(String msg) {
        msgCenter = msg;
    }

    public static void setPushUrl(String url) {
        pushUrl = url;
    }
}
