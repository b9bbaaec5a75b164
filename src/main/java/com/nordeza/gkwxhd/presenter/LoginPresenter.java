/*
 * Runs the login screen's network calls and turns each reply into saved session data, global login
 * flags, events and navigation on the view. Each request follows the same pipeline: an ApiManager
 * call with header tokens runs on a new thread, is delivered on the main thread, is bound to the
 * view's lifecycle, and is handled by an ApiSubscriberCallBack. Phone-and-password login and QQ
 * login are single requests. WeChat login chains three: getWXToken exchanges the auth code,
 * getWXUserInfo fetches the profile, and weixinLogin sends the profile's unionid to the backend.
 * getWeixinKey fills WeApplication's WeChat app id and secret.
 */
package com.nordeza.gkwxhd.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.nordeza.gkwxhd.EventCenter;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.LoginContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.ui.activity.AddicDialogActivity;
import com.google.gson.Gson;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.AdDicBean;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.LoginInfoBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.WXTokenBean;
import com.cytaren.base.entity.WXUserInfoBean;
import com.cytaren.base.entity.WeiXinBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */

public class LoginPresenter extends BasePresenterImpl<LoginContract.View> implements LoginContract.presenter {
    /**
     * A reply counts as successful when either its code or its status equals this value, so both
     * fields are checked wherever it is used.
     */
    private static int CODE=200;
    /**
     * Used only by login: a reply with this code or status shows the server message. A reply with
     * any code other than 200 or 400 gives no feedback after the loading dialog closes.
     */
    private static int NOPWD=400;
    private Context mContext;
    /**
     * These are read once in init and sent only by getWeixinKey, so a login made later through
     * this presenter does not refresh them.
     */
    private String UserToken,UserId,UserCode;

    public LoginPresenter(LoginContract.View view) {
        super(view);
        init();
    }

    private void init() {
        mContext = WeApplication.getContext();
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    @Override
    public void getWeixinKey(){
        // Sends the cached token and user id from init, while every login request passes empty
        // strings because no session exists yet.
        Flowable<BaseJson> mObservable= ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId).getWeiXinKey();
        mObservable
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doAfterTerminate(new Action() {
        @Override
        public void run() throws Exception {

        }
        }).compose(RxHelper.bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<BaseJson>() {

        @Override
        public void onSuccess(BaseJson baseJson) {
            if(checkNull()) return;
            // Data is stored only when the data is non-null and the code or status is 200. Any
            // other successful reply is ignored silently, and only onFailure shows the error
            // layout.
            if (baseJson != null&&baseJson.getData()!=null&&(baseJson.getCode()==CODE || baseJson.getStatus()==CODE)) {
               // The data is turned into a string and parsed again by Gson into WeiXinBean before
               // its fields are read.
               WeiXinBean weiXinBean=new Gson().fromJson(baseJson.getData().toString(),WeiXinBean.class);
                    WeApplication.WX_APP_ID=weiXinBean.getAppID();
                    WeApplication.WX_APP_SECRET=weiXinBean.getAppSecret();
                    // Only the app id is also written to preferences under "wxappid". The secret
                    // stays in the static field and lasts only for the process's lifetime.
                    SPUtils.getInstance(mContext).put("wxappid",weiXinBean.getAppID());
            }
            }

        @Override
            public void onFailure(Throwable throwable) {
            mRootview.showErrorLayout();
        }
    });
    }

/**
 * 点击登录
 */
@Override
    public void login(final String mobile, final String password) {
            // The dialog is closed in both onSuccess and onFailure, so every path of the request
            // clears it.
            mRootview.showLoading("登录中");
    Map<String,String> map=new HashMap<>();
    map.put("mobile",mobile);
    map.put("password",password);
    map.put("sign","");
    // Empty token and user id because the caller is not logged in yet. The form map sends the
    // mobile, the password and an empty sign.
    Flowable<BaseJson<LoginInfoBean>> mObservable = ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,"","").passportLogin(map);
    mObservable
    .subscribeOn(Schedulers.newThread())
    .observeOn(AndroidSchedulers.mainThread())
    .doAfterTerminate(new Action() {
        @Override
        public void run() throws Exception {
        }
                })
            .compose(RxHelper.bindToLifecycle(mRootview))
            .subscribe(new ApiSubscriberCallBack<BaseJson<LoginInfoBean>>() {




            @Override
            public void onSuccess(BaseJson<LoginInfoBean> baseJsons) {
                // Hidden before checkNull can return early, so an early exit does not leave the
                // dialog on screen.
                mRootview.hideLoading();
                LogUtilH.e("mmmmmmmmmmmmmm"+(baseJsons != null ? baseJsons.getCode() : null));
                if (checkNull()) return;

                // Only the first ad entry is copied, field by field, into a new AdDicBean. It
                // opens AddicDialogActivity whatever the login outcome, even when the code below
                // is 400.
                if (baseJsons.get_adDic() != null&&baseJsons.get_adDic().size()>0) {
                    AdDicBean pushBean =new AdDicBean();
                    pushBean.setId(baseJsons.get_adDic().get(0).getId());
                    pushBean.setName(baseJsons.get_adDic().get(0).getName());
                    pushBean.setImg(baseJsons.get_adDic().get(0).getImg());
                    pushBean.setLink(baseJsons.get_adDic().get(0).getLink());
                    pushBean.setNeedLogin(baseJsons.get_adDic().get(0).getNeedLogin());
                    pushBean.setForceView(baseJsons.get_adDic().get(0).getForceView());

                    Bundle bundle=new Bundle();
                    bundle.putParcelable("putAddicBean",pushBean);
                    mRootview.launchActivity(AddicDialogActivity.class,bundle,0);
                }

            // Outcomes: non-null data with code or status 200 logs in; 400 shows the message; null
            // data shows a toast; any other code does nothing further.
            if (baseJsons != null&&baseJsons.getData()!=null) {
                if (baseJsons.getCode()==CODE || baseJsons.getStatus()==CODE){
                    LoginInfoBean loginInfoBean = baseJsons.getData();
                    // Unlike the QQ and WeChat paths, this putCode call also saves
                    // userinfo.cookieStudent as a fourth value.
                    SPUtils.getInstance(mContext).putCode(loginInfoBean.getAuth_token(), loginInfoBean.getUser_id() + "", loginInfoBean.getAuth_code(),loginInfoBean.userinfo.cookieStudent);
                    WeApplication.isLogin = true;
                    WeApplication.isExitLoginBtn = true;
                    // Records the login type as 1 for this path. The third-party paths do not
                    // write this value.
                    SPUtils.getInstance(mContext).putLastLoginType(1);
                    SPUtils.getInstance(mContext).put("is_login", true);
                    //非华为渠道：把用户id和token同步到用户信息提供者
                    if(!"huawei".equals(DeviceUtils.getChannel(WeApplication.getContext()))) {
                        // Pushes the new user id and token to the user-info content provider as an
                        // update with no selection, so that provider sees the session without
                        // reading these preferences.
                        Uri uri = Uri.parse("content://com.nordeza.gkwxhd.ui.dowload.ui.userinfoprovider/userinfo/update/1");
                        ContentValues cv = new ContentValues();
                        cv.put("userId", loginInfoBean.getUser_id() + "");
                        cv.put("auth_token", loginInfoBean.getAuth_token());
                        mContext.getContentResolver().update(uri, cv, null, null);
                    }
                    //上传用户信息到友盟
                    MobclickAgent.onProfileSignIn(loginInfoBean.getUser_id() + "");
                    // last_login holds the phone number here, while the QQ and WeChat paths store
                    // "qq" or "wx" in the same key.
                    SPUtils.getInstance(mContext).put("last_login",mobile);
                    UiUtils.makeText("登录成功",0);
                    SPUtils.getInstance(mContext).put("nordeza_mobile", mobile);
                    SPUtils.getInstance(mContext).put("nordeza_password", password);
                    // Listeners on two different event buses are told: SendEvent(200) on the
                    // greenrobot bus and a "refreshCourse" EventCenter on the simple bus, before
                    // the view closes itself.
                    EventBus.getDefault().post(new SendEvent(200));
                    org.simple.eventbus.EventBus.getDefault().post(new EventCenter("success", "refreshCourse"));
                    mRootview.backSelf(0);
                } else if (baseJsons.getCode()==NOPWD || baseJsons.getStatus()==NOPWD) {
                   mRootview.showMessage(baseJsons.getMsg());
                }
            } else {
                UiUtils.makeText("登录出错",0);
            }
            }

            @Override
        public void onFailure(Throwable e) {
                mRootview.hideLoading();
            UiUtils.makeText("登录失败:"+e.getMessage(),0);
        }
    });

    }
//------------------第三方登录----------
@Override
public void getWXToken(final String wxAppId, String wxAppSecret, String wxCode){
    // Calls the public WeChat OAuth access_token endpoint with grant type authorization_code. The
    // reply carries the access token and openid needed for the profile request.
    Flowable<WXTokenBean> mObservable = ApiManager.getInstance(mContext).addHeardToken
            (WeApplication.isLogin, "", "").
            getWXToken(ApiConfig.API_WEIXIN+"sns/oauth2/access_token",wxAppId,wxAppSecret,wxCode,"authorization_code");
            mObservable
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate(new Action() {
        @Override
        public void run() throws Exception {
        }
    })
            .compose(RxHelper.bindToLifecycle(mRootview))
            .subscribe(new ApiSubscriberCallBack<WXTokenBean>() {


        @Override
        public void onSuccess(WXTokenBean wxTokenBean) {
            if (checkNull()) return;
            if (mRootview == null) {
                return;
            }
            // The whole token bean is passed along so that weixinLogin can still reach the access
            // token when it opens the account-linking screen.
            getWXUserInfo(wxTokenBean.getAccess_token(), wxTokenBean.getOpenid(), wxTokenBean);
        }

        @Override
            public void onFailure(Throwable e) {
            UiUtils.makeText("登录失败",0);
        }
    });
    }

    /**
     * QQ登录
     * @param openId
     * @param token
     */
    @Override
    public void QQLogin(final String name, final String icon, final String openId, final String token) {
        // Only openId and token go to the backend. name and icon are used only when the reply code
        // is "400".
        Flowable<BaseJson<LoginInfoBean>> mObservable = ApiManager.getInstance(mContext).addHeardToken
                (WeApplication.isLogin, "", "").QQLogin(openId,token);
        mObservable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<LoginInfoBean>>() {
                    @Override
                    public void onSuccess(BaseJson<LoginInfoBean> LoginInfoBeanBaseJson) {
                        if (checkNull()) return;
                        if (LoginInfoBeanBaseJson != null&&LoginInfoBeanBaseJson.getData()!=null) {
                            LoginInfoBean loginInfoBean = LoginInfoBeanBaseJson.getData();
                            // Success here is read from the string code inside LoginInfoBean, not
                            // from BaseJson's code or status as in login. A null or other code
                            // ends with no feedback.
                            if (loginInfoBean.getCode()!=null&&loginInfoBean.getCode().equals("200")){
                                SPUtils.getInstance(mContext).putCode(loginInfoBean.getAuth_token(), loginInfoBean.getUser_id() + "", loginInfoBean.getAuth_code());
                                WeApplication.isLogin = true;
                                SPUtils.getInstance(mContext).put("is_login", true);
                                SPUtils.getInstance(mContext).put("last_login", "qq");
                                MobclickAgent.onProfileSignIn("QQ",loginInfoBean.getUser_id() + "");
                                // If getNeedBind is "1", the view opens phone binding, passing
                                // getAllowSkip so it can be skipped. Otherwise, or when there is
                                // no mobile status, the success event, a toast and backSelf
                                // follow, as after a password login.
                                if (loginInfoBean.getMobileStatus()!=null) {
                                            LoginInfoBean.MobileStatusBean bean = loginInfoBean.getMobileStatus();
                                            if ("1".equals(bean.getNeedBind())){//条件成立需要绑定
                                                mRootview.launchBindPhone("","qq",bean.getAllowSkip());
                                            }else {
                                                EventBus.getDefault().post(new SendEvent(200));
                                                UiUtils.makeText("登录成功",0);
                                                mRootview.backSelf(0);
                                            }

                                }else {
                                    EventBus.getDefault().post(new SendEvent(200));
                                    UiUtils.makeText("登录成功",0);
                                    mRootview.backSelf(0);
                                }

                            }else if (loginInfoBean.getCode()!=null&&"400".equals(loginInfoBean.getCode())){
                                // Reuses the screen that weixinLogin opens. In its third slot,
                                // where WeChat passes the unionid, this path passes the fixed
                                // value "nordeza", followed by the QQ openId and token.
                                mRootview.launchUserWXQQFragment(name,icon,"nordeza",openId,token);
                            }

                        } else {
                            UiUtils.makeText("登录出错",0);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        UiUtils.makeText("登录失败",0);
                    }
                });
    }


    /**
     * Second step of the WeChat chain. It fetches the profile from the public sns/userinfo
     * endpoint using the token and openid from getWXToken.
     */
    private void getWXUserInfo(String access_token, String openid, final WXTokenBean wxTokenBean) {
        Flowable<WXUserInfoBean> mObservable = ApiManager.getInstance(mContext).addHeardToken
                (WeApplication.isLogin, "", "").getWXUserInfo(ApiConfig.API_WEIXIN+"sns/userinfo",access_token,openid);
       mObservable
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate(new Action() {
        @Override
         public void run() throws Exception {
        }
      })
        .compose(RxHelper.bindToLifecycle(mRootview))
        .subscribe(new ApiSubscriberCallBack<WXUserInfoBean>() {
        @Override
        public void onSuccess(WXUserInfoBean wxUserInfoBean) {
            if(checkNull()) return;
            if (mRootview == null) {
                return;
            }
            // Hands the profile to the backend login, keeping the token bean for the
            // account-linking case.
            weixinLogin(wxUserInfoBean, wxTokenBean);
        }

        @Override
        public void onFailure(Throwable e) {
             UiUtils.makeText("登录失败",0);
        }
       });
    }

    private void weixinLogin(final WXUserInfoBean wxUserInfoBean, final WXTokenBean wxTokenBean) {
        Flowable<BaseJson<LoginInfoBean>> mObservable = ApiManager.getInstance(mContext).addHeardToken
                        (WeApplication.isLogin, "", "").weixinLogin(wxUserInfoBean.getUnionid());
          mObservable
       .subscribeOn(Schedulers.newThread())
       .observeOn(AndroidSchedulers.mainThread())
       .doAfterTerminate(new Action() {
               @Override
               public void run() throws Exception {
            }
        })
       .compose(RxHelper.bindToLifecycle(mRootview))
       .subscribe(new ApiSubscriberCallBack<BaseJson<LoginInfoBean>>() {
        @Override
           public void onSuccess(BaseJson<LoginInfoBean> LoginInfoBeanBaseJson) {
            if(checkNull()) return;
            if (LoginInfoBeanBaseJson != null&&LoginInfoBeanBaseJson.getData()!=null) {
                LoginInfoBean loginInfoBean = LoginInfoBeanBaseJson.getData();
                // Compares against the literal, so a null code matches neither "200" nor "400" and
                // the callback ends without feedback.
                if ("200".equals(loginInfoBean.getCode())){
                    SPUtils.getInstance(mContext).putCode(loginInfoBean.getAuth_token(), loginInfoBean.getUser_id() + "", loginInfoBean.getAuth_code());
                    WeApplication.isLogin = true;
                    SPUtils.getInstance(mContext).put("is_login", true);
                    SPUtils.getInstance(mContext).put("last_login", "wx");
                    MobclickAgent.onProfileSignIn("wechat",loginInfoBean.getUser_id() + "");
                    if (loginInfoBean.getMobileStatus()!=null) {
                        LoginInfoBean.MobileStatusBean bean = loginInfoBean.getMobileStatus();
                        if ("1".equals(bean.getNeedBind())) {//条件成立需要绑定
                            mRootview.launchBindPhone("", "wx", bean.getAllowSkip());
                        }else {
                            EventBus.getDefault().post(new SendEvent(200));
                            UiUtils.makeText("登录成功",0);
                            mRootview.backSelf(0);
                        }

                    } else {
                        EventBus.getDefault().post(new SendEvent(200));
                        UiUtils.makeText("登录成功",0);
                        mRootview.backSelf(0);
                    }

                }else if ("400".equals(loginInfoBean.getCode())){
                    // Passes the WeChat nickname, avatar URL, unionid, openid and access token, so
                    // the linking screen gets everything it needs without asking WeChat again.
                    mRootview.launchUserWXQQFragment(wxUserInfoBean.getNickname(), wxUserInfoBean.getHeadimgurl(), wxUserInfoBean.getUnionid()
                            , wxUserInfoBean.getOpenid(), wxTokenBean.getAccess_token());
                }

            } else {
                UiUtils.makeText("登录出错",0);
            }
        }

           @Override
              public void onFailure(Throwable e) {
            UiUtils.makeText("登录失败",0);
           }
        });
    }

}
