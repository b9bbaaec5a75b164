/*
 * Touch-pad page for English dictation. The host supplies the current word and the whole list
 * through changeUi, and upload turns the pad's strokes into a bitmap posted as
 * TxEvents.UploadBean. Navigation, jumps and submission are posted on EventBus for subscribers to
 * act on, with the current word's ink handed over first. Pad start and end post IsDrawBean and
 * HandPointBean, and the hint button spends TxConfig's budget. The fragment registers on EventBus
 * in initData and unregisters in onDestroy.
 */
package com.nordeza.tingxie.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nordeza.common.base.BaseFragment;
import com.nordeza.common.support.Event;
import com.nordeza.tingxie.R;
import com.nordeza.tingxie.adapter.TingxieHandEngAdapter;
import com.nordeza.tingxie.bean.Events;
import com.nordeza.tingxie.bean.TingxieSubmitBean;
import com.nordeza.tingxie.bean.TxEvents;
import com.nordeza.tingxie.databinding.FragmentTingxieHandEngBinding;
import com.nordeza.tingxie.popup.TingxieTipsPopup;
import com.nordeza.tingxie.ui.TxConfig;
import com.nordeza.tingxie.weight.DrawTingxieHandFView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * English dictation on the screen: the word is written on the pad; the list shows what was
 * written for every word.
 */
public class TingxieHandEngFragment extends BaseFragment<FragmentTingxieHandEngBinding> implements View.OnClickListener {

    private TingxieHandEngAdapter adapter;
    private TingxieSubmitBean tingxieSubmitBean;
    /**
     * This stays one list for the fragment's whole life. changeUi refills it in place, so the
     * adapter built on it in initData keeps seeing the latest words.
     */
    private final List<TingxieSubmitBean> submitBeans = new ArrayList<>();

    public static TingxieHandEngFragment newInstance(String pinyin, String hanzi) {
        TingxieHandEngFragment fragment = new TingxieHandEngFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pinyin", pinyin);
        bundle.putString("hanzi", hanzi);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This may run before initData. The words are then kept in submitBeans and shown once the
     * adapter exists, but the highlighted position is set only when the adapter already exists.
     */
    public void changeUi(TingxieSubmitBean submitBean, List<TingxieSubmitBean> list) {
        tingxieSubmitBean = submitBean;
        submitBeans.clear();
        submitBeans.addAll(list);
        if (adapter != null) {
            adapter.setList(submitBeans);
            adapter.setPos(submitBean.getPos());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tingxie_hand_eng;
    }

    @Override
    public void initData() {
        if (getMBinding() == null) {
            return;
        }
        // Registration comes after the binding check, so a fragment without a binding never
        // subscribes.
        EventBus.getDefault().register(this);
        adapter = new TingxieHandEngAdapter(submitBeans);
        adapter.setList(submitBeans);
        getMBinding().recyclerTingxieHand.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        getMBinding().recyclerTingxieHand.setAdapter(adapter);
        // Tapping a word first hands over the current word's ink, then asks for a jump to the
        // tapped position.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            upload(false);
            EventBus.getDefault().post(new TxEvents.JumpPosBean(position));
        });
        getMBinding().drawTxhf.setOnDrawLineListener(new DrawTingxieHandFView.OnDrawLineListener() {
            @Override
            public void onDrawStart() {
                // Start events are dropped while no word is set, but onDrawEnd posts regardless.
                if (tingxieSubmitBean == null) return;
                EventBus.getDefault().post(new TxEvents.IsDrawBean(0));
                EventBus.getDefault().post(new Event.HandPointBean(1));
            }

            @Override
            public void onDrawEnd() {
                EventBus.getDefault().post(new Event.HandPointBean(2));
            }
        });
        getMBinding().tips.setOnClickListener(this);
        getMBinding().lastEmpty.setOnClickListener(this);
        getMBinding().nextEmpty.setOnClickListener(this);
        getMBinding().rewrite.setOnClickListener(this);
        getMBinding().submit.setOnClickListener(this);
        getMBinding().tips.setText(TxConfig.INSTANCE.uiTip());
    }

    @Override
    public void onClick(View v) {
        if (isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tips) {
            // tip returns the hints left after this one, or -1 after its own toast. With maxCount
            // 3 and nowCount 0 it returns 2, and the label shows 2.
            int tipCount = TxConfig.INSTANCE.tip();
            if (tipCount == -1) {
                return;
            }
            getMBinding().tips.setText(String.format("提示(%d)", tipCount));
            if (tingxieSubmitBean != null) {
                new TingxieTipsPopup(getContext(), tingxieSubmitBean.getHanzi()).showPopupWindow();
            }
        } else if (id == R.id.lastEmpty) {
            // The current word's ink is handed over before the move is requested.
            upload(false);
            EventBus.getDefault().post(new Events.RefreshPreBean());
        } else if (id == R.id.nextEmpty) {
            upload(false);
            EventBus.getDefault().post(new Events.RefreshNextBean());
        } else if (id == R.id.rewrite) {
            getMBinding().drawTxhf.clearAll();
            EventBus.getDefault().post(new TxEvents.ClearBean(0));
            // Rebinds every cell of the list after the clear.
            adapter.notifyDataSetChanged();
        } else if (id == R.id.submit) {
            // As on the Chinese page: a word still to upload submits once its upload is done.
            if (!upload(true)) {
                EventBus.getDefault().post(new TxEvents.SubmitBean());
            }
        }
    }

    /**
     * Hands what is on the pad for the current word to TingxieActivity, once; false if there was nothing to hand.
     */
    private boolean upload(boolean isEnd) {
        // This check makes a repeat call for the same word, or a call with an empty pad, return
        // false, so submit then posts SubmitBean at once.
        if (tingxieSubmitBean == null || getMBinding() == null) return false;
        if (getMBinding().drawTxhf.getOldPoints().size() == 0 || tingxieSubmitBean.isUpload()) return false;
        Bitmap bitmap = getMBinding().drawTxhf.view2Bitmap();
        // The same bitmap fills both bitmap slots, and the pad's full view width is sent as the
        // width.
        EventBus.getDefault().post(new TxEvents.UploadBean(bitmap, 0, tingxieSubmitBean.getPos(), bitmap,
                getMBinding().drawTxhf.getWidth(), isEnd));
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothPenDisconnected(Events.RefreshTingxieBean refresh) {
        if (getMBinding() == null) return;
        getMBinding().drawTxhf.clearAll();
        getMBinding().drawTxhf.setCanDraw(true);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tingXieTip(TxEvents.TxCount txCount) {
        if (getMBinding() != null) {
            getMBinding().tips.setText(TxConfig.INSTANCE.uiTip());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
