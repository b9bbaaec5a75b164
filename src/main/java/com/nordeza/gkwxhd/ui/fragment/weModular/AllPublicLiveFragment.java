/*
 * Shows a pull-to-refresh, load-more list of public live courses for AllPublicLivePresenter, with
 * the same list setup as the all-live screen but its own presenter and layout. initData puts
 * loadingLayout into its loading status, configures the list and requests the first page. The
 * header button opens a web page in WebUrlActivity. Gestures go to the presenter, and the
 * View-contract methods switch the loadingLayout status, attach the adapter, end the refresh and
 * set the no-more flag. The dialog, toast and close hooks do nothing here.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.weModular.AllPublicLiveContract;
import com.nordeza.gkwxhd.presenter.weModular.AllPublicLivePresenter;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

/**
 * description：
 * 直播-全部公开直播
 * <p>
 */

public class AllPublicLiveFragment extends BaseFragment<AllPublicLiveContract.presenter> implements AllPublicLiveContract.View, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.m_recycler_view)
    LRecyclerView mRecyclerView;
    private Dialog loading;
    @BindView(R.id.goto_select_live_public_course)
    RelativeLayout goto_select_live_public_course;
    @BindView(R.id.goto_select_publiclive)
    ImageView goto_select_publiclive;

    public static AllPublicLiveFragment newInstance() {
        return new AllPublicLiveFragment();
    }
    @Override
    public AllPublicLiveContract.presenter initPresenter() {
        return new AllPublicLivePresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_publiclive_type,  null,  false);
    }

    @Override
    protected void initData() {
        // The loading status, the reload listener and the list listeners are in place before the
        // first request is sent.
        showLoadingLayout();
        initRecyclerView();
        //进入页面，自动获取数据
        mPresenter.getLiveCoursePubliceList(true);
        goto_select_publiclive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The page address is ApiConfig.API_WEB followed by "live/public", passed under
                // the key "url".
                bundle.putString("url", ApiConfig.API_WEB+"live/public");
                // A non-null bundle with requestCode 0 takes launchActivity's bundle-only branch,
                // so WebUrlActivity starts with the extra and no result is awaited.
                launchActivity(WebUrlActivity.class,bundle,0);
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        DividerDecoration divider = new DividerDecoration.Builder(mActivity)
                .setHeight(R.dimen.t1)
                .setColorResource(R.color.c_ECECEC)
                .build();
        mRecyclerView.addItemDecoration(divider);

        mRecyclerView.setRefreshProgressStyle(25);//设置下拉刷新Progress的样式
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);//设置下拉刷新箭头
        mRecyclerView.setLoadingMoreProgressStyle(25);
        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.c_99 , android.R.color.white);//设置加载颜色
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.c_99 , android.R.color.white);//设置footView颜色
        // Footer texts for the loading, all-loaded and network-failure states, in that order.
        mRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力，点击再试一次吧");
        // Registers this fragment for both gestures, so a pull-down calls onRefresh and scrolling
        // to the end calls onLoadMore.
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
    }

    /**
     * No-op: no progress dialog is shown here, and loading is visible only through the
     * loadingLayout status.
     */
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
    public void launchActivity(Class clazz, Bundle bundle, int requestCode) {
        // clazz must be non-null. A non-null bundle adds extras, requestCode > 0 starts the
        // activity for a result, and with neither a plain startActivity runs. Example: a null
        // bundle with requestCode 2 takes the third branch.
        UiUtils.checkNotNull(clazz);
        if (bundle != null && requestCode > 0) {
            Intent intent = new Intent(mActivity, clazz);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCode);
            return;
        }
        if (bundle != null) {
            Intent intent = new Intent(mActivity, clazz);
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }
        if (requestCode > 0) {
            Intent intent = new Intent(mActivity, clazz);
            startActivityForResult(intent, requestCode);
            return;
        }

        Intent intent = new Intent(mActivity, clazz);
        startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoadingLayout() {
        // Status 4 is set at start-up. The reload listener reissues the same
        // getLiveCoursePubliceList(true) call that initData makes.
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getLiveCoursePubliceList(true);
            }
        });
    }

    @Override
    public void showEmptyLayout() {
        // The show*Layout methods each pass their own distinct status code, 0 to 4.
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
        mPresenter.onRefresh();
    }

    @Override
    public void refreshComplete() {
        // Stops the refresh indicator. loadMoreComplete ends a load-more with the same call and
        // the same argument, 10.
        mRecyclerView.refreshComplete(10);
    }

    @Override
    public void setAdapter(LRecyclerViewAdapter adapter) {
        adapter.getItemCount();
        // Attaches the adapter built by the caller; the fragment keeps no list data of its own.
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadMoreComplete() {
        mRecyclerView.refreshComplete(10);
    }

    @Override
    public void setNoMore(boolean noMore) {
        // Passes the flag through to the list, which updates its footer to match.
        mRecyclerView.setNoMore(noMore);
    }

    @Override
    public void onLoadMore() {
        // Loading the next page is delegated to the presenter.
        mPresenter.onLoadMore();
    }
}
