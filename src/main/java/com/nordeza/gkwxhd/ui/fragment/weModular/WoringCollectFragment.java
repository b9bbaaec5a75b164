/*
 * Shows two collected wrong-question pages for one subject, MyWoringCollectFragment and
 * OtherWoringCollectFragment, in a NoViewPager, both built with the same subjectId. Tapping rl_my
 * or rl_other calls setType. setType moves the pager without animation and switches which tab row
 * is selected and which of view1 and view2 is visible. A presenter is created, but every view
 * callback of the contract is empty.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.gkwxhd.R;
import com.nordeza.common.widget.ViewPagerAdapter;
import com.nordeza.gkwxhd.contract.weModular.WoringCollectContract;
import com.nordeza.gkwxhd.presenter.weModular.WoringCollectPresenter;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.customview.NoViewPager;

import java.util.ArrayList;
import java.util.List;

public class WoringCollectFragment extends BaseFragment<WoringCollectContract.presenter> implements WoringCollectContract.View {

    @BindView(R.id.rl_my)
    RelativeLayout rlMy;
    @BindView(R.id.rl_other)
    RelativeLayout rlOther;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.viewpage)
    NoViewPager viewpage;


    /**
     * Read from the arguments in onCreate; stays null when none were given and is passed as-is to
     * both pages.
     */
    private String subjectId;

    /**
     * The id goes into arguments rather than a field so it survives the fragment being re-created.
     */
    public static WoringCollectFragment newInstance(String subjectId) {
        WoringCollectFragment fragment = new WoringCollectFragment();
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
    public WoringCollectContract.presenter initPresenter() {
        return new WoringCollectPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_woring_collect, null, false);
    }


    @Override
    protected void initData() {
        try {
            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
            viewpage.setOffscreenPageLimit(0);
            viewpage.isScroll = true;
            // Add order fixes page indices: 0 is MyWoringCollectFragment and 1 is
            // OtherWoringCollectFragment, matching the cases in setType and onViewClicked.
            List<Fragment> fragments = new ArrayList<>();
            List<String> titles = new ArrayList<String>();
            titles.add("自己的错题");
            titles.add("他人的错题");
            fragments.add(MyWoringCollectFragment.newInstance(subjectId));
            fragments.add(OtherWoringCollectFragment.newInstance(subjectId));

            adapter.setItems(fragments, titles);
            viewpage.setAdapter(adapter);
            viewpage.setCurrentItem(0);
            // Aligns the indicator and tab selection with page 0.
            setType(0);

        } catch (Exception e) {
            // Errors while building the pager are only logged; initData returns normally.
            LogUtils.debugInfo(e.getMessage());
        }
    }

    /**
     * This and the following contract callbacks are empty, so calls to them have no effect.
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

    /**
     * Only one of view1 and view2 is visible at a time, under the selected tab.
     */
    private void setType(int k) {
        viewpage.setCurrentItem(k, false);
        switch (k) {
            case 0:
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                rlMy.setSelected(true);
                rlOther.setSelected(false);
                break;
            case 1:
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                rlMy.setSelected(false);
                rlOther.setSelected(true);
                break;
            // Any index other than 0 or 1 shows the first tab's state.
            default:
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                rlMy.setSelected(true);
                rlOther.setSelected(false);
                break;
        }
    }


    @OnClick({R.id.rl_my, R.id.rl_other})
    public void onViewClicked(View view) {
        // Only the two tab IDs are bound to this method, so no other case is needed.
        switch (view.getId()) {
            case R.id.rl_my:
                setType(0);
                break;
            case R.id.rl_other:
                setType(1);
                break;
        }
    }
}
