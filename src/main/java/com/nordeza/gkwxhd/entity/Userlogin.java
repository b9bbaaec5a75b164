/*
 * Maps a login response: status, message, server time, an ad list, and a Data block with the auth
 * token and codes, the user id, the user's profile and a large SystemConfig. SystemConfig holds
 * the feature switches as int fields, along with a set of URLs, service endpoint strings in Apis,
 * and small nested groups such as the touch menu, the area list and key pairs. Every nested class
 * is an inner class implementing Serializable, so a Userlogin can be serialized whole, enclosing
 * references included.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;
import java.util.List;

public class Userlogin implements Serializable {
    /**
     * Separate from SystemConfig.serverTime further down; the two fields are filled independently.
     */
    public int serverTime;

    public Data data;

    public String msg;
    public List<_adDic> _adDic;
    public int status;
    /**
     * Has no fields, so list entries hold no data in Java whatever the payload carried.
     */
    public class _adDic implements Serializable {

    }
    public class Data implements Serializable  {
        /**
         * auth_token, auth_code and code are three distinct string fields; reading the wrong one
         * gives a different value.
         */
        public String auth_token;

        public SystemConfig systemConfig;

        public int user_id;

        public String auth_code;

        public String code;

        public Userinfo userinfo;

        public class Userinfo implements Serializable  {
            public String real_name;

            public String logo;

            public String mobile;

            public String nick_name;

            public String user_type;

            public String cookieStudent;

            public String gradename;

        }


        /**
         * The show..., ...Enabled and force... switches are ints rather than booleans, so the
         * value is kept exactly as received and callers must compare numbers.
         */
        public class SystemConfig implements Serializable  {
            public int forceEnterFromLuancher;

            public int canShiftToTeacher;

            public int forceUserSelfLogin;

            public int userWebCuotiben;
            public String webCuotibenHome;
            public String webCuotibenUpload;

            /**
             * Kept as a plain list, so duplicates and order are preserved as received.
             */
            public List<String> webviewDomainWhiteList;

            /**
             * A boxed Integer list, so entries can be null and comparisons need equals or
             * unboxing.
             */
            public List<Integer> shiftableGradeList;

            public KouyuKey kouyuKey;

            public  ZuoziBean zuozi;

            public String findFileUrl;

            public int showShareButton;

            public int showUserInfoIdentity;

            public int showCustomLogoMaskOnVideoPlayer;

            public int showAiUnitExamOnVideoCourse;

            public int showOnlineCustomServer;

            public String yearcardVipBuy;

            public int is_showAbout;

            public String browseBeforeUrl;
            public int showAllLeftTab;
            public int showLeftTab_Home;
            public int showLeftTab_zunxiangzhuanqu;
            public int showLeftTab_chengzhangying;

            public List<TouchMenu> touchMenu;

            public int showKouku;

            public String parentAssistantUrl;

            public int showSettingiEntrace;

            public String encryptionKey;

            public String qqLoginUrl;

            /**
             * Gathers the service base strings one field each, so adding an endpoint means adding
             * a field to Apis.
             */
            public Apis apis;

            public String liveShow;

            public int is_nordezaPAD;
            public int showPadQrScan;

            public String qqLoginMode;

            public int showUserInfoName;

            public int myGuidedStudyEnabled;

            public String msgCenterUrl;

            public int alertFlowFor4G;

            public int showMsgEntrace;

            public int showUserInfoOrigin;
            public String tikuUrl;
            public String safeKnowledgeUrl;

            /**
             * Each entry pairs a display name with a url.
             */
            public List<ZunxiangArea> zunxiangArea;

            public int touristLoginEnabled;

            public int showUserInfoSex;

            public int showUserInfoUpdatePwd;

            public String zhiyuanUrl;

            public int groupBuyEnabled;

            public int showCourseCollect;

            public String orderViewUrl;

            public int showUserInfoAddr;

            public int showAppComment;

            public int showUserInfoUpdateTel;

            public String cepingUrl;

            public int showOwnCenterVipCard;

            public int showPhotoSearchQuestion;

            public int showThirdLoginButtons;

            public String buyVipUrl;

            public String orderDomain;

            public int serverTime;

            public int waitingAppleVerify;

            public int showOwnCenterCompleteCourse;

            public int showOwnCenterFolder;
            public int showOwnCenterWrongBook;
            public int showOwnCenterWrongBookNum;

            public int showOwnCenterLearnRecord;

            public int showOwnCenterLearnStatistics;

            public int showOwnCenterRecordCourse;

            public int showOwnCenterBuyCourse;

            public String zunxiangUrl;

            public int showOwnCenterLearnTime;

            public int showOwnCenterLearnGroup;


            public String appDomainUrl;

            public String webUrl;

            public class ZunxiangArea implements Serializable {


                public String url;


                public String name;


            }
            /**
             * Referenced from the zuozi field; groups four int settings together.
             */
            public class ZuoziBean implements Serializable {
                public int attention;
                public int apparentDistance;
                public int postureScreenshot;
                public int mentalState;
            }


            /**
             * sortNo is an int and id a String. The list keeps the order it was received in, and
             * nothing in this class sorts by sortNo.
             */
            public class TouchMenu  implements Serializable {

                public String name;

                public String id;

                public int needLogin;

                public String url;

                public int sortNo;

            }

            /**
             * Pairs two strings as plain fields with no checks.
             */
            public class KouyuKey implements Serializable {
                public String secretKey;
                public String appKey;

            }

            public class Apis implements Serializable {
                public String work_api;
                public String base_api;
                public String yunying_api;
                public String order_api;
                public String msg_api;
                public String account;
                public String order;
                public String study;
                public String web;
                public String work;
                public String lubo;
                public String kouyu;
                public String videowork;
                public String dashi_api;
                public String img_api;
                public String edu_api;
                public String comment_api;
                public String diandu_api;
                public String lubo_api;
                public String ai;
                public String cuotiben_api;
            }
        }

    }

}
