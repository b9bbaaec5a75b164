/*
 * Shows a teacher's certification status and lets the teacher capture or pick up to three
 * certificate images and submit them. initData asks the presenter for data, and setData picks the
 * status icon and text, decides through isUodate whether the three image slots accept taps, and
 * builds the video popup. A slot tap checks camera permission, records the slot number with
 * setType, and offers camera or album. Results of activities started through launchActivity go
 * back to the presenter from onActivityResult, and setImage(String) draws a decoded file into the
 * slot matching the presenter's current type.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.TeacherCertificationContract;
import com.nordeza.gkwxhd.popup.SelectedCamerDialog;
import com.nordeza.gkwxhd.presenter.weModular.TeacherCertificationPresenter;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.common.dialog.VideoPop;
import com.cytaren.base.entity.CertificationBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.GlideUtils;
import com.cytaren.base.utils.PermissionsUtil;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;
import com.cytaren.customview.entity.DialogBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class TeacherCertificationFragment extends BaseFragment<TeacherCertificationContract.presenter> implements TeacherCertificationContract.View {
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_add_2)
    ImageView ivAdd2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_add_3)
    ImageView ivAdd3;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    /**
     * Null until setData runs; until then the camera choice in showDialog goes straight to
     * toCameraNext, and onDestroy skips the dismiss.
     */
    private VideoPop videoPop;
    /**
     * True only after the failed-status branch or the fallback branch of setData. While false,
     * taps on the three image slots do nothing, so approved or pending images cannot be replaced.
     */
    private boolean isUodate = false;
    /**
     * Created in initData from mActivity and reused by every camera permission request.
     */
    private RxPermissions mRxPermissions;

    public static TeacherCertificationFragment newInstance() {
        return new TeacherCertificationFragment();
    }

    @Override
    public TeacherCertificationContract.presenter initPresenter() {
        return new TeacherCertificationPresenter(this);
    }

    @Override
    protected View initView() {
        // Inflated without a parent, so root layout params in the XML are not resolved against a
        // container here.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_teacher_certification, null, false);

    }

    @Override
    protected void initData() {
        mRxPermissions = new RxPermissions(mActivity);
        tvTitle.setText("教师资质认证");
        // getDate is also called again from the reload listener that showLoadingLayout installs.
        mPresenter.getDate();
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void showLoadingLayout() {
        // The reload listener is registered only in this state; the other show* methods pass other
        // status numbers to the same layout and add no listener.
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getDate();
            }
        });
    }

    @Override
    public void showEmptyLayout() {
        loadingLayout.setStatus(1);

    }

    @Override
    public void showErrorLayout() {
        loadingLayout.setStatus(2);

    }

    @Override
    public void showNoNetworkLayout() {
        loadingLayout.setStatus(3);

    }

    @Override
    public void showSuccessLayout() {
        loadingLayout.setStatus(0);

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the popup window from outliving the fragment; videoPop stays null
        // if setData never ran, hence the check.
        super.onDestroy();
        if (videoPop != null) {
            videoPop.dismiss();
        }
    }

    @OnClick({R.id.ll_back, R.id.rl_one, R.id.rl_three, R.id.rl_two, R.id.btn_commit})
    public void onViewClicked(View view) {
        // Slot ids map to presenter types: rl_one is 0, rl_two is 1, rl_three is 2.
        // setImage(String) later uses the same numbers to choose iv1, iv2 or iv3.
        switch (view.getId()) {
            case R.id.ll_back:
                pop();
                break;
            case R.id.rl_one:
                if (isUodate) {
                    // From API 23 the camera permission is granted at run time, so it is requested
                    // first; on older versions it is granted at install and the dialog opens
                    // directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        PermissionsUtil.launchCamera(new PermissionsUtil.RequestPermission() {
                            @Override
                            public void onRequestPermissionSuccess(boolean isTure) {
                                if (isTure) {
                                    showDialog(0);
                                } else {
                                    // On refusal only a hint naming the app's settings path is
                                    // shown; showDialog is not reached, so the presenter's type is
                                    // left unchanged.
                                    showMessage("请您在'设置-应用管理-" + WeApplication.appName + "'中允许访问摄像头的权限!");
                                }
                            }
                        }, mRxPermissions, this);
                    } else {
                        showDialog(0);
                    }
                }
                break;
            case R.id.rl_two:
                if (isUodate) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        PermissionsUtil.launchCamera(new PermissionsUtil.RequestPermission() {
                            @Override
                            public void onRequestPermissionSuccess(boolean isTure) {
                                if (isTure) {
                                    showDialog(1);
                                } else {
                                    showMessage("请您在'设置-应用管理-" + WeApplication.appName + "'中允许访问摄像头的权限!");
                                }
                            }
                        }, mRxPermissions, this);
                    } else {
                        showDialog(1);
                    }
                }
                break;
            case R.id.rl_three:
                if (isUodate) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        PermissionsUtil.launchCamera(new PermissionsUtil.RequestPermission() {
                            @Override
                            public void onRequestPermissionSuccess(boolean isTure) {
                                if (isTure) {
                                    showDialog(2);
                                } else {
                                    showMessage("请您在'设置-应用管理-" + WeApplication.appName + "'中允许访问摄像头的权限!");
                                }
                            }
                        }, mRxPermissions, this);
                    } else {
                        showDialog(2);
                    }
                }
                break;
            case R.id.btn_commit:
                // Not gated by isUodate; setData makes the button visible only in the failed and
                // fallback branches.
                mPresenter.teacherCertificateUpload();
                break;
        }
    }

    public void showDialog(int type) {
        // The type must be stored before the picker opens, because setImage(String) reads it back
        // to choose the target view.
        mPresenter.setType(type);
        List<String> profileActions = new ArrayList<>();
        profileActions.add("拍照");
        // For the 'puxin' channel the album entry is left out, giving [camera, cancel]; any other
        // channel gets [camera, album, cancel].
        if (!"puxin".equals(DeviceUtils.getChannel(mActivity))) {
            profileActions.add("从相册中获取");
        }
        profileActions.add("取消");
        DialogBean<String> mDialogInfo = new DialogBean<>();
        mDialogInfo.setTitle("修改头像");
        mDialogInfo.setActions(profileActions);
        SelectedCamerDialog selectedCamerDialog = new SelectedCamerDialog(mActivity, mDialogInfo);
        selectedCamerDialog.setOnclikeListener(new SelectedCamerDialog.OnClikLinstener() {
            @Override
            public void selectPosition(int position) {
                switch (position) {
                    case 0:
                        // When HdConfig.isCameraFocus() is true and the popup exists, the camera
                        // waits for the popup's confirm, which exits the video chat and then calls
                        // toCameraNext.
                        if (HdConfig.isCameraFocus() && videoPop != null) {
                            videoPop.show();
                        } else {
                            toCameraNext();
                        }
                        break;
                    case 1:
                        // The channel check is repeated so that position 1 matches the shorter
                        // list: with 'puxin' it is the cancel entry and only closes the dialog.
                        if (!"puxin".equals(DeviceUtils.getChannel(mActivity))) {
                            mPresenter.getImageFromAlbum();
                        } else {
                            selectedCamerDialog.dismiss();
                        }
                        break;
                    case 2:
                        selectedCamerDialog.dismiss();
                        break;
                }
            }
        });
        selectedCamerDialog.showPopupWindow();
    }

    /**
     * 弹窗后下一步
     */
    private void toCameraNext() {
        // Every camera path, direct or through the popup confirm, calls posturePause before the
        // presenter starts the camera.
        HdConfig.posturePause(requireActivity());
        mPresenter.getImageFromCamera();
    }

    @Override
    public void setData(CertificationBean certificationBean) {

        // Expects getAuthInfo() to be non-null. A null status matches none of the "1", "2" or "3"
        // checks and falls through to the last branch.
        String status = certificationBean.getAuthInfo().getStatus();

        //认证状态(1:审核通过2:审核中3:审核失败
        if ("1".equals(status)) {
            ivType.setImageResource(R.mipmap.type_2);
            tvType.setText("恭喜您已通过认证");
            tvStatus.setText("您可以享受" + WeApplication.appName + "教师专属服务");
            isUodate = false;
            setImage(certificationBean);
        } else if ("2".equals(status)) {
            ivType.setImageResource(R.mipmap.type_1);
            tvType.setText("您的资质正在审核中");
            tvStatus.setText("请您耐心等待我们审核");
            isUodate = false;
            setImage(certificationBean);
        } else if ("3".equals(status)) {
            // In the failed case, initUri runs and the stored images are still loaded, so the
            // teacher sees the rejected files and can replace them.
            btnCommit.setVisibility(View.VISIBLE);
            mPresenter.initUri();

            ivType.setImageResource(R.mipmap.type_0);
            tvType.setText("很遗憾您的审核未通过");
            tvStatus.setText("失败原因:" + certificationBean.getAuthInfo().getPrompt());
            isUodate = true;
            setImage(certificationBean);
        } else {
            // The fallback for any other status shows the submit button and makes the slots
            // tappable, but loads no stored images into them.
            btnCommit.setVisibility(View.VISIBLE);
            isUodate = true;
            mPresenter.initUri();
        }
        // Built after every branch, so a reload through getDate replaces the previous popup
        // instance. Its confirm exits the video chat and then continues to the camera.
        videoPop = new VideoPop();
        videoPop.initPop(requireActivity(), new VideoPop.OnOkListener() {
            @Override
            public void onConfirm() {
                HdConfig.exitVideoChat(requireActivity());
                toCameraNext();
            }
        });
    }

    @Override
    public void launchActivity(Intent intent, int requestCodeCaptureCameia) {
        // Started from the fragment so that onActivityResult below receives the result and hands
        // it to the presenter.
        startActivityForResult(intent, requestCodeCaptureCameia);
    }

    @Override
    public void setImage(String aptitudeString) {
        // A type outside 0 to 2 leaves all slots unchanged. The file is decoded at full size on
        // the calling thread, and a path that cannot be decoded yields null, which clears the
        // slot's image.
        switch (mPresenter.getType()) {
            case 0:
                iv1.setImageBitmap(BitmapFactory.decodeFile(aptitudeString));
                break;
            case 1:
                iv2.setImageBitmap(BitmapFactory.decodeFile(aptitudeString));
                break;
            case 2:
                iv3.setImageBitmap(BitmapFactory.decodeFile(aptitudeString));
                break;
        }
    }

    @Override
    public void showSubmit() {
        // Only enables the button; its visibility is set in setData.
        btnCommit.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads each stored image only when its value is non-empty: getIdCard into iv1, getEduCert
     * into iv2, getTeacherCert into iv3, matching types 0, 1 and 2.
     */
    private void setImage(CertificationBean certificationBean) {
        if (!TextUtils.isEmpty(certificationBean.getAuthInfo().getIdCard())) {
            GlideUtils.LoadImage(mActivity, certificationBean.getAuthInfo().getIdCard(), iv1);
        }
        if (!TextUtils.isEmpty(certificationBean.getAuthInfo().getEduCert())) {
            GlideUtils.LoadImage(mActivity, certificationBean.getAuthInfo().getEduCert(), iv2);
        }
        if (!TextUtils.isEmpty(certificationBean.getAuthInfo().getTeacherCert())) {
            GlideUtils.LoadImage(mActivity, certificationBean.getAuthInfo().getTeacherCert(), iv3);
        }
    }
}
