/*
 * Runs the search screen, which has a text field whose keyboard search action starts a query, a
 * two-column grid of past searches, and a result list with pull-to-refresh, paging and its own
 * status overlay. initData focuses the field, opens the soft keyboard and configures both lists,
 * then hands control to the presenter's initData. The presenter reaches the screen through the
 * View callbacks such as setAdapter, showDel and the status methods. A query can start from the
 * keyboard, a history tap, pull-to-refresh or the overlay's reload, and each path calls
 * getSearchList(true). Tapping a result opens the course detail screen, and a section id is added
 * when the section row was tapped.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.SearchDateAdapter;
import com.nordeza.gkwxhd.adapter.SearchHistoryAdapter;
import com.nordeza.gkwxhd.contract.homeModular.HomeSearchContract;
import com.nordeza.gkwxhd.presenter.homeModular.HomeSearchPresenter;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.nordeza.gkwxhd.util.RecyclerUtil;
import com.jess.arms.utils.Preconditions;
import com.cytaren.base.entity.SearchBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;
import com.xw.repo.xedittext.XEditText;

import java.util.List;

/**
 * 首页搜索界面
 */
public class HomeSearchFragment extends BaseFragment<HomeSearchContract.presenter> implements HomeSearchContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.et_seacher)
    XEditText etSeacher;
    @BindView(R.id.iv_deleted)
    ImageView ivDeleted;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.recy_search_date)
    RecyclerView recySearchDate;
    @BindView(R.id.recy_history)
    RecyclerView recyHistory;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.freshlayout)
    SwipeRefreshLayout freshlayout;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.search_loading)
    LoadingLayout searchLoading;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    public static HomeSearchFragment newInstance() {
        return new HomeSearchFragment();
    }

    @Override
    public HomeSearchContract.presenter initPresenter() {
        return new HomeSearchPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_search, null, false);
    }

    @Override
    protected void initData() {
        etSeacher.requestFocus();
        showSoftInput(etSeacher);
        etSeacher.setRightMarkerDrawableRes(R.mipmap.input_close);
        etSeacher.setOnMarkerClickListener(new XEditText.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(float x, float y) {
                // Tapping the right-hand marker drawable only empties the field. The results and
                // history on screen are left unchanged.
                etSeacher.setText("");
            }
        });
        etSeacher.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Other actions return false so the
                // field handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty query shows a toast and still returns true, so the action is
                    // consumed and no request is made.
                    if (etSeacher.getNonSeparatorText().length() <= 0) {
                        showMessage("请输入内容");
                        return true;
                    }
                    // The title is set and the page reset to 1 before the request. A history tap,
                    // by contrast, only sets the title.
                    mPresenter.setTitle(etSeacher.getNonSeparatorText());
                    mPresenter.setCurrentPage(1);
                    mPresenter.getSearchList(true);
                    // The keyboard is hidden after the request has been issued.
                    hideSoftInput();
                    return true;
                }
                return false;
            }
        });
        // History is laid out as a two-column grid and results as a one-column list. Each gets a
        // divider decoration built from its own dimension and colour resources.
        UiUtils.configRecycleView(recyHistory, new GridLayoutManager(mActivity, 2));
        RecyclerUtil.configRecyCleViewItemDecoration(recyHistory, R.dimen.x1, R.dimen.y7, R.color.color_fa);
        UiUtils.configRecycleView(recySearchDate, new LinearLayoutManager(mActivity));
        RecyclerUtil.configRecyCleViewItemDecoration(recySearchDate, R.dimen.x1, R.dimen.y1, R.color.color_dc);
        freshlayout.setOnRefreshListener(this);
        freshlayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
        mPresenter.initData();
    }

    @Override
    public void showMessage(String message) {
        // Preconditions.checkNotNull throws on a null message, so a null never reaches the toast.
        Preconditions.checkNotNull(message);
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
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

    @Override
    public void showLoadingLayout() {
        // The reload listener here is empty, so tapping reload in this state does nothing.
        // showSearchLoading, by contrast, hides the history panel and repeats the search on
        // reload.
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


    @OnClick({R.id.iv_deleted, R.id.iv_close})
    public void onViewClicked(View view) {
        // The delete icon asks the presenter to clear the history. The close icon leaves the
        // screen through pop().
        switch (view.getId()) {
            case R.id.iv_deleted:
                mPresenter.DeletedHistory();
                break;
            case R.id.iv_close:
                pop();
                break;
            default:
                break;
        }
    }

    @Override
    public void setAdapter(SearchHistoryAdapter historyAdapter, SearchDateAdapter searchDateAdapter) {
        recyHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The entry's text becomes the presenter's title and is also copied into the
                // field. Unlike the keyboard path, this does not reset the page or hide the
                // keyboard.
                List<String> titles = historyAdapter.getData();
                mPresenter.setTitle(titles.get(position));
                mPresenter.getSearchList(true);
                etSeacher.setText(titles.get(position));
            }
        });
        // Paging for results is wired on the adapter's load-more module before the adapter is
        // attached. Reaching the end calls LoadMoreSearchData.
        searchDateAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        searchDateAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.LoadMoreSearchData();
            }
        });
        recySearchDate.setAdapter(searchDateAdapter);
        searchDateAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap on the rl_section child sends both the course id and the item's section
                // id. A tap on any other child sends only the course id under the same "courseid"
                // key. Both branches read the adapter's list at tap time so position matches the
                // appended pages.
                if (view.getId() == R.id.rl_section) {
                    List<SearchBean.DataBean> searchDatas = searchDateAdapter.getData();
                    Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("courseid", searchDatas.get(position).getId() + "");
                    bundle.putString("sectionId", searchDatas.get(position).getSection_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    List<SearchBean.DataBean> searchDatas = searchDateAdapter.getData();
                    int Id = searchDatas.get(position).getId();
                    Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("courseid", Id + "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showDel(boolean isShow) {
        // GONE takes the delete icon out of the layout entirely, so the history header does not
        // reserve space for it while it is hidden.
        if (isShow) {
            ivDeleted.setVisibility(View.VISIBLE);
        } else {
            ivDeleted.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshComplete() {
        // Only stops the pull-to-refresh spinner and leaves the overlay status as it is.
        freshlayout.setRefreshing(false);
    }

    /**
     * These search status methods set the same codes on the same overlay as showSuccessLayout,
     * showEmptyLayout and showErrorLayout. The difference is where the presenter calls them from.
     */
    @Override
    public void showSearchSuccess() {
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
        // The history panel is hidden and the overlay made visible before the loading status is
        // set. Nothing in this file makes the history panel visible again. Reload repeats
        // getSearchList(true) with the presenter's current title.
        llHistory.setVisibility(View.GONE);
        searchLoading.setVisibility(View.VISIBLE);
        searchLoading.setStatus(4);
        searchLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getSearchList(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the search for the presenter's current title and does not reset
        // the page first.
        mPresenter.getSearchList(true);
    }
}
