/*
 * Records credentials handed over in a launch URI, asks the server for the user's base details,
 * and routes on whether a mobile number came back. initData stores the user id, token, code and
 * grade id in SPUtils. It then issues userBaseDetail with the stored token and user id on a new
 * thread, observing on the main thread and bound to this activity's lifecycle. A successful reply
 * with data sets phone from the user's mobile number. Success and failure both end in jumpLogin,
 * which picks the next activity from phone and finishes this one.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.os.Bundle;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.UserDataBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class ShufaActivity extends BaseActivity {

    /**
     * Starts empty, so a failed or rejected response sends jumpLogin down the empty-phone branch.
     */
    private String phone = "";

    @Override
    protected int initView() {
        return R.layout.activity_shufa;
    }

    @Override
    protected void initData() {
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString() != null) {
            Uri data = Uri.parse(getIntent().getData().toString());
            // Requires each of id, token and code under its plain or token-prefixed name. When
            // userId is present the plain set is stored, otherwise the token-prefixed set is
            // stored.
            if ((data.getQueryParameter("userId") != null || data.getQueryParameter("tokenuserId") != null)
                    &&
                    (data.getQueryParameter("userToken") != null || data.getQueryParameter("tokenuserToken") != null)
                    &&
                    (data.getQueryParameter("userCode") != null || data.getQueryParameter("tokenuserCode") != null)) {

                if (data.getQueryParameter("userId") != null) {
                    SPUtils.getInstance(this).putCode(data.getQueryParameter("userToken"), data.getQueryParameter("userId"), data.getQueryParameter("userCode"));
                } else {
                    SPUtils.getInstance(this).putCode(data.getQueryParameter("tokenuserToken"), data.getQueryParameter("tokenuserId"), data.getQueryParameter("tokenuserCode"));
                }
                // Passed below as the first argument to addHeardToken.
                WeApplication.isLogin  = true ;
            }
            if (data.getQueryParameter("gradeId") != null) {//id
                // Stored as the raw string, with no check that it is a number.
                SPUtils.getInstance(this).put("gradeId", data.getQueryParameter("gradeId"));
            }
        }
        // The token and user id are read back from SPUtils, so this call must come after the URI
        // handling above, which writes credentials there.
        ApiManager.getInstance(this)
                .addHeardToken(WeApplication.isLogin  , SPUtils.getInstance(this).getAuth_token()
                        , SPUtils.getInstance(this).getUserId())
                .userBaseDetail(SPUtils.getInstance(this).getAuth_token()
                        , SPUtils.getInstance(this).getUserId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.<BaseJson<UserDataBean>>bindToLifecycle(this))
                .subscribe(new ApiSubscriberCallBack<BaseJson<UserDataBean>>() {
                    @Override
                    public void onSuccess(BaseJson<UserDataBean> userDataBeanBaseJson) {
                        // Accepts the reply when the body and its data are non-null and either
                        // status or code is 200. For example, status 500 with code 200 still
                        // counts, and the mobile number then becomes phone.
                        if (userDataBeanBaseJson != null && userDataBeanBaseJson.getData() != null && (userDataBeanBaseJson.getStatus() == 200 || userDataBeanBaseJson.getCode() == 200)) {
                            phone = userDataBeanBaseJson.getData().getUser().getMobile();
                        }
                        jumpLogin();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        jumpLogin();
                    }
                });
    }

    // Signed in (the user's details came back): calligraphy's home; otherwise the login screen.
    private void jumpLogin() {
        // An empty or unset mobile number opens AddActivityActivity; a non-empty one starts the
        // implicit action intent. finish() then closes this screen in both cases.
        startActivity(TextUtils.isEmpty(phone) ? new Intent(this, AddActivityActivity.class) : new Intent("com.bbbpen.shufamain"));
        finish();
    }

    /**
     * No presenter is supplied, and the view callbacks below are no-ops.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

}
