/*
 * Shows a level-select screen for a quiz. Three radio buttons pick a difficulty, five chapter
 * images open HblAnswerActivity, and five progress bars show how much of each chapter is done.
 * onCreate stores any login, device and grade values passed in the launching URI. initData then
 * wires the click handlers, loads the tap sounds and starts two chained network requests. The
 * second request fills happyBean, and setLevelRate turns its per-chapter counts into the
 * completionRate fields that both the bars and the chapter launches read.
 */
package com.nordeza.gkwxhd.hongbilu.happyGarden;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.archie.netlibrary.okhttp.request.RequestParams;
import com.nordeza.common.utils.ToastUtil;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.hongbilu.bean.HblHappyBean;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.nordeza.gkwxhd.util.StatusBarUtils;
import com.cytaren.base.utils.SPUtils;

public class HappyActivity extends AppCompatActivity implements View.OnClickListener {

    // 0简单,1中等,2困难
    private int nowSelect = 1;//当前选中等级
    /**
     * Index into happyBean.getData() for the chosen difficulty, 0 to 2, kept one below nowSelect
     * by onClick.
     */
    private int level = 0;//关卡等级
    @BindView(R.id.cl_hbl_bg)
    ConstraintLayout clHblBg;
    @BindView(R.id.rb_simple)
    RadioButton rbSimple;
    @BindView(R.id.rb_secondary)
    RadioButton rbSecondary;
    @BindView(R.id.rb_difficulty)
    RadioButton rbDifficulty;
    @BindView(R.id.iv_hbl_back)
    ImageView ivHblBack;
    @BindView(R.id.iv_hbl_title)
    ImageView ivHblTitle;
    @BindView(R.id.iv_hbl_results)
    ImageView ivHblResults;
    @BindView(R.id.iv_chapter_1)
    ImageView ivChapter1;
    @BindView(R.id.iv_chapter_2)
    ImageView ivChapter2;
    @BindView(R.id.iv_chapter_3)
    ImageView ivChapter3;
    @BindView(R.id.iv_chapter_4)
    ImageView ivChapter4;
    @BindView(R.id.iv_chapter_5)
    ImageView ivChapter5;
    private Unbinder mUnbinder;
    /**
     * Parsed list response, null until requestHappyData succeeds; every method that reads it
     * checks for null first.
     */
    HblHappyBean happyBean;
    @BindView(R.id.progress_1)
    ProgressBar progress1;
    @BindView(R.id.progress_2)
    ProgressBar progress2;
    @BindView(R.id.progress_3)
    ProgressBar progress3;
    @BindView(R.id.progress_4)
    ProgressBar progress4;
    @BindView(R.id.progress_5)
    ProgressBar progress5;

    /**
     * completionRate_N holds the completion fraction of child N-1 of the current level, so
     * completionRate_1 is child 0 and completionRate_5 is child 4. All five are rewritten together
     * by setLevelRate.
     */
    private double completionRate_1;
    private double completionRate_2;
    private double completionRate_3;
    private double completionRate_4;
    private double completionRate_5;

    /**
     * Pool for up to five streams on the music stream. It is released in onPause and onDestroy and
     * rebuilt in onResume, so it can be null between those calls.
     */
    public SoundPool mSound = new SoundPool(5,AudioManager.STREAM_MUSIC,0);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.with(this).init();
        setContentView(initView());
        // Binding has to follow setContentView so the ids exist in the window, and initData below
        // depends on the bound fields.
        mUnbinder = ButterKnife.bind(this);
        if (getIntent() != null && getIntent().getData() != null) {
            //拿到所有参数
            Uri uri = Uri.parse(getIntent().getData().toString());
            // Login values are accepted under either plain or token-prefixed names; id, token and
            // code must each be present in one form or the other.
            if ((uri.getQueryParameter("userId") != null || uri.getQueryParameter("tokenuserId") != null) && (uri.getQueryParameter("userToken") != null || uri.getQueryParameter("tokenuserToken") != null) && (uri.getQueryParameter("userCode") != null || uri.getQueryParameter("tokenuserCode") != null)) {
                // The set written is chosen by userId alone. With userId present, all three are
                // read under their plain names; otherwise all three are read under the
                // token-prefixed names.
                if (uri.getQueryParameter("userId") != null) {
                    SPUtils.getInstance(this).putCode(uri.getQueryParameter("userToken"), uri.getQueryParameter("userId"), uri.getQueryParameter("userCode"));
                } else {
                    SPUtils.getInstance(this).putCode(uri.getQueryParameter("tokenuserToken"), uri.getQueryParameter("tokenuserId"), uri.getQueryParameter("tokenuserCode"));
                }
                // Marks the app as logged in only when a full set of three was found.
                WeApplication.isLogin=true;
            }
            // Device and grade values are saved on their own, whether or not the login set was
            // present.
            if (uri.getQueryParameter("deviceSn") != null) {
                SPUtils.getInstance(this).put("device_sn", uri.getQueryParameter("deviceSn"));
            }
            if (uri.getQueryParameter("gradeId") != null) {
                SPUtils.getInstance(this).put("gradeId", uri.getQueryParameter("gradeId"));
            }
        }

        // Runs after the URI values are stored, because it starts the requests that read the user
        // id from SPUtils.
        initData();
    }

    private void initData() {
        // Starts on the simple look, matching the initial nowSelect of 1 and level of 0.
        clHblBg.setBackgroundResource(R.mipmap.iv_bg_simple_off);
        ivHblTitle.setBackgroundResource(R.mipmap.iv_title_simple);
        rbSimple.setOnClickListener(this);
        rbSecondary.setOnClickListener(this);
        rbDifficulty.setOnClickListener(this);
        ivHblBack.setOnClickListener(this);
        ivHblResults.setOnClickListener(this);
        ivChapter1.setBackgroundResource(R.mipmap.iv_chapter_1);
        ivChapter1.setOnClickListener(this);
        ivChapter2.setBackgroundResource(R.mipmap.iv_chapter_2);
        ivChapter2.setOnClickListener(this);
        ivChapter3.setBackgroundResource(R.mipmap.iv_chapter_3);
        ivChapter3.setOnClickListener(this);
        ivChapter4.setBackgroundResource(R.mipmap.iv_chapter_4);
        ivChapter4.setOnClickListener(this);
        ivChapter5.setBackgroundResource(R.mipmap.iv_chapter_5);
        ivChapter5.setOnClickListener(this);
        initMusic();
        requestHappyInfo();
    }

    /**
     * Queues five raw sounds into mSound; the last argument of each load call is the priority, 1
     * to 5 here.
     */
    private void initMusic() {
        mSound.load(this,R.raw.index2,1);
        mSound.load(this,R.raw.index4,2);
        mSound.load(this,R.raw.index1,3);
        mSound.load(this,R.raw.index5,4);
        mSound.load(this,R.raw.index3,5);
    }

    /**
     * Plays the given sound ID once (loop 0) at normal rate (1), with priority 0 and volume 15 on
     * both channels; onClick passes the literal IDs 1 to 5.
     */
    private void StartMusic(int soundID){
        mSound.play(soundID,15,15,0,0,1);
    }

    @Override
    public void onClick(View v) {
        // Chapter images do not map to children in order: chapters 1 to 5 open children 1, 3, 0, 4
        // and 2 of the current level. Each is paired with the matching completionRate field, the
        // same order setLevelRate uses for the bars.
        switch (v.getId()) {
            case R.id.iv_chapter_1:
                // Opens HblAnswerActivity with the level value, the child's classid and title, and
                // its completion fraction. Without a loaded response it shows a toast asking the
                // user to check the network instead.
                if (happyBean != null && happyBean.getData() != null && happyBean.getData().size() > 0) {
                    StartMusic(1);
                    Intent intent = new Intent(this, HblAnswerActivity.class);
                    intent.putExtra("level", happyBean.getData().get(level).getLevel());
                    intent.putExtra("classid", happyBean.getData().get(level).getChildren().get(1).getClassid());
                    intent.putExtra("name", happyBean.getData().get(level).getChildren().get(1).getTitle());
                    intent.putExtra("rate", completionRate_2);
                    startActivity(intent);
                } else
                    ToastUtil.INSTANCE.show("暂无数据，请检查网络");
                break;
            case R.id.iv_chapter_2:
                if (happyBean != null && happyBean.getData() != null && happyBean.getData().size() > 0) {
                    StartMusic(2);
                    Intent intent1 = new Intent(this, HblAnswerActivity.class);
                    intent1.putExtra("level", happyBean.getData().get(level).getLevel());
                    intent1.putExtra("classid", happyBean.getData().get(level).getChildren().get(3).getClassid());
                    intent1.putExtra("name", happyBean.getData().get(level).getChildren().get(3).getTitle());
                    intent1.putExtra("rate", completionRate_4);
                    startActivity(intent1);
                } else
                    ToastUtil.INSTANCE.show("暂无数据，请检查网络");
                break;
            case R.id.iv_chapter_3:
                if (happyBean != null && happyBean.getData() != null && happyBean.getData().size() > 0) {
                    StartMusic(3);
                    Intent intent2 = new Intent(this, HblAnswerActivity.class);
                    intent2.putExtra("level", happyBean.getData().get(level).getLevel());
                    intent2.putExtra("classid", happyBean.getData().get(level).getChildren().get(0).getClassid());
                    intent2.putExtra("name", happyBean.getData().get(level).getChildren().get(0).getTitle());
                    intent2.putExtra("rate", completionRate_1);
                    startActivity(intent2);
                } else
                    ToastUtil.INSTANCE.show("暂无数据，请检查网络");
                break;
            case R.id.iv_chapter_4:
                if (happyBean != null && happyBean.getData() != null && happyBean.getData().size() > 0) {
                    StartMusic(4);
                    Intent intent3 = new Intent(this, HblAnswerActivity.class);
                    intent3.putExtra("level", happyBean.getData().get(level).getLevel());
                    intent3.putExtra("classid", happyBean.getData().get(level).getChildren().get(4).getClassid());
                    intent3.putExtra("name", happyBean.getData().get(level).getChildren().get(4).getTitle());
                    intent3.putExtra("rate", completionRate_5);
                    startActivity(intent3);
                } else
                    ToastUtil.INSTANCE.show("暂无数据，请检查网络");
                break;
            case R.id.iv_chapter_5:
                if (happyBean != null && happyBean.getData() != null && happyBean.getData().size() > 0) {
                    StartMusic(5);
                    Intent intent4 = new Intent(this, HblAnswerActivity.class);
                    intent4.putExtra("level", happyBean.getData().get(level).getLevel());
                    intent4.putExtra("classid", happyBean.getData().get(level).getChildren().get(2).getClassid());
                    intent4.putExtra("name", happyBean.getData().get(level).getChildren().get(2).getTitle());
                    intent4.putExtra("rate", completionRate_3);
                    startActivity(intent4);
                } else
                    ToastUtil.INSTANCE.show("暂无数据，请检查网络");
                break;
            case R.id.iv_hbl_back:
                finish();
                break;
            case R.id.iv_hbl_results:
                // Only happyBean is checked here; the grades screen receives just the current
                // level's value.
                if (happyBean == null) {
                    return;
                }
                Intent intent5 = new Intent(this, GradesActivity.class);
                intent5.putExtra("level", happyBean.getData().get(level).getLevel());
                startActivity(intent5);
                break;
            case R.id.rb_simple:
                // Switching difficulty recomputes all five rates for the new level before changing
                // the background and title images. With no data loaded yet, the rates and bars go
                // to 0.
                if (nowSelect != 1) {
                    nowSelect = 1;
                    level = 0;
                    setLevelRate();
                    clHblBg.setBackgroundResource(R.mipmap.iv_bg_simple_off);
                    ivHblTitle.setBackgroundResource(R.mipmap.iv_title_simple);
                }
                break;
            case R.id.rb_secondary:
                if (nowSelect != 2) {
                    nowSelect = 2;
                    level = 1;
                    setLevelRate();
                    clHblBg.setBackgroundResource(R.mipmap.iv_bg_secondary_off);
                    ivHblTitle.setBackgroundResource(R.mipmap.iv_title_secondary);
                }
                break;
            case R.id.rb_difficulty:
                if (nowSelect != 3) {
                    nowSelect = 3;
                    level = 2;
                    setLevelRate();
                    clHblBg.setBackgroundResource(R.mipmap.iv_bg_difficulty_off);
                    ivHblTitle.setBackgroundResource(R.mipmap.iv_title_difficulty);
                }
                break;
            default:
                break;
        }
    }
  
    /**
     * 获取已完成的数量
     * @param classid 分类id
     */
    private int getComplete(String classid) {
        // Searches getPer() in order for the first entry with this classid and parses its getA()
        // string as the completed count. A missing bean or no match gives 0, and a non-numeric
        // count throws NumberFormatException.
        if (happyBean != null) {
            for (int i = 0; i < happyBean.getPer().size(); i++) {
                if (happyBean.getPer().get(i).getClassid().equals(classid)) {
                    return Integer.parseInt(happyBean.getPer().get(i).getA());
                }
            }
        }
        return 0;
    }

    /**
     * Divides the completed count of child pos by its getNum() total for the current level; for
     * example, 3 completed with a num of "12" gives 0.25. A null bean, data list or children list
     * gives 0.0.
     */
    private double completionRate(int pos) {
        if (happyBean != null && happyBean.getData() != null && happyBean.getData().get(level).getChildren() != null) {
            return (double) getComplete(happyBean.getData().get(level).getChildren().get(pos).getClassid()) / Double.parseDouble(happyBean.getData().get(level).getChildren().get(pos).getNum());
        }
        return 0.0d;
    }

    /**
     * Recomputes all five fractions before touching any view, so chapter launches see fresh values
     * even when the views are gone.
     */
    private void setLevelRate() {
        completionRate_1 = completionRate(0);
        completionRate_2 = completionRate(1);
        completionRate_3 = completionRate(2);
        completionRate_4 = completionRate(3);
        completionRate_5 = completionRate(4);
        // progress1 is null after unbind in onDestroy, which a late network callback can reach.
        // The other bars are cleared at the same moment, so one check covers all five.
        if (progress1 == null) {
            return;
        }
        //进度条1~5依次对应子项1、3、0、4、2
        progress1.setProgress((int) (completionRate_2 * 100));
        progress2.setProgress((int) (completionRate_4 * 100));
        progress3.setProgress((int) (completionRate_1 * 100));
        progress4.setProgress((int) (completionRate_5 * 100));
        progress5.setProgress((int) (completionRate_3 * 100));
    }

    /**
     * 获取pusern
     */
    private void requestHappyInfo() {
        // First of two chained requests: it sends a login action with the stored user id and keeps
        // the whole response text as pusern.
        RequestParams params = new RequestParams();
        params.put("do", "login");
        params.put("appid", "YOUR_APP_ID");
        params.put("appsecret", "YOUR_APP_SECRET");
        params.put("user", SPUtils.getInstance(this).getUserId());
        RequestCenter.requestGetHBLData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // pusern is stored before the list request starts, because requestHappyData reads
                // it back from SPUtils rather than taking it as an argument.
                SPUtils.getInstance(HappyActivity.this).put("pusern", responseObj.toString());
                requestHappyData();
            }

            // A failure ends the chain here, leaving happyBean null so chapter taps keep showing
            // the no-data toast.
            @Override
            public void onFailure(Object responseObj) {

            }
        }, params);
    }

    /**
     * 获取题目信息
     */
    private void requestHappyData() {
        // Sends a list action with the saved pusern and per set to "1"; the per entries in the
        // result feed getComplete.
        RequestParams params = new RequestParams();
        params.put("do", "list");
        params.put("pusern", SPUtils.getInstance(this).getString("pusern"));
        params.put("per", "1");
        RequestCenter.requestGetHBLData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // Replaces any earlier bean and recomputes the rates for whichever level is
                // selected when the response arrives.
                happyBean = GsonUtils.toObject(responseObj.toString(), HblHappyBean.class);
                setLevelRate();
            }

            @Override
            public void onFailure(Object responseObj) {

            }
        }, params);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause frees the pool while the screen is hidden; onResume rebuilds and
        // reloads it.
        if(mSound!=null){
            mSound.release();
            mSound = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after onCreate finds the pool from the field initializer, so the
        // sounds are not loaded twice.
        if(mSound==null){
            mSound = new SoundPool(5,AudioManager.STREAM_MUSIC,0);
            initMusic();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The EMPTY unbinder has nothing to clear, so only a real binding is unbound; unbinding
        // nulls the view fields that setLevelRate checks.
        if (mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        if(mSound!=null){
            mSound.release();
            mSound = null;
        }
    }

    /**
     * Layout id passed to setContentView in onCreate.
     */
    private int initView() {
        return R.layout.activity_happy;
    }
}
