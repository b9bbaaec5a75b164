/*
 * Butter Knife binding for ClassFragment. The constructor finds the required title TextView in the
 * source view and stores it on the target, and unbind clears it once, throwing on a second call.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class ClassFragment_ViewBinding implements Unbinder {
  private ClassFragment target;

  public ClassFragment_ViewBinding(ClassFragment target, View source) {
    this.target = target;

    target.tv_jump_title = Utils.findRequiredViewAsType(source, R.id.tv_jump_title, "field 'tv_jump_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_jump_title = null;
  }
}
