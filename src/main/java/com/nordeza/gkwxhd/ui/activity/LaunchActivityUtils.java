package com.nordeza.gkwxhd.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.nordeza.gkwxhd.WeApplication;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.utils.UiUtils;

/**
 * 根据 nordeza:// 链接跳转到不同的Activity
 */
public class LaunchActivityUtils {

    /**
     * url     //login: 登录页面
     //course: 某个课程详情页
     //course?id=****&sectionId=****&recommend=****
     */
    public static boolean jump(Context mContext, String MessageUrl){
        boolean isJump = false;
        // Read but not consulted later; login state plays no part in the routing below.
        boolean isLogin = WeApplication.isLogin;
        String type="";
        Uri uri = Uri.parse(MessageUrl);

        if (MessageUrl.contains("nordeza://")){
            if(MessageUrl.contains("?")){
                type = MessageUrl.substring("nordeza://".length(), MessageUrl.indexOf("?"));
            }else{
                type = MessageUrl.substring("nordeza://".length(), MessageUrl.length());
            }

            if ("login".equals(type)) {//登录
                // Opens AddicDialogActivity through UiUtils rather than mContext, and counts as
                // handled.
                UiUtils.startActivity(AddicDialogActivity.class);
                isJump = true;
            }else if ("dotRead".equals(type)) {//阅读
            }else if ("course".equals(type)) {//course?id=****&sectionId=****
                //推荐课程
                String id = "";
                String sectionId = "";
                String recommendId ="";
                // Missing parameters stay "", so the TextUtils.isEmpty checks below treat absent
                // and empty values alike.
                if (uri.getQueryParameter("id") != null){
                    id = uri.getQueryParameter("id");
                }
                if (uri.getQueryParameter("sectionId") != null){
                    sectionId = uri.getQueryParameter("sectionId");
                }
                if (uri.getQueryParameter("recommend") != null){
                    recommendId = uri.getQueryParameter("recommend");
                }
                // An id without a section is refused with a toast when
                // ApiConfig.showLeftTab_Course is 0. The early return still reports true, so
                // callers treat the link as consumed.
                if (!TextUtils.isEmpty(id)  && TextUtils.isEmpty(sectionId)) {
                    if (ApiConfig.showLeftTab_Course==0){
                        UiUtils.makeText("来访错误，请从相关试题的微课推荐入口进去。", Toast.LENGTH_SHORT);
                        return true;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("courseid", id);
                    Intent intent = new Intent(mContext, CourseDetailJZVideoActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }else if (!TextUtils.isEmpty(id)  && !TextUtils.isEmpty(sectionId) && !TextUtils.isEmpty(recommendId) ){
                    Bundle bundle = new Bundle();
                    bundle.putString("courseid", id);
                    bundle.putString("sectionId", sectionId);
                    bundle.putString("recommend", recommendId);
                    Intent intent = new Intent(mContext, CourseDetailJZVideoActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }else if (!TextUtils.isEmpty(id)  && !TextUtils.isEmpty(sectionId) ){
                    Bundle bundle = new Bundle();
                    bundle.putString("courseid", id);
                    bundle.putString("sectionId", sectionId);
                    Intent intent = new Intent(mContext, CourseDetailJZVideoActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                isJump = true;

            }
        }



        return isJump;
    }


}
