/*
 * Screen for uploading three teacher qualification images and submitting them. Tapping a slot
 * stores its index (0, 1 or 2) in the presenter and opens a camera/album chooser. The activity
 * result is passed to the presenter, which calls setImage, and setImage draws into the slot for
 * the stored index. The presenter calls showSubmit to enable submitting, and submitting calls
 * teacherCertificateUpload. The "info" argument picks the mode: when it is false a skip action
 * appears and submit starts disabled; when it is true the skip action is hidden.
 */
package com.nordeza.gkwxhd.ui.fragment.home;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.TeacherUpCardContract;
import com.nordeza.gkwxhd.popup.SelectedCamerDialog;
import com.nordeza.gkwxhd.presenter.TeacherUpCardPresenter;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.common.dialog.VideoPop;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.entity.DialogBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeacherUpCardFragment extends BaseFragment<TeacherUpCardContract.presenter> implements TeacherUpCardContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.iv_study_card)
    ImageView ivStudyCard;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    private VideoPop videoPop;
    /**
     * Set from the "info" argument in onCreate; it stays false when no arguments are given.
     */
    private boolean isInfo = false;

    public static TeacherUpCardFragment newInstance(boolean info) {
        TeacherUpCardFragment test = new TeacherUpCardFragment();
        Bundle args = new Bundle();
        args.putBoolean("info", info);
        test.setArguments(args);
        return test;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isInfo = getArguments().getBoolean("info");
        }
    }

    @Override
    public TeacherUpCardContract.presenter initPresenter() {
        return new TeacherUpCardPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.login_teacher_up_card, null, false);
    }

    @Override
    protected void initData() {
        tvTitle.setText("教师资质认证");
        // The presenter gets the mode before initUri runs.
        mPresenter.setInfo(isInfo);
        if (!isInfo) {
            tvRight.setText("跳过");
            // In this mode only showSubmit enables the button again. In info mode the button keeps
            // whatever state the layout gives it.
            btSubmit.setEnabled(false);
            btSubmit.setSelected(false);
            mPresenter.initUri();
        } else {
            tvRight.setVisibility(View.GONE);
        }
        // One popup is built per initData call and reused by every camera request; onDestroy
        // dismisses it.
        videoPop = new VideoPop();
        videoPop.initPop(requireActivity(), new VideoPop.OnOkListener() {
            @Override
            public void onConfirm() {
                // Confirming ends the video chat before the camera flow goes on.
                HdConfig.exitVideoChat(requireActivity());
                toCameraNext();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }


    @Override
    public void killMyself() {
        // Finishes the whole host activity, not just this fragment.
        ActivityCompat.finishAfterTransition(mActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPop != null) {
            videoPop.dismiss();
        }
    }


    @OnClick({R.id.ll_back, R.id.tv_right, R.id.rl_one, R.id.rl_card, R.id.rl_study_card, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                pop();
                break;
            case R.id.tv_right:
                // Skip posts SendEvent(200) on the default bus and then finishes the host activity
                // without uploading anything.
                EventBus.getDefault().post(new SendEvent(200));
                ActivityCompat.finishAfterTransition(mActivity);
                break;
            case R.id.rl_one:
                showDialog(0);
                break;
            case R.id.rl_card:
                showDialog(1);
                break;
            case R.id.rl_study_card:
                showDialog(2);
                break;
            case R.id.bt_submit:
                mPresenter.teacherCertificateUpload();
                break;
        }
    }

    public void showDialog(int type) {
        // The type is stored before the chooser opens, so setImage later fills the slot the user
        // tapped: 0 for rl_one, 1 for rl_card, 2 for rl_study_card.
        mPresenter.setType(type);
        List<String> list = new ArrayList<>();
        list.add("拍照");
        // On the "puxin" channel the album entry is left out, so the list has two entries and
        // position 1 is "取消". The case 1 branch below checks the channel again and dismisses in
        // that situation.
        if (!"puxin".equals(DeviceUtils.getChannel(mActivity))) {
            list.add("从相册中获取");
        }
        list.add("取消");

        DialogBean<String> dialog = new DialogBean<>();
        dialog.setTitle("教师资料上传");
        dialog.setActions(list);
        SelectedCamerDialog<String> selectedCamerDialog = new SelectedCamerDialog<>(mActivity, dialog);
        selectedCamerDialog.setOnclikeListener(new SelectedCamerDialog.OnClikLinstener() {
            @Override
            public void selectPosition(int position) {
                switch (position) {
                    case 0:
                        // When HdConfig.isCameraFocus() is true, the camera waits until the user
                        // confirms the popup. Otherwise it opens at once.
                        if (HdConfig.isCameraFocus() && videoPop != null) {
                            videoPop.show();
                        } else {
                            toCameraNext();
                        }
                        break;
                    case 1:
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

    private void toCameraNext() {

        // posturePause runs before the camera intent is requested.
        HdConfig.posturePause(requireActivity());

        mPresenter.getImageFromCamera();
    }

    @Override
    public void launchActivity(Intent intent, int requestCodeCaptureCameia) {
        // The request code goes through unchanged, so it comes back in onActivityResult.
        startActivityForResult(intent, requestCodeCaptureCameia);
    }

    @Override
    public void setImage(String realFilePath) {
        // The target slot comes from the presenter's current type. decodeFile returns null for a
        // file it cannot decode, which leaves that slot blank.
        switch (mPresenter.getType()) {
            case 0:
                ivOne.setImageBitmap(BitmapFactory.decodeFile(realFilePath));
                break;
            case 1:
                ivCard.setImageBitmap(BitmapFactory.decodeFile(realFilePath));
                break;
            case 2:
                ivStudyCard.setImageBitmap(BitmapFactory.decodeFile(realFilePath));
                break;
        }
    }

    @Override
    public void showSubmit() {
        btSubmit.setEnabled(true);
        btSubmit.setSelected(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded; this fragment does not filter by request code.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These contract callbacks have empty bodies, so no loading or layout states are shown here.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }
}
