/*
 * Shows one dictation answer, pinyin on one line and hanzi on the next, under a scratch card. The
 * text comes from the fragment arguments in initData and is later replaced by refresh events.
 * changeUi swaps the arguments, which only initData reads. Pen point events are filtered and
 * turned into one CheckPenBean per stroke start. The fragment registers with EventBus in initData
 * and unregisters in onDestroy.
 */
package com.nordeza.tingxie.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.nordeza.common.base.BaseFragment;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.bbb.manager.BookManager;
import com.nordeza.common.support.Event;
import com.nordeza.common.utils.LogUtil;
import com.nordeza.common.widget.ScratchCardView3;
import com.nordeza.tingxie.R;
import com.nordeza.tingxie.bean.Events;
import com.nordeza.tingxie.bean.TxEvents;
import com.nordeza.tingxie.databinding.FragmentTingxieCardBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TingxieCardFragment extends BaseFragment<FragmentTingxieCardBinding> {

    ScratchCardView3 stAnswer;
    TextView textAnswer;

    private String hanzi;
    private String pinyin;
    /**
     * Defaults to "1" until changeUi supplies another value.
     */
    private String subjectId = "1";

    public static TingxieCardFragment newInstance(String hanzi) {
        TingxieCardFragment fragment = new TingxieCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hanzi", hanzi);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tingxie_card;
    }

    @Override
    public void initData() {
        // Returns before registering with EventBus, so without a binding no events reach this
        // fragment.
        if (getMBinding() == null) return;
        EventBus.getDefault().register(this);
        stAnswer = getMBinding().stAnswer;
        textAnswer = getMBinding().textAnswer;
        if (getArguments() != null) {
            hanzi = getArguments().getString("hanzi");
            // newInstance stores no pinyin, so the default "" gives text with an empty first line,
            // for example "\n" followed by the hanzi.
            pinyin = getArguments().getString("pinyin", "");
            textAnswer.setText(pinyin+"\n"+hanzi);
        }
    }

    /**
     * Replaces the whole argument bundle. The new hanzi and pinyin are shown only if initData runs
     * afterwards, while subjectId changes at once.
     */
    public void changeUi(String hanzi,String pinyin,String subjectId) {
        Bundle bundle = new Bundle();
        bundle.putString("hanzi", hanzi);
        bundle.putString("pinyin", pinyin);
        this.subjectId = subjectId;
        setArguments(bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothPenDisconnected(Events.RefreshTingxieBean refreshTingxieBean) {
        // Both values come from the event, overriding whatever the arguments supplied.
        hanzi = refreshTingxieBean.submitBean.getHanzi();
        pinyin = refreshTingxieBean.submitBean.getPinyin();
        LogUtil.w("RefreshTingxieBean",hanzi);
        if (subjectId.equals("1")){
            textAnswer.setText(pinyin+"\n"+hanzi);
        }else {
            textAnswer.setText(pinyin+"\n"+hanzi);
        }
        // Called after the new answer text is set, so the scratch card is set up again for that
        // answer.
        stAnswer.init();
    }

    // 监听笔消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothPenDisconnected(Event.PointBean event) {
        // Ignores points while this page is not the visible one, so hidden pages do not post
        // duplicate checks.
        if (!getUserVisibleHint()) return;
        // Two filters must both pass: the event's book type must be a dictation book, and the
        // helper's current book type must be 5, 6 or 7.
        if (!BookManager.INSTANCE.isTingxieBook(event.getBookType())) {
            return;
        }
        if (BBBPenHelper.INSTANCE.getBookType() != 5 && BBBPenHelper.INSTANCE.getBookType() != 6
                && BBBPenHelper.INSTANCE.getBookType() != 7) {
            return;
        }

        // Only the first point of a stroke posts, so a stroke yields one CheckPenBean rather than
        // one per point.
        if (event.getBean().isStroke_start()) {
            EventBus.getDefault().post(new TxEvents.CheckPenBean());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
