/*
 * Shows a paged course list for one subject and type through the view's adapter. The constructor
 * reads session values from SPUtils, wraps datesList in a SubDateAdapter and hands that adapter to
 * the view, so the adapter exists before any request is made. getDate requests the page held in
 * currentPage off the main thread and handles the reply on the main thread. A refresh replaces the
 * adapter's data and a load-more appends to it. setLoadMoreDate moves currentPage forward and
 * calls getDate(false) while pages remain. subjectId stays null until setSubjectId runs, and
 * getDate passes it as is into the request.
 */
package com.nordeza.gkwxhd.presenter.subjectModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.SubDateAdapter;
import com.nordeza.gkwxhd.contract.subjectModular.OtherTypeContract;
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

public class OtherTypePresenter extends BasePresenterImpl<OtherTypeContract.View> implements OtherTypeContract.presenter {
    private Context mContext;
    private SubDateAdapter subDateAdapter;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;
    private String subjectId;
    private String type = "2";
    /**
     * Paging cursor: totalPage is 0 until a refresh succeeds, so setLoadMoreDate before that finds
     * 1 < 0 false and reports no more pages.
     */
    private int totalPage;
    private int currentPage = 1;
    /**
     * Only the starting list given to the adapter; later pages reach the adapter through
     * setNewData and addData.
     */
    private List<CourseListBean.Data.DataBean> datesList = new ArrayList<>();

    public OtherTypePresenter(OtherTypeContract.View view) {
        super(view);
        init();
        initAdapter();
        // The view gets the adapter once, here; later calls only change the adapter's data.
        mRootview.setAdapter(subDateAdapter);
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
        subDateAdapter = new SubDateAdapter(datesList);
    }

    @Override
    public void setSubjectId(String subjectId, String type) {
        this.subjectId = subjectId;
        this.type = type;
    }

    @Override
    public void getDate(final boolean isRefresh) {
        // A refresh always asks for page 1, whatever page load-more had reached.
        if (isRefresh)
            currentPage = 1;
        ApiManager
            .getInstance(mContext)
            .addHeardToken(WeApplication.isLogin, UserToken, UserId)
            .getCourseList(getGradleId(), subjectId, type, "", currentPage + "", UserId, UserToken)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate(new Action() {
                @Override
                public void run() throws Exception {
                }
            })
            .compose(RxHelper.bindToLifecycle(mRootview))
            .subscribe(new ApiSubscriberCallBack<CourseListBean>() {
                @Override
                public void onSuccess(CourseListBean jsonResultList) {
                    if (checkNull())
                        return;
                    if (jsonResultList.getStatus() == 200) {
                        CourseListBean.Data data = jsonResultList.getData();
                        if (isRefresh) {
                            // An empty or missing first page shows the empty layout and leaves
                            // totalPage and currentPage unchanged.
                            if (data != null && data.getData() != null && data.getData().size() > 0) {
                                subDateAdapter.setNewData(data.getData());
                                // Turns load-more off when the first page does not fill the list.
                                subDateAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                                mRootview.showSuccessLayout();
                                // The server's page numbers replace the local cursor.
                                totalPage = data.getLast_page();
                                currentPage = data.getCurrent_page();
                            } else
                                mRootview.showEmptyLayout();
                        } else {
                            // An empty load-more page adds nothing and does not set no-more, but
                            // loadMoreComplete still runs below.
                            if (data != null && data.getData() != null && data.getData().size() > 0) {
                                subDateAdapter.addData(data.getData());
                                totalPage = data.getLast_page();
                                currentPage = data.getCurrent_page();
                                // A short page ends paging even if last_page is higher; for
                                // example, 7 items with per_page 10 calls setNoMore(true).
                                if (data.getData().size() < data.getPer_page())
                                    mRootview.setNoMore(true);
                            }
                        }
                        // The refresh or load-more completion calls run only for status 200; other
                        // statuses just switch the layout.
                        if (isRefresh)
                            mRootview.refreshComplete();
                        else
                            mRootview.loadMoreComplete();
                    } else if (jsonResultList.getStatus() == 400) {//无数据
                        mRootview.showEmptyLayout();
                    } else
                        mRootview.showNoNetworkLayout();
                }

                @Override
                public void onFailure(Throwable t) {
                    // A failed request shows the error layout without calling refreshComplete or
                    // loadMoreComplete.
                    mRootview.showErrorLayout();
                }
            });
    }

    @Override
    public void setLoadMoreDate() {
        // With currentPage 2 and totalPage 3, page 3 is requested. At 3 of 3 no request is made.
        // On success, the reply's current_page overwrites the incremented value.
        if (currentPage < totalPage) {
            currentPage++;
            getDate(false);
        } else
            mRootview.setNoMore(true);

    }

    @Override
    public SubDateAdapter getSubAdapter() {
        return subDateAdapter;
    }

    /**
     * Reads the stored grade each call and caches it in gradleId, defaulting to "0".
     */
    public String getGradleId() {
        gradleId = SPUtils.getInstance(WeApplication.getContext()).getString("gradeId", "0");
        return gradleId;
    }

}
