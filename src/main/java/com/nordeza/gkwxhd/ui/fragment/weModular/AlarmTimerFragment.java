/*
 * Lets the user pick a reminder time on hour and minute wheels and choose days in a horizontal
 * list, then returns them as a fragment result. newInstance stores the starting hour and minute as
 * arguments, onCreate reads them, and initData fills the wheels from the presenter's lists and
 * selects the matching entries. The presenter supplies the day adapter through setAdapter. commit
 * reads back the selected days and pops with RESULT_OK, carrying HH, MM and LIST.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.AlramAdapter;
import com.nordeza.gkwxhd.contract.weModular.AlarmTimerContract;
import com.nordeza.gkwxhd.entity.AlarmTimeDate;
import com.nordeza.gkwxhd.presenter.weModular.AlarmTimerPresenter;
import com.nordeza.gkwxhd.util.RecyclerUtil;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 闹钟定时
 */
public class AlarmTimerFragment extends BaseFragment<AlarmTimerContract.presenter> implements AlarmTimerContract.View {

    /**
     * Starting hour and minute from the arguments; they stay null when no arguments were set.
     */
    private String HH, MM;
    /**
     * These hold the wheels' current values. initData seeds them with HH and MM, so a wheel the
     * user never moves still returns the starting time.
     */
    private String selectHours = "";
    private String selectMinutes = "";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.wheel_hh)
    WheelPicker wheelHh;
    @BindView(R.id.wheel_mm)
    WheelPicker wheelMm;
    @BindView(R.id.recy_week)
    RecyclerView recyWeek;

    public static AlarmTimerFragment newInstance(String hh, String mm) {
        AlarmTimerFragment fragment = new AlarmTimerFragment();
        Bundle args = new Bundle();
        args.putString("HH", hh);
        args.putString("MM", mm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            HH = getArguments().getString("HH");
            MM = getArguments().getString("MM");
        }
    }

    @NonNull
    @Override
    public AlarmTimerContract.presenter initPresenter() {
        return new AlarmTimerPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_alarm_timer, null, false);
    }

    @Override
    protected void initData() {
        tvTitle.setText("复习提醒");
        wheelHh.setData(mPresenter.getHours());
        wheelMm.setData(mPresenter.getMinutes());

        // Linear search for the starting hour. If it is not found, the position stays 0, so the
        // wheel shows the first entry while selectHours still holds HH. For example, if the list
        // runs 00 to 23, HH 07 gives position 7.
        int hhpos = 0;
        for (int i = 0, length = mPresenter.getHours().size(); i < length; i++) {
            if (HH.equals(mPresenter.getHours().get(i))) {
                hhpos = i;
                break;
            }
        }
        // Same search for the minute; an unmatched MM also leaves the wheel at position 0.
        int mmpos = 0;
        for (int i = 0, length = mPresenter.getMinutes().size(); i < length; i++) {
            if (MM.equals(mPresenter.getMinutes().get(i))) {
                mmpos = i;
                break;
            }
        }

        selectHours = HH;
        selectMinutes = MM;

        wheelHh.setSelectedItemPosition(hhpos);
        wheelMm.setSelectedItemPosition(mmpos);

        wheelHh.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // data is the chosen wheel item; toString keeps it in the same string form as the
                // list entries compared above.
                selectHours = data.toString();
            }
        });
        wheelMm.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectMinutes = data.toString();
            }
        });
        // The day list scrolls horizontally, with spacing and color set by RecyclerUtil.
        UiUtils.configRecycleView(recyWeek, new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        RecyclerUtil.configRecyCleViewItemDecoration(recyWeek, R.dimen.x20, R.dimen.y15, R.color.color_ff);
    }

    @OnClick({R.id.ll_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                pop();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    private void commit() {
        // setAdapter must have run first, because the list's adapter is cast to AlramAdapter here.
        List<AlarmTimeDate> data = ((AlramAdapter) recyWeek.getAdapter()).getData();

        // Only days whose select flag is set are returned; with none selected, LIST is an empty
        // list.
        List<AlarmTimeDate> list = new ArrayList<>();
        for (AlarmTimeDate alarmTimeDate : data) {
            if (alarmTimeDate.isSelect()) {
                list.add(alarmTimeDate);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("HH", selectHours);
        bundle.putString("MM", selectMinutes);
        // list is an ArrayList, so the cast to the type the bundle requires holds.
        bundle.putParcelableArrayList("LIST", (ArrayList<? extends Parcelable>) list);
        // The result is set before pop so the fragment beneath receives it when this one closes.
        setFragmentResult(RESULT_OK, bundle);
        pop();
    }

    @Override
    public void setAdapter(final AlramAdapter alramAdapter) {
        recyWeek.setAdapter(alramAdapter);
        alramAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<AlarmTimeDate> data = alramAdapter.getData();
                AlarmTimeDate alarmTimeDate = data.get(position);
                // Tapping a child view in a row flips that day's flag, and the whole list is
                // redrawn to show it.
                alarmTimeDate.setSelect(!alarmTimeDate.isSelect());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void launchActivity(@NonNull Class clz, Bundle bundle, int type) {
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showSuccessLayout() {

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
}
