/*
 * Shows a paged list of courses for one subject and course type, with pull-to-refresh, load-more
 * and a status overlay. newInstance stores the arguments, onCreate reads them back, and initData
 * passes them to the presenter before the first request, so that order matters. The presenter
 * drives the view through the contract callbacks: it hands over the adapter in setAdapter,
 * switches the overlay, and ends refresh or load-more. The fragment reports refresh, retry and
 * scroll-to-end back as getDate(true) or setLoadMoreDate. Tapping a child view in a row opens the
 * course detail screen for that row.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.SubDateAdapter;
import com.nordeza.gkwxhd.contract.subjectModular.OtherTypeContract;
import com.nordeza.gkwxhd.presenter.subjectModular.OtherTypePresenter;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.nordeza.gkwxhd.ui.weigit.DividerDecoration;
import com.cytaren.base.entity.CourseListBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.List;

public class OtherTypeFragment extends BaseFragment<OtherTypeContract.presenter> implements OtherTypeContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    private String subjectId;
    @BindView(R.id.recy_date)
    RecyclerView recyDate;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    private String type;

    /**
     * The int id is stored as a string, e.g. 12 becomes "12", because onCreate reads both values
     * back with getString.
     */
    public static OtherTypeFragment newInstance(int subject_Id ,String subType ) {
        OtherTypeFragment fragment = new OtherTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subjectId", subject_Id+"");
        bundle.putString("subType",subType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null and are passed to the presenter as null.
        if (getArguments() != null) {
            subjectId = getArguments().getString("subjectId");
            type = getArguments().getString("subType");
        }
    }

    @Override
    public OtherTypeContract.presenter initPresenter() {
        return new OtherTypePresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_other_type, null, false);
    }

    @Override
    protected void initData() {
        showLoadingLayout();
        initRecyView();
        // The id and type must be set before getDate issues the request; true is the same flag
        // that refresh and retry pass.
        mPresenter.setSubjectId(subjectId,type);
        mPresenter.getDate(true);
    }

    private void initRecyView() {
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
        UiUtils.configRecycleView(recyDate, new LinearLayoutManager(mActivity));
        recyDate.addItemDecoration(new DividerDecoration(mActivity));
    }

    @Override
    public void showLoadingLayout() {
        loadingLayout.setStatus(4);
        // Retry on the error and no-network pages repeats the first request.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getDate(true);
            }
        });
    }

    @Override
    public void showEmptyLayout() {
        loadingLayout.setStatus(1);
    }

    @Override
    public void showErrorLayout() {
        loadingLayout.setStatus(2);
    }

    @Override
    public void showNoNetworkLayout() {
        loadingLayout.setStatus(3);
    }

    @Override
    public void showSuccessLayout() {
        loadingLayout.setStatus(0);
    }

    @Override
    public void onRefresh() {
        mPresenter.getDate(true);
    }

    @Override
    public void setAdapter(SubDateAdapter subDateAdapter) {
        subDateAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Reaching the end of the list asks the presenter for the next page; the null check covers
        // a callback arriving when no presenter is held.
        subDateAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if(mPresenter!=null){
                    mPresenter.setLoadMoreDate();
                }
            }
        });
        recyDate.setAdapter(subDateAdapter);
        subDateAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The list is read when the click happens, so position indexes whatever data the
                // adapter holds at that moment, including pages added by load-more.
                List<CourseListBean.Data.DataBean> data = subDateAdapter.getData();
                //跳转到课程详情
                Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                Bundle bundle = new Bundle();
                // The course id is sent as a string extra, e.g. id 305 becomes "305".
                bundle.putString("courseid",data.get(position).getId()+"");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void refreshComplete() {
        // Stops the pull-to-refresh spinner that onRefresh started.
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void setNoMore(boolean noMore) {
        // Shows the end-of-list footer on the adapter the presenter holds, so scrolling to the end
        // stops asking for more.
        mPresenter.getSubAdapter().getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void loadMoreComplete() {
        // Returns the footer to idle, so the next scroll to the end can call onLoadMore again.
        mPresenter.getSubAdapter().getLoadMoreModule().loadMoreComplete();
    }

    /**
     * Messages, loading dialogs, launch and close requests from the base view contract do nothing
     * here.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(Class activityClass, @androidx.annotation.Nullable Bundle bundle, int requestCode) {
    }

    @Override
    public void killMyself() {

    }
}
