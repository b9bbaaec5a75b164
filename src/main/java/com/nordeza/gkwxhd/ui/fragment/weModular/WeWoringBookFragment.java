/*
 * Shows the user's wrong-question book: a horizontal list of review days, a vertical list of
 * subjects, a count of questions due today, and a daily review reminder. The presenter loads data
 * and pushes it back through the view callbacks setAdapter, setNum, setReviewData and
 * setRefreshComplete, which fill this fragment's widgets and fields. The reminder on/off state is
 * held in isReview, mirrored to the "is_review" preference and to the presenter through setFlage,
 * and applied by scheduling or cancelling alarms with ids 0 to 7. The subject list is reloaded on
 * pull-to-refresh, on retry from the loading layout, on an upload result and on a SendEvent of
 * type 143.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.gkwxhd.AlarmClock.AlarmManagerUtil;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.BaseRecyclerAdapter;
import com.nordeza.gkwxhd.adapter.TimerDateAdapter;
import com.nordeza.gkwxhd.adapter.WoringSubjectAdapter;
import com.nordeza.gkwxhd.contract.weModular.WeWoringBookContract;
import com.nordeza.gkwxhd.presenter.weModular.WeWoringBookPresenter;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.jess.arms.utils.Preconditions;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.WhyBean;
import com.cytaren.base.entity.WrongTopicSubjectBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import io.vov.vitamio.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Describe 我的错题Fragment
 */
public class WeWoringBookFragment extends BaseFragment<WeWoringBookContract.presenter> implements WeWoringBookContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    /**
     * Request code for the time-picker fragment; its result carries new hours, minutes and repeat
     * days in the "HH", "MM" and "LIST" keys.
     */
    public static final int REQUEST_CODE_ALARM = 20;
    /**
     * Request code whose result only triggers a reload of the subject list.
     */
    public static final int REQUEST_CODE_UPLOAD = 40;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_remind)
    ImageView ivRemind;
    @BindView(R.id.iv_up_woring)
    ImageView iv_up_woring;

    @BindView(R.id.tv_wrong_hint)
    TextView tv_wrong_hint;
    @BindView(R.id.rl_go_alarm)
    RelativeLayout rl_go_alarm;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_remind)
    LinearLayout llRemind;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.ampm)
    TextView ampm;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    Unbinder unbinder;
    /**
     * Count of questions due today, set by setNum; the start-review button opens the subject
     * dialog only while this is above zero.
     */
    private int reviewWrongNum;
    /**
     * Reminder switch state; it starts false unless the "is_review" preference exists, and every
     * change is written back to that preference.
     */
    private boolean isReview;

    public static WeWoringBookFragment newInstance() {
        return new WeWoringBookFragment();
    }

    @Override
    public WeWoringBookContract.presenter initPresenter() {
        return new WeWoringBookPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_we_wroing_book, null, false);
    }

    @Override
    protected void initData() {
        // The guard stops a second registration if initData runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // On the "puxin" and "chuangxirui" channels the system-alarm shortcut is hidden, and
        // "chuangxirui" also hides the upload button.
        if ("puxin".equals(DeviceUtils.getChannel(mActivity))){
            rl_go_alarm.setVisibility(View.GONE);
        }
        if ("chuangxirui".equals(DeviceUtils.getChannel(mActivity))){
            rl_go_alarm.setVisibility(View.GONE);
            iv_up_woring.setVisibility(View.GONE);
        }

        tvTitle.setText("我的错题本");
        // The loading layout shows its spinner and retry handler before the first fetch, so a
        // failed load can be retried from the error screen.
        showLoadingLayout();
        initRecyClerView();
        if (SPUtils.getInstance(mActivity).contains("is_review")) {
            isReview = SPUtils.getInstance(mActivity).getBoolean("is_review");
        }
        llRemind.setSelected(isReview);
        mPresenter.setFlage(isReview);
        mPresenter.initData();
        // setTime is called after mPresenter.initData() and reads the hour and minute strings from
        // the presenter.
        setTime();
        mPresenter.getWrongTopicSubjectList();
        tv_wrong_hint.setText("总收录"+ApiConfig.wrongBookNum+"题，以下为本学年的错题：");
    }

    @Subscribe
    public void onEvent(final SendEvent event) {
        // Only type 143 matters here; it reloads the subject list, and every other event type is
        // ignored.
        switch (event.type) {
            case 143:
                mPresenter.getWrongTopicSubjectList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setTime() {
        int second;
        // Integer.valueOf throws NumberFormatException if the stored hour is not numeric. An hour
        // of 12 or less is shown as morning with the hour string unchanged, so "12" gives 上午
        // 12:MM.
        if (Integer.valueOf(mPresenter.getSelectHours()) <= 12) {
            ampm.setText("上午");
            tvTime.setText(mPresenter.getSelectHours() + ":" + mPresenter.getSelectMinutes());
        } else {
            // Afternoon hours are shifted to 12-hour form and zero-padded; for "15" and "30" this
            // gives 3, so the text reads 下午 03:30.
            second = Integer.valueOf(mPresenter.getSelectHours()) - 12;
            ampm.setText("下午");
            tvTime.setText((second < 10 ? ("0" + second) : second) + ":" + mPresenter.getSelectMinutes());
        }
    }

    private void initRecyClerView() {
        // The top list scrolls horizontally and holds the day adapter; the lower list is vertical,
        // with a 1-pixel divider in color_f0 between subject rows.
        UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        UiUtils.configRecycleView(mRecyclerView, new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, 1, getResources().getColor(R.color.color_f0)));
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
    }

    @Override
    public void showMessage(@NonNull String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void launchActivity(@NonNull Class activity, Bundle bundle, int requestCode) {
        Preconditions.checkNotNull(activity);
        // Four cases: with a bundle and a positive request code the result comes back to this
        // fragment; with a bundle only, or with neither, the host activity starts it without a
        // result; with a code only, no extras are added.
        if (bundle != null && requestCode > 0) {
            Intent intent = new Intent(mActivity, activity);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCode);
        } else if (bundle != null) {
            Intent intent = new Intent(mActivity, activity);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        } else if (requestCode > 0) {
            Intent intent = new Intent(mActivity, activity);
            startActivityForResult(intent, requestCode);
        } else {
            Intent intent = new Intent(mActivity, activity);
            mActivity.startActivity(intent);
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoadingLayout() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        // Each time the loading state is shown, the retry listener is set again; tapping reload
        // repeats the subject-list request.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getWrongTopicSubjectList();
            }
        });
    }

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

    @OnClick({R.id.iv_up_woring, R.id.ll_remind, R.id.rl_start, R.id.rl_time, R.id.ll_back,R.id.rl_go_alarm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_up_woring: //上传错题
                start(UpWrongFragment.newInstance(0));
                break;
            case R.id.ll_remind:
                // Turning the reminder off cancels alarm ids 0 through 7, which covers every id
                // the enabling branch below can create.
                if (isReview) {
                    isReview = false;
                    llRemind.setSelected(false);
                    mPresenter.setFlage(isReview);
                    for (int i = 0; i <= 7; i++) {
                        AlarmManagerUtil.cancelAlarm(mActivity, i);
                    }
                } else {
                    isReview = true;
                    llRemind.setSelected(true);
                    mPresenter.setFlage(isReview);
                    List<WhyBean> tt = new ArrayList<>();
                    int num = 0;
                    // Review-day entries are split: those with an empty name are only counted, and
                    // named entries are kept in order in tt.
                    for (WhyBean bean : mPresenter.getReviewTimeList()) {
                        if (TextUtils.isEmpty(bean.getName())) {
                            num++;
                        } else {
                            tt.add(bean);
                        }
                    }
                    // If no entry has an empty name, one alarm is set with second argument 1 and
                    // zeros for the fifth and sixth arguments. Otherwise, each named entry gets
                    // its own alarm, with the index as the fifth argument and its weekday number
                    // as the sixth. For example, [周一, 周三, ""] gives num 1, and alarms (0, 1) and
                    // (1, 3).
                    if (num == 0) {
                        AlarmManagerUtil.setAlarm(mActivity, 1, Integer.valueOf(mPresenter.getSelectHours()), Integer.valueOf(mPresenter.getSelectMinutes()), 0, 0, "错题复习", 0);
                    } else {
                        for (int i = 0; i < tt.size(); i++) {
                            AlarmManagerUtil.setAlarm(mActivity, 2, Integer.parseInt(mPresenter.getSelectHours()), Integer.parseInt(mPresenter.getSelectMinutes()), i, parseRepeat(tt.get(i).getName()), "错题复习", 0);
                        }
                    }
                }
                // The new state is saved in both branches, so the switch survives the fragment
                // being rebuilt.
                SPUtils.getInstance(mActivity).put("is_review", isReview);
                break;
            case R.id.rl_time:
                // isFastClick drops repeated taps so the picker is not pushed twice; the current
                // hour and minute are passed in as its starting values.
                if (isFastClick()) return;
                startForResult(AlarmTimerFragment.newInstance(mPresenter.getSelectHours(), mPresenter.getSelectMinutes()), REQUEST_CODE_ALARM);
                break;
            case R.id.rl_start: //错题复习
                Log.e("hjq","开始复习---》");
                if (isFastClick()) return;
                // reviewWrongNum comes from setNum; at zero only a toast is shown and no dialog is
                // built.
                if (reviewWrongNum > 0) {
                    Log.e("hjq","错题大于0---》");
                    showSubjectDialog();
                } else {
                    showMessage("您今日没有复习题");
                }
                break;
            case R.id.ll_back:
                pop();
                break;
            case R.id.rl_go_alarm:
                jumpAlarm();
                break;
            default:
                break;
        }
    }

    /**
     * Maps a Chinese weekday name to 1 for Monday through 7 for Sunday; any other name falls
     * through to 1. Only non-empty names reach it from the reminder branch.
     */
    private int parseRepeat(String name) {
        switch (name) {
            case "周一":
                return 1;
            case "周二":
                return 2;
            case "周三":
                return 3;
            case "周四":
                return 4;
            case "周五":
                return 5;
            case "周六":
                return 6;
            case "周日":
                return 7;
        }
        return 1;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Results other than RESULT_OK are ignored, and super is always called afterwards.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ALARM:
                    // After a new time is saved, the reminder is switched off, the preference is
                    // updated, the displayed time is refreshed and all alarm ids 0 to 7 are
                    // cancelled; the user must turn the reminder on again to schedule at the new
                    // time.
                    mPresenter.save(data.getString("HH"), data.getString("MM"), data.getParcelableArrayList("LIST"));
                    isReview = false;
                    mPresenter.setFlage(isReview);
                    llRemind.setSelected(isReview);
                    SPUtils.getInstance(mActivity).put("is_review", isReview);
                    setTime();
                    for (int i = 0; i <= 7; i++) {
                        AlarmManagerUtil.cancelAlarm(mActivity, i);
                    }
                    showMessage("您已经更换提醒时间,请重新打开提醒");
                    break;
                case REQUEST_CODE_UPLOAD:
                    mPresenter.getWrongTopicSubjectList();
                    break;
            }
        }
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        mPresenter.getWrongTopicSubjectList();
    }

    @Override
    public void setAdapter(TimerDateAdapter timeAdapter, final WoringSubjectAdapter subjectAdapter) {
        recyclerView.setAdapter(timeAdapter);
        mRecyclerView.setAdapter(subjectAdapter);
        // A child click on a subject row posts SendEvent type 128 carrying that row's subject id,
        // for whichever subscriber handles it.
        subjectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                String id = (subjectAdapter.getData().get(position)).getId();
                SendEvent event = new SendEvent(128);
                event.setSubjectId(id);
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public void setNum(int num) {
        // The count drives both the number label and the start-review check. The hint is rewritten
        // here because ApiConfig.wrongBookNum may have changed since initData set it.
        reviewWrongNum = num;
        tvNum.setText(reviewWrongNum + "");
        tv_wrong_hint.setText("总收录"+ApiConfig.wrongBookNum+"题，以下为本学年的错题：");
    }

    @Override
    public void setRefreshComplete() {
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void setReviewData(List<WrongTopicSubjectBean.SubjectsBean> response, String subjectId, String subjectName, int position) {
        // The subject name and position are not used; only the list and id are passed on.
        setReviewData(response, subjectId);
    }

    private void jumpAlarm() {
        // Opens the system clock's alarm list through the standard AlarmClock action.
        Intent alarms = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
        startActivity(alarms);
    }

    /**
     * Replaced by the presenter's list in setReviewData and read only when the review dialog is
     * built; it is an empty list until then.
     */
    List<WrongTopicSubjectBean.SubjectsBean> listData = new ArrayList<>();

    @Override
    public void setReviewData(List<WrongTopicSubjectBean.SubjectsBean> response, String subjectId) {
        // The reference is replaced rather than copied, so the dialog shows whatever list the
        // presenter last passed in.
        listData = response;

    }

    /**
     * Holds the adapter of the dialog that is currently open; a new one is created for each dialog
     * and the field is cleared when the close button is used.
     */
    private BaseRecyclerAdapter<WrongTopicSubjectBean.SubjectsBean> adapter;

    private void showSubjectDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(mActivity, R.style.dialogstyle).create();
        View alertView = LayoutInflater.from(mActivity).inflate(R.layout.layout_wrong_subject_popup, null);
        TextView tvInput = alertView.findViewById(R.id.tvInput);
        tvInput.setText("待复习科目");
        RecyclerView subjectList = alertView.findViewById(R.id.lv_list);
        View button = alertView.findViewById(R.id.btn_close);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter = null;
                alertDialog.dismiss();
            }
        });
        subjectList.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new BaseRecyclerAdapter<WrongTopicSubjectBean.SubjectsBean>(listData) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.content_dialog_item;
            }

            @Override
            public void convert(BaseVH holder, int viewType, final WrongTopicSubjectBean.SubjectsBean data, int position) {
                TextView textView = holder.getView(R.id.tv_label);
                ImageView iv_logo = holder.getView(R.id.iv_logo);
                // Each row shows the subject name with its due count in brackets, for example
                // 数学(5), and loads its icon with Glide.
                textView.setText(data.getName()+"("+data.getReviewNum()+")");
                Glide.with(getActivity()).load(data.getIcon()).into(iv_logo);
                ImageView iv = holder.getView(R.id.iv_logo);
                holder.getView(R.id.ll_info).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row opens the exercise-card page for that subject id under
                        // ApiConfig.API_WEB in WebUrlActivity, then closes the dialog.
                        jumpWeb(ApiConfig.API_WEB+"p-cuotiben/exerciseCard/"+data.getId());
                        alertDialog.dismiss();
                    }
                });

            }
        };
        // The window is anchored to the bottom and stretched to full width; requireNonNull throws
        // if the dialog has no window.
        Objects.requireNonNull(alertDialog.getWindow()).getAttributes().gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        subjectList.setAdapter(adapter);
        alertDialog.show();
        // setContentView runs after show() because AlertDialog installs its own layout when it is
        // first shown, which would replace a view set earlier.
        alertDialog.setContentView(alertView);
    }

    private void jumpWeb(String url) {
        // The target URL is passed in the bundle under the key "url", and the activity is started
        // from the host activity without a result.
        Intent intent = new Intent(mActivity, WebUrlActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }
}
