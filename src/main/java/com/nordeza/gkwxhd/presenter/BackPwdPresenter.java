/*
 * Drives password recovery: it asks the server to text a verification code, with or without an
 * image code, then submits the new password together with that code. Token and user id are read
 * once from SPUtils at construction and passed to addHeardToken on each request. A successful code
 * request starts a 60-second countdown whose ticks and finish are forwarded to the view, and cacle
 * stops it. Each request subscribes on a new thread and observes on the main thread.
 */
package com.nordeza.gkwxhd.presenter;

import android.content.Context;
import android.os.CountDownTimer;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.BackPwdContract;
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

public class BackPwdPresenter extends BasePresenterImpl<BackPwdContract.View> implements BackPwdContract.presenter {
    private Context mContext;
    private  String gradleId;
    private  String UserToken;
    private  String UserId;
    private  String UserCode;
    /**
     * Created in the constructor and set to null by cacle.
     */
    private   TimeCount timeCount;
    public BackPwdPresenter(BackPwdContract.View activity) {
        super(activity);
        init();
        // 60000 ms total at 1000 ms steps gives about 60 onTick calls before onFinish.
        timeCount = new TimeCount(60000, 1000);
    }

    private void init() {

        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId =SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();


    }

    @Override
    public void SmsSendCode(final String telno, String imageCode) {
        // The two branches differ only in whether the image code is sent as an extra argument to
        // requestSmsCode.
        if(StringUtils.isNotEmpty(imageCode)){
            //验证码弹框过默认通过
            ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken, UserId)
                    .smsSendVCodeToMobile(ApiConfig.API_MSG+"gkverify/requestSmsCode", telno, "op_app_findPwd", imageCode)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                        }
                    }).compose(RxHelper.bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<SendSmsCodeBean>() {
                @Override
                public void onSuccess(SendSmsCodeBean SmsBean) {
                    if (checkNull()) return;

                    LogUtilH.json("bind==" + GsonUtils.toJson(SmsBean));
                    if (SmsBean != null && SmsBean.result != null) {
                        mRootview.showMessage(SmsBean.result.message);
                        // The countdown starts only on a success flag; the message is shown either
                        // way.
                        if (SmsBean.result.success) {
                            timeCount.start();
                        }

                        // A non-empty vimageBase64 asks the view to show an image code dialog for
                        // the same number, and the loading indicator is hidden.
                        if (StringUtils.isNotEmpty(SmsBean.result.vimageBase64)) {
                            mRootview.showVimageCodeDialog(telno, SmsBean.result.vimageBase64);
                            mRootview.hideLoading();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    if (checkNull()) return;
                    mRootview.showMessage(e.getMessage());
                }
            });
        }else{
            // Without an image code the request carries only the number and the op_app_findPwd
            // operation.
            ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken, UserId)
                    .smsSendVCodeToMobile(ApiConfig.API_MSG+"gkverify/requestSmsCode", telno, "op_app_findPwd")
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                        }
                    }).compose(RxHelper.bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<SendSmsCodeBean>() {
                @Override
                public void onSuccess(SendSmsCodeBean SmsBean) {
                    if (checkNull()) return;

                    LogUtilH.json("bind==" + GsonUtils.toJson(SmsBean));
                    if (SmsBean != null && SmsBean.result != null) {
                        mRootview.showMessage(SmsBean.result.message);
                        if (SmsBean.result.success) {
                            timeCount.start();
                        }

                        if (StringUtils.isNotEmpty(SmsBean.result.vimageBase64)) {
                            mRootview.showVimageCodeDialog(telno, SmsBean.result.vimageBase64);
                            mRootview.hideLoading();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    if (checkNull()) return;
                    mRootview.showMessage(e.getMessage());
                }
            });
        }
    }


    @Override
    public void cacle() {
        // Cancelling stops further onTick and onFinish calls, and the reference is dropped.
        if(null != timeCount){
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    public void passportFindPwd(String phone, String vcode, String pwd) {
        // The new password fills both password and re_password, and businessCode is fixed at "1".
        Map<String,String> map = new HashMap<>();
        map.put("code",vcode);
        map.put("mobile",phone);
        map.put("password",pwd);
        map.put("re_password",pwd);
        map.put("businessCode","1");
        // Loading is shown before the request and hidden in doAfterTerminate, which runs after
        // success or failure.
        mRootview.showLoading("正在修改...");
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken, UserId)
                .passportFindPwd(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootview.hideLoading();
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson>() {
                    @Override
                    public void onSuccess(BaseJson baseJson) {
                        if (checkNull()) return;

                        // A response with null data shows nothing. Otherwise status 200 or code
                        // 200 counts as success: a message is shown and the view closes through
                        // killMyself. Any other value shows the server's msg.
                        if (baseJson != null && baseJson.getData() != null) {
                            if (baseJson.getStatus() == 200 || baseJson.getCode() == 200){
                                mRootview.showMessage("修改成功");
                                mRootview.killMyself();

                            }else {
                                mRootview.showMessage(baseJson.getMsg());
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







    /**
     * An inner class, so it reaches the presenter's mRootview directly.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发

            // Returns when no view is attached; a NullPointerException from a torn-down view is
            // swallowed so the countdown ends quietly.
            if (mRootview == null) return;

            try {
                mRootview.onFinish();
            } catch (NullPointerException e) {

            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Same guard as onFinish. CountDownTimer calls onTick first as it starts, so the first
            // value is close to 60000 and then about 1000 less each second.
            if (mRootview == null) return;

            try {
                mRootview.onTick(millisUntilFinished);
            } catch (NullPointerException e) {

            }

        }

    }
}
