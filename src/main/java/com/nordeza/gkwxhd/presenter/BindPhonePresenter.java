/*
 * Drives a phone bind or change screen: it requests SMS codes, runs a 60-second resend countdown,
 * and submits either a password reset or a user update. Credentials are read from SPUtils once,
 * when the presenter is built, and nothing reassigns them, so this instance never sees later
 * changes to the stored values. Each request runs on a new thread, delivers its result on the main
 * thread and is bound to the view's lifecycle. The TimeCount field is shared: SmsSendCode starts
 * it after a successful send, cacle stops and drops it, and updateUser calls cacle once its
 * request ends.
 */
package com.nordeza.gkwxhd.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.BindPhoneContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.SendSmsCodeBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BindPhonePresenter extends BasePresenterImpl<BindPhoneContract.View> implements BindPhoneContract.presenter {
    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;
    private TimeCount timeCount;

    public BindPhonePresenter(BindPhoneContract.View mRootview) {
        super(mRootview);
        init();
        // 60000 ms in total, with a tick every 1000 ms. Once cacle() drops the timer, a later
        // successful request creates it again.
        timeCount = new TimeCount(60000, 1000);
    }

    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }


    /**
     * When vImageBase64 is non-empty it goes into the four-argument request; otherwise the
     * three-argument form is used. Both send the fixed operation name op_app_updateUser for the
     * given phone.
     */
    @Override
    public void SmsSendCode(final String phone, String vImageBase64) {
        if (StringUtils.isNotEmpty(vImageBase64)) {
            ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).smsSendVCodeToMobile(ApiConfig.API_MSG + "gkverify/requestSmsCode",
                    phone,
                    "op_app_updateUser",
                    vImageBase64).subscribeOn(Schedulers.newThread()).
                    observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() { //无论成功失败都会执行
                @Override
                public void run() throws Exception {

                }
            }).compose(RxHelper.bindToLifecycle(mRootview)).
                    subscribe(new ApiSubscriberCallBack<SendSmsCodeBean>() {

                        @Override
                        public void onSuccess(SendSmsCodeBean bean) {
                            if (checkNull()) return;
                            LogUtilH.json("bind==" + GsonUtils.toJson(bean));
                            // A null bean or result is ignored: no message, no countdown and no
                            // dialog.
                            if (bean != null && bean.result != null) {
                                mRootview.showMessage(bean.result.message);
                                // The countdown starts only on success. A timer already dropped
                                // by cacle() is created again.
                                if (bean.result.success) {
                                    if (timeCount == null) {
                                        timeCount = new TimeCount(60000, 1000);
                                    }
                                    timeCount.start();
                                    // Pushes the full 60000 ms to the view right after start(),
                                    // without waiting for the timer's first callback.
                                    mRootview.onTick(60000);
                                }
                                // The image check does not depend on success, so one reply can
                                // both start the countdown and open the image-code dialog for the
                                // same phone.
                                if (StringUtils.isNotEmpty(bean.result.vimageBase64)) {
                                    mRootview.showVimageCodeDialog(phone, bean.result.vimageBase64);
                                    mRootview.hideLoading();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // Only the error message is shown, and the countdown is not started.
                            mRootview.showMessage(e.getMessage());
                        }
                    });

        } else {
            ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).smsSendVCodeToMobile(ApiConfig.API_MSG + "gkverify/requestSmsCode",
                    phone,
                    "op_app_updateUser").subscribeOn(Schedulers.newThread()).
                    observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() { //无论成功失败都会执行
                @Override
                public void run() throws Exception {

                }
            }).compose(RxHelper.bindToLifecycle(mRootview)).
                    subscribe(new ApiSubscriberCallBack<SendSmsCodeBean>() {

                        @Override
                        public void onSuccess(SendSmsCodeBean bean) {
                            if (checkNull()) return;
                            LogUtilH.json("bind==" + GsonUtils.toJson(bean));
                            if (bean != null && bean.result != null) {
                                mRootview.showMessage(bean.result.message);
                                // In this branch the view gets no immediate onTick, and its first
                                // update comes from the timer itself.
                                if (bean.result.success) {
                                    if (timeCount == null) {
                                        timeCount = new TimeCount(60000, 1000);
                                    }
                                    timeCount.start();
                                }
                                if (StringUtils.isNotEmpty(bean.result.vimageBase64)) {
                                    mRootview.showVimageCodeDialog(phone, bean.result.vimageBase64);
                                    mRootview.hideLoading();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            mRootview.showMessage(e.getMessage());
                        }
                    });
        }
    }

    @Override
    public void cacle() {
        if (timeCount != null) {
            timeCount.cancel();
            mRootview.onFinish();
            timeCount = null;
        }
    }

    @Override
    public void passportFindPwd(String phone, String code, String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("mobile", phone);
        map.put("password", password);
        map.put("re_password", password);
        map.put("businessCode", "1");
        mRootview.showLoading("正在绑定...");
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).passportFindPwd(
                map
        ).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() { //无论成功失败都会执行
            @Override
            public void run() throws Exception {
                mRootview.hideLoading();
            }
        }).compose(RxHelper.bindToLifecycle(mRootview)).
                subscribe(new ApiSubscriberCallBack<BaseJson>() {
                    @Override
                    public void onSuccess(BaseJson bean) {
                        if (checkNull()) return;
                        if (bean != null && bean.getData() != null) {
                            if (bean.getStatus() == 200 || bean.getCode() == 200) {
                                mRootview.showMessage("修改成功");
                                mRootview.killMyself();
                            } else {
                                mRootview.showMessage(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mRootview.hideLoading();
                        mRootview.showMessage(e.getMessage());
                    }
                });
    }

    @Override
    public void updateUser(String phone, String code, String pwd) {
        if (pwd.length() > 20) {
            mRootview.showMessage("密码长度6-20位字符");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        if (!TextUtils.isEmpty(phone)) {
            map.put("mobile", phone);
        }
        map.put("password", pwd);
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).updateUser(UserToken, UserId, map).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() { //无论成功失败都会执行
            @Override
            public void run() throws Exception {
                // Stops the resend countdown and notifies the view, whether the update succeeded
                // or failed.
                cacle();
            }
        }).compose(RxHelper.bindToLifecycle(mRootview)).
                subscribe(new ApiSubscriberCallBack<BaseJson>() {
                    @Override
                    public void onSuccess(BaseJson bean) {
                        if (checkNull()) return;
                        // A status or code of 200 closes the view and posts a SendEvent carrying
                        // 200 on the default EventBus for any subscriber. Status 400 shows the
                        // server message, and any other reply shows nothing.
                        if (bean.getStatus() == 200 || bean.getCode() == 200) {
                            mRootview.showMessage("手机号绑定/修改成功");
                            mRootview.killMyself();
                            EventBus.getDefault().post(new SendEvent(200));
                        } else if (bean.getStatus() == 400) {
                            mRootview.showMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (checkNull()) return;
                        mRootview.showMessage(e.getMessage());
                    }
                });
    }

    /**
     * Non-static inner class, so each callback reads the presenter's current mRootview and
     * forwards the CountDownTimer events to it.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture表示60000毫秒总共的时间，countDownInterval表示没计时1000毫秒回调一次
        }

        /**
         * Returns early when the view is gone and swallows a NullPointerException thrown by the
         * view's onFinish, so a finish after teardown does not crash.
         */
        public void onFinish() {
            if (mRootview == null) {
                return;
            }
            try {
                mRootview.onFinish();
            } catch (NullPointerException e) {
            }

        }

        /**
         * Forwards the remaining milliseconds, for example about 59000 one second into a 60000 ms
         * run, with the same guards as onFinish.
         */
        public void onTick(long millisUntilFinished) {
            if (mRootview == null) {
                return;
            }
            try {
                mRootview.onTick(millisUntilFinished);
            } catch (NullPointerException e) {
            }
        }

    }
}
