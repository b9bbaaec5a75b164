package com.nordeza.common.utils.scheme

/**
 * Members are plain val, not const, so none of them can serve as an annotation argument. Two
 * entries are var and can be reassigned at runtime, so a reader always gets the current value, not
 * the one written here.
 */
object ActionConstant {
   /*
    * webView外链地址
    */
    val WEBURL_ACTION = "com.nordeza.gkwx.webviewurl"
    /*
    * 课程详情
    */
    val COURSEDETAIL_ACTION = "com.nordeza.gkwx.coursedetail"
    /*
    * 知识图谱
    */
    val KNOWLEDGEGRAPH_ACTION = "com.nordeza.gkwx.Knowledgegraph"
    /*
     * 知识图谱-断点详情
     */
    val KNOWLEDGEGRAPH_DETAIL_ACTION = "com.nordeza.gkwx.Knowledgegraph.detail"
    /*
    * 聚合页
    */
    val AGGREGATEPAGES_ACTION = "com.nordeza.gkwx.aggregatepages"
    /*
    * 测评考试
    */
    val EVALUATION_ACTION = "com.nordeza.gkwx.evaluation"
    /**
     * 成语闯关
     */
    val CHENGYUCHUANGGUAN_ACTION = "com.nordeza.idioms.homepage"
    /*
    * 点读机
    */
    val DOTREAD_ACTION = "com.nordeza.gkwx.dotread"
    /**
     * 点读机-看图识字
     */
    val PICTRUE_ACTION = "com.nordeza.gkwx.picture.read"
    /*
    * 测卷
    */
    val PAPER_ACTION = "com.nordeza.gkwx.papermain"
    /*
     * X5内核WebView
    */
    val WEBX5_ACTION = "com.nordeza.gkwx.webviewx5"
    /*
     * 国学
    */
    val GUOXUE_ACTION = "com.nordeza.gkwx.guoxue"
    /*
     * 口算批改
    */
    val KOUSUANCORRECT_ACTION = "com.nordeza.gkwx.kousuancorrect"
    /*
     * 小古文(新)
    */
    val GUOXUESMALL_ACTION = "com.nordeza.gkwx.guoxuesmall"
    /*
    * 单HOME页
    */
    val HOME_SINGLE_ACTION = "com.nordeza.gkwx.homesingle"
    /****
     * 单科主页
     */
    val SUBJECT_SINGLE_ACTION = "com.nordeza.gkwx.subjectsingle"
    /**
     * 专注力页
     */
    val FM_SINGLE_ACTION = "com.nordeza.gkwx.fmfingle"
    /**
     * 快乐花园
     */
    val HAPPY_ACTION = "com.nordeza.gkwx.happy"
    /**
     * 卡通照片
     */
    val CARTOON_ACTION = "com.nordeza.gkwx.cartoon"
    /**
     * 小打字
     */
    val PEN_ACTION = "com.nordeza.gkwx.pen"
    /**
     * 单纯打开课程(和智能播放的课程同一套UI视频横屏播放)
     */
    val FULL_COURSE_PLAY_ACTION = "com.nordeza.gkwx.coursefullplay"
    /**
     * 能力评测
     */
    val ABILITY_ACTION = "com.nordeza.gkwx.ablityevaluation"
    /***
     * 下载课程页
     */
    val DOWLOAD_COURSE_ACTION = "com.nordeza.gkwx.download"
    /***
     * 学习历史
     */
    val STUDY_HISTORY_ACTION = "com.nordeza.gkwx.studyhistory"
    /***
     * 英语听说
     */
    val ENGLISH_HEAR_ACTION = "com.nordeza.gkwx.englishhear"
    /***
     * 三码合一打印
     */
    val HOME_PRINTER_ACTION = "com.nordeza.android.printer"
    /***
     * 打印排队
     */
    val HOME_PRINTER_QUEUE_ACTION = "com.nordeza.android.printer.queue"
    /***
     * 暑期夜晚
     */
    val HOME_SEVEN_DAY_ACTION = "com.nordeza.trainingcamp.homepage"
    /***
     * 诗词中国
     */
    var CHINESE_CULTURE_ACTION = "com.nordeza.recite.chineseculture"

    /**
     * These four use a different prefix from the com.nordeza entries above, so editing one prefix
     * does not carry over to the other group.
     */
    val ACTION_ENCYCLOPEDIA_ACTION = "alauncher.cn.xplauncher.Encyclopedia" //自然学
    /**
     * Same string as DOWLOAD_COURSE_ACTION, so both names resolve to one action. Changing one
     * value alone splits them apart.
     */
    val ACTION_OFFLINE_ACTION = "com.nordeza.gkwx.download" //离线课程 原生
    val ACTION_ARTS_ACTION = "alauncher.cn.xplauncher.arts" // 艺术
    val ACTION_TOMATO_ACTION = "alauncher.cn.xplauncher.tomato"// 番茄钟

    //新首页，二层
    val ACTION_SECOND_PAGE_ACTION = "alauncher.cn.xplauncher.secondpage"// 二层首页
    /**
     * These share the alauncher.cn.xplauncher prefix and differ only in their last segment, so
     * each segment must stay unique.
     */
    val ACTION_ENGLISHBEST_COURSE_ACTION = "alauncher.cn.xplauncher.englisharea"// 英语最强大脑
    val ACTION_HOMEEDU_ACTION = "alauncher.cn.xplauncher.homeedu"//家庭教育
    val ACTION_SMALLSCIENTIST_ACTION = "alauncher.cn.xplauncher.smallscientist"//小小科学家
    val ACTION_ORIGINOFHANZI_ACTION = "alauncher.cn.xplauncher.originofhanzi"//汉字起源
    val ACTION_EYEGAME_ACTION = "alauncher.cn.xplauncher.eyegame"//小眼睛

    /***
     * 自媒体国学
     */
    var ACTION_GUOXUES_ACTION = "alauncher.cn.xplauncher.guoxue"

    /**
     * These hold bare package-style names with no page segment, unlike the action strings above.
     */
    val HDPACKAGENAME_ACTION_APP = "com.nordeza.gkwxhd"
    val SHUFAPACKAGENAME_ACTION_APP = "com.nordeza.aishufa"
    val AIEVALUATION_ACTION_APP = "com.nordeza.aievaluation"

    /**
     * This value uses com.nordeza.short.video instead of the com.nordeza.gkwx prefix.
     */
    val ACTION_YUANYUZHOU="com.nordeza.short.video.home"
}
