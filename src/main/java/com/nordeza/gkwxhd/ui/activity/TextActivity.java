/*
 * Sketch screen: a DrawView canvas, a color picker that sets its paint color, and buttons for
 * undo, clear, redo and back. It runs without a presenter and leaves the base activity's status,
 * message and launch callbacks empty. initData connects the click and color listeners, and onClick
 * sends each button's action to the canvas or closes the screen.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.weigit.ColorPickerView;
import com.nordeza.gkwxhd.ui.weigit.DrawView;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseActivity;

public class TextActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.dv_caogao)
    DrawView dv_caogao;
    @BindView(R.id.back_tv)
    ImageView back_tv;
    @BindView(R.id.tv_back_off)
    TextView tv_back_off;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.tv_recovery)
    TextView tv_recovery;
    @BindView(R.id.picker)
    ColorPickerView pickerView;

    @Override
    public void killMyself() {

    }

    @Override
    protected int initView() {
        return R.layout.activity_text_layout;
    }


    @Override
    public BasePresenter initPresenter() {
        // Returns null, so nothing on this screen goes through a presenter.
        return null;
    }

    @Override
    public void showLoadingLayout() {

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
    public void showSuccessLayout() {

    }

    @Override
    public void launchActivity(@NonNull Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }


    @Override
    protected void initData() {

        back_tv.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_back_off.setOnClickListener(this);
        tv_recovery.setOnClickListener(this);
        // Initial indicator color before any pick; the canvas paint color is not set here.
        pickerView.setIndicatorColor(Color.GREEN);
        pickerView.setOrientation(ColorPickerView.Orientation.HORIZONTAL);
        pickerView.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onColorChanged(ColorPickerView picker, int color) {
                // Keeps the indicator and the paint color equal to the picked color; starting and
                // stopping a touch needs no action.
                pickerView.setIndicatorColor(color);
                dv_caogao.setPaintColor(color);
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView picker) {

            }

            @Override
            public void onStopTrackingTouch(ColorPickerView picker) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // tv_back_off undoes, tv_reset clears the canvas, tv_recovery redoes, and back_tv closes
        // the screen.
        switch (v.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.tv_back_off:
                dv_caogao.undo();
                break;
            case R.id.tv_reset:
                dv_caogao.clear();
                break;
            case R.id.tv_recovery:
                dv_caogao.redo();
                break;
        }
    }
}
