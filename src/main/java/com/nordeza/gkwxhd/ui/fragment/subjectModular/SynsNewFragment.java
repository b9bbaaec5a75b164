/*
 * Shows a subject's synchronized courses. It has a vertical list of textbook versions
 * (feedListOne), a four-column grid of the chosen version's courses (recycler_view_one) drawn with
 * header decorations, and a pull-to-refresh, load-more list of all sync data (recySyns). It also
 * has a course-detail list (curseDetaiRecycler) with a horizontal extra-course row. The presenter
 * holds the subject, grade, version and course ids and does the fetching, then calls back into
 * this view through loadSyncVersion, setAdapter, hideExtra, loadImageName and the layout-status
 * methods. On API 23 and up, choosing a course saves its id in SPUtils under a grade-and-subject
 * key, so the next initData opens the detail panel straight away.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.AllSysDateAdapter;
import com.nordeza.gkwxhd.adapter.CityRvAdapter;
import com.nordeza.gkwxhd.adapter.ItemClickListener;
import com.nordeza.gkwxhd.adapter.ProvinceRvAdapter;
import com.nordeza.gkwxhd.adapter.SynchroSubjectAdapter;
import com.nordeza.gkwxhd.contract.subjectModular.SynsNewContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.CityBean;
import com.nordeza.gkwxhd.listener.CheckListener;
import com.nordeza.gkwxhd.presenter.subjectModular.SynsNewPresenter;
import com.nordeza.gkwxhd.ui.activity.AddActivityActivity;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.nordeza.gkwxhd.ui.weigit.DividerDecoration;
import com.nordeza.gkwxhd.ui.weigit.ItemHeaderDecoration;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.jess.arms.base.MroeBaseAdapter;
import com.jess.arms.utils.Preconditions;
import com.cytaren.base.entity.CourseSysBean;
import com.cytaren.base.entity.VersionCourseBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class SynsNewFragment extends BaseFragment<SynsNewContract.presenter> implements SynsNewContract.View
        , SwipeRefreshLayout.OnRefreshListener, CheckListener {

    /**
     * Kept as a string because newInstance stores the int id as text; it stays null if the
     * fragment was created without arguments.
     */
    private String subjectId;
    private String type;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.recy_syns)
    RecyclerView recySyns;
    @BindView(R.id.recycler_view_one)
    RecyclerView recycler_view_one;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.feed_list_one)
    RecyclerView feedListOne;
    @BindView(R.id.recycler_view_two)
    RecyclerView curseDetaiRecycler;
    @BindView(R.id.recycler_extracourse)
    RecyclerView recycler_extracourse;
    @BindView(R.id.view_extra)
    View view_extra;

    @BindView(R.id.recycler_view_two_ll)
    LinearLayout recycler_view_two_ll;

    @BindView(R.id.tv_hint_version)
    TextView tv_hint_version;
    @BindView(R.id.ll_sys)
    LinearLayout llSys;
    @BindView(R.id.change_version_btn)
    LinearLayout change_version_btn;
    @BindView(R.id.subject_course_name)
    TextView subjectCourseName;
    @BindView(R.id.sync_subject_img)
    ImageView syncSubjectImg;
    public ProvinceRvAdapter provinceAdapter;
    private List<CityBean> list = new ArrayList<>();
    private CityRvAdapter cityAdapter;
    private List<String> listVersionName;

    private GridLayoutManager gridLayoutManager;
    private CheckListener checkListener;
    private boolean isStudy = false;


    /**
     * The int id becomes its decimal text (7 becomes "7"), and onCreate reads it back under the
     * same "subjectId" and "subType" keys.
     */
    public static SynsNewFragment newInstance(int subject_id, String type) {
        SynsNewFragment fragment = new SynsNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subjectId", subject_id + "");
        bundle.putString("subType", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subjectId = getArguments().getString("subjectId");
            type = getArguments().getString("subType");
        }
    }

    @Override
    public SynsNewContract.presenter initPresenter() {
        return new SynsNewPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_new_syns, null, false);
    }

    /**
     * Order matters: the loading state is shown first, the presenter gets the subject id and type
     * before any request is made, and the fixed recycler views get their layout managers before
     * the presenter delivers adapters.
     */
    @Override
    protected void initData() {
        showLoadingLayout();
        mPresenter.setSubjectId(subjectId, type);
        initRecyView();
        mPresenter.getVersionCourses();
        mPresenter.getSynsByVersion();
        mPresenter.getAllSynsDatas(true);

        // With no version id from the presenter, no version data is requested here.
        if ((mPresenter.getVersionId()).equals("")) {
            changeVisibility(true);
        } else {
            //先获取版本数据
            mPresenter.getVersionSynsDatas();
            changeVisibility(false);
        }
        // Returns from the course detail to the version picker by showing llSys and the hint and
        // hiding the detail panel.
        change_version_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSys.setVisibility(View.VISIBLE);
                tv_hint_version.setVisibility(View.VISIBLE);
                recycler_view_two_ll.setVisibility(View.GONE);
            }
        });

        // The key is grade id, "v", subject id, "v"; grade "3" with subject "7" gives "3v7v". It
        // is the same key the course click writes, so a saved choice reopens its detail here.
        if (SPUtils.getInstance(mActivity).contains(mPresenter.getGradeId() + "v" + subjectId + "v"))     //是否包含该学段下该科目选择的版本，包含 显示课程详情
        {
            String courseId = SPUtils.getInstance(mActivity).getString(mPresenter.getGradeId() + "v" + subjectId + "v");//选中版本的同步课程ID
            tv_hint_version.setVisibility(View.GONE);
            llSys.setVisibility(View.GONE);
            recycler_view_two_ll.setVisibility(View.VISIBLE);

            // The saved course id goes to the presenter before the detail request, and the list
            // jumps back to its first row.
            mPresenter.setCourseId(courseId);
            mPresenter.getRecordCourseDetails();
            curseDetaiRecycler.scrollToPosition(0);

        }
    }

    //加载名称和图片
    @Override
    public void loadImageName(String imageUrl, String name) {
        subjectCourseName.setText(name);
        Glide.with(getActivity()).load(imageUrl).into(syncSubjectImg);

    }

    /**
     * Target adapter position from setCounts. RecyclerViewListener reads it again after a deferred
     * scroll, while move marks that deferred alignment is still pending.
     */
    private int moveCounts;
    public boolean move = false;

    public void setCounts(int counts) {
        moveCounts = counts;
        moveToPosition(counts);
    }

    /**
     * Puts the target row at the top of recycler_view_one, and needs gridLayoutManager from
     * initDataCity. With rows 8 to 15 visible: target 3 calls scrollToPosition and stops; target
     * 10 scrolls by the top of child 10-8=2; target 20 calls scrollToPosition, which leaves it at
     * the bottom edge, so move is set and the listener aligns it later.
     */
    private void moveToPosition(int moveCounts) {
        int firstItem = gridLayoutManager.findFirstVisibleItemPosition();
        int lastItem = gridLayoutManager.findLastVisibleItemPosition();
        if (moveCounts < firstItem) {
            recycler_view_one.scrollToPosition(moveCounts);
        } else if (moveCounts <= lastItem) {
            // The child index is relative to the first visible row, and its top offset is the
            // distance to scroll.
            int movePosition = recycler_view_one.getChildAt(moveCounts - firstItem).getTop();
            recycler_view_one.scrollBy(0, movePosition);
        } else {
            recycler_view_one.scrollToPosition(moveCounts);
            move = true;
        }
    }

    /**
     * Finishes a deferred alignment. Whichever callback first sees move clears it, so the extra
     * scrollBy runs once, and the bounds check skips it when the target row is not among the
     * laid-out children.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (move) {
                move = false;
                int n = moveCounts - gridLayoutManager.findFirstVisibleItemPosition();
                if (0 <= n && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop();
                    recyclerView.scrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Here the alignment waits until scrolling has come to rest.
            if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                move = false;
                int n = moveCounts - gridLayoutManager.findFirstVisibleItemPosition();
                if (0 <= n && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop();
                    recyclerView.scrollBy(0, top);
                }
            }
        }
    }

    /**
     * recycler_view_one is not set up here; initDataCity gives it a fresh grid manager for each
     * version.
     */
    private void initRecyView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
        UiUtils.configRecycleView(recySyns, new LinearLayoutManager(mActivity));
        recySyns.addItemDecoration(new DividerDecoration(mActivity));
        UiUtils.configRecycleView(feedListOne, new LinearLayoutManager(mActivity));
        UiUtils.configRecycleView(curseDetaiRecycler, new LinearLayoutManager(mActivity));
        feedListOne.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getColor(R.color.color_ffc)));
        UiUtils.configRecycleView(recycler_extracourse, new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));


    }

    @Override
    public void hideExtra(int type) {
        LogUtilH.e("mmmmmtytpe===" + type);

        // Only type 1 shows the extra-course row and its divider; any other value hides both.
        if (type == 1) {
            view_extra.setVisibility(View.VISIBLE);
            recycler_extracourse.setVisibility(View.VISIBLE);
        } else {
            view_extra.setVisibility(View.GONE);
            recycler_extracourse.setVisibility(View.GONE);
        }

    }

    @Override
    public void loadSyncVersion(final List<VersionCourseBean.VersionCourse> courseList) {

        // Names are added in list order, so an adapter position also indexes courseList.
        listVersionName = new ArrayList<>();
        for (VersionCourseBean.VersionCourse bean : courseList) {
            listVersionName.add(bean.getName());
        }
        provinceAdapter = new ProvinceRvAdapter(mActivity, listVersionName, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click records the position, rebuilds the grid for that version and
                // highlights the row.
                mposition = position;
                addRightData(courseList.get(position));
                provinceAdapter.setClickPositon(position);
            }
        });
        feedListOne.setAdapter(provinceAdapter);

        // Re-selects the previously chosen version after a reload. An empty list, or one shorter
        // than mposition, leaves the grid as it was.
        if (courseList.size() > 0&&mposition<courseList.size()) {
            addRightData(courseList.get(mposition));
        }
    }
    /**
     * Chosen version index. It survives reloads and starts at the first version.
     */
    private int mposition=0;
    /**
     * A single listener instance, so the remove-then-add in addRightData never registers it twice.
     */
    private final RecyclerViewListener recyclerViewListener = new RecyclerViewListener();
    private ItemHeaderDecoration headerDecoration;
    private void addRightData(VersionCourseBean.VersionCourse courseList) {
        // Removing first keeps repeated version selections from stacking scroll listeners.
        recycler_view_one.removeOnScrollListener(recyclerViewListener);
        recycler_view_one.addOnScrollListener(recyclerViewListener);
        // Must come before showCity, since initDataCity hands checkListener to the new header
        // decoration.
        setCheck(this);
        showCity(courseList);
    }

    public VersionCourseBean.VersionCourse citylist;
    public void showCity(VersionCourseBean.VersionCourse courseList) {
        initDataCity(courseList);
    }

    /**
     * Turns each course of the version into a CityBean row, with the version name as province and
     * tag "0". The list is cleared and refilled in place, and the adapter and decoration created
     * below both get it.
     */
    private void initDataCity(VersionCourseBean.VersionCourse courseList) {
        citylist = courseList;
        list.clear();
        for (int i = 0; i < courseList.getCourses().size(); i++) {
            CityBean cityBean = new CityBean();
            cityBean.setCity(courseList.getCourses().get(i).getName());
            cityBean.setProvince(courseList.getName());
            cityBean.setTag(String.valueOf(0));
            cityBean.setCourseId(String.valueOf(courseList.getCourses().get(i).getId()));
            cityBean.setVersion_pic(courseList.getCourses().get(i).getVersion_pic());
            cityBean.setGradeName(courseList.getCourses().get(i).getGradeName());
            cityBean.setSubjectName(courseList.getCourses().get(i).getSubjectName());
            cityBean.setLackVersionPic(courseList.getCourses().get(i).isLackVersionPic());
            list.add(cityBean);
        }

        // A new four-column manager per version; moveToPosition and the scroll listener read this
        // field.
        gridLayoutManager = new GridLayoutManager(mActivity, 4);
        recycler_view_one.setLayoutManager(gridLayoutManager);
        cityAdapter = new CityRvAdapter(mActivity, list, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Only clicks on item_city are handled; other view ids do nothing.
                switch (view.getId()) {
                    //选择城市
                    case R.id.item_city:
                        // 这些渠道直接打开播放视频界面
                        if (DeviceUtils.getChannel(mActivity).startsWith("luoxi") || DeviceUtils.getChannel(mActivity).startsWith("xuanshi")) {
                            Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("courseid", list.get(position).getCourseId() + "");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            // From API 23 the course opens inline in the detail panel and the
                            // choice is saved; older devices open the video activity.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                tv_hint_version.setVisibility(View.GONE);
                                llSys.setVisibility(View.GONE);
                                recycler_view_two_ll.setVisibility(View.VISIBLE);
                                mPresenter.setCourseId(list.get(position).getCourseId());
                                mPresenter.getRecordCourseDetails();
                                curseDetaiRecycler.scrollToPosition(0);
                                // Writes the same grade-and-subject key that initData reads.
                                SPUtils.getInstance(mActivity).put(mPresenter.getGradeId() + "v" + subjectId + "v",list.get(position).getCourseId());
                            } else {
                                Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("courseid", list.get(position).getCourseId() + "");
                                intent.putExtras(bundle);
                                startActivity(intent);

                            }
                        }
                        break;
                }
            }
        });

        ItemHeaderDecoration mDecoration = new ItemHeaderDecoration(mActivity, list);
        mDecoration.setData(list);
        // Drops the previous version's decoration so the headers are not drawn once for each
        // decoration added.
        if (headerDecoration != null) {
            recycler_view_one.removeItemDecoration(headerDecoration);
        }
        headerDecoration = mDecoration;
        recycler_view_one.addItemDecoration(mDecoration);
        // 悬浮移动，添加点击事件
        mDecoration.setCheckListener(checkListener);
        recycler_view_one.setAdapter(cityAdapter);
    }

    public void setCheck(CheckListener checkListener) {
        this.checkListener = checkListener;
    }


    @Override
    public void check(int position, boolean isTitle) {
    }

    /**
     * requestCode of 0 or below means no result is wanted. A bundle and a code start for result
     * with extras; only a bundle starts plainly with extras; only a code starts for result without
     * extras; neither starts plainly. A null class is rejected before any intent is built.
     */
    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {
        Preconditions.checkNotNull(activityClass);
        if (bundle != null && requestCode > 0) {
            Intent intent = new Intent(mActivity, activityClass);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCode);
        } else if (bundle != null) {
            Intent intent = new Intent(mActivity, activityClass);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (requestCode > 0) {
            startActivityForResult(new Intent(mActivity, activityClass), requestCode);
        } else {
            startActivity(new Intent(mActivity, activityClass));
        }
    }

    @Override
    public void showLoadingLayout() {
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

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String message) {

    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void showLoading(String message) {

    }


    /**
     * The presenter supplies all four adapters; load-more on the all-data list asks the presenter
     * for the next data.
     */
    @Override
    public void setAdapter(final SynchroSubjectAdapter synchroSubAdapter, final AllSysDateAdapter synchroSubAdapterAll, MroeBaseAdapter mAdapter, SynsNewPresenter.ExtraCourseAdapter extraCourseAdapter) {

        synchroSubAdapterAll.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        synchroSubAdapterAll.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.setLoadMoreDate();
            }
        });


        curseDetaiRecycler.setAdapter(mAdapter);

        recySyns.setAdapter(synchroSubAdapterAll);
        synchroSubAdapterAll.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The id comes from the adapter's current data at the clicked position, so it
                // follows rows added by load-more.
                List<CourseSysBean.DataBean> data = synchroSubAdapterAll.getData();
                LogUtilH.e("mmmmmmmmmmm==" + data.get(position).getId());
                Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                // Started through UiUtils.startActivity with FLAG_ACTIVITY_NEW_TASK, not through
                // the fragment's own startActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putString("courseid", data.get(position).getId() + "");
                intent.putExtras(bundle);
                UiUtils.startActivity(intent);
            }
        });


        recycler_extracourse.setAdapter(extraCourseAdapter);


    }

    private void changeVisibility(boolean flag) {

    }

    private void goToLogin(String content) {
        new SweetAlertDialog(mActivity, 3).setTitleText("您还没有登录!")
                .setContentText("您需要先登录" + content + "\n请您先去登录")
                .setConfirmText("去登录").showCancelButton(true).setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        startActivity(new Intent(mActivity, AddActivityActivity.class));
                        getActivity().overridePendingTransition(R.anim.activity_open, 0);
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).show();
    }

    /**
     * Study mode asks the presenter for adapter 2; showAllSynsDate asks for adapter 1.
     */
    @Override
    public void showStudySynsDate() {
        isStudy = true;
        mPresenter.changeAdapter(2);
    }

    @Override
    public void showAllSynsDate() {
        isStudy = false;
        mPresenter.changeAdapter(1);
    }

    /**
     * Stops the pull-to-refresh spinner once the presenter reports the reload is done.
     */
    @Override
    public void refreshCommplete() {
        refreshLayout.setRefreshing(false);

    }

    /**
     * Returns null while the fragment is not attached to a context.
     */
    @Override
    public Context getActivitty() {
        return getContext();
    }

    /**
     * Pull-to-refresh repeats the same getAllSynsDatas(true) call that initData makes.
     */
    @Override
    public void onRefresh() {
        mPresenter.getAllSynsDatas(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exercise records are fetched only once a course id has been set, and getCourseId must
        // not return null.
        if (mPresenter != null && mPresenter.getCourseId().length()>0) {
            mPresenter.getCourseExerciseRecord();
        }
    }

}
