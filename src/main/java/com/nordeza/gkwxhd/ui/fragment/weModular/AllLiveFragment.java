/*
 * Shows a pull-to-refresh, load-more list of live courses, with AllLivePresenter supplying the
 * data and the paging and this fragment acting as its passive view. initData sets up the header
 * button, puts loadingLayout into its loading status, configures the LRecyclerView and then asks
 * the presenter for the first page. Refresh and load-more gestures are forwarded to the presenter.
 * The View-contract methods below let the presenter switch the loadingLayout status, attach the
 * adapter, end the refresh indicator and set the no-more flag. One static progress dialog
 * reference is shared by every instance of the class.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.weModular.AllLiveContract;
import com.nordeza.gkwxhd.presenter.weModular.AllLivePresenter;
import com.nordeza.gkwxhd.util.LoadingDialog;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * description：
 * 直播-全部直播
 * <p>
 */

public class AllLiveFragment extends BaseFragment<AllLiveContract.presenter> implements AllLiveContract.View, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.m_recycler_view)
    LRecyclerView mRecyclerView;
    @BindView(R.id.goto_select_live_course)
    RelativeLayout goto_select_live_course;
    @BindView(R.id.goto_select_live)
    ImageView goto_select_live;
    /**
     * Static, so all instances share one dialog reference; showLoading overwrites it and
     * hideLoading sets it back to null.
     */
    public static Dialog progressDialog;
    public static AllLiveFragment newInstance() {
        return new AllLiveFragment();
    }
    @Override
    public AllLiveContract.presenter initPresenter() {
        return new AllLivePresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_live_type,  null,  false);
    }

    @Override
    protected void initData() {

        // The entry button is shown only when ApiConfig.showLeftTab_zunxiangzhuanqu is exactly 1.
        // Any other value, 0 included, sets it to GONE, so it takes no layout space.
        if (ApiConfig.showLeftTab_zunxiangzhuanqu == 1){
            goto_select_live.setVisibility(View.VISIBLE);
        }else {
            goto_select_live.setVisibility(View.GONE);
        }
        // The loading status, the reload listener and the list listeners are all set before the
        // first request goes out, so the screen is ready whenever the presenter answers.
        showLoadingLayout();
        initRecyclerView();
        //进入页面，自动获取数据
        mPresenter.getLiveCoursePubliceList(true);
        goto_select_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a SendEvent with code 154 on the default EventBus instead of navigating
                // directly, so what happens next is up to whichever subscriber handles that code.
                EventBus.getDefault().post(new SendEvent(154));
            }
        });

    }

    private void initRecyclerView() {
        // Vertical list with a divider of height R.dimen.t1 in colour c_ECECEC between items.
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
        // This fragment is both listeners, so a pull-down calls onRefresh and reaching the end of
        // the list calls onLoadMore.
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
    }

    @Override
    public void showLoading(final String message) {

        // Runs on the UI thread, so a caller on a worker thread can still show the dialog. Each
        // call replaces progressDialog with a dialog taken from the LoadingDialog instance.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = LoadingDialog.getInstance().init(mActivity, message,false);
                progressDialog.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog only if it exists and is showing, then clears both the static
        // reference and the LoadingDialog instance.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        LoadingDialog.destroyLoadingInstance();
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void launchActivity(Class clazz, Bundle bundle, int requestCode) {
        // clazz must be non-null. A non-null bundle adds extras, and a result is requested only
        // when requestCode > 0, so a code of 0 or below starts the activity with no result
        // expected. Example: a bundle with requestCode 3 takes the first branch and calls
        // startActivityForResult with extras.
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
        // Status 4 is set at start-up. The reload listener repeats the same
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
        // The show*Layout methods each pass their own distinct code, 0 to 4, to
        // LoadingLayout.setStatus.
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
        // Pull-down refresh is handled entirely by the presenter.
        mPresenter.onRefresh();
    }

    @Override
    public void refreshComplete() {
        // Ends the pull-to-refresh indicator. loadMoreComplete calls this same method with the
        // same argument, 10.
        mRecyclerView.refreshComplete(10);
    }

    @Override
    public void setAdapter(LRecyclerViewAdapter adapter) {
        adapter.getItemCount();
        // The adapter is built by the caller; the fragment only attaches it to the list.
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadMoreComplete() {
        mRecyclerView.refreshComplete(10);
    }

    @Override
    public void setNoMore(boolean noMore) {
        // Passes the flag straight to the list, which updates its footer to match.
        mRecyclerView.setNoMore(noMore);
    }

    @Override
    public void onLoadMore() {
        // Loading the next page is likewise delegated to the presenter.
        mPresenter.onLoadMore();
    }
}
