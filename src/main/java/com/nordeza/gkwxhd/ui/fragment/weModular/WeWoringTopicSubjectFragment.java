/*
 * Hosts four child pages for one subject in a NoViewPager, each built with the same subjectId,
 * next to four tab rows whose selected state setType keeps in step with the current page. A
 * right-side DrawerLayout is locked against gestures and moves only when EventBus events arrive.
 * The first time it opens, it fills fl_select with a WeScreenBaseFragment. Clicking btnZhan starts
 * a chain: requestNum on the presenter, then a count given to putNum opens a popup capped at 20,
 * then the popup's pick goes through onZct to requestUrl, and a URL given to putUrl opens
 * WebUrlActivity. The EventBus subscription lasts from initData until onDestroy.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.gkwxhd.R;
import com.nordeza.common.widget.ViewPagerAdapter;
import com.nordeza.gkwxhd.contract.weModular.WeWoringTopicSubjectContract;
import com.nordeza.gkwxhd.popup.ZhanCuotiNullPopup;
import com.nordeza.gkwxhd.popup.ZhanCuotiPopup;
import com.nordeza.gkwxhd.presenter.weModular.WeWoringTopicSubjectPresenter;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;
import com.nordeza.gkwxhd.ui.fragment.base.WeScreenBaseFragment;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.customview.NoViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WeWoringTopicSubjectFragment extends BaseFragment<WeWoringTopicSubjectContract.presenter>
        implements WeWoringTopicSubjectContract.View, ZhanCuotiPopup.OnZctClickListener {


    /**
     * These view fields are filled by WeWoringTopicSubjectFragment_ViewBinding and set back to
     * null by its unbind, so they hold views only between those two calls.
     */
    @BindView(R.id.viewpage)
    NoViewPager viewpage;
    @BindView(R.id.fl_select)
    FrameLayout flSelect;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.btnZhan)
    Button btnZhan;
    @BindView(R.id.rl_my)
    RelativeLayout rlMy;
    @BindView(R.id.rl_my_collect)
    RelativeLayout rlMyCollect;
    @BindView(R.id.rl_to_reviewed)
    RelativeLayout rl_to_reviewed;
    @BindView(R.id.rl_mastered)
    RelativeLayout rl_mastered;

    /**
     * Read from the arguments in onCreate and passed unchanged to every child page, the drawer
     * fragment, detail pages and presenter requests; it stays null when no arguments were set.
     */
    private String subjectId;

    /**
     * The id goes into the arguments bundle, not straight into the field, so it survives the
     * system re-creating the fragment; onCreate then reads it back.
     */
    public static WeWoringTopicSubjectFragment newInstance(String  subjectId) {
        WeWoringTopicSubjectFragment fragment = new WeWoringTopicSubjectFragment();
        Bundle args = new Bundle();
        args.putString("subjectId", subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subjectId = getArguments().getString("subjectId");
        }
    }

    @Override
    public WeWoringTopicSubjectContract.presenter initPresenter() {
        return new WeWoringTopicSubjectPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_we_woring_sub, null, false);
    }

    @Override
    protected void initData() {
        // The guard stops a second initData call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // fully transparent scrim
        drawerLayout.setScrimColor(0x00FFFFFF);
        // Locked closed means swipes cannot open the drawer, so it opens only through openDrawer
        // when event type 132 arrives.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        try {
            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
            viewpage.setOffscreenPageLimit(0);
            viewpage.isScroll = true;
            // The order of the adds below fixes the indices that setType and the tab clicks use:
            // index 0 to 3 maps to the four fragments in the order added, each paired with the
            // title at the same position.
            List<Fragment> fragments = new ArrayList<>();
            List<String> titles = new ArrayList<String>();
            titles.add("我的错题");
            titles.add("我的收藏");
            titles.add("今日待复习");
            titles.add("已掌握");
            fragments.add(WeWoringFragment.newInstance(subjectId));
            fragments.add(MyWoringCollectFragment.newInstance(subjectId));
            fragments.add(OthersWoringFragment.newInstance(subjectId));
            fragments.add(OtherWoringCollectFragment.newInstance(subjectId));

            adapter.setItems(fragments, titles);
            viewpage.setAdapter(adapter);
            viewpage.setCurrentItem(0);
            // Brings the tab highlight in line with page 0; setType also sets the current item
            // again, this time without animation.
            setType(0);

        } catch (Exception e) {
            // A failure while building the pager is only logged, and initData goes on to attach
            // the drawer listener.
            LogUtils.debugInfo(e.getMessage());
        }
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // The screen fragment is created only when findChildFragment finds none, so later
                // openings reuse the first instance.
                if (findChildFragment(WeScreenBaseFragment.class) == null) {
                    loadRootFragment(R.id.fl_select, WeScreenBaseFragment.newInstance(subjectId));
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Posts type 134 for other subscribers; event() in this class has no branch for
                // 134.
                EventBus.getDefault().post(new SendEvent(134));
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    @Subscribe()
    public void event(SendEvent event) {
        if (event.type == 130) {
            // Types 130 and 912 both push a detail page for the event's position and id list; only
            // 912 passes the extra true.
            start(WrongTopicDetailsFragment.newInstance(event.getWoringPosition(), event.getWoringIds(),subjectId));
        }
        if (event.type == 912) {
            start(WrongTopicDetailsFragment.newInstance(event.getWoringPosition(), event.getWoringIds(),subjectId,true));
        }
        if (event.type == 188) {
            // btnZhan is null-checked because unbind sets it to null while the subscription stays
            // live until onDestroy.
            if (btnZhan != null) {
                btnZhan.setVisibility(View.VISIBLE);
            }
        }

        if (event.type == 189) {
            if (btnZhan != null) {
                btnZhan.setVisibility(View.GONE);
            }
        }
        if (event.type == 132) {
            // Types 132 and 135 are the only code paths here that move the drawer, since the lock
            // mode blocks gestures.
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
        if (event.type == 135) {
            drawerLayout.closeDrawers();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription started in initData, so later events no longer reach event().
        EventBus.getDefault().unregister(this);
    }

    /**
     * This and the other loading, layout, message and killMyself callbacks below are empty, so
     * calls to them change nothing on screen.
     */
    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showSuccessLayout() {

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
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(Class activity, Bundle bundle, int requestCode) {
        // Opens the given class with the bundle's extras through startActivity.
        Intent intent = new Intent(mActivity, activity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }


    @OnClick({R.id.btnZhan, R.id.rl_my, R.id.rl_my_collect,R.id.rl_to_reviewed,R.id.rl_mastered, R.id.ll_back})
    public void onViewClicked(View view) {
        // Tab rows only switch pages through setType, ll_back leaves this screen through pop, and
        // btnZhan starts the count request.
        switch (view.getId()) {
            case R.id.btnZhan:
                mPresenter.requestNum(subjectId);
                break;
            case R.id.ll_back:
                pop();
                break;
            case R.id.rl_mastered:
                setType(3);
                break;
            case R.id.rl_to_reviewed:
                setType(2);
                break;
            case R.id.rl_my_collect:
                setType(1);
                break;
            case R.id.rl_my:
                setType(0);
                break;

        }
    }

    /**
     * Moves the pager to page k without a smooth scroll and marks exactly one of the four tab rows
     * as selected.
     */
    private void setType(int k) {
        viewpage.setCurrentItem(k, false);
        // Any k other than 1, 2 or 3 falls into the default branch and highlights the first tab.
        switch (k) {
            case 1:
                rlMy.setSelected(false);
                rlMyCollect.setSelected(true);
                rl_to_reviewed.setSelected(false);
                rl_mastered.setSelected(false);
                break;
            case 2:
                rlMy.setSelected(false);
                rlMyCollect.setSelected(false);
                rl_to_reviewed.setSelected(true);
                rl_mastered.setSelected(false);
                break;
            case 3:
                rlMy.setSelected(false);
                rlMyCollect.setSelected(false);
                rl_to_reviewed.setSelected(false);
                rl_mastered.setSelected(true);
                break;
            case 0:
            default:
                rlMy.setSelected(true);
                rlMyCollect.setSelected(false);
                rl_to_reviewed.setSelected(false);
                rl_mastered.setSelected(false);
                break;
        }
    }

    @Override
    public void putNum(int num) {
        // A count of 0 shows the empty popup instead; see showPop.
        showPop(num);
    }

    @Override
    public void putUrl(String url) {
        // Type 0 and the url travel as extras for WebUrlActivity to read.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putString("url", url);
        Intent intent = new Intent(mActivity, WebUrlActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void showPop(int num) {
        // Zero gets ZhanCuotiNullPopup, which has no listener, so the chain stops here.
        if (num == 0) {
            new ZhanCuotiNullPopup(mActivity)
                    .setPopupGravity(Gravity.CENTER)
                    .showPopupWindow();
        } else {
            // The popup never receives more than 20: num 35 gives 20, num 7 stays 7.
            int tempNum = Math.min(num, 20);
            ZhanCuotiPopup zct = new ZhanCuotiPopup(mActivity, tempNum);
            // The pick made in the popup comes back through onZct.
            zct.setOnZctClickListener(this);
            zct.setPopupGravity(Gravity.CENTER)
                    .showPopupWindow();
        }
    }

    @Override
    public void onZct(int num) {
        // Sends the number picked in ZhanCuotiPopup, together with subjectId, to the presenter's
        // requestUrl.
        mPresenter.requestUrl(num,subjectId);
    }
}
