/*
 * Shows an image with a link, built from an AdDicBean passed in the intent extras under
 * putAddicBean. Tapping the image follows the link in one of three ways. It opens WebUrlActivity
 * directly, or does so after a login round trip through AddActivityActivity when needLogin is 1,
 * or it enters a CC live room through DWLive when the link carries serviceType CC. The close icon
 * and the web-link paths append the ad to a close list stored by SPUtils when forceView is 0, or
 * when forceView is nonzero and the checkbox has set iscancel. adDicBean, addicCloseList and
 * iscancel are shared by the click handler and onActivityResult.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.cclive.activity.PcLivePlayActivity;
import com.nordeza.gkwxhd.contract.AddicDialogContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.presenter.AddicDialogPresenter;
import com.nordeza.gkwxhd.util.ScreenUtils;
import com.cytaren.base.entity.AdDicBean;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.GlideUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AddicDialogActivity extends BaseActivity<AddicDialogContract.presenter> implements AddicDialogContract.View {
    @BindView(R.id.iv_gone)
    ImageView ivGone;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.cb_no)
    CheckBox cbNo;
    @BindView(R.id.rl_cb)
    RelativeLayout rlCb;
    /**
     * Parcelled from the intent in initData and read by the image and close paths and by
     * onActivityResult.
     */
    private AdDicBean adDicBean;
    private Dialog loading;
    /**
     * Loaded once in initData; each recording path appends this ad and writes the whole list back
     * through SPUtils.
     */
    private List<AdDicBean> addicCloseList;
    /**
     * Mirrors the checkbox; when forceView is nonzero it decides whether the ad joins the close
     * list.
     */
    private boolean iscancel;
    private RxPermissions mRxPermissions;


    @Override
    protected int initView() {
        return R.layout.activity_addic_dialog;
    }

    @Override
    protected void initData() {
        showLoadingLayout();
        addicCloseList = SPUtils.getInstance(getApplicationContext()).getAddicCloseList();
        mRxPermissions = new RxPermissions(mActivity);
        if (getIntent().getExtras() != null) {
            // getParcelable yields null when the key is absent, leaving adDicBean null and the
            // checkbox row at its layout default.
            adDicBean = getIntent().getExtras().getParcelable("putAddicBean");
            if (adDicBean != null) {
                // The checkbox row appears only for forceView 1. With forceView 2, for example,
                // the row stays hidden, iscancel stays false, and closing never records the ad.
                if (adDicBean.getForceView() == 1) {
                    rlCb.setVisibility(View.VISIBLE);
                } else {
                    rlCb.setVisibility(View.GONE);
                }
            }
        }
        ViewGroup.LayoutParams parame = ivGone.getLayoutParams();
        // The cast requires ivGone to sit in a RelativeLayout; any other parent makes it throw
        // ClassCastException here.
        RelativeLayout.LayoutParams iv_Params = (RelativeLayout.LayoutParams) parame;
        // Both sizes scale from the screen height, so the image keeps a fixed aspect ratio. With a
        // height of 1000 px it becomes 449 wide and 479 tall after int truncation.
        double screenWidth = ScreenUtils.getScreenHeight(getApplicationContext());
        iv_Params.width = (int) (screenWidth * 0.4497751124437781);
        iv_Params.height = (int) (screenWidth * 0.47976011994003);
        ivGone.setLayoutParams(iv_Params);
        if (adDicBean != null) {
            // Glide starts loading only when both the bean and its image URL are present.
            if (adDicBean.getImg() != null) {
                GlideUtils.LoadImage(mActivity, adDicBean.getImg(), ivGone);
            } else {
                killMyself();
            }

        } else {
            killMyself();
        }

    }

    public void showLoadingLayout() {


    }


    public void showMessage(String message) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(Class clazz, Bundle bundle, int reqCode) {

    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void showSuccessLayout() {

    }


    @Override
    public void showErrorLayout() {

    }


    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public AddicDialogContract.presenter initPresenter() {
        return new AddicDialogPresenter(this);
    }


    @OnClick({R.id.iv_close, R.id.iv_gone, R.id.cb_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // forceView 0 always records the ad as closed, and any other value records it only
                // when the box is ticked. The same rule repeats on every web-link path below, and
                // closeAd gets 1 here but 0 on link visits.
                if (adDicBean.getForceView() == 0) {
                    addicCloseList.add(adDicBean);
                    SPUtils.getInstance(this).putClossAddicList(addicCloseList);
                } else if (iscancel) {
                    addicCloseList.add(adDicBean);
                    SPUtils.getInstance(this).putClossAddicList(addicCloseList);
                }
                closeAd(1);
                finish();
                break;
            case R.id.iv_gone:
                // For needLogin 1 the link opens directly only when a user id is stored. An empty
                // id starts AddActivityActivity with request code 666, and onActivityResult
                // completes the visit.
                if (adDicBean.getNeedLogin() == 1) {
                    if (SPUtils.getInstance(this).getUserId().equals("")) {
                        startActivityForResult(new Intent(this, AddActivityActivity.class), 666);
                    } else {
                        Intent intent = new Intent(this, WebUrlActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("type", 13);
                        bundle1.putString("url", adDicBean.getLink());
                        intent.putExtras(bundle1);
                        startActivity(intent);
                        // finish only schedules the close, so the close-list update and closeAd
                        // below still run.
                        finish();
                        if (adDicBean.getForceView() == 0) {
                            addicCloseList.add(adDicBean);
                            SPUtils.getInstance(this).putClossAddicList(addicCloseList);
                        } else if (iscancel) {
                            addicCloseList.add(adDicBean);
                            SPUtils.getInstance(this).putClossAddicList(addicCloseList);
                        }
                        closeAd(0);

                    }



                } else {
                    // This test runs before the live-room patterns, so any link containing http,
                    // even a live-room URL served over https, opens as a web page.
                    if (adDicBean.getLink().contains("http")) {
                        Intent intent = new Intent(this, WebUrlActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("type", 13);
                        bundle1.putString("url", adDicBean.getLink());
                        intent.putExtras(bundle1);
                        startActivity(intent);
                        if (adDicBean.getForceView() == 0) {
                            addicCloseList.add(adDicBean);
                            SPUtils.getInstance(this).putClossAddicList(addicCloseList);
                        } else if (iscancel) {
                            addicCloseList.add(adDicBean);
                            SPUtils.getInstance(this).putClossAddicList(addicCloseList);
                        }
                        closeAd(0);

                        finish();
                    } else if ((adDicBean.getLink().contains("nordeza://enterLiveRoom") || adDicBean.getLink().contains("www.nordeza.com/live"))) {
                        LogUtilH.e("webActivity=====");

                        // Links matching the live-room patterns need microphone and camera
                        // permission before the live login starts.
                        if (Build.VERSION.SDK_INT >= 23) {
                            CallPermissions.with(mActivity)
                                    .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                                    .request(new OnPermissionListener() {


                                        @Override
                                        public void onPermissionResult(List<String> grantedPermission, boolean isAll) {
                                            if (isAll) {
                                                // The link is percent-decoded before parsing so its
                                                // query parameters can be read. Only serviceType CC
                                                // continues, and calling equals on the literal also
                                                // handles a missing parameter.
                                                Uri uri = Uri.parse(Uri.decode(adDicBean.getLink()));
                                                if ("CC".equals(uri.getQueryParameter("serviceType"))) {
                                                    LoginInfo loginInfo = new LoginInfo();
                                                    loginInfo.setRoomId(uri.getQueryParameter("room_id"));
                                                    loginInfo.setUserId(uri.getQueryParameter("appId"));
                                                    loginInfo.setViewerName(uri.getQueryParameter("nick_name"));
                                                    loginInfo.setViewerToken(uri.getQueryParameter("token"));
                                                    // Login is asynchronous: the listener is registered
                                                    // first and startLogin then triggers it. Only a
                                                    // successful onLogin opens PcLivePlayActivity, while
                                                    // onException shows the SDK's message.
                                                    DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                                                        @Override
                                                        public void onLogin(final TemplateInfo templateInfo, Viewer viewer, final RoomInfo roomInfo, PublishInfo publishInfo) {
                                                            Intent intent = new Intent(mActivity, PcLivePlayActivity.class);
                                                            startActivity(intent);
                                                        }

                                                        @Override
                                                        public void onException(final DWLiveException exception) {
                                                            UiUtils.makeText("登录失败，错误信息为" + exception.getMessage(), Toast.LENGTH_SHORT);

                                                        }
                                                    }, loginInfo);
                                                    DWLive.getInstance().startLogin();
                                                }


                                            } else {
                                                // Posted to the UI thread so the toast appears there
                                                // whichever thread delivers the permission result.
                                                mActivity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        UiUtils.makeText("请您在'设置-应用管理-" + WeApplication.appName + "'打开录音权限和相机权限!", Toast.LENGTH_SHORT);
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void errorPermission(List<String> deniedPermission, boolean quick) {
                                            // When quick is true the toast reports a permanent
                                            // refusal and the app's permission settings page is
                                            // opened.
                                            if (quick) {
                                                UiUtils.makeText("被永久拒绝授权，请手动在'设置-应用管理-" + WeApplication.appName + "'授予权限", Toast.LENGTH_SHORT);
                                                CallPermissions.gotoPermissionSettings(mActivity);
                                            } else {
                                                // 不被永久拒绝但没有授予权限
                                                UiUtils.makeText("获取权限失败", Toast.LENGTH_SHORT);
                                            }
                                        }
                                    });

                        }
                    } else {
                        // 其他链接直接登录CC直播间
                        Uri uri = Uri.parse(Uri.decode(adDicBean.getLink()));
                        // Uses the same decode, CC check and parameter mapping as the permission
                        // branch, but asks for no microphone or camera access.
                        if ("CC".equals(uri.getQueryParameter("serviceType"))) {
                            LoginInfo loginInfo = new LoginInfo();
                            loginInfo.setRoomId(uri.getQueryParameter("room_id"));
                            loginInfo.setUserId(uri.getQueryParameter("appId"));
                            loginInfo.setViewerName(uri.getQueryParameter("nick_name"));
                            loginInfo.setViewerToken(uri.getQueryParameter("token"));
                            DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                                @Override
                                public void onLogin(final TemplateInfo templateInfo, Viewer viewer, final RoomInfo roomInfo, PublishInfo publishInfo) {
                                    Intent intent = new Intent(mActivity, PcLivePlayActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onException(final DWLiveException exception) {
                                    UiUtils.makeText("登录失败，错误信息为" + exception.getMessage(), Toast.LENGTH_SHORT);

                                }
                            }, loginInfo);
                            DWLive.getInstance().startLogin();
                        }
                    }
                }

                break;
            case R.id.cb_no:
                // iscancel follows the box on every click, so unticking it before closing leaves
                // the ad out of the close list when forceView is nonzero.
                if (cbNo.isChecked()) {
                    iscancel = true;
                } else {
                    iscancel = false;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the 666 login request opens the link; a cancelled login
        // leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == 666) {
            Intent intent = new Intent(this, WebUrlActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putInt("type", 13);
            bundle1.putString("url", adDicBean.getLink());
            intent.putExtras(bundle1);
            startActivity(intent);
            // Same order as the logged-in click path: open the page, schedule finish, then record
            // the close.
            finish();
            if (adDicBean.getForceView() == 0) {
                addicCloseList.add(adDicBean);
                SPUtils.getInstance(this).putClossAddicList(addicCloseList);
            } else if (iscancel) {
                addicCloseList.add(adDicBean);
                SPUtils.getInstance(this).putClossAddicList(addicCloseList);
            }
            closeAd(0);

        }
    }

    /**
     * Returning true marks each key press as handled, so Activity's default onKeyDown processing
     * is skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽所有按键
        return true;
    }



    public void closeAd(int type) {

    }



}
