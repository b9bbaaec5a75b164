/*
 * Runs a matching exercise: each question shows a picture with hot spots and coloured arrows
 * beside an answer picture laid out as six horizontal bands, and the user picks an arrow and then
 * taps the band that belongs to it. The question list comes from the server first, and each
 * question's positions, rotations and answer key then arrive as JSON strings that drive views
 * added to flTopic and flAnswer at run time. The fields index, currentClick and
 * currentAnswerStatus carry the current question, the selected arrow and the per-arrow results
 * between click handlers, network callbacks and onResetInfo. A finished question is submitted with
 * its time, audio replay count and error count, and the last question also loads a class summary.
 * Moving past the first question requires a VIP authority check.
 */
package com.nordeza.gkwxhd.hongbilu.happyGarden;

import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.archie.netlibrary.okhttp.request.RequestParams;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.hongbilu.BaseHblActivity;
import com.nordeza.gkwxhd.hongbilu.HblPublic;
import com.nordeza.gkwxhd.hongbilu.StringHblUtils;
import com.nordeza.gkwxhd.hongbilu.adapter.HblLevelAdapter;
import com.nordeza.gkwxhd.hongbilu.bean.AesBean;
import com.nordeza.gkwxhd.hongbilu.bean.AnswerDataBean;
import com.nordeza.gkwxhd.hongbilu.bean.LevelBean;
import com.nordeza.gkwxhd.hongbilu.bean.QuestionDataBean;
import com.nordeza.gkwxhd.hongbilu.bean.ResultBean;
import com.nordeza.gkwxhd.entity.VipBean;
import com.nordeza.gkwxhd.hongbilu.view.NoAuthorityDialog;
import com.nordeza.gkwxhd.hongbilu.view.RegionCoordView;
import com.nordeza.gkwxhd.popup.LoadingDialog;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.nordeza.gkwxhd.util.AESUtils;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.LogUtil;
import com.nordeza.gkwxhd.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytaren.base.utils.CustomToast;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles clicks on the replay button, the next button and the six hot-spot views added by
 * addViews, all through onClick.
 */
public class HblAnswerActivity extends BaseHblActivity implements View.OnClickListener {
    @BindView(R.id.iv_play_audio)
    ImageView ivPlayAudio;
    @BindView(R.id.tv_hbl_next)
    TextView tvHblNext;
    @BindView(R.id.rv_hbl_list)
    RecyclerView rvHblList;
    @BindView(R.id.tv_hbl_title)
    TextView tvHblTitle;
    @BindView(R.id.iv_hbl_back)
    ImageView ivHblBack;
    @BindView(R.id.ll_answer_completed)
    LinearLayout llAnswerCompleted;
    @BindView(R.id.tv_hbl_star)
    TextView tvHblStar;
    @BindView(R.id.iv_hbl_star)
    ImageView ivHblStar;
    @BindView(R.id.ll_class_over)
    LinearLayout llClassOver;
    @BindView(R.id.fl_hbl_answer)
    FrameLayout flHblAnswer;
    /**
     * Rows of the level list shown in the grid. Each row uses item 0 as the question id and item 1
     * as a status string: "-1" is refused as out of order, "-2" is opened for answering, and other
     * values are written from the star score.
     */
    private List<List<String>> data = new ArrayList<>();
    private HblLevelAdapter adapter;
    private Unbinder mUnbinder;
    /**
     * Position of the current question in the level list. It is moved by onResetInfo, by the
     * authority check and by the next button.
     */
    private int index = 0;
    /**
     * Set to false by the first onResetInfo, so addAnswer builds the answer markers only for the
     * first question. Later questions reuse those markers and only hide them again.
     */
    private boolean isFirst = true;
    /**
     * Normalised x,y pairs for each hot spot, which addViews multiplies by the topic image size.
     */
    private Double[][] arr;
    /**
     * Per-arrow offset pairs, scaled by 55 px from the hot spot's corner.
     */
    private Double[][] arrow;
    /**
     * Rotation steps per arrow. One step is 20 degrees, so a value of 4 rotates the arrow 80
     * degrees.
     */
    private Integer[] arrRotate;
    ImageView ivShowTopic;
    RegionCoordView ivShowAnswer;
    private MediaPlayer player;
    /**
     * Index (0-5) of the arrow now selected, or -1 before any selection. lastClick keeps the
     * previous selection so a repeated tap on the same band can be ignored.
     */
    private int currentClick = -1;
    private int lastClick = -1;
    /**
     * Number of wrong taps in the current question, sent as wrongcount on submit.
     */
    private int errorNumber = 0;
    /**
     * Number of taps on the replay button, sent as audioc on submit.
     */
    private int playAudioNumber = 0;
    private String nowQuestionId, nowAnswerStr;
    private LevelBean levelBean;
    /**
     * Cleared when the authority check finds no VIP, and also in onDestroy. While it is false,
     * only the first list item can be opened and prepared audio is released instead of played.
     */
    private boolean isHavePre = true;
    private long startTime;
    private String pname;
    /**
     * Answer key as 1-based band numbers. arrAnswer[b] - 1 is the index of the arrow that band b+1
     * belongs to.
     */
    private Integer[] arrAnswer;
    FrameLayout flTopic;
    FrameLayout flAnswer;
    private String level, classid;
    private int nowStar;
    /**
     * One dialog created on first use and reused by every later showLoading call.
     */
    private LoadingDialog loading;
    /**
     * 【0,-1】，正确了，记录正确的位置
     */
    private String[][] currentAnswerStatus = new String[][]{{"0", "-1"}, {"0", "-1"}, {"0", "-1"}, {"0", "-1"}, {"0", "-1"}, {"0", "-1"}};
    /**
     * Ids given to the transparent hot-spot views. They must match the hot_view cases in onClick
     * so that a hot spot at index i selects arrow i.
     */
    private int[] hontIds = new int[]{R.id.hot_view_1, R.id.hot_view_2, R.id.hot_view_3, R.id.hot_view_4, R.id.hot_view_5, R.id.hot_view_6};
    /**
     * Ids of the arrow images. initAnimation and the item click handler look them up to start and
     * clear the bouncing animation.
     */
    private int[] arrowIds = new int[]{R.id.arrow_view_1, R.id.arrow_view_2, R.id.arrow_view_3, R.id.arrow_view_4, R.id.arrow_view_5, R.id.arrow_view_6};
    private int[] answerIds = new int[]{R.id.answer_view_1, R.id.answer_view_2, R.id.answer_view_3, R.id.answer_view_4, R.id.answer_view_5, R.id.answer_view_6};
    private int[] answerStrokeIds = new int[]{R.id.stroke_view_1, R.id.stroke_view_2, R.id.stroke_view_3, R.id.stroke_view_4, R.id.stroke_view_5, R.id.stroke_view_6};
    /**
     * Frame colour for each arrow index. A correct band gets the stroke colour of the arrow that
     * matched it, in the same order as iconColors.
     */
    private int[] colors = new int[]{R.drawable.frame_red, R.drawable.frame_orange, R.drawable.frame_yellow, R.drawable.frame_green, R.drawable.frame_blue, R.drawable.frame_purple};
    private int[] iconColors = new int[]{R.mipmap.iv_arrow_1_red, R.mipmap.iv_arrow_2_orange, R.mipmap.iv_arrow_3_yellow, R.mipmap.iv_arrow_4_green, R.mipmap.iv_arrow_5_blue, R.mipmap.iv_arrow_6_purple};
    /**
     * Result backgrounds by class level. Level n uses entry n-1 and level 0 uses entry 4, and icon
     * is indexed the same way.
     */
    private int[] bgHbl = new int[]{R.mipmap.bg_level_1, R.mipmap.bg_level_2, R.mipmap.bg_level_3, R.mipmap.bg_level_5, R.mipmap.bg_level_4};
    private int[] icon = new int[]{R.mipmap.iv_level_1, R.mipmap.iv_level_2, R.mipmap.iv_level_3, R.mipmap.iv_level_5, R.mipmap.iv_level_4};
    private int mTopicWidth, mTopicHeight;
    /**
     * Completion rate received as a fraction and scaled to a whole percent, so 0.85 becomes 85.
     */
    private int mComplete;
    SoundPool soundPool;
    /**
     * Maps sound keys 1-9 to raw resources. playSoundAudio is only called with keys in this range:
     * 1 on selection, 2 on a correct tap, 3-8 on errors and 9 on finish.
     */
    HashMap<Integer, Integer> soundMap = new HashMap<>();


    /**
     * Builds the screen, binds the views with ButterKnife, registers the sound keys and then reads
     * the intent to start loading.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.with(this).init();
        setContentView(initView());
        mUnbinder = ButterKnife.bind(this);
        // Attributes for the SoundPool built next. playSoundAudio plays each sound through a new
        // MediaPlayer.
        AudioAttributes abs = new AudioAttributes.Builder()    //Android5.0后建议使用
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        soundPool = new SoundPool.Builder()
                .setAudioAttributes(abs)
                .setMaxStreams(10) // 设置允许同时播放的流的最大值
                .build();
        initMusic();    //初始化音频资源映射
        initData();
    }

    /**
     * Reads the title, completion rate, level and class id from the intent. level and classid are
     * stored because every request and every image or audio address below is built from them.
     */
    private void initData() {
        String name = getIntent().getStringExtra("name");
        mComplete = (int) (getIntent().getDoubleExtra("rate", 0) * 100);
        System.out.println("当前完成率：" + mComplete);
        tvHblTitle.setText(name);
        level = getIntent().getStringExtra("level");
        // Picks the panel background for level "1", "2" or "3". Any other value, or a missing
        // extra, keeps the layout's default background.
        if (null != level)
            switch (level) {
                case "1":
                    flHblAnswer.setBackgroundResource(R.mipmap.iv_bg_simple_off);
                    break;
                case "2":
                    flHblAnswer.setBackgroundResource(R.mipmap.iv_bg_secondary_off);
                    break;
                case "3":
                    flHblAnswer.setBackgroundResource(R.mipmap.iv_bg_difficulty_off);
                    break;
            }
        classid = getIntent().getStringExtra("classid");
        ivHblBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        init();
    }

    /**
     * Wires the click handlers, the answer-band callback and the list adapter, then requests the
     * level list that starts the whole flow.
     */
    private void init() {
        // Consumes every touch on the completion overlay while it is visible, so the views
        // underneath cannot be tapped.
        llAnswerCompleted.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        initAdapter();
        ivPlayAudio.setOnClickListener(this);
        tvHblNext.setOnClickListener(this);
        llAnswerCompleted.setOnClickListener(this);
        ivShowTopic = findViewById(R.id.iv_show_topic);
        flTopic = findViewById(R.id.fl_topic);
        flAnswer = findViewById(R.id.fl_answer);
        ivShowAnswer = findViewById(R.id.iv_show_answer);
        // Receives the 1-based band the user tapped and the band tapped before it.
        ivShowAnswer.setOnTouchClickListener(new RegionCoordView.OnTouchClickListener() {
            @Override
            public void onTouchClick(int band, int lastBand) {
                //对比输出Answer里对应的点击区域正确值，比较判断
                if (currentClick == -1) {
                    Toast.makeText(HblAnswerActivity.this, "请先选择题目", Toast.LENGTH_SHORT).show();
                    return;
                } else if (lastBand == band && currentClick == lastClick) {
                    //点击相同部位、且两次题目相同，不再处理
                    return;
                } else if (currentClick == arrAnswer[band - 1] - 1) {
                    setAnswer(band - 1, 1);
                    // isContains reports whether any arrow is still unmatched. When none is left,
                    // the arrow stops bouncing, the finish sound plays and the attempt is
                    // submitted.
                    if (!isContains()) {
                        //完成判断
                        findViewById(arrowIds[currentClick]).clearAnimation();
                        playSoundAudio(9);
                        requestSubmitAnswer();

                    } else {
                        // Otherwise moves the selection forward, wrapping from arrow 5 back to 0.
                        // The two-argument initAnimation then skips arrows that are already
                        // matched.
                        if (currentClick == 5) {
                            initAnimation(0, 1);
                        } else {
                            initAnimation(currentClick + 1, 1);
                        }
                    }
                } else {
                    setAnswer(band - 1, 0);
                }

            }
        });

        requestAnswerListData();

    }

    /**
     * Shows the questions in a three-column grid and guards switching between them.
     */
    private void initAdapter() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvHblList.setLayoutManager(manager);
        adapter = new HblLevelAdapter(data);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Each early return below leaves the current question untouched: a tap within 2
                // seconds of the last one, the item already open, an item still at "-1", an item
                // other than the first without permission, or a topic that is not fully built.
                if (isFastClick(2000)) {
                    ToastUtils.showShort("点击节奏太快啦~");
                    return;
                }
                if (index == i) {
                    ToastUtils.showShort("请不要重复点击~");
                    return;
                }
                if (Integer.parseInt(adapter.getData().get(i).get(1)) == -1) {
                    ToastUtils.showShort("请按顺序做题哦~");
                    return;
                }
                if (!isHavePre && i != 0) {
                    UiUtils.makeText("您当前暂无权限，请联系老师开通UID:" + SPUtils.getInstance(HblAnswerActivity.this).getUserId(), Toast.LENGTH_SHORT);
                    return;
                }
                // addViews leaves 13 children in flTopic: child 0 plus six hot spots and six
                // arrows. Fewer children means the question is still loading, and onResetInfo's
                // removeViews(1, 12) needs all of them in place.
                if (flTopic.getChildCount() < 13) {
                    return;
                }
                if (currentClick != -1) {
                    findViewById(arrowIds[currentClick]).clearAnimation();
                }
                llAnswerCompleted.setVisibility(View.GONE);
                // Moves the selection highlight from the old index to i. Both rows are redrawn
                // before onResetInfo changes index.
                adapter.setSelect(i, index);
                adapter.notifyItemChanged(i);
                adapter.notifyItemChanged(index);//刷新这单个组件就会重绘
                onResetInfo(i);


            }
        });

        rvHblList.setAdapter(adapter);
    }


    /**
     * Registers the sound keys used by playSoundAudio.
     */
    private void initMusic() {
        soundMap.put(1, R.raw.left_check);
        soundMap.put(2, R.raw.right_check);
        soundMap.put(3, R.raw.error0);
        soundMap.put(4, R.raw.error1);
        soundMap.put(5, R.raw.error2);
        soundMap.put(6, R.raw.error3);
        soundMap.put(7, R.raw.error4);
        soundMap.put(8, R.raw.zaijiayou);
        soundMap.put(9, R.raw.finish);
    }

    /**
     * Stops and frees whatever is playing before starting the sound for this key. Because of that,
     * a new click sound cuts off the previous one.
     */
    private void playSoundAudio(final int audio) {
        releasePlayer();

        player = MediaPlayer.create(this, soundMap.get(audio));
        player.start();
    }

    /**
     * Key of the next error sound. It starts at 3 and goes up by one on each wrong tap until it
     * reaches 8, and a correct tap resets it to 3. Five wrong taps play keys 3, 4, 5, 6 and 7, and
     * the sixth and later ones play 8.
     */
    private int errorTips = 3;
    /**
     * Clears all per-question state and loads another question. A position of -1 means the next
     * one (index + 1); any other value jumps to that row.
     */
    private void onResetInfo(int position) {
        isFirst = false;
        currentClick = -1;
        lastClick = -1;
        errorNumber = 0;
        playAudioNumber = 0;
        nowQuestionId = "";
        nowAnswerStr = "";
        currentAnswerStatus = new String[][]{{"0", "-1"}, {"0", "-1"}, {"0", "-1"}, {"0", "-1"}, {"0", "-1"}, {"0", "-1"}};
        LogUtil.d("----tag---->" + flTopic.getChildCount());
        // Drops the twelve hot-spot and arrow views from the previous question and keeps child 0.
        // addViews then rebuilds them when the new image arrives.
        flTopic.removeViews(1, 12);
        for (int i = 0; i < colors.length; i++) {
            findViewById(answerIds[i]).setVisibility(View.GONE);
            findViewById(answerStrokeIds[i]).setVisibility(View.GONE);

        }
        if (position == -1) {
            index++;
        } else {
            index = position;
        }
        // When index moves past the last row, no request is made and the screen keeps the old
        // state.
        if (index < levelBean.getCper().size()) {
            requestAnswerData(levelBean.getCper().get(index).get(0));
        }
    }


    /**
     * 请求关卡信息
     */
    private void requestAnswerListData() {
        // Fetches the level's question rows with do=course for the stored user, level and class.
        RequestParams params = new RequestParams();
        params.put("do", "course");
        params.put("pusern", SPUtils.getInstance(HblAnswerActivity.this).getString("pusern"));
        params.put("level", level);
        params.put("classid", classid);
        RequestCenter.requestGetHBLData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                levelBean = GsonUtils.toObject(responseObj.toString(), LevelBean.class);
                if (levelBean == null || levelBean.getCper() == null) return;
                adapter.setNewData(levelBean.getCper());
                // If the first row is still at "-1", it is opened directly without an authority
                // check. Otherwise requestAuthority(2) decides whether to resume at the first
                // unfinished row.
                if (Integer.parseInt(levelBean.getCper().get(0).get(1)) == -1) {
                    adapter.setSelect(0, -1);
                    adapter.notifyItemChanged(0);
                    requestAnswerData(levelBean.getCper().get(0).get(0));
                } else {
                    //判断权限
                    requestAuthority(2);
                }

            }

            @Override
            public void onFailure(Object responseObj) {
            }
        }, params);

    }


    /**
     * 请求题目信息
     */
    private void requestAnswerData(String questionid) {
        // The loading dialog stays up until addViews has placed the hot spots, or until the
        // request fails.
        showLoading();
        nowQuestionId = questionid;
        RequestParams params = new RequestParams();
        params.put("do", "article");
        params.put("pusern", SPUtils.getInstance(HblAnswerActivity.this).getString("pusern"));
        params.put("questionid", questionid);
        RequestCenter.requestGetHBLData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // A null parse result leaves the loading dialog showing, since only addViews or
                // onFailure dismiss it.
                QuestionDataBean beans = GsonUtils.toObject(responseObj.toString(), QuestionDataBean.class);
                if (beans != null) {
                    addInfo(beans);
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                dismissLoading();
            }
        }, params);

    }

    /**
     * 提交回答接口
     */
    private void requestSubmitAnswer() {
        // Submits the finished question with its elapsed time, counters and raw answer string.
        RequestParams params = new RequestParams();
        long now = System.currentTimeMillis();
        // Whole seconds since addInfo ran. Integer division truncates, so 65,500 ms gives 65.
        long total = (now - startTime) / 1000;
        System.out.println("做题时间：" + total);
        params.put("do", "answerquestion");
        params.put("pusern", SPUtils.getInstance(HblAnswerActivity.this).getString("pusern"));
        params.put("questionid", nowQuestionId);
        params.put("tstart", total + "");
        params.put("audioc", playAudioNumber + "");
        params.put("wrongcount", errorNumber + "");
        params.put("answer", nowAnswerStr);
        RequestCenter.requestGetHBLData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                AnswerDataBean answerDataBean = GsonUtils.toObject(responseObj.toString(), AnswerDataBean.class);
                // On the last row, the completion is set to 100 and the class summary is requested
                // in place of the star overlay.
                if (index == adapter.getData().size() - 1 && mComplete <= 100) {
                    mComplete = 100;
                    requestClassResult();
                } else {
                    // nowStar keeps the raw score, which the next button writes into the row's
                    // status. The display halves it, so a score of 7 shows 3 stars and uses
                    // starArr[3].
                    nowStar = answerDataBean.getFan();
                    // ButterKnife's unbind nulls the bound views, so a response that arrives after
                    // onDestroy stops here.
                    if (tvHblStar == null)
                        return;
                    tvHblStar.setText("获得" + (answerDataBean.getFan() / 2) + "颗星");
                    ivHblStar.setBackgroundResource(HblPublic.starArr[answerDataBean.getFan() / 2]);
                    llAnswerCompleted.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Object responseObj) {
            }
        }, params);
    }

    /**
     * 请求班级总详情
     */
    private void requestClassResult() {
        // Fetches results for every class in the level and shows the entry whose classid matches
        // this screen.
        RequestParams params = new RequestParams();
        params.put("do", "result");
        params.put("pusern", SPUtils.getInstance(HblAnswerActivity.this).getString("pusern"));
        params.put("levelid", level);
        RequestCenter.requestGetHBLData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                List<ResultBean> beans = GsonUtils.toObject(responseObj.toString(),
                        new TypeToken<List<ResultBean>>() {
                        }.getType());
                if (beans == null) return;
                for (ResultBean bean : beans) {
                    if (!classid.equals(bean.getClassid())) continue;
                    initClassOver(bean);
                    // A null view means the screen was already unbound, so the data is filled in
                    // but nothing is shown.
                    if (llClassOver != null)
                        llClassOver.setVisibility(View.VISIBLE);
                    break;
                }
            }

            @Override
            public void onFailure(Object responseObj) {
            }
        }, params);

    }

    /**
     * 完善题目信息
     */
    private void addInfo(QuestionDataBean beans) {
        // Parses the JSON strings of the question into arrays that the view builders read later,
        // so these must be set before the images finish loading.
        Gson gson = new Gson();
        arr = gson.fromJson(beans.getQuestion().getPosition(), Double[][].class);
        arrow = gson.fromJson(beans.getQuestion().getPositionc(), Double[][].class);
        arrRotate = gson.fromJson(beans.getQuestion().getArrow(), Integer[].class);
        nowAnswerStr = beans.getQuestion().getAnswer();
        // The answer string goes through StringHblUtils.AddSymbol before Gson parses it as an
        // Integer array. The unmodified string is kept in nowAnswerStr for submission.
        arrAnswer = gson.fromJson(StringHblUtils.AddSymbol(beans.getQuestion().getAnswer()), Integer[].class);
        pname = beans.getQuestion().getPname();
        setImg(beans.getQuestion().getPname());
        // The question audio starts 1.5 s later, on the main thread's handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playAudio();
            }
        }, 1500);
        // Start of the answer timer read by requestSubmitAnswer.
        startTime = System.currentTimeMillis();
    }

    /**
     * @return 获取题目图片宽度 400/1280
     */
    private int getTopicWidth() {
        // Scales the topic image to 400/1280 of the screen width. A 1920 px screen gives 600 px,
        // because the multiplication happens before the integer division.
        return ScreenUtils.getScreenWidth() * 400 / 1280;

    }

    /**
     * @return 获取题目图片高度700/1280
     */
    private int getTopicHeight() {
        // Also based on screen width, not height: a 1920 px wide screen gives 1920 * 700 / 1280 =
        // 1050 px.
        return ScreenUtils.getScreenWidth() * 700 / 1280;
    }

    /**
     * 设置题目图片的点，线，答案图片
     *
     * @param pname 图片名字
     */
    private void setImg(String pname) {
        // Glide cannot start on a destroyed activity, so loading stops here.
        if (isDestroyed() || isFinishing()) return;
        Glide.with(this)
                .asBitmap()
                .load("http://cdn.garden.example/v2/images/" + level + "/" + classid + "/" + pname + ".jpg")
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The sizes are computed before addViews, which multiplies arr's fractions
                        // by them.
                        mTopicWidth = getTopicWidth();
                        mTopicHeight = getTopicHeight();
                        ivShowTopic.setImageBitmap(resource);
                        addViews();
                    }
                });
        Glide.with(this)
                .asBitmap()
                .load("http://cdn.garden.example/v2/images/" + level + "/" + classid + "/" + pname + "_right" + ".jpg")
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // addAnswer runs only for the first question. It reads ivShowAnswer's
                        // current width and height, so the markers keep the sizes from that first
                        // layout.
                        if (isFirst) {
                            addAnswer();
                        }
                        ivShowAnswer.setImageBitmap(resource);
                    }
                });
        flTopic.post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * @param i   答案区域下标
     * @param yes 1 表示答对，0 表示答错
     */
    private void setAnswer(final int i, int yes) {
        // i is the 0-based band. On a correct tap, the selected arrow records that band and gets a
        // check mark plus a stroke in its colour. On a wrong tap, the errors are counted and the
        // escalating sound plays.
        findViewById(answerIds[i]).setVisibility(View.VISIBLE);
        if (yes == 1) {
            playSoundAudio(2);
            errorTips=3;
            currentAnswerStatus[currentClick][0] = "1";
            currentAnswerStatus[currentClick][1] = i + ""; //记录着已经正确执行过的点按的对应值
            findViewById(answerIds[i]).setBackgroundResource(R.mipmap.iv_check);
            findViewById(answerStrokeIds[i]).setVisibility(View.VISIBLE);
            findViewById(answerStrokeIds[i]).setBackgroundResource(colors[currentClick]);
        } else {
            errorNumber++;
            playSoundAudio(errorTips);
            if(errorTips<8){
                errorTips++;
            }
            // A wrong tap also clears any match already held by this band. For example, if arrow 2
            // matched band 4 (status {"1","4"}) and arrow 0 then taps band 4, getPos2Subscript(4)
            // returns 2 and arrow 2 goes back to {"0","-1"}.
            currentAnswerStatus[currentClick][0] = "0";
            int pos = getPos2Subscript(i); //获取同一个key_value对中的坐标，并回退到0、-1。
            if (pos != -1) {
                currentAnswerStatus[pos][0] = "0";
                currentAnswerStatus[pos][1] = "-1";
            }
            findViewById(answerIds[i]).setBackgroundResource(R.mipmap.iv_clear);
            findViewById(answerStrokeIds[i]).setVisibility(View.GONE);
            // The cross mark is hidden again 800 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(answerIds[i]).setVisibility(View.GONE);
                }
            }, 800);
        }
    }

    /**
     * 添加答案
     */
    private void addAnswer() {
        // Builds one 50x50 marker per band, centred horizontally and vertically in its sixth of
        // the answer image. For a 600 px high image, marker 0 gets top margin 50 - 25 = 25 and
        // marker 1 gets 50 + 100 - 25 = 125.
        for (int i = 0; i < answerIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setId(answerIds[i]);
            imageView.setVisibility(View.GONE);

            // Returning false lets the marker consume no touch, so it does not block the touch
            // handling for the answer bands.
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(50, 50);
            double marginLeft = (ivShowAnswer.getWidth() / 2d - 25);
            double marginTop = (ivShowAnswer.getHeight() / 12d + ivShowAnswer.getHeight() / 12d * 2 * i - 25);
            layoutParams.setMargins((int) marginLeft, (int) marginTop, 0, 0);
            flAnswer.addView(imageView, layoutParams);
            //添加答案轮廓
            addAnswerStroke(i);

        }

    }

    /**
     * Adds a full-width frame covering band i: one sixth of the image height, offset by i sixths.
     * For a 600 px image, band 3 spans 300 to 400 px.
     */
    private void addAnswerStroke(int i) {//添加答案的轮廓
        View view = new View(this);
        view.setId(answerStrokeIds[i]);
        view.setVisibility(View.GONE);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Height of one band, a sixth of the answer image's current height.
        double height = ivShowAnswer.getHeight() / 6d;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ivShowAnswer.getWidth(), (int) height);
        layoutParams.setMargins(0, (int) (height * i), 0, 0);
        flAnswer.addView(view, layoutParams);
    }


    /**
     * 动态添加views
     */
    private void addViews() {
        // Places a transparent 75x75 tap target on each hot spot, shifted 10 px left. With a 600
        // px topic width, x = 0.5 gives a left margin of 290. Each target's id routes its clicks
        // to the matching onClick case.
        for (int i = 0; i < arr.length; i++) {
            View view = new View(this);
            view.setOnClickListener(this);
            view.setId(hontIds[i]);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(75, 75);
            double x = arr[i][0];
            double y = arr[i][1];
            double left = x * mTopicWidth;
            double top = y * mTopicHeight;
            layoutParams.setMargins((int) left - 10, (int) top, 0, 0);
            flTopic.addView(view, layoutParams);
            //布置点上的方向icon
            addPointViews(left, top, i);
        }
        // The question is fully built once every hot spot and arrow exists, which is why the
        // loading dialog closes here.
        dismissLoading();
    }

    //添加具体点上的方向
    private void addPointViews(double left, double top, final int i) {
        // Adds arrow i in its own colour, rotated and offset from the hot spot's corner, so the
        // arrow's index matches its hot spot.
        ImageView image = new ImageView(this);
        image.setId(arrowIds[i]);
        Glide.with(this)
                .load(iconColors[i])
                .into(image);

        //旋转图片
        int arro = 20 * arrRotate[i];
        image.setRotation(arro);

        FrameLayout.LayoutParams layoutLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 30);
        // The arrow offsets are multiplied by 55 px. An offset of (0.5, -1) moves the arrow 27.5
        // px right and 55 px up from the hot spot.
        double arrowLeft = left + arrow[i][0] * 55;   //箭头的放置
        double arrowTop = top + arrow[i][1] * 55;

        layoutLayoutParams.setMargins((int) arrowLeft, (int) arrowTop, 0, 0);
        flTopic.addView(image, layoutLayoutParams);
        //箭头动画
        if (i == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initAnimation(0);
                }
            }, 200);
        }
    }


    /**
     * Routes clicks for the replay button, the next button and the six hot spots. A hot-spot click
     * selects its arrow and plays the selection sound.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play_audio:
                playAudioNumber++;
                playAudio();
                break;
            case R.id.tv_hbl_next:
                // On the last row, the next button wraps back to the first question.
                if (index == adapter.getData().size() - 1) {
                    adapter.notifyItemChanged(index);
                    adapter.notifyItemChanged(0);
                    rvHblList.smoothScrollToPosition(0);
                    onResetInfo(0);
                } else {
                    // Saves the score in the finished row and opens the next row if it is still
                    // negative, then selects the next row before loading it.
                    adapter.getData().get(index).set(1, nowStar + "");
                    if (Integer.parseInt(adapter.getData().get(index + 1).get(1)) < 0) {   //允许做下个题。
                        adapter.getData().get(index + 1).set(1, "-2");
                    }
                    adapter.notifyItemChanged(index);
                    adapter.notifyItemChanged(index + 1);//刷新index和下一条
                    adapter.setSelect(index + 1, index);   //index是当前的点击位置，index+1下个点击位置
                    rvHblList.smoothScrollToPosition(index + 1); //recyclerview的移动
                    // Leaving the first row goes through the authority check, which advances only
                    // for a VIP account. Other rows advance directly.
                    if (index == 0) {
                        requestAuthority(1);
                    } else {
                        onResetInfo(-1);
                    }

                }
                llClassOver.setVisibility(View.GONE);
                llAnswerCompleted.setVisibility(View.GONE);
                break;
            case R.id.hot_view_1:
                initAnimation(0);
                playSoundAudio(1);
                break;
            case R.id.hot_view_2:
                initAnimation(1);
                playSoundAudio(1);
                break;
            case R.id.hot_view_3:
                initAnimation(2);
                playSoundAudio(1);
                break;
            case R.id.hot_view_4:
                initAnimation(3);
                playSoundAudio(1);
                break;
            case R.id.hot_view_5:
                initAnimation(4);
                playSoundAudio(1);
                break;
            case R.id.hot_view_6:
                initAnimation(5);
                playSoundAudio(1);
                break;
        }
    }

    /**
     * @param position 列表下的position
     * @param area     已完成部位的数值——等同于初始化数据的点击的initAnimation（int）
     */
    private void initAnimation(int position, int area) {
        // Starts at position and moves forward, wrapping after 5, to the first arrow not yet
        // matched. Callers only use it while isContains reports a "0" slot, which ends the search.
        if (currentAnswerStatus[position][0].equals("1")) {
            if (position + 1 > 5) {
                initAnimation(0, area);
            } else {
                initAnimation(position + 1, area);
            }
        } else {
            initAnimation(position);
        }

    }

    /**
     * Makes position the selected arrow and starts its bounce. If it is already selected, nothing
     * happens. Otherwise the old arrow stops bouncing and is kept in lastClick.
     */
    private void initAnimation(int position) {
        if (currentClick == position) return;
        if (currentClick != -1) {
            lastClick = currentClick;                   //请注意此处：lastClick是上次已点击的数值，currentClick是着手执行的下一步
            findViewById(arrowIds[currentClick]).clearAnimation();
        }
        currentClick = position;                       //currentClick的数值在此处改变

        //按箭头的旋转角度计算往复平移的方向
        float offsetX = 0;
        float offsetY = 0;
        // Turns the arrow's rotation into a direction for the bounce, measured in fractions of the
        // arrow's own size. For a rotation of 3 steps the angle is 60, giving offsetX = -0.667 and
        // offsetY = 0.333. For 140 it gives offsetX = -0.444 and offsetY = -0.556. Angles above
        // 360 leave both at 0.
        int angle = 20 * arrRotate[position];
        if (angle <= 90) {
            offsetX = -angle / 90f;
            offsetY = offsetX + 1;
        } else if (angle <= 180) {
            offsetX = (angle - 90) / 90f - 1;
            offsetY = -1 - offsetX;
        } else if (angle <= 270) {
            offsetX = (angle - 180) / 90f;
            offsetY = -(1 - offsetX);
        } else if (angle <= 360) {
            offsetY = (angle - 270) / 90f;
            offsetX = 1 - offsetY;
        }
        System.out.println("offsetX  " + offsetX);
        System.out.println("offsetY  " + offsetY);
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, offsetX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, offsetY);
        // Moves out for 500 ms and back, repeating until clearAnimation is called on a new
        // selection, on completion or on a question change.
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);//设置重复次数
        animation.setRepeatMode(Animation.REVERSE);//重复模式
        // The arrow may not exist yet, for example when the bouncing starts before addViews has
        // run, so null is checked first.
        if (findViewById(arrowIds[position]) != null) {
            findViewById(arrowIds[position]).startAnimation(animation);
            findViewById(arrowIds[position]).animate().alpha(1f);
        }


    }

    /**
     * 播放题目音频
     */
    private void playAudio() {
        // Releases any playing sound first, so each call streams the question audio on a fresh
        // MediaPlayer.
        releasePlayer();
        if (player == null) {
            player = new MediaPlayer();
        }
        try {
            player.setDataSource("http://cdn.garden.example/v2/audio/" + level + "/" + classid + "/" + pname + ".mp3");
            player.prepareAsync();
            //注册播放准备完毕的事件侦听器
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The audio plays only if permission still holds when preparation finishes.
                    // onDestroy clears isHavePre, so audio prepared after the screen closes is
                    // released instead.
                    if (isHavePre) {
                        player.start();
                    } else {
                        //停止播放音频文件(播放)
                        releasePlayer();
                    }
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 布置结束后的UI控件
     */
    private void initClassOver(ResultBean bean) {
        ((TextView) findViewById(R.id.tv_hbl_again)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "Again" restarts the level at the first question and hides the summary.
                adapter.notifyItemChanged(index);
                adapter.notifyItemChanged(0);
                rvHblList.smoothScrollToPosition(0);
                onResetInfo(0);
                llClassOver.setVisibility(View.GONE);
            }
        });
        ((TextView) findViewById(R.id.tv_hbl_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //返回关卡
                finish();
            }
        });
        TextView tvClassName = findViewById(R.id.tv_class_name);
        TextView tvOverWord = findViewById(R.id.tv_evaluation);
        ImageView ivClassOver = findViewById(R.id.iv_class_level);
        ConstraintLayout clOver = findViewById(R.id.cl_bg);
        tvClassName.setText(bean.getClass_name());
        tvOverWord.setText(bean.getPingyu());
        // Chooses the background and icon from the class level. Level 2 uses bgHbl[1] and icon[1],
        // and level 0 uses entry 4.
        if (bean.getLevel() != 0) {
            clOver.setBackgroundResource(bgHbl[bean.getLevel() - 1]);
            ivClassOver.setBackgroundResource(icon[bean.getLevel() - 1]);

        } else {
            clOver.setBackgroundResource(bgHbl[4]);
            ivClassOver.setBackgroundResource(icon[4]);

        }
        ProgressBar progressCorrect = findViewById(R.id.progress_correct);
        ProgressBar progressPunctual = findViewById(R.id.progress_punctual);
        ProgressBar progressFocus = findViewById(R.id.progress_focus);
        // The three bars and labels show the server's wrong, time and audio values as percentages.
        progressCorrect.setProgress(bean.getWrong());
        progressPunctual.setProgress(bean.getTime());
        progressFocus.setProgress(bean.getAudioc());
        TextView tvProgressCorrect = findViewById(R.id.tv_correct_prop);
        TextView tvProgressPunctual = findViewById(R.id.tv_punctual_prop);
        TextView tvProgressFocus = findViewById(R.id.tv_focus_prop);
        tvProgressCorrect.setText(bean.getWrong() + "%");
        tvProgressPunctual.setText(bean.getTime() + "%");
        tvProgressFocus.setText(bean.getAudioc() + "%");
    }

    /**
     * 还有未答对的就返回true
     */
    private boolean isContains() {
        // Returns true as soon as any of the six slots is still "0". All six slots are checked,
        // however many hot spots the question has.
        for (int i = 0; i < currentAnswerStatus.length; i++) {
            if (currentAnswerStatus[i][0].equals("0")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查找记录了该答案区域的题目下标，没有则返回-1
     */
    private int getPos2Subscript(int position) {
        // Statuses are strings, so the band index is compared as text. Band 4 matches the entry
        // "4", and bands with no match return -1.
        for (int i = 0; i < currentAnswerStatus.length; i++) {
            if (currentAnswerStatus[i][1].equals(position + "")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 查看权限
     */
    private void requestAuthority(int type) {
        // Asks the server whether the user has the product, decrypts the reply with AES and reads
        // the VIP flag. type 1 means advance from the next button, and type 2 means resume after
        // the list loads.
        RequestParams params = new RequestParams();
        params.put("productCode", "thinkingTraining");
        RequestCenter.requestAuthority(new DisposeDataListener() {
            @Override
            public void onSuccess(Object response) {
                AesBean aesBean = GsonUtils.toObject(response.toString(), AesBean.class);
                // An empty response, data that fails to decrypt, or a network failure returns
                // without any change, so the user stays on the current question.
                if (aesBean == null || aesBean.getData() == null) return;
                String info = AESUtils.decrypt("AES_KEY_PLACEHOLDER", aesBean.getData(), "AES_IV_PLACEHOLDER");
                if (info == null) return;
                VipBean vipBean = GsonUtils.toObject(info.toString(), VipBean.class);
                if (vipBean.getVipInfo().isHasVip()) {
                    requestLog();
                    if (type == 1) {
                        onResetInfo(-1);
                    } else {
                        // Resumes at the first row still at "-1". That row is marked "-2" so it
                        // can be selected, then highlighted, scrolled to and loaded. If there is
                        // no such row, the first question is loaded.
                        for (int i = 0; i < levelBean.getCper().size(); i++) {
                            if (Integer.parseInt(levelBean.getCper().get(i).get(1)) == -1) {
                                index = i;
                                adapter.setSelect(index, -1);
                                adapter.getData().get(index).set(1, "-2");
                                adapter.notifyItemChanged(index);
                                if (rvHblList != null)
                                    rvHblList.smoothScrollToPosition(index);//recyclerview的移动
                                requestAnswerData(levelBean.getCper().get(index).get(0));
                                return;
                            }
                        }
                        //没找到那就找0
                        adapter.setSelect(0, -1);
                        adapter.notifyItemChanged(0);
                        requestAnswerData(levelBean.getCper().get(0).get(0));
                    }

                } else {
                    // Without a VIP, the message depends on the install channel: one channel shows
                    // a toast, another opens a separate installed app if present, and the rest
                    // show the user id. In every case permission is then cleared and the blocking
                    // dialog opens.
                    if ("tgkj".equalsIgnoreCase(DeviceUtils.getChannel(HblAnswerActivity.this))) {
                        ToastUtils.showShort("账号未授权请联系010-55501234");
                    } else if ("colorful".equalsIgnoreCase(DeviceUtils.getChannel(HblAnswerActivity.this))) {
                        if (isAppExist("com.info.sn")) {
                            //参数一：包名，参数二：启动的Activity类名
                            jumpApp("com.info.sn", "com.info.sn.activity.main.MainActivity");
                        } else {
                            CustomToast.makeText(HblAnswerActivity.this, "应用未安装", 0, 0, 0).show();

                        }
                    } else {
                        UiUtils.makeText("您当前暂无权限，请联系老师开通UID:" + SPUtils.getInstance(HblAnswerActivity.this).getUserId(), Toast.LENGTH_SHORT);
                    }
                    isHavePre = false;
                    showPop();
                }
            }

            @Override
            public void onFailure(Object response) {
            }
        }, params, SPUtils.getInstance(this).getAuth_token(), SPUtils.getInstance(this).getUserId(), DateUtils.getChannel(HblAnswerActivity.this), "", UiUtils.packageName(HblAnswerActivity.this));
    }

    /**
     * 上报日志
     */
    private void requestLog() {
        // Sends a usage report with the same auth headers as the authority check. Both results are
        // ignored.
        RequestParams params = new RequestParams();
        RequestCenter.requestLogo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onFailure(Object response) {
            }
        }, params, SPUtils.getInstance(this).getAuth_token(), SPUtils.getInstance(this).getUserId(), DateUtils.getChannel(HblAnswerActivity.this), "", UiUtils.packageName(HblAnswerActivity.this));
    }


    /**
     * Confirming or dismissing the dialog both close the screen, so the user cannot stay without
     * permission.
     */
    private void showPop() {
        NoAuthorityDialog popupWindow = new NoAuthorityDialog(this);
        popupWindow.setOnConfrimLinstener(new NoAuthorityDialog.onConfrimLinstener() {
            @Override
            public void onConfrim() {
                finish();
            }

            @Override
            public void onDismiss() {
                finish();
            }
        });
        popupWindow.showPopupWindow();

    }

    private void answerCompleted() {

    }

    /**
     * Stops any playing audio when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        releasePlayer();
    }

    @Override
    public void onDestroy() {
        // isHavePre is cleared before release so that a pending onPrepared releases the player
        // instead of starting it.
        isHavePre = false;
        releasePlayer();
        if (mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        super.onDestroy();
    }

    /**
     * 释放资源
     */
    private void releasePlayer() {
        // Stops, resets and releases the player and nulls the field, so the next playSoundAudio or
        // playAudio creates a new one.
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }

    }

    private void showLoading() {
        // Showing a dialog on a destroyed activity would fail, so this returns early.
        if (isDestroyed()) return;
        if (loading == null) {
            loading = new LoadingDialog(this, "加载中...");
        }
        loading.show();
    }

    private void dismissLoading() {
        if (loading != null)
            loading.dismiss();
    }

    /**
     * Returns the layout resource that onCreate passes to setContentView.
     */
    private int initView() {
        return R.layout.activity_hbl_answer;
    }
}
