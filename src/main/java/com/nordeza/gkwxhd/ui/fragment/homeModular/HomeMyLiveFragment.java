/*
 * Shows the signed-in user's public live courses, either embedded (mode "1", with no top bar or
 * more link) or as a titled standalone page. initData and the login-change subscriber make the
 * same choice. Logged-out users see the login prompt. Logged-in users get pull-to-refresh, a
 * spaced linear list and a first request to the presenter. The presenter answers through the
 * show*Layout methods, refreshComplete and setAapter, which wires load-more and row taps that post
 * a web-page event on the default EventBus. Bus registration starts in initData and ends in
 * onDestroy.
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

public class HomeMyLiveFragment extends BaseFragment<HomeMyLiveContract.presenter> implements HomeMyLiveContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.recy_live)
    RecyclerView recyLive;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Mode string read from the "from" argument in onCreate; initData compares it with "1" to
     * decide between the embedded and the titled layout.
     */
    private String from;

    /**
     * Stores the mode under the key "from", which onCreate reads back; "1" gives the embedded
     * layout, any other value the titled one.
     */
    public static HomeMyLiveFragment newInstance(String type) {
        HomeMyLiveFragment fragment = new HomeMyLiveFragment();
        Bundle args = new Bundle();
        args.putString("from", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; otherwise from
        // keeps its default.
        if (getArguments() != null) {
            from = getArguments().getString("from");
        }
    }

    @Override
    public HomeMyLiveContract.presenter initPresenter() {
        // The presenter gets this view and calls back into it with layout states, the adapter and
        // refresh completion.
        return new HomeMyLivePresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_live, null, false);
    }

    @Override
    protected void initData() {
        // The guard avoids registering twice, which EventBus rejects for the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Mode "1" hides the top bar and the more link; any other mode shows both and sets the
        // title text.
        if (from.equals("1")) {
            topbar.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
        } else {
            topbar.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
            tvTitle.setText("我的公开课");
        }
        // Logged-in users get the list; others see llType with the login button while the loading
        // layout is hidden.
        if (WeApplication.isLogin) {
            llType.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            showLoadingLayout();
            refreshlayout.setOnRefreshListener(this);
            refreshlayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            UiUtils.configRecycleView(recyLive, layoutManager);
//  设置item之间的间隔
            int spacingInPixels = DeviceUtils.dip2px(20);
            int topSpacingInPixels = DeviceUtils.dip2px(20);
            // Added without checking for an existing SpacesItemDecoration, unlike the login
            // handler below, so each run of this branch adds another one.
            recyLive.addItemDecoration(new SpacesItemDecoration(spacingInPixels,topSpacingInPixels,getResources().getColor(R.color.color_ff)));
            showLoadingLayout();
            // Uses the same true flag as pull-to-refresh and reload; results come back through
            // setAapter and the show*Layout callbacks.
            mPresenter.getMyLiveCourseList(true);
        }else {
            llType.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }
 /**
  * Runs on the main thread because it changes view visibility; only type 200 is handled, so the
  * 105 and 161 events this fragment posts itself are ignored here.
  */
 @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendEvent(SendEvent sendEvent){
        // 200: login state changed
        if(sendEvent.type== 200){
            if(WeApplication.isLogin) {
                llType.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                refreshlayout.setOnRefreshListener(this);
                refreshlayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                UiUtils.configRecycleView(recyLive, layoutManager);
//  设置item之间的间隔
                int spacingInPixels = DeviceUtils.dip2px(20);
                int topSpacingInPixels = DeviceUtils.dip2px(20);
                boolean hasSpacing = false;
                // Scans existing decorations so that a login event after initData already added
                // spacing, or a repeated login event, does not add a second SpacesItemDecoration.
                for (int i = 0; i < recyLive.getItemDecorationCount(); i++) {
                    if (recyLive.getItemDecorationAt(i) instanceof SpacesItemDecoration) {
                        hasSpacing = true;
                    }
                }
                if (!hasSpacing) {
                    recyLive.addItemDecoration(new SpacesItemDecoration(spacingInPixels, topSpacingInPixels, getResources().getColor(R.color.color_ff)));
                }
                showLoadingLayout();
                mPresenter.getMyLiveCourseList(true);
            }else {
                llType.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            }
        }


 }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoadingLayout() {
        // The show methods pass 4 here and 0 to 3 in the other states; the reload handler is set
        // again on each call and repeats the list request with true.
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

    @OnClick({R.id.ll_back, R.id.tv_more, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                pop();
                break;
            case R.id.tv_more:
                // Posts type 161 on the default bus; this fragment's own subscriber does not react
                // to it.
                EventBus.getDefault().post(new SendEvent(161));
                break;
            case R.id.tv_login:
                // Opens AddActivityActivity with the open animation; an exit animation of 0 means
                // the current screen gets none.
                startActivity(new Intent(mActivity, AddActivityActivity.class));
                getActivity().overridePendingTransition(R.anim.activity_open,0);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Same request as the first load; the spinner keeps turning until refreshComplete is
        // called.
        mPresenter.getMyLiveCourseList(true);
    }

    @Override
    public void refreshComplete() {
        // Stops the pull-to-refresh spinner started by onRefresh.
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void setAapter(MyLiveAdapter liveAdapter) {
        // The presenter builds the adapter and hands it over; load-more requests go back to the
        // presenter's loadMore.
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
                // Marks the tapped row first; position indexes getData directly, so it must lie
                // within the adapter's data.
                liveAdapter.changeSelection(position);
                List<LiveCoursePubliceListBean.CourseBean.DataBean> list = liveAdapter.getData();
                UiUtils.checkNotNull(list.get(position).getVisitUrl());
                // 105: open the web page
                SendEvent sendEvent = new SendEvent(105);
                // The visit URL travels inside the event; this fragment does not handle type 105
                // itself.
                sendEvent.setWebUrl(list.get(position).getVisitUrl());
                EventBus.getDefault().post(sendEvent);
            }
        });
    }
}
