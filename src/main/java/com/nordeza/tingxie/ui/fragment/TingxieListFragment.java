/*
 * Loads a section's dictation records and shows them in a two-column grid. A request is made from
 * initData, from pull-to-refresh, and whenever an EventBus EventBean of type "TingxieList"
 * arrives; all three feed the same LiveData observer. The observer flattens the response's record
 * groups into tingxieList, the list the adapter was built on, and refreshes the grid. Tapping a
 * child view of an item opens a web result page for that record. Pen points are filtered as in the
 * card fragment and turned into CheckPenBean posts on stroke starts. EventBus registration spans
 * initData to onDestroy.
 */
package com.nordeza.tingxie.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.common.base.BaseApp;
import com.nordeza.common.base.BaseFragment;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.bbb.manager.BookManager;
import com.nordeza.common.draw.bean.BaseKouyuJson;
import com.nordeza.common.manager.JumpUtil;
import com.nordeza.common.support.Event;
import com.nordeza.tingxie.R;
import com.nordeza.tingxie.adapter.TingxieListAdapter;
import com.nordeza.tingxie.bean.TingxieRecordBean;
import com.nordeza.tingxie.bean.TxEvents;
import com.nordeza.tingxie.databinding.FragmentTingxieListBinding;
import com.nordeza.tingxie.viewmodel.TingxiePenViewModel;
import com.cytaren.base.api.ApiConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TingxieListFragment extends BaseFragment<FragmentTingxieListBinding> implements SwipeRefreshLayout.OnRefreshListener {
    private String sectionId;

    private String courseId;
    /**
     * Created with the fragment instance, so its LiveData and requests live as long as this
     * fragment object.
     */
    private TingxiePenViewModel tingxiePenViewModel = new TingxiePenViewModel();
    /**
     * The adapter holds this exact list, so updates must clear and refill it in place rather than
     * assign a new list.
     */
    private List<TingxieRecordBean.QueryDictateRecordBean.ListBean> tingxieList = new ArrayList<>();
    private TingxieListAdapter tingxieListAdapter;

    public static TingxieListFragment newInstance(String courseid, String sectionId) {
        TingxieListFragment fragment = new TingxieListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseid", courseid);
        bundle.putString("sectionId", sectionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // Registers before the first request so a "TingxieList" event arriving during loading
        // triggers a reload.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            courseId = getArguments().getString("courseid");
            sectionId = getArguments().getString("sectionId");
        }

        // initRecycler must run before initObserver, because the observer uses tingxieListAdapter
        // and the refresh layout.
        initRecycler();
        initObserver();
        // sectionId stays null when the fragment has no arguments, and the request is still made
        // with that value.
        tingxiePenViewModel.requestTingxieList(sectionId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tingxie_list;
    }

    private void initRecycler() {
        // Without a binding, the adapter is never created.
        if (getMBinding() == null) return;
        tingxieListAdapter = new TingxieListAdapter(tingxieList);
        getMBinding().recyclerTxList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        getMBinding().recyclerTxList.setAdapter(tingxieListAdapter);
        tingxieListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Rapid repeat taps are dropped, so one tap opens one page.
                if (isFastClick()) return;
                // The record id of the tapped item is appended to the base address, for example
                // recordId 42 gives ApiConfig.AIPEN + "tingxieresult?recordId=42".
                String URL = ApiConfig.AIPEN + "tingxieresult?recordId=" + tingxieList.get(i).getRecordId();
                Bundle bundle = new Bundle();
                bundle.putString("url", URL);
                // Starts the screen by its action string and passes the address under the key
                // "url".
                JumpUtil.INSTANCE.jumpActivity(BaseApp.application, "com.nordeza.gkwx.webviewurl", bundle);
            }
        });
        getMBinding().refreshlayout.setOnRefreshListener(this);
    }

    private void initObserver() {
        // Uses the fragment as lifecycle owner, so responses are delivered only while it is active
        // and the observer is removed on destroy.
        tingxiePenViewModel.getTxListLiveData().observe(this, new Observer<BaseKouyuJson<TingxieRecordBean>>() {
            @Override
            public void onChanged(BaseKouyuJson<TingxieRecordBean> tingxie) {
                // Stops the spinner on every response, whichever of the three triggers started the
                // load.
                getMBinding().refreshlayout.setRefreshing(false);
                // Clearing first keeps repeated loads from duplicating items.
                tingxieList.clear();
                if (tingxie.getData().getQueryDictateRecord() != null && tingxie.getData().getQueryDictateRecord().size() > 0) {
                    List<TingxieRecordBean.QueryDictateRecordBean> queryDictateRecord = new ArrayList<>(tingxie.getData().getQueryDictateRecord());
                    for (int i = 0; i < queryDictateRecord.size(); i++) {
                        // Group lists are appended in order, so groups [a, b] and [c] give a grid
                        // of a, b, c.
                        tingxieList.addAll(queryDictateRecord.get(i).getList());
                    }
                } else {
                    // The empty layout is set only when there are no groups at all; groups whose
                    // lists are all empty give an empty grid through the other branch.
                    tingxieListAdapter.setEmptyView(R.layout.layout_tingxie_list_empty);
                }
                // A full refresh is needed because the list was cleared and refilled in place.
                tingxieListAdapter.notifyDataSetChanged();
            }
        });

    }

    // 监听笔消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothPenDisconnected(Event.PointBean event) {
        // Hidden pages ignore points, so only the visible page posts checks.
        if (!getUserVisibleHint()) return;
        if (!BookManager.INSTANCE.isTingxieBook(event.getBookType())) {
            return;
        }
        if (BBBPenHelper.INSTANCE.getBookType() != 5 && BBBPenHelper.INSTANCE.getBookType() != 6
                && BBBPenHelper.INSTANCE.getBookType() != 7) {
            return;
        }

        // Posts once per stroke, on its first point.
        if (event.getBean().isStroke_start()) {
            EventBus.getDefault().post(new TxEvents.CheckPenBean());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event.EventBean data) {
        // Other event types are ignored; the reload reuses the stored sectionId.
        if ("TingxieList".equals(data.getType())) {
            tingxiePenViewModel.requestTingxieList(sectionId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // The spinner started by the pull gesture is stopped in the observer when the response
        // arrives.
        tingxiePenViewModel.requestTingxieList(sectionId);
    }
}
