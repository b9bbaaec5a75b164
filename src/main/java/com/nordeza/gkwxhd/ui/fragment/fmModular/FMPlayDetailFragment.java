/*
 * Shows a pager beside the FM player with a catalog page of sections and, when
 * ApiConfig.SHOWCOMMENT is 1 and the current section can be read from WeApplication's FM play
 * bean, a comment page for that section. initData builds the fragment list and the title list in
 * step and hands both to a ViewPagerAdapter backed by the child fragment manager. It then selects
 * the catalog page. The two tab TextViews switch pages through setType, which keeps the pager
 * position and the tabs' selected states together. The contract's view callbacks are empty here.
 */
package com.nordeza.gkwxhd.ui.fragment.fmModular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.common.widget.ViewPagerAdapter;
import com.nordeza.gkwxhd.contract.fmModular.FMPlayDetailContract;
import com.nordeza.gkwxhd.presenter.fmModular.FMPlayDetailPresenter;
import com.nordeza.gkwxhd.ui.fragment.subjectModular.AllSubjectCommentFragment;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.GrowCourseBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.customview.NoViewPager;

import java.util.ArrayList;
import java.util.List;

public class FMPlayDetailFragment extends BaseFragment<FMPlayDetailContract.presenter> implements FMPlayDetailContract.View {
    @BindView(R.id.tv_catalog)
    TextView tvCatalog;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.mviewpage)
    NoViewPager mviewpage;

    //适配器
    private ViewPagerAdapter mPagerAdapter;
    /**
     * Tab titles handed to the adapter with the fragments. The two lists must stay the same length
     * and in the same order, which is why the comment title is removed when its fragment cannot be
     * built.
     */
    private List<String> titles;
    //目录和评论页
    private List<Fragment> fragments;

    public static FMPlayDetailFragment newInstance() {
        return new FMPlayDetailFragment();
    }

    @Override
    public FMPlayDetailContract.presenter initPresenter() {
        return new FMPlayDetailPresenter(this);
    }

    @Override
    protected View initView() {
        // The layout is inflated with no parent, so the inflater does not apply the root layout
        // params of fragment_fm_play_right.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_fm_play_right, null, false);
    }

    @Override
    protected void initData() {
        try {
            mPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
            // With two pages this keeps both alive while switching, so neither the catalog nor the
            // comment fragment is torn down and rebuilt.
            mviewpage.setOffscreenPageLimit(2);
            mviewpage.isScroll = true;
            fragments = new ArrayList<>();
            titles = new ArrayList<>();
            // When SHOWCOMMENT is 1, two tabs are attempted. Any other value gives a catalog-only
            // pager and hides the comment tab.
            if(ApiConfig.SHOWCOMMENT == 1){
                titles.add("目录");
                titles.add("评论");
                fragments.add(FMPlayListFragment.newInstance());
                // The comment page is keyed on the section now playing. If the section list is
                // null or the position is out of range, the comment page is dropped and only the
                // catalog is shown.
                try {
                    fragments.add(AllSubjectCommentFragment.newInstance(((GrowCourseBean.DataBean.FmSectionsBean) WeApplication.getFmPlayBean().getFmSectionList().get(WeApplication.getFmPlayBean().getNowPlayPosition())).getCommentSubjectKey(), 1));
                } catch (Exception e) {
                    LogUtils.debugInfo(e.getMessage());
                    // Removing index 1 leaves titles as just the catalog title, which matches the
                    // single catalog fragment already in the list.
                    titles.remove(1);
                    tvComment.setVisibility(View.GONE);
                }
                mPagerAdapter.setItems(fragments, titles);
                mviewpage.setAdapter(mPagerAdapter);

                // Selecting page 0 also marks the catalog tab as selected and the comment tab as
                // not selected.
                setType(0);
            }else {
                titles.add("目录");
                fragments.add(FMPlayListFragment.newInstance());
                mPagerAdapter.setItems(fragments, titles);
                mviewpage.setAdapter(mPagerAdapter);

                setType(0);
                tvComment.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any other exception during setup is logged and swallowed. hideLoading runs in the
            // finally block either way, and here it does nothing.
            LogUtils.debugInfo(e.getMessage());
        } finally {
            hideLoading();
        }
    }


    @OnClick({R.id.tv_catalog, R.id.tv_comment})
    public void onViewClicked(View view) {
        // The catalog tab maps to page 0 and the comment tab maps to page 1.
        switch (view.getId()) {
            case R.id.tv_catalog:
                setType(0);
                break;
            case R.id.tv_comment:
                setType(1);
                break;
        }
    }

    /**
     * Moves the pager to the given page and mirrors it in the tabs' selected states. A value other
     * than 0 or 1 still moves the pager but marks the catalog tab, the same as 0.
     */
    private void setType(int type) {
        mviewpage.setCurrentItem(type);
        switch (type) {
            case 0:
                tvCatalog.setSelected(true);
                tvComment.setSelected(false);
                break;
            case 1:
                tvCatalog.setSelected(false);
                tvComment.setSelected(true);
                break;
            default:
                tvCatalog.setSelected(true);
                tvComment.setSelected(false);
                break;
        }
    }

    /**
     * The contract callbacks below are left empty, so this pager shows no loading or status
     * layouts of its own.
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
    public void showMessage(String message) {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }
}
