/*
 * Handles the registration screen: it requests an SMS verification code, runs a 60-second resend
 * countdown, and submits the registration. SmsSendCode calls the same endpoint with or without a
 * captcha image and starts the TimeCount only when the server reports success. TimeCount passes
 * each tick and the finish event on to the view. A successful register call stores the returned
 * credentials and login flag in SPUtils and WeApplication before moving the view on. cancel
 * releases the timer, and it is not created again.
 */
package com.nordeza.gkwxhd.presenter;

import android.content.Context;
import android.os.CountDownTimer;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.RegisterContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.SendSmsCodeBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenterImpl<RegisterContract.View> implements RegisterContract.presenter {
    private Context mContext;
    /**
     * One timer per presenter, created in the constructor and released by cancel.
     */
    private TimeCount timeCount;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;

    public RegisterPresenter(RegisterContract.View view) {
        super(view);
        init();
        // 60000 ms in 1000 ms steps: the view gets a tick about once a second, counting down from
        // 60 seconds, and then onFinish.
        timeCount = new TimeCount(60000L, 1000L);
    }

    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    /**
     * Both branches call the same requestSmsCode endpoint with the "op_app_reg" purpose and handle
     * the response the same way; they differ only in whether the captcha image string is sent.
     */
    @Override
    public void SmsSendCode(final String phoneNumber, String vimageBase64) {
        //带图形验证码发送验证码
        if (StringUtils.isNotEmpty(vimageBase64)) {
            ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                    .smsSendVCodeToMobile(ApiConfig.API_MSG + "gkverify/requestSmsCode", phoneNumber, "op_app_reg", vimageBase64)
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
                    public void onSuccess(SendSmsCodeBean bean) {
                        if (checkNull()) return;
                        // The whole response is logged as JSON before it is handled.
                        LogUtilH.json("bind==" + GsonUtils.toJson(bean));
                        if (bean != null && bean.result != null) {
                            mRootview.showMessage(bean.result.message);
                            // The server's message is shown in every case, but the countdown
                            // starts only when the result reports success.
                            if (bean.result.success) {
                                timeCount.start();
                            }
                            // A non-empty captcha image in the result means the server wants the
                            // captcha; the dialog gets the phone number so the request can be
                            // resent with it, and loading is hidden.
                            if (StringUtils.isNotEmpty(bean.result.vimageBase64)) {
                                mRootview.showVimageCodeDialog(phoneNumber, bean.result.vimageBase64);
                                mRootview.hideLoading();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // On a network error the exception message is shown and the countdown does
                        // not start.
                        mRootview.showMessage(throwable.getMessage());
                    }
                });

        } else {
            // Branch without a captcha string, used when vimageBase64 is empty or null.
            ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                    .smsSendVCodeToMobile(ApiConfig.API_MSG + "gkverify/requestSmsCode", phoneNumber, "op_app_reg")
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
                    public void onSuccess(SendSmsCodeBean bean) {
                        if (checkNull()) return;
                        LogUtilH.json("bind==" + GsonUtils.toJson(bean));
                        if (bean != null && bean.result != null) {
                            mRootview.showMessage(bean.result.message);
                            if (bean.result.success) {
                                timeCount.start();
                            }
                            if (StringUtils.isNotEmpty(bean.result.vimageBase64)) {
                                mRootview.showVimageCodeDialog(phoneNumber, bean.result.vimageBase64);
                                mRootview.hideLoading();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        mRootview.showMessage(throwable.getMessage());
                    }
                });

        }

    }

    /**
     * Stops the countdown and clears the field, so a second call does nothing.
     */
    @Override
    public void cancel() {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    public void register(final String mobile, String pwd, String code) {

        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("pwd", pwd);
        map.put("sign", "");

        // Loading shows before the request and is hidden in doAfterTerminate, which runs after
        // success and after error.
        mRootview.showLoading("注册中...");
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).passportReg(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootview.hideLoading();
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<Map<String, String>>>() {
                    @Override
                    public void onSuccess(BaseJson<Map<String, String>> baseBean) {
                        if (checkNull()) return;
                        mRootview.hideLoading();
                        if (baseBean == null) {
                        } else {
                            if (baseBean.getData() == null) {
                            } else {
                                // Success is a status or code of 200; the response data must hold
                                // auth_token, user_id and auth_code.
                                if (baseBean.getStatus() == 200 || baseBean.getCode() == 200) {
                                    try {
                                        Map<String, String> smap = baseBean.getData();
                                        // Stores the three credentials, then marks the user as
                                        // logged in both in memory and under the "is_login"
                                        // preference.
                                        SPUtils.getInstance(mContext).
                                                putCode(smap.get("auth_token"), smap.get("user_id"), smap.get("auth_code"));
                                        mRootview.showMessage("注册成功!");
                                        WeApplication.isLogin = true;
                                        SPUtils.getInstance(mContext).put("is_login", true);
                                    } catch (Exception e) {
                                    } finally {
                                        // In finally, so the view moves on after any 200 response,
                                        // even if storing the credentials threw.
                                        mRootview.launchFragment();
                                    }
                                } else {
                                    // Any other status shows the server's message; a null body or
                                    // null data shows nothing.
                                    mRootview.showMessage(baseBean.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        mRootview.showMessage(throwable.getMessage());
                        mRootview.hideLoading();
                    }
                });
    }

    /**
     * Passes the countdown on to the view, skipping it when mRootview is null and ignoring a
     * NullPointerException thrown by the view.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (mRootview == null) {
                return;
            }
            try {
                mRootview.onFinish();
            } catch (NullPointerException ignored) {
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mRootview == null) {
                return;
            }
            try {
                mRootview.onTick(millisUntilFinished);
            } catch (NullPointerException ignored) {
            }


        }
    }
}
