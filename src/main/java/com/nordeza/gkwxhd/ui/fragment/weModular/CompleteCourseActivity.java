/*
 * Lists the user's completed courses with swipe-to-refresh and an adapter-driven load-more, acting
 * as the view side of CompleteCourseContract. initData shows the loading layout, sets the title,
 * prepares the list and asks the presenter for the first page. The presenter hands back a ready
 * adapter through setAdapter, which wires paging and item taps and may also write the item count
 * to a content provider. Refresh and reload repeat the initial request, and refreshComplete stops
 * the swipe indicator. When the activity is destroyed, it may post an EventBus event depending on
 * a flag in WeApplication.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.StudyCenterCourseBean;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 已完成课程
 */
public class CompleteCourseActivity extends BaseActivity<CompleteCourseContract.presenter> implements CompleteCourseContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static CompleteCourseActivity newInstance() {
        return new CompleteCourseActivity();
    }

    @Override
    public CompleteCourseContract.presenter initPresenter() {
        return new CompleteCoursePresenter(this);
    }


    @Override
    protected void initData() {
        showLoadingLayout();
        // No null check guards the bound views here, so initData relies on binding having
        // succeeded.
        tvTitle.setText("已完成的课程");
        initRecyclerView();
        // Pull-to-refresh and the reload listener make this same call, so the three paths share
        // one request.
        mPresenter.getStudyCenterCourseList(true);
    }

    private void initRecyclerView() {
        // The list gets a linear layout manager through UiUtils and a spacing decoration, and the
        // SwipeRefreshLayout calls back into onRefresh on this activity.
        UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, 1, R.color.color_f0));
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
    }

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
    protected int initView() {
        return R.layout.fragment_completecourse_layout;
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {
    }


    @Override
    public void showLoadingLayout() {
        // Status codes 0 to 4 are each set by exactly one show*Layout method in this class. This
        // method uses 4 and sets up a reload that repeats the first request.
        loadingLayout.setStatus(4);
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

    @Override
    public void killMyself() {
    }


    //点击事件
    @OnClick({R.id.btn_back})
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onRefresh() {
        mPresenter.getStudyCenterCourseList(true);
    }

    @Override
    public void refreshComplete() {
        // Only the swipe indicator is cleared here. The load-more state is held by the adapter's
        // load-more module.
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void setAdapter(CompleteCourseAdapter completeCourseAdapter) {
        // Paging is driven by the adapter's load-more module. Its listener only forwards to the
        // presenter, and a custom footer view replaces the default one.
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
                // The row is looked up in the adapter's current data at the tapped position. The
                // numeric id becomes a string through + "" to fill the courseid extra, and the
                // detail screen is started directly rather than through launchActivity.
                List<StudyCenterCourseBean.DataBean> dataList = completeCourseAdapter.getData();
                Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("courseid", dataList.get(position).getId() + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The count is written only when the channel is not "huawei" and the adapter already holds
        // data. It is the size of the data at the moment setAdapter runs, with the suffix 个
        // appended, for example "12个" for 12 rows.
        if (!"huawei".equals(DeviceUtils.getChannel(WeApplication.getContext())) && StringUtils.isNotEmpty(completeCourseAdapter.getData())) {
            //更新处列表个数
            Uri uri = Uri.parse("content://com.nordeza.gkwxhd.ui.dowload.ui.userinfoprovider/userinfo/update/1");
            ContentValues values = new ContentValues();
            values.put("completeCourse", completeCourseAdapter.getData().size() + "个");
            mActivity.getContentResolver().update(uri, values, null, null);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The event is posted after super.onDestroy(), and only while
        // WeApplication.isAutoSecondMenu is set.
        if (WeApplication.isAutoSecondMenu) {
            SendEvent event1 = new SendEvent(100000);
            EventBus.getDefault().post(event1);
        }
    }

}
