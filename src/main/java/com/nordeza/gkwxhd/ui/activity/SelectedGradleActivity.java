/*
 * Grade picker: the presenter supplies the grade list and the adapter, and the user taps a grade
 * in a three-column grid. Submit saves the learning period, grade name, grade id and an
 * is_select_grade flag to SPUtils. It then broadcasts an action, opens HomeActivity and finishes.
 * initType sets the defaults before any tap, and taps only move selectedPosition; submit reads the
 * grade and id from the presenter's list again. The back key is intercepted so it does not leave
 * this screen.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.FristSelectedGradleAdapter;
import com.nordeza.gkwxhd.contract.SelectedGradleContract;
import com.nordeza.gkwxhd.presenter.SelectedGradlePresenter;
import com.nordeza.gkwxhd.util.GradeUtil;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;

public class SelectedGradleActivity extends BaseActivity<SelectedGradleContract.presenter> implements SelectedGradleContract.View {

    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.recy_subject)
    RecyclerView recySubject;
    /**
     * Learning-period names indexed by type - 1. type is never changed from 1, so learning_period
     * is always the first entry.
     */
    private String[] gradle = {"小学", "初中", "高中"};
    private String grade;
    private String grade_id;
    private String learning_period;
    private int type = 1;
    /**
     * Index into the presenter's grade list. It starts at 0, is reset to 0 in initType, and is
     * otherwise moved only by item child clicks in setAdapter.
     */
    private int selectedPosition = 0;


    @Override
    protected int initView() {
        return R.layout.activity_selected_gradle;
    }

    @Override
    protected void initData() {
        // initType reads the presenter's grade list at index 0, so that list must already have at
        // least one entry when initData runs.
        showLoadingLayout();
        initRecyclerView();
        initType();

    }


    @Override
    public SelectedGradleContract.presenter initPresenter() {
        return new SelectedGradlePresenter(this);
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        recySubject.setLayoutManager(gridLayoutManager);
    }

    private void changeType(int leveType) {
        mPresenter.notifyDate(leveType);
    }

    private void initType() {
        btSubmit.setSelected(true);
        btSubmit.setEnabled(true);
        selectedPosition = 0;
        learning_period = gradle[type - 1];
        grade = mPresenter.getGradleList().get(selectedPosition);
        grade_id = GradeUtil.getGradeId(mPresenter.getGradleList().get(selectedPosition));
    }


    @Override
    public void showMessage(String message) {
        // Shown as a short toast through UiUtils.
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        // Re-read from the presenter's list at the current selectedPosition, because item clicks
        // update only the index.
        grade = mPresenter.getGradleList().get(selectedPosition);
        grade_id = GradeUtil.getGradeId(mPresenter.getGradleList().get(selectedPosition));
        SPUtils.getInstance(this).put("learning_period", learning_period);
        SPUtils.getInstance(WeApplication.getContext()).put("grade", grade);
        SPUtils.getInstance(WeApplication.getContext()).put("gradeId", grade_id);
        SPUtils.getInstance(this).put("is_select_grade", true);
        // The broadcast intent carries only its action and no extras.
        Intent broadIntent = new Intent();
        broadIntent.setAction("com.nordeza.lxreceiver");
        sendBroadcast(broadIntent);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips Activity's default back handling, so the
        // back key does not close this screen.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setAdapter(final FristSelectedGradleAdapter selectedAdapter) {
        // Skips wiring when the list view is not bound.
        if (recySubject != null) {
            recySubject.setAdapter(selectedAdapter);
            selectedAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Only the index changes here and the adapter is told the new position;
                    // nothing is saved until submit.
                    selectedPosition = position;
                    selectedAdapter.chengePosition(selectedPosition);
                }
            });
        }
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
    public void showLoadingLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }
}
