/*
 * Loads a paged list of free courses, filtered by the stored grade and an optional subject, into a
 * RecyMoreAdapter that the view receives at construction. The constructor reads grade, token, user
 * id and code from SPUtils, builds the adapter over dataBeanList and passes it to the view.
 * getCourseList(true) restarts at page 1 and replaces the rows, while loadMore raises mCruentpage
 * toward totalPage and appends. mCruentpage and totalPage are the paging state these two methods
 * share.
 */
package com.nordeza.gkwxhd.presenter.homeModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.RecyMoreAdapter;
import com.nordeza.gkwxhd.contract.homeModular.HomeRecyMoreContract;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.CourseListBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeRecyMorePresenter extends BasePresenterImpl<HomeRecyMoreContract.View> implements HomeRecyMoreContract.presenter {
    private RecyMoreAdapter recyMoreAdapter;
    private List<CourseListBean.Data.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Subject filter, sent as text; it stays null until setSubjectId is called.
     */
    private String subjectId;
    private int mCruentpage;
    private int totalPage;
    private String UserCode;
    private String UserId;
    private String UserToken;
    private Context mContext;
    private String gradleId;

    public HomeRecyMorePresenter(HomeRecyMoreContract.View view) {
        super(view);
        init();
        initApapter();
        mRootview.setAapter(recyMoreAdapter);
    }

    private void init() {
        mContext = WeApplication.getContext();
        // The grade id is "0" when none is stored; it is read once here and sent with every course
        // request.
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();

    }

    private void initApapter() {
        recyMoreAdapter = new RecyMoreAdapter(dataBeanList);
    }

    @Override
    public void setSubjectId(int subjectId) {
        // -1 means no subject and maps to an empty string; any other id becomes its decimal text,
        // so 12 becomes "12".
        this.subjectId = subjectId != -1 ? subjectId + "" : "";
    }

    @Override
    public void getCourseList(boolean isRefresh) {
        // A refresh resets to page 1 and shows the loading layout; a load-more uses the page
        // loadMore already raised.
        if (isRefresh) {
            mCruentpage = 1;
            mRootview.showLoadingLayout();
        }

        // The third query argument is always "0". The call runs on a new thread, results return on
        // the main thread, and refreshComplete runs after either success or error.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getFreeCourseList(gradleId, subjectId, "0", mCruentpage + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootview.refreshComplete();
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<CourseListBean>() {
                    @Override
                    public void onSuccess(CourseListBean baseJson) {
                        if (checkNull()) {
                            return;
                        }
                        if (baseJson != null && baseJson.getData() != null) {
                            // A body is good only if its message is "success" or its status is
                            // 200. A body that fails this check changes no layout and leaves the
                            // page number as it is.
                            if (baseJson.getMsg().equals("success") || baseJson.getStatus() == 200) {
                                mRootview.showSuccessLayout();
                                List<CourseListBean.Data.DataBean> data = baseJson.getData().getData();
                                if (isRefresh) {
                                    // On refresh, a non-empty page replaces the rows and sets
                                    // totalPage from last_page; an empty page shows the empty
                                    // layout.
                                    if (data.size() > 0) {
                                        recyMoreAdapter.setNewData(baseJson.getData().getData());
                                        recyMoreAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                                        totalPage = baseJson.getData().getLast_page();
                                    } else {
                                        mRootview.showEmptyLayout();


                                    }
                                } else {
                                    // On load-more, a non-empty page is appended and load-more is
                                    // marked complete; an empty page leaves the load-more module
                                    // untouched.
                                    if (data.size() > 0) {
                                        recyMoreAdapter.addData(baseJson.getData().getData());
                                        recyMoreAdapter.getLoadMoreModule().loadMoreComplete();
                                    }

                                }


                            }
                        } else {
                            // A null body or null data shows the error layout in both refresh and
                            // load-more, and the page is not rolled back.
                            mRootview.showErrorLayout();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // On refresh, failures show the error layout. On load-more they step the
                        // page back, for example from 4 to 3, so the next loadMore asks for page 4
                        // again.
                        if (isRefresh) {
                            mRootview.showErrorLayout();
                        } else {
                            mCruentpage--;
                            recyMoreAdapter.getLoadMoreModule().loadMoreFail();
                        }

                    }


                });


    }

    @Override
    public void loadMore() {
        // Requests the next page only while the current page is below totalPage. totalPage stays 0
        // until a non-empty refresh, so calling loadMore before then ends load-more at once.
        if (mCruentpage < totalPage) {
            mCruentpage++;
            getCourseList(false);
        } else {
            recyMoreAdapter.getLoadMoreModule().loadMoreEnd();


        }

    }
}
