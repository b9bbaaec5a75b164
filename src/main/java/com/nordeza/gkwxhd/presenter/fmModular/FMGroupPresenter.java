/*
 * Shows course categories and a paged course list for the selected category, keeping selectedId,
 * currentPage and totalPage across calls. getCatsData fills the category adapter, selects the
 * first entry and calls onRefresh(true); an item click on another category repeats that for it.
 * onRefresh and onLoardMore both call getGrowCatLists, which fetches one page and either replaces
 * or appends groupDateAdapter's data. Results arrive on the main thread, and the view's refresh
 * indicator is stopped after every request ends.
 */
package com.nordeza.gkwxhd.presenter.fmModular;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.FMGroupDateAdapter;
import com.nordeza.gkwxhd.adapter.FMGroupListAdapter;
import com.nordeza.gkwxhd.contract.fmModular.FMGroupContract;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.FmCatsBean;
import com.cytaren.base.entity.FmGrowCouseListBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FMGroupPresenter
    extends BasePresenterImpl<FMGroupContract.View>
    implements FMGroupContract.presenter {
  private Context mContext;
  private String gradleId;
  private String UserToken;
  private String UserId;
  private String UserCode;
  private FMGroupListAdapter groupListAdapter;
  private FMGroupDateAdapter groupDateAdapter;

  /**
   * Id of the category whose courses are listed; late responses are checked against it.
   */
  private String selectedId;

  private int currentPage = 1;     // 当前页数
  /**
   * Set only by a non-empty refresh; while it is 0, onLoardMore ends paging immediately.
   */
  private int totalPage;

  /**
   * Both adapters are built before setAdapter hands them to the view.
   */
  public FMGroupPresenter(FMGroupContract.View rootView) {
    super(rootView);
    init();
    initAdapter();
    mRootview.setAdapter(groupListAdapter, groupDateAdapter);
  }

  private void initAdapter() {
    groupListAdapter = new FMGroupListAdapter(new ArrayList<FmCatsBean.DataBean>());
    groupDateAdapter = new FMGroupDateAdapter(new ArrayList<FmGrowCouseListBean.CoursesBean.DataBean>());
    // Whole-item clicks switch category here, where FMFamilyPresenter listens for child clicks.
    groupListAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        FmCatsBean.DataBean dataBean = (FmCatsBean.DataBean) groupListAdapter.getData().get(position);
        String id = dataBean.getId();
        // Re-selecting the current category is ignored; selectedId already holds a value because
        // list items only exist after getCatsData sets it.
        if (selectedId.equals(id)) {
          return;
        }
        // The highlight and selectedId change before onRefresh, since the request reads
        // selectedId.
        groupListAdapter.changePosition(position);
        selectedId = id;
        onRefresh(true);
      }
    });
  }

  /**
   * Caches the grade id (default "0"), token, user id and auth code from SPUtils at construction.
   */
  private void init() {
    mContext = WeApplication.getContext();
    gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
    UserToken = SPUtils.getInstance(mContext).getAuth_token();
    UserId = SPUtils.getInstance(mContext).getUserId();
    UserCode = SPUtils.getInstance(mContext).getAuth_code();
  }

  @Override
  public void getCatsData() {
    ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, SPUtils.getInstance(mContext).getAuth_token(), SPUtils.getInstance(mContext).getUserId())
        .getFmCats().subscribeOn(Schedulers.newThread())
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
            // A non-empty category list selects item 0 and loads its first page; any other status
            // shows the error layout instead of a message.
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
              mRootview.showErrorLayout();
            }
          }

          @Override
          public void onFailure(Throwable e) {
            mRootview.showErrorLayout();
          }
        });
  }

  @Override
  public void onRefresh(boolean isfresh) {
    // true restarts at page 1 with the loading state; false repeats currentPage.
    if (isfresh) {
      currentPage = 1;
      mRootview.showDateLoadingLayout();
    }
    getGrowCatLists(selectedId, isfresh);
  }

  @Override
  public void onLoardMore() {
    // currentPage is incremented before the request and restored on failure; for example,
    // currentPage 1 with totalPage 2 fetches page 2.
    if (currentPage < totalPage) {
      ++currentPage;
      getGrowCatLists( selectedId, false);
    }else {
      groupDateAdapter.getLoadMoreModule().loadMoreEnd();
    }
  }

  private void getGrowCatLists(final String catId, final boolean isfresh) {
    ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, SPUtils.getInstance(mContext).getAuth_token(), SPUtils.getInstance(mContext).getUserId())
        .getFmGrowLists(catId, currentPage + "").subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doAfterTerminate(new Action() {
          // Called whichever way the request ends, so pull-to-refresh always stops.
          @Override
          public void run() throws Exception {
            mRootview.onRefreshCommpent();
          }
        })
        .compose(RxHelper.<BaseJson<FmGrowCouseListBean>>bindToLifecycle(mRootview))
        .subscribe(new ApiSubscriberCallBack<BaseJson<FmGrowCouseListBean>>() {
          @Override
          public void onSuccess(BaseJson<FmGrowCouseListBean> model) {
            if (checkNull()) {
              return;
            }
            // A load-more result for a category that is no longer selected is discarded; refreshes
            // skip this check.
            if (!isfresh && !TextUtils.equals(catId, selectedId)) {
              return;
            }
            if (model.getStatus() == 200) {
              mRootview.showDateSuccessLayout();
              // Courses are nested one level deeper here, under getCourses(), than in the family
              // list.
              List<FmGrowCouseListBean.CoursesBean.DataBean> listData = model.getData().getCourses().getData();
              if (isfresh) {   //是否刷新
                // An empty first page shows the empty state and keeps the previous totalPage;
                // otherwise totalPage comes from last_page.
                if (listData.size() > 0) {
                  groupDateAdapter.setNewData(listData);
                  groupDateAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                  totalPage = model.getData().getCourses().getLast_page();
                } else {
                  mRootview.showDateEmptyLayout();
                }
              } else {
                groupDateAdapter.addData(listData);
                groupDateAdapter.getLoadMoreModule().loadMoreComplete();
              }
            } else {
              // A rejected load-more restores currentPage and shows the failure footer; for
              // example, page 3 fails and currentPage goes back to 2.
              if (!isfresh) {
                --currentPage;
                groupDateAdapter.getLoadMoreModule().loadMoreFail();
              }
              mRootview.showDateErrorLayout();
            }
          }

          @Override
          public void onFailure(Throwable e) {
            // Only a load-more for the still-selected category rolls back the page count.
            if (!isfresh && TextUtils.equals(catId, selectedId)) {
              --currentPage;
              groupDateAdapter.getLoadMoreModule().loadMoreFail();
            }
            mRootview.showDateErrorLayout();
          }
        });
  }
}
