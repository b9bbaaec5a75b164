/*
 * Runs a timed review of a subject's wrongly answered questions. On the first resume it asks the
 * presenter for the list by the subjectId extra. setData then builds one WrongTopicReviewFragment
 * per item in a lazy pager, while a horizontal RecyclerView, whose adapter comes from the
 * presenter, mirrors the same indices. The fields position and reviewsBean track the current item,
 * and the yes/no buttons and EventBus events send the answer for that item to the presenter. Once
 * the presenter's known plus unknown counts reach its total, a dialog stops the chronometer and
 * offers to review again or finish.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.os.Bundle;
import android.os.SystemClock;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.common.support.RulerEvents;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.WeReviewListAdapter;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.contract.weModular.WrongTopicReviewListContract;
import com.nordeza.gkwxhd.presenter.weModular.WrongTopicReviewListPresenter;
import com.nordeza.gkwxhd.ui.fragment.weModular.WrongTopicReviewFragment;
import com.jess.arms.base.LazyFragmentPagerAdapter;
import com.jess.arms.base.LazyViewPager;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.nordeza.gkwxhd.util.ZoomOutPageTransformer;
import com.hjq.toast.ToastUtils;
import com.cytaren.base.entity.WrongTopicReviewBean;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter made in initPresenter is used through mPresenter for all counts, position changes
 * and answer submission.
 */
public class WrongTopicReviewListActivity extends BaseNewActivity<WrongTopicReviewListContract.presenter> implements WrongTopicReviewListContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Stays empty unless the launching intent carries extras, and is passed as it is to the
     * presenter.
     */
    private String subjectId = "";
    /**
     * Index of the current question, shared by the answer calls and the event handlers; it is
     * assigned only when the pager settles.
     */
    int position = 0;
    private boolean flag = true;//是否首次加载
    /**
     * The list passed to setData; both pager and list positions index into it.
     */
    List<WrongTopicReviewBean.ReviewsBean> reviews;
    /**
     * One fragment per review in the same order; TabPagerAdapter holds this same list instance.
     */
    List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.tv_rigth_1)
    Chronometer tvRigth1;
    @BindView(R.id.view_pager)
    LazyViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.yesorno)
    TextView yesorno;
    @BindView(R.id.tv_yes)
    TextView tvYes;
    @BindView(R.id.tv_no)
    TextView tvNo;
    /**
     * The item answered by the yes/no buttons and events; it is null until setData runs, and the
     * null checks in the handlers skip answering until then.
     */
    WrongTopicReviewBean.ReviewsBean reviewsBean;
    private TabPagerAdapter mPagerAdater;
    @BindView(R.id.ll_review_confrim)
    LinearLayout llReviewConfrim;
    /**
     * Blocks a second completion dialog until the user chooses to review again.
     */
    private boolean isFlag = true;

    @Override
    protected int initView() {
        return R.layout.fragment_review_list;
    }

    @Override
    public WrongTopicReviewListContract.presenter initPresenter() {
        return new WrongTopicReviewListPresenter(this);
    }


    @Override
    protected void initData() {
        // The layout stays in the loading state until one of the show*Layout callbacks is invoked.
        showLoadingLayout();
        UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // The base is set here, so the elapsed time shown once setData starts the chronometer also
        // includes the loading time.
        tvRigth1.setBase(SystemClock.elapsedRealtime());

        //注册订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * 只查询一次
     */
    @Override
    public void onResume() {
        super.onResume();
        // flag limits the request to the first resume, so coming back from another screen does not
        // reload the list.
        if (flag) {
            flag = false;
            if (getIntent() != null && getIntent().getExtras() != null) {
                subjectId = getIntent().getExtras().getString("subjectId");
            }

            //加载数据
            mPresenter.getWrongTopicReviewList(subjectId);
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void showLoadingLayout() {
        // Each show*Layout method only passes a fixed status code to LoadingLayout.
        loadingLayout.setStatus(4);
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

    @OnClick({R.id.ll_back, R.id.tv_no, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.ll_back:
                killMyself();
                break;

            case R.id.tv_no:
                // tv_no sends "2" and tv_yes sends "1" for the current item and position. Taps
                // before data arrives, or on items without a pool id, are ignored.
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

    @Override
    public void setData(List<WrongTopicReviewBean.ReviewsBean> reviews) {
        // Starts the chronometer whose base was set in initData.
        tvRigth1.start();
        this.reviews = reviews;
        // The first item becomes current, so the list must not be empty.
        reviewsBean = reviews.get(0);

        for (WrongTopicReviewBean.ReviewsBean bean : reviews) {
            WrongTopicReviewFragment fragment = WrongTopicReviewFragment.newInstance(bean);
            fragments.add(fragment);
        }

        // The pager adapter gets the same fragments list, so items added to it later change the
        // pager's count.
        mPagerAdater = new TabPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(mPagerAdater);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Reacts when a swipe starts settling, reading getCurrentItem at that point. For
                // example, with getCount() 5, settling on page 3 makes item 3 current and moves
                // the presenter and the list to 3. An index of 5 or more goes to completeReview
                // instead.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    position = viewPager.getCurrentItem();
                    reviewsBean = reviews.get(position);
                    if (position < mPresenter.getCount()) {
                        mPresenter.setPosition(position);
                        recyclerView.scrollToPosition(position);
                    } else {
                        completeReview();
                    }
                }
            }
        });
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    @Override
    public void completeReview() {
        // Shows the summary only once all items are answered. With getCount() 5, getNumber() 3 and
        // getWrongNumber() 2, the sum is 5 and the dialog opens; with 3 and 1 nothing happens.
        // isFlag keeps it from opening twice.
        if ((mPresenter.getNumber() + mPresenter.getWrongNumber() == mPresenter.getCount()) && isFlag) {
            tvRigth1.stop();
            isFlag = false;
            String content =
                    "总题数:" + mPresenter.getCount() + "\n会了 " + mPresenter.getNumber() + " 题,不会 " + mPresenter.getWrongNumber() + " 题目";
            new SweetAlertDialog(mActivity, 2)
                    .setTitleText("复习完成!")
                    .setContentText(content)
                    .setConfirmText("再复习一遍")
                    .showCancelButton(true)
                    .setCancelText("结束复习")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            // Re-enables the dialog and calls restart on the presenter. It then
                            // restarts the timer and jumps both list and pager back to the first
                            // item.
                            isFlag = true;
                            mPresenter.restart();
                            // Calling stop and then start after setBase makes the display count
                            // from zero again.
                            tvRigth1.setBase(SystemClock.elapsedRealtime());
                            tvRigth1.stop();
                            tvRigth1.start();
                            mPresenter.setPosition(0);
                            mPresenter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                            viewPager.setCurrentItem(0);
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Ending the review closes the activity.
                            killMyself();
                        }
                    })
                    .show();
        }
    }


    @Override
    public void scrollToPosition(int position) {
        // Keeps list and pager on the same index when the presenter moves.
        recyclerView.scrollToPosition(position);
        viewPager.setCurrentItem(position);
    }

    @Override
    public void setReviewBean(WrongTopicReviewBean.ReviewsBean reviewBean) {

    }

    @Override
    public void setAdapter(WeReviewListAdapter adapter) {
        recyclerView.setAdapter(adapter);
        // A tapped list item selects the same pager page. Here position is the adapter's argument
        // and shadows the field, so the field changes only when the pager settles afterwards.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                reviewsBean = reviews.get(position);
                if (position < mPresenter.getCount()) {
                    mPresenter.setPosition(position);
                    recyclerView.scrollToPosition(position);
                    viewPager.setCurrentItem(position);
                } else {
                    completeReview();
                }
                // Redraws every row after the selection changes.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)   /*在ui线程执行*/
    public void getEvent(RulerEvents.ReviewQuestionsBean messageEvent) {
        // Events are ignored unless the simple class name of the activity from
        // WeApplication.getActivity() equals TAG.
        if (!WeApplication.getActivity().getClass().getSimpleName().equals(TAG)) {
            return;
        }
        // select 1 and 2 answer the current item exactly like tv_yes and tv_no, and 3 calls
        // collection on the fragment at the current position.
        if (messageEvent.select == 1) {
            if (reviewsBean != null && reviewsBean.getItem_pool_id() != null) {
                mPresenter.onClickYesOrNo(reviewsBean.getItem_pool_id(), reviewsBean.getQid(), "1", position);
            }
        } else if (messageEvent.select == 2) {
            if (reviewsBean != null && reviewsBean.getItem_pool_id() != null) {
                mPresenter.onClickYesOrNo(reviewsBean.getItem_pool_id(), reviewsBean.getQid(), "2", position);
            }
        } else if (messageEvent.select == 3) {
            if (reviewsBean != null && reviewsBean.getItem_pool_id() != null) {
                WrongTopicReviewFragment fragment = (WrongTopicReviewFragment) fragments.get(position);
                fragment.collection();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)   /*在ui线程执行*/
    public void getEvent(RulerEvents.DoQuestionsBean messageEvent) {
        if (!WeApplication.getActivity().getClass().getSimpleName().equals(TAG)) {
            return;
        }
        // 8 moves the presenter to the previous index, or shows a toast when already at index 0,
        // and 9 moves to the next. Both use the field position, which changes only when the pager
        // settles.
        if (messageEvent.select == 8) {
            if (position - 1 < 0) {
                ToastUtils.show("已经是第一个了啦");
            } else {
                mPresenter.setPosition(position - 1);
            }
        }
        if (messageEvent.select == 9) {
            mPresenter.setPosition(position + 1);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so that no later event reaches this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Lazy pager adapter over the activity's fragment list; it keeps a reference rather than a
     * copy.
     */
    class TabPagerAdapter extends LazyFragmentPagerAdapter {
        private List<Fragment> mFragments;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            return mFragments.get(position);
        }

        /**
         * Appends to the shared list and refreshes the pager.
         */
        public void addItem(Fragment fragment) {
            mFragments.add(fragment);
            notifyDataSetChanged();
        }

        /**
         * The base destroyItem is not called, so pages that scroll away are not removed.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //不销毁页面
        }
    }
}
