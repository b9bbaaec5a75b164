/*
 * Shows a screen with a vertical category list above a two-column staggered grid of items, with
 * pull-to-refresh and paging at the end of the grid. The presenter built in initPresenter loads
 * the data and hands both adapters back through setAdapter. It then drives the states of the two
 * LoadingLayouts and ends the pull gesture through onRefreshCommplent. initData must run after the
 * view fields are bound, because it configures them, registers with EventBus and asks the
 * presenter for the first load. A SendEvent of type 310 repeats that first load, and onDestroy
 * unregisters from the bus. Tapping a category switches the presenter's type and reloads; tapping
 * a grid item either likes it or opens the player.
 */
package com.nordeza.gkwxhd.ui.fragment.fmModular;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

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
import com.nordeza.gkwxhd.adapter.FmListAdapter;
import com.nordeza.gkwxhd.adapter.FmRecyDataAdapter;
import com.nordeza.gkwxhd.contract.fmModular.FMCourseContract;
import com.nordeza.gkwxhd.presenter.fmModular.FMCoursePresenter;
import com.nordeza.gkwxhd.ui.activity.AddActivityActivity;
import com.nordeza.gkwxhd.ui.activity.FMPlayActivity;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.nordeza.gkwxhd.util.RecyclerUtil;
import com.cytaren.base.entity.FMSpecialListBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FMCourseFragment extends BaseFragment<FMCourseContract.presenter> implements FMCourseContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.dateloading)
    LoadingLayout dateloading;
    @BindView(R.id.recy_list)
    RecyclerView recyList;
    @BindView(R.id.recy_date)
    RecyclerView recyDate;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;

    /**
     * Creates the fragment with no arguments bundle; all setup happens later in initView and
     * initData.
     */
    public static FMCourseFragment newInstance() {
        return new FMCourseFragment();
    }

    @Override
    public FMCourseContract.presenter initPresenter() {
        return new FMCoursePresenter(this);
    }

    @Override
    protected View initView() {
        // Inflated with no parent, so the root's layout attributes are not resolved against a
        // container; FMFamilyFragment inflates the same layout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_fm, null, false);
        return view;
    }

    @Override
    protected void initData() {
        // The guard matters because EventBus throws if the same subscriber registers twice, and
        // initData can run again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        UiUtils.configRecycleView(recyList, new LinearLayoutManager(mActivity));
        // Two columns; the family screen uses three with the same spacing.
        UiUtils.configRecycleView(recyDate, new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        RecyclerUtil.configRecyCleViewItemDecoration(recyDate, R.dimen.x20, R.dimen.y20, R.color.color_ff);

        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
        // The main LoadingLayout is put into status 4 before the request, and it stays there until
        // the presenter calls another show method.
        showLoadingLayout();
        mPresenter.getAllChildren();
    }

    /**
     * Runs on the main thread because it changes views; only type 310 restarts the full load, and
     * all other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendEvent sendEvent) {
        if (sendEvent.type == 310) {
            showLoadingLayout();
            mPresenter.getAllChildren();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData; without it the bus keeps this destroyed
        // fragment and would deliver events to its released views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    /**
     * 显示加载中
     */
    @Override
    public void showLoadingLayout() {
        // Each call installs a fresh reload listener that replaces the previous one; a reload
        // calls onRefresh(true), not getAllChildren.
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.onRefresh(true);
            }
        });
    }

    @Override
    public void showEmptyLayout() {
        // Status codes 1, 2, 3 and 0 here, and in the date methods below, are the values passed to
        // LoadingLayout for each state.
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
        // The spinner started by the swipe keeps turning until the presenter calls
        // onRefreshCommplent.
        mPresenter.onRefresh(true);
    }

    /**
     * Called by the presenter, which creates and keeps both adapters; this method attaches them
     * and wires their listeners to presenter calls.
     */
    @Override
    public void setAdapter(final FmListAdapter fmListAdapter, final FmRecyDataAdapter fmRecyDataAdapter) {
        recyList.setAdapter(fmListAdapter);
        fmListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the already selected category does nothing. For example, with 2
                // selected, tapping 2 returns, while tapping 3 runs changePosition(3),
                // updateType(3) and then a refresh.
                if (fmListAdapter.getSelectedPosition() == position) return;
                fmListAdapter.changePosition(position);
                // updateType must come before onRefresh so that the reload uses the new type.
                mPresenter.updateType(position);
                mPresenter.onRefresh(true);
            }
        });
        // The load-more view and listener are set before the adapter is attached; reaching the
        // grid's end calls loadMore.
        fmRecyDataAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        fmRecyDataAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMore();
            }
        });
        recyDate.setAdapter(fmRecyDataAdapter);
        fmRecyDataAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                // Only the like control gets special handling; a tap on any other child view opens
                // the player.
                switch (view.getId()) {
                    case R.id.ll_like:
                        // Logged-out users get AddActivityActivity instead, opened with the open
                        // animation and no exit animation (0).
                        if (WeApplication.isLogin) {
                            // Reads the item through the listener's adapter argument, the same
                            // list the default branch reads through fmRecyDataAdapter.
                            FMSpecialListBean.DataBeanX.DataBean bean = (FMSpecialListBean.DataBeanX.DataBean) adapter.getData().get(position);
                            mPresenter.RemarkGood(position, bean.getCommentId());
                        } else {
                            startActivity(new Intent(mActivity, AddActivityActivity.class));
                            getActivity().overridePendingTransition(R.anim.activity_open,0);
                        }
                        break;
                    default:
                        List<FMSpecialListBean.DataBeanX.DataBean> result = fmRecyDataAdapter.getData();
                        Intent intent1 = new Intent(mActivity, FMPlayActivity.class);
                        Bundle bundle = new Bundle();
                        // The id is turned into a String by concatenation, so the player receives
                        // text, not a number.
                        bundle.putString("fmid", "" + result.get(position).getId());
                        bundle.putBoolean("isFm", true);
                        bundle.putBoolean("isOne", WeApplication.isOne);
                        // The shared play bean has notify cleared before the player starts.
                        WeApplication.fmPlayBean.setNotify(false);
                        intent1.putExtras(bundle);
                        startActivity(intent1);
                        WeApplication.isOne = true;
                        break;
                }
            }
        });

    }

    /**
     * Left empty, so presenter calls to launchActivity and killMyself have no effect on this
     * screen.
     */
    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onRefreshCommplent() {
        // Stops the pull spinner; it does not change either LoadingLayout.
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void showDateErrorLayout() {
        // The grid has its own LoadingLayout, so its state changes independently of the main one.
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
        // A reload from the grid's layout also reloads everything with onRefresh(true).
        dateloading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.onRefresh(true);
            }
        });
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }
}
