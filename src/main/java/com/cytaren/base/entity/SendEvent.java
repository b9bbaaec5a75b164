/*
 * Carries one event to a receiving screen: a sender builds it with an int type code taken from the
 * constants here, then fills in only the payload fields that type needs before handing the object
 * on. The receiver reads type first and then the matching fields, through either the public fields
 * or their getters and setters, which share the same storage. Apart from type, nothing is set on
 * construction: strings and objects stay null and numbers zero, except woringIds, loadMap and
 * stringMap, which start as empty collections. All int codes share one value space, and a switch
 * over type cannot hold two equal case labels, so a new code should take a value no other code in
 * the same receiver uses.
 */
package com.cytaren.base.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发送给Activity的事件
 */

public class SendEvent {
    /**
     * Set once by the constructor, but public and not final, so a sender can still change it
     * before delivery. The receiver compares it against the int constants below; for example, an
     * event built with TYPE503 carries 99 here.
     */
    public int type;
    /**
     * 刷新为未提交
     */
    public static final int TYPREFRESHHOME = 200;
    /**
     * 刷新作业年纪切换
     */
    public static final int TYPREFRESHGRADE = 255;

    /**
     * 刷新作业为已提交
     */
    public static final int TYPREFRESHFMCOURSE = 310;

    /**
     * 刷新我的消息
     */
    public static final int TYPREFRESHINFO = 312;

    public static final int TYPSHOWINFO = 313;

    /**
     * 得到503类型
     */
    public static int getTYPE503() {
        return TYPE503;
    }

    /**
     * 直播时播放
     */
    public static final int TYPELIVEWATCH = 333;
    public static final int TYPEBIJIBEN = 12001;
    public static final int TYPEJIUCUO = 12002;
    public static final int TYPEORDER = 140;
    public static final int TYPESHOPCART = 141;//购物车结算
    public static final int TYPESTUDYGROUP = 139;//学习小组
    public static final int TYPE503 = 99;
    public static final int TYPEFOLDER = 138;
    public static final int TYPENEWWRONGBOOKUPLOAD = 137;
    /**
     * Holds 152, the same value as TYPEONETOONE. A receiver therefore sees the two as one code,
     * and a switch over type can label only one of them.
     */
    public static final int TYPEADDIC = 152;//1对1
    public static final int TYPENEWWRONGBOOKREVIEW = 136;
    public static final int TYPECLOSESCREENUI = 135;//关闭投屏ui
    public static final int TYPECLOSESCREEN = 134;//投屏
    public static final int TYPESCREENCOMMIT = 133;
    /**
     * Its value 133211 differs from TYPESCREENCOMMIT's 133, even though both begin with 133, so
     * the two never match each other.
     */
    public static final int WRONGBOOKFIRSTLOAD = 133211;
    public static final int TYPESCREEN = 132;
    public static final int TYPENEWWORINGBOOK = 131;
    public static final int TYPEWORINGDETAIL = 130;
    public static final int TYPECLOSENEWWORING = 129;
    public static final int TYPENEWWORING = 128;
    public static final int TYPEWORINGBOOK = 127;
    public static final int TYPECLOSEWORING = 126;//关闭作业本
    public static final int TYPECLOSECARD = 125;
    public static final int TYPECARDMANAGER = 124;
    public static final int TYPERECORD = 123;
    public static final int TYPECOLLECTION = 122;
    public static final int TYPESTUDYTIME = 121;
    public static final int TYPECOMPLETECOURSE = 120;
    public static final int TYPESETTING = 119;
    public static final int TYPEINFO = 118;
    public static final int TYPEDATACOLLECTION = 1288;//数据收藏
    public static final int TYPEPHOTOSEARCH = 1313;
    public static final int TYPEPHOTOCORRECT = 1314;
    public static final int TYPEAGGEREGATEPAGE = 1315;//拍搜聚合页面
    public static final int TYPECLOSEOWNCENTER = 12325;
    public static final int TYPEFRFRESHWORINGHOME = 143;//刷新作业本
    public static final int TYPEREFRESHMYWORING = 144;//刷新错题本
    public static final int TYPEREFRESHMYCOLLECWRONG = 145;//收藏刷新错题本作业本
    public static final int TYPEREFRESHMYCOLLECOTHER = 146;//收藏刷新我的其它
    public static final int TYPEREFRESHOTHERDATE = 147;//重新刷新个人中心我的所有*界面
    public static final int TYPEDOWNLOAD = 148;//下载
    public static final int TYPEDOWNLOADED = 149;//下载
    public static final int TYPEDOWNLOADEDDETAIL = 150;//下载
    public static final int TYPEONETOONE = 152;
    public static final int TYPECOURSECATELOGWEB = 151;//目录跳转

    public static final int TYPEFREESUBLIST = 153;//播放列表
    public static final int TYPELIVESBLIST = 154;//直播列表
    public static final int CLOSEUPWORING = 155;//有准备作业本结束
    public static final int TYPEHOMEWORINGBOOK = 156;
    public static final int CHANGESELECTETAB = 163;
    public static final int TYPEUPLOADUSER = 157;
    public static final int TYPESTUDYBORRD = 158;//学习看板
    public static final int TYPECOURSEBYJOINVIP = 159;//报名vip开通
    public static final int TYPEMYPUBLICLIVE = 160;//我的公开直播
    public static final int TYPEMORELIVE = 161;//跟多公开直播
    public static final int REFRESHTAB = 162;//刷新tab
    public static final int CHANGESELECTETABXZY = 190;//刷新tab
    public static final int COURSE_NEXT = 191;
    public static final int COURSE_THREE_NEXT = 192;
    public static final int TYPER_SUBJECT_WORING = 193;
    public static final int TYPER_SCHEDULE_CLEAR = 194;//学情数据
    /**
     * Its own value, distinct from WRONGTOPIC.
     */
    public static final int TYPER_SCHEDULE_CONFIG = 195;//配置
    public static final int TYPELAUCHVIPCARD = 164;//vipPlus立即开通按钮
    public static final int CLOSEVIPCARD = 165;//关闭vipPlus页面
    public static final int TYPECOMMENTDETAIL = 166;//查看评论详情
    public static final int REFRESHLIST = 167;//刷新realtedFlist
    public static final int FMSTART = 168;//开始fm录制
    public static final int FMSTOP = 169;//结束fm录制
    public static final int TYPEINTERSTING = 171;
    public static final int TYPELAUNCHERWEB = 172;
    public static final int TYPELAUNCHCOURSEDETAIL = 173;
    /**
     * This and the next three constants are Strings, not int codes, so none of them can be passed
     * to the constructor as type. Their values differ from their names, for example "download" for
     * DOWNLOAD, so match them with equals against the constants rather than retyping the text.
     */
    public static final String HIDE_LOADING = "HIDE_DOWNLAOD";
    public static final String REFRESH_DOWNLOAD = "REFRESH_DOWNLAOD";
    public static final String DOWNLOAD = "download";
    public static final String DATADOWNLOAD = "datadownload";
    public static final int DOWNLOADTYPE = 301;
    public static final int TYPEJOINBUY = 174;
    public static final int MESSAGECENTER = 175;
    public String downloadedCourseId;
    public String lauchWebUrl;
    public String subjectId;
    /**
     * Starts as an empty list, so getWoringIds() returns null only if setWoringIds was given null.
     * The setter keeps the caller's list itself, so the caller's later changes show through here.
     */
    public ArrayList<String> woringIds = new ArrayList<>();
    public int woringPosition;
    public String downloadId;
    /**
     * Four consecutive codes, 90001 to 90004, far above the three-digit codes, so they cannot
     * collide with them.
     */
    public static final int PEN_CONNECT = 90001;
    public static final int PEN_DISCONNECT = 90002;
    public static final int PEN_INFO = 90003;
    public static final int TX_RECORD = 90004;
    public static final int WXPAYCODE = 170;
    public static final int WXPAYRESULT = 180;
    public static final int TYPEKOUYU=176;
    public static final int REFRESHENJOY=1111;
    public static final int REFRESHAIPINTDATA=11002;
    public static final int REFRESHHOMEDATA=1212;
    public static final int SHOWPOPWINDOW=1100333;
    /**
     * Distinct from TYPER_SCHEDULE_CONFIG.
     */
    public static final int WRONGTOPIC=196;
    public static final int TYPEWORINGVISIBLE=188;
    public static final int TYPEWORINGGONE=189;
    /**
     * Distinct from TYPEWORINGGONE, so the two can share a switch.
     */
    public static final int AUTULOGIN=197;
    public static final int TYPEWORINGDETAILOPEN=912;
    /**
     * Codes 100 to 117 form one block, with ALLCOMMENTKEY filling 103 below. TYPEINFO continues it
     * at 118.
     */
    public static final int COURSECATALOG = 100;
    public static final int COURSETESTURL = 101;
    public static final int COURSECOMMENT = 102;
    public static final int SHOWVIEW = 104;
    public static final int WEB = 105;
    public static final int WEBBACK = 106;
    public static final int WEBNEWURL = 107;
    public static final int STUDYHISTORY = 108;
    public static final int CLOSE = 109;
    public static final int LAUCHWEB = 110;
    public static final int LIVEMOREBACK = 111;
    public static final int ALLFMCOMMENTKEY = 112;
    public static final int FMPLAYPOSITION = 113;
    public static final int NOTIFYCATELOG = 114;
    public static final int FMLISTUP = 115;//播放列表刷新
    public static final int RECERSELIST = 116;
    public static final int FMCOMMENT = 117;//评论
    public static final int ALLCOMMENTKEY = 103;
    public static final int ALEARPROTECTEYES =666;

    public static final int TYPELAUNCHCOURSEDETAILSECTIONID = 178;
    public static final int TYPELAUNCHCOURSEDETAILRECOMEMND = 179;

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String recommend;

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String subjectName;
    /**
     * Sets only type. Every payload field keeps its default until the sender assigns it directly
     * or through a setter.
     */
    public SendEvent(int type) {
        this.type = type;
    }

    /**
     * Untyped payload: the receiver must cast it back to whatever class the sender stored. A wrong
     * cast fails with ClassCastException, and an unset value is null.
     */
    public Object respResult;

    public Object getRespResult() {
        return respResult;
    }

    public void setRespResult(Object respResult) {
        this.respResult = respResult;
    }

    /**
     * Zero until set, so a receiver cannot tell an unset code from a code of 0 that was sent.
     */
    public int wxPayCode;

    public int getWxPayCode() {
        return wxPayCode;
    }

    public void setWxPayCode(int wxPayCode) {
        this.wxPayCode = wxPayCode;
    }


    public String vipId;
    public String vipType;
    public String vipTitle;

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getVipTitle() {
        return vipTitle;
    }

    public void setVipTitle(String vipTitle) {
        this.vipTitle = vipTitle;
    }

    /**
     * Starts as an empty HashMap, so a sender can put entries straight into getLoadMap().
     * setLoadMap replaces the reference instead of copying entries, and passing null there makes
     * the getter return null.
     */
    public Map<String, String> loadMap = new HashMap<>();

    public Map<String, String> getLoadMap() {
        return loadMap;
    }

    public void setLoadMap(Map<String, String> loadMap) {
        this.loadMap = loadMap;
    }

    public String getDownloadedCourseId() {
        return downloadedCourseId;
    }

    public void setDownloadedCourseId(String downloadedCourseId) {
        this.downloadedCourseId = downloadedCourseId;
    }




    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }


    public String getMsg503() {
        return msg503;
    }

    public void setMsg503(String msg503) {
        this.msg503 = msg503;
    }

    public String msg503;

    public int getWebType() {
        return webType;
    }

    public void setWebType(int webType) {
        this.webType = webType;
    }

    public int webType;

    /**
     * Same pattern as loadMap: empty on construction, replaced whole by setStringMap.
     */
    public Map<String, String> stringMap = new HashMap<>();

    public Map<String, String> getStringMap() {
        return stringMap;
    }

    public void setStringMap(Map<String, String> stringMap) {
        this.stringMap = stringMap;
    }

    public int getWoringPosition() {
        return woringPosition;
    }

    public void setWoringPosition(int woringPosition) {
        this.woringPosition = woringPosition;
    }

    public ArrayList<String> getWoringIds() {
        return woringIds;
    }

    public void setWoringIds(ArrayList<String> woringIds) {
        this.woringIds = woringIds;
    }


    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getLauchWebUrl() {
        return lauchWebUrl;
    }

    public void setLauchWebUrl(String lauchWebUrl) {
        this.lauchWebUrl = lauchWebUrl;
    }

    public String webUrl;

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * The field and its getter share the name isShow, which Java allows; setShow writes it. It is
     * false until set.
     */
    public boolean isShow;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String commentkey;

    public String getCommentkey() {
        return commentkey;
    }

    public void setCommentkey(String commentkey) {
        this.commentkey = commentkey;
    }

    public String testUrl;

    public String getTestUrl() {
        return testUrl;
    }

    public void setTestUrl(String testUrl) {
        this.testUrl = testUrl;
    }

    public String sectionId;

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public int fmplayPosition;

    public int getFmplayPosition() {
        return fmplayPosition;
    }

    public void setFmplayPosition(int fmplayPosition) {
        this.fmplayPosition = fmplayPosition;
    }

    /**
     * Null until set, unlike woringIds, so a receiver must check for null before iterating.
     */
    public List<GrowCourseBean.DataBean.FmSectionsBean> listdate;

    public List<GrowCourseBean.DataBean.FmSectionsBean> getListdate() {
        return listdate;
    }

    public void setListdate(List<GrowCourseBean.DataBean.FmSectionsBean> listdate) {
        this.listdate = listdate;
    }

    public int newPosition;

    public int getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(int newPosition) {
        this.newPosition = newPosition;
    }
}
