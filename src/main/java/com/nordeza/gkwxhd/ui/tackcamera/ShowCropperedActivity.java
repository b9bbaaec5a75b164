/*
 * Shows the result of a photo question search for a cropped picture. It displays the image,
 * uploads the file, renders the returned HTML in a WebView, and lets the user mark the question
 * right or wrong, add it to or remove it from the wrong-question book, open recommended videos or
 * a practice page, and unlock the answer with a password when ApiConfig.ISOPENPWD is 1. initData
 * reads the intent extras, starts the search, then sets up the WebView and the stage-to-subject
 * table. The search callback fills shared fields (sid, wrongId, isHasJoinWrong, knowledges,
 * hasAnswerStr) that later click handlers send back, and it starts the video-and-practice request
 * whose results gate two buttons. The add and remove callbacks switch the add and remove rows and
 * the isHasJoinWrong flag together.
 */
package com.nordeza.gkwxhd.ui.tackcamera;

import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.PhotoSearchVideoTuijianAdapter;
import com.nordeza.gkwxhd.custom.CustomToast;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.GradeData;
import com.nordeza.gkwxhd.entity.PhotoSearchResultBean;
import com.nordeza.gkwxhd.entity.SetYesOrNo;
import com.nordeza.gkwxhd.entity.VerifPwdBean;
import com.nordeza.gkwxhd.entity.VideoAndTestBean;
import com.nordeza.gkwxhd.entity.WrongBean;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;
import com.nordeza.gkwxhd.ui.fragment.homeModular.PhotoSearchActivity;
import com.nordeza.gkwxhd.ui.fragment.weModular.WrongTopicDetailsFragment;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.EasyDialog;
import com.nordeza.gkwxhd.util.GradeUtil;
import com.nordeza.gkwxhd.util.LoadingDialog;
import com.nordeza.gkwxhd.util.RecyclerUtil;
import com.nordeza.gkwxhd.util.SeeBigImageActivity;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.common.crop.CropperImage;
import com.cytaren.base.entity.GradeBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;
import com.xw.repo.xedittext.XEditText;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the click listener for every button wired in initData, telling them apart by view id. It
 * is also the item listener for both wheels of the subject picker, telling them apart by picker
 * reference.
 */
public class ShowCropperedActivity extends BaseActivity implements WheelPicker.OnItemSelectedListener, View.OnClickListener {
    private static final String TAG = "ShowCropperedActivity";
    /**
     * killMyself dismisses this only when it is non-null and showing.
     */
    Dialog dialog;
    private ImageView imageView;
    private View view;
    private RelativeLayout no_answer_rl;
    private RelativeLayout add_wrong_rl;
    private RelativeLayout zixingpanduan_rl;
    private RelativeLayout remove_wrong_rl;
    private ImageView iv_remove_wrong;
    private TextView tv_remove_wrongBook;
    private TextView tv_videotuijian;
    private TextView tv_gonggulianxi;
    private ProgressWebView webView;
    private WebSettings webSettings;
    private TextView make_right_tv;
    private RelativeLayout rl_tack_again;
    private TextView make_wrong_tv;
    private TextView tv_knowlege;
    private ImageView iv_back;
    private RelativeLayout rl_back;
    /**
     * Holds whichever EasyDialog was shown last (password, video list or subject picker). Cancel,
     * confirm and success handlers dismiss through this field, so each acts on the most recent
     * dialog.
     */
    private EasyDialog easyDialog;
    private WheelPicker wheelPicker_6;
    private WheelPicker wheelPicker_7;
    private LoadingLayout loadingLayout;
    private RelativeLayout rl_knowlege;
    private PhotoSearchVideoTuijianAdapter photoSearchVideoTuijianAdapter;
    /**
     * Answer HTML from the search result. It is kept so that, in password mode, it can be loaded
     * after the question HTML once the password is verified.
     */
    private String hasAnswerStr;
    /**
     * Replaced on each showLoading call; hideLoading dismisses only the instance currently stored
     * here.
     */
    private Dialog progressDialog;

    /**
     * Id of this question in the wrong-question book. It is taken from the search result when the
     * question was already joined, or from a successful add, and is used by remove and by the
     * details fragment; it is 0 until either sets it.
     */
    public int wrongId;
    /**
     * Practice page URL from requestVideoAndTest. While it is null or empty, the practice button
     * shows a toast instead of opening WebUrlActivity.
     */
    String tikuUrl;
    /**
     * Used by the big-image and retake cases of onClick, while the practice case uses a local
     * variable of the same name.
     */
    Intent intent;
    /**
     * The uploaded picture, reused by the reload handler and for the big-image viewer path.
     */
    File file;
    /**
     * Start size for the scale animation; initData fills beginWidht from the crop height and
     * beginHeight from the crop width.
     */
    int beginWidht;
    int beginHeight;
    /**
     * Target size of the image view: the screen width and the height that keeps the image's aspect
     * ratio. Both stay 0 when the intent lacks width or height.
     */
    int endWidth;
    int endHeight;
    /**
     * Authorization header built in initWebView as "App " followed by the stored auth token.
     */
    HashMap<String, String> headers;
    /**
     * Crop rectangle from the intent; initData and doAnimation read its position and size.
     */
    CropperImage cropperImage;
    /**
     * Knowledge points of the search result, serialized to JSON by requestVideoAndTest.
     */
    List<PhotoSearchResultBean.Knowledges> knowledges;
    /**
     * Recommended courses. This stays null unless the video request returns a non-empty list, and
     * the video button checks it for null.
     */
    List<VideoAndTestBean.Data.Courses> courses;
    Bundle bundle;

    /**
     * Message shown by showErrorLayout; callers replace it with the server's err text or the
     * failure response before calling.
     */
    String errText = "获取题目解析出错，请稍后重试"; //加载失败的提示语
    /**
     * Search id sent by setYesOrNo and addWrongTopic. It is "0" until a result with search_result
     * arrives.
     */
    private String sid = "0";
    /**
     * Whether the question is in the wrong-question book. The search result, add and remove set
     * it, and setYesOrNo reads it to skip the automatic add.
     */
    boolean isHasJoinWrong = false;
    /**
     * Collects knowledge names, each followed by a space, for the knowledge label.
     */
    StringBuffer stringBuffer = new StringBuffer("");

    @Override
    protected int initView() {
        return R.layout.activity_show_croppered;
    }

    /**
     * Binds views and wires clicks before reading extras, because the search callback and the
     * click handlers reach these fields. It then shows the image, starts the search and prepares
     * the WebView and the subject data.
     */
    @Override
    protected void initData() {
        imageView = findViewById(R.id.image);
        imageView.setOnClickListener(this);
        view = findViewById(R.id.view);
        no_answer_rl = findViewById(R.id.no_answer_rl);
        add_wrong_rl = findViewById(R.id.add_wrong_rl);
        zixingpanduan_rl = findViewById(R.id.zixingpanduan_rl);
        tv_remove_wrongBook = findViewById(R.id.tv_remove_wrongBook);//去错题本查看详情
        tv_remove_wrongBook.setOnClickListener(this);
        rl_knowlege = findViewById(R.id.rl_knowlege);
        remove_wrong_rl = findViewById(R.id.remove_wrong_rl);
        remove_wrong_rl.setOnClickListener(this);
        inputpwd_tv = findViewById(R.id.inputpwd_tv);
        inputpwd_tv.setOnClickListener(this);
        // The password button is made visible only in password mode; otherwise it keeps the
        // visibility from the layout.
        if (ApiConfig.ISOPENPWD == 1){
            inputpwd_tv.setVisibility(View.VISIBLE);
        }
        tv_videotuijian = findViewById(R.id.tv_videotuijian);
        tv_gonggulianxi = findViewById(R.id.tv_gonggulianxi);
        tv_videotuijian.setOnClickListener(this);
        tv_gonggulianxi.setOnClickListener(this);
        iv_remove_wrong = findViewById(R.id.iv_remove_wrong);
        iv_remove_wrong.setOnClickListener(this);
        add_wrong_rl.setOnClickListener(this);
        rl_tack_again = findViewById(R.id.rl_tack_again);
        rl_tack_again.setOnClickListener(this);
        webView = findViewById(R.id.webview);
        tv_knowlege = findViewById(R.id.tv_knowlege);
        make_right_tv = findViewById(R.id.make_right_tv);
        make_right_tv.setOnClickListener(this);
        make_wrong_tv = findViewById(R.id.make_wrong_tv);
        make_wrong_tv.setOnClickListener(this);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        loadingLayout = findViewById(R.id.loading);
        // path, cropperImage, width and height come from the launching intent. cropperImage is
        // dereferenced on the next lines, so that extra must be present.
        String path = getIntent().getStringExtra("path");
        cropperImage = (CropperImage) getIntent().getSerializableExtra("cropperImage");
        int imageWidth = getIntent().getIntExtra("width", 0);
        int imageHeight = getIntent().getIntExtra("height", 0);
        beginWidht = (int) cropperImage.getHeight();
        beginHeight = (int) cropperImage.getWidth();
        // Resizes the view only when both sizes are known, scaling the screen width by the image's
        // aspect ratio. For example, a 1080 px screen and an 800 x 600 image give 1080 / 800 * 600
        // = 810 px. Only the height is written to the layout params.
        if (imageWidth != 0 && imageHeight != 0) {
            int windowsWidth = Utils.getWidthInPx(this);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            int windowsHeight = (int) ((float) windowsWidth / imageWidth * imageHeight);
            endWidth = windowsWidth;
            endHeight = windowsHeight;
            params.height = endHeight;
            imageView.setLayoutParams(params);
            Log.e(TAG, "imageView.getLayoutParams().width:" + imageView.getLayoutParams().width);
        }
        // new File throws on a null path, so the path extra is required.
        file = new File(path);
        // The displayed picture is loaded from the intent's data Uri with 20 px rounded corners,
        // while the upload uses the file at path.
        Glide.with(this).load(getIntent().getData())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(imageView);
        // 请求数据
        showLoadingLayout();
        getPhotoSearchResult(file, SPUtils.getInstance(this).getUserId());
        initWebView();
        initGrade();

    }

    /**
     * 配置webView
     */
    private void initWebView() {
        // Configures the WebView that shows the search HTML, and first builds the Authorization
        // header map from the stored token.
        headers = new HashMap<>();
        headers.put("Authorization", "App " + SPUtils.getInstance(mActivity).getAuth_token());
        //获取WebSettings
        webSettings = webView.getSettings();
        // DOM storage, JavaScript and database storage are enabled for the loaded HTML.
        // LOAD_NO_CACHE makes every load bypass the WebView cache.
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        // Direct file access is switched off here, and file-URL cross access is switched off
        // below.
        webSettings.setAllowFileAccess(false);
        //支持缩放
        webSettings.setSupportZoom(true);
        //缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 媒体播放不需要用户手势
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webView.requestFocus();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以后的webview版本对使用http请求进行限制了,重新设置一下
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //禁止file中的js跨域访问
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        } else {
            try {
                Method m = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (m != null) {
                    m.invoke(webView.getSettings(), false);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// android 5.0以后默认不支持第三方cookie
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }

    /**
     * Moves the image from the crop rectangle to its final place in one second. The animator set
     * runs the x and y translation from the crop position to 0 together with the size animator,
     * all linear. A separate RotateAnimation turns the view from 90 to 0 degrees around an
     * absolute pivot of x + width / 2 and y + width / 2, and setFillAfter keeps its end state.
     */
    private void doAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator vaWidth = getScaleAnimator(imageView, beginWidht, endWidth, beginHeight, endHeight);
        ObjectAnimator oaTransX = ObjectAnimator.ofFloat(imageView, "translationX", cropperImage.getX(), 0);
        ObjectAnimator oaTransY = ObjectAnimator.ofFloat(imageView, "translationY", cropperImage.getY(), 0);
        animatorSet.play(oaTransX).with(oaTransY).with(vaWidth);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(1000);
        animatorSet.start();

        RotateAnimation rotateAnimation = new RotateAnimation(90f, 0f, Animation.ABSOLUTE, cropperImage.getX() + cropperImage.getWidth() / 2, Animation.ABSOLUTE, cropperImage.getY() + cropperImage.getWidth() / 2);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000);
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * Animates layout size, not view scale. Each frame maps the int value 1..100 to a fraction,
     * interpolates width and height linearly with IntEvaluator, then calls requestLayout so the
     * new params take effect. The first frame already uses 0.01, not 0. Example: from 200 to 1080
     * at value 50 gives 200 + 0.5 * 880 = 640.
     */
    public static ValueAnimator getScaleAnimator(final View target, final int startWidth, final int endWidth, final int startHeight, final int endHeight) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private IntEvaluator mEvaluator = new IntEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // ofInt produces Integer values, so the cast followed by division by 100f yields
                // fractions from 0.01 to 1.0.
                float fraction = (int) animator.getAnimatedValue() / 100f;
                // 根据百分比计算当前的宽高
                target.getLayoutParams().width = mEvaluator.evaluate(fraction, startWidth, endWidth);

                target.getLayoutParams().height = mEvaluator.evaluate(fraction, startHeight, endHeight);

                target.requestLayout();
            }
        });

        return valueAnimator;
    }

    /**
     * No presenter is used; every request goes straight through RequestCenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    /**
     * Closes the screen after dismissing dialog when it is showing. The back buttons call it, and
     * so does the retake case after starting the camera screen.
     */
    @Override
    public void killMyself() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        finish();
    }

    @Override
    public void launchActivity(@NonNull Class activityClass, @Nullable Bundle bundle, int requestCode) {
    }

    /**
     * Besides setting the status, this registers the reload action, which repeats the search with
     * the same file and the current user id.
     */
    @Override
    public void showLoadingLayout() {
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getPhotoSearchResult(file, SPUtils.getInstance(ShowCropperedActivity.this).getUserId());//重新请求数据
            }
        });
    }

    @Override
    public void showEmptyLayout() {
        loadingLayout.setStatus(1);
    }

    /**
     * Reads errText at call time, so callers must assign it first.
     */
    @Override
    public void showErrorLayout() {
        loadingLayout.setStatus(2);
        loadingLayout.setErrorText(errText);
    }

    @Override
    public void showNoNetworkLayout() {
        loadingLayout.setStatus(3);
    }

    @Override
    public void showSuccessLayout() {
        loadingLayout.setStatus(0);
    }

    /**
     * 获取拍照搜题结果
     */
    public void getPhotoSearchResult(File file, String userId) {
        // Uploads the file with the user id and a fixed "1" argument, then drives the page from
        // the parsed PhotoSearchResultBean: wrong-book rows, the self-judgement row, knowledge
        // text, search id and WebView content. A null parse leaves the layout as it was. A missing
        // result or search_result shows the error layout, using the server's err text when it has
        // one. A failed request shows the response text as the error.
        RequestCenter.requestPostPhotoSearchResultData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                LogUtilH.json("getPhotoSearchResult", responseObj.toString());
                PhotoSearchResultBean bean = GsonUtils.toObject(responseObj.toString(), PhotoSearchResultBean.class);
                if (bean != null) {
                    isHasJoinWrong = bean.hasJoinWrong;
                    // Exactly one of the add and remove rows ends up visible, and wrongId is
                    // copied only when the question is already joined.
                    if (isHasJoinWrong) {
                        wrongId = bean.wrongId;
                        add_wrong_rl.setVisibility(View.GONE);
                        remove_wrong_rl.setVisibility(View.VISIBLE);
                    } else {
                        add_wrong_rl.setVisibility(View.VISIBLE);
                        remove_wrong_rl.setVisibility(View.GONE);
                    }
                    // isKnow 0 shows the right/wrong judgement row; any other value hides it.
                    if (bean.isKnow == 0) {
                        zixingpanduan_rl.setVisibility(View.VISIBLE);
                    } else {
                        zixingpanduan_rl.setVisibility(View.GONE);
                    }

                    if (bean.result != null) {
                        if (bean.result.search_result != null) {
                            showSuccessLayout();
                            // Knowledge points trigger the video and practice request. With none,
                            // the knowledge row is hidden and no request is made.
                            if (bean.knowledges != null && bean.knowledges.size() > 0) {
                                knowledges = bean.knowledges;
                                for (PhotoSearchResultBean.Knowledges knowledges : knowledges) {
                                    if (knowledges.name != null) {
                                        stringBuffer.append(knowledges.name + " ");
                                    }
                                }
                                // knowledges has to be assigned before this call because the
                                // request serializes that field.
                                requestVideoAndTest();
                                tv_knowlege.setText("相关知识点：" + stringBuffer.toString());
                            } else {
                                rl_knowlege.setVisibility(View.GONE);
                            }
                            // Concatenation turns the numeric id into the string sent by later
                            // requests.
                            sid = bean.result.search_result.image_search_id + "";//搜题ID

                            // When the answer content equals the service's no-answer text, the
                            // no-answer row replaces the loading layout. Otherwise the loading
                            // layout, already in its success status, stays visible.
                            if ("未找到答案".equals(bean.result.search_result.answer_html_content)) {
                                no_answer_rl.setVisibility(View.VISIBLE);
                                loadingLayout.setVisibility(View.GONE);
                            } else {
                                no_answer_rl.setVisibility(View.GONE);
                                loadingLayout.setVisibility(View.VISIBLE);
                            }
                            // In password mode the question HTML is shown and the answer stays in
                            // hasAnswerStr until requestPhotoSearchPwd accepts the password. Both
                            // loads use a null base URL and UTF-8.
                            if(ApiConfig.ISOPENPWD == 1){
                                webView.loadDataWithBaseURL(null, bean.quesHtml, "text/html", "UTF-8", null);
                            }else{
                                webView.loadDataWithBaseURL(null, bean.result.search_result.answer_html_content, "text/html", "UTF-8", null);
                            }
                            hasAnswerStr = bean.result.search_result.answer_html_content;

                        } else {
                            showErrorLayout();
                        }
                    } else if (bean.err != null) {
                        errText = bean.err;
                        showErrorLayout();
                    } else {
                        showErrorLayout();
                    }
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                errText = responseObj.toString();
                showErrorLayout();
            }
        }, userId, file, "1");
    }


    /**
     * 请求视频及试卷结果
     */
    public void requestVideoAndTest() {
        // Sends the knowledge list as JSON with the user id and reads back the practice URL and
        // the course list. Code 10000 shows the knowledge row and any other code hides it. Each
        // field is overwritten only when the response carries it. Failures are only logged, so the
        // two buttons keep showing their no-content toasts.
        RequestCenter.requestVideoAndTest(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                VideoAndTestBean bean = GsonUtils.toObject(responseObj.toString(), VideoAndTestBean.class);
                if (bean != null) {
                    if (bean.code == 10000) {
                        rl_knowlege.setVisibility(View.VISIBLE);
                        if (bean.data != null && bean.data.tikuUrl != null) {
                            tikuUrl = bean.data.tikuUrl;
                        }
                        if (bean.data != null && bean.data.courses != null && bean.data.courses.size() > 0) {
                            courses = bean.data.courses;
                        }
                    } else {
                        rl_knowlege.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                LogUtilH.e("responseObj", responseObj.toString());
            }
        }, GsonUtils.toJson(knowledges), SPUtils.getInstance(this).getUserId(), "token", "YOUR_APP_SECRET");
    }

    /**
     * 设置做对或做错
     */
    public void setYesOrNo(int isKnow) {
        // Sends the user's own verdict for the current sid: 1 comes from the right button and 2
        // from the wrong button. On success the judgement row is hidden, and for 2 the question is
        // also added to the wrong book unless isHasJoinWrong is set, which opens a new loading
        // dialog after the first was hidden. A response without success shows the server message,
        // and a request failure shows a generic toast.
        RequestCenter.requestYesorNo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                LogUtilH.e("responseObj==" + responseObj);
                hideLoading();
                SetYesOrNo isHasSetYesOrNo = GsonUtils.toObject(responseObj.toString(), SetYesOrNo.class);
                if (isHasSetYesOrNo != null && isHasSetYesOrNo.result != null) {
                    if (isHasSetYesOrNo.result.success) {
                        if (isKnow == 1) {
                            if (isHasSetYesOrNo.result.msg != null) {
                                // The toast appears only when the server sent a message, even
                                // though its text is fixed.
                                CustomToast.makeText(ShowCropperedActivity.this, "真厉害，做对啦", Toast.LENGTH_SHORT, 0, 0, 0, isKnow).show();
                            }
                        } else if (isKnow == 2) {
                            if (!isHasJoinWrong) {
                                showLoading("自动为您加入错题本...");
                                addWrongTopic();
                            }
                            if (isHasSetYesOrNo.result.msg != null) {
                                CustomToast.makeText(ShowCropperedActivity.this, "真遗憾，做错了", Toast.LENGTH_SHORT, 0, 0, 0, isKnow).show();
                            }
                        }
                        zixingpanduan_rl.setVisibility(View.GONE);
                    } else {
                        hideLoading();
                        if (isHasSetYesOrNo.result.msg != null){
                            UiUtils.makeText(isHasSetYesOrNo.result.msg,Toast.LENGTH_SHORT);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                hideLoading();
                UiUtils.makeText("设置失败",Toast.LENGTH_SHORT);
            }
        }, sid, SPUtils.getInstance(this).getUserId(), isKnow);
    }

    /**
     * Dispatches by view id. Retake starts PhotoSearchActivity with auto set to true and then
     * finishes this screen. The add row goes straight to addWrongTopic once subjectId is above 0;
     * otherwise it opens the subject picker, whose confirm button makes the same call.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_back:
            case R.id.iv_back:
                killMyself();
                break;
            // Passes the absolute path of the uploaded file as "url" to the big-image viewer.
            case R.id.image://查看大图
                Bundle bundle = new Bundle();
                bundle.putString("url", file.getAbsolutePath());
                this.intent = new Intent(this, SeeBigImageActivity.class);
                this.intent.putExtras(bundle);
                startActivity(this.intent);
                break;
            case R.id.tv_videotuijian://视频推荐
                if (courses != null){
                    showVideoTuijianDialog();
                }else {
                    UiUtils.makeText("暂无匹配的视频推荐观看",Toast.LENGTH_SHORT);
                }
                break;
            // Opens tikuUrl in WebUrlActivity with type 0, but only after requestVideoAndTest
            // supplied a non-empty URL.
            case R.id.tv_gonggulianxi://巩固练习
                if (tikuUrl != null && !tikuUrl.equals("")) {
                    intent = new Intent(this, WebUrlActivity.class);
                    bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putString("url", tikuUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    UiUtils.makeText("暂无匹配的巩固练习", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.rl_tack_again://重新拍照
                this.intent = new Intent(mActivity, PhotoSearchActivity.class);
                this.intent.putExtra("auto",true);
                startActivity(this.intent);
                killMyself();
                break;
            case R.id.make_right_tv://真厉害
                showLoading("设置中...");
                setYesOrNo(1);
                break;
            case R.id.make_wrong_tv://真遗憾
                showLoading("设置中...");
                setYesOrNo(2);
                break;
            case R.id.add_wrong_rl://加入错题
                if (subjectId > 0) {//已选科目则直接加入错题，否则选择科目后加入错题
                    showLoading("正在添加错题...");
                    addWrongTopic();
                } else {
                    selectSubject();
                }
                break;
            case R.id.tv_remove_wrongBook://查看错题详情
                // Replaces whatever is in the sentence_inner_detector container with the details
                // fragment for wrongId, passed as a string.
                FragmentManager manager = getSupportFragmentManager();
                manager.beginTransaction().replace(R.id.sentence_inner_detector, WrongTopicDetailsFragment.newInstance(wrongId + "")).commit();
                break;
            case R.id.iv_remove_wrong://移除
                delWrongTopic();
                break;
            case R.id.inputpwd_tv:
                showAnswerForInputPwd();
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses only when a dialog exists and is showing, so calling it twice, or before any
     * showLoading, does nothing.
     */
    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Posts to the UI thread so network callbacks can call it. Each call builds a new dialog
     * through LoadingDialog and replaces the stored reference.
     */
    @Override
    public void showLoading(String msg) {
        runOnUiThread(() -> {
            progressDialog = LoadingDialog.getInstance().init(ShowCropperedActivity.this, msg, false);
            progressDialog.show();
        });
    }
    /**
     * Views and state of the password dialog, rebound each time showAnswerForInputPwd inflates a
     * new layout; isVisible records whether the text is shown in plain form.
     */
    private TextView inputpwd_tv;
    ImageView iv_show_password;
    XEditText et_pwd_input;
    boolean isVisible = false;
    TextView tv_cancel;
    TextView tv_sure;

    /**
     * 输入密码查看答案
     */
    public void showAnswerForInputPwd() {
        // Builds the password dialog attached to the image view and binds its controls. The eye
        // icon toggles between hidden and visible password input, cancel dismisses, the marker
        // clears the text, and confirm or the keyboard's Go action sends the lower-cased text to
        // requestPhotoSearchPwd and shows a loading dialog. Input is limited to 6 characters.
        View view1 = mActivity.getLayoutInflater().inflate(R.layout.layout_input_pwd_dialog, null);
        easyDialog = new EasyDialog(mActivity)
                .setLayout(view1)
                .setGravity(1)
                .setBackgroundColor(UiUtils.getColor(R.color.c_00))
                .setLocationByAttachedView(imageView)
                .setAnimationTranslationShow(1, 500, 1000, 0)
                .setAnimationTranslationDismiss(1, 500, 0, 1000)
                .setTouchOutsideDismiss(true)
                .setMatchParent(true)
                .setMarginLeftAndRight(24, 24)
                .setOutsideColor(UiUtils.getColor(R.color.c_50))
                .show();

        iv_show_password = view1.findViewById(R.id.iv_show_password);
        et_pwd_input = view1.findViewById(R.id.et_pwd_input);
        et_pwd_input.setMaxLength(6);
        tv_cancel = view1.findViewById(R.id.tv_cancel);
        tv_sure = view1.findViewById(R.id.tv_sure);

        iv_show_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After each input type change, setSelection puts the caret back after the last
                // character of the separator-free text, and the icon swaps to match.
                if (isVisible) {//隐藏密码
                    et_pwd_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//设置为密码类型
                    isVisible = false;
                    et_pwd_input.setSelection(et_pwd_input.getNonSeparatorText().length());
                    iv_show_password.setImageResource(R.drawable.pwd_show);
                } else {//显示密码
                    et_pwd_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//设置为可见密码
                    isVisible = true;
                    et_pwd_input.setSelection(et_pwd_input.getNonSeparatorText().length());
                    iv_show_password.setImageResource(R.drawable.hide);
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                easyDialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button sends whatever length was typed; only the Go action below
                // checks for exactly 6 characters.
                requestPhotoSearchPwd(et_pwd_input.getNonSeparatorText().toLowerCase());
                showLoading("验证中...");
            }
        });

        et_pwd_input.setDisableEmoji(true);
        et_pwd_input.setOnMarkerClickListener(new XEditText.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(float v, float v1) {
                et_pwd_input.setText("");
            }
        });

        et_pwd_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_GO is consumed; other actions return false and keep their
                // default handling. A text that is not exactly 6 characters long shows a toast and
                // sends nothing.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_GO:
                        if (et_pwd_input.getNonSeparatorText().length() != 6) {
                            UiUtils.makeText("密码为6位数字", 8);
                            return true;
                        }
                        requestPhotoSearchPwd(et_pwd_input.getNonSeparatorText().toLowerCase());
                        showLoading("验证中...");
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * 验证查看答案的密码
     */

    public void requestPhotoSearchPwd(String pwd){
        // Verifies the password with the "inputPWD" action, plus the auth token, user id, channel,
        // MAC address and package name. Status 200 with iscorrect true hides the password button,
        // loads hasAnswerStr and closes the dialog; iscorrect false clears the input. Other
        // statuses show the server msg, and an unparsable response or a failure shows the raw
        // response text. Every path hides the loading dialog first.
        RequestCenter.requestPhotoSearchPwd(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                hideLoading();
                VerifPwdBean bean = GsonUtils.toObject(responseObj.toString(),VerifPwdBean.class);
                if (bean != null){
                    if (bean.status == 200 && bean.data != null){
                        if (bean.data.iscorrect == true){
                            UiUtils.makeText("密码正确，为您显示答案解析",Toast.LENGTH_SHORT);
                            inputpwd_tv.setVisibility(View.GONE);
                            webView.loadDataWithBaseURL(null, hasAnswerStr, "text/html", "UTF-8", null);
                            if (easyDialog != null){
                                easyDialog.dismiss();
                            }
                        }else {
                            et_pwd_input.setText("");
                            UiUtils.makeText("密码错误，请重新输入",Toast.LENGTH_SHORT);
                        }
                    }else {
                        if (bean.msg != null){
                            UiUtils.makeText(bean.msg,Toast.LENGTH_SHORT);
                        }
                    }
                }else {
                    UiUtils.makeText(responseObj.toString(),Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                hideLoading();
                UiUtils.makeText(responseObj.toString(),Toast.LENGTH_SHORT);
            }
        },"inputPWD",pwd,SPUtils.getInstance(this).getAuth_token(),SPUtils.getInstance(this).getUserId(),
                DateUtils.getChannel(this), DeviceUtils.getMacAddress(this), UiUtils.packageName(this));
    }

    /***
     * 视频推荐弹窗
     */
    public void showVideoTuijianDialog() {
        // Lists courses horizontally in a dialog attached to the view field, with the knowledge
        // label text copied in. onClick opens it only when courses is non-null.
        View view = mActivity.getLayoutInflater().inflate(R.layout.layout_video_tuijian_dialog, null);
        easyDialog = new EasyDialog(mActivity)
                .setLayout(view)
                .setGravity(0)
                .setBackgroundColor(UiUtils.getColor(R.color.c_00))
                .setLocationByAttachedView(this.view)
                .setAnimationTranslationShow(1, 500, 1000, 0)
                .setAnimationTranslationDismiss(1, 500, 0, 1000)
                .setTouchOutsideDismiss(true)
                .setMatchParent(true)
                .setMarginLeftAndRight(0, 0)
                .setOutsideColor(UiUtils.getColor(R.color.c_50))
                .show();
        TextView tv_knowlege_point = view.findViewById(R.id.tv_knowlege_point);
        RecyclerView video_rv = view.findViewById(R.id.video_rv);
        LinearLayoutManager gradeLayoutManager = new LinearLayoutManager(mActivity);
        gradeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        UiUtils.configRecycleView(video_rv, gradeLayoutManager);
        RecyclerUtil.configRecyCleViewItemDecoration(video_rv, R.dimen.x10, R.dimen.y10, R.color.color_ff);
        tv_knowlege_point.setText(tv_knowlege.getText().toString());
        photoSearchVideoTuijianAdapter = new PhotoSearchVideoTuijianAdapter(courses);
        video_rv.setAdapter(photoSearchVideoTuijianAdapter);
        photoSearchVideoTuijianAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A course opens only when it has at least one video. Its courseId, the first
                // video's sectionId and recommend "1" go to the player, then the dialog closes;
                // taps on courses without videos are ignored.
                if (photoSearchVideoTuijianAdapter.getData() != null && photoSearchVideoTuijianAdapter.getData().get(position) != null &&
                        photoSearchVideoTuijianAdapter.getData().get(position).videos != null &&
                        !photoSearchVideoTuijianAdapter.getData().get(position).videos.isEmpty()){
                    Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("courseid",photoSearchVideoTuijianAdapter.getData().get(position).courseId);
                    bundle.putString("sectionId",photoSearchVideoTuijianAdapter.getData().get(position).videos.get(0).sectionId);
                    bundle.putString("recommend","1");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    easyDialog.dismiss();
                }
            }
        });

    }

    /**
     * 移除错题
     */
    public void delWrongTopic() {
        // Removes wrongId for the current user. Code 10000 switches back to the add row and clears
        // isHasJoinWrong, and any other code shows the server msg followed by wrongId. A response
        // without a code key changes nothing beyond hiding loading, and JSON errors are caught and
        // only printed.
        RequestCenter.requestDelWrongData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                LogUtilH.e("responseObj==" + responseObj);
                try {
                    hideLoading();
                    JSONObject object = new JSONObject(responseObj.toString());
                    if (object.has("code")) {
                        if (object.getInt("code") == 10000) {
                            UiUtils.makeText("移除成功", Toast.LENGTH_SHORT);
                            add_wrong_rl.setVisibility(View.VISIBLE);
                            remove_wrong_rl.setVisibility(View.GONE);
                            isHasJoinWrong = false;
                        } else {
                            hideLoading();
                            UiUtils.makeText("移除失败：" + object.getString("msg") + wrongId, Toast.LENGTH_SHORT);
                        }
                    }
                } catch (Exception e) {
                    hideLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                UiUtils.makeText("移除失败：" + responseObj.toString(), Toast.LENGTH_SHORT);
                hideLoading();
            }
        }, wrongId + "", SPUtils.getInstance(this).getUserId(), "token", "YOUR_APP_SECRET");
    }

    /**
     * 添加错题，做错了时自动添加
     */
    public void addWrongTopic() {
        // Adds the question identified by sid. Code 10000 with data stores the new wrongId,
        // switches to the remove row and sets isHasJoinWrong, which stops setYesOrNo from adding
        // it again; other codes show the server msg when present. The add row, the picker's
        // confirm button and a wrong verdict each show a loading dialog before calling this.
        RequestCenter.requestAddWrongData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                hideLoading();
                LogUtilH.e("responseObj==" + responseObj);
                WrongBean wrongBean = GsonUtils.toObject(responseObj.toString(), WrongBean.class);
                if (StringUtils.isNotEmpty(wrongBean)) {
                    if (wrongBean.code == 10000) {
                        if (wrongBean.data != null) {
                            wrongId = wrongBean.data.wrongId;
                            UiUtils.makeText("错题添加成功", Toast.LENGTH_SHORT);
                            add_wrong_rl.setVisibility(View.GONE);
                            remove_wrong_rl.setVisibility(View.VISIBLE);
                            isHasJoinWrong = true;
                        }
                    } else {
                        if (wrongBean.msg != null) {
                            UiUtils.makeText("错题添加失败：" + wrongBean.msg, Toast.LENGTH_SHORT);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Object responseObj) {
                UiUtils.makeText("错题添加失败：" + responseObj.toString(), Toast.LENGTH_SHORT);
                hideLoading();
            }
        }, sid, SPUtils.getInstance(this).getUserId(), "token", "YOUR_APP_SECRET");
    }

    /**
     * 0 means no subject has been picked. Only the picker's confirm button sets it, and once it is
     * above 0 onClick skips the picker.
     */
    int subjectId = 0;//科目ID
    /**
     * Currently selected school stage; its initial value is also the first stage that initGrade
     * adds.
     */
    private String teachgender = "小学";//适用学段(保存学段)
    /**
     * Stage names in wheel order, plus a map from stage name to its subject names; a stage with no
     * matching grade has no entry.
     */
    private List<String> allXD = new ArrayList<>();
    private Map<String, List<String>> allSubject = new HashMap<>();
    /**
     * Selected subject name; the confirm button prefixes it with the stage.
     */
    String subject = "";

    //选择科目
    private void selectSubject() {
        // Opens a two-wheel picker, with the third wheel hidden, that cannot be closed by touching
        // outside. Both wheels start at the saved stage and subject, located by getPosition.
        View view1 = getLayoutInflater().inflate(R.layout.layout_linkage_dialog, null);
        easyDialog = new EasyDialog(this)
                .setLayout(view1)
                .setVisibility(View.GONE)
                .setGravity(0)
                .setBackgroundColor(getResources().getColor(R.color.c_00))
                .setLocationByAttachedView(this.view)
                .setAnimationTranslationShow(1, 500, 1000, 0)
                .setAnimationTranslationDismiss(1, 500, 0, 1000)
                .setAnimationAlphaShow(500, 0.3f, 1.0f)
                .setTouchOutsideDismiss(false)
                .setMatchParent(true)
                .setMarginLeftAndRight(24, 24)
                .setOutsideColor(getResources().getColor(R.color.c_50))
                .show();

        wheelPicker_6 = view1.findViewById(R.id.wheel_1);
        wheelPicker_7 = view1.findViewById(R.id.wheel_2);
        view1.findViewById(R.id.wheel_3).setVisibility(View.GONE);
        wheelPicker_6.setVisibleItemCount(6);
        wheelPicker_7.setVisibleItemCount(6);
        wheelPicker_6.setOnItemSelectedListener(this);
        wheelPicker_7.setOnItemSelectedListener(this);
        if (wheelPicker_6 != null && allXD != null) {
            wheelPicker_6.setData(allXD);
        }

        // Example: teachgender "初中" gives itemX 1 from initGrade's list, and a subject missing
        // from that stage's list gives itemSubject 0. teachgender is then reassigned from the
        // list, so a value not in it becomes the first stage.
        int itemX = getPosition(allXD, teachgender);
        int itemSubject = getPosition(allSubject.get(teachgender), subject);
        teachgender = allXD.get(itemX);

        if (wheelPicker_7 != null && allSubject != null && allSubject.get(teachgender) != null) {
            wheelPicker_7.setData(allSubject.get(teachgender));
        }

        if (allSubject != null && allSubject.get(teachgender) != null) {
            // Keeps subject in step with the wheel position, so confirming without scrolling still
            // sends a listed subject.
            subject = allSubject.get(teachgender).get(itemSubject);

        }
        wheelPicker_6.setSelectedItemPosition(itemX);
        wheelPicker_7.setSelectedItemPosition(itemSubject);

        view1.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                easyDialog.dismiss();
            }
        });

        view1.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                // Joins stage and subject, for example "初中" and a subject name into one string,
                // which GradeUtil.returnSubject maps to an id. The field keeps the joined text
                // afterwards.
                subject = teachgender + subject;
                subjectId = GradeUtil.returnSubject(subject);//返回科目ID
                easyDialog.dismiss();
                showLoading("正在添加错题...");
                addWrongTopic();//操作添加到错题本
            }
        });
    }


    /**
     * Adds the three fixed stage names and, when GradeData has data, maps each grade name to its
     * subject names. The wheels look subjects up by stage string, so only grades whose names equal
     * one of these stages get subjects in the picker.
     */
    private void initGrade() {

        allXD.add("小学");
        allXD.add("初中");
        allXD.add("高中");
        if (null != GradeData.getData()) {
            for (GradeBean gradeBean : GradeData.getData()) {

                List<String> subjectList = new ArrayList<>();
                for (GradeBean.SubjectsBean subjectsBean : gradeBean.getSubjects()) {
                    subjectList.add(subjectsBean.getName());
                }
                allSubject.put(gradeBean.getName(), subjectList);
            }
        }
    }

    /**
     * Linear search that returns the first index equal to value. It returns 0 when data is null or
     * has no match, so callers get a start index even on a miss.
     */
    private int getPosition(List<String> data, String value) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).equals(value)) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Picking a stage reloads the subject wheel with that stage's list and resets both subject and
     * the wheel to the first entry; a stage with no list leaves the subject wheel unchanged.
     * Picking on the subject wheel just records the name.
     */
    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker == wheelPicker_6) {
            teachgender = data.toString();
            if (allSubject.get(teachgender) != null) {
                wheelPicker_7.setData(allSubject.get(teachgender));
                subject = allSubject.get(teachgender).get(0);
                wheelPicker_7.setSelectedItemPosition(0);
            }
        } else if (picker == wheelPicker_7) {
            subject = data.toString();
        }

    }

}
