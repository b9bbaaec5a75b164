/*
 * Pages through the user's completed courses into a CompleteCourseAdapter whose load-more module
 * drives paging, sending "completed" as the filter with each request. The view starts a refresh
 * with getStudyCenterCourseList(true). onLoadMore asks for currentPage+1 until the server's
 * last_page is reached. A refresh replaces the list with setNewData and a load-more appends with
 * addData. Each response's current_page and last_page overwrite the local counters.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.CompleteCourseAdapter;
import com.nordeza.gkwxhd.contract.weModular.CompleteCourseContract;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.StudyCenterCourseBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CompleteCoursePresenter extends BasePresenterImpl<CompleteCourseContract.View> implements CompleteCourseContract.presenter {


    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;

    private int currentPage = 1;
    private int totalPage;

    private CompleteCourseAdapter completeCourseAdapter;

    public CompleteCoursePresenter(CompleteCourseContract.View rootview) {
        super(rootview);
        init();
        initAdapter();
        mRootview.setAdapter(completeCourseAdapter);
    }


    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    private void initAdapter() {
        completeCourseAdapter = new CompleteCourseAdapter (new ArrayList<>());
    }

    @Override
    public void getStudyCenterCourseList(boolean isFresh) {
        // A refresh resets to page 1 and shows the loading layout. A load-more keeps the page that
        // onLoadMore already advanced.
        if (isFresh) {
            currentPage = 1;
            mRootview.showLoadingLayout();
        }
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).getStudyCenterCourseList(UserToken,UserId,"completed",currentPage+"")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<StudyCenterCourseBean>>() {
                    @Override
                    public void onSuccess(BaseJson<StudyCenterCourseBean> baseJson) {
                        if (checkNull()) return;
                        // A null payload returns without calling refreshComplete or
                        // loadMoreComplete, so the refresh or loading state is left as it was.
                        if (baseJson.getData()==null) return;
                        if (baseJson.getStatus()==200 || baseJson.getCode() ==200){
                            StudyCenterCourseBean studyCenterCourseBean = baseJson.getData();
                            if (studyCenterCourseBean!=null && studyCenterCourseBean.getData()!=null && studyCenterCourseBean.getData().size()>0){
                                mRootview.showSuccessLayout();
                                if (isFresh) {
                                    completeCourseAdapter.setNewData(studyCenterCourseBean.getData());
                                } else {
                                    completeCourseAdapter.addData(studyCenterCourseBean.getData());
                                }
                                // This lets the adapter's load-more module switch off load-more
                                // when the items shown do not fill the list.
                                completeCourseAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                                totalPage = studyCenterCourseBean.getLast_page();
                                currentPage = studyCenterCourseBean.getCurrent_page();
                            }else {
                                // An empty page shows the empty layout even during a load-more,
                                // when earlier pages are already in the adapter.
                                mRootview.showEmptyLayout();
                            }
                            if (isFresh){
                                mRootview.refreshComplete();
                            }else {
                                completeCourseAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }else{
                            mRootview.showErrorLayout();
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        // A failed load-more rolls currentPage back by one and calls loadMoreFail,
                        // so a retry asks for the same page. A failed refresh leaves currentPage
                        // at 1.
                        if (!isFresh){
                            currentPage = currentPage-1;
                            completeCourseAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        mRootview.showErrorLayout();
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // With last_page 3, onLoadMore moves currentPage from 1 to 2 to 3, and the next call ends
        // paging with loadMoreEnd. Before any successful page totalPage is 0, so the first call
        // ends paging at once.
        if (currentPage<totalPage){
            currentPage = currentPage+1;
            getStudyCenterCourseList(false);
        }else {
            completeCourseAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
