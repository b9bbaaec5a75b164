/*
 * Builds the home screen's data. The constructor reads the saved grade id and login values,
 * creates one adapter per home section over its own backing list, and hands them all to the view.
 * requestData re-reads those values and fetches the home page for the grade. On code 200 it stores
 * the bean and calls setHomePageData, which starts the study-center request, fills each adapter
 * and shows or hides each section from the bean's show flags. The navigator grid shares
 * AllNavigatorList and the trimmed navigatorLists with its click listener, which swaps between
 * them to expand and collapse the grid. Both network replies are observed on the main thread and
 * bound to the view's lifecycle.
 */
package com.nordeza.gkwxhd.presenter.homeModular;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.FeauterAdapter;
import com.nordeza.gkwxhd.adapter.FreeCouseAdapter;
import com.nordeza.gkwxhd.adapter.InterAdapter;
import com.nordeza.gkwxhd.adapter.InteresCouseAdapter;
import com.nordeza.gkwxhd.adapter.LiveBestCourseAdapter;
import com.nordeza.gkwxhd.adapter.LiveCouseAdapter;
import com.nordeza.gkwxhd.adapter.NavigatorListsBeanBaseAdapter;
import com.nordeza.gkwxhd.adapter.SearchDateAdapter;
import com.nordeza.gkwxhd.adapter.SearchHistoryAdapter;
import com.nordeza.gkwxhd.adapter.SpecialCourseBaseAdapter;
import com.nordeza.gkwxhd.contract.homeModular.HomeContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.ui.activity.AddActivityActivity;
import com.nordeza.gkwxhd.util.GradeUtil;
import com.nordeza.gkwxhd.util.LaunchUtils;
import com.norvono.gkenglishhear.EnglishHearApp;
import com.norvono.gkenglishhear.init.GKEnglishSdkListener;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseHomePageBean;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.HomePageBean;
import com.cytaren.base.entity.SearchBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.StudyCenterBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomePresenter extends BasePresenterImpl<HomeContract.View> implements HomeContract.presenter {

    //搜索的历史集合
    private List<SearchBean.DataBean> seacherList = new ArrayList<>();
    /**
     * Initial backing list of the navigator adapter; later setNewData calls swap the adapter's
     * data for navigatorLists or AllNavigatorList, so this list stays empty.
     */
    private List<HomePageBean.NavigatorListsBean> navigatorListsBeanList = new ArrayList<>();
    private List<HomePageBean.QualltyLiveBean.QualltyLiveCourse> livebestListsBeanList = new ArrayList<>();
    private List<HomePageBean.LiveCourseBean> liveCourseList = new ArrayList<>();
    private List<HomePageBean.InterestingCoursesBean> interestingCoursesBeanList = new ArrayList<>();
    private List<HomePageBean.FreeCourseBean.DataBean> freeCourseList = new ArrayList<>();
    private List<HomePageBean.TopicBean> feauterBeanList = new ArrayList<>();
    private List<HomePageBean.CarouselBean> carouselBeanList = new ArrayList<>();


    /**
     * Grade id saved under "gradeId", "0" when nothing was saved; it is the only argument of the
     * home-page request.
     */
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;
    /**
     * Payload of the last code-200 home reply; setHomePageData reads it and shows the empty layout
     * when it is null.
     */
    private HomePageBean homePageBean;
    /**
     * Collapsed navigator list actually shown by default. It is cleared and rebuilt on every
     * setHomePageData and restored by the click listener when the collapse entry is tapped, so the
     * same instance must be kept.
     */
    private List<HomePageBean.NavigatorListsBean> navigatorLists = new ArrayList<>();
    /**
     * Full navigator list from the server. On channels other than the fixed one, when it has more
     * than 12 items it ends with an appended collapse entry, so its last index is the collapse
     * button.
     */
    private List<HomePageBean.NavigatorListsBean> AllNavigatorList = new ArrayList<>();

    private Context mContext;
    private InterAdapter interAdapter;
    private NavigatorListsBeanBaseAdapter navigatorListsBeanBaseAdapter;
    private LiveBestCourseAdapter liveBestCourseAdapter;
    private LiveCouseAdapter liveCouseAdapter;
    private FreeCouseAdapter freeCouseAdapter;
    private InteresCouseAdapter interesCouseAdapter;
    private FeauterAdapter feauterAdapter;

    private SearchHistoryAdapter searchHitoryAdapter;
    private SearchDateAdapter searchDateAdapter;
    private SpecialCourseBaseAdapter specialCourseBaseAdapter;
    /**
     * More link of the special-course tags, also returned by getMoreWonderfulUrl. It is only
     * updated when the reply shows that section with non-null tags, so an earlier value is kept
     * otherwise.
     */
    private String wonderfulUrl;


    @Override
    public String getMoreWonderfulUrl() {
        return wonderfulUrl;
    }


    /**
     * init and initAdapter must run before setAdapter, since the adapter fields are null until
     * initAdapter has created them.
     */
    public HomePresenter(HomeContract.View rootview) {
        super(rootview);
        init();
        initAdapter();
        mRootview.setAdapter(interAdapter, navigatorListsBeanBaseAdapter, liveBestCourseAdapter,
                liveCouseAdapter, freeCouseAdapter, interesCouseAdapter, feauterAdapter,specialCourseBaseAdapter);

    }

    /**
     * Reloads the saved grade id and login values; requestData calls it again so a grade chosen
     * after construction is used.
     */
    @Override
    public void init() {
        mContext = WeApplication.getContext();
        //获取上一次用户选择的年级id
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        interAdapter = new InterAdapter(carouselBeanList);
        navigatorListsBeanBaseAdapter = new NavigatorListsBeanBaseAdapter(navigatorListsBeanList);
        // Routes a tap on a navigator item. On the fixed channel the grid is never collapsed, so a
        // tap only checks login and opens the link. Elsewhere, with more than 12 server items, 15
        // items become 16 with the collapse entry at index 15; the collapsed grid shows items 0 to
        // 10 plus the more entry at 11. Tapping 11 shows all 16, and tapping 15 returns to the
        // collapsed grid.
        navigatorListsBeanBaseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomePageBean.NavigatorListsBean navigatorListsBean = navigatorListsBeanBaseAdapter.getData().get(position);
                if ("bewlmnttvhd".equalsIgnoreCase(DeviceUtils.getChannel(WeApplication.getContext())) ) {
                    // Items with needLogin equal to 1 open AddActivityActivity instead of their
                    // link while no one is logged in.
                    if (1 == navigatorListsBean.getNeedLogin() && !WeApplication.isLogin) {
                        mRootview.launchActivity(AddActivityActivity.class, null, 0);
                    } else {
                        // LaunchUtils.jump is tried first, and the web fragment opens only when it
                        // returns false and the link is non-empty.
                        if (!LaunchUtils.jump(navigatorListsBean.getLink()) && !TextUtils.isEmpty(navigatorListsBean.getLink())) {
                            mRootview.launchWebFragment(navigatorListsBean.getLink());
                        }
                    }
                } else {
                    if (AllNavigatorList.size() > 12) {
                        // The data-size check tells the collapsed grid from the expanded one,
                        // where index 11 is an ordinary item.
                        if (position == 11 && navigatorListsBeanBaseAdapter.getData().size() <= 12) {//点击更多
                            navigatorListsBeanBaseAdapter.setNewData(AllNavigatorList);
                        } else if (position == AllNavigatorList.size() - 1) {
                            navigatorListsBeanBaseAdapter.setNewData(navigatorLists);
                        } else if (1 == navigatorListsBean.getNeedLogin() && !WeApplication.isLogin) {
                            mRootview.launchActivity(AddActivityActivity.class, null, 0);
                        } else {

                            LogUtilH.e("urlurlurl====" + navigatorListsBean.getLink());
                            // Two items, matched by their exact names, open the English listening
                            // SDK with the stored cookie instead of following their link.
                            if (navigatorListsBean.getName().equals("英语听说") || navigatorListsBean.getName().equals("口语评测")) {
                                jumpEnglishHear(SPUtils.getInstance(WeApplication.getContext()).getCookie(), 1);
                            } else {
                                if (!LaunchUtils.jump(navigatorListsBean.getLink()) && !TextUtils.isEmpty(navigatorListsBean.getLink())) {
                                    LogUtilH.e("urlurlurl====" + navigatorListsBean.getLink());
                                    mRootview.launchWebFragment(navigatorListsBean.getLink());
                                }
                            }
                        }
                    } else {
                        if (1 == navigatorListsBean.getNeedLogin() && !WeApplication.isLogin) {
                            mRootview.launchActivity(AddActivityActivity.class, null, 0);
                        } else {
                            if (!LaunchUtils.jump(navigatorListsBean.getLink()) && !TextUtils.isEmpty(navigatorListsBean.getLink())) {
                                mRootview.launchWebFragment(navigatorListsBean.getLink());
                            }
                        }
                    }
                }
            }
        });
        // Taps on quality-live and live courses open the item's visitUrl in the web fragment; the
        // free, interesting, topic and special adapters get no click listener here.
        liveBestCourseAdapter = new LiveBestCourseAdapter(livebestListsBeanList);
        liveBestCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mRootview.launchWebFragment(liveBestCourseAdapter.getData().get(position).getVisitUrl());
            }
        });
        liveCouseAdapter = new LiveCouseAdapter(liveCourseList);
        liveCouseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mRootview.launchWebFragment(liveCouseAdapter.getData().get(position).getVisitUrl());
            }
        });
        freeCouseAdapter = new FreeCouseAdapter(freeCourseList);
        interesCouseAdapter = new InteresCouseAdapter(interestingCoursesBeanList);
        feauterAdapter = new FeauterAdapter(feauterBeanList);
        // Starts on a fresh empty list; setHomePageData later gives it at most four tags.
        specialCourseBaseAdapter = new SpecialCourseBaseAdapter(new ArrayList<HomePageBean.SpecialCourseTagsBean.ListBean>());

    }

    /**
     * A null or empty cookie only shows a toast. Otherwise the SDK is built in test mode when the
     * saved "app_" value equals "test" and in production mode for any other value. It gets the
     * device channel as partner id, fixed grade and school-section values, the cookie and the
     * saved auth token, and is started with mContext.
     */
    private void jumpEnglishHear(String cookie, final int subjectId) {
        if (cookie == null || cookie.equals("")) {
            ToastUtils.showShort("当前用户信息cookie:" + cookie + "有误！");
        } else {
            String appMode = SPUtils.getInstance(mContext).getString("app_");
            new EnglishHearApp.GKEnglishBuilder()
                    .setJumpUrl(appMode.equals("test")) //设置正式mode 或 测试mode
                    .setPartnerId(DeviceUtils.getChannel(mContext))//设置合作渠道id
                    .setMarkId("YOUR_MARK_ID")    //合作渠道ID
                    .setSecret("YOUR_SECRET")        //合作渠道秘钥
                    .setGradeId(1)
                    .setSchoolSection(2)
                    .setStudentCookie(cookie)
                    .setToken(SPUtils.getInstance(WeApplication.getContext()).getAuth_token()) //学生
                    .setTitle("英语听说") //设置标题
                    .setSdkListener(new GKEnglishSdkListener() {
                        @Override
                        public void onSdkPayEvent(String data) {
                        }

                    })
                    .builder(mContext)
                    .start(new EnglishHearApp.GKEnglishCallback() {
                        @Override
                        public void initSuccess() {


                        }

                        @Override
                        public void initFailure(int errorCode, String errorMessage) {
                        }
                    });
        }
    }


    /**
     * home页面数据请求
     */
    @Override
    public void requestData() {
        // Re-reads the saved values first so the request uses the current grade; the header gets
        // the login flag plus the stored token and user id.
        init();
        LogUtilH.e("gradeid===" + gradleId);
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, SPUtils.getInstance(mContext).getAuth_token(), SPUtils.getInstance(mContext).getUserId())
                .getHomePageData(gradleId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after both success and failure, so the view's refresh is always
                        // completed.
                        mRootview.refreshComplete(1);
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseHomePageBean>() {
                    @Override
                    public void onSuccess(BaseHomePageBean baseJson) {
                        // Returns before any view call when checkNull reports true.
                        if (checkNull()) return;
                        // Code 200 stores the bean and fills the page, and 400 shows the empty
                        // layout; any other code changes nothing on screen.
                        if (baseJson.getCode() == 200) {
                            homePageBean = baseJson.getData();
                            setHomePageData();
                        } else if (baseJson.getCode() == 400) {
                            mRootview.showEmptyLayout();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mRootview.showErrorLayout();
                    }
                });
    }

    @Override
    public void changeDate(int mthod) {
        // Forwards the value to the carousel adapter's changeDate.
        interAdapter.changeDate(mthod);
    }


    public List<HomePageBean.NavigatorListsBean> getAllNavigatorList() {
        return AllNavigatorList;
    }

    /**
     * Keeps the given list itself, not a copy. On channels other than the fixed one, a list longer
     * than 12 first gets a collapse entry appended in place, so the caller's list grows by one,
     * for example from 15 to 16.
     */
    public void setAllNavigatorList(List<HomePageBean.NavigatorListsBean> allNavigatorList) {
        if ("bewlmnttvhd".equalsIgnoreCase(DeviceUtils.getChannel(WeApplication.getContext()))) {
            AllNavigatorList = allNavigatorList;
        } else {
            if (allNavigatorList.size() > 12) {
                HomePageBean.NavigatorListsBean lastNaNavigatorListsBean = new HomePageBean.NavigatorListsBean();
                lastNaNavigatorListsBean.setName("收起");
                lastNaNavigatorListsBean.setResourseId(R.mipmap.icon_close);
                allNavigatorList.add(lastNaNavigatorListsBean);
                AllNavigatorList = allNavigatorList;
            } else {
                AllNavigatorList = allNavigatorList;
            }
        }
    }

    //设置HomePage Data
    public void setHomePageData() {
        // The study-center request starts before the null check, so it is sent even when the home
        // bean is null.
        getStudyCenter();
        if (null == homePageBean) {
            mRootview.showEmptyLayout();
            return;
        }
        mRootview.showSuccessLayout();
        //在网络请求后，先保存学生的年级信息，供其他界面使用
        WeApplication.setHomeVipGradeList(GradeUtil.getHomeVipGradeList(homePageBean.getVipGrades()));
        //发送通知
        EventBus.getDefault().post(new SendEvent(255));

        //拼装全部学科数据列表
        HomePageBean.SubjectBean subjectBean = new HomePageBean.SubjectBean();
        // An all-subjects entry with id -1 goes in front; HomeRecyInteresPresenter.setSubjectId
        // turns -1 into an empty subject filter.
        subjectBean.setName("全部");
        subjectBean.setId(-1);
        List<HomePageBean.SubjectBean> subject = homePageBean.getSubject();
        // Inserted into the bean's own subject list, so the list stored in WeApplication and
        // homePageBean share the same entries.
        subject.add(0, subjectBean);
        WeApplication.setUserSubjectList(subject);
        interAdapter.setNewData(homePageBean.getCarousel());
        mRootview.initBanner(homePageBean.getCarousel());
        // Must run before navigatorLists is rebuilt, because the collapsed list is copied from
        // AllNavigatorList.
        setAllNavigatorList(homePageBean.getNavigatorLists());
        // Cleared because the same instance survives across refreshes and is reused by the click
        // listener.
        navigatorLists.clear();

        if ("bewlmnttvhd".equalsIgnoreCase(DeviceUtils.getChannel(WeApplication.getContext()))) {
             navigatorLists.addAll(AllNavigatorList);
        } else {
            if (AllNavigatorList.size() > 12) {
                // Copies items 0 to 10, then puts a more entry at index 11 and stops, so the
                // collapsed grid always has 12 cells; with 20 items it shows items 0 to 10 plus
                // more.
                for (int i = 0; i < AllNavigatorList.size(); i++) {
                    if (i == 11) {
                        HomePageBean.NavigatorListsBean lastNaNavigatorListsBean = new HomePageBean.NavigatorListsBean();
                        lastNaNavigatorListsBean.setName("更多");
                        lastNaNavigatorListsBean.setResourseId(R.mipmap.icon_open);
                        navigatorLists.add(lastNaNavigatorListsBean);
                        break;
                    }
                    navigatorLists.add(AllNavigatorList.get(i));
                }
            } else {
                navigatorLists.addAll(AllNavigatorList);
            }
        }
        navigatorListsBeanBaseAdapter.setNewData(navigatorLists);
        // The quality-live section is shown only when the object exists and its data list is
        // non-empty.
        if (homePageBean.getQualityLiveCourses() != null && homePageBean.getQualityLiveCourses().getData().size() > 0) {
            mRootview.liveBestIsVisibility(View.VISIBLE);
            liveBestCourseAdapter.setNewData(homePageBean.getQualityLiveCourses().getData());
        } else {
            mRootview.liveBestIsVisibility(View.GONE);
        }
        // A show flag of 0 hides its section, and any other value shows it and fills its adapter.
        // So the live, free, interesting and topic adapters keep their previous data while hidden.
        if (homePageBean.getShowcourse_live() == 0) {
            mRootview.liveIsVisibility(View.GONE);
        } else {
            mRootview.liveIsVisibility(View.VISIBLE);
            liveCouseAdapter.setNewData(homePageBean.getLive_course());
        }

        if (homePageBean.getShowcourse_free() == 0) {
            mRootview.freeIsVisibility(View.GONE);
        } else {
            freeCouseAdapter.setNewData(homePageBean.getFreeCourse().getData());
            mRootview.freeIsVisibility(View.VISIBLE);

        }

        if (homePageBean.getShowcourse_interesting() == 0) {
            mRootview.InteresTingVisibility(View.GONE);

        } else {

            mRootview.InteresTingVisibility(View.VISIBLE);
            interesCouseAdapter.setNewData(homePageBean.getInterestingCourses());
        }
        if (homePageBean.getShowcourse_topic() == 0) {

            mRootview.topicVisibility(View.GONE);
        } else {
            mRootview.topicVisibility(View.VISIBLE);
            feauterAdapter.setNewData(homePageBean.getTopic());
        }

        //可能显示 更多精品课程和精彩课程专区
        if (homePageBean.getShowcourse_special() == 0) {
            //更多精品课程-》精彩课程  :如果有url就显示更多
            mRootview.showWonderfulAndMore(View.GONE, TextUtils.isEmpty(wonderfulUrl));
        } else {
            // wonderfulUrl is only refreshed here. In every branch, the second argument of
            // showWonderfulAndMore is true when that URL is empty.
            if (homePageBean.getSpecialCourseTags() != null) {

                wonderfulUrl = homePageBean.getSpecialCourseTags().getMoreUrl();
                List<HomePageBean.SpecialCourseTagsBean.ListBean> SetbeanList = new ArrayList<>();

                if (homePageBean.getSpecialCourseTags().getList() != null && homePageBean.getSpecialCourseTags().getList().size() > 0) {
                    //大于等于4，只设置前4条
                    if (homePageBean.getSpecialCourseTags().getList().size() >= 4) {
                        List<HomePageBean.SpecialCourseTagsBean.ListBean> list = homePageBean.getSpecialCourseTags().getList();
                        // Copies indices 0 to 3 into a new list, so a reply with 9 tags shows 4.
                        for (int i = 0; i <= 3; i++) {
                            SetbeanList.add(homePageBean.getSpecialCourseTags().getList().get(i));
                        }
                        specialCourseBaseAdapter.setNewData(SetbeanList);
                        mRootview.showWonderfulAndMore(View.VISIBLE, TextUtils.isEmpty(wonderfulUrl));
                    } else {
                        //不足4，全部显示
                        specialCourseBaseAdapter.setNewData(homePageBean.getSpecialCourseTags().getList());
                        mRootview.showWonderfulAndMore(View.VISIBLE, TextUtils.isEmpty(wonderfulUrl));
                    }
                } else {
                    mRootview.showWonderfulAndMore(View.GONE, TextUtils.isEmpty(wonderfulUrl));
                }
            } else {
                mRootview.showWonderfulAndMore(View.GONE, TextUtils.isEmpty(wonderfulUrl));
            }
        }

    }

    /**
     * Fetches study-center data, with the saved token and user id both in the header and as
     * arguments. A reply with non-null data and code or status 200 shows the success layout,
     * passes the data to the view and saves it with SPUtils under "studyFile" and "userStudy".
     * Failures change nothing, and the empty terminate action leaves the refresh state to
     * requestData.
     */
    private void getStudyCenter() {

        ApiManager.getInstance(mContext).
                addHeardToken(WeApplication.isLogin, SPUtils.getInstance(mContext).getAuth_token(), SPUtils.getInstance(mContext).getUserId())
                .getStudyCenter(SPUtils.getInstance(mContext).getAuth_token(), SPUtils.getInstance(mContext).getUserId()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<StudyCenterBean>>() {
                    @Override
                    public void onSuccess(BaseJson<StudyCenterBean> baseJson) {
                        if (checkNull()) return;
                        if (baseJson != null && baseJson.getData() != null) {
                            if (baseJson.getCode() == 200 || baseJson.getStatus() == 200) {
                                mRootview.showSuccessLayout();
                                mRootview.setData(baseJson.getData());
                                //保存学习中心数据
                                SPUtils.getInstance(mContext).save("studyFile", "userStudy", baseJson.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });

    }

    @Override
    public void changeWoringNumber(int errorCount) {
        // Stores the count in WeApplication.WRONG_NUM, then redraws every navigator cell; the
        // count itself is not checked.
        WeApplication.WRONG_NUM = errorCount;
        navigatorListsBeanBaseAdapter.notifyDataSetChanged();
    }
}
