/*
 * Butter Knife binding for GuidanceStudyFragment: the constructor copies tv_jump_title from the
 * inflated view into the fragment, and unbind clears it. Each binding can be unbound only once.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class GuidanceStudyFragment_ViewBinding implements Unbinder {
  private GuidanceStudyFragment target;

  public GuidanceStudyFragment_ViewBinding(GuidanceStudyFragment target, View source) {
    this.target = target;

    // Throws if the view is missing from the layout or is not a TextView.
    target.tv_jump_title = Utils.findRequiredViewAsType(source, R.id.tv_jump_title, "field 'tv_jump_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidanceStudyFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_jump_title = null;
  }
}
