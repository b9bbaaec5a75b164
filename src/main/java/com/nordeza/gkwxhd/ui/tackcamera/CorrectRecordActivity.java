/*
 * Shows the stored user's correction records as a paged grid grouped by date, and lets the user
 * open or delete a record. getRecordList fetches one page for the user id from SPUtils. It
 * flattens each record into searchHistorysList and adds a full-width header row whenever the
 * six-character date prefix changes; the adapter renders that shared list directly.
 * Swipe-to-refresh, the loading layout's reload and a successful delete all restart from page 1,
 * while the adapter's load-more hook advances currentPage first and then appends. Tapping a record
 * stores its id in ApiConfig.CORRETID and opens the detail screen; a long press asks for
 * confirmation before deleting.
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
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.PhotoCorrectRecordAdapter;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.dotread.entity.PhotoCorrectRecordBean;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.DelPhotoSearchBean;
import com.nordeza.gkwxhd.entity.MyPhotoCorrectRecordSection;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.nordeza.gkwxhd.ui.ShowPhotoCorrectDeatilActivity;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 批改记录
 */
public class CorrectRecordActivity extends BaseNewActivity implements View.OnClickListener {
    private ImageView iv_back;
    private SwipeRefreshLayout swipe_refresh;
    private RecyclerView rv_photo_search;
    private LoadingLayout loadingLayout;
    private RelativeLayout rl_back;
    private PhotoCorrectRecordAdapter photoCorrectRecordAdapter;
    /**
     * Flat backing list shared with the adapter: type 1 entries are date headers and type 2
     * entries wrap one record. It is only cleared and appended to, never reassigned, so the
     * adapter and the span lookup always read the same list.
     */
    private List<MyPhotoCorrectRecordSection> searchHistorysList = new ArrayList<>();
    /**
     * 1-based page to request next; LoadmoreRecord raises it before the call and a failed
     * load-more steps it back.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * Date prefix of the last appended record, used to decide when a new header row is needed. Its
     * reset value has ten characters, so it can never equal a six-character prefix, and the first
     * record after a refresh always gets a header.
     */
    private String date = "2018-08-08";
    private static final String TAG = "SearchRecordActivity";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceUtils.setFullScreen(CorrectRecordActivity.this);  //隐藏状态栏
    }

    @Override
    protected int initView() {
        return R.layout.activity_show_searchrecord;
    }

    @Override
    protected void initData() {
        swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRecordList(true);
            }
        });
        swipe_refresh.setColorSchemeResources(R.color.color_96, R.color.color_96);
        loadingLayout = findViewById(R.id.loading);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        rv_photo_search = findViewById(R.id.rv_photo_search);
        // Six columns: a header spans all six and each record takes one, so up to six records sit
        // in a row under their header.
        GridLayoutManager manager = new GridLayoutManager(this, 6);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // section headers (type 1) take the full row
                return searchHistorysList.get(position).getItemType() == 1 ? 6 : 1;
            }
        });
        UiUtils.configRecycleView(rv_photo_search, manager);
        photoCorrectRecordAdapter = new PhotoCorrectRecordAdapter(searchHistorysList);
        photoCorrectRecordAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Called by the load-more module when the list is scrolled to its end; LoadmoreRecord then
        // asks for the next page.
        photoCorrectRecordAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadmoreRecord();
            }
        });
        rv_photo_search.setAdapter(photoCorrectRecordAdapter);
        photoCorrectRecordAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap is ignored when isFastClick returns true, so quick repeated taps do not
                // start the detail screen twice.
                if (isFastClick()) {
                    return;
                }
                PhotoCorrectRecordBean.Result.SearchHistorys data = photoCorrectRecordAdapter.getData().get(position).bean;
                if (data != null) {
                    // The record id reaches the detail screen only through the static
                    // ApiConfig.CORRETID, because the Intent carries no extras, so the field must
                    // be set before startActivity.
                    ApiConfig.CORRETID = data.id + "";
                    Intent intent = new Intent(CorrectRecordActivity.this, ShowPhotoCorrectDeatilActivity.class);
                    startActivity(intent);
                }
            }
        });
        photoCorrectRecordAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PhotoCorrectRecordBean.Result.SearchHistorys data = photoCorrectRecordAdapter.getData().get(position).bean;
                if (data != null) {
                    showDelDialog(data.id);
                }
                // Returns true even for entries without a record, so every long press is reported
                // as handled.
                return true;
            }
        });
        showLoadingLayout();
        // The loading layout stays up until the first response switches it to success, empty or
        // error.
        getRecordList(true);
    }

    /**
     * Only the confirm button leads to delSearchRecord, after the dialog is dismissed and a
     * "deleting" loader is shown; cancel just dismisses.
     */
    public void showDelDialog(final int sid) {
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("您确认要删除该条批改记录吗？")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setCancelables(false)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        showLoading("正在删除...");
                        delSearchRecord(sid);
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Sends the delete for record sid together with the stored user id. On success the server
     * message is toasted and the whole list reloads from page 1, so the removed row disappears and
     * the headers are rebuilt. A refused delete only shows the message, and a body without result
     * shows bean.err instead.
     */
    public void delSearchRecord(int sid) {
        RequestCenter.requestDelCorrectRecordData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                hideLoading();
                DelPhotoSearchBean bean = GsonUtils.toObject(responseObj.toString(), DelPhotoSearchBean.class);
                if (bean == null || bean.result == null) {
                    if (bean != null) {
                        UiUtils.makeText(bean.err, Toast.LENGTH_SHORT);
                    }
                } else {
                    if (bean.result.success) {
                        UiUtils.makeText(bean.result.msg, Toast.LENGTH_SHORT);
                        getRecordList(true);
                    } else {
                        UiUtils.makeText(bean.result.msg, Toast.LENGTH_SHORT);
                    }
                }
                LogUtilH.e("delSearchRecord==" + responseObj);
            }

            @Override
            public void onFailure(Object responseObj) {
                hideLoading();
                // The failure object is serialised to JSON and that text is shown as the toast.
                UiUtils.makeText(GsonUtils.toJson(responseObj), Toast.LENGTH_SHORT);
            }

        }, sid + "", SPUtils.getInstance(this).getUserId());
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoadingLayout() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        // Registers reload here so the layout's retry action restarts from page 1.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getRecordList(true);
            }
        });
    }

    @Override
    public void showEmptyLayout() {
        loadingLayout.setEmptyImage(R.drawable.no_search_record);
        loadingLayout.setEmptyText("空空如也~\n暂时还没有批改记录");
        loadingLayout.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showErrorLayout() {
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showNoNetworkLayout() {
        loadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showSuccessLayout() {
        loadingLayout.setStatus(LoadingLayout.Success);
    }


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Requests page currentPage with pageSize records. isRefresh decides the reset here and, in
     * the callbacks, whether rows are replaced or appended and whether the swipe spinner or the
     * load-more footer is finished. Existing rows stay visible until the response arrives.
     */
    public void getRecordList(boolean isRefresh) {
        if (isRefresh) {
            currentPage = 1;
            // Resetting date forces a header before the first record of the new page 1.
            date = "2018-08-08";
        }
        RequestCenter.requestPostPhotoCorrectRecordDataList(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                PhotoCorrectRecordBean bean = GsonUtils.toObject(responseObj.toString(), PhotoCorrectRecordBean.class);
                // A response that fails to parse is handled as a failed request.
                if (bean == null) {
                    onFailure(responseObj);
                    return;
                }
                if (bean.result != null) {
                    if (bean.result.searchHistorys != null) {
                        showSuccessLayout();
                        if (bean.result.searchHistorys.size() > 0) {
                            // The old rows are cleared when a refresh brings records. An empty
                            // refresh clears them as well and shows the empty layout.
                            if (searchHistorysList != null && isRefresh) {
                                searchHistorysList.clear();
                            }
                            for (PhotoCorrectRecordBean.Result.SearchHistorys history : bean.result.searchHistorys) {
                                // insert a section header whenever the date prefix changes
                                if (!date.equals(history.created_at_display.substring(0, 6))) {
                                    searchHistorysList.add(new MyPhotoCorrectRecordSection(1, history.created_at_display.substring(0, 6)));
                                }

                                LogUtilH.e("correctrecord==" + history.correctData);
                                date = history.created_at_display.substring(0, 6);

                                searchHistorysList.add(new MyPhotoCorrectRecordSection(2, history));
                            }

                            // A full notify is used because rows may have been both cleared and
                            // appended.
                            photoCorrectRecordAdapter.notifyDataSetChanged();
                            if (isRefresh) {
                                swipe_refresh.setRefreshing(false);
                            } else {
                                photoCorrectRecordAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            // An empty page on load-more means nothing is left, so the footer
                            // switches to its end state.
                            if (!isRefresh) {
                                photoCorrectRecordAdapter.notifyDataSetChanged();
                                photoCorrectRecordAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                searchHistorysList.clear();
                                photoCorrectRecordAdapter.notifyDataSetChanged();
                                swipe_refresh.setRefreshing(false);
                                showEmptyLayout();
                            }
                        }

                    } else {
                        // A result without a searchHistorys list takes the failure path, including
                        // the page rollback for a load-more.
                        onFailure(responseObj);
                    }
                } else {
                    if (bean.err != null) {
                        // The server's err text becomes the error layout's message before that
                        // layout is shown.
                        loadingLayout.setErrorText(bean.err);
                        showErrorLayout();
                    }
                }
                LogUtilH.json("getRecord==userid==" + SPUtils.getInstance(CorrectRecordActivity.this).getUserId() + "==RecordList==" + GsonUtils.toJson(responseObj));
            }

            @Override
            public void onFailure(Object responseObj) {
                // A failed refresh stops the spinner and shows the error layout if nothing is
                // listed. A failed load-more steps the page back and marks the load as failed.
                LogUtilH.e("correctrecord==" + responseObj.toString());
                if (isRefresh) {
                    swipe_refresh.setRefreshing(false);
                    if (searchHistorysList.isEmpty()) {
                        showErrorLayout();
                    }
                } else {
                    // Undoes LoadmoreRecord's increment so the next load-more retries the same
                    // page.
                    currentPage--;
                    photoCorrectRecordAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        }, SPUtils.getInstance(this).getUserId(), currentPage + "", pageSize + "");
    }

    @Override
    public void onClick(View v) {
        // Both the back icon and the surrounding back row close the screen.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.rl_back:
                killMyself();
                break;
        }
    }

    /**
     * Increments before the request because getRecordList reads currentPage when it builds the
     * call; on failure the callback decrements it again.
     */
    public void LoadmoreRecord() {
        currentPage++;
        getRecordList(false);
    }
}
