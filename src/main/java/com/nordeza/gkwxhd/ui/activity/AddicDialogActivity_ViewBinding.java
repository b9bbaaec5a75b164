/*
 * Binds four views of an AddicDialogActivity. iv_gone, iv_close and cb_no each get a debounced
 * click listener that forwards to the single onViewClicked(View), which must tell them apart by
 * the view it receives; rlCb is only looked up. The three clickable views are also kept in this
 * object's own fields, so unbind can still reach them to remove their listeners after it has
 * nulled the activity's fields.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class AddicDialogActivity_ViewBinding implements Unbinder {
  private AddicDialogActivity target;

  /**
   * Held apart from the target's fields because unbind nulls those first and still needs these
   * views to detach their listeners.
   */
  private View viewIvClose;
  private View viewIvGone;
  private View viewCbNo;

  public AddicDialogActivity_ViewBinding(AddicDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddicDialogActivity_ViewBinding(final AddicDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView lets the same view be both stored in the field and given the
    // listener, and the error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_gone, "field 'ivGone' and method 'onViewClicked'");
    target.ivGone = Utils.castView(view, R.id.iv_gone, "field 'ivGone'", ImageView.class);
    viewIvGone = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances, so
    // a second tap on any of these views before the main thread re-enables them is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A CheckBox toggles its checked state before it calls its click listener, so onViewClicked
    // sees the new state of cb_no.
    view = Utils.findRequiredView(source, R.id.cb_no, "field 'cbNo' and method 'onViewClicked'");
    target.cbNo = Utils.castView(view, R.id.cb_no, "field 'cbNo'", CheckBox.class);
    viewCbNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlCb gets no listener, so unbind only has to null it.
    target.rlCb = Utils.findRequiredViewAsType(source, R.id.rl_cb, "field 'rlCb'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddicDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGone = null;
    target.ivClose = null;
    target.cbNo = null;
    target.rlCb = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity through
    // target, from views that may outlive the binding.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvGone.setOnClickListener(null);
    viewIvGone = null;
    viewCbNo.setOnClickListener(null);
    viewCbNo = null;
  }
}
