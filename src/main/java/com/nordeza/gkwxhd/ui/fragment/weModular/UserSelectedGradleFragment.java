/*
 * Grade picker shown as a three-column grid. The adapter arrives through setAdapter, and its
 * item-child clicks decide the result. A tap returns the chosen grade's name as a fragment result
 * and pops the screen. Taps are ignored on non-VIP grades when ApiConfig.onlyShowVipGrades is 1,
 * and on the grade whose id is already saved. The back button pops without setting a result.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.UserSeletedAdapter;
import com.nordeza.gkwxhd.contract.weModular.UserSelectedGradleContract;
import com.nordeza.gkwxhd.presenter.weModular.UserSelectedGradlePresenter;
import com.nordeza.gkwxhd.util.RecyclerUtil;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.WhyBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.SPUtils;

import java.util.List;

public class UserSelectedGradleFragment extends BaseFragment<UserSelectedGradleContract.presenter> implements UserSelectedGradleContract.View {
    public static UserSelectedGradleFragment newInstance() {
        return new UserSelectedGradleFragment();
    }

    @Override
    public UserSelectedGradleContract.presenter initPresenter() {
        return new UserSelectedGradlePresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_user_selected_gradle, null, false);
    }

    @Override
    protected void initData() {
        tvTitle.setText("选择年级 ");
        gradle.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // Grid spacing uses the x20 and y20 dimensions and the color_ff color.
        RecyclerUtil.configRecyCleViewItemDecoration(gradle, R.dimen.x20, R.dimen.y20, R.color.color_ff);

    }

    @OnClick({R.id.ll_back})
    public void onViewClicked() {
        // Leaving here sets no fragment result, so the caller gets no grade.
        pop();
    }


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.gradle)
    RecyclerView gradle;

    @Override
    public void setAdapter(UserSeletedAdapter seletedAdapter) {
        gradle.setAdapter(seletedAdapter);
        seletedAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<WhyBean> list = seletedAdapter.getData();
                if (ApiConfig.onlyShowVipGrades == 1 && !list.get(position).isVipGrade()) {//需要开启vip而且不是vip年级时不让点
                    return;
                }
                // The saved id defaults to "0" and is compared as a string. For example, tapping
                // an item with id 7 while "7" is saved does nothing.
                String gradeId = SPUtils.getInstance(mActivity).getString("gradeId", "0");
                if (gradeId.equals("" + list.get(position).getId())) return;
                Bundle bundle = new Bundle();
                bundle.putString("grade", list.get(position).getName());
                // The result carries only the grade name under "grade", with result code -1.
                setFragmentResult(-1, bundle);
                pop();
            }
        });
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }
}
