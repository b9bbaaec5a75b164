/*
 * Shows a pull-to-refresh, load-more list of recorded courses backed by AllRecordPresenter, with
 * this fragment serving as its passive view. initData wires the header button, sets loadingLayout
 * to its loading status, configures the list and requests the first page through
 * getRecordCourseAllList; the reload listener makes the same request. Gestures go to the
 * presenter. The View-contract methods switch the loadingLayout status, attach the adapter, end
 * the refresh, set the no-more flag and show a message in tv_msg. Both the header button and that
 * message post SendEvent code 163 on EventBus.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.weModular.AllRecordContract;
import com.nordeza.gkwxhd.presenter.weModular.AllRecordPresenter;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * description：
 * 录播-全部录播
 * <p>
 */

public class AllRecordFragment extends BaseFragment<AllRecordContract.presenter> implements AllRecordContract.View, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.m_recycler_view)
    LRecyclerView mRecyclerView;
    private Dialog loading;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.goto_select_record)
    ImageView goto_select_record;
    @BindView(R.id.goto_select_record_course)
    RelativeLayout goto_select_record_course;

    public static AllRecordFragment newInstance() {
        return new AllRecordFragment();
    }
    @Override
    public AllRecordContract.presenter initPresenter() {
        return new AllRecordPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_record_type,  null,  false);
    }

    @Override
    protected void initData() {
        // The button is wired before the loading status and the first request, so its listener is
        // in place while the list is still loading.
        goto_select_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts SendEvent code 163 on the default EventBus and leaves the response to its
                // subscribers; the tv_msg message posts the same code.
                EventBus.getDefault().post(new SendEvent(163));
            }
        });
        // The loading status, the reload listener and the list listeners are set up before the
        // first request goes out.
        showLoadingLayout();
        initRecyclerView();
        //进入页面，自动获取数据
        mPresenter.getRecordCourseAllList(true);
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
        // This fragment handles both gestures: a pull-down calls onRefresh and reaching the end
        // calls onLoadMore.
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
    }

    /**
     * No-op: loading is visible only through the loadingLayout status.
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
        // clazz must be non-null. A non-null bundle adds extras and requestCode > 0 asks for a
        // result; with neither, a plain startActivity runs. Example: a null bundle with
        // requestCode 5 takes the third branch and calls startActivityForResult without extras.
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
        // getRecordCourseAllList(true) call that initData makes.
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getRecordCourseAllList(true);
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
        // Attaches the adapter built by the caller; the fragment only hosts it.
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
    public void showMsg(String msg) {
        // Shows msg and makes tv_msg visible; nothing in this fragment hides it again. Each call
        // replaces the click listener, which posts the same SendEvent code, 163, as the header
        // button.
        tv_msg.setText(msg);
        tv_msg.setVisibility(View.VISIBLE);
        tv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SendEvent(163));
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Loading the next page is delegated to the presenter.
        mPresenter.onLoadMore();
    }
}
