/*
 * Runs the add-wrong-question screen: the user picks a subject, a source and a reason through
 * child picker fragments, captures or picks a question image and an answer image, and submits
 * through the presenter, which holds each chosen value and uploads each image. Four named channels
 * hand camera and album work to the presenter and pass it their activity results; other channels
 * go through ImagePicker and then TakePhotoActivity, whose cropped results are handled here. TYPE,
 * set when the capture dialog opens, decides whether an incoming image fills the question slot (1)
 * or the answer slot (2). The cropped question path is kept so the search popup can compress it
 * and look up a matching question, whose id goes to the presenter.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.nordeza.common.network.rxjava.DesCallBack;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.UpWrongContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.SearchQuesBean;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.popup.SearchLikePopup;
import com.nordeza.gkwxhd.popup.SelectedCamerDialog;
import com.nordeza.gkwxhd.presenter.weModular.UpWrongPresenter;
import com.nordeza.gkwxhd.requestNet.MainVM;
import com.nordeza.gkwxhd.ui.tackcamera.GlideLoader;
import com.nordeza.gkwxhd.ui.tackcamera.TakePhotoActivity;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.LoadingDialog;
import com.nordeza.gkwxhd.util.LogUtil;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.common.dialog.VideoPop;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.WhyBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.base.utils.PermissionsUtil;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.entity.DialogBean;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xzh.imagepicker.ImagePicker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直接拍照文件上传
 */
public class UpWrongFragment extends BaseFragment<UpWrongContract.presenter> implements UpWrongContract.View {

    /**
     * Request codes passed to startForResult for the reason, source and subject pickers;
     * onFragmentResult switches on them to know which list the returned position indexes.
     */
    public static final int RESULTTYPE = 10;
    public static final int RESULTSEASON = 20;
    public static final int RESULTSUBJECT = 30;
    /**
     * Records which picker was opened last: 1 reason, 2 source, 3 subject.
     */
    private int REQUESTTYPE;

    @BindView(R.id.rl_zhishidian)
    RelativeLayout rl_zhishidian;
    @BindView(R.id.upw_close)
    ImageView upwClose;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.upload_content_topic_web)
    ProgressWebView upload_content_topic_web;
    @BindView(R.id.upload_content_parse_web)
    ProgressWebView upload_content_parse_web;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.rl_subject)
    RelativeLayout rlSubject;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_season)
    TextView tvSeason;
    @BindView(R.id.rl_sourse)
    RelativeLayout rlSourse;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.ll_sourse)
    LinearLayout llSourse;
    @BindView(R.id.ll_sourse1)
    RelativeLayout llSourse1;
    @BindView(R.id.ll_daan)
    LinearLayout llDaan;
    @BindView(R.id.rl_daan)
    RelativeLayout rlDaan;
    @BindView(R.id.rl_daan1)
    RelativeLayout rlDaan1;
    @BindView(R.id.ic_daan)
    ImageView icDaan;
    @BindView(R.id.ll_daan_agan)
    LinearLayout llDaanAgan;
    @BindView(R.id.ll_sourse_again)
    LinearLayout llSourseAgan;
    @BindView(R.id.iv_source1)
    ImageView iv_source1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_use_orc)
    LinearLayout ll_use_orc;//是否使用搜题

    @BindView(R.id.tv_zhishidian)
    TextView tv_zhishidian;//知识点
    /**
     * Preselected subject; stays 0 unless passed in the arguments or chosen in the picker, and a
     * value of 0 or less makes setSubjectList open the subject picker automatically.
     */
    private int subjectId = 0;
    private String subjectName = "";
    /**
     * 当前类型
     */
    private int Type = 0;
    /**
     * Which image is being captured, set by showDialog: 1 for the question, 2 for its answer;
     * setImageUrl and toCameraNext branch on it. Separate from Type, which holds the launch mode
     * from the arguments.
     */
    private int TYPE;
    private RxPermissions mRxPermissions;
    /**
     * Path of the last cropped question image; set only on the 4002/101 result and reused by the
     * search popup and by luban as its output path.
     */
    private String fileName = "";

    /**
     * Indexes of the chosen reason, source and subject in their lists, -1 until chosen; each is
     * passed back to its picker as the preselection.
     */
    private int soursePosition = -1;
    private int seasonPosition = -1;
    private int sujectPosition = -1;

    private boolean onoff = true;
    private List<WhyBean> subjectList = new ArrayList<>();

    private VideoPop videoPop;

    /**
     * Creates the screen with only a launch mode: Type 0 shows the back arrow and pops on back,
     * any other value shows the close icon.
     */
    public static UpWrongFragment newInstance(int type) {
        UpWrongFragment upWrongFragment = new UpWrongFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", type);
        upWrongFragment.setArguments(bundle);
        return upWrongFragment;
    }

    /**
     * Adds a preselected subject, which initData shows and hands to the presenter when the id is
     * positive.
     */
    public static UpWrongFragment newInstance(int type, int subjectId, String subjectName) {
        UpWrongFragment upWrongFragment = new UpWrongFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", type);
        bundle.putInt("sid", subjectId);
        bundle.putString("sname", subjectName);
        upWrongFragment.setArguments(bundle);
        return upWrongFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Type = getArguments().getInt("from");
            // The subject is taken only when both keys are present, so a bundle with just one of
            // them leaves subjectId at 0 and the picker opens later.
            if (getArguments().containsKey("sid") && getArguments().containsKey("sname")) {
                subjectId = getArguments().getInt("sid");
                subjectName = getArguments().getString("sname");
            }
        }
    }

    @Override
    public UpWrongContract.presenter initPresenter() {
        return new UpWrongPresenter(this);
    }


    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_up_wrong, null, false);
    }

    @Override
    protected void initData() {
        // Avoids a second registration if initData runs again for the same instance; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //渠道判断是否使用搜题
        if (DeviceUtils.getChannel(mActivity).startsWith("nordeza")) {
            // Only channel names starting with this prefix show the photo-search entry.
            ll_use_orc.setVisibility(View.VISIBLE);
        }
        if (Type == 0) {
            ivBack.setVisibility(View.VISIBLE);
            upwClose.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.GONE);
            upwClose.setVisibility(View.VISIBLE);
        }
        // A preset subject is pushed to the presenter at once, so an upload without opening the
        // picker still carries it.
        if (subjectId > 0) {
            tvSubject.setText(subjectName);
            WhyBean whyBean = new WhyBean();
            whyBean.setId(subjectId);
            whyBean.setName(subjectName);
            mPresenter.setSubject(whyBean);
        }
        //动态授权
        mRxPermissions = new RxPermissions(mActivity);

        refreshlayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
        // The refresh layout serves only as a spinner; it stays disabled so a pull gesture cannot
        // start it, and showLoading enables it just while busy.
        refreshlayout.setEnabled(false);
        tvTitle.setText("添加错题");

        //获取接口参数
        mPresenter.getReasonOrSourceList();
        // When showDialog finds the camera marked in focus it shows this popup first; confirming
        // calls exitVideoChat and then continues to toCameraNext.
        videoPop = new VideoPop();
        videoPop.initPop(requireActivity(), new VideoPop.OnOkListener() {
            @Override
            public void onConfirm() {
                HdConfig.exitVideoChat(requireActivity());
                toCameraNext();
            }
        });
    }

    @Subscribe
    public void close(SendEvent sendEvent) {
        // Event 155 pops this screen; every other event type is ignored.
        if (sendEvent.type == 155) {
            pop();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The video popup is dismissed as well so it is not left on screen after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
        if (videoPop != null)
            videoPop.dismiss();
    }

    @Override
    public void showLoading(final String msg) {
        // Posted to the UI thread so the presenter may call it from any thread; the null check
        // covers calls after the view is gone.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refreshlayout != null) {
                    refreshlayout.setEnabled(true);
                    refreshlayout.setRefreshing(true);
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refreshlayout != null) {
                    // Disabled again so the layout cannot be pulled between loads.
                    refreshlayout.setEnabled(false);
                    refreshlayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void showMessage(String message) {
        // A successful upload in launch mode 1 gets a longer toast and posts event 109, the same
        // event the back button posts in non-zero modes.
        if ("上传成功".equals(message) && Type == 1) {
            UiUtils.makeText("上传错题成功,可在个人中心错题本中查看", Toast.LENGTH_SHORT);
            EventBus.getDefault().post(new SendEvent(109));
        } else {
            UiUtils.makeText(message, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 按钮的监听事件
     */
    @OnClick({R.id.ll_back, R.id.rl_type, R.id.btn_commit, R.id.ll_sourse, R.id.ll_sourse_again, R.id.rl_season, R.id.ll_daan, R.id.ll_daan_agan, R.id.rl_subject, R.id.ll_use_orc})
    public void onViewClicked(View view) {
        // Camera permission is checked through RxPermissions before every capture dialog;
        // ll_sourse and ll_sourse_again open it for the question (1), ll_daan and ll_daan_agan for
        // the answer (2).
        switch (view.getId()) {
            case R.id.ll_back:
                // Launch mode 0 pops itself; other modes post event 109 and leave closing to its
                // handler.
                if (Type == 0) {
                    pop();
                } else {
                    EventBus.getDefault().post(new SendEvent(109));
                }
                break;
            case R.id.ll_daan:
                PermissionsUtil.launchCamera(new PermissionsUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess(boolean flag) {
                        if (flag) {
                            showDialog(2);
                        } else {
                            showMessage("请您在'设置-应用管理" + WeApplication.appName + "'中允许访问摄像头的权限!");
                        }
                    }
                }, mRxPermissions, this);
                break;
            case R.id.ll_daan_agan:
                PermissionsUtil.launchCamera(new PermissionsUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess(boolean flag) {
                        if (flag) {
                            showDialog(2);
                        } else {
                            showMessage("请您在'设置-应用管理-" + WeApplication.appName + "'中允许访问摄像头的权限!");
                        }
                    }
                }, mRxPermissions, this);
                break;
            case R.id.ll_sourse:
            case R.id.ll_sourse_again:
                PermissionsUtil.launchCamera(new PermissionsUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess(boolean flag) {
                        if (flag) {
                            showDialog(1);
                        } else {
                            showMessage("请您在'设置-应用管理-" + WeApplication.appName + "'中允许访问摄像头的权限!");
                        }
                    }
                }, mRxPermissions, this);
                break;
            case R.id.ll_use_orc:
                showSearchTipsPopup();
                break;
            case R.id.rl_subject:
                // Picker mode 1 lists subjects from subjectList, which setSubjectList fills; mode
                // 2 lists presenter sources and mode 3 presenter reasons.
                REQUESTTYPE = 3;
                startForResult(WeScreenChildFragment.newInstance(1, subjectList, sujectPosition), RESULTSUBJECT);
                break;
            case R.id.rl_season:
                REQUESTTYPE = 2;
                // The field names do not follow the row names: rl_season works with sources and
                // seasonPosition, rl_type with reasons and soursePosition.
                startForResult(WeScreenChildFragment.newInstance(2, mPresenter.getSourceList(), seasonPosition), RESULTSEASON);
                break;
            case R.id.rl_type:
                REQUESTTYPE = 1;
                startForResult(WeScreenChildFragment.newInstance(3, mPresenter.getReasonList(), soursePosition), RESULTTYPE);
                break;

            case R.id.btn_commit:
                // Sends everything the presenter has collected; success comes back through
                // upLoadSuccess and messages through showMessage.
                mPresenter.upload();
                break;
            default:
                break;
        }
    }

    /**
     * Handles returns from the three pickers and, in the second block, image picker results
     * delivered as fragment results; data is read without a null check, so every RESULT_OK return
     * must carry a bundle.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The returned position indexes the same presenter or subject
        // list the picker was opened with, so that list must not be replaced while the picker is
        // open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULTSUBJECT:
                    sujectPosition = data.getInt("position");
                    tvSubject.setText(subjectList.get(sujectPosition).getName());

                    subjectId = subjectList.get(sujectPosition).getId();
                    subjectName = subjectList.get(sujectPosition).getName();
                    mPresenter.setSubject(subjectList.get(sujectPosition));
                    break;
                case RESULTSEASON:
                    seasonPosition = data.getInt("position");

                    tvSeason.setText(mPresenter.getSourceList().get(seasonPosition).getName());
                    mPresenter.setSource(mPresenter.getSourceList().get(seasonPosition));
                    // If the picker also returns other, that text replaces the label and is set as
                    // the source name; the list item at position has already been set on the
                    // presenter.
                    if (data.containsKey("other")) {
                        tvSeason.setText(data.getString("other"));
                        mPresenter.setSourceName(data.getString("other"));
                    }

                    break;
                case RESULTTYPE:
                    soursePosition = data.getInt("position");
                    tvType.setText(mPresenter.getReasonList().get(soursePosition).getName());
                    mPresenter.setReason(mPresenter.getReasonList().get(soursePosition));
                    // Same free-text override as for the source, applied to the reason.
                    if (data.containsKey("other")) {
                        tvType.setText(data.getString("other"));
                        mPresenter.setReasonName(data.getString("other"));
                    }
                    break;
            }
        }

        if (resultCode == RESULT_OK) {
            LogUtilH.i("resultCode == Activity.RESULT_OK");
            // Request codes 1 and 2 are openLocalImg's codes: selectItems goes to
            // TakePhotoActivity with formType 2 and request 101 for the question, or formType 3
            // and request 102 for the answer, and onActivityResult then handles the crop.
            if (requestCode == 2) {
                Intent intent = new Intent(getActivity(), TakePhotoActivity.class);
                intent.putExtra("formType", 3);
                intent.putExtra("mediaFiles", data.getSerializable("selectItems"));
                startActivityForResult(intent, 102);
            }
            if (requestCode == 1) {
                Intent intent = new Intent(getActivity(), TakePhotoActivity.class);
                intent.putExtra("formType", 2);
                intent.putExtra("mediaFiles", data.getSerializable("selectItems"));
                startActivityForResult(intent, 101);
            }
        }

    }

    /**
     * 显示拍照dialog提示框
     *
     * @param type
     */
    private void showDialog(final int type) {
        // TYPE is stored here and in the presenter before any capture starts, because the later
        // results branch on it.
        this.TYPE = type;
        mPresenter.setType(TYPE);
        List<String> strings = new ArrayList<>();
        strings.add("拍照");
        //puxin渠道不提供相册选择
        if (!"puxin".equals(DeviceUtils.getChannel(mActivity)))
            strings.add("从相册中获取");
        // The action list is positional: normally [photo, album, cancel], but on the puxin channel
        // [photo, cancel], so there position 1 is cancel and the case 1 branch only dismisses.
        strings.add("取消");
        DialogBean dialogBean = new DialogBean();
        dialogBean.setTitle("错题拍照上传");
        dialogBean.setActions(strings);
        SelectedCamerDialog dialog = new SelectedCamerDialog(mActivity, dialogBean);
        dialog.setOnclikeListener(new SelectedCamerDialog.OnClikLinstener() {
            @Override
            public void selectPosition(int position) {
                switch (position) {
                    case 0: // 拍照
                        // With the camera marked in focus the video popup is shown and its confirm
                        // callback runs toCameraNext; otherwise the camera opens at once.
                        if (HdConfig.isCameraFocus() && videoPop != null) {
                            videoPop.show();
                        } else {
                            toCameraNext();
                        }
                        // Returns before the shared dismiss at the end of the listener; that
                        // dismiss runs only after a break.
                        return;
                    case 1: // 本地选择
                        // For the four named channels the presenter prepares the target
                        // (initFileError for the question, initFileCorrect for the answer) and
                        // then opens the album itself; other channels open ImagePicker with
                        // request code 1 or 2.
                        if (!"puxin".equals(DeviceUtils.getChannel(mActivity))) {
                            if (TYPE == 1) {
                                if ("peishengchild".equals(DateUtils.getChannel(mActivity)) || "anwu".equals(DateUtils.getChannel(mActivity))
                                        || "fuying".equals(DateUtils.getChannel(mActivity)) || "xuanshi".equals(DateUtils.getChannel(mActivity))) {
                                    mPresenter.initFileError();
                                } else {
                                    openLocalImg(getActivity(), 1);
                                }

                            } else {
                                if ("peishengchild".equals(DateUtils.getChannel(mActivity)) || "anwu".equals(DateUtils.getChannel(mActivity))
                                        || "fuying".equals(DateUtils.getChannel(mActivity)) || "xuanshi".equals(DateUtils.getChannel(mActivity))) {
                                    mPresenter.initFileCorrect();
                                } else {
                                    openLocalImg(getActivity(), 2);

                                }
                            }
                            // Repeats the channel test so that, after the presenter's initFile
                            // call above, it opens the album and the listener returns without the
                            // shared dismiss.
                            if ("peishengchild".equals(DateUtils.getChannel(mActivity)) || "anwu".equals(DateUtils.getChannel(mActivity)) || "fuying".equals(DateUtils.getChannel(mActivity)) || "xuanshi".equals(DateUtils.getChannel(mActivity))) {
                                mPresenter.getImageFromAlbum();
                                return;
                            }
                        } else {
                            // Reached on puxin, where position 1 is the cancel entry.
                            dialog.dismiss();
                        }
                        break;
                    case 2: // 取消
                        break;
                    default:
                        return;

                }
                dialog.dismiss();
            }
        });
        dialog.showPopupWindow();
    }

    /**
     * Opens the camera for the slot in TYPE after pausing HdConfig's posture handling. The four
     * named channels let the presenter prepare the file and open the camera, with results going to
     * the presenter's onActivityResult; other channels start TakePhotoActivity with formType 2 and
     * request 101 for the question or formType 3 and request 102 for the answer.
     */
    private void toCameraNext() {
        HdConfig.posturePause(requireActivity());
        if (TYPE == 1) {
            if ("peishengchild".equals(DateUtils.getChannel(mActivity)) || "anwu".equals(DateUtils.getChannel(mActivity)) || "fuying".equals(DateUtils.getChannel(mActivity)) || "xuanshi".equals(DateUtils.getChannel(mActivity))) {
                mPresenter.initFileError();
            } else {
                Intent intent = new Intent(getActivity(), TakePhotoActivity.class);
                intent.putExtra("formType", 2);
                startActivityForResult(intent, 101);


            }
        } else {
            if ("peishengchild".equals(DateUtils.getChannel(mActivity)) || "anwu".equals(DateUtils.getChannel(mActivity)) || "fuying".equals(DateUtils.getChannel(mActivity)) || "xuanshi".equals(DateUtils.getChannel(mActivity))) {
                mPresenter.initFileCorrect();
            } else {
                Intent intent = new Intent(getActivity(), TakePhotoActivity.class);
                intent.putExtra("formType", 3);
                startActivityForResult(intent, 102);
            }
        }
        // Runs after the presenter's initFile call above for the same channels.
        if ("peishengchild".equals(DateUtils.getChannel(mActivity)) || "anwu".equals(DateUtils.getChannel(mActivity)) || "fuying".equals(DateUtils.getChannel(mActivity)) || "xuanshi".equals(DateUtils.getChannel(mActivity)))
            mPresenter.getImageFromCamera();
    }

    /**
     * 打开本地相册或者文件夹
     *
     * @param context
     * @param code
     */
    private void openLocalImg(final Activity context, final int code) {
        // Camera and storage permission must both be granted before the picker starts; with a
        // limit of one photo, selectItems carries a single image, and code (1 question, 2 answer)
        // returns as the request code.
        CallPermissions.with(context).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionListener() {
            @Override
            public void onPermissionResult(List<String> granted, boolean isAll) {
                if (isAll) {
                    //设置图片加载器
                    ImagePicker.getInstance()
                            .setTitle("请选择您要上传的文件")
                            .setImageLoader(new GlideLoader(getActivity()))
                            .setMaxPhotoCount(1)
                            .start(UpWrongFragment.this, code);
                } else {
                    Toast.makeText(context, "拒绝了拍照权限", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void errorPermission(List<String> denied, boolean quick) {
                // When quick is true the user is also sent to the permission settings.
                if (quick) {
                    Toast.makeText(context, "拒绝了拍照权限", Toast.LENGTH_SHORT).show();
                    CallPermissions.gotoPermissionSettings(context);
                } else {
                    Toast.makeText(context, "拒绝了拍照权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * For the four named channels every result goes to the presenter and an IOException from it is
     * only printed. Otherwise results are matched by pairs: 4002 with 101 is the cropped question,
     * 4003 with 102 the cropped answer, and RESULT_OK with 1 or 2 an ImagePicker choice that still
     * has to be cropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ("peishengchild".equals(DateUtils.getChannel(mActivity)) || "anwu".equals(DateUtils.getChannel(mActivity)) || "fuying".equals(DateUtils.getChannel(mActivity)) || "xuanshi".equals(DateUtils.getChannel(mActivity))) {
            try {
                mPresenter.onActivityResult(requestCode, resultCode, data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.debugInfo("这是选择了onActivityResult");
            //剪裁后继续上传
            if (resultCode == 4002 && requestCode == 101) {
                llSourse.setVisibility(View.GONE);
                llSourse1.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(data.getData()).into(iv_source1);
                // Only the question path is kept in fileName, so the search popup always searches
                // the question image.
                fileName = data.getStringExtra("path");
                // Slot 1 is the question and slot 2 the answer in the presenter's uploadFile.
                mPresenter.uploadFile(new File(data.getStringExtra("path")), 1);
            }
            //剪裁后继续上传
            if (resultCode == 4003 && requestCode == 102) {
                llDaan.setVisibility(View.GONE);
                rlDaan1.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(data.getData()).into(icDaan);
                mPresenter.uploadFile(new File(data.getStringExtra("path")), 2);
            }


            // Forwards the picker's selectItems to TakePhotoActivity, whose later crop result
            // lands in the branches above.
            if (resultCode == Activity.RESULT_OK) {
                LogUtilH.i("resultCode == Activity.RESULT_OK");
                if (requestCode == 2) {
                    Intent intent = new Intent(getActivity(), TakePhotoActivity.class);
                    intent.putExtra("formType", 3);
                    intent.putExtra("mediaFiles", data.getSerializableExtra("selectItems"));
                    startActivityForResult(intent, 102);
                }
                if (requestCode == 1) {
                    Intent intent = new Intent(getActivity(), TakePhotoActivity.class);
                    intent.putExtra("formType", 2);
                    intent.putExtra("mediaFiles", data.getSerializableExtra("selectItems"));
                    startActivityForResult(intent, 101);
                }
            }

        }
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void launchActivity(Intent intent, int requestCode) {
        // Lets the presenter start activities from this fragment so their results come back to
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void setBtnEneable(boolean flag) {

    }

    @Override
    public void setImageUrl(String imgPath) {
        // Used when the image comes from the presenter: TYPE picks the slot, hides its capture row
        // and shows the file decoded at full size; BitmapFactory returns null for an undecodable
        // file, which clears the view, and any other TYPE does nothing.
        switch (TYPE) {
            case 1://大题
                llSourse.setVisibility(View.GONE);
                llSourse1.setVisibility(View.VISIBLE);
                Bitmap bitmap1 = BitmapFactory.decodeFile(imgPath);
                iv_source1.setImageBitmap(bitmap1);
                break;
            case 2://大题答案
                llDaan.setVisibility(View.GONE);
                rlDaan1.setVisibility(View.VISIBLE);
                Bitmap bitmap2 = BitmapFactory.decodeFile(imgPath);
                icDaan.setImageBitmap(bitmap2);
                break;
        }
    }


    /**
     * 上传成功后关闭当前页面
     */
    @Override
    public void upLoadSuccess() {
        // Posts event 143, then leaves the screen.
        EventBus.getDefault().post(new SendEvent(143));
        pop();
    }

    @Override
    public void killMyself() {

    }



    @Override
    public void showSuccessLayout() {
    }

    @Override
    public void showLoadingLayout() {
    }

    @Override
    public void showEmptyLayout() {
    }

    @Override
    public void showNoNetworkLayout() {
    }

    @Override
    public void showErrorLayout() {
    }

    @Override
    public void setSubjectList(List<WhyBean> subCourseList) {
        // Refills the same list instance; onFragmentResult later looks up the returned position in
        // it.
        subjectList.clear();
        subjectList.addAll(subCourseList);
        // Without a preset subject the picker opens at once through the same click handler as the
        // subject row.
        if (subjectId <= 0)
            rlSubject.performClick();
    }

    /**
     * 鲁班压缩
     */
    private void luban(File oldFile) {
        // Compresses the image and runs the search with the result, falling back to the
        // uncompressed file if anything throws. The output goes to fileName, which from
        // showSearchTipsPopup is the same path as oldFile, so the original is overwritten.
        LogUtil.e("鲁班压缩！当前文件大小：" + FileUtils.getSize(oldFile));
        Bitmap bitmap = ImageUtils.getBitmap(oldFile);
        byte[] bytes;
        try {
            // ImageUtils lowers the quality until the output is at most 202800 bytes.
            bytes = ImageUtils.compressByQuality(bitmap, 202800L);
            File newFile = new File(fileName);
            FileIOUtils.writeFileFromBytesByStream(newFile, bytes);
            LogUtil.e("鲁班压缩成功！当前文件大小：" + FileUtils.getSize(newFile));
            getImgSearchQues(newFile);
        } catch (Exception e) {
            getImgSearchQues(oldFile);
        }
    }

    /**
     * 获取图片ID
     *
     * @param file
     */
    private void getImgSearchQues(File file) {
        // Shows a non-cancelable loading dialog, posts the image with subject, grade and user ids,
        // and shows any match in the two web views; every failure path resets the search id to -1
        // through onFailure.
        final Dialog dialog = LoadingDialog.getInstance().init(mActivity, "题目搜索中。。。", false);
        dialog.show();
        // gradeId is stored as a string and parsed, so it must be a decimal integer; if it is
        // missing the grade is 0.
        String id = SPUtils.getInstance(getActivity()).getString("gradeId", "0");
        String SPUserId = SPUtils.getInstance(getActivity()).getUserId();
        MainVM.INSTANCE.requestPostPhotoSearchResultData(file, subjectId, Integer.parseInt(id), SPUserId, new DesCallBack<SearchQuesBean>() {
            @Override
            public void success(SearchQuesBean resultBean) {
                if (resultBean != null) {
                    if (resultBean.getHtmlList() != null) {
                        // An empty question string counts as no match: the search id is reset and
                        // the knowledge row hidden.
                        if (resultBean.getHtmlList().getQues().equals("")) {
                            rl_zhishidian.setVisibility(View.GONE);
                            mPresenter.setCuotiId(-1L);
                            onFailure("暂无相似题目哦,换张图片再试试吧", dialog);
                        } else {
                            SearchQuesBean.HtmlListBean htmlListBean = resultBean.getHtmlList();
                            if (upload_content_topic_web != null)
                                upload_content_topic_web.loadDataWithBaseURL(null, htmlListBean.getQues(), "text/html", "UTF-8", null);

                            // The parse view shows the explanation followed by the answer, joined
                            // into one HTML document.
                            if (upload_content_parse_web != null)
                                upload_content_parse_web.loadDataWithBaseURL(null, htmlListBean.getJiexi() + htmlListBean.getAnswer(), "text/html", "UTF-8", null);

                            // The match's image_search_id becomes the presenter's search id; every
                            // other path sets -1.
                            mPresenter.setCuotiId(resultBean.getResult().getSearch_result().getImage_search_id());
                            // Only the first knowledge entry is shown, so a match needs at least
                            // one.
                            tv_zhishidian.setText(resultBean.getKnowledges().get(0).getName());
                            rl_zhishidian.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // No HTML list: the server's err text is shown if present, else the
                        // default no-match message.
                        mPresenter.setCuotiId(-1L);
                        rl_zhishidian.setVisibility(View.GONE);
                        if (resultBean.getErr() != null)
                            onFailure(resultBean.getErr().toString(), dialog);
                        else {
                            onFailure("暂无相似题目哦,换张图片再试试吧", dialog);
                        }
                    }
                    // Closes the dialog on the match path; the isShowing check skips it when
                    // onFailure has already closed it.
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                } else {
                    onFailure("暂无相似题目哦,换张图片再试试吧", dialog);
                }

            }

            @Override
            public void failed(Throwable error) {
                onFailure("暂无相似题目哦,换张图片再试试吧", dialog);
            }

        });
    }

    /**
     * 弹出对话框显示搜题结果，如果再次搜索
     */
    private void showSearchTipsPopup() {
        // Uses the last cropped question image: start compresses and searches it, again re-runs
        // the question capture dialog after the camera permission check.
        final File imageSearch = new File(fileName);
        new SearchLikePopup(getActivity(), imageSearch, subjectName)
                .setOnClickListener(new SearchLikePopup.OnClickListener() {
                    @Override
                    public void onStart() {
                        luban(imageSearch);
                    }

                    @Override
                    public void onAgain() {
                        PermissionsUtil.launchCamera(new PermissionsUtil.RequestPermission() {
                            @Override
                            public void onRequestPermissionSuccess(boolean flag) {
                                if (flag) {
                                    showDialog(1);
                                } else {
                                    showMessage("请您在'设置-应用管理-" + WeApplication.appName + "'中允许访问摄像头的权限!");
                                }
                            }
                        }, mRxPermissions, mActivity);
                    }
                })
                .showPopupWindow();
    }


    /**
     * Shared failure path: clears the search id, closes the loading dialog if still showing and
     * toasts responseObj through toString, so it must not be null.
     */
    public void onFailure(Object responseObj, Dialog dialog) {
        mPresenter.setCuotiId(-1L);
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        ToastUtils.showShort(responseObj.toString());
    }

}
