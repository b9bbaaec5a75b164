/*
 * Looks up tv_jump_title in the inflated root and assigns it to the fragment;
 * findRequiredViewAsType fails if the view is missing or is not a TextView. unbind nulls that
 * field and can be called only once.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class AiEvaluationFragment_ViewBinding implements Unbinder {
  private AiEvaluationFragment target;

  @UiThread
  public AiEvaluationFragment_ViewBinding(AiEvaluationFragment target, View source) {
    this.target = target;

    target.tv_jump_title = Utils.findRequiredViewAsType(source, R.id.tv_jump_title, "field 'tv_jump_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiEvaluationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_jump_title = null;
  }
}
