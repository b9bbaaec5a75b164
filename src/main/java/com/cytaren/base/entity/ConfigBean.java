/*
 * Holds one set of app configuration values as a Serializable bean: URL and text strings, int
 * flags, three lists, and nested groups reached through zuozi, udesk, apis and kouyuKey. Most
 * values sit in private fields behind get/set pairs, and every pair stores and returns exactly
 * what it is given, with no checks, copies or derived values. A few fields are also public, so a
 * direct write and a setter call reach the same storage. There are no static fields and no
 * required order of calls. Unset values keep Java defaults (0, null, false), apart from
 * medal_ui_enabled, which starts at 1.
 */
package com.cytaren.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The class and its three inner classes implement Serializable without declaring serialVersionUID,
 * so the JVM derives the id from the class shape. Adding, removing or retyping a field changes
 * that id, and an instance serialized before the change cannot be read back after it.
 */
public class ConfigBean implements Serializable {
    /**
     * String fields start as null and int fields as 0 until set, so a reader cannot tell an unset
     * value from one explicitly set to 0 or null.
     */
    private String findFileUrl;
    /**
     * Flags are held as int rather than boolean, and setters accept any int, so the code that
     * reads them decides which numbers count as on; values such as 2 or -1 pass through unchanged.
     */
    private int showCourseCollect;
    private String cepingUrl;
    private String zhiyuanUrl;
    private String qqLoginUrl;
    private String webUrl;
    private String tikuUrl;
    private int showPhotoSearchQuestion;
    private int showKouku;
    private String msgCenterUrl;
    private String safeKnowledgeUrl;
    private String zunxiangUrl;
    /**
     * buyVipUrl is public and also has getBuyVipUrl/setBuyVipUrl, so a direct field write and a
     * setter call change the same value. The same holds for orderViewUrl, browseBeforeUrl,
     * encryptionKey, waitingAppleVerify, alertFlowFor4G, kouyuKey, zunxiangArea,
     * webviewDomainWhiteList and shiftableGradeList.
     */
    public String buyVipUrl;
    private String telCustomerService;
    private String qqLoginMode;
    /**
     * Held as a 32-bit int; the setter stores whatever number it receives, and nothing in this
     * class converts or compares it.
     */
    private int serverTime;
    private int forceEnterFromLuancher;
    private int is_nordezaPAD;
    private int is_showAbout;
    private int showPadQrScan;
    private int showMyOrdersItem;

    /**
     * Public and without accessors, so readers reach its members as
     * config.zuozi.postureScreenshot. They must check zuozi for null first, because it stays null
     * until something assigns it.
     */
    public ZuoziBean zuozi;
    /**
     * ZuoziBean is a non-static inner class, so each instance carries a hidden reference to the
     * ConfigBean that created it and is built with outer.new ZuoziBean(). Serializing a ZuoziBean
     * therefore also serializes that outer ConfigBean. Its four int members default to 0.
     */
    public class ZuoziBean implements Serializable {
        public int postureScreenshot;
        public int attention;
        public int apparentDistance;
        public int mentalState;
    }
    /**
     * GkUdesk is also a non-static inner class and is created outside ConfigBean as outer.new
     * GkUdesk(). Its three public String members start null.
     */
    public class GkUdesk implements Serializable {
        public String appDomain;
        public String appId;
        public String appKey;
    }
    /**
     * Null until assigned; with no getter or setter, this public field is the only way to read or
     * write the GkUdesk instance.
     */
    public GkUdesk udesk;
    /**
     * Apis is another non-static inner class whose String members are all public and have no
     * accessors. Every one starts null, so reading order_api from a freshly built Apis returns
     * null.
     */
    public class Apis implements Serializable {
        public String api;
        public String base_api;
        public String img_api;
        public String lubo_api;
        public String work_api;
        public String account;
        public String lubo;
        public String work;
        public String kouyu;
        public String web;
        public String study;
        public String aipen_api;
        public String dashi_api;
        public String yunying_api;
        public String msg_api;
        public String point_api;
        public String ai;
        public String cuotiben_api;
        public String order;
        public String order_api;
        public String videowork;
        public String comment_api;
        public String edu_api;
        public String diandu_api;
    }

    /**
     * Null until assigned and reachable only as a public field, so callers must null-check apis
     * before reading any endpoint from it.
     */
    public Apis apis;

    /**
     * The list is kept by reference: getZunxiangArea returns this same list and setZunxiangArea
     * stores its argument as is, so changes a caller makes to either list show up in the bean.
     */
    public List<ZunXiangAreaBean> zunxiangArea;
    /**
     * The field name begins with a capital letter while its setter's parameter does not;
     * setCustomerServiceTime relies on that difference to reach the field.
     */
    private String CustomerServiceTime;
    private int showUserInfoOrigin;
    private int showUserInfoAddr;

    private int showUserInfoUpdatePwd;
    private int showUserInfoUpdateTel;
    private int showOwnCenterCompleteCourse;
    private int showOwnCenterLearnTime;
    private int showOwnCenterWrongBookNum;
    private int showOwnCenterLearnStatistics;
    private int showOwnCenterLearnRecord;
    private int showOwnCenterVipCard;
    private int showOwnCenterBuyCourse;
    private int showOwnCenterRecordCourse;
    private int showOwnCenterLearnGroup;
    private int showOwnCenterWrongBook;
    private int showOwnCenterFolder;
    private int showParentAssistant;
    private int showSettingiEntrace;
    private int showMsgEntrace;
    private int showAppComment;
    private int showTeacherAuth;
    private int pointEnable;

    private int canShiftToTeacher;

    private int showOwnCenterOneToOne;
    private int showOwnCenterFav;

    private int onlyShowVipGrades;
    private int userWebCuotiben;
    private int showShareButton;
    /**
     * Stored and returned exactly as given, starting null.
     */
    private String webCuotibenHome;
    private String webCuotibenUpload;

    /**
     * Public field that also has accessors further down; both routes read and write this one
     * String.
     */
    public String orderViewUrl;
    public String browseBeforeUrl;
    /**
     * Kept as a plain String with both public access and accessors; nothing in this class derives,
     * checks or alters it.
     */
    public String encryptionKey;
    public int waitingAppleVerify;
    /**
     * Only this field has an explicit initial value. A new ConfigBean reports medal_ui_enabled as
     * 1 while every other int starts at 0. It has no setter, so it stays 1 until something writes
     * the public field directly.
     */
    public int medal_ui_enabled = 1;
    /**
     * Null until set. getWebviewDomainWhiteList returns the stored list itself, so a caller must
     * handle both null and an empty list, and any add or remove on the returned list changes this
     * bean.
     */
    public List<String> webviewDomainWhiteList;

    /**
     * Elements are boxed Integer values, so the list can hold null entries, and unboxing such an
     * entry to int throws NullPointerException.
     */
    public List<Integer> shiftableGradeList;
    public KouyuKeyBean kouyuKey;
    /**
     * Unlike the other nested types, KouyuKeyBean is static, so it can be created with new
     * ConfigBean.KouyuKeyBean() without any ConfigBean, and serializing it does not pull one in.
     */
    public static class KouyuKeyBean implements Serializable {
        /**
         * Both keys are private, start null, and are read and written only through the plain
         * accessors below.
         */
        private String appKey;
        private String secretKey;

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }
    }

    private int showUserInfoSex;
    private int showUserInfoIdentity;
    private int showUserInfoName;

    /**
     * The left-tab flags, including showAllLeftTab declared further down, are independent fields;
     * setting showAllLeftTab changes none of showLeftTab_Home, _Course, _chengzhangying or
     * _zunxiangzhuanqu.
     */
    private int showLeftTab_Course;

    private int showLeftTab_chengzhangying;
    private int showLeftTab_zunxiangzhuanqu;
    private int showLeftTab_Home;
    private int showThirdLoginButtons;
    private int canShiftUserType;
    private int showMyRecentLoginDevice;
    private int canShiftGrade;
    /**
     * showAiUnitExamOnVideoCourse and showAiUnitExcamOnVideoCourse are separate fields with
     * separate accessor pairs. Setting one leaves the other alone: after
     * setShowAiUnitExamOnVideoCourse(1), getShowAiUnitExcamOnVideoCourse() still returns 0.
     */
    private int showAiUnitExamOnVideoCourse;
    private int showAiUnitExcamOnVideoCourse;
    private int courseDownloadable;
    private int showCustomLogoMaskOnVideoPlayer;
    /**
     * Public and also behind getAlertFlowFor4G/setAlertFlowFor4G, so direct access and accessor
     * calls see the same value.
     */
    public int alertFlowFor4G;
    /**
     * The only boolean among the flags. It defaults to false, and its reader is
     * getHideNoRoleCourse rather than an is-prefixed name.
     */
    private boolean hideNoRoleCourse;
    private int showCourseYIGOUtxt;
    private int forceUserSelfLogin;
    private int showOnlineCustomServer;
    private int showCustomServer;
    private int enableWebViewDebug;

    /**
     * Each accessor from here on only reads or writes its own field; none validates, copies or
     * derives anything, so every rule about a value lives in the code that calls them.
     */
    public int getShowCourseCollect() {
        return showCourseCollect;
    }

    public void setShowCourseCollect(int showCourseCollect) {
        this.showCourseCollect = showCourseCollect;
    }

    public int getPointEnable() {
        return pointEnable;
    }

    public void setPointEnable(int pointEnable) {
        this.pointEnable = pointEnable;
    }

    public int getShowCustomServer() {
        return showCustomServer;
    }

    public void setShowCustomServer(int showCustomServer) {
        this.showCustomServer = showCustomServer;
    }

    public boolean getHideNoRoleCourse() {
        return hideNoRoleCourse;
    }

    public void setHideNoRoleCourse(boolean hideNoRoleCourse) {
        this.hideNoRoleCourse = hideNoRoleCourse;
    }

    /**
     * These one-line pairs behave the same as the multi-line accessors around them.
     */
    public int getShowCourseYIGOUtxt() {return showCourseYIGOUtxt;}
    public void setShowCourseYIGOUtxt(int showCourseYIGOUtxt) { this.showCourseYIGOUtxt = showCourseYIGOUtxt; }

    public int getForceUserSelfLogin() { return forceUserSelfLogin; }
    public void setForceUserSelfLogin(int forceUserSelfLogin) { this.forceUserSelfLogin = forceUserSelfLogin; }

    public int getOnlyShowVipGrades() { return onlyShowVipGrades; }
    public void setOnlyShowVipGrades(int onlyShowVipGrades) { this.onlyShowVipGrades = onlyShowVipGrades; }

    public int getAlertFlowFor4G(){ return alertFlowFor4G; }
    public void setAlertFlowFor4G(int alertFlowFor4G){ this.alertFlowFor4G = alertFlowFor4G; }

    public int getCanShiftUserType() {
        return canShiftUserType;
    }
    public void setCanShiftUserType(int canShiftUserType) {
        this.canShiftUserType = canShiftUserType;
    }
    public int getShowThirdLoginButtons() {
        return showThirdLoginButtons;
    }
    public void setShowThirdLoginButtons(int showThirdLoginButtons) {
        this.showThirdLoginButtons = showThirdLoginButtons;
    }
    public int getCanShiftGrade() {
        return canShiftGrade;
    }
    public void setCanShiftGrade(int canShiftGrade) {
        this.canShiftGrade = canShiftGrade;
    }
    public int getShowMyRecentLoginDevice() {
        return showMyRecentLoginDevice;
    }
    public void setShowMyRecentLoginDevice(int showMyRecentLoginDevice) {
        this.showMyRecentLoginDevice = showMyRecentLoginDevice;
    }
    public int getCourseDownloadable() {
        return courseDownloadable;
    }

    public void setCourseDownloadable(int courseDownloadable) {
        this.courseDownloadable = courseDownloadable;
    }

    /**
     * The matching setter for this field sits further down, after setEnableWebViewDebug; where a
     * method appears in the class has no effect on behaviour.
     */
    public int getShowCustomLogoMaskOnVideoPlayer() {
        return showCustomLogoMaskOnVideoPlayer;
    }

    public int getShowOwnCenterFav() {
        return showOwnCenterFav;
    }

    public void setShowOwnCenterFav(int showOwnCenterFav) {
        this.showOwnCenterFav = showOwnCenterFav;
    }

    public int getShowAiUnitExcamOnVideoCourse() {
        return showAiUnitExcamOnVideoCourse;
    }

    public void setShowAiUnitExcamOnVideoCourse(int showAiUnitExcamOnVideoCourse) {
        this.showAiUnitExcamOnVideoCourse = showAiUnitExcamOnVideoCourse;
    }

    public int getEnableWebViewDebug() {
        return enableWebViewDebug;
    }

    public void setEnableWebViewDebug(int enableWebViewDebug) {
        this.enableWebViewDebug = enableWebViewDebug;
    }

    public void setShowCustomLogoMaskOnVideoPlayer(int showCustomLogoMaskOnVideoPlayer) {
        this.showCustomLogoMaskOnVideoPlayer = showCustomLogoMaskOnVideoPlayer;
    }

    public int getShowOwnCenterOneToOne() {
        return showOwnCenterOneToOne;
    }
    public void setShowOwnCenterOneToOne(int showOwnCenterOneToOne) {
        this.showOwnCenterOneToOne = showOwnCenterOneToOne;
    }


    public String getCustomerServiceTime() {
        return CustomerServiceTime;
    }

    /**
     * The parameter customerServiceTime differs from the field CustomerServiceTime only in case,
     * and Java names are case-sensitive, so the bare assignment writes the field. Renaming the
     * parameter to CustomerServiceTime would make it shadow the field, and this line would become
     * a self-assignment that leaves the field unchanged.
     */
    public void setCustomerServiceTime(String customerServiceTime) {
        CustomerServiceTime = customerServiceTime;
    }

    public String getTelCustomerService() {
        return telCustomerService;
    }

    public void setTelCustomerService(String telCustomerService) {
        this.telCustomerService = telCustomerService;
    }

    public int getShowMyOrdersItem() {
        return showMyOrdersItem;
    }

    public void setShowMyOrdersItem(int showMyOrdersItem) {
        this.showMyOrdersItem = showMyOrdersItem;
    }

    /**
     * The setter for showLeftTab_Home comes after the parent-assistant pair, not directly below
     * this getter.
     */
    public int getShowLeftTab_Home() {
        return showLeftTab_Home;
    }

    public int getShowParentAssistant() {
        return showParentAssistant;
    }

    public void setShowParentAssistant(int showParentAssistant) {
        this.showParentAssistant = showParentAssistant;
    }

    public void setShowLeftTab_Home(int showLeftTab_Home) {
        this.showLeftTab_Home = showLeftTab_Home;
    }

    public int getShowSettingiEntrace() {
        return showSettingiEntrace;
    }

    public void setShowSettingiEntrace(int showSettingiEntrace) {
        this.showSettingiEntrace = showSettingiEntrace;
    }

    public int getShowMsgEntrace() {
        return showMsgEntrace;
    }

    public void setShowMsgEntrace(int showMsgEntrace) {
        this.showMsgEntrace = showMsgEntrace;
    }

    public int getShowUserInfoName() {
        return showUserInfoName;
    }

    public void setShowUserInfoName(int showUserInfoName) {
        this.showUserInfoName = showUserInfoName;
    }

    public int getShowAppComment() {
        return showAppComment;
    }

    public void setShowAppComment(int showAppComment) {
        this.showAppComment = showAppComment;
    }

    public int getShowTeacherAuth() {
        return showTeacherAuth;
    }

    public void setShowTeacherAuth(int showTeacherAuth) {
        this.showTeacherAuth = showTeacherAuth;
    }

    public int getShowUserInfoSex() {
        return showUserInfoSex;
    }

    public void setShowUserInfoSex(int showUserInfoSex) {
        this.showUserInfoSex = showUserInfoSex;
    }

    public int getShowUserInfoIdentity() {
        return showUserInfoIdentity;
    }

    public void setShowUserInfoIdentity(int showUserInfoIdentity) {
        this.showUserInfoIdentity = showUserInfoIdentity;
    }

    public int getShowUserInfoOrigin() {
        return showUserInfoOrigin;
    }

    public void setShowUserInfoOrigin(int showUserInfoOrigin) {
        this.showUserInfoOrigin = showUserInfoOrigin;
    }

    public int getShowUserInfoAddr() {
        return showUserInfoAddr;
    }

    public void setShowUserInfoAddr(int showUserInfoAddr) {
        this.showUserInfoAddr = showUserInfoAddr;
    }

    public int getShowUserInfoUpdatePwd() {
        return showUserInfoUpdatePwd;
    }

    public void setShowUserInfoUpdatePwd(int showUserInfoUpdatePwd) {
        this.showUserInfoUpdatePwd = showUserInfoUpdatePwd;
    }


    public int getShowLeftTab_Course() {
        return showLeftTab_Course;
    }

    public void setShowLeftTab_Course(int showLeftTab_Course) {
        this.showLeftTab_Course = showLeftTab_Course;
    }

    public int getShowUserInfoUpdateTel() {
        return showUserInfoUpdateTel;
    }

    public void setShowUserInfoUpdateTel(int showUserInfoUpdateTel) {
        this.showUserInfoUpdateTel = showUserInfoUpdateTel;
    }

    public int getShowOwnCenterCompleteCourse() {
        return showOwnCenterCompleteCourse;
    }

    public void setShowOwnCenterCompleteCourse(int showOwnCenterCompleteCourse) {
        this.showOwnCenterCompleteCourse = showOwnCenterCompleteCourse;
    }

    public int getShowOwnCenterLearnTime() {
        return showOwnCenterLearnTime;
    }

    public void setShowOwnCenterLearnTime(int showOwnCenterLearnTime) {
        this.showOwnCenterLearnTime = showOwnCenterLearnTime;
    }

    public int getShowOwnCenterWrongBookNum() {
        return showOwnCenterWrongBookNum;
    }

    public void setShowOwnCenterWrongBookNum(int showOwnCenterWrongBookNum) {
        this.showOwnCenterWrongBookNum = showOwnCenterWrongBookNum;
    }

    public int getShowOwnCenterLearnStatistics() {
        return showOwnCenterLearnStatistics;
    }

    public void setShowOwnCenterLearnStatistics(int showOwnCenterLearnStatistics) {
        this.showOwnCenterLearnStatistics = showOwnCenterLearnStatistics;
    }

    public int getShowOwnCenterLearnRecord() {
        return showOwnCenterLearnRecord;
    }

    public void setShowOwnCenterLearnRecord(int showOwnCenterLearnRecord) {
        this.showOwnCenterLearnRecord = showOwnCenterLearnRecord;
    }

    public int getShowOwnCenterVipCard() {
        return showOwnCenterVipCard;
    }

    public void setShowOwnCenterVipCard(int showOwnCenterVipCard) {
        this.showOwnCenterVipCard = showOwnCenterVipCard;
    }

    public int getShowOwnCenterBuyCourse() {
        return showOwnCenterBuyCourse;
    }

    public void setShowOwnCenterBuyCourse(int showOwnCenterBuyCourse) {
        this.showOwnCenterBuyCourse = showOwnCenterBuyCourse;
    }

    public int getShowOwnCenterRecordCourse() {
        return showOwnCenterRecordCourse;
    }

    public void setShowOwnCenterRecordCourse(int showOwnCenterRecordCourse) {
        this.showOwnCenterRecordCourse = showOwnCenterRecordCourse;
    }

    public int getShowOwnCenterLearnGroup() {
        return showOwnCenterLearnGroup;
    }

    public void setShowOwnCenterLearnGroup(int showOwnCenterLearnGroup) {
        this.showOwnCenterLearnGroup = showOwnCenterLearnGroup;
    }

    public int getShowOwnCenterWrongBook() {
        return showOwnCenterWrongBook;
    }

    public void setShowOwnCenterWrongBook(int showOwnCenterWrongBook) {
        this.showOwnCenterWrongBook = showOwnCenterWrongBook;
    }

    public int getShowOwnCenterFolder() {
        return showOwnCenterFolder;
    }

    public void setShowOwnCenterFolder(int showOwnCenterFolder) {
        this.showOwnCenterFolder = showOwnCenterFolder;
    }

    /**
     * Returns the nested key object itself, or null if none was assigned. Setting keys on the
     * returned object changes this bean's kouyuKey.
     */
    public KouyuKeyBean getKouyuKey() {
        return kouyuKey;
    }

    public void setKouyuKey(KouyuKeyBean kouyuKey) {
        this.kouyuKey = kouyuKey;
    }

    public List<ZunXiangAreaBean> getZunxiangArea() {
        return zunxiangArea;
    }

    public void setZunxiangArea(List<ZunXiangAreaBean> zunxiangArea) {
        this.zunxiangArea = zunxiangArea;
    }

    /**
     * Returns the stored list reference, or null if it was never set; see the field for what
     * happens when a null element is unboxed.
     */
    public List<Integer> getShiftableGradeList() {
        return shiftableGradeList;
    }

    public void setShiftableGradeList(List<Integer> shiftableGradeList) {
        this.shiftableGradeList = shiftableGradeList;
    }

    public List<String> getWebviewDomainWhiteList() {
        return webviewDomainWhiteList;
    }

    public void setWebviewDomainWhiteList(List<String> webviewDomainWhiteList) {
        this.webviewDomainWhiteList = webviewDomainWhiteList;
    }

    public int getShowOnlineCustomServer() {
        return showOnlineCustomServer;
    }

    public void setShowOnlineCustomServer(int showOnlineCustomServer) {
        this.showOnlineCustomServer = showOnlineCustomServer;
    }

    public int getShowShareButton() {
        return showShareButton;
    }

    public void setShowShareButton(int showShareButton) {
        this.showShareButton = showShareButton;
    }

    public int getShowPhotoSearchQuestion() {
        return showPhotoSearchQuestion;
    }

    public void setShowPhotoSearchQuestion(int showPhotoSearchQuestion) {
        this.showPhotoSearchQuestion = showPhotoSearchQuestion;
    }

    public int getShowKouku() {
        return showKouku;
    }

    public void setShowKouku(int showKouku) {
        this.showKouku = showKouku;
    }

    public String getFindFileUrl() {
        return findFileUrl;
    }

    public void setFindFileUrl(String findFileUrl) {
        this.findFileUrl = findFileUrl;
    }

    public String getCepingUrl() {
        return cepingUrl;
    }

    public void setCepingUrl(String cepingUrl) {
        this.cepingUrl = cepingUrl;
    }

    public String getZhiyuanUrl() {
        return zhiyuanUrl;
    }

    public void setZhiyuanUrl(String zhiyuanUrl) {
        this.zhiyuanUrl = zhiyuanUrl;
    }

    public String getQqLoginUrl() {
        return qqLoginUrl;
    }

    public void setQqLoginUrl(String qqLoginUrl) {
        this.qqLoginUrl = qqLoginUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getTikuUrl() {
        return tikuUrl;
    }

    public void setTikuUrl(String tikuUrl) {
        this.tikuUrl = tikuUrl;
    }

    public String getMsgCenterUrl() {
        return msgCenterUrl;
    }

    public void setMsgCenterUrl(String msgCenterUrl) {
        this.msgCenterUrl = msgCenterUrl;
    }

    public String getSafeKnowledgeUrl() {
        return safeKnowledgeUrl;
    }

    public void setSafeKnowledgeUrl(String safeKnowledgeUrl) {
        this.safeKnowledgeUrl = safeKnowledgeUrl;
    }

    public String getZunxiangUrl() {
        return zunxiangUrl;
    }

    public void setZunxiangUrl(String zunxiangUrl) {
        this.zunxiangUrl = zunxiangUrl;
    }

    /**
     * Reads the same storage as the public buyVipUrl field, so a value written directly to the
     * field comes back here.
     */
    public String getBuyVipUrl() {
        return buyVipUrl;
    }

    public void setBuyVipUrl(String buyVipUrl) {
        this.buyVipUrl = buyVipUrl;
    }

    public String getOrderViewUrl() {
        return orderViewUrl;
    }

    public void setOrderViewUrl(String orderViewUrl) {
        this.orderViewUrl = orderViewUrl;
    }

    public String getBrowseBeforeUrl() {
        return browseBeforeUrl;
    }

    public void setBrowseBeforeUrl(String browseBeforeUrl) {
        this.browseBeforeUrl = browseBeforeUrl;
    }

    /**
     * Returns the public encryptionKey field exactly as stored, or null if it was never set.
     */
    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public int getWaitingAppleVerify() {
        return waitingAppleVerify;
    }

    public void setWaitingAppleVerify(int waitingAppleVerify) {
        this.waitingAppleVerify = waitingAppleVerify;
    }

    public String getQqLoginMode() {
        return qqLoginMode;
    }

    public void setQqLoginMode(String qqLoginMode) {
        this.qqLoginMode = qqLoginMode;
    }

    public int getServerTime() {
        return serverTime;
    }

    public void setServerTime(int serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * liveShow is declared here among the methods. It behaves like the fields at the top of the
     * class and starts null.
     */
    private String liveShow;

    public String getLiveShow() {
        return liveShow;
    }

    public void setLiveShow(String liveShow) {
        this.liveShow = liveShow;
    }

    public int getForceEnterFromLuancher() {
        return forceEnterFromLuancher;
    }

    public void setForceEnterFromLuancher(int forceEnterFromLuancher) {
        this.forceEnterFromLuancher = forceEnterFromLuancher;
    }

    public int getIs_nordezaPAD() {
        return is_nordezaPAD;
    }

    public void setIs_nordezaPAD(int is_nordezaPAD) {
        this.is_nordezaPAD = is_nordezaPAD;
    }

    public int getIs_showAbout() {
        return is_showAbout;
    }

    public void setIs_showAbout(int is_showAbout) {
        this.is_showAbout = is_showAbout;
    }

    public int getShowPadQrScan() {
        return showPadQrScan;
    }

    public void setShowPadQrScan(int showPadQrScan) {
        this.showPadQrScan = showPadQrScan;
    }

    public int getShowLeftTab_chengzhangying() {
        return showLeftTab_chengzhangying;
    }

    public void setShowLeftTab_chengzhangying(int showLeftTab_chengzhangying) {
        this.showLeftTab_chengzhangying = showLeftTab_chengzhangying;
    }

    public int getShowLeftTab_zunxiangzhuanqu() {
        return showLeftTab_zunxiangzhuanqu;
    }

    public void setShowLeftTab_zunxiangzhuanqu(int showLeftTab_zunxiangzhuanqu) {
        this.showLeftTab_zunxiangzhuanqu = showLeftTab_zunxiangzhuanqu;
    }
    /**
     * showAllLeftTab is read here although it is declared further down; Java allows methods to use
     * a field declared later, and the field starts at 0.
     */
    public int getShowAllLeftTab() {
        return showAllLeftTab;
    }

    public void setShowAllLeftTab(int showAllLeftTab) {
        this.showAllLeftTab = showAllLeftTab;
    }

    public int getCanShiftToTeacher() {
        return canShiftToTeacher;
    }

    public void setCanShiftToTeacher(int canShiftToTeacher) {
        this.canShiftToTeacher = canShiftToTeacher;
    }
    /**
     * Declared after its accessors, with initial value 0 like the other int flags.
     */
    private int showAllLeftTab;

    public int getUserWebCuotiben() {
        return userWebCuotiben;
    }

    public void setUserWebCuotiben(int userWebCuotiben) {
        this.userWebCuotiben = userWebCuotiben;
    }

    public String getWebCuotibenHome() {
        return webCuotibenHome;
    }

    public void setWebCuotibenHome(String webCuotibenHome) {
        this.webCuotibenHome = webCuotibenHome;
    }

    public String getWebCuotibenUpload() {
        return webCuotibenUpload;
    }

    public void setWebCuotibenUpload(String webCuotibenUpload) {
        this.webCuotibenUpload = webCuotibenUpload;
    }

    /**
     * This accessor pair uses the Exam spelling and touches only showAiUnitExamOnVideoCourse,
     * never the Excam field declared next to it.
     */
    public int getShowAiUnitExamOnVideoCourse() {
        return showAiUnitExamOnVideoCourse;
    }

    public void setShowAiUnitExamOnVideoCourse(int showAiUnitExamOnVideoCourse) {
        this.showAiUnitExamOnVideoCourse = showAiUnitExamOnVideoCourse;
    }
}
