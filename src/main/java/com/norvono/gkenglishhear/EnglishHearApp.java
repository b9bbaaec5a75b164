/*
 * Starts the SDK and ends it for a host app. The host calls the static httpInit with its
 * Application to set the screen design size on a few listed device models, start the sound player
 * and MMKV storage, and configure the HTTP client. It then builds an instance through
 * GKEnglishBuilder and calls start, which clears the tracked activities and asks GKEnglishHttp for
 * an SDK token, reporting to a GKEnglishCallback. The context and the SDK listener are static, so
 * each new instance replaces them for every caller of getContext and stop. finish closes the
 * tracked activities and releases the HTTP helper.
 */
package com.norvono.gkenglishhear;

import android.app.Application;
import android.content.Context;

import com.norvono.gkenglishhear.audio.SoundPlayUtils;
import com.norvono.gkenglishhear.base.EnglishHearBase;
import com.norvono.gkenglishhear.init.GKEnglishActivityManager;
import com.norvono.gkenglishhear.init.GKEnglishDataFactory;
import com.norvono.gkenglishhear.init.GKEnglishHttp;
import com.norvono.gkenglishhear.init.GKEnglishSdkListener;
import com.norvono.gkenglishhear.requestNet.download.ReleaseServer;
import com.norvono.gkenglishhear.requestNet.download.RequestHandler;
import com.gkgk.http.EasyConfig;
import com.tencent.mmkv.MMKV;

import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.OkHttpClient;

/**
 * SDK 加载activity
 */

public class EnglishHearApp {
    /**
     * Sets only the shared context, without a listener or credentials; the constructor overwrites
     * the same static field.
     */
    public static void init(Context context){
        mContext = context;
    }
    public static boolean isSuccess= false;
    private static Context mContext;
    /**
     * Per-instance launch parameters, copied from the builder and handed unchanged to getSdkToken
     * in start.
     */
    private String mPartnerId, mMarkId, mSecret, mGrade = "一年级", mUserLogo = "", mUserName = "", mStudentCookie = "", mToken = "", mTitle = "", mJumpUrl,mYinbiao;
    private int mSchoolSection;
    private boolean mIsTest;
    /**
     * Static, so stop removes only the listener of the most recently constructed instance.
     */
    private static GKEnglishSdkListener mListener;

    public static Context getContext(){
        return mContext;
    }
    /**
     * Registers the listener with GKEnglishDataFactory at construction, so events can arrive
     * before start is called.
     */
    public EnglishHearApp(Context context, String partnerId, String markId, String secret, String grade, int schoolSection, String userLogo, String userName, String studentCookie, String token, String title, String jumpUrl,String yinBiao, boolean isTest, GKEnglishSdkListener listener) {
        mContext = context;
        this.mPartnerId = partnerId;
        this.mMarkId = markId;
        this.mSecret = secret;
        this.mGrade = grade;
        this.mSchoolSection = schoolSection;
        this.mUserLogo = userLogo;
        this.mUserName = userName;
        this.mStudentCookie = studentCookie;
        this.mToken = token;
        this.mTitle = title;
        this.mJumpUrl = jumpUrl;
        this.mYinbiao = yinBiao;
        this.mIsTest = isTest;
        mListener = listener;
        GKEnglishDataFactory.getInstance().addGKEnglishSdkListener(mListener);
    }

    /**
     * The design width and height are set only when Build.MODEL exactly matches one of the listed
     * models; every other device keeps the AutoSize defaults.
     */
    public static void httpInit(Application application) {
        if (android.os.Build.MODEL.equals("FEDUC-S1") || android.os.Build.MODEL.equals("qxs_home")|| android.os.Build.MODEL.equals("YZD-D800") || android.os.Build.MODEL.equals("DZshare")){
            AutoSizeConfig.getInstance().setDesignWidthInDp(1056);
            AutoSizeConfig.getInstance().setDesignHeightInDp(594);
        }else if (android.os.Build.MODEL.equals("GT-G16") || android.os.Build.MODEL.equals("ohm")){
            AutoSizeConfig.getInstance().setDesignWidthInDp(1000);
            AutoSizeConfig.getInstance().setDesignHeightInDp(600);
        }
        SoundPlayUtils.init(application);
        MMKV.initialize(application);
        ReleaseServer server = new ReleaseServer();
        // A new OkHttpClient is built here; requests go to ReleaseServer and pass through
        // RequestHandler, which holds the application.
        EasyConfig.with(new OkHttpClient.Builder().build())
                .setServer(server)
                .setHandler(new RequestHandler(application))
                .setRetryCount(1)//重试次数
                .setRetryTime(2000)//重试时间
                .into();
    }

    /**
     * Clearing the activity manager first means a second start does not inherit activities tracked
     * by an earlier session.
     */
    public void start(GKEnglishCallback callback) {
        GKEnglishActivityManager.getInstance().clear();

        GKEnglishHttp.getInstance().getSdkToken(mContext, mPartnerId, mMarkId, mSecret, mGrade, mSchoolSection, mUserLogo, mUserName, mStudentCookie, mToken, mTitle, mJumpUrl, mYinbiao,mIsTest, callback);

    }

    /**
     * Unregisters the static listener and releases the HTTP helper; it does not close any
     * activity.
     */
    public static void stop() {
        GKEnglishDataFactory.getInstance().removeGKEnglishSdkListener(mListener);
        GKEnglishHttp.getInstance().release();

    }

    public static void finish() {
        // With no tracked activity, this returns at once, so stop is not run and the listener
        // stays registered.
        if (GKEnglishActivityManager.getInstance().getActivityStacks().size() < 1) return;
        stop();
        GKEnglishActivityManager.getInstance().finishAllActivity();
    }

    // 客户端对象
    public static class GKEnglishBuilder {
        /**
         * Any field left unset is passed to the constructor as null, or 0 and false for the
         * primitives, so the constructor's defaults such as the grade label never apply to built
         * instances.
         */
        private String mPartnerId, mMarkId, mSecret, mGrade, mUserLogo, mUserName, mStudentCookie, mToken, mTitle, mJumpUrl,mYinbiao;
        private int mSchoolSection;
        private boolean mIsTest;
        private GKEnglishSdkListener mListener;

        public GKEnglishBuilder setPartnerId(String partnerId) {
            this.mPartnerId = partnerId;
            return this;
        }

        public GKEnglishBuilder setMarkId(String markId) {
            this.mMarkId = markId;
            return this;
        }

        public GKEnglishBuilder setSecret(String secret) {
            this.mSecret = secret;
            return this;
        }

        /**
         * Values 1 to 9 map to their grade labels; any other value, such as 0 or 10, stores an
         * empty string.
         */
        public GKEnglishBuilder setGradeId(int gradeId) {
            if (gradeId == 1) {
                this.mGrade = "一年级";
            } else if (gradeId == 2) {
                this.mGrade = "二年级";
            } else if (gradeId == 3) {
                this.mGrade = "三年级";
            } else if (gradeId == 4) {
                this.mGrade = "四年级";
            } else if (gradeId == 5) {
                this.mGrade = "五年级";
            } else if (gradeId == 6) {
                this.mGrade = "六年级";
            }else if (gradeId == 7) {
                this.mGrade = "七年级";
            }else if (gradeId == 8) {
                this.mGrade = "八年级";
            }else if (gradeId == 9) {
                this.mGrade = "九年级";
            } else {
                this.mGrade = "";
            }
            return this;
        }

        public GKEnglishBuilder setSchoolSection(int schoolSection) {
            this.mSchoolSection = schoolSection;
            return this;
        }

        public GKEnglishBuilder setUserLogo(String userLogo) {
            this.mUserLogo = userLogo;
            return this;
        }

        public GKEnglishBuilder setUserName(String userName) {
            this.mUserName = userName;
            return this;
        }

        public GKEnglishBuilder setStudentCookie(String studentCookie) {
            this.mStudentCookie = studentCookie;
            return this;
        }

        public GKEnglishBuilder setToken(String token) {
            this.mToken = token;
            return this;
        }
        public GKEnglishBuilder setYinbiao(String yinBiao) {
            this.mYinbiao = yinBiao;
            return this;
        }

        public GKEnglishBuilder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public GKEnglishBuilder setJumpUrl(String jumpUrl) {
            this.mJumpUrl = jumpUrl;
            return this;
        }


        /**
         * This overload takes a boolean and stores the test flag that start passes to getSdkToken;
         * it does not change the jump URL.
         */
        public GKEnglishBuilder setJumpUrl( boolean isTest) {
            this.mIsTest = isTest;
            return this;
        }
        /**
         * Writes a static field on EnglishHearBase straight away, so the value applies even if
         * builder is never called.
         */
        public GKEnglishBuilder setLogo( int logo) {
            EnglishHearBase.logo=logo;
            return this;
        }
        /**
         * Each call creates a new instance and so replaces the shared static context and listener.
         */
        public EnglishHearApp builder(Context context) {
            return new EnglishHearApp(context, mPartnerId, mMarkId, mSecret, mGrade, mSchoolSection, mUserLogo, mUserName, mStudentCookie, mToken, mTitle, mJumpUrl,mYinbiao,mIsTest, mListener);
        }

        public GKEnglishBuilder setSdkListener(GKEnglishSdkListener sdkListener) {
            mListener = sdkListener;
            return this;
        }

    }


    /**
     * start hands this to getSdkToken, which reports success, or failure with a code and message.
     */
    public interface GKEnglishCallback {//获取token回调
        void initSuccess();


        void initFailure(int code, String msg);

    }
}
