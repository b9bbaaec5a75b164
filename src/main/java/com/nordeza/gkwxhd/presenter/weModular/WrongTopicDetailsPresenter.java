/*
 * Presenter for a wrong-question details screen. It loads one question's details and, when the
 * question has an origin id, starts a second analysis request through RequestCenter; it also sends
 * collect, uncollect, right/wrong and delete requests for that question. The login fields are read
 * once in init() and added as headers on each ApiManager call. Each Rx chain runs its request on a
 * new thread, delivers on the main thread and is bound to the view's lifecycle. worngBean, kept
 * from the details response, is shared state: getWorngBean() returns it and onClickYesOrNo updates
 * its counters, so the details must load before an answer is sent.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.EventCenter;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.WrongTopicDetailsContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.WrongAnalysisBean;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.WrongTopicDetailsBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscription;

public class WrongTopicDetailsPresenter extends BasePresenterImpl<WrongTopicDetailsContract.View> implements WrongTopicDetailsContract.presenter {

    private Context mContext;//上下文
    private String gradleId, UserToken, UserId, UserCode;
    /**
     * Set only by a successful details response; it stays null until then, and it becomes null
     * again if a later response carries no worng object.
     */
    private WrongTopicDetailsBean.WorngBean worngBean;
    /**
     * Starts as the placeholder "解析" and is replaced by the method text from a successful analysis
     * response; a response without method text leaves the previous value.
     */
    public String analysis = "解析";

    /**
     * init() must run here, before any request method, because every request reads the token, user
     * id and code fields it fills.
     */
    public WrongTopicDetailsPresenter(WrongTopicDetailsContract.View view) {
        super(view);
        init();
        initAdapter();
    }


    /**
     * The values are captured once per presenter instance, so a login change made after
     * construction is not seen by this presenter.
     */
    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");//年级
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    private void initAdapter() {

    }

    @Override
    public void getWrongTopicDetails(String id) {
        // Builds the details request with the login headers and the auth code, then shows a
        // spinner on subscribe and hides it when the stream ends, whether it succeeds or fails.
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getWrongTopicDetails(ApiConfig.API_VIDEOWORK + "gkcuoti/worngshow_sub/", UserCode, 1, id)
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
                })
                .compose(RxHelper.<BaseJson<WrongTopicDetailsBean>>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<WrongTopicDetailsBean>>() {

                    @Override
                    public void onSuccess(BaseJson<WrongTopicDetailsBean> baseJson) {
                        // checkNull() comes from the base presenter; when it returns true the
                        // callback returns without touching the view.
                        if (checkNull()) return;

                        // Code 2 is this API's success code; any other code shows the server
                        // message, and the view gets no data.
                        if (baseJson.getCode() != 2) {
                            mRootview.showMessage(baseJson.getMsg());
                        } else {
                            // The view receives the whole details object before worngBean is taken
                            // from it.
                            mRootview.setData(baseJson.getData());
                            worngBean = baseJson.getData().getWorng();
                            if (worngBean != null) {
                                // The analysis request starts only for a non-null, non-empty
                                // origin id; equalsIgnoreCase against "" is just an emptiness
                                // test.
                                if (worngBean.getQuesOriginId() != null && !"".equalsIgnoreCase(worngBean.getQuesOriginId())) {
                                    // Passes the origin id as the item pool id and the worng id as
                                    // the exercise id, and forwards the recommend-video flag
                                    // unchanged to the view callback.
                                    getWrongAnalysis(worngBean.getQuesOriginId(), worngBean.getSubject(), worngBean.getId(), worngBean.getHasVideoRecommend());
                                }
                            }
                            LogUtilH.json("我的错题详情======", GsonUtils.toJson(baseJson));
                            // Called right after the analysis request is started, not after it
                            // finishes, so setanalysis and setTikuUrl reach the view later.
                            mRootview.passWrongTopic();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (checkNull()) return;
                        mRootview.showMessage(t.getMessage());
                    }
                });
    }

    /**
     * 获取解析
     *
     * @param itemPoolId     题库 item_pool_id
     * @param subject        学科编码
     * @param exerciseId     对应接口返回的 exercises 中的id
     * @param hasVideoCourse 是否有推荐视频
     */
    public void getWrongAnalysis(String itemPoolId, String subject, String exerciseId, final String hasVideoCourse) {
        // This request uses a callback listener instead of an Rx chain, so it is not bound to the
        // view's lifecycle; each callback therefore checks mRootview for null itself.
        RequestCenter.requestPostAnaysisCourseData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // The raw response object is turned into a string and parsed as JSON into
                // WrongAnalysisBean.
                WrongAnalysisBean bean = GsonUtils.fromJson(responseObj.toString(),
                        WrongAnalysisBean.class);
                // Unlike the nordeza endpoints, this response treats code 1 as success.
                if (bean.getCode() == 1) {
                    // Both data and method must be non-null before the analysis field is
                    // overwritten and pushed to the view.
                    if (bean.getData() != null && bean.getData().getMethod() != null) {
                        analysis = bean.getData().getMethod();
                        if (mRootview != null)
                            mRootview.setanalysis(analysis, hasVideoCourse);
                    }
                    // The view gets the tiku URL with true only when data is present and the URL
                    // is non-empty; otherwise it gets "" and false, so an earlier URL is cleared.
                    if (bean.getData() != null && StringUtils.isNotEmpty(bean.getTikuUrl())) {
                        if (mRootview != null)
                            mRootview.setTikuUrl(bean.getTikuUrl(), true);
                    } else {
                        if (mRootview != null)
                            mRootview.setTikuUrl("", false);
                    }

                } else {
                    // Any code other than 1 shows the server message, but only when one is
                    // present.
                    if (mRootview != null && bean != null && bean.getMsg() != null)
                        mRootview.showMessage(bean.getMsg().toString());
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                if (mRootview != null && responseObj != null)
                    mRootview.showMessage(responseObj.toString());
            }
        }, itemPoolId, subject, exerciseId, mContext);
    }


    @Override
    public WrongTopicDetailsBean.WorngBean getWorngBean() {
        return worngBean;
    }


    @Override
    public void cancelCollection(String id) {
        // Unlike the details call, this request shows no loading spinner, and its doAfterTerminate
        // action does nothing.
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .cancelCollection(ApiConfig.API_VIDEOWORK + "gkcuoti/worngcollectiondel_sub/", UserCode, 1, id)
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
                        if (checkNull()) return;

                        // Code 2 means the question was removed from the collection; the view is
                        // told first and the toast follows.
                        if (baseJson.getCode() != 2) {
                            mRootview.showMessage(baseJson.getMsg());
                        } else {
                            mRootview.cancelSuccess();
                            mRootview.showMessage("取消收藏成功");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (checkNull()) return;
                        mRootview.showMessage(t.getMessage());
                    }
                });
    }

    @Override
    public void collectionWrongTopic(String id, String s) {
        // Success code is 2, as with the other nordeza endpoints. The second argument is passed
        // through unchanged.
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .collectionWrongTopic(ApiConfig.API_VIDEOWORK + "gkcuoti/worngCollection_sub/", UserCode, 1, id, s)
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
                        if (checkNull()) return;

                        // On code 2 the view is marked as collected and then a toast is shown; any
                        // other code shows the server message.
                        if (baseJson.getCode() != 2) {
                            mRootview.showMessage(baseJson.getMsg());
                        } else {
                            mRootview.collectSuccess();
                            mRootview.showMessage("收藏成功");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (checkNull()) return;
                        mRootview.showMessage(t.getMessage());
                    }
                });
    }

    /**
     * @param item_pool_id 题库 id
     * @param qid          题库内对应ID
     * @param result       提交xue答案  没有选择别的,只有1和2, 1 对 ;2
     */
    @Override
    public void onClickYesOrNo(String item_pool_id, String qid, final String result) {
        // Shows a spinner while the answer is submitted and hides it when the stream ends.
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .yesOrNo(ApiConfig.API_VIDEOWORK + "gkcuoti/worngresult_sub/", UserCode, 1, item_pool_id, qid, result)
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
                })
                .compose(RxHelper.<BaseJson>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson>() {

                    @Override
                    public void onSuccess(BaseJson baseJson) {
                        if (checkNull()) return;

                        if (baseJson.getCode() != 2) {
                            mRootview.showMessage(baseJson.getMsg());
                        } else {
                            // The data is read as an untyped Map, and "num" is the score to
                            // display; when the key is missing, the string becomes "null".
                            Map map = (Map) baseJson.getData();
                            String markScore = "" + map.get("num");
                            // A number parsed into an untyped map can print as a double, so 3
                            // becomes "3.0"; cutting the last two characters gives "3". A value
                            // such as "3.5" is left as it is.
                            if (markScore.endsWith(".0")) {
                                markScore = markScore.substring(0, markScore.length() - 2);
                            }
                            if ("1".equals(result)) {
                                // A correct answer adds one to do_num only; for example, do_num 4
                                // and worng_num 2 become 5 and 2.
                                worngBean.setDo_num(worngBean.getDo_num() + 1);
                                mRootview.setYesLayout(markScore);
                            } else {
                                // A wrong answer adds one to both counters; for example, do_num 4
                                // and worng_num 2 become 5 and 3.
                                worngBean.setDo_num(worngBean.getDo_num() + 1);
                                worngBean.setWorng_num(worngBean.getWorng_num() + 1);
                                mRootview.setNoLayout(markScore);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (checkNull()) return;
                        mRootview.showMessage(t.getMessage());
                    }
                });
    }

    @Override
    public void deleteWrongTopic(String item_pool_id, String qid) {
        // Deletes the question from the wrong-question list, with the same spinner handling as the
        // details call.
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .deleteWrongTopic(ApiConfig.API_VIDEOWORK + "gkcuoti/worngdelete_sub/", UserCode, 1, item_pool_id, qid)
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
                })
                .compose(RxHelper.<BaseJson>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson>() {

                    @Override
                    public void onSuccess(BaseJson baseJson) {
                        if (checkNull()) return;

                        // Unlike the other handlers, this one treats the call as a success when
                        // either status or code is 2, and fails only when neither is 2.
                        if (baseJson.getStatus() != 2 && baseJson.getCode() != 2) {
                            mRootview.showMessage(baseJson.getMsg());
                        } else {
                            // Two SendEvent codes are posted to EventBus before the view is
                            // updated.
                            EventBus.getDefault().post(new SendEvent(144));
                            EventBus.getDefault().post(new SendEvent(143));
                            mRootview.deleteWrongTopic();
                            mRootview.showMessage("删除成功");
                            // Posted last, after the view has removed the question and shown the
                            // toast.
                            EventBus.getDefault().post(new EventCenter<String>("MyWoringCollectFragment_refresh"));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (checkNull()) return;
                        mRootview.showMessage(t.getMessage());
                    }
                });
    }
}
