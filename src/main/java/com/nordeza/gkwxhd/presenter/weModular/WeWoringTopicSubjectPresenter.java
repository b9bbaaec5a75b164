/*
 * Fetches two things for one subject: how many wrong-answer questions it has, and a practice URL
 * for a chosen number of them, handing each result to the view. The constructor caches the stored
 * token, user id and auth code. Each request builds a fresh parameter map with the auth code, app
 * 1, subjectId and type "all", and shows a loading dialog until the request ends. Only a reply
 * whose code or status is 200 reaches the view, so other replies are dropped silently while a
 * transport failure shows the error message.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.WeWoringTopicSubjectContract;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.CuotiNumBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

public class WeWoringTopicSubjectPresenter extends BasePresenterImpl<WeWoringTopicSubjectContract.View> implements WeWoringTopicSubjectContract.presenter {

    public WeWoringTopicSubjectPresenter(WeWoringTopicSubjectContract.View view) {
        super(view);
        init();
        initAdapter();
    }
    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;
    private void init() {
        mContext  = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId","0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    private void initAdapter() {

    }

    @Override
    public void requestNum(String choiceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", SPUtils.getInstance(mContext).getAuth_code());
        map.put("app", 1);
        map.put("subjectId", choiceId);
        map.put("type", "all");
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getZhancuotiNum(ApiConfig.API_VIDEOWORK + "gkcuoti/getJYCount", map)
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
                }).compose(RxHelper.bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<BaseJson<CuotiNumBean>>() {
            @Override
            public void onSuccess(BaseJson<CuotiNumBean> baseJson) {
                if(checkNull()) return;
                // A null body or missing data ends the callback without telling the view anything.
                if(baseJson==null||baseJson.getData()==null)return;
                // The success value here is 200, where WeWoringPresenter checks for 2.
                if(baseJson.getCode()==200||baseJson.getStatus()==200){
                    mRootview.putNum(baseJson.getData().getCount());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mRootview.showMessage(t.getMessage());
            }
        });
    }

    @Override
    public void requestUrl(int takeNumber, String choiceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", SPUtils.getInstance(mContext).getAuth_code());
        map.put("app", 1);
        map.put("takeNumber", takeNumber);
        map.put("subjectId", choiceId);
        map.put("type", "all");
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getZhancuotiUrl(ApiConfig.API_VIDEOWORK + "gkcuoti/getJYExerciseDoingUrl", map)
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
                }).compose(RxHelper.bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<BaseJson<CuotiNumBean>>() {
            @Override
            public void onSuccess(BaseJson<CuotiNumBean> baseJson) {
                if(checkNull()) return;
                if(baseJson==null||baseJson.getData()==null)return;
                // The URL is passed on only for a 200 reply with data; any other reply leaves the
                // view unchanged.
                if(baseJson.getCode()==200||baseJson.getStatus()==200){
                    mRootview.putUrl(baseJson.getData().getUrl());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mRootview.showMessage(t.getMessage());
            }
        });
    }
}
