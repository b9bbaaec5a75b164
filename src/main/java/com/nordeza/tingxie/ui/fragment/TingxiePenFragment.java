/*
 * Drives smart-pen dictation for one word, in which each character of the word has its own cell in
 * a grid. Pen points arrive over EventBus and are filtered by visibility, book type and the write
 * flag. Until page info for the point's page id has loaded, points are buffered in canDrawList.
 * draw() then matches each stroke to a hotspot on that page: a Command hotspot runs an action, and
 * an Input hotspot draws into the current cell's DrawTingxieFView. Moving away from a drawn cell
 * snapshots it as a bitmap and posts an UploadBean, and OCR results come back as TxtOCRResult. A
 * RefreshTingxieBean must arrive first, because tingxieSubmitBean stays null until then.
 */
package com.nordeza.tingxie.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalrilor.bpen.model.PointData;
import com.blankj.utilcode.util.GsonUtils;
import com.nordeza.common.base.BaseFragment;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.bbb.manager.BookManager;
import com.nordeza.common.draw.bean.PageInfo;
import com.nordeza.common.support.Event;
import com.nordeza.common.utils.LogUtil;
import com.nordeza.common.utils.ToastUtil;
import com.nordeza.common.utils.ViewUtil;
import com.nordeza.tingxie.R;
import com.nordeza.tingxie.adapter.TingxiePenV2Adapter;
import com.nordeza.tingxie.bean.Events;
import com.nordeza.tingxie.bean.TingxieSubmitBean;
import com.nordeza.tingxie.bean.TxEvents;
import com.nordeza.tingxie.databinding.FragmentTingxiePenBinding;
import com.nordeza.tingxie.popup.TingxieTipsPopup;
import com.nordeza.tingxie.ui.TxConfig;
import com.nordeza.tingxie.viewmodel.TingxiePenViewModel;
import com.nordeza.tingxie.weight.DrawTingxieFView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout has one cell per character, and pos, nowDrawRangeId, hotSpotsBean and isCanDraw
 * together track which cell the pen is filling.
 */
public class TingxiePenFragment extends BaseFragment<FragmentTingxiePenBinding> implements View.OnClickListener {

    private TingxiePenV2Adapter adapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * The cell view that receives Input strokes, rebound by changePos at the first point of each
     * stroke.
     */
    private DrawTingxieFView drawTingxieFView;

    private String pinyin, hanzi;
    /**
     * Index of the current cell in both tingxieSubmitBean and the adapter, or -1 before the first
     * RefreshTingxieBean.
     */
    private int pos = -1;

    private TextView textRewrite;
    /**
     * isRewrite stops the next stroke in a different hotspot from calling next() after a cell was
     * cleared, isCanDraw blocks Input strokes on a cell that already holds a bitmap, and isWrite
     * gates all pen points.
     */
    private boolean isRewrite = false, isCanDraw = true, isWrite = false;

    private TingxiePenViewModel tingxiePenViewModel = new TingxiePenViewModel();

    /**
     * The arguments are read back in initData, and RefreshTingxieBean later overwrites both
     * values.
     */
    public static TingxiePenFragment newInstance(String pinyin, String hanzi) {
        TingxiePenFragment fragment = new TingxiePenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pinyin", pinyin);
        bundle.putString("hanzi", hanzi);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 修改是否可以书写的状态
    public void changeWrite(boolean isWrite) {
        // While false, every accepted pen point only shows a toast and is not drawn.
        this.isWrite = isWrite;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tingxie_pen;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            pinyin = getArguments().getString("pinyin");
            hanzi = getArguments().getString("hanzi");
        }

        // Registration happens before the binding check so events are still received when the
        // binding is null, and onDestroy unregisters it.
        EventBus.getDefault().register(this);
        if (getMBinding() == null) {
            return;
        }

        // With no pen connected, only the connect prompt shows, and the DidConnect handler reveals
        // the grid later.
        if (BBBPenHelper.INSTANCE.getMDeviceConnected()) {
            getMBinding().linearConnect.setVisibility(View.GONE);
        } else {
            getMBinding().recyclerTingxiePen.setVisibility(View.GONE);
            getMBinding().bottom.setVisibility(View.GONE);
        }

        initAdapter();

        ViewUtil.INSTANCE.onTouchClick(getMBinding().tips);
        ViewUtil.INSTANCE.onTouchClick(getMBinding().submit);
        ViewUtil.INSTANCE.onTouchClick(getMBinding().textConnect);
        initClick();

        // Once page info loads, points buffered while it was missing are replayed in arrival
        // order, and the list is then cleared so none is drawn twice.
        tingxiePenViewModel.getPenInfoLiveData().observe(this, myGetPaperPageInfoBeanBaseJson -> {
            tingxiePenViewModel.getPenInfo().setValue(myGetPaperPageInfoBeanBaseJson.getData().getMy_getAipenPaperPageInfo());
            if (canDrawList.size() > 0) {
                for (int i = 0; i < canDrawList.size(); i++) {
                    draw(canDrawList.get(i));
                }
                canDrawList.clear();
            }
        });
    }

    // 页面点击事件
    private void initClick() {
        getMBinding().tips.setOnClickListener(this);
        getMBinding().submit.setOnClickListener(this);
        getMBinding().textConnect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Debounces rapid taps so one tap cannot post twice.
        if (isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.text_connect) {
            EventBus.getDefault().post(new Events.StartBean());
        } else if (id == R.id.tips) {
            tips();
        } else if (id == R.id.submit) {
            // The flag is reset only by a RefreshSubmitButton event, so a second submit waits
            // until that event arrives.
            if (!isCanClickSubmit) return;
            isCanClickSubmit = false;
            submit();
        }
    }

    private void initAdapter() {
        // Eight columns until a refresh sets the span to the cell count, capped at eight.
        gridLayoutManager = new GridLayoutManager(getActivity(), 8);
        getMBinding().recyclerTingxiePen.setLayoutManager(gridLayoutManager);
        adapter = new TingxiePenV2Adapter(getContext());
        getMBinding().recyclerTingxiePen.setAdapter(adapter);
        adapter.setOnItemClickListener(new TingxiePenV2Adapter.OnItemClickListener() {
            @Override
            public void onClick(TingxieSubmitBean.SingleBean data, int pos2, View textRewrite) {
                // The rewrite label of the tapped cell is hidden at once, and changePos shows it
                // again when the next stroke starts.
                textRewrite.setVisibility(View.INVISIBLE);

                // Only a cell that was written can be cleared, so tapping an empty one just shows
                // a toast.
                if (!tingxieSubmitBean.getSingleBeans().get(pos2).isDraw()) {
                    ToastUtil.INSTANCE.show("这个字还没有写过哦");
                    return;
                }

                // 看当前pos，上传图片并解析是否正确
                if (tingxieSubmitBean.getSingleBeans().get(pos).isDraw()) {
                    if (!tingxieSubmitBean.getSingleBeans().get(pos).isUpload()) {
                        // 上传图片
                        View itemView = gridLayoutManager.findViewByPosition(pos);
                        if (itemView != null) {
                            DrawTingxieFView drawTingxieFView = (DrawTingxieFView) itemView.findViewById(R.id.drawView);
                            Bitmap bitmap = drawTingxieFView.view2Bitmap();
                            EventBus.getDefault().post(new TxEvents.UploadBean(bitmap, pos, tingxieSubmitBean.getPos(), false));
                            adapter.getData().get(pos).setBitmap(bitmap);
                            // When the tapped cell is the current one, the rebind is skipped
                            // because that cell is reset and notified below anyway.
                            if (pos != pos2) {
                                requestShurufa(drawTingxieFView);
                            }
                        }
                    }
                }

                ToastUtil.INSTANCE.show("已清空，请重写吧");

                // The cell is reset both in tingxieSubmitBean and in the adapter data, so later
                // checks of isDraw, isUpload and the bitmap agree with the cleared view.
                EventBus.getDefault().post(new TxEvents.ClearBean(pos2));
                tingxieSubmitBean.getSingleBeans().get(pos2).setImgUri("");
                tingxieSubmitBean.getSingleBeans().get(pos2).setDraw(false);
                tingxieSubmitBean.getSingleBeans().get(pos2).setUpload(false);
                tingxieSubmitBean.getSingleBeans().get(pos2).setBitmap(null);
                adapter.getData().get(pos2).setBitmap(null);
                adapter.getData().get(pos2).setImgUri("");
                adapter.getData().get(pos2).setUpload(false);
                adapter.getData().get(pos2).setDraw(false);
                adapter.getData().get(pos2).setIsOk(0);
                View itemView = gridLayoutManager.findViewByPosition(pos2);
                if (itemView != null) {
                    DrawTingxieFView drawTingxieFView = (DrawTingxieFView) itemView.findViewById(R.id.drawView);
                    drawTingxieFView.clearAll();
                    drawTingxieFView.clearPoints();
                    drawTingxieFView.setCanDraw(true);
                    // Unlocks drawing in case the cleared cell had been locked because it held a
                    // bitmap.
                    isCanDraw = true;
                }

                // The cleared cell becomes current, and isRewrite makes the next stroke in a
                // different hotspot redraw this cell instead of advancing past it.
                pos = pos2;
                adapter.setPos(pos);
                adapter.notifyItemChanged(pos);
                isRewrite = true;
            }
        });
    }

    // 点击上一个
    private void last() {
        // 当前这个有字，但没上传
        if (tingxieSubmitBean.getSingleBeans().get(pos).isDraw() && !tingxieSubmitBean.getSingleBeans().get(pos).isUpload()) {
            // When a bitmap is already stored for the cell, no new snapshot or upload is made.
            if (tingxieSubmitBean.getSingleBeans().get(pos).getBitmap() != null) {
                // 已有图片，直接看上个是否书写
            } else {
                // 上传图片
                View itemView = gridLayoutManager.findViewByPosition(pos);
                if (itemView != null) {
                    DrawTingxieFView drawTingxieFView = (DrawTingxieFView) itemView.findViewById(R.id.drawView);
                    Bitmap bitmap = drawTingxieFView.view2Bitmap();
                    EventBus.getDefault().post(new TxEvents.UploadBean(bitmap, pos, tingxieSubmitBean.getPos(), false));
                    adapter.getData().get(pos).setBitmap(bitmap);
                    requestShurufa(drawTingxieFView);
                }
            }
        }

        // From the first cell, the request goes to the previous word instead of moving within this
        // one.
        if (pos == 0) {
            EventBus.getDefault().post(new Events.RefreshPreBean());
            return;
        }

        // 优先跳到还没书写的
        for (int i = 0; i < tingxieSubmitBean.getSingleBeans().size(); i++) {
            if (pos != i) {
                if (!tingxieSubmitBean.getSingleBeans().get(i).isDraw()) {
                    pos = i;
                    adapter.setPos(i);
                    return;
                }
            }
        }

        adapter.setPos(--pos);
    }

    // 下一个
    private void next() {
        // 当前这个有字，但没上传
        if (tingxieSubmitBean.getSingleBeans().get(pos).isDraw() && !tingxieSubmitBean.getSingleBeans().get(pos).isUpload()) {
            // 上传图片
            View itemView = gridLayoutManager.findViewByPosition(pos);
            if (itemView != null) {
                DrawTingxieFView drawTingxieFView = (DrawTingxieFView) itemView.findViewById(R.id.drawView);
                Bitmap bitmap = drawTingxieFView.view2Bitmap();
                EventBus.getDefault().post(new TxEvents.UploadBean(bitmap, pos, tingxieSubmitBean.getPos(), false));
                adapter.getData().get(pos).setBitmap(bitmap);
                requestShurufa(drawTingxieFView);
            }
        }

        // On the last cell the request goes to the next word, and hotspot tracking is reset so the
        // next stroke does not count as a change of cell.
        if (pos == adapter.getData().size() - 1) {
            nowDrawRangeId = "";
            hotSpotsBean = null;
            EventBus.getDefault().post(new Events.RefreshNextBean());
            return;
        }

        // 有空的，优先空的
        for (int i = 0; i < tingxieSubmitBean.getSingleBeans().size(); i++) {
            if (pos != i) {
                if (!tingxieSubmitBean.getSingleBeans().get(i).isDraw()) {
                    pos = i;
                    EventBus.getDefault().post(new TxEvents.IsDrawBean(pos));
                    EventBus.getDefault().post(new Event.HandPointBean(1));
                    tingxieSubmitBean.getSingleBeans().get(pos).setDraw(true);
                    adapter.setPos(pos);
                    return;
                }
            }
        }

        // When every cell is written, pos simply advances, and a target cell that already has a
        // bitmap is locked against drawing.
        adapter.setPos(++pos);
        if (adapter.getData().get(pos).getBitmap() != null) {
            View itemView = gridLayoutManager.findViewByPosition(pos);
            if (itemView != null) {
                DrawTingxieFView drawTingxieFView = (DrawTingxieFView) itemView.findViewById(R.id.drawView);
                drawTingxieFView.setCanDraw(false);
                isCanDraw = false;
            }
        } else {
            View itemView = gridLayoutManager.findViewByPosition(pos);
            if (itemView != null) {
                DrawTingxieFView drawTingxieFView = (DrawTingxieFView) itemView.findViewById(R.id.drawView);
                drawTingxieFView.setCanDraw(true);
                isCanDraw = true;
            }
        }
    }

    private void submit() {
        // An unwritten current cell has nothing to upload, so the submit is posted directly.
        if (!tingxieSubmitBean.getSingleBeans().get(pos).isDraw()) {
            EventBus.getDefault().post(new TxEvents.SubmitBean());
            return;
        }

        // A drawn cell that was not uploaded is snapshotted first, and its UploadBean carries true
        // where every other upload in this class passes false.
        if (!tingxieSubmitBean.getSingleBeans().get(pos).isUpload()) {
            // 上传图片
            View itemView = gridLayoutManager.findViewByPosition(pos);
            if (itemView != null) {
                DrawTingxieFView drawTingxieFView = (DrawTingxieFView) itemView.findViewById(R.id.drawView);
                Bitmap bitmap = drawTingxieFView.view2Bitmap();
                EventBus.getDefault().post(new TxEvents.UploadBean(bitmap, pos, tingxieSubmitBean.getPos(), true));
                adapter.getData().get(pos).setBitmap(bitmap);
                requestShurufa(drawTingxieFView);
            }
        } else {
            // Already uploaded, so the submit is posted without a new snapshot.
            EventBus.getDefault().post(new TxEvents.SubmitBean());
        }
    }

    /**
     * Several handlers share this name, and EventBus tells them apart by parameter type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothPenDisconnected(Event.RefreshSubmitButton bean) {
        isCanClickSubmit = true;
    }

    /**
     * The connection state is checked again so a stale event cannot show the grid while the pen is
     * disconnected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothPenConnect(Event.DidConnect bean) {
        if (BBBPenHelper.INSTANCE.getMDeviceConnected()) {
            getMBinding().linearConnect.setVisibility(View.GONE);
            getMBinding().recyclerTingxiePen.setVisibility(View.VISIBLE);
            getMBinding().bottom.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothPenDisconnected(Event.DidDisconnect deviceV2Disconnected) {
        if (!BBBPenHelper.INSTANCE.getMDeviceConnected()) {
            ToastUtil.INSTANCE.show("智能笔已断开");
            getMBinding().linearConnect.setVisibility(View.VISIBLE);
            getMBinding().recyclerTingxiePen.setVisibility(View.GONE);
            getMBinding().bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a new word: the outgoing cell is flushed first, then the bean is replaced, pos moves
     * to the first unwritten cell, and the grid is rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothPenDisconnected(Events.RefreshTingxieBean bean) {
        if (!getPageVisible()) {
            return;
        }

        // This still uses the previous bean, so the old word's unfinished cell is uploaded before
        // the swap.
        if (pos != -1 && tingxieSubmitBean.getSingleBeans().get(pos).isDraw()) {
            if (!tingxieSubmitBean.getSingleBeans().get(pos).isUpload()) {
                View itemView = gridLayoutManager.findViewByPosition(pos);
                if (itemView != null) {
                    DrawTingxieFView drawTingxieFView = (DrawTingxieFView) itemView.findViewById(R.id.drawView);
                    Bitmap bitmap = drawTingxieFView.view2Bitmap();
                    EventBus.getDefault().post(new TxEvents.UploadBean(bitmap, pos, tingxieSubmitBean.getPos(), false));
                    adapter.getData().get(pos).setBitmap(bitmap);
                    requestShurufa(drawTingxieFView);
                }
            }
        }

        tingxieSubmitBean = bean.submitBean;
        pos = 0;

        pinyin = bean.submitBean.getPinyin();
        hanzi = bean.submitBean.getHanzi();

        // Before initAdapter has run, only the bean, pos and the text are kept.
        if (adapter == null) return;

        nowDrawRangeId = "";
        pos = 0;

        // pos becomes the first unwritten cell. For drawn flags [T,F,F] it becomes 1, and if every
        // cell is drawn it stays 0.
        for (int i = 0; i < tingxieSubmitBean.getSingleBeans().size(); i++) {
            if (!tingxieSubmitBean.getSingleBeans().get(i).isDraw()) {
                pos = i;
                break;
            }
        }

        hotSpotsBean = null;
        canDrawList.clear();
        for (int i = 0; i < adapter.getData().size(); i++) {
            View itemView = gridLayoutManager.findViewByPosition(i);
            if (itemView != null) {
                DrawTingxieFView drawTingxieFView = (DrawTingxieFView) itemView.findViewById(R.id.drawView);
                drawTingxieFView.clearAll();
            }
        }

        // The span count equals the cell count up to eight, so 5 cells give 5 columns and 12 cells
        // give 8 columns over two rows.
        if (tingxieSubmitBean.getSingleBeans().size() < 8) {
            gridLayoutManager = new GridLayoutManager(getActivity(), tingxieSubmitBean.getSingleBeans().size());
            getMBinding().recyclerTingxiePen.setLayoutManager(gridLayoutManager);
        } else {
            gridLayoutManager = new GridLayoutManager(getActivity(), 8);
            getMBinding().recyclerTingxiePen.setLayoutManager(gridLayoutManager);
        }
        adapter.setNewData(tingxieSubmitBean.getSingleBeans());
        adapter.setPos(pos);

        View itemView = gridLayoutManager.findViewByPosition(pos);
        LogUtil.d("adapter.getData().get(pos):" + GsonUtils.toJson(adapter.getData().get(pos)));
        // A cell restored with a bitmap is treated as finished and locked, and otherwise drawing
        // is enabled.
        if (adapter.getData().get(pos).getBitmap() != null) {
            isCanDraw = false;
            if (itemView != null) {
                DrawTingxieFView drawTingxieFView = (DrawTingxieFView) itemView.findViewById(R.id.drawView);
                drawTingxieFView.setCanDraw(false);
            }
        } else {
            isCanDraw = true;
            if (itemView != null) {
                DrawTingxieFView drawTingxieFView = (DrawTingxieFView) itemView.findViewById(R.id.drawView);
                drawTingxieFView.setCanDraw(true);
            }
        }
    }

    // 蓝牙笔点位
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothPenDisconnected(Event.PointBean bean) {

        // Points are ignored while this page is not the visible one.
        if (!getUserVisibleHint()) return;

        // Points pass only for a dictation book whose helper book type is 5 or 6, and all others
        // are dropped without feedback.
        if (BookManager.INSTANCE.isTingxieBook(bean.getBookType())) {
            if (BBBPenHelper.INSTANCE.getBookType() != 5 && BBBPenHelper.INSTANCE.getBookType() != 6) {
                return;
            }
        } else {
            return;
        }

        if (!isWrite) {
            ToastUtil.INSTANCE.show("请关闭本课生词后再书写吧");
            return;
        }

        // An unknown page id, or a point from a different page, is buffered and triggers a
        // page-info request, and the observer in initData replays the buffer when the request
        // returns.
        if (tingxiePenViewModel.getPageId().equals("")) {
            canDrawList.add(bean.getBean());
            tingxiePenViewModel.requestData();
            return;
        } else {
            if (!tingxiePenViewModel.getPageId().equals(String.valueOf(bean.getBean().getPage_id()))) {
                canDrawList.add(bean.getBean());
                tingxiePenViewModel.requestData();
                return;
            }
        }

        // The page id already matches but its info has not arrived, so the point is only buffered
        // without a second request.
        if (tingxiePenViewModel.getPenInfo().getValue() == null) {
            canDrawList.add(bean.getBean());
            return;
        }

        draw(bean.getBean());
    }

    /**
     * Points waiting for page info, drawn and cleared by the observer in initData and cleared when
     * a new word loads.
     */
    private List<PointData> canDrawList = new ArrayList<>();

    /**
     * The hotspot is looked up only at a stroke's first point, and later points of the same stroke
     * reuse it. If the first point hits no hotspot, the whole stroke is ignored.
     */
    private void draw(PointData pointData) {
        if (pointData.isStroke_start()) {
            mIndex = 0;

            hotSpotsBean = getHotSpot(pointData.get_x(), pointData.get_y());
            if (hotSpotsBean != null) {
                // A command hotspot runs its action, and the rest of that stroke draws nothing
                // because the hotspot type is not Input.
                if (hotSpotsBean.getH_type().equals("Command")) {
                    if (hotSpotsBean.getCommand() == null) return;
                    startCommand(hotSpotsBean.getCommand().toString());
                    return;
                }

                // Starting a stroke in a different hotspot after writing in another one moves to
                // the next cell, unless a cell was just cleared for rewriting.
                if (!nowDrawRangeId.equals(hotSpotsBean.getId())) {
                    if (!nowDrawRangeId.equals("") && !isRewrite) {
                        next();
                    }

                    isRewrite = false;

                    // next() nulls hotSpotsBean when it leaves the last cell for the next word, so
                    // the stroke stops here and nowDrawRangeId stays empty.
                    if (hotSpotsBean == null) return;

                    nowDrawRangeId = hotSpotsBean.getId();
                } else {
                    isRewrite = false;
                }
            }
        } else {
            mIndex++;
        }

        if (hotSpotsBean == null) return;

        if (!isCanDraw) return;

        if (hotSpotsBean.getH_type().equals("Input")) {
            // 新笔画开始时切换到当前格子
            if (mIndex == 0) {
                LogUtil.w("当前绘制pos：" + pos);
                changePos();
            }

            // Coordinates are made relative to the hotspot's top-left and passed with its size for
            // scaling. For x1=100, x2=150 and a point at x=120, px is 20 and width is 50.
            float px, py;
            px = pointData.get_x() - (float) hotSpotsBean.getX1();
            py = pointData.get_y() - (float) hotSpotsBean.getY1();
            float width = (float) (hotSpotsBean.getX2() - hotSpotsBean.getX1());
            float height = (float) (hotSpotsBean.getY2() - hotSpotsBean.getY1());
            drawTingxieFView.drawPenBmpPoint(mIndex, px, py, width, height);

            // HandPointBean(2) at stroke end pairs with the HandPointBean(1) posted when the cell
            // was chosen.
            if (pointData.isStroke_end()) {
                EventBus.getDefault().post(new Event.HandPointBean(2));
            }
        }
    }

    // 只在第一个包含该点的区域里查找热区
    private PageInfo.MyGetPagePointInfoBean.PageBean.AreasBean.HotSpotsBean getHotSpot(float x, float y) {

        // Callers reach this only after page info is set, because draw() runs only once penInfo
        // has a value.
        PageInfo.MyGetPagePointInfoBean bean = tingxiePenViewModel.getPenInfo().getValue();
        for (int i = 0; i < bean.getPage().getAreas().size(); i++) {
            PageInfo.MyGetPagePointInfoBean.PageBean.AreasBean areasBean = bean.getPage().getAreas().get(i);
            RectF rectF = new RectF((float) areasBean.getX1(), (float) areasBean.getY1(), (float) areasBean.getX2(), (float) areasBean.getY2());
            // RectF.contains includes the left and top edges but not the right and bottom edges.
            // Once an area contains the point, no later area is searched, even if none of its
            // hotspots match.
            if (rectF.contains(x, y)) {
                for (int j = 0; j < areasBean.getHotSpots().size(); j++) {
                    PageInfo.MyGetPagePointInfoBean.PageBean.AreasBean.HotSpotsBean hotSpotsBean = areasBean.getHotSpots().get(j);
                    RectF rectF1 = new RectF((float) hotSpotsBean.getX1(), (float) hotSpotsBean.getY1(), (float) hotSpotsBean.getX2(), (float) hotSpotsBean.getY2());
                    if (rectF1.contains(x, y))
                        return hotSpotsBean;
                }
                break;
            }
        }
        return null;
    }

    /**
     * Id of the Input hotspot last written in, where an empty string means none yet, so the first
     * hotspot never triggers next().
     */
    private String nowDrawRangeId = "";
    private boolean isAudioTips;
    private int lastPos;
    private View itemView;
    /**
     * Null until the first RefreshTingxieBean, and every cell lookup indexes into its single beans
     * with pos.
     */
    private TingxieSubmitBean tingxieSubmitBean;
    private boolean isCanClickSubmit = true;

    private void tips() {
        // A result of -1 ends the call without updating the label or showing the popup.
        int tips = TxConfig.INSTANCE.tip();
        if (tips == -1) {
            return;
        }

        getMBinding().tips.setText(String.format("提示(%d)", tips));
        if (!isAudioTips) {
            isAudioTips = true;
        }
        // The popup receives the word's hanzi text.
        new TingxieTipsPopup(getContext(), hanzi).showPopupWindow();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The tip label is refreshed only for the visible page, and again from setUserVisibleHint
        // when the page becomes visible.
        if (!getUserVisibleHint()) return;
        if (getMBinding() == null) return;

        getMBinding().tips.setText(TxConfig.INSTANCE.uiTip());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) return;
        if (getMBinding() == null) return;

        getMBinding().tips.setText(TxConfig.INSTANCE.uiTip());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    // 听写识别结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tingXie(TxEvents.TxtOCRResult bean) {
        if (!getPageVisible()) return;
        if (getMBinding() == null) return;

        // Brackets are stripped before comparing, so hanzi "[花]" matches an OCR name of "花", and
        // results for other words are ignored.
        String name = hanzi;
        if (name.contains("[")) {
            name = name.replace("[", "");
        }
        if (name.contains("]")) {
            name = name.replace("]", "");
        }
        if (bean.name.equals(name)) {
            // The verdict goes to the cell index carried by the result, not to pos.
            adapter.getData().get(bean.currentChildPos).setIsOk(bean.isYes);
            adapter.notifyItemChanged(bean.currentChildPos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tingXieTip(TxEvents.TxCount tip) {
        // Unlike the visibility-checked handlers, this one updates the label even when the page is
        // hidden.
        if (getMBinding() == null) return;
        getMBinding().tips.setText(TxConfig.INSTANCE.uiTip());
    }

    /**
     * The view argument is not read, and only the current cell is rebound.
     */
    private void requestShurufa(DrawTingxieFView drawTingxieFView) {
        adapter.notifyItemChanged(pos);
    }

    /**
     * Index of the point within the current stroke: 0 at stroke start and incremented for each
     * later point.
     */
    private int mIndex = -1;

    /**
     * Binds the drawing target and rewrite label to the current cell, then marks the cell drawn
     * and posts the start-of-writing events.
     */
    private void changePos() {
        itemView = gridLayoutManager.findViewByPosition(pos);
        if (itemView != null) {
            drawTingxieFView = (DrawTingxieFView) itemView.findViewById(R.id.drawView);

            lastPos = pos;
            textRewrite = (TextView) itemView.findViewById(R.id.textRewrite);
            textRewrite.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new TxEvents.IsDrawBean(pos));
            EventBus.getDefault().post(new Event.HandPointBean(1));
            tingxieSubmitBean.getSingleBeans().get(pos).setDraw(true);
        }
    }

    /**
     * Each command except Play is debounced, and Submit shares the isCanClickSubmit guard with the
     * on-screen button.
     */
    private void startCommand(String modeTextType) {
        switch (modeTextType) {
            case "Hint":
                if (isFastClick()) {
                    return;
                }
                tips();
                break;

            case "Play":
                EventBus.getDefault().post(new Events.PlayBean());
                break;

            case "PreWord":
                if (isFastClick()) {
                    return;
                }

                // Hotspot tracking is reset so the first stroke on the new word does not call
                // next().
                nowDrawRangeId = "";
                hotSpotsBean = null;
                EventBus.getDefault().post(new Events.RefreshPreBean());
                break;

            case "NextWord":
                if (isFastClick()) {
                    return;
                }
                nowDrawRangeId = "";
                hotSpotsBean = null;
                EventBus.getDefault().post(new Events.RefreshNextBean());
                break;

            case "Submit":
                if (isFastClick()) {
                    return;
                }

                if (!isCanClickSubmit) return;
                isCanClickSubmit = false;
                submit();

                break;
        }
    }

    /**
     * Hotspot hit by the current stroke's first point, and null when that point hit none.
     */
    private PageInfo.MyGetPagePointInfoBean.PageBean.AreasBean.HotSpotsBean hotSpotsBean;
}
