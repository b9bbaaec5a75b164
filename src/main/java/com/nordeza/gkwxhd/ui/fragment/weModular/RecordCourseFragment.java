/*
 * Hosts three course tabs in a sliding tab bar over a ViewPager and titles each tab with a course
 * count fetched by the presenter. initData only starts that request. The pages, adapter and tab
 * styling are built later in setCourseTotal, so the ViewPager has no adapter until the presenter
 * answers. The back icon calls pop, and launchActivity opens other screens with or without an
 * extras bundle and result code.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.weModular.RecordCourseContract;
import com.nordeza.gkwxhd.presenter.weModular.RecordCoursePresenter;
import com.nordeza.gkwxhd.ui.weigit.NoScollViewPager;
import com.cytaren.base.entity.MyCourseTotalBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecordCourseFragment extends BaseFragment<RecordCourseContract.presenter> implements RecordCourseContract.View {


    @BindView(R.id.stl_tab)
    SlidingTabLayout stlTab;
    @BindView(R.id.view_pager)
    NoScollViewPager viewPager;
    /**
     * titles and numbers are built anew in setCourseTotal and must each hold at least as many
     * entries as fragments, since the adapter indexes all three lists by the same position.
     */
    String[] titles;
    String[] numbers;

    List<Fragment> fragments;
    MyPagerAdapter mPagerAdater;

    public static RecordCourseFragment newInstance() {
        return new RecordCourseFragment();
    }
    @Override
    public RecordCourseContract.presenter initPresenter() {
        return new RecordCoursePresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_base_record, null,false);
    }



    @Override
    protected void initData() {
        mPresenter.getMyCourseTotal();
    }

    @Override
    public void setCourseTotal(MyCourseTotalBean myCourseTotalBean) {
        // A fresh list and adapter are created on each call, so a repeated result replaces the
        // pages instead of adding to them.
        fragments=new ArrayList<>();
        fragments.add(AllRecordFragment.newInstance());
        fragments.add(AllLiveFragment.newInstance());
        fragments.add(AllPublicLiveFragment.newInstance());

        // The counts are used only if the total and all three counts are non-empty. A single empty
        // count, say record "5", class "" and public "3", makes every tab show 0.
        if (StringUtils.isNotEmpty(myCourseTotalBean.getCourseTotal())&&
                StringUtils.isNotEmpty(myCourseTotalBean.getCourseTotal().getRecordCourse())&&
                StringUtils.isNotEmpty(myCourseTotalBean.getCourseTotal().getClassCourse())&&
                StringUtils.isNotEmpty(myCourseTotalBean.getCourseTotal().getPublicCourse())){
            numbers =new String[]{myCourseTotalBean.getCourseTotal().getRecordCourse()+"",
                    myCourseTotalBean.getCourseTotal().getClassCourse()+"",
                    myCourseTotalBean.getCourseTotal().getPublicCourse()+""};
        }else {
            numbers =new String[]{"0","0","0"};
        }

        titles = new String[]{"录播课", "直播课","公开课"};

        mPagerAdater = new MyPagerAdapter(getChildFragmentManager(),fragments,titles,numbers);
        viewPager.setAdapter(mPagerAdater);
        stlTab.setViewPager(viewPager);
        // With three pages, a limit of 2 keeps every page alive from any position; on page 0, for
        // example, pages 1 and 2 are retained.
        viewPager.setOffscreenPageLimit(2);
        //设置消息提示与标题文字之间的距离
        stlTab.setMsgMargin(2, 10, 18);

        // getMsgView(2) is the third tab's badge; its layout params are cast to
        // RelativeLayout.LayoutParams and set to 30 by 30 pixels.
        MsgView msgView= stlTab.getMsgView(2);

        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        layoutParams.height=30;
        layoutParams.width=30;
        msgView.setLayoutParams(layoutParams);

       // Titles may wrap, so a title with its bracketed count is not forced onto one line.
       for (int i=0;i<stlTab.getTabCount();i++){
           stlTab.getTitleView(i).setSingleLine(false);
       }

    }



    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {
        // The four branches follow from bundle and requestCode: extras are attached only when the
        // bundle is non-null, and a result is requested only when requestCode is above 0. In that
        // case the fragment's own startActivityForResult sends the result back to this fragment.
        // For example, a bundle with requestCode 0 goes through UiUtils.startActivity(intent) and
        // asks for no result.
        UiUtils.checkNotNull(activityClass);
        if (bundle != null && requestCode > 0) {
            Intent intent = new Intent(mActivity, activityClass);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCode);
        } else if (bundle != null) {
            Intent intent = new Intent(mActivity, activityClass);
            intent.putExtras(bundle);
            UiUtils.startActivity(intent);
        } else if (requestCode > 0) {
            startActivityForResult(new Intent(mActivity, activityClass), requestCode);
        } else {
            UiUtils.startActivity(activityClass);
        }
    }

    @Override
    public void killMyself() {

    }



    /**
     * Keeps its own copies of the pages, titles and counts, so later changes to the outer arrays
     * do not reach it.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles=new ArrayList<>();
        List<String> numbers=new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm, List<Fragment> mfragments, String[] stitles, String[] snumbers) {
            super(fm);
            this.fragments.addAll(mfragments);
            this.titles.addAll(Arrays.asList(stitles));
            this.numbers.addAll(Arrays.asList(snumbers));
        }
        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Joins title and count; position 0 with count "5", for example, gives the first title
            // followed by "(5)".
            return titles.get(position) + "(" + numbers.get(position) + ")";
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                pop();
                break;
        }
    }
}
