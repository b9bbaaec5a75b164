/*
 * Lists the wrong questions the user has collected for one subject, page by page, and lets the
 * user remove an entry or record an answer. A shared parameter map holds the fixed query values
 * set in the constructor, the subject from setSubject() and the current page; getWrongTopicList()
 * sends that map, and onLoadMore() moves the page before calling it. currentPage and the map's
 * "page" entry are kept equal, and totalPage comes from the last refresh that returned rows. A
 * successful removal or answer posts an EventBus event for any subscriber. The adapter is created
 * once and given to the view in the constructor.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.WeWoringAdapter;
import com.nordeza.gkwxhd.contract.weModular.MyWoringCollectContract;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.SendEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscription;

public class MyWoringCollectPresenter extends BasePresenterImpl<MyWoringCollectContract.View> implements MyWoringCollectContract.presenter{
    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;
    private String subjectId;
    private WeWoringAdapter weWoringAdapter;
    /**
     * Page last requested, starting at 1; it changes only together with the map's "page" entry.
     */
    private int currentPage = 1;
    /**
     * Page count from the last refresh that returned rows; it stays 0 until then, so onLoadMore()
     * ends load more at once.
     */
    private int totalPage;

    /**
     * Query parameters sent with every list request; the same map is reused, so subjectId and page
     * persist between calls.
     */
    private Map<String,String > map = new HashMap <>();

    /**
     * Fixed values go into the map before init(); "page" starts at "1", matching currentPage.
     */
    public MyWoringCollectPresenter(MyWoringCollectContract.View mRootView) {
        super(mRootView);
        map.put("type","2");
        map.put("page","1");
        map.put("order","1");
        map.put("choose","0");
        map.put("collection","1");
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
        List <WrongTopicListBean.WrongBean> worngList = new ArrayList <>();
        weWoringAdapter = new WeWoringAdapter(worngList,1);
    }

    @Override
    public void setSubject(String subjectId) {
        this.subjectId = subjectId;
        // Without a prior call the map holds no subjectId key; a later call replaces the subject
        // for the following requests only.
        map.put("subjectId",subjectId);
    }

    @Override
    public void getWrongTopicList(boolean isRefresh) {
        // A refresh restarts at page 1; a load more relies on onLoadMore() having already advanced
        // the page.
        if(isRefresh){
            map.put("page","1");
            currentPage = 1;
        }
        // The list endpoint is built from ApiConfig.API_VIDEOWORK and a fixed path; the request
        // runs on a new thread, replies on the main thread, and is tied to the view's lifecycle.
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin,UserToken, UserId)
                .getWrongTopicList(ApiConfig.API_VIDEOWORK + "gkcuoti/subjectworngquestion_sub/",UserCode, 1,map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after either success or error, so the loading indicator is hidden
                        // in both cases.
                        mRootview.hideLoading();
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<WrongTopicListBean>>() {
                    @Override
                    public void onSuccess(BaseJson<WrongTopicListBean> model) {
                        if (checkNull()) return;
                        // The reply code picks the path: 1 and any value other than 2 show the
                        // empty layout, and only 2 goes on to read the data.
                        switch (model.getCode()) {
                            case 1: {
                                mRootview.showEmptyLayout();
                            }
                            break;
                            case 2: {
                                // With code 2 but no data, the screen is left as it is.
                                if (model.getData() != null) {
                                    if (model.getStatus() == 2 || model.getCode() == 2) {
                                        mRootview.showSuccessLayout();
                                        WrongTopicListBean topicListBean = model.getData();
                                        // A refresh replaces the adapter's list and reads
                                        // totalPage; a load more appends to it.
                                        if (isRefresh) {
                                            if (topicListBean.getWorng() != null && topicListBean.getWorng().size() > 0) {
                                                weWoringAdapter.setNewData(topicListBean.getWorng());
                                                // Turns load more off when the first page does not
                                                // fill the screen.
                                                weWoringAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                                                // totalPage is updated only here, so an empty
                                                // refresh keeps the previous count.
                                                totalPage = topicListBean.getTotalPage();
                                            }else {
                                                mRootview.showEmptyLayout();
                                            }
                                            mRootview.onRefreshComplete();
                                        } else {
                                            weWoringAdapter.addData(topicListBean.getWorng());
                                            // Re-arms the load-more footer so the next scroll can
                                            // call onLoadMore() again.
                                            weWoringAdapter.getLoadMoreModule().loadMoreComplete();
                                        }
                                    } else {
                                        mRootview.showErrorLayout();
                                    }
                                }
                            }
                            break;
                            default:
                            {
                                mRootview.showEmptyLayout();
                            }
                            break;
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        // Failures show the empty layout and end the refresh or the load more. A
                        // failed load more steps the page back so it is fetched again.
                        if (isRefresh) {
                            mRootview.onRefreshComplete();
                        } else {
                            currentPage--;
                            map.put("page", currentPage + "");
                            weWoringAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        mRootview.showEmptyLayout();
                    }
                });
    }

    @Override
    public void cancelCollection(String id, int position) {
        // Looked up before the request; position must be a valid index into the adapter's data at
        // call time, or get() throws.
        final WrongTopicListBean.WrongBean cancelBean = weWoringAdapter.getData().get(position);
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
                            // The row is taken when the request starts and looked up again in the
                            // adapter's list when the reply arrives, so only that row goes.
                            int index = weWoringAdapter.getData().indexOf(cancelBean);
                            if (index >= 0) {
                                // The removal is announced at the found index before the item
                                // leaves the list.
                                weWoringAdapter.notifyItemRemoved(index);
                                weWoringAdapter.getData().remove(cancelBean);
                            }
                            mRootview.showMessage("取消收藏成功");
                            onRefreshDate();
                        }else {
                            // Any other code shows the server's message and leaves the list as it
                            // is.
                            mRootview.showMessage(model.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (checkNull()) return;

                        // Failures show the exception message; the list does not change.
                        mRootview.showMessage(e.getMessage());
                    }
                });
    }
    /**
     * Posts a SendEvent built with 144 on the default EventBus; both a successful removal and a
     * successful answer call it.
     */
    private void onRefreshDate() {
        EventBus.getDefault().post(new SendEvent(144));
    }

    @Override
    public void onYesNo(String item_pool_id, String qid, String result, int position) {
        // The bean is captured before the request, so its counters are updated on that object even
        // if rows moved; the index is looked up again only for the redraw.
        final WrongTopicListBean.WrongBean mVideoWorkBean = weWoringAdapter.getData().get(position);
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin,UserToken, UserId)
                .yesOrNo(ApiConfig.API_VIDEOWORK + "gkcuoti/worngresult_sub/", UserCode, 1, item_pool_id, qid, result)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Consumer <Subscription>() {
                    @Override
                    public void accept(Subscription disposable) throws Exception {
                        // The loading indicator is shown when the request is subscribed and hidden
                        // by doAfterTerminate after it ends.
                        mRootview.showLoading("");
                    }
                })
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
                            int index = weWoringAdapter.getData().indexOf(mVideoWorkBean);
                            // Result "1" counts as a correct answer and raises only do_num; any
                            // other result raises both do_num and worng_num. Example: do_num 3 and
                            // worng_num 1 with result "0" become 4 and 2.
                            if ("1".equals(result)) {
                                mVideoWorkBean.setDo_num(mVideoWorkBean.getDo_num() + 1);
                                // The "yesno" payload asks the adapter for a partial rebind of
                                // that row; when the bean is no longer in the list, only its
                                // counters change.
                                if (index >= 0) weWoringAdapter.notifyItemChanged(index, "yesno");
                                mRootview.showMessage("恭喜你答对了！");
                            } else {
                                mVideoWorkBean.setDo_num(mVideoWorkBean.getDo_num() + 1);
                                mVideoWorkBean.setWorng_num(mVideoWorkBean.getWorng_num() + 1);
                                if (index >= 0) weWoringAdapter.notifyItemChanged(index, "yesno");
                                mRootview.showMessage("很遗憾你答错了！");
                            }
                            onRefreshDate();
                        }else {
                            mRootview.showMessage(model.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (checkNull()) return;

                        mRootview.showMessage(e.getMessage());
                    }
                });
    }

    @Override
    public void isInit(boolean isInit) {

    }

    @Override
    public void onLoadMore() {
        // Example: with totalPage 3 and currentPage 1, two calls fetch pages 2 and 3, and the
        // third call ends load more.
        if (currentPage < totalPage) {
            currentPage++;
            map.put("page", currentPage + "");
            getWrongTopicList(false);
        } else {
            weWoringAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
