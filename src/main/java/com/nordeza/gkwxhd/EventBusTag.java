/*
 * Holds only public int and String constants and has no behaviour. Each is a compile-time
 * constant, so Java copies its value into every class that reads it, and a changed value reaches
 * those classes only when they are compiled again. The int values are not unique across the class:
 * 0, 1, 2, 3, 4, 5, 7, 113 and 301 each belong to more than one constant, so an int alone does not
 * show which constant produced it.
 */
package com.nordeza.gkwxhd;

public class EventBusTag {
    /**
     * These three are distinct only from each other; 1, 2 and 3 return below as, for example,
     * REFRESHSBUJECT, REFRESHZSD and REFRESHZT.
     */
    public static final int WXPAYCODE=1;
    public static final int WXPAYRESULT=2;
    public static final int WXLAUNCHMINIPROGRAMRESULT=3;
    /**
     * This and the next zero-valued constants, plus REFRESHUPDATE, share the value 0. Java rejects
     * duplicate case labels, so no single switch can list two of them.
     */
    public static final int REFRESHOWNCOLLECT=0;
    public static final int REFRESHLIST=0;
    public static final int REFRESHMYWRONGTOPIC=0;
    public static final int REFRESHFREECOURSELIST=0;
    public static final int DELETE_LIST=1;
    public static final int LOCALREFRESHOWNCOLLECT=1;
    public static final int LOCALREFRESHMYWRONGTOPIC=1;
    public static final int REFRESHUPDATE=0;
    public static final int REFRESHSBUJECT=1;
    public static final int REFRESHZSD=2;
    public static final int REFRESHZT=3;
    public static final int REFRESHSUBHOME=5;
    public static final int REFRESHTB=1;
    public static final int REFRESHHOMEPAGE=100;
    public static final int REFRESHUSERDATA=1;
    public static final int UPLOADUSERDATA=2;
    public static final int REFRESHYEARCARDLIST=10;
    /**
     * The GUIDE codes form pairs one apart: 71001 and 71002 for the SUB steps, 71011 and 71012 for
     * the MY steps.
     */
    public static final int GUIDE_SUB=71001;
    public static final int GUIDE_MY=71011;
    public static final int GUIDE_SUB_2=71002;
    public static final int GUIDE_MY_OK=71012;
    public static final int HIDEBOTTOM=313;

    public static final int BACK = 5;

    public static final int ANIMATION = 7;


    public static final int SHOWCALLSERVICE = 8;
    public static final int SHOWMARK=3;
    public static final int SHOWTWO=4;
    public static final int SHOWTHREE=6;
    public static final int REFRESHSYNSDATE = 9;
    public static final int STOP_TIMING = 3;
    /**
     * SWITCHMENU1 to SWITCHMENU5 run from 201 to 205 in order, so menu n has code 200 + n. The
     * codes after them continue the run from 206 to 210.
     */
    public static final int SWITCHMENU1=201;
    public static final int SWITCHMENU2=202;
    public static final int SWITCHMENU3=203;
    public static final int SWITCHMENU4=204;
    public static final int SWITCHMENU5=205;
    public static final int YWIMUSER=206;
    public static final int NONETWORK=207;
    public static final int ADDCART=208;//加入购物车弹窗
    public static final int CLOSECART=209;//查看购物车
    public static final int LIVE_DOWNLOAD_COMPLETE = 7;
    public static final int WXLAUNCHMINIPROGRAM=210;
    /**
     * String tags are matched by their literal values, not their constant names; for example,
     * PHOTOORVIDEOERROR holds "photo_video_error".
     */
    public static final String PHOTVIDEOPROGRESSADD="progress_add";
    public static final String PROCESSTIKU="progress_tiku";
    public static final String PHOTOORVIDEOERROR="photo_video_error";
    public static final String RECORDERROR="record_error";
    public static final String PHOTWERROR="wphoto_error";
    public static final int REFRESH_DOWNLOAD = 890;
    public static final String BASE = "base";
    public static final String COURSEDETAILS = "courseDetails";
    public static final String DOWNLOAD = "download";
    public static final String ERROR = "error";
    public static final String IERROR = "ierror";
    public static final String HOME = "home";
    public static final String CART = "cart";
    public static final String REVIEW = "review";//整卷解析
    public static final String WEBJS = "web_js";
    public static final String SUBJECT = "subject";//领科
    public static final String FREECOURSE = "freeCourse";
    public static final String MYWRONGTOPIC = "myWrongTopic";//错题本
    public static final String SUBJECTCOURSE = "subjectCourse";//选课
    /**
     * The value is spelled "yesrCardCourse", so any string compared with it must use that exact
     * spelling.
     */
    public static final String YEARCARDCOURSE = "yesrCardCourse";//零基础课程
    public static final String OWNCOLLECT = "ownCollect";
    public static final String UPDATE = "update";
    public static final String POSTHASH = "post_hash";
    public static final String POSTIHASH = "post_ihash";
    public static final String POSTPHOTOORVIDEO = "post_video_photo_hash";
    public static final String POSTPHOTOW = "post_wphoto_hash";
    public static final String FMPLAY = "fm_play";
    public static final String FMNEWPLAY = "fm_new_play";
    public static final String POSTRECORD = "post_record_f";
    public static final String DATADOWNLOAD = "datadownload";
    public static final String FMDOWNLOAD = "fmdownload";
    public static final String LIVE_CALENDAR = "live_calendar";//开课日历
    public static final int CANCEL_COLLECTION = 2;
    public static final int COLLECTION = 1;
    /**
     * The value begins with a space, so " replace" and "replace" are different tags, and trimming
     * a string before comparison would stop it matching.
     */
    public static final String REPLACE = " replace";
    public static final int LIVE_DOWNLOAD_ING = 113;//直播下载中状态
    public static final int LOGINOUTICON = 889;//刷新登录退出图标
    public static final int REFRESH_RED = 888;
    public static final int ALEARPROTECTEYES = 909;
    public static final int AUTOLOGIN = 999;
    public static final int MORELOGIN = 503;
    public static final int CHANGETEST = 119;
    public static final int IF_HAS_TEST = 120;
    public static final int SET_MY = 106;
    public static final int REFRESHMY = 103;
    public static final int HIDE_LIVE_LAYOUT = 107;//隐藏直播布局
    public static final int REFRESH_NA = 108;//修改默认头像
    public static final int STARTPLAR = 109;
    public static final int GET_VIDEO_URL = 110;
    public static final int LOCAL_VIDEO_URL = 115;
    public static final int GET_COMMENT_SUBJECTKEY = 111;
    public static final int SET_STUDY_RECORD = 112;
    public static final int UPDATEHOME = 114;
    public static final int COURSEPLAYBAK = 116;//回放课程
    public static final int COURSEISFREE = 117;//课程是免费的
    public static final int COURSEISNOTFREE = 118;//课程不是免费的
    public static final int UPDATEPWDLOGOUT = 808;//密码修改退出
    /**
     * The download codes mix ranges: FMDOWNLOADED is 302, DOWNLOADED 301 and DOWNLOADING 3011,
     * while RESTART and the three waiting transitions use 3 to 5. DOWNLOADED also equals
     * FRESHSHOWZUNXIANGZHUANQU below.
     */
    public static final int FMDOWNLOADED = 302;
    public static final int RESTART = 4;
    public static final int DOWNLOADING = 3011;
    public static final int DOWNLOADED = 301;
    public static final int DOWNLOAD_ADD_WAITING = 4;
    public static final int WAITING_ADD_DOWNLOAD = 5;
    public static final int DOWNLOAD_TO_WAITING = 3;
    public static final int FMSTART = 1;
    public static final int LAUNCHADDIC = 1;
    public static final int SHOWADDIC = 304;
    public static final int SHOWTOPBTTAB = 305;
    public static final int GONETOPBTTAB = 306;
    public static final int MSGNOTREADCOUNT = 310;
    public static final int TRIBEIMONETOONE = 308;//一对一部落策略跳转
    public static final int IMLOGINUPDATA = 309;
    public static final int HOMESUBJECT = 311;//切换到领科
    public static final int SUBJECTRECEIVE = 312;//领科进来打开红点  改变首页图标颜色，显示红点
    public static final int FRESHSHOWZUNXIANGZHUANQU = 301;//显示尖叫专区图标
    public static final int CHANGEITEMRED = 2;//改变小白点位置
    public static final int SET_POS = 1;
    public static final int SET_POS1 = 2;
    /**
     * The value 113 equals LIVE_DOWNLOAD_ING above.
     */
    public static final int CHANGEISCLIKE = 113;//改变是否刷新个人信息

    public static final int BINDINGSUCCESS = 200;

    public static final int REFRESHFOUND = 102;

    public static final int ADD_CLASS = 90001;//来电排播报

    public static final int REFRESHONETOONE = 101;
    public static final int FMSTOP = 2;
    /**
     * This is the only negative value here, so it equals no other constant in the class.
     */
    public static final int PLAYERERROR = -10000;
    public static final int ANAYSIS = 2212;

    /**
     * SHOWFLOAT and HIDEFLOAT are adjacent codes, 957 and 958, as are SHOWPOINTDIALOG and
     * SHOWTOAST at 1111 and 1112.
     */
    public static final int SHOWFLOAT = 957;
    public static final int HIDEFLOAT = 958;

    public static final int SHOWPOINTDIALOG = 1111;
    public static final int SHOWTOAST = 1112;
}
