/*
 * Builds a static registry that maps short feature codes to FunctionBean descriptors, for lookup
 * by code elsewhere in the program. The constants come in pairs: a launch scheme string and a
 * matching *_CODE string that serves as the map key. initfunctionBeans builds one FunctionBean per
 * pair into the shared functionBeanHashMap, guarded by a private flag so the build runs only once.
 * Each bean takes a code, a display title, one of two app ids, an SSOConstants action and a
 * scheme. getCurrentFunctionBeans only reads the map and never fills it, so initfunctionBeans must
 * run before any lookup can succeed.
 */
package com.cytaren.base.utils;

import java.util.HashMap;

/**
 *
 *@Content 栏目列表(所有)
 */
public class ColumnListUtils {
    /**
     * Shared registry keyed by the *_CODE strings. Every entry is put with its own code as both
     * the key and the bean's first argument, so key and bean code match. With HashMap's default
     * load factor of 0.75, a capacity of 256 holds up to 192 entries before it resizes, which is
     * more than initfunctionBeans adds. The field is public and not final, so other code can add,
     * remove or swap entries, or replace the whole map, and later lookups see those changes.
     */
    public static HashMap<String, FunctionBean>  functionBeanHashMap = new HashMap<> (256);

    /**
     * App id passed as the third FunctionBean argument by most entries; the rest pass ALAUNCHERID.
     * The app id is chosen entry by entry in initfunctionBeans rather than worked out from the
     * scheme.
     */
    public static String HDAPPID = "gankaohd";
    /**
     * Second app id, passed by a smaller set of entries, including all four registered with
     * ACTION_SECOND_PAGE.
     */
    public static String ALAUNCHERID = "alauncher";

    /**
     * This code has no scheme beside it and initfunctionBeans adds no entry for it, so
     * getCurrentFunctionBeans returns null for it unless other code puts one into the public map.
     */
    public static String ADDIALOG_CODE = "dialog";

    public static String AICEPINGSCHEME = "nordeza://ai?tag=aievaluation";//测评
    /**
     * Like the other web schemes, this one carries a page address in its url parameter. It then
     * has one more &-joined pair after the embedded address, which none of the other web schemes
     * here have.
     */
    public static String AIDAOXUE = "nordeza://web?url=https://pad.edu-vendor.example/p-ai/ai/subject&daoxue=1";//AI导学
    public static String AICUOTIBEN = "nordeza://home?type=16";//错题本
    public static String ZAIXIANZUOTI = "nordeza://web?url=https://pad.edu-vendor.example/p-work/students/selfexercise";//在线做题
    public static String SHIJUANZHONGXIN = "nordeza://web?url=https://pad.edu-vendor.example/p-ziliao/h5";//试卷中心
    public static String HELPCENTER = "nordeza://web?url=https://pad.edu-vendor.example/padhelp";//帮助中心
    /**
     * Keys only need to differ from one another. HashMap.put with a repeated key replaces the
     * earlier bean, so a duplicated code would leave the first feature unreachable by code.
     */
    public static String AICEPINGSCHEME_CODE = "aitest";
    public static String AIDAOXUE_CODE = "aidaoxue";
    public static String AICUOTIBEN_CODE = "cuotiben";
    public static String ZAIXIANZUOTI_CODE = "exercise";
    public static String SHIJUANZHONGXIN_CODE = "paper";
    public static String HELPCENTER_CODE = "padhelp";

    /**
     * All three share the knowledgegraph host and differ only in their tag value, and all three
     * are registered with KNOWLEDGEGRAPH_ACTION.
     */
    public static String BORUOTUPU = "nordeza://knowledgegraph?tag=aiboruo";//薄弱知识图谱
    public static String SYNCTUPU = "nordeza://knowledgegraph?tag=aisync";//同步知识图谱
    public static String XUEDUANTUPU = "nordeza://knowledgegraph?tag=aixueduan";//学段知识图谱

    /**
     * The map keys are separate strings, not the tag values from the schemes above. A key cannot
     * be derived from its scheme, so adding a feature needs both constants.
     */
    public static String BORUOTUPU_CODE = "aigraph_boruo";
    public static String SYNCTUPU_CODE = "aigraph_tongbu";
    public static String XUEDUANTUPU_CODE = "aigraph_zhishidian";

    /**
     * DOTREADBOOK and DOTREADWORDS are registered with DOTREAD_ACTION, while PICTUREREAD uses
     * PICTRUE_ACTION, even though all three follow the same host?tag= layout.
     */
    public static String DOTREADBOOK = "nordeza://dotRead?tag=dotRead";//指尖识读
    public static String DOTREADWORDS = "nordeza://dotReadWords?tag=dotReadWords";//指尖词典
    public static String PICTUREREAD = "nordeza://pictureRead?tag=pictureRead";//绘本识读
    public static String DOTREADBOOK_CODE = "aifinger_reading";
    public static String DOTREADWORDS_CODE = "aifinger_dict";
    public static String PICTUREREAD_CODE = "aifinger_pictureread";

    /**
     * XUEBAFANGFA uses the knowledgegraph host but is registered with AGGREGATEPAGES_ACTION, not
     * KNOWLEDGEGRAPH_ACTION. The action for a new entry must therefore be taken from the table in
     * initfunctionBeans, not inferred from the host.
     */
    public static String XUEBAFANGFA = "nordeza://knowledgegraph?tag=xbjff";//学霸方法
    public static String GAOKAOTINGLI = "nordeza://web?url=https://pad.edu-vendor.example/p-work/gklisten";//高考听力
    public static String AIPINYINKA = "nordeza://web?url=https://pad.edu-vendor.example/p-miniapp/pinyin/dashboard";//AI拼音卡
    /**
     * AIPAPERANASYSISI and AIKOUSUANCORRECT each get an action used by no other entry:
     * PAPER_ACTION and KOUSUANCORRECT_ACTION respectively.
     */
    public static String AIPAPERANASYSISI = "nordeza://papermain?tag=main";//AIPAPER
    public static String AIDICTIONARY = "nordeza://web?url=https://pad.edu-vendor.example/p-aienglish/dict";//AIDICTIONARY
    public static String AIKOUSUANCORRECT = "nordeza://photo?tag=kousuancorrect";//AI口算批改
    public static String ZHUYILI = "nordeza://web?url=https://pad.edu-vendor.example/p-attention/train";//注意力训练
    public static String YUANSUZHOUQIBIAO = "nordeza://web?url=https://pad.edu-vendor.example/p-aienglish/elements";//YUANSUZHOUQIBIAO
    public static String ZHIYUANTIANBAO = "nordeza://web?url=https://pad.edu-vendor.example/voluntary/reporting";//志愿填报
    public static String ZHUXINSUAN = "nordeza://web?url=https://pad.edu-vendor.example/p-brain/index";//珠心算
    public static String AISHUFA = "nordeza://pen?tag=pen?tag=shufa";//AI书法
    public static String SUSUANCHUANGGUAN = "nordeza://web?url=https://pad.edu-vendor.example/p-lubo/rapidcalc";//速算闯关
    public static String TOMATO = "alauncher://tomato?tag=home";//番茄时钟

    /**
     * Several codes share no wording with their constant names, for example YUANSUZHOUQIBIAO_CODE
     * is "elements". Always look a key up through the constant rather than retyping the literal.
     */
    public static String XUEBAFANGFA_CODE = "course_xuebafangfa";//学霸方法
    public static String GAOKAOTINGLI_CODE = "listening_gaokao";//高考听力
    public static String AIPINYINKA_CODE = "aipingying_card";//AI拼音卡
    public static String AIPAPERANASYSISI_CODE = "aipaperanalysis";//AIPAPER
    public static String AIDICTIONARY_CODE = "aidict";//AI词典
    public static String AIKOUSUANCORRECT_CODE = "aipigai_kousuan";//AI口算批改
    public static String ZHUYILI_CODE = "attention_train";//注意力训练
    public static String YUANSUZHOUQIBIAO_CODE = "elements";//元素周期表
    public static String ZHIYUANTIANBAO_CODE = "zhiyuantianbao";//志愿填报
    public static String ZHUXINSUAN_CODE = "aibrain";//珠心算
    public static String AISHUFA_CODE = "aishufa";//AI书法
    public static String SUSUANCHUANGGUAN_CODE = "kousuan_rapidcalc";//速算闯关
    public static String TOMATO_CODE = "tomato";//番茄时钟

    /**
     * Several schemes share the home host and differ only in the type number, yet map to different
     * actions. Types 2, 20, 21 and 6 are registered with SUBJECT_SINGLE, type 16 (AICUOTIBEN) with
     * HOME_SINGLE, and types 27 and 1 with FM_SINGLE.
     */
    public static String SYNC_COURSE = "nordeza://home?type=2";//同步课程
    public static String SYNC_LANGDU_PRIMARY = "nordeza://aggrega?tag=langdu";//语文同步朗读（小学）
    public static String SYNC_LANGDU_MIDDLE = "nordeza://aggrega?tag=chuzhonglangdu";//语文同步朗读（初中）
    public static String SYNC_ENG_LANGDU_PRIMARY = "nordeza://aggrega?tag=xxyylangdu";//英语同步朗读（小学）
    public static String SYNC_ENG_LANGDU_MIDDLE = "nordeza://aggrega?tag=czyylangdu";//英语同步朗读（初中）
    public static String SYNCBISHUN = "nordeza://web?url=https://study.edu-vendor.example/bishun/index.html#/WordDetail?_k=s0vrqg";//同步笔顺书法
    public static String SYNC_KOUSUAN = "nordeza://web?url=https://pad.edu-vendor.example/kousuan/";//同步口算
    /**
     * The two dictation schemes and AISHUFA are the entries registered with PEN_ACTION_PEN_SCHEME.
     */
    public static String SYNC_TINGXIE = "nordeza://pen?tag=pen?tag=yuwentingxie";//语文同步听写
    public static String SYNC_ENG_TINGXIE = "nordeza://pen?tag=pen?tag=engtingxie";//英语同步听写

    public static String ZHISHIDIAN_COURSE = "nordeza://home?type=20";//知识点课程
    public static String ZHUANTI_COURSE = "nordeza://home?type=21";//专题课程
    public static String SCIENCE_COURSE = "nordeza://aggrega?tag=xxkxswk";//3D科学课（小学）
    public static String WULI_COURSE_MIDDLE = "nordeza://aggrega?tag=czwlswk";//3D物理课（初中）
    public static String WULI_COURSE_HIGH = "nordeza://aggrega?tag=gzwlswk";//3D物理课（高中）
    public static String HUAXUE_COURSE_MIDDLE = "nordeza://aggrega?tag=czhxswk";//3D化学课（初中）
    public static String HUAXUE_COURSE_HIGH = "nordeza://aggrega?tag=gzhxswk";//3D化学课（高中）
    public static String QUWEI_COURSE = "nordeza://home?type=6";//趣味课程
    /**
     * AOSHU_COURSE, SHENGXUE_COURSE, MINGZHUTIANDI and PINYINZHUANTI use the sencond host. All
     * four are registered with ALAUNCHERID and ACTION_SECOND_PAGE and differ only in their tag.
     */
    public static String AOSHU_COURSE = "alauncher://sencond?tag=aoshu";//奥数思维
    public static String SHENGXUE_COURSE = "alauncher://sencond?tag=shengxue";//升学课程

    /**
     * Some of these keys are prefixes of others. HashMap compares whole strings, so a lookup never
     * falls through to a longer or shorter key.
     */
    public static String SYNC_COURSE_CODE = "course_tongbu";//同步课程
    public static String SYNC_LANGDU_PRIMARY_CODE = "yuwenlagndu_xiaoxue";//语文同步朗读（小学）
    public static String SYNC_LANGDU_MIDDLE_CODE = "yuwenlagndu_chuzhong";//语文同步朗读（初中）
    public static String SYNC_ENG_LANGDU_PRIMARY_CODE = "yingyulagndu_xiaoxue";//英语同步朗读（小学）
    public static String SYNC_ENG_LANGDU_MIDDLE_CODE = "yingyulangdu_chuzhong";//英语同步朗读（初中）
    public static String SYNCBISHUN_CODE = "bishun";//同步笔顺书法
    public static String SYNC_KOUSUAN_CODE = "kousuan";//同步口算
    /**
     * "yuwenlagndu" is a prefix of SYNC_LANGDU_PRIMARY_CODE's "yuwenlagndu_xiaoxue". A lookup for
     * "yuwenlagndu" returns only the dictation bean, and "yuwenlagndu_xiaoxue" returns only the
     * reading bean.
     */
    public static String SYNC_TINGXIE_CODE = "yuwenlagndu";//语文同步听写
    /**
     * The same applies here: "yingyulangdu" returns the dictation bean, while
     * "yingyulangdu_chuzhong" returns the reading bean for SYNC_ENG_LANGDU_MIDDLE.
     */
    public static String SYNC_ENG_TINGXIE_CODE = "yingyulangdu";//英语同步听写

    public static String ZHISHIDIAN_COURSE_CODE = "course_zhishidian";//知识点课程
    public static String ZHUANTI_COURSE_CODE = "course_zhuanti";//专题课程
    public static String SCIENCE_COURSE_CODE = "3dcourse_science";//3D科学课（小学）
    public static String WULI_COURSE_MIDDLE_CODE = "3dcourse_chuzhongwuli";//3D物理课（初中）
    public static String WULI_COURSE_HIGH_CODE = "3dcourse_gaozhongwuli";//3D物理课（高中）
    public static String HUAXUE_COURSE_MIDDLE_CODE = "3dcourse_chuzhonghuaxue";//3D化学课（初中）
    public static String HUAXUE_COURSE_HIGH_CODE = "3dcourse_gaozhonghuaxue";//3D化学课（高中）
    public static String QUWEI_COURSE_CODE = "course_interest";//趣味课程
    public static String AOSHU_COURSE_CODE = "aoshu";//奥数思维
    public static String SHENGXUE_COURSE_CODE = "course_shengxue";//升学课程

    public static String AIBEIDANCI="nordeza://web?url=https://pad.edu-vendor.example/p-words/";//AI学科背单词
    /**
     * KOUYUCEPING and YINGYUJINGPINKE each have an action no other entry uses: ENGLISH_HEAR, and
     * ACTION_ENGLISHBEST_COURSE under ALAUNCHERID.
     */
    public static String KOUYUCEPING = "nordeza://englishhear?tag=home";//口语测评
    public static String YINGYUJINGPINKE = "alauncher://englisharea?tag=home";//英语精品课
    public static String YINGYUZUOWENPIGAI ="nordeza://web?url=https://pad.edu-vendor.example/p-aienglish/";//英语作文批改
    /**
     * YINGYINGDUIHUA and ZHONGYINGHUYI share the main host and differ only in tag. Each is
     * registered under ALAUNCHERID with its own action constant.
     */
    public static String YINGYINGDUIHUA = "alauncher://main?tag=yingyingduihua";//英英对话
    public static String ZHONGYINGHUYI = "alauncher://main?tag=zhongyinghuyi";//中英互译

    public static String AIBEIDANCI_CODE="aiwords";//AI学科背单词
    public static String KOUYUCEPING_CODE = "kouyu";//口语测评
    public static String YINGYUJINGPINKE_CODE = "course_enlgish_good";//英语精品课
    public static String YINGYUZUOWENPIGAI_CODE ="pigai_english";//英语作文批改
    public static String YINGYINGDUIHUA_CODE = "yingyingduihua";//英英对话
    public static String ZHONGYINGHUYI_CODE = "zhongyinghuyi";//中英互译
    /**
     * WANXINGTIANKONG_CODE and YUEDULIJIE_CODE have no scheme beside them and initfunctionBeans
     * adds no entry for them. A lookup with either returns null unless other code puts one into
     * the map.
     */
    public static String WANXINGTIANKONG_CODE = "wanxingtiankong";//完形填空
    public static String YUEDULIJIE_CODE = "yuedulijie";//阅读理解

    public static String MINGZHUTIANDI = "alauncher://sencond?tag=mingzhu";//名著天地
    public static String YUWENZUOWENPIGAI ="nordeza://web?url=https://pad.edu-vendor.example/p-aienglish/pigaiindex";//语文作文批改
    /**
     * SHICITIANDI, GUOXUEXILIE and CHENGYUCHUANGGUAN each have a single-use action:
     * CHINESE_CULTURE, ACTION_GUOXUES and CHENGYUCHUANGGUAN_ACTION. Only GUOXUEXILIE is registered
     * under ALAUNCHERID.
     */
    public static String SHICITIANDI = "nordeza://cultuere?tag=shici";//诗词天地
    public static String GUOXUEXILIE = "alauncher://guoxue?tag=home";//国学系列
    public static String FENJIYUEDU = "nordeza://web?url=https://pad.edu-vendor.example/aireading";//分级阅读
    public static String PINYINZHUANTI = "alauncher://sencond?tag=pinyin";//拼音专题
    public static String GUSHITIANDI = "nordeza://home?type=27";//故事天地
    public static String CHENGYUDONGHUA = "nordeza://aggrega?tag=gkzycydhgs";//成语动画
    /**
     * Every courseDetail scheme here and in the next group carries a courseId in its query and is
     * registered with DETAILCOURSE. Examples include KANTUXIEHUA, QUXUEWENSHI, CHAOJIJIYI,
     * YANJIANGYUKOUCAI, TAIQUANDAO, YUMAOQIU and SUZHIZHUXINSUAN.
     */
    public static String KANTUXIEHUA = "nordeza://courseDetail?courseId=62987";//看图写话
    public static String GUSHIWEN = "nordeza://web?url=https://pad.edu-vendor.example/gushiwen";//古诗文
    public static String SHENGZIDAY = "nordeza://web?url=https://pad.edu-vendor.example/p-lubo/newword";//生字365
    public static String ZUOWENJIJIN = "nordeza://web?url=https://pad.edu-vendor.example/zuowen/";//作文集锦
    public static String QUXUEWENSHI ="nordeza://courseDetail?courseId=52727";//趣学文史
    public static String CHENGYUCHUANGGUAN = "nordeza://idiomsgame?type=home";//成语闯关

    public static String MINGZHUTIANDI_CODE = "course_mingzhutiandi";//名著天地
    public static String YUWENZUOWENPIGAI_CODE ="pigai_chinese";//语文作文批改
    public static String SHICITIANDI_CODE = "shicitiandi";//诗词天地
    public static String GUOXUEXILIE_CODE = "guoxue";//国学
    public static String FENJIYUEDU_CODE = "aireading";//分级阅读
    public static String PINYINZHUANTI_CODE = "pinyin_zhuanti";//拼音专题
    public static String GUSHITIANDI_CODE = "gushitiandi";//故事天地
    public static String CHENGYUDONGHUA_CODE = "course_chengyudonghua";//成语动画
    public static String KANTUXIEHUA_CODE = "kantushuohua";//看图写话
    public static String GUSHIWEN_CODE = "gushiwen";//古诗文
    public static String SHENGZIDAY_CODE = "newword365";//生字365
    public static String ZUOWENJIJIN_CODE = "zuowen";//作文集锦
    public static String QUXUEWENSHI_CODE = "course_quxuewenshi";//趣学文史
    public static String CHENGYUCHUANGGUAN_CODE = "chengyuchuanguan";//成语闯关

    /**
     * Every aggrega?tag= scheme in this class is registered with AGGREGATEPAGES_ACTION, including
     * those in this group, the reading and 3D course groups, CHENGYUDONGHUA, ANQUANJIAOYU and
     * YOUERGANGQIN. ARTSTIANDI is the exception in this group, with ACTION_ARTS and ALAUNCHERID.
     */
    public static String ARTSTIANDI = "alauncher://arts?tag=home";//艺术天地
    public static String CHAOJIJIYI = "nordeza://courseDetail?courseId=60109";//超级记忆
    public static String YANJIANGYUKOUCAI = "nordeza://courseDetail?courseId=60360";//演讲与口才
    public static String XIAOYUZHONG = "nordeza://aggrega?tag=gkzyxyzkc";//小语种
    public static String MOSHU= "nordeza://aggrega?tag=mskc";//魔术
    public static String ZHEZHI = "nordeza://aggrega?tag=zzkc";//折纸
    public static String BIANCHEN = "nordeza://aggrega?tag=BCKC";//编程
    public static String QILEI = "nordeza://aggrega?tag=ggzyqlkc";//棋类
    public static String TAIQUANDAO = "nordeza://courseDetail?courseId=59548";//跆拳道
    public static String YUMAOQIU = "nordeza://courseDetail?courseId=60875";//羽毛球
    public static String MOFANG = "nordeza://aggrega?tag=mfkc1";//魔方
    /**
     * SUZHIZHUXINSUAN and ZHUXINSUAN become two separate entries with the same title and keyword
     * text, told apart only by their codes. "aibrain" returns the web entry with WEBVIEW_ACTION,
     * and "course_zhuxinsuan" returns this course-detail entry with DETAILCOURSE.
     */
    public static String SUZHIZHUXINSUAN = "nordeza://courseDetail?courseId=55557";//珠心算
    public static String NIANTU = "nordeza://aggrega?tag=ntkc";//黏土

    public static String ARTSTIANDI_CODE = "course_yishutiandi";//艺术天地
    public static String CHAOJIJIYI_CODE = "course_chaojiyi";//超级记忆
    public static String YANJIANGYUKOUCAI_CODE = "course_yanjiangyukoucai";//演讲与口才
    public static String XIAOYUZHONG_CODE = "course_xiaoyuzhong";//小语种
    public static String MOSHU_CODE= "course_moshu";//魔术
    public static String ZHEZHI_CODE = "course_zhezhi";//折纸

    public static String BIANCHEN_CODE = "course_coding";//编程
    public static String QILEI_CODE = "course_chess";//棋类
    public static String TAIQUANDAO_CODE = "course_taiquandao";//跆拳道
    public static String YUMAOQIU_CODE = "course_yumaoqiu";//羽毛球
    public static String MOFANG_CODE = "course_mofang";//魔方
    public static String SUZHIZHUXINSUAN_CODE = "course_zhuxinsuan";//珠心算
    public static String NIANTU_CODE = "course_niantu";//黏土


    /**
     * This scheme is not stored as-is. Its entry appends "&url=" and then
     * SSOConstants.WEB_URL_EYE_UNIVERSE, and "&" fits because the scheme already has a tag query.
     * This is also the only entry that passes a string literal as its action rather than an
     * SSOConstants field.
     */
    public static String HUYANXIAOYUZHOU = "alauncher://eyegame?tag=home";//护眼小宇宙
    /**
     * This is the only scheme with two query pairs, a courseId and a sectionId, and the only entry
     * registered with FULL_COURSE_PLAY.
     */
    public static String YANBAOJIANCAO = "nordeza://fullCourse?courseId=57778&sectionId=637615";//眼保健操
    public static String SHILIYANGHU = "nordeza://web?url=https://pad.edu-vendor.example/p-attention/motion";//视力养护
    public static String XUEQINGBAOGAO = "nordeza://web?url=https://pad.edu-vendor.example/p-account/statistics/student";//学情报告
    /**
     * NENGLICEPING uses ABILITY and JIAZHANGKETANG uses ACTION_HOMEEDU under ALAUNCHERID; no other
     * entry uses either action. XINLISHUDAO's title adds a word that its constant comment lacks.
     */
    public static String NENGLICEPING = "nordeza://ablity?tag=home";//能力测评
    public static String XINLISHUDAO = "nordeza://home?type=1";//心理疏导
    public static String ANQUANJIAOYU = "nordeza://aggrega?tag=anquanchangshi";//安全教育
    public static String JIAZHANGKETANG = "alauncher://homeedu?tag=home";//家长课堂

    public static String HUYANXIAOYUZHOU_CODE = "eyegame";//护眼小宇宙
    public static String YANBAOJIANCAO_CODE = "eyeexercises";//眼保健操
    public static String SHILIYANGHU_CODE  = "attention_eyemotion";//视力养护
    public static String XUEQINGBAOGAO_CODE = "statistics";//学情报告
    public static String NENGLICEPING_CODE = "ceping";//能力测评
    public static String XINLISHUDAO_CODE = "fm";//心理疏导
    public static String ANQUANJIAOYU_CODE = "course_anquanchangshi";//安全教育
    public static String JIAZHANGKETANG_CODE = "course_homeedu";//家长课堂

    /**
     * Each of these four has a different action: CARTOON_ACTION, HAPPY_ACTION,
     * AGGREGATEPAGES_ACTION and GUOXUESmall_ACTION. ZAOJIAOZHUANTI is registered under ALAUNCHERID
     * although its scheme prefix matches the HDAPPID entries around it.
     */
    public static String SIWEIXUNLIAN ="nordeza://cartoon?tag=cartoon";//思维训练
    public static String SIWEIDONGHUA="nordeza://happyGarden?tag=happyGarden";//思维动画
    public static String YOUERGANGQIN="nordeza://aggrega?tag=gkzyyouergqk";//钢琴
    public static String ZAOJIAOZHUANTI="nordeza://guoxuesmall?tag=guoxue";//早教专题

    public static String SIWEIXUNLIAN_CODE = "course_cartoon";//思维训练
    public static String SIWEIDONGHUA_CODE = "happygarden";//思维动画
    public static String YOUERGANGQIN_CODE = "course_piano";//钢琴
    public static String ZAOJIAOZHUANTI_CODE = "course_guoxuesmall";//早教专题

    /**
     * Set to true only after the last put. If a FunctionBean constructor throws partway through,
     * the flag stays false and the next call clears the map and rebuilds it from scratch. Nothing
     * in this class ever sets it back to false.
     */
    private static boolean isInit = false;
    /**
     * Fills the registry once: it returns early if already built, otherwise it clears the map,
     * puts every entry and then sets the flag. Clearing first means any entries other code put
     * into the public map before the first successful run are discarded. The order of the puts
     * does not matter for lookups, because HashMap keeps no order and only a repeated key would
     * change the outcome, with the last put winning.
     */
    public static void initfunctionBeans(){
        // After a successful build every call returns here without touching the map. Entries that
        // other code removed or replaced afterwards are not restored by calling again.
        if (isInit){
            return;
        }
        //AI学习中心
        //AI测评
        functionBeanHashMap.clear();
        // Every put uses one argument order: code, display title, app id, SSOConstants action,
        // scheme, then keyword text holding one or more alternative phrases separated by commas.
        // The code appears twice, as the key and as the first argument. When adding an entry keep
        // both the same, or the bean is filed under a key that differs from its own code.
        functionBeanHashMap.put(AICEPINGSCHEME_CODE, new FunctionBean(AICEPINGSCHEME_CODE,"AI智能测",
                HDAPPID, SSOConstants.EVALUATION_ACTION,AICEPINGSCHEME,
                "月度测评，阅读测，台灯测评，阅读测评，AI智能，AA智能"));
        //AI导学
        functionBeanHashMap.put(AIDAOXUE_CODE, new FunctionBean(AIDAOXUE_CODE,"AI导学",
                HDAPPID, SSOConstants.WEBVIEW_ACTION,AIDAOXUE,
                "导学AA，导学道学"));
        //错题本
        functionBeanHashMap.put(AICUOTIBEN_CODE, new FunctionBean(AICUOTIBEN_CODE,"错题本",
                HDAPPID, SSOConstants.HOME_SINGLE,AICUOTIBEN,
                "智能错题，错题本，AI错题"));
        //在线做题
        functionBeanHashMap.put(ZAIXIANZUOTI_CODE, new FunctionBean(ZAIXIANZUOTI_CODE,"在线做题",
                HDAPPID, SSOConstants.WEBVIEW_ACTION,ZAIXIANZUOTI,
                "在线做题"));
        //试卷中心
        functionBeanHashMap.put(SHIJUANZHONGXIN_CODE, new FunctionBean(SHIJUANZHONGXIN_CODE,"试卷中心",
                HDAPPID, SSOConstants.WEBVIEW_ACTION, SHIJUANZHONGXIN,
                "试卷中心"));
        //帮助中心
        functionBeanHashMap.put(HELPCENTER_CODE, new FunctionBean(HELPCENTER_CODE,"帮助中心",
                HDAPPID, SSOConstants.WEBVIEW_ACTION, HELPCENTER,
                "帮助中心"));
        //薄弱知识图谱
        functionBeanHashMap.put(BORUOTUPU_CODE, new FunctionBean(BORUOTUPU_CODE,"AI薄弱知识图谱",
                HDAPPID, SSOConstants.KNOWLEDGEGRAPH_ACTION, BORUOTUPU,
                "薄弱知识"));
        //同步知识图谱
        functionBeanHashMap.put(SYNCTUPU_CODE, new FunctionBean(SYNCTUPU_CODE,"AI同步知识图谱",
                HDAPPID, SSOConstants.KNOWLEDGEGRAPH_ACTION, SYNCTUPU,
                "同步知识"));
        //学段知识图谱
        functionBeanHashMap.put(XUEDUANTUPU_CODE, new FunctionBean(XUEDUANTUPU_CODE,"AI学段知识图谱",
                HDAPPID, SSOConstants.KNOWLEDGEGRAPH_ACTION, XUEDUANTUPU,
                "学段知识"));
        //指尖识读（读本）
        functionBeanHashMap.put(DOTREADBOOK_CODE, new FunctionBean(DOTREADBOOK_CODE,"AI指尖识读",
                HDAPPID, SSOConstants.DOTREAD_ACTION, DOTREADBOOK,
                "指尖识读，纸巾试读，指尖十毒，指尖点读，几件事多，直接识读"));
        //指尖词典
        functionBeanHashMap.put(DOTREADWORDS_CODE, new FunctionBean(DOTREADWORDS_CODE,"AI指尖词典",
                HDAPPID, SSOConstants.DOTREAD_ACTION, DOTREADWORDS,
                "指尖词典，时间词典，直接词典"));
        //绘本识读（读本）
        functionBeanHashMap.put(PICTUREREAD_CODE, new FunctionBean(PICTUREREAD_CODE,"绘本识读",
                HDAPPID, SSOConstants.PICTRUE_ACTION, PICTUREREAD,
                "绘本，绘本识读"));
        //学霸方法
        functionBeanHashMap.put(XUEBAFANGFA_CODE, new FunctionBean(XUEBAFANGFA_CODE,"学霸方法",
                HDAPPID, SSOConstants.AGGREGATEPAGES_ACTION, XUEBAFANGFA,
                "学霸，学霸方法"));
        //高考听力
        functionBeanHashMap.put(GAOKAOTINGLI_CODE, new FunctionBean(GAOKAOTINGLI_CODE,"高考听力专项",
                HDAPPID, SSOConstants.WEBVIEW_ACTION, GAOKAOTINGLI,
                "高考听力,高考听力专项"));
        //AI拼音卡
        functionBeanHashMap.put(AIPINYINKA_CODE, new FunctionBean(AIPINYINKA_CODE,"AI拼音卡",
                HDAPPID, SSOConstants.WEBVIEW_ACTION, AIPINYINKA,
                "拼音卡，AI拼音卡"));
        //AIPAPERANASYSISI
        functionBeanHashMap.put(AIPAPERANASYSISI_CODE, new FunctionBean(AIPAPERANASYSISI_CODE,"AI试卷分析",
                HDAPPID, SSOConstants.PAPER_ACTION, AIPAPERANASYSISI,
                "AI试卷分析"));
        //AIDICTIONARY
        functionBeanHashMap.put(AIDICTIONARY_CODE, new FunctionBean(AIDICTIONARY_CODE,"AI词典",
                HDAPPID, SSOConstants.WEBVIEW_ACTION,AIDICTIONARY,
                "AI词典"));
        //AI口算批改
        functionBeanHashMap.put(AIKOUSUANCORRECT_CODE, new FunctionBean(AIKOUSUANCORRECT_CODE,"AI口算批改",
                HDAPPID, SSOConstants.KOUSUANCORRECT_ACTION, AIKOUSUANCORRECT,
                "AI口算批改"));
        //注意力训练
        functionBeanHashMap.put(ZHUYILI_CODE, new FunctionBean(ZHUYILI_CODE,"注意力训练",
                HDAPPID, SSOConstants.WEBVIEW_ACTION, ZHUYILI,
                "注意力训练"));
        //元素周期表
        functionBeanHashMap.put(YUANSUZHOUQIBIAO_CODE, new FunctionBean(YUANSUZHOUQIBIAO_CODE,"元素周期表",
                HDAPPID, SSOConstants.WEBVIEW_ACTION, YUANSUZHOUQIBIAO,
                "元素周期表"));
        //志愿填报
        functionBeanHashMap.put(ZHIYUANTIANBAO_CODE, new FunctionBean(ZHIYUANTIANBAO_CODE,"志愿填报",
                HDAPPID, SSOConstants.WEBVIEW_ACTION, ZHIYUANTIANBAO,
                "志愿填报"));
        //珠心算
        functionBeanHashMap.put(ZHUXINSUAN_CODE, new FunctionBean(ZHUXINSUAN_CODE,"珠心算",
                HDAPPID, SSOConstants.WEBVIEW_ACTION, ZHUXINSUAN,
                "珠心算"));
        //AI书法
        functionBeanHashMap.put(AISHUFA_CODE, new FunctionBean(AISHUFA_CODE,"AI书法",
                HDAPPID, SSOConstants.PEN_ACTION_PEN_SCHEME, AISHUFA,
                "AI书法"));
        //速算闯关
        functionBeanHashMap.put(SUSUANCHUANGGUAN_CODE, new FunctionBean(SUSUANCHUANGGUAN_CODE,"速算闯关",
                HDAPPID, SSOConstants.WEBVIEW_ACTION, SUSUANCHUANGGUAN,
                "速算闯关"));
        //番茄时钟
        functionBeanHashMap.put(TOMATO_CODE, new FunctionBean(TOMATO_CODE,"番茄时钟",
                HDAPPID, SSOConstants.ACTION_TOMATO, TOMATO,
                "番茄时钟"));
        //同步课程
        functionBeanHashMap.put(SYNC_COURSE_CODE, new FunctionBean(SYNC_COURSE_CODE,"同步课程",
                HDAPPID, SSOConstants.SUBJECT_SINGLE, SYNC_COURSE,
                "同步课程"));
        //语文同步朗读（小学）
        functionBeanHashMap.put(SYNC_LANGDU_PRIMARY_CODE, new FunctionBean(SYNC_LANGDU_PRIMARY_CODE,"语文同步朗读（小学）",
                HDAPPID, SSOConstants.AGGREGATEPAGES_ACTION, SYNC_LANGDU_PRIMARY,
                "语文同步朗读（小学）"));
        //语文同步朗读（初中）
        functionBeanHashMap.put(SYNC_LANGDU_MIDDLE_CODE, new FunctionBean(SYNC_LANGDU_MIDDLE_CODE,"语文同步朗读（初中）",
                HDAPPID, SSOConstants.AGGREGATEPAGES_ACTION, SYNC_LANGDU_MIDDLE,
                "语文同步朗读（初中）"));
        //英语同步朗读（小学）
        functionBeanHashMap.put(SYNC_ENG_LANGDU_PRIMARY_CODE, new FunctionBean(SYNC_ENG_LANGDU_PRIMARY_CODE,"英语同步朗读（小学）",
                HDAPPID, SSOConstants.AGGREGATEPAGES_ACTION, SYNC_ENG_LANGDU_PRIMARY,
                "英语同步朗读（小学）"));
        //英语同步朗读（初中）
        functionBeanHashMap.put(SYNC_ENG_LANGDU_MIDDLE_CODE, new FunctionBean(SYNC_ENG_LANGDU_MIDDLE_CODE,"英语同步朗读（初中）",
                HDAPPID, SSOConstants.AGGREGATEPAGES_ACTION, SYNC_ENG_LANGDU_MIDDLE,
                "英语同步朗读（初中）"));
        //同步笔顺书法
        functionBeanHashMap.put(SYNCBISHUN_CODE, new FunctionBean(SYNCBISHUN_CODE,"同步笔顺书法",
                HDAPPID, SSOConstants.WEBVIEW_ACTION, SYNCBISHUN,
                "同步笔顺书法"));
        //同步口算
        functionBeanHashMap.put(SYNC_KOUSUAN_CODE, new FunctionBean(SYNC_KOUSUAN_CODE,"同步口算",
                HDAPPID, SSOConstants.WEBVIEW_ACTION, SYNC_KOUSUAN,
                "同步口算"));
        //语文同步听写
        functionBeanHashMap.put(SYNC_TINGXIE_CODE, new FunctionBean(SYNC_TINGXIE_CODE,"语文同步听写",
                HDAPPID, SSOConstants.PEN_ACTION_PEN_SCHEME, SYNC_TINGXIE,
                "语文同步听写"));
        //英语同步听写
        functionBeanHashMap.put(SYNC_ENG_TINGXIE_CODE, new FunctionBean(SYNC_ENG_TINGXIE_CODE,"英语同步听写",
                HDAPPID, SSOConstants.PEN_ACTION_PEN_SCHEME, SYNC_ENG_TINGXIE,
                "英语同步听写"));
        //知识点课程
        functionBeanHashMap.put(ZHISHIDIAN_COURSE_CODE, new FunctionBean(ZHISHIDIAN_COURSE_CODE,"知识点课程",
                HDAPPID, SSOConstants.SUBJECT_SINGLE, ZHISHIDIAN_COURSE,
                "知识点课程"));
        //专题课程
        functionBeanHashMap.put(ZHUANTI_COURSE_CODE, new FunctionBean(ZHUANTI_COURSE_CODE,"专题课程",
                HDAPPID, SSOConstants.SUBJECT_SINGLE, ZHUANTI_COURSE,
                "专题课程"));
        //3D科学课（小学）
        functionBeanHashMap.put(SCIENCE_COURSE_CODE, new FunctionBean(SCIENCE_COURSE_CODE,"3D科学课",
                HDAPPID, SSOConstants.AGGREGATEPAGES_ACTION, SCIENCE_COURSE,
                "3D科学课"));
        //3D物理课（初中）
        functionBeanHashMap.put(WULI_COURSE_MIDDLE_CODE, new FunctionBean(WULI_COURSE_MIDDLE_CODE,"3D物理课（初中）",
                HDAPPID, SSOConstants.AGGREGATEPAGES_ACTION, WULI_COURSE_MIDDLE,
                "3D物理课（初中）"));
        //3D物理课（高中）
        functionBeanHashMap.put(WULI_COURSE_HIGH_CODE, new FunctionBean(WULI_COURSE_HIGH_CODE,"3D物理课（高中）",
                HDAPPID, SSOConstants.AGGREGATEPAGES_ACTION, WULI_COURSE_HIGH,
                "3D物理课（高中）"));
        //3D化学课（初中）
        functionBeanHashMap.put(HUAXUE_COURSE_MIDDLE_CODE, new FunctionBean(HUAXUE_COURSE_MIDDLE_CODE,"3D化学课（初中）",
                HDAPPID, SSOConstants.AGGREGATEPAGES_ACTION, HUAXUE_COURSE_MIDDLE,
                "3D化学课（初中）"));
        //3D化学课（高中）
        functionBeanHashMap.put(HUAXUE_COURSE_HIGH_CODE, new FunctionBean(HUAXUE_COURSE_HIGH_CODE,"3D化学课（高中）",
                HDAPPID, SSOConstants.AGGREGATEPAGES_ACTION, HUAXUE_COURSE_HIGH,
                "3D化学课（高中）"));
        //趣味课程
        functionBeanHashMap.put(QUWEI_COURSE_CODE, new FunctionBean(QUWEI_COURSE_CODE,"趣味课程",
                HDAPPID, SSOConstants.SUBJECT_SINGLE, QUWEI_COURSE,
                "趣味课程"));
        //奥数思维
        functionBeanHashMap.put(AOSHU_COURSE_CODE, new FunctionBean(AOSHU_COURSE_CODE,"奥数思维",
                ALAUNCHERID, SSOConstants.ACTION_SECOND_PAGE, AOSHU_COURSE,
                "奥数思维"));
        //升学课程
        functionBeanHashMap.put(SHENGXUE_COURSE_CODE, new FunctionBean(SHENGXUE_COURSE_CODE,"升学课程",
                ALAUNCHERID, SSOConstants.ACTION_SECOND_PAGE, SHENGXUE_COURSE,
                "升学课程"));
        //AI背单词
        functionBeanHashMap.put(AIBEIDANCI_CODE, new FunctionBean(AIBEIDANCI_CODE,"AI背单词",
                HDAPPID, SSOConstants.WEBVIEW_ACTION, AIBEIDANCI,
                "AI背单词"));
        //口语测评
        functionBeanHashMap.put(KOUYUCEPING_CODE, new FunctionBean(KOUYUCEPING_CODE,"口语测评",
                HDAPPID, SSOConstants.ENGLISH_HEAR, KOUYUCEPING,
                "口语测评"));
        //英语精品课
        functionBeanHashMap.put(YINGYUJINGPINKE_CODE, new FunctionBean(YINGYUJINGPINKE_CODE,"英语精品课",
                ALAUNCHERID, SSOConstants.ACTION_ENGLISHBEST_COURSE, YINGYUJINGPINKE,
                "英语精品课"));
        //英语作文批改
        functionBeanHashMap.put(YINGYUZUOWENPIGAI_CODE, new FunctionBean(YINGYUZUOWENPIGAI_CODE,"英语作文批改",
                HDAPPID, SSOConstants.WEBVIEW_ACTION, YINGYUZUOWENPIGAI,
                "英语作文批改"));
        //英英对话
        functionBeanHashMap.put(YINGYINGDUIHUA_CODE, new FunctionBean(YINGYINGDUIHUA_CODE,"英英对话",
                ALAUNCHERID, SSOConstants.ACTION_YINGYINGDUIHUA, YINGYINGDUIHUA,
                "英英对话"));
        //中英互译
        functionBeanHashMap.put(ZHONGYINGHUYI_CODE, new FunctionBean(ZHONGYINGHUYI_CODE,"中英互译",
                ALAUNCHERID, SSOConstants.ACTION_ZHONGYINGHUYI, ZHONGYINGHUYI,
                "中英互译"));
        //名著天地
        functionBeanHashMap.put(MINGZHUTIANDI_CODE, new FunctionBean(MINGZHUTIANDI_CODE,"名著天地",
                ALAUNCHERID, SSOConstants.ACTION_SECOND_PAGE,MINGZHUTIANDI,
                "名著天地"));
        //语文作文批改
        functionBeanHashMap.put(YUWENZUOWENPIGAI_CODE, new FunctionBean(YUWENZUOWENPIGAI_CODE,"语文作文批改",
                HDAPPID, SSOConstants.WEBVIEW_ACTION, YUWENZUOWENPIGAI,
                "语文作文批改"));
        //诗词天地
        functionBeanHashMap.put(SHICITIANDI_CODE, new FunctionBean(SHICITIANDI_CODE,"诗词天地",
                HDAPPID, SSOConstants.CHINESE_CULTURE, SHICITIANDI,
                "诗词天地"));
        //国学系列
        functionBeanHashMap.put(GUOXUEXILIE_CODE, new FunctionBean(GUOXUEXILIE_CODE,"国学系列",
                ALAUNCHERID, SSOConstants.ACTION_GUOXUES, GUOXUEXILIE,
                "国学系列"));
        //分级阅读
        functionBeanHashMap.put(FENJIYUEDU_CODE, new FunctionBean(FENJIYUEDU_CODE,"分级阅读",
                HDAPPID, SSOConstants.WEBVIEW_ACTION, FENJIYUEDU,
                "分级阅读"));
        //拼音专题
        functionBeanHashMap.put(PINYINZHUANTI_CODE, new FunctionBean(PINYINZHUANTI_CODE,"拼音专题",
                ALAUNCHERID, SSOConstants.ACTION_SECOND_PAGE, PINYINZHUANTI,
                "拼音专题"));
        //故事天地
        functionBeanHashMap.put(GUSHITIANDI_CODE, new FunctionBean(GUSHITIANDI_CODE,"故事天地",
                HDAPPID, SSOConstants.FM_SINGLE, GUSHITIANDI,
                "故事天地"));
        //成语动画
        functionBeanHashMap.put(CHENGYUDONGHUA_CODE, new FunctionBean(CHENGYUDONGHUA_CODE,"成语动画",
                HDAPPID, SSOConstants.AGGREGATEPAGES_ACTION, CHENGYUDONGHUA,
                "成语动画"));
        //看图写话
        functionBeanHashMap.put(KANTUXIEHUA_CODE, new FunctionBean(KANTUXIEHUA_CODE,"看图写话",
                HDAPPID, SSOConstants.DETAILCOURSE, KANTUXIEHUA,
                "看图写话"));
        //古诗文
        functionBeanHashMap.put(GUSHIWEN_CODE, new FunctionBean(GUSHIWEN_CODE,"古诗文",
                HDAPPID, SSOConstants.WEBVIEW_ACTION, GUSHIWEN,
                "古诗文"));
        //生字365
        functionBeanHashMap.put(SHENGZIDAY_CODE, new FunctionBean(SHENGZIDAY_CODE,"生字365",
                HDAPPID, SSOConstants.WEBVIEW_ACTION, SHENGZIDAY,
                "生字365"));
        //作文集锦
        functionBeanHashMap.put(ZUOWENJIJIN_CODE, new FunctionBean(ZUOWENJIJIN_CODE,"作文集锦",
                HDAPPID, SSOConstants.WEBVIEW_ACTION, ZUOWENJIJIN,
                "作文集锦"));
        //趣学文史
        functionBeanHashMap.put(QUXUEWENSHI_CODE, new FunctionBean(QUXUEWENSHI_CODE,"趣学文史",
                HDAPPID, SSOConstants.DETAILCOURSE, QUXUEWENSHI,
                "趣学文史"));
        //成语闯关
        functionBeanHashMap.put(CHENGYUCHUANGGUAN_CODE, new FunctionBean(CHENGYUCHUANGGUAN_CODE,"成语闯关",
                HDAPPID, SSOConstants.CHENGYUCHUANGGUAN_ACTION, CHENGYUCHUANGGUAN,
                "成语闯关"));
        //艺术天地
        functionBeanHashMap.put(ARTSTIANDI_CODE, new FunctionBean(ARTSTIANDI_CODE,"艺术天地",
                ALAUNCHERID, SSOConstants.ACTION_ARTS, ARTSTIANDI,
                "艺术天地"));
        //超级记忆
        functionBeanHashMap.put(CHAOJIJIYI_CODE, new FunctionBean(CHAOJIJIYI_CODE,"超级记忆",
                HDAPPID, SSOConstants.DETAILCOURSE, CHAOJIJIYI,
                "超级记忆"));
        //演讲与口才
        functionBeanHashMap.put(YANJIANGYUKOUCAI_CODE, new FunctionBean(YANJIANGYUKOUCAI_CODE,"演讲与口才",
                HDAPPID, SSOConstants.DETAILCOURSE, YANJIANGYUKOUCAI,
                "演讲与口才"));
        //小语种
        functionBeanHashMap.put(XIAOYUZHONG_CODE, new FunctionBean(XIAOYUZHONG_CODE,"小语种",
                HDAPPID, SSOConstants.AGGREGATEPAGES_ACTION, XIAOYUZHONG,
                "小语种"));
        //魔术
        functionBeanHashMap.put(MOSHU_CODE, new FunctionBean(MOSHU_CODE,"魔术",
                HDAPPID, SSOConstants.AGGREGATEPAGES_ACTION, MOSHU,
                "魔术"));
        //折纸
        functionBeanHashMap.put(ZHEZHI_CODE, new FunctionBean(ZHEZHI_CODE,"折纸",
                HDAPPID, SSOConstants.AGGREGATEPAGES_ACTION, ZHEZHI,
                "折纸"));
        //编程
        functionBeanHashMap.put(BIANCHEN_CODE, new FunctionBean(BIANCHEN_CODE,"编程",
                HDAPPID, SSOConstants.AGGREGATEPAGES_ACTION, BIANCHEN,
                "编程"));
        //棋类
        functionBeanHashMap.put(QILEI_CODE, new FunctionBean(QILEI_CODE,"棋类",
                HDAPPID, SSOConstants.AGGREGATEPAGES_ACTION, QILEI,
                "棋类"));
        //跆拳道
        functionBeanHashMap.put(TAIQUANDAO_CODE, new FunctionBean(TAIQUANDAO_CODE,"跆拳道",
                HDAPPID, SSOConstants.DETAILCOURSE, TAIQUANDAO,
                "跆拳道"));
        //羽毛球
        functionBeanHashMap.put(YUMAOQIU_CODE, new FunctionBean(YUMAOQIU_CODE,"羽毛球",
                HDAPPID, SSOConstants.DETAILCOURSE, YUMAOQIU,
                "羽毛球"));
        //魔方
        functionBeanHashMap.put(MOFANG_CODE, new FunctionBean(MOFANG_CODE,"魔方",
                HDAPPID, SSOConstants.AGGREGATEPAGES_ACTION, MOFANG,
                "魔方"));
        //珠心算
        functionBeanHashMap.put(SUZHIZHUXINSUAN_CODE, new FunctionBean(SUZHIZHUXINSUAN_CODE,"珠心算",
                HDAPPID, SSOConstants.DETAILCOURSE, SUZHIZHUXINSUAN,
                "珠心算"));
        //黏土
        functionBeanHashMap.put(NIANTU_CODE, new FunctionBean(NIANTU_CODE,"黏土",
                HDAPPID, SSOConstants.AGGREGATEPAGES_ACTION, NIANTU,
                "黏土"));
        //护眼小宇宙
        functionBeanHashMap.put(HUYANXIAOYUZHOU_CODE, new FunctionBean(HUYANXIAOYUZHOU_CODE,"护眼小宇宙",
                ALAUNCHERID,"alauncher.cn.xplauncher.eyegame", HUYANXIAOYUZHOU+"&url="+SSOConstants.WEB_URL_EYE_UNIVERSE,
                "护眼小宇宙"));
        //眼保健操
        functionBeanHashMap.put(YANBAOJIANCAO_CODE, new FunctionBean(YANBAOJIANCAO_CODE,"眼保健操",
                HDAPPID, SSOConstants.FULL_COURSE_PLAY, YANBAOJIANCAO,
                "眼保健操"));
        //视力养护
        functionBeanHashMap.put(SHILIYANGHU_CODE, new FunctionBean(SHILIYANGHU_CODE,"视力养护",
                HDAPPID, SSOConstants.WEBVIEW_ACTION, SHILIYANGHU,
                "视力养护"));
        //学情报告
        functionBeanHashMap.put(XUEQINGBAOGAO_CODE, new FunctionBean(XUEQINGBAOGAO_CODE,"学情报告",
                HDAPPID, SSOConstants.WEBVIEW_ACTION, XUEQINGBAOGAO,
                "学情报告"));
        //能力测评
        functionBeanHashMap.put(NENGLICEPING_CODE, new FunctionBean(NENGLICEPING_CODE,"能力测评",
                HDAPPID, SSOConstants.ABILITY, NENGLICEPING,
                "能力测评"));
        //心理疏导
        functionBeanHashMap.put(XINLISHUDAO_CODE, new FunctionBean(XINLISHUDAO_CODE,"心理疏导广播",
                HDAPPID, SSOConstants.FM_SINGLE, XINLISHUDAO,
                "心理疏导广播"));
        //安全教育专题
        functionBeanHashMap.put(ANQUANJIAOYU_CODE, new FunctionBean(ANQUANJIAOYU_CODE,"安全教育专题",
                HDAPPID, SSOConstants.AGGREGATEPAGES_ACTION, ANQUANJIAOYU,
                "安全教育专题"));
        //家长课堂
        functionBeanHashMap.put(JIAZHANGKETANG_CODE, new FunctionBean(JIAZHANGKETANG_CODE,"家长课堂",
                ALAUNCHERID, SSOConstants.ACTION_HOMEEDU, JIAZHANGKETANG,
                "家长课堂"));
        //思维训练
        functionBeanHashMap.put(SIWEIXUNLIAN_CODE, new FunctionBean(SIWEIXUNLIAN_CODE,"思维训练",
                HDAPPID, SSOConstants.CARTOON_ACTION, SIWEIXUNLIAN,
                "思维训练"));
        //思维动画
        functionBeanHashMap.put(SIWEIDONGHUA_CODE, new FunctionBean(SIWEIDONGHUA_CODE,"思维动画",
                HDAPPID, SSOConstants.HAPPY_ACTION, SIWEIDONGHUA,
                "思维动画"));
        //钢琴
        functionBeanHashMap.put(YOUERGANGQIN_CODE, new FunctionBean(YOUERGANGQIN_CODE,"幼儿钢琴",
                HDAPPID, SSOConstants.AGGREGATEPAGES_ACTION, YOUERGANGQIN,
                "幼儿钢琴"));
        //早教专题
        functionBeanHashMap.put(ZAOJIAOZHUANTI_CODE, new FunctionBean(ZAOJIAOZHUANTI_CODE,"早教专题",
                ALAUNCHERID, SSOConstants.GUOXUESmall_ACTION, ZAOJIAOZHUANTI,
                "早教专题"));

        // Setting the flag only at the end means a run that fails midway leaves it false, so a
        // later call retries. A run that completes locks the map against any further rebuild.
        isInit = true;
    }

    /**
     * 根据code获取当前的参数类型
     */
    public static FunctionBean getCurrentFunctionBeans(String mCode){
        // Null and empty codes return null before the map is touched. The caller gets the same
        // result as for an unknown code and does not need separate handling.
        if (mCode==null || mCode.isEmpty()){
            return null;
        }
        // Returns null for unregistered codes and for every code before initfunctionBeans has run,
        // because this method never starts initialisation itself. For example, "kousuan" yields
        // the SYNC_KOUSUAN bean after the build but null before it, so callers must null-check.
        return functionBeanHashMap.get(mCode);
    }
}
