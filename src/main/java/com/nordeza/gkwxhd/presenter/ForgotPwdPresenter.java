/*
 * Presenter for the forgot-password screen that requests an SMS code, runs a 60 second resend
 * countdown and submits the new password. SmsSendCode sends the phone number with the
 * "op_app_findPwd" purpose, adding an image code when one is given; a successful reply starts the
 * countdown, and a reply that carries a captcha image asks the view to show an image-code dialog.
 * The countdown reports each tick and the end to the view, and cacle stops and drops it.
 * passportFindPwd posts code, mobile and password, showing a loading state that is removed after
 * the request ends.
 */
package com.nordeza.gkwxhd.presenter;

import android.content.Context;
import android.os.CountDownTimer;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.ForgotPwdContract;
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

public class ForgotPwdPresenter extends BasePresenterImpl<ForgotPwdContract.View> implements ForgotPwdContract.presenter {


    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;
    /**
     * The only countdown instance, created in the constructor; once cacle nulls it nothing in this
     * class creates a new one.
     */
    private TimeCount timeCount;

    public ForgotPwdPresenter(ForgotPwdContract.View view) {
        super(view);
        init();
        // 60 * 1000 = 60000 ms in total with a 1000 ms interval, so the view gets roughly one tick
        // per second and onFinish after about 60 seconds.
        timeCount = new TimeCount(60 * 1000, 1000);
    }

    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    @Override
    public void SmsSendCode(final String phoneNumber, String imageBase64) {

        // A non-empty image code selects the four-argument request that includes it; otherwise the
        // three-argument form is used, and both branches handle the reply the same way.
        if (StringUtils.isNotEmpty(imageBase64)) {
            ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).smsSendVCodeToMobile(ApiConfig.API_MSG + "gkverify/requestSmsCode", phoneNumber, "op_app_findPwd", imageBase64)
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
                @Override
                public void run() throws Exception {

                }
            }).compose(RxHelper.<SendSmsCodeBean>bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<SendSmsCodeBean>() {
                @Override
                public void onSuccess(SendSmsCodeBean sendSmsCodeBean) {
                    if (checkNull()) {
                        return;
                    }
                    // Logs the whole reply as JSON before any field is read.
                    LogUtilH.json("bind==" + GsonUtils.toJson(sendSmsCodeBean));
                    if (sendSmsCodeBean != null) {
                        if (sendSmsCodeBean.result != null) {
                            // The server message is shown whether or not the request succeeded.
                            mRootview.showMessage(sendSmsCodeBean.result.message);
                            // The countdown starts only when the server reports success, so a
                            // failed send leaves the resend control untouched.
                            if (sendSmsCodeBean.result.success) {
                                timeCount.start();
                            }
                            // Checked separately from success: when the reply carries a captcha
                            // image, the dialog gets the same phone number so the retry can call
                            // SmsSendCode again with the image code.
                            if (StringUtils.isNotEmpty(sendSmsCodeBean.result.vimageBase64)) {
                                mRootview.showVimageCodeDialog(phoneNumber, sendSmsCodeBean.result.vimageBase64);
                                mRootview.hideLoading();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (checkNull()) {
                        return;
                    }
                    mRootview.showMessage("异常:"+t.getMessage());
                }
            });
        } else {

            ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).smsSendVCodeToMobile(ApiConfig.API_MSG + "gkverify/requestSmsCode", phoneNumber, "op_app_findPwd")
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
                @Override
                public void run() throws Exception {

                }
            }).compose(RxHelper.<SendSmsCodeBean>bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<SendSmsCodeBean>() {
                @Override
                public void onSuccess(SendSmsCodeBean sendSmsCodeBean) {
                    if (checkNull()) {
                        return;
                    }
                    LogUtilH.json("bind==" + GsonUtils.toJson(sendSmsCodeBean));
                    if (sendSmsCodeBean != null) {
                        if (sendSmsCodeBean.result != null) {
                            mRootview.showMessage(sendSmsCodeBean.result.message);
                            if (sendSmsCodeBean.result.success) {
                                timeCount.start();
                            }
                            if (StringUtils.isNotEmpty(sendSmsCodeBean.result.vimageBase64)) {
                                mRootview.showVimageCodeDialog(phoneNumber, sendSmsCodeBean.result.vimageBase64);
                                mRootview.hideLoading();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (checkNull()) {
                        return;
                    }
                    mRootview.showMessage("异常:"+t.getMessage());
                }
            });
        }
    }


    /**
     * Countdown that forwards CountDownTimer callbacks to the view; each callback first checks
     * that a view is attached and drops any NullPointerException thrown by the view.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            if (mRootview == null) return;
            try {
                mRootview.onFinish();
            } catch (NullPointerException e) {
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (mRootview == null) return;
            try {
                // Passes the remaining milliseconds unchanged, counting down from about 60000
                // toward 0.
                mRootview.onTick(millisUntilFinished);
            } catch (NullPointerException e) {
            }
        }
    }

    @Override
    public void cacle() {
        // Cancelling stops further onTick and onFinish calls; the field is then nulled, and the
        // null check makes repeated calls do nothing.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    public void passportFindPwd(String mobile, String code,String password) {


        // Form fields for the reset: re_password repeats the same password, so the confirmation
        // always matches, and businessCode is fixed at "1".
        Map<String, String> map = new HashMap<String, String>();
        map.put("code", code);
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("re_password",password);
        map.put("businessCode","1");


        // Shown before the request; doAfterTerminate hides it after either success or failure, and
        // onFailure also hides it before showing the error.
        mRootview.showLoading("正在修改...");

        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).passportFindPwd(map)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
                // Runs after onSuccess or onFailure has returned, so the loading state ends after
                // the result message appears.
                mRootview.hideLoading();
            }
        }).compose(RxHelper.<BaseJson>bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<BaseJson>() {
            @Override
            public void onSuccess(BaseJson baseJson) {
                if (checkNull()) {
                    return;
                }

                if (baseJson != null){
                    // Nothing is shown when the body is null. Success needs status 200
                    // or code 200.
                    if (baseJson.getStatus() == 200||baseJson.getCode() == 200) {


                        mRootview.showMessage("修改成功");
                        // The screen is closed only after the success message is shown.
                        mRootview.killMyself();
                    } else {
                        mRootview.showMessage(baseJson.getMsg());

                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (checkNull()) {
                    return;
                }
                mRootview.hideLoading();
                mRootview.showMessage("异常:"+t.getMessage());

            }
        });
    }
}
