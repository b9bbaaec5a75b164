/*
 * Looks up the title TextView of OnlineExeriseFragment in its inflated layout and assigns it, and
 * unbind sets it to null again. unbind may be called only once.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class OnlineExeriseFragment_ViewBinding implements Unbinder {
  private OnlineExeriseFragment target;

  @UiThread
  public OnlineExeriseFragment_ViewBinding(OnlineExeriseFragment target, View source) {
    this.target = target;

    target.tv_jump_title = Utils.findRequiredViewAsType(source, R.id.tv_jump_title, "field 'tv_jump_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineExeriseFragment target = this.target;
    // Because target is set to null, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_jump_title = null;
  }
}
