/*
 * Lists the user's cards as a pull-to-refresh, paged list inside a LoadingLayout, wired to
 * DinnerCardPresenter. The first load, the reload button and a swipe all call
 * getDinnerCardList(true), and the end of the list calls onLoadMore. The presenter replies through
 * setAdapter, the show*Layout state calls and refreshComplete. Tapping a card while a network
 * connection is available opens a detail fragment chosen by the card's type string. That fragment
 * is loaded as a root fragment into the loading container rather than started as an activity.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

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
import com.nordeza.gkwxhd.adapter.DinnerCardAdapter;
import com.nordeza.gkwxhd.contract.weModular.DinnerCardContract;
import com.nordeza.gkwxhd.presenter.weModular.DinnerCardPresenter;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.cytaren.base.entity.RecordCourseCardBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

/**
 * ButterKnife fills these fields through DinnerCardFragment_ViewBinding, which also sets them back
 * to null on unbind.
 */
public class DinnerCardFragment extends BaseFragment<DinnerCardContract.presenter> implements DinnerCardContract.View, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recy_date)
    RecyclerView recyDate;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;

    public static DinnerCardFragment newInstance() {
        return new DinnerCardFragment();
    }

    @Override
    public DinnerCardContract.presenter initPresenter() {
        return new DinnerCardPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_record_type, null, false);
    }


    @Override
    protected void initData() {
        // The loading state and its retry listener come first, so a failed first request can be
        // retried from the loading layout.
        showLoadingLayout();
        initRecyclerView();
        mPresenter.getDinnerCardList(true);
    }

    private void initRecyclerView() {
        UiUtils.configRecycleView(recyDate, new LinearLayoutManager(mActivity));
        recyDate.addItemDecoration(new SpacesItemDecoration(0, 1, com.nordeza.gkwxhd.R.color.color_f0));
        refreshlayout.setOnRefreshListener(this);
        // The same colour is passed twice, so the spinner stays one colour.
        refreshlayout.setColorSchemeResources(com.nordeza.gkwxhd.R.color.c_2aaae2, com.nordeza.gkwxhd.R.color.c_2aaae2);

    }


    @Override
    public void showLoadingLayout() {
        loadingLayout.setStatus(4);

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A retry repeats the initial request with the same argument.
                mPresenter.getDinnerCardList(true);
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
     * These contract callbacks are empty, so presenter messages, loading dialogs, activity
     * launches and finish requests do nothing here.
     */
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
    public void launchActivity(Class activity, Bundle bundle, int flag) {

    }

    @Override
    public void killMyself() {

    }


    @Override
    public void onRefresh() {
        // The spinner stops only when the presenter calls refreshComplete.
        mPresenter.getDinnerCardList(true);
    }


    @Override
    public void setAdapter(DinnerCardAdapter dinnerCardAdapter) {
        // Paging UI is set up before the adapter is attached; onLoadMore only forwards to the
        // presenter.
        dinnerCardAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        dinnerCardAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.onLoadMore();
            }
        });
        recyDate.setAdapter(dinnerCardAdapter);
        dinnerCardAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Without a network connection the tap is dropped silently, with no message shown.
                if (!UiUtils.isConnected(mActivity)) {
                    return;
                }
                // getType must not be null, because a switch on a null String throws
                // NullPointerException.
                RecordCourseCardBean.CardsBean.DataBean bean = dinnerCardAdapter.getData().get(position);
                // Only "1" and "3" are handled; a card of any other type does nothing when tapped.
                switch (bean.getType()) {
                    case "1":
                        // Type 1 hides the list, then loads the child into the loading container.
                        // The findFragment check keeps a repeat tap from adding a second instance,
                        // but the list is hidden again anyway.
                        refreshlayout.setVisibility(View.GONE);
                        if (findFragment(WeVipCardFragment.class) == null) {
                            loadRootFragment(R.id.loading, WeVipCardFragment.newInstance(bean.getName(), 1));
                        }
                        break;
                    case "3":
                        // Type 3 loads into the same container without hiding the list, passing 3
                        // as the second argument.
                        if (findFragment(WeCardPlainFragment.class) == null) {
                            loadRootFragment(com.nordeza.gkwxhd.R.id.loading, WeCardPlainFragment.newInstance(bean.getName(), 3));
                        }
                        break;
                }
            }
        });
    }


    @Override
    public void refreshComplete() {
        refreshlayout.setRefreshing(false);
    }
}
