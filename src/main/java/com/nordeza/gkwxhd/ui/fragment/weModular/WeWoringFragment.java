/*
 * Shows a paged list of wrong-answer entries for one subject, with a count label, a sort picker, a
 * filter button and a print button. initData fills the sort labels, registers with EventBus, hands
 * the subject id to the presenter and asks it for the reason/source list and the first page. The
 * presenter then calls back into this view through setAdapter, setWrongNum, the loading methods
 * and the layout-state methods. User actions go back to the presenter (sort, collect, yes/no, load
 * more) or out as SendEvent posts. Incoming SendEvents can trigger a full reload or pass a string
 * map to the presenter.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.WeWoringAdapter;
import com.nordeza.gkwxhd.contract.weModular.WeWoringContract;
import com.nordeza.gkwxhd.popup.SortDialog;
import com.nordeza.gkwxhd.presenter.weModular.WeWoringPresenter;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.WrongTopicListBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;
import com.cytaren.customview.entity.DialogBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WeWoringFragment extends BaseFragment<WeWoringContract.presenter>
        implements WeWoringContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_woring_num)
    TextView tvWoringNum;
    @BindView(R.id.tv_notify_time)
    TextView tvNotifyTime;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.tv_print)
    TextView tvPrint;
    @BindView(R.id.recy_date)
    RecyclerView recyDate;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.ll)
    LinearLayout ll;
    private String subjectId;//科目id
    private List<String> sortList = new ArrayList<>();//排序方式list

    /**
     * Stores subjectId in the arguments bundle under the key "subjectId", which onCreate reads
     * back, so the value survives fragment recreation.
     */
    public static WeWoringFragment newInstance(String subjectId) {
        WeWoringFragment fragment = new WeWoringFragment();
        Bundle args = new Bundle();
        args.putString("subjectId", subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments subjectId stays null, and that null is passed to the presenter, to the
        // outgoing events and into the print URL.
        if (getArguments() != null) {
            subjectId = getArguments().getString("subjectId");
        }
    }

    @Override
    public WeWoringContract.presenter initPresenter() {
        return new WeWoringPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_we_woring, null, false);
    }

    @Override
    protected void initData() {
        // Clearing first keeps the list at exactly three labels if initData runs again; setSort
        // relies on positions 0 to 2 matching these labels.
        sortList.clear();
        sortList.add("发布日期");
        sortList.add("复练日期");
        sortList.add("错误次数");
        // The guard avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showLoadingLayout();
        // The subject id is handed over before the two requests below so that they run for this
        // subject.
        mPresenter.setSubjectId(subjectId);
        initRecyclerView();
        mPresenter.getReasonOrSourceList();
        // This is the same call that a pull-to-refresh makes in onRefresh.
        mPresenter.getWrongTopicList(true);
    }

    @Subscribe
    public void onEvent(SendEvent event) {
        // Type 144 repeats the start-up requests, type 133 forwards the event's string map to the
        // presenter, and any other type is ignored.
        switch (event.type) {
            case 144:
                mPresenter.getReasonOrSourceList();
                mPresenter.getWrongTopicList(true);
                break;
            case 133:
                mPresenter.addMapDate(event.getStringMap());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This balances the registration in initData; because it runs in onDestroy, events are
        // still delivered while the fragment is only stopped.
        EventBus.getDefault().unregister(this);
    }

    private void initRecyclerView() {
        // 下拉刷新
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
        UiUtils.configRecycleView(recyDate, new LinearLayoutManager(mActivity));
//        设置decoration
        int dividerHeight = (int) getResources().getDimension(R.dimen.y15);
        // Adds vertical spacing of dimension y15 between rows, drawn in color_f5, with no
        // horizontal spacing.
        recyDate.addItemDecoration(new SpacesItemDecoration(0, dividerHeight, getResources().getColor(R.color.color_f5)));
    }

    @Override
    public void showLoading(String message) {
        // Loading is shown only through the swipe-refresh spinner; the message argument is not
        // displayed.
        refreshlayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (refreshlayout != null)
            refreshlayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mActivity, activityClass);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoadingLayout() {
        loadingLayout.setStatus(4);
    }

    @Override
    public void showEmptyLayout() {
        // The null checks guard against callbacks that arrive after unbind has cleared the bound
        // views.
        if (recyDate != null)
            recyDate.setVisibility(View.GONE);
    }

    @Override
    public void showErrorLayout() {
        if (loadingLayout != null)
            loadingLayout.setStatus(2);
    }

    @Override
    public void showNoNetworkLayout() {
        loadingLayout.setStatus(3);
    }

    @Override
    public void showSuccessLayout() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(0);
        }
        if (recyDate != null)
            recyDate.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_woring_num, R.id.tv_notify_time, R.id.tv_screen, R.id.tv_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the count label has no effect.
            case R.id.tv_woring_num:
                break;
            case R.id.tv_notify_time:
                DialogBean<String> dialogBean = new DialogBean<>();
                dialogBean.setActions(sortList);
                SortDialog sortDialog = new SortDialog<>(mActivity, dialogBean);
                // The chosen row index goes to setSort, which ignores a repeat of the current
                // choice.
                sortDialog.setOnclikeListener(new SortDialog.OnClikLinstener() {
                    @Override
                    public void selectPosition(int position) {
                        setSort(position);
                    }
                });
                sortDialog.showPopupWindow(view);
                break;
            case R.id.tv_screen:
                // The filter button does no work here; it only posts event 132 for a subscriber
                // elsewhere.
                EventBus.getDefault().post(new SendEvent(132));
                break;
            case R.id.tv_print:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                // The print page URL ends with the current subjectId, so a null id is written into
                // it as the text "null".
                bundle.putString("url", "https://cuotiben.example/print?subjectId=" + subjectId);
                launchActivity(WebUrlActivity.class, bundle, 0);
                break;
        }
    }

    private void setSort(int position) {
        // Choosing the label that is already shown returns early and sends no request. Otherwise
        // the label updates and the presenter receives a 1-based string; for example, position 2
        // sends "3".
        if (sortList.get(position).equals(tvNotifyTime.getText()))
            return;
        tvNotifyTime.setText(sortList.get(position));
        mPresenter.setSort((position + 1) + "");
    }

    @Override
    public void onRefresh() {
        mPresenter.getWrongTopicList(true);
    }

    @Override
    public void setWrongNum(String text) {
        // For example, text "5" is shown as 共5道错题.
        if (tvWoringNum != null)
            tvWoringNum.setText("共" + text + "道错题");
    }

    @Override
    public void setAdapter(WeWoringAdapter weWoringAdapter) {
        // The load-more footer and listener are attached before the adapter is set on the list;
        // scrolling to the end calls the presenter's onLoadMore.
        weWoringAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        //加载更多
        weWoringAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.onLoadMore();
            }
        });
        recyDate.setAdapter(weWoringAdapter);
        //点击item和点击事件
        weWoringAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped entry is read from the adapter's current data at the reported
                // position.
                WrongTopicListBean.WrongBean item = (WrongTopicListBean.WrongBean) weWoringAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_rl_collect:
                        // Collection acts as a toggle: a value of 1 cancels it, and any other
                        // value collects the entry with "1".
                        if (item.getCollection() == 1) {
                            mPresenter.cancelCollection(item.getId(), position);
                        } else
                            mPresenter.collectionWrongTopic(item.getId(), "1", position);
                        break;
                    case R.id.item_rl_yes:
                        // The button is disabled before the request so that repeated taps cannot
                        // send the answer again.
                        view.setEnabled(false);
                        mPresenter.onYesNo(item.getItem_pool_id(), item.getQid(), "1", position);
                        break;
                    case R.id.item_rl_no:
                        view.setEnabled(false);
                        mPresenter.onYesNo(item.getItem_pool_id(), item.getQid(), "2", position);
                        // Besides sending the "2" answer, this posts event 912 carrying the tapped
                        // position, the ids of every loaded entry in list order, and the subject
                        // id.
                        SendEvent sendNo = new SendEvent(912);
                        sendNo.setWoringPosition(position);
                        List<WrongTopicListBean.WrongBean> listno = weWoringAdapter.getData();
                        ArrayList<String> qids = new ArrayList<>();
                        for (WrongTopicListBean.WrongBean bean : listno) {
                            qids.add(bean.getId());
                        }
                        sendNo.setWoringIds(qids);
                        sendNo.setSubjectId(subjectId);
                        EventBus.getDefault().post(sendNo);
                        break;
                    default:
                        // Any other child view posts event 130 with the same payload as the "no"
                        // case: position, all loaded ids and the subject id.
                        SendEvent send = new SendEvent(130);
                        send.setWoringPosition(position);
                        List<WrongTopicListBean.WrongBean> list = weWoringAdapter.getData();
                        ArrayList<String> qidsdetail = new ArrayList<>();
                        for (WrongTopicListBean.WrongBean bean : list) {
                            qidsdetail.add(bean.getId());
                        }
                        send.setWoringIds(qidsdetail);
                        send.setSubjectId(subjectId);
                        EventBus.getDefault().post(send);
                        break;
                }
            }
        });
    }

    @Override
    public void onRefreshComplete() {
        // The view may already be unbound when the presenter finishes, so the null check prevents
        // a crash.
        if (refreshlayout != null)
            refreshlayout.setRefreshing(false);
    }
}
