/*
 * Drives the step that binds a WeChat or QQ sign-in to a phone account. The view first feeds in
 * the social profile through the setters (openId, accessToken, name, icon, unionid) and the chosen
 * identity. sendCode asks for an SMS code and, on success, starts a 60-second countdown that
 * reports to the view. login then posts the profile with the phone number, code and password,
 * while weixinSkip and QQSkip post only the profile. Every accepted reply passes through
 * gotoActivity, which stores the new session, posts event 157 and closes the view. Each request
 * subscribes on a new thread, delivers on the main thread and is bound to the view's lifecycle.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.UserWXQQContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.LoginInfoBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.SendSmsCodeBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserWXQQPresenter extends BasePresenterImpl<UserWXQQContract.View> implements UserWXQQContract.presenter {
    /**
     * An empty string means no identity has been chosen, and login refuses to run until
     * setIdentity gives a non-empty value. The identity only gates login; it is not put into the
     * request map.
     */
    private String identity = "";
    private String openId;
    private String accessToken;
    private String name;
    private String icon;
    /**
     * Starts empty and is filled by gotoActivity from the login reply's extMessage, then read back
     * by the view through getExtMessage.
     */
    private String extMessage = "";
    private String unionid;
    private String UserToken;
    private String UserId;
    private String UserCode;
    private String gradleId;
    private Context mContext;
    /**
     * Each request method replaces this with a new HashMap, so keys from an earlier request never
     * reach the next one. gotoActivity also reuses it for the event payload.
     */
    private Map<String, String> map;
    private TimeCount timeCount;
    public UserWXQQPresenter(UserWXQQContract.View mView) {
        super(mView);
        // The token, user id and code are read once here, and the presenter's requests keep
        // sending these values for its whole life.
        init();
        initAdapter();
        map = new HashMap<>();
        // 60000 ms in total with a 1000 ms step, so onTick fires about once a second for a minute,
        // and then onFinish fires.
        timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
    }
    private void init() {
        mContext  = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    @Override
    public void setOpenId(String userOpenId) {
        this.openId = userOpenId;
    }

    @Override
    public void setAccessToken(String userAccessToken) {
        this.accessToken = userAccessToken;
    }

    @Override
    public void sendCode(final String phoneNumber, String vimageCode) {
        // The phone number is checked before any network call, so an invalid number costs no
        // request.
        if (!UiUtils.checkPhoneNumber(phoneNumber)){
            mRootview.showMessage("请输入正确的手机号码");
            return;
        }
        // A non-empty image code is sent along with the SMS request. Both requests pass the same
        // operation name, "op_app_registerOrBindOldAccount".
        if (StringUtils.isNotEmpty(vimageCode)){
            ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId).smsSendVCodeToMobile(ApiConfig.API_MSG + "gkverify/requestSmsCode", phoneNumber,"op_app_registerOrBindOldAccount",vimageCode)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                        }
                    })
                    .compose(RxHelper.bindToLifecycle(mRootview))
                    .subscribe(new ApiSubscriberCallBack<SendSmsCodeBean>() {
                                   @Override
                                   public void onSuccess(final SendSmsCodeBean data) {
                                       if (checkNull()) return;
                                       LogUtilH.json("bind==" + GsonUtils.toJson(data));
                                       // The server message is shown whenever a result arrives,
                                       // but the countdown starts only when success is true. If
                                       // the reply carries a non-empty vimageBase64, the view is
                                       // asked to show the image-code dialog for this phone
                                       // number, and loading is hidden.
                                       if (data != null && data.result != null) {
                                           mRootview.showMessage(data.result.message);
                                           if (data.result.success) {
                                               timeCount.start();
                                           }
                                           if (StringUtils.isNotEmpty(data.result.vimageBase64)) {
                                               mRootview.showVimageCodeDialog(phoneNumber, data.result.vimageBase64);
                                               mRootview.hideLoading();
                                           }
                                       }
                                   }

                                   // A failure shows its message; the countdown does not start.
                                   @Override
                                   public void onFailure(Throwable t) {
                                       if (checkNull()) return;
                                       mRootview.showMessage(t.getMessage());
                                   }
                               }
                    );
        }else {
            // Same request and handling as above, minus the image-code argument; this branch is
            // taken when vimageCode is empty.
            ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId).smsSendVCodeToMobile(ApiConfig.API_MSG + "gkverify/requestSmsCode", phoneNumber,"op_app_registerOrBindOldAccount")
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                        }
                    })
                    .compose(RxHelper.bindToLifecycle(mRootview))
                    .subscribe(new ApiSubscriberCallBack<SendSmsCodeBean>() {
                                   @Override
                                   public void onSuccess(final SendSmsCodeBean data) {
                                       if (checkNull()) return;
                                       LogUtilH.json("bind==" + GsonUtils.toJson(data));
                                       if (data != null && data.result != null) {
                                           mRootview.showMessage(data.result.message);
                                           if (data.result.success) {
                                               timeCount.start();
                                           }
                                           if (StringUtils.isNotEmpty(data.result.vimageBase64)) {
                                               mRootview.showVimageCodeDialog(phoneNumber, data.result.vimageBase64);
                                               mRootview.hideLoading();
                                           }
                                       }
                                   }

                                   @Override
                                   public void onFailure(Throwable t) {
                                       if (checkNull()) return;
                                       mRootview.showMessage(t.getMessage());
                                   }
                               }
                    );
        }

    }

    @Override
    public void setIdentity(String s) {
        identity = s;
    }

    @Override
    public void login(final String qqOrWx, String mobile, String code, String password) {
        // The identity is checked before the phone number, so a missing identity is reported even
        // when the number is also wrong.
        if (TextUtils.isEmpty(identity)) {
            mRootview.showMessage("请您选择身份");
            return;
        }
        if (!UiUtils.checkPhoneNumber(mobile)) {
            mRootview.showMessage("请输入正确的手机号码");
            return;
        }
        map = new HashMap<>();
        map.put("way", qqOrWx);
        // Only "weixin" adds unionid. For any other value, such as "qq", the map holds way,
        // openId, access_token, nick_name, logo, mobile, code, password and businessCode.
        if ("weixin".equals(qqOrWx)) {
            map.put("unionid", unionid);
        }
        map.put("openId", openId);
        map.put("access_token", accessToken);
        map.put("nick_name", name);
        map.put("logo", icon);
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("password", password);
        map.put("businessCode", "android");
        // The loading shown here is hidden by doAfterTerminate on every outcome, and onFailure
        // also hides it.
        mRootview.showLoading("绑定中...");
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId).registerOrBindOldAccount(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootview.hideLoading();
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<LoginInfoBean>>() {
                    @Override
                    public void onSuccess(BaseJson<LoginInfoBean> data) {
                        if (checkNull()) return;
                        if (data != null && data.getData() != null) {
                            // Either field equal to 200 counts as success; for example, status 0
                            // with code 200 still proceeds. last_login becomes "wx" for "weixin"
                            // and "qq" for anything else. Any other code shows the server's msg,
                            // and a reply with no data shows nothing.
                            if (data.getStatus() == 200 || data.getCode() == 200) {
                                if ("weixin".equals(qqOrWx)) {
                                    SPUtils.getInstance(mContext).put("last_login", "wx");
                                } else {
                                    SPUtils.getInstance(mContext).put("last_login", "qq");
                                }
                                gotoActivity(data.getData());
                            } else {
                                mRootview.showMessage(data.getMsg());
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mRootview.hideLoading();
                        mRootview.showMessage(t.getMessage());
                    }
                });
    }

    //关闭页面
    private void gotoActivity(LoginInfoBean data) {
        // The session is stored as token, user id and auth code. The numeric user id is turned
        // into a string here, so 42 is stored as "42".
        SPUtils.getInstance(mContext).putCode(data.getAuth_token(), "" + data.getUser_id(), data.getAuth_code());
        // Both the in-memory flag and the stored is_login are set. Later calls to addHeardToken
        // therefore receive isLogin as true.
        WeApplication.isLogin = true;
        SPUtils.getInstance(mContext).put("is_login", true);
        extMessage = data.getExtMessage();
        // Event 157 carries the saved grade id under "grade", or "0" if none was saved. The view
        // is closed only after the event has been posted.
        map = new HashMap<>();
        map.put("grade", SPUtils.getInstance(mContext).getString("gradeId", "0"));
        SendEvent sendEvent = new SendEvent(157);
        sendEvent.setLoadMap(map);
        EventBus.getDefault().post(sendEvent);
        mRootview.back();
    }

    @Override
    public void weixinSkip() {
        // Sends only the WeChat profile, with no phone number. No loading is shown, a non-200
        // reply is ignored, and a failure shows its message.
        map = new HashMap<>();
        // WeChat skip sends the id under "openId" along with unionid. On an accepted reply,
        // last_login becomes "wx".
        map.put("unionid", unionid);
        map.put("openId", openId);
        map.put("access_token", accessToken);
        map.put("nick_name", name);
        map.put("logo", icon);
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId).weixinSkip(map)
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
                    public void onSuccess(BaseJson<LoginInfoBean> data) {
                        if (checkNull()) return;
                        if (data != null && data.getData() != null) {
                            if (data.getStatus() == 200 || data.getCode() == 200) {
                                SPUtils.getInstance(mContext).put("last_login", "wx");
                                gotoActivity(data.getData());
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (checkNull()) return;
                        mRootview.showMessage(t.getMessage());
                    }
                });
    }

    /**
     * Follows the same flow as weixinSkip, but the id goes under the lowercase key "openid" and no
     * unionid is sent. On an accepted reply, last_login becomes "qq"; a non-200 reply is ignored
     * and a failure shows its message.
     */
    @Override
    public void QQSkip() {
        map = new HashMap<>();
        map.put("openid", openId);
        map.put("access_token", accessToken);
        map.put("nick_name", name);
        map.put("logo", icon);
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId).QQSkip(map)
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
                    public void onSuccess(BaseJson<LoginInfoBean> data) {
                        if (checkNull()) return;
                        if (data != null && data.getData() != null) {
                            if (data.getStatus() == 200 || data.getCode() == 200) {
                                SPUtils.getInstance(mContext).put("last_login", "qq");
                                gotoActivity(data.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (checkNull()) return;
                        mRootview.showMessage(t.getMessage());
                    }
                });
    }

    @Override
    public String getExtMessage() {
        return extMessage;
    }

    /**
     * Stops any pending ticks, so no onTick or onFinish reaches the view after this. The timer is
     * not recreated.
     */
    @Override
    public void cancel() {
        timeCount.cancel();
        timeCount = null;
    }

    @Override
    public void setName(String userName) {
        this.name = userName;
    }

    @Override
    public void setIcon(String userIcon) {
        this.icon = userIcon;
    }

    @Override
    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    /**
     * As an inner class it reaches the presenter's mRootview, and each callback checks it for
     * null, so a tick arriving after the view is gone is dropped.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // 计时完毕时触发
            if (mRootview != null) {
                mRootview.onFinish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 计时过程显示
            if (mRootview != null) {
                // The remaining time is passed through in milliseconds; for example, about 59000
                // after the first tick of a 60000 ms run.
                mRootview.onTick(millisUntilFinished);
            }
        }
    }

    private void initAdapter() {

    }
}
