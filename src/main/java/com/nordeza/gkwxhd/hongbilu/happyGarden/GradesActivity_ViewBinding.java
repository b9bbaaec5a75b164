/*
 * Connects GradesActivity's three annotated fields to their views by id, and clears them again
 * when unbinding. findRequiredViewAsType fails if a view is missing or has a different type, and
 * the field description is used in that error.
 */
package com.nordeza.gkwxhd.hongbilu.happyGarden;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class GradesActivity_ViewBinding implements Unbinder {
  private GradesActivity target;

  public GradesActivity_ViewBinding(GradesActivity target) {
    // With no root given, the activity's window decor view is searched, so the content view must
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  public GradesActivity_ViewBinding(GradesActivity target, View source) {
    this.target = target;

    target.rv_hbl_grades = Utils.findRequiredViewAsType(source, R.id.rv_hbl_grades, "field 'rv_hbl_grades'", RecyclerView.class);
    target.ivHblBack = Utils.findRequiredViewAsType(source, R.id.iv_hbl_back, "field 'ivHblBack'", ImageView.class);
    target.flHblAnswer = Utils.findRequiredViewAsType(source, R.id.fl_hbl_answer, "field 'flHblAnswer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    GradesActivity target = this.target;
    // unbind works only once, because target is nulled on the first call and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_hbl_grades = null;
    target.ivHblBack = null;
    target.flHblAnswer = null;
  }
}
