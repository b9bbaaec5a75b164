/*
 * Builds the version request with the login flag, token and user id from shared preferences, runs
 * it on a new thread and delivers the result on the main thread, tied to the view's lifecycle. The
 * view's checkVersion gets the update data only when the response has data, its code or status is
 * 200, and its update flag is 1. A failure becomes a message. When the stream terminates, the
 * success layout is shown whatever the outcome.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.AboutContract;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.AppNewVersionBean;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the about page: asks for a newer app version as the page opens, and hands the update data to
 * the view when one is flagged.
 */
public class AboutPresenter extends BasePresenterImpl<AboutContract.View> implements AboutContract.presenter {
    /**
     * Set once in the constructor and used only to reach the preferences and the API client.
     */
    private Context mContext;

    public AboutPresenter(AboutContract.View rootView) {
        super(rootView);
        mContext = WeApplication.getContext();
        // The request starts as soon as the presenter is built, so the page needs no separate
        // call.
        checkVersion();
    }

    @Override
    public void checkVersion() {
        SPUtils sp = SPUtils.getInstance(mContext);
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, sp.getAuth_token(), sp.getUserId())
                .appVersionNew().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doAfterTerminate runs after either onSuccess or onFailure, so the page
                        // leaves its loading state even when no update exists or the call fails.
                        if (mRootview != null) mRootview.showSuccessLayout();
                    }
                })
                .compose(RxHelper.<BaseJson<AppNewVersionBean>>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<AppNewVersionBean>>() {
                    @Override
                    public void onSuccess(BaseJson<AppNewVersionBean> response) {
                        if (mRootview == null || response == null || response.getData() == null) return;
                        // Either field at 200 counts as success. For example, code 0 with status
                        // 200 passes. Any update flag other than 1 leaves the view untouched.
                        if ((response.getCode() == 200 || response.getStatus() == 200) && response.getData().getIsUpdate() == 1) {
                            mRootview.checkVersion(response.getData().getUpdateData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // String.valueOf turns a null message into the text "null" instead of
                        // throwing.
                        if (mRootview != null) mRootview.showMessage(String.valueOf(e.getMessage()));
                    }
                });
    }
}
