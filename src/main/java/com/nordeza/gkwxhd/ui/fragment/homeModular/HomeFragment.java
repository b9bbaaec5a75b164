/*
 * Builds and drives the home screen: a banner carousel, a navigation row and several horizontal or
 * grid course lists whose data and adapters come from a presenter through the view callbacks.
 * initData sizes the banner, shows the loading state, registers for EventBus and swipe refresh,
 * sets up the list layouts and then asks the presenter for data. The presenter answers through
 * setAdapter, initBanner, the visibility setters, the loading-state methods and refreshComplete.
 * SendEvent messages received on the main thread either open screens or open and close a
 * right-hand drawer. The drawType field, set by openDrawerLayout, decides which child fragment the
 * drawer loads and which event it posts on close.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.BannerAdapter;
import com.nordeza.gkwxhd.adapter.FeauterAdapter;
import com.nordeza.gkwxhd.adapter.FreeCouseAdapter;
import com.nordeza.gkwxhd.adapter.InterAdapter;
import com.nordeza.gkwxhd.adapter.InteresCouseAdapter;
import com.nordeza.gkwxhd.adapter.LiveBestCourseAdapter;
import com.nordeza.gkwxhd.adapter.LiveCouseAdapter;
import com.nordeza.gkwxhd.adapter.NavigatorListsBeanBaseAdapter;
import com.nordeza.gkwxhd.adapter.SpecialCourseBaseAdapter;
import com.nordeza.gkwxhd.contract.homeModular.HomeContract;
import com.nordeza.gkwxhd.presenter.homeModular.HomePresenter;
import com.nordeza.gkwxhd.ui.activity.AddActivityActivity;
import com.nordeza.gkwxhd.ui.activity.AddicDialogActivity;
import com.nordeza.gkwxhd.ui.activity.AggregatePagesActivity;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkwxhd.ui.activity.KousuanCorrectActivity;
import com.nordeza.gkwxhd.ui.activity.ZxingActivity;
import com.nordeza.gkwxhd.ui.fragment.base.LiveBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.StudyHistoryBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.UpWoringBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.WeCardPlainBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.WeVipBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.WeWoringBaseFragment;
import com.nordeza.gkwxhd.ui.fragment.base.WebFragment;
import com.nordeza.gkwxhd.ui.fragment.weModular.UpWrongFragment;
import com.nordeza.gkwxhd.ui.weigit.BannerViewPage;
import com.nordeza.gkwxhd.ui.weigit.VpSwipeRefreshLayout;
import com.nordeza.gkwxhd.util.LaunchUtils;
import com.nordeza.gkwxhd.util.RecyclerUtil;
import com.google.zxing.integration.android.IntentIntegrator;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.HomePageBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.StudyCenterBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the HomeContract view and as the swipe-refresh listener; the presenter it talks to is
 * created in initPresenter and receives this fragment.
 */
public class HomeFragment extends BaseFragment<HomeContract.presenter> implements HomeContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.home_logo)
    ImageView home_logo;
    @BindView(R.id.image_zxing)
    ImageView image_zxing;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.iv_up_woring)
    ImageView iv_up_woring;
    @BindView(R.id.iv_up_woring_b)
    ImageView iv_up_woring_b;
    @BindView(R.id.iv_history)
    ImageView iv_history;
    @BindView(R.id.iv_bijipen)
    ImageView iv_bijipen;
    @BindView(R.id.rv_navigation)
    RecyclerView rvNavigation;
    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;
    @BindView(R.id.wonderful)
    LinearLayout wonderful;
    @BindView(R.id.ll_live)
    LinearLayout llLive;
    @BindView(R.id.ll_more_live)
    LinearLayout llMoreLive;
    @BindView(R.id.ll_live_best)
    LinearLayout ll_live_best;
    @BindView(R.id.ll_more_livebest)
    LinearLayout llMoreLiveBest;
    @BindView(R.id.rv_live_best)
    RecyclerView rvLiveBest;
    @BindView(R.id.rv_live)
    RecyclerView rvLive;
    @BindView(R.id.rl_free)
    RelativeLayout rl_free;
    @BindView(R.id.rv_free_course)
    RecyclerView rvFreeCourse;
    @BindView(R.id.ll_more_free_course)
    LinearLayout llMoreFreeCourse;
    @BindView(R.id.ll_interes)
    LinearLayout llInteres;
    @BindView(R.id.rv_interes_course)
    RecyclerView rvInteresCourse;
    @BindView(R.id.ll_interes_couse_morl)
    LinearLayout llInteresCouseMorl;
    @BindView(R.id.rv_features)
    RecyclerView rvFeatures;
    @BindView(R.id.ll_wonderful)
    LinearLayout llWonderful;
    @BindView(R.id.rv_wonderful)
    RecyclerView rvWonderful;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.recy_indicator)
    RecyclerView recyIndicator;
    @BindView(R.id.id_viewpager)
    BannerViewPage mViewPager;
    @BindView(R.id.refresh)
    VpSwipeRefreshLayout refresh;
    @BindView(R.id.rl_special)
    RelativeLayout rl_special;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.history)
    FrameLayout history;
    /**
     * Shared by every navigation path below; each path overwrites it right before calling
     * startActivity.
     */
    Intent intent;
    @BindView(R.id.tv_tv_hint)
    TextView tv_tv_hint;
    /**
     * Set from event 164 before openDrawerLayout(1), then compared with "1" when the drawer opens
     * to choose between the VIP fragment and the card-plain fragment.
     */
    public String vipType;
    /**
     * Page name reported to the analytics agent in onResume and onPause, so both calls must use
     * the same value.
     */
    public String pageName = "首页";
    private String meetingid = "MEETING_ID_PLACEHOLDER";
    String strnickname = "testUser";
    /**
     * Passed to whichever of the two drawer fragments is loaded for drawer type 1.
     */
    public String vipSub;
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Hands this fragment to the presenter so that its callbacks reach the View methods below.
     */
    @Override
    public HomeContract.presenter initPresenter() {
        return new HomePresenter(this);
    }

    /**
     * Inflating with a null parent means the root's layout_ attributes from the XML are not
     * applied at this point.
     */
    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null, false);
    }

    Map<String, Object> map = null;

    /**
     * Runs after the views are bound. The loading state is shown before the request, so that the
     * presenter's later success, empty or error call replaces it. EventBus and the refresh
     * listener are registered before any data arrives.
     */
    @Override
    protected void initData() {
        home_logo.setImageResource(R.mipmap.home_title);
        /**计算banner图 外边距*/
        int heightScreen = DeviceUtils.getScreenHeight(mActivity);
        int widthScreen = DeviceUtils.getScreenWidth(mActivity);
        // Uses the longer screen side as the width, so the margin is the same in either
        // orientation. For example, 1920x1080 with x674 resolving to 1348 px gives cd = 572 and a
        // margin of 286 on each side.
        int oritation = (widthScreen > heightScreen ? widthScreen : heightScreen);
        float cdd = getResources().getDimension(R.dimen.x674);
        // The cast truncates any fractional pixel before halving, and integer division drops the
        // odd pixel, so 573 also yields 286.
        int cd = (int) (oritation - cdd);
        int margin = cd / 2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        params.setMargins(margin, 0, margin, 0);
        mViewPager.setLayoutParams(params);
        showLoadingLayout();
        pullRefres();
        initRecyclerView();
        mPresenter.requestData();
        // Alpha 0 leaves the content under the open drawer undimmed. Locked-closed stops swipe
        // gestures, but openDrawer and closeDrawers still work from code.
        drawerLayout.setScrimColor(0x00FFFFFF);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Sets an application-wide flag that the drawer is open. drawType then decides
                // which child goes into the history container.
                WeApplication.openMenu = true;
                switch (drawType) {
                    // Type 1: tells an existing wrong-question or study-history child with events
                    // 155 and 108, then loads the VIP or card-plain fragment only if none is
                    // present. This stops a repeat open from stacking a second copy.
                    case 1:
                        if (findChildFragment(UpWrongFragment.class) != null) {
                            EventBus.getDefault().post(new SendEvent(155));
                        }
                        if (findChildFragment(StudyHistoryBaseFragment.class) != null) {
                            EventBus.getDefault().post(new SendEvent(108));
                        }
                        if (vipType.equals("1")) {
                            if (findChildFragment(WeVipBaseFragment.class) == null) {
                                loadRootFragment(R.id.history, WeVipBaseFragment.newInstance(vipSub, 2));
                            }
                        } else {
                            if (findChildFragment(WeCardPlainBaseFragment.class) == null) {
                                loadRootFragment(R.id.history, WeCardPlainBaseFragment.newInstance(vipSub, 2));
                            }
                        }
                        break;
                    // Type 2: notifies the wrong-question, VIP and card-plain children that may be
                    // present, then loads study history with argument 1 only if it is not already
                    // a child.
                    case 2:
                        if (findChildFragment(UpWrongFragment.class) != null) {
                            EventBus.getDefault().post(new SendEvent(155));
                        }
                        if (findChildFragment(WeVipBaseFragment.class) != null) {
                            EventBus.getDefault().post(new SendEvent(165));
                        }
                        if (findChildFragment(WeCardPlainBaseFragment.class) != null) {
                            EventBus.getDefault().post(new SendEvent(165));
                        }
                        if (findChildFragment(StudyHistoryBaseFragment.class) == null) {
                            loadRootFragment(R.id.history, StudyHistoryBaseFragment.newInstance(1));
                        }
                        break;
                    // Type 3: openDrawerLayout changes the history container's visibility only for
                    // types 1 and 2, so for this type the container keeps whatever visibility it
                    // had.
                    case 3:
                        if (findChildFragment(StudyHistoryBaseFragment.class) != null) {
                            EventBus.getDefault().post(new SendEvent(108));
                        }
                        if (findChildFragment(WeVipBaseFragment.class) != null) {
                            EventBus.getDefault().post(new SendEvent(165));
                        }
                        if (findChildFragment(WeCardPlainBaseFragment.class) != null) {
                            EventBus.getDefault().post(new SendEvent(165));
                        }
                        if (findChildFragment(UpWoringBaseFragment.class) == null) {
                            loadRootFragment(R.id.history, UpWoringBaseFragment.newInstance(1));
                        }
                        break;
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Pops the drawer's child first, then posts the close event matching drawType
                // (1→165, 2→108, 3→155). Because this fragment also subscribes to SendEvent,
                // events 165 and 108 come back into onTabSelectedEvent, which calls closeDrawers
                // again.
                popChild();
                if (drawType == 1) {
                    EventBus.getDefault().post(new SendEvent(165));
                } else if (drawType == 2) {
                    EventBus.getDefault().post(new SendEvent(108));
                } else if (drawType == 3) {
                    EventBus.getDefault().post(new SendEvent(155));
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * Delivered on the main thread because every branch touches views or starts screens. Before
     * the switch, any event of any type reinstalls the reload listener and calls
     * mPresenter.init(). Types not listed get only those two effects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelectedEvent(SendEvent event) {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.requestData();
            }
        });
        mPresenter.init();
        switch (event.type) {
            case 99:
                // Requests data when the login flag is false and goes to the login screen when it
                // is true.
                if (!WeApplication.isLogin) {
                    mPresenter.requestData();
                } else {
                    startLoginAc();
                }
                break;
            case 153:
                start(HomeMoreFragment.newInstance());
                break;
            case 156:  //查看上传错题
                if (WeApplication.isLogin) {
                    // Starts the wrong-question list only when no instance is already on the
                    // fragment stack.
                    if (findFragment(WeWoringBaseFragment.class) == null) {
                        start(WeWoringBaseFragment.newInstance(0, null, false));
                    }
                } else {
                    intent = new Intent(mActivity, AddActivityActivity.class);
                    startActivity(intent);
                }
                break;
            case 164:
                // The VIP fields must be stored before openDrawerLayout(1), because onDrawerOpened
                // reads them once the drawer finishes opening.
                vipType = event.getVipType();
                vipSub = event.getVipTitle();
                openDrawerLayout(1);
                break;
            case 171:
                start(HomeMoreInteresFragment.newInstance());
                break;
            case 110:
                // The URL comes from the event, with page type 0.
                start(WebFragment.newInstance(0, event.getLauchWebUrl()));
                break;
            case 108: // the drawer's study history or VIP page (165) is left: the drawer closes
            case 165:
            case 109:
                // closeDrawers triggers onDrawerClosed, which pops the drawer child and posts the
                // close event for the current drawType.
                isClose = true;
                drawerLayout.closeDrawers();
                break;
            case 1314: // 口算批改
                // When logged out this opens AddActivityActivity directly, without the open
                // animation that startLoginAc adds. Case 1313 below uses the same pattern.
                if (WeApplication.isLogin) {
                    intent = new Intent(mActivity, KousuanCorrectActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(mActivity, AddActivityActivity.class);
                    startActivity(intent);
                }
                break;
            case 154:
                start(LiveBaseFragment.newInstance());
                break;
            case 1313:    //拍题学习标识
                if (WeApplication.isLogin) {
                    intent = new Intent(mActivity, PhotoSearchActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(mActivity, AddActivityActivity.class);

                    startActivity(intent);
                }
                break;
            case 333:   //直播课首页
                // The address is built by appending a relative path to ApiConfig.API_WEB, and the
                // page opens with type 18.
                start(WebFragment.newInstance(18, ApiConfig.API_WEB + "live/public"));

                break;
            case 200:
                // Reloads the data, then applies the server flags. Each flag is applied only in
                // the hiding direction (iv_up_woring_b is shown in place of iv_up_woring), and
                // nothing here shows these views again.
                mPresenter.requestData();
                if (ApiConfig.showPadQrScan == 0) {
                    image_zxing.setVisibility(View.GONE);
                }
                if (ApiConfig.showLeftTab_Course == 0) {
                    rl_search.setVisibility(View.GONE);
                    iv_history.setVisibility(View.GONE);
                    iv_up_woring.setVisibility(View.GONE);
                    iv_up_woring_b.setVisibility(View.VISIBLE);
                }
                break;
            case 1315:
                intent = new Intent(mActivity, AggregatePagesActivity.class);
                Bundle bundle = new Bundle();
                // The subject id travels under the "tag" key, so AggregatePagesActivity must read
                // that key.
                bundle.putString("tag", event.getSubjectId());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    private final int REQUEST_CODED = 4;
    private String schemeItem = "0";

    /**
     * Ensures the navigation row's layout manager is chosen only by the first initBanner call.
     * Later refreshes keep that layout even if the banner goes from empty to filled.
     */
    private boolean initRv = false;

    //初始化Recyclerview
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        UiUtils.configRecycleView(recyIndicator, linearLayoutManager);
        LinearLayoutManager lLi = new LinearLayoutManager(mActivity);
        lLi.setOrientation(LinearLayoutManager.HORIZONTAL);
        UiUtils.configRecycleView(rvLive, lLi);    //直播课
        RecyclerUtil.configRecyCleViewItemDecoration(rvLive, R.dimen.x15, R.dimen.y20, R.color.color_ff);
        // For one specific channel value the free-course list becomes a 4-column grid with
        // narrower spacing. Every other channel gets a horizontal row.
        if (!"bewlmnttvhd".equalsIgnoreCase(DeviceUtils.getChannel(mActivity))) {
            LinearLayoutManager fr = new LinearLayoutManager(mActivity);
            fr.setOrientation(LinearLayoutManager.HORIZONTAL);
            UiUtils.configRecycleView(rvFreeCourse, fr);   //免费推荐课
            RecyclerUtil.configRecyCleViewItemDecoration(rvFreeCourse, R.dimen.x15, R.dimen.y20, R.color.color_ff);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
            UiUtils.configRecycleView(rvFreeCourse, gridLayoutManager);   //免费推荐课
            RecyclerUtil.configRecyCleViewItemDecoration(rvFreeCourse, R.dimen.x5, R.dimen.y20, R.color.color_ff);
        }
        LinearLayoutManager frd = new LinearLayoutManager(mActivity);
        frd.setOrientation(LinearLayoutManager.HORIZONTAL);
        UiUtils.configRecycleView(rvFeatures, frd);  //精彩专题
        RecyclerUtil.configRecyCleViewItemDecoration(rvFeatures, R.dimen.x15, R.dimen.y20, R.color.color_ff);

        LinearLayoutManager iynd = new LinearLayoutManager(mActivity);
        iynd.setOrientation(LinearLayoutManager.HORIZONTAL);
        UiUtils.configRecycleView(rvInteresCourse, iynd);  //有趣的课
        RecyclerUtil.configRecyCleViewItemDecoration(rvInteresCourse, R.dimen.x15, R.dimen.y20, R.color.color_ff);
        LinearLayoutManager rv_navigation = new LinearLayoutManager(mActivity);
        rv_navigation.setOrientation(LinearLayoutManager.HORIZONTAL);
        UiUtils.configRecycleView(rvNavigation, rv_navigation);
        RecyclerUtil.configRecyCleViewItemDecoration(rvNavigation, R.dimen.x5, R.dimen.y20, R.color.color_ff);
        LinearLayoutManager llb = new LinearLayoutManager(mActivity);
        llb.setOrientation(LinearLayoutManager.HORIZONTAL);
        UiUtils.configRecycleView(rvLiveBest, llb);
        RecyclerUtil.configRecyCleViewItemDecoration(rvLiveBest, R.dimen.x5, R.dimen.y20, R.color.color_ff);

        // Two vertical columns in a staggered grid, so items of different heights pack without
        // gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        UiUtils.configRecycleView(rvWonderful, staggeredGridLayoutManager);
        RecyclerUtil.configRecyCleViewItemDecoration(rvWonderful, R.dimen.x20, R.dimen.y20, R.color.color_ff);
    }

    private void pullRefres() {
        // The isRegistered check matters because EventBus throws if the same subscriber is
        // registered twice and initData can run again. The matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
    }


    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {
        intent = new Intent(mActivity, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoadingLayout() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        // The reload button repeats the same presenter request that initData makes.
        // onTabSelectedEvent reinstalls an identical listener on every event.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.requestData();
            }
        });
    }

    private boolean isDiaShow = false;

    @Override
    public void showEmptyLayout() {
        loadingLayout.setStatus(LoadingLayout.Empty);

    }

    @Override
    public void showErrorLayout() {
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showNoNetworkLayout() {
        loadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showSuccessLayout() {
        loadingLayout.setStatus(LoadingLayout.Success);
    }

    @Override
    public void setAdapter(InterAdapter iterAdapter, NavigatorListsBeanBaseAdapter navigatorListsBeanBaseAdapter,
                           LiveBestCourseAdapter liveBestCourseAdapter, LiveCouseAdapter liveCouseAdapter, FreeCouseAdapter freeCouseAdapter, InteresCouseAdapter interesCouseAdapter, FeauterAdapter feauterAdapter, SpecialCourseBaseAdapter specialCourseBaseAdapter) {
        // The presenter creates the adapters and this method only attaches them. Click listeners
        // read the adapter's data at click time, so the position indexes the list currently shown.
        recyIndicator.setAdapter(iterAdapter);
        rvNavigation.setAdapter(navigatorListsBeanBaseAdapter);
        // An empty live list hides its whole section. This method never shows the section again;
        // liveIsVisibility controls that.
        if (liveCouseAdapter.getData().size() > 0) {
        } else {
            llLive.setVisibility(View.GONE);
        }
        rvLive.setAdapter(liveCouseAdapter);

        rvFreeCourse.setAdapter(freeCouseAdapter);
        freeCouseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<HomePageBean.FreeCourseBean.DataBean> list = freeCouseAdapter.getData();
                intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                Bundle bundle = new Bundle();
                // The numeric id is turned into a string by concatenation because the detail
                // screen reads "courseid" as a String.
                bundle.putString("courseid", "" + list.get(position).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rvLiveBest.setAdapter(liveBestCourseAdapter);
        rvInteresCourse.setAdapter(interesCouseAdapter);
        interesCouseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<HomePageBean.InterestingCoursesBean> list = interesCouseAdapter.getData();
                intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("courseid", "" + list.get(position).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rvFeatures.setAdapter(feauterAdapter);
        feauterAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<HomePageBean.TopicBean> list = feauterAdapter.getData();
                intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("courseid", "" + list.get(position).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rvWonderful.setAdapter(specialCourseBaseAdapter);
        specialCourseBaseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                HomePageBean.SpecialCourseTagsBean.ListBean lsit = specialCourseBaseAdapter.getData().get(position);
                // LaunchUtils.jump returns true when it has handled the URL itself. Otherwise the
                // URL opens in a WebFragment of type 14.
                if (LaunchUtils.jump(lsit.getUrl())) {

                } else {
                    start(WebFragment.newInstance(14, lsit.getUrl()));
                }
            }
        });
    }


    public boolean isClose = false;

    @Override
    public void refreshComplete(int num) {
        // Only the value 1 resumes the banner's 4000 ms auto-turn stopped in onRefresh and hides
        // the refresh spinner. Any other value has no effect here.
        if (num == 1) {
            mViewPager.startTurning(4000);
            refresh.setRefreshing(false);
        }
    }

    @Override   //banner图
    public void initBanner(final List<HomePageBean.CarouselBean> carousel) {
        // A null or empty carousel hides the banner and, on the first call only, gives the
        // navigation row a 6-column grid. A non-empty carousel shows the banner and keeps a
        // horizontal navigation row.
        if (carousel != null) {
            if (carousel.size() == 0) {
                rl_banner.setVisibility(View.GONE);
                if (!initRv) {
                    UiUtils.configRecycleView(rvNavigation, new GridLayoutManager(mActivity, 6));
                    RecyclerUtil.configRecyCleViewItemDecoration(rvNavigation, R.dimen.x5, R.dimen.y20, R.color.color_ff);
                    initRv = true;
                }
            } else {
                rl_banner.setVisibility(View.VISIBLE);
                if (!initRv) {
                    LinearLayoutManager rv_navigation = new LinearLayoutManager(mActivity);
                    rv_navigation.setOrientation(LinearLayoutManager.HORIZONTAL);
                    UiUtils.configRecycleView(rvNavigation, rv_navigation);
                    RecyclerUtil.configRecyCleViewItemDecoration(rvNavigation, R.dimen.x5, R.dimen.y20, R.color.color_ff);
                    initRv = true;
                }
            }

        } else {
            rl_banner.setVisibility(View.GONE);
            if (!initRv) {
                UiUtils.configRecycleView(rvNavigation, new GridLayoutManager(mActivity, 6));
                RecyclerUtil.configRecyCleViewItemDecoration(rvNavigation, R.dimen.x5, R.dimen.y20, R.color.color_ff);
                initRv = true;
            }
        }
        // The adapter and pager are set up even when the carousel is null or empty, and
        // auto-turning starts in every case.
        BannerAdapter adapter = new BannerAdapter(mActivity, carousel);
        adapter.setOnClikPosition(new BannerAdapter.onClikPosition() {
            @Override
            public void onClik(int index) {
                if (!TextUtils.isEmpty(carousel.get(index).getLink())) {
                    String banneUrl = carousel.get(index).getLink();
                    if (!TextUtils.isEmpty(carousel.get(index).getSchema())) {
                        String schema = carousel.get(index).getSchema();
                        if (!schema.equalsIgnoreCase("")) {
                            if (schema.startsWith("nordeza://")) {
                                if (LaunchUtils.jump(schema)) {

                                } else {
                                    start(WebFragment.newInstance(0, carousel.get(index).getLink()));
                                }
                            } else {
                                start(WebFragment.newInstance(0, carousel.get(index).getLink()));
                            }

                        }

                    } else {
                        // Without a schema, a link containing this fixed path opens
                        // AddicDialogActivity with no extras. Every other link opens as a web
                        // page.
                        if (banneUrl.contains("nordeza.com/user/create")) {
                            launchActivity(AddicDialogActivity.class, null, 0);
                        } else {
                            start(WebFragment.newInstance(0, carousel.get(index).getLink()));
                        }
                    }
                }
            }
        });
        mViewPager.setPageMargin(0);
        // Keeps three pages on each side alive for the scaling effect. ScaleInTransformer(0.75f)
        // shrinks the side pages, and true draws pages in reverse order so the centre page
        // overlaps them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        mViewPager.setPageTransformer(true, new ScaleInTransformer(0.75f));
        mViewPager.startTurning(4000);
        mViewPager.setOnBackListiter(new BannerViewPage.onBackPositionLisiter() {
            @Override
            public void pageSelected(int position) {
                // Each page change is passed to the presenter. A NullPointerException from it is
                // logged and dropped, so the banner keeps paging.
                try {
                    mPresenter.changeDate(position);
                } catch (NullPointerException e) {
                    LogUtils.debugInfo(e.getMessage());
                }
            }
        });
    }

    @Override
    public void launchWebFragment(String url) {   //跳转web页面
        start(WebFragment.newInstance(0, url));
    }

    @Override
    public void showWonderfulAndMore(int number, boolean status) {
        // number is a View visibility constant passed straight through. status true hides the
        // "more" link and false shows it.
        wonderful.setVisibility(number);
        if (status) {
            llWonderful.setVisibility(View.GONE);
        } else {
            llWonderful.setVisibility(View.VISIBLE);
        }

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

    @Override
    public void setData(StudyCenterBean studyCenterBean) {
        // Only the solved-problem count from the study-center data is used; the presenter turns it
        // into the wrong-question badge.
        mPresenter.changeWoringNumber(studyCenterBean.getSolveProblemCount());
    }

    @OnClick({2131363264, 2131363001, 2131363639, 2131363390, 2131363640, 2131363978, 2131363979, 2131363952,
            2131363977, 2131363976, 2131364068, 2131364786})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search: //搜索 键值
                start(HomeSearchFragment.newInstance());
                break;
            case R.id.iv_up_woring: //查看错题本
            case R.id.iv_up_woring_b: //查看错题本
                if (WeApplication.isLogin) {
                    // A server flag of 1 opens the web version of the wrong-question upload page.
                    // Any other value opens the native UpWrongFragment.
                    if (ApiConfig.userWebCuotiben==1){
                        launchWebFragment(ApiConfig.webCuotibenUpload);
                    }else {
                        start(UpWrongFragment.newInstance(0));
                    }

                } else {
                    startLoginAc();
                }
                break;
            case R.id.iv_history: //查看学习记录
                if (WeApplication.isLogin) {
                    start(HomeStudyHistoryFragment.newInstance(2));
                } else {
                    startLoginAc();
                }
                break;
            case R.id.image_zxing: //二维码识图

                // The scanner is built on the host activity, so the scan result returns through
                // the activity's onActivityResult, not this fragment's. It is limited to QR
                // formats, can rotate and does not beep.
                IntentIntegrator integrator = new IntentIntegrator(mActivity);
                integrator.setCaptureActivity(ZxingActivity.class);
                integrator.setOrientationLocked(false);
                integrator.setBeepEnabled(false);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
                integrator.initiateScan();
                break;
            case R.id.ll_more_free_course: //查看更多的免费推荐课
                start(HomeMoreFragment.newInstance());
                break;
            case R.id.ll_interes_couse_morl: //查看更多有趣的课程
                start(HomeMoreInteresFragment.newInstance());
                break;
            case R.id.ll_more_live:
                start(LiveBaseFragment.newInstance());  //查看更多直播课
                break;
            case R.id.ll_more_livebest:  //查看更多最佳课程
                start(WebFragment.newInstance(18, ApiConfig.API_WEB + "live/grade"));
                break;
            case R.id.ll_wonderful:     //更多精彩内容
                // The presenter supplies the target URL, so it must already hold data before this
                // link can open a useful page.
                start(WebFragment.newInstance(14, mPresenter.getMoreWonderfulUrl()));
                break;
        }
    }

    private void startLoginAc() {
        // Adds an open animation to the login screen and none for the screen being left.
        startActivity(new Intent(mActivity, AddActivityActivity.class));
        getActivity().overridePendingTransition(R.anim.activity_open, 0);
    }

    /**
     * Read by both drawer callbacks. It stays at its last value after the drawer closes, so only
     * openDrawerLayout should change it.
     */
    private int drawType;

    /**
     * Stores the type before opening so that onDrawerOpened picks the matching child. The drawer
     * is opened on the right edge, which works even though it is locked closed to gestures.
     */
    public void openDrawerLayout(int type) {
        drawType = type;
        switch (type) {
            case 1:  // 点击充值按钮跳转
                history.setVisibility(View.VISIBLE);
                break;
            case 2:    // 点击学习记录跳转
                history.setVisibility(View.VISIBLE);
                break;
        }
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    public void onDestroyView() {
        // The null check covers the case where the view was never bound. Turning is stopped before
        // super so that the carousel timer stops while its view still exists.
        if (mViewPager != null) {
            mViewPager.stopTurning();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mViewPager != null) {
            mViewPager.stopTurning();
        }
        // Balances the registration made in pullRefres. onDestroyView stops the carousel too, and
        // calling stopTurning twice is harmless here.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Stops the carousel during a pull-to-refresh. refreshComplete(1) starts it again once the
        // presenter finishes.
        mViewPager.stopTurning();
        mPresenter.requestData();
    }

    @Override
    public void liveIsVisibility(int num) {
        // This and the setters below take a View visibility constant (VISIBLE, INVISIBLE or GONE)
        // from the presenter and apply it unchanged.
        llLive.setVisibility(num);
    }

    @Override
    public void liveBestIsVisibility(int num) {
        ll_live_best.setVisibility(num);
    }

    @Override
    public void freeIsVisibility(int num) {
        // Sets the header and the list to the same value, so the free-course section shows or
        // hides as one unit.
        rl_free.setVisibility(num);
        rvFreeCourse.setVisibility(num);
    }

    @Override
    public void InteresTingVisibility(int num) {
        llInteres.setVisibility(num);
    }

    @Override
    public void topicVisibility(int num) {
        // The topic header and its list are switched together in the same way.
        rl_special.setVisibility(num);
        rvFeatures.setVisibility(num);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause, so each visible period is reported under pageName.
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }
}
