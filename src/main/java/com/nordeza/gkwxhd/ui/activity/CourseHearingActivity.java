/*
 * Runs a listening-dictation screen: it plays a list of audio items from the presenter, hides each
 * answer under a scratch cover, and offers a drawing pad for working notes. initData passes the
 * course and section ids to the presenter and calls getDate; the presenter calls back setData and
 * setAdapter. Playback goes startPlay, then setUrl, then the VideoView prepared and completion
 * listeners, which handle repeats and moving on through delayed Handler posts. Manual and
 * automatic modes share the fields position, playNum, READ_MODEL, way, set and the flags
 * isWaiting, isPlayPause and isComplete, so any entry point that moves playback has to keep them
 * consistent.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.common.support.GkFileHelper;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.HearingAdapter;
import com.nordeza.gkwxhd.contract.CourseHearingContract;
import com.nordeza.gkwxhd.custom.HearingPopMenu;
import com.nordeza.gkwxhd.handwritten.constant.ColorConstant;
import com.nordeza.gkwxhd.handwritten.constant.StrokeWidthConstant;
import com.nordeza.gkwxhd.handwritten.views.HandwritingView;
import com.nordeza.gkwxhd.handwritten.views.TaletteViews;
import com.nordeza.gkwxhd.presenter.CourseHearingPresenter;
import com.nordeza.gkwxhd.ui.fragment.base.WebFragment;
import com.nordeza.gkwxhd.ui.weigit.CircularMusicProgressBar;
import com.nordeza.gkwxhd.ui.weigit.ColorPickerView;
import com.nordeza.gkwxhd.ui.weigit.ScratchTextView;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.nordeza.gkwxhd.ui.weigit.WeightPickerView;
import com.nordeza.gkwxhd.util.TprUtil;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.CourseDictationBean;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.CustomToast;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.umeng.analytics.MobclickAgent;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract's view side; the presenter built in initPresenter owns the item list,
 * the play list and the read-completion state, and this activity only keeps playback and UI state.
 */
public class CourseHearingActivity extends BaseActivity<CourseHearingContract.presenter> implements CourseHearingContract.View {

    /**
     * Circular play button whose ring animation spans every repetition of the current item; when
     * the animation ends the button flips back to its play icon.
     */
    @BindView(R.id.cp_progress)
    CircularMusicProgressBar cpProgress;

    /**
     * Shrinks a panel's width from full to zero about its horizontal centre; its end listener
     * swaps ll1 and ll2, which gives a card-flip effect.
     */
    private ScaleAnimation sato0 = new ScaleAnimation(1, 0, 1, 1, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);//消失
    /**
     * Grows the newly shown panel's width from zero back to full; it is started only from sato0's
     * end listener.
     */
    private ScaleAnimation sato1 = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_flip_1)
    ImageView ivFlip1;
    @BindView(R.id.iv_flip_2)
    ImageView ivFlip2;
    @BindView(R.id.tv_num_total)
    TextView tvNumTotal;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    RelativeLayout ll2;
    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.bt_show_answer)
    Button btShowAnswer;
    @BindView(R.id.ch_time)
    Chronometer chTime;
    @BindView(R.id.ch_total_time_1)
    Chronometer chTotalTime1;
    @BindView(R.id.ch_total_time_2)
    Chronometer chTotalTime2;
    @BindView(R.id.dv_caogao)
    HandwritingView dv_caogao;
    @BindView(R.id.ert_answer)
    ScratchTextView ertAnswer;
    @BindView(R.id.iv_back_off)
    ImageView iv_back_off;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_eraser)
    ImageView iv_eraser;
    @BindView(R.id.iv_recovery)
    ImageView iv_recovery;
    @BindView(R.id.iv_reset)
    ImageView iv_reset;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.ll_automatic)
    LinearLayout llAutomatic;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.picker)
    ColorPickerView pickerView;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_caogao)
    RelativeLayout rl_caogao;
    @BindView(R.id.ttv)
    TaletteViews ttv;
    @BindView(R.id.tv_audio)
    TextView tvAudio;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.weight_picker)
    WeightPickerView weightPickerView;
    /**
     * Display names taken from the launch bundle and shown in setData; both stay null when no
     * bundle was passed.
     */
    private String courseName;
    private String sectionName;

    //popup菜单控件
    private HearingPopMenu timePopup;
    /**
     * Popup holders that are never assigned; each settings popup is built fresh on click instead.
     */
    private HearingPopMenu numberPopup;
    private HearingPopMenu orderPopup;
    /**
     * Indexes of the currently chosen entry in the interval, repeat-count and order menus; picking
     * the same index again is ignored.
     */
    private int timePopupPosition = 0;
    private int numberPopupPosition = 0;
    private int orderPopupPosition = 0;

    /**
     * Runs before data arrives, so it only configures state, views and listeners and asks the
     * presenter to load; setData fills the text later.
     */
    @Override
    protected void initData() {
        // Course and section ids go to the presenter before getDate is called, so the load request
        // carries them.
        if (null != bundle) {
            mPresenter.setCourseId(bundle.getString("courseid"));
            mPresenter.setSectionId(bundle.getString("sectionId"));
            courseName = bundle.getString("course_name");
            sectionName = bundle.getString("section_name");
        }
        stopFm();
        // Seeds the random-order played set with index 0, so random selection treats the first
        // item as already played.
        set.add(0);
        initAnimation();
        // Some distribution channels use the HandwritingView pad together with a save button,
        // while all others use TaletteViews without saving; the same channel test is repeated in
        // the reset, undo, redo, eraser and pen handlers.
        if (DeviceUtils.getChannel(this).contains("nordeza") || DeviceUtils.getChannel(this).equals("xiongmiao")) {
            dv_caogao.setVisibility(View.VISIBLE);
            ttv.setVisibility(View.GONE);
            iv_save.setVisibility(View.VISIBLE);
        } else {
            dv_caogao.setVisibility(View.GONE);
            ttv.setVisibility(View.VISIBLE);
            iv_save.setVisibility(View.GONE);
        }
        // Sizes the scratch cover from the screen width: half the width by 16 percent of it, for
        // example 540 by 172 pixels on a 1080-pixel-wide screen, since the cast drops the .8.
        ertAnswer.initScratchCard(0xffceced1, 50, 0, (int) (UiUtils.getScreenWidth() * 0.5), (int) (UiUtils.getScreenWidth() * 0.16));
        // Starts the data load; the presenter answers through setData and setAdapter.
        mPresenter.getDate();
        initPopup();
        //画笔颜色设置
        ColorConstant.COLOR_NORMAL_CLEAR = "#FFFFFF";
        // Global pen colour constants are static and shared with the drawing views, so values set
        // here outlive this screen.
        pickerView.setIndicatorColor(Color.BLACK);
        pickerView.setOrientation(ColorPickerView.Orientation.HORIZONTAL);
        pickerView.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onColorChanged(ColorPickerView picker, int color) {
                pickerView.setIndicatorColor(color);
                // Stores the picked colour as hex text; because %06X prints the whole int
                // including alpha, an opaque colour like 0xFF112233 becomes "#FF112233".
                ColorConstant.LAST_COLOR_PEN = String.format("#%06X", color);
                weightPickerView.setPressPaintColor(color);
                ttv.setPenColor(color);
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView colorPickerView) {

            }

            @Override
            public void onStopTrackingTouch(ColorPickerView colorPickerView) {

            }
        });
        //画笔粗细设置
        weightPickerView.setBackgroundPaint(Color.WHITE);
        weightPickerView.setBackgroundColor(0x00000000);
        weightPickerView.setPressPaintColor(Color.DKGRAY);
        weightPickerView.setmPaintColor(Color.WHITE);
        // The starting stroke progress differs by pad type: 4 for the handwriting pad, 20 for
        // TaletteViews.
        if (DeviceUtils.getChannel(this).contains("nordeza") || DeviceUtils.getChannel(this).equals("xiongmiao")) {
            weightPickerView.setProgress(4);
        } else {
            weightPickerView.setProgress(20);
        }
        weightPickerView.setOnProgressChangedListener(new WeightPickerView.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(WeightPickerView mySeekBar, int progress, boolean fromUser) {
                // Stroke size is half the picker progress, so progress 20 gives a size of 10; only
                // TaletteViews gets it directly, and the handwriting pad depends on the shared
                // constant.
                StrokeWidthConstant.LAST_PEN_STROKE_SIZE = mySeekBar.getProgress() * 0.5f;
                ttv.setPenRawSize(mySeekBar.getProgress() * 0.5f);
            }

            @Override
            public void onStartTrackingTouch(WeightPickerView mySeekBar) {

            }

            @Override
            public void onStopTrackingTouch(WeightPickerView mySeekBar) {

            }
        });
        // One channel hides the whole drawing area, so its tool buttons are not reachable there.
        if ("puxin".equals(DeviceUtils.getChannel(this))) {
            rl_caogao.setVisibility(View.GONE);
        }
    }

    /**
     * Both halves of the flip take 300 ms each, so a full flip takes about 600 ms.
     */
    private void initAnimation() {
        sato0.setDuration(300);
        sato1.setDuration(300);
        sato0.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Whichever panel is visible when the shrink ends is hidden and the other is grown
                // in. One listener therefore serves both flip buttons.
                if (ll1.getVisibility() == View.VISIBLE) {
                    ll1.setAnimation(null);
                    ll2.startAnimation(sato1);
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                } else {
                    ll2.setAnimation(null);
                    ll1.startAnimation(sato1);
                    ll1.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public CourseHearingContract.presenter initPresenter() {
        return new CourseHearingPresenter(this);
    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    /**
     * Posts the toast to the UI thread so presenter callbacks running on other threads can call
     * it.
     */
    @Override
    public void showMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UiUtils.makeText(message, Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * One click handler for all buttons, dispatched by view id. Several cases behave differently
     * in manual mode (READ_MODEL 1) and automatic mode (READ_MODEL 2).
     */
    @OnClick({R.id.tv_back, R.id.iv_flip_1, R.id.cp_progress, R.id.iv_flip_2, R.id.iv_last, R.id.iv_next, R.id.iv_reset, R.id.iv_back_off, R.id.iv_recovery, R.id.bt_show_answer,
            R.id.ll_number, R.id.ll_time, R.id.ll_automatic, R.id.iv_edit, R.id.iv_eraser, R.id.iv_save, R.id.ll_raidom, R.id.ll_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each flip button shrinks the panel it belongs to; sato0's end listener does the
            // swap.
            case R.id.iv_flip_1:
                ll1.startAnimation(sato0);
                break;
            case R.id.iv_flip_2:
                ll2.startAnimation(sato0);
                break;
            // Play and pause toggle. It does nothing while a delayed repeat is pending, because
            // isWaiting is true between plays of the same item.
            case R.id.cp_progress:
                stopFm();
                if (isWaiting)
                    return;
                // In automatic mode this only pauses or resumes. The ring restarts only if the
                // player was not already running, so the ring and the audio stay in step.
                if (READ_MODEL == 2) {
                    if (playOrPause) {
                        playOrPause = false;
                        cpProgress.setImageResource(R.mipmap.iv_play);
                        mVideoView.pause();
                        cpProgress.pause();
                        showMessage("自动听读已暂停");
                    } else {
                        playOrPause = true;
                        cpProgress.setImageResource(R.mipmap.iv_pause);
                        if (!mVideoView.isPlaying()) {
                            cpProgress.start();
                        }
                        mVideoView.start();
                    }
                } else {
                    // Manual mode restarts the elapsed-time chronometer at zero on each press.
                    chTime.setBase(SystemClock.elapsedRealtime());
                    if (playOrPause) {
                        playOrPause = false;
                        cpProgress.setImageResource(R.mipmap.iv_play);
                        mVideoView.pause();
                        cpProgress.pause();
                    } else {
                        playOrPause = true;
                        // isPlayPause is true after playReset, meaning the item has finished or
                        // has not been started. In that case the item is loaded again through
                        // startPlay; otherwise paused audio resumes.
                        if (isPlayPause) {
                            startPlay();
                        } else {
                            cpProgress.setImageResource(R.mipmap.iv_pause);
                            if (!mVideoView.isPlaying()) {
                                cpProgress.start();
                            }
                            mVideoView.start();
                        }
                    }
                }
                break;
            // In automatic mode the previous and next buttons stop automatic listening instead of
            // moving. In manual mode they wrap around the play list: with 5 items, previous from
            // index 0 goes to index 4.
            case R.id.iv_last:
                if (READ_MODEL == 2) {
                    stopListenRead();
                } else {
                    if (position == 0) {
                        position = mPresenter.getPlayList().size() - 1;
                    } else {
                        position = position - 1;
                    }
                    cpProgress.cancel();
                    playNum = 1;
                    reset();
                    startPlay();
                }

                break;
            case R.id.iv_next:
                if (READ_MODEL == 2) {
                    stopListenRead();
                } else {
                    // Going past the last item wraps to 0 only while the presenter reports
                    // unfinished items; once everything has been read it shows the finished
                    // message and stays put.
                    if (position == mPresenter.getPlayList().size() - 1) {
                        if (mPresenter.isAllReadEnd()) {
                            showBack();
                            return;
                        }
                        position = 0;
                    } else {
                        position = position + 1;
                    }
                    cpProgress.cancel();
                    playNum = 1;
                    reset();
                    startPlay();
                }
                break;
            // Answers can be toggled between characters and pinyin or words only after the
            // presenter reports all items read; the button label tracks which view is showing.
            case R.id.bt_show_answer:
                if (mPresenter.isAllReadEnd()) {
                    if ("显示汉字".equals(btShowAnswer.getText())) {
                        btShowAnswer.setText("显示拼音/单词");
                        mPresenter.showHanZi();
                    } else {
                        btShowAnswer.setText("显示汉字");
                        mPresenter.showPinYin();
                    }
                } else {
                    showMessage("您需要先听读完才能查看答案");
                }
                break;
            // Each drawing-tool case sends the action to whichever pad the channel test selected
            // in initData.
            case R.id.iv_reset://重置按钮

                if (DeviceUtils.getChannel(this).contains("nordeza") || DeviceUtils.getChannel(this).equals("xiongmiao")) {
                    dv_caogao.clear();
                } else {
                    ttv.clear();
                }
                break;
            case R.id.iv_back_off://撤销按钮
                if (DeviceUtils.getChannel(this).contains("nordeza") || DeviceUtils.getChannel(this).equals("xiongmiao")) {
                    dv_caogao.undo();
                } else {
                    ttv.undo();
                }
                break;
            case R.id.iv_recovery://恢复按钮
                if (DeviceUtils.getChannel(this).contains("nordeza") || DeviceUtils.getChannel(this).equals("xiongmiao")) {
                    dv_caogao.redo();
                } else {
                    ttv.redo();

                }

                break;
            // Eraser and pen switch the handwriting pad's draw mode together with its filter flag,
            // or switch TaletteViews between ERASER and DRAW mode.
            case R.id.iv_eraser://橡皮
                if (DeviceUtils.getChannel(this).contains("nordeza") || DeviceUtils.getChannel(this).equals("xiongmiao")) {
                    dv_caogao.setDrawMode(3);
                    dv_caogao.setFilterFilger(true);
                } else {

                    ttv.setMode(TaletteViews.Mode.ERASER);
                }
                break;

            case R.id.iv_edit://笔
                if (DeviceUtils.getChannel(this).contains("nordeza") || DeviceUtils.getChannel(this).equals("xiongmiao")) {
                    dv_caogao.setDrawMode(1);
                    dv_caogao.setFilterFilger(false);
                } else {
                    ttv.setMode(TaletteViews.Mode.DRAW);
                }
                break;

            // Writes the handwriting pad's bitmap as a JPEG into the photos directory and then
            // registers the file with the system gallery.
            case R.id.iv_save://保存草稿
                String myphotos = GkFileHelper.INSTANCE.getMyphotos();
                // The name comes from the current time with dots instead of colons and a 1-to-24
                // hour field (kk), giving a name such as "yyyy-MM-dd kk.mm.ss.jpg"; two saves
                // within the same second produce the same name.
                String name = android.text.format.DateFormat.format("yyyy-MM-dd kk.mm.ss", System.currentTimeMillis()).toString() + ".jpg";
                Boolean result = ImageUtils.save(dv_caogao.getBitmap(), TprUtil.getDir_html(myphotos) + name, Bitmap.CompressFormat.JPEG);
                // A failed gallery insert is only printed. The toast depends solely on whether the
                // file save succeeded.
                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(), TprUtil.getDir_html(myphotos) + name,name, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result) {
                    UiUtils.makeText("笔迹已保存到系统图库", Toast.LENGTH_SHORT);
                }

                break;
            case R.id.tv_back:
                finish();
                break;
            // Repeat-count menu: entries 0 to 3 map to 1, 2, 3 and 5 plays per item. The ring
            // length is taken from repeat only when an item is prepared for its first play, so a
            // change applies from the next item.
            case R.id.ll_number:    //次数
                HearingPopMenu hearingPopMenu = new HearingPopMenu(this, R.drawable.popup, numberPopupPosition, 240);
                hearingPopMenu.addItems(numberItems);
                hearingPopMenu.setOnItemClickListener(new HearingPopMenu.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (numberPopupPosition != position) {
                            numberPopupPosition = position;
                        } else {
                            return;
                        }
                        switch (numberPopupPosition) {
                            case 0: //只读一次
                                repeat = 1;
                                break;
                            case 1: //重复2次
                                repeat = 2;
                                break;
                            case 2:
                                repeat = 3;
                                break;
                            case 3:
                                repeat = 5;
                                break;
                        }
                        tvNums.setText(numberItems[numberPopupPosition]);
                    }
                });
                hearingPopMenu.showAsDropDown(llNumber, 0, 0);
                break;
            // Interval menu: entries 0 to 3 map to gaps of 2, 5, 7 and 10 seconds, used both for
            // the delay between plays and in the ring length.
            case R.id.ll_time: //间隔时间
                HearingPopMenu hearingPopMenu1 = new HearingPopMenu(this, R.drawable.popup, timePopupPosition, 240);
                hearingPopMenu1.addItems(times);
                hearingPopMenu1.setOnItemClickListener(new HearingPopMenu.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (timePopupPosition != position) {
                            timePopupPosition = position;
                        } else {
                            return;
                        }

                        switch (timePopupPosition) {
                            case 0: //间隔2秒
                                interval = 2;
                                break;
                            case 1: //间隔5秒
                                interval = 5;
                                break;
                            case 2:
                                interval = 7;
                                break;
                            case 3:
                                interval = 10;
                                break;
                        }

                        tvTimes.setText(times[timePopupPosition]);
                    }
                });
                hearingPopMenu1.showAsDropDown(llTime, 0, 0);
                break;
            // Starting automatic mode resets the random played set to {0} and the pick counter,
            // switches READ_MODEL to 2 before reset so the counter label uses position1, and then
            // plays from the first item. Pressing it while automatic mode is on stops it.
            case R.id.ll_automatic: //自动听读
                if (READ_MODEL == 1) {
                    playOrPause = true;
                    set.clear();
                    set.add(0);
                    position1 = 0;
                    listenRead();
                    position = 0;
                    reset();
                    startPlay();
                } else {
                    clickRead(true);
                }
                break;
            // The order and random rows each open the same order menu; only the row that matches
            // the current way is visible.
            case R.id.ll_order: //顺序
                showPopupOrder(llOrder);
                break;
            case R.id.ll_raidom: //随机
                showPopupOrder(llRaidom);
                break;
        }
    }

    /**
     * Order menu handler. Choosing an order stops automatic mode, swaps which row is visible,
     * rewinds to the first item and re-covers the answer, but does not start playback.
     */
    public void showPopupOrder(View tv) {
        HearingPopMenu hearingPopMenu2 = new HearingPopMenu(this, R.drawable.popup, orderPopupPosition, 120);
        hearingPopMenu2.addItems(orderItems);
        hearingPopMenu2.setOnItemClickListener(new HearingPopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (orderPopupPosition != pos) {
                    orderPopupPosition = pos;
                } else {
                    return;
                }
                // way 1 plays items in list order and way 2 picks unplayed items at random; the
                // completion listener reads it only in automatic mode.
                switch (orderPopupPosition) {
                    case 0: //顺序
                        way = 1;
                        clickRead(true);
                        llOrder.setVisibility(View.VISIBLE);
                        llRaidom.setVisibility(View.GONE);
                        cpProgress.cancel();
                        position = 0;
                        reset();
                        break;
                    case 1: //随机
                        way = 2;
                        clickRead(true);
                        llOrder.setVisibility(View.GONE);
                        llRaidom.setVisibility(View.VISIBLE);
                        cpProgress.cancel();
                        position = 0;
                        reset();
                        break;
                }
            }
        });

        hearingPopMenu2.showAsDropDown(tv, 0, 0);
    }

    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_raidom)
    LinearLayout llRaidom;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_nums)
    TextView tvNums;
    //间隔、次数、顺序选项
    private String[] times = new String[]{"间隔2秒", "间隔5秒", "间隔7秒", "间隔10秒"};
    private String[] numberItems = new String[]{"只读一次", "重复2次", "重复3次", "重复5次"};
    private String[] orderItems = new String[]{"顺序听读", "随机听读"};

    /**
     * Grid taps jump to the tapped item and play it at once in manual mode; in automatic mode a
     * tap only stops automatic listening.
     */
    public void setPos(int pos) {
        if (READ_MODEL == 2) {
            stopListenRead();
        } else {
            position = pos;
            cpProgress.cancel();
            playNum = 1;
            reset();
            startPlay();
        }

    }

    /**
     * Switches to automatic mode and updates the toggle's label and selected state; clickRead
     * reverses each of these.
     */
    private void listenRead() {
        READ_MODEL = 2;
        tvAudio.setText("取消自动听读");
        llAutomatic.setSelected(true);
    }

    /**
     * Loads the current item and marks it as started (isPlayPause false). The audio actually
     * begins in the prepared listener that setUrl installs.
     */
    private void startPlay() {
        if (mPresenter == null)
            return;
        // The presenter is told an item is being played before the answer-button check below reads
        // isAllReadEnd.
        mPresenter.setIsPlayList();
        cpProgress.setImageResource(R.mipmap.iv_pause);
        // Counter shows a 1-based position, for example "3 / 10" for index 2.
        tvNumTotal.setText(position + 1 + " / " + mPresenter.getPlayList().size());
        setUrl(mPresenter.getPlayList().get(position));
        isPlayPause = false;
        // Once every item has been read the answer button is restyled to look usable, which
        // matches the gate in the bt_show_answer case.
        if (mPresenter.isAllReadEnd()) {
            btShowAnswer.setTextColor(UiUtils.getColor(R.color.c_0));
            btShowAnswer.setBackgroundResource(R.drawable.gray_round_white_1);

        }
    }


    /*使用Vitamio播放*/
    private void setUrl(String url) {
        Uri uri;
        String nurl;
        try {
            // Drops anything after the first ".mp3", so "x/a.mp3?t=1" becomes "x/a.mp3"; a URL
            // without ".mp3", or with it at index 0, is used whole.
            if (url.indexOf(".mp3") > 0) {
                nurl = url.substring(0, url.indexOf(".mp3") + 4);
            } else {
                nurl = url;
            }
            nurl = URLEncoder.encode(nurl, "utf-8").replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("\\+", "%20");
            uri = Uri.parse(nurl);
            mVideoView.setVideoURI(uri);
            mVideoView.requestFocus(); // 转为焦点
            // Listeners are reinstalled on every load, so the latest closures over playNum, repeat
            // and interval are the ones that run.
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isWaiting = false;
                    mVideoView.start(); // 播放视频文件
                    chTime.start();
                    // Previous and next stay disabled from prepare until completion, so the user
                    // cannot switch items while one is playing.
                    ivNext.setClickable(false);
                    ivLast.setClickable(false);
                    // The ring is set up only on the first play of an item and covers every repeat
                    // with its gaps: a 3000 ms clip with a 2 s interval and repeat 3 gives (3000 +
                    // 2000) × 3 = 15000 ms.
                    if (playNum == 1) {
                        cpProgress.cancel();
                        cpProgress.setTime((mVideoView.getDuration() + interval * 1000) * repeat);
                        cpProgress.setValue(100);
                    }

                    // When the ring finishes, the play state is cleared and the button shows play
                    // again, so the next press reloads through startPlay.
                    cpProgress.setAnimatorListener(new CircularMusicProgressBar.MyAnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            playOrPause = false;
                            playReset();
                        }
                    });
                }
            });
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                /*音乐播放结束*/
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (READ_MODEL == 2) {
                        // While plays remain for this item, isWaiting blocks the play button and
                        // the same item is replayed after the interval. With repeat 3 this branch
                        // runs after the first and second plays.
                        if (playNum < repeat) {
                            isWaiting = true;
                            playNum++;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startPlay();
                                }
                            }, interval * 1000);
                        } else {
                            // The last repeat is done, so the repeat count resets for the next
                            // item before the next position is chosen.
                            isWaiting = false;
                            playNum = 1;
                            if (way == 2) {
                                // In random order, every index has now been played. Automatic mode
                                // stops and the played set and pick counter are reset.
                                if (set.size() == mPresenter.getDataBeanList().size()) {
                                    clickRead(true);
                                    showBack();
                                    set.clear();
                                    set.add(0);
                                    position1 = 0;
                                    return;
                                } else {
                                    random();
                                    position1++;
                                }
                            } else {
                                // In order mode, finishing the last index ends automatic listening
                                // with the finished message; otherwise it moves to the next index.
                                if (position == mPresenter.getPlayList().size() - 1) {
                                    clickRead(true);
                                    showBack();
                                    return;
                                } else {
                                    position = position + 1;
                                }
                            }
                            // The delayed advance checks the mode again when it fires, so stopping
                            // automatic mode during the gap cancels the next item.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (READ_MODEL != 2)
                                        return;
                                    reset();
                                    startPlay();
                                }
                            }, interval * 1000);
                        }
                    } else {
                        // Manual mode repeats the same item but never moves on its own; after the
                        // final repeat of the last item it only announces that all are done.
                        if (playNum < repeat) {
                            isWaiting = true;
                            playNum++;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startPlay();
                                }
                            }, interval * 1000);
                        } else {
                            isWaiting = false;
                            playNum = 1;
                            if (position == mPresenter.getPlayList().size() - 1) {
                                clickRead(true);
                                showBack();
                            }

                        }
                    }
                    // Re-enables previous, next and grid taps (through isComplete) once playback
                    // of an item finishes.
                    ivNext.setClickable(true);
                    ivLast.setClickable(true);
                    isComplete = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Indexes already played in random order. It holds 0 from the start, and once its size equals
     * the item count a random run is complete.
     */
    private List<Integer> set = new ArrayList<>();
    /**
     * Index of the item being played or shown; it selects both the play-list URL and the answer
     * data, so both lists must line up.
     */
    private int position = 0;
    /**
     * Number of random picks made in the current automatic run; reset shows it as the counter in
     * automatic mode.
     */
    private int position1 = 0;

    // 随机选取一个尚未播放过的位置
    private void random() {
        // The candidate list holds 0 to n-1, so the value picked equals the random index; the
        // scaled Math.random() call gives an index in 0 to n-1.
        List<Integer> list = new ArrayList<>();
        list.clear();
        boolean played = false;
        for (int i = 0; i < mPresenter.getDataBeanList().size(); i++) {
            list.add(i);
        }
        int index = (int) (mPresenter.getDataBeanList().size() * Math.random());
        int value = list.get(index);
        // An already-played value makes the method call itself again to draw another index, so it
        // must only be called while unplayed indexes remain, as the size check in onCompletion
        // ensures. With n = 4 and set {0, 2}, drawing 2 retries, while drawing 3 adds it and sets
        // position to 3.
        for (Integer item : set) {
            if (value == item) {
                played = true;
                break;
            }
        }
        if (!set.contains(value)) {
            set.add(value);
        }
        if (played) {
            random();
        } else {
            position = value;
        }
    }

    private void showBack() {
        showMessage("您已听完全部");
    }

    /**
     * Stops the current item's audio, puts the scratch cover back, loads the current item's answer
     * text and clears the item timer. It skips everything once onDestroy has cleared the player.
     */
    private void reset() {
        if (mVideoView == null)
            return;
        playReset();
        mVideoView.pause();
        ertAnswer.initScratchCard(0xffceced1, 50, 0, (int) (UiUtils.getScreenWidth() * 0.5), (int) (UiUtils.getScreenWidth() * 0.16));
        setErtAnswer();
        // In manual mode the counter shows the list position; in automatic mode it shows how many
        // picks have been made, which is what random order needs.
        if (READ_MODEL == 1) {
            tvNumTotal.setText((position + 1) + " / " + mPresenter.getPlayList().size());
        } else {
            tvNumTotal.setText((position1 + 1) + " / " + mPresenter.getPlayList().size());
        }

        chTime.setBase(SystemClock.elapsedRealtime());
        chTime.stop();
    }

    /**
     * playOrPause is true while the user expects sound; isPlayPause true means the next play press
     * must reload the item; isWaiting true covers the delay between repeats.
     */
    private boolean playOrPause = false;
    private boolean isPlayPause = true;
    private boolean isWaiting = false;
    private boolean isShowBackDialog = false;

    /**
     * Builds the answer text for the current position. A bracketed part of the characters, such as
     * "ab[c]d", is shown as pinyin, a line break, then "ab", then "c" in the highlight colour,
     * then "d"; without brackets the answer is the pinyin and characters on two lines.
     */
    private void setErtAnswer() {
        String hanzi = mPresenter.getDataBeanList().get(position).getHanzi();
        String pinyin = mPresenter.getDataBeanList().get(position).getPinyin();
        if (hanzi.contains("[") && hanzi.contains("]")) {
            String marked = hanzi.substring(hanzi.indexOf("[") + 1, hanzi.indexOf("]"));
            String rest = hanzi.substring(hanzi.indexOf("]") + 1);
            String html = pinyin + "<br>" + (hanzi.indexOf("[") > 0 ? hanzi.substring(0, hanzi.indexOf("[")) : "") + "<font" + " color=\"#FE6026\">" +
                    "" + marked + "</font>" + rest;
            ertAnswer.setText(Html.fromHtml(html));
        } else {
            ertAnswer.setText(pinyin + "\n" + hanzi);
        }
    }

    private void playReset() {
        isPlayPause = true;
        if (cpProgress != null)
            cpProgress.setImageResource(R.mipmap.iv_play);
    }

    /**
     * Playback mode: 1 is manual (CLICK_READ) and 2 is automatic (LISTEN_READ); the code compares
     * the literal numbers.
     */
    private int READ_MODEL = 1;
    private final int CLICK_READ = 1;
    private final int LISTEN_READ = 2;
    private final int ORDER = 1;
    private final int RANDOM = 2;
    /**
     * Plays done so far of the current item, counted from 1 and compared with repeat in the
     * completion listener.
     */
    private int playNum = 1;
    /**
     * Gap in seconds between plays; multiplied by 1000 for Handler delays and for the ring length.
     */
    private int interval = 2;
    private int repeat = 1;
    /**
     * Order of automatic advancing: 1 is list order (ORDER) and 2 is random (RANDOM).
     */
    private int way = 1;

    private void stopListenRead() {
        clickRead(true);
    }

    /**
     * Leaves automatic mode by pausing the audio and re-covering the answer, optionally with a
     * toast; in manual mode it does nothing.
     */
    private void clickRead(boolean isShow) {
        if (READ_MODEL == 2) {
            if (mVideoView != null)
                mVideoView.pause();
            reset();
            if (isShow)
                showMessage("您已经停止自动听读");
            READ_MODEL = 1;
            tvAudio.setText("自动听读");
            llAutomatic.setSelected(false);

        }
    }


    /**
     * First presenter callback after loading: fills in the titles, starts both session timers and
     * shows the answer for the current position with the same bracket highlighting as
     * setErtAnswer. It reads index position directly, so an empty list would fail here.
     */
    @Override
    public void setData(List<CourseDictationBean> dataBeanList) {
        tvTitle.setText(courseName);
        tvName1.setText(sectionName);
        tvName2.setText(courseName);
        chTotalTime1.start();
        chTotalTime2.start();
        String hanzi = dataBeanList.get(position).getHanzi();
        String pinyin = dataBeanList.get(position).getPinyin();
        if (hanzi.contains("[") && hanzi.contains("]")) {
            String marked = hanzi.substring(hanzi.indexOf("[") + 1, hanzi.indexOf("]"));
            String rest = hanzi.substring(hanzi.indexOf("]") + 1);
            String html = pinyin + "<br>" + (dataBeanList.get(position).getHanzi().indexOf("[") > 0 ? hanzi.substring(0, hanzi.indexOf("[")) : "") + "" + "<font" +
                    " color=\"#FE6026\">" +
                    marked + "</font>" + rest;
            ertAnswer.setText(Html.fromHtml(html));
        } else {
            ertAnswer.setText(pinyin + "\n" + hanzi);
        }
        tvNumTotal.setText((position + 1) + " / " + dataBeanList.size());
    }

    @Override
    public void setAdapter(HearingAdapter adapter) {
        // Items are laid out three per row.
        recycler.setLayoutManager(new GridLayoutManager(this.mActivity, 3));

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Grid taps are accepted only when no item is mid-playback; a tap clears
                // isComplete until the completion listener sets it again.
                if (isComplete) {
                    setPos(position);
                    isComplete = !isComplete;
                }
            }
        });
        recycler.setAdapter(adapter);
    }

    private boolean isComplete = true;


    /**
     * Handles a play request without permission. Without login it asks the user to log in. With
     * login, a config flag or one channel leads to the purchase dialog, a few other channels get a
     * fixed message or a jump to another installed app, and everyone else gets a toast with their
     * user id.
     */
    @Override
    public void showNoPermissions() {
        if (!WeApplication.isLogin) {
            showLoginDialog("才能播放该课程");
        } else {
            if (ApiConfig.showCourseYIGOUtxt != 0 || "lenovoyuzhuang".equals(DeviceUtils.getChannel(this))) {
                addShoppingCart();
            } else {
                if ("tgkj".equalsIgnoreCase(DeviceUtils.getChannel(this))) {
                    UiUtils.makeText("账号未授权请联系010-55550100", Toast.LENGTH_SHORT);
                } else if ("colorful".equalsIgnoreCase(DeviceUtils.getChannel(this))) {
                    if (isAppExist("com.info.sn")) {
                        jumpApp("com.info.sn", "com.info.sn.activity.main.MainActivity");
                    } else {
                        CustomToast.makeText(this, "应用未安装", Toast.LENGTH_SHORT, 0, 0).show();
                    }
                } else {
                    UiUtils.makeText("您当前暂无权限，请联系老师开通UID:" + SPUtils.getInstance(this).getUserId(), Toast.LENGTH_SHORT);
                }

            }
        }
    }

    /**
     * Purchase dialog that cannot be dismissed except by its buttons. Confirming replaces the
     * user's cart with this course and opens the web page, or asks for login when logged out.
     * Cancelling closes this screen.
     */
    public void addShoppingCart() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("您没有权限播放该视频!")
                .setContentText("该课程需要购买才能播放,请您先去购买!")
                .setConfirmText("去购买")
                .showCancelButton(true)
                .setCancelText("退出")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        if (WeApplication.isLogin) {
                            SPUtils.getInstance(mActivity).clearShopCart(SPUtils.getInstance(mActivity).getUserId());
                            SPUtils.getInstance(mActivity).putShopCart(SPUtils.getInstance(mActivity).getUserId(), mPresenter.getCourseId(), false);
                            start(WebFragment.newInstance(6, ""));
                        } else {//如果没有登录,跳到登录页
                            showLoginDialog("才能购买课程");
                        }
                        sDialog.dismissWithAnimation();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        killMyself();
                    }
                }).setCancelables(false)
                .show();
    }

    /**
     * Login prompt; the message argument is inserted into the body text. Confirming opens the
     * login screen with the open animation.
     */
    public void showLoginDialog(String message) {
        new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("您还没有登录!")
                .setContentText("您需要先登录" + message + "\n请您先去登录")
                .setConfirmText("去登录")
                .showCancelButton(true)
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        startActivity(new Intent(mActivity, AddActivityActivity.class));
                        overridePendingTransition(R.anim.activity_open, 0);
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    /**
     * Lets the presenter read which item is current, for example when it prepares the play list or
     * tracks read items.
     */
    @Override
    public int getPos() {
        return position;
    }

    @Override
    protected int initView() {
        return R.layout.activity_course_hearing;
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }


    private void stopFm() {
    }

    public String pageName = "单词听写页面";

    // 统计方法添加
    @Override
    public void onPause() {
        // Page start and end are reported under pageName so analytics time this screen separately.
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    // 统计方法添加
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }


    /**
     * Cancels the ring and stops the player before the superclass teardown, then clears mVideoView
     * so reset and clickRead skip the player if they run later.
     */
    @Override
    public void onDestroy() {
        cpProgress.cancel();
        mVideoView.stopPlayback();
        mVideoView = null;
        super.onDestroy();
    }

    private void initPopup() {
    }


}
