/*
 * Shows a row of subject titles above a paged area, one page per subject from
 * WeApplication.getUserSubjectList(), and mirrors HomeMoreFragment except that its pages are
 * HomeRecyInteresFragment instances and it uses the HomeMoreInteresContract presenter. initData
 * builds the title adapter and the page list from the same list in the same order, so tapping
 * title i shows page i. The inner ViewPagerAdapter holds parallel fragment and title lists and can
 * add, delete, move and rename pages. The view callbacks are empty; the back icon pops the
 * fragment.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.HomeMoreAdapter;
import com.nordeza.gkwxhd.contract.homeModular.HomeMoreInteresContract;
import com.nordeza.gkwxhd.presenter.homeModular.HomeMoreInteresPresenter;
import com.nordeza.gkwxhd.ui.fragment.subjectModular.SubjectListFragment;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.cytaren.base.entity.HomePageBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.NoViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeMoreInteresFragment extends BaseFragment<HomeMoreInteresContract.presenter> implements HomeMoreInteresContract.View {
    @BindView(R.id.recy_title)
    RecyclerView recyTitle;
    @BindView(R.id.view_page)
    NoViewPager viewPage;
    /**
     * Nothing in this class assigns this field.
     */
    Unbinder unbinder;
    private HomeMoreAdapter homeMoreAdapter;

    /**
     * No arguments are stored; the subjects come from the application at initData time.
     */
    public static HomeMoreInteresFragment newInstance() {
        return new HomeMoreInteresFragment();
    }

    @Override
    public HomeMoreInteresContract.presenter initPresenter() {
        // The presenter receives this fragment as its view.
        return new HomeMoreInteresPresenter(this);
    }

    @Override
    protected View initView() {
        // Inflated with no parent and attachToRoot false, so the returned root is detached and its
        // layout params are not resolved against a container.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_more, null, false);
        return inflate;
    }


    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        UiUtils.configRecycleView(recyTitle, manager);

        // 38dp of spacing on the left and right of each title, none above or below, converted to
        // pixels for the screen density.
        int leftRight = DeviceUtils.dip2px(38f);
        int topBottom = DeviceUtils.dip2px(0f);
        SpacesItemDecoration SpacesItemDecoration = new SpacesItemDecoration(leftRight, topBottom, getResources().getColor(R.color.color_ff));
        recyTitle.addItemDecoration(SpacesItemDecoration);

        // Both the title row and the pages are built from this list, which keeps title and page
        // indexes aligned.
        List<HomePageBean.SubjectBean> newList = WeApplication.getUserSubjectList();
        homeMoreAdapter = new HomeMoreAdapter(newList);
        recyTitle.setAdapter(homeMoreAdapter);
        // Because titles and pages come from newList in the same order, tapping the first title
        // (position 0) shows page 0, and so on.
        homeMoreAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<HomePageBean.SubjectBean> data = homeMoreAdapter.getData();
                HomeMoreAdapter adapter1 = (HomeMoreAdapter) recyTitle.getAdapter();
                adapter1.notifyPosition(position);
                // The false argument jumps to the page without scrolling through the pages in
                // between.
                viewPage.setCurrentItem(position, false);
            }
        });

        // A null newList makes the loop throw; the catch only logs the message, so the pager stays
        // without an adapter and loading is not hidden here.
        try {
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
            viewPage.setOffscreenPageLimit(0);
            viewPage.isScroll = true;
            List<Fragment> fragments = new ArrayList<>();
            List<String> titles = new ArrayList<>();

            for (HomePageBean.SubjectBean bean : newList) {
                titles.add(bean.getName());
                // Each page is created from the subject id only; the name goes into titles at the
                // same index.
                fragments.add(HomeRecyInteresFragment.newInstance(bean.getId()));
            }
            // The lists are stored by reference, so later changes to fragments or titles show up
            // in the adapter too.
            viewPagerAdapter.setItems(fragments, titles);
            viewPage.setAdapter(viewPagerAdapter);
            viewPage.setCurrentItem(0);
        } catch (Exception e) {
            LogUtils.debugInfo(e.getMessage());
        }
    }

    /**
     * Stores pages and titles as two parallel lists; each edit method changes both at one index
     * and then notifies the pager.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        int count;
        List<Fragment> fragments = new ArrayList<>();
        List<String> mTitles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        /**
         * getCount uses fragments.size(), so it is correct even though count is updated after the
         * notify call.
         */
        public void setItems(List<Fragment> fragments, List<String> titles) {
            this.fragments = fragments;
            this.mTitles = titles;
            notifyDataSetChanged();
            count = mTitles.size();
        }

        public void addItem(Fragment f, String title) {

            // New pages always go to the end of both lists.
            fragments.add(f);
            mTitles.add(title);
            notifyDataSetChanged();

            count = mTitles.size();
        }

        public void delItem(int position) {
            // Only the upper bound is checked; a position at or past the size leaves both lists
            // untouched.
            if (position < fragments.size()) {
                mTitles.remove(position);
                fragments.remove(position);
                notifyDataSetChanged();
            }
        }

        public int delItem(String title) {
            // Returns the removed index, or -1 when no title matches; with duplicates only the
            // first match is removed.
            int position = mTitles.indexOf(title);
            if (position != -1) {
                delItem(position);
            }
            return position;
        }

        /**
         * Performs a move: titles [A, B, C] with swapItems(2, 0) become [A, B] after the removal
         * and then [C, A, B] after inserting at 0, and the fragment list is reordered the same
         * way.
         */
        public void swapItems(int fromPos, int toPos) {

            if (fromPos < mTitles.size() && toPos < mTitles.size()) {

                String title;

                title = mTitles.get(fromPos);
                mTitles.remove(fromPos);
                mTitles.add(toPos, title);

                SubjectListFragment fragment = (SubjectListFragment) fragments.get(fromPos);
                fragment.onDetach();//卸载此fragment
                fragments.remove(fromPos);
                fragments.add(toPos, fragment);

                notifyDataSetChanged();
            }
        }

        /**
         * set throws for a position outside the list; nothing else changes besides the title at
         * that index.
         */
        public void modifyTitle(int position, String title) {
            mTitles.set(position, title);
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes each notifyDataSetChanged rebuild all
            // pages through getItem.
            return POSITION_NONE;
        }
    }

    /**
     * The contract's view callbacks that follow are empty.
     */
    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading(String s) {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSuccessLayout() {

    }

    //返回键
    @OnClick(R.id.iv_back)
    public void onViewClicked() {

        // Reached through the click listener that HomeMoreInteresFragment_ViewBinding installs on
        // iv_back.
        pop();
    }

}
