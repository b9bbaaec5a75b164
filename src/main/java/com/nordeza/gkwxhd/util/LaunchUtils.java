/*
 * Routes in-app deep links and launcher links to screens and events. jump takes a URL with the
 * app's own scheme and cuts out the host, which sits between the scheme prefix and the first '?'.
 * It then picks a branch by that host: many branches post a numbered SendEvent on the greenrobot
 * EventBus for whichever screen subscribes, others start an activity from
 * WeApplication.getActivity(), and the launch branch rewrites stored login and environment
 * settings. jumpLauncher handles a separate scheme by rebuilding it into an implicit intent with
 * an action and starting it in a new task. jump reports whether the host was recognised, and
 * jumpLauncher whether the activity start went through.
 */
package com.nordeza.gkwxhd.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.nordeza.gkwxhd.EventCenter;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.dotread.DotReadActivity;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.recite.components.act.ComponentReciteStudyActivity;
import com.nordeza.gkwxhd.ui.activity.AddicDialogActivity;
import com.nordeza.gkwxhd.ui.activity.AggregatePagesActivity;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkwxhd.ui.activity.LaunchActivity;
import com.nordeza.gkwxhd.ui.activity.SubjectSingleActivity;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 启动工具类
 */

public class LaunchUtils {
    /**
     * Returns true once the host matches a known branch, even when that branch does nothing
     * because its parameters are missing or empty. It returns false for a URL without the scheme
     * prefix, for an unknown host, and for dotRead.
     */
    public static boolean jump(String url) {
        // Login flag read by the myCourseList and myLiveCourseList branches, which send logged-out
        // users to the login dialog instead.
        boolean isLogin = WeApplication.isLogin;
        boolean isJump = false;
        Uri uri = Uri.parse(url);
        LogUtilH.e("mmmmmmm==url==" + url);
        // Only a contains test is made, but the substrings below count the prefix length from
        // index 0, so the prefix is expected at the very start of the URL.
        if (url.contains("nordeza://")) {
            String host = "";
            if (url.contains("?")) {
                host = url.substring("nordeza://".length(), url.indexOf("?"));
            } else {
                host = url.substring("nordeza://".length(), url.length());
            }

            if ("liveCourseList".equals(host)) {
                EventBus.getDefault().post(new SendEvent(333));
            } else if ("chengzhangying".equals(host)) {
                EventBus.getDefault().post(new SendEvent(190));
            } else if ("liveCourse".equals(host)) {
                //直播课
                String query = url.substring(url.indexOf("?") + 1, url.length());
                String[] parts = query.split("&");
                // Parameters are read by position, not by name: the first pair must be id and the
                // second icon, as in id=12&icon=1. replace strips the key text wherever it appears
                // in the pair.
                String id = parts[0].replace("id=", "");
                if (parts.length >= 2) {
                    String is_icon = parts[1].replace("icon=", "");
                    if (!TextUtils.isEmpty(id)) {
                        if (!TextUtils.isEmpty(is_icon)) {

                        }
                    }
                }
            } else if ("wrongQuestion".equals(host)) {
                EventBus.getDefault().post(new SendEvent(SendEvent.WRONGTOPIC));
            } else if ("photoSearch".equals(host)) {
                EventBus.getDefault().post(new SendEvent(1313));
            } else if ("callService".equals(host)) {
                UdeskHelper.INSTANCE.callService(HdConfig.topActivity);
            } else if ("aggregatePage".equals(host)) {
                //聚合页
                if (uri.getQueryParameter("tag") != null) {
                    String tag = uri.getQueryParameter("tag");
                    // Only the tag query parameter is forwarded to the aggregate page, under the
                    // same key; a link without tag opens nothing.
                    Intent intent = new Intent(WeApplication.getActivity(), AggregatePagesActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("tag", tag);
                    intent.putExtras(bundle);
                    WeApplication.getActivity().startActivity(intent);
                }
            } else if ("kousuanCorrect".equals(host)) {
                EventBus.getDefault().post(new SendEvent(1314));
            } else if ("courseList".equals(host)) {
                //微课list
                String query = url.substring(url.indexOf("?") + 1, url.length());
                // Only the bare link with no query opens the subject list. It also stores
                // schemeItem as 2 in preferences before passing type 2 as an extra.
                if (url.equals("nordeza://courseList")) {
                    Intent subjectIntent = new Intent(WeApplication.getActivity(), SubjectSingleActivity.class);
                    SPUtils.getInstance(WeApplication.getActivity()).put("schemeItem", "2");
                    subjectIntent.putExtra("type", "2");
                    WeApplication.getActivity().startActivity(subjectIntent);
                } else {
                    // With a query, the pair count tells two positional pairs (subjectId then
                    // subject) from a single type pair. Only type=free leads to an action, posting
                    // event 153.
                    String[] parts = query.split("&");
                    if (parts.length >= 2) {
                        String subjectId = parts[0].replace("subjectId=", "");
                        String subject = parts[1].replace("subject=", "");
                        if (!TextUtils.isEmpty(subjectId)) {
                            if (!TextUtils.isEmpty(subject)) {
                            }
                        }
                    } else if (parts.length == 1) {
                        String type = parts[0].replace("type=", "");
                        if ("free".equals(type)) {//免费课程
                            EventBus.getDefault().post(new SendEvent(153));
                        }
                    }
                }
            } else if ("course".equals(host)) {
                //微课详情
                String mycourseid = "";
                String mysectionId = "";
                String myrecommend = "";
                // Each missing parameter stays an empty string, so the checks below treat absent
                // and empty alike.
                if (uri.getQueryParameter("id") != null) {
                    mycourseid = uri.getQueryParameter("id");
                }
                if (uri.getQueryParameter("sectionId") != null) {
                    mysectionId = uri.getQueryParameter("sectionId");
                }
                if (uri.getQueryParameter("recommend") != null) {
                    myrecommend = uri.getQueryParameter("recommend");
                }
                // There are three cases, decided by which parameters are present. id alone opens
                // the course detail, unless showLeftTab_Course is 0, which only shows a toast. id
                // with sectionId opens the same screen at that section, and id, sectionId and
                // recommend also forward recommend. Without an id nothing opens, yet the method
                // still returns true.
                if (!TextUtils.isEmpty(mycourseid) && TextUtils.isEmpty(mysectionId)) {
                    if (ApiConfig.showLeftTab_Course == 0) {
                        UiUtils.makeText("来访错误，请从相关试题的微课推荐入口进去。", Toast.LENGTH_SHORT);
                    } else {
                        Bundle extras = new Bundle();
                        extras.putString("courseid", mycourseid);
                        Intent intent = new Intent(WeApplication.getActivity(), CourseDetailJZVideoActivity.class);
                        intent.putExtras(extras);
                        WeApplication.getActivity().startActivity(intent);
                    }

                } else if (!TextUtils.isEmpty(mycourseid) && !TextUtils.isEmpty(mysectionId) && TextUtils.isEmpty(myrecommend)) {// 微课播放page
                    Bundle extras = new Bundle();
                    extras.putString("courseid", mycourseid);
                    extras.putString("sectionId", mysectionId);
                    Intent intent = new Intent(WeApplication.getActivity(), CourseDetailJZVideoActivity.class);
                    intent.putExtras(extras);
                    WeApplication.getActivity().startActivity(intent);
                } else if (!TextUtils.isEmpty(mycourseid) && !TextUtils.isEmpty(mysectionId) && !TextUtils.isEmpty(myrecommend)) {// 微课播放page
                    Bundle extras = new Bundle();
                    extras.putString("courseid", mycourseid);
                    extras.putString("sectionId", mysectionId);
                    extras.putString("recommend", myrecommend);

                    Intent intent = new Intent(WeApplication.getActivity(), CourseDetailJZVideoActivity.class);
                    intent.putExtras(extras);
                    WeApplication.getActivity().startActivity(intent);
                }
            } else if ("myCourseList".equals(host)) {
                if (isLogin) {
                    // Logged-in users get a jumpRecord event on the separate org.simple EventBus,
                    // not the greenrobot one used elsewhere here.
                    org.simple.eventbus.EventBus.getDefault().post(new EventCenter("jumpRecord", "refreshCourse"));
                } else {
                    UiUtils.startActivity(AddicDialogActivity.class);
                }
            } else if ("myLiveCourseList".equals(host)) {
                if (isLogin) {
                    SendEvent sendEvent = new SendEvent(160);
                    // Event 160 carries the address of the user's course page, built from the
                    // API_WEB base.
                    sendEvent.setWebUrl(ApiConfig.API_WEB + "home/mycourse?from=app");
                    EventBus.getDefault().post(sendEvent);
                } else {
                    UiUtils.startActivity(AddicDialogActivity.class);
                }
            } else if ("dotread".equals(host)) {//点读学习页
                Intent intent = new Intent(WeApplication.getActivity(), DotReadActivity.class);
                WeApplication.getActivity().startActivity(intent);
            } else if ("login".equals(host)) {
                UiUtils.startActivity(AddicDialogActivity.class);
            } else if ("livehome".equals(host) || "home".equals(host)) {
            } else if ("web".equals(host)) {
                //判断包含"?" url=xxx
                String query = url.substring(url.indexOf("?") + 1, url.length());
                String webUrl = query.replace("url=", "");
                // Event 172 is used by each branch here that passes a web address, except
                // myLiveCourseList, which uses 160.
                SendEvent sendEvent = new SendEvent(172);
                sendEvent.setWebUrl(webUrl);
                EventBus.getDefault().post(sendEvent);
            } else if ("ziliao".equals(host)) {
                SendEvent sendEvent = new SendEvent(172);
                sendEvent.setWebUrl(ApiConfig.API_WEB + "ziliao");
                EventBus.getDefault().post(sendEvent);
            } else if ("luntan".equals(host)) {
                SendEvent sendEvent = new SendEvent(172);
                sendEvent.setWebUrl("http://forum.example/forum.php");
                EventBus.getDefault().post(sendEvent);
            } else if ("selfexercise".equals(host)) {
                SendEvent sendEvent = new SendEvent(172);
                sendEvent.setWebUrl(ApiConfig.TIKU + "students/selfexercise");
                EventBus.getDefault().post(sendEvent);
            } else if ("recitecomponentdetail".equals(host)) {//查看详细组件
                String typeable = "";
                String typeId = "";
                // The query key is spelled typable and is forwarded under that same key. Absent
                // parameters are sent as empty strings.
                if (uri.getQueryParameter("typable") != null) {
                    typeable = uri.getQueryParameter("typable");
                }
                if (uri.getQueryParameter("typeId") != null) {
                    typeId = uri.getQueryParameter("typeId");
                }
                Bundle extras = new Bundle();
                extras.putString("typable", typeable);
                extras.putString("typeId", typeId);
                Intent i = new Intent(WeApplication.getActivity(), ComponentReciteStudyActivity.class);
                i.putExtras(extras);
                WeApplication.getActivity().startActivity(i);
            } else if ("VIPCourseList".equals(host)) {
                String query = url.substring(url.indexOf("?") + 1, url.length());
                String[] parts = query.split("&");
                // Needs at least three pairs in the order id, type, title, all non-empty, as in
                // id=7&type=2&title=abc; anything less posts nothing.
                if (parts.length >= 3) {
                    String mId = parts[0].replace("id=", "");
                    String mType = parts[1].replace("type=", "");
                    String mTitle = parts[2].replace("title=", "");
                    if (!TextUtils.isEmpty(mId)) {
                        if (!TextUtils.isEmpty(mType)) {
                            if (!TextUtils.isEmpty(mTitle)) {
                                SendEvent sendEvent = new SendEvent(164);
                                sendEvent.setVipId(mId);
                                sendEvent.setVipType(mType);
                                sendEvent.setVipTitle(mTitle);
                                EventBus.getDefault().post(sendEvent);
                            }
                        }
                    }

                }
            } else if ("diandu".equals(host)) {//点读库入口
                SendEvent sendEvent = new SendEvent(172);
                sendEvent.setWebUrl(ApiConfig.API_WEB + "diandu/lib.html");
                EventBus.getDefault().post(sendEvent);
            } else if ("dotRead".equals(host)) {
                //点读机不处理
                return isJump;
            } else if ("story".equals(host)) {
            } else if ("interestingCourses".equals(host)) {
                //切换有趣课堂
                EventBus.getDefault().post(new SendEvent(171));
            } else if ("launch".equals(host)) {
                // 参数a=b&c=d
                String query = url.substring(url.indexOf("?") + 1, url.length());
                // The pair count selects the action: one pair switches the API environment, and
                // three pairs log in with the supplied credentials. LaunchActivity is started
                // afterwards in every case.
                String[] parts = query.split("&");
                if (parts == null) {
                    UiUtils.startActivity(LaunchActivity.class);
                }
                if (parts.length == 1) {//切换环境
                    String apiEnv = parts[0].replace("api=", "");
                    // Only the three names handled by the switch are accepted; any other value
                    // changes nothing.
                    if ("preview".equals(apiEnv) || "test".equals(apiEnv) || "release".equals(apiEnv)) {
                        switch (apiEnv) {
                            case "preview"://预发布
                                // The value stored under app_ takes effect only on a later start,
                                // as the toast tells the user.
                                SPUtils.getInstance(WeApplication.getContext()).put("app_", "preview");
                                UiUtils.makeText("退出app后重新进入将处于预发布环境", Toast.LENGTH_SHORT);
                                break;
                            case "test"://测试
                                SPUtils.getInstance(WeApplication.getContext()).put("app_", "test");
                                UiUtils.makeText("退出app后重新进入将处于测试环境", Toast.LENGTH_SHORT);
                                break;
                            case "release"://正式
                                SPUtils.getInstance(WeApplication.getContext()).put("app_", "release");
                                UiUtils.makeText("退出app后重新进入将处于正式环境", Toast.LENGTH_SHORT);
                                break;
                        }
                        // 环境切换后退出登录
                        SPUtils.getInstance(WeApplication.getContext()).clearToken();
                        // Together with the preferences token clear above, a switch ends the
                        // session: tokens leave both stores and the login flag becomes false in
                        // memory, in Tray and in preferences.
                        TrayUtils.getInstance(WeApplication.getContext()).clearToken();
                        WeApplication.isLogin = false;
                        TrayUtils.getInstance(WeApplication.getContext()).saveAidl("fmIsLogin", Boolean.FALSE);
                        SPUtils.getInstance(WeApplication.getContext()).put("is_login", Boolean.FALSE);
                    }

                }
                // The three pairs must come in the order user_id, auth_token, auth_code and all be
                // non-empty. They are written to both SPUtils and TrayUtils, and the login flag is
                // set true in the same three places the environment switch clears.
                if (parts.length == 3) {//免登录参数
                    String mUserid = parts[0].replace("user_id=", "");
                    String mAuthToken = parts[1].replace("auth_token=", "");
                    String mAuthCode = parts[2].replace("auth_code=", "");
                    if (!TextUtils.isEmpty(mUserid)) {
                        if (!TextUtils.isEmpty(mAuthToken)) {
                            if (!TextUtils.isEmpty(mAuthCode)) {
                                SPUtils.getInstance(WeApplication.getContext()).putCode(mAuthToken, mUserid, mAuthCode);
                                TrayUtils.getInstance(WeApplication.getContext()).putCode(mAuthToken, mUserid, mAuthCode);

                                WeApplication.isLogin = true;
                                TrayUtils.getInstance(WeApplication.getContext()).saveAidl("fmIsLogin", Boolean.TRUE);
                                SPUtils.getInstance(WeApplication.getContext()).put("is_login", Boolean.TRUE);
                            }
                        }
                    }
                }
                // Runs for every launch link, whatever its parameters.
                UiUtils.startActivity(LaunchActivity.class);
            } else {
                return isJump;
            }
            // Reached by every recognised host except dotRead, which returned early.
            isJump = true;
        }
        return isJump;
    }

    public static boolean jumpLauncher(Activity act, String url) {
        LogUtil.e("jumpLauncher url : " + url);
        if (!url.startsWith("alauncher://")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String Query = uri.getQuery();
        LogUtil.e("jumpLauncher getScheme:" + uri.getScheme() + ",host:" + host + ",Query:" + Query);
        String action = "";
        String scheme = "";
        // Only videostudy sets an action and rebuilds the link with its original query. For any
        // other host both stay empty, and the start below is still attempted with them.
        switch (host) {
            case "videostudy"://视频学习
                action = "alauncher.cn.xplauncher.videostudy";
                scheme = "alauncher://videostudy?" + Query;
                break;
            default:
                break;
        }
        LogUtil.e("jumpLauncher action:" + action + ", scheme:" + scheme);
        try {
            Intent intent = new Intent();
            intent.setAction(action);
            intent.setData(Uri.parse(scheme));
            // NEW_TASK starts the target in a task of its own rather than the caller's.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            act.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtil.e("jumpLauncher Exception : " + e.toString());
        }
        return false;
    }
}
