/*
 * Runs a camera-based picture-book reading screen and speaks what the camera recognizes. initData
 * prepares the window, stores login and device values passed in the launch URI, and asks for
 * camera, storage and phone-state permissions. When all are granted it fetches an encrypted
 * authority record, decrypts it, and for VIP users copies the API key, secret and camera id into
 * fields before calling initTuring. A successful initialization runs setConfig, which starts OCR
 * into fl_content with textBookListener; results are posted to mUIHandler and played through
 * player, and playListener switches the robot animation. onDestroy releases the handler, player
 * and text book.
 */
package com.nordeza.gkwxhd.dotread.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.archie.netlibrary.okhttp.request.RequestParams;
import com.bumptech.glide.Glide;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.dotread.PictureBookTuringReadHelpActivity;
import com.nordeza.gkwxhd.dotread.audio.MediaPlayerHolder;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.AesBean;
import com.nordeza.gkwxhd.entity.VipBean;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.nordeza.gkwxhd.ui.weigit.AnimatorImageView;
import com.nordeza.gkwxhd.util.AESUtils;
import com.nordeza.gkwxhd.util.DateUtils;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.brabevio.book.api.BookListener;
import com.brabevio.book.bean.FuncDataBean;
import com.brabevio.book.bean.HotZoneBean;
import com.brabevio.book.bean.InnerDataBean;
import com.brabevio.book.bean.TextBookParameters;
import com.brabevio.book.bean.TitleDataBean;
import com.brabevio.book.eventbus.MessageEvent;
import com.brabevio.common.config.ConfigData;
import com.brabevio.common.config.TuringConfig;
import com.brabevio.license.api.InitializeInterface;
import com.brabevio.license.api.TuringInitializer;
import com.brabevio.server.config.NlpResponseBean;
import com.brabevio.server.config.ResultsBean;
import com.brabevio.textbook.api.TuringTextBook;
import com.brabevio.voicelib.player.BookResPlayer;
import com.brabevio.voicelib.player.PlayListener;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles its own clicks for the back and guide buttons registered in initData; the empty
 * view-state overrides and the null presenter near the end only satisfy BaseActivity.
 */
public class PictureBookTuringReadActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PictureBookTuringReadActivity";
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.iv_gif)
    AnimatorImageView iv_gif;
    @BindView(R.id.iv_guide)
    ImageView iv_guide;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    /**
     * Created anew on every setConfig call and null until the first one, which is why the
     * lifecycle methods check it before pausing or stopping.
     */
    BookResPlayer player;
    private TuringInitializer turingInitializer;
    /**
     * Piece index of the last finger-read hot zone; -1 means nothing has been played yet. Together
     * with lastTime it decides whether a repeated tap on the same piece is played again.
     */
    int hotIndex = -1;
    /**
     * Time in milliseconds of the last hot-zone playback, used for the 2000 ms repeat window in
     * textBookListener.
     */
    long lastTime = 0;
    private TuringTextBook turingTextBook;
    /**
     * Created in initData and used only to play the local page-turn sound before a new page's
     * audio starts.
     */
    public MediaPlayerHolder mediaPlayerHolder;//mediaPlayer管理
    /**
     * Created in initData before any recognition can start; textBookListener posts all result
     * handling and image loading onto it, and onDestroy cancels it.
     */
    protected UIHandler mUIHandler = null;
    /**
     * Last page that was played, compared by page number so that the same page reported again is
     * not replayed.
     */
    InnerDataBean mInnerData;
    BookReadGuideDialog bookReadGuideDialog;

    /**
     * Default camera id for setConfig; the authority response replaces it with the server value
     * before initTuring runs.
     */
    private int mTuringCameraID = 1359;
    private ConfigData configData;
    private ConfigData.GlobalConfig.Camera camera;
    /**
     * Empty until the decrypted VIP info supplies a non-empty value; initTuring writes both keys
     * into the shared ConfigData.
     */
    public String KEY_APIKEY = "";
    public String KEY_SECERT = "";
    public boolean isShowTuringBook = false;
    private String ApiKEY = "";
    private String SecretKey = "";

    /**
     * Handler bound to the looper of the thread that creates it, which is the thread running
     * initData. It keeps only a weak reference to the activity. postRunnable posts only while that
     * reference field is set, and cancelHandler clears it, so postRunnable does nothing after
     * cancellation.
     */
    public static class UIHandler extends Handler {
        private WeakReference<Activity> mActivity;

        public UIHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        public void postRunnable(Runnable r) {
            if (mActivity != null) {
                post(r);
            }
        }

        public void cancelHandler() {
            // A null token removes every pending callback and message, including the 500 ms
            // delayed playbacks queued by textBookListener.
            removeCallbacksAndMessages(null);
            mActivity = null;
        }
    }

    @Override
    protected int initView() {
        return R.layout.activity_pictureread;
    }

    /**
     * EventBus is registered before the channel check, so even an activity that finishes at once
     * is unregistered again in onDestroy. HdConfig.posturePause here is paired with postureRestart
     * in onDestroy.
     */
    @Override
    protected void initData() {
        HdConfig.posturePause(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registering the same subscriber twice throws in EventBus, so the guard keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // On this distribution channel the screen closes immediately and nothing below runs.
        if (DeviceUtils.getChannel(PictureBookTuringReadActivity.this).equals("ybf100")) {
            finish();
            return;
        }
        setFullScreen();
        sendBroadcast(new Intent("FM_PAUSE"));
        // Login is stored only when user id, token and code are all present, each under either its
        // plain name or its "token"-prefixed name.
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString() != null) {
            Uri uri = Uri.parse(getIntent().getData().toString());
            if ((uri.getQueryParameter("userId") != null || uri.getQueryParameter("tokenuserId") != null)
                    && (uri.getQueryParameter("userToken") != null || uri.getQueryParameter("tokenuserToken") != null)
                    && (uri.getQueryParameter("userCode") != null || uri.getQueryParameter("tokenuserCode") != null)) {
                // The choice between the plain and the prefixed names rests on userId alone, and
                // all three values are then read with that same naming.
                if (uri.getQueryParameter("userId") != null) {
                    SPUtils.getInstance(PictureBookTuringReadActivity.this).putCode(
                            uri.getQueryParameter("userToken"),
                            uri.getQueryParameter("userId"),
                            uri.getQueryParameter("userCode"));

                } else {
                    SPUtils.getInstance(PictureBookTuringReadActivity.this).putCode(
                            uri.getQueryParameter("tokenuserToken"),
                            uri.getQueryParameter("tokenuserId"),
                            uri.getQueryParameter("tokenuserCode"));

                }
                WeApplication.isLogin = true;
                WeApplication.isExitLoginBtn = false;
            }
            // device_sn and cookie each have two possible sources; when both are present, the
            // later device_id and userCookie checks overwrite the earlier values.
            if (uri.getQueryParameter("deviceSn") != null) {
                SPUtils.getInstance(PictureBookTuringReadActivity.this).put("device_sn",
                        uri.getQueryParameter("deviceSn"));
            }
            if (uri.getQueryParameter("tokenuserCookie") != null) {
                SPUtils.getInstance(PictureBookTuringReadActivity.this).put("cookie",
                        uri.getQueryParameter("tokenuserCookie"));
            }
            if (uri.getQueryParameter("device_id") != null) {
                SPUtils.getInstance(PictureBookTuringReadActivity.this).put("device_sn",
                        uri.getQueryParameter("device_id"));
            }
            if (uri.getQueryParameter("userCookie") != null) {
                SPUtils.getInstance(PictureBookTuringReadActivity.this).put("cookie",
                        uri.getQueryParameter("userCookie"));
            }
        }
        if (mediaPlayerHolder == null) {
            mediaPlayerHolder = new MediaPlayerHolder();
        }

        // Must exist before the permission callback can start recognition, because every
        // textBookListener callback posts to it.
        mUIHandler = new UIHandler(mActivity);
        iv_back.setOnClickListener(this);
        iv_guide.setOnClickListener(this);

        // Starts on the sleeping robot image until audio begins.
        stopAnimal();

        //权限全部获取后，再请求绘本授权信息
        CallPermissions.with(this).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE).request(new OnPermissionListener() {
            @Override
            public void onPermissionResult(List<String> grantedPermissions, boolean isAll) {
                if (isAll) {
                    RequestParams requestParams = new RequestParams();
                    // Identifies the product and supplier whose authority record the server
                    // returns.
                    requestParams.put("productCode", "pictureRead");
                    requestParams.put("supplier", "turing");
                    RequestCenter.requestAuthority(new DisposeDataListener() {
                        @Override
                        public void onSuccess(Object responseObj) {
                            LogUtilH.e("mymsg", "msgmsg" + responseObj.toString());
                            // The data field holds an encrypted payload. It is decrypted with
                            // AESUtils using fixed key and IV strings and then parsed as VipBean;
                            // an empty data field or a null bean skips everything silently.
                            AesBean aesBean = (AesBean)GsonUtils.toObject(responseObj.toString(),AesBean.class);
                            if (aesBean!=null){
                                if (StringUtils.isNotEmpty(aesBean.getData())){
                                    String decrypt = AESUtils.decrypt("AES_KEY_PLACEHOLDER", aesBean.getData(), "1111111111111112");
                                    VipBean vipBean = (VipBean)GsonUtils.toObject(decrypt.toString(), VipBean.class);
                                    // Only VIP users reach initTuring. Empty key fields keep the
                                    // values already held, and the camera id must be a decimal
                                    // integer string, or parseInt throws before initTuring is
                                    // called.
                                    if (vipBean.getVipInfo().isHasVip()) {
                                        if (StringUtils.isNotEmpty(vipBean.getVipInfo().getKEY_APIKEY())) {
                                            KEY_APIKEY = vipBean.getVipInfo().getKEY_APIKEY();
                                        }
                                        if (StringUtils.isNotEmpty(vipBean.getVipInfo().getKEY_SECERT())) {
                                            KEY_SECERT = vipBean.getVipInfo().getKEY_SECERT();
                                        }
                                        mTuringCameraID = Integer.parseInt(vipBean.getVipInfo().getTuring_cameraid());
                                        initTuring();
                                    } else {
                                        UiUtils.makeText("您尚未开通绘本权限", Toast.LENGTH_SHORT);
                                    }
                                }

                            }
                        }
                        @Override
                        public void onFailure(Object responseObj) {
                            UiUtils.makeText("数据异常"+responseObj.toString(), Toast.LENGTH_SHORT);
                        }
                    }, requestParams, SPUtils.getInstance(mActivity).getAuth_token(), SPUtils.getInstance(mActivity).getUserId(), DateUtils.getChannel(mActivity), DeviceUtils.getMacAddress(mActivity), UiUtils.packageName(mActivity));
                }
            }
            @Override
            public void errorPermission(List<String> deniedPermissions, boolean quick) {
                UiUtils.makeText("权限获取失败，请您至设置里面打开所有相机、存储、电话权限", Toast.LENGTH_SHORT);
            }
        });

    }


    /**
     * turingInitializer is non-null only after initTuring, so this reruns setConfig when the
     * screen returns to the foreground, for example from the help activity. That builds a new
     * player and restarts OCR.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (turingInitializer != null) {
            setConfig();
        }
    }

    /**
     * Writes the keys into the shared ConfigData, then calls initV3. On success it applies
     * setConfig and uploads the returned description as the device id with product id "2". On
     * error it shows a message chosen by code.
     */
    private void initTuring() {
        configData = TuringConfig.getInstance(PictureBookTuringReadActivity.this).getConfigData();
        configData.getAuthorization().setApikey(KEY_APIKEY);
        configData.getAuthorization().setSecret(KEY_SECERT);
        turingInitializer = TuringInitializer.getInstance(PictureBookTuringReadActivity.this);
        turingInitializer.initV3(new InitializeInterface.TuringInitListener() {
            @Override
            public void onSuccess(String desc) {
                Log.d(TAG, "initonSuccess = turing=" + desc);
                setConfig();
                uploadDeiceId(desc, "2");
            }

            @Override
            public void onError(final int errorCode, final String errMsg) {
                // The toast goes through runOnUiThread so it is shown on the main thread, whatever
                // thread reports the error.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The two network codes, the two permission codes and the file-open code
                        // get fixed messages; any other code shows errMsg.
                        if (errorCode == 20210101) {
                            UiUtils.makeText("机器人初始化失败，" + "curl init错,网络异常，请切换网络尝试以下", Toast.LENGTH_SHORT);
                        } else if (errorCode == 20210102) {
                            UiUtils.makeText("机器人初始化失败，" + "curl_easy_perform异常,网络异常，请切换网络尝试以下", Toast.LENGTH_SHORT);
                        } else if (errorCode == 20210301) {
                            UiUtils.makeText("机器人初始化失败，" + "没有权限", Toast.LENGTH_SHORT);
                        } else if (errorCode == 20210401) {
                            UiUtils.makeText("机器人初始化失败，" + "没有权限", Toast.LENGTH_SHORT);
                        } else if (errorCode == 20210201) {
                            UiUtils.makeText("机器人初始化失败，" + "打开文件失败", Toast.LENGTH_SHORT);
                        } else {
                            UiUtils.makeText("机器人初始化失败" + errMsg, Toast.LENGTH_SHORT);
                        }
                    }
                });
                Log.d(TAG, "initonError = turing=" + errMsg);
            }
        });
    }

    /**
     * Applies camera and book settings: mirroring, 180 degree rotation, camera id and a 252 by 257
     * dp preview converted to pixels. The config is pushed to turingInitializer before OCR starts
     * so the session uses it. Any exception is only printed, which leaves player and
     * turingTextBook as they were.
     */
    private void setConfig() {
        try {
            camera = configData.getGlobalConfig().getCamera();
            camera.setMirror(true);
            configData.getAbility().getBook().setDeviceType(2);
            configData.getAbility().getBook().setLanguageOrder(2);
            configData.getAbility().getTextBook().setSceneMode(0);
            configData.getAbility().getTextBook().setRegMode(2);
            camera.setRotation(180);
            camera.setTuringCameraId(mTuringCameraID);
            configData.getAbility().getBookCamera().setSurfaceViewWidth(DeviceUtils.dip2px(252));
            configData.getAbility().getBookCamera().setSurfaceViewHeight(DeviceUtils.dip2px(257));
            turingInitializer.setGlobalConfig(configData);
            player = new BookResPlayer(PictureBookTuringReadActivity.this);
            turingTextBook = TuringTextBook.getInstance(PictureBookTuringReadActivity.this);
            turingTextBook.startTextBookOcr(fl_content, textBookListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses playback only; onStop stops it fully.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pausePlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.stopPlay();
        }

    }

    /**
     * Undoes initData in reverse: unregisters EventBus, clears pending handler work, stops audio,
     * releases the text book session and restarts the posture feature paused at start.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mUIHandler != null) {
            mUIHandler.cancelHandler();
        }
        if (player != null) {
            player.stopPlay();
        }
        if (turingTextBook != null) {
            turingTextBook.release();
        }
        HdConfig.postureRestart(this);
    }

    /**
     * Back pops the fragment back stack and closes the activity; guide opens the help screen on
     * top, and onResume later restarts OCR.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getFragmentManager().popBackStack();
                finish();
                break;
            case R.id.iv_guide:
                Intent intent = new Intent(PictureBookTuringReadActivity.this, PictureBookTuringReadHelpActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 接收EventBus发送过来的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SendEvent event) {
        switch (event.type) {
            case 1015:
                LogUtilH.e("startstartat");
                startAnimal();
                break;
            case 1016:
                LogUtilH.e("startstartat");
                stopAnimal();
                break;
        }
    }

    /**
     * 机器人动画显示
     */
    public void startAnimal() {
        if (iv_gif != null) {
            iv_gif.setImageResource(R.drawable.play_bot);
            iv_gif.animator(true);
        }
    }

    /**
     * 机器人动画显示
     */
    public void stopAnimal() {
        if (iv_gif != null) {
            iv_gif.setImageResource(R.drawable.sleep_bot);
            iv_gif.animator(true);
        }
    }

    /**
     * Last book title and last hint text spoken, used to skip repeating the same audio.
     */
    String bookName = "";
    String hintText = "";
    /**
     * Receives OCR results, camera frames and errors. Result handling is dispatched on mUIHandler
     * by intent code, and every playback goes through player with playListener.
     */
    BookListener<NlpResponseBean<TextBookParameters>> textBookListener = new BookListener<NlpResponseBean<TextBookParameters>>() {
        @Override
        public void onSuccess(NlpResponseBean<TextBookParameters> nlpResponseBean) {
            Log.i(TAG, GsonUtils.toJson(nlpResponseBean));
            if (tv_hint != null) {
                tv_hint.setText("");
            }
            mUIHandler.post(() -> {
                int intentCode = nlpResponseBean.getIntent().getParameters().getIntentCode();
                TextBookParameters parameters = nlpResponseBean.getIntent().getParameters();
                // For these codes a new book title plays its name audio and returns, so that
                // response's result text is not spoken. For a known title the first result is
                // spoken after 500 ms, unless its text equals hintText.
                if (intentCode == 200 || intentCode == 205
                        || intentCode == 206 || intentCode == 209
                ) {
                    TitleDataBean titleData = parameters.getTitleData();
                    FuncDataBean funcData = parameters.getFuncData();
                    if (funcData != null) {
                        updateFundata(funcData);
                    }
                    if (titleData != null) {
                        Log.i(TAG, "BookName:" + titleData.getName());
                        if (bookName.equals(titleData.getName())) {

                        } else {
                            player.playUrl(titleData.getNameUrl(), playListener);
                            bookName = titleData.getName();
                            Log.i(TAG, "BookName:" + bookName);
                            return;
                        }

                    }
                    // Expects at least one result; get(0) throws on an empty list, and the null
                    // check covers only a null element.
                    ResultsBean bean = nlpResponseBean.getResults().get(0);
                    if (bean != null) {
                        mUIHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (hintText.equals(bean.getValues().getText())) {

                                } else {
                                    player.playUrl(bean.getValues().getTtsUrl().get(0), playListener);
                                    hintText = bean.getValues().getText();
                                }
                            }
                        }, 500);
                    }
                } else if (intentCode == 201 || intentCode == 208) {
                    InnerDataBean innerData = nlpResponseBean.getIntent().getParameters().getInnerData();
                    if (innerData != null) {
                        if (mInnerData != null && mInnerData.getPageNum() == innerData.getPageNum()) {
                            Log.e(TAG, "翻页重复,不播放");
                        } else {
                            if (mediaPlayerHolder != null) {
                                mediaPlayerHolder.loadMedia(WeApplication.getContext(), "inner_start_new_page" + ".mp3");
                                startAnimal();
                            }
                            player.playUrl(innerData.getPageUrl(), playListener);
                            mInnerData = innerData;
                        }

                    }
                } else if (intentCode == 207) {
                    HotZoneBean hotZone = parameters.getHotZone();
                    if (hotIndex != hotZone.getPieceIndex()) {
                        lastTime = System.currentTimeMillis();
                        if (StringUtils.isNotEmpty(hotZone.getPieceIndex())) {
                            if (StringUtils.isNotEmpty(hotZone.getPieceUrl())) {
                                player.playUrl(hotZone.getPieceUrl(), playListener);
                            }
                        }

                        // Recorded even when the piece had no URL, so a repeat tap on it falls
                        // under the time window.
                        hotIndex = hotZone.getPieceIndex();
                    } else {
                        if (System.currentTimeMillis() - lastTime > 2000) {
                            lastTime = System.currentTimeMillis();
                            if (StringUtils.isNotEmpty(hotZone.getPieceIndex())) {
                                player.playUrl(hotZone.getPieceUrl(), playListener);
                            }
                        } else {
                            Log.e(TAG, "指读重复，不播放");
                        }
                    }
                } else {
                    ResultsBean bean = nlpResponseBean.getResults().get(0);
                    if (bean != null) {
                        mUIHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                player.playUrl(bean.getValues().getTtsUrl().get(0), playListener);
                            }
                        }, 500);

                    }
                }
            });
        }

        // Shows the camera frame bytes in iv_image; skipped once the activity is destroyed, since
        // Glide refuses to start a load for a destroyed activity.
        @Override
        public void onImageData(byte[] bytes) {
            mUIHandler.post(() -> {
                if (!isDestroyed()) {
                    Glide.with(PictureBookTuringReadActivity.this).load(bytes).into(iv_image);
                }
            });
        }

        // Shows the raw errMsg first, then replaces it on the UI thread with a fixed message for
        // known codes.
        @Override
        public void onError(int errorCode, String errMsg) {
            Log.i(TAG, errMsg);
            if (tv_hint == null) {
                return;
            }
            tv_hint.setText(errMsg);
            PictureBookTuringReadActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String formatMsg = "";
                    switch (errorCode) {
                        case 200015:
                            formatMsg = "绘本请求频繁";
                            break;
                        case 200016:
                            formatMsg = "网络请求超时，请检查网络";
                            break;
                        case 200017:
                            formatMsg = "绘本初始化网络请求超时，请检查网络";
                            break;
                        case 200018:
                            formatMsg = "绘本结束时网络请求超时，请检查网络";
                            break;
                        case 200019:
                            formatMsg = "当前不在绘本书别状态";
                            break;
                        case 200022:
                            formatMsg = "指尖查词时网络请求超时，请检查网络";
                            break;
                        case 200031:
                            formatMsg = "识别失败，请重试";
                            break;
                        default:
                            formatMsg = errMsg;
                            break;
                    }
                    if (tv_hint != null) {
                        tv_hint.setText(formatMsg);
                    }

                }
            });
        }

        @Override
        public void onEvent(MessageEvent messageEvent) {
        }

    };
    /**
     * Only start and stop matter here: playback start wakes the robot animation, playback stop
     * puts it to sleep, and the other events are ignored.
     */
    PlayListener playListener = new PlayListener() {
        @Override
        public void onStart() {
            startAnimal();
        }

        @Override
        public void onStop() {
            stopAnimal();
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPrepared() {
        }

        @Override
        public void onError(int code, String desc) {
        }

        @Override
        public void onComplete() {
        }
    };

    /**
     * Only logs whether OCR and finger reading are enabled, with a value of 1 meaning enabled; it
     * changes no state.
     */
    final void updateFundata(FuncDataBean fundata) {
        StringBuffer sb = new StringBuffer();
        if (fundata.getOcr() == 1) {
            sb.append("OCR: true");
        } else {
            sb.append("OCR: false");
        }
        if (fundata.getFinger() == 1) {
            sb.append("指读: true");
        } else {
            sb.append("指读: false");
        }
        Log.i(TAG, sb.toString());
    }

    /**
     * Sends the id returned by a successful initialization, together with the stored token, user
     * id and device_sn; both success and failure are ignored.
     */
    public void uploadDeiceId(String deviceId, String productId) {
        RequestCenter.UploadDeviceId(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
            }

            @Override
            public void onFailure(Object responseObj) {
            }
        }, deviceId, productId, SPUtils.getInstance(this).getAuth_token(), SPUtils.getInstance(this).getUserId(),
                DateUtils.getChannel(this), SPUtils.getInstance(this).getString("device_sn"), UiUtils.packageName(this));
    }

    /**
     * Empty overrides required by BaseActivity; this screen reports its state through tv_hint and
     * toasts instead.
     */
    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    /**
     * No presenter is used; all work happens in this activity.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void killMyself() {

    }


}
