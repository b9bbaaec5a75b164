/*
 * Shows one subject's wrong-topic list in a pull-to-refresh, load-more list and forwards taps on
 * its entries as events. The subject id travels from newInstance through the arguments bundle into
 * the presenter before the first request. The presenter later hands back a WeWoringAdapter through
 * setAdapter and reports state changes through the show*Layout and onRefreshComplete callbacks.
 * Refresh, reload and load-more all call back into the presenter, while item taps either toggle a
 * collection flag through the presenter or post a SendEvent on the default EventBus. Registration
 * with that bus lasts from initData until onDestroy.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.WeWoringAdapter;
import com.nordeza.gkwxhd.contract.weModular.OthersWoringContract;
import com.nordeza.gkwxhd.presenter.weModular.OthersWoringPresenter;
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

public class OthersWoringFragment extends BaseFragment<OthersWoringContract.presenter> implements OthersWoringContract.View ,SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.recy_date)
    RecyclerView recyDate;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;

    /**
     * Null when the fragment was created without arguments, and then passed as is to the presenter
     * and into posted events.
     */
    private String subjectId;

    public static OthersWoringFragment newInstance(String subjectId) {
        OthersWoringFragment fragment = new OthersWoringFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate, otherwise subjectId stays null.
        args.putString("subjectId",subjectId);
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
    public OthersWoringContract.presenter initPresenter() {
        return new OthersWoringPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_recy_woring, null,false);
    }

    @Override
    protected void initData() {
        // EventBus throws when the same subscriber registers twice, so the check keeps a second
        // initData call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The order matters: the loading state and reload hook are set up first, the subject is
        // handed over before the first request, and the RecyclerView has its layout manager and
        // spacing before the presenter's result arrives.
        showLoadingLayout();
        mPresenter.setSubject(subjectId);
        initRecyclerView();
        mPresenter.getWrongTopicList(true);
    }

    @Subscribe
    public void onEvent(SendEvent sendEvent){
        int type = sendEvent.type;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initRecyclerView() {
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeResources(R.color.c_2aaae2,
                R.color.c_2aaae2);
        UiUtils.configRecycleView(recyDate, new LinearLayoutManager(mActivity));
        // getDimension returns a float in pixels and the cast drops the fraction, so 15.75 becomes
        // 15.
        int space=(int) getResources().getDimension(R.dimen.y15);
        recyDate.addItemDecoration(new SpacesItemDecoration(0, space, getResources().getColor(R.color.color_f5)));
    }


    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showLoadingLayout() {
        // Status 4 is set on every call and the reload listener is replaced each time, so a reload
        // tap always repeats the first-page request.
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

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onRefresh() {
         // Pull-to-refresh asks for the same list as the first load; the spinner is stopped only
         // when the presenter calls onRefreshComplete.
         mPresenter.getWrongTopicList(true);

    }

    @Override
    public void setAdapter(WeWoringAdapter baseQuickAdapter) {
        // Load-more is wired before the adapter is attached, and each time the list reaches its
        // end the presenter fetches the next part through onLoadMore.
        baseQuickAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        baseQuickAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.onLoadMore();
            }
        });
        recyDate.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
               // The position indexes the adapter's current data, so the bean is read from the
               // same list the tapped row was built from.
               WrongTopicListBean.WrongBean wrongBean=   ((WrongTopicListBean.WrongBean) baseQuickAdapter.getData().get(position));
                switch (view.getId()){
                    // The collect button toggles: an entry whose collection flag is 1 is
                    // uncollected, and any other value collects it with the "2" argument; the
                    // position lets the presenter update that row.
                    case R.id.item_rl_collect:
                        if (wrongBean.getCollection() == 1) {
                            mPresenter.cancelCollection(wrongBean.getId(), position);
                        } else {
                            mPresenter.collectionWrongTopic(wrongBean.getId(), "2", position);
                        }
                        break;
                    // Every other child view posts an event carrying the tapped position, every
                    // loaded id in adapter order and the subject. For example, with ids [a, b, c]
                    // loaded and the second row tapped, position 1 and the three-id list are
                    // posted.
                    default:
                        SendEvent sendEvent=new SendEvent(130);
                        sendEvent.setWoringPosition(position);
                        List<WrongTopicListBean.WrongBean> list = baseQuickAdapter.getData();
                        ArrayList<String> woringIds=new ArrayList<>();
                        for (WrongTopicListBean.WrongBean wrongBeen : list) {
                            woringIds.add(wrongBeen.getId());
                        }
                        sendEvent.setWoringIds(woringIds);
                        sendEvent.setSubjectId(subjectId);
                        EventBus.getDefault().post(sendEvent);
                      break;
                }

            }
        });
        baseQuickAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Returning true marks the long press as handled.
                return true;
            }
        });
    }

    @Override
    public void onRefreshComplete() {
          // Ends the pull-to-refresh animation started by onRefresh.
          refreshlayout.setRefreshing(false);
    }
}
