/*
 * Shows the course screen: a list of subjects, a pager with one SubjectListFragment per subject, a
 * status overlay and a search entry. initData registers for EventBus, shows loading and asks the
 * presenter for data. The presenter then supplies the subject adapter through setAdapter and the
 * page data through setDate, which rebuilds the pager. A row tap and the index stored in
 * WeApplication.subjectId each select the same position in both the list and the pager. A
 * SendEvent re-initialises the presenter and, for type 200, requests the data again.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.SubjectAdapter;
import com.nordeza.gkwxhd.contract.subjectModular.SubjectContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.presenter.subjectModular.SubjectPresenter;
import com.nordeza.gkwxhd.ui.fragment.homeModular.HomeSearchFragment;
import com.cytaren.base.entity.HomePageBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;
import com.cytaren.customview.NoViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubjectFragment extends BaseFragment<SubjectContract.presenter> implements SubjectContract.View, View.OnClickListener {
    @BindView(R.id.view_page)
    NoViewPager viewPage;
    public static SubjectFragment newInstance() {
        return new SubjectFragment();
    }
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.recy_gradle)
    RecyclerView recyGradle;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @Override
    public SubjectContract.presenter initPresenter() {
        return new SubjectPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_subject, null, false);
    }

    @Override
    protected void initData() {
        // The check avoids registering twice if initData runs again for this instance, which
        // EventBus would reject.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        showLoadingLayout();
        initRecyView();
        mPresenter.requestData();
        rl_search.setOnClickListener(this);
        // When a schemeItem preference exists, the loading overlay is shown again. One second
        // later four known values each set a fixed title, and the overlay switches to success; any
        // other value leaves the title unchanged.
        if(SPUtils.getInstance(mActivity).contains("schemeItem")){
            String schemeItem = SPUtils.getInstance(mActivity).getString("schemeItem");
            LogUtilH.e("mmmmmm", "schemeItem=="+schemeItem);
            showLoadingLayout();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task can run after the view is gone; a null title view means the
                    // bindings were cleared, so it stops there.
                    if(null == tv_title){
                        return;
                    }
                    if("20".equals(schemeItem)){
                        tv_title.setText("知识点课程");
                    }else if("2".equals(schemeItem)){
                        tv_title.setText("同步课程");
                    }else if("6".equals(schemeItem)){
                        tv_title.setText("趣味课程");
                    }else if("21".equals(schemeItem)){
                        tv_title.setText("专题课程");
                    }
                    showSuccessLayout();
                }
            },1000);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendEvent sendEvent) {
        // The retry action is pointed at requestData again before the presenter's init runs;
        // events of any type other than 200 only re-initialise and send no request.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.requestData();
            }
        });
        mPresenter.init();
        if(sendEvent.type == 200){
            mPresenter.requestData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_search:
                // Opens the search screen as a new fragment through the base class's start.
                start(HomeSearchFragment.newInstance());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    private void initRecyView() {
        UiUtils.configRecycleView(recyGradle, new LinearLayoutManager(mActivity));
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(Class activityClass, @androidx.annotation.Nullable Bundle bundle, int requestCode) {
    }

    @Override
    public void killMyself() {
        // Clears the stored selection, so the next setDate starts at the first subject.
        WeApplication.subjectId = -1;
    }

    @Override
    public void showLoadingLayout() {
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.requestData();
            }
        });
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

    @Override
    public void setAdapter(SubjectAdapter subjectAdapter) {
        recyGradle.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The presenter updates the highlighted row, and the same index is used directly
                // as the page index, switching without animation.
                mPresenter.subjectAdapterNotifyDataSetChanged(position);
                viewPage.setCurrentItem(position,false);
            }
        });
    }

    @Override
    public void setDate(HomePageBean data) {
        List<HomePageBean.SubjectBean> subject = data.getSubject();
        try {
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
            // Keeps up to three pages on each side of the current one alive.
            viewPage.setOffscreenPageLimit(3);
            viewPage.isScroll = true;
            List<Fragment> list = new ArrayList<>();
            List<String> tabTitle = new ArrayList<>();
            // A null subject list throws here. The catch below only logs it; the presenter has
            // already shown the success layout.
            for (HomePageBean.SubjectBean subjectBean : subject) {
                tabTitle.add(subjectBean.getName());
                // Each page gets the subject's id, name and course-type tags; e.g. five subjects
                // yield five titles and five pages in list order.
                list.add(SubjectListFragment.newInstance(subjectBean.getId(),subjectBean.getName(),subjectBean.getCourseTypeTags()));
            }
            viewPagerAdapter.setItems(list,tabTitle);
            // destroyItem keeps the pages added, so the pages of the previous load are removed
            // here before the new adapter takes over.
            if (viewPage.getAdapter() instanceof ViewPagerAdapter) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                for (Fragment fragment : ((ViewPagerAdapter) viewPage.getAdapter()).fragments) {
                    if (fragment.isAdded()) {
                        transaction.remove(fragment);
                    }
                }
                transaction.commitNowAllowingStateLoss();
            }
            // The new adapter is installed only after the old pages are removed, and the success
            // overlay follows it.
            viewPage.setAdapter(viewPagerAdapter);
            showSuccessLayout();
            // The value -1 means no stored selection. E.g. a stored 2 scrolls the list to row 2,
            // highlights it and shows page 2.
            if(WeApplication.subjectId!=-1){
                recyGradle.scrollToPosition(WeApplication.subjectId);
                mPresenter.subjectAdapterNotifyDataSetChanged(WeApplication.subjectId);
                viewPage.setCurrentItem(WeApplication.subjectId);
            }else{
                //默认选第一个
                recyGradle.scrollToPosition(0);
                mPresenter.subjectAdapterNotifyDataSetChanged(0);
                viewPage.setCurrentItem(0);
            }
        } catch (Exception e) {
            LogUtils.debugInfo(e.getMessage());
        } finally {
            // Runs whether the pager was built or an exception was logged; in this class it does
            // nothing.
            hideLoading();
        }
    }

    /**
     * Name under which visits to this screen are reported to Umeng analytics between onResume and
     * onPause.
     */
    public  String pageName = "课程";
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }
    //viewpage适配器
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

            /**
             * Parallel lists: index i holds page i and its title, and every method below that
             * adds, removes or moves an entry changes both lists together.
             */
            List<Fragment> fragments = new ArrayList<>();
            List<String> mTitles = new ArrayList<>();
            int count;
            public ViewPagerAdapter(FragmentManager fm) {
                super(fm);
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the stored instance rather than creating one, so the same fragment
                // objects are reused across page changes.
                return fragments.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages stay added while paging: getItem hands back the same instances, and a
                // destroyed one comes back with its presenter detached. setDate removes them on a
                // reload.
            }
            @Override
            public int getCount() {
                return fragments.size();
            }
            @Override
            public int getItemPosition(Object object) {
                // 刷新时让adapter全部刷新
                return POSITION_NONE;
            }

            /**
             * Takes both lists by reference and notifies the pager; count is updated after the
             * notify.
             */
            public void setItems(List<Fragment> fragments, List<String> titles){
                this.fragments = fragments;
                this.mTitles = titles;
                notifyDataSetChanged();
                count = mTitles.size();
            }

            public void addItem(Fragment item, String title){
                fragments.add(item);
                mTitles.add(title);
                notifyDataSetChanged();
                count = mTitles.size();
            }

            /**
             * Positions at or past the end are ignored; otherwise the page and its title are
             * removed together.
             */
            public void delItem(int position){
                if(position < fragments.size()){
                    mTitles.remove(position);
                    fragments.remove(position);
                    notifyDataSetChanged();
                }
            }

            /**
             * Removes the first page whose title matches and returns its former index, or -1 when
             * none matches.
             */
            public int delItem(String title){
                int position = mTitles.indexOf(title);
                if(position != -1) delItem(position);
                return position;
            }

            /**
             * Moves a page and its title, e.g. from 0 to 2 in [A,B,C] gives [B,C,A]; if either
             * index is at or past the end, nothing changes. The page is cast to
             * SubjectListFragment, and its onDetach is called directly before it is moved.
             */
            public void swapItems(int fromPosition, int toPosition){
                if(fromPosition < mTitles.size() && toPosition < mTitles.size()){
                    String title = mTitles.get(fromPosition);
                    mTitles.remove(fromPosition);
                    mTitles.add(toPosition, title);
                    SubjectListFragment fragment = (SubjectListFragment) fragments.get(fromPosition);
                    fragment.onDetach();
                    fragments.remove(fromPosition);
                    fragments.add(toPosition, fragment);
                    notifyDataSetChanged();
                }
            }

            /**
             * Changes only the title at position; the page itself stays.
             */
            public void modifyTitle(int position, String title){
                mTitles.set(position, title);
                notifyDataSetChanged();
            }
        }
}
