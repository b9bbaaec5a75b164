/*
 * Connects ZxingActivity to its layout. It fills the barcodeView and recyJournal fields from a
 * view tree and makes taps on the clear view call onClear. unbind releases both fields and that
 * listener, and it may run only once.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.nordeza.gkwxhd.R;

public class ZxingActivity_ViewBinding implements Unbinder {
  private ZxingActivity target;

  private View viewTvClear;

  public ZxingActivity_ViewBinding(ZxingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZxingActivity_ViewBinding(final ZxingActivity target, View source) {
    this.target = target;

    View view;
    target.barcodeView = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_scanner, "field 'barcodeView'", DecoratedBarcodeView.class);
    target.recyJournal = Utils.findRequiredViewAsType(source, R.id.recy_journal, "field 'recyJournal'", RecyclerView.class);
    // tv_clear is bound for its click only, so viewTvClear is the only reference needed to detach
    // the listener later.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClear'");
    viewTvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
  }

  @Override
  public void unbind() {
    ZxingActivity target = this.target;
    // target is cleared on the next line, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barcodeView = null;
    target.recyJournal = null;

    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
  }
}
