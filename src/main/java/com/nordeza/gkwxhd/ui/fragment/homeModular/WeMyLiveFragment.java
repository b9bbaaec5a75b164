/*
 * A screen listing the user's live courses, with pull-to-refresh and paged loading. newInstance
 * stores a "from" argument that onCreate reads, and initData uses it to hide the top bar and
 * "more" link when it is "1". If WeApplication.isLogin is set, setup configures the list, spacing
 * and loading layout and asks the presenter for courses; otherwise it shows the llType panel. A
 * SendEvent of type 200 runs the same branch again. The presenter returns its adapter through
 * setAapter, where item taps post a sticky SendEvent(154) carrying that item's visit URL.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.MyLiveAdapter;
import com.nordeza.gkwxhd.contract.homeModular.HomeMyLiveContract;
import com.nordeza.gkwxhd.presenter.homeModular.HomeMyLivePresenter;
import com.nordeza.gkwxhd.ui.activity.AddActivityActivity;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.cytaren.base.entity.LiveCoursePubliceListBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeMyLiveFragment extends BaseFragment<HomeMyLiveContract.presenter> implements HomeMyLiveContract.View, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Any value other than "1" shows the top bar and sets the title.
     */
    public static WeMyLiveFragment newInstance(String type) {
        WeMyLiveFragment fragment = new WeMyLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", type);
        fragment.setArguments(bundle);
        return fragment;

    }

    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.recy_live)
    RecyclerView recyLive;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Read from the arguments in onCreate; newInstance always supplies it.
     */
    private String from;
    /**
     * Kept so each setup can remove the previous decoration before adding a new one. Without this,
     * every rerun from initData or event 200 would stack another decoration and add to the
     * spacing.
     */
    private SpacesItemDecoration itemDecoration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            from = getArguments().getString("from");

        }
    }

    /**
     * 此方法用于初始化mPresenter,
     * 如果不需要使用mPresenter,将mPresenter的声明注释即可
     */
    @Override
    public HomeMyLiveContract.presenter initPresenter() {
        return new HomeMyLivePresenter(this);
    }


    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_live, null, false);

    }

    @Override
    protected void initData() {

        // EventBus throws if an object registers twice, so the check lets initData run more than
        // once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        if (from.equals("1")) {
            topbar.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
        } else {
            topbar.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
            tvTitle.setText("我的公开课");
        }
        if (WeApplication.isLogin) {
            llType.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            showLoadingLayout();
            refreshlayout.setOnRefreshListener(this);
            refreshlayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
            UiUtils.configRecycleView(recyLive, new LinearLayoutManager(mActivity));
            // Both the item spacing and the top spacing are 20dp converted to pixels for this
            // device.
            int Space20 = DeviceUtils.dip2px(20);
            int topSpace = DeviceUtils.dip2px(20);
            if (itemDecoration != null) recyLive.removeItemDecoration(itemDecoration);
            itemDecoration = new SpacesItemDecoration(Space20, topSpace, getResources().getColor(R.color.color_ff));
            recyLive.addItemDecoration(itemDecoration);
            showLoadingLayout();//设置加载离中间
            // This is the same call that pull-to-refresh and the loading layout's reload make.
            mPresenter.getMyLiveCourseList(true);
        } else {
            llType.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendEvent(SendEvent sendEvent) {
        // Other event types are ignored, and the setup below uses whatever isLogin holds at the
        // time the event is delivered.
        if (sendEvent.type == 200) {
            if (WeApplication.isLogin) {
                llType.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                refreshlayout.setOnRefreshListener(this);
                refreshlayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
                UiUtils.configRecycleView(recyLive, new LinearLayoutManager(mActivity));
                int Space20 = DeviceUtils.dip2px(20);
                int topSpace = DeviceUtils.dip2px(20);
                if (itemDecoration != null) recyLive.removeItemDecoration(itemDecoration);
                itemDecoration = new SpacesItemDecoration(Space20, topSpace, getResources().getColor(R.color.color_ff));
                recyLive.addItemDecoration(itemDecoration);
                showLoadingLayout();//设置加载离中间
                mPresenter.getMyLiveCourseList(true);
            } else {
                llType.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading(String message) {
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
        // The status codes used here are 4 for loading, 1 for empty, 2 for error, 3 for no network
        // and 0 for success. Reload asks for the list again with the same argument as refresh.
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getMyLiveCourseList(true);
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

    /**
     * ButterKnife routes clicks on these three ids here, unlike PhotoSearchFragment, which sets
     * its listeners by hand.
     */
    @OnClick({R.id.ll_back, R.id.tv_login, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                pop();
                break;
            case R.id.tv_login:
                startActivity(new Intent(mActivity, AddActivityActivity.class));
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
                break;

            case R.id.tv_more:
                // Type 161 is only posted here; this fragment's own subscriber acts only on type
                // 200.
                EventBus.getDefault().post(new SendEvent(161));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The spinner keeps spinning until the presenter calls refreshComplete.
        mPresenter.getMyLiveCourseList(true);
    }

    @Override
    public void refreshComplete() {
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void setAapter(MyLiveAdapter liveAdapter) {
        // The load-more view and listener are set before the adapter is attached, and each page is
        // fetched through mPresenter.loadMore.
        liveAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        liveAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMore();
            }
        });
        recyLive.setAdapter(liveAdapter);
        liveAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The selection is updated first, and then the URL is read from the adapter's data
                // at that same position.
                liveAdapter.changeSelection(position);
                //通知详情页的url
                List<LiveCoursePubliceListBean.CourseBean.DataBean> dataurl = liveAdapter.getData();
                UiUtils.checkNotNull(dataurl.get(position).getVisitUrl());
                SendEvent postEvent = new SendEvent(154);
                postEvent.setWebUrl(dataurl.get(position).getVisitUrl());
                // Posting as sticky means a subscriber that registers later still receives it.
                // EventBus keeps only the latest sticky event of each class, so a later tap
                // replaces this one.
                EventBus.getDefault().postSticky(postEvent);
            }
        });
    }
}
