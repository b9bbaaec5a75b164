/*
 * Drives a paged list of wrong-topic rows for one subject. The constructor fills a shared request
 * map with fixed filters, builds an empty adapter and hands it to the view. getWrongTopicList
 * sends that map to the server: with pData true it resets to page 1 and replaces the rows,
 * otherwise it appends the next page. onLoadMore advances currentPage only while it is below
 * totalPage, which a refresh stores, and a failed page rolls the counter and the map back. The
 * collect and cancel calls flip one row's collection flag by adapter position and then post an
 * EventBus event.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.WeWoringAdapter;
import com.nordeza.gkwxhd.contract.weModular.OthersWoringContract;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.WrongTopicListBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OthersWoringPresenter extends BasePresenterImpl<OthersWoringContract.View> implements OthersWoringContract.presenter {
    private WeWoringAdapter weWoringAdapter;
    /**
     * Set only by a refresh that returns rows, so it stays 0 until then and onLoadMore ends
     * loading at once, because 1 < 0 is false.
     */
    private int totalPage;
    private int currentPage = 1;
    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;
    private String subjectId;
    /**
     * Query parameters shared by every list request; the subjectId filter is sent only after
     * setSubject has put it here. Refresh, load-more and failure rollback each rewrite page, so it
     * stays in step with currentPage.
     */
    private Map<String, String> map = new HashMap<>();

    public OthersWoringPresenter(OthersWoringContract.View rootView) {
        super(rootView);
        map.put("type", "4");
        map.put("page", "1");
        map.put("order", "1");
        map.put("choose", "0");
        // initAdapter must run before setAdapter below, or the view would receive a null adapter.
        init();
        initAdapter();
        mRootview.setAdapter(weWoringAdapter);
    }

    private void init() {
        mContext = WeApplication.getContext();
        // Grade and login values are read once, at construction, so a later change in SPUtils is
        // not seen by this presenter.
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    private void initAdapter() {
        weWoringAdapter = new WeWoringAdapter(new ArrayList<>(), 1);
    }

    /**
     * pData true means a refresh: it shows the empty layout and stops the refresh indicator. For
     * load-more it only ends paging and leaves the loaded rows shown.
     */
    private void onNoListData(boolean pData) {
        if (pData) {
            mRootview.showEmptyLayout();
            mRootview.onRefreshComplete();
        } else {
            weWoringAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void setSubject(String subjectId) {
        this.subjectId = subjectId;
        map.put("subjectId", subjectId);
    }



    @Override
    public void onLoadMore() {
        // Example: with totalPage 3 and currentPage 2, the page becomes 3 and "3" is requested;
        // the next call at 3 ends loading.
        if (currentPage < totalPage) {
            currentPage++;
            map.put("page", currentPage + "");
            getWrongTopicList(false);
        } else {
            weWoringAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void cancelCollection(String collectionId, final int pos) {
        // hideLoading in doAfterTerminate runs once the request ends, whether it succeeded or
        // failed.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken, UserId)
                .cancelCollection(ApiConfig.API_VIDEOWORK + "gkcuoti/worngcollectiondel_sub/",UserCode,1, collectionId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootview.hideLoading();
                    }
                }).compose(RxHelper.<BaseJson>bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<BaseJson>() {

            @Override
            public void onSuccess(BaseJson baseJson) {
                if (checkNull()) return;
                // Only code 2 counts as success; any other code shows the server message and
                // leaves the row unchanged.
                if (baseJson.getCode() != 2) {
                    mRootview.showMessage(baseJson.getMsg());
                } else {
                    // pos is captured when the call is made and must still index the adapter's
                    // data when the response arrives, since List.get throws otherwise.
                    WrongTopicListBean.WrongBean wrongBean = weWoringAdapter.getData().get(pos);
                    if (wrongBean != null) {
                        wrongBean.setCollection(0);
                        // The "wrongTopic" payload lets the adapter partly rebind just this row
                        // instead of redrawing it fully.
                        weWoringAdapter.notifyItemChanged(pos, "wrongTopic");
                    }

                    mRootview.showMessage("取消收藏成功");
                    // Posts SendEvent(146) on the default EventBus after the row has been updated
                    // locally.
                    onRefreshDate();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (checkNull()) return;
                mRootview.showMessage(e.getMessage());
            }
        });
    }

    /**
     * 上报刷新数据动作
     */
    private void onRefreshDate() {
        EventBus.getDefault().post(new SendEvent(146));

    }

    @Override
    public void collectionWrongTopic(String type, String topicId, final int pos) {
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken, UserId)
                .collectionWrongTopic(ApiConfig.API_VIDEOWORK + "gkcuoti/worngCollection_sub/",UserCode,1, type, topicId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootview.hideLoading();
                    }
                }).compose(RxHelper.<BaseJson>bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<BaseJson>() {

            @Override
            public void onSuccess(BaseJson baseJson) {
                if (checkNull()) return;
                if (baseJson.getCode() != 2) {
                    mRootview.showMessage(baseJson.getMsg());
                } else {
                    WrongTopicListBean.WrongBean wrongBean = weWoringAdapter.getData().get(pos);
                    if (wrongBean != null) {
                        // Mirrors cancelCollection, but sets the flag to 1 after a code-2 reply.
                        wrongBean.setCollection(1);
                        weWoringAdapter.notifyItemChanged(pos, "wrongTopic");
                    }

                    mRootview.showMessage("收藏成功");
                    onRefreshDate();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (checkNull()) return;
                mRootview.showMessage(e.getMessage());
            }
        });
    }

    @Override
    public void getWrongTopicList(final boolean pData) {
        // A refresh resets both the counter and the map to page 1 before the map is sent.
        if (pData) {
            currentPage = 1;
            map.put("page", "1");
        }

        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken, UserId)
                .getWrongTopicList(ApiConfig.API_VIDEOWORK + "gkcuoti/subjectworngquestion_sub/", UserCode,1,map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootview.hideLoading();
                    }
                }).compose(RxHelper.<BaseJson<WrongTopicListBean>>bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<BaseJson<WrongTopicListBean>>() {

            @Override
            public void onSuccess(BaseJson<WrongTopicListBean> baseJson) {
                if (checkNull()) return;
                // Only code 2 with non-null data changes the list. Code 1 and every other code
                // show the empty layout on refresh and end load-more otherwise.
                switch (baseJson.getCode()) {
                    case 2:
                        if (baseJson.getData() != null) {
                            if (baseJson.getStatus() == 2 || baseJson.getCode() == 2) {
                                mRootview.showSuccessLayout();
                                WrongTopicListBean weGkllTopicBankSubjectBean = baseJson.getData();
                                if (pData) {
                                    if (weGkllTopicBankSubjectBean.getWorng() != null && weGkllTopicBankSubjectBean.getWorng().size() > 0) {
                                        // totalPage is updated only on this path, so a refresh
                                        // that returns no rows keeps the previous totalPage.
                                        weWoringAdapter.setNewData(weGkllTopicBankSubjectBean.getWorng());
                                        // Turns load-more off when the first page does not fill
                                        // the list.
                                        weWoringAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                                        totalPage = weGkllTopicBankSubjectBean.getTotalPage();
                                    } else {
                                        mRootview.showEmptyLayout();
                                    }
                                    mRootview.onRefreshComplete();
                                } else {
                                    // Appends the page; loadMoreComplete lets the next scroll to
                                    // the end call onLoadMore again.
                                    weWoringAdapter.addData(weGkllTopicBankSubjectBean.getWorng());
                                    weWoringAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                            } else {
                                mRootview.showErrorLayout();
                            }

                        } else {
                            onNoListData(pData);
                        }
                        break;
                    case 1:
                        onNoListData(pData);
                        break;
                    default:
                        onNoListData(pData);
                        break;
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure shows the empty layout only when no rows are loaded.
                if (checkNull()) return;
                if (pData) {
                    if (weWoringAdapter.getData().isEmpty()) {
                        mRootview.showEmptyLayout();
                    }
                    mRootview.onRefreshComplete();
                } else {
                    // Example: if page 3 fails, currentPage and the map go back to 2, so the next
                    // onLoadMore asks for page 3 again.
                    currentPage--;
                    map.put("page", currentPage + "");
                    weWoringAdapter.getLoadMoreModule().loadMoreFail();
                }
                mRootview.showMessage(e.getMessage());
            }
        });
    }

}
