/*
 * Runs a keyword search over courses for the stored grade and keeps a history of past keywords.
 * The constructor reads grade and credentials from SPUtils and gives the view two adapters, one
 * over recordList for the history and one over seacherList for results. initData fills the history
 * from the JSON array stored under "search_records". getSearchList adds the current keyword to the
 * history, saves it, and fetches one page of results, and LoadMoreSearchData advances the page up
 * to totalPage. DeletedHistory clears both the list and the stored copy.
 */
package com.nordeza.gkwxhd.presenter.homeModular;

import android.content.Context;
import android.text.TextUtils;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.SearchDateAdapter;
import com.nordeza.gkwxhd.adapter.SearchHistoryAdapter;
import com.nordeza.gkwxhd.contract.homeModular.HomeSearchContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.google.gson.Gson;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.SearchBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HomeSearchPresenter extends BasePresenterImpl<HomeSearchContract.View> implements HomeSearchContract.presenter {
    private SearchHistoryAdapter searchHitoryAdapter;
    private SearchDateAdapter searchDateAdapter;
    /**
     * Past keywords in the order they were added, without duplicates; each change rewrites them
     * into SPUtils as a JSON array.
     */
    private List<String> recordList = new ArrayList<>();
    private List<SearchBean.DataBean> seacherList = new ArrayList<>();
    /**
     * Because this field is static, the keyword set through setTitle is shared by every instance
     * of this presenter. It starts as an empty string.
     */
    public static String seacherTitle = "";
    private int mCurrentPage;
    private int totalPage;
    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;

    public HomeSearchPresenter(HomeSearchContract.View view) {
        super(view);
        init();
        initAdapter();
        mRootview.setAdapter(searchHitoryAdapter, searchDateAdapter);
    }


    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    private void initAdapter() {
        searchHitoryAdapter = new SearchHistoryAdapter(recordList);
        searchDateAdapter = new SearchDateAdapter(seacherList);
    }

    @Override
    public void setTitle(String title) {
        seacherTitle = title;
    }

    @Override
    public void setCurrentPage(int currentPage) {
        // Sets the page directly; a refresh through getSearchList overwrites it with 1.
        mCurrentPage = currentPage;
    }


    @Override
    public void getSearchList(boolean isRefresh) {
        if (isRefresh) {
            mCurrentPage = 1;
            mRootview.showSearchLoading();

        }
        // Only a non-empty keyword that is not yet in the history is appended. The whole list is
        // then rewritten to storage, so the saved copy matches recordList.
        if (!TextUtils.isEmpty(seacherTitle) && !recordList.contains(seacherTitle)) {
            recordList.add(seacherTitle);
            searchHitoryAdapter.notifyDataSetChanged();
            SPUtils.getInstance(mContext).remove("search_records");
            SPUtils.getInstance(mContext).put("search_records", new Gson().toJson(recordList));
        }
        // The delete control is shown on every search, whatever the history holds.
        mRootview.showDel(true);

        // Unlike init, this rereads the grade id from storage on every search, so a changed grade
        // applies to the next search without a new presenter.
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        // Runs on a new thread, delivers results on the main thread, and calls refreshComplete
        // after either success or error.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getSearchList(seacherTitle, gradleId, mCurrentPage + "")
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootview.refreshComplete();
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<SearchBean>>() {
                    @Override
                    public void onSuccess(BaseJson<SearchBean> baseJson) {
                        if (checkNull()) {
                            return;
                        }
                        LogUtilH.json("mydatadata==" + GsonUtils.toJson(baseJson));
                        if (baseJson != null && baseJson.getData() != null) {
                            // Success here means code 200 or status 200. A body that fails both
                            // checks changes no layout and keeps the page number.
                            if (baseJson.getCode() == 200 || baseJson.getStatus() == 200) {
                                mRootview.showSearchSuccess();
                                List<SearchBean.DataBean> data = baseJson.getData().getData();
                                if (isRefresh) {
                                    // On refresh, a non-empty page replaces the results and sets
                                    // totalPage from last_page; an empty page shows the
                                    // search-empty layout. On load-more, data is appended, or
                                    // load-more ends if the page is empty.
                                    if (data.size() > 0) {
                                        searchDateAdapter.setNewData(baseJson.getData().getData());
                                        searchDateAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                                        totalPage = baseJson.getData().getLast_page();
                                    } else {
                                        mRootview.showSearchEmptyLayout();
                                    }
                                } else {
                                    if (data.size() > 0) {
                                        searchDateAdapter.addData(baseJson.getData().getData());
                                        searchDateAdapter.getLoadMoreModule().loadMoreComplete();
                                    } else {
                                        searchDateAdapter.getLoadMoreModule().loadMoreEnd();
                                    }
                                }


                            }
                        } else {
                            // A null body or null data shows the search error layout for both
                            // refresh and load-more.
                            mRootview.showSearchErrorLayout();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Any failure shows the error layout, and the page number is not stepped
                        // back. So after a failed request for page 2, the next load-more asks for
                        // page 3.
                        mRootview.showSearchErrorLayout();

                    }
                });


    }

    @Override
    public void LoadMoreSearchData() {
        // While totalPage is still 0, before any non-empty refresh, this ends load-more without
        // sending a request.
        if (mCurrentPage < totalPage) {
            mCurrentPage++;
            getSearchList(false);
        } else {
            searchDateAdapter.getLoadMoreModule().loadMoreEnd();

        }
    }

    @Override
    public void DeletedHistory() {
        // Clears the history in memory and in storage; the stored value becomes an empty JSON
        // array rather than being removed.
        recordList.clear();
        searchHitoryAdapter.notifyDataSetChanged();
        mRootview.showDel(false);
        SPUtils.getInstance(mContext).remove("search_records");
        SPUtils.getInstance(mContext).put("search_records", new Gson().toJson(recordList));
    }

    @Override
    public void initData() {
        // Rebuilds the history from storage, replacing anything already in memory; each array
        // element is added as its string form.
        recordList.clear();
        try {
            // If reading or parsing throws, the empty catch leaves recordList empty and neither
            // notifies the adapter nor updates the delete control.
            String language = SPUtils.getInstance(mContext).getString("search_records");
            JSONArray arr = new JSONArray(language);
            if (arr.length() > 0) {
                for (int i = 0; i < arr.length(); i++) {
                    recordList.add(arr.get(i).toString());
                }
            }
            searchHitoryAdapter.notifyDataSetChanged();
            // The delete control is shown only when at least one keyword was loaded.
            if (recordList.size() > 0) {
                mRootview.showDel(true);

            } else {
                mRootview.showDel(false);
            }
        } catch (Exception e) {
        }
    }

}
