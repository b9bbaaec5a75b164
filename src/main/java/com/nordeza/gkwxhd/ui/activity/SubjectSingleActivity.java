/*
 * Shows the subject screen: a list of subjects beside a pager that has one SubjectListFragment per
 * subject. initData reads settings from the launching URI into SPUtils, WeApplication and
 * ApiConfig, or falls back to stored values when there is no URI data, and then asks the presenter
 * for data. These settings cover login data, type, device, cookie, grade, feature flags and server
 * environment. setAdapter installs the subject list, and setDate rebuilds the pager and selects
 * WeApplication.subjectId, or the first subject. Tapping a list row moves the pager to the same
 * index. EventBus events either reload the data or open CourseDetailJZVideoActivity.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.efs.sdk.launch.LaunchManager;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.SubjectAdapter;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.contract.subjectModular.SubjectContract;
import com.nordeza.gkwxhd.presenter.subjectModular.SubjectPresenter;
import com.nordeza.gkwxhd.ui.fragment.subjectModular.SubjectListFragment;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.HomePageBean;
import com.cytaren.base.entity.SendEvent;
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

public class SubjectSingleActivity extends BaseNewActivity<SubjectContract.presenter> implements SubjectContract.View, View.OnClickListener {
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.recy_gradle)
    RecyclerView recyGradle;
    @BindView(R.id.view_page)
    NoViewPager viewPage;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    /**
     * Page name passed to the analytics page start call in onResume and the matching end call in
     * onPause.
     */
    public String pageName = "课程";
    /**
     * Starts at 1. A launch URI with a numeric gradeId replaces it. A launch without URI data
     * parses the stored gradeId, whose default "0" gives 0, and a non-numeric value keeps the
     * current one.
     */
    private int gradeid = 1;
    /**
     * Reused by onEvent for each course-detail launch.
     */
    Intent intent;
    /**
     * Course type taken from the launch URI, or "2" when there is no URI data; initData maps it to
     * the title text.
     */
    private String type = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports a lifecycle trace for this page; onRestart, onStart, onStop and onResume make
        // the same call, each with its own label and flag.
        LaunchManager.onTracePage(this,"page_onCreate", true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LaunchManager.onTracePage(this,"page_onReStart", true);
    }
    @Override
    protected int initView() {
        // Layout id handed to the base activity; its view ids must match the ones bound in
        // SubjectSingleActivity_ViewBinding.
        return R.layout.activity_subject;
    }

    @Override
    public void onStart() {
        super.onStart();
        LaunchManager.onTracePage(this,"page_onStart", false);
    }

    @Override
    public void onStop() {
        super.onStop();
        LaunchManager.onTracePage(this,"page_onStop", true);
    }

    @Override
    public SubjectContract.presenter initPresenter() {
        // Creates the presenter with this activity as its SubjectContract.View.
        return new SubjectPresenter(this);
    }

    @Override
    protected void initData() {
        // Registers only if not yet registered, because EventBus rejects a second registration of
        // the same subscriber; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Only a launch that carries URI data takes this branch; otherwise the else branch sets
        // the default type and the stored grade.
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString() != null) {
            Uri data = Uri.parse(getIntent().getData().toString());
            // Login data is stored only when an id, a token and a code are each present, under
            // either the plain name or the token-prefixed name.
            if ((data.getQueryParameter("userId") != null || data.getQueryParameter("tokenuserId") != null) &&
                    (data.getQueryParameter("userToken") != null || data.getQueryParameter("tokenuserToken") != null) && (data.getQueryParameter("userCode") != null || data.getQueryParameter("tokenuserCode") != null)) {
                // The plain names win: when userId is present, userToken and userCode are stored
                // with it, otherwise the token-prefixed trio is stored.
                if (data.getQueryParameter("userId") != null) {
                    SPUtils.getInstance(this).putCode(data.getQueryParameter("userToken"), data.getQueryParameter("userId"), data.getQueryParameter("userCode"));
                } else if (data.getQueryParameter("tokenuserId") != null) {
                    SPUtils.getInstance(this).putCode(data.getQueryParameter("tokenuserToken"), data.getQueryParameter("tokenuserId"), data.getQueryParameter("tokenuserCode"));
                }
                // Marks the app as logged in, both in memory and in the stored is_login flag.
                WeApplication.isLogin = true;
                WeApplication.isExitLoginBtn = false;
                SPUtils.getInstance(this).put("is_login", true);
            }
            // The type is stored as schemeItem and also kept in the field for the title below.
            if (data.getQueryParameter("type") != null) {
                SPUtils.getInstance(this).put("schemeItem", data.getQueryParameter("type"));
                type = data.getQueryParameter("type");
            }
            if (data.getQueryParameter("deviceSn") != null) {
                SPUtils.getInstance(this).put("device_sn", data.getQueryParameter("deviceSn"));
            }
            if (data.getQueryParameter("tokenuserCookie") != null) {
                SPUtils.getInstance(this).put("cookie", data.getQueryParameter("tokenuserCookie"));
            }
            // Checked after tokenuserCookie, so when both are present userCookie is the cookie
            // that stays stored.
            if (data.getQueryParameter("userCookie") != null) {
                SPUtils.getInstance(this).put("cookie", data.getQueryParameter("userCookie"));
            }
            if (data.getQueryParameter("gradeId") != null) {
                // A non-numeric gradeId is ignored entirely: gradeid keeps its value and nothing
                // is stored, because the put runs only after a successful parse.
                try {
                    gradeid = Integer.parseInt(data.getQueryParameter("gradeId"));
                    SPUtils.getInstance(this).put("gradeId", data.getQueryParameter("gradeId"));
                } catch (NumberFormatException ignored) { }
            }
            if (data.getQueryParameter("showPLB") != null) {
                // Each flag is set only if its value parses as an int, otherwise ApiConfig keeps
                // its previous value. Example: showPLB=1 sets 1, showPLB=yes leaves it unchanged.
                try { ApiConfig.showPLB = Integer.parseInt(data.getQueryParameter("showPLB")); } catch (NumberFormatException ignored) { }
            }
            if (data.getQueryParameter("isGrayUser") != null) {
                try { ApiConfig.isGrayUser = Integer.parseInt(data.getQueryParameter("isGrayUser")); } catch (NumberFormatException ignored) { }
            }
            if (data.getQueryParameter("showPLBUploadPic") != null) {
                try { ApiConfig.showPLBUploadPic = Integer.parseInt(data.getQueryParameter("showPLBUploadPic")); } catch (NumberFormatException ignored) { }
            }
            // An empty or absent env leaves the server settings alone. "debug" and "preview" pick
            // their own servers and labels, and any other value selects the release servers and
            // stores release under app_.
            if (StringUtils.isNotEmpty(data.getQueryParameter("env"))) {
                if ("debug".equals(data.getQueryParameter("env"))) {
                    SPUtils.getInstance(this).put("app_", "test");
                    ApiConfig.BASEURL = "https://apiv3.staging.example/";
                    ApiConfig.API_ACCOUNT = "https://aipad.staging.example/p-account/";
                } else if ("preview".equals(data.getQueryParameter("env"))) {
                    SPUtils.getInstance(this).put("app_", "preview");
                    ApiConfig.BASEURL = "https://apiv3-preview.service.example/";
                    ApiConfig.API_ACCOUNT = "https://aipad-preview.service.example/p-account/";
                } else {
                    SPUtils.getInstance(this).put("app_", "release");
                    ApiConfig.BASEURL = "https://apiv3.service.example/";
                    ApiConfig.API_ACCOUNT = "https://aipad.service.example/p-account/";
                }
            }
        } else {
            // Without URI data the screen defaults to type 2, which gives the 同步课程 title below.
            type = "2";
            try { gradeid = Integer.parseInt(SPUtils.getInstance(this).getString("gradeId", "0")); } catch (NumberFormatException ignored) { }
        }
        // Sets up the loading state and the list before the request, so the reload listener and
        // the list's layout manager exist before the presenter answers.
        showLoadingLayout();
        initRecyView();
        mPresenter.requestData();
        rl_search.setOnClickListener(this);
        fl_back.setOnClickListener(this);
        // Only the types 20, 2, 6 and 21 set a title; any other value keeps the title text from
        // the layout.
        if (StringUtils.isNotEmpty(type)) {
            showLoadingLayout();
            if (tv_title==null)return;
            if ("20".equals(type)) {
                tv_title.setText("知识点课程");
            } else if ("2".equals(type)) {
                tv_title.setText("同步课程");
            } else if ("6".equals(type)) {
                tv_title.setText("趣味课程");
            } else if ("21".equals(type)) {
                tv_title.setText("专题课程");
            }
            showSuccessLayout();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendEvent event) {
        // Type 200 requests the data again. 173 opens the course detail with only the course id,
        // 178 adds the section id, and 179 adds both the section id and the recommend value. All
        // other types are ignored.
        switch (event.type) {
            case 200:
                mPresenter.requestData();
                break;
            case 173:
                bundle = new Bundle();
                bundle.putString("courseid", event.getSubjectId());
                intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 178:
                bundle = new Bundle();
                bundle.putString("courseid", event.getSubjectId());
                bundle.putString("sectionId", event.getSectionId());
                intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 179:
                bundle = new Bundle();
                bundle.putString("courseid", event.getSubjectId());
                bundle.putString("sectionId", event.getSectionId());
                bundle.putString("recommend",event.getRecommend());
                intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onClick(View view) {
        // Back closes this screen; search opens HomeCourseSearchActivity on top of it.
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_search:
                startActivity(new Intent(this, HomeCourseSearchActivity.class));
                break;
        }
    }

    /**
     * Pairs with the registration in initData, so the bus stops delivering events to a destroyed
     * activity.
     */
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initRecyView() {
        // Gives the subject list a vertical LinearLayoutManager through the shared helper.
        UiUtils.configRecycleView(recyGradle, new LinearLayoutManager(mActivity));
    }

    @Override
    public void killMyself() {
        // Resets the remembered subject to -1, which makes the next setDate select the first
        // subject.
        WeApplication.subjectId = -1;
    }

    @Override
    public void showLoadingLayout() {
        // The status values match the show methods: 4 loading, 1 empty, 2 error, 3 no network, 0
        // success. The reload action sends a new request to the presenter.
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(v -> mPresenter.requestData());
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
    public void setAdapter(SubjectAdapter Adapter) {
        // The tapped row's position is used directly as the pager index, so the list rows and the
        // pages must share one order. The presenter gets the position first, then the pager
        // switches without a scroll animation.
        recyGradle.setAdapter(Adapter);
        Adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mPresenter.subjectAdapterNotifyDataSetChanged(position);
                viewPage.setCurrentItem(position, false);
            }

        });
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void setDate(HomePageBean data) {
        // Each subject yields one title and one fragment at the same index, so title i names page
        // i.
        List<HomePageBean.SubjectBean> subjects = data.getSubject();
        try {
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
            viewPage.isScroll = true;
            // Keeps three pages alive on each side of the current page.
            viewPage.setOffscreenPageLimit(3);
            List<Fragment> fragmentList = new ArrayList<>();
            List<String> tlist = new ArrayList<>();
            for (HomePageBean.SubjectBean items : subjects) {
                tlist.add(items.getName());
                fragmentList.add(SubjectListFragment.newInstance(items.getId(), items.getName(), items.getCourseTypeTags()));
            }
            viewPagerAdapter.setItems(fragmentList, tlist);
            // destroyItem keeps the pages added, so the pages of the previous load are removed
            // here before the new adapter takes over.
            if (viewPage.getAdapter() instanceof ViewPagerAdapter) {
                // commitNowAllowingStateLoss applies the removal before the new adapter is
                // installed, and it still runs after the activity state has been saved.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (Fragment fragment : ((ViewPagerAdapter) viewPage.getAdapter()).fragments) {
                    if (fragment.isAdded()) {
                        transaction.remove(fragment);
                    }
                }
                transaction.commitNowAllowingStateLoss();
            }
            viewPage.setAdapter(viewPagerAdapter);
            showSuccessLayout();
            // Restores the remembered subject index, or 0 when it is -1, in three places: the list
            // scroll, the presenter and the pager. Example: a subjectId of 2 scrolls to row 2 and
            // shows page 2.
            if (WeApplication.subjectId != -1) {
                recyGradle.scrollToPosition(WeApplication.subjectId);
                mPresenter.subjectAdapterNotifyDataSetChanged(WeApplication.subjectId);
                viewPage.setCurrentItem(WeApplication.subjectId);
            } else {
                recyGradle.scrollToPosition(0);
                mPresenter.subjectAdapterNotifyDataSetChanged(0);
                viewPage.setCurrentItem(0);
            }

        } catch (Exception e) {
            // Failures while building the pager are only logged; the user sees no message.
            LogUtils.debugInfo(e.getMessage());
        } finally {
            hideLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page record. onPause ends it under the same name, so the two calls
        // must stay paired.
        MobclickAgent.onPageStart(pageName);
        LaunchManager.onTracePage(this,"page_onResume", false);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * Pager adapter that serves prebuilt fragments from a list instead of creating them on demand.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Pages and their titles, which every mutator below keeps at matching indexes.
         */
        List<Fragment> fragments = new ArrayList<>();
        List<String> mTitles = new ArrayList<>();
        /**
         * Set from the title list size by setItems and addItem; getCount uses the fragment list
         * instead.
         */
        int count;

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance, so the same fragment comes back each time a position is
            // rebuilt.
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages stay added while paging: getItem hands back the same instances, and a
            // destroyed one comes back with its presenter detached. setDate removes them on a
            // reload.
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so removals and reorders rebuild all pages.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void setItems(List<Fragment> f, List<String> t) {
            // Keeps the caller's lists themselves, so later changes made through this adapter also
            // show up in those lists.
            fragments = f;
            mTitles = t;
            notifyDataSetChanged();
            count = mTitles.size();
        }

        public void addItem(Fragment f, String t) {
            fragments.add(f);
            mTitles.add(t);
            notifyDataSetChanged();
            count = mTitles.size();
        }

        /**
         * 删除指定位置的页面
         */
        public void delItem(int position) {
            // Positions at or past the end are ignored.
            if (position < fragments.size()) {
                mTitles.remove(position);
                fragments.remove(position);
                notifyDataSetChanged();
            }
        }

        public int delItem(String t) {
            // Removes the first page with this title and returns its former index, or -1 when no
            // title matches.
            int index = mTitles.indexOf(t);
            if (index != -1)
                delItem(index);
            return index;
        }

        public void swapItems(int from, int to) {
            // Example: with titles A, B, C, swapItems(0, 2) removes A to give B, C, then inserts
            // it at 2 to give B, C, A. The fragment list moves the same way, and the target index
            // counts after the removal.
            if (from < mTitles.size() && to < mTitles.size()) {
                String t = mTitles.get(from);
                mTitles.remove(from);
                mTitles.add(to, t);
                SubjectListFragment f = (SubjectListFragment) fragments.get(from);
                f.onDetach();
                fragments.remove(from);
                fragments.add(to, f);
                notifyDataSetChanged();
            }
        }

        public void modifyTitle(int position, String t) {
            // Only the title changes; the fragment at that position stays.
            mTitles.set(position, t);
            notifyDataSetChanged();
        }
    }
}
