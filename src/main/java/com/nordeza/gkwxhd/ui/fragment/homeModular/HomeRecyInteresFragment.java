/*
 * Shows the courses of one subject in a four-column grid with pull-to-refresh and load-more, and
 * opens a course detail screen when a row's child view is tapped. The subject id travels from
 * newInstance through the arguments into onCreate. initData then hands it to the presenter before
 * the first request. The presenter answers through the show*Layout methods, setAapter and
 * refreshComplete; first load, reload and refresh all call getCourseList(true).
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.RecyMoreAdapter;
import com.nordeza.gkwxhd.contract.homeModular.HomeRecyInteresContract;
import com.nordeza.gkwxhd.presenter.homeModular.HomeRecyInteresPresenter;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.cytaren.base.entity.CourseListBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.List;

public class HomeRecyInteresFragment extends BaseFragment<HomeRecyInteresContract.presenter> implements HomeRecyInteresContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recy_more)
    RecyclerView recyMore;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    /**
     * Read from the "subjectId" argument; stays 0 if the fragment was created without arguments.
     */
    private int subjectId;

    public static HomeRecyInteresFragment newInstance(int subjectId) {
        HomeRecyInteresFragment fragment = new HomeRecyInteresFragment();
        Bundle args = new Bundle();
        args.putInt("subjectId", subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subjectId = getArguments().getInt("subjectId");
        }
    }

    @Override
    public HomeRecyInteresContract.presenter initPresenter() {
        return new HomeRecyInteresPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_recy_more, null, false);
    }

    @Override
    protected void initData() {
        showLoadingLayout();
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
        // Four items per row; the grid replaces the linear layout used by the live-course lists.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        UiUtils.configRecycleView(recyMore, layoutManager);
//  设置item之间的间隔
        int spacingInPixels = DeviceUtils.dip2px(20);
        // The top spacing is 30 dp here, larger than the 20 dp first argument, both converted to
        // pixels before building the decoration.
        int topSpacingInPixels = DeviceUtils.dip2px(30);
        recyMore.addItemDecoration(new SpacesItemDecoration(spacingInPixels, topSpacingInPixels, getResources().getColor(R.color.color_ff)));
        // Must come before getCourseList so the request is made for this subject.
        mPresenter.setSubjectId(subjectId);
        mPresenter.getCourseList(true);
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

    @Override
    public void showLoadingLayout() {
        // Same status scheme as the other show methods (0 success, 1 empty, 2 error, 3 no network,
        // 4 here); the reload handler repeats the first request.
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getCourseList(true);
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
    public void setAapter(RecyMoreAdapter recyMoreAdapter) {
        // Load-more requests are routed to the presenter's loadMore.
        recyMoreAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        recyMoreAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMore();
            }
        });
        recyMore.setAdapter(recyMoreAdapter);
        recyMoreAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Child-view taps open the course; position indexes the adapter's data list.
                List<CourseListBean.Data.DataBean> list = recyMoreAdapter.getData();
                CourseListBean.Data.DataBean data = (CourseListBean.Data.DataBean) list.get(position);
                Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                Bundle bundle = new Bundle();
                // The id is sent as a string under "courseid"; for id 57 the extra is "57".
                bundle.putString("courseid", data.getId() + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void refreshComplete() {
        // Stops the spinner started by onRefresh.
        refresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Refresh repeats the same request as the first load, for the subject already given to the
        // presenter.
        mPresenter.getCourseList(true);
    }
}
