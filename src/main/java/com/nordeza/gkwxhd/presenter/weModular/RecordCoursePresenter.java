/*
 * Fetches the user's course totals on each getMyCourseTotal call and passes them to the view. The
 * token and user id go both into the headers, through addHeardToken, and into the call as
 * arguments. The loading view is shown when the chain is subscribed and hidden after it ends. A
 * reply is used only when it and its data are non-null and its code or status is 200. Otherwise
 * any server message goes to onError and the empty layout is shown.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.RecordCourseContract;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.MyCourseTotalBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscription;

public class RecordCoursePresenter extends BasePresenterImpl<RecordCourseContract.View> implements RecordCourseContract.presenter {

    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;

    public RecordCoursePresenter(RecordCourseContract.View rootView) {
        super(rootView);
        init();
    }

    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    @Override
    public void getMyCourseTotal() {
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken, UserId)
                .getMyCourseTotal(UserToken,UserId)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        mRootview.showLoading("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootview.hideLoading();
                    }
                }).compose(RxHelper.<BaseJson<MyCourseTotalBean>>bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<BaseJson<MyCourseTotalBean>>() {

            @Override
            public void onSuccess(BaseJson<MyCourseTotalBean> baseJson) {
                if (checkNull()) return;
                // A null reply or null data changes neither the layout nor the shown totals.
                if (baseJson != null && baseJson.getData() != null) {
                    if (baseJson.getCode() == 200 || baseJson.getStatus() == 200) {
                        mRootview.setCourseTotal(baseJson.getData());
                    } else {
                        if (StringUtils.isNotEmpty(baseJson.getMsg())) {
                            // The server message is passed on only when it is non-empty; the empty
                            // layout below is shown either way.
                            onError(new Throwable(baseJson.getMsg()));
                        }
                        mRootview.showEmptyLayout();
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
