/*
 * Drives a wrong-question review screen. It loads the day's review questions for one subject and
 * mirrors them into adapter rows and a parallel status list. It then sends each yes/no answer to
 * the server and steps the view to the next question. The constructor hands the view an empty
 * adapter, so getWrongTopicReviewList must succeed before onClickYesOrNo, setPosition or restart
 * have rows to index. data, list and statusList share one index per question, and statusList
 * values (0, 1, 2) feed getNumber and getWrongNumber. Both requests are subscribed on a new
 * thread, deliver on the main thread, wrap the call in showLoading/hideLoading and are bound to
 * the view's lifecycle.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.annotation.SuppressLint;
import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.WeReviewListAdapter;
import com.nordeza.gkwxhd.contract.weModular.WrongTopicReviewListContract;
import com.nordeza.gkwxhd.entity.WeReviewBean;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.WrongTopicReviewBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

/**
 * 标题：错题回顾 - 错题回顾试卷详情
 */
public class WrongTopicReviewListPresenter extends BasePresenterImpl<WrongTopicReviewListContract.View>
        implements WrongTopicReviewListContract.presenter {
    /**
     * Application context from WeApplication, used to reach SPUtils and ApiManager.
     */
    private Context mContext;
    private String gradleId;
    /**
     * Token, user id and auth code are read once in init and sent with every request, so values
     * stored after construction are not picked up.
     */
    private String UserToken;
    private String UserId;
    private String UserCode;

    private WeReviewListAdapter weReviewListAdapter;
    /**
     * Adapter rows, one per review item, rebuilt on each successful non-empty load.
     */
    private List<WeReviewBean> list = new ArrayList<WeReviewBean>();
    /**
     * Raw review items from the latest response; setPosition reads question details from here by
     * the same index as the adapter rows.
     */
    private List<WrongTopicReviewBean.ReviewsBean> data = new ArrayList<>();
    /**
     * Kept the same length as list; each entry is DEFAULT, CORRECT or ERROR.
     */
    private List<Integer> statusList = new ArrayList<>();//状态值列表


    /**
     * Other methods write the literals 0, 1 and 2 rather than these constants, so their values
     * must stay as they are.
     */
    public final int DEFAULT = 0;//未答题
    public final int CORRECT = 1;//正确
    public final int ERROR = 2;//错误


    /**
     * init must run first so the credentials exist before any request, and initAdapter must run
     * before setAdapter so the view receives a non-null, initially empty adapter.
     */
    public WrongTopicReviewListPresenter(WrongTopicReviewListContract.View mRootview) {
        super(mRootview);
        this.init();
        this.initAdapter();
        mRootview.setAdapter(weReviewListAdapter);
    }


    /**
     * 功能描述: 根据status获取正确个数
     */
    @Override
    public int getNumber() {
        // Counts the entries equal to CORRECT; for statusList [1, 2, 0, 1] this returns 2.
        int count = 0;
        for (Integer c : statusList) {
            if (c == CORRECT) {
                count++;
            }
        }
        return count;
    }

    /**
     * 功能描述: 根据status获取错误个数
     */
    @Override
    public int getWrongNumber() {
        // Counts the entries equal to ERROR; for statusList [1, 2, 0, 1] this returns 1.
        int count = 0;
        for (Integer c : statusList) {
            if (c == ERROR) {
                count++;
            }
        }
        return count;
    }


    /**
     * 功能描述: 刷新数据
     */
    @Override
    public void notifyDataSetChanged() {
        weReviewListAdapter.notifyDataSetChanged();
    }

    /**
     * 重新做题
     */
    @Override
    public void restart() {
        // Resets both statusList and every row bean to 0 (unanswered) and keeps the two the same
        // length; the adapter is not redrawn here, so callers need notifyDataSetChanged.
        statusList.clear();
        for (int i = 0; i < list.size(); i++) {
            statusList.add(0);
            list.get(i).setStatus(0);
        }
    }


    private void init() {
        mContext = WeApplication.getContext();
        // Falls back to "0" when no grade has been stored.
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    private void initAdapter() {
        // The adapter starts with its own empty list, which setNewData replaces after a load.
        weReviewListAdapter = new WeReviewListAdapter(new ArrayList<WeReviewBean>());
    }


    /**
     * 功能描述: 获取错题回顾试卷列表 （按学科）
     */

    @SuppressLint("CheckResult")
    @Override
    public void getWrongTopicReviewList(String subject) {
        // doOnSubscribe shows the loading view and doAfterTerminate hides it after either success
        // or failure; bindToLifecycle ties the request to the view.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken, UserId).
                getWrongTopicReviewList(ApiConfig.API_VIDEOWORK + "gkcuoti/getTodayReviewWrongQuestions/", UserCode, 1, "", subject)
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
                .compose(RxHelper.<BaseJson<WrongTopicReviewBean>>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<WrongTopicReviewBean>>() {
                    @Override
                    public void onSuccess(BaseJson<WrongTopicReviewBean> baseJson) {
                        // When checkNull() is true the callback returns before touching mRootview.
                        if (checkNull()) {
                            return;
                        }
                        // Code 2 is the only success value; any other code shows the server
                        // message and the empty layout.
                        if (baseJson.getCode() != 2) {
                            mRootview.showMessage(baseJson.getMsg());
                            mRootview.showEmptyLayout();
                        } else {
                            mRootview.showSuccessLayout();
                            WrongTopicReviewBean da = baseJson.getData();
                            // data, list and statusList are all replaced, so a second load does
                            // not keep the earlier rows.
                            data = da.getReviews();
                            // An empty review list shows the empty layout and does not clear list
                            // or statusList.
                            if (data.size() > 0) {
                                list.clear();
                                statusList.clear();
                                mRootview.setData(da.getReviews());
                                // One row per review, taking its subject from getSname and
                                // starting unanswered, so row i, data.get(i) and statusList.get(i)
                                // describe the same question.
                                for (WrongTopicReviewBean.ReviewsBean reviewsBean : da.getReviews()) {
                                    WeReviewBean bean = new WeReviewBean();
                                    bean.setSubject(reviewsBean.getSname());
                                    bean.setStatus(0);
                                    list.add(bean);
                                    statusList.add(0);
                                }
                                weReviewListAdapter.setNewData(list);
                                // setNewData ignores the list it already holds, so a reload
                                // must notify the adapter itself.
                                weReviewListAdapter.notifyDataSetChanged();
                            } else {
                                mRootview.showEmptyLayout();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (checkNull()) {
                            return;
                        }
                        // A network or parsing failure shows the throwable's message and the empty
                        // layout.
                        mRootview.showMessage(t.getMessage());
                        mRootview.showEmptyLayout();
                    }
                });
    }


    /**
     * 功能描述: 错题练习回复结果提交[yes/no，答对/答错]
     *
     * @param item_pool_id
     * @param qid
     * @param result       0 答错 1 答对
     * @param selectedPosition
     */

    @SuppressLint("CheckResult")
    @Override
    public void onClickYesOrNo(String item_pool_id, String qid, final String result, final int selectedPosition) {
        // Sends one answer for item_pool_id/qid and, on success, records it locally at
        // selectedPosition and advances; it uses the same thread, loading and lifecycle handling
        // as the list request.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken, UserId).
                yesOrNo(ApiConfig.API_VIDEOWORK + "gkcuoti/worngresult_sub/", UserCode, 1, item_pool_id, qid, result)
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
                        if (checkNull()) {
                            return;
                        }

                        // A non-2 code only shows the message: the status stays unchanged and the
                        // view does not advance.
                        if (baseJson.getCode() != 2) {
                            mRootview.showMessage(baseJson.getMsg());
                        } else {
                            // Only "1" counts as correct; any other result string, such as "0", is
                            // stored as wrong (2). The status is written to both statusList and
                            // the adapter's bean so that the counts and the rows agree.
                            if ("1".equals(result)) { //做对
                                statusList.set(selectedPosition, 1);
                                WeReviewBean bean = weReviewListAdapter.getData().get(selectedPosition);
                                bean.setStatus(1);
                            } else {          //做错
                                statusList.set(selectedPosition, 2);
                                WeReviewBean bean = weReviewListAdapter.getData().get(selectedPosition);
                                bean.setStatus(2);
                            }
                            // Moving past the last row ends the review: with 5 rows, answering
                            // index 4 calls setPosition(5), which reaches completeReview.
                            setPosition(selectedPosition + 1);  //显示下一个
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (checkNull()) {
                            return;
                        }
                        // On failure only the message is shown, and the status and position stay
                        // unchanged.
                        mRootview.showMessage(t.getMessage());
                    }
                });
    }


    @Override
    public int getCount() {
        // Number of rows from the latest non-empty load.
        return list.size();
    }

    @Override
    public void setPosition(int position) {
        // An index past the last adapter item ends the review. data.get(position) relies on data being at
        // least as long as the adapter list.
        if (position >= weReviewListAdapter.getData().size()) {
            mRootview.completeReview();
            return;
        }
        // The view gets the full review item, then scrolls to that row, and the adapter is told
        // which row is now current.
        mRootview.setReviewBean(data.get(position));
        mRootview.scrollToPosition(position);
        weReviewListAdapter.notifyPosition(position);
    }


}
