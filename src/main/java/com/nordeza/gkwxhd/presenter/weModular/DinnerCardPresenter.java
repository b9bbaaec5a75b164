/*
 * Pages through the user's recorded-course cards into a DinnerCardAdapter whose load-more module
 * drives paging. getDinnerCardList(true) reloads from page 1 and replaces the list. onLoadMore
 * requests the next page while currentPage is below totalPage, and appends it. The card list and
 * its paging fields sit inside the response's cards object. After each successful page,
 * current_page and last_page from that object overwrite the local counters.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.DinnerCardAdapter;
import com.nordeza.gkwxhd.contract.weModular.DinnerCardContract;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.RecordCourseCardBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class DinnerCardPresenter extends BasePresenterImpl<DinnerCardContract.View> implements DinnerCardContract.presenter {

    private Context mContext;

    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;

    /**
     * currentPage is 1-based. totalPage stays 0 until a page arrives, which makes onLoadMore end
     * paging if it is called first.
     */
    private int currentPage = 1;
    private int totalPage;

    private DinnerCardAdapter dinnerCardAdapter;


    public DinnerCardPresenter(DinnerCardContract.View rootview) {
        super(rootview);

        init();
        initAdapter();

        mRootview.setAdapter(dinnerCardAdapter);
    }


    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    private void initAdapter() {
        dinnerCardAdapter = new DinnerCardAdapter (new ArrayList<>());
    }


    @Override
    public void getDinnerCardList(boolean isFresh) {
        // A refresh resets to page 1 and shows the loading layout. A load-more keeps the page that
        // onLoadMore already advanced.
        if (isFresh) {
            currentPage = 1;
            mRootview.showLoadingLayout();
        }
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).getRecordCourseCardList(UserToken,UserId,currentPage+"")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<RecordCourseCardBean>>() {
                    @Override
                    public void onSuccess(BaseJson<RecordCourseCardBean> baseJson) {
                        if (checkNull()) return;
                        // A null payload returns without ending the refresh or the load-more.
                        if (baseJson.getData()==null) return;
                        if (baseJson.getStatus()==200 || baseJson.getCode() ==200){
                            // The list and paging fields come from getCards(). A null cards object
                            // is handled the same as an empty page.
                            RecordCourseCardBean.CardsBean cardsBean = baseJson.getData().getCards();
                            if (cardsBean!=null && cardsBean.getData()!=null && cardsBean.getData().size()>0){
                                mRootview.showSuccessLayout();
                                if (isFresh){
                                    dinnerCardAdapter.setNewData(cardsBean.getData());
                                }else {
                                    dinnerCardAdapter.addData(cardsBean.getData());
                                }
                                // This lets the load-more module switch off load-more when the
                                // loaded cards do not fill the list.
                                dinnerCardAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                                totalPage = cardsBean.getLast_page();
                                currentPage = cardsBean.getCurrent_page();
                            }else {
                                // An empty page shows the empty layout even when earlier pages are
                                // already in the adapter.
                                mRootview.showEmptyLayout();
                            }
                            if (isFresh){
                                mRootview.refreshComplete();
                            }else {
                                dinnerCardAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }else{
                            mRootview.showErrorLayout();
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        // A failed load-more steps currentPage back and calls loadMoreFail, so a
                        // retry asks for the same page. For example, a failed page 2 leaves
                        // currentPage at 1.
                        if (!isFresh){
                            currentPage = currentPage-1;
                            dinnerCardAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        mRootview.showErrorLayout();
                    }
                });

    }

    @Override
    public void onLoadMore() {
        // With last_page 2, the first call requests page 2 and the next call calls loadMoreEnd.
        if (currentPage<totalPage){
            currentPage = currentPage+1;
            getDinnerCardList(false);
        }else {
            dinnerCardAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

}
