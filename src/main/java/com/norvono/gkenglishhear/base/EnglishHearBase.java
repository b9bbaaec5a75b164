package com.norvono.gkenglishhear.base;

import com.norvono.gkenglishhear.pojo.EngResultSentenceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 英语听说 SDK 的全局状态：登录后由 GKEnglishHttp 写入，页面重建时由 EnglishBaseActivity 从 SPUtils 恢复
 */
public class EnglishHearBase {
    /** SDK 登录令牌，形如 "uid,xxxx"，作为 authorization 头 */
    public static String COOKIETOKEN = "";
    /** COOKIETOKEN 逗号前的用户 id */
    public static String UID = "";
    public static String partnerId = "";
    public static String GRADE = "";
    public static int SCHOOLSECTION = 0;
    /** 先声评测 appKey / secretKey（登录返回的 kouyuKey） */
    public static String APPKEY = "";
    public static String SECERTKEY = "";
    /** 原声音频地址前缀，sound_eng_url 为相对路径 */
    public static String SOUNDURL = "https://api.eduapp.example/api-kouyu";
    /** 加载弹窗的图标，0 用默认 */
    public static int logo = 0;
    /** 是否在模考网页中（网页中不上报学习时长） */
    public static boolean ISWEB = false;
    /** 句子跟读结果，交给结果页 */
    public static List<EngResultSentenceBean> sentenceBeans = new ArrayList<>();
}
