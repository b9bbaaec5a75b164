/*
 * Connects SelectedGradleActivity to its layout. The constructor finds the submit button and the
 * subject list in a view tree and stores them in the activity's fields. It also sends taps on the
 * submit button to onViewClicked, and unbind undoes all of this once. The one-argument constructor
 * searches the window's decor view, so the content view must already be set.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class SelectedGradleActivity_ViewBinding implements Unbinder {
  private SelectedGradleActivity target;

  private View viewBtSubmit;

  public SelectedGradleActivity_ViewBinding(SelectedGradleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectedGradleActivity_ViewBinding(final SelectedGradleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field when the layout has no
    // R.id.bt_submit, so a missing id fails at binding time instead of later.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    viewBtSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recySubject = Utils.findRequiredViewAsType(source, R.id.recy_subject, "field 'recySubject'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectedGradleActivity target = this.target;
    // A second unbind stops at this guard, because target is cleared before anything else is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSubmit = null;
    target.recySubject = null;

    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
  }
}
