/*
 * Reads login and configuration values from the launching Intent's URI and stores them, then
 * starts the photo-search SDK; on success it opens the SDK's main screen and closes itself. The
 * SDK builder reads back the user id, token and grade that the URI parsing wrote, so that parsing
 * must run first. Click handlers offer camera capture, album picking and a search-history screen.
 * Camera capture goes through a permission request and, when needed, a video-call confirmation
 * pop-up. onActivityResult sends each returned image, by request code, to a crop screen or a photo
 * viewer.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.Manifest;
import android.app.Activity;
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

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.example.camera360.api.TakeDocActivity;
import com.nordeza.gkphotosearch.GKPhotoSearch;
import com.nordeza.gkphotosearch.aar.activity.GKPhotoSearchMainActivity;
import com.nordeza.gkphotosearch.aar.listener.GKPhotoSearchSdkListener;
import com.nordeza.gkphotosearch.aar.weight.CustomToast;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.homeModular.PhotoSearchContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.IsOpenPwdBean;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.presenter.homeModular.PhotoSearchPresenter;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.nordeza.gkwxhd.ui.tackcamera.CropBitmapActivity;
import com.nordeza.gkwxhd.ui.tackcamera.SearchRecordActivity;
import com.nordeza.gkwxhd.ui.tackcamera.TakePhotoActivity;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.ImageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.common.dialog.VideoPop;
import com.cytaren.base.common.photoview.PhotoViewActivity;
import com.cytaren.base.entity.Camera360Config;
import com.cytaren.base.entity.CameraConfig;
import com.cytaren.base.entity.FromType;
import com.cytaren.base.entity.PhotoBean;
import com.cytaren.base.entity.PhotoConfig;
import com.cytaren.base.entity.PhotoDoc;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description   :拍照搜题模块
 */
public class PhotoSearchActivity extends BaseActivity<PhotoSearchContract.presenter> implements PhotoSearchContract.View, View.OnClickListener {


    /**
     * The view fields are assigned by PhotoSearchActivity_ViewBinding and set back to null on
     * unbind.
     */
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;



    @BindView(R.id.iv_tack_search)
    ImageView iv_tack_search;

    @BindView(R.id.tv_set_pwd)
    TextView tv_set_pwd;

    @BindView(R.id.tv_tack_search)
    TextView tv_tack_search;

    @BindView(R.id.tv_photo_search)
    TextView tv_photo_search;

    @BindView(R.id.rl_search_record)
    RelativeLayout rl_search_record;

    /**
     * Shared by initSuccess, the history click and toCameraNext; each path assigns a new Intent
     * before starting an activity.
     */
    Intent intent;

    /**
     * Always an empty Bundle when it is attached in the search-record branch.
     */
    Bundle bundle;

    public static PhotoSearchActivity newInstance() {
        return new PhotoSearchActivity();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void killMyself() {
    }

    @Override
    protected int initView() {
        return R.layout.activity_photo_search;
    }

    @Override
    public PhotoSearchContract.presenter initPresenter() {

        return new PhotoSearchPresenter(this);
    }

    @Override
    public void showLoadingLayout() {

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
    public void showSuccessLayout() {

    }

    private void pullRefres() {

    }

    /**
     * The URI block writes to SPUtils before the SDK builder reads from it in the same call, so
     * the two steps must stay in this order.
     */
    @Override
    protected void initData() {

        // Without a data URI this whole block is skipped, and the SDK starts with whatever SPUtils
        // already holds.
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString() != null) {

            Uri uri = Uri.parse(getIntent().getData().toString());

            // Accepts credentials only when each of id, token and code is present under either its
            // plain or its token-prefixed name; for example userId with tokenuserToken and
            // userCode passes this test.
            if ((uri.getQueryParameter("userId")!=null||uri.getQueryParameter("tokenuserId")!=null)&&(uri.getQueryParameter("userToken")!=null||uri.getQueryParameter("tokenuserToken")!=null)&&(uri.getQueryParameter("userCode")!=null||uri.getQueryParameter("tokenuserCode")!=null)) {

                // The plain userId decides the source: when it is present, all three values are
                // read under plain names; otherwise all three come from the prefixed names.
                if(uri.getQueryParameter("userId")!=null){


                    // putCode takes the token first, then the id, then the code.
                    SPUtils.getInstance(this).putCode(uri.getQueryParameter("userToken"), uri.getQueryParameter("userId"), uri.getQueryParameter("userCode"));

                    // Marks the session as logged in and hides the logout button flag for the rest
                    // of the app.
                    WeApplication.isLogin = true;

                    WeApplication.isExitLoginBtn = false;


                }else{

                    SPUtils.getInstance(this).putCode(uri.getQueryParameter("tokenuserToken"), uri.getQueryParameter("tokenuserId"), uri.getQueryParameter("tokenuserCode"));

                    WeApplication.isLogin = true;

                    WeApplication.isExitLoginBtn = false;
                }


            }


            // Each optional parameter is stored only when present, so a missing key keeps whatever
            // value was stored before.
            if (uri.getQueryParameter("deviceSn") != null) {
                SPUtils.getInstance(this).put("device_sn", uri.getQueryParameter("deviceSn"));
            }

            if (uri.getQueryParameter("gradeId") != null) {

                SPUtils.getInstance(this).put("gradeId", uri.getQueryParameter("gradeId"));
            }

            if (uri.getQueryParameter("showPLB") != null) {

                // A non-numeric value is swallowed and leaves the ApiConfig field unchanged; for
                // example showPLB=abc keeps the old value.
                try { ApiConfig.showPLB=Integer.parseInt(uri.getQueryParameter("showPLB")); } catch (NumberFormatException ignored) { }
            }


            if (uri.getQueryParameter("isGrayUser") != null) {

                try { ApiConfig.isGrayUser=Integer.parseInt(uri.getQueryParameter("isGrayUser")); } catch (NumberFormatException ignored) { }
            }

            if (uri.getQueryParameter("showPLBUploadPic") != null) {

                try { ApiConfig.showPLBUploadPic=Integer.parseInt(uri.getQueryParameter("showPLBUploadPic")); } catch (NumberFormatException ignored) { }
            }


        }



        // The listener body is empty, so SDK events are received and dropped.
        GKPhotoSearchSdkListener sdkListener = new GKPhotoSearchSdkListener() {
            @Override
            public void onSdkEvent(String jsonData) {

            }
        };
        // Integer.parseInt throws NumberFormatException for null or non-numeric text, so a missing
        // or bad stored gradeId leaves 0.
        int gradeId = 0;
        try {
            gradeId = Integer.parseInt(SPUtils.getInstance(this).getString("gradeId"));
        } catch (NumberFormatException ignored) {
        }
        // Partner id comes from the app channel, mark id from the stored user id and secret from
        // the stored auth token, all read at this moment.
        new GKPhotoSearch.GKPhotoSearchBuilder()
                .setPartnerId(DeviceUtils.getChannel(this))
                .setMarkId(SPUtils.getInstance(this).getUserId())
                .setSecret(SPUtils.getInstance(this).getAuth_token())
                .setGradeId(gradeId)
                .setSdkListener(sdkListener)
                .builder(this)
                .start(new GKPhotoSearch.GKPhotoSearchInitCallback() {

                    @Override
                    public void initSuccess(Bundle bundle) {


                    }

                    @Override
                    public void initSuccess() {
                        // Resets the camera rotation, angle and mirror settings and sets the
                        // jump-home and countdown flags before opening the SDK main screen.
                        // finish() then removes this screen, so Back does not return to it.
                        intent = new Intent(PhotoSearchActivity.this, GKPhotoSearchMainActivity.class);

                        com.cytaren.base.utils.SPUtils.getInstance(PhotoSearchActivity.this).put("camera_around", 0);
                        com.cytaren.base.utils.SPUtils.getInstance(PhotoSearchActivity.this).put("camera_oritation_angel", 0);
                        com.cytaren.base.utils.SPUtils.getInstance(PhotoSearchActivity.this).put("camera_mirror", 0);

                        com.cytaren.base.utils.SPUtils.getInstance(PhotoSearchActivity.this).put("autoJumpHome", 1);
                        com.cytaren.base.utils.SPUtils.getInstance(PhotoSearchActivity.this).put("isCountDown", 0);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void initFailure(int code, String msg) {

                        // Shows the code and message joined by a colon, e.g. code 5 with msg "x"
                        // shows "5:x"; this screen stays open.
                        Toast.makeText(PhotoSearchActivity.this, code+":"+msg, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void addWrongBook(String subId,String wrongId) {
                        // Shows the subject id and wrong-question id in a long toast.
                        CustomToast.makeText(PhotoSearchActivity.this, "科目"+subId+"错题id"+wrongId, 0,0,0,0,Toast.LENGTH_LONG).show();
                    }
                });



    }



    /**
     * Asks the server whether a password is enabled and copies hasPWD into ApiConfig.ISOPENPWD. A
     * null bean or null data leaves the flag as it was, and a failed request does nothing.
     */
    public void getPhotoSearchIsNeedPwd(){
        RequestCenter.requestPhotoSearchPwdIsOpen(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                IsOpenPwdBean openPwdBean = GsonUtils.toObject(responseObj.toString(), IsOpenPwdBean.class);

                if(openPwdBean!=null&&openPwdBean.data!=null){
                    ApiConfig.ISOPENPWD=openPwdBean.data.hasPWD;
                }
            }

            @Override
            public void onFailure(Object responseObj) {

            }
        },SPUtils.getInstance(mActivity).getAuth_token(),SPUtils.getInstance(mActivity).getUserId(), DateUtils.getChannel(mActivity), DeviceUtils.getMacAddress(mActivity), UiUtils.packageName(mActivity));
    }


    /**
     * Starts the class with a custom open animation; the bundle and requestCode arguments are not
     * passed on.
     */
    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mActivity, activityClass);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open, 0);
    }

    /**
     * Starts for a result, so onActivityResult receives the given requestCode; the album picker
     * uses this path.
     */
    public void launchActivity(Intent intent, int requestCode) {

        startActivityForResult(intent, requestCode);

    }


    @Override
    public void onDestroy() {

        EventBus.getDefault().unregister(this);
        super.onDestroy();

        // Dismisses the video pop-up created in onCreate, if there is one.
        if (videoPop != null)
            videoPop.dismiss();

    }


    /**
     * Passed to MobclickAgent in both onResume and onPause; the two must use the same string so
     * each page start pairs with its page end.
     */
    public String pageName = "搜索答疑";
    private VideoPop videoPop;

    /**
     * Creates the video pop-up once; confirming it leaves the video chat and then continues to the
     * camera.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(videoPop == null){
            videoPop = new VideoPop();
            videoPop.initPop(this, new VideoPop.OnOkListener() {
                @Override
                public void onConfirm() {
                    HdConfig.exitVideoChat(PhotoSearchActivity.this);

                    toCameraNext();
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }



    //事件监听

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelectedEvent(SendEvent tabSelectedEvent) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            // Falls through to the text label, so the icon and the label share the camera path.
            case R.id.iv_tack_search:


            case R.id.tv_tack_search:


                // Ignores a repeat tap while isFastClick reports one.
                if(isFastClick())return;

                // Requests camera and both storage permissions together; the camera path runs only
                // when every one is granted, and a partial grant does nothing here.
                CallPermissions.with(this).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).request(new OnPermissionListener() {
                    @Override
                    public void onPermissionResult(List<String> granted, boolean isAll) {
                        if (isAll) {
                            // When HdConfig.isCameraFocus is true, the user first confirms in the
                            // pop-up, whose confirm handler exits the video chat before calling
                            // toCameraNext; otherwise the camera opens directly.
                            if(HdConfig.isCameraFocus()&&videoPop!=null){
                                videoPop.show();
                            }else{
                                toCameraNext();
                            }

                        }

                    }

                    @Override
                    public void errorPermission(List<String> denied, boolean never) {

                        // The denial message points the user to system settings to enable the
                        // camera.
                        UiUtils.makeText("权限获取失败，请您至设置里面打开相机权限",Toast.LENGTH_SHORT);
                    }
                });


                break;


            case R.id.tv_photo_search:
                getImageFromAlbum();

                break;

            case R.id.rl_search_record:

                // Opens the search history with an empty Bundle.
                intent = new Intent(mActivity, SearchRecordActivity.class);
                bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
                break;

        }
    }

    /**
     * 从相册获取图片
     */
    public void getImageFromAlbum() {
        Intent getIntent = new Intent(Intent.ACTION_PICK);
        getIntent.setType("image/*");
        launchActivity(getIntent, REQUEST_CODE_PICK_IMAGE);
    }




    Uri photoUri;

    String filename;

    File photoFile;

    /**
     * Request codes tested in onActivityResult; they must differ from the other codes checked
     * there, because the first matching branch wins.
     */
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 101;
    private static final int REQUEST_CODE_PICK_IMAGE = 102;

    /**
     * Uses the default camera config marked as app-origin with a 300 * 1024 = 307200-byte maximum
     * size. The capture result is handled in the TakeDocActivity.REQUEST_CODE branch of
     * onActivityResult.
     */
    public void getImageFromCamera() {


        Camera360Config camera360Config = CameraConfig.INSTANCE.getDefault();
        camera360Config.setFromType(FromType.INSTANCE.getAPP());
        camera360Config.setMaxSize(300 * 1024L);

        TakeDocActivity.newInstance(this, camera360Config);


    }


    /**
     * Branches are tested in order; a result whose code and status match none of them, such as a
     * cancelled album pick, reaches the final else and finishes this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA && resultCode == Activity.RESULT_OK) {//拍照录像回来

            // Without photoUri there is no captured file to crop, so nothing is started.
            if (photoUri == null) {

                return;
            }
            // 拍照录像返回
            Intent intent = new Intent(this, CropBitmapActivity.class);
            // The crop path is the SD card path joined directly with filename, with no separator
            // added here.
            intent.putExtra("filePath", DeviceUtils.getSDCardPath() + filename);
            LogUtilH.e("filePath===" + DeviceUtils.getSDCardPath() + filename);
            startActivity(intent);
            finish();


        } else if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {//相册返回
            // Resolves the picked URI to a file path, decodes it, recompresses it through
            // ImageUtils with 200, and hands the new file path to the crop screen. Unlike the
            // camera branch, this screen stays open.
            if (data.getData() != null) {
                // 获取相册返回
                String url = ImageUtils.getImageAbsolutePath(this, data.getData());
                Bitmap bitmap = BitmapFactory.decodeFile(url);
                url = ImageUtils.bitmapToFileWhithCompress(PhotoSearchActivity.this, bitmap, 200);
                Intent intent = new Intent(this, CropBitmapActivity.class);
                intent.putExtra("filePath", url);
                startActivity(intent);
            }

        } else if (requestCode == TakeDocActivity.REQUEST_CODE) {

            // A missing or empty list extra means nothing was captured.
            if (data == null || data.getStringExtra("list") == null || data.getStringExtra("list").isEmpty())
                return;
            List<PhotoDoc> photoBeans = GsonUtils.toObject(data.getStringExtra("list"), new TypeToken<List<PhotoDoc>>() {
            }.getType());

            if (photoBeans == null || photoBeans.isEmpty())
                return;

            // Only the first document's file path is shown; the viewer opens at index 0.
            String imgUrl = photoBeans.get(0).getFilepath();
            List<String> photoUrls = new ArrayList<>();
            photoUrls.add(imgUrl);
            PhotoViewActivity.Companion.newInstance(this, new PhotoConfig(photoUrls, 0, true, false, false));

        } else if (requestCode == 1000) {

            // Collects the new URL of every entry whose status is not 1 and crops the first one.
            // For example, statuses [1, 0, 2] keep the second and third entries, and the second
            // entry's URL is used.
            if (data == null || data.getStringExtra("list") == null || data.getStringExtra("list").isEmpty())
                return;
            List<PhotoBean> photoBeans = new Gson().fromJson(data.getStringExtra("list"), new TypeToken<List<PhotoBean>>() {
            }.getType());
            List<String> urls = new ArrayList<>();
            for (PhotoBean s : photoBeans) {
                if (s.getStatus() != 1) {
                    urls.add(s.getNewUrl());
                }
            }

            if (urls.isEmpty())
                return;
            String path = urls.get(0);


            Intent intent = new Intent(this, CropBitmapActivity.class);
            intent.putExtra("filePath", path);
            LogUtilH.e("filePath===" + path);
            startActivity(intent);
            killMyself();

        } else {
            // Any other result closes this screen.
            finish();
        }

    }


    /**
     * Chooses the capture path by app channel, ignoring case. For one specific channel,
     * TakePhotoActivity opens with formType 1 and this screen closes. Every other channel goes
     * straight to TakeDocActivity through getImageFromCamera.
     */
    private void toCameraNext(){
        if (!"fengxingpad".equalsIgnoreCase(DeviceUtils.getChannel(this))) {//拍照直接搜
            getImageFromCamera();
        } else {//先采集再搜
            intent = new Intent(mActivity, TakePhotoActivity.class);

            intent.putExtra("formType", 1);
            startActivity(intent);

            finish();
        }
    }

}
