/*
 * Pages the user's live course list into a MyLiveAdapter. getMyLiveCourseList(true) restarts at
 * page 1 and replaces the list. loadMore steps the page while it is below totalPage and calls
 * getMyLiveCourseList(false) to append. Any failed load-more steps the page back, so the next
 * attempt asks for the same page again. Credentials are reread from SPUtils before every request,
 * and refreshComplete is called when each request ends.
 */
package com.nordeza.gkwxhd.presenter.homeModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.MyLiveAdapter;
import com.nordeza.gkwxhd.contract.homeModular.HomeMyLiveContract;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.LiveCoursePubliceListBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeMyLivePresenter extends BasePresenterImpl<HomeMyLiveContract.View> implements HomeMyLiveContract.presenter {
    private String UserToken;

    private String UserId;
    private String UserCode;
    private String gradleId;
    private Context mContext;
    /**
     * One-based page number; stays 0 until the first refresh sets it to 1.
     */
    private int mCruentpage;
    /**
     * Taken from last_page only on a non-empty refresh; while it is 0, loadMore ends at once
     * because 0 < 0 is false.
     */
    private int totalPage;
    private MyLiveAdapter liveAdapter;
    /**
     * The same list instance is given to the adapter at construction.
     */
    private List<LiveCoursePubliceListBean.CourseBean.DataBean> liveDataList = new ArrayList<>();

    public HomeMyLivePresenter(HomeMyLiveContract.View rootview) {
        super(rootview);
        init();
        initApapter();
        // The adapter goes to the view at construction, before any data is loaded.
        mRootview.setAapter(liveAdapter);
    }

    private void initApapter() {
        liveAdapter = new MyLiveAdapter(liveDataList);
    }

    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    /**
     * @param isRefresh 是否刷新
     */
    @Override
    public void getMyLiveCourseList(final boolean isRefresh) {
        // Rereads token, user id and grade so a login made since construction is used.
        init();
        if (isRefresh) {
            //默认加载第一页
            mCruentpage = 1;
            mRootview.showLoadingLayout();
        }
        // The page is sent as a string, for example "1" on a refresh.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).getLiveCoursePubliceList(UserToken, UserId, "0", mCruentpage + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                mRootview.refreshComplete();
                            }
                        }).compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<LiveCoursePubliceListBean>>() {
                    @Override
                    public void onSuccess(BaseJson<LiveCoursePubliceListBean> Bean) {
                        if (checkNull()) {
                            return;
                        }
                        // A missing body on a refresh shows the error layout. On a load-more it
                        // steps the page back, so a failed page 3 returns to 2 and the next
                        // loadMore asks for 3 again.
                        if (Bean == null || Bean.getData() == null) {
                            if (isRefresh) {
                                mRootview.showErrorLayout();
                            } else {
                                mCruentpage = mCruentpage - 1;
                                liveAdapter.getLoadMoreModule().loadMoreFail();
                            }
                            return;
                        }
                        // Accepted when the message is "ok" or "success", or when status or code
                        // is 200.
                        if (Bean.getMsg().equals("ok") || Bean.getMsg().equals("success") || Bean.getStatus() == 200 || Bean.getCode() == 200) {
                            mRootview.showSuccessLayout();
                            List<LiveCoursePubliceListBean.CourseBean.DataBean> data = Bean.getData().getCourse().getData();
                            if (isRefresh) {
                                // A refresh with items replaces the list, lets the load-more
                                // module turn itself off for a short first page, and records the
                                // page count. An empty first page shows the empty layout.
                                if (data.size() > 0) {
                                    liveAdapter.setNewData(data);
                                    liveAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                                    totalPage = Bean.getData().getCourse().getLast_page();
                                } else {
                                    mRootview.showEmptyLayout();
                                }
                            } else {
                                // A load-more appends and marks completion, or marks the end when
                                // the server returns an empty page.
                                if (data.size() > 0) {
                                    liveAdapter.addData(data);
                                    liveAdapter.getLoadMoreModule().loadMoreComplete();
                                } else {
                                    liveAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            }
                        } else if (isRefresh) {
                            mRootview.showErrorLayout();
                        } else {
                            mCruentpage = mCruentpage - 1;
                            liveAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A network failure is handled like a bad reply: error layout on refresh,
                        // page rollback and loadMoreFail on load-more.
                        if (isRefresh) {
                            mRootview.showErrorLayout();
                        } else {
                            mCruentpage = mCruentpage - 1;
                            liveAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });

    }

    @Override
    public void loadMore() {
        // For example, page 2 of 3 moves to page 3 and requests it; page 3 of 3 just marks the end
        // without a request.
        if (mCruentpage < totalPage) {
            mCruentpage = mCruentpage + 1;
            getMyLiveCourseList(false);
        } else {
            liveAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
