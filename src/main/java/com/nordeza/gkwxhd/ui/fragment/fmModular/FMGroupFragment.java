/*
 * Shows a category list and a three-column grid of course items, with pull-to-refresh and paged
 * loading for the grid. The presenter does the fetching. initData shows the loader and calls
 * getCatsData. The presenter later hands back both adapters through setAdapter and drives the two
 * LoadingLayouts and the refresh spinner through the contract methods. The "type" argument is read
 * once in onCreate into TYPE; a value of 27 hides the category list. Tapping a grid item opens
 * FMPlayActivity for that course.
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
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.FMGroupDateAdapter;
import com.nordeza.gkwxhd.adapter.FMGroupListAdapter;
import com.nordeza.gkwxhd.contract.fmModular.FMGroupContract;
import com.nordeza.gkwxhd.presenter.fmModular.FMGroupPresenter;
import com.nordeza.gkwxhd.ui.activity.FMPlayActivity;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.nordeza.gkwxhd.util.RecyclerUtil;
import com.cytaren.base.entity.FmGrowCouseListBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.List;

public class FMGroupFragment extends BaseFragment<FMGroupContract.presenter> implements FMGroupContract.View, SwipeRefreshLayout.OnRefreshListener {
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

    /**
     * Stays 0 when no arguments are set; FMFragment creates this fragment with 0, so the category
     * list is visible there.
     */
    int TYPE = 0;

    /**
     * Arguments survive fragment recreation, which is why the type travels in a Bundle rather than
     * through a field.
     */
    public static FMGroupFragment newInstance(int type) {
        FMGroupFragment mFragment = new FMGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        mFragment.setArguments(bundle);
        return mFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            TYPE = getArguments().getInt("type");
        }
    }

    @Override
    public FMGroupContract.presenter initPresenter() {
        return new FMGroupPresenter(this);

    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_fm, null, false);
    }

    @Override
    protected void initData() {
        UiUtils.configRecycleView(recyList, new LinearLayoutManager(mActivity));
        UiUtils.configRecycleView(recyDate, new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        RecyclerUtil.configRecyCleViewItemDecoration(recyDate, R.dimen.x20, R.dimen.y20, R.color.color_ff);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
        // The loader is shown before the request so the screen stays covered until the presenter
        // reports success, empty or error.
        showLoadingLayout();
        mPresenter.getCatsData();
        if (TYPE == 27) {
            recyList.setVisibility(View.GONE);
        } else {
            recyList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoadingLayout() {
        loadingLayout.setStatus(4);
        // The reload listener is set again on each call; a reload shows the loader and repeats
        // getCatsData, matching the first load in initData.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoadingLayout();
                mPresenter.getCatsData();
            }
        });
    }

    @Override
    public void showEmptyLayout() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(1);
        }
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
        // Pull-to-refresh and the date loader's reload both go through onRefresh(true); the
        // spinner keeps turning until the presenter calls onRefreshCommpent.
        mPresenter.onRefresh(true);
    }

    @Override
    public void showDateErrorLayout() {
        // The date methods drive dateloading, which is separate from the page loader, so the grid
        // can show its own empty or error state.
        dateloading.setStatus(2);
    }

    @Override
    public void showDateEmptyLayout() {
        dateloading.setStatus(1);
    }

    @Override
    public void showDateSuccessLayout() {
        dateloading.setStatus(0);
    }

    @Override
    public void showDateLoadingLayout() {
        dateloading.setStatus(4);
        dateloading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Unlike the page loader's reload, this one refreshes through the presenter
                // without setting the loading status again first.
                mPresenter.onRefresh(true);
            }
        });
    }

    @Override
    public void onRefreshCommpent() {
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void setAdapter(FMGroupListAdapter fmGroupListAdapter, FMGroupDateAdapter fmGroupDateAdapter) {
        recyList.setAdapter(fmGroupListAdapter);
        // Paging is wired before the adapter is attached. When the grid scrolls to its end, the
        // presenter's onLoardMore fetches the next page while CustomLoadMoreView draws the footer.
        fmGroupDateAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        fmGroupDateAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.onLoardMore();
            }
        });
        recyDate.setAdapter(fmGroupDateAdapter);
        // With type 27 and more than two categories, the list moves its selection to position 1;
        // for example, three items qualify and two do not.
        if (TYPE == 27 && fmGroupListAdapter.getData().size() > 2) {
            fmGroupListAdapter.changePosition(1);
        }

        fmGroupDateAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped item is taken from the grid adapter's current data at position.
                // FMFragment's floating button instead sends "id" and sets notify to true, while
                // here notify is set to false.
                List<FmGrowCouseListBean.CoursesBean.DataBean> items = fmGroupDateAdapter.getData();
                Intent intent = new Intent(mActivity, FMPlayActivity.class);
                Bundle bundle = new Bundle();
                // The id is passed as a string under "fmid"; isFm is always false here.
                bundle.putString("fmid", "" + items.get(position).getId());
                bundle.putBoolean("isFm", false);
                bundle.putBoolean("isOne", WeApplication.isOne);
                WeApplication.fmPlayBean.setNotify(false);
                intent.putExtras(bundle);
                startActivity(intent);
                // isOne is copied into the bundle first and only then set to true, so the activity
                // gets the value from before this tap.
                WeApplication.isOne = true;
            }
        });

    }


}
