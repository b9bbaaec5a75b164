/*
 * Binds the single back image view into OralAssessmentFragment and nulls it on unbind; a missing
 * iv_back id makes the constructor throw, and a second unbind throws too.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class OralAssessmentFragment_ViewBinding implements Unbinder {
  private OralAssessmentFragment target;

  public OralAssessmentFragment_ViewBinding(OralAssessmentFragment target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    OralAssessmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
  }
}
