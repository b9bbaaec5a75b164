/*
 * Runs one handwriting-dictation page: a large drawing pad where strokes are made and a grid of
 * small cells, one per entry of the submit bean's single-bean list, with pos marking the cell
 * being written. Strokes reach the cells through EventBus (DrawBean), and when a stroke ends a
 * progress bar runs a countdown that calls next() unless another stroke starts first. Moving
 * between cells with last, next, submit or a data refresh first snapshots the current cell and pad
 * into bitmaps, posts them in an UploadBean event and stores them in the adapter data. Other
 * EventBus messages swap in a new word, mark cells from result events, re-enable submit and
 * refresh the tip label.
 */
package com.nordeza.tingxie.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.nordeza.common.base.BaseFragment;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.bbb.manager.BookManager;
import com.nordeza.common.support.Event;
import com.nordeza.common.utils.LogUtil;
import com.nordeza.common.utils.ToastUtil;
import com.nordeza.common.utils.UiUtils;
import com.nordeza.common.utils.ViewUtil;
import com.nordeza.tingxie.R;
import com.nordeza.tingxie.adapter.TingxieHandAdapter;
import com.nordeza.tingxie.bean.Events;
import com.nordeza.tingxie.bean.TingxieSubmitBean;
import com.nordeza.tingxie.bean.TxEvents;
import com.nordeza.tingxie.databinding.FragmentTingxieHandBinding;
import com.nordeza.tingxie.popup.TingxieTipsPopup;
import com.nordeza.tingxie.ui.TxConfig;
import com.nordeza.tingxie.weight.DrawTingxieHandFView;
import com.nordeza.tingxie.weight.DrawTingxieHandItemFView;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TingxieHandFragment extends BaseFragment<FragmentTingxieHandBinding> implements View.OnClickListener {

    private String pinyin;
    /**
     * Set from the submit bean, not from the arguments bundle; tingXie compares it to result names
     * and the tips popup displays it.
     */
    private String hanzi;

    private TingxieHandAdapter tingxieHandAdapter;
    /**
     * Replaced whenever new data is bound, with one column per cell up to eight: 5 cells give 5
     * columns, 12 cells give 8 columns over two rows.
     */
    private GridLayoutManager gridLayoutManager;

    /**
     * Puts the two strings in the arguments bundle under the keys "pinyin" and "hanzi".
     */
    public static TingxieHandFragment newInstance(String pinyin, String hanzi) {
        TingxieHandFragment fragment = new TingxieHandFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pinyin", pinyin);
        bundle.putString("hanzi", hanzi);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Index into getSingleBeans() of the cell being written; it is -1 until data is bound by
     * initData or a RefreshTingxieBean event, and most methods index the list with it unchecked.
     */
    private int pos = -1;

    private boolean isAudioTips;

    /**
     * Per-cell state lives in its single beans: isDraw, isUpload, the small bitmap and the big pad
     * bitmap decide whether a cell is snapshotted, shown read-only or skipped.
     */
    private TingxieSubmitBean tingxieSubmitBean;
    private boolean isRewrite = false;

    /**
     * Only the first bean given is kept, so it must arrive before initData for the grid to be
     * filled at creation; later swaps happen only through the RefreshTingxieBean event.
     */
    public void changeUi(TingxieSubmitBean submitBean) {
        if (tingxieSubmitBean == null) {
            tingxieSubmitBean = submitBean;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tingxie_hand;
    }

    /**
     * The timer and its task emit progress ticks on the timer's own thread; they are cancelled
     * when the countdown ends, on restart and in onDestroy.
     */
    private TimerTask timerTask;
    private Timer timer;
    /**
     * True while an auto-advance countdown is pending or running; clearing it makes MyHandler drop
     * any tick still queued.
     */
    boolean isHandler = false;


    /**
     * Cleared by a submit click and set again only by the RefreshSubmitButton event, so repeated
     * submit taps do nothing until that event arrives.
     */
    private boolean isCanClickSubmit = true;

    /**
     * Registers with EventBus first, then builds the grid and listeners; if no submit bean was set
     * yet it returns early, leaving pos at -1 and the grid empty.
     */
    @Override
    public void initData() {

        if (getMBinding() == null) {
            return;
        }

        EventBus.getDefault().register(this);

        // On tablets the drawing frame becomes a fixed 300dp square; on other devices the layout's
        // own size stays.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getMBinding().frameDraw.getLayoutParams();
        if (UiUtils.isTabletDevice(getActivity())) {
            layoutParams.width = SizeUtils.dp2px(300);
            layoutParams.height = SizeUtils.dp2px(300);
            getMBinding().frameDraw.setLayoutParams(layoutParams);
        }

        initAdapter();
        initClick();

        // Starting a stroke cancels any pending countdown and hides its bar, so writing more
        // strokes restarts the wait instead of jumping to the next cell.
        getMBinding().drawTxhf.setOnDrawLineListener(new DrawTingxieHandFView.OnDrawLineListener() {
            @Override
            public void onDrawStart() {
                if (isHandler) {
                    isHandler = false;
                    playerHandler.removeCallbacks(runnable);
                    playerHandler.removeMessages(100);
                    getMBinding().progressNext.setProgress(0);
                    getMBinding().progressNext.setVisibility(View.GONE);
                }
                //绘制状态开始
                EventBus.getDefault().post(new TxEvents.IsDrawBean(pos));
                EventBus.getDefault().post(new Event.HandPointBean(1));
                // Marks the cell drawn; submit and the refresh handler use this flag to decide
                // whether the cell needs uploading.
                tingxieSubmitBean.getSingleBeans().get(pos).setDraw(true);
            }

            @Override
            public void onDrawEnd() {
                // Each finished stroke restarts the countdown from zero.
                startProgress();

                EventBus.getDefault().post(new Event.HandPointBean(2));
                // Message 199 carries the stored point count at stroke end, sent 800 ms later;
                // MyHandler returns from the 199 branch without touching the progress.
                Message message = new Message();
                message.what = 199;
                message.obj = getMBinding().drawTxhf.getOldPoints().size();
                playerHandler.sendMessageDelayed(message, 800);


            }
        });

        if (tingxieSubmitBean == null) {
            return;
        }
        pinyin = tingxieSubmitBean.getPinyin();
        hanzi = tingxieSubmitBean.getHanzi();

        // initAdapter has just created the adapter, so this branch runs; unlike the refresh
        // handler, which looks for the first undrawn cell, it always starts at cell 0.
        if (tingxieHandAdapter != null) {
            pos = 0;
            if (tingxieSubmitBean.getSingleBeans().size() < 8) {
                gridLayoutManager = new GridLayoutManager(getActivity(), tingxieSubmitBean.getSingleBeans().size());
                getMBinding().recyclerTingxieHand.setLayoutManager(gridLayoutManager);
            } else {
                gridLayoutManager = new GridLayoutManager(getActivity(), 8);
                getMBinding().recyclerTingxieHand.setLayoutManager(gridLayoutManager);
            }

            tingxieHandAdapter.setNewData(tingxieSubmitBean.getSingleBeans());
            tingxieHandAdapter.setPos(pos);

            // findViewByPosition returns null while the new data is not laid out yet, so itemTxhf
            // can stay null here; later methods look the view up again when they need it.
            View view = gridLayoutManager.findViewByPosition(pos);
            if (view != null) {
                itemTxhf = view.findViewById(R.id.itemTxhf);
                itemTxhf.clearAll();
            }
        }

        ViewUtil.INSTANCE.onTouchClick(getMBinding().tips);
        ViewUtil.INSTANCE.onTouchClick(getMBinding().submit);
        ViewUtil.INSTANCE.onTouchClick(getMBinding().lastEmpty);
        ViewUtil.INSTANCE.onTouchClick(getMBinding().nextEmpty);
        ViewUtil.INSTANCE.onTouchClick(getMBinding().rewrite);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getMBinding() == null) {
                return;
            }

            // Drawing is enabled when the page becomes visible, unless the current cell shows a saved pad image.
            getMBinding().drawTxhf.setCanDraw(tingxieSubmitBean == null || pos == -1
                    || tingxieSubmitBean.getSingleBeans().get(pos).getBigBitmap() == null);
            // The tip label is reloaded from TxConfig each time the page is shown, in onResume and
            // on each TxCount event.
            getMBinding().tips.setText(TxConfig.INSTANCE.uiTip());
        }
    }

    /**
     * Starts with eight columns and no data; initData or the refresh handler replaces both once a
     * submit bean is bound.
     */
    private void initAdapter() {
        gridLayoutManager = new GridLayoutManager(getActivity(), 8);
        getMBinding().recyclerTingxieHand.setLayoutManager(gridLayoutManager);
        tingxieHandAdapter = new TingxieHandAdapter(null);
        getMBinding().recyclerTingxieHand.setAdapter(tingxieHandAdapter);
        //子项点击不做处理
        tingxieHandAdapter.setOnItemChildClickListener((adapter, view, position) -> {
        });
    }

    /**
     * All five buttons share onClick, which tells them apart by view id.
     */
    private void initClick() {
        if (getMBinding() == null) {
            return;
        }
        getMBinding().tips.setOnClickListener(this);
        getMBinding().rewrite.setOnClickListener(this);
        getMBinding().lastEmpty.setOnClickListener(this);
        getMBinding().nextEmpty.setOnClickListener(this);
        getMBinding().submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (getMBinding() == null) {
            return;
        }
        // isFastClick comes from the base class and drops taps that follow too closely on a
        // previous one.
        if (isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tips) {
            //提示
            int tipCount = TxConfig.INSTANCE.tip();
            // A value of -1 from TxConfig.tip() stops here, with no label change and no popup.
            if (tipCount == -1) {
                return;
            }
            getMBinding().tips.setText(String.format("提示(%d)", tipCount));
            if (!isAudioTips) {
                isAudioTips = true;
            }

            new TingxieTipsPopup(getContext(), hanzi).showPopupWindow();
        } else if (id == R.id.lastEmpty) {
            // Each navigation button cancels a running countdown first; otherwise the tick
            // reaching 50 would call next() again after the manual move and skip a cell.
            if (isHandler) {
                isHandler = false;
                playerHandler.removeCallbacks(runnable);
                playerHandler.removeMessages(100);
                getMBinding().progressNext.setProgress(0);
                getMBinding().progressNext.setVisibility(View.GONE);
            }

            last();
        } else if (id == R.id.nextEmpty) {
            if (isHandler) {
                isHandler = false;
                playerHandler.removeCallbacks(runnable);
                playerHandler.removeMessages(100);
                getMBinding().progressNext.setProgress(0);
                getMBinding().progressNext.setVisibility(View.GONE);
            }

            next();
        } else if (id == R.id.rewrite) {
            if (isHandler) {
                isHandler = false;
                playerHandler.removeCallbacks(runnable);
                playerHandler.removeMessages(100);
                getMBinding().progressNext.setProgress(0);
                getMBinding().progressNext.setVisibility(View.GONE);
            }

            // Rewrite resets the current cell in both the submit bean's list and the adapter's
            // data list, so the cell is clean whichever list later code reads.
            ToastUtil.INSTANCE.show("已清空，请重写吧");
            getMBinding().drawTxhf.clearAll();
            EventBus.getDefault().post(new TxEvents.ClearBean(pos));
            tingxieSubmitBean.getSingleBeans().get(pos).setImgUri("");
            tingxieSubmitBean.getSingleBeans().get(pos).setDraw(false);
            tingxieSubmitBean.getSingleBeans().get(pos).setUpload(false);
            tingxieSubmitBean.getSingleBeans().get(pos).setBitmap(null);

            tingxieSubmitBean.getSingleBeans().get(pos).setBigBitmap(null);

            // isOk is reset only on the adapter side, clearing the mark that tingXie set for this
            // cell.
            tingxieHandAdapter.getData().get(pos).setBitmap(null);
            tingxieHandAdapter.getData().get(pos).setBigBitmap(null);

            tingxieHandAdapter.getData().get(pos).setImgUri("");
            tingxieHandAdapter.getData().get(pos).setUpload(false);
            tingxieHandAdapter.getData().get(pos).setDraw(false);
            tingxieHandAdapter.getData().get(pos).setIsOk(0);
            // If the cell view is on screen, its saved image and result icon are hidden and its
            // stroke view is cleared right away rather than waiting for a rebind.
            View itemView = gridLayoutManager.findViewByPosition(pos);
            if (itemView != null) {
                itemView.findViewById(R.id.imageDraw).setVisibility(View.GONE);
                itemView.findViewById(R.id.image_ocr).setVisibility(View.GONE);
                itemTxhf = itemView.findViewById(R.id.itemTxhf);
                itemTxhf.clearAll();
            }

            // Undoes the read-only state that last, next and refresh set when a cell already holds
            // a saved pad image.
            getMBinding().imageDraw.setVisibility(View.GONE);
            getMBinding().drawTxhf.setCanDraw(true);
        } else if (id == R.id.submit) {
            // Submit is taken once; isCanClickSubmit stays false until RefreshSubmitButton, even
            // if submit() returns without posting anything.
            if (!isCanClickSubmit) {
                return;
            }
            isCanClickSubmit = false;

            if (isHandler) {
                isHandler = false;
                playerHandler.removeCallbacks(runnable);
                playerHandler.removeMessages(100);
                getMBinding().progressNext.setProgress(0);
                getMBinding().progressNext.setVisibility(View.GONE);
            }

            submit();
        }
    }

    /**
     * Cached stroke view of the current cell; it is dropped or looked up again when pos changes
     * and can be null when the cell view is not laid out.
     */
    private DrawTingxieHandItemFView itemTxhf;

    /**
     * Saves the current cell if the pad holds points, the cell is not uploaded and it has no
     * bitmap, then moves back one cell; at cell 0 it posts RefreshPreBean and pos stays 0.
     */
    private void last() {
        if (getMBinding() == null) {
            return;
        }
        // Snapshots are taken only for unsaved work: a cell that already has a bitmap or is
        // uploaded is not sent again.
        if (getMBinding().drawTxhf.getOldPoints().size() > 0 && !tingxieSubmitBean.getSingleBeans().get(pos).isUpload() && tingxieSubmitBean.getSingleBeans().get(pos).getBitmap() == null) {

            if (itemTxhf == null) {
                View view = gridLayoutManager.findViewByPosition(pos);
                if (view != null) {
                    itemTxhf = view.findViewById(R.id.itemTxhf);
                }
            }
            Bitmap drawViewBitmap = itemTxhf.view2Bitmap();
            Bitmap drawTxViewBitmap = getMBinding().drawTxhf.view2Bitmap();
            LogUtil.w("Tingxie", "childPos：" + pos + "  pPos:" + tingxieSubmitBean.getPos());
            // The final false marks this upload as a move between cells, unlike submit(), which
            // passes true.
            EventBus.getDefault().post(new TxEvents.UploadBean(drawViewBitmap, pos, tingxieSubmitBean.getPos(), false));
            tingxieHandAdapter.getData().get(pos).setBitmap(drawViewBitmap);
            tingxieHandAdapter.getData().get(pos).setBigBitmap(drawTxViewBitmap);

            requestShurufa();
        }

        // At the first cell, RefreshPreBean is posted instead of moving, so pos never goes below
        // 0.
        if (pos == 0) {
            EventBus.getDefault().post(new Events.RefreshPreBean());
            return;
        }
        // After the move the pad is cleared and drawing re-enabled; the check below may turn
        // drawing off again.
        pos = pos - 1;

        tingxieHandAdapter.setPos(pos);

        View view = gridLayoutManager.findViewByPosition(pos);
        if (view != null) {
            itemTxhf = view.findViewById(R.id.itemTxhf);
            itemTxhf.clearAll();
        }

        getMBinding().drawTxhf.clearAll();
        getMBinding().drawTxhf.setCanDraw(true);
        // A cell that already holds a big pad bitmap is shown through Glide in imageDraw with
        // drawing disabled, so saved work is not drawn over until rewrite.
        if (tingxieSubmitBean.getSingleBeans().get(pos).getBigBitmap() != null) {
            Glide.with(getActivity()).load(tingxieSubmitBean.getSingleBeans().get(pos).getBigBitmap()).into(getMBinding().imageDraw);
            getMBinding().imageDraw.setVisibility(View.VISIBLE);
            getMBinding().drawTxhf.setCanDraw(false);
        } else {
            getMBinding().imageDraw.setVisibility(View.GONE);
        }

    }

    /**
     * Mirrors last() going forward, and is also what the countdown calls at tick 50; at the last
     * index it posts RefreshNextBean, so 3 cells at pos 2 stay at pos 2.
     */
    private void next() {
        if (getMBinding() == null) {
            return;
        }
        if (getMBinding().drawTxhf.getOldPoints().size() > 0 && !tingxieSubmitBean.getSingleBeans().get(pos).isUpload() && tingxieSubmitBean.getSingleBeans().get(pos).getBitmap() == null) {
            if (itemTxhf == null) {
                View view = gridLayoutManager.findViewByPosition(pos);
                if (view != null) {
                    itemTxhf = view.findViewById(R.id.itemTxhf);
                }
            }

            if (itemTxhf == null) {
                View view = gridLayoutManager.findViewByPosition(pos);
                if (view != null) {
                    itemTxhf = view.findViewById(R.id.itemTxhf);
                }
            }
            Bitmap drawViewBitmap = itemTxhf.view2Bitmap();
            Bitmap drawTxViewBitmap = getMBinding().drawTxhf.view2Bitmap();
            LogUtil.w("Tingxie", "childPos：" + pos + "  pPos:" + tingxieSubmitBean.getPos());
            EventBus.getDefault().post(new TxEvents.UploadBean(drawViewBitmap, pos, tingxieSubmitBean.getPos(), false));
            tingxieHandAdapter.getData().get(pos).setBitmap(drawViewBitmap);
            tingxieHandAdapter.getData().get(pos).setBigBitmap(drawTxViewBitmap);

            requestShurufa();
        }


        // The bound is the adapter's data size, which matches the submit bean's list once
        // setNewData has run.
        if (pos == tingxieHandAdapter.getData().size() - 1) {
            EventBus.getDefault().post(new Events.RefreshNextBean());
            return;
        }
        pos = pos + 1;

        tingxieHandAdapter.setPos(pos);

        View view = gridLayoutManager.findViewByPosition(pos);
        if (view != null) {
            itemTxhf = view.findViewById(R.id.itemTxhf);
            itemTxhf.clearAll();
        }

        getMBinding().drawTxhf.clearAll();
        getMBinding().drawTxhf.setCanDraw(true);
        if (tingxieSubmitBean.getSingleBeans().get(pos).getBigBitmap() != null) {
            Glide.with(getActivity()).load(tingxieSubmitBean.getSingleBeans().get(pos).getBigBitmap()).into(getMBinding().imageDraw);
            getMBinding().imageDraw.setVisibility(View.VISIBLE);
            getMBinding().drawTxhf.setCanDraw(false);
        } else {
            getMBinding().imageDraw.setVisibility(View.GONE);
        }
    }

    /**
     * Decides whether the current cell must be uploaded before finishing: an undrawn cell posts
     * SubmitBean at once, a drawn cell without upload or bitmap posts UploadBean with true, any
     * other posts SubmitBean.
     */
    private void submit() {
        if (getMBinding() == null) {
            return;
        }


        // isDraw is set by onDrawStart and cleared by rewrite, so a cell touched only by rewrite
        // counts as undrawn here.
        if (!tingxieSubmitBean.getSingleBeans().get(pos).isDraw()) {
            EventBus.getDefault().post(new TxEvents.SubmitBean());
            return;
        }

        if (!tingxieSubmitBean.getSingleBeans().get(pos).isUpload() && tingxieSubmitBean.getSingleBeans().get(pos).getBitmap() == null) {
            if (itemTxhf == null) {
                View view = gridLayoutManager.findViewByPosition(pos);
                if (view != null) {
                    itemTxhf = view.findViewById(R.id.itemTxhf);
                }
            }
            Bitmap drawViewBitmap = itemTxhf.view2Bitmap();
            Bitmap drawTxViewBitmap = getMBinding().drawTxhf.view2Bitmap();
            LogUtil.w("Tingxie", "childPos：" + pos + "  pPos:" + tingxieSubmitBean.getPos());
            // The final true marks this upload as the submitting one, so no SubmitBean is posted
            // on this path.
            EventBus.getDefault().post(new TxEvents.UploadBean(drawViewBitmap, pos, tingxieSubmitBean.getPos(), true));
            tingxieHandAdapter.getData().get(pos).setBitmap(drawViewBitmap);
            tingxieHandAdapter.getData().get(pos).setBigBitmap(drawTxViewBitmap);

            requestShurufa();
        } else {
            EventBus.getDefault().post(new TxEvents.SubmitBean());
        }
    }

    // 恢复提交按钮可点击
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothPenDisconnected(Event.RefreshSubmitButton refresh) {
        // EventBus picks the handler by parameter type, so the three same-named methods here each
        // receive a different event.
        isCanClickSubmit = true;
    }


    // 切换到新的听写数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothPenDisconnected(Events.RefreshTingxieBean refresh) {
        // Swaps in a new submit bean while this page is visible: the current cell is flushed if
        // drawn but not uploaded, the countdown stops, and pos becomes the first undrawn cell, or
        // 0 when every cell is drawn.
        if (!getPageVisible()) {
            return;
        }
        if (getMBinding() == null) {
            return;
        }

        // Dropping the cache makes the lookup below read the view for the old pos fresh.
        itemTxhf = null;

        // The pos check skips flushing when no data was bound yet; unlike last and next, it does
        // not look at the stroke count or the stored bitmap.
        if (pos != -1 && tingxieSubmitBean.getSingleBeans().get(pos).isDraw() && (!tingxieSubmitBean.getSingleBeans().get(pos).isUpload())) {
            //需要上传且没有上传进行上传，并且清空
            if (itemTxhf == null) {
                View view = gridLayoutManager.findViewByPosition(pos);
                if (view != null) {
                    itemTxhf = view.findViewById(R.id.itemTxhf);
                }
            }
            Bitmap drawViewBitmap = itemTxhf.view2Bitmap();
            Bitmap drawTxViewBitmap = getMBinding().drawTxhf.view2Bitmap();
            LogUtil.w("Tingxie", " Refresh childPos：" + pos + "  pPos:" + tingxieSubmitBean.getPos());
            EventBus.getDefault().post(new TxEvents.UploadBean(drawViewBitmap, pos, tingxieSubmitBean.getPos(), false));
            tingxieHandAdapter.getData().get(pos).setBitmap(drawViewBitmap);
            tingxieHandAdapter.getData().get(pos).setBigBitmap(drawTxViewBitmap);
            requestShurufa();
            View view = gridLayoutManager.findViewByPosition(pos);
            if (view != null) {
                itemTxhf = view.findViewById(R.id.itemTxhf);
                itemTxhf.clearAll();
            }
        }


        // Dropped again because the grid is about to be rebuilt for new data.
        itemTxhf = null;
        tingxieSubmitBean = refresh.submitBean;
        if (isHandler) {
            isHandler = false;
            playerHandler.removeCallbacks(runnable);
            playerHandler.removeMessages(100);
            getMBinding().progressNext.setProgress(0);
            getMBinding().progressNext.setVisibility(View.GONE);
        }
        pinyin = refresh.submitBean.getPinyin();
        hanzi = refresh.submitBean.getHanzi();

        getMBinding().drawTxhf.clearAll();
        if (tingxieHandAdapter != null) {
            pos = 0;
            // With cells drawn as true, true, false, pos becomes 2; if none is undrawn the loop
            // never breaks and pos stays 0.
            for (int i = 0; i < tingxieSubmitBean.getSingleBeans().size(); i++) {
                if (!tingxieSubmitBean.getSingleBeans().get(i).isDraw()) {
                    pos = i;
                    getMBinding().drawTxhf.clearAll();
                    getMBinding().drawTxhf.setCanDraw(true);
                    break;
                }
            }

            // A new bean may come with saved pad images, so a fully drawn set opens at cell 0 in
            // read-only mode.
            if (tingxieSubmitBean.getSingleBeans().get(pos).getBigBitmap() != null) {
                Glide.with(getActivity()).load(tingxieSubmitBean.getSingleBeans().get(pos).getBigBitmap()).into(getMBinding().imageDraw);
                getMBinding().imageDraw.setVisibility(View.VISIBLE);
                getMBinding().drawTxhf.setCanDraw(false);
            } else {
                getMBinding().imageDraw.setVisibility(View.GONE);
            }
            // Same column rule as initData: one column per cell, capped at eight.
            if (tingxieSubmitBean.getSingleBeans().size() < 8) {
                gridLayoutManager = new GridLayoutManager(getActivity(), tingxieSubmitBean.getSingleBeans().size());
            } else {
                gridLayoutManager = new GridLayoutManager(getActivity(), 8);
            }
            getMBinding().recyclerTingxieHand.setLayoutManager(gridLayoutManager);

            tingxieHandAdapter.setNewData(tingxieSubmitBean.getSingleBeans());
            tingxieHandAdapter.setPos(pos);

            // The fresh layout manager has not laid out the views yet, so this lookup can return
            // null and leave itemTxhf for lazy lookup.
            View view = gridLayoutManager.findViewByPosition(pos);
            if (view != null) {
                itemTxhf = view.findViewById(R.id.itemTxhf);
                itemTxhf.clearAll();
            }
        }
    }

    //绘制完成后，自动跳转到下一个的进度
    private MyHandler playerHandler = new MyHandler();

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates the fragment, and timer ticks are handled there rather than on the timer thread.
     */
    class MyHandler extends Handler {
        public MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes 199 and 99 never touch the progress; 99 only stops the timer, and any other
            // code counts as a tick of the countdown.
            super.handleMessage(msg);
            if (msg.what == 199) {
                if ((int) msg.obj != getMBinding().drawTxhf.getOldPoints().size()) {
                }
                return;
            } else if (msg.what == 99) {
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                return;
            }
            // Ticks still queued after a cancel or manual move are dropped here, because the
            // cancel paths clear isHandler before removing messages.
            if (!isHandler) {
                return;
            }
            if (getMBinding() == null) {
                return;
            }
            // Each tick adds 2 percent, so 50 ticks fill the bar; at one tick per 30 ms that is
            // about 1.5 s after the 600 ms start delay.
            count.getAndIncrement();
            getMBinding().progressNext.setProgress(count.get() * 2);

            // At 50 the timer is stopped before next() runs, so the countdown ends only once per
            // stroke.
            if (count.get() == 50) {
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                getMBinding().progressNext.setProgress(0);
                getMBinding().progressNext.setVisibility(View.GONE);

                next();
                return;
            }
        }
    }


    /**
     * Reset to 0 by runnable at each start; only ticks on the handler thread raise it.
     */
    final AtomicInteger count = new AtomicInteger(0);
    /**
     * Posted 600 ms after a stroke ends; it creates a new Timer whose task sends message 100 at
     * once and then every 30 ms.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            count.set(0);
            timer = new Timer();
            timerTask = new TimerTask() {

                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 100;
                    playerHandler.sendMessage(message);
                }
            };
            timer.schedule(timerTask, 0, 30);
        }
    };

    private void startProgress() {
        // Any earlier timer is cancelled first, so two timers never tick together and double the
        // bar's speed.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (getMBinding() == null) {
            return;
        }

        // isHandler is set before the runnable is posted, so the first tick is not dropped.
        isHandler = true;
        getMBinding().progressNext.setVisibility(View.VISIBLE);
        getMBinding().progressNext.setProgress(0);
        playerHandler.postDelayed(runnable, 600);
    }

    /****************************************通过蓝牙更新ui********************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothPenDisconnected(Event.PointBean point) {
        // Pen points count only while this page is visible, the book is a dictation book and the
        // pen's book type is 5 or 6; a stroke start then posts CheckPenBean.
        if (!getUserVisibleHint()) {//隐藏
            return;
        }
        if (!BookManager.INSTANCE.isTingxieBook(point.getBookType())){//不是听写相关的套餐
            return;
        }
        if (BBBPenHelper.INSTANCE.getBookType() != 5 && BBBPenHelper.INSTANCE.getBookType() != 6) {
            return;
        }

        if (point.getBean().isStroke_start()) {
            EventBus.getDefault().post(new TxEvents.CheckPenBean());
        }
    }

    /**************************************通过蓝牙更新ui**********************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawData(TxEvents.DrawBean drawBean) {
        // Draws incoming pen points into the current cell's small view, looking it up and clearing
        // it when no view is cached yet.
        if (!getPageVisible()) {
            return;
        }
        if (itemTxhf == null) {
            View view = gridLayoutManager.findViewByPosition(pos);
            if (view != null) {
                itemTxhf = view.findViewById(R.id.itemTxhf);
                itemTxhf.clearAll();
            }
        }
        // drawBean.index is handed through to the cell view together with the coordinates and
        // color.
        itemTxhf.drawBmpPoint(drawBean.x, drawBean.y, drawBean.color, drawBean.index);
    }


    @Override
    public void onResume() {
        // The tip label is refreshed here only when this page is the visible one.
        super.onResume();
        if (getUserVisibleHint()) {
            if (getMBinding() == null) {
                return;
            }
            getMBinding().tips.setText(TxConfig.INSTANCE.uiTip());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to the destroyed fragment.
        EventBus.getDefault().unregister(this);
        isHandler = false;
        // The timer runs on its own thread and would keep posting ticks unless cancelled.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Passing null removes every pending runnable and message, so no queued tick or delayed
        // start can call next() after destroy.
        playerHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tingXie(TxEvents.TxtOCRResult resultBean) {
        // Applies a result to a cell only while this page is visible.
        if (!getPageVisible()) {
            return;
        }
        if (getMBinding() == null) {
            return;
        }
        // Square brackets are stripped before comparing, so a hanzi of "[大]" matches a result
        // named "大".
        String chinese = hanzi;
        if (chinese.contains("[")) {
            chinese = chinese.replace("[", "");
        }

        if (chinese.contains("]")) {
            chinese = chinese.replace("]", "");
        }
        // Results naming another word are ignored; a match sets isOk on the cell given by
        // currentChildPos, not necessarily pos, and redraws just that cell.
        if (resultBean.name.equals(chinese)) {
            tingxieHandAdapter.getData().get(resultBean.currentChildPos).setIsOk(resultBean.isYes);
            tingxieHandAdapter.notifyItemChanged(resultBean.currentChildPos);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tingXieTip(TxEvents.TxCount txCount) {
        // Updates the tip label whether or not this page is visible.
        if (getMBinding() != null) {
            getMBinding().tips.setText(TxConfig.INSTANCE.uiTip());
        }
    }

    /**
     * 刷新当前格子
     */
    private void requestShurufa() {
        // Rebinds only the current cell so it shows the bitmap just stored in the adapter data.
        tingxieHandAdapter.notifyItemChanged(pos);
    }

}
