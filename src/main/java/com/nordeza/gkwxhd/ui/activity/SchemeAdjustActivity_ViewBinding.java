/*
 * ButterKnife view binder for SchemeAdjustActivity. The constructor looks up back_tv and
 * rv_scheme_list by id in a source view, which is the window's decor view by default, and assigns
 * them to the activity's fields. The lookup fails if either view is missing or of the wrong type;
 * unbind sets both fields back to null.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class SchemeAdjustActivity_ViewBinding implements Unbinder {
  private SchemeAdjustActivity target;

  public SchemeAdjustActivity_ViewBinding(SchemeAdjustActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchemeAdjustActivity_ViewBinding(SchemeAdjustActivity target, View source) {
    this.target = target;

    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", ImageView.class);
    target.rv_scheme_list = Utils.findRequiredViewAsType(source, R.id.rv_scheme_list, "field 'rv_scheme_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SchemeAdjustActivity target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tv = null;
    target.rv_scheme_list = null;
  }
}
