/*
 * Smart-pen page for English dictation. Pen points arrive as Event.PointBean, and points from
 * another page, or any point before page info is loaded, are buffered while the view model fetches
 * page info and then replayed. Each stroke is routed by the hot spot under its first point: a
 * Command spot triggers hint, play, previous, next or submit, and an Input spot draws the stroke
 * onto dtfEng relative to the box. A RefreshTingxieBean event sets the current word and
 * changeWrite enables writing. The written word leaves as a bitmap in TxEvents.UploadBean.
 */
package com.nordeza.tingxie.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.nordeza.common.base.BaseFragment;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.bbb.manager.BookManager;
import com.nordeza.common.draw.bean.PageInfo;
import com.nordeza.common.support.Event;
import com.nordeza.common.utils.ToastUtil;
import com.dalrilor.bpen.model.PointData;
import com.nordeza.tingxie.R;
import com.nordeza.tingxie.bean.Events;
import com.nordeza.tingxie.bean.TingxieSubmitBean;
import com.nordeza.tingxie.bean.TxEvents;
import com.nordeza.tingxie.databinding.FragmentTingxiePenEngBinding;
import com.nordeza.tingxie.popup.TingxieTipsPopup;
import com.nordeza.tingxie.ui.TxConfig;
import com.nordeza.tingxie.viewmodel.TingxiePenViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * English dictation with the smart pen: the whole word is written in one input box of the
 * dictation paper and mirrored onto dtfEng.
 */
public class TingxiePenEngFragment extends BaseFragment<FragmentTingxiePenEngBinding> implements View.OnClickListener {

    private final TingxiePenViewModel tingxiePenViewModel = new TingxiePenViewModel();
    /**
     * Holds points until page info is loaded. The observer in initData draws them in arrival order
     * and then empties the list.
     */
    private final List<PointData> canDrawList = new ArrayList<>();
    private TingxieSubmitBean tingxieSubmitBean;
    /**
     * The hot spot hit by the first point of the current stroke. Every later point of that stroke
     * is measured against it, and null drops those points.
     */
    private PageInfo.MyGetPagePointInfoBean.PageBean.AreasBean.HotSpotsBean hotSpotsBean;
    /**
     * Until changeWrite(true) is called, pen points are refused with a toast.
     */
    private boolean isWrite = false;
    /**
     * Stroke counter, raised at every stroke start including command strokes, so each stroke gets
     * its own path in dtfEng. It starts at -1, so the first stroke is 0.
     */
    private int mIndex = -1;

    public static TingxiePenEngFragment newInstance(String pinyin, String hanzi) {
        TingxiePenEngFragment fragment = new TingxiePenEngFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pinyin", pinyin);
        bundle.putString("hanzi", hanzi);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void changeWrite(boolean isWrite) {
        this.isWrite = isWrite;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tingxie_pen_eng;
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        if (getMBinding() == null) {
            return;
        }
        // When connected, the connect prompt is hidden. When not connected, the writing controls
        // at the bottom are hidden instead.
        if (BBBPenHelper.INSTANCE.getMDeviceConnected()) {
            getMBinding().linearConnect.setVisibility(View.GONE);
        } else {
            getMBinding().bottom.setVisibility(View.GONE);
        }
        getMBinding().tips.setOnClickListener(this);
        getMBinding().submit.setOnClickListener(this);
        getMBinding().textConnect.setOnClickListener(this);
        getMBinding().textRewrite.setOnClickListener(this);
        // Stores the returned page info and replays the buffered points against it. A reply
        // without data leaves the buffer waiting for the next reply.
        tingxiePenViewModel.getPenInfoLiveData().observe(this, json -> {
            if (json.getData() == null) return;
            tingxiePenViewModel.getPenInfo().setValue(json.getData().getMy_getAipenPaperPageInfo());
            for (PointData pointData : canDrawList) {
                draw(pointData);
            }
            canDrawList.clear();
        });
    }

    @Override
    public void onClick(View v) {
        if (isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.text_connect) {
            EventBus.getDefault().post(new Events.StartBean());
        } else if (id == R.id.tips) {
            tips();
        } else if (id == R.id.submit) {
            submit();
        } else if (id == R.id.textRewrite) {
            rewrite();
        }
    }

    private void tips() {
        // This is reached both from the button and from a Hint command on paper. A result of -1
        // means TxConfig has already shown its own message.
        int tips = TxConfig.INSTANCE.tip();
        if (tips == -1) {
            return;
        }
        getMBinding().tips.setText(String.format("提示(%d)", tips));
        if (tingxieSubmitBean != null) {
            new TingxieTipsPopup(getContext(), tingxieSubmitBean.getHanzi()).showPopupWindow();
        }
    }

    private void rewrite() {
        // Brings back the live pad in place of the stored image of the word, so the word can be
        // written again.
        if (tingxieSubmitBean == null) return;
        getMBinding().dtfEng.clearAll();
        getMBinding().imageDraw.setVisibility(View.GONE);
        getMBinding().dtfEng.setVisibility(View.VISIBLE);
        getMBinding().textRewrite.setVisibility(View.GONE);
        EventBus.getDefault().post(new TxEvents.ClearBean(0));
    }

    /**
     * Hands the written word to TingxieActivity, which uploads it.
     */
    private void upload(boolean isEnd) {
        // The word must be marked drawn and not yet uploaded, so repeat calls post nothing.
        if (tingxieSubmitBean == null || !tingxieSubmitBean.isDraw() || tingxieSubmitBean.isUpload()) return;
        Bitmap bitmap = getMBinding().dtfEng.view2Bitmap();
        EventBus.getDefault().post(new TxEvents.UploadBean(bitmap, 0, tingxieSubmitBean.getPos(), bitmap,
                getMBinding().dtfEng.getMaxX(), isEnd));
    }

    private void submit() {
        // As on the Chinese page: a word still to upload submits once its upload is done.
        if (tingxieSubmitBean != null && tingxieSubmitBean.isDraw() && !tingxieSubmitBean.isUpload()) {
            upload(true);
            return;
        }
        EventBus.getDefault().post(new TxEvents.SubmitBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothPenDisconnected(Events.RefreshTingxieBean bean) {
        if (getMBinding() == null) return;
        // Order matters here. The outgoing word's ink must be handed over before the current word
        // is replaced and the pad wiped; run later, it would send nothing or attach the ink to the
        // new word.
        upload(false);
        tingxieSubmitBean = bean.submitBean;
        // Dropping the hot spot stops a stroke in progress from carrying on into the new word.
        hotSpotsBean = null;
        getMBinding().dtfEng.clearAll();
        // A word written earlier and kept as a bitmap is shown as an image with Rewrite. Otherwise
        // the empty pad is shown.
        if (tingxieSubmitBean.isDraw() && tingxieSubmitBean.getBigBitmap() != null) {
            getMBinding().dtfEng.setVisibility(View.INVISIBLE);
            getMBinding().imageDraw.setVisibility(View.VISIBLE);
            Glide.with(this).load(tingxieSubmitBean.getBigBitmap()).into(getMBinding().imageDraw);
            getMBinding().textRewrite.setVisibility(View.VISIBLE);
        } else {
            getMBinding().dtfEng.setVisibility(View.VISIBLE);
            getMBinding().imageDraw.setVisibility(View.GONE);
            getMBinding().textRewrite.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothPenDisconnected(Event.DidDisconnect event) {
        // The page switches to the connect prompt only if the helper still reports no device when
        // the event is handled.
        if (!BBBPenHelper.INSTANCE.getMDeviceConnected() && getMBinding() != null) {
            ToastUtil.INSTANCE.show("智能笔已断开");
            getMBinding().linearConnect.setVisibility(View.VISIBLE);
            getMBinding().bottom.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tingXieTip(TxEvents.TxCount tip) {
        if (getMBinding() == null) return;
        getMBinding().tips.setText(TxConfig.INSTANCE.uiTip());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothPenDisconnected(Event.PointBean bean) {
        // Filters in order: a page not visible to the user, then a book that is not a dictation
        // book, then writing not yet allowed (with a toast).
        if (!getUserVisibleHint()) return;
        if (!BookManager.INSTANCE.isTingxieBook(bean.getBookType())) return;
        if (!isWrite) {
            ToastUtil.INSTANCE.show("请关闭本课生词后再书写吧");
            return;
        }
        // A point on another page, or a point before any page info exists, is buffered and
        // triggers a fetch. Every such point makes its own request.
        if (!tingxiePenViewModel.getPageId().equals(String.valueOf(bean.getBean().getPage_id()))
                || tingxiePenViewModel.getPenInfo().getValue() == null) {
            canDrawList.add(bean.getBean());
            tingxiePenViewModel.requestData();
            return;
        }
        draw(bean.getBean());
    }

    private void draw(PointData pointData) {
        if (tingxieSubmitBean == null) return;
        // Only the first point of a stroke looks up a hot spot, so a stroke that starts in the
        // input box keeps drawing after it leaves the box.
        if (pointData.isStroke_start()) {
            mIndex++;
            hotSpotsBean = getHotSpot(pointData.get_x(), pointData.get_y());
            if (hotSpotsBean != null && "Command".equals(hotSpotsBean.getH_type())) {
                // A command stroke runs once, at its first point, and clearing the hot spot drops
                // the rest of its points.
                if (hotSpotsBean.getCommand() != null) startCommand(hotSpotsBean.getCommand().toString());
                hotSpotsBean = null;
                return;
            }
        }
        if (hotSpotsBean == null || !"Input".equals(hotSpotsBean.getH_type())) return;
        // Every Input point posts these two events for as long as the word's isDraw is still
        // false.
        if (!tingxieSubmitBean.isDraw()) {
            EventBus.getDefault().post(new TxEvents.IsDrawBean(0));
            EventBus.getDefault().post(new Event.HandPointBean(1));
        }
        // Coordinates become relative to the box's top-left corner. With box (100,50)-(400,110), a
        // point at (130,80) gives px 30, py 30, width 300 and height 60.
        float px = pointData.get_x() - (float) hotSpotsBean.getX1();
        float py = pointData.get_y() - (float) hotSpotsBean.getY1();
        float width = (float) (hotSpotsBean.getX2() - hotSpotsBean.getX1());
        float height = (float) (hotSpotsBean.getY2() - hotSpotsBean.getY1());
        getMBinding().dtfEng.drawPenBmpPoint(mIndex, px, py, width, height);
        if (pointData.isStroke_end()) {
            EventBus.getDefault().post(new Event.HandPointBean(2));
        }
    }

    private void startCommand(String command) {
        // Command names must match exactly, and any other name does nothing.
        switch (command) {
            case "Hint":
                tips();
                break;
            case "Play":
                EventBus.getDefault().post(new Events.PlayBean());
                break;
            case "PreWord":
                EventBus.getDefault().post(new Events.RefreshPreBean());
                break;
            case "NextWord":
                EventBus.getDefault().post(new Events.RefreshNextBean());
                break;
            case "Submit":
                submit();
                break;
        }
    }

    private PageInfo.MyGetPagePointInfoBean.PageBean.AreasBean.HotSpotsBean getHotSpot(float x, float y) {
        // Returns the first hot spot containing the point inside the first area that contains it.
        // Later areas are not tried, even when that area has no match. A point on a right or
        // bottom edge counts as outside, because RectF.contains excludes those edges.
        PageInfo.MyGetPagePointInfoBean bean = tingxiePenViewModel.getPenInfo().getValue();
        if (bean == null) return null;
        for (PageInfo.MyGetPagePointInfoBean.PageBean.AreasBean areasBean : bean.getPage().getAreas()) {
            RectF area = new RectF((float) areasBean.getX1(), (float) areasBean.getY1(), (float) areasBean.getX2(), (float) areasBean.getY2());
            if (area.contains(x, y)) {
                for (PageInfo.MyGetPagePointInfoBean.PageBean.AreasBean.HotSpotsBean hotSpot : areasBean.getHotSpots()) {
                    RectF rect = new RectF((float) hotSpot.getX1(), (float) hotSpot.getY1(), (float) hotSpot.getX2(), (float) hotSpot.getY2());
                    if (rect.contains(x, y)) return hotSpot;
                }
                break;
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
