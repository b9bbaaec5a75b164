/*
 * Shows the user's study history as a pull-to-refresh, paged list together with a total study
 * time. The presenter does the fetching and calls back into this view. initData sets up the top
 * bar and the list, then asks the presenter for the first load. The presenter later hands over a
 * ready adapter through setAdapter, switches the loading layout through the show*Layout methods,
 * and reports the total through setStudyTime. Tapping a row opens that course's video page, and a
 * long press offers to delete the record. Refresh, retry and delete all reload through the same
 * getStudyHistory(true) call.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.RecyStudyRecordAdapter;
import com.nordeza.gkwxhd.contract.homeModular.HomeStudyHistoryContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.MyStudySection;
import com.nordeza.gkwxhd.presenter.homeModular.HomeStudyHistoryPresenter;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkwxhd.ui.fragment.base.WebFragment;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.nordeza.gkwxhd.util.DateUtils;
import com.jess.arms.utils.LogUtils;
import com.cytaren.base.entity.CourseRecordBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeStudyHistoryActivity extends BaseActivity<HomeStudyHistoryContract.presenter> implements HomeStudyHistoryContract
        .View {


    @BindView(R.id.tv_study_time)
    TextView         tvStudyTime;
    @BindView(R.id.history_close)
    ImageView        historyClose;
    @BindView(R.id.tv_mvp)
    TextView         tvMvp;
    @BindView(R.id.rl_bar)
    RelativeLayout   rlBar;
    @BindView(R.id.ll_back)
    RelativeLayout   llBack;
    @BindView(R.id.tv_title)
    TextView         tvTitle;
    @BindView(R.id.tv_right)
    TextView         tvRight;
    @BindView(R.id.rl_top_bar)
    RelativeLayout topbar;
    @BindView(R.id.study_history)
    LinearLayout   studyHistory;
    @BindView(R.id.recy_study_date)
    RecyclerView                 recyStudyDate;
    @BindView(R.id.study_freshlayout)
    SwipeRefreshLayout           studyFreshlayout;
    @BindView(R.id.study_loading)
    LoadingLayout                studyLoading;
    /**
     * Picks the top-bar setup in initData; it starts at 2, the only value initData checks for.
     */
    private int                         type                = 2;
    /**
     * Set only by setAdapter, and the tap and delete listeners read rows from it, so it must be
     * supplied before rows can be touched.
     */
    private RecyStudyRecordAdapter      recyclerViewAdapter;

    public static HomeStudyHistoryActivity newInstance(int num) {
        HomeStudyHistoryActivity fragment = new HomeStudyHistoryActivity();
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public HomeStudyHistoryContract.presenter initPresenter() {
        return new HomeStudyHistoryPresenter(this);
    }

    @Override
    protected int initView() {
        return R.layout.include_drawlayout_history;
    }

    @Override
    protected void initData() {
        // With type 2 the title reads as study duration, tvMvp and tvRight are hidden, and the
        // rl_bar header is swapped for the top bar. tvRight still gets a label that depends on the
        // channel: "看山榜" for aiteacher and "学习榜" otherwise.
        if (type == 2) {
            tvTitle.setText("学习时长");
            tvMvp.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            if ("aiteacher".equals(DateUtils.getChannel(mActivity))) {
                tvRight.setText("看山榜");
            } else {
                tvRight.setText("学习榜");
            }

            rlBar.setVisibility(View.GONE);
            topbar.setVisibility(View.VISIBLE);
        }

        // Pull-to-refresh makes the same getStudyHistory(true) call as the first load and the
        // reload listener; refreshComplete stops the spinner once the presenter reports back.
        studyFreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getStudyHistory(true);
            }
        });
        studyFreshlayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        UiUtils.configRecycleView(recyStudyDate, linearLayoutManager);
        //条目间距
        int h = DeviceUtils.dip2px(15);
        int v = DeviceUtils.dip2px(10);
        // Both gaps are converted from 15 and 10 dp so the spacing scales with screen density, and
        // the gaps are painted with color_ff.
        recyStudyDate.addItemDecoration(new SpacesItemDecoration(h, v, getResources().getColor(R.color.color_ff)));
        // The first load is started last, after the refresh listener and the list are in place, so
        // the presenter's callbacks find them ready.
        mPresenter.getStudyHistory(true);
    }

    @Override
    public void showLoadingLayout() {
        // Besides setting studyLoading to status 4, this re-arms the reload listener so a retry
        // repeats the full history request.
        studyLoading.setStatus(4);
        studyLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getStudyHistory(true);
            }
        });
    }

    /**
     * The presenter picks the screen state by calling one of these four methods; each one only
     * sets a different status code on studyLoading.
     */
    @Override
    public void showEmptyLayout() {
        studyLoading.setStatus(1);
    }

    @Override
    public void showErrorLayout() {
        studyLoading.setStatus(2);
    }

    @Override
    public void showNoNetworkLayout() {
        studyLoading.setStatus(3);
    }

    @Override
    public void showSuccessLayout() {
        studyLoading.setStatus(0);
    }

    @OnClick({R.id.history_close, R.id.tv_mvp, R.id.ll_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.history_close:
                EventBus.getDefault().post(new SendEvent(109));//关闭抽屉
                break;
            case R.id.tv_mvp:
                start(WebFragment.newInstance(10, ""));
                break;
            case R.id.tv_right:
                start(WebFragment.newInstance(10, ""));
                break;
            case R.id.ll_back:
                EventBus.getDefault().post(new SendEvent(108));//关闭抽屉
                finish();
                break;
        }
    }

    @Override
    public void setAdapter(RecyStudyRecordAdapter recyclerViewAdapter) {
        // The load-more module and its view are set up before the adapter is attached to the list.
        // Reaching the end of the list asks the presenter for the next page through LoadmoreStudy.
        this.recyclerViewAdapter = recyclerViewAdapter;
        recyclerViewAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        recyclerViewAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.LoadmoreStudy();
            }
        });
        recyStudyDate.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Each row is read as a MyStudySection, and its course id is passed as a string
                // under "courseid"; for example, course id 37 is sent as "37".
                int c_id = ((MyStudySection) recyclerViewAdapter.getData().get(position)).bean.getCourse_id();
                Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("courseid", c_id + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        recyclerViewAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The dialog only asks for confirmation, and nothing is removed until the confirm
                // button is pressed. Returning true below consumes the long press so no normal tap
                // follows it.
                new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("删除视频")
                        .setContentText("此操作会删除视频,您确定要删除吗?")
                        .setConfirmText("确定")
                        .showCancelButton(true)
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                try {
                                    // position is the index captured at the long press. The record
                                    // id goes to the presenter first. The row is then removed
                                    // locally so notifyItemRemoved can animate it out, and a full
                                    // reload follows to bring the list back in step.
                                    List adapterdb = recyclerViewAdapter.getData();
                                    CourseRecordBean.DataBean.RecordsBean bean =
                                            ((MyStudySection) adapterdb.get(position)).bean;
                                    mPresenter.removeRecords(bean.getId() + "");
                                    adapterdb.remove(position);
                                    baseQuickAdapter.notifyItemRemoved(position);
                                    mPresenter.getStudyHistory(true);
                                    // Runs only when every step above completes, so the dialog
                                    // ends in its success state with no confirm action.
                                    sweetAlertDialog.setTitleText("成功!")
                                            .setContentText("该视频已被删除!")
                                            .setConfirmText("好")
                                            .showCancelButton(false)
                                            .setConfirmClickListener(null)
                                            .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                } catch (Exception e) {
                                    // Any exception in the steps above is only logged and the
                                    // dialog is closed, so the user sees no error state.
                                    LogUtils.debugInfo(e.getMessage());
                                    sweetAlertDialog.dismiss();
                                }

                            }
                        })
                        .show();
                return true;
            }
        });
    }

    @Override
    public void refreshComplete() {
        // Called by the presenter when a load ends, to stop the pull-to-refresh spinner.
        studyFreshlayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setStudyTime(int studyDuration) {
        // Shows the minutes as text, for example 45 becomes "45分钟". On every channel except
        // huawei, the same string is also written as learningTime to the userinfo provider at
        // update/1. The channel here is read through DeviceUtils, while initData reads it through
        // DateUtils.
        tvStudyTime.setText(studyDuration + "分钟");
        LogUtilH.e("study==" + studyDuration);
        if (!"huawei".equals(DeviceUtils.getChannel(WeApplication.getContext()))) {
            Uri uri = Uri.parse("content://com.nordeza.gkwxhd.ui.dowload.ui.userinfoprovider/userinfo/update/1");
            ContentValues values = new ContentValues();
            values.put("learningTime", studyDuration + "分钟");
            // No selection is passed and the returned row count is ignored, so the provider alone
            // decides what this update changes.
            mActivity.getContentResolver().update(uri, values,
                    null, null);

        }
    }
    /**
     * These view callbacks do nothing here; loading state is shown only through studyLoading.
     */
    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }
    @Override
    public void showLoading(String msg) {

    }
    @Override
    public void hideLoading() {

    }
    @Override
    public void showMessage(String message) {

    }
}
