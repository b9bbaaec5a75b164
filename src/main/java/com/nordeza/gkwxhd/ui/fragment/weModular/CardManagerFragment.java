/*
 * Shows the user's membership cards and coupons. initData sets up two lists and asks the presenter
 * for the card list. The presenter then drives the screen through the view callbacks: it picks the
 * loading state, which scroll area is visible and whether the activation text and VIP label show,
 * and it hands over both list adapters. Taps on a course card's tip or upgrade label either open a
 * dialog with one to three server-defined buttons or open a link. Links that start with "http" go
 * to WebUrlActivity and all others go to LaunchUtils.jump.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.CardStudyAdapter;
import com.nordeza.gkwxhd.adapter.CardVipAdapter;
import com.nordeza.gkwxhd.contract.weModular.CardManagerContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.presenter.weModular.CardManagerPresenter;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;
import com.nordeza.gkwxhd.ui.fragment.base.WebFragment;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertMultiButtonDialog;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.nordeza.gkwxhd.util.LaunchUtils;
import com.nordeza.gkwxhd.util.RecyclerUtil;
import com.jess.arms.utils.Preconditions;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.CardManagerBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

public class CardManagerFragment extends BaseFragment<CardManagerContract.presenter> implements CardManagerContract.View {

    /**
     * No arguments are put in a Bundle, so the fragment always starts in the same state and reads
     * everything from the presenter.
     */
    public static CardManagerFragment newInstance() {
        CardManagerFragment fragment = new CardManagerFragment();
        return fragment;
    }


    @Override
    public CardManagerContract.presenter initPresenter() {
        // The presenter is given this fragment as its view, which is how it reaches setAdapter,
        // showDataLayout and the other callbacks below.
        return new CardManagerPresenter(this);
    }

    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.recycler_view_course)
    RecyclerView recyclerViewCourse;
    @BindView(R.id.recycler_view_vip)
    RecyclerView recyclerViewVip;
    @BindView(R.id.vip_study)
    TextView vipStudy;
    @BindView(R.id.bsv_1)
    ScrollView bsv1;
    @BindView(R.id.bsv_2)
    ScrollView bsv2;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Each holds the last dialog built for a tip tap. A new tap replaces the reference and does
     * not dismiss an older dialog.
     */
    SweetAlertDialog sweetAlertDialog;
    SweetAlertMultiButtonDialog sweetAlertMultiButtonDialog;

    @Override
    protected View initView() {
        // Inflated without a parent, so layout params of the root element are not applied against
        // a container here.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_we_cardmanager, null, false);
        return view;
    }

    @Override
    protected void initData() {
        tvTitle.setText("会员卡/优惠券");
        // When the flag is 0 and the device channel is not that one channel, the activation text
        // is replaced, made non-clickable and the VIP label is hidden. Otherwise the layout's own
        // text and visibility stay.
        if (ApiConfig.showCourseYIGOUtxt == 0 && !"lenovoyuzhuang".equals(DeviceUtils.getChannel(getActivity()))) {
            tvOpen.setText("暂无激活的会员卡");
            tvOpen.setClickable(false);
            vipStudy.setVisibility(View.GONE);
        }
        // The loading state is shown and both lists get their layout managers before the request
        // is issued, so the screen never shows an unconfigured list.
        showLoadingLayout();
        initRecycleriew();
        mPresenter.getCardManagerList();
    }

    private void initRecycleriew() {
        UiUtils.configRecycleView(recyclerViewCourse, new LinearLayoutManager(mActivity));
        UiUtils.configRecycleView(recyclerViewVip, new LinearLayoutManager(mActivity));
        // Only the course list gets the spacing helper; the VIP list below gets a plain divider
        // instead.
        RecyclerUtil.configRecyCleViewItemDecoration(recyclerViewCourse, R.dimen.x20, R.dimen.y15, R.color.color_ff);
        // getDimension returns a float in pixels, and the cast truncates it, so for example 1.5 px
        // becomes a 1 px divider height.
        int height = (int) getResources().getDimension(R.dimen.y1);
        recyclerViewVip.addItemDecoration(new SpacesItemDecoration(0,height,R.color.color_f0));
    }


    @Override
    public void launchActivity(Class activity, Bundle bundle, int flag) {
        // A null class is rejected before any Intent is built.
        Preconditions.checkNotNull(activity);
        // Four cases keyed on bundle presence and flag > 0. For example, the link handlers below
        // call launchActivity(WebUrlActivity.class, bundle, 0), which takes the second branch and
        // starts from the host activity. A positive flag instead uses the fragment's
        // startActivityForResult, so the result returns to this fragment.
        if (bundle != null && flag > 0) {
            Intent intent = new Intent(mActivity, activity);
            intent.putExtras(bundle);
            startActivityForResult(intent, flag);
        } else if (bundle != null) {
            Intent intent = new Intent(mActivity, activity);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        } else if (flag > 0) {
            startActivityForResult(new Intent(mActivity, activity), flag);
        } else {
            Intent intent = new Intent(mActivity, activity);
            mActivity.startActivity(intent);
        }
    }

    /**
     * These four contract callbacks have empty bodies, so presenter calls to them change nothing
     * on screen.
     */
    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {
    }


    /**
     * Each of these five methods passes its own status code to LoadingLayout: 4 here, then 1, 2, 3
     * and 0 below.
     */
    @Override
    public void showLoadingLayout() {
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


    @OnClick({R.id.bt_activation_card, R.id.tv_open,  R.id.ll_back, R.id.bt_activation_card1})
    public void onViewClicked(View view) {
        // Back pops this fragment. The two activation buttons open the same WebFragment page type
        // 1.
        switch (view.getId()) {
            case R.id.ll_back:
                pop();
                break;
            case R.id.tv_open:
                // The comparison ignores case. On that one channel a tap on tv_open does nothing;
                // every other channel opens WebFragment page type 8.
                if (!"baise".equalsIgnoreCase(DeviceUtils.getChannel(mActivity))) {
                    start(WebFragment.newInstance(8, ""));
                }
                break;
            case R.id.bt_activation_card:
                start(WebFragment.newInstance(1, ""));
                break;
            case R.id.bt_activation_card1:
                start(WebFragment.newInstance(1, ""));
                break;
        }
    }

    @Override
    public void setAdapter(CardVipAdapter coruseAdapter, CardStudyAdapter studyAdapter) {
        recyclerViewCourse.setAdapter(coruseAdapter);
        // Only child views of course card rows react. Rows in the VIP list get no listener here.
        coruseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter's current data list, so the bean is the row
                // that was tapped.
                CardManagerBean.CourseCardBean bean = coruseAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.item_tip_text:
                        // The action is compared ignoring case, so "open_pop_up" also opens the
                        // dialog. Any other action on a non-null tip follows the plain link branch
                        // below.
                        if (bean.textTip!=null&&bean.textTip.action.equalsIgnoreCase("OPEN_POP_UP")){

                            CardManagerBean.CourseCardBean.TextTip.PopUpTip popUpTip = bean.textTip.popUpTip;
                            // The dialog layout depends on how many buttons the server sent: 1, 2
                            // or 3. Any other count, including zero, shows nothing.
                            switch (popUpTip.buttons.size()){
                                case 1:
                                    // One button: only the confirm button is visible, and it
                                    // carries buttons[0].
                                    sweetAlertMultiButtonDialog = new SweetAlertMultiButtonDialog(mActivity, 0)
                                            .setTitleText(popUpTip.title)
                                            .setContentText(popUpTip.content)
                                            .setContentText1(popUpTip.desc)
                                            .showContentText1(true)
                                            .showConfirm1Button(false)
                                            .setConfirmText(popUpTip.buttons.get(0).text)
                                            .showCancelButton(false)
                                            .setConfirmClickListener(new SweetAlertMultiButtonDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertMultiButtonDialog sweetAlertDialog) {
                                                    // A button action decides the effect. CLOSE_POP_UP
                                                    // only dismisses. OPEN_WEBVIEW opens the button's
                                                    // url. Any other action just falls through to the
                                                    // final dismiss.
                                                    if (popUpTip.buttons.get(0).action.equals("CLOSE_POP_UP")){
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }else if (popUpTip.buttons.get(0).action.equals("OPEN_WEBVIEW")){
                                                        if (!popUpTip.buttons.get(0).url.startsWith("http")){
                                                            LaunchUtils.jump(popUpTip.buttons.get(0).url);
                                                        }else {
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("url", popUpTip.buttons.get(0).url);
                                                            launchActivity(WebUrlActivity.class, bundle, 0);
                                                            // Logs the web url for this one-button case only.
                                                            LogUtilH.e("popurl==="+popUpTip.buttons.get(0).url);
                                                        }

                                                    }
                                                    // Runs after every action, so the dialog closes
                                                    // whether a link opened or not.
                                                    sweetAlertDialog.dismissWithAnimation();

                                                }
                                            });
                                    sweetAlertMultiButtonDialog.show();
                                    break;
                                case 2:
                                    // Two buttons use the plain SweetAlertDialog: buttons[0] on
                                    // cancel and buttons[1] on confirm.
                                    sweetAlertDialog = new SweetAlertDialog(mActivity, 0)
                                            .setTitleText(popUpTip.title)
                                            .setContentText(popUpTip.content)
                                            .setContentText1(popUpTip.desc)
                                            .showContentText1(true)
                                            .showConfirm1Button(true)
                                            .setCancelText(popUpTip.buttons.get(0).text)
                                            .setConfirmText(popUpTip.buttons.get(1).text)
                                            .showCancelButton(true)
                                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    if (popUpTip.buttons.get(0).action.equals("CLOSE_POP_UP")){
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }else if (popUpTip.buttons.get(0).action.equals("OPEN_WEBVIEW")){
                                                        // The condition is written the other way round from
                                                        // the other handlers, but the routing is the same:
                                                        // "http" prefixes go to WebUrlActivity.
                                                        if (popUpTip.buttons.get(0).url.startsWith("http")){
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("url", popUpTip.buttons.get(0).url);
                                                            launchActivity(WebUrlActivity.class, bundle, 0);
                                                        }else {
                                                            LaunchUtils.jump(popUpTip.buttons.get(0).url);
                                                        }

                                                    }
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            })
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    if (popUpTip.buttons.get(1).action.equals("CLOSE_POP_UP")){
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }else if (popUpTip.buttons.get(1).action.equals("OPEN_WEBVIEW")){
                                                        if (!popUpTip.buttons.get(1).url.startsWith("http")){
                                                            LaunchUtils.jump(popUpTip.buttons.get(1).url);
                                                        }else {
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("url", popUpTip.buttons.get(1).url);
                                                            launchActivity(WebUrlActivity.class, bundle, 0);
                                                        }
                                                    }
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            });
                                    // Only the first button's text colour can be set by the
                                    // server. A non-empty value goes through Color.parseColor, so
                                    // it has to be a form that method accepts, such as "#FF6600".
                                    if (popUpTip.buttons.get(0).fontColor!=null&&!popUpTip.buttons.get(0).fontColor.equals("")){
                                        sweetAlertDialog.setCancelTextColor(Color.parseColor(popUpTip.buttons.get(0).fontColor));
                                    }
                                    sweetAlertDialog.show();
                                    break;
                                case 3:
                                    // Three buttons map in order to cancel, confirm and the extra
                                    // confirm1 button, buttons[0] to buttons[2].
                                    sweetAlertMultiButtonDialog = new SweetAlertMultiButtonDialog(mActivity, 0)
                                            .setTitleText(popUpTip.title)
                                            .setContentText(popUpTip.content)
                                            .setContentText1(popUpTip.desc)
                                            .showContentText1(true)
                                            .showConfirm1Button(true)
                                            .setCancelText(popUpTip.buttons.get(0).text)
                                            .setConfirmText(popUpTip.buttons.get(1).text)
                                            .setConfirm1Text(popUpTip.buttons.get(2).text)
                                            .showCancelButton(true)
                                            .setCancelClickListener(new SweetAlertMultiButtonDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertMultiButtonDialog sweetAlertDialog) {

                                                    if (popUpTip.buttons.get(0).action.equals("CLOSE_POP_UP")){
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }else if (popUpTip.buttons.get(0).action.equals("OPEN_WEBVIEW")){
                                                        // The same http split as the other handlers.
                                                        if (!popUpTip.buttons.get(0).url.startsWith("http")){
                                                            LaunchUtils.jump(popUpTip.buttons.get(0).url);
                                                        }else {
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("url", popUpTip.buttons.get(0).url);
                                                            launchActivity(WebUrlActivity.class, bundle, 0);
                                                        }
                                                    }
                                                    sweetAlertDialog.dismissWithAnimation();

                                                }
                                            })
                                            .setConfirmClickListener(new SweetAlertMultiButtonDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertMultiButtonDialog sweetAlertDialog) {
                                                    if (popUpTip.buttons.get(1).action.equals("CLOSE_POP_UP")){
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }else if (popUpTip.buttons.get(1).action.equals("OPEN_WEBVIEW")){
                                                        if (!popUpTip.buttons.get(1).url.startsWith("http")){
                                                            LaunchUtils.jump(popUpTip.buttons.get(1).url);
                                                        }else {
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("url", popUpTip.buttons.get(1).url);
                                                            launchActivity(WebUrlActivity.class, bundle, 0);
                                                        }
                                                    }
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            })
                                            .setConfirm1ClickListener(new SweetAlertMultiButtonDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertMultiButtonDialog sweetAlertDialog) {
                                                    // The third button handler has the same action rules
                                                    // as the first two, reading buttons[2].
                                                    if (popUpTip.buttons.get(2).action.equals("CLOSE_POP_UP")){
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }else if (popUpTip.buttons.get(2).action.equals("OPEN_WEBVIEW")){
                                                        if (!popUpTip.buttons.get(2).url.startsWith("http")){
                                                            LaunchUtils.jump(popUpTip.buttons.get(2).url);
                                                        }else {
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("url", popUpTip.buttons.get(2).url);
                                                            launchActivity(WebUrlActivity.class, bundle, 0);
                                                        }
                                                    }
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            });

                                    // Again only buttons[0]'s colour is applied; the confirm
                                    // buttons keep their default colours.
                                    if (popUpTip.buttons.get(0).fontColor!=null&&!popUpTip.buttons.get(0).fontColor.equals("")){
                                        sweetAlertMultiButtonDialog.setCancelTextColor(Color.parseColor(popUpTip.buttons.get(0).fontColor));
                                    }
                                    sweetAlertMultiButtonDialog.show();
                                    break;
                            }
                        }else if (bean.textTip!=null){
                            // A tip that does not open a dialog acts as a direct link, with the
                            // same "http" split as the dialog buttons.
                            if (!bean.textTip.url.startsWith("http")){
                                LaunchUtils.jump(bean.textTip.url);
                            }else {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", bean.textTip.url);
                                launchActivity(WebUrlActivity.class, bundle, 0);
                            }
                        }
                        break;
                    case R.id.item_upgrade_tv:
                        // Blank or null upgrade links are ignored, so the tap does nothing.
                        if (StringUtils.isNotEmpty(bean.getUpgradeUrl().linkUrl)){
                            Bundle bundle = new Bundle();
                            bundle.putString("url", bean.getUpgradeUrl().linkUrl);
                            launchActivity(WebUrlActivity.class, bundle, 0);
                        }
                        break;
                }
            }
        });
        // The VIP list gets its adapter with no click handling.
        recyclerViewVip.setAdapter(studyAdapter);
    }

    @Override
    public void showDataLayout(boolean isCourseCard) {
        if (isCourseCard) {
            bsv1.setVisibility(View.VISIBLE);
            bsv2.setVisibility(View.GONE);
        } else {
            bsv2.setVisibility(View.VISIBLE);
            bsv1.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCourseCardLayout(boolean isCourseCard) {
        if (isCourseCard) {
            tvOpen.setVisibility(View.GONE);
        } else {
            tvOpen.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showVipCardLayout(boolean isVipCard) {
        if (isVipCard) {
            vipStudy.setVisibility(View.VISIBLE);
        } else {
            vipStudy.setVisibility(View.GONE);
        }
    }


}
