/*
 * Shows a category list above a three-column staggered grid of courses, with pull-to-refresh and
 * paging at the end of the grid. It follows the same flow as FMCourseFragment: initData configures
 * the bound views and calls getCatsData, then the presenter hands both adapters back through
 * setAdapter and drives the states of the two LoadingLayouts. Unlike the course screen, it does
 * not subscribe to EventBus, the main layout gets no reload listener, and the category list gets
 * no click listener here. Tapping a course opens the video course detail screen with its id.
 */
package com.nordeza.gkwxhd.ui.fragment.fmModular;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.FMFamilyAdapter;
import com.nordeza.gkwxhd.adapter.FMGroupListAdapter;
import com.nordeza.gkwxhd.contract.fmModular.FMFamilyContract;
import com.nordeza.gkwxhd.presenter.fmModular.FMFamilyPresenter;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.nordeza.gkwxhd.util.RecyclerUtil;
import com.cytaren.base.entity.FamilyCouseBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

public class FMFamilyFragment extends BaseFragment<FMFamilyContract.presenter> implements FMFamilyContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.recy_list)
    RecyclerView recyList;
    @BindView(R.id.recy_date)
    RecyclerView recyDate;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.dateloading)
    LoadingLayout dateloading;

    public static FMFamilyFragment newInstance() {
        return new FMFamilyFragment();
    }

    @Override
    public FMFamilyContract.presenter initPresenter() {
        return new FMFamilyPresenter(this);
    }

    @Override
    protected View initView() {
        // Uses the same layout as FMCourseFragment, so the bound ids match those of the course
        // screen.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_fm, null, false);
        return view;
    }

    @Override
    protected void initData() {
        UiUtils.configRecycleView(recyList, new LinearLayoutManager(mActivity));
        // Three columns, compared with two on the course screen; spacing and colour are the same.
        UiUtils.configRecycleView(recyDate, new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        RecyclerUtil.configRecyCleViewItemDecoration(recyDate, R.dimen.x20, R.dimen.y20, R.color.color_ff);

        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
        // Status 4 is set before the request and stays until the presenter calls another show
        // method.
        showLoadingLayout();
        mPresenter.getCatsData();
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * 显示加载中
     */
    @Override
    public void showLoadingLayout() {
        // No reload listener is set here, so this layout's reload has no handler from this class;
        // only the grid's layout reloads.
        loadingLayout.setStatus(4);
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
        // The spinner stays until the presenter calls onRefreshCommpent.
        mPresenter.onRefresh(true);
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showDateLoadingLayout() {
        dateloading.setStatus(4);
        dateloading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reloading from the grid's layout refreshes everything with onRefresh(true).
                mPresenter.onRefresh(true);
            }
        });
    }

    @Override
    public void onRefreshCommpent() {
        // Stops only the pull spinner; neither LoadingLayout changes.
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void showDateSuccessLayout() {
        dateloading.setStatus(0);
    }

    @Override
    public void showDateEmptyLayout() {
        dateloading.setStatus(1);
    }

    @Override
    public void showDateErrorLayout() {
        dateloading.setStatus(2);
    }

    @Override
    public void setAdapter(FMGroupListAdapter groupListAdapter, final FMFamilyAdapter fmFamilyAdapter) {
        // The category adapter is attached without any listener, so any selection handling must
        // sit inside the adapter or the presenter.
        recyList.setAdapter(groupListAdapter);
        fmFamilyAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        fmFamilyAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reaching the grid's end calls onLoadMore, the family presenter's name for
                // paging.
                mPresenter.onLoadMore();
            }
        });
        recyDate.setAdapter(fmFamilyAdapter);
        fmFamilyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Every child view click opens the detail screen, because no view id is checked;
                // the item comes from the adapter's current list at that position.
                FamilyCouseBean.DataBean result = (FamilyCouseBean.DataBean) fmFamilyAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                // The id is passed as a String under courseid, made by concatenation.
                bundle.putString("courseid", "" + result.getId());
                Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }
}
