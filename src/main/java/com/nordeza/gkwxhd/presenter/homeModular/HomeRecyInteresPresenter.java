/*
 * Pages through the interesting-course list for one grade and subject, filling a single
 * RecyMoreAdapter. getCourseList(true) resets to page 1, replaces the adapter data and records the
 * last page. loadMore advances the page only while it is below that last page, then calls
 * getCourseList(false) to append. A failed load-more rolls the page counter back so a retry asks
 * for the same page again.
 */
package com.nordeza.gkwxhd.presenter.homeModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.RecyMoreAdapter;
import com.nordeza.gkwxhd.contract.homeModular.HomeRecyInteresContract;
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

public class HomeRecyInteresPresenter extends BasePresenterImpl<HomeRecyInteresContract.View> implements HomeRecyInteresContract.presenter{
    private String UserToken;
    private String UserId;
    private String UserCode;
    /**
     * Read once at construction from "gradeId", "0" when unset; later grade changes need a new
     * presenter.
     */
    private String gradleId;
    /**
     * Subject filter sent with each request: empty for the all-subjects id -1, and null until
     * setSubjectId is called.
     */
    private String subjectId;
    private RecyMoreAdapter recyMoreAdapter;
    /**
     * Last page reported by the latest non-empty refresh; it is 0 before one, so loadMore ends at
     * once.
     */
    private int totalPage;
    /**
     * Page currently requested: set to 1 on refresh, raised by loadMore and lowered again when a
     * load-more fails.
     */
    private int mCruentpage;
    private Context mContext;
    private List<CourseListBean.Data.DataBean> dataBeanList = new ArrayList<>();

    public HomeRecyInteresPresenter(HomeRecyInteresContract.View rootview) {
        super(rootview);
        init();
        initApapter();
        mRootview.setAapter(recyMoreAdapter);
    }
    private void init() {
        mContext = WeApplication.getContext();
        //获取上一次用户选择的年级id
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
        // -1 becomes an empty string and any other id its decimal text, so 7 gives "7".
        this.subjectId = subjectId!=-1?subjectId+"":"";
    }
    @Override
    public void getCourseList(final boolean isRefresh) {
        if (isRefresh) {
            mCruentpage = 1;
            mRootview.showLoadingLayout();
        }
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getInteresTingCouseList(gradleId,subjectId,mCruentpage+"")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after success or failure, so the refresh indicator always stops.
                        mRootview.refreshComplete();

                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<CourseListBean>() {
                    @Override
                    public void onSuccess(CourseListBean baseJson) {
                        if (checkNull()) return;
                        if (baseJson!=null&&baseJson.getData()!=null) {
                            // A reply passes when msg is "ok" or "success" or status is 200; a
                            // failing refresh reply leaves the layout unchanged.
                            if (baseJson.getMsg().equals("ok") || baseJson.getMsg().equals("success")|| baseJson.getStatus() == 200 ) {
                                mRootview.showSuccessLayout();
                                List<CourseListBean.Data.DataBean> data = baseJson.getData().getData();
                                if (isRefresh){
                                    // An empty first page shows the empty layout and leaves
                                    // totalPage as it was.
                                    if (data.size()>0){
                                        recyMoreAdapter.setNewData(baseJson.getData().getData());
                                        // Disables load-more when the first page does not fill the
                                        // screen.
                                        recyMoreAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                                        totalPage = baseJson.getData().getLast_page();

                                    }else {
                                        mRootview.showEmptyLayout();
                                    }

                                }else {
                                    // A non-empty later page is appended, and an empty one ends
                                    // load-more.
                                    if (data.size()>0){
                                        recyMoreAdapter.addData(baseJson.getData().getData());
                                        recyMoreAdapter.getLoadMoreModule().loadMoreComplete();
                                    }else {
                                        recyMoreAdapter.getLoadMoreModule().loadMoreEnd();
                                    }
                                }

                            }else if (!isRefresh) {
                                // Undoes the step loadMore made, so the next load-more retries the
                                // same page.
                                mCruentpage -= 1;
                                recyMoreAdapter.getLoadMoreModule().loadMoreFail();
                            }
                        }else if (!isRefresh) {
                            mCruentpage -= 1;
                            recyMoreAdapter.getLoadMoreModule().loadMoreFail();
                        }else {
                            mRootview.showErrorLayout();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A refresh failure shows the error layout; a load-more failure rolls the
                        // page back instead.
                        if (isRefresh) {
                            mRootview.showErrorLayout();
                        } else {
                            mCruentpage -= 1;
                            recyMoreAdapter.getLoadMoreModule().loadMoreFail();
                        }

                    }
                });

    }
    @Override
    public void loadMore() {
        // With totalPage 3 and page 2 it requests page 3; at page 3 it ends load-more without a
        // request.
        if (mCruentpage<totalPage){
            mCruentpage+=1;
            getCourseList(false);
        }else {
            recyMoreAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
