/*
 * A course search screen that hands its search state (title, page, history) to HomeSearchPresenter
 * and shows the results. The presenter calls back setAdapter with a history adapter and a results
 * adapter. The screen then routes user actions back to the presenter: a keyboard search, a tap on
 * a history entry, pull-to-refresh, reload and load-more. It shows whatever status the presenter
 * reports through the LoadingLayout and the refresh spinner. initData must run its view setup
 * before mPresenter.initData(), because the presenter's callbacks touch these views.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.nordeza.common.manager.JumpUtil;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.SearchDateAdapter;
import com.nordeza.gkwxhd.adapter.SearchHistoryAdapter;
import com.nordeza.gkwxhd.contract.homeModular.HomeSearchContract;
import com.nordeza.gkwxhd.presenter.homeModular.HomeSearchPresenter;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.nordeza.gkwxhd.util.RecyclerUtil;
import com.jess.arms.utils.Preconditions;
import com.cytaren.base.entity.SearchBean;
import com.cytaren.base.mvp.base.BaseApp;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;
import com.xw.repo.xedittext.XEditText;

import java.util.List;

public class HomeCourseSearchActivity extends BaseActivity<HomeSearchContract.presenter> implements HomeSearchContract.View, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.recy_history)
    RecyclerView recyHistory;
    @BindView(R.id.iv_deleted)
    ImageView ivDeleted;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.et_seacher)
    XEditText etSeacher;
    @BindView(R.id.recy_search_date)
    RecyclerView recySearchDate;
    @BindView(R.id.freshlayout)
    SwipeRefreshLayout freshlayout;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.search_loading)
    LoadingLayout searchLoading;


    @Override
    public HomeSearchContract.presenter initPresenter() {
        return new HomeSearchPresenter(this);
    }

    @Override
    protected int initView() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initData() {
        // Focus the input and open the keyboard at once, so the user can type without tapping the
        // field first.
        etSeacher.requestFocus();
        showSoftInput(etSeacher);
        etSeacher.setRightMarkerDrawableRes(R.mipmap.input_close);
        // Tapping the right-hand marker only clears the text; it does not reset the results or the
        // history.
        etSeacher.setOnMarkerClickListener(new XEditText.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(float x, float y) {
                etSeacher.setText("");
            }
        });
        //监听键盘查询
        etSeacher.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is consumed. Any other action returns false, so the
                // editor's default handling still runs.
                boolean isKeyEvent = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank input shows a toast and still returns true, so the action is consumed
                    // and the keyboard stays open for another try.
                    if (etSeacher.getNonSeparatorText().length() > 0) {
                        mPresenter.setTitle(etSeacher.getNonSeparatorText());
                        // The page is reset to 1 before fetching, so a new query starts from its
                        // first page instead of the page the last query reached.
                        mPresenter.setCurrentPage(1);
                        mPresenter.getSearchList(true);
                        // The keyboard is hidden only after the request starts, so the results
                        // list is not covered by it.
                        hideSoftInput(getWindow().getDecorView()) ;
                    } else {
                        showMessage("请输入内容");
                        return true;
                    }
                    isKeyEvent = true;
                }
                return isKeyEvent;
            }
        });

        //初始化历史搜索列表
        UiUtils.configRecycleView(recyHistory, new GridLayoutManager(mActivity, 2));
        // The history list is a two-column grid; the results list below it uses a single vertical
        // column.
        RecyclerUtil.configRecyCleViewItemDecoration(recyHistory, R.dimen.x1, R.dimen.y7, R.color.color_fa);

        //初始化搜索结果列表
        UiUtils.configRecycleView(recySearchDate, new LinearLayoutManager(mActivity));
        RecyclerUtil.configRecyCleViewItemDecoration(recySearchDate, R.dimen.x1, R.dimen.y1, R.color.color_dc);

        // Pulling down calls onRefresh, which reruns the current search with the title the
        // presenter already holds.
        freshlayout.setOnRefreshListener(this);
        freshlayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);


        // Called last, because the presenter may at once call setAdapter, showDel or the status
        // methods, and those need the configured views.
        mPresenter.initData();
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // The check throws NullPointerException on a null message, even though the parameter is
        // annotated @NonNull.
        Preconditions.checkNotNull(message);
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void launchActivity(@NonNull Class aClass, Bundle bundle, int i) {

    }

    @Override
    public void showLoadingLayout() {
        // Uses the same LoadingLayout status code as showSearchLoading, but the reload listener
        // here does nothing.
        searchLoading.setStatus(4);
        searchLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {

            }
        });
    }

    @Override
    public void showEmptyLayout() {
        searchLoading.setStatus(1);

    }

    @Override
    public void showErrorLayout() {
        searchLoading.setStatus(2);
    }

    @Override
    public void showNoNetworkLayout() {
        searchLoading.setStatus(3);
    }

    @Override
    public void showSuccessLayout() {
        searchLoading.setStatus(0);
    }

    @Override
    public void killMyself() {

    }


    /**
     * The close icon finishes the activity. The delete icon asks the presenter to clear the stored
     * history.
     */
    @OnClick({R.id.iv_close, R.id.iv_deleted})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_deleted:
                mPresenter.DeletedHistory();
                break;
            default:
                break;
        }
    }

    /**
     * 历史记录和搜索结果的适配器
     */
    @Override
    public void setAdapter(SearchHistoryAdapter historyAdapter, SearchDateAdapter searchDateAdapter) {
        //历史记录适配器
        recyHistory.setAdapter(historyAdapter);
        // A tap on a history entry searches that term directly and then copies it into the input
        // box so the box matches the results.
        historyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the adapter's live data list, so it must match what the
                // adapter currently shows.
                List<String> data = historyAdapter.getData();
                mPresenter.setTitle(data.get(position));
                mPresenter.getSearchList(true);
                etSeacher.setText(data.get(position));
            }
        });

        //搜索结果适配器加载更多
        searchDateAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Paging is left to the presenter, which keeps the current page and appends to this
        // adapter.
        searchDateAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.LoadMoreSearchData();
            }
        });
        // The load-more module is configured before the adapter is attached, so its custom footer
        // view is in place from the start.
        recySearchDate.setAdapter(searchDateAdapter);
        searchDateAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<SearchBean.DataBean> data = searchDateAdapter.getData();
                // Items whose media type is the string "3" go to another module through JumpUtil.
                // All other items, including those with a null type, open
                // CourseDetailJZVideoActivity.
                if (data.get(position).getMedia_type() != null && "3".equals(data.get(position).getMedia_type())) {
                    //接入听写
                    Bundle bundle = new Bundle();
                    // Numeric ids become strings by appending "". The course name is passed as an
                    // empty string.
                    bundle.putString("courseId", data.get(position).getId() + "");
                    bundle.putString("courseName", "");
                    bundle.putString("sectionId", data.get(position).getSection_id() + "");
                    bundle.putString("sectionName", data.get(position).getName());
                    bundle.putString("subjectId", data.get(position).getSubject_id() + "");
                    // Launched with the application context rather than this activity.
                    JumpUtil.INSTANCE.jumpActivity(BaseApp.application, "com.bbbpen.tingxie", bundle);
                } else {
                    Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                    Bundle bundle = new Bundle();
                    // This branch uses the key "courseid" in lower case, unlike "courseId" in the
                    // other branch, so the receiving screen must read it under that exact
                    // spelling.
                    bundle.putString("courseid", data.get(position).getId() + "");
                    bundle.putString("sectionId", data.get(position).getSection_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void showDel(boolean isshow) {
        if (isshow) {
            ivDeleted.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the header row closes up when there is no history to
            // delete.
            ivDeleted.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshComplete() {
        // The presenter calls this when a fetch ends, to stop the pull-to-refresh spinner.
        freshlayout.setRefreshing(false);
    }

    @Override
    public void showSearchSuccess() {
        // Uses the same status code as showSuccessLayout; the empty and error variants below also
        // mirror their general counterparts.
        searchLoading.setStatus(0);
    }

    @Override
    public void showSearchEmptyLayout() {
        searchLoading.setStatus(1);
    }

    @Override
    public void showSearchErrorLayout() {
        searchLoading.setStatus(2);
    }

    @Override
    public void showSearchLoading() {
        // The history panel is hidden while a search runs, so the loading or result area takes its
        // place.
        llHistory.setVisibility(View.GONE);
        searchLoading.setVisibility(View.VISIBLE);
        searchLoading.setStatus(4);
        // Reload repeats the search with the presenter's current title. If the last search failed,
        // the user can retry from the error state.
        searchLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getSearchList(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reruns the search with true, which is the same argument used by every other search entry
        // point in this screen.
        mPresenter.getSearchList(true);
    }

}
