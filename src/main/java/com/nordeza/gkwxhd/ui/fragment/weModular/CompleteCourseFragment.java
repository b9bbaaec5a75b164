/*
 * Shows the user's completed courses as a pull-to-refresh, paged list inside a LoadingLayout. The
 * fragment mostly forwards events to CompleteCoursePresenter: the first load, the reload button
 * and a swipe all call getStudyCenterCourseList(true), and reaching the end of the list calls
 * onLoadMore. The presenter answers through the view contract. It passes the built adapter to
 * setAdapter, switches the LoadingLayout state through the show*Layout calls, and calls
 * refreshComplete to stop the spinner. Item taps open the course detail video screen, and a
 * non-empty list also has its size written to a content provider.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.CompleteCourseAdapter;
import com.nordeza.gkwxhd.contract.weModular.CompleteCourseContract;
import com.nordeza.gkwxhd.presenter.weModular.CompleteCoursePresenter;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.cytaren.base.entity.StudyCenterCourseBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.List;

/**
 * The four view fields below are filled by ButterKnife from the inflated layout, so none of them
 * may be touched before binding has happened.
 */
public class CompleteCourseFragment extends BaseFragment<CompleteCourseContract.presenter> implements CompleteCourseContract.View, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public static CompleteCourseFragment newInstance() {
        return new CompleteCourseFragment();
    }

    @Override
    public CompleteCourseContract.presenter initPresenter() {
        return new CompleteCoursePresenter(this);
    }

    @Override
    protected View initView() {
        // Inflated with a null root and attach set to false, so the root view is returned
        // unattached and its layout params are not resolved against a parent here.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_completecourse_layout, null, false);
    }

    @Override
    protected void initData() {
        // The loading state and its retry listener are set before the request goes out, so a
        // failing first load can already be retried from the loading layout.
        showLoadingLayout();
        tvTitle.setText("已完成的课程");
        initRecyclerView();
        mPresenter.getStudyCenterCourseList(true);
    }

    private void initRecyclerView() {
        UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, 1, com.nordeza.gkwxhd.R.color.color_f0));
        refreshlayout.setOnRefreshListener(this);
        // Both colour arguments are the same resource, so the refresh spinner shows a single
        // colour.
        refreshlayout.setColorSchemeResources(com.nordeza.gkwxhd.R.color.c_2aaae2, com.nordeza.gkwxhd.R.color.c_2aaae2);
    }

    @Override
    public void showLoadingLayout() {
        loadingLayout.setStatus(4);
        // The reload listener is set again every time the loading state is shown; a retry repeats
        // exactly the initial request.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getStudyCenterCourseList(true);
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

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        pop();
    }

    /**
     * These base contract callbacks are left empty, so loading dialogs, messages, activity
     * launches and self-finish requests coming from the presenter have no effect on this screen.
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
        // Swipe refresh reuses the initial request; SwipeRefreshLayout keeps spinning until the
        // presenter calls refreshComplete.
        mPresenter.getStudyCenterCourseList(true);
    }

    @Override
    public void refreshComplete() {
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void setAdapter(CompleteCourseAdapter completeCourseAdapter) {
        // The load-more view and listener are attached before the adapter is set on the
        // RecyclerView; onLoadMore only forwards to the presenter.
        completeCourseAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        completeCourseAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.onLoadMore();
            }
        });
        recyclerView.setAdapter(completeCourseAdapter);
        completeCourseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter's data is read at tap time, not captured when the listener is
                // created. The id is turned into a string by concatenation, so an id of 42 becomes
                // "42", and it is sent under the key "courseid".
                List<StudyCenterCourseBean.DataBean> list = completeCourseAdapter.getData();
                Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("courseid", list.get(position).getId() + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // This is skipped when the build channel equals the excluded value or when the list is
        // empty, so a count of zero is never written. Otherwise the size plus a counter suffix is
        // stored in the completeCourse column; for example, 5 items gives "5个". The write happens
        // on every setAdapter call.
        if (!"huawei".equals(DeviceUtils.getChannel(WeApplication.getContext())) && StringUtils.isNotEmpty(completeCourseAdapter.getData())) {
            Uri courseuri = Uri.parse("content://com.nordeza.gkwxhd.ui.dowload.ui.userinfoprovider/userinfo/update/1");
            ContentValues contenntValues = new ContentValues();
            contenntValues.put("completeCourse", completeCourseAdapter.getData().size() + "个");
            mActivity.getContentResolver().update(courseuri, contenntValues, null, null);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
