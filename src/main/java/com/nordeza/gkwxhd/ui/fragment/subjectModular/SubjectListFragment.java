/*
 * Shows one subject's course types as a side list and a matching pager that has one child fragment
 * per type. newInstance packs the subject id, the name and the type list into arguments, and
 * onCreate copies them into fields. initData passes the list and the id to the presenter, then
 * builds the pages in the same order, so a list position equals a page index. setAdapter attaches
 * the type list adapter and sends item taps to the presenter, which can switch pages through
 * changeCurrentItem. A stored "schemeItem" preference selects a fixed position one second later.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.SubTypeAdapter;
import com.nordeza.gkwxhd.contract.subjectModular.SubjectListContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.presenter.subjectModular.SubjectListPresenter;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.cytaren.base.entity.HomePageBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;
import com.cytaren.customview.NoViewPager;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/*
课程类型页面
1.同步新授
2.知识串讲
*/
public class SubjectListFragment extends BaseFragment<SubjectListContract.presenter> implements SubjectListContract.View {

    private String subject;
    private int subjectId;

    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.recy_type)
    RecyclerView recyType;
    @BindView(R.id.mviewpage)
    NoViewPager mviewpage;

    /**
     * The order of this list sets both the side list passed to the presenter and the order of the
     * pager's pages.
     */
    private List<HomePageBean.SubjectBean.CourseTypeTagsBean> typesLists;
    /**
     * Keeps the default "1" unless setAdapter finds a stored "schemeItem" preference.
     */
    private String schemeItem = "1";


    /**
     * beanList must really be an ArrayList of Parcelable beans, because the cast below throws
     * otherwise.
     */
    public static SubjectListFragment newInstance(int subject_id, String subject, List<HomePageBean.SubjectBean.CourseTypeTagsBean> beanList) {
        SubjectListFragment fragment = new SubjectListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("subjectId", subject_id);
        bundle.putString("subject", subject);
        // The key spelling must match the one read in onCreate.
        bundle.putParcelableArrayList("couseTypes", (ArrayList<? extends Parcelable>) beanList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, typesLists stays null and subjectId stays 0.
        if (getArguments() != null) {
            typesLists = new ArrayList<>();
            subjectId = getArguments().getInt("subjectId");
            subject = getArguments().getString("subject");

            ArrayList<HomePageBean.SubjectBean.CourseTypeTagsBean> parcelableArrayList = getArguments().getParcelableArrayList("couseTypes");
            typesLists.addAll(parcelableArrayList);
        }
    }


    @Override
    public SubjectListContract.presenter initPresenter() {
        return new SubjectListPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_subject_list, null, false);
    }

    /**
     * The presenter receives the type list and the id before the pages exist, and the pages are
     * then built from that same list.
     */
    @Override
    protected void initData() {
        initRecyclerView();
        mPresenter.setSubjectTitleList(typesLists);
        mPresenter.setSubjectId(subjectId + "");
        try {
            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
            mviewpage.setOffscreenPageLimit(0);
            mviewpage.isScroll = true;
            List<Fragment> fragmentList = new ArrayList<>();
            List<String> titleList = new ArrayList<>();
            for (int i = 0; i < typesLists.size(); i++) {
                HomePageBean.SubjectBean.CourseTypeTagsBean subjectBean = typesLists.get(i);
                titleList.add(subjectBean.getName());
                // Maps each type id to a page class, for example ids "2" then "7" give a
                // KnowleFragment at page 0 and an OtherTypeFragment at page 1.
                switch (subjectBean.getId()) {
                    case "1"://同步新授
                        fragmentList.add(SynsNewFragment.newInstance(subjectId, subjectBean.getId()));
                        break;
                    case "2"://知识串讲
                        fragmentList.add(KnowleFragment.newInstance(subjectId, subjectBean.getId()));
                        break;
                    default://其他
                        fragmentList.add(OtherTypeFragment.newInstance(subjectId, subjectBean.getId()));
                        break;
                }
            }

            adapter.setItems(fragmentList, titleList);
            mviewpage.setAdapter(adapter);
        } catch (Exception e) {
            LogUtils.debugInfo(e.getMessage());
        } finally {
            hideLoading();
        }

    }

    private void initRecyclerView() {
        UiUtils.configRecycleView(recyType, new LinearLayoutManager(mActivity));
        recyType.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getColor(R.color.color_ffc)));
    }

    @Override
    public void showLoadingLayout() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(4);
        }
    }

    @Override
    public void showSuccessLayout() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(0);
        }
    }

    @Override
    public void setAdapter(SubTypeAdapter subTypeAdapter) {
        recyType.setAdapter(subTypeAdapter);
        if (WeApplication.isExitLoginBtn) {
            recyType.setVisibility(View.VISIBLE);
        } else {
            recyType.setVisibility(View.GONE);
        }
        subTypeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NotNull View view, int position) {
                // A tap is passed on by position, and the presenter decides what changes.
                mPresenter.notifyChangeAdapter(position);
            }
        });
        // The preference is only read here, not removed, so every call to setAdapter repeats the
        // delayed selection.
        if (SPUtils.getInstance(mActivity).contains("schemeItem")) {
            schemeItem = SPUtils.getInstance(mActivity).getString("schemeItem");
            LogUtilH.e("mmmmmm", "schemeItem==" + schemeItem);
            showLoadingLayout();
            // 延迟切换到外部指定的课程类型
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Maps the stored value to a list position, for example "21" calls
                    // notifyChangeAdapter(2). Any other value selects nothing but still ends the
                    // loading status.
                    if ("20".equals(schemeItem)) {
                        if (mPresenter != null)
                            mPresenter.notifyChangeAdapter(1);

                    } else if ("2".equals(schemeItem)) {
                        if (mPresenter != null)
                            mPresenter.notifyChangeAdapter(0);

                    } else if ("6".equals(schemeItem)) {
                        if (mPresenter != null)
                            mPresenter.notifyChangeAdapter(3);
                    } else if ("21".equals(schemeItem)) {
                        if (mPresenter != null)
                            mPresenter.notifyChangeAdapter(2);
                    }
                    showSuccessLayout();
                }
            }, 1000);

        } else {
            showSuccessLayout();
        }


    }

    @Override
    public void changeCurrentItem(int typeSelectedPosition) {
        // false switches the page without a scroll animation.
        mviewpage.setCurrentItem(typeSelectedPosition, false);
    }


    /**
     * These view contract callbacks have no action here.
     */
    @Override
    public void showLoading(@io.reactivex.annotations.NonNull String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@io.reactivex.annotations.NonNull String message) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(@io.reactivex.annotations.NonNull Class activity, Bundle bundle, int requestCode) {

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

    /**
     * Holds parallel fragments and mTitles lists, which must keep the same length and order
     * because every edit changes both at one index.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        List<Fragment> fragments = new ArrayList<>();
        List<String> mTitles = new ArrayList<>();
        int count;

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // With POSITION_NONE, each notifyDataSetChanged makes the ViewPager treat every
            // current page as changed and set it up again.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Keeps the passed lists by reference, so later changes to them from outside also change
         * this adapter.
         */
        public void setItems(List<Fragment> fragments, List<String> titleList) {
            this.fragments = fragments;
            this.mTitles = titleList;
            notifyDataSetChanged();
            count = mTitles.size();
        }

        public void addItem(Fragment fragment, String title) {
            fragments.add(fragment);
            mTitles.add(title);
            notifyDataSetChanged();
            count = mTitles.size();
        }

        /**
         * Only the upper bound is checked, so position must also be non-negative.
         */
        public void delItem(int position) {
            if (position < fragments.size()) {
                mTitles.remove(position);
                fragments.remove(position);
                notifyDataSetChanged();
            }
        }

        /**
         * Removes only the first page with that title and returns its index, or -1 when there is
         * no match and nothing is removed.
         */
        public int delItem(String title) {
            int position = mTitles.indexOf(title);
            if (position != -1) {
                delItem(position);
            }
            return position;
        }

        /**
         * Moves item i to index j rather than swapping the two: titles A,B,C with i=0 and j=2
         * become B,C,A. The moved fragment gets onDetach called directly.
         */
        public void swapItems(int i, int j) {
            if (i < mTitles.size() && j < mTitles.size()) {
                String str = mTitles.get(i);
                mTitles.remove(i);
                mTitles.add(j, str);
                Fragment fragment = fragments.get(i);
                fragment.onDetach();
                fragments.remove(i);
                fragments.add(j, fragment);
                notifyDataSetChanged();
            }
        }

        public void modifyTitle(int position, String str) {
            mTitles.set(position, str);
            notifyDataSetChanged();
        }

        /**
         * Leaving this empty keeps the pages the pager created, instead of letting the base class
         * remove them when they leave the offscreen range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {// 重写销毁方法为空实现
        }
    }

}
