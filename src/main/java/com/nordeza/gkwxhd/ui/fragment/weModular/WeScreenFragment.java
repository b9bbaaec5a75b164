/*
 * Collects filter criteria from option taps and broadcasts them over EventBus. initData sets up
 * the list and asks the presenter for filter options, using the stored auth code. The presenter
 * answers through setDate, which drops the first grade or subject group and shows the rest. Each
 * tap reaches onWrongClick, which writes one key per group into map. Filter posts map in event 133
 * and then event 135, and cancel removes the five criterion keys and reloads the options.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.OnWrongItemListener;
import com.nordeza.gkwxhd.adapter.WrongToppicAdapter;
import com.nordeza.gkwxhd.contract.weModular.WeScreenContract;
import com.nordeza.gkwxhd.presenter.weModular.WeScreenPresenter;
import com.cytaren.base.entity.CuotibenFilterBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;


public class WeScreenFragment extends BaseFragment<WeScreenContract.presenter> implements WeScreenContract.View, OnWrongItemListener {
    /**
     * Taken from the arguments and sent as "subjectId" on each submit; it is null when no
     * arguments were set.
     */
    private String subjectId;
    private int TYPE;
    /**
     * State shared by onWrongClick (writes criteria), resetScreen (clears them) and submitScreen
     * (adds fixed keys and posts it). A second tap in the same group overwrites the first, and
     * picks stay in the map across submits until reset.
     */
    public Map<String, String> map = new HashMap<>();
    private int SELECTEDFORRESULT = 30;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.rv_filter)
    RecyclerView rvFilter;
    WrongToppicAdapter wrongAdapter;

    public static WeScreenFragment newInstance(String subjectId) {
        Bundle args = new Bundle();
        args.putString("subjectId", subjectId);
        WeScreenFragment fragment = new WeScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subjectId = getArguments().getString("subjectId");
        }
    }


    @Override
    public WeScreenContract.presenter initPresenter() {
        return new WeScreenPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_we_screen, null, false);
    }

    @Override
    protected void initData() {
        init();
        // The options request is authorised with the auth code held in SPUtils.
        mPresenter.requestFilterList(SPUtils.getInstance(getActivity()).getAuth_code());
    }


    private void init() {
        rvFilter.setLayoutManager(new LinearLayoutManager(getActivity()));
        wrongAdapter = new WrongToppicAdapter();
        wrongAdapter.setOnWrongItemListener(this);
        rvFilter.setAdapter(wrongAdapter);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                resetScreen();
                break;
            case R.id.tv_filter:
                submitScreen();
                break;

        }
    }

    // 提交筛选
    public void submitScreen() {
        // The fixed keys are put again on every submit, so "page" is always "1" and results start
        // from the first page.
        map.put("type", "1");
        map.put("page", "1");//页数
        map.put("choose", "1");
        map.put("subjectId", subjectId);//科目

        // Event 133 carries the criteria and is posted before the payload-free event 135.
        SendEvent sendEvent = new SendEvent(133);
        sendEvent.setStringMap(map);
        EventBus.getDefault().post(sendEvent);

        EventBus.getDefault().post(new SendEvent(135));
    }

    //重置
    public void resetScreen() {

        // Only the five criterion keys are removed; type, page, choose and subjectId stay, and the
        // options are requested again to rebuild the list.
        if (map.containsKey("worngReasonId")) {
            map.remove("worngReasonId");
        }
        if (map.containsKey("slTime")) {
            map.remove("slTime");
        }
        if (map.containsKey("flTime")) {
            map.remove("flTime");
        }
        if (map.containsKey("worngNum")) {
            map.remove("worngNum");
        }
        if (map.containsKey("worngSourceId")) {
            map.remove("worngSourceId");
        }
        mPresenter.requestFilterList(SPUtils.getInstance(getActivity()).getAuth_code());

    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Only passes the result to super; nothing here reads results from child screens.
        super.onFragmentResult(requestCode, resultCode, data);
    }



    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }


    @Override
    public void setDate(CuotibenFilterBean.DataBean dataBean) {
        //去掉第一个年级或科目选项
        for (CuotibenFilterBean.DataBean.FilterOptionsBean filterOptionsBean : dataBean.getFilterOptions()) {
            // The break is required: removing from the list during a for-each and then continuing
            // would throw ConcurrentModificationException. At most the first matching group is
            // removed.
            if (filterOptionsBean.getName().equals("年级") || filterOptionsBean.getName().equals("科目")) {
                dataBean.getFilterOptions().remove(filterOptionsBean);
                break;
            }
        }

        // Replaces the adapter's whole content with the remaining groups.
        wrongAdapter.setNewData(dataBean.getFilterOptions());
    }

    @Override
    public void onWrongClick(String title, String pos) {
        // pos is the value reported by the adapter for the tapped option; titles not listed here
        // are ignored.
        switch (title) {
            case "收录日期":
                // Any value containing the letter m is stored as "30"; other values are stored as
                // given, so "7" stays "7".
                if (pos.contains("m")) {
                    map.put("slTime", "30");
                } else {
                    map.put("slTime", pos);
                }
                break;
            case "复练日期":
                map.put("flTime", pos);
                break;
            case "错误原因":
                map.put("worngReasonId", pos);
                break;
            case "错误次数":
                map.put("worngNum", pos);
                break;
            case "错误来源":
                map.put("worngSourceId", pos);
                break;
        }
    }

    /**
     * Empty by design of this view; presenter messages and loading signals are not shown on this
     * screen.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class activity, Bundle mBundle, int code) {

    }

    @Override
    public void killMyself() {

    }
}
