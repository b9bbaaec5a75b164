/*
 * Global mutable settings kept as public static fields: address prefixes, upload bucket names,
 * keys, ids passed between screens, and int or boolean switches. Any code may read or reassign
 * them at any time with no locking or checks, and readers see whatever was written last. Values
 * live only in memory, so each new process starts again from the values written here.
 */
package com.cytaren.base.api;

import com.cytaren.base.entity.ConfigBean;

import java.util.List;

/**
 * Server addresses and feature switches. The addresses start on the release servers; the
 * environment switch (LaunchActivity, HomeSingleActivity) moves BASEURL and API_ACCOUNT, and the
 * system config reply (HomeBasePresenter.systemConfig) overwrites the rest at start-up.
 */
public class ApiConfig {

    // ---- servers ----
    public static String BASEURL = "https://apiv3.app.example/";
    /**
     * Most prefixes end in a slash so a relative path appended to them stays under that prefix;
     * BASEURL in particular is used as a Retrofit base URL, which Retrofit only accepts with a
     * trailing slash.
     */
    public static String API = "https://api.app.example/";
    public static String API_WEB = "https://www.app.example/";
    /**
     * API_ACCOUNT sits on a host of its own, apart from the api and www hosts the other prefixes
     * share.
     */
    public static String API_ACCOUNT = "https://pad.example/p-account/";
    public static String API_BASE = "https://api.app.example/api-base/";
    public static String API_COMMENT = "https://api.app.example/api-comment/";
    public static String API_CUOTIBEN = "https://api.app.example/api-cuotiben/";
    public static String API_DIANDU = "https://api.app.example/api-diandu/";
    /**
     * Starts with the same address as API_DIANDU; being a separate field, it can be pointed
     * elsewhere on its own.
     */
    public static String API_DIANDU_TURING = "https://api.app.example/api-diandu/";
    public static String API_DASHI = "https://api.app.example/api-dashi/";
    public static String API_EDU = "https://api.app.example/api-edu/";
    public static String API_IMG = "https://api.app.example/api-img/";
    public static String API_LUBO = "https://api.app.example/api-lubo/";
    public static String API_MSG = "https://api.app.example/api-msg/";
    public static String API_ORDER = "https://api.app.example/api-order/";
    public static String API_VIDEOWORK = "https://api.app.example/api-videowork/";
    public static String API_YUNYING = "https://api.app.example/api-yunying/";
    public static String API_WORK = "https://api.app.example/api-work/";
    public static String API_POINT = "https://api.app.example/api-point/";
    public static String API_AIPEN = "https://api.app.example/api-aipen/";
    /**
     * The only address here on a host outside the app's own domains.
     */
    public static String API_WEIXIN = "https://api.weixin.qq.com/";
    /**
     * The p- page prefixes from here to MSG_CENTER sit on the www host, except KOUYU, which uses
     * the api host.
     */
    public static String AIPEN = "https://www.app.example/p-aipen/";
    public static String AI = "https://www.app.example/p-ai/";
    public static String KOUYU = "https://api.app.example/api-kouyu/";
    public static String LUBO = "https://www.app.example/p-lubo/";
    public static String ORDER = "https://www.app.example/p-order/";
    public static String STUDY = "https://www.app.example/p-study/";
    public static String TIKU = "https://www.app.example/p-work/";
    public static String MSG_CENTER = "https://www.app.example/p-msg/";
    /**
     * Unlike the prefixes above, ZUOZI has no trailing slash, so a path joined to it by
     * concatenation needs its own leading slash.
     */
    public static String ZUOZI = "https://api.app.example/api-zuozi";
    /**
     * Full endpoint addresses rather than prefixes.
     */
    public static String HBL_URL = "https://apiv3.app.example/hongbilu/getConfig";
    public static String AUTHORITY_URL = "https://api.app.example/api-account/authority/check";
    public static String AUTHORITY_LOG = "https://api.app.example/api-account/authority/log";

    // ---- upload bucket (set by the web pages that upload) ----
    public static String TIKUBUCKETDOMAIN = "https://work-answer.files.example";
    public static String TIKUUPLOADBUCKET = "work-answer";
    public static String TIKUBUCKETKEY = "";

    // ---- speech scoring keys (system config) ----
    public static String APPKEY = "";
    public static String SECERTKEY = "";

    // ---- ids handed from a list to its detail screen ----
    public static String SEARCHID = "";
    /**
     * Shared single slots: a later write replaces the id, so a detail screen reads whatever id was
     * stored last.
     */
    public static String CORRETID = "";

    /** The environment chosen in the settings: release, preview or test. */
    public static String mychange = "release";

    // ---- customer service / branding ----
    public static String BranLogo = "";
    public static String CustomerServiceTime = "";
    public static String TelCustomerService = "";
    /**
     * Stays null until assigned, so readers must check before use.
     */
    public static ConfigBean.GkUdesk udesk;

    // ---- switches from the system config ----
    public static List<String> webviewDomainWhiteList;
    /**
     * Both lists start null rather than empty, so readers must check before iterating.
     */
    public static List<Integer> shiftableGradeList;
    public static String webCuotibenHome = "";
    public static String webCuotibenUpload = "";
    public static int userWebCuotiben = 0;
    /**
     * The int switches below start at 1, except alertFlowFor4G, is_nordezaPad,
     * showCustomLogoMaskOnVideoPlayer, forceUserSelfLogin, onlyShowVipGrades, showPLBUploadPic and
     * isGrayUser, which start at 0, as does userWebCuotiben above.
     */
    public static int SHOWPHOTOSEARCH = 1;
    public static int SHOWKOUYU = 1;
    public static int SHOWCOMMENT = 1;
    public static int alertFlowFor4G = 0;
    public static int showOnlineCustomServer = 1;
    public static int showCustomServer = 1;
    public static int showMyOrdersItem = 1;
    public static int showShareButton = 1;
    public static int is_showAbout = 1;
    public static int is_nordezaPad = 0;
    public static int showPadQrScan = 1;
    public static int showLeftTab_chengzhangying = 1;
    public static int showLeftTab_zunxiangzhuanqu = 1;
    public static int showAllLeftTab = 1;
    public static int showLeftTab_Home = 1;
    public static int showLeftTab_Course = 1;
    public static int canShiftToTeacher = 1;
    public static int canShiftUserType = 1;
    public static int canShiftGrade = 1;
    public static int showSettingiEntrace = 1;
    public static int showMsgEntrace = 1;
    public static int showUserInfoName = 1;
    public static int showUserInfoSex = 1;
    public static int showUserInfoIdentity = 1;
    public static int showUserInfoOrigin = 1;
    public static int showUserInfoAddr = 1;
    public static int showUserInfoUpdatePwd = 1;
    public static int showUserInfoUpdateTel = 1;
    public static int showOwnCenterFav = 1;
    public static int showOwnCenterCompleteCourse = 1;
    public static int showOwnCenterLearnTime = 1;
    public static int showOwnCenterWrongBookNum = 1;
    public static int showOwnCenterLearnStatistics = 1;
    public static int showOwnCenterLearnRecord = 1;
    public static int showOwnCenterVipCard = 1;
    public static int showOwnCenterBuyCourse = 1;
    public static int showOwnCenterRecordCourse = 1;
    public static int showOwnCenterLearnGroup = 1;
    public static int showOwnCenterWrongBook = 1;
    public static int showOwnCenterFolder = 1;
    public static int showOwnCenterOneToOne = 1;
    public static int showParentAssistant = 1;
    public static int showTeacherAuth = 1;
    public static int showCustomLogoMaskOnVideoPlayer = 0;
    public static int courseDownloadable = 1;
    public static int forceUserSelfLogin = 0;
    public static int showCourseCollect = 1;
    public static int showMyRecentLoginDevice = 1;
    public static int onlyShowVipGrades = 0;
    public static int showCourseYIGOUtxt = 1;
    /**
     * The only boolean in this group; it starts false.
     */
    public static boolean hideNoRoleCourse = false;
    public static int showAiUnitExamOnVideoCourse = 1;
    public static int showThirdLoginButtons = 1;
    public static int showPLB = 1;
    public static int showPLBUploadPic = 0;
    public static int isGrayUser = 0;

    // ---- sitting-posture reminders (system config) ----
    public static boolean ATTENTION = false;
    /**
     * ATTENTION and these three start false, so the reminders stay off until written.
     */
    public static boolean MENTALSTATE = false;
    public static boolean APPARENTDISTANCE = false;
    public static boolean POSTURESCREENSHOT = false;

    // ---- state kept while the app runs ----
    /** 1 when the photo-search parental password is on. */
    public static int ISOPENPWD = 0;
    /**
     * Counters and flags changed while the app runs; nothing here persists them.
     */
    public static int wrongBookNum = 0;
    public static boolean is_show_suspend = false;
    public static boolean haskouyu = false;
}
