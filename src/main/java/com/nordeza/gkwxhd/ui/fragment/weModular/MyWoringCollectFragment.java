/*
 * Shows one subject's collected wrong-topic entries as a list with pull-to-refresh and paging. A
 * presenter fetches the data and hands back a ready WeWoringAdapter through setAdapter. The
 * show*Layout and loading methods then switch the LoadingLayout overlay and the refresh spinner as
 * each request runs. The subject id goes from newInstance through the arguments Bundle to the
 * presenter in initData, before the first fetch. A reload can come from a swipe, from the
 * overlay's reload action, from a SendEvent of type 145 or from an EventCenter code
 * "MyWoringCollectFragment_refresh". A tap on an item either calls the presenter or posts a
 * SendEvent with the tapped position and the ids of every item in the list.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.nordeza.gkwxhd.EventCenter;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.WeWoringAdapter;
import com.nordeza.gkwxhd.contract.weModular.MyWoringCollectContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.presenter.weModular.MyWoringCollectPresenter;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.WrongTopicListBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWoringCollectFragment extends BaseFragment<MyWoringCollectContract.presenter> implements MyWoringCollectContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.loading) LoadingLayout loadingLayout;
    @BindView(R.id.recy_date) RecyclerView recyDate;
    @BindView(R.id.refreshlayout) SwipeRefreshLayout refreshlayout;
    private String subjectId;
    /**
     * The id is stored under the "subjectId" key, which is the key onCreate reads back. A null id
     * is stored as null and reaches the presenter unchanged.
     */
    public static MyWoringCollectFragment newInstance(String subjectId) {
        MyWoringCollectFragment fragment = new MyWoringCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subjectId",subjectId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was created without newInstance, it has no arguments and subjectId stays
        // null.
        if (getArguments() != null) {
            subjectId = getArguments().getString("subjectId");
        }
    }

    @Override
    public MyWoringCollectContract.presenter initPresenter() {
        return new MyWoringCollectPresenter(this);
    }
    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_recy_woring, null, false);
    }

    @Override
    protected void initData() {
        // EventBus throws when the same subscriber registers twice, so this guard lets initData
        // run more than once on one instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The order matters. The overlay and its reload listener are set up first. The presenter
        // then receives the subject, and the list is configured. Only after that does the first
        // fetch start, so the callbacks find their views ready and the request uses the right
        // subject.
        showLoadingLayout();
        mPresenter.setSubject(subjectId);
        initRecyclerView();
        mPresenter.getWrongTopicList(true);
        // isInit(true) is called only after the first fetch has been started.
        mPresenter.isInit(true);
    }
    /**
     * No thread mode is given, so this runs on the posting thread. Only type 145 reloads the list.
     * Other SendEvents are ignored, including the 912 and 130 events this class posts itself.
     */
    @Subscribe
    public void onEvent(SendEvent sendEvent) {
        if (sendEvent.type == 145) {
            mPresenter.getWrongTopicList(true);
        }
    }
    /**
     * This runs on the main thread. After starting a refetch it redraws the adapter that
     * setAdapter last stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "MyWoringCollectFragment_refresh":
                LogUtilH.e("提示刷新列表");
                mPresenter.getWrongTopicList(true);
                adapter.notifyDataSetChanged();
                break;
        }
    }
    private void initRecyclerView() {
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
        UiUtils.configRecycleView(recyDate, new LinearLayoutManager(mActivity));
        // getDimension returns pixels as a float, and the cast drops the fraction. For example,
        // 15.75 becomes 15. The value is passed as SpacesItemDecoration's second argument,
        // together with the color_f5 color.
        int spacing = (int) getResources().getDimension(R.dimen.y15);
        recyDate.addItemDecoration(new SpacesItemDecoration(0, spacing, getResources().getColor(R.color.color_f5)));
    }

    @Override
    public void showLoading(String msg) {
        // The msg argument is ignored. Loading is shown only as the swipe spinner, which
        // hideLoading and onRefreshComplete turn off again.
        refreshlayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void launchActivity(Class clz, Bundle bundle,int requestCode) {

    }

    @Override
    public void killMyself() {
        // Unregistering happens here, not in a lifecycle callback. The EventBus subscription
        // therefore lasts until killMyself is called.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoadingLayout() {
        // Besides setting status 4, this installs the listener that the overlay's reload action
        // runs. That listener refetches with the same call a swipe makes.
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getWrongTopicList(true);
            }
        });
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
    /**
     * Stored so onEventThread can redraw the current list. It is null until setAdapter runs.
     */
    WeWoringAdapter adapter;
    @Override
    public void setAdapter(WeWoringAdapter weWoringAdapter) {
        adapter=weWoringAdapter;
        // The load-more module shows CustomLoadMoreView at the end of the list and asks the
        // presenter for more data through onLoadMore.
        weWoringAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        weWoringAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.onLoadMore();
            }
        });

        recyDate.setAdapter(weWoringAdapter);
        weWoringAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the adapter's current data. Reading the item once here
                // makes every branch act on the same tapped entry.
                WrongTopicListBean.WrongBean wrongBean = weWoringAdapter.getData().get(position);
                SendEvent sendEvent;
                switch (view.getId()) {
                    case R.id.item_rl_collect:
                        // The collection is cancelled by the item's id. The position is passed so
                        // the presenter knows which row was tapped.
                        mPresenter.cancelCollection(wrongBean.getId(), position);
                        break;
                    case R.id.item_rl_yes:
                        // The yes and no buttons make the same call with the same pool id and qid.
                        // Only the flag differs: "1" for yes and "2" for no.
                        mPresenter.onYesNo(wrongBean.getItem_pool_id(), wrongBean.getQid(),"1", position);
                        break;
                    case R.id.item_rl_no:
                        mPresenter.onYesNo(wrongBean.getItem_pool_id(), wrongBean.getQid(),"2", position);

                        // Besides reporting "2", the no button posts a 912 event with the tapped
                        // position, the subject and every item id in list order. With ids [a, b,
                        // c] and a tap on the second row, the event carries position 1 and [a, b,
                        // c].
                        sendEvent = new SendEvent(912);
                        sendEvent.setWoringPosition(position);
                        List<WrongTopicListBean.WrongBean> woringList = weWoringAdapter.getData();
                        ArrayList<String> woringIds = new ArrayList<>();
                        for (WrongTopicListBean.WrongBean wrongBean1 : woringList) {
                            woringIds.add(wrongBean1.getId());
                        }
                        sendEvent.setWoringIds(woringIds);
                        sendEvent.setSubjectId(subjectId);
                        EventBus.getDefault().post(sendEvent);
                        break;
                    // Any other child view posts a 130 event with section id "102", the position,
                    // all item ids and the subject.
                    default:
                        SendEvent eventSubmit = new SendEvent(130);
                        eventSubmit.setSectionId("102");
                        eventSubmit.setWoringPosition(position);
                        List<WrongTopicListBean.WrongBean> woringList1 = weWoringAdapter.getData();
                        ArrayList<String> woringIdList = new ArrayList<>();
                        for (WrongTopicListBean.WrongBean wrongBean1 : woringList1) {
                            woringIdList.add(wrongBean1.getId());
                        }
                        eventSubmit.setWoringIds(woringIdList);
                        eventSubmit.setSubjectId(subjectId);
                        EventBus.getDefault().post(eventSubmit);
                        break;
                }
            }
        });
    }

    @Override
    public void onRefreshComplete() {
        refreshlayout.setRefreshing(false);
    }
    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // A swipe reloads through the same presenter call that the overlay and both events use.
        mPresenter.getWrongTopicList(true);
    }
}
