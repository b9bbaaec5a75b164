/*
 * Lists the sections of the FM program now playing, with a "current/total" counter above the list.
 * initData registers with EventBus and sets up the RecyclerView, and the presenter supplies a
 * FmCatelogAdapter through setAdapter. Tapping a child view in a row that is not the playing
 * section posts a type 113 event with that position. Incoming type 114 events refresh the adapter
 * and the counter from WeApplication's FM play bean. Type 116 events pass a new list and position
 * to the presenter. The fragment unregisters from EventBus in onDestroy.
 */
package com.nordeza.gkwxhd.ui.fragment.fmModular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.FmCatelogAdapter;
import com.nordeza.gkwxhd.contract.fmModular.FMPlayListContract;
import com.nordeza.gkwxhd.presenter.fmModular.FMPlayListPresenter;
import com.nordeza.gkwxhd.util.RecyclerUtil;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * FM的播放详情的列表
 */
public class FMPlayListFragment extends BaseFragment<FMPlayListContract.presenter> implements FMPlayListContract.View {
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.recy_list)
    RecyclerView recyList;


    public static FMPlayListFragment newInstance() {
        return new FMPlayListFragment();
    }

    private boolean isUp = false;

    @Override
    public FMPlayListContract.presenter initPresenter() {
        return new FMPlayListPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_fm_catelog, null, false);
    }

    @Override
    protected void initData() {
        // The guard avoids the EventBus error that registering the same subscriber twice would
        // raise if initData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        UiUtils.configRecycleView(recyList, new LinearLayoutManager(mActivity));
        RecyclerUtil.configRecyCleViewItemDecoration(recyList, R.dimen.x25, R.dimen.y1, R.color.color_f0);

        if (WeApplication.getFmPlayBean().getFmSectionList() != null) {
            // The counter is 1-based: play position 0 in a list of 12 sections reads "1/12".
            // Without a section list, the counter keeps whatever text the layout gives it.
            tvNow.setText((WeApplication.getFmPlayBean().getNowPlayPosition() + 1) + "/" + WeApplication.getFmPlayBean().getFmSectionList().size());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the registration in initData, so the bus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(SendEvent sendEvent) {
        if (sendEvent.type == 114) {
            ((FmCatelogAdapter) recyList.getAdapter()).changePosition();
            tvNow.setText((WeApplication.getFmPlayBean().getNowPlayPosition() + 1) + "/" + WeApplication.getFmPlayBean().getFmSectionList().size());
        }

        if (sendEvent.type == 116) {
            mPresenter.changeDate(sendEvent.getListdate(), sendEvent.getNewPosition());
            // Here the counter comes from the event's own list and position rather than from
            // WeApplication. For example, new position 2 in a list of 5 reads "3/5".
            tvNow.setText((sendEvent.getNewPosition() + 1) + "/" + sendEvent.getListdate().size());
        }
    }

    @Override
    public void setAdapter(final FmCatelogAdapter fmCatelogAdapter) {
        recyList.setAdapter(fmCatelogAdapter);
        // The listener reacts to clicks on child views inside rows, not to whole-row clicks.
        fmCatelogAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the section already playing posts nothing. Any other position is
                // broadcast in a type 113 event, and this fragment does not change its counter
                // until a later 114 event arrives.
                if (WeApplication.getFmPlayBean().getNowPlayPosition() != position) {
                    SendEvent sendEvent = new SendEvent(113);
                    sendEvent.setFmplayPosition(position);
                    EventBus.getDefault().post(sendEvent);
                }
            }
        });

    }

    /**
     * The contract callbacks and the title click handler below are empty.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @OnClick(R.id.ll_title)
    public void onViewClicked() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }
}
