/*
 * Shows a discovery screen made of a pull-to-refresh list of menu entries fetched by the
 * presenter, a text line set through setContent, and a LoadingLayout for the loading, empty, error
 * and no-network states. initData registers with EventBus, shows the loading state and requests
 * the data. The presenter answers through setAdapter, setContent, the show*Layout methods and
 * hideLoading. Tapping an entry may ask for login, hand its URL to LaunchUtils.jump, or open or
 * update a WebFragment. EventBus events can reload the data or start other fragments, and page
 * start and end are reported to Umeng's MobclickAgent.
 */
package com.nordeza.gkwxhd.ui.fragment.foundModular;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.FinderAdapter;
import com.nordeza.gkwxhd.contract.foundModular.FoundContract;
import com.nordeza.gkwxhd.presenter.homeModular.FoundPresenter;
import com.nordeza.gkwxhd.ui.activity.AddActivityActivity;
import com.nordeza.gkwxhd.ui.fragment.base.LiveBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.WeWoringBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.WebFragment;
import com.nordeza.gkwxhd.ui.fragment.homeModular.HomeMoreFragment;
import com.nordeza.gkwxhd.util.LaunchUtils;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.SystemFinderBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoundFragment extends BaseFragment<FoundContract.presenter> implements FoundContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.recy_found)
    RecyclerView recyFound;

    public static FoundFragment newInstance() {
        return new FoundFragment();
    }

    @Override
    public FoundContract.presenter initPresenter() {
        return new FoundPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_found, null, false);
    }

    @Override
    protected void initData() {
        // The guard avoids registering twice with EventBus if initData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The loading state is set before the request so the presenter's first callback replaces
        // it. This call also installs the reload handler.
        showLoadingLayout();
        refreshlayout.setOnRefreshListener(this);
        // Passing the same color twice gives the refresh spinner a single color.
        refreshlayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
        UiUtils.configRecycleView(recyFound, new LinearLayoutManager(mActivity));

        mPresenter.getSystemFinder();
    }

    /**
     * ThreadMode.MAIN delivers on the main thread whoever posts, so the branches can touch views
     * and start fragments directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendEvent sendEvent) {
        // Every event, of any type, re-installs the same reload handler that showLoadingLayout
        // sets: a retry shows the loading state and requests the data again.
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoadingLayout();
                mPresenter.getSystemFinder();
            }
        });
        switch (sendEvent.type) {
            case 200:
                // Type 200 requests the data again without switching to the loading state, so the
                // current list stays on screen until the presenter responds.
                mPresenter.getSystemFinder();
                break;
            case 154:
                // Types 153, 154 and 156 act only when WeApplication.nowSelectTab is 3. Otherwise
                // the event is ignored here.
                if (WeApplication.nowSelectTab != 3) {
                    return;
                }
                start(LiveBaseFragment.newInstance());
                break;
            case 153:
                if (WeApplication.nowSelectTab != 3) {
                    return;
                }
                start(HomeMoreFragment.newInstance());
                break;
            case 156:
                if (WeApplication.nowSelectTab != 3) {
                    return;
                }
                if (WeApplication.isLogin) {
                    // A second WeWoringBaseFragment is not started if one is already found. Users
                    // who are not logged in get AddActivityActivity instead.
                    if (findFragment(WeWoringBaseFragment.class) == null) {
                        start(WeWoringBaseFragment.newInstance(0, null, false));
                    }
                } else {
                    startActivity(new Intent(mActivity, AddActivityActivity.class));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh spinner. onRefresh does not switch the LoadingLayout to its
        // loading state, so this spinner is the only indicator for a refresh.
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoadingLayout() {
        // Each show*Layout method sets one LoadingLayout status code: 4 here, 1 for empty, 2 for
        // error, 3 for no network and 0 for success.
        loading.setStatus(4);
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoadingLayout();
                mPresenter.getSystemFinder();
            }
        });
    }

    @Override
    public void showEmptyLayout() {
        loading.setStatus(1);
    }

    @Override
    public void showErrorLayout() {
        loading.setStatus(2);
    }

    @Override
    public void showNoNetworkLayout() {
        loading.setStatus(3);
    }

    @Override
    public void showSuccessLayout() {
        loading.setStatus(0);
    }

    @Override
    public void onRefresh() {
        mPresenter.getSystemFinder();
    }

    @Override
    public void setAdapter(final FinderAdapter finderAdapter) {
        recyFound.setAdapter(finderAdapter);
        finderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Row data is read from the adapter by position and cast to MenusBean, so the
                // presenter's adapter must hold MenusBean items.
                SystemFinderBean.MenusBean itemBean = (SystemFinderBean.MenusBean) finderAdapter.getData().get(position);
                // When the user is not logged in, an entry with needLogin equal to 1 opens
                // AddActivityActivity with the activity_open enter animation and goes no further.
                if (1 == itemBean.getNeedLogin() && !WeApplication.isLogin) {
                    startActivity(new Intent(mActivity, AddActivityActivity.class));
                    getActivity().overridePendingTransition(R.anim.activity_open, 0);
                    return;
                }
                // Entries with an empty or null URL do nothing. When LaunchUtils.jump returns
                // false and findChildFragment finds no WebFragment, a new one is started with the
                // URL. If one exists, the URL is sent in a type 107 event instead of opening a
                // second one.
                if (!TextUtils.isEmpty(itemBean.getUrl())) {
                    if (!LaunchUtils.jump(itemBean.getUrl())) {
                        WebFragment webFragment = findChildFragment(WebFragment.class);
                        if (webFragment == null) {
                            start(WebFragment.newInstance(0, itemBean.getUrl()));
                        } else {
                            SendEvent sendEvent = new SendEvent(107);
                            sendEvent.setWebUrl(itemBean.getUrl());
                            EventBus.getDefault().post(sendEvent);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setContent(String mContent) {
        tvShow.setText(mContent);
    }

    /**
     * The name reported to MobclickAgent. onResume and onPause pass the same string, so each page
     * start has a matching page end.
     */
    public String pageName = "发现";

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }
}
