/*
 * Presenter for the home screen: it makes several network calls through ApiManager and routes each
 * result to the view, to shared preferences or to static settings. Every call adds login headers
 * built from the token and user id read once at construction. Each request runs on a new thread
 * and delivers its callbacks on the Android main thread. systemConfig copies a long list of server
 * flags and endpoint URLs into static ApiConfig fields and then posts an EventBus event.
 * getGradeSections and getStudyCenter cache their data in preferences, courseCode turns a scanned
 * code into a screen launch or a message, and checkVersion asks the view to offer an update.
 */
package com.nordeza.gkwxhd.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.nordeza.common.utils.SpUtils;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.HomeBaseContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.JournalBean;
import com.nordeza.gkwxhd.requestNet.Api;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;
import com.nordeza.gkwxhd.util.DateUtils;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.AppNewVersionBean;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.ConfigBean;
import com.cytaren.base.entity.CourseCodeBean;
import com.cytaren.base.entity.GradeBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.StudyCenterBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the contract's presenter side for a HomeBaseContract.View passed to the superclass,
 * which this class then uses as mRootview in every callback.
 */
public class HomeBasePresenter extends BasePresenterImpl<HomeBaseContract.View>
        implements HomeBaseContract.presenter {

    /**
     * Grade id taken from preferences at construction; it falls back to "0" when no "gradeId" has
     * been stored.
     */
    private String gradleId;
    /**
     * Application-wide context from WeApplication, not the view's context, so cached preferences
     * and ApiManager are reached without holding an activity.
     */
    private Context mContext;
    /**
     * Auth token, user id and auth code are copied once in init(). A login or logout after this
     * presenter is built is not reflected in its requests until a new presenter is created.
     */
    private String UserToken;
    private String UserId;
    private String UserCode;

    /**
     * init() runs right after the view is attached, so every field is filled before any request
     * method can be called.
     */
    public HomeBasePresenter(HomeBaseContract.View rootView) {
        super(rootView);
        init();
    }

    /**
     * Every value comes from the same SPUtils instance. The token and user id read here are the
     * ones passed to addHeardToken in every request below.
     */
    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    /**
     * 获取年纪接口
     */
    @Override
    public void getGradeSections() {
        // Fetches the grade list and stores it in preferences. subscribeOn(newThread) starts a
        // fresh thread for the request, and observeOn(mainThread) moves the callbacks onto the UI
        // thread so the view can be touched. The doAfterTerminate action does nothing here.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId).getGradeSections().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }).compose(RxHelper.<BaseJson<List<GradeBean>>>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<List<GradeBean>>>() {
                    @Override
                    public void onSuccess(BaseJson<List<GradeBean>> response) {
                        // If checkNull() reports true, the callback stops before the response is
                        // read.
                        if (checkNull()) return;

                        // A response without data is ignored, so the stored grade list stays as it
                        // was.
                        if (response != null && response.getData() != null) {

                            // Either field equal to 200 counts as success. For example, status 0
                            // with code 200 is still accepted.
                            if (response.getStatus() == 200 || response.getCode() == 200) {

                                List<GradeBean> data = response.getData();
                                // The whole list replaces the cached grade list. Nothing is shown
                                // to the view on success.
                                SPUtils.getInstance(mContext).putGradeList(data);
                            }

                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Only a failed request switches the view to its error layout. A
                        // successful reply with a non-200 status changes nothing on screen.
                        mRootview.showErrorLayout();
                    }
                });

    }


    @Override
    public void systemConfig() {
        // Loads the server configuration and spreads it into static fields of ApiConfig,
        // WeApplication and Api, which other screens then read. Most fields are overwritten only
        // when the server sends a non-empty value, so a missing value keeps the default or the
        // previous setting.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId).systemConfig().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }).compose(RxHelper.<BaseJson<ConfigBean>>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<ConfigBean>>() {
                    @Override
                    public void onSuccess(BaseJson<ConfigBean> response) {
                        if (checkNull()) return;


                        // Both the outer response and its data must be present, and status or code
                        // must be 200, before any setting is touched. Otherwise the current static
                        // values stay in place.
                        if (response != null && response.getData() != null) {

                            if (response.getStatus() == 200 || response.getCode() == 200) {

                                ConfigBean configBean = response.getData();
                                if (configBean != null) {
                                    // The server time is joined to an empty string so
                                    // DateUtils.setDate always receives a String, whatever type
                                    // getServerTime returns.
                                    DateUtils.setDate("" + configBean.getServerTime());
                                    /**qq来源**/
                                    WeApplication.QQ = configBean.getQqLoginMode();
                                    //是否开启 开启"1", 关闭"0"
                                    WeApplication.liveShow = "1".equals(configBean.getLiveShow());
                                    // TIKU is set here without any empty check. The apis.work
                                    // value assigned further down overwrites it whenever that
                                    // value is non-empty, so the later assignment wins.
                                    ApiConfig.TIKU = configBean.getTikuUrl();//题库接口
                                    ApiConfig.MSG_CENTER = configBean.getMsgCenterUrl();//消息中心接口
                                    // The key pair is updated only when both keys are present.
                                    // APPKEY gets the app key without its last three characters
                                    // and SECERTKEY gets the secret without its first three. For
                                    // example, "abcdefgh" becomes "abcde" as the app key and
                                    // "defgh" as the secret.
                                    if (configBean.kouyuKey != null && configBean.kouyuKey.getAppKey() != null && configBean.kouyuKey.getSecretKey() != null) {
                                        ApiConfig.APPKEY = configBean.kouyuKey.getAppKey().substring(0, configBean.kouyuKey.getAppKey().length() - 3);
                                        ApiConfig.SECERTKEY = configBean.kouyuKey.getSecretKey().substring(3);
                                    }

                                    // From here on, each flag follows the same rule: it is copied
                                    // only when StringUtils.isNotEmpty passes. A server can
                                    // therefore never clear a flag to an empty string this way.
                                    if (StringUtils.isNotEmpty(configBean.zunxiangArea)) {
                                        WeApplication.zunxiangArea = configBean.zunxiangArea;
                                    }

                                    if(StringUtils.isNotEmpty(configBean.getShowPhotoSearchQuestion())){
                                        ApiConfig.SHOWPHOTOSEARCH = configBean.getShowPhotoSearchQuestion();
                                    }
                                    if (StringUtils.isNotEmpty(configBean.getShowKouku())){
                                        ApiConfig.SHOWKOUYU = configBean.getShowKouku();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getAlertFlowFor4G())){
                                        ApiConfig.alertFlowFor4G = configBean.getAlertFlowFor4G();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getShowOnlineCustomServer())){
                                        ApiConfig.showOnlineCustomServer = configBean.getShowOnlineCustomServer();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getShowMyOrdersItem())){
                                        ApiConfig.showMyOrdersItem = configBean.getShowMyOrdersItem();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getShowShareButton())){
                                        ApiConfig.showShareButton = configBean.getShowShareButton();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getWebviewDomainWhiteList())){
                                        ApiConfig.webviewDomainWhiteList = configBean.getWebviewDomainWhiteList();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getIs_showAbout())){
                                        ApiConfig.is_showAbout = configBean.getIs_showAbout();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getIs_nordezaPAD())){
                                        ApiConfig.is_nordezaPad = configBean.getIs_nordezaPAD();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getShowPadQrScan())){
                                        ApiConfig.showPadQrScan = configBean.getShowPadQrScan();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getShowLeftTab_chengzhangying())){
                                        ApiConfig.showLeftTab_chengzhangying = configBean.getShowLeftTab_chengzhangying();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getShowLeftTab_zunxiangzhuanqu())){
                                        ApiConfig.showLeftTab_zunxiangzhuanqu = configBean.getShowLeftTab_zunxiangzhuanqu();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getShowAllLeftTab())){
                                        ApiConfig.showAllLeftTab = configBean.getShowAllLeftTab();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getCanShiftToTeacher())){
                                        // Each if here starts right after the previous closing
                                        // brace on the same line, but they are separate
                                        // statements. Every field is checked on its own, not as an
                                        // else chain.
                                        ApiConfig.canShiftToTeacher = configBean.getCanShiftToTeacher();
                                    }if(StringUtils.isNotEmpty(configBean.getShowLeftTab_Home())){
                                        ApiConfig.showLeftTab_Home = configBean.getShowLeftTab_Home();
                                    }if(StringUtils.isNotEmpty(configBean.getShowLeftTab_Course())){
                                        ApiConfig.showLeftTab_Course = configBean.getShowLeftTab_Course();
                                    }if(StringUtils.isNotEmpty(configBean.getShowSettingiEntrace())){
                                        ApiConfig.showSettingiEntrace = configBean.getShowSettingiEntrace();
                                    }if(StringUtils.isNotEmpty(configBean.getShowOwnCenterFav())){
                                        ApiConfig.showOwnCenterFav = configBean.getShowOwnCenterFav();
                                    }if(StringUtils.isNotEmpty(configBean.getShowMsgEntrace())){
                                        ApiConfig.showMsgEntrace = configBean.getShowMsgEntrace();
                                    }if(StringUtils.isNotEmpty(configBean.getShowUserInfoName())){
                                        ApiConfig.showUserInfoName = configBean.getShowUserInfoName();
                                    }if(StringUtils.isNotEmpty(configBean.getShowUserInfoSex())){
                                        ApiConfig.showUserInfoSex = configBean.getShowUserInfoSex();
                                    }if(StringUtils.isNotEmpty(configBean.getShowUserInfoIdentity())){
                                        ApiConfig.showUserInfoIdentity = configBean.getShowUserInfoIdentity();
                                    }if(StringUtils.isNotEmpty(configBean.getShowUserInfoOrigin())){
                                        ApiConfig.showUserInfoOrigin = configBean.getShowUserInfoOrigin();
                                    }if(StringUtils.isNotEmpty(configBean.getShowUserInfoAddr())){
                                        ApiConfig.showUserInfoAddr = configBean.getShowUserInfoAddr();
                                    }if(StringUtils.isNotEmpty(configBean.getShowUserInfoUpdatePwd())){
                                        ApiConfig.showUserInfoUpdatePwd = configBean.getShowUserInfoUpdatePwd();
                                    }if(StringUtils.isNotEmpty(configBean.getShowUserInfoUpdateTel())){
                                        ApiConfig.showUserInfoUpdateTel = configBean.getShowUserInfoUpdateTel();
                                    }if(StringUtils.isNotEmpty(configBean.getShowOwnCenterCompleteCourse())){
                                        ApiConfig.showOwnCenterCompleteCourse = configBean.getShowOwnCenterCompleteCourse();
                                    }if(StringUtils.isNotEmpty(configBean.getShowOwnCenterLearnTime())){
                                        ApiConfig.showOwnCenterLearnTime = configBean.getShowOwnCenterLearnTime();
                                    }if(StringUtils.isNotEmpty(configBean.getShowOwnCenterWrongBookNum())){
                                        ApiConfig.showOwnCenterWrongBookNum = configBean.getShowOwnCenterWrongBookNum();
                                    }if(StringUtils.isNotEmpty(configBean.getShowOwnCenterLearnStatistics())){
                                        ApiConfig.showOwnCenterLearnStatistics = configBean.getShowOwnCenterLearnStatistics();
                                    }if(StringUtils.isNotEmpty(configBean.getShowOwnCenterLearnRecord())){
                                        ApiConfig.showOwnCenterLearnRecord = configBean.getShowOwnCenterLearnRecord();
                                    }if(StringUtils.isNotEmpty(configBean.getShowOwnCenterVipCard())){
                                        ApiConfig.showOwnCenterVipCard = configBean.getShowOwnCenterVipCard();
                                    }
                                    // Same copy-if-not-empty pattern continues for the remaining
                                    // personal-center, grade and wrong-question-book entries.
                                    if(StringUtils.isNotEmpty(configBean.getShowOwnCenterBuyCourse())){
                                        ApiConfig.showOwnCenterBuyCourse = configBean.getShowOwnCenterBuyCourse();
                                    }if(StringUtils.isNotEmpty(configBean.getShowOwnCenterRecordCourse())){
                                        ApiConfig.showOwnCenterRecordCourse = configBean.getShowOwnCenterRecordCourse();
                                    }if(StringUtils.isNotEmpty(configBean.getShowOwnCenterLearnGroup())){
                                        ApiConfig.showOwnCenterLearnGroup = configBean.getShowOwnCenterLearnGroup();
                                    }if(StringUtils.isNotEmpty(configBean.getShowOwnCenterWrongBook())){
                                        ApiConfig.showOwnCenterWrongBook = configBean.getShowOwnCenterWrongBook();
                                    }if(StringUtils.isNotEmpty(configBean.getShowOwnCenterFolder())){
                                        ApiConfig.showOwnCenterFolder = configBean.getShowOwnCenterFolder();
                                    }if(StringUtils.isNotEmpty(configBean.getShiftableGradeList())){
                                        ApiConfig.shiftableGradeList = configBean.getShiftableGradeList();
                                    }if(StringUtils.isNotEmpty(configBean.getUserWebCuotiben())){
                                        ApiConfig.userWebCuotiben = configBean.getUserWebCuotiben();
                                    }if(StringUtils.isNotEmpty(configBean.getWebCuotibenHome())){
                                        ApiConfig.webCuotibenHome = configBean.getWebCuotibenHome();
                                    }if(StringUtils.isNotEmpty(configBean.getWebCuotibenUpload())){
                                        ApiConfig.webCuotibenUpload = configBean.getWebCuotibenUpload();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getShowParentAssistant())){
                                        ApiConfig.showParentAssistant = configBean.getShowParentAssistant();
                                    }
                                    if (StringUtils.isNotEmpty(configBean.getShowAppComment())){
                                        ApiConfig.SHOWCOMMENT = configBean.getShowAppComment();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getShowTeacherAuth())){
                                        ApiConfig.showTeacherAuth = configBean.getShowTeacherAuth();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getTelCustomerService())){
                                        ApiConfig.TelCustomerService = configBean.getTelCustomerService();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getShowOwnCenterOneToOne())){
                                        ApiConfig.showOwnCenterOneToOne = configBean.getShowOwnCenterOneToOne();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getShowCustomLogoMaskOnVideoPlayer())){
                                        ApiConfig.showCustomLogoMaskOnVideoPlayer = configBean.getShowCustomLogoMaskOnVideoPlayer();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getCourseDownloadable())){
                                        ApiConfig.courseDownloadable = configBean.getCourseDownloadable();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getCanShiftUserType())){
                                        ApiConfig.canShiftUserType = configBean.getCanShiftUserType();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getCanShiftGrade())){
                                        ApiConfig.canShiftGrade = configBean.getCanShiftGrade();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getForceUserSelfLogin())){
                                        ApiConfig.forceUserSelfLogin = configBean.getForceUserSelfLogin();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getShowCourseCollect())){
                                        ApiConfig.showCourseCollect = configBean.getShowCourseCollect();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getShowMyRecentLoginDevice())){
                                        ApiConfig.showMyRecentLoginDevice = configBean.getShowMyRecentLoginDevice();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getCustomerServiceTime())){
                                        ApiConfig.CustomerServiceTime = configBean.getCustomerServiceTime();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getOnlyShowVipGrades())){
                                        ApiConfig.onlyShowVipGrades = configBean.getOnlyShowVipGrades();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getShowCustomServer())){
                                        ApiConfig.showCustomServer = configBean.getShowCustomServer();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getShowCourseYIGOUtxt())){
                                        ApiConfig.showCourseYIGOUtxt = configBean.getShowCourseYIGOUtxt();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getHideNoRoleCourse())){
                                        ApiConfig.hideNoRoleCourse = configBean.getHideNoRoleCourse();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getShowAiUnitExamOnVideoCourse())){
                                        ApiConfig.showAiUnitExamOnVideoCourse = configBean.getShowAiUnitExamOnVideoCourse();
                                    }
                                    if(StringUtils.isNotEmpty(configBean.getShowThirdLoginButtons())){
                                        ApiConfig.showThirdLoginButtons = configBean.getShowThirdLoginButtons();
                                    }
                                    // This flag is read directly from the medal_ui_enabled field
                                    // instead of a getter, and it is stored under the name
                                    // showPLB.
                                    if(StringUtils.isNotEmpty(configBean.medal_ui_enabled)){
                                        ApiConfig.showPLB = configBean.medal_ui_enabled;
                                    }
                                    // The endpoint base URLs from the nested apis object replace
                                    // the matching ApiConfig entries one by one. Any empty entry
                                    // leaves its current URL unchanged.
                                    if(StringUtils.isNotEmpty(configBean.apis.ai)){
                                        ApiConfig.AI = configBean.apis.ai;
                                    }
                                    StringUtils.isNotEmpty(configBean.apis.account);
                                    if(StringUtils.isNotEmpty(configBean.apis.base_api)){
                                        ApiConfig.API_BASE = configBean.apis.base_api;
                                    }
                                    if(StringUtils.isNotEmpty(configBean.apis.comment_api)){
                                        ApiConfig.API_COMMENT = configBean.apis.comment_api;
                                    }
                                    if(StringUtils.isNotEmpty(configBean.apis.cuotiben_api)){
                                        ApiConfig.API_CUOTIBEN = configBean.apis.cuotiben_api;
                                    }
                                    if(StringUtils.isNotEmpty(configBean.apis.diandu_api)){
                                        ApiConfig.API_DIANDU = configBean.apis.diandu_api;
                                    }
                                    if(StringUtils.isNotEmpty(configBean.apis.dashi_api)){
                                        ApiConfig.API_DASHI = configBean.apis.dashi_api;
                                    }
                                    if(StringUtils.isNotEmpty(configBean.apis.kouyu)){
                                        ApiConfig.KOUYU = configBean.apis.kouyu;
                                    }
                                    if(StringUtils.isNotEmpty(configBean.apis.edu_api)){
                                        ApiConfig.API_EDU = configBean.apis.edu_api;
                                    }
                                    if(StringUtils.isNotEmpty(configBean.apis.img_api)){
                                        ApiConfig.API_IMG = configBean.apis.img_api;
                                    }
                                    if(StringUtils.isNotEmpty(configBean.apis.lubo)){
                                        ApiConfig.LUBO = configBean.apis.lubo;
                                    }
                                    if(StringUtils.isNotEmpty(configBean.apis.lubo_api)){
                                        ApiConfig.API_LUBO = configBean.apis.lubo_api;
                                    }
                                    if(StringUtils.isNotEmpty(configBean.apis.msg_api)){
                                        ApiConfig.API_MSG = configBean.apis.msg_api;
                                    }
                                    if(StringUtils.isNotEmpty(configBean.apis.order)){
                                        ApiConfig.ORDER = configBean.apis.order;
                                    }
                                    if(StringUtils.isNotEmpty(configBean.apis.order_api)){
                                        ApiConfig.API_ORDER = configBean.apis.order_api;
                                    }
                                    if(StringUtils.isNotEmpty(configBean.apis.api)){
                                        ApiConfig.API = configBean.apis.api;
                                    }
                                    if(StringUtils.isNotEmpty(configBean.apis.videowork)){
                                        ApiConfig.API_VIDEOWORK = configBean.apis.videowork;
                                    }
                                    if(StringUtils.isNotEmpty(configBean.apis.web)){
                                        ApiConfig.API_WEB = configBean.apis.web;
                                    }
                                    if(StringUtils.isNotEmpty(configBean.apis.yunying_api)){
                                        ApiConfig.API_YUNYING = configBean.apis.yunying_api;
                                    }
                                    if(StringUtils.isNotEmpty(configBean.apis.study)){
                                        ApiConfig.STUDY = configBean.apis.study;
                                    }
                                    if(StringUtils.isNotEmpty(configBean.apis.work_api)){
                                        ApiConfig.API_WORK = configBean.apis.work_api;
                                    }
                                    // The work entry is stored in TIKU, replacing the getTikuUrl
                                    // value assigned earlier in this method.
                                    if(StringUtils.isNotEmpty(configBean.apis.work)){
                                        ApiConfig.TIKU = configBean.apis.work;
                                    }
                                    if(StringUtils.isNotEmpty(configBean.apis.point_api)){
                              ApiConfig.API_POINT = configBean.apis.point_api;
                                    }
                                    if(StringUtils.isNotEmpty(configBean.apis.aipen_api)){
                              ApiConfig.API_AIPEN = configBean.apis.aipen_api;
                                    }
                                    // The point switch goes to three places: the static
                                    // Api.pointEnable for this process, and the same "pointEnable"
                                    // key in both SPUtils and SpUtils. Code reading either
                                    // preference store sees the same value.
                                    if(StringUtils.isNotEmpty(configBean.getPointEnable())){
                                        Api.pointEnable = configBean.getPointEnable();
                                        SPUtils.getInstance(mContext).put("pointEnable",configBean.getPointEnable());
                                        SpUtils.INSTANCE.put("pointEnable",configBean.getPointEnable());
                                    }
                                    // Each posture field is an integer mapped to a boolean where
                                    // any non-zero value means enabled. For example, attention 2
                                    // gives true and 0 gives false.
                                    if(StringUtils.isNotEmpty(configBean.zuozi)){
                                        ApiConfig.ATTENTION = configBean.zuozi.attention!=0;
                                        ApiConfig.MENTALSTATE = configBean.zuozi.mentalState!=0;
                                        ApiConfig.APPARENTDISTANCE = configBean.zuozi.apparentDistance!=0;
                                        ApiConfig.POSTURESCREENSHOT = configBean.zuozi.postureScreenshot!=0;
                                        // The four flags are also saved under lowercase keys, so
                                        // they can be read back from preferences apart from the
                                        // static fields.
                                        SPUtils.getInstance(mContext).put("mentalstate",ApiConfig.MENTALSTATE);
                                        SPUtils.getInstance(mContext).put("attention",ApiConfig.ATTENTION);
                                        SPUtils.getInstance(mContext).put("apparentdistance",ApiConfig.APPARENTDISTANCE);
                                        SPUtils.getInstance(mContext).put("posturescreenshot",ApiConfig.POSTURESCREENSHOT);
                                    }

                                    // The event is posted after most settings are written but
                                    // before isFromLauncher and udesk are set. A subscriber that
                                    // runs synchronously during post still sees the old values of
                                    // those two.
                                    EventBus.getDefault().post(new SendEvent(200));
                                    // isFromLauncher is saved with no empty check, so whatever the
                                    // server sends, including an empty value, replaces the stored
                                    // one.
                                    SPUtils.getInstance(mContext).put("isFromLauncher",configBean.getForceEnterFromLuancher());
                                    ApiConfig.udesk = configBean.udesk;
                                }
                            }

                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // As with the grade list, only a transport failure shows the error layout.
                        // A bad status on a delivered reply is silently ignored.
                        mRootview.showErrorLayout();
                    }
                });

    }

    /**
     * 获取个人中心数据
     */
    @Override
    public void getStudyCenter() {
        // Requests the personal study summary, passing the token and user id both as headers and
        // as call arguments.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId)
                .getStudyCenter(UserToken,UserId)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxHelper.<BaseJson<StudyCenterBean>>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<StudyCenterBean>>() {
                    @Override
                    public void onSuccess(BaseJson<StudyCenterBean> baseJson) {
                        // The checkNull() guard comes before showSuccessLayout, so the layout
                        // switch only happens when that check passes.
                        if (checkNull()) return;
                        // The success layout is shown as soon as any reply arrives, even one with
                        // null data or a non-200 status. In those cases the view keeps whatever
                        // data it already had.
                        mRootview.showSuccessLayout();
                        if (baseJson != null && baseJson.getData() != null) {
                            if (baseJson.getCode()==200 || baseJson.getStatus() == 200) {

                                mRootview.setData(baseJson.getData());
                                // The study data is cached under the "studyFile" store with key
                                // "userStudy" right after the view receives it, so both hold the
                                // same object.
                                SPUtils.getInstance(mContext).save("studyFile", "userStudy", baseJson.getData());
                            }
                        }
                    }

                    // A failed request changes nothing on screen and the cached study data stays
                    // as it was.
                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * 二维码扫描后接口
     */
    @Override
    public void courseCode(final String scanResult) {
        // Sends the raw scanned text to the server. The reply's own code and type decide what
        // happens, and scanResult is kept final so the callback can quote it in messages.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId).courseCode(scanResult).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }).compose(RxHelper.<BaseJson<CourseCodeBean>>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<CourseCodeBean>>() {
                    @Override
                    public void onSuccess(BaseJson<CourseCodeBean> response) {
                        if (checkNull()) return;

                        if (response != null && response.getData() != null) {

                            // The outer 200 only means the request worked. The scanned code itself
                            // is judged by the inner data.getCode() on the next check.
                            if (response.getStatus() == 200 || response.getCode() == 200) {

                                CourseCodeBean data = response.getData();
                                // Type 1 opens a course video, type 2 opens a web page and records
                                // it in the history, and type 3 shows a notice. Any other type
                                // with code 200 does nothing.
                                if (200 == data.getCode()) {

                                    if (1 == data.getType()) {
                                        //课程视频详情
                                        Bundle bundle = new Bundle();
                                        // The course and section ids go to the video screen, with
                                        // "zxing" set to "1" so that screen can tell the launch
                                        // came from a scan. Request code 0 is passed to
                                        // launchActivity.
                                        bundle.putString("courseid", data.getCourseId());
                                        bundle.putString("sectionId", data.getSectionId());
                                        bundle.putString("zxing", "1");
                                        mRootview.launchActivity(CourseDetailJZVideoActivity.class, bundle, 0);

                                    } else if (2 == data.getType()) {

                                        //网页链接，并记入浏览记录
                                        Bundle bundle = new Bundle();
                                        // For type 2, the data field holds the URL, which is
                                        // passed to WebUrlActivity under "url".
                                        bundle.putString("url", data.getData());
                                        mRootview.launchActivity(WebUrlActivity.class, bundle, 0);

                                        // The browsing history is loaded, edited in memory and
                                        // written back whole, with the newest entry first.
                                        List<JournalBean> data2 = DateUtils.getJournalLists(mContext);

                                        // Only the first type-2 entry whose name equals the URL is
                                        // removed. The loop breaks right after remove, which stops
                                        // the for-each iterator before its next step can throw
                                        // ConcurrentModificationException.
                                        for (JournalBean beans : data2) {
                                            if (beans.getItemType() == 2 && beans.getName().equals(data.getData())) {
                                                data2.remove(beans);
                                                break;
                                            }
                                        }
                                        // The new entry carries the scan type, the URL and the
                                        // current time in milliseconds. Inserting it at index 0
                                        // puts the just-opened page at the top of the history.
                                        JournalBean journalBean = new JournalBean(data.getType(),"",data.getData(),"",System.currentTimeMillis());
                                        data2.add(0,journalBean);
                                        DateUtils.putJournalLists(data2, mContext);

                                    } else if (3 == data.getType()) {

                                        // The message asks the user to scan this code with the
                                        // WeChat client; no screen is opened.
                                        mRootview.showMessage("请使用微信客户端扫一扫");

                                    }


                                } else {
                                    // A 401 reply with a message shows the server's text.
                                    // Otherwise the generic no-course-information message is
                                    // shown, and the scanned text is appended after a colon when
                                    // it is not empty. For example, scanning "abc" shows the
                                    // message followed by "：abc".
                                    if (data.getCode() == 401 && data.getMsg() != null) {
                                        mRootview.showMessage(data.getMsg());
                                    } else if (TextUtils.isEmpty(scanResult)) {
                                        mRootview.showMessage("此二维码中未包含课程信息");
                                    } else {
                                        mRootview.showMessage("此二维码中未包含课程信息：" + scanResult);
                                    }
                                }
                            }

                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Any transport failure is reported as a code without course information,
                        // the same text as an empty scan, rather than as a network problem.
                        mRootview.showMessage("此二维码中未包含课程信息");
                    }
                });
    }

    /**
     * 刷新用户信息接口
     */
    @Override
    public void uploadUsers(Map<String, String> formUser) {
        // Sends the given form fields to update the user, with the token and user id as both
        // headers and arguments. The reply is not read and a failure is not reported, so the
        // caller gets no feedback either way.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).updateUser(UserToken, UserId, formUser).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }).compose(RxHelper.<BaseJson>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson>() {
                    @Override
                    public void onSuccess(BaseJson baseJson) {
                        if (checkNull()) return;
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }
    @Override
    public void checkVersion() {
        // Asks the server whether a newer app version exists. doAfterTerminate hides the loading
        // indicator once the request ends, whether it succeeded or failed.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId)
                .appVersionNew().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootview.hideLoading();
                    }
                })
                .compose(RxHelper.<BaseJson<AppNewVersionBean>>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<AppNewVersionBean>>() {
                    @Override
                    public void onSuccess(BaseJson<AppNewVersionBean> response) {
                        // After the checkNull() guard, mRootview is tested for null again before
                        // any view method is called.
                        if (checkNull()) return;
                        if (mRootview==null) return;
                        // Loading is hidden here and again by doAfterTerminate. On success it is
                        // hidden twice, so hideLoading must tolerate repeated calls.
                        mRootview.hideLoading();
                        if (response != null && response.getData() != null) {

                            // A 200 status or code means the check worked. Any other value shows
                            // the network-error toast even though a reply did arrive.
                            if (response.getCode()==200 || response.getStatus() == 200) {

                                AppNewVersionBean appNewVersionBean = response.getData();
                                // Only isUpdate equal to 1 leads the view to show an update prompt
                                // with the update data. Any other value means no update and
                                // nothing is shown.
                                if (mRootview!=null && appNewVersionBean.getIsUpdate() == 1) {
                                    LogUtilH.e("myversion===checkVersion");
                                       mRootview.checkVersion(appNewVersionBean.getUpdateData());
                                }

                            } else {
                                // The second argument 0 is passed as the toast duration to
                                // UiUtils.makeText.
                                UiUtils.makeText("网络错误,请检查网络连接", 0);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure, the throwable's own message is shown to the user as it is.
                        mRootview.showMessage(e.getMessage());//展示错误信息
                    }
                });
    }
}
