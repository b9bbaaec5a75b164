/*
 * Holds the server addresses, user-facing message strings and switches that the SDK reads at run
 * time. Each endpoint is defined as three private constants, one each for alpha, beta and
 * production. Each endpoint also has a public mutable field that starts on the production value.
 * setServer copies one of those sets into the public fields, and the method-style getters append
 * fixed paths to the current base fields on every call. setServer should therefore run before any
 * URL is read, because a string that was read earlier keeps the old address. FILE_PATH is filled
 * in from external storage when the class loads, and setDebugPath can replace it.
 */
package com.brabevio.common;

import android.os.Environment;

import java.io.File;

/**
 * All members are static, so no instance is needed to use any of them.
 */
public class SDKConstant {
    //更新environment配置信息
    //1=alpha,2=beta

    public final static String TURING_APPKEY = "TURING_APPKEY";
    public final static String TURING_SECRET = "TURING_SECRET";
    
    /**
     * Error texts in Chinese. This one says another fingertip word-lookup task is already running.
     * The next three report a network timeout, a failure to load offline resources, and no
     * permission for a resource.
     */
    public static final String finger_ing ="正在执行其他指尖查词任务";
    public static final String network_timeout ="网络连接超时";
    public static final String resource_load_failed ="离线资源加载失败";
    public static final String no_permission_resource ="暂无该资源权限";
    /**
     * Says the device's unique id could not be read and asks the caller to check that the
     * identifier chosen by TURING_UNIQUE_TYPE exists. The following message covers a
     * TURING_UNIQUE_TYPE value that is not recognised at all.
     */
    public static final String unique_type_invalid ="未能获取到设备的唯一id.请检查指定的TURING_UNIQUE_TYPE对应的唯一标识是否存在";
    
    public static final String unknow_unique_type ="未知的TURING_UNIQUE_TYPE.请仔细检查TURING_UNIQUE_TYPE是否正确";
    /**
     * Constant booleans are inlined at compile time like the string literals, so flipping one only
     * takes effect in classes recompiled against it.
     */
    public final static boolean isNordeZa =true;
    
    public final static boolean isOpenInitUid=true;
    /**
     * Plain string constants that, unlike the URL fields further down, do not change when
     * setServer runs.
     */
    public static final String IDENTIFY_DEVICE_INFO="uploadphone";
    public static final String CHILDREN_ONLINE_VERSION = "CHILDREN_ONLINE_VERSION";
    public static final String ACTIVE_REQ_CONTENT = "osactive";
    public static final String GREET_REQ_CONTENT = "osgreet";
    //请求类型,代表自动对话场景
    public static final int REQTYPE_AUTOCONVERSATION = 4;
    public final static String  SERVICE_IDENTIFY = "validityVerification";
    /**
     * Production IOT base. It is also the prefix of the oral scoring endpoint, so editing it moves
     * that endpoint as well.
     */
    private static final String PRODUCT_IOT_URL="https://iot-ai.turingapi.com";//正式环境
    private static final String ALPHA_IOT_URL = "http://iot-ai.alpha.turingapi.com";// 测试环境
    private static final String BETA_IOT_URL="http://iot-ai.beta.turingapi.com";//预发布环境	   
    /**
     * Both production websocket addresses are public constants. URL starts on the v1 form and is
     * switched by setServer, while no field is ever assigned from the v2 form.
     */
    public static final String  PRODUCT_URL	= "wss://ws-api.turingapi.com/api/v1";//正式环境
    public static final String  PRODUCT_URL_V2	= "wss://ws-api.turingapi.com/api/v2";//正式环境
    private static final String ALPHA_URL="ws://ws-api.alpha.turingapi.com/api/v1";// 测试环境
    private static final String BETA_URL="ws://ws-api.beta.turingapi.com/api/v1";//预发布环境
    /**
     * The user id, validity, app upload, log upload, word split and skill endpoints are each built
     * by appending a fixed path to one of these three bases.
     */
    private static final String URL_BASE_PRO ="https://api.turingos.cn";//正式环境
    private static final String URL_BASE_ALPHA ="http://api.alpha.turingos.cn";// 测试环境
    private static final String URL_BASE_BETA ="http://api.beta.turingos.cn";//预发布环境
	/**
	 * 判断证书有效期
	 */
	private static final String URL_TIME_AUTHORITY_PRO = URL_BASE_PRO + "/sdk/v1/validity";
	/**
	 * The v1 and v3 validity paths are kept apart as URL_TIME_AUTHORITY and URL_TIME_AUTHORITY_V3,
	 * and setServer switches both of them together.
	 */
	private static final String URL_TIME_AUTHORITY_ALPHA = URL_BASE_ALPHA + "/sdk/v1/validity";
	private static final String URL_TIME_AUTHORITY_BETA = URL_BASE_BETA + "/sdk/v1/validity";
	
	private static final String URL_TIME_AUTHORITY_PRO_V3 = URL_BASE_PRO + "/sdk/v3/validity";
	private static final String URL_TIME_AUTHORITY_ALPHA_V3 = URL_BASE_ALPHA + "/sdk/v3/validity";
	private static final String URL_TIME_AUTHORITY_BETA_V3 = URL_BASE_BETA + "/sdk/v3/validity";
	
	/**
	 * 获取user_id
	 */
	private static final String URL_USERID_PRO = URL_BASE_PRO + "/getuserid.do";
	private static final String URL_USERID_ALPHA = URL_BASE_ALPHA + "/getuserid.do";
	private static final String URL_USERID_BETA = URL_BASE_BETA + "/getuserid.do";

	/**
	 * Exposed through URL_UPLOAD_APP, which setServer switches like the other endpoints.
	 */
	private static final String URL_UPLOAD_APP_PRO = URL_BASE_PRO + "/multibiz";
	private static final String URL_UPLOAD_APP_ALPHA = URL_BASE_ALPHA + "/multibiz";
	private static final String URL_UPLOAD_APP_BETA = URL_BASE_BETA + "/multibiz";


    /***获取oss地址***/

    private final static String URL_OSS_TOKEN_PRO ="https://api.turingos.cn/sdk/deviceOss";//正式环境
    /**
     * These token addresses are written out in full instead of being built from the base
     * constants, so a change to a base does not reach them.
     */
    private final static String URL_OSS_TOKEN_ALPHA="http://api.alpha.turingos.cn/sdk/deviceOss"; // 测试环境
    private final static String URL_OSS_TOKEN_BETA="http://api.beta.turingos.cn/sdk/deviceOss"; //预发布环境

    /**
     * 获取mqtt地址
     */
    private final static String URL_MQTT_PRO = "tcp://mqtt.ai.turingapi.com:10883";
    /**
     * All three MQTT constants hold the same broker address, so setServer changes which constant
     * URL_MQTT points to but not its value.
     */
    private final static String URL_MQTT_ALPHA = "tcp://mqtt.ai.turingapi.com:10883";
    private final static String URL_MQTT_BETA = "tcp://mqtt.ai.turingapi.com:10883";

    /**指尖上传日志**/
    private final static String URL_UPLOAD_LOG_PRO=URL_BASE_PRO+"/sdk/uploadLog";//正式环境
    private final static String URL_UPLOAD_LOG_ALPHA =URL_BASE_ALPHA+"/sdk/uploadLog";//测试环境
    private final static String URL_UPLOAD_LOG_BETA =URL_BASE_BETA+"/sdk/uploadLog";//预发布环境

    /**
     * The statistics bases serve the dictation endpoints. They are also the starting value of
     * WORDCARD_BASE_URL and WORDNOTEBOOK_BASE_URL.
     */
    private static final String STAT_URL_BASE_PRO ="http://stat.turingos.cn";
    private static final String STAT_URL_BASE_ALPHA ="http://stat.alpha.turingos.cn";
    private static final String STAT_URL_BASE_BETA ="http://stat.beta.turingos.cn";

    /**分词接口*/
    private final static String URL_SPLIT_WORD_PRO=URL_BASE_PRO+"/tool/participle";
    private final static String URL_SPLIT_WORD_ALPHA=URL_BASE_ALPHA+"/tool/participle";
    private final static String URL_SPLIT_WORD_BETA=URL_BASE_BETA+"/tool/participle";


    /**打分接口**/
    private static final String URL_ORAL_CORRECT_PRO = PRODUCT_IOT_URL+"/public/stat/oralCorrect/tencentEvaluation";
    private static final String URL_ORAL_CORRECT_ALPHA =ALPHA_IOT_URL+"/public/stat/oralCorrect/tencentEvaluation";
    private static final String URL_ORAL_CORRECT_BETA =BETA_IOT_URL+"/public/stat/oralCorrect/tencentEvaluation";

    /**指尖听写接口**/
    private static final String URL_DICTATION_QUERYTAG_PRO=STAT_URL_BASE_PRO+"/book/queryTag";
    private static final String URL_DICTATION_QUERYTAG_ALPHA=STAT_URL_BASE_ALPHA+"/book/queryTag";
    private static final String URL_DICTATION_QUERYTAG_BETA=STAT_URL_BASE_BETA+"/book/queryTag";

    private static final String URL_DICTATION_QUERYBOOKS_PRO=STAT_URL_BASE_PRO+"/book/queryBooks";
    private static final String URL_DICTATION_QUERYBOOKS_ALPHA=STAT_URL_BASE_ALPHA+"/book/queryBooks";
    private static final String URL_DICTATION_QUERYBOOKS_BETA=STAT_URL_BASE_BETA+"/book/queryBooks";

    private static final String URL_DICTATION_GETBOOKCHAPTERS_PRO=STAT_URL_BASE_PRO+"/book/getBookChapters";
    private static final String URL_DICTATION_GETBOOKCHAPTERS_ALPHA=STAT_URL_BASE_ALPHA+"/book/getBookChapters";
    private static final String URL_DICTATION_GETBOOKCHAPTERS_BETA=STAT_URL_BASE_BETA+"/book/getBookChapters";

    private static final String URL_DICTATION_GETRESOURCES_PRO=STAT_URL_BASE_PRO+"/book/getResources";
    private static final String URL_DICTATION_GETRESOURCES_ALPHA=STAT_URL_BASE_ALPHA+"/book/getResources";
    private static final String URL_DICTATION_GETRESOURCES_BETA=STAT_URL_BASE_BETA+"/book/getResources";



    /*****技能接口******/

    private static final String URL_SKILL_CMD_PRO = URL_BASE_PRO+"/tool/skillCmd";//技能接口正式地址
    private static final String URL_SKILL_CMD_ALPHA = URL_BASE_ALPHA+"/tool/skillCmd";//技能接口测试地址
    private static final String URL_SKILL_CMD_BETA = URL_BASE_BETA+"/tool/skillCmd";//技能接口预发布地址


    /**wx 调用地址**/

    private final static String IOT_WEHCHAT_PRO = "https://iot-wechat.turingos.cn";
    /**
     * The alpha and beta wx bases use a different host pattern from production. The book-iot
     * methods below append their paths to whichever one IOT_WEHCHAT_URL holds.
     */
    private final static String IOT_WEHCHAT_ALPHA = "https://iot-wechat-alpha.turingapi.com";
    private final static String IOT_WEHCHAT_BETA = "https://iot-wechat-beta.turingapi.com";

    //离线资源CDN地址
    public final static String OSS_URL_OFFLINE_DOC_LICENSE="https://turing-iot-cdn.oss-cn-beijing.aliyuncs.com/offline/2040/";
    /**
     * Evaluated once when the class is first loaded, so Environment must be usable at that point.
     * With a storage root of /sdcard the value becomes /sdcard/turingos/, ending in a separator.
     */
    public static String FILE_PATH= Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator +"turingos"+File.separator;
    /**
     * Replaces FILE_PATH with the argument exactly as given. Unlike the default value, no trailing
     * separator is added.
     */
    public static void setDebugPath(String path){
        SDKConstant.FILE_PATH = path;
    }

    /**
     * Marked volatile, so a value written on one thread is seen by reads on other threads.
     */
    public static volatile boolean isCamera2 = true;
    /**
     * Both base fields start on the production statistics base, and every branch of setServer
     * moves them to the same value. The word card and note book methods read them on each call.
     */
    public static String WORDNOTEBOOK_BASE_URL =STAT_URL_BASE_PRO;
    public static String WORDCARD_BASE_URL =STAT_URL_BASE_PRO;
    /**
     * Each public endpoint field is initialised to its production constant, so the SDK uses
     * production addresses until setServer selects another environment.
     */
    public static String URL_USERID =URL_USERID_PRO;
    public static String URL_TIME_AUTHORITY =URL_TIME_AUTHORITY_PRO;
    public static String URL_TIME_AUTHORITY_V3 =URL_TIME_AUTHORITY_PRO_V3;
    public static String URL_UPLOAD_APP =URL_UPLOAD_APP_PRO;
    public static String URL_IOT =PRODUCT_IOT_URL;
    public static String URL =PRODUCT_URL;
    public static String URL_MQTT =URL_MQTT_PRO;
    public static String URL_OSS_TOKEN=URL_OSS_TOKEN_PRO;
    public static String URL_UPLOAD_FINGER_LOG =URL_UPLOAD_LOG_PRO;
    public static String URL_SPLIT_WORD=URL_SPLIT_WORD_PRO;
    public static String URL_SKILL_CMD = URL_SKILL_CMD_PRO;
    public static String URL_ORAL_CORRECT= URL_ORAL_CORRECT_PRO;
    public static String URL_DICTATION_QUERYTAG= URL_DICTATION_QUERYTAG_PRO;
    public static String URL_DICTATION_QUERYBOOKS= URL_DICTATION_QUERYBOOKS_PRO;
    public static String URL_DICTATION_GETBOOKCHAPTERS= URL_DICTATION_GETBOOKCHAPTERS_PRO;
    public static String URL_DICTATION_GETRESOURCES= URL_DICTATION_GETRESOURCES_PRO;
    public static String IOT_WEHCHAT_URL=IOT_WEHCHAT_PRO;
    /**
     * 1代表Alpha环境
     * 2代表Beta环境
     * 其他值代表正式环境
     * @param environment
     */

    public static void setServer(int environment){
        // 1 selects alpha, 2 selects beta, and any other value, including 0 or a negative number,
        // selects production. Each branch assigns the same 19 fields. A new endpoint must be added
        // to all three branches, or it will keep its previous value after a switch.
        switch (environment) {
            case 1:
                URL=ALPHA_URL;
                URL_USERID =URL_USERID_ALPHA;
                URL_TIME_AUTHORITY=URL_TIME_AUTHORITY_ALPHA;
                URL_TIME_AUTHORITY_V3=URL_TIME_AUTHORITY_ALPHA_V3;
                URL_UPLOAD_APP=URL_UPLOAD_APP_ALPHA;
                URL_IOT= ALPHA_IOT_URL;
                URL_MQTT = URL_MQTT_ALPHA;
                URL_OSS_TOKEN =URL_OSS_TOKEN_ALPHA;
                URL_UPLOAD_FINGER_LOG=URL_UPLOAD_LOG_ALPHA;
                URL_SPLIT_WORD=URL_SPLIT_WORD_ALPHA;
                URL_ORAL_CORRECT= URL_ORAL_CORRECT_ALPHA;
                URL_DICTATION_QUERYTAG= URL_DICTATION_QUERYTAG_ALPHA;
                URL_DICTATION_QUERYBOOKS= URL_DICTATION_QUERYBOOKS_ALPHA;
                URL_DICTATION_GETBOOKCHAPTERS= URL_DICTATION_GETBOOKCHAPTERS_ALPHA;
                URL_DICTATION_GETRESOURCES= URL_DICTATION_GETRESOURCES_ALPHA;
                URL_SKILL_CMD = URL_SKILL_CMD_ALPHA;//技能
                WORDCARD_BASE_URL =STAT_URL_BASE_ALPHA;
                WORDNOTEBOOK_BASE_URL =STAT_URL_BASE_ALPHA;
                IOT_WEHCHAT_URL=IOT_WEHCHAT_ALPHA;
                break;
            case 2:
                URL=BETA_URL;
                URL_USERID =URL_USERID_BETA;
                URL_TIME_AUTHORITY=URL_TIME_AUTHORITY_BETA;
                URL_TIME_AUTHORITY_V3=URL_TIME_AUTHORITY_BETA_V3;
                URL_UPLOAD_APP=URL_UPLOAD_APP_BETA;
                URL_IOT= BETA_IOT_URL;
                URL_MQTT = URL_MQTT_BETA;
                URL_OSS_TOKEN =URL_OSS_TOKEN_BETA;
                URL_UPLOAD_FINGER_LOG=URL_UPLOAD_LOG_BETA;
                URL_SPLIT_WORD=URL_SPLIT_WORD_BETA;
                URL_ORAL_CORRECT= URL_ORAL_CORRECT_BETA;
                URL_DICTATION_QUERYTAG= URL_DICTATION_QUERYTAG_BETA;
                URL_DICTATION_QUERYBOOKS= URL_DICTATION_QUERYBOOKS_BETA;
                URL_DICTATION_GETBOOKCHAPTERS= URL_DICTATION_GETBOOKCHAPTERS_BETA;
                URL_DICTATION_GETRESOURCES= URL_DICTATION_GETRESOURCES_BETA;
                URL_SKILL_CMD = URL_SKILL_CMD_BETA;//技能
                WORDCARD_BASE_URL =STAT_URL_BASE_BETA;
                WORDNOTEBOOK_BASE_URL =STAT_URL_BASE_BETA;
                IOT_WEHCHAT_URL=IOT_WEHCHAT_BETA;
                break;
            // The default branch also lets a caller return to production after an earlier alpha or
            // beta call.
            default:
                URL=PRODUCT_URL;
                URL_USERID =URL_USERID_PRO;
                URL_TIME_AUTHORITY=URL_TIME_AUTHORITY_PRO;
                URL_TIME_AUTHORITY_V3=URL_TIME_AUTHORITY_PRO_V3;
                URL_UPLOAD_APP=URL_UPLOAD_APP_PRO;
                URL_IOT= PRODUCT_IOT_URL;
                URL_MQTT = URL_MQTT_PRO;
                URL_OSS_TOKEN =URL_OSS_TOKEN_PRO;
                URL_UPLOAD_FINGER_LOG=URL_UPLOAD_LOG_PRO;
                URL_SPLIT_WORD=URL_SPLIT_WORD_PRO;
                URL_ORAL_CORRECT= URL_ORAL_CORRECT_PRO;
                URL_DICTATION_QUERYTAG= URL_DICTATION_QUERYTAG_PRO;
                URL_DICTATION_QUERYBOOKS= URL_DICTATION_QUERYBOOKS_PRO;
                URL_DICTATION_GETBOOKCHAPTERS= URL_DICTATION_GETBOOKCHAPTERS_PRO;
                URL_DICTATION_GETRESOURCES= URL_DICTATION_GETRESOURCES_PRO;
                URL_SKILL_CMD = URL_SKILL_CMD_PRO;//技能
                WORDCARD_BASE_URL =STAT_URL_BASE_PRO;
                WORDNOTEBOOK_BASE_URL =STAT_URL_BASE_PRO;
                IOT_WEHCHAT_URL =IOT_WEHCHAT_PRO;
                break;
        }

    }

    /**
     * Reads URL_IOT on each call, so after setServer(1) it returns the alpha IOT base followed by
     * /iot/v2/ota/v2/version.
     */
    public static String getUrlIotOtaVersion() {
        return URL_IOT+"/iot/v2/ota/v2/version";
    }

    /**
     * Uses the same current IOT base as the version lookup, with the update status path appended.
     */
    public static String getUrlIotOtaUpdateStatus() {
        return URL_IOT+"/iot/v2/ota/updateStatus";
    }

    //更新首次的版本号
    public static String URL_BOOK_IOT_UPDATE_FIRST_VERSION() {
        // Built from IOT_WEHCHAT_URL on each call, so it follows the most recent setServer.
        return IOT_WEHCHAT_URL + "/book-iot-api/open/client/updateFirstVersion";
    }

    //更新语言顺序
    public static String URL_BOOK_IOT_UPDATE_LANGUAGE_ORDER() {
        return IOT_WEHCHAT_URL + "/book-iot-api/open/client/updateLanguageOrder";
    }

    //获取全部词书
    public static String URL_WORDCARD_GET_ALLBOOK() {
        // Each word card method appends a path under /wordCard to WORDCARD_BASE_URL at the moment
        // it is called.
        return WORDCARD_BASE_URL + "/wordCard/getAllBook";
    }
    //获取目录
    public static String URL_WORDCARD_GETCATALOG() {
        return WORDCARD_BASE_URL + "/wordCard/getCatalog";
    }


    /**
     * Each note book method appends a path under /wordNoteBook to WORDNOTEBOOK_BASE_URL at the
     * moment it is called.
     */
    public static String URL_WORD_NOTE_BOOK_DELETE_WORD() {
        return WORDNOTEBOOK_BASE_URL+"/wordNoteBook/deleteWord";
    }

    public static String URL_WORD_NOTE_BOOK_EMPTY_WORD() {
        return WORDNOTEBOOK_BASE_URL+"/wordNoteBook/emptyWord";
    }


    public static String URL_WORD_NOTE_BOOK_GET_WORD_BY_PAGE() {
        return WORDNOTEBOOK_BASE_URL+"/wordNoteBook/getWordByPage";
    }


    public static String URL_WORD_NOTE_BOOK_SAVE_WORD() {
        return WORDNOTEBOOK_BASE_URL+"/wordNoteBook/saveWord";
    }

    public static  String URL_WORDCARD_GET_WORDSTUDYDATA() {
        return WORDCARD_BASE_URL+"/wordCard/getWordStudyData";
    }

    public static  String URL_WORDCARD_GET_WORDSTUDY_LIST() {
        return WORDCARD_BASE_URL+"/wordCard/getWordStudyList";
    }

    public static String URL_WORDCARD_GET_WORD_DETAIL() {
        return WORDCARD_BASE_URL+"/wordCard/getWordDetail";
    }
    /**
     * Like the other word card getters, this returns a new string on each call rather than a
     * cached one.
     */
    public static String URL_WORDCARD_UPDATE_WORD_STATUS() {
        return WORDCARD_BASE_URL+"/wordCard/updateWordStatus";
    }

    public static String URL_WORDCARD_STUDYPLAN_RESET() {
        return WORDCARD_BASE_URL+"/wordCard/resetStudyPlan";
    }
    /**
     * The reset, update, detail and delete study plan paths share the /wordCard prefix and differ
     * only in their last segment.
     */
    public static String URL_WORDCARD_STUDYPLAN_UPDATE() {
        return WORDCARD_BASE_URL+"/wordCard/updateStudyPlan";
    }
    public static String URL_WORDCARD_STUDYPLAN_DETAIL() {
        return WORDCARD_BASE_URL+"/wordCard/studyPlanDetail";
    }

    public static String URL_WORDCARD_STUDYPLAN_DELETE() {
        return WORDCARD_BASE_URL+"/wordCard/deleteStudyPlan";
    }

    /**
     * The parent-side paths sit one level deeper, under /wordCard/parent.
     */
    public static String URL_WORDCARD_PARENT_GET_WORDLISTRECORD() {
        return WORDCARD_BASE_URL+"/wordCard/parent/getWordListRecord";
    }


    public static String URL_WORDCARD_PARENT_GET_WORDDATASTATISTICS() {
        return WORDCARD_BASE_URL+"/wordCard/parent/getWordDataStatistics";
    }



    /**
     * The event statistics path hangs off WORDNOTEBOOK_BASE_URL rather than WORDCARD_BASE_URL.
     * Every setServer branch gives both bases the same value, so the result is the same either
     * way.
     */
    public static String URL_STATISTICS_ADDEVENT() {
        return WORDNOTEBOOK_BASE_URL+"/statistics/addEvents";
    }




}
