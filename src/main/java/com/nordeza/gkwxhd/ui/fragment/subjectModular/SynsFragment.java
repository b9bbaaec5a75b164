/*
 * Shows a subject's synchronized courses in two lists: a horizontal list of courses for the chosen
 * textbook version, and a vertical list of all courses for the subject with pull-to-refresh and
 * load-more. SynsPresenter holds the data and the version state and hands both adapters back
 * through setAdapter. This fragment wires the clicks, switches the vertical list between all
 * courses and in-study courses, and switches the layout between the version prompt and the version
 * list. The chosen version is saved per grade and subject under a key built from the presenter's
 * grade id and subjectId. initData and changeVersion read that key, and a pick in the version
 * dialog writes it.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.AllSysDateAdapter;
import com.nordeza.gkwxhd.adapter.SynchroSubjectAdapter;
import com.nordeza.gkwxhd.contract.subjectModular.SynsContract;
import com.nordeza.gkwxhd.popup.SubjectVersionDialog;
import com.nordeza.gkwxhd.presenter.subjectModular.SynsPresenter;
import com.nordeza.gkwxhd.ui.activity.AddActivityActivity;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.nordeza.gkwxhd.ui.weigit.DividerDecoration;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.google.gson.Gson;
import com.cytaren.base.entity.CourseSysBean;
import com.cytaren.base.entity.SubjectVersionBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the SynsContract view for SynsPresenter and as its own swipe-refresh listener, so
 * pulling down reloads the full list.
 */
public class SynsFragment extends BaseFragment<SynsContract.presenter> implements SynsContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.change_version)
    TextView changeVersion;
    @BindView(R.id.show_study)
    TextView showStudy;
    @BindView(R.id.recy_synchronization)
    RecyclerView recySynchronization;
    @BindView(R.id.selected_version)
    TextView selectedVersion;
    @BindView(R.id.load_text)
    TextView loadText;
    @BindView(R.id.dialog_view)
    LinearLayout dialogView;
    @BindView(R.id.recy_syns)
    RecyclerView recySyns;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ll_sys)
    LinearLayout llSys;
    /**
     * Subject id kept as a string from the arguments; it is passed to the presenter and forms part
     * of the saved-version preference key.
     */
    private String subjectId;
    private String type;
    /**
     * True while the vertical list shows only in-study courses; it decides which way the
     * show_study button toggles.
     */
    private boolean isStudy = false;


    /**
     * Packs the id as a string and the type into arguments so onCreate can restore them after the
     * fragment is recreated; for example, subject_id 5 is stored as "5".
     */
    public static SynsFragment newInstance(int subject_id, String type) {
        SynsFragment fragment = new SynsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subjectId", subject_id + "");
        bundle.putString("subType", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and a null subjectId is concatenated into the
        // preference key as the text "null".
        if (getArguments() != null) {
            subjectId = getArguments().getString("subjectId");
            type = getArguments().getString("subType");
        }
    }

    @Override
    public SynsContract.presenter initPresenter() {
        return new SynsPresenter(this);
    }

    @Override
    protected View initView() {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // a container here.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_syns, null, false);
        return view;
    }

    @Override
    protected void initData() {
        // Order matters: the presenter needs subjectId and type before any request, and both
        // RecyclerViews get layout managers before data is requested.
        showLoadingLayout();
        mPresenter.setSubjectId(subjectId, type);
        initRecyView();
        //判断当前年级科目中是否选择的有版本
        if (SPUtils.getInstance(mActivity).contains(mPresenter.getGradeId() + "versionKey" + subjectId + "versionKey")) {
            String version = SPUtils.getInstance(mActivity).getString(mPresenter.getGradeId() + "versionKey" + subjectId + "versionKey");
            SubjectVersionBean bean = new Gson().fromJson(version, SubjectVersionBean.class);
            // Gson returns null for an empty stored string, so that case falls back to an empty
            // version id and the all-versions label.
            if (bean != null) {
                mPresenter.setVersionName(bean.getName());
                mPresenter.setVersionId(bean.getId());
            } else {
                mPresenter.setVersionId("");
                mPresenter.setVersionName("全部");
            }
        } else {
            mPresenter.setVersionId("");
            mPresenter.setVersionName("全部");
        }
        //获取科目(根据版本)同步课程数据
        mPresenter.getSynsByVersion();
        //获取所有同步课程数据
        mPresenter.getAllSynsDatas(true);
        // An empty version id means no version is chosen yet, so only the selected_version prompt
        // is shown. Otherwise the per-version list is requested and the version UI is revealed.
        if (mPresenter.getVersionId().equals("")) {
            changeVisibility(true);
        } else {
            mPresenter.getVersionSynsDatas();
            changeVisibility(false);
        }

    }

    /**
     * true shows only the selected_version prompt. false hides the prompt and shows the version
     * name, the study toggle and the horizontal list, so the version name must be set on the
     * presenter first.
     */
    private void changeVisibility(boolean istrue) {
        if (istrue) {
            changeVersion.setVisibility(View.GONE);
            showStudy.setVisibility(View.GONE);
            recySynchronization.setVisibility(View.GONE);
            selectedVersion.setVisibility(View.VISIBLE);
        } else {
            changeVersion.setText(mPresenter.getVersionName());
            changeVersion.setVisibility(View.VISIBLE);
            showStudy.setVisibility(View.VISIBLE);
            recySynchronization.setVisibility(View.VISIBLE);
            selectedVersion.setVisibility(View.GONE);
        }
    }

    private void initRecyView() {
        refreshLayout.setOnRefreshListener(this);//下拉刷新
        refreshLayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
        // The per-version course list scrolls horizontally; recySyns below uses the default
        // vertical orientation.
        UiUtils.configRecycleView(recySynchronization, new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        recySynchronization.addItemDecoration(new SpacesItemDecoration(0, getResources().getColor(R.color.transparent)));
        UiUtils.configRecycleView(recySyns, new LinearLayoutManager(mActivity));
        recySyns.addItemDecoration(new DividerDecoration(mActivity));
    }

    /**
     * Each show*Layout method passes its own status code to LoadingLayout, which decides what is
     * displayed.
     */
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
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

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
    public void killMyself() {

    }


    /**
     * Both version views open the same picker; show_study toggles the filter according to isStudy.
     */
    @OnClick({R.id.change_version, R.id.show_study, R.id.selected_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_version:   //选择版本
                changeVersion();
                break;
            case R.id.selected_version:   //选择版本
                changeVersion();
                break;
            case R.id.show_study:    //仅显示在学课程
                if (isStudy) {
                    showAllSynsDate();
                } else {
                    // Switching to in-study mode is refused with a toast while the presenter holds
                    // no in-study items, so isStudy stays false.
                    if (mPresenter.getSynStudyDates().size() <= 0) {
                        UiUtils.makeText("请先添加在学课程", Toast.LENGTH_SHORT);
                        return;
                    }
                    showStudySynsDate();
                }
                break;
        }
    }

    /**
     * Attaches the version adapter to the horizontal list and the full adapter to recySyns, each
     * with its click listener; the full adapter also gets a load-more listener.
     */
    @Override
    public void setAdapter(final SynchroSubjectAdapter synchroSubAdapter, final AllSysDateAdapter synchroSubAdapterAll) {
        recySynchronization.setAdapter(synchroSubAdapter);
        synchroSubAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<CourseSysBean.DataBean> data = synchroSubAdapter.getData();
            // Every child click in this list, including opening a course, needs login; when logged
            // out, only the login dialog appears.
            if (!WeApplication.isLogin) {
                goToLogin("才能进行操作");
                return;
            }
            // The add and delete icons both open a confirmation that carries the course id and
            // position. Any other child view opens the course detail screen with the id under
            // "courseid".
            switch (view.getId()) {
                case R.id.iv_add://添加数据到在学
                    showAddAndDeleted("确认将本教材添加为[正在学习]?", data.get(position).getId() + "", position);
                    break;
                case R.id.iv_deleted://删除数据从在学
                    showAddAndDeleted("确认从[正在学习]清单中移除?", data.get(position).getId() + "", position);
                    break;
                default:
                    CourseSysBean.DataBean dataBean = synchroSubAdapter.getData().get(position);
                    Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("courseid", dataBean.getId() + "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
            }
        });

        synchroSubAdapterAll.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Reaching the end of the list asks the presenter for the next page.
        synchroSubAdapterAll.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.setLoadMoreDate();
            }
        });
        recySyns.setAdapter(synchroSubAdapterAll);
        // Unlike the version list, the full list opens course details with no login check.
        synchroSubAdapterAll.setOnItemChildClickListener((adapter, view, position) -> {
            List<CourseSysBean.DataBean> data = synchroSubAdapterAll.getData();
            Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("courseid", data.get(position).getId() + "");
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }


    /**
     * Both the add prompt and the remove prompt call addCollect with the same id and position;
     * only the message differs, and cancelling just closes the dialog.
     */
    protected void showAddAndDeleted(String content, final String id, final int position) {
        new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("温馨提示!")
                .setContentText(content)
                .setConfirmText("确定")
                .showCancelButton(true)
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        mPresenter.addCollect(id, position);
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }


    /**
     * content is inserted into the fixed login message. Confirming opens AddActivityActivity with
     * the open animation and then closes the dialog.
     */
    private void goToLogin(String content) {
        new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("您还没有登录!")
                .setContentText("您需要先登录" + content + "\n请您先去登录")
                .setConfirmText("去登录")
                .showCancelButton(true)
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        startActivity(new Intent(mActivity, AddActivityActivity.class));
                        getActivity().overridePendingTransition(R.anim.activity_open, 0);
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }


    /**
     * Passes mode 2 to changeAdapter; showAllSynsDate passes mode 1 and restores the label and the
     * flag.
     */
    @Override
    public void showStudySynsDate() {
        isStudy = true;
        showStudy.setText("显示全部");
        mPresenter.changeAdapter(2);
    }

    @Override
    public void showAllSynsDate() {
        isStudy = false;
        showStudy.setText("仅显示在学");
        mPresenter.changeAdapter(1);
    }

    /**
     * Stops the spinner that a pull-to-refresh started.
     */
    @Override
    public void refreshCommplete() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Looks up the index of the saved version in the presenter's version list so the dialog can
     * preselect it. position stays -1 when nothing is saved, the saved id is null, or no id
     * matches.
     */
    private void changeVersion() {
        String version = SPUtils.getInstance(mActivity).getString(mPresenter.getGradeId() + "versionKey" + subjectId + "versionKey");
        SubjectVersionBean bean = new Gson().fromJson(version, SubjectVersionBean.class);
        int position = -1;
        ArrayList<SubjectVersionBean> subjectVersion = mPresenter.getSubjectVersion();
        if (bean != null && bean.getId() != null) {
            for (int i = 0; i < subjectVersion.size(); i++) {
                if (subjectVersion.get(i).getId().equals(bean.getId())) {
                    position = i;
                    break;
                }
            }
        }
        // The dialog lists the presenter's versions in bottom_lib_layout and is shown through the
        // activity's platform fragment manager.
        SubjectVersionDialog classChooseDialog = SubjectVersionDialog.newInstance("", "关闭", mPresenter.getSubjectVersion(), R.layout.bottom_lib_layout, position);
        classChooseDialog.show(mActivity.getFragmentManager(), "subject");
        classChooseDialog.setListener(new SubjectVersionDialog.OnClickListener() {
            @Override
            public void click(int position) {
                SubjectVersionBean versionBean = mPresenter.getSubjectVersion().get(position);
                mPresenter.setVersionName(versionBean.getName());
                mPresenter.setVersionId(versionBean.getId());
                mPresenter.getVersionSynsDatas();
                changeVisibility(false);
                SPUtils.getInstance(mActivity).put(mPresenter.getGradeId() + "versionKey" + SynsFragment.this.subjectId + "versionKey", versionBean.toString());
            }
        });
    }


    /**
     * Reloads the full list with the same true flag used for the first load in initData.
     */
    @Override
    public void onRefresh() {
        mPresenter.getAllSynsDatas(true);
    }
}
