/*
 * Fragment version of the course-collection screen, implementing the same CollectionContract view.
 * initData shows the loading layout, titles the page, configures the list and requests the first
 * page from the presenter. The presenter returns the adapters through setAdpter and reports
 * refresh, paging and load status back through the contract methods. It differs from the activity
 * version in three places: pull-to-refresh calls the presenter's own onRefresh, the back button
 * calls pop(), and plain launches go through UiUtils. Swipe-to-delete updates the presenter first
 * and then removes the row from the local list.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.CollectionAdapter;
import com.nordeza.gkwxhd.contract.weModular.CollectionContract;
import com.nordeza.gkwxhd.presenter.weModular.CollectionPresenter;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkwxhd.util.LoadingDialog;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jess.arms.utils.Preconditions;
import com.cytaren.base.entity.CourseCollectionBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

/**
 * 我的收藏
 */
public class CollectionFragment extends BaseFragment<CollectionContract.presenter> implements CollectionContract.View, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;


    public static CollectionFragment newInstance() {
        return new CollectionFragment();
    }

    @Override
    public CollectionContract.presenter initPresenter() {
        return new CollectionPresenter(this);
    }

    @Override
    protected View initView() {
        // The layout is inflated with no parent and attachToRoot false, and the resulting view is
        // handed back to the base class.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_complete_course, null, false);
    }


    @Override
    protected void initData() {
        showLoadingLayout();
        // The list setup and the first request run only when binding produced the title view,
        // because initRecyclerView uses recyclerView without a check.
        if (tvTitle != null) {
            tvTitle.setText("我的课程收藏");
            initRecyclerView();
            mPresenter.getCourseCollection(true);

        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        DividerDecoration divider = new DividerDecoration.Builder(mActivity)
                .setHeight(R.dimen.t1)
                .setColorResource(R.color.c_ECECEC)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setRefreshProgressStyle(25);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.c_99, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.c_99, android.R.color.white);
        // The three footer texts are, in order, a loading message, a finished message and a
        // bad-network string from resources.
        recyclerView.setFooterViewHint("正在加载中...", "加载完成", getString(R.string.udesk_has_bad_net));
        recyclerView.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
    }

    @Override
    public void showLoading(String msg) {
        // The dialog is built on getActivity() and kept in the loading field so hideLoading can
        // close this same instance.
        loading = LoadingDialog.getInstance().init(getActivity(), msg, false);
        loading.show();
    }

    private Dialog loading;

    @Override
    public void hideLoading() {
        // A dialog is dismissed only while it is showing, but the shared LoadingDialog instance is
        // released unconditionally.
        if (loading != null && loading.isShowing())
            loading.dismiss();
        LoadingDialog.destroyLoadingInstance();
    }


    @Override
    public void showMessage(String message) {
        // A null message fails here, before any toast is built.
        Preconditions.checkNotNull(message);
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }


    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {
        Preconditions.checkNotNull(activityClass);
        // Branches that need a result use the fragment's own startActivityForResult, so the result
        // comes back to this fragment. The bundle-only branch starts through mActivity. Example: a
        // bundle with requestCode 0 takes the second branch.
        if (bundle != null && requestCode > 0) {
            Intent intent = new Intent(mActivity, activityClass);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCode);

        } else if (bundle != null) {
            Intent intent = new Intent(mActivity, activityClass);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        } else if (requestCode > 0) {
            startActivityForResult(new Intent(mActivity, activityClass), requestCode);
        } else {// default
            // With neither extras nor a positive request code, the launch is handed to UiUtils
            // rather than to mActivity.
            UiUtils.startActivity(activityClass);
        }
    }


    @Override
    public void showLoadingLayout() {
        if (loadingLayout != null) {
            // Status codes 0 to 4 are each set by exactly one show*Layout method in this class.
            // This method uses 4 and registers a reload listener that repeats the first request.
            loadingLayout.setStatus(4);
            loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    mPresenter.getCourseCollection(true);
                }
            });
        }
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showEmptyLayout() {
        // Unlike showLoadingLayout, the status setters from here on do not check loadingLayout for
        // null, so the views must already be bound.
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


    //点击事件
    @OnClick({R.id.btn_back})
    public void onViewClicked() {
        // Back navigation goes through the base fragment's pop() rather than finishing the host
        // activity.
        pop();
    }


    @Override
    public void onRefresh() {
        // Here refresh goes through the presenter's onRefresh, while the reload listener and
        // initData call getCourseCollection(true) directly.
        mPresenter.onRefresh();
    }


    @Override
    public void setAdpter(CollectionAdapter adapter, LRecyclerViewAdapter mLRecyclerViewAdapter) {
        // Both callbacks index adapter.getDataList() by the position they receive, so the position
        // must match the current list.
        adapter.setOnDelListener(new CollectionAdapter.onSwipeListener() {
            @Override
            public void onClick(int position) {
                CourseCollectionBean.DataBean dataBean = (CourseCollectionBean.DataBean) adapter.getDataList().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("courseid",dataBean.getCourse_id());
                launchActivity(CourseDetailJZVideoActivity.class,bundle,0);
            }

            @Override
            public void onDel(int pos) {
                // The course id is captured before remove(pos), because afterwards that index
                // holds the next row. Example: with 3 rows and pos 0 the size becomes 2, 0 is not
                // 2, so rows 0 and 1 are rebound. With pos 2 the size becomes 2 and no range
                // update is sent.
                mPresenter.setCollect(((CourseCollectionBean.DataBean) adapter.getDataList().get(pos)).getCourse_id());
                adapter.getDataList().remove(pos);
                adapter.notifyItemRemoved(pos);
                if (pos != adapter.getDataList().size()) { // 如果移除的是最后一个，忽略
                    adapter.notifyItemRangeChanged(pos, adapter.getDataList().size() - pos);
                }
            }
        });
        adapter.getItemCount();
        // The wrapper adapter from the presenter is what gets installed. The row adapter only
        // receives the listener.
        recyclerView.setAdapter(mLRecyclerViewAdapter);
    }


    @Override
    public void loadMoreComplete() {
        // Load-more and refresh both end with the same list call, so either one finishes the same
        // way.
        recyclerView.refreshComplete(10);
    }

    @Override
    public void refreshComplete() {
        recyclerView.refreshComplete(10);
    }

    @Override
    public void setNoMore(boolean b) {
        recyclerView.setNoMore(b);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        mPresenter.onLoadMore();
    }

}
