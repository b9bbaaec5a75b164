/*
 * Presenter for a paged list of all recorded courses, set up in the same way as the public live
 * list: the constructor reads credentials, builds the adapter and gives its wrapper to the view.
 * onRefresh and onLoadMore adjust currentPage and call getRecordCourseAllList. That call shows a
 * loading layout on refresh, accepts a response only when its status or code is 200, shows any
 * hint message, and copies the server's page numbers back only when they are present. Tapping a
 * row opens the video detail screen for that course id.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.AllRecordContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jess.arms.base.BaseAdapter;
import com.jess.arms.base.BaseHolder;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.RecordCourseAllBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.GlideUtils;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class AllRecordPresenter extends BasePresenterImpl<AllRecordContract.View> implements AllRecordContract.presenter {

    private Context mContext;
    private String UserCode;
    private String UserToken;
    private String UserId;
    private String gradleId;
    private BaseAdapter<RecordCourseAllBean.CoursesBean.DataBean> adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * One-based page to request next; it is reset to 1 both by onRefresh and by a refresh request.
     */
    private int currentPage = 1;
    /**
     * Last page from the server; while it is 0, load-more never sends a request.
     */
    private int totalPage;

    //初始化工作 获取上下文内容
    public AllRecordPresenter(AllRecordContract.View view) {
        super(view);
        init();
        initAdapter();//初始化适配器
        // setAdapter depends on initAdapter having created the wrapper first.
        mRootview.setAdapter(mLRecyclerViewAdapter);//设置适配器
    }

    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    @Override
    public void onRefresh() {//刷新
        // Offline, only the refresh indicator is stopped and the current rows stay.
        if (!UiUtils.isConnected(WeApplication.getActivity())) {
            mRootview.refreshComplete();
            adapter.notifyDataSetChanged();
        } else {
            adapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            currentPage = 1;
            getRecordCourseAllList(true);
        }
    }

    @Override
    public void onLoadMore() {
        if (!UiUtils.isConnected(WeApplication.getActivity())) {
            mRootview.setNoMore(false);
        } else {
            // Example: at page 1 of 4, page 2 is requested; at 4 of 4, the footer shows no more.
            // onFailure undoes the increment.
            if (currentPage < totalPage) {
                currentPage = currentPage + 1;
                getRecordCourseAllList(false);
            } else {
                mRootview.setNoMore(true);
            }
        }
    }
    private void initAdapter() {//适配器
        adapter = new BaseAdapter<RecordCourseAllBean.CoursesBean.DataBean>(WeApplication.getContext()) {
            @Override
            public void onBindItemHolder(BaseHolder holder, final int position) {
                // Same guarded binding as the live list, plus a video-count line ("N 个视频") when
                // sectionNum is non-empty.
                if (StringUtils.isNotEmpty(adapter.getDataList())) {
                    if (StringUtils.isNotEmpty(adapter.getDataList().get(position))) {
                        RecordCourseAllBean.CoursesBean.DataBean dataBean = adapter.getDataList().get(position);
                        if (StringUtils.isNotEmpty(dataBean.getTitle_pic())) GlideUtils.LoadImage(mContext, dataBean.getTitle_pic(), holder.getImageView(R.id.item_iv));
                        if (StringUtils.isNotEmpty(dataBean.getName())) holder.setText(R.id.item_title, dataBean.getName());
                        if(StringUtils.isNotEmpty(dataBean.getSubjectName()) && StringUtils.isNotEmpty(dataBean.getGradeName()))
                            holder.setText(R.id.item_num,dataBean.getSubjectName()+"  "+dataBean.getGradeName());
                      if(StringUtils.isNotEmpty(dataBean.getSectionNum())) holder.setText(R.id.item_course_num,dataBean.getSectionNum()+" 个视频");
                    }
                }
            }
            @Override
            public int getLayoutId() {
                return R.layout.item_record_course_all;
            }
        };
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Unlike the live list, no connectivity check is made here; a row is opened only
                // when its id is non-empty.
                if (StringUtils.isNotEmpty(adapter.getDataList()) && StringUtils.isNotEmpty(adapter.getDataList().get(position)) && StringUtils.isNotEmpty(adapter.getDataList().get(position).getId())) {
                    RecordCourseAllBean.CoursesBean.DataBean dataBean = adapter.getDataList().get(position);
                    Bundle bun = new Bundle();
                    LogUtilH.e("hhhhhhh"+dataBean.getId());
                    // The id is sent as a string under "courseid", with request code 0.
                    bun.putString("courseid", dataBean.getId() + "");
                    mRootview.launchActivity(CourseDetailJZVideoActivity.class, bun, 0);
                }
            }
        });
    }


    @Override
    public void getRecordCourseAllList(final boolean isfresh) {
        // A refresh forces page 1 and shows the loading layout before the request starts.
        if (isfresh) {
            currentPage = 1;
            mRootview.showLoadingLayout();//展示堆栈圈
        }
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getRecordCourseAllList(UserToken, UserId, currentPage + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {//不管请求成功与否都会走这步
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<RecordCourseAllBean>>() {
                    @Override
                    public void onSuccess(BaseJson<RecordCourseAllBean> model) {//成功
                        if (checkNull()) {
                            return;
                        }


                        // When data is null the callback does nothing else: no layout change and
                        // no refresh or load-more completion.
                        if (model.getData() != null) {
                            // Either status or code equal to 200 counts as success; any other
                            // value shows the error layout without ending the refresh or load-more
                            // state.
                            if (model.getStatus() == 200 || model.getCode() == 200) {
                                RecordCourseAllBean recordCourseAllBean = model.getData();
                                // A non-empty hint message from the server is shown before the
                                // list is processed.
                                if (!recordCourseAllBean.getHintMsg().isEmpty()) {
                                    mRootview.showMsg(recordCourseAllBean.getHintMsg());
                                }
                                LogUtilH.e("hhhhhhhh"+GsonUtils.toJson(recordCourseAllBean));
                                if (isfresh) {//下拉刷新
                                    // On a refresh, the list is cleared so the new page replaces
                                    // the old rows.
                                    adapter.clear();
                                }
                                if (StringUtils.isNotEmpty(recordCourseAllBean.getCourses()) && StringUtils.isNotEmpty(recordCourseAllBean.getCourses().getData()) && recordCourseAllBean.getCourses().getData().size() > 0) {
                                    //有数据
                                    mRootview.showSuccessLayout();
                                    adapter.addAll(recordCourseAllBean.getCourses().getData());
                                    // The page numbers are updated only when the server supplies
                                    // them; otherwise the previous values are kept, which affects
                                    // whether onLoadMore requests another page.
                                    if (StringUtils.isNotEmpty(recordCourseAllBean.getCourses().getLast_page()))totalPage = recordCourseAllBean.getCourses().getLast_page();
                                    if (StringUtils.isNotEmpty(recordCourseAllBean.getCourses().getCurrent_page()))currentPage = recordCourseAllBean.getCourses().getCurrent_page();
                                } else {
                                    mRootview.showEmptyLayout();//数据为空
                                }
                                // A refresh stops the pull indicator and redraws through the
                                // wrapper; a load-more only ends the footer's loading state.
                                if (isfresh) {
                                    mRootview.refreshComplete();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                } else {
                                    mRootview.loadMoreComplete();
                                }
                            } else {
                                mRootview.showErrorLayout();//（异常）
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed load-more steps the page back so the same page is asked for
                        // again next time; the error layout is shown in both cases.
                        if (!isfresh) {
                            currentPage = currentPage - 1;
                            mRootview.loadMoreComplete();
                        }
                        mRootview.showErrorLayout();//（异常）
                    }
                });
    }



}
