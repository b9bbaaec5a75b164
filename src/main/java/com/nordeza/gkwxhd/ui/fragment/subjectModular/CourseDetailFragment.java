/*
 * Builds the tab strip and pager for a course's detail side panel and reacts to events that open
 * deeper screens. Course data arrives either as arguments read in onCreate or through
 * setCourseData, which stores new values and calls initData again to rebuild the pager. initData
 * registers with EventBus, fills parallel title and fragment lists from the course bean and the
 * device channel, hands them to the inner ViewPagerAdapter and selects page 0 through setType. Tab
 * clicks route through setType, which moves the pager and recolors the three tab labels. EventBus
 * SendEvents open child or web fragments, and a pen event switches which second tab is shown.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.subjectModular.CourseDetailRightContract;
import com.nordeza.gkwxhd.presenter.subjectModular.CourseDetailRightPresenter;
import com.nordeza.gkwxhd.ui.fragment.base.WebFragment;
import com.nordeza.gkwxhd.ui.fragment.home.HDChildCommentFragment;
import com.nordeza.gkwxhd.util.LogUtil;
import com.nordeza.tingxie.bean.Events;
import com.jess.arms.utils.Preconditions;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.CourseDetailsBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.customview.NoViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Course detail side panel: a non-swiping-by-default pager with a catalog page and, on the
 * nordezaAiPad channel, a notes page. The tabs above it select pages by index.
 */
public class CourseDetailFragment extends BaseFragment<CourseDetailRightContract.presenter> implements CourseDetailRightContract.View {



    /**
     * The bean is stored as Serializable. onCreate restores all four values only when the "bean"
     * key is present, so an instance built without these arguments needs setCourseData.
     */
    public static CourseDetailFragment newInstance(CourseDetailsBean bean,String courseId,String sectionId,String testUrl) {
        CourseDetailFragment fragment = new CourseDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",bean);
        bundle.putString("courseid",courseId);
        bundle.putString("sectionId", sectionId);
        bundle.putString("testUrl",testUrl);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Replaces all four values and rebuilds the pager at once by calling initData, so the views
     * must already be bound. Passing the same data again still builds fresh child fragments and a
     * new adapter.
     */
    public void setCourseData(CourseDetailsBean bean,String courseId,String sectionId,String testUrl){
        LogUtil.i("COURSE_INFO","login 3");
       this.bean = bean;
       this.courseId = courseId;
       this.sectionId = sectionId;
       this.testUrl = testUrl;
       initData();
    }


    @BindView(R.id.mviewpage)
    NoViewPager mviewpage;

    private CourseDetailsBean bean;
    private String courseId;
    private String sectionId;
    private String mCommentSubjectKey;

    private CourseCommentFragment courseCommentFragment;
    private CourseTestFragment courseTestFragment;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @BindView(R.id.tv_catalog)
    TextView tvCatalog;

    @BindView(R.id.tv_comment)
    TextView tvComment;


    @BindView(R.id.tv_about)
    TextView tvAbout;

    private ViewPagerAdapter mPagerAdapter;
    /**
     * Parallel lists handed to the adapter by reference; index 0 is always the catalog.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private String testUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional: without "bean" these fields stay null until setCourseData fills
        // them.
        if (getArguments() != null && getArguments().containsKey("bean")) {
            bean = (CourseDetailsBean) getArguments().getSerializable("bean");
            courseId = getArguments().getString("courseid");
            sectionId = getArguments().getString("sectionId");
            testUrl = getArguments().getString("testUrl");
        }
    }

    @Override
    public CourseDetailRightContract.presenter initPresenter() {
        return new CourseDetailRightPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_detail_right,null,false);
    }

    @Override
    protected void initData() {
        // initData can run again through setCourseData, and EventBus throws on a second register
        // of the same subscriber, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        try {
        mPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mviewpage.isScroll = true; //可滑动
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // Both SHOWCOMMENT branches perform the same steps, so a change to page setup has to be
        // made in both.
        if (ApiConfig.SHOWCOMMENT == 1){
            titles.add("目录");
            tvComment.setVisibility(View.GONE);
            tvAbout.setVisibility(View.GONE);
            // Only channels starting with "nordezaAiPad" get a second tab. A first child with
            // resourceType 2 shows tvAbout, and any other type shows tvComment.
            if (DeviceUtils.getChannel(getContext()).startsWith("nordezaAiPad")){
                // An empty lesson or child list throws here. The catch below only logs it, leaving
                // the pager with whatever adapter it had before.
                if (bean.getLesson().get(0).getChild().get(0).getResourceType() == 2){
                    titles.add("听写记录");
                    tvAbout.setVisibility(View.VISIBLE);
                }else{
                    titles.add("笔记");
                    tvComment.setVisibility(View.VISIBLE);
                }
            }
            // The catalog is always page 0. The notes page is added only on the nordezaAiPad
            // channel when the first child's resourceType is not 2. With type 2 the titles list
            // holds two entries but the fragments list holds one, and getCount follows fragments,
            // so the pager has a single page.
            fragments.add(CourseCatalogFragment.newInstance(bean,courseId,sectionId));
            if (DeviceUtils.getChannel(getContext()).startsWith("nordezaAiPad")) {
                if (bean.getLesson().get(0).getChild().get(0).getResourceType() != 2) {
                    fragments.add(CourseBJFragment.newInstance(courseId, sectionId));
                }
            }
            mPagerAdapter.setItems(fragments, titles);

            mviewpage.setAdapter(mPagerAdapter);
            // Selects the catalog page and highlights its tab after the adapter is set, since
            // setType moves the pager.
            setType(0);
        }else {
            titles.add("目录");
            tvComment.setVisibility(View.GONE);
            tvAbout.setVisibility(View.GONE);
            if (DeviceUtils.getChannel(getContext()).startsWith("nordezaAiPad")){
                if (bean.getLesson().get(0).getChild().get(0).getResourceType() == 2){
                    titles.add("听写记录");
                    tvAbout.setVisibility(View.VISIBLE);
                }else{
                    titles.add("笔记");
                    tvComment.setVisibility(View.VISIBLE);
                }
            }
            fragments.add(CourseCatalogFragment.newInstance(bean,courseId,sectionId));
            if (DeviceUtils.getChannel(getContext()).startsWith("nordezaAiPad")) {
                if (bean.getLesson().get(0).getChild().get(0).getResourceType() != 2) {
                    fragments.add(CourseBJFragment.newInstance(courseId, sectionId));
                }
            }
            mPagerAdapter.setItems(fragments, titles);
            mviewpage.setAdapter(mPagerAdapter);
            setType(0);
        }
        }catch (Exception e){
            LogUtils.debugInfo(e.getMessage());
        }finally {
            hideLoading();
        }
    }
    /**
     * Four cases. Extras with a positive requestCode start for a result from this fragment, so the
     * result returns to its onActivityResult. Extras alone start through the host activity, and a
     * positive requestCode alone starts for a result without extras. Otherwise it is a plain
     * start, and a requestCode of 0 or below never asks for a result.
     */
    @Override
    public void launchActivity(Class activityClass, Bundle extras, int requestCode) {
        Preconditions.checkNotNull(activityClass);
        if (extras != null && requestCode > 0) {
            Intent intent = new Intent(mActivity, activityClass);
            intent.putExtras(extras);
            startActivityForResult(intent, requestCode);
        } else if(extras != null){
            Intent intent = new Intent(mActivity, activityClass);
            intent.putExtras(extras);
            mActivity.startActivity(intent);
        } else if (requestCode > 0) {
            startActivityForResult(new Intent(mActivity, activityClass), requestCode);
        } else {
            Intent intent = new Intent(mActivity, activityClass);
            mActivity.startActivity(intent);
        }
    }
    /**
     * Holds the pages as two parallel lists that the mutators keep in step by index. setItems
     * adopts the caller's lists rather than copying them, so the outer fragments and titles fields
     * share the same lists with the adapter.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments = new ArrayList<Fragment>();
        List<String> mTitles = new ArrayList<>();
        int count;

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        /**
         * Not calling super keeps a page's fragment attached when it leaves the offscreen range,
         * instead of removing it and saving its state.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        /**
         * Returning POSITION_NONE makes every notifyDataSetChanged rebuild all pages, which is how
         * setItems and the other mutators take effect on screen.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void setItems(List<Fragment> fragments, List<String> mTitles) {
            this.fragments = fragments;
            this.mTitles = mTitles;
            notifyDataSetChanged();
            count = mTitles.size();
        }

        /**
         * position may range from 0 to the current size; List.add throws outside that range.
         */
        public void addItem(Fragment fragment, String title, int position) {
            this.fragments.add(position, fragment);
            this.mTitles.add(position, title);
            notifyDataSetChanged();
            count = mTitles.size();
        }

        public void delItem(int position) {
            // Only the upper bound is checked, against the fragments list; a negative position
            // still throws from remove.
            if (position < this.fragments.size()) {
                this.mTitles.remove(position);
                this.fragments.remove(position);
                notifyDataSetChanged();
            }
        }

        public int delItem(String title) {
            // Removes only the first page with this title and returns its index, or -1 when no
            // title matches.
            int position = this.mTitles.indexOf(title);
            if (position != -1) {
                delItem(position);
            }
            return position;
        }

        /**
         * Moves rather than swaps: titles [A, B, C] with from 0 and to 2 become [B, C, A]. The
         * moved page must be a SubjectListFragment or the cast throws, and its onDetach is invoked
         * directly before the move.
         */
        public void swapItems(int fromPosition, int toPosition) {
            if (fromPosition < this.mTitles.size() && toPosition < this.mTitles.size()) {
                String title = this.mTitles.get(fromPosition);
                this.mTitles.remove(fromPosition);
                this.mTitles.add(toPosition, title);
                SubjectListFragment fragment = (SubjectListFragment) this.fragments.get(fromPosition);
                fragment.onDetach();
                this.fragments.remove(fromPosition);
                this.fragments.add(toPosition, fragment);
                notifyDataSetChanged();
            }
        }

        /**
         * Changes only the title list; the page fragments stay as they are.
         */
        public void modifyTitle(int position, String title) {
            this.mTitles.set(position, title);
            notifyDataSetChanged();
        }
    }
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    /**
     * Runs on the posting thread. Type 166, posted by CourseCommentFragment's comment clicks,
     * opens HDChildCommentFragment for the carried section id. Type 151 opens WebFragment with 6
     * and an empty string, and other types are ignored here.
     */
    @Subscribe
    public void onEvent(SendEvent event) {
        switch (event.type) {
            case 166:
                start(HDChildCommentFragment.newInstance(event.getSectionId()));
                break;
            case 151:
                start(WebFragment.newInstance(6,""));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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

    /**
     * Takes the Events.SendEvent from the tingxie package, not the entity SendEvent, on the main
     * thread. Any such event shows tvAbout and hides tvComment without changing the current page
     * or the tab colors.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothPenRefresh(Events.SendEvent event){
        tvAbout.setVisibility(View.VISIBLE);
        tvComment.setVisibility(View.GONE);
    }

    @Override
    public void showSuccessLayout() {
    }

    @OnClick({R.id.tv_catalog, R.id.tv_comment, R.id.tv_about})
    public void onViewClicked(View view) {
        // Both branches map catalog, comment and about to pages 0, 1 and 2. ViewPager clamps an
        // index past the last page, so with two pages about shows page 1, and with one page both
        // comment and about show the catalog. setType still highlights the clicked tab.
        if (ApiConfig.SHOWCOMMENT == 1){
            switch (view.getId()) {
                case R.id.tv_catalog:
                    setType(0);
                    break;
                case R.id.tv_comment:
                    setType(1);
                    break;
                case R.id.tv_about:
                    setType(2);
                    break;
            }
        }else{
            switch (view.getId()) {
                case R.id.tv_catalog:
                    setType(0);

                    break;
                case R.id.tv_comment:
                    setType(1);
                    break;

                case R.id.tv_about:
                    setType(2);
                    break;


            }
        }

    }


    /**
     * Moves the pager first, then colors the selected tab c_2aaae2 and the other two color_32. An
     * index outside 0 to 2 highlights the catalog tab, and the two SHOWCOMMENT branches color
     * identically.
     */
    private void setType(int type) {
        mviewpage.setCurrentItem(type);
      if (ApiConfig.SHOWCOMMENT == 1){
          switch (type) {
              case 0:
                  tvCatalog.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_2aaae2));
                  tvComment.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_32));
                  tvAbout.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_32));
                  break;
              case 1:
                  tvCatalog.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_32));
                  tvComment.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_2aaae2));
                  tvAbout.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_32));
                  break;
              case 2:
                  tvCatalog.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_32));
                  tvComment.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_32));
                  tvAbout.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_2aaae2));
                  break;
              default:
                  tvCatalog.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_2aaae2));
                  tvComment.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_32));
                  tvAbout.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_32));
                  break;
          }
      }else{
          switch (type) {
              case 0:
                  tvCatalog.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_2aaae2));
                  tvComment.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_32));
                  tvAbout.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_32));
                  break;
              case 1:
                  tvCatalog.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_32));
                  tvComment.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_2aaae2));
                  tvAbout.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_32));
                  break;
              case 2:
                  tvCatalog.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_32));
                  tvComment.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_32));
                  tvAbout.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_2aaae2));
                  break;
              default:
                  tvCatalog.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_2aaae2));
                  tvComment.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_32));
                  tvAbout.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_32));

                  break;

          }
      }
    }

}
