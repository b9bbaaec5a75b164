/*
 * Shows one subject's course list in a four-column grid with pull-to-refresh, paged loading and a
 * status overlay, and opens the course detail screen when an item child is tapped. The subject id
 * comes in through the fragment arguments, is copied into a field in onCreate, and is given to the
 * presenter in initData before the first fetch. The presenter reaches the screen through the View
 * callbacks: setAapter, the show*Layout status methods and refreshComplete. The first fetch,
 * overlay reload and pull-to-refresh all call getCourseList(true), while reaching the end of the
 * list calls loadMore.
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
import com.nordeza.gkwxhd.contract.homeModular.HomeRecyMoreContract;
import com.nordeza.gkwxhd.presenter.homeModular.HomeRecyMorePresenter;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.cytaren.base.entity.CourseListBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.List;

public class HomeRecyMoreFragment extends BaseFragment<HomeRecyMoreContract.presenter> implements HomeRecyMoreContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Stays 0 when the fragment has no arguments, because onCreate only reads it when
     * getArguments() is non-null.
     */
    private int subjectId;
    @BindView(R.id.recy_more)
    RecyclerView recyMore;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;

    /**
     * The id goes into the arguments under "subjectId", the key onCreate reads back. Fragment
     * arguments survive the system recreating the fragment, so the id is not lost.
     */
    public static HomeRecyMoreFragment newInstance(int subjectId) {
        HomeRecyMoreFragment fragment = new HomeRecyMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("subjectId", subjectId);
        fragment.setArguments(bundle);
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
    public HomeRecyMoreContract.presenter initPresenter() {
        return new HomeRecyMorePresenter(this);
    }

    @Override
    protected View initView() {
        // A null parent with attachToRoot false returns the inflated root unattached, and any
        // layout params it would take from a parent are not applied.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_recy_more, null, false);
    }

    @Override
    protected void initData() {
        // The overlay and its reload listener are set before the first request, so a failed first
        // fetch can be retried from the overlay.
        showLoadingLayout();
        refresh.setOnRefreshListener(this);
        // The same colour is passed twice, so the refresh spinner shows a single colour.
        refresh.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
        UiUtils.configRecycleView(recyMore, new GridLayoutManager(mActivity, 4));
        // The two spacings are dp values converted to pixels for this device's density, so the
        // gaps look the same size on any screen.
        int spacingleft = DeviceUtils.dip2px(20.0F);
        int spacingright = DeviceUtils.dip2px(30.0F);
        recyMore.addItemDecoration(new SpacesItemDecoration(spacingleft, spacingright, getResources().getColor(R.color.color_ff)));
        // The subject id is handed over first so the request that follows is made for it.
        mPresenter.setSubjectId(subjectId);
        mPresenter.getCourseList(true);
    }

    @Override
    public void showLoadingLayout() {
        // Each call re-registers the reload listener. A reload repeats the same
        // getCourseList(true) request as the first fetch.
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
        // The custom load-more footer and listener are set on the adapter's load-more module
        // before the adapter is attached. Scrolling to the end then asks the presenter for the
        // next page.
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
                // The adapter's list is read at tap time, so position indexes the data as it
                // stands after any appended pages. The course id is sent as a string under
                // "courseid".
                List<CourseListBean.Data.DataBean> datas = recyMoreAdapter.getData();
                Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("courseid", datas.get(position).getId() + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void refreshComplete() {
        // Only stops the spinner. The overlay state is changed separately by the show*Layout
        // methods.
        refresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh makes the same call as the first load and overlay reload.
        mPresenter.getCourseList(true);
    }

    /**
     * This and the View callbacks below are empty, so messages, loading dialogs and launch or
     * close requests from the presenter have no visible effect on this screen.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }
}
