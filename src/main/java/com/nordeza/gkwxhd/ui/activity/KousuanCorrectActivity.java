/*
 * Shows a mental-arithmetic correction entry screen: the user takes or picks a photo, the image is
 * forwarded to a crop or result screen, and a label shows today's correction counts fetched from
 * the server. initData first copies login and device values from an opening deep link into SPUtils
 * and wires the click listeners; onResume then calls requestData on every visit. Camera and album
 * taps request permissions before launching a capture screen, and onActivityResult routes each
 * returned image by request code and usually finishes this activity. The shared intent field is
 * reused by several handlers, and countSubscription is shared between requestData and onDestroy.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ImageUtils;
import com.efs.sdk.launch.LaunchManager;
import com.example.camera360.api.TakeDocActivity;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.homeModular.PhotoSearchContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.presenter.homeModular.PhotoSearchPresenter;
import com.nordeza.gkwxhd.ui.tackcamera.CorrectRecordActivity;
import com.nordeza.gkwxhd.ui.tackcamera.CropBitmapActivity;
import com.nordeza.gkwxhd.ui.tackcamera.ShowCorrectResultActivity;
import com.nordeza.gkwxhd.ui.tackcamera.TakePhotoActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.common.dialog.VideoPop;
import com.cytaren.base.common.photoview.PhotoViewActivity;
import com.cytaren.base.entity.Camera360Config;
import com.cytaren.base.entity.CameraConfig;
import com.cytaren.base.entity.FromType;
import com.cytaren.base.entity.KouSuanCorrectVipBean;
import com.cytaren.base.entity.PhotoBean;
import com.cytaren.base.entity.PhotoConfig;
import com.cytaren.base.entity.PhotoDoc;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Subscription;

public class KousuanCorrectActivity extends BaseActivity<PhotoSearchContract.presenter> implements PhotoSearchContract.View, View.OnClickListener {

    /**
     * Passed to MobclickAgent.onPageStart in onResume and onPageEnd in onPause, so each visible
     * period is reported under this name.
     */
    public String pageName = "口算批改";//友盟

    @BindView(R.id.iv_dic_list_back)
    ImageView iv_dic_list_back;
    @BindView(R.id.iv_tack_search)
    ImageView iv_tack_search;
    @BindView(R.id.tv_tack_search)
    TextView tv_tack_search;
    @BindView(R.id.rl_search_record)
    RelativeLayout rl_search_record;
    @BindView(R.id.tv_photo_search)
    TextView tv_photo_search;
    @BindView(R.id.rl_tixing)
    RelativeLayout rl_tixing;
    public boolean isClose = false;
    @BindView(R.id.tv_count)
    TextView tv_count;
    /**
     * Reused by the record, guide and channel-specific camera paths; each path overwrites it
     * before starting an activity, so no value carries between taps.
     */
    Intent intent;
    Bundle bundle;
    String filename;
    File photoFile;
    Uri photoUri;
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 101;
    /**
     * Only this code is requested in the shown code (getImageFromAlbum), and its result comes back
     * in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 102;
    private VideoPop videoPop;
    /**
     * Kept so a new requestData call can cancel the previous count request still in flight, and so
     * onDestroy can cancel it before the views go away.
     */
    private Subscription countSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LaunchManager.onTracePage(this, "page_onCreate", true);
        setFullScreen();
        videoPop = new VideoPop();
        // Confirming the video popup first leaves the video chat and then continues to the same
        // camera path as a direct tap.
        videoPop.initPop(this, new VideoPop.OnOkListener() {
            @Override
            public void onConfirm() {
                HdConfig.exitVideoChat(KousuanCorrectActivity.this);
                toCameraNext();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LaunchManager.onTracePage(this, "page_onReStart", true);
    }

    @Override
    public void onStart() {
        super.onStart();
        LaunchManager.onTracePage(this, "page_onStart", false);
    }
    @Override
    public void onStop() {
        super.onStop();
        LaunchManager.onTracePage(this, "page_onStop", true);
    }

    @Override
    public PhotoSearchContract.presenter initPresenter() {
        return new PhotoSearchPresenter(this);
    }

    @Override
    protected int initView() {
        return R.layout.activity_photo_correct;
    }

    @Override
    protected void initData() {

        // The screen can be opened by a deep link whose query string carries login credentials, a
        // device serial and a grade id; each value is stored only when its parameter is present.
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString() != null) {
            Uri uri = Uri.parse(getIntent().getData().toString());

            // All three credentials (id, token, code) must each be present in either the plain or
            // the "token"-prefixed form before anything is saved.
            if ((uri.getQueryParameter("userId") != null || uri.getQueryParameter("tokenuserId") != null) && (uri.getQueryParameter("userToken") != null || uri.getQueryParameter("tokenuserToken") != null) && (uri.getQueryParameter("userCode") != null || uri.getQueryParameter("tokenuserCode") != null)) {
                // The presence of userId alone chooses the plain names for all three values; the
                // prefixed names are read only when userId is absent.
                if (uri.getQueryParameter("userId") != null) { //新方法
                    SPUtils.getInstance(this).putCode(uri.getQueryParameter("userToken"), uri.getQueryParameter("userId"), uri.getQueryParameter("userCode"));
                } else { //兼容旧方法
                    SPUtils.getInstance(this).putCode(uri.getQueryParameter("tokenuserToken"), uri.getQueryParameter("tokenuserId"), uri.getQueryParameter("tokenuserCode"));
                }
                // Marking the app as logged in makes the next requestData send the stored token
                // and user id as headers.
                WeApplication.isLogin = true;
                WeApplication.isExitLoginBtn = false;
            }

            if (uri.getQueryParameter("deviceSn") != null) {
                SPUtils.getInstance(this).put("device_sn", uri.getQueryParameter("deviceSn"));
            }

            if (uri.getQueryParameter("gradeId") != null) {
                SPUtils.getInstance(this).put("gradeId", uri.getQueryParameter("gradeId"));
            }
        }

        iv_dic_list_back.setOnClickListener(this);

        iv_tack_search.setOnClickListener(this);
        tv_tack_search.setOnClickListener(this);
        rl_search_record.setOnClickListener(this);
        tv_photo_search.setOnClickListener(this);
        rl_tixing.setOnClickListener(this);


        // An "auto" extra of true opens the document camera straight away, without the permission
        // request or video popup used by the tap path.
        if (getIntent().getBooleanExtra("auto", false)) {
            getImageFromCamera();
        }
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mActivity, activityClass);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open, 0);

    }

    /**
     * Uses startActivityForResult so the picked image returns to onActivityResult under the given
     * request code.
     */
    public void launchActivity(Intent intent, final int requestCodeCaptureCameia) {
        startActivityForResult(intent, requestCodeCaptureCameia);

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }



    @Override
    public void showSuccessLayout() {
    }

    @Override
    public void showNoNetworkLayout() {
    }

    @Override
    public void showEmptyLayout() {
    }

    @Override
    public void showLoadingLayout() {
    }

    @Override
    public void showErrorLayout() {
    }

    @Override
    public void onDestroy() {
        // Cancelling the count request here stops its callback from writing to tv_count once the
        // activity is being destroyed.
        EventBus.getDefault().unregister(this);
        if (countSubscription != null) {
            countSubscription.cancel();
        }
        super.onDestroy();
        if (videoPop != null) {
            videoPop.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        LaunchManager.onTracePage(this, "page_onResume", false);
        // Refreshing on every resume keeps the count current after the user comes back from a
        // capture or result screen.
        requestData();


    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }



    @Override
    public void onClick(View v) {
        // Taps that isFastClick rejects are dropped, so one quick double tap cannot open two
        // camera or album screens.
        if (isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_dic_list_back:
                finish();
                break;

            case R.id.iv_tack_search:
            case R.id.tv_tack_search://拍照搜索

                // The camera path continues only when all three permissions are granted (isAll); a
                // partial grant does nothing.
                CallPermissions.with(this)
                        .permission("android.permission.CAMERA"
                                , "android.permission.WRITE_EXTERNAL_STORAGE"
                                , "android.permission.READ_EXTERNAL_STORAGE")
                        .request(new OnPermissionListener() {
                            @Override
                            public void onPermissionResult(List<String> granted, boolean isAll) {
                                if (isAll) {
                                    // When HdConfig.isCameraFocus() is true, the video popup is
                                    // shown first, and its confirm callback calls toCameraNext.
                                    if (HdConfig.isCameraFocus() && videoPop != null) {
                                        videoPop.show();
                                    } else {
                                        toCameraNext();
                                    }
                                }
                            }
                            @Override
                            public void errorPermission(List<String> denied, boolean quick) {
                                // The toast tells the user permission could not be obtained and
                                // asks them to enable camera permission in settings.
                                UiUtils.makeText("权限获取失败，请您至设置里面打开相机权限", Toast.LENGTH_SHORT);

                            }
                        });


                break;

            case R.id.rl_search_record://搜索记录
                intent = new Intent(mActivity, CorrectRecordActivity.class);
                bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.rl_tixing://拍照批改指导

                startActivity(intent = new Intent(mActivity, PhotoCorrectGuideActivity.class));
                break;

            case R.id.tv_photo_search://相册搜索

                CallPermissions.with(this)
                        .permission("android.permission.CAMERA"
                                , "android.permission.WRITE_EXTERNAL_STORAGE"
                                , "android.permission.READ_EXTERNAL_STORAGE")
                        .request(new OnPermissionListener() {
                            @Override
                            public void onPermissionResult(List<String> granted, boolean isAll) {
                                if (isAll) {
                                    getImageFromAlbum();
                                }
                            }

                            @Override
                            public void errorPermission(List<String> denied, boolean quick) {
                                UiUtils.makeText("权限获取失败，请您至设置里面打开相机权限", Toast.LENGTH_SHORT);
                            }
                        });
                break;
        }
    }

    private void toCameraNext() {

        // Every channel except one uses the document camera, whose result returns as
        // TakeDocActivity.REQUEST_CODE. That one channel instead opens TakePhotoActivity with
        // formType 4 and closes this screen, so no result comes back here.
        if(!"fengxingpad".equalsIgnoreCase(DeviceUtils.getChannel(this))){
            getImageFromCamera();
        }else {
            intent = new Intent(mActivity, TakePhotoActivity.class);
            intent.putExtra("formType", 4);

            startActivity(intent);
            finish();
        }
    }

    private void requestData() {
        // showLoadingLayout has an empty body in this class, so the screen does not change while
        // the count loads.
        showLoadingLayout();
        if (countSubscription != null) {
            countSubscription.cancel();
        }

        // Sends the stored token and user id only when logged in, and asks the proxy endpoint for
        // the remaining automatic-correction count with empty parameters.
        ApiManager.getInstance(this).addHeardToken(WeApplication.isLogin,SPUtils.getInstance(this).getAuth_token(),SPUtils.getInstance(this).getUserId())
                .getKousunRule(ApiConfig.BASEURL + "proxy/gkApiProxy?api_product=IMG_API&api_path=/searchQues/queryImgAutoMakeLeftCount&api_params={}")
                .subscribeOn(Schedulers.newThread())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        countSubscription = subscription;
                    }
                })
                .subscribe(new ApiSubscriberCallBack<KouSuanCorrectVipBean>() {
                    @Override
                    public void onSuccess(KouSuanCorrectVipBean kouSuanCorrectVipBean) {
                        LogUtilH.e("mmmmmmm", "mmmm" + GsonUtils.toJson(kouSuanCorrectVipBean));
                        // The label is set only for status 200 with a non-empty data, proxyResult
                        // and result chain, and only while tv_count is still bound. For example,
                        // dayCount 3, dayLeftCount 7 and dayMaxCount 10 produce text reading
                        // "corrected 3 times today, 7 left, 10 chances per day".
                        if (StringUtils.isNotEmpty(kouSuanCorrectVipBean) && kouSuanCorrectVipBean.status == 200) {
                            if (StringUtils.isNotEmpty(kouSuanCorrectVipBean.data) && StringUtils.isNotEmpty(kouSuanCorrectVipBean.data.proxyResult) && StringUtils.isNotEmpty(kouSuanCorrectVipBean.data.proxyResult.result)
                                    && tv_count != null) {
                                tv_count.setText("今日已批改" + kouSuanCorrectVipBean.data.proxyResult.result.dayCount + "次,剩余" + kouSuanCorrectVipBean.data.proxyResult.result.dayLeftCount + "次，每日" + kouSuanCorrectVipBean.data.proxyResult.result.dayMaxCount + "次机会");
                            }


                        }

                    }

                    // Failures are ignored, so the label keeps whatever text it showed before.
                    @Override
                    public void onFailure(Throwable e) {

                    }
                });

    }

    private void pullRefres() {

    }



    public void getImageFromCamera() {
        // Starts from the shared default camera config, marks the request as coming from the app
        // and sets a maximum size of 300 * 1024 = 307200.
        Camera360Config config = CameraConfig.INSTANCE.getDefault();
        config.setFromType(FromType.INSTANCE.getAPP());
        config.setMaxSize(300 * 1024L);
        TakeDocActivity.newInstance(this, config);
    }

    public void getImageFromAlbum() {
        Intent getImage = new Intent(Intent.ACTION_PICK);
        getImage.setType("image/*");
        launchActivity(getImage, REQUEST_CODE_PICK_IMAGE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelectedEvent(SendEvent mEvent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The camera branch reads the image from the SD card path plus filename and returns
        // quietly if no photoUri was recorded.
        if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA && resultCode == RESULT_OK) {
            if (photoUri == null) {
                return;
            }
            if ("xiongmiao".equals(DeviceUtils.getChannel(this))) {
                Intent intent = new Intent(KousuanCorrectActivity.this, CropBitmapActivity.class);
                intent.putExtra("formType", 2);
                intent.putExtra("filePath", DeviceUtils.getSDCardPath() + filename);
                LogUtilH.e("filePath===" + DeviceUtils.getSDCardPath() + filename);
                startActivity(intent);
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(DeviceUtils.getSDCardPath() + filename);
                if (bitmap == null) {
                    return;
                }
                // Halves each dimension, for example 4000x3000 to 2000x1500, and the true flag
                // tells the scale call to recycle the full-size source bitmap.
                bitmap = ImageUtils.scale(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);

                // The halved bitmap is written out by the app's compress helper with argument 200,
                // and the returned file path is passed to the result screen.
                String path = com.nordeza.gkwxhd.util.ImageUtils.bitmapToFileWhithCompress(KousuanCorrectActivity.this, bitmap, 200);

                Intent intent = new Intent(KousuanCorrectActivity.this, ShowCorrectResultActivity.class);
                intent.putExtra("path", path);
                startActivity(intent);
            }

            // This screen finishes after handing off the image, so going back from the crop or
            // result screen skips it.
            killMyself();
        } else if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {

            if (data.getData() != null) {

                if ("xiongmiao".equals(DeviceUtils.getChannel(this))) {
                    // On this channel the album image goes to the crop screen with formType 2
                    // instead of straight to the result screen, and it is compressed but not
                    // halved.
                    Bitmap bitmap = BitmapFactory.decodeFile(com.nordeza.gkwxhd.util.ImageUtils.getImageAbsolutePath(KousuanCorrectActivity.this, data.getData()));
                    String path = com.nordeza.gkwxhd.util.ImageUtils.bitmapToFileWhithCompress(KousuanCorrectActivity.this, bitmap, 200);
                    Intent intent = new Intent(KousuanCorrectActivity.this, CropBitmapActivity.class);
                    intent.putExtra("formType", 2);
                    intent.putExtra("filePath", path);
                    startActivity(intent);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(com.nordeza.gkwxhd.util.ImageUtils.getImageAbsolutePath(KousuanCorrectActivity.this, data.getData()));
                    if (bitmap == null) {
                        return;
                    }
                    // Non-crop channels halve the album image the same way as the camera branch
                    // before compressing it.
                    bitmap = ImageUtils.scale(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);

                    String path = com.nordeza.gkwxhd.util.ImageUtils.bitmapToFileWhithCompress(KousuanCorrectActivity.this, bitmap, 200);


                    Intent intent = new Intent(KousuanCorrectActivity.this, ShowCorrectResultActivity.class);
                    intent.putExtra("path", path);
                    startActivity(intent);
                }

                killMyself();

            }

        }else if (requestCode == TakeDocActivity.REQUEST_CODE) {
            // The document camera returns a JSON list of PhotoDoc under "list". Only the first
            // entry's file is shown in the photo viewer starting at index 0, resultCode is not
            // checked, and this screen stays open.
            if (data != null && data.getStringExtra("list") != null && !data.getStringExtra("list").isEmpty()) {
                List<PhotoDoc> bean = GsonUtils.toObject(data.getStringExtra("list"), new TypeToken<List<PhotoDoc>>() {
                }.getType());
                if (bean == null || bean.isEmpty()) return;
                String filepath = bean.get(0).getFilepath();
                List<String> imgList = new ArrayList<>();
                imgList.add(filepath);
                PhotoViewActivity.Companion.newInstance(this, new PhotoConfig(imgList, 0, true, false, false));
            }
        } else if (requestCode == 1000) {
            // Code 1000 returns a JSON list of PhotoBean. Entries with status 1 are skipped and
            // the first remaining newUrl is used; for statuses [1, 0, 0], the second item's URL is
            // forwarded.
            if (data != null && data.getStringExtra("list") != null && !data.getStringExtra("list").isEmpty()) {
                List<PhotoBean> bean = new Gson().fromJson(data.getStringExtra("list"), new TypeToken<List<PhotoBean>>() {
                }.getType());
                List<String> imgList = new ArrayList<>();
                for (PhotoBean photo : bean) {
                    if (photo.getStatus() == 1) continue;
                    imgList.add(photo.getNewUrl());
                }
                if (imgList.isEmpty()) return;

                String path = imgList.get(0);
                if ("xiongmiao".equals(DeviceUtils.getChannel(this))) {
                    Intent intent = new Intent(KousuanCorrectActivity.this, CropBitmapActivity.class);
                    intent.putExtra("formType", 2);
                    intent.putExtra("filePath", path);
                    LogUtilH.e("filePath===" + path);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(KousuanCorrectActivity.this, ShowCorrectResultActivity.class);
                    intent.putExtra("path", path);
                    startActivity(intent);
                }
                killMyself();
            }
        }
    }


}
