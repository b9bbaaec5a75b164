/*
 * Runs a camera barcode scan with a history list below it. initData starts a CaptureManager on the
 * layout's scanner view and asks the presenter for the history, and setAdapter installs the list's
 * adapter and its tap handling. The lifecycle overrides forward each event to that same
 * CaptureManager, so they depend on initData having run first. Tapping an entry opens a course or
 * a web page, and the clear view asks the presenter to empty the history.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.JournalAdapter;
import com.nordeza.gkwxhd.contract.ZxingContract;
import com.nordeza.gkwxhd.entity.JournalBean;
import com.nordeza.gkwxhd.presenter.ZxingPresenter;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The QR scan screen the homes open through IntentIntegrator: the camera scans and the code goes
 * back to the caller. Below it, the history of opened courses and scanned links, which open again
 * on a tap, and can be cleared.
 */
public class ZxingActivity extends BaseActivity<ZxingContract.presenter> implements ZxingContract.View {
    @BindView(R.id.zxing_barcode_scanner)
    DecoratedBarcodeView barcodeView;
    @BindView(R.id.recy_journal)
    RecyclerView recyJournal;

    /**
     * Created in initData and null until then; onResume, onPause, onDestroy and
     * onSaveInstanceState all dereference it.
     */
    private CaptureManager capture;

    @Override
    protected int initView() {
        return R.layout.activity_zxing;
    }

    @Override
    public ZxingContract.presenter initPresenter() {
        return new ZxingPresenter(this);
    }

    @Override
    protected void initData() {
        capture = new CaptureManager(this, barcodeView);
        // Passing null as the saved state means anything capture.onSaveInstanceState stored is not
        // read back here.
        capture.initializeFromIntent(getIntent(), null);
        capture.decode();
        // The history is requested after decoding has started, so the list fills in while the
        // camera is already running.
        mPresenter.getJounalList();
    }

    @Override
    public void setAdapter(JournalAdapter adapter) {
        recyJournal.setLayoutManager(new LinearLayoutManager(this));
        recyJournal.setAdapter(adapter);
        // The child-click listener fires for child views the adapter registers, not for taps on
        // the whole row. Item type 1 opens the course detail with the course id, and every other
        // type opens WebUrlActivity with the entry's name passed as the url.
        adapter.setOnItemChildClickListener((BaseQuickAdapter<?, ?> a, @NonNull View view, int position) -> {
            JournalBean bean = adapter.getItem(position);
            Bundle bundle = new Bundle();
            if (bean.getItemType() == 1) {
                bundle.putString("courseid", bean.getCourseId());
                launchActivity(CourseDetailJZVideoActivity.class, bundle, 0);
            } else {
                bundle.putString("url", bean.getName());
                launchActivity(WebUrlActivity.class, bundle, 0);
            }
        });
    }

    @OnClick(R.id.tv_clear)
    public void onClear() {
        mPresenter.clear();
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {
        startActivity(new Intent(this, activityClass).putExtras(bundle));
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key first. Only keys it does not consume reach the default
        // handling, such as back.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
