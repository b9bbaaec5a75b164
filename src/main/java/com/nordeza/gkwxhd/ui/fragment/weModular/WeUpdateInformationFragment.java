/*
 * Shows and edits the signed-in user's profile: avatar, nickname, real name, sex, identity, grade,
 * region, address, and teaching stage and subject. initData decides which rows appear from
 * ApiConfig flags and the install channel, then asks the presenter for the profile, which comes
 * back through setUserData. Each edit either opens a picker dialog and sends a field map to
 * uploadUser, or opens a child fragment whose result returns through onFragmentResult keyed by
 * request code. Avatar changes pass a permission check and a three-option bottom dialog, and every
 * option ends with a file handed to the presenter's getToken. The fragment stays subscribed to
 * EventBus from initData until onDestroy, so grade changes posted as events reload the profile.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.nordeza.common.support.GkDownHelper;
import com.nordeza.common.utils.ToastUtil;
import com.nordeza.common.utils.WxUploadUtil;
import com.nordeza.common.utils.android10.UImage;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.WeUpdateInformationContract;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.popup.AlerterDialog;
import com.nordeza.gkwxhd.popup.WheelpickerDialog;
import com.nordeza.gkwxhd.presenter.weModular.WeUpdateInformationPresenter;
import com.nordeza.gkwxhd.ui.fragment.home.ForgotPwdFragment;
import com.nordeza.gkwxhd.ui.fragment.home.SelecteGraldSubFragment;
import com.nordeza.gkwxhd.util.GradeUtil;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.common.dialog.BottomTwoDialog;
import com.cytaren.base.common.dialog.LoadingDialog;
import com.cytaren.base.common.dialog.VideoPop;
import com.cytaren.base.entity.FileInfoBean;
import com.cytaren.base.entity.GradeBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.TeacherInfoBean;
import com.cytaren.base.entity.UserDataBean;
import com.cytaren.base.entity.UserInfoBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;
import com.cytaren.customview.entity.DialogBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the contract View so the presenter drives loading states, messages, activity launches
 * and data binding through the callbacks below; the presenter is created once by initPresenter and
 * reached as mPresenter.
 */
public class WeUpdateInformationFragment extends BaseFragment<WeUpdateInformationContract.presenter> implements WeUpdateInformationContract.View {

    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    @BindView(R.id.ll_my)
    LinearLayout llMy;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.rl_grade)
    RelativeLayout rlGrade;
    @BindView(R.id.rl_teacher)
    RelativeLayout rlTeacher;
    @BindView(R.id.rl_teachgender)
    RelativeLayout rlTeachgender;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.rl_region)
    RelativeLayout rl_region;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_teachgender)
    TextView tvTeachgender;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.tv_account)
    TextView tvAccount;

    /**
     * Labels for the sex picker, filled in initData. A picked index p is uploaded as p + 1, so
     * index 0 sends "1" and index 1 sends "2".
     */
    private List<String> sexList = new ArrayList<>();
    /**
     * Records which text field the shared edit screen under request code 100 is editing: 1 is real
     * name, 2 is nickname and 3 is address. It is set just before startForResult and read in
     * onFragmentResult, so the returned text lands in the row that was clicked.
     */
    private int Type = 1;
    /**
     * Teaching stage id from the last setUserData; values 1, 2 and 3 select entries 0, 1 and 2 of
     * the stored grade list.
     */
    private int teachGradeId;
    private int teachSubjectId;
    /**
     * The subject name and stage label persist between calls, so a later load whose subject id
     * matches nothing keeps the previous names.
     */
    private String subject;
    private String teachgender;
    /**
     * Index last picked in the sex dialog. It stays -1 until a pick differs from the shown label,
     * and UpdateSuccess reads it to set the label.
     */
    private int sexPosition = -1;
    private String identity;
    /**
     * Identity picker labels; index 0 uploads userType "1" and index 1 uploads "3".
     */
    private List<String> identityList = new ArrayList<>();
    private int identityPosition = -1;
    /**
     * Confirmation pop shown before the camera when HdConfig reports camera focus; confirming ends
     * the video chat and then opens the camera.
     */
    private VideoPop videoPop;
    /**
     * Created on the first showLoading and reused afterwards; hideLoading and onDestroy dismiss
     * it.
     */
    private LoadingDialog loadingDialog;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_identity)
    RelativeLayout rl_identity;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    @BindView(R.id.iv_arrow_grade)
    ImageView iv_arrow_grade;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.rl_update_mobile)
    RelativeLayout rlUpdateMobile;
    @BindView(R.id.ll_certification)
    LinearLayout llCertification;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_uid)
    TextView tv_uid;
    @BindView(R.id.tv_version_name)
    TextView tv_version_name;
    /**
     * Decides where the password row leads: a non-empty number opens the password reset screen
     * with it, otherwise the phone-binding screen opens in mode 1.
     */
    private String mobile;
    public static WeUpdateInformationFragment newInstance() {
        return new WeUpdateInformationFragment();
    }

    @Override
    public WeUpdateInformationContract.presenter initPresenter() {
        // Hands this view to the presenter so its results come back through the View methods
        // below.
        return new WeUpdateInformationPresenter(this);
    }

    @Override
    protected View initView() {
        // With a null parent, the root view's layout_ attributes are not applied from any
        // container at inflation time.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_updae_info, null, false);
        return view;
    }

    @Override
    protected void initData() {
        // The isRegistered check stops a repeated initData from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each ApiConfig flag equal to 0 hides its row, and any other value shows it.
        if (ApiConfig.showUserInfoName == 0) {
            rlName.setVisibility(View.GONE);
        } else {
            rlName.setVisibility(View.VISIBLE);
        }
        if (ApiConfig.showUserInfoSex == 0) {
            rlSex.setVisibility(View.GONE);
        } else {
            rlSex.setVisibility(View.VISIBLE);
        }
        // The identity row is also hidden for one named channel, whatever its flag says.
        if ((ApiConfig.showUserInfoIdentity == 0) || "gankaoaipad".equalsIgnoreCase(DeviceUtils.getChannel(mActivity))) {
            rl_identity.setVisibility(View.GONE);
        } else {
            rl_identity.setVisibility(View.VISIBLE);
        }
        // Unlike the other rows, the region row is only ever hidden here and never set visible, so
        // with a non-zero flag it keeps the visibility from the layout.
        if (ApiConfig.showUserInfoOrigin == 0) {
            rl_region.setVisibility(View.GONE);
        }
        if (ApiConfig.showUserInfoAddr == 0) {
            rl_address.setVisibility(View.GONE);
        } else {
            rl_address.setVisibility(View.VISIBLE);
        }
        // startsWith is case-sensitive, so only channels beginning with exactly "nordezaAi" hide
        // the password row.
        if ((ApiConfig.showUserInfoUpdatePwd == 0) || DeviceUtils.getChannel(WeApplication.getContext()).startsWith("nordezaAi")) {
            rlAccount.setVisibility(View.GONE);
        } else {
            rlAccount.setVisibility(View.VISIBLE);
        }
        if (ApiConfig.showUserInfoUpdateTel == 0) {
            rlUpdateMobile.setVisibility(View.GONE);
        } else {
            rlUpdateMobile.setVisibility(View.VISIBLE);
        }
        // List order matters: the dialog index is both the label position and the basis of the
        // uploaded code.
        sexList.add("男");
        sexList.add("女");
        identityList.add("学生");
        identityList.add("老师");
        tvTitle.setText("个人信息");
        // Starts the load whose result arrives in setUserData; row visibility is already settled
        // by this point.
        mPresenter.getUserInfo();
        // Built once here so the camera option of the bottom dialog can show it; onDestroy
        // dismisses it.
        videoPop = new VideoPop();
        videoPop.initPop(requireActivity(), new VideoPop.OnOkListener() {
            @Override
            public void onConfirm() {
                HdConfig.exitVideoChat(requireActivity());
                toCameraNext();
            }
        });
        //弹开对话框 底部弹出
        initBottomTwo();
    }

    //成功更新 当打开其他界面选择后 这里通知刷新数据
    @Subscribe
    public void onEvent(SendEvent mEvent) {
        // Only type 200 is handled. It re-sends the gradeId stored through SPUtils, defaulting to
        // "0" when none is stored, and then reloads the profile so the grade label follows.
        if (mEvent.type == 200) {
            Map<String, String> map = new HashMap<>();
            map.put("grade", SPUtils.getInstance(mActivity).getString("gradeId", "0"));
            mPresenter.uploadUser(map, true);
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void showLoading(String msg) {
        // The dialog is created lazily and its message is replaced on every call. When it is
        // already showing, the text changes without opening a second dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireActivity());
        }
        loadingDialog.setMsg(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog was ever created or it is already hidden, so onDestroy can
        // call it unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees the result before the base class handles it.
        mPresenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void launchActivity(Intent intent, int requestCode) {
        // Lets the presenter start activities whose results return through onActivityResult above.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void setImageUrl(String imgUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("avatar", imgUrl);
        // Except for one named channel, the new avatar URL is written to the content provider at
        // the URI below with no selection, so readers of that provider get the same URL.
        if (!"huawei".equals(DeviceUtils.getChannel(WeApplication.getContext()))) {
            Uri uri = Uri.parse("content://com.nordeza.gkwxhd.ui.dowload.ui.userinfoprovider/userinfo/update/1");
            ContentValues values = new ContentValues();
            values.put("iconUrl", imgUrl);
            mActivity.getContentResolver().update(uri, values, null, null);
        }
        // The same app drawable serves as placeholder and error image. The listener sets the
        // drawable itself and returns false, so Glide's target also sets it.
        Glide.with(getActivity()).load(imgUrl).apply(new RequestOptions().placeholder(R.drawable.nordeza).error(R.drawable.nordeza)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                ivIcon.setImageDrawable(resource);
                return false;
            }
        }).into(ivIcon);
    }

    @Override
    public void showLoadingLayout() {
        // Each layout state sets a fixed LoadingLayout status code: loading 4, empty 1, error 2,
        // no network 3 and success 0.
        loadingLayout.setStatus(4);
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

    /**
     * One handler serves every clickable row, and the view id picks the action. Text fields and
     * the teaching stage go through child fragments that return results, while sex, identity and
     * region are uploaded straight from dialogs.
     */
    @OnClick({R.id.ll_back, R.id.rl_grade, R.id.rl_teacher, R.id.rl_teachgender, R.id.rl_update_mobile, R.id.rl_account
            , R.id.rl_region, R.id.rl_sex, R.id.rl_name, R.id.rl_identity, R.id.rl_address, R.id.rl_nick, R.id.rl_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                pop();
                break;
            case R.id.rl_grade:
                //选择年级
                startForResult(UserSelectedGradleFragment.newInstance(), 101);
                break;
            case R.id.rl_account:
                //修改登录密码
                if (!TextUtils.isEmpty(mobile)) {
                    // Both targets start without a result, so nothing on this screen updates when
                    // they close.
                    start(ForgotPwdFragment.newInstance(mobile));
                } else {
                    start(UserBindPhoneFragment.newInstance(1));
                }

                break;
            case R.id.rl_teacher:
                //教师认证
                start(TeacherCertificationFragment.newInstance());
                break;
            case R.id.rl_sex:
                //选性别
                DialogBean bean1 = new DialogBean();
                bean1.setActions(sexList);
                AlerterDialog alerterDialog = new AlerterDialog(mActivity, bean1);
                alerterDialog.setOnclikeListener(new AlerterDialog.OnClikLinstener() {
                    @Override
                    public void selectPosition(int p) {
                        //与当前一致时不提交
                        if (tvSex.getText().toString().equals(sexList.get(p))) {
                            return;
                        }
                        // The position is stored before the upload so UpdateSuccess can set the
                        // label afterwards. Sex is the only upload in this class that passes false
                        // as the second argument; all the others pass true.
                        sexPosition = p;
                        Map<String, String> map = new HashMap<>();
                        // Example: tapping the second entry gives p = 1 and uploads sex "2".
                        // setUserData later shows that as the second label, because only "1" maps
                        // to the first.
                        map.put("sex", (p + 1) + "");
                        mPresenter.uploadUser(map, false);
                    }
                });
                alerterDialog.showPopupWindow();
                break;
            case R.id.rl_identity:
                // When the server disallows switching, the dialog never opens and the click is
                // ignored.
                if (ApiConfig.canShiftUserType == 0) {
                    return;
                }
                DialogBean bean = new DialogBean();
                bean.setActions(identityList);
                AlerterDialog alerterDialog2 = new AlerterDialog(mActivity, bean);
                alerterDialog2.setOnclikeListener(new AlerterDialog.OnClikLinstener() {
                    @Override
                    public void selectPosition(int p) {
                        //与当前一致时不提交
                        if (tvIdentity.getText().toString().equals(identityList.get(p))) {
                            return;
                        }
                        //不允许切换成老师身份时给出提示
                        if (ApiConfig.canShiftToTeacher == 0) {
                            if (p == 1) {
                                UiUtils.makeText("当前不支持切换成老师身份", Toast.LENGTH_SHORT);
                                return;
                            }
                        }
                        identityPosition = p;
                        Map<String, String> map = new HashMap<>();
                        // Index 0 maps to userType "1" and index 1 to "3"; setUserData treats 1 as
                        // student and any other type as teacher.
                        if (identityPosition == 0) {
                            map.put("userType", "1");
                        } else if (identityPosition == 1) {
                            map.put("userType", "3");
                        }
                        mPresenter.uploadUser(map, true);
                    }
                });
                alerterDialog2.showPopupWindow();
                break;
            case R.id.rl_name:
                //修改姓名
                Type = 1;
                // The current label text is passed in as the starting value. Code 100 returns the
                // edited text under the key username for all three types.
                startForResult(UpdateUserNameFragment.newInstance(tvName.getText().toString(), Type), 100);
                break;
            case R.id.rl_address:
                Type = 3;
                // Address reuses the name-editing screen with Type 3, so its result is read from
                // the same username key.
                startForResult(UpdateUserNameFragment.newInstance(tvAddress.getText().toString(), Type), 100);
                break;
            case R.id.rl_nick:
                Type = 2;
                startForResult(UpdateUserNameFragment.newInstance(tvNick.getText().toString(), Type), 100);
                break;
            case R.id.rl_region:
                // The picker returns province, city and county names, and upMapDreen turns them
                // into the label and the upload map.
                WheelpickerDialog dialog = new WheelpickerDialog(mActivity);
                dialog.setOnConfrimLinsterner(new WheelpickerDialog.onConfirmLinsterer() {
                    @Override
                    public void confirmData(String province, String city, String county) {
                        upMapDreen(province, city, county);
                    }
                });
                dialog.showPopupWindow();
                break;
            case R.id.rl_teachgender:
                //选择教学段落
                startForResult(SelecteGraldSubFragment.newInstance(), 10);
                break;
            case R.id.rl_update_mobile:
                // Opens mode 2 of the phone-binding screen, while the password row uses mode 1
                // when no phone number is known.
                start(UserBindPhoneFragment.newInstance(2));
                break;
            case R.id.rl_icon:
                // For one named channel the avatar cannot be changed, and no permission is
                // requested.
                if (DeviceUtils.getChannel(mActivity).equals("chuangxirui")) {
                    return;
                }
                // Camera and both storage permissions are requested together. The source dialog
                // opens only when every one is granted, and a denial only shows a message.
                CallPermissions.with(WeApplication.getActivity()).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).request(new OnPermissionListener() {
                    @Override
                    public void onPermissionResult(List<String> permissions, boolean isAllGranted) {
                        if (isAllGranted) {
                            showBottomTwo();
                        }
                    }

                    @Override
                    public void errorPermission(List<String> deniedPermissions, boolean quick) {
                        UiUtils.makeText("权限获取失败，请您至设置里面打开相机权限", Toast.LENGTH_SHORT);
                    }
                });

                break;
        }
    }

    /**
     * Pauses HdConfig's posture feature before opening the camera. The File that onClip receives
     * goes to getToken, while onResult only shows the raw uri in a toast.
     */
    private void toCameraNext() {
        HdConfig.posturePause(requireActivity());
        //拍照获取图片
        UImage.INSTANCE.openCamera(getActivity(), new UImage.UImageCallback() {

            @Override
            public void onClip(File file) {
                mPresenter.getToken(file);
            }

            @Override
            public void onResult(Uri uri, Intent data) {
                if (uri != null) {
                    ToastUtil.INSTANCE.show("" + uri.toString());
                }
            }
        }, true);
    }

    private void toAlbumNext() {
        //获取相册图片
        UImage.INSTANCE.openAlbum(getActivity(), new UImage.UImageCallback() {
            @Override
            public void onClip(File file) {
                mPresenter.getToken(file);
            }

            @Override
            public void onResult(Uri uri, Intent data) {
                if (uri != null) {
                    ToastUtil.INSTANCE.show("" + uri.toString());
                }
            }
        }, true);
    }

    /**
     * For the four provinces listed, the province is also sent as city and the picked city as
     * area, and the label drops the third part. Example: listed province P with city C and county
     * K gives label "P - C" and a map with province P, city P and area C. Any other province gives
     * "P - C - K" with city C and area K. An empty province leaves both the label and the map
     * empty, and the empty map is still uploaded.
     */
    public void upMapDreen(String province, String city, String county) {
        Map<String, String> map = new HashMap<>();
        String str = "";
        if (!TextUtils.isEmpty(province)) {
            if ("上海市".equals(province) || "天津市".equals(province) || "北京市".equals(province) || "重庆市".equals(province)) {
                str = province + " - " + city;
                map.put("province", province);
                map.put("city", province);
                map.put("area", city);
            } else {
                str = province + " - " + city + " - " + county;
                map.put("province", province);
                map.put("city", city);
                map.put("area", county);
            }
        }
        // The label is set before the upload returns, so it shows the new region even if the
        // presenter later reports an error.
        tvRegion.setText(str);
        mPresenter.uploadUser(map, true);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Type, set when the row was clicked, chooses the label to update; any value other
            // than 1 or 2 is treated as address.
            if (Type == 1) {
                tvName.setText(data.getString("username"));
            } else if (Type == 2) {
                tvNick.setText(data.getString("username"));
                // Except for one named channel, the new nickname is also written to the content
                // provider.
                if (!"huawei".equals(DeviceUtils.getChannel(WeApplication.getContext()))) {
                    Uri uri = Uri.parse("content://com.nordeza.gkwxhd.ui.dowload.ui.userinfoprovider/userinfo/update/1");
                    ContentValues values = new ContentValues();
                    values.put("nickName", data.getString("username"));
                    mActivity.getContentResolver().update(uri, values, null, null);
                }
            } else {
                tvAddress.setText(data.getString("username"));
            }
            // After any of the three labels changes, a type 312 event is posted to other
            // subscribers; this fragment's own onEvent ignores that type.
            EventBus.getDefault().post(new SendEvent(312));
        }
        if (requestCode == 10 && resultCode == RESULT_OK) {
            Map<String, String> map = new HashMap<>();
            // The ints are turned into strings; Bundle.getInt reads a missing key as 0.
            map.put("teachGrade", "" + data.getInt("gradeId"));
            map.put("teachSubject", "" + data.getInt("subjectId"));
            mPresenter.uploadUser(map, true);
        }

        if (requestCode == 101 && resultCode == RESULT_OK) {
            String gradeName = data.getString("grade");
            Map<String, String> map = new HashMap<>();
            // The grade name is stored through SPUtils three ways (stage from GradeUtil.getXD, the
            // name, and the id) before the events are posted, so subscribers read the new values.
            SPUtils.getInstance(mActivity).put("learning_period", GradeUtil.getXD(gradeName));
            SPUtils.getInstance(mActivity).put("grade", gradeName);
            SPUtils.getInstance(mActivity).put("gradeId", GradeUtil.getGradeId(gradeName));
            if (!"huawei".equals(DeviceUtils.getChannel(WeApplication.getContext()))) {
                Uri uri = Uri.parse("content://com.nordeza.gkwxhd.ui.dowload.ui.userinfoprovider/userinfo/update/1");
                ContentValues values = new ContentValues();
                values.put("grade", gradeName);
                mActivity.getContentResolver().update(uri, values, null, null);
            }
            map.put("grade", GradeUtil.getGradeId(gradeName));
            EventBus.getDefault().post(new SendEvent(255));
            // With EventBus's default posting mode, this fragment's own onEvent runs during this
            // post: it uploads the stored gradeId and reloads the profile before the upload below
            // sends the same grade again.
            EventBus.getDefault().post(new SendEvent(200));
            mPresenter.uploadUser(map, true);
        }
        // The base handler runs after all three branches have been checked.
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserData(UserDataBean userData) {
        // Teacher fields are filled only when teacherInfo is present. The user section further
        // down calls methods on getUser with no null check.
        TeacherInfoBean teacherInfo = userData.getTeacherInfo();
        // The stored grade list holds one entry per stage, indexed 0 to 2 for stage ids 1 to 3.
        List<GradeBean> gradeList = SPUtils.getInstance(mActivity).getGradeList();
        if (teacherInfo != null) {
            teachGradeId = teacherInfo.getTeachGrade();
            // The subject id arrives as a string and is parsed so it can be compared with the int
            // ids in the grade list.
            teachSubjectId = Integer.parseInt(teacherInfo.getTeachSubject());
            // Example: teachGrade 2 and teachSubject "5" give stage label 初中 and the name of the
            // subject with id 5 in entry 1, shown as "初中 - name". The loop never breaks, so a
            // later duplicate id would win.
            if (teachGradeId == 1) {
                teachgender = "小学";
                List<GradeBean.SubjectsBean> list0 = gradeList.get(0).getSubjects();
                for (GradeBean.SubjectsBean bean : list0) {
                    if (teachSubjectId == bean.getId()) {
                        subject = bean.getName();
                    }
                }
            } else if (teachGradeId == 2) {
                teachgender = "初中";
                List<GradeBean.SubjectsBean> list1 = gradeList.get(1).getSubjects();
                for (GradeBean.SubjectsBean bean : list1) {
                    if (teachSubjectId == bean.getId()) {
                        subject = bean.getName();
                    }
                }
            } else if (teachGradeId == 3) {
                teachgender = "高中";
                List<GradeBean.SubjectsBean> list2 = gradeList.get(2).getSubjects();
                for (GradeBean.SubjectsBean bean : list2) {
                    if (teachSubjectId == bean.getId()) {
                        subject = bean.getName();
                    }
                }
            }

            // A zero stage or subject id clears the label instead of showing names.
            if (teachGradeId == 0 || teachSubjectId == 0) {
                tvTeachgender.setText("");
            } else {
                tvTeachgender.setText(teachgender + " - " + subject);
            }
            // Auth status strings "0" to "3" each map to a label, and any other value shows the
            // same text as "0".
            switch (teacherInfo.getAuthStatus()) {
                case "0":
                    tvTeacher.setText("未认证");
                    break;
                case "1":
                    tvTeacher.setText("已认证");
                    break;
                case "2":
                    tvTeacher.setText("审核中");
                    break;
                case "3":
                    tvTeacher.setText("审核失败");
                    break;
                default:
                    tvTeacher.setText("未认证");
                    break;
            }
        }
        UserInfoBean user = userData.getUser();
        // Only a non-empty logo URL is written to the provider and loaded; otherwise the current
        // image stays.
        if (!TextUtils.isEmpty(user.getLogo())) {
            if (!"huawei".equals(DeviceUtils.getChannel(WeApplication.getContext()))) {
                Uri uri = Uri.parse("content://com.nordeza.gkwxhd.ui.dowload.ui.userinfoprovider/userinfo/update/1");
                ContentValues values = new ContentValues();
                values.put("iconUrl", user.getLogo());
                mActivity.getContentResolver().update(uri, values, null, null);
            }
            Glide.with(getActivity()).load(user.getLogo()).apply(new RequestOptions().placeholder(R.drawable.nordeza).error(R.drawable.nordeza)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The null check covers the load finishing after the bound view is gone.
                    if (ivIcon != null) {
                        ivIcon.setImageDrawable(resource);
                    }
                    return false;
                }
            }).into(ivIcon);
        }
        // The numeric user type is stored as a string under identity through SPUtils before the
        // rows are switched.
        identity = user.getUser_type() + "";
        SPUtils.getInstance(mActivity).put("identity", identity);
        if (!TextUtils.isEmpty(identity)) {
            // Type 1 is a student: the grade row shows, and it is clickable only when
            // showAllLeftTab is non-zero, while both teacher sections are hidden. Any other type
            // hides the grade row and shows the teacher sections.
            if (user.getUser_type() == 1) {
                identity("学生");
                if (ApiConfig.showAllLeftTab == 0) {
                    iv_arrow_grade.setVisibility(View.GONE);
                    rlGrade.setClickable(false);
                } else {
                    iv_arrow_grade.setVisibility(View.VISIBLE);
                    rlGrade.setClickable(true);
                }
                rlGrade.setVisibility(View.VISIBLE);
                llCertification.setVisibility(View.GONE);
                llTeacher.setVisibility(View.GONE);
            } else {
                rlGrade.setVisibility(View.GONE);
                // The certification row is shown unless the channel is one specific value and
                // showTeacherAuth is non-zero. This branch never hides it, so in that case it
                // keeps its earlier visibility.
                if (!"yixuebaodian".equals(DeviceUtils.getChannel(mActivity)) || ApiConfig.showTeacherAuth == 0) {
                    llCertification.setVisibility(View.VISIBLE);
                }
                llTeacher.setVisibility(View.VISIBLE);
                identity("教师");
            }
        }
        if (!TextUtils.isEmpty(user.getNick_name())) {
            tvNick.setText("" + user.getNick_name());
        }
        if (!TextUtils.isEmpty(user.getReal_name())) {
            tvName.setText("" + user.getReal_name());
        }
        // An empty sex value or "0" leaves the label alone; "1" shows the first label and any
        // other value shows the second.
        if (!TextUtils.isEmpty(user.getSex())&&(!"0".equals(user.getSex()))) {
            tvSex.setText("1".equals(user.getSex()) ? "男" : "女");
        }
        if (user.getStudent() != null) {
            // A non-empty grade id sets the label and overwrites the stored gradeId and grade
            // name, keeping SPUtils in step with the server.
            if (!TextUtils.isEmpty(user.getStudent().getGrade_id())) {
                tvGrade.setText(GradeUtil.getGradeName(user.getStudent().getGrade_id()));
                SPUtils.getInstance(mActivity).put("gradeId", user.getStudent().getGrade_id());
                SPUtils.getInstance(mActivity).put("grade", GradeUtil.getGradeName(user.getStudent().getGrade_id()));
            }
        }
        if (user.getUser_address() != null) {
            String str = "";
            // The region is shown only when both province and city are set. For the four listed
            // provinces the label is province and county; otherwise it is province, city and
            // county.
            if (!TextUtils.isEmpty(user.getUser_address().getProvince()) && !TextUtils.isEmpty(user.getUser_address().getCity())) {
                if ("上海市".equals(user.getUser_address().getProvince()) || "天津市".equals(user.getUser_address().getProvince()) || "北京市".equals(user.getUser_address().getProvince()) || "重庆市".equals(user.getUser_address().getProvince())) {
                    str = user.getUser_address().getProvince() + " - " + user.getUser_address().getCounty();
                } else {
                    str = user.getUser_address().getProvince() + " - " + user.getUser_address().getCity() + " - " + user.getUser_address().getCounty();
                }
                tvRegion.setText(str);
            }
            // The subdistrict field is what the address row displays and edits.
            if (!TextUtils.isEmpty(user.getUser_address().getSubdistrict())) {
                tvAddress.setText(user.getUser_address().getSubdistrict());
            }
        }

        // The mobile row is hidden after every load, whatever showUserInfoUpdateTel set in
        // initData.
        rlUpdateMobile.setVisibility(View.GONE);
        //用户id在这里获取
        tv_uid.setText(user.getId() + "");
        tv_version_name.setText("V" + DeviceUtils.getVersionName(mActivity));
    }

    @Override
    public void UpdateSuccess() {
        // Sets the label from the last sex pick, so sexPosition must have been set by the dialog
        // first.
        tvSex.setText(sexList.get(sexPosition));
    }

    private void identity(String identity) {
        tvIdentity.setText(identity);
    }

    private BottomTwoDialog bottomTwoDialog;

    /**
     * Option one starts the Wx upload flow, and option two the camera, going through videoPop
     * first when HdConfig reports camera focus. Option three opens the album. For one channel the
     * album entry is never labelled, and option three only closes the dialog.
     */
    private void initBottomTwo() {
        bottomTwoDialog = new BottomTwoDialog(mActivity, new BottomTwoDialog.BottomTwoListener() {
            @Override
            public void onOne() {
                wxUp();
            }

            @Override
            public void onTwo() {
                if (HdConfig.isCameraFocus() && videoPop != null) {
                    videoPop.show();
                } else {
                    toCameraNext();
                }
            }

            @Override
            public void onThree() {
                //该渠道禁止从相册获取
                if (!"puxin".equals(DeviceUtils.getChannel(mActivity))) {
                    toAlbumNext();
                } else {
                    dismissBottomTwo();
                }
            }
        }).setOne("从手机微信上传");
        //该渠道禁止从相册获取
        if (!"puxin".equals(DeviceUtils.getChannel(mActivity))) {
            bottomTwoDialog.setThree("从相册获取");
        }
        bottomTwoDialog.setTwo("拍照");
    }

    private void showBottomTwo() {
        // Shows the dialog only if it has been built and is not already visible, so repeated taps
        // do not reopen it.
        if (bottomTwoDialog != null && !bottomTwoDialog.isShowing()) {
            bottomTwoDialog.showDialog();
        }
    }

    private void dismissBottomTwo() {
        if (bottomTwoDialog != null && bottomTwoDialog.isShowing()) {
            bottomTwoDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus to match initData and closes every popup. The bottom dialog
        // reference is dropped after closing, so showBottomTwo does nothing afterwards.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (videoPop != null) {
            videoPop.dismiss();
        }
        dismissBottomTwo();
        bottomTwoDialog = null;
        hideLoading();
    }

    /**
     * 微信调取（公共处理）
     */
    private void wxUp() {
        //开始对接
        WxUploadUtil.showWxUploadPop(requireActivity(), new WxUploadUtil.IRxNext() {
            @Override
            public void doNext(Object o) {
                //字符串链接生成
                WxUploadUtil.dealResult(requireActivity(),
                        (String) o, new WxUploadUtil.IRxNext() {
                            @Override
                            public void doNext(Object o) {
                                final List<FileInfoBean> result = (List<FileInfoBean>) o;
                                if (result != null && !result.isEmpty()) {
                                    String fileurl = result.get(0).getFileurl();
                                    showLoading("图片处理中...");
                                    // Only the first file is used, even when the result holds
                                    // several.
                                    new GkDownHelper().downOneFile(requireActivity(), fileurl,
                                            new Function2<String, Uri, Unit>() {
                                                @Override
                                                public Unit invoke(String s, Uri uri) {
                                                    // Here s is used as a file path and uri as the
                                                    // download's Uri; the loading dialog closes before
                                                    // either is used.
                                                    hideLoading();
                                                    if (uri != null) {
                                                        // A non-null uri is cropped with UImage's clip
                                                        // settings; a null uri skips cropping, and s is
                                                        // uploaded directly.
                                                        UImage.INSTANCE.clipPhoto(requireActivity(), uri,
                                                                new UImage.UImageCallback() {
                                                                    @Override
                                                                    public void onResult(Uri uri, Intent data) {
                                                                        Log.e("clipPhoto", "uri:" + uri);
                                                                    }

                                                                    @Override
                                                                    public void onClip(File file) {
                                                                        Log.e("clipPhoto", "file: " + file);
                                                                        // Without a cropped file, the uncropped download at
                                                                        // s is uploaded instead.
                                                                        if (file != null) {
                                                                            wxNext(file.getAbsolutePath());
                                                                        } else {
                                                                            wxNext(s);
                                                                        }
                                                                    }
                                                                }, UImage.INSTANCE.getClipMap()
                                                        );

                                                    } else {
                                                        wxNext(s);
                                                    }
                                                    return null;
                                                }
                                            });
                                }

                            }
                        });
            }
        });
    }

    private void wxNext(String path) {
        // The Wx path always ends here, while the camera and album paths hand their File to
        // getToken directly.
        mPresenter.getToken(new File(path));
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {
    }

}
