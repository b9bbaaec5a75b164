/*
 * Lists the wrong questions for one subject, page by page, using the fixed query values set in the
 * constructor, and lets the user remove an entry. A shared parameter map carries those fixed
 * values, the subject from setSubject() and the page; getWrongTopicList() sends it, and
 * onLoadMore() advances currentPage and the map's "page" together before a load-more request.
 * totalPage is read only on a refresh that returns rows. A removal uses the row index passed in
 * and posts no event afterwards.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.WeWoringAdapter;
import com.nordeza.gkwxhd.contract.weModular.OtherWoringCollectContract;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.WrongTopicListBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class OtherWoringCollectPresenter extends BasePresenterImpl<OtherWoringCollectContract.View> implements OtherWoringCollectContract.presenter{
    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;
    /**
     * Query parameters reused by every list request; the constructor fixes type, order, choose and
     * collection, and setSubject() adds subjectId.
     */
    private Map<String,String > map = new HashMap <>();
    private WeWoringAdapter weWoringAdapter;
    private String subjectId;
    /**
     * Page last requested, starting at 1; it changes only together with the map's "page" entry.
     */
    private int currentPage = 1;
    /**
     * Page count from the last refresh that returned rows; it stays 0 until then.
     */
    private int totalPage;
    /**
     * Map values go in before init() and initAdapter(), and the adapter must exist before
     * setAdapter() hands it to the view.
     */
    public OtherWoringCollectPresenter(OtherWoringCollectContract.View mRootView) {
        super(mRootView);
        map.put("type","5");
        map.put("page","1");
        map.put("order","1");
        map.put("choose","0");
        map.put("collection","2");
        init();
        initAdapter();
        mRootview.setAdapter(weWoringAdapter);
    }
    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }
    private void initAdapter() {
        List<WrongTopicListBean.WrongBean> worngList = new ArrayList <>();
        weWoringAdapter = new WeWoringAdapter(worngList,1);
    }

    @Override
    public void setSubject(String subjectId) {
        this.subjectId = subjectId;
        // Replaces the subject for later requests; the current list is not reloaded here.
        map.put("subjectId",subjectId);
    }

    @Override
    public void onLoadMore() {
        // Only while pages remain; with totalPage still 0, the first call ends load more.
        if (currentPage < totalPage) {
            currentPage++;
            map.put("page", currentPage + "");
            getWrongTopicList(false);
        } else {
            weWoringAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void getWrongTopicList(boolean isRefresh) {
        // A refresh resets both page counters to 1 before the request.
        if(isRefresh){
            map.put("page","1");
            currentPage = 1;
        }
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin,UserToken, UserId)
                .getWrongTopicList(ApiConfig.API_VIDEOWORK + "gkcuoti/subjectworngquestion_sub/",UserCode, 1,map)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Consumer <Subscription>() {
                    @Override
                    public void accept(Subscription disposable) throws Exception {
                        // Shows the loading indicator when the request is subscribed;
                        // doAfterTerminate hides it again.
                        mRootview.showLoading("");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootview.hideLoading();
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<WrongTopicListBean>>() {
                    @Override
                    public void onSuccess(BaseJson<WrongTopicListBean> model) {
                        if (checkNull())
                            return;
                        // Code 1 and any code other than 2 show the empty layout; only 2 reads the
                        // data.
                        switch (model.getCode()) {
                            case 1: {
                                mRootview.showEmptyLayout();
                            }
                            break;
                            case 2: {
                                if (model.getData() != null) {
                                    if (model.getStatus() == 2 || model.getCode() == 2) {
                                        mRootview.showSuccessLayout();
                                        WrongTopicListBean topicListBean = model.getData();
                                        // A refresh replaces the list and takes totalPage from the
                                        // reply; an empty refresh shows the empty layout and keeps
                                        // the old totalPage.
                                        if (isRefresh) {
                                            if (topicListBean.getWorng() != null && topicListBean.getWorng().size() > 0) {
                                                weWoringAdapter.setNewData(topicListBean.getWorng());
                                                // Turns load more off when the first page does not
                                                // fill the screen.
                                                weWoringAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                                                totalPage = topicListBean.getTotalPage();
                                            }else {
                                                mRootview.showEmptyLayout();
                                            }
                                            mRootview.onRefreshComplete();
                                        } else {
                                            // A load more appends the page and re-arms the
                                            // load-more footer.
                                            weWoringAdapter.addData(topicListBean.getWorng());
                                            weWoringAdapter.getLoadMoreModule().loadMoreComplete();
                                        }
                                    } else {
                                        mRootview.showErrorLayout();
                                    }
                                }
                            }
                            break;
                            default: {
                                mRootview.showEmptyLayout();
                            }
                            break;
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures show the empty layout and end the refresh or the load more.
                        mRootview.showEmptyLayout();
                        if (isRefresh) {
                            mRootview.onRefreshComplete();
                        } else {
                            // A failed load more steps the page back, so the next onLoadMore()
                            // asks for the same page again. Example: page 3 fails, currentPage
                            // returns to 2, and the next call fetches 3.
                            currentPage--;
                            map.put("page", currentPage + "");
                            weWoringAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void cancelCollection(String id, int position) {
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin,UserToken, UserId)
                .cancelCollection(ApiConfig.API_VIDEOWORK + "gkcuoti/worngcollectiondel_sub/", UserCode, 1,id )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootview.hideLoading();
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson>() {
                    @Override
                    public void onSuccess(BaseJson model) {
                        if (checkNull()) return;
                        int code = model.getCode();
                        if (code == 2) {
                            // The row is read at the position passed in, at the time the reply
                            // arrives; a position outside the list makes get() throw.
                            WrongTopicListBean.WrongBean mVideoWorkBean = weWoringAdapter.getData().get(position);
                            // The removal is announced at position before the bean leaves the
                            // list.
                            weWoringAdapter.notifyItemRemoved(position);
                            weWoringAdapter.getData().remove(mVideoWorkBean);
                            mRootview.showMessage("取消收藏成功");
                        }else {
                            // Other codes show the server's message and leave the list unchanged.
                            mRootview.showMessage(model.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (checkNull()) return;

                        // Failures only show the exception message.
                        mRootview.showMessage(e.getMessage());
                    }
                });
    }
}
