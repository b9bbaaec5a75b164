/*
 * Sends a logout request with the params the caller supplies and reports the result to the view.
 * The headers use the token and user id read from SPUtils at construction. Success needs non-null
 * data and a code or status of 200; it then shows a message and calls backSuccess. Any other reply
 * does nothing, and a failure shows a fixed retry message.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.SettingContract;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SettingPresenter extends BasePresenterImpl<SettingContract.View> implements SettingContract.presenter {

    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;

    public SettingPresenter(SettingContract.View rootView) {
        super(rootView);
        init();
        initAdapter();
    }

    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    @Override
    public void backLoginOut(Map<String, String> params) {
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken, UserId)
                .passportLoginOut(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }).compose(RxHelper.<BaseJson<Map<String, String>>>bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<BaseJson<Map<String, String>>>() {

            @Override
            public void onSuccess(BaseJson<Map<String, String>> baseJson) {
                if (checkNull()) return;
                // A reply with null data, or with neither code nor status at 200, is ignored: no
                // message is shown and backSuccess is not called.
                if (baseJson != null && baseJson.getData() != null) {
                    if (baseJson.getCode() == 200 || baseJson.getStatus() == 200) {
                        mRootview.showMessage("您已经退出登录!");
                        // Called only after the success message, so the view is told of the logout
                        // after the user has been told.
                        mRootview.backSuccess();
                    }
                }
            }

            // Logout failures are reported to the user with a message.
            @Override
            public void onFailure(Throwable e) {
                if (checkNull()) return;
                // The fixed text is shown instead of the exception's own message.
                mRootview.showMessage("退出登录失败,请稍后重试!");
            }
        });
    }

    private void initAdapter() {

    }
}
