/*
 * Shows one subject's collected wrong-topic entries as a paged list with pull-to-refresh. A
 * presenter fetches the data and passes back a WeWoringAdapter, and the show*Layout methods switch
 * the LoadingLayout overlay between states. The subject id goes from newInstance through the
 * arguments Bundle to the presenter before the first fetch. A reload comes from a swipe, from the
 * overlay's reload action or from a SendEvent of type 146. A tap on an item either cancels the
 * collection or posts a type 130 event with the tapped position and the ids of all items. The
 * fragment registers with EventBus in initData and unregisters in onDestroy.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.WeWoringAdapter;
import com.nordeza.gkwxhd.contract.weModular.OtherWoringCollectContract;
import com.nordeza.gkwxhd.presenter.weModular.OtherWoringCollectPresenter;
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

public class OtherWoringCollectFragment extends BaseFragment<OtherWoringCollectContract.presenter>implements OtherWoringCollectContract.View,SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.loading) LoadingLayout loadingLayout;
    @BindView(R.id.recy_date) RecyclerView recyDate;
    @BindView(R.id.refreshlayout) SwipeRefreshLayout refreshlayout;
    private String subjectId;
    /**
     * The id is stored under the "subjectId" key, which is the key onCreate reads. A null id stays
     * null.
     */
    public static OtherWoringCollectFragment newInstance(String subjectId) {
        OtherWoringCollectFragment fragment = new OtherWoringCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subjectId",subjectId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment is not created through newInstance,
        // subjectId stays null and is passed to the presenter as null.
        if (getArguments() != null) {
            subjectId = getArguments().getString("subjectId");
        }
    }

    @Override
    public OtherWoringCollectContract.presenter initPresenter() {
        return new OtherWoringCollectPresenter(this);
    }
    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_recy_woring, null, false);
    }

    @Override
    protected void initData() {
        // EventBus rejects a second registration of the same subscriber, so initData may run again
        // on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The overlay and its reload listener are set, the subject is given to the presenter and
        // the list is configured, all before the fetch. This way the request carries the subject
        // and the callbacks find the views ready.
        showLoadingLayout();
        mPresenter.setSubject(subjectId);
        initRecyclerView();
        mPresenter.getWrongTopicList(true);
    }
    @Subscribe
    public void onEvent(SendEvent sendEvent) {
        if (sendEvent.type == 146) {
            mPresenter.getWrongTopicList(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is released here, so it ends with the fragment's lifecycle.
        EventBus.getDefault().unregister(this);
    }

    private void initRecyclerView() {
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
        UiUtils.configRecycleView(recyDate, new LinearLayoutManager(mActivity));
        // getDimension returns pixels as a float, and the cast truncates it. For example, 15.75
        // becomes 15.
        int spacing = (int) getResources().getDimension(R.dimen.y15);
        recyDate.addItemDecoration(new SpacesItemDecoration(0, spacing, getResources().getColor(R.color.color_f5)));
    }

    @Override
    public void showLoading(String msg) {
        // msg is ignored. Loading is shown only as the swipe spinner, which hideLoading and
        // onRefreshComplete turn off.
        refreshlayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void showLoadingLayout() {
        // The reload listener installed here makes the overlay's reload action repeat the first
        // fetch.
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
     * 刷新
     */
    @Override
    public void onRefresh() {
        mPresenter.getWrongTopicList(true);
    }

    @Override
    public void setAdapter(WeWoringAdapter weWoringAdapter) {
        // The load-more module shows CustomLoadMoreView at the end of the list and asks the
        // presenter for further data through onLoadMore.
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
                // The item is read once from the adapter's current data by position, so each
                // branch acts on the tapped entry.
                WrongTopicListBean.WrongBean wrongBean = weWoringAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_rl_collect:
                        //取消收藏
                        mPresenter.cancelCollection(wrongBean.getId(),position);
                        break;
                    // Any child view other than the collect button posts a 130 event with the
                    // position, the subject and every item id in list order. Unlike the other
                    // collection list, it sets no section id. With ids [a, b, c] and a tap on the
                    // third row, it sends position 2 and [a, b, c].
                    default:
                        SendEvent eventSubmit = new SendEvent(130);
                        eventSubmit.setWoringPosition(position);
                        List<WrongTopicListBean.WrongBean> woringList = weWoringAdapter.getData();
                        ArrayList<String> woringIds = new ArrayList<>();
                        for (WrongTopicListBean.WrongBean wrongBean1 : woringList) {
                            woringIds.add(wrongBean1.getId());
                        }
                        eventSubmit.setWoringIds(woringIds);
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

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class clz, Bundle bundle,int requestCode) {

    }

    @Override
    public void killMyself() {

    }


}
