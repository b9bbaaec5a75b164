/*
 * Holds the fixed string names that tell jump targets apart, one plain value per page or feature,
 * with no methods or state that changes. Most are bare names such as "home" or "pen", while the
 * short-video group pairs a prefix ending in "://" with bare words. DOWNLOAD_HEAD and OFFLINE_HEAD
 * hold the same "offline" string, so comparing a head against them cannot tell the two apart.
 */
package com.nordeza.common.utils.scheme

/**
 * Every member is a non-const val, so Java callers read them through INSTANCE getters and not as
 * compile-time constants.
 */
object SchemeConstant {
    /*
     * 直接跳链接的Scheme头部:小程序中url的链接也用web这个头部
     * 页面之间跳转后期为了扩展新增一个头部来控制跳转多页面中的不同逻辑
     * 因为web只支持跳网页，如果是一块多页面，需要新增不同的头部
     */
    val WEB_HTTP_HEAD = "http"
    /**
     * http and https are two separate values, so a head compared for equality against one will not
     * match the other.
     */
    val WEB_HTTPS_HEAD = "https"
    val WEB_HEAD = "web"

    /*
     * courseDetail 课程详情
     */
    val COURSEDETAIL_HEAD = "courseDetail"

    /*
     * 知识图谱
     */
    val KNOWLEDGETUPU_HEAD = "knowledgegraph"

    /*
     * 聚合页
     */
    val AGGREGA_HEAD = "aggrega"

    /*
     * ai评测
     */
    val AIEVALUATION_HEAD = "ai"

    /**
     * 成语闯关
     */
    val CHENGYUCHUANGGUAN_HEAD = "idiomsgame"
    /*
     * 知识图谱断点详情页面
     */
    val KNOWLEDGEGRAPH_DETAIL_DETAIL_HEAD = "KPoint"

    /*
     * 点读机
     */
    val DOTREAD_HEAD = "dotRead"

    /**
     * 点读机看图识字
     */
    val DOTREADWORDS_HEAD = "dotReadWords"

    /**
     * 图片阅读列表页面
     */
    val PICTUREREAD_HEAD = "pictureRead"
    /*
     * 测卷页面
     */
    val PAPER_HEAD = "papermain"

    /*
     * X5内核WebView页面
     */
    val WEBX5_HEAD = "webx5"

    /*
     * 国学
    */
    val GUOXUE_HEAD = "guoxue"

    /*
    * 口算批改
    */
    val KOUSUANCORRECT_HEAD = "photo"

    /*
    * 小古文新页面的跳转
    */
    val GUOXUE_SMALL_HEAD = "guoxuesmall"
    /*
    * 单纯打开home页面
    */
    val HOME_HEAD = "home"
    /*
    * 快乐花园
    */
    val HAPPY_GARDEN_HEAD = "happyGarden"
    /**
     * 卡通照片
     */
    val CARTOON_HEAD = "cartoon"
    /**
     * 视频播放
     */
    val FULLCOURSE_HEAD = "fullCourse"
    /**
     * 能力评测
     */
    val ABILITY_HEAD = "ablity"

    /**
     * 下载
     */
    val DOWNLOAD_HEAD = "offline"
    /**
     * 学习历史
     */
    val STUDYHISTORY_HEAD = "studyhistory"

    /**
     * 英语听说课
     */
    val ENGLISHHEAR_HEAD = "englishhear"
    /**
     * 小打字
     */
    val PEN_HEAD = "pen"
    /**
     * 三码合一打印页面
     */
    val MINIPRINT_HEAD = "miniprint"
    /**
     * 三码合一打印排队页面
     */
    val MINIPRINTERQUEUE_HEAD = "miniPrinterQueue"

    /**
     * 暑期夜晚
     */
    val TRAININGCAMP_HEAD="trainingcamp"
    /**
     * 诗词天地
     */
    val SHICITIANDI_HEAD="cultuere"
    /**
     * 离线课程
     */
    val OFFLINE_HEAD="offline"
    /**
     * 艺术
     */
    val ARTS_HEAD="arts"
    /**
     * 番茄钟
     */
    val TOMATO_HEAD="tomato"
    /**
     * 二层首页
     */
    val SECOND_HEAD="sencond"

    /**
     * 英语最强大脑
     */
    val ENGLISHAREA_HEAD="englisharea"
    /***
     * 家庭教育
     */
    val HOMEEDU_HEAD="homeedu"
    /***
     * 小小科学家
     */
    val COURSE_SMALLSCIENTIS_HEAD="course_smallscientist"
    /***
     * 自然小百科
     */
    val ZIRANXIAOBAIKE_HEAD="course_encyclopedia"
    /***
     * 文字起源
     */
    val WENZIQIYUAN_HEAD="course_originofhanzi"

    /*
    小眼睛
     */
    val EYEGAME_HEAD="eyegame"

    /*
    * 原语宙跳转参数
    */
    val GK_SHORT_VIDEO = "gkshortvideo://"
    /**
     * These two words carry no "://", unlike GK_SHORT_VIDEO, so neither one alone contains that
     * prefix.
     */
    val SHORT_VIDEO_HOME = "video_home"
    val SHORT_VIDEO_SCREEN_RECORD = "screen_record"

}
