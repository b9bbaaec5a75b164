/*
 * Pages through the user's course collection into a CollectionAdapter wrapped by an
 * LRecyclerViewAdapter, and sends a per-course collect request. The view's pull-to-refresh calls
 * onRefresh, which clears the list and fetches page 1. Its load-more calls onLoadMore, which
 * fetches the next page while currentPage is below totalPage. getCourseCollection appends each
 * page and then takes currentPage and totalPage from the server's current_page and last_page, so
 * the server's values replace the local counters after every successful page.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;
import android.widget.Toast;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.CollectionAdapter;
import com.nordeza.gkwxhd.contract.weModular.CollectionContract;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.CourseCollectionBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class CollectionPresenter extends BasePresenterImpl<CollectionContract.View> implements CollectionContract.presenter {


    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;

    /**
     * currentPage is 1-based and starts at 1. totalPage stays 0 until the first successful page,
     * so an onLoadMore before any data immediately reports no more.
     */
    private int currentPage = 1;
    private int totalPage;

    private CollectionAdapter adapter ;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * The adapter and its wrapper are handed to the view here, before init reads the credentials.
     * The constructor itself makes no request.
     */
    public CollectionPresenter(CollectionContract.View rootview) {
        super(rootview);
        adapter = new CollectionAdapter(WeApplication.getContext());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRootview.setAdpter(adapter,mLRecyclerViewAdapter);
        init();
    }

    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();

    }

    @Override
    public void onRefresh() {
        // When offline, the refresh spinner is stopped and the existing items are kept rather than
        // cleared.
        if (!DeviceUtils.netIsConnected(mContext)){
            mRootview.refreshComplete();
            adapter.notifyDataSetChanged();
        }else {
            // When online, the list is cleared and the wrapper notified before the request, so the
            // old items are gone even if the request then fails. getCourseCollection(true) also
            // resets currentPage to 1.
            adapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            currentPage = 1;
            getCourseCollection(true);
        }
    }

    @Override
    public void onLoadMore() {
        // When offline, setNoMore(false) is passed. When online, true is passed once currentPage
        // reaches totalPage. For example, with totalPage 3, calls move currentPage from 1 to 2 to
        // 3, and the next call reports no more.
        if (!DeviceUtils.netIsConnected(mContext)){
            mRootview.setNoMore(false);
        }else {
            if (currentPage<totalPage){
                currentPage = currentPage+1;
                getCourseCollection(false);
            }else {
                mRootview.setNoMore(true);
            }
        }
    }

    @Override
    public void getCourseCollection(boolean isFresh) {
        if (isFresh) {
            currentPage = 1;
            mRootview.showLoadingLayout();
        }
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).getCourseCollection(UserToken,UserId,currentPage+"")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<CourseCollectionBean>>() {
                    @Override
                    public void onSuccess(BaseJson<CourseCollectionBean> baseJson) {
                        if (checkNull()) return;
                        if (baseJson.getData()==null) return;
                        if (baseJson.getStatus()==200 || baseJson.getCode() ==200){
                            CourseCollectionBean courseCollectionBean = baseJson.getData();
                            // Each non-empty page is appended with addAll even on a refresh, so
                            // old items are removed only by the clear in onRefresh. An empty page
                            // shows the empty layout even when earlier pages are already in the
                            // list.
                            if (courseCollectionBean!=null && courseCollectionBean.getData()!=null && courseCollectionBean.getData().size()>0){
                                mRootview.showSuccessLayout();
                                adapter.addAll(courseCollectionBean.getData());
                                totalPage = courseCollectionBean.getLast_page();
                                // Taking current_page from the server keeps the counter in step
                                // with what was actually returned. For example, asking for page 2
                                // and receiving current_page 2 and last_page 2 makes the next
                                // onLoadMore report no more.
                                currentPage = courseCollectionBean.getCurrent_page();
                            }else {
                                mRootview.showEmptyLayout();
                            }
                            // Only a refresh notifies the wrapper here. A load-more only calls
                            // loadMoreComplete on the view.
                            if (isFresh){
                                mRootview.refreshComplete();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }else {
                                mRootview.loadMoreComplete();
                            }
                        }else{
                            mRootview.showErrorLayout();
                        }

                    }
                    @Override
                    public void onFailure(Throwable e) {
                        // Any failure shows the error layout. A failed load-more also steps
                        // currentPage back so the same page is requested next time; for example, a
                        // failed page 3 leaves currentPage at 2.
                        mRootview.showErrorLayout();
                        if (!isFresh){
                            currentPage = currentPage-1;
                            mRootview.loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    public void setCollect(String courseId) {
        // "1" is sent with the course id. The toast appears when the response status or code is
        // 200, whatever the returned integer, and failures are silently dropped.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).setCollect(UserToken, UserId ,courseId,"1")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<Integer>>() {
                    @Override
                    public void onSuccess(BaseJson<Integer> baseJson) {
                        if (baseJson.getStatus()==200 || baseJson.getCode() ==200){
                            UiUtils.makeText("已取消收藏", Toast.LENGTH_SHORT);
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }
}
