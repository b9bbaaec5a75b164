/*
 * Binds the record button, back button and category list of AbilityEvaluationActivity by ID, and
 * clears them on unbind. The one-argument constructor searches the window decor view; unbind()
 * nulls the target first, so a second call throws instead of repeating the reset.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class AbilityEvaluationActivity_ViewBinding implements Unbinder {
  private AbilityEvaluationActivity target;

  public AbilityEvaluationActivity_ViewBinding(AbilityEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AbilityEvaluationActivity_ViewBinding(AbilityEvaluationActivity target, View source) {
    this.target = target;

    // Throws if an ID is missing from the layout or the view found there has another class.
    target.iv_ablity_record = Utils.findRequiredViewAsType(source, R.id.iv_ablity_record, "field 'iv_ablity_record'", ImageView.class);
    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", ImageView.class);
    target.rv_book_list = Utils.findRequiredViewAsType(source, R.id.rv_book_list, "field 'rv_book_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AbilityEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_ablity_record = null;
    target.back_tv = null;
    target.rv_book_list = null;
  }
}
