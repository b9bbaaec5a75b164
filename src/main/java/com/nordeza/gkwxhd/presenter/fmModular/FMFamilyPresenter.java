/*
 * Loads family-course categories, then shows the courses of the selected category one page at a
 * time. getCatsData fills the category list, selects its first item and calls onRefresh(true);
 * clicking another category does the same for that one. onRefresh and onLoadMore both go through
 * getGrowCatLists, which requests page currentPage for selectedId and then replaces or extends the
 * course adapter. selectedId, currentPage and totalPage are shared by these calls, and the
 * callbacks run on the main thread.
 */
package com.nordeza.gkwxhd.presenter.fmModular;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.FMFamilyAdapter;
import com.nordeza.gkwxhd.adapter.FMGroupListAdapter;
import com.nordeza.gkwxhd.contract.fmModular.FMFamilyContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.FamilyCouseBean;
import com.cytaren.base.entity.FmCatsBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FMFamilyPresenter
    extends BasePresenterImpl<FMFamilyContract.View>
    implements FMFamilyContract.presenter {
  private Context mContext;
  private String gradleId;
  private String UserToken;
  private String UserId;
  private String UserCode;
  private FMGroupListAdapter groupListAdapter;
  private FMFamilyAdapter fmFamilyAdapter;

  /**
   * Category whose courses are shown; getCatsData sets it to the first category, and a click
   * changes it. Responses compare their own id against it to drop load-more pages for an old
   * category.
   */
  private String selectedId;

  private int currentPage = 1;     // 当前页数
  /**
   * Last page from the latest non-empty refresh; it stays 0 until then, so an earlier onLoadMore
   * ends paging at once.
   */
  private int totalPage;

  /**
   * setAdapter needs both adapters, so init and initAdapter must run first.
   */
  public FMFamilyPresenter(FMFamilyContract.View rootView) {
    super(rootView);
    init();
    initAdapter();
    mRootview.setAdapter(groupListAdapter, fmFamilyAdapter);
  }

  /**
   * Grade id (default "0"), token, user id and auth code are read once from SPUtils when the
   * presenter is built.
   */
  private void init() {
    mContext = WeApplication.getContext();
    gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
    UserToken = SPUtils.getInstance(mContext).getAuth_token();
    UserId = SPUtils.getInstance(mContext).getUserId();
    UserCode = SPUtils.getInstance(mContext).getAuth_code();
  }

  private void initAdapter() {
    groupListAdapter = new FMGroupListAdapter(new ArrayList<FmCatsBean.DataBean>());
    groupListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        FmCatsBean.DataBean dataBean = (FmCatsBean.DataBean) groupListAdapter.getData().get(position);
        String id = dataBean.getId();
        // A click on the category already shown does nothing. selectedId is set here because items
        // only appear in getCatsData's callback, which assigns it right after setNewData.
        if (selectedId.equals(id)) {
          return;
        }
        groupListAdapter.changePosition(position);
        selectedId = id;
        onRefresh(true);
      }
    });

    fmFamilyAdapter = new FMFamilyAdapter(new ArrayList<FamilyCouseBean.DataBean>());
  }

  @Override
  public void getCatsData() {
    ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, SPUtils.getInstance(mContext).getAuth_token(), SPUtils.getInstance(mContext).getUserId())
        .getFamilyTypes().subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doAfterTerminate(new Action() {
          @Override
          public void run() throws Exception {
          }
        })
        .compose(RxHelper.<FmCatsBean>bindToLifecycle(mRootview))
        .subscribe(new ApiSubscriberCallBack<FmCatsBean>() {
          @Override
          public void onSuccess(FmCatsBean model) {
            if (checkNull()) {
              return;
            }
            // The status is checked inside the body. A non-empty list replaces the categories and
            // starts a first-page load for item 0.
            if (model.getStatus() == 200) {
              if (model.getData().size() == 0) {
                mRootview.showEmptyLayout();
              } else {
                mRootview.showSuccessLayout();
                groupListAdapter.setNewData(model.getData());
                String id = model.getData().get(0).getId();
                selectedId = id;
                onRefresh(true);
              }
            } else {
              // On a non-200 status the layout is left as it is, and only a non-empty server
              // message is shown.
              if (StringUtils.isNotEmpty(model.getMsg())) {
                mRootview.showMessage(model.getMsg());
              }
            }
          }

          @Override
          public void onFailure(Throwable e) {
            LogUtilH.e("mmmmmm", e.getMessage());
            mRootview.showErrorLayout();
          }
        });
  }

  /**
   * A refresh resets to page 1 and shows the loading state; false re-requests currentPage
   * unchanged.
   */
  @Override
  public void onRefresh(boolean isfresh) {
    if (isfresh) {
      currentPage = 1;
      mRootview.showDateLoadingLayout();
    }
    getGrowCatLists(selectedId, isfresh);
  }

  /**
   * Example: with currentPage 2 and totalPage 3, page 3 is requested; with currentPage 3, the
   * adapter is told that no pages remain.
   */
  @Override
  public void onLoadMore() {
    if (currentPage < totalPage) {
      ++currentPage;
      getGrowCatLists(selectedId, false);
    } else {
      fmFamilyAdapter.getLoadMoreModule().loadMoreEnd();
    }
  }

  public void getGrowCatLists(final String typeId, final boolean isfresh) {
    ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, SPUtils.getInstance(mContext).getAuth_token(), SPUtils.getInstance(mContext).getUserId())
        .getFmFamilyLists(typeId, currentPage + "").subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doAfterTerminate(new Action() {
          @Override
          public void run() throws Exception {
            mRootview.onRefreshCommpent();
          }
        })
        .compose(RxHelper. <BaseJson<FamilyCouseBean>>bindToLifecycle(mRootview))
        .subscribe(new ApiSubscriberCallBack<BaseJson<FamilyCouseBean>>() {
          @Override
          public void onSuccess(BaseJson<FamilyCouseBean> model) {
            if (checkNull()) {
              return;
            }
            // A load-more page that arrives after the user switched category belongs to the old
            // list and is dropped; refresh results skip this check.
            if (!isfresh && !TextUtils.equals(typeId, selectedId)) {
              return;
            }
            if (model.getStatus() == 200) {
              mRootview.showDateSuccessLayout();
              List<FamilyCouseBean.DataBean> listData = model.getData().getData();
              // A refresh replaces the list and records last_page; an empty first page shows the
              // empty state and leaves totalPage unchanged.
              if (isfresh) {
                if (listData.size() > 0) {
                  fmFamilyAdapter.setNewData(listData);
                  fmFamilyAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                  totalPage = model.getData().getLast_page();
                } else {
                  mRootview.showDateEmptyLayout();
                }
              } else {
                fmFamilyAdapter.addData(listData);
                fmFamilyAdapter.getLoadMoreModule().loadMoreComplete();
              }
            } else {
              // A failed load-more steps currentPage back so the next attempt asks for the same
              // page: page 3 fails, currentPage returns to 2, and the next onLoadMore asks for 3
              // again.
              if (!isfresh) {
                --currentPage;
                fmFamilyAdapter.getLoadMoreModule().loadMoreFail();
              }
              mRootview.showDateErrorLayout();
            }
          }

          @Override
          public void onFailure(Throwable e) {
            // The page is rolled back only when the failed load-more was for the category still
            // selected, so an old request cannot change the new category's page count.
            if (!isfresh && TextUtils.equals(typeId, selectedId)) {
              --currentPage;
              fmFamilyAdapter.getLoadMoreModule().loadMoreFail();
            }
            mRootview.showDateErrorLayout();
          }
        });
  }
}
