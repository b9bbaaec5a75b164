/*
 * Looks up the reading screen's views by id and stores them in the activity's fields, then clears
 * those fields on unbind. With only the activity given, the lookup starts from its window's decor
 * view, so it must run after the content view is set. Each binding serves one unbind call.
 */
package com.nordeza.gkwxhd.dotread;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class DotReadActivity_ViewBinding implements Unbinder {
  private DotReadActivity target;

  public DotReadActivity_ViewBinding(DotReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DotReadActivity_ViewBinding(DotReadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_function_switch = Utils.findRequiredViewAsType(source, R.id.rl_function_switch, "field 'rl_function_switch'", RelativeLayout.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.rl_answer = Utils.findRequiredViewAsType(source, R.id.rl_answer, "field 'rl_answer'", RelativeLayout.class);
    target.iv_input = Utils.findRequiredViewAsType(source, R.id.iv_input, "field 'iv_input'", ImageView.class);
    target.iv_guide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'iv_guide'", ImageView.class);
    target.tv_qid = Utils.findRequiredViewAsType(source, R.id.tv_qid, "field 'tv_qid'", TextView.class);
    target.tv_hasvip = Utils.findRequiredViewAsType(source, R.id.tv_hasvip, "field 'tv_hasvip'", TextView.class);
  }

  @Override
  public void unbind() {
    DotReadActivity target = this.target;
    // A second unbind fails here, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are nulled, so this binding no longer holds the
    // activity.
    this.target = null;

    target.iv_back = null;
    target.rl_function_switch = null;
    target.tv_left = null;
    target.tv_right = null;
    target.rl_answer = null;
    target.iv_input = null;
    target.iv_guide = null;
    target.tv_qid = null;
    target.tv_hasvip = null;
  }
}
