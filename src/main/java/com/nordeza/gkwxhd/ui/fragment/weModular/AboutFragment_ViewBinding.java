/*
 * Binds AboutFragment's two text views and three clickable rows from the inflated root, and sends
 * clicks on each row to onViewClicked through a DebouncingOnClickListener. The clickable views are
 * also kept in this binder's own fields, so unbind can remove their listeners after clearing the
 * fragment's fields. unbind works only once; a second call throws because target is already null.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View llBackView;

  private View rlUserView;

  private View rlAboutView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_current_version = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tv_current_version'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing ll_back view fails with a
    // message that mentions both uses.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", RelativeLayout.class);
    llBackView = view;
    // The debouncing wrapper drops rapid repeat clicks before doClick forwards the view to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user, "field 'rl_user' and method 'onViewClicked'");
    target.rl_user = Utils.castView(view, R.id.rl_user, "field 'rl_user'", RelativeLayout.class);
    rlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rl_about' and method 'onViewClicked'");
    target.rl_about = Utils.castView(view, R.id.rl_about, "field 'rl_about'", RelativeLayout.class);
    rlAboutView = view;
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
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_current_version = null;
    target.ll_back = null;
    target.rl_user = null;
    target.rl_about = null;

    // Detaching each listener drops the view's reference to the fragment held through that
    // listener, and the stored view is then released.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlUserView.setOnClickListener(null);
    rlUserView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
  }
}
