/*
 * Shows the user's photo-search history as a six-span grid of entries grouped under full-width
 * header rows. Pages come from RequestCenter. A refresh restarts at page 0 and replaces the list
 * only when it returns data; load-more appends the next page. currentPage and date persist between
 * requests, and searchHistorysList is shared by the adapter and the span lookup. Tapping an entry
 * sets ApiConfig.SEARCHID and opens the detail screen. Long-pressing asks for confirmation,
 * deletes the record, then refreshes.
 */
package com.nordeza.gkwxhd.ui.tackcamera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.PhotoSeachRecordAdapter;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.DelPhotoSearchBean;
import com.nordeza.gkwxhd.entity.MyPhotoRecordSection;
import com.nordeza.gkwxhd.entity.PhotoSearchRecordBean;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.nordeza.gkwxhd.ui.ShowPhotoSearchDeatilActivity;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchRecordActivity extends BaseNewActivity implements View.OnClickListener {
    private static final String TAG = "SearchRecordActivity";
    private LoadingLayout loadingLayout;
    private ImageView iv_back;
    private RelativeLayout rl_back;
    private RecyclerView rv_photo_search;
    private SwipeRefreshLayout swipe_refresh;
    /**
     * Backs both the adapter and the span lookup. Type 1 rows carry a date key as header text and
     * type 2 rows wrap one history entry.
     */
    private List<MyPhotoRecordSection> searchHistorysList = new ArrayList<>();
    private PhotoSeachRecordAdapter photoSeachRecordAdapter;
    /**
     * Zero-based page index. It is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int currentPage = 0;
    private int pageSize = 20;
    /**
     * Key of the last header added. It is reset to this 10-character literal on refresh, and a
     * 6-character key can never equal it, so the first entry after a refresh always gets a header.
     */
    private String date = "2018-08-08";

    @Override
    protected int initView() {
        return R.layout.activity_show_searchrecord;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; all requests are made directly from this activity.
        return null;
    }

    @Override
    protected void initData() {

        swipe_refresh = findViewById(R.id.swipe_refresh);

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 0.
                getRecordList(true);
            }
        });
        swipe_refresh.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
        loadingLayout = findViewById(R.id.loading);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        rv_photo_search = findViewById(R.id.rv_photo_search);
        // Headers (type 1) take all 6 spans and entries take 1, so a row holds up to six entries.
        // The lookup indexes searchHistorysList by adapter position, which matches because the
        // adapter wraps the same list.
        GridLayoutManager manager = new GridLayoutManager(this, 6);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MyPhotoRecordSection section = searchHistorysList.get(position);
                return section.getItemType() == 1 ? manager.getSpanCount() : 1;
            }
        });
        UiUtils.configRecycleView(rv_photo_search, manager);
        photoSeachRecordAdapter = new PhotoSeachRecordAdapter(searchHistorysList);
        photoSeachRecordAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Reaching the end of the list asks for the next page through LoadmoreRecord.
        photoSeachRecordAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                LoadmoreRecord();
            }
        });
        rv_photo_search.setAdapter(photoSeachRecordAdapter);
        photoSeachRecordAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only rows with a non-null bean react. The id travels in the static
                // ApiConfig.SEARCHID, not in the intent, so it is set before the activity starts.
                PhotoSearchRecordBean.Result.SearchHistorys bean = photoSeachRecordAdapter.getData().get(position).bean;
                if (bean != null) {
                    ApiConfig.SEARCHID = bean.id + "";
                    Intent intent = new Intent(SearchRecordActivity.this, ShowPhotoSearchDeatilActivity.class);
                    startActivity(intent);
                }
            }
        });
        photoSeachRecordAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PhotoSearchRecordBean.Result.SearchHistorys bean = photoSeachRecordAdapter.getData().get(position).bean;
                if (bean != null) {
                    // Long-pressing an entry offers deletion by its id.
                    showDelDialog(bean.id);
                }
                // The long click is consumed even when the row has no bean.
                return true;
            }
        });
        showLoadingLayout();
        getRecordList(true);
    }

    /**
     * Non-cancelable confirmation dialog. Confirm closes it, shows a progress message and starts
     * the delete; cancel only closes it.
     */
    public void showDelDialog(final int sid) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, 0);
        pDialog.setTitleText("您确认要删除该条搜题记录吗？");
        pDialog.setConfirmText("确认");
        pDialog.setCancelText("取消");
        pDialog.setCancelables(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                showLoading("正在删除...");
                delSearchRecord(sid);
            }
        }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }).show();

    }

    public void delSearchRecord(int sid) {
        // Sends the record id as a string with the stored user id. On success the list is
        // refreshed from page 0 so positions and headers are rebuilt.
        RequestCenter.requestDelSearchRecordData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                hideLoading();
                // Three outcomes: result.success toasts the message and refreshes; a result
                // without success only toasts; no result toasts err. A null parse only reaches the
                // log.
                DelPhotoSearchBean bean = (DelPhotoSearchBean) GsonUtils.toObject(responseObj.toString(), DelPhotoSearchBean.class);
                if (bean != null && bean.result != null) {
                    if (bean.result.success) {
                        UiUtils.makeText(bean.result.msg, Toast.LENGTH_SHORT);
                        getRecordList(true);
                    } else {
                        UiUtils.makeText(bean.result.msg, Toast.LENGTH_SHORT);
                    }
                } else if (bean != null) {
                    UiUtils.makeText(bean.err, Toast.LENGTH_SHORT);
                }
                LogUtilH.e("delSearchRecord==" + responseObj);
            }

            @Override
            public void onFailure(Object responseObj) {
                // The progress message is hidden on both paths before any toast.
                hideLoading();
                UiUtils.makeText(GsonUtils.toJson(responseObj), Toast.LENGTH_SHORT);
            }
        }, sid + "", SPUtils.getInstance(this).getUserId());

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }


    /**
     * 重新加载
     */
    @Override
    public void showLoadingLayout() {
        // Whatever this status shows, its reload action refetches from page 0.
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getRecordList(true);
            }
        });
    }

    /**
     * 空页面
     */
    @Override
    public void showEmptyLayout() {
        loadingLayout.setEmptyImage(R.drawable.no_search_record);
        loadingLayout.setEmptyText("空空如也~\n暂时还没有搜题记录");
        loadingLayout.setStatus(1);
    }

    /**
     * 错误页面
     */
    @Override
    public void showErrorLayout() {
        loadingLayout.setStatus(2);
    }

    /**
     * 网络错误页面
     */
    @Override
    public void showNoNetworkLayout() {
        loadingLayout.setStatus(3);
    }

    /**
     * 隐藏所有页面
     */
    @Override
    public void showSuccessLayout() {
        loadingLayout.setStatus(0);
    }

    /**
     * 搜题记录
     */
    public void getRecordList(final boolean isRefresh) {
        // A refresh restarts paging and header grouping; load-more keeps both so grouping
        // continues across pages.
        if (isRefresh) {
            currentPage = 0;
            date = "2018-08-08";
        }
        RequestCenter.requestPostPhotoSearchRecordData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                PhotoSearchRecordBean bean = (PhotoSearchRecordBean) GsonUtils.toObject(responseObj.toString(), PhotoSearchRecordBean.class);
                // An unparseable response takes the same failure path as a network error.
                if (bean == null) {
                    onRecordLoadFailed(isRefresh);
                    return;
                }
                if (bean.result != null) {
                    if (bean.result.searchHistorys != null) {
                        // The content layout is shown for any non-null list, even an empty one.
                        showSuccessLayout();
                        if (bean.result.searchHistorys.size() > 0) {
                            if (searchHistorysList != null && isRefresh) {
                                // The old rows are cleared only when a refresh returns at least
                                // one entry.
                                searchHistorysList.clear();
                            }
                            for (int i = 0; i < bean.result.searchHistorys.size(); i++) {
                                PhotoSearchRecordBean.Result.SearchHistorys historys = bean.result.searchHistorys.get(i);
                                // The key is the first six characters of created_at_display, so
                                // each value needs at least six. A header is added whenever the
                                // key changes from the previous entry's. Keys A, A, B give header
                                // A, entry, entry, header B, entry. A page that continues the last
                                // group adds no header.
                                if (!date.equals(historys.created_at_display.substring(0, 6))) {
                                    searchHistorysList.add(new MyPhotoRecordSection(1, historys.created_at_display.substring(0, 6)));
                                }
                                LogUtilH.e("correctrecord==" + historys.imgUrl);
                                date = historys.created_at_display.substring(0, 6);
                                searchHistorysList.add(new MyPhotoRecordSection(2, historys));
                            }
                            photoSeachRecordAdapter.notifyDataSetChanged();
                            // A refresh stops the spinner; a load-more reports completion so the
                            // adapter can load the next page.
                            if (isRefresh) {
                                swipe_refresh.setRefreshing(false);
                            } else {
                                photoSeachRecordAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            // An empty page ends load-more. An empty refresh shows the empty
                            // layout over whatever rows remain.
                            if (!isRefresh) {
                                photoSeachRecordAdapter.notifyDataSetChanged();
                                photoSeachRecordAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                swipe_refresh.setRefreshing(false);
                                showEmptyLayout();
                            }
                        }
                    } else {
                        // A result without a list is treated as a failed load.
                        onRecordLoadFailed(isRefresh);
                    }
                } else if (bean.err != null) {
                    // The error text shows only when there is no result. A result with null
                    // searchHistorys is handled as a failed load.
                    loadingLayout.setErrorText(bean.err);
                    showErrorLayout();
                }

                // Logs the user id and raw response for every parsed response.
                LogUtilH.json("getRecord==userid==" + SPUtils.getInstance(SearchRecordActivity.this).getUserId() + "==RecordList==" + GsonUtils.toJson(responseObj));
            }

            @Override
            public void onFailure(Object responseObj) {
                // Pages and spinner are rolled back first, then the raw failure object is shown as
                // JSON.
                onRecordLoadFailed(isRefresh);
                UiUtils.makeText(GsonUtils.toJson(responseObj), Toast.LENGTH_SHORT);
            }
        }, SPUtils.getInstance(this).getUserId(), currentPage + "", pageSize + "");
    }

    @Override
    public void onClick(View v) {
        // Both back controls close the activity.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.rl_back:
                killMyself();
                break;
        }
    }

    /**
     * 上拉加载
     */
    public void LoadmoreRecord() {
        // The page is raised before the request; onRecordLoadFailed lowers it on failure. If page
        // 2 fails, currentPage returns to 1 and the next load-more asks for 2 again.
        currentPage++;
        getRecordList(false);
    }

    private void onRecordLoadFailed(boolean isRefresh) {
        // A failed refresh shows the error layout only when no rows exist yet; otherwise the old
        // list stays visible.
        if (isRefresh) {
            swipe_refresh.setRefreshing(false);
            if (searchHistorysList.isEmpty()) {
                showErrorLayout();
            }
        } else {
            currentPage--;
            photoSeachRecordAdapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
