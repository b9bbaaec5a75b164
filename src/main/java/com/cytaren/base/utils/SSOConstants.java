/*
 * Collects as public constants the Intent action strings used to open screens, plus one web
 * address built from ApiConfig.API_WEB. Actions are matched against intent filters as exact
 * strings, so each value must stay identical, letter case included, to the action its target
 * declares. WEB_URL_EYE_UNIVERSE is API_WEB followed directly by eyeuniverse/ with no separator
 * added, so API_WEB must supply any slash before it.
 */
package com.cytaren.base.utils;

import com.cytaren.base.api.ApiConfig;

/**
 * The Intent actions the column entries open: this app's screens (the actions its manifest
 * answers, as in common's ActionConstant) and the launcher's own pages (alauncher.cn.xplauncher.*).
 */
public class SSOConstants {
    /**
     * Actions of this app's screens; most share one prefix, while CHENGYUCHUANGGUAN_ACTION and
     * CHINESE_CULTURE sit under other sub-namespaces of the same root.
     */
    public static final String WEBVIEW_ACTION = "com.nordeza.gkwx.webviewurl";
    public static final String DETAILCOURSE = "com.nordeza.gkwx.coursedetail";
    public static final String KNOWLEDGEGRAPH_ACTION = "com.nordeza.gkwx.Knowledgegraph";
    public static final String AGGREGATEPAGES_ACTION = "com.nordeza.gkwx.aggregatepages";
    public static final String EVALUATION_ACTION = "com.nordeza.gkwx.evaluation";
    public static final String CHENGYUCHUANGGUAN_ACTION = "com.nordeza.idioms.homepage";
    public static final String DOTREAD_ACTION = "com.nordeza.gkwx.dotread";
    public static final String PICTRUE_ACTION = "com.nordeza.gkwx.picture.read";
    public static final String PAPER_ACTION = "com.nordeza.gkwx.papermain";
    public static final String KOUSUANCORRECT_ACTION = "com.nordeza.gkwx.kousuancorrect";
    public static final String GUOXUESmall_ACTION = "com.nordeza.gkwx.guoxuesmall";
    public static final String HOME_SINGLE = "com.nordeza.gkwx.homesingle";
    public static final String SUBJECT_SINGLE = "com.nordeza.gkwx.subjectsingle";
    public static final String FM_SINGLE = "com.nordeza.gkwx.fmfingle";
    public static final String HAPPY_ACTION = "com.nordeza.gkwx.happy";
    public static final String CARTOON_ACTION = "com.nordeza.gkwx.cartoon";
    public static final String PEN_ACTION_PEN_SCHEME = "com.nordeza.gkwx.pen";
    public static final String FULL_COURSE_PLAY = "com.nordeza.gkwx.coursefullplay";
    public static final String ABILITY = "com.nordeza.gkwx.ablityevaluation";
    public static final String ENGLISH_HEAR = "com.nordeza.gkwx.englishhear";
    public static final String CHINESE_CULTURE = "com.nordeza.recite.chineseculture";
    /**
     * A second group, marked by the ACTION_ names, all under one prefix separate from the group
     * above.
     */
    public static final String ACTION_ARTS = "alauncher.cn.xplauncher.arts";
    public static final String ACTION_TOMATO = "alauncher.cn.xplauncher.tomato";
    public static final String ACTION_SECOND_PAGE = "alauncher.cn.xplauncher.secondpage";
    public static final String ACTION_ENGLISHBEST_COURSE = "alauncher.cn.xplauncher.englisharea";
    public static final String ACTION_HOMEEDU = "alauncher.cn.xplauncher.homeedu";
    public static final String ACTION_GUOXUES = "alauncher.cn.xplauncher.guoxue";
    public static final String ACTION_YINGYINGDUIHUA = "alauncher.cn.xplauncher.yingyingduihua";
    public static final String ACTION_ZHONGYINGHUYI = "alauncher.cn.xplauncher.zhongyinghuyi";
    /** The eye-care page the launcher's eye game opens, on the app's web host. */
    public static final String WEB_URL_EYE_UNIVERSE = ApiConfig.API_WEB + "eyeuniverse/";
}
