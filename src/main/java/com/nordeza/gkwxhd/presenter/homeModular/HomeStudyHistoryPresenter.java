/*
 * Loads the user's study history one page at a time and flattens each returned group into a title
 * section (type 1) followed by its record sections (type 2). All sections go into one list that is
 * handed to the adapter at construction. A call to getStudyHistory(true) resets to page 1 and
 * replaces the list. LoadmoreStudy then asks for the next page only while the current page is
 * below the last page reported by the most recent non-empty refresh. removeRecords sends a delete
 * request and then only checks whether the list has become empty.
 */
package com.nordeza.gkwxhd.presenter.homeModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.RecyStudyRecordAdapter;
import com.nordeza.gkwxhd.contract.homeModular.HomeStudyHistoryContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.MyStudySection;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.CourseRecordBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public  class HomeStudyHistoryPresenter extends BasePresenterImpl<HomeStudyHistoryContract.View> implements HomeStudyHistoryContract.presenter {
    /**
     * Set only from a non-empty refresh response (getLast_page). It stays 0 until then, so
     * LoadmoreStudy before any successful refresh ends load-more at once.
     */
    private int mStudyTotalPage;
    /**
     * Page number sent with the request. It is 1 after a refresh, is raised before a load-more
     * request, and is lowered again if that request fails.
     */
    private int mStudyCurrentPage;
    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;
    private RecyStudyRecordAdapter studyRecordAdapter;
    /**
     * The presenter only edits this list in place and never reassigns it. This is the same list
     * object passed to the adapter, and notifyDataSetChanged is called after each edit.
     */
    private List<MyStudySection> myStudySections =new ArrayList<>();
    public HomeStudyHistoryPresenter(HomeStudyHistoryContract.View mView) {
        super(mView);
        // Credentials are read before the adapter is created, and the adapter must exist before
        // setAdapter, or the view would receive null.
        init();
        initAdapter();
        mRootview.setAdapter(studyRecordAdapter);
    }
    private void initAdapter() {
        studyRecordAdapter = new RecyStudyRecordAdapter(myStudySections);
    }
    private void init() {
        mContext = WeApplication.getContext();
        // Falls back to "0" when no grade is stored.
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }
    @Override
    public void LoadmoreStudy() {
        // Example: if the last page is 3, a current page of 2 becomes 3 and is requested, while a
        // current page of 3 ends load-more.
        if (mStudyCurrentPage < mStudyTotalPage) {
            mStudyCurrentPage +=1;
            getStudyHistory(false);
        } else {
            studyRecordAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
    @Override
    public void removeRecords(String id) {
        // The local list is not edited here. On success the view switches to the empty layout only
        // if the adapter has no items left.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .removeRecords(UserToken, UserId, id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after both success and failure, so the refresh indicator always
                        // stops.
                        mRootview.refreshComplete();
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson>() {
                    @Override
                    public void onSuccess(BaseJson response) {
                        if (checkNull())
                            return;
                        if (studyRecordAdapter.getItemCount() <= 0){
                            mRootview.showEmptyLayout();
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        if (mRootview == null) return;
                        mRootview.showErrorLayout();
                    }
                });
    }
    /**
     * 获取学习记录
     * @param isRefresh
     */
    @Override
    public void getStudyHistory(boolean isRefresh) {
        // A refresh starts again from page 1 and shows the loading layout. A load-more keeps the
        // page number already raised by LoadmoreStudy.
        if (isRefresh) {
            mStudyCurrentPage = 1;
            mRootview.showLoadingLayout();
        }
        LogUtilH.e("UserId=="+UserId);
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getStudyRecords(UserToken, UserId, mStudyCurrentPage + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootview.refreshComplete();
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<CourseRecordBean>>() {
                    @Override
                    public void onSuccess(BaseJson<CourseRecordBean> response) {
                        if (checkNull()) return;
                        // A null response or null data shows the error layout.
                        if (null != response && null != response.getData()) {
                            // Either field being 200 is accepted. When neither is 200, no layout
                            // or load-more state changes.
                            if (response.getCode() == 200 || response.getStatus() == 200) {
                                mRootview.showSuccessLayout();
                                LogUtilH.e("mmmmm"+ GsonUtils.toJson(response));
                                // The study duration is pushed to the view on every accepted page,
                                // load-more pages included.
                                int time = response.getData().getStudyDuration();
                                mRootview.setStudyTime(time);
                                List<CourseRecordBean.DataBean> dataRecords = response.getData().getData();
                                if (isRefresh) {
                                    // Clearing first makes the refreshed first page replace
                                    // everything loaded before.
                                    myStudySections.clear();
                                    if (dataRecords.size() > 0) {
                                        for (int i = 0; i < dataRecords.size(); i++) {
                                            // Example: two groups holding 3 records and 1 record
                                            // produce 6 sections: title, 3 records, title, 1
                                            // record.
                                            myStudySections.add(new MyStudySection(1, dataRecords.get(i).getTitle()));
                                            for (CourseRecordBean.DataBean.RecordsBean recordsBeans : dataRecords.get(i).getRecords()) {
                                                myStudySections.add(new MyStudySection(2, recordsBeans));
                                            }
                                        }
                                        studyRecordAdapter.notifyDataSetChanged();
                                        studyRecordAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                                        // The total is updated only here, so an empty refresh
                                        // keeps the previous total.
                                        mStudyTotalPage = response.getData().getLast_page();
                                    } else {
                                        studyRecordAdapter.notifyDataSetChanged();
                                        mRootview.showEmptyLayout();
                                    }
                                } else {
                                    if (dataRecords.size() > 0) {
                                        for (int i = 0; i < dataRecords.size(); i++) {
                                            myStudySections.add(new MyStudySection(1, dataRecords.get(i).getTitle()));
                                            for (CourseRecordBean.DataBean.RecordsBean recordsBeans : dataRecords.get(i).getRecords()) {
                                                myStudySections.add(new MyStudySection(2, recordsBeans));
                                            }
                                        }
                                        studyRecordAdapter.notifyDataSetChanged();
                                        studyRecordAdapter.getLoadMoreModule().loadMoreComplete();
                                    } else {
                                        // An empty load-more page marks the end of the data.
                                        studyRecordAdapter.getLoadMoreModule().loadMoreEnd();
                                    }
                                }
                            }
                        } else {
                            mRootview.showErrorLayout();
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        if (isRefresh) {
                            mRootview.showErrorLayout();
                        } else {
                            // Undoing the increment makes the next LoadmoreStudy retry the same
                            // page. For example, a failed request for page 3 moves the counter
                            // back to 2.
                            mStudyCurrentPage -= 1;
                            studyRecordAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }
}
