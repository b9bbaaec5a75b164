/*
 * Sends a course evaluation, made of content text and a star value, for the id stored by setId,
 * and closes the screen when the server confirms it. setId must be called before
 * getQueryCourseEvaluate, because the request reads that field. Session values are read once when
 * the presenter is built.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.TeachingEvaluationContract;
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

public class TeachingEvaluationPresenter extends BasePresenterImpl<TeachingEvaluationContract.View> implements TeachingEvaluationContract.presenter {


    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;
    /**
     * Target id for the evaluation; it stays null until setId is called.
     */
    private String id;

    public TeachingEvaluationPresenter(TeachingEvaluationContract.View mRootView) {
        super(mRootView);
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
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void getQueryCourseEvaluate(String content,String star) {
        // Runs the request on a new thread and observes it on the main thread; the lifecycle
        // binding drops the result after the view is destroyed.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getQueryCourseEvaluate(id,content,star)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<Map<String, String>>>() {
                    @Override
                    public void onSuccess(BaseJson<Map<String, String>> data) {
                        if (checkNull()) return;
                        // Only a successful reply whose data map has "success" equal to "1" shows
                        // the message and closes the screen. Every other reply leaves the screen
                        // open with no feedback; a request failure shows an error message.
                        if (data == null || !data.isSuccess() || data.getData() == null) {
                            return;
                        }
                        Map<String, String> date = data.getData();
                        if (date != null && date.containsKey("success")) {
                            // The comparison is made on the string, so a stored value of "1"
                            // matches, while a missing or null value fails without an exception.
                            if ("1".equals(date.get("success"))) {
                                mRootview.showMessage("评价成功");
                                mRootview.killMyself();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request leaves the screen open after the message, so the user
                        // can send the evaluation again.
                        if (checkNull()) return;
                        mRootview.showMessage("评价失败");
                    }
                });
    }

    private void initAdapter() {
    }

}
