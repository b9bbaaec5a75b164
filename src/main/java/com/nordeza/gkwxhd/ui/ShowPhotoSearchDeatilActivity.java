/*
 * Shows the analysis of one photo-search result and lets the user act on it. Setup requests the
 * detail for ApiConfig.SEARCHID and the current user. The WebView then gets either the
 * question-only HTML, when the password gate ApiConfig.ISOPENPWD is 1, or the answer HTML, and the
 * image and knowledge points are filled in. Knowledge points start a second request whose course
 * list and exercise URL back the video and practice buttons. Marking right or wrong, adding or
 * removing the wrong-book entry, picking a subject and checking the password are each a request
 * whose callback switches which rows are visible. Fields such as sid, wrongId, isHasJoinWrong and
 * subjectId carry state from the first response to these later clicks.
 */
package com.nordeza.gkwxhd.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.nordeza.gkwxhd.ui.fragment.weModular.WrongTopicDetailsFragment;
import com.nordeza.gkwxhd.ui.tackcamera.TakePhotoActivity;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.EasyDialog;
import com.nordeza.gkwxhd.util.GradeUtil;
import com.nordeza.gkwxhd.util.LoadingDialog;
import com.nordeza.gkwxhd.util.RecyclerUtil;
import com.nordeza.gkwxhd.util.SeeBigImageActivity;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.GradeBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;
import com.xw.repo.xedittext.XEditText;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One listener serves both roles: onClick dispatches every registered view by its id, and
 * onItemSelected handles the two wheels of the subject picker dialog.
 */
public class ShowPhotoSearchDeatilActivity extends BaseActivity implements WheelPicker.OnItemSelectedListener, View.OnClickListener{
    private static final String TAG = "ShowPhotoSearchDeatilActivity";
    private ImageView imageView;
    private RelativeLayout no_answer_rl,remove_wrong_rl,zixingpanduan_rl,rl_tack_again,
            add_wrong_rl,rl_back,rl_knowlege;
    private ImageView iv_remove_wrong,iv_back;
    private TextView make_wrong_tv,make_right_tv,tv_knowlege,tv_remove_wrongBook,
            tv_videotuijian,tv_gonggulianxi;
    private FrameLayout sentence_inner_detector;
    private ProgressWebView webView;
    private WebSettings webSettings;
    private LoadingLayout loadingLayout;
    /**
     * Default error text. The detail callbacks overwrite it with the server's err text or the
     * failure response before showErrorLayout reads it.
     */
    String errText = "获取题目解析出错，请稍后重试";
    /**
     * Search id, as a string, taken from the detail response. It is sent when marking the question
     * right or wrong and when adding it to the wrong book, so it stays null until a detail with
     * search_result arrives.
     */
    private String sid;
    /**
     * Answer HTML kept from the detail response, so that it can replace the question-only page
     * once the password check passes.
     */
    private String hasAnswerStr;
    HashMap<String, String> headers;
    /**
     * Id of this question's wrong-book entry. It comes from the detail response when the question
     * is already in the book, or from a successful add. Removal sends it and the details fragment
     * is opened with it.
     */
    public int wrongId;
    /**
     * Mirrors whether the question is in the wrong book. Detail, add and remove callbacks set it.
     * Marking the question wrong adds it automatically only while this is false.
     */
    boolean isHasJoinWrong = false;
    private View view;

    /**底部下拉框*/
    private WheelPicker wheelPicker_6,wheelPicker_7;

    /**
     * Knowledge points from the detail response. They are serialized to JSON as the body of the
     * video and exercise recommendation request.
     */
    List<PhotoSearchResultBean.Knowledges> knowledges;
    /**
     * Stays null until the recommendation response carries a non-empty course list; the video
     * button checks this to choose between the dialog and a toast.
     */
    List<VideoAndTestBean.Data.Courses> courses;
    /**
     * Knowledge names joined with a trailing space each, e.g. names A and B give "A B ", which is
     * shown after the knowledge label.
     */
    StringBuffer stringBuffer = new StringBuffer("");
    /**
     * Exercise page URL from the recommendation response; a null or empty value makes the practice
     * button show a toast instead.
     */
    String tikuUrl;
    Intent intent;
    Bundle bundleto;

    /**输入密码查看弹窗*/
    private TextView inputpwd_tv;
    TextView tv_cancel,tv_sure;
    ImageView iv_show_password;
    XEditText et_pwd_input;

    /********** 视频推荐 ************/
    private EasyDialog easyDialog;
    private PhotoSearchVideoTuijianAdapter photoSearchVideoTuijianAdapter;

    /**
     * Last parsed detail response. The image click reads imgUrl from it.
     */
    PhotoSearchResultBean photoSearchResultBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private TextView tv_title;
    @Override
    protected void initData() {
        // Views are bound and their click listeners set before the detail request is sent, because
        // the response callback writes to many of them. initGrade fills the stage and subject
        // lists the picker dialog needs later.
        tv_title =  findViewById(R.id.tv_title);
        view =  findViewById(R.id.view);
        tv_title.setText("解析详情");
        imageView =  findViewById(R.id.image);

        imageView.setOnClickListener(this);
        iv_remove_wrong =  findViewById(R.id.iv_remove_wrong);
        iv_remove_wrong.setOnClickListener(this);

        tv_videotuijian =  findViewById(R.id.tv_videotuijian);
        tv_gonggulianxi =  findViewById(R.id.tv_gonggulianxi);
        tv_videotuijian.setOnClickListener(this);
        tv_gonggulianxi.setOnClickListener(this);

        sentence_inner_detector = (FrameLayout) findViewById(R.id.sentence_inner_detector);

        no_answer_rl =  findViewById(R.id.no_answer_rl);
        remove_wrong_rl =  findViewById(R.id.remove_wrong_rl);
        rl_knowlege =  findViewById(R.id.rl_knowlege);

        tv_remove_wrongBook =  findViewById(R.id.tv_remove_wrongBook);
        tv_remove_wrongBook.setOnClickListener(this);

        remove_wrong_rl.setOnClickListener(this);
        make_right_tv =  findViewById(R.id.make_right_tv);

        //输入答案密码的入口
        inputpwd_tv =  findViewById(R.id.inputpwd_tv);
        inputpwd_tv.setOnClickListener(this);
        // With the gate on, the password entry is shown and the detail callback loads quesHtml
        // instead of the answer, so the answer appears only after a correct password.
        if (ApiConfig.ISOPENPWD == 1){
            //打开输入查看答案入口
            inputpwd_tv.setVisibility(View.VISIBLE);
        }

        make_right_tv.setOnClickListener(this);
        make_wrong_tv =  findViewById(R.id.make_wrong_tv);
        make_wrong_tv.setOnClickListener(this);
        zixingpanduan_rl =  findViewById(R.id.zixingpanduan_rl);
        rl_tack_again =  findViewById(R.id.rl_tack_again);
        rl_tack_again.setOnClickListener(this);
        add_wrong_rl =  findViewById(R.id.add_wrong_rl);
        add_wrong_rl.setOnClickListener(this);
        webView =  findViewById(R.id.webview);
        rl_back =  findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_knowlege =  findViewById(R.id.tv_knowlege);
        iv_back =  findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        loadingLayout = findViewById(R.id.loading);
        // Puts the loading layout in its pending state and registers a reload action that sends
        // the detail request again.
        showLoadingLayout();
        getPhotoSearchDetail(SPUtils.getInstance(this).getUserId());

        initWebView();

        initGrade();//初始化年级

    }

    /**
     * Prepares the WebView. The headers map holds an Authorization value of the form "App " plus
     * the stored auth token, e.g. token abc gives "App abc".
     */
    private void initWebView(){
        headers = new HashMap<String, String>();
        String token = "App " + SPUtils.getInstance(mActivity).getAuth_token();
        headers.put("Authorization", token);
        webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // 将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(false);
        // 支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        // LOAD_NO_CACHE makes each page load skip the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //添加js交互
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webView.requestFocus();

        // Mixed content mode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 禁止file协议下的页面跨域访问，低版本通过反射调用
        if (Build.VERSION.SDK_INT >= 16) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
        } else {
            Method m = null;
            try {
                m = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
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
        // setAcceptThirdPartyCookies also needs API 21, so it sits behind the same version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }

    @Override
    protected int initView() {
        // Layout resource the base activity inflates for this screen.
        return R.layout.activity_show_croppered;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void killMyself() {
        // Closes any dialog and the progress dialog before finish, so no open window is left
        // attached to the finishing activity.
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        hideLoading();
        finish();
    }

    @Override
    public void showLoadingLayout() {
        // Status 4 is the value this class uses while the detail request is pending. The reload
        // listener resends that request with the stored user id.
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getPhotoSearchDetail(SPUtils.getInstance(ShowPhotoSearchDeatilActivity.this).getUserId());
            }
        });
    }


    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; every request here goes straight through RequestCenter with an
        // inline listener.
        return null;
    }

    @Override
    public void showEmptyLayout() {
        loadingLayout.setStatus(1);
    }

    @Override
    public void showErrorLayout() {
        loadingLayout.setStatus(2);
        // errText is read at call time, so callers assign a new message before calling this.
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
     * Sends ApiConfig.SEARCHID and the user id, then parses the response into
     * PhotoSearchResultBean. If parsing yields null, nothing is updated and the loading state
     * stays. A result with search_result switches to success and fills the page. On failure, the
     * response text becomes the error message.
     */
    public void getPhotoSearchDetail(String userId) {
        RequestCenter.requestPostPhotoSearchDetailData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                LogUtilH.json("getPhotoSearchResult", responseObj.toString());
                photoSearchResultBean = (PhotoSearchResultBean) GsonUtils.toObject(responseObj.toString(), PhotoSearchResultBean.class);
                if (photoSearchResultBean!=null){
                    isHasJoinWrong = photoSearchResultBean.hasJoinWrong;
                    // Exactly one of the add and remove rows is visible, matching hasJoinWrong;
                    // wrongId is taken only when the question is already in the book.
                    if (isHasJoinWrong) {//已加入错题本显示移除按钮
                        wrongId = photoSearchResultBean.wrongId;
                        add_wrong_rl.setVisibility(View.GONE);
                        remove_wrong_rl.setVisibility(View.VISIBLE);
                    } else {
                        add_wrong_rl.setVisibility(View.VISIBLE);
                        remove_wrong_rl.setVisibility(View.GONE);
                    }

                    // The self-judgment row with the right and wrong buttons is shown only when
                    // isKnow is 0. setYesOrNo hides it again after the server accepts a mark.
                    if (photoSearchResultBean.isKnow == 0) {
                        zixingpanduan_rl.setVisibility(View.VISIBLE);
                    } else {
                        zixingpanduan_rl.setVisibility(View.GONE);
                    }

                    // With no result, the error layout shows the server's err text if there is
                    // one, or else the default errText. A result without search_result shows the
                    // error layout with the default errText.
                    if (photoSearchResultBean.result != null) {
                        if (photoSearchResultBean.result.search_result != null) {
                            showSuccessLayout();
                            // The question image is loaded with rounded corners of radius 20 and
                            // is skipped when imgUrl is null.
                            if (photoSearchResultBean.imgUrl != null) {
                                //加载题目的图片，如果有的话
                                Glide.with(ShowPhotoSearchDeatilActivity.this)
                                        .load(photoSearchResultBean.imgUrl)
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                                        .into(imageView);
                            }

                            // With one or more knowledge points, non-null names are joined and the
                            // recommendation request is sent. A null or empty list hides the
                            // knowledge row and sends no such request, so courses and tikuUrl stay
                            // unset.
                            if (photoSearchResultBean.knowledges != null && photoSearchResultBean.knowledges.size() > 0) {
                                knowledges = photoSearchResultBean.knowledges;

                                for (PhotoSearchResultBean.Knowledges _knowledges : knowledges) {
                                    if (_knowledges.name != null) {
                                        stringBuffer.append(_knowledges.name + " ");
                                    }
                                }
                                //获取知识点，课程，练习推荐，请求接口
                                requestVideoAndTest();

                                //显示相关知识点
                                tv_knowlege.setText("相关知识点：" + stringBuffer.toString());
                            } else {
                                rl_knowlege.setVisibility(View.GONE);
                            }

                            // Appending an empty string turns the numeric id into text, e.g. 123
                            // becomes "123".
                            sid = photoSearchResultBean.result.search_result.image_search_id + "";


                            // An exact match with the no-answer text shows the no-answer panel and
                            // hides the loading layout. Any other content hides the panel and
                            // keeps the loading layout visible.
                            if ("未找到答案".equals(photoSearchResultBean.result.search_result.answer_html_content)) {
                                no_answer_rl.setVisibility(View.VISIBLE);
                                loadingLayout.setVisibility(View.GONE);
                            } else {
                                no_answer_rl.setVisibility(View.GONE);
                                loadingLayout.setVisibility(View.VISIBLE);
                            }
                            // The gate chooses which HTML is loaded, but hasAnswerStr below is
                            // stored in both cases, so the password callback can load it later.
                            if (ApiConfig.ISOPENPWD == 1) {
                                //打开密码输入
                                webView.loadDataWithBaseURL(null, photoSearchResultBean.quesHtml, "text/html", "UTF-8", null);
                            } else {
                                webView.loadDataWithBaseURL(null, photoSearchResultBean.result.search_result.answer_html_content, "text/html", "UTF-8", null);
                            }
                            hasAnswerStr = photoSearchResultBean.result.search_result.answer_html_content;
                        } else {
                            showErrorLayout();
                        }
                    } else {
                        if (photoSearchResultBean.err != null) {
                            errText = photoSearchResultBean.err;
                            showErrorLayout();
                        } else {
                            showErrorLayout();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                // A failed request shows its response text on the error layout in place of the
                // default message.
                errText = responseObj.toString();
                showErrorLayout();
            }
        }, ApiConfig.SEARCHID, userId);
    }

    @Override
    public void onClick(View v) {
        // The intent and bundleto fields are reused across clicks, so each case builds them afresh
        // before use.
        switch (v.getId()) {
            case R.id.image:
                bundleto = new Bundle();
                // The full-size viewer gets the question image URL under the key "url".
                bundleto.putString("url",photoSearchResultBean.imgUrl);
                intent = new Intent(this, SeeBigImageActivity.class);
                intent.putExtras(bundleto);
                startActivity(intent);
                break;
            case R.id.tv_videotuijian:
                //视频推荐
                if (courses!=null){
                    showVideoTuijianDialog();
                }else{
                    UiUtils.makeText("暂无匹配的视频推荐观看", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.tv_gonggulianxi:
                //巩固练习
                if (tikuUrl!=null&&!tikuUrl.equals("")){
                    //跳转到练习题推荐页
                    Intent intent = new Intent(this, WebUrlActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putString("url", tikuUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else{
                    UiUtils.makeText("暂无匹配的巩固练习", Toast.LENGTH_SHORT);
                }

                break;
            case R.id.inputpwd_tv:
                //输入密码
                showAnswerForInputPwd();
                break;
            case R.id.iv_remove_wrong:
                delWrongTopic();
                break;
            case R.id.tv_remove_wrongBook:
                // The frame sentence_inner_detector gets the wrong-book details fragment, with
                // wrongId passed as text, e.g. 57 becomes "57".
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.sentence_inner_detector, WrongTopicDetailsFragment.newInstance(wrongId + ""))
                        .commit();
                break;
            case R.id.add_wrong_rl:

                // subjectId is 0 until the picker's confirm sets it. The first add opens the
                // picker, and its confirm sends the add; later adds reuse the chosen subject.
                if (subjectId <= 0) {
                    selectSubject();
                } else {
                    showLoading("正在添加错题...");
                    addWrongTopic();
                }
                break;
            case R.id.make_right_tv:
                // 1 marks the question right and 2 marks it wrong; the value reaches the server as
                // isKnow and picks the branch in the callback.
                showLoading("设置中...");
                setYesOrNo(1);
                break;
            case R.id.make_wrong_tv:
                showLoading("设置中...");
                setYesOrNo(2);
                break;
            case R.id.rl_tack_again:
                //重新拍照
                intent = new Intent(mActivity, TakePhotoActivity.class);
                bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
                killMyself();
                break;
            case R.id.rl_back:
            case R.id.iv_back:
                // Both back controls close dialogs and finish through killMyself.
                killMyself();
                break;
        }
    }

    /**
     * 显示视频推荐弹窗
     */
    public void showVideoTuijianDialog() {
        // Shows a dialog anchored to the view field. It has a horizontal list of the recommended
        // courses, and its header copies the knowledge text already shown on the page.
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

        TextView tv_knowlege_point = (TextView) view.findViewById(R.id.tv_knowlege_point);
        RecyclerView video_rv = (RecyclerView) view.findViewById(R.id.video_rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        UiUtils.configRecycleView(video_rv, layoutManager);
        RecyclerUtil.configRecyCleViewItemDecoration(video_rv, R.dimen.x10, R.dimen.y10, R.color.color_ff);


        // Reuses the text built in the detail callback rather than joining the names again.
        tv_knowlege_point.setText(tv_knowlege.getText().toString());
        photoSearchVideoTuijianAdapter = new PhotoSearchVideoTuijianAdapter(courses);
        video_rv.setAdapter(photoSearchVideoTuijianAdapter);
        photoSearchVideoTuijianAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) { //item点击事件
                // Only a course with at least one video opens the player. It passes the course id,
                // the first video's sectionId and recommend "1", then closes the dialog; other
                // taps do nothing.
                if (photoSearchVideoTuijianAdapter.getData()!=null&&photoSearchVideoTuijianAdapter.getData().get(position)!=null&&photoSearchVideoTuijianAdapter.getData().get(position).videos!=null&&!photoSearchVideoTuijianAdapter.getData().get(position).videos.isEmpty()){
                    Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("courseid", photoSearchVideoTuijianAdapter.getData().get(position).courseId);
                    bundle.putString("sectionId", photoSearchVideoTuijianAdapter.getData().get(position).videos.get(0).sectionId);
                    bundle.putString("recommend", "1");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    easyDialog.dismiss();
                }
            }
        });
    }

    //输入密码相关
    boolean isVisible = false;//密码输入框的可见
    /**
     * Shows the password dialog anchored to the question image. Input is capped at six characters,
     * and both the confirm button and the keyboard Go action send the lowercased text without
     * separators to requestPhotoSearchPwd.
     */
    public void showAnswerForInputPwd() {
        View view = mActivity.getLayoutInflater().inflate(R.layout.layout_input_pwd_dialog, null);
        easyDialog = new EasyDialog(mActivity)
                .setLayout(view)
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
        iv_show_password = (ImageView)view. findViewById(R.id.iv_show_password);
        et_pwd_input = (XEditText)view. findViewById(R.id.et_pwd_input);

        et_pwd_input.setMaxLength(6);

        tv_cancel = (TextView) view. findViewById(R.id.tv_cancel);
        tv_sure = (TextView)view. findViewById(R.id.tv_sure);

        iv_show_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVisible) {
                    // Changing the input type moves the caret, so each branch puts it back at the
                    // end of the current text and swaps the eye icon.
                    et_pwd_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isVisible = false;
                    et_pwd_input.setSelection(et_pwd_input.getNonSeparatorText().length());
                    iv_show_password.setImageResource(R.drawable.pwd_show);
                } else {
                    et_pwd_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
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
                showLoading("验证中...");
                // The confirm button sends whatever was typed; only the keyboard Go action below
                // checks the length first.
                requestPhotoSearchPwd(et_pwd_input.getNonSeparatorText().toLowerCase());
            }
        });

        et_pwd_input.setDisableEmoji(true);
        et_pwd_input.setOnMarkerClickListener(new XEditText.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(float v, float v1) {
                // Tapping the field's marker clears the typed password.
                et_pwd_input.setText("");
            }
        });

        et_pwd_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isDone = false;
                // Only IME_ACTION_GO is handled and consumed. Other actions return false, so the
                // editor's default handling still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_GO:
                        isDone = true;
                        // The request is sent only for exactly six characters, after separators
                        // are removed; shorter input shows a toast and sends nothing.
                        if (et_pwd_input.getNonSeparatorText().length() == 6) {
                            showLoading("验证中...");
                            requestPhotoSearchPwd(et_pwd_input.getNonSeparatorText().toLowerCase());
                        }else{
                            UiUtils.makeText("密码为6位数字", 8);
                        }
                        break;
                }

                return isDone;
            }
        });
    }

    //视频和练习题
    public void requestVideoAndTest(){
        RequestCenter.requestVideoAndTest(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                VideoAndTestBean  videoAndTestBean = (VideoAndTestBean) GsonUtils.toObject(responseObj.toString(),VideoAndTestBean.class);
                if (videoAndTestBean!=null) {
                    // Code 10000 is taken as success here, as in the add and remove callbacks.
                    if (videoAndTestBean.code == 10000) {
                        rl_knowlege.setVisibility(View.VISIBLE);
                        // Each value is stored only when present, so a missing exercise URL or an
                        // empty course list leaves the previous value in place.
                        if (videoAndTestBean.data != null && videoAndTestBean.data.tikuUrl != null) {
                            tikuUrl = videoAndTestBean.data.tikuUrl;
                        }
                        if (videoAndTestBean.data != null && videoAndTestBean.data.courses != null && videoAndTestBean.data.courses.size() > 0) {
                            courses = videoAndTestBean.data.courses;
                        }
                    } else {
                        //隐藏视频按钮等
                        rl_knowlege.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                LogUtilH.e("responseObj",responseObj.toString());
            }
        }, GsonUtils.toJson(knowledges), SPUtils.getInstance(this).getUserId(),"token","YOUR_APP_TOKEN");

    }

    Dialog dialog;
    /**
     * 密码的验证
     * @param pwd
     */
    public void requestPhotoSearchPwd(String pwd){
        RequestCenter.requestPhotoSearchPwd(new DisposeDataListener(){
            @Override
            public void onSuccess(Object responseObj) {
                // The loading dialog is closed first, so every outcome below starts with it gone.
                hideLoading();
                VerifPwdBean verifPwdBean = (VerifPwdBean) GsonUtils.toObject(responseObj.toString(), VerifPwdBean.class);
                if (verifPwdBean!=null){
                    if (verifPwdBean.status==200&&verifPwdBean.data!=null){
                        if (verifPwdBean.data.iscorrect){
                            //设置密码正确
                            UiUtils.makeText("密码正确，为您显示答案解析", Toast.LENGTH_SHORT);
                            inputpwd_tv.setVisibility(View.GONE);//隐藏验证入口
                            //显示答案
                            webView.loadDataWithBaseURL(null, hasAnswerStr, "text/html", "UTF-8", null);
                            if (easyDialog!=null){
                                easyDialog.dismiss();
                            }
                        }else{
                            et_pwd_input.setText("");
                            UiUtils.makeText("密码错误，请重新输入", Toast.LENGTH_SHORT);
                        }

                    }else {
                        if (verifPwdBean.msg!=null){
                            UiUtils.makeText(verifPwdBean.msg, Toast.LENGTH_SHORT);
                        }
                    }
                }else{
                    UiUtils.makeText(responseObj.toString(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                hideLoading();
                UiUtils.makeText(responseObj.toString(), Toast.LENGTH_SHORT);
            }
        }, "inputPWD", pwd,
                SPUtils.getInstance(this).getAuth_token(),
                SPUtils.getInstance(this).getUserId(),
                DateUtils.getChannel(this),
                DeviceUtils.getMacAddress(this),
                UiUtils.packageName(this));
    }

    /**
     * Sends sid, the user id and isKnow. After server success, 1 shows a praise toast. 2 adds the
     * question to the wrong book if it is not there yet, then shows a regret toast. Both then hide
     * the self-judgment row. Server rejection toasts its msg and keeps the row for another try.
     */
    public void setYesOrNo(final int isKnow){
        RequestCenter.requestYesorNo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                LogUtilH.e("responseObj==" + responseObj);
                // Loading is closed before the branches, because the wrong-answer branch may open
                // a new one for the automatic add.
                hideLoading();

               SetYesOrNo setYesOrNo = (SetYesOrNo) GsonUtils.toObject(responseObj.toString(),SetYesOrNo.class);
                if (setYesOrNo!=null&&setYesOrNo.result!=null){
                    if (setYesOrNo.result.success){
                        if (isKnow==1){
                            if (setYesOrNo.result.msg!=null) {
                                CustomToast.makeText(ShowPhotoSearchDeatilActivity.this, "真厉害，做对啦", Toast.LENGTH_SHORT,0,0,0,isKnow).show();
                            }
                        }else if (isKnow==2){

                            // isHasJoinWrong becomes true only when addWrongTopic succeeds, so
                            // marking wrong again before that response could send a second add.
                            if (!isHasJoinWrong){
                                showLoading("自动为您加入错题本...");
                                addWrongTopic();
                            }

                            if (setYesOrNo.result.msg!=null) {
                                CustomToast.makeText(ShowPhotoSearchDeatilActivity.this, "真遗憾，做错了", Toast.LENGTH_SHORT, 0, 0, 0,isKnow).show();
                            }
                        }
                        zixingpanduan_rl.setVisibility(View.GONE);
                    }else{
                        hideLoading();
                        if (setYesOrNo.result.msg!=null){
                            UiUtils.makeText(setYesOrNo.result.msg,Toast.LENGTH_SHORT);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                hideLoading();
                UiUtils.makeText("设置失败",Toast.LENGTH_SHORT);
            }
        },sid,SPUtils.getInstance(this).getUserId(),isKnow);

    }

    /**
     * The three school stages, in wheel order, that fill the first picker wheel.
     */
    private List<String> allXD = new ArrayList<>();
    /***********key是学段名称value是该学段下对应的科目集合*******/
    private Map<String, List<String>> allSubject = new HashMap<>();
    /**
     * Stage preselected the first time the picker opens; wheel selections and the picker setup
     * update it.
     */
    private String teachgender = "小学";
    String subject = "";// 学科名字
    /**
     * 0 until the picker's confirm maps the chosen stage and subject through
     * GradeUtil.returnSubject.
     */
    int subjectId = 0;
    /**
     * 选择学科（年级--学科）
     */
    private void selectSubject() {
        View view_1 = getLayoutInflater().inflate(R.layout.layout_linkage_dialog, null);
        easyDialog = new EasyDialog(this)
                .setLayout(view_1)
                .setVisibility(View.GONE)
                .setGravity(0)
                .setBackgroundColor(getResources().getColor(R.color.c_00))
                .setLocationByAttachedView(view)
                .setAnimationTranslationShow(1, 500, 1000, 0)
                .setAnimationTranslationDismiss(1, 500, 0, 1000)
                .setAnimationAlphaShow(500, 0.3f, 1.0f)
                .setTouchOutsideDismiss(false)
                .setMatchParent(true)
                .setMarginLeftAndRight(24, 24)
                .setOutsideColor(getResources().getColor(R.color.c_50))
                .show();
        // 初始化WheelPicker控件
        wheelPicker_6 = (WheelPicker) view_1.findViewById(R.id.wheel_1);
        wheelPicker_7 = (WheelPicker) view_1.findViewById(R.id.wheel_2);
        view_1.findViewById(R.id.wheel_3).setVisibility(View.GONE);
        wheelPicker_6.setVisibleItemCount(6);
        wheelPicker_7.setVisibleItemCount(6);
        wheelPicker_6.setOnItemSelectedListener(this);
        wheelPicker_7.setOnItemSelectedListener(this);

        // 给控件设置数据
        if (wheelPicker_6 != null && allXD != null) {
            wheelPicker_6.setData(allXD);
        }
        int firstPosition = getPosition(allXD, teachgender);// list中获取选中的位置
        int firstPosition_Subject = getPosition(allSubject.get(teachgender), subject);// list中获取选中的位置
        // teachgender is read back from the list at the found position, so it always names a wheel
        // item even when the old value was not in the list.
        teachgender = allXD.get(firstPosition);
        if (wheelPicker_7 != null && allSubject != null && allSubject.get(teachgender) != null) {
            wheelPicker_7.setData(allSubject.get(teachgender));
        }
        if (allSubject != null && allSubject.get(teachgender) != null) {
            subject = allSubject.get(teachgender).get(firstPosition_Subject);
        }
        wheelPicker_6.setSelectedItemPosition(firstPosition);
        wheelPicker_7.setSelectedItemPosition(firstPosition_Subject);
        view_1.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                easyDialog.dismiss();
            }
        });

        view_1.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stage and subject names are joined before lookup, e.g. stage "初中" and subject S
                // give "初中S", which returnSubject turns into the id the add request uses.
                subject = teachgender + subject;
                subjectId = GradeUtil.returnSubject(subject);
                easyDialog.dismiss();

                showLoading("正在添加错题...");
                addWrongTopic();
            }
        });
    }

    /**
     * 初始化年级
     */
    private void initGrade() {
        allXD.add("小学");
        allXD.add("初中");
        allXD.add("高中");
        if (GradeData.getData() != null) {
            List<String> itemXD;
            for (GradeBean gradeBean : GradeData.getData()) {
                itemXD = new ArrayList<>();
                for (GradeBean.SubjectsBean entity : gradeBean.getSubjects()) {
                    itemXD.add(entity.getName());
                }
                allSubject.put(gradeBean.getName(), itemXD);
            }
        }
    }

    /**
     * 获取选中位置
     *
     * @param list
     * @param str
     * @return
     */
    private int getPosition(List<String> list, String str) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(str)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Sends wrongId as text with the user id. Code 10000 shows the add row, hides the remove row
     * and clears isHasJoinWrong. Another code toasts the server msg with wrongId appended. A
     * response without "code" changes nothing, and a JSON error is caught and printed.
     */
    public void delWrongTopic() {
        RequestCenter.requestDelWrongData(new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                LogUtilH.e("responseObj==" + responseObj);
                try {
                    hideLoading();
                    JSONObject jsonObject = new JSONObject(responseObj.toString());
                    if (jsonObject.has("code")) {
                        if (jsonObject.getInt("code") == 10000) {
                            UiUtils.makeText("移除成功", Toast.LENGTH_SHORT);
                            add_wrong_rl.setVisibility(View.VISIBLE);
                            remove_wrong_rl.setVisibility(View.GONE);
                            isHasJoinWrong = false;
                        } else {
                            hideLoading();
                            UiUtils.makeText("移除失败：" + jsonObject.getString("msg") +wrongId,Toast.LENGTH_SHORT);
                        }
                    }
                } catch (Exception e) {
                    hideLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                UiUtils.makeText("移除失败："+responseObj.toString(),Toast.LENGTH_SHORT);
                hideLoading();
            }
        }, wrongId + "", SPUtils.getInstance(this).getUserId(),"token","YOUR_APP_TOKEN");
    }

    /**
     * Sends sid with the user id; callers open the loading dialog first. Code 10000 with data
     * stores the new wrongId, switches to the remove row and sets isHasJoinWrong. Another code
     * toasts the server msg when there is one.
     */
    public void addWrongTopic() {
        RequestCenter.requestAddWrongData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                hideLoading();
                LogUtilH.e("responseObj==" + responseObj);
                WrongBean wrongBean = (WrongBean) GsonUtils.toObject(responseObj.toString(), WrongBean.class);
                if (StringUtils.isNotEmpty(wrongBean)){
                    if (wrongBean.code==10000){
                        if (wrongBean.data!=null) {
                            wrongId = wrongBean.data.wrongId;
                            UiUtils.makeText("错题添加成功", Toast.LENGTH_SHORT);
                            add_wrong_rl.setVisibility(View.GONE);
                            remove_wrong_rl.setVisibility(View.VISIBLE);
                            isHasJoinWrong  = true;
                        }
                    }else{
                        if (wrongBean.msg!=null) {
                            UiUtils.makeText("错题添加失败：" + wrongBean.msg, Toast.LENGTH_SHORT);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                UiUtils.makeText("错题添加失败："+responseObj.toString(),Toast.LENGTH_SHORT);
                hideLoading();
            }
        }, sid, SPUtils.getInstance(this).getUserId(),"token","YOUR_APP_TOKEN");
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Holds the most recent loading dialog; each showLoading replaces the reference, and
     * hideLoading closes only that one.
     */
    private Dialog progressDialog;

    @Override
    public void showLoading(String msg) {
        // The dialog is built and shown inside runOnUiThread, so this can be called from any
        // thread.
        final String text = msg;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                progressDialog = LoadingDialog.getInstance().init(ShowPhotoSearchDeatilActivity.this, text,
                        false);
                progressDialog.show();
            }
        });
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker == wheelPicker_6) {
            teachgender = data.toString();
            if (allSubject.get(teachgender) != null) {
                wheelPicker_7.setData(allSubject.get(teachgender));
                // Resetting subject to index 0 together with the wheel position keeps the stored
                // name equal to the visible selection.
                subject = allSubject.get(teachgender).get(0);
                wheelPicker_7.setSelectedItemPosition(0);
            }
        } else if (picker == wheelPicker_7) {
            subject = data.toString();
        }
    }
}
