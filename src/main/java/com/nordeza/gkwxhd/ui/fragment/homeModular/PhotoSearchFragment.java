/*
 * A screen that starts photo search. When set up, it wires click handlers, styles the password
 * link, loads the camera icon and asks the server whether search needs a control password, storing
 * the answer in the shared ApiConfig.ISOPENPWD. Tapping the camera icon or its label asks for
 * camera and storage permissions, and opens TakePhotoActivity only when all are granted; the
 * record row opens SearchRecordActivity. Back posts SendEvent(100000) when
 * WeApplication.isAutoSecondMenu is set, then pops; onDestroy posts the same event only if back
 * has not already done so, which backEventPosted tracks. onResume and onPause bracket
 * MobclickAgent page timing under pageName.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.bumptech.glide.Glide;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.homeModular.PhotoSearchContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.entity.IsOpenPwdBean;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.presenter.homeModular.PhotoSearchPresenter;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.nordeza.gkwxhd.ui.tackcamera.SearchRecordActivity;
import com.nordeza.gkwxhd.ui.tackcamera.TakePhotoActivity;
import com.nordeza.gkwxhd.util.DateUtils;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoSearchFragment extends BaseFragment<PhotoSearchContract.presenter> implements PhotoSearchContract.View, View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_tack_search)
    ImageView iv_tack_search;
    @BindView(R.id.tv_set_pwd)
    TextView tv_set_pwd;
    @BindView(R.id.tv_tack_search)
    TextView tv_tack_search;
    @BindView(R.id.rl_search_record)
    RelativeLayout rl_search_record;
    /**
     * Shared by both launch paths and overwritten on each click, so they hold only the most recent
     * launch.
     */
    Intent intent;
    Bundle bundle;
    /**
     * The same string must reach both onPageStart and onPageEnd, or the page visit is not paired.
     */
    public String pageName = "搜索答疑"; //  友盟的统计
    public boolean isClose = false;
    /**
     * Becomes true on the back click and is never reset, so this instance posts the back event at
     * most once from these two paths.
     */
    private boolean backEventPosted = false;

    public static PhotoSearchFragment newInstance() {
        return new PhotoSearchFragment();
    }

    /**
     * 此方法用于初始化mPresenter,
     * 如果不需要使用mPresenter,将mPresenter的声明注释即可
     */

    @Override
    public PhotoSearchContract.presenter initPresenter() {
        return new PhotoSearchPresenter(this);
    }


    @Override
    protected View initView() {
        // Passing a null root with attachToRoot false leaves the base fragment to place the
        // returned view.
        return LayoutInflater.from(getActivity()).inflate(R.layout.activity_photo_search, null, false);
    }

    @Override
    protected void initData() {
        // These calls need the bound view fields to be set already, or they throw
        // NullPointerException.
        iv_back.setOnClickListener(this);
        iv_tack_search.setOnClickListener(this);
        tv_tack_search.setOnClickListener(this);
        tv_set_pwd.setOnClickListener(this);
        // Html.fromHtml turns the font tag into a span, so only the second part of the text takes
        // the orange colour.
        tv_set_pwd.setText(Html.fromHtml("设置<font color='#FFA975'>管控密码</font>"));
        rl_search_record.setOnClickListener(this);
        Glide.with(getActivity()).load(R.drawable.camera_icon).into(iv_tack_search);
        // Runs once per setup. The answer arrives asynchronously and is only written to a static,
        // so nothing on this screen changes when it lands.
        getPhotoSearchIsNeedPwd();
    }

    /**
     * 获取搜题是否需要密码
     */
    public void getPhotoSearchIsNeedPwd() {
        // The request carries the stored auth token and user id, the channel, the device MAC
        // address and the package name.
        RequestCenter.requestPhotoSearchPwdIsOpen(new DisposeDataListener() {
            @Override
            public void onSuccess(Object o) {
                // The raw response is turned into text and parsed as JSON. A null bean or null
                // data leaves ISOPENPWD at its previous value.
                IsOpenPwdBean bean = GsonUtils.toObject(o.toString(), IsOpenPwdBean.class);
                if (bean != null && bean.data != null) {
                    ApiConfig.ISOPENPWD = bean.data.hasPWD;
                }

            }

            // Failures are ignored, so ISOPENPWD keeps whatever value it last had.
            @Override
            public void onFailure(Object o) {

            }


        }, SPUtils.getInstance(mActivity).getAuth_token(), SPUtils.getInstance(mActivity).getUserId(), DateUtils.getChannel(mActivity), DeviceUtils.getMacAddress(mActivity),
                UiUtils.packageName(mActivity));
    }


    /**
     * The contract callbacks from here to showSuccessLayout do nothing, so presenter calls to them
     * have no visible effect on this screen.
     */
    @Override
    public void showLoading(String message) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {
        startActivity(new Intent(mActivity, activityClass));
        // Plays the open animation for the new activity, and the 0 means no exit animation for
        // this one.
        getActivity().overridePendingTransition(R.anim.activity_open, 0);
    }

    @Override
    public void killMyself() {

    }


    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    private void pullRefres() {
    }

    public void onDestroyView() {

        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelectedEvent(SendEvent event) {

    }

    @Override
    public void onDestroy() {
        // This is the same event the back button posts, so leaving the page while isAutoSecondMenu
        // is set signals it here too, unless the back button has already posted it.
        if (WeApplication.isAutoSecondMenu && !backEventPosted) {
            SendEvent postEvent = new SendEvent(100000);
            EventBus.getDefault().post(postEvent);
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is timed.
        MobclickAgent.onPageStart(pageName);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (WeApplication.isAutoSecondMenu) {
                    // Set before posting, so that the onDestroy that follows the pop sees it and
                    // does not post a second event.
                    backEventPosted = true;
                    SendEvent postEvent = new SendEvent(100000);
                    EventBus.getDefault().post(postEvent);
                }
                pop();
                break;
            // The label falls through to the icon case, so both start the same permission request.
            case R.id.tv_tack_search://打开相机搜索
            case R.id.iv_tack_search:
                // Camera, write-storage and read-storage permissions are requested together, and
                // one listener gets the outcome.
                CallPermissions.with(getActivity()).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).request(new OnPermissionListener() {

                    @Override
                    public void onPermissionResult(List<String> list, boolean isAll) {
                        // With a partial grant (isAll false) nothing is launched here.
                        if (isAll) {
                            intent = new Intent(mActivity, TakePhotoActivity.class);
                            bundle = new Bundle();
                            // An empty bundle is attached, so TakePhotoActivity gets no extras
                            // from this screen.
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void errorPermission(List<String> list, boolean alwaysDenied) {
                        // The same toast appears whether or not the denial is permanent, since
                        // alwaysDenied is not checked.
                        UiUtils.makeText("权限获取失败，请您至设置里面打开相机权限", Toast.LENGTH_SHORT);
                    }
                });
                break;
            case R.id.rl_search_record:
                intent = new Intent(mActivity, SearchRecordActivity.class);
                bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
