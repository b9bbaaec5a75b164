/*
 * Runs a timed review of wrong questions: initData shows the loading state, resets the chronometer
 * base and asks the presenter for the list, and the presenter answers through setData. setData
 * builds one child fragment per review in a lazy ViewPager. A horizontal RecyclerView, whose
 * adapter the presenter hands over through setAdapter, is kept on the same index as the pager. Yes
 * and no taps go to the presenter with flags "1" and "2". completeReview shows the summary panel
 * once the known and unknown counts add up to the presenter's total.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.WeReviewListAdapter;
import com.nordeza.gkwxhd.contract.weModular.WrongTopicReviewListContract;
import com.nordeza.gkwxhd.presenter.weModular.WrongTopicReviewListPresenter;
import com.jess.arms.base.LazyFragmentPagerAdapter;
import com.jess.arms.base.LazyViewPager;
import com.nordeza.gkwxhd.util.ZoomOutPageTransformer;
import com.cytaren.base.entity.WrongTopicReviewBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class WrongTopicReviewListFragment extends BaseFragment<WrongTopicReviewListContract.presenter>
    implements WrongTopicReviewListContract.View {
  @BindView(R.id.all) TextView all;
  @BindView(R.id.yesorno) TextView yesorno;
  /**
   * Assigned only in setData, to the first review of the list; while it is null the yes and no
   * taps do nothing.
   */
  WrongTopicReviewBean.ReviewsBean reviewsBean;
  int position = 0;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_rigth_1) Chronometer tvRigth1;
  @BindView(R.id.view_pager) LazyViewPager viewPager;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.loading) LoadingLayout loadingLayout;
  @BindView(R.id.ll_review_confrim) LinearLayout llReviewConfrim;
  @BindView(R.id.tv_yes) TextView tvYes;
  @BindView(R.id.tv_no) TextView tvNo;
  private WrongTopicReviewListFragment.TabPagerAdapter mPagerAdater;
  /**
   * Guards completeReview so the timer stop and the summary text run at most once per fragment
   * instance.
   */
  private boolean isFlag = true;

  public static WrongTopicReviewListFragment newInstance() {
    WrongTopicReviewListFragment reviewListFragment = new WrongTopicReviewListFragment();
    return reviewListFragment;
  }

  @Override public WrongTopicReviewListContract.presenter initPresenter() {
    return new WrongTopicReviewListPresenter(this);
  }

  @Override protected View initView() {
    return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_review_list, null, false);
  }

  @Override protected void initData() {
    showLoadingLayout();
    UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
    // The base is set to now at load time, but the chronometer only starts ticking in setData, so
    // the shown time also counts the wait for the list to arrive.
    tvRigth1.setBase(SystemClock.elapsedRealtime());
    mPresenter.getWrongTopicReviewList("0");
  }

  @Override public void showLoadingLayout() {
    loadingLayout.setStatus(4);
  }

  @Override public void showEmptyLayout() {
    loadingLayout.setStatus(1);
  }

  @Override public void showErrorLayout() {
    loadingLayout.setStatus(2);
  }

  @Override public void showNoNetworkLayout() {
    loadingLayout.setStatus(3);
  }

  @Override public void showSuccessLayout() {
    loadingLayout.setStatus(0);
  }

  @OnClick({ R.id.ll_back, R.id.tv_no, R.id.tv_yes }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_back:
        pop();
        break;
      case R.id.tv_no:
        // Both answer taps need a loaded review with a pool id; "2" is sent for the no button and
        // "1" for yes, together with the review's qid and the position field.
        if (reviewsBean != null && reviewsBean.getItem_pool_id() != null) {
          mPresenter.onClickYesOrNo(reviewsBean.getItem_pool_id(), reviewsBean.getQid(), "2", position);
        }
        break;
      case R.id.tv_yes:
        if (reviewsBean != null && reviewsBean.getItem_pool_id() != null) {
          mPresenter.onClickYesOrNo(reviewsBean.getItem_pool_id(), reviewsBean.getQid(), "1", position);
        }
        break;
    }
  }

  /**
   * Expects a non-empty list, since get(0) throws IndexOutOfBoundsException on an empty one. Each
   * review gets its own WrongTopicReviewFragment in list order, so pager index i shows list item
   * i.
   */
  @Override public void setData(List<WrongTopicReviewBean.ReviewsBean> list) {
    tvRigth1.start();
    reviewsBean = list.get(0);
    List<Fragment> mFragments = new ArrayList<>();
    for (WrongTopicReviewBean.ReviewsBean bean : list) {
      mFragments.add(WrongTopicReviewFragment.newInstance(bean));
    }
    mPagerAdater = new WrongTopicReviewListFragment.TabPagerAdapter(getChildFragmentManager(), mFragments);
    viewPager.setOffscreenPageLimit(0);
    viewPager.setAdapter(mPagerAdater);
    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {

      }

      @Override public void onPageScrollStateChanged(int state) {
        // State 2 is ViewPager's settling state, entered when the pager animates toward a page
        // after a swipe.
        if (state == 2) {
          int currentItem = viewPager.getCurrentItem();
          // Inside the presenter's count, the presenter records the new index and refreshes its
          // list adapter, and the strip scrolls to match. Otherwise completeReview is tried, and
          // it still checks the answer counts itself.
          if (currentItem < mPresenter.getCount()) {
            mPresenter.setPosition(currentItem);
            mPresenter.notifyDataSetChanged();
            recyclerView.scrollToPosition(currentItem);
          } else {
            completeReview();
          }
        }
      }
    });
    viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
  }

  @Override public void completeReview() {
    // Finishes only when every question has an answer and it has not finished yet. For example,
    // count 10 with 7 known and 3 not known shows 总题数: 10 and 会了 7 题,还不会的 3 道题, while 7 + 2 leaves
    // the screen unchanged.
    if (mPresenter.getNumber() + mPresenter.getWrongNumber() == mPresenter.getCount() && isFlag) {
      tvRigth1.stop();
      isFlag = false;
      loadingLayout.setVisibility(View.GONE);
      llReviewConfrim.setVisibility(View.VISIBLE);
      all.setText("总题数:  " + mPresenter.getCount());
      yesorno.setText("会了 " + mPresenter.getNumber() + " 题,还不会的 " + mPresenter.getWrongNumber() + " 道题");
    }
  }

  /**
   * Moves the strip and the pager together; the pager move can itself raise the settling callback
   * set up in setData.
   */
  @Override public void scrollToPosition(int position) {
    recyclerView.scrollToPosition(position);
    viewPager.setCurrentItem(position);
  }

  @Override public void setAdapter(WeReviewListAdapter adapter) {
    recyclerView.setAdapter(adapter);
  }

  @Override public void setReviewBean(WrongTopicReviewBean.ReviewsBean wrongTopicReviewBean) {

  }

  @Override public void showMessage(String message) {

  }

  @Override public void hideLoading() {

  }

  @Override public void showLoading(String message) {

  }

  @Override public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

  }

  @Override public void killMyself() {

  }

  /**
   * Serves pages from a list built up front in setData instead of creating fragments on demand in
   * getItem.
   */
  class TabPagerAdapter extends LazyFragmentPagerAdapter {
    private List<Fragment> mFragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
      super(fm);
      // Keeps the caller's list reference, so addItem also grows the list that was passed in.
      mFragments = fragments;
    }

    @Override public int getCount() {
      return mFragments.size();
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override protected Fragment getItem(ViewGroup container, int position) {
      return mFragments.get(position);
    }

    public void addItem(Fragment fragment) {
      mFragments.add(fragment);
      notifyDataSetChanged();
    }
  }
}
