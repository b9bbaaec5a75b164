/*
 * Loads the paged public live-course list for a home tab into a HomeLiveRecyAdapter, which the
 * view receives at construction. The constructor reads grade, token, user id and code from
 * SPUtils, builds the adapter over liveDataList and hands it to the view. Each request sends the
 * type last given to setLiveType. getLiveCourseList(true) restarts at page 1 and replaces the
 * adapter's rows, while onLoadMore raises mCruentpage toward totalPage and appends. A failed
 * load-more rolls the page back, so the next attempt asks for the same page again.
 */
package com.nordeza.gkwxhd.presenter.homeModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.HomeLiveRecyAdapter;
import com.nordeza.gkwxhd.contract.homeModular.HomeRecyLiveContract;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseLivelistBean;
import com.cytaren.base.entity.LiveListBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeRecyLivePresenter extends BasePresenterImpl<HomeRecyLiveContract.View> implements HomeRecyLiveContract.presenter {
    private Context mContext;
    /**
     * Page number sent with each request. It is 0 until a refresh sets it to 1, is raised by
     * onLoadMore before its request, and is lowered again when that request fails.
     */
    private int mCruentpage;
    private HomeLiveRecyAdapter liveAdapter;
    private List<LiveListBean.CoursesBean.DataBean> liveDataList = new ArrayList<>();
    private String UserToken;
    private String UserId;
    /**
     * Last page reported by the latest non-empty refresh. It stays 0 until then, so onLoadMore
     * ends load-more at once.
     */
    private int totalPage;
    private String type;
    private String gradleId;
    private String UserCode;

    public HomeRecyLivePresenter(HomeRecyLiveContract.View view) {
        super(view);
        init();
        initApapter();
        // The adapter is built before this call, so the view receives an adapter already built
        // over liveDataList.
        mRootview.setAapter(liveAdapter);
    }

    private void initApapter() {
        liveAdapter = new HomeLiveRecyAdapter(liveDataList);
    }

    private void init() {
        mContext = WeApplication.getContext();
        // When no grade is stored, "0" is used; it is read only once, here.
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();


    }

    @Override
    public void setLiveType(String type) {
        this.type = type;
        // Passes the same type that requests use on to the adapter.
        liveAdapter.setType(type);
    }

    /*获取直播列表*/
    @Override
    public void getLiveCourseList(boolean isRefresh) {
        // A refresh always starts from page 1 and shows the loading layout; a load-more keeps the
        // page onLoadMore already raised.
        if (isRefresh) {
            mCruentpage = 1;
            mRootview.showLoadingLayout();
        }

        // The request runs on a new thread and results arrive on the Android main thread, where
        // the view and adapter are updated. doAfterTerminate calls refreshComplete after either
        // success or error.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getLivePublicList(UserToken, UserId, type, mCruentpage + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootview.refreshComplete();
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseLivelistBean>() {
                    @Override
                    public void onSuccess(BaseLivelistBean baseJson) {
                        // Returns without touching the view or adapter when checkNull() reports
                        // true.
                        if (checkNull()) {
                            return;
                        }
                        if (baseJson != null && baseJson.getData() != null) {
                            // A body counts as good if its message is "ok" or "success", or its
                            // status is 200.
                            if (baseJson.getMsg().equals("ok") || baseJson.getMsg().equals("success") || baseJson.getStatus() == 200) {
                                mRootview.showSuccessLayout();
                                List<LiveListBean.CoursesBean.DataBean> data = baseJson.getData().getCourses().getData();
                                if (isRefresh) {
                                    // On refresh, a non-empty page replaces the rows and stores
                                    // last_page as totalPage; for example, last_page 3 lets
                                    // onLoadMore fetch pages 2 and 3. An empty first page shows
                                    // the empty layout and leaves totalPage as it was.
                                    if (data.size() > 0) {
                                        liveAdapter.setNewData(data);
                                        liveAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                                        totalPage = baseJson.getData().getCourses().getLast_page();
                                    } else {
                                        mRootview.showEmptyLayout();

                                    }
                                } else {
                                    // On load-more, data is appended and the module is marked
                                    // complete; an empty page ends load-more instead.
                                    if (data.size() > 0) {
                                        liveAdapter.addData(data);
                                        liveAdapter.getLoadMoreModule().loadMoreComplete();
                                    } else {
                                        liveAdapter.getLoadMoreModule().loadMoreEnd();
                                    }
                                }


                            } else if (!isRefresh) {
                                // A body that fails the check during load-more rolls the page
                                // back, for example from 3 to 2, so a retry requests page 3 again.
                                // During refresh this branch does nothing.
                                mCruentpage--;
                                liveAdapter.getLoadMoreModule().loadMoreFail();
                            }
                        } else if (isRefresh) {
                            // A null body or null data shows the error layout on refresh. On
                            // load-more it rolls back the page, as in the branch above.
                            mRootview.showErrorLayout();
                        } else {
                            mCruentpage--;
                            liveAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Failures reported here are handled the same way as a null body.
                        if (isRefresh) {
                            mRootview.showErrorLayout();
                        } else {
                            mCruentpage--;
                            liveAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }


                });


    }

    //加载更多
    @Override
    public void onLoadMore() {

        // Requests another page only while the current page is below totalPage. For example, with
        // totalPage 3 and page 3 loaded, it ends load-more without sending a request.
        if (mCruentpage < totalPage) {
            mCruentpage++;
            getLiveCourseList(false);
        } else {
            liveAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }


}
