/*
 * Lists live courses of one type, given through newInstance, in a vertical list with
 * pull-to-refresh and load-more. onCreate reads the type. initData then sets up refresh and
 * spacing, shows the loading state, passes the type to the presenter and starts the request. The
 * presenter reports back through the show*Layout methods, setAapter and refreshComplete. Tapping a
 * row's child view marks it selected and posts its visit URL as a type-105 SendEvent on the
 * default EventBus; the fragment posts events but subscribes to none.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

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
import com.nordeza.gkwxhd.adapter.HomeLiveRecyAdapter;
import com.nordeza.gkwxhd.contract.homeModular.HomeRecyLiveContract;
import com.nordeza.gkwxhd.presenter.homeModular.HomeRecyLivePresenter;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.cytaren.base.entity.LiveListBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeRecyLiveFragment extends BaseFragment<HomeRecyLiveContract.presenter> implements HomeRecyLiveContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recy_live)
    RecyclerView recyLive;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    /**
     * Live type read from "live_type" in onCreate; stays null when no arguments were given.
     */
    private String type;

    public static HomeRecyLiveFragment newInstance(String type) {
        HomeRecyLiveFragment fragment = new HomeRecyLiveFragment();
        Bundle args = new Bundle();
        args.putString("live_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("live_type");
        }
    }

    @Override
    public HomeRecyLiveContract.presenter initPresenter() {
        return new HomeRecyLivePresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_live, null, false);
    }

    @Override
    protected void initData() {
        // Pull-to-refresh calls onRefresh, which repeats the list request.
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        UiUtils.configRecycleView(recyLive, layoutManager);
//  设置item之间的间隔
        int spacingInPixels = DeviceUtils.dip2px(20);
        int topSpacingInPixels = DeviceUtils.dip2px(20);
        recyLive.addItemDecoration(new SpacesItemDecoration(spacingInPixels, topSpacingInPixels, getResources().getColor(R.color.color_ff)));
        // The loading state is shown before the request starts, and its reload handler covers
        // later failures.
        showLoadingLayout();
        // Must precede getLiveCourseList so the request uses this type.
        mPresenter.setLiveType(type);
        mPresenter.getLiveCourseList(true);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle extras, int requestCode) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoadingLayout() {
        // Status 4 here, 0 to 3 in the other show methods; reload repeats the request with true.
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getLiveCourseList(true);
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
        // Same request as the first load; refreshComplete stops the spinner.
        mPresenter.getLiveCourseList(true);
    }

    @Override
    public void refreshComplete() {
        // Ends the pull-to-refresh animation.
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void setAapter(HomeLiveRecyAdapter liveAdapter) {
        // The presenter supplies the adapter; this method adds the load-more view and the tap
        // handling.
        liveAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        liveAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Calls the presenter's onLoadMore, where the sibling fragments call loadMore.
                mPresenter.onLoadMore();
            }
        });
        recyLive.setAdapter(liveAdapter);
        liveAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Marks the tapped row; position indexes getData directly.
                liveAdapter.changeSelection(position);
                List<LiveListBean.CoursesBean.DataBean> list = liveAdapter.getData();
                // 105: open the web page
                SendEvent sendEvent = new SendEvent(105);
                // The URL travels inside the event for whichever subscriber handles type 105.
                sendEvent.setWebUrl(list.get(position).getVisitUrl());
                EventBus.getDefault().post(sendEvent);
            }
        });
    }
}
