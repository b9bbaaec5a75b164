/*
 * Gathers a new user's profile (name, nickname, sex, role, grade or teaching stage and subject,
 * region and avatar) into a string map and hands it to the presenter with uploadUsers. initData
 * sets role "1" and sex "1" as defaults and installs the radio-group listeners. Pickers, a child
 * fragment's result and the presenter's image callback then add keys as the user acts.
 * onPerFectSuccess either finishes the activity for role "1" or moves on to TeacherUpCardFragment.
 * The avatar path lives in iconUrl and the map, and the teacher's grade and subject in fields set
 * by onFragmentResult.
 */
package com.nordeza.gkwxhd.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.PerfectUserInfoContract;
import com.nordeza.gkwxhd.popup.SelectedCamerDialog;
import com.nordeza.gkwxhd.popup.WheelpickerDialog;
import com.nordeza.gkwxhd.presenter.PerfectUserInfoPresenter;
import com.nordeza.gkwxhd.util.GradeUtil;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.common.dialog.VideoPop;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.entity.DialogBean;
import com.xw.repo.xedittext.XEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PerfectUserInfoFragment extends BaseFragment<PerfectUserInfoContract.presenter> implements PerfectUserInfoContract.View {
    /**
     * Request code passed to startForResult for the grade/subject picker and checked in
     * onFragmentResult.
     */
    public static final int GRADLECODE = 10;
    @BindView(R.id.iv_camear)
    CircleImageView ivCamear;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_wormen)
    RadioButton rbWormen;
    @BindView(R.id.sex_group)
    RadioGroup sexGroup;
    @BindView(R.id.rb_teacher)
    RadioButton rbTeacher;
    @BindView(R.id.rb_student)
    RadioButton rbStudent;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.tv_dreen)
    TextView tvDreen;
    @BindView(R.id.et_dreen)
    XEditText etDreen;
    @BindView(R.id.et_name)
    XEditText etName;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_type_name)
    XEditText etTypeName;
    @BindView(R.id.tv_gradle)
    TextView tvGradle;


    /**
     * Starts empty, so submit adds no avatar key until setImageUrl stores a path.
     */
    private String iconUrl = "";
    private String userName;
    private String userIcon;
    /**
     * Keys are added only as the user acts. userType and sex are seeded in initData and updated
     * by the group listeners.
     */
    private Map<String, String> userMap = new HashMap<>();
    /**
     * Set only when the region picker is confirmed. While mProvince is empty, upMapDreen leaves
     * the map untouched.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";
    private String userType = "";
    private String userSex = "";
    /**
     * Both stay empty until the picker returns a result, and a teacher submit is refused while
     * either is empty.
     */
    private String gradle = "";
    private String subject = "";
    /**
     * Sent as teachGrade and teachSubject. These are 0 until a picker result arrives, but the
     * empty-string check blocks submit before then.
     */
    private int gradleId;
    private int subjectId;
    private VideoPop videoPop;

    /**
     * Stores the name and icon under "name" and "icon", which onCreate reads back.
     */
    public static PerfectUserInfoFragment newInstance(String uName, String uIcon) {
        PerfectUserInfoFragment loginFragment = new PerfectUserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", uName);
        bundle.putString("icon", uIcon);
        loginFragment.setArguments(bundle);
        return loginFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, userName and userIcon stay null; the TextUtils.isEmpty checks in
        // initData treat null as empty.
        if (getArguments() != null) {
            userName = getArguments().getString("name");
            userIcon = getArguments().getString("icon");
        }
    }

    @Override
    public PerfectUserInfoContract.presenter initPresenter() {
        return new PerfectUserInfoPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.login_perfect_user, null, false);
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(userName))
            etName.setText(userName);
        // The icon string goes to BitmapFactory.decodeFile, so it is used as a local file path.
        if (!TextUtils.isEmpty(userIcon))
            setUseIcon(userIcon);
        llBack.setVisibility(View.GONE);
        tvTitle.setText("完善信息");
        // The defaults are written to the map here because the group listeners fire only on a
        // change. A user who never touches a group would otherwise send no userType or sex.
        userType = "1";
        userMap.put("userType", "1");
        rbStudent.setSelected(true);
        rbTeacher.setSelected(false);
        userSex = "1";
        userMap.put("sex", "1");
        rbMan.setSelected(true);
        rbWormen.setSelected(false);
        btSubmit.setSelected(true);
        btSubmit.setEnabled(true);
        // Role "1" is the student radio and shows the spinner; "3" is the teacher radio and shows
        // the grade/subject text. Any other id keeps the current userType but still writes it back
        // to the map.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_student:
                        //学生
                        spinner.setVisibility(View.VISIBLE);
                        tvGradle.setVisibility(View.GONE);
                        rbStudent.setSelected(true);
                        rbTeacher.setSelected(false);
                        userType = "1";
                        break;
                    case R.id.rb_teacher:
                        //教师
                        spinner.setVisibility(View.GONE);
                        tvGradle.setVisibility(View.VISIBLE);
                        rbStudent.setSelected(false);
                        rbTeacher.setSelected(true);
                        userType = "3";
                        break;
                    default:
                        break;
                }
                userMap.put("userType", userType);
            }
        });

        // Writes "1" or "2" to the map under "sex". An id matching neither radio writes the
        // current value again.
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_man:
                        //男
                        rbMan.setSelected(true);
                        rbWormen.setSelected(false);
                        userSex = "1";
                        break;
                    case R.id.rb_wormen:
                        //女
                        rbMan.setSelected(false);
                        rbWormen.setSelected(true);
                        userSex = "2";
                        break;
                }
                userMap.put("sex", userSex);
            }
        });


        // Created once per view setup. Confirming exits the video chat and then takes the same
        // camera path as a direct photo choice.
        videoPop = new VideoPop();
        videoPop.initPop(requireActivity(), new VideoPop.OnOkListener() {
            @Override
            public void onConfirm() {
                //退出视频会话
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
    public void onDestroy() {
        super.onDestroy();
        // Dismissed so the popup does not outlive the fragment.
        if (videoPop != null) videoPop.dismiss();
    }

    @OnClick({R.id.iv_camear, R.id.tv_dreen, R.id.tv_gradle, R.id.bt_submit, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // setImageUrl has already put the avatar; this writes it again from iconUrl
                // whenever a path has been stored.
                if (iconUrl.length() > 0 && !"".equals(iconUrl)) {
                    userMap.put("avatar", iconUrl);
                }
                if (etName.getNonSeparatorText().length() > 0) {
                    userMap.put("realName", etName.getText().toString());
                }
                if (etTypeName.getNonSeparatorText().length() > 0) {
                    userMap.put("nickName", etTypeName.getText().toString());
                }
                // A student's grade comes from the spinner's selected item. It is converted by
                // GradeUtil and also saved locally under three keys before the upload result is
                // known.
                if (userType.equals("1")) {
                    String grade = spinner.getSelectedItem().toString();
                    userMap.put("grade", GradeUtil.getGradeId(grade));
                    SPUtils.getInstance(mActivity).put("learning_period", GradeUtil.getXD(grade));
                    SPUtils.getInstance(mActivity).put("grade", grade);
                    SPUtils.getInstance(mActivity).put("gradeId", GradeUtil.getGradeId(grade));
                } else {
                    // A teacher without a picked stage and subject gets a toast and nothing is
                    // sent.
                    if ("".equals(gradle) || "".equals(subject)) {
                        UiUtils.makeText("请先选择授课学段", Toast.LENGTH_SHORT);
                        return;
                    }
                    userMap.put("teachGrade", gradleId + "");
                    userMap.put("teachSubject", subjectId + "");
                }
                if (etDreen.getNonSeparatorText().length() > 0) {
                    userMap.put("subdistrict", etDreen.getText().toString());
                }

                // userMap is never cleared, so keys from an earlier submit or pick stay in later
                // uploads.
                mPresenter.uploadUsers(userMap, true);
                break;
            case R.id.iv_camear:
                // The action list changes by channel. For "puxin" it is photo then cancel, so
                // position 1 means cancel there, which is why case 1 only dismisses in that
                // branch.
                List<String> tabs = new ArrayList<>();
                tabs.add("拍照");
                if (!"puxin".equals(DeviceUtils.getChannel(mActivity))) {
                    tabs.add("从相册中获取");
                }

                tabs.add("取消");
                DialogBean<String> dialogBean = new DialogBean<>();
                dialogBean.setTitle("修改头像");
                dialogBean.setActions(tabs);
                SelectedCamerDialog<String> selectedCamerDialog = new SelectedCamerDialog<String>(mActivity, dialogBean);
                selectedCamerDialog.setOnclikeListener(new SelectedCamerDialog.OnClikLinstener() {
                    @Override
                    public void selectPosition(int position) {
                        switch (position) {
                            case 0:
                                //摄像头被视频会话占用时，先提示退出
                                if (HdConfig.isCameraFocus() && videoPop != null) {
                                    videoPop.show();
                                    return;
                                }

                                toCameraNext();
                                break;
                            case 1:
                                if (!"puxin".equals(DeviceUtils.getChannel(mActivity))) {
                                    mPresenter.initFile();
                                    mPresenter.getImageFromAlbum();
                                } else {
                                    selectedCamerDialog.dismiss();
                                }
                                break;
                            // This position exists only when the album entry was added, giving
                            // three actions.
                            case 2:
                                selectedCamerDialog.dismiss();
                                break;
                        }

                    }
                });
                selectedCamerDialog.showPopupWindow();
                break;
            case R.id.ll_back:
                pop();
                break;
            case R.id.tv_dreen:
                WheelpickerDialog wheelpickerDialog = new WheelpickerDialog(mActivity);
                wheelpickerDialog.setOnConfrimLinsterner(new WheelpickerDialog.onConfirmLinsterer() {
                    @Override
                    public void confirmData(String province, String city, String distract) {
                        mProvince = province;
                        mCity = city;
                        mDistrict = distract;
                        upMapDreen();
                    }
                });
                wheelpickerDialog.showPopupWindow();
                break;
            case R.id.tv_gradle:
                // The result comes back in onFragmentResult with GRADLECODE.
                startForResult(SelecteGraldSubFragment.newInstance(), GRADLECODE);
                break;
            default:
                break;
        }
    }

    /**
     * Used by both the direct photo choice and the VideoPop confirm. As in the album path,
     * initFile is called before the image is fetched.
     */
    private void toCameraNext() {
        HdConfig.posturePause(requireActivity());
        mPresenter.initFile();
        mPresenter.getImageFromCamera();
    }

    /**
     * Builds the region text and map keys. For one of the four listed names N with city C, the
     * text is "N - C" and the map gets province N, city N, area C. For any other province P with
     * city C and district D, the text is "P - C - D" and the keys are P, C and D.
     */
    public void upMapDreen() {
        String dreen = "";
        if (!TextUtils.isEmpty(mProvince)) {
            if ("上海市".equals(mProvince) || "天津市".equals(mProvince) || "北京市".equals(mProvince) || "重庆市".equals(mProvince)) {
                dreen = mProvince + " - " + mCity;
                userMap.put("province", mProvince);
                userMap.put("city", mProvince);
                userMap.put("area", mCity);
            } else {
                dreen = mProvince + " - " + mCity + " - " + mDistrict;
                userMap.put("province", mProvince);
                userMap.put("city", mCity);
                userMap.put("area", mDistrict);
            }

        }
        // With no province the label is set to an empty string.
        tvDreen.setText(dreen);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Only a GRADLECODE result with RESULT_OK is read, so a cancelled picker keeps the earlier
        // choice. Grade "G" and subject "S" display as "G-S".
        if (requestCode == GRADLECODE && resultCode == Activity.RESULT_OK) {
            gradle = data.getString("grade");
            gradleId = data.getInt("gradeId");
            subject = data.getString("subject");
            subjectId = data.getInt("subjectId");
            tvGradle.setText(gradle + "-" + subject);
        }
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to the presenter.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void launchActivity(Intent intent, int requestCodeCaptureCameia) {
        // Uses the caller's request code, so the result comes back through onActivityResult above.
        startActivityForResult(intent, requestCodeCaptureCameia);
    }

    @Override
    public void setImageUrl(String imgUrl) {
        // The path is kept in both iconUrl and the map, and the same file is decoded for the
        // preview.
        iconUrl = imgUrl;
        userMap.put("avatar", imgUrl);
        setUseIcon(imgUrl);
    }

    private void setUseIcon(String imgUrl) {
        ivCamear.setImageBitmap(BitmapFactory.decodeFile(imgUrl));
    }

    @Override
    public void onPerFectSuccess() {
        // Role "1" posts SendEvent(200) and finishes the activity, and any other role goes on to
        // TeacherUpCardFragment. In both cases the role is saved as "identity" after the
        // navigation call.
        if (userType.equals("1")) {
            EventBus.getDefault().post(new SendEvent(200));
            ActivityCompat.finishAfterTransition(mActivity);
        } else {
            //上传资格证
            start(TeacherUpCardFragment.newInstance(false));
        }
        SPUtils.getInstance(mActivity).put("identity", userType);
    }

    /**
     * This and the view callbacks below are empty, so presenter calls for loading, layout states,
     * killMyself or class-based launches have no effect on this screen.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void killMyself() {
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
