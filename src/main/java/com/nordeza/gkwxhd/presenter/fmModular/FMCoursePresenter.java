/*
 * Drives a two-pane FM topic screen: a left list of filter options and a right, paged list of
 * topics with like and reply counts. getAllChildren loads the filter groups into childMap and
 * takes the first option of the "anchor" and "cat" groups as the current anchorId and catId. It
 * then shows the first group on the left and calls onRefresh(true). Each topic page load in
 * getFMSpecialList posts the comment subject keys of every item in the right adapter to the
 * comment service, and getFmListCommentSize writes the returned counts back into those items.
 * updateType, loadMore and RemarkGood change the filter ids, the page or one item's like state;
 * every request attaches the current login token and user id and delivers its result on the main
 * thread.
 */
package com.nordeza.gkwxhd.presenter.fmModular;

import android.content.Context;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.FmListAdapter;
import com.nordeza.gkwxhd.adapter.FmRecyDataAdapter;
import com.nordeza.gkwxhd.contract.fmModular.FMCourseContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.google.gson.Gson;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.FMCommentBean;
import com.cytaren.base.entity.FMRemarkGoodBean;
import com.cytaren.base.entity.FMRequestBody;
import com.cytaren.base.entity.FMSpecialBean;
import com.cytaren.base.entity.FMSpecialListBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FMCoursePresenter extends BasePresenterImpl<FMCourseContract.View> implements FMCourseContract.presenter {
    private String UserToken;
    private String UserCode;
    private String UserId;
    private Context mContext;

    //左边标签adapter
    private FmListAdapter fmListAdapter;
    //右侧内容adapter
    private FmRecyDataAdapter fmRecyDataAdapter;


    /**
     * Filter groups keyed by type name. The LinkedHashMap keeps the response order, which decides
     * which group getAllChildren shows first and stores as nowKey.
     */
    private Map<String, List<FMSpecialBean.DataBean.FiltersBean.ChildrenBean>> childMap = new LinkedHashMap<>();
    private String gradleId;
    /**
     * Type name of the group currently shown on the left; updateType uses it to choose between
     * changing the anchor id and the cat id.
     */
    private String nowKey;
    /**
     * currentPage is 1-based and is reset only by onRefresh(true). totalPage comes from the
     * last_page of a refresh that returned items and stays 0 until then, so loadMore before that
     * only ends loading.
     */
    private int currentPage = 1;
    private int totalPage;
    /**
     * Both ids are public, start empty and are sent as they are with each topic list request.
     */
    public String anchorId = "";
    public String catId = "";
    private List<String> subjectKeyList = new ArrayList<>();

    public FMCoursePresenter(FMCourseContract.View view) {
        super(view);
        init();
        initAdapter();
        nowKey = "";
        // Both adapters must exist before this call, which is why initAdapter runs first.
        mRootview.setAdapter(fmListAdapter, fmRecyDataAdapter);
    }

    private void initAdapter() {
        fmListAdapter = new FmListAdapter(new ArrayList<>());
        fmRecyDataAdapter = new FmRecyDataAdapter(new ArrayList<>());
    }

    private void init() {
        mContext = WeApplication.getContext();
        // The grade id defaults to "0" when none is stored.
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        // The token, id and code are read here. Each request below reads the current token and id
        // when it is sent.
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    @Override
    public void getAllChildren() {
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, SPUtils.getInstance(mContext).getAuth_token(), SPUtils.getInstance(mContext).getUserId())
                .getAllChildren()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<FMSpecialBean>() {
                    @Override
                    public void onSuccess(FMSpecialBean baseJson) {
                        if (checkNull()) return;
                        if (baseJson.getStatus() == 200) {
                            if (baseJson.getData() == null) {
                                //////数据为空
                                mRootview.showEmptyLayout();
                            } else {
                                mRootview.showSuccessLayout();
                                // Only groups with at least one child are kept, so the first child
                                // can be read below without an empty-list check. A repeated type
                                // name replaces the earlier children but keeps the key's first
                                // position.
                                List<FMSpecialBean.DataBean.FiltersBean> filters = baseJson.getData().getFilters();
                                for (FMSpecialBean.DataBean.FiltersBean filtersBean : filters) {
                                    if (filtersBean.getChildren() != null && filtersBean.getChildren().size() > 0) {
                                        childMap.put(filtersBean.getTypeName(), filtersBean.getChildren());
                                    }
                                }
                                if (childMap.size() > 0) {
                                    Set<String> strings = childMap.keySet();
                                    // "anchor" and "cat", where present, each set their id to the
                                    // first option of their group, so the first topic request
                                    // filters by the default choices.
                                    for (String string : strings) {
                                        if ("anchor".equals(string)) {
                                            anchorId = childMap.get(string).get(0).getId();
                                        } else if ("cat".equals(string)) {
                                            catId = childMap.get(string).get(0).getId();
                                        }
                                    }
                                    // Show the first filter group
                                    for (String string : strings) {
                                        nowKey = string;
                                        fmListAdapter.setNewData(childMap.get(nowKey));
                                        break;
                                    }
                                    // Loads page 1 with the default ids and shows the loading
                                    // layout.
                                    onRefresh(true);

                                } else {
                                    //////数据为空
                                    mRootview.showEmptyLayout();
                                }
                            }
                        } else {
                            if (StringUtils.isNotEmpty(baseJson.getMsg())) {
                                mRootview.showMessage(baseJson.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogUtilH.e("mmmmmm", e.getMessage());
                        mRootview.showErrorLayout();
                    }
                });
    }

    @Override
    public void onRefresh(boolean isShow) {
        // true resets to page 1, shows the loading layout and replaces the list. false refetches
        // the current page and appends its items.
        if (isShow) {
            currentPage = 1;
            mRootview.showDateLoadingLayout();
        }
        getFMSpecialList(catId, anchorId, currentPage, isShow);
    }


    @Override
    public void loadMore() {
        // Example: with totalPage 3 and currentPage 1, calls load page 2, then page 3. The next
        // call finds 3 < 3 false and marks loading as ended.
        if (currentPage < totalPage) {
            currentPage++;
            getFMSpecialList(catId, anchorId, currentPage, false);
        } else {
            fmRecyDataAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void updateType(int position) {
        // True when nowKey is "anchor" or a substring of it. Any other key sets catId from the
        // "cat" group, so position must index into whichever group is used. No request is sent
        // here; the caller refreshes to apply the new id.
        if ("anchor".contains(nowKey)) {
            anchorId = childMap.get(nowKey).get(position).getId();
        } else {
            catId = childMap.get("cat").get(position).getId();
        }
    }

    @Override
    public void RemarkGood(final int pos, String commentId) {
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, SPUtils.getInstance(mContext).getAuth_token(), SPUtils.getInstance(mContext).getUserId())
                .commentRemarkGood(ApiConfig.API_COMMENT + "commentwrite/remarkGoodOrBad", commentId, 1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<FMRemarkGoodBean>() {
                    @Override
                    public void onSuccess(FMRemarkGoodBean baseJson) {
                        if (checkNull()) return;
                        // A missing result means the error object's message is shown and the item
                        // is left unchanged.
                        if (baseJson.getResult() == null) {
                            mRootview.showMessage(baseJson.getErr().getMessage());
                            return;
                        }
                        if (baseJson.getResult().isGoodMarkedByMe()) {
                            mRootview.showMessage("已喜欢");
                        } else {
                            mRootview.showMessage("已取消");
                        }
                        fmRecyDataAdapter.changeLikeShow(pos, baseJson.getResult().isGoodMarkedByMe());
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });

    }

    /**
     * 加载专题
     *
     * @param page
     * @param isShow
     */

    public void getFMSpecialList(String catId, String anchorId, int page, final boolean isShow) {
        // isShow true replaces the list, false appends to it.
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, SPUtils.getInstance(mContext).getAuth_token(), SPUtils.getInstance(mContext).getUserId())
                .getSpecialList(catId, anchorId, page)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<FMSpecialListBean>() {
                    @Override
                    public void onSuccess(FMSpecialListBean baseJson) {
                        if (checkNull()) return;

                        // A non-200 status shows the data error layout. In every 200 case the
                        // comment counts are queried again afterwards, even when data is null.
                        if (baseJson.getStatus() == 200) {
                            if (baseJson.getData() == null) {
                                //////数据为空
                                mRootview.showDateEmptyLayout();
                            } else {
                                mRootview.showDateSuccessLayout();
                                List<FMSpecialListBean.DataBeanX.DataBean> specialListBeanDataList = baseJson.getData().getData();
                                // A refresh sets totalPage from last_page only when the page has
                                // items. Appended pages leave totalPage unchanged and end the
                                // load-more spinner with loadMoreComplete.
                                if (isShow) {
                                    mRootview.onRefreshCommplent();
                                    if (specialListBeanDataList != null && specialListBeanDataList.size() > 0) {
                                        fmRecyDataAdapter.setNewData(specialListBeanDataList);
                                        fmRecyDataAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                                        totalPage = baseJson.getData().getLast_page();
                                    } else {
                                        //////数据为空
                                        mRootview.showDateEmptyLayout();
                                    }
                                } else {
                                    fmRecyDataAdapter.addData(specialListBeanDataList);
                                    fmRecyDataAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                            }
                            // Keys are rebuilt from every item now in the adapter, not only the
                            // new page, so each counts query covers the whole list. For example,
                            // after two pages of 10 items, 20 keys are sent.
                            subjectKeyList.clear();
                            for (FMSpecialListBean.DataBeanX.DataBean dataBean : fmRecyDataAdapter.getData()) {
                                subjectKeyList.add(dataBean.getCommentSubjectKey());
                            }
                            FMRequestBody fmRequestBody = new FMRequestBody();
                            fmRequestBody.setSubjectKeys(subjectKeyList);
                            String ss = new Gson().toJson(fmRequestBody);
                            // The keys go out as a JSON body that Gson serialises from
                            // FMRequestBody.
                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), ss);
                            //查询评论
                            getFmListCommentSize(requestBody);
                        } else {
                            mRootview.showDateErrorLayout();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mRootview.showDateErrorLayout();
                    }
                });
    }


    /**
     * Matches each returned subject to the first adapter item with the same comment subject key.
     * It copies the good count, reply count, liked-by-me flag and comment id into that item, and
     * skips subjects with no matching item.
     */
    private void getFmListCommentSize(RequestBody requestBody) {
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, SPUtils.getInstance(mContext).getAuth_token(), SPUtils.getInstance(mContext).getUserId())
                .getFmListCommentSize(ApiConfig.API_COMMENT + "commentreader/querySubjectListSummary", requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<FMCommentBean>() {
                    @Override
                    public void onSuccess(FMCommentBean baseJson) {
                        if (checkNull()) return;
                        // Nothing changes when the result is null or lists no subjects. Failures
                        // are ignored too, so the items keep the counts they already hold.
                        if (baseJson.getResult() != null && baseJson.getResult().getSubjects().size() > 0) {
                            List<FMSpecialListBean.DataBeanX.DataBean> data = fmRecyDataAdapter.getData();
                            for (FMCommentBean.ResultBean.SubjectsBean bean : baseJson.getResult().getSubjects()) {
                                for (int i = 0; i < data.size(); i++) {
                                    FMSpecialListBean.DataBeanX.DataBean dataBean = data.get(i);
                                    if (data.get(i).getCommentSubjectKey().equals(bean.getSubjectKey())) {
                                        dataBean.setGoodCount(bean.getGoodCount());
                                        dataBean.setReplyCount(bean.getReplyCount());
                                        dataBean.setGoodByMe(bean.isGoodMarkedByMe());
                                        dataBean.setCommentId(bean.getId());
                                        // The break stops at the first match, so a duplicated key
                                        // updates only its earlier item. The work is at most
                                        // subjects times items.
                                        break;
                                    }
                                }
                            }
                            // The items were changed in place, so passing the same list back
                            // redraws them with the new counts.
                            fmRecyDataAdapter.setNewData(data);
                            fmRecyDataAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }
}
