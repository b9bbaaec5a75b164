/*
 * Runs the app-update check at launch. The constructor caches the stored credentials, and
 * checkVersion sends them as headers to the version endpoint. When the server flags an update, the
 * update data goes to the view. Network and lifecycle handling come from the shared ApiManager,
 * RxHelper and ApiSubscriberCallBack setup. The loading indicator is hidden once the request ends,
 * whatever the outcome.
 */
package com.nordeza.gkwxhd.presenter;

import android.content.Context;
import android.widget.Toast;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.LaunchContract;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.AppNewVersionBean;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class LaunchPresenter extends BasePresenterImpl<LaunchContract.View> implements LaunchContract.presenter {


    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;

    /**
     * Takes the application context and reads the token, user id and auth code once, so later
     * logins are not seen by this instance.
     */
    public LaunchPresenter(LaunchContract.View rootView) {
        super(rootView);
        this.mContext = WeApplication.getContext();
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    @Override
    public void checkVersion() {
        // Sends the stored login state and credentials as headers. The call runs on a new thread,
        // delivers on the main thread and is bound to the view's lifecycle.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId).appVersionNew()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // This runs after both success and failure, so the loading indicator is
                        // hidden even when onSuccess returns early.
                        mRootview.hideLoading();
                    }
                }).compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<AppNewVersionBean>>() {

                    @Override
                    public void onSuccess(BaseJson<AppNewVersionBean> t) {
                        if (checkNull())
                            return;
                        if (mRootview == null) {
                            return;
                        }
                        mRootview.hideLoading();
                        if (t != null) {
                            // A response with no data ends quietly, with no toast and no dialog.
                            if (t.getData() == null) {
                                return;
                            }
                            // Either field equal to 200 counts as success. For example, code 0
                            // with status 200 passes, while 500 in both shows the network-error
                            // toast.
                            if (t.getCode() == 200 || t.getStatus() == 200) {
                                AppNewVersionBean result = t.getData();
                                // Only isUpdate equal to 1 asks the view to offer the update; any
                                // other value does nothing.
                                if (mRootview != null && result.getIsUpdate() == 1) {
                                    mRootview.checkVersion(result.getUpdateData());
                                }
                            } else {
                                UiUtils.makeText("网络错误,请检查网络连接", Toast.LENGTH_SHORT);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // On failure, the throwable's own message is shown to the user.
                        mRootview.showMessage(t.getMessage());
                    }


                });
    }
}
