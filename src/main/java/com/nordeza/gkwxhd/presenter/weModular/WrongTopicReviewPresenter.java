/*
 * Sends favorite and unfavorite requests for a single reviewed question. Each method sends one
 * request with the cached credentials and reports either success or the server's message back to
 * the view. Both pipelines subscribe on a new thread, deliver on the main thread and are bound to
 * the view's lifecycle. Their doAfterTerminate actions are empty, so no loading indicator is
 * shown. A response code of 2 is treated as success.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.WrongTopicReviewContract;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/**
 * 标题：错题回顾 - 解答题
 */
public class WrongTopicReviewPresenter extends BasePresenterImpl<WrongTopicReviewContract.View>
        implements WrongTopicReviewContract.presenter {
    /**
     * Application context from WeApplication, used to reach SPUtils and ApiManager.
     */
    private Context mContext;
    private String gradleId;
    /**
     * Token, user id and auth code are read once in init and sent with both requests.
     */
    private String UserToken;
    private String UserId;
    private String UserCode;

    /**
     * init runs in the constructor so the credentials are filled before either request can be
     * made.
     */
    public WrongTopicReviewPresenter(WrongTopicReviewContract.View mRootview) {
        super(mRootview);
        this.init();
    }

    private void init() {
        mContext = WeApplication.getContext();
        // Falls back to "0" when no grade has been stored.
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }


    /**
     * 取消收藏
     *
     * @param itemid
     */
    @Override
    public void cancelCollection(String itemid) {
        // Posts the removal of itemid from the favorites; unlike the list presenter, this request
        // shows no loading view.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken, UserId)
                .cancelCollection(ApiConfig.API_VIDEOWORK + "gkcuoti/worngcollectiondel_sub/", UserCode, 1, itemid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxHelper.<BaseJson>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson>() {
                    @Override
                    public void onSuccess(BaseJson baseJson) {
                        // When checkNull() is true the callback returns before touching mRootview.
                        if (checkNull()) {
                            return;
                        }
                        // Code 2 calls cancelSuccess and then shows a confirmation; any other code
                        // shows only the server message.
                        if (baseJson.getCode() != 2) {
                            mRootview.showMessage(baseJson.getMsg());
                        } else {
                            mRootview.cancelSuccess();
                            mRootview.showMessage("取消收藏成功");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (checkNull()) {
                            return;
                        }
                        // A network or parsing failure shows the throwable's message and leaves
                        // the view's favorite state untouched.
                        mRootview.showMessage(t.getMessage());
                    }
                });
    }


    /**
     * 功能描述: 收藏的题目
     *
     * @param session_id
     * @param itemid
     */
    @Override
    public void collectionWrongTopic(String session_id, String itemid) {
        // Posts session_id and itemid to add the question to the favorites, with no loading view.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken, UserId)
                .collectionWrongTopic(ApiConfig.API_VIDEOWORK + "gkcuoti/worngCollection_sub/", UserCode, 1,
                        session_id, itemid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxHelper.<BaseJson>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson>() {
                    @Override
                    public void onSuccess(BaseJson baseJson) {
                        if (checkNull()) {
                            return;
                        }
                        // Code 2 calls collectSuccess and then shows a confirmation; any other
                        // code shows only the server message.
                        if (baseJson.getCode() != 2) {
                            mRootview.showMessage(baseJson.getMsg());
                        } else {
                            mRootview.collectSuccess();
                            mRootview.showMessage("收藏成功");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (checkNull()) {
                            return;
                        }
                        // A failure shows the throwable's message and does not call
                        // collectSuccess.
                        mRootview.showMessage(t.getMessage());
                    }
                });
    }


}
