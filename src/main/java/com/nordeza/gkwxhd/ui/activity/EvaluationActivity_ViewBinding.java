/*
 * Connects EvaluationActivity's annotated fields to the views in its layout and clears them again.
 * One constructor searches the activity's window decor view; the other searches any given root,
 * looks up each id, checks the view's type and assigns the field. unbind nulls every field and can
 * run only once per binding.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  /**
   * Searching from the decor view reaches every view in the window, so this form works once the
   * content view has been set.
   */
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationActivity_ViewBinding(EvaluationActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view has another type. A layout that drops or retypes an id therefore fails at bind time.
    target.tv_evaluation_record = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_record, "field 'tv_evaluation_record'", TextView.class);
    target.tv_start_test = Utils.findRequiredViewAsType(source, R.id.tv_start_test, "field 'tv_start_test'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", ImageView.class);
    target.tv_user_card = Utils.findRequiredViewAsType(source, R.id.tv_user_card, "field 'tv_user_card'", TextView.class);
    target.rl_eva = Utils.findRequiredViewAsType(source, R.id.rl_eva, "field 'rl_eva'", RelativeLayout.class);
    target.mPagContainer = Utils.findRequiredViewAsType(source, R.id.fl_pag_container, "field 'mPagContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EvaluationActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_evaluation_record = null;
    target.tv_start_test = null;
    target.tv_info = null;
    target.back_tv = null;
    target.tv_user_card = null;
    target.rl_eva = null;
    target.mPagContainer = null;
  }
}
