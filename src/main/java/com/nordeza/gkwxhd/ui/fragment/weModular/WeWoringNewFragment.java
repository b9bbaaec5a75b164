/*
 * Shows a wrong-question book screen with a horizontal date list, a vertical subject list, a count
 * of questions due for review and a daily review reminder. The presenter supplies both list
 * adapters through setAdapter and reports back through setNum, setReviewData and the show*Layout
 * methods. EventBus events reload the subject list or reselect a subject, and freshOne broadcasts
 * each selection. The selected subject id and name are held in sid and subjectName, which the
 * upload dialog reads. The reminder on/off state is stored under is_review, mirrored into the
 * presenter and the remind view, and applied through AlarmManagerUtil.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.camera360.api.TakeDocActivity;
import com.nordeza.gkwxhd.AlarmClock.AlarmManagerUtil;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.BaseRecyclerAdapter;
import com.nordeza.gkwxhd.adapter.TimerDateAdapter;
import com.nordeza.gkwxhd.adapter.WoringSubjectAdapter;
import com.nordeza.gkwxhd.contract.weModular.WeWoringBookContract;
import com.nordeza.gkwxhd.presenter.weModular.WeWoringBookPresenter;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;
import com.nordeza.gkwxhd.ui.activity.upwrong.UpWrongActivity;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.jess.arms.utils.Preconditions;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.common.dialog.BottomTwoDialog;
import com.cytaren.base.entity.Camera360Config;
import com.cytaren.base.entity.CameraConfig;
import com.cytaren.base.entity.FromType;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.WhyBean;
import com.cytaren.base.entity.WrongTopicSubjectBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WeWoringNewFragment extends BaseFragment<WeWoringBookContract.presenter> implements WeWoringBookContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code passed to startForResult for the reminder-time picker; onFragmentResult only
     * acts on a result carrying this code with RESULT_OK.
     */
    public static int REQUEST_CODE_ALARM = 20;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.iv_up_woring)
    ImageView iv_up_woring;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ampm)
    TextView ampm;
    @BindView(R.id.iv_remind)
    ImageView ivRemind;
    @BindView(R.id.tv_wrong_hint)
    TextView tv_wrong_hint;
    @BindView(R.id.ll_remind)
    LinearLayout llRemind;
    @BindView(R.id.rl_go_alarm)
    RelativeLayout rl_go_alarm;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    /**
     * Set from the isAuto argument and cleared after its first use in setNum, so the subject
     * dialog opens by itself at most once per fragment.
     */
    private boolean isAuto;
    /**
     * Holds the delayed auto-open subscription so onDestroy can dispose it before its click fires
     * on a destroyed view.
     */
    private final CompositeDisposable autoOpenDisposables = new CompositeDisposable();
    public int subject = 1;
    /**
     * Id and name of the currently selected subject, defaulting to the first subject, and read by
     * the upload dialog's first option. freshOne and the first setReviewData call overwrite them.
     */
    public String sid = "1";
    public String subjectName = "语文";
    /**
     * -1 means the presenter's default selection has not been applied yet; setReviewData only
     * takes the selection it is given while this is still -1.
     */
    private int pos = -1;

    /**
     * Factory that stores the flag in the arguments bundle so that onCreate can read it back.
     */
    public static WeWoringNewFragment newInstance(boolean isAuto) {
        WeWoringNewFragment fragment = new WeWoringNewFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAuto", isAuto);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments isAuto keeps its false default.
        if (getArguments() != null) {
            isAuto = getArguments().getBoolean("isAuto");
        }
    }

    @Override
    public WeWoringBookContract.presenter initPresenter() {
        return new WeWoringBookPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_we_wroing_book, null, false);
    }

    /**
     * Adapter of the subject popup, rebuilt on every showSubjectDialog call and set to null when
     * that popup's close button is pressed.
     */
    private BaseRecyclerAdapter<WrongTopicSubjectBean.SubjectsBean> adapter;

    @Override
    protected void initData() {
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initData call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The back button is kept only on the "nordeza" channel. The alarm shortcut is hidden on
        // "puxin" and "chuangxirui", and upload is also hidden on "chuangxirui".
        if (!"nordeza".equals(DeviceUtils.getChannel(mActivity))) {
            llBack.setVisibility(View.GONE);
        }
        if ("puxin".equals(DeviceUtils.getChannel(mActivity))) {
            rl_go_alarm.setVisibility(View.GONE);
        }
        if("chuangxirui".equals(DeviceUtils.getChannel(mActivity))){
            rl_go_alarm.setVisibility(View.GONE);
            iv_up_woring.setVisibility(View.GONE);
        }
        tvTitle.setText("我的错题本");
        showLoadingLayout();
        initRecyClerView();
        // Without a stored value the reminder counts as off, the default of isReview.
        if (SPUtils.getInstance(mActivity).contains("is_review")) {
            isReview = SPUtils.getInstance(mActivity).getBoolean("is_review");
        }
        llRemind.setSelected(isReview);
        // The stored state is pushed to both the view and the presenter so that they start out
        // agreeing with the saved preference.
        mPresenter.setFlage(isReview);
        initWrongUp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is initialised before setTime because setTime reads the hours and minutes
        // from it.
        mPresenter.initData();
        setTime();
        if (WeApplication.isLogin) {
            mPresenter.getWrongTopicSubjectList();
        }
    }

    @Subscribe
    public void onEvent(SendEvent sendEvent) {
        switch (sendEvent.type) {
            // Both event types are handled only by the cases below; any other type is ignored.
            case 143:
                mPresenter.getWrongTopicSubjectList();
                break;
            case 193:
                final String rid = sendEvent.getSubjectId();
                // If no subject has the event's id, the first subject (index 0) is selected.
                int pos = 0;
                List<WrongTopicSubjectBean.SubjectsBean> whySubject = woringSubjectAdapter.getData();

                for (int i = 0; i < whySubject.size(); i++) {
                    if (whySubject.get(i).getId().equals(rid)) {
                        pos = i;
                        break;
                    }
                }
                freshOne(pos, rid);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // clear() disposes the pending auto-open delay, so it cannot perform a click after the
        // fragment is gone.
        autoOpenDisposables.clear();
        destroyWrongUp();
    }

    private boolean isReview;

    public void setTime() {
        // Hours up to 12 are shown as they are under the morning label. Larger hours have 12
        // subtracted and are padded to two digits, so "15" with minutes "30" becomes "03:30" under
        // the afternoon label. Minutes are shown exactly as the presenter returns them.
        if (Integer.valueOf(mPresenter.getSelectHours()) <= 12) {
            ampm.setText("上午");
            tvTime.setText(mPresenter.getSelectHours() + ":" + mPresenter.getSelectMinutes());
        } else {
            int intTimer = Integer.valueOf(mPresenter.getSelectHours()) - 12;
            ampm.setText("下午");
            tvTime.setText((intTimer < 10 ? "0" + intTimer : intTimer) + ":" + mPresenter.getSelectMinutes());
        }
    }

    /**
     * Set only in setAdapter; onEvent, freshOne and setReviewData use this reference.
     */
    WoringSubjectAdapter woringSubjectAdapter;

    private void initRecyClerView() {
        // The date list scrolls horizontally and the subject list vertically. Their adapters are
        // attached later, when the presenter calls setAdapter.
        UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        UiUtils.configRecycleView(mRecyclerView, new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, 1, getResources().getColor(R.color.color_f0)));
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void launchActivity(Class clazz, Bundle bundle, int requestCode) {
        Preconditions.checkNotNull(clazz);
        if (bundle != null && requestCode > 0) {
            Intent intent = new Intent(mActivity, clazz);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCode);
        } else if (bundle != null) {
            Intent intent = new Intent(mActivity, clazz);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        } else if (requestCode > 0) {
            startActivityForResult(new Intent(mActivity, clazz), requestCode);
        } else {
            Intent intent = new Intent(mActivity, clazz);
            mActivity.startActivity(intent);
        }
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void hideLoading() {
    }

    @OnClick({R.id.iv_up_woring, R.id.ll_back, R.id.rl_time, R.id.ll_remind,
            R.id.rl_go_alarm, R.id.rl_start
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_up_woring:
                // The dialog is null before initWrongUp has run and after destroyWrongUp has run,
                // and a tap is then ignored.
                if (wrongUpDialog != null) {
                    wrongUpDialog.showDialog();
                }
                break;
            case R.id.ll_back:
                pop();
                break;
            case R.id.ll_remind:
                // Turning the reminder on or off shows the back button only on the channel that
                // keeps it.
                if ("nordeza".equals(DeviceUtils.getChannel(mActivity))) {
                    llBack.setVisibility(View.VISIBLE);
                }
                // Switching off cancels alarm ids 0 to 7 inclusive, which covers every id the
                // enable branch can use, since that branch creates at most seven weekday alarms
                // indexed from 0.
                if (isReview) {
                    isReview = false;
                    llRemind.setSelected(isReview);
                    mPresenter.setFlage(isReview);
                    for (int i = 0; i <= 7; i++) {
                        AlarmManagerUtil.cancelAlarm(mActivity, i);
                    }
                } else {
                    isReview = true;
                    llRemind.setSelected(isReview);
                    mPresenter.setFlage(isReview);
                    // Entries with an empty name are counted and skipped. The named entries each
                    // get an alarm indexed by their place in the filtered list. For example, [Mon,
                    // "", Wed] gives num 1 and two alarms, at indices 0 and 1, repeating on days 1
                    // and 3. A list with no empty names, including an empty list, instead sets the
                    // single alarm below.
                    List<WhyBean> listBean = new ArrayList<>();
                    int num = 0;
                    for (WhyBean b : mPresenter.getReviewTimeList()) {
                        if (TextUtils.isEmpty(b.getName())) {
                            ++num;
                        } else {
                            listBean.add(b);
                        }
                    }
                    if (num == 0) {
                        AlarmManagerUtil.setAlarm(mActivity, 1, Integer.valueOf(mPresenter.getSelectHours()), Integer.valueOf(mPresenter.getSelectMinutes()), 0, 0, "错题复习", 0);
                    } else {
                        for (int i = 0; i < listBean.size(); i++) {
                            AlarmManagerUtil.setAlarm(mActivity, 2, Integer.parseInt(mPresenter.getSelectHours()), Integer.parseInt(mPresenter.getSelectMinutes()), i, parseRepeat(listBean.get(i).getName()), "错题复习", 0);
                        }
                    }
                }
                // Stored after either branch, so the next initData restores the same state.
                SPUtils.getInstance(mActivity).put("is_review", isReview);
                break;
            case R.id.rl_go_alarm:
                jumpAlarm();
                break;
            case R.id.rl_start:
                // Repeated fast taps are dropped before any request or delayed popup is queued.
                if (isFastClick()) {
                    return;
                }
                // wringNum comes from the last setNum call, so before any count has arrived it is
                // 0 and only the message is shown.
                if (wringNum > 0) {
                    if (WeApplication.isLogin) {
                        mPresenter.getWrongTopicSubjectList();
                    }
                    // The popup reads listData when it runs 400 ms later, so a refreshed list
                    // delivered within that delay is what it shows.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSubjectDialog();
                        }
                    }, 400);
                } else {
                    showMessage("您今日没有复习题");
                }
                break;
            case R.id.rl_time:
                // The picker is opened with the current hours and minutes, and its answer comes
                // back through onFragmentResult.
                startForResult(AlarmTimerFragment.newInstance(mPresenter.getSelectHours(), mPresenter.getSelectMinutes()), REQUEST_CODE_ALARM);
                break;
        }
    }

    private BottomTwoDialog wrongUpDialog;

    private void initWrongUp() {
        // Built once in initData and reused for every upload tap. requireActivity throws if the
        // fragment is not attached when it runs.
        wrongUpDialog = new BottomTwoDialog(requireActivity(),
                new BottomTwoDialog.BottomTwoListener() {
                    @Override
                    public void onTwo() {
                        // The default camera config is marked as coming from the app before the
                        // document camera is opened.
                        Camera360Config camera360Config = CameraConfig.INSTANCE.getDefault();
                        camera360Config.setFromType(FromType.INSTANCE.getAPP());
                        TakeDocActivity.newInstance(requireActivity(), camera360Config);
                    }

                    @Override
                    public void onOne() {
                        // Opens the upload screen for whichever subject sid and subjectName
                        // currently name.
                        UpWrongActivity.Companion.newInstance(requireActivity(), sid, subjectName);
                    }

                    @Override
                    public void onThree() {

                    }
                }
        );
    }

    /**
     * Dismissing a showing dialog before the activity goes away keeps the window from outliving
     * it. Nulling the field makes later upload taps do nothing.
     */
    private void destroyWrongUp() {
        if (wrongUpDialog != null) {
            if (wrongUpDialog.isShowing()) {
                wrongUpDialog.dismiss();
            }
        }
        wrongUpDialog = null;
    }

    /**
     * 跳转系统闹钟界面
     */
    private void jumpAlarm() {
        startActivity(new Intent("android.intent.action.SHOW_ALARMS"));
    }

    /**
     * Maps weekday names Monday to Sunday to 1 to 7. Any other text, including an unmatched name,
     * falls back to 1.
     */
    private int parseRepeat(String time) {
        switch (time) {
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
            default:
                return 1;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // A new time turns the reminder off, cancels alarm ids 0 to 7 and persists the off state,
        // so the old alarms do not keep ringing at the old time. The user is asked to switch the
        // reminder on again, which schedules alarms at the new time.
        if (requestCode == REQUEST_CODE_ALARM && resultCode == Activity.RESULT_OK) {
            // The picker returns its choice under the keys HH and MM and the review list under
            // LIST. The presenter saves them before setTime reads them back.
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
        }
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoadingLayout() {
        loadingLayout.setStatus(4);
        // Each time the loading state is shown, the reload action is re-bound to fetch the subject
        // list again.
        loadingLayout.setOnReloadListener(v -> mPresenter.getWrongTopicSubjectList());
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
    public void onRefresh() {
        // The swipe spinner is stopped only when the presenter calls setRefreshComplete.
        mPresenter.getWrongTopicSubjectList();
    }

    /**
     * Subjects with pending reviews, replaced on each setReviewData call and used as the data of
     * the subject popup.
     */
    List<WrongTopicSubjectBean.SubjectsBean> listData = new ArrayList<>();

    @Override
    public void setAdapter(TimerDateAdapter timerDateAdapter, WoringSubjectAdapter woringSubjectAdapter) {
        this.woringSubjectAdapter = woringSubjectAdapter;
        recyclerView.setAdapter(timerDateAdapter);
        mRecyclerView.setAdapter(woringSubjectAdapter);
        // Tapping a child view of a subject row makes that row the selection through freshOne, the
        // same path used by the reselect event.
        woringSubjectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String id = woringSubjectAdapter.getData().get(position).getId();
                freshOne(position, id);
            }
        });
    }

    /**
     * The adapter's highlight, the broadcast event and the sid/subjectName pair are updated
     * together, so the list, any listeners and the upload dialog agree on one subject. The
     * position must be valid for the adapter's current data.
     */
    private void freshOne(int position, String id) {
        woringSubjectAdapter.setPos(position);
        SendEvent sendEvent = new SendEvent(131);
        sendEvent.setSubjectId(id);
        EventBus.getDefault().post(sendEvent);

        List<WrongTopicSubjectBean.SubjectsBean> whySubject = woringSubjectAdapter.getData();
        sid = whySubject.get(position).getId();
        subjectName = whySubject.get(position).getName();
    }

    private int wringNum;

    @Override
    public void setNum(int num) {
        // The count shown here is also the gate for the start button in onViewClicked.
        wringNum = num;
        tvNum.setText(wringNum + "");
        tv_wrong_hint.setText("总收录" + ApiConfig.wrongBookNum + "题，以下为本学年的错题：");
        // After an 800 ms delay on the main thread, a fragment created with isAuto true taps the
        // start button once, which opens the review popup. isAuto is cleared first, so later
        // setNum calls do not repeat it.
        Observable.just("")
                .delay(800, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        autoOpenDisposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        if (isAuto) { //是否自动进入科目选择(传参)
                            isAuto = false;
                            rlStart.performClick();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setRefreshComplete() {
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void setReviewData(List<WrongTopicSubjectBean.SubjectsBean> listData, String id) {

    }

    @Override
    public void setReviewData(List<WrongTopicSubjectBean.SubjectsBean> listSubjectTime, String id, String subjectName, int pos) {
        // The list is always replaced, but the selection is taken from the presenter only on the
        // first call after the adapter exists. After that, the user's own choice is kept.
        this.listData = listSubjectTime;
        if (woringSubjectAdapter != null) {
            if (this.pos == -1) {
                this.pos = pos;
                woringSubjectAdapter.setPos(pos);
                sid = id;
                this.subjectName = subjectName;
            }
        }
        // The event is posted on every call, even when the selection above was left unchanged.
        SendEvent sendEvent = new SendEvent(133211);
        sendEvent.setSubjectId(id);
        EventBus.getDefault().post(sendEvent);
    }

    private void showSubjectDialog() {
        // Each call builds a new dialog and a new adapter over the current listData.
        AlertDialog out = new AlertDialog.Builder(mActivity, R.style.dialogstyle).create();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_wrong_subject_popup, null);
        ((TextView) view.findViewById(R.id.tvInput)).setText("待复习科目");
        RecyclerView recyclerView = view.findViewById(R.id.lv_list);
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping the adapter on close releases the popup's rows until the next
                // showSubjectDialog call.
                adapter = null;
                out.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new BaseRecyclerAdapter<WrongTopicSubjectBean.SubjectsBean>(listData) {
            @Override
            public void convert(BaseVH holder, int viewType, final WrongTopicSubjectBean.SubjectsBean data, int position) {
                TextView tv_label = (TextView) holder.getView(R.id.tv_label);
                ImageView iv_logo = (ImageView) holder.getView(R.id.iv_logo);
                // Each row shows the subject name followed by its review count in brackets, for
                // example Maths(5).
                tv_label.setText(data.getName() + "(" + data.getReviewNum() + ")");
                Glide.with(getActivity()).load(data.getIcon()).into(iv_logo);
                ImageView iv_logoView1 = (ImageView) holder.getView(R.id.iv_logo);
                View info = holder.getView(R.id.ll_info);
                info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the subject's exercise card page, whose URL ends with the subject
                        // id, and closes the popup.
                        jumpWeb(ApiConfig.API_WEB + "p-cuotiben/exerciseCard/" + data.getId());
                        out.dismiss();
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.content_dialog_item;
            }
        };
        //设置弹窗在屏幕底部
        Objects.requireNonNull(out.getWindow()).getAttributes().gravity = Gravity.BOTTOM | Gravity.RIGHT | Gravity.LEFT;
        recyclerView.setAdapter(adapter);

        out.show();
        // The custom view is set after show(), once the dialog's window has been created, and
        // replaces the dialog's default content.
        out.setContentView(view);
    }

    /**
     * Opens the given address in the in-app web screen, passed as the "url" extra.
     */
    private void jumpWeb(String url) {
        Intent intent = new Intent(mActivity, WebUrlActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

}
