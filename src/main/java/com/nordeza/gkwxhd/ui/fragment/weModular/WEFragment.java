/*
 * Shows the personal-center screen: a user header, study statistics, a grid of feature icons and a
 * set of shortcut rows, all filled in by a WEPresenter through the WEContract.View callbacks.
 * initData registers the fragment on the default EventBus, sets up the refresh layout and the icon
 * grid, and asks the presenter to load. The presenter then drives isLogin, setUserData, setData,
 * setAdapter and the loading-layout states. Many taps do no navigation here but post a numbered
 * SendEvent, and logged-out users are sent to AddActivityActivity instead. SendEvents posted
 * anywhere, including by this fragment, come back through onEvent, which reinitialises the
 * presenter and reloads for a few event types.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.WEContract;
import com.nordeza.gkwxhd.entity.UserIcomsBean;
import com.nordeza.gkwxhd.plb.PLBListActivity;
import com.nordeza.gkwxhd.presenter.weModular.WEPresenter;
import com.nordeza.gkwxhd.ui.activity.AddActivityActivity;
import com.nordeza.gkwxhd.ui.activity.ZxingActivity;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.nordeza.gkwxhd.util.GradeUtil;
import com.nordeza.gkwxhd.util.UdeskHelper;
import com.google.zxing.integration.android.IntentIntegrator;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.PersonalInformationBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.StudyCenterBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WEFragment extends BaseFragment<WEContract.presenter> implements WEContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Full-screen state view; the show*Layout methods switch its numeric status, and
     * showLoadingLayout and onEvent attach its reload callback.
     */
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    /**
     * Pull-to-refresh container; its spinner also serves as the contract's showLoading/hideLoading
     * indicator and is stopped by showSuccessLayout too.
     */
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    Unbinder unbinder;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_type_id)
    TextView tvTypeId;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.tv_beyond)
    TextView tvBeyond;
    @BindView(R.id.ll_study)
    LinearLayout llStudy;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_study_time)
    TextView tvStudyTime;
    @BindView(R.id.recy_icoms)
    RecyclerView recyIcoms;
    @BindView(R.id.ll_study_board)
    LinearLayout llStudyBoard;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_open_vip)
    LinearLayout llOpenVip;
    @BindView(R.id.iv_s1)
    ImageView ivS1;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rl_one_to_one)
    RelativeLayout rlOneToOne;
    @BindView(R.id.item_num)
    TextView itemNum;
    @BindView(R.id.rl_shop_cat)
    RelativeLayout rlShopCat;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.rl_customer_service)
    RelativeLayout rlCustomerService;
    @BindView(R.id.rl_study_board)
    RelativeLayout rlStudyBoard;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;

    /**
     * Message-centre address built in setUserData from ApiConfig.MSG_CENTER plus a userType query;
     * it stays empty until user data arrives.
     */
    public String msgCenterUrl = "";
    @BindView(R.id.tv_unread)
    TextView tvUnread;
    @BindView(R.id.iv_service)
    ImageView iv_service;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    @BindView(R.id.tv_type_viptime)
    TextView tv_type_viptime;
    @BindView(R.id.rl_setting)
    RelativeLayout rl_setting;
    @BindView(R.id.textJumpPLB)
    TextView textJumpPLB;
    @BindView(R.id.textJumpSmall)
    TextView textJumpSmall;

    private RxPermissions mRxPermissions;


    @Override
    public void showLoading(String message) {
        // The message is ignored; loading is shown only as the swipe spinner, not through
        // loadingLayout.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * One ButterKnife handler for all listed views; an id missing from the annotation never
     * reaches this switch, so a new case also needs its id added there.
     */
    @OnClick({R.id.iv_service,R.id.rl_customer_service, R.id.iv_scan, R.id.rl_user, R.id.ll_login, R.id.rl_study_board, R.id.ll_count, R.id.ll_time, R.id.ll_number, R.id.rl_one_to_one,
              R.id.rl_order, R.id.rl_shop_cat, R.id.rl_setting, R.id.iv_setting,R.id.textJumpPLB})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
            case R.id.rl_setting:
                // Settings taps do no navigation here; the fragment only posts event type 119.
                EventBus.getDefault().post(new SendEvent(119));
                break;
            case R.id.rl_user:
                // Logged-in users post 118, which this fragment's own onEvent also receives and
                // answers with a refresh; logged-out users go through startLoginAc.
                if (WeApplication.isLogin) {
                    EventBus.getDefault().post(new SendEvent(118));
                } else {
                    startLoginAc();
                }
                break;
            case R.id.ll_login:
                startLoginAc();
                break;
            case R.id.rl_study_board:
                EventBus.getDefault().post(new SendEvent(158));
                break;
            case R.id.ll_count:
                EventBus.getDefault().post(new SendEvent(120));
                break;
            case R.id.ll_time:
                EventBus.getDefault().post(new SendEvent(121));
                break;
            case R.id.ll_number:
                EventBus.getDefault().post(new SendEvent(127));
                break;
            case R.id.rl_one_to_one:
                // These three rows share one guard: without login they open AddActivityActivity
                // with the same transition as startLoginAc and return before posting their event.
                if (!WeApplication.isLogin) {
                    startActivity(new Intent(mActivity, AddActivityActivity.class));
                    getActivity().overridePendingTransition(R.anim.activity_open, 0);
                    return;
                }
                EventBus.getDefault().post(new SendEvent(152));
                break;
            case R.id.rl_order:
                if (!WeApplication.isLogin) {
                    startActivity(new Intent(mActivity, AddActivityActivity.class));
                    getActivity().overridePendingTransition(R.anim.activity_open, 0);
                    return;
                }
                EventBus.getDefault().post(new SendEvent(140));
                break;
            case R.id.rl_shop_cat:
                if (!WeApplication.isLogin) {
                    startActivity(new Intent(mActivity, AddActivityActivity.class));
                    getActivity().overridePendingTransition(R.anim.activity_open, 0);
                    return;
                }
                EventBus.getDefault().post(new SendEvent(141));
                break;
            case R.id.iv_service:
            case R.id.rl_customer_service:
                CallService();
                break;
            case R.id.iv_scan:
                // Starts a QR-only ZXing scan in ZxingActivity with rotation unlocked and no beep;
                // the integrator is built on the host activity, so the scan result goes back to
                // the activity rather than this fragment.
                IntentIntegrator integrator = new IntentIntegrator(mActivity);
                integrator.setCaptureActivity(ZxingActivity.class);
                integrator.setOrientationLocked(false);
                integrator.setBeepEnabled(false);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
                integrator.initiateScan();
                break;
            case R.id.textJumpPLB:
                // Opens the PLB list directly, with no login or network check.
                startActivity(new Intent(mActivity, PLBListActivity.class));
                break;
            default:
                break;
        }
    }



    /**
     * Opens AddActivityActivity, the login path used throughout this fragment, sliding it in with
     * activity_open and no exit animation for the current screen.
     */
    private void startLoginAc() {
        Intent intent = new Intent(mActivity, AddActivityActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_open, 0);
    }

    @Override
    public WEContract.presenter initPresenter() {
        return new WEPresenter(this);
    }

    public static WEFragment newInstance() {
        return new WEFragment();
    }


    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_we, null, false);
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // For the "fuying" channel, compared case-insensitively, the title text is replaced; other
        // channels keep the layout's title.
        if ("fuying".equalsIgnoreCase(DeviceUtils.getChannel(mActivity))) {
            tv_title.setText("AI伴学管理中心");
        }
        mRxPermissions = new RxPermissions(mActivity);
        // The screen stays in the loading state until the presenter reports a result through one
        // of the show*Layout callbacks.
        showLoadingLayout();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
        // The icon grid has three columns with 1dp gaps in color_f0 on both axes; dip2px converts
        // the gap so it scales with screen density.
        UiUtils.configRecycleView(recyIcoms, new GridLayoutManager(mActivity, 3));
        int infoHb = DeviceUtils.dip2px(1);
        int infoVb = DeviceUtils.dip2px(1);
        recyIcoms.addItemDecoration(new SpacesItemDecoration(infoHb, infoVb, getResources().getColor(R.color.color_f0)));
        // First load; results come back through the View callbacks isLogin, setUserData, setData
        // and setAdapter.
        mPresenter.loadingData();
        ///如果有自动跳转到我的Fragment
        if (null != SPUtils.getInstance(mActivity).getString("schemeItem") && SPUtils.getInstance(mActivity).getString("schemeItem").equals("37")) {
            // A stored schemeItem of "37" opens the user page on start. The posted 118 also
            // reaches this fragment, which registered above, and triggers a refresh. The value is
            // not cleared here, so every initData repeats the jump while it stays stored.
            if (WeApplication.isLogin) {
                EventBus.getDefault().post(new SendEvent(118));
            } else {
                startLoginAc();
            }
        }
    }

    /**
     * Runs on the main thread for every SendEvent posted while the fragment is registered,
     * including its own. Whatever the type, it reattaches the reload callback and calls
     * mPresenter.init(). Only types 118, 143, 200 and 312 then reload data, with 118 and 312 going
     * through onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SendEvent event) {

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.loadingData();
            }
        });
        mPresenter.init();
        switch (event.type) {
            case 118:
                onRefresh();
                break;
            case 143:
                mPresenter.loadingData();
                break;
            case 200:
                // The order row is only ever hidden here, when ApiConfig.showMyOrdersItem is 0;
                // any other value leaves its current visibility unchanged.
                if (ApiConfig.showMyOrdersItem == 0) {
                    rlOrder.setVisibility(View.GONE);
                }
                mPresenter.loadingData();
                break;
            case 312:
                onRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in initData, so the destroyed fragment stops
        // receiving SendEvents.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoadingLayout() {
        // showLoadingLayout maps to status 4, and showEmptyLayout, showErrorLayout,
        // showNoNetworkLayout and showSuccessLayout to 1, 2, 3 and 0; a reload tap reruns
        // loadingData.
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.loadingData();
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
        // Success also stops the swipe spinner, so a pull-to-refresh ends here as well as in
        // hideLoading.
        loadingLayout.setStatus(0);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void setUserData(final PersonalInformationBean personalInformationBean) {

        // Loads the avatar URL with the app icon as placeholder and error image. Both listener
        // methods return false, so Glide still applies the result to ivIcon itself;
        // onResourceReady sets the same drawable just before that.
        Glide.with(getActivity()).load(personalInformationBean.getUsers().getLogo()).apply(new RequestOptions().placeholder(R.mipmap.nordeza_icon).error(R.mipmap.nordeza_icon)).listener(new RequestListener<Drawable>() {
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


        tvUserName.setText(UiUtils.PhoneNumber(personalInformationBean.getUsers().getUsername()));
        tvTypeId.setText(personalInformationBean.getUsers().getUser_type() + "　UID: " + personalInformationBean.getUsers().getId());
        // A user type containing "教师" selects the teacher message centre. Any other type,
        // including an empty one, builds the student URL with the grade id that GradeUtil derives
        // from the stored "grade" preference.
        if (!TextUtils.isEmpty(personalInformationBean.getUsers().getUser_type()) && personalInformationBean.getUsers().getUser_type().contains("教师")) {
            msgCenterUrl = ApiConfig.MSG_CENTER + "userType=teacher";
        } else {
            msgCenterUrl = ApiConfig.MSG_CENTER + "userType=student&grade=" + GradeUtil.getGradeId(SPUtils.getInstance(getActivity()).getString("grade"));
        }
        // isVip is compared as text: exactly "0" means non-VIP, and any other value counts as VIP.
        // The non-VIP branch leaves the stored user_vip preference untouched.
        if (personalInformationBean.getUsers().getIsVip().equals("0")) {
            llVip.setSelected(false);
            tv_type_viptime.setVisibility(View.GONE);
        } else {
            SPUtils.getInstance(mActivity).put("user_vip", "1");
            llVip.setSelected(true);
            tv_type_viptime.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new SendEvent(162));
            // The expiry is shown only when the string has at least 10 characters. Its first 10
            // are taken and dashes become slashes, so "YYYY-MM-DD hh:mm" shows as "YYYY/MM/DD"
            // inside the brackets. Null or shorter values leave the previous text.
            if (personalInformationBean.getVip_expiration_time() != null && personalInformationBean.getVip_expiration_time().length() >= 10) {
                tv_type_viptime.setText("有效期至[" + personalInformationBean.getVip_expiration_time().substring(0, 10).replace("-", "/") + "]");
            }
        }
    }

    @Override
    public void setData(StudyCenterBean studyCenterBean) {
        // Each statistic is shown with a unit suffix appended. The solved-problem count is also
        // passed back to the presenter through changeWoringNumber.
        tvCount.setText(studyCenterBean.getCompletedCourseCount() + "个");
        tvTime.setText(studyCenterBean.getStudyDurations() + "分钟");
        tvNumber.setText(studyCenterBean.getSolveProblemCount() + "题");
        tvStudyTime.setText(studyCenterBean.getStatisticsShowInfo());
        mPresenter.changeWoringNumber(studyCenterBean.getSolveProblemCount());
    }

    @Override
    public void isLogin(boolean IsLogin) {
        // Toggles between the login prompt and the user and study sections. When logged out, the
        // badge and the one-to-one row are hidden, the avatar is reset, and the presenter's
        // counter is set to 0. The logged-in branch leaves rlOneToOne as it is.
        if (IsLogin) {
            llLogin.setVisibility(View.GONE);
            llUser.setVisibility(View.VISIBLE);
            llStudy.setVisibility(View.VISIBLE);

            // The badge shows the size of the current user's stored cart: 3 saved items give "3",
            // and an empty cart hides the badge.
            int cartSize = SPUtils.getInstance(mActivity).getAllShopCart(SPUtils.getInstance(mActivity).getUserId()).size();
            if (cartSize > 0) {
                itemNum.setVisibility(View.VISIBLE);
                itemNum.setText("" + cartSize);
            } else {
                itemNum.setVisibility(View.GONE);
            }
        } else {
            llLogin.setVisibility(View.VISIBLE);
            llUser.setVisibility(View.GONE);
            rlOneToOne.setVisibility(View.GONE);
            llStudy.setVisibility(View.GONE);
            itemNum.setVisibility(View.GONE);
            ivIcon.setImageResource(R.mipmap.nordeza_icon);
            mPresenter.changeWoringNumber(0);
        }

    }

    @Override
    public void setAdapter(final WEPresenter.UserIcomsAdapter icomsAdapter) {
        // Wires the presenter-built adapter into the grid; taps on item child views, not on whole
        // items, reach the listener below.
        recyIcoms.setAdapter(icomsAdapter);
        icomsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Item at position 2 is available without network or login
                if (position != 2) {
                    // Taps on any other position are ignored silently when offline, and send
                    // logged-out users to AddActivityActivity without posting an event.
                    if (!DeviceUtils.netIsConnected(mActivity)) {
                        return;
                    }
                    if (!WeApplication.isLogin) {
                        Intent intent = new Intent(mActivity, AddActivityActivity.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.activity_open, 0);
                        return;
                    }
                }
                // The item's own event code becomes the SendEvent type; only the item named "已购课程"
                // also carries the presenter's live-course URL.
                SendEvent sendEvent = new SendEvent(((UserIcomsBean) icomsAdapter.getItem(position)).getEvents());
                if ("已购课程".equals(((UserIcomsBean) icomsAdapter.getItem(position)).getIcomsName())) {
                    sendEvent.setWebUrl(mPresenter.getMyLiveCourseUrl());
                }
                EventBus.getDefault().post(sendEvent);
            }
        });
    }

    @Override
    public void showOneToOne(String vipLive) {
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int type) {
    }


    @Override
    public void onRefresh() {
        // Called by the swipe gesture and by onEvent types 118 and 312; the spinner stops in
        // hideLoading or showSuccessLayout.
        mPresenter.loadingData();
    }
    @Override
    public void killMyself() {
    }

    /**
     * 联系客服
     */
    public void CallService() {
        // requireActivity throws if the fragment is not attached, so this must run while attached,
        // as click handlers do.
        UdeskHelper.INSTANCE.callService(requireActivity());
    }
}
