/*
 * Binds JsHelpFragment's URL edit text, two clickable text views and the title, and wires four
 * views, tv_open_suspend, tv_visity, ll_back and tv_visity_addzz, to one onViewClicked that
 * receives the tapped view. Each of the four is kept in a field of this binding so unbind can
 * detach its listener once the fragment's fields are nulled.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.nordeza.gkwxhd.R;
import com.xw.repo.xedittext.XEditText;

public class JsHelpFragment_ViewBinding implements Unbinder {
  private JsHelpFragment target;

  private View llBackView;

  private View tvVisityView;

  private View tvVisityAddzzView;

  private View tvOpenSuspendView;

  @UiThread
  public JsHelpFragment_ViewBinding(final JsHelpFragment target, View source) {
    this.target = target;

    View view;
    target.et_url = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'et_url'", XEditText.class);
    // Found untyped and then cast for the fragment field, so the same view both fills
    // tv_open_suspend and carries the listener; castView throws IllegalStateException if it is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_open_suspend, "field 'tv_open_suspend' and method 'onViewClicked'");
    target.tv_open_suspend = Utils.castView(view, R.id.tv_open_suspend, "field 'tv_open_suspend'", TextView.class);
    tvOpenSuspendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visity, "field 'tv_visity' and method 'onViewClicked'");
    target.tv_visity = Utils.castView(view, R.id.tv_visity, "field 'tv_visity'", TextView.class);
    tvVisityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // ll_back and tv_visity_addzz get listeners but no fragment field, so the fragment reaches
    // them only through the argument of onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visity_addzz, "method 'onViewClicked'");
    tvVisityAddzzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JsHelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_url = null;
    target.tv_open_suspend = null;
    target.tv_visity = null;
    target.tv_title = null;

    // Listeners are removed in a different order from the one they were set in; the order has no
    // effect, because each view is handled independently.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvVisityView.setOnClickListener(null);
    tvVisityView = null;
    tvVisityAddzzView.setOnClickListener(null);
    tvVisityAddzzView = null;
    tvOpenSuspendView.setOnClickListener(null);
    tvOpenSuspendView = null;
  }
}
