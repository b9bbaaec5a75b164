/*
 * Looks up three views of a PhotoCorrectGuideActivity by id: iv_back, rl_back and
 * iv_support_tixing. None of them gets a listener, so unbind only nulls the fields.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class PhotoCorrectGuideActivity_ViewBinding implements Unbinder {
  private PhotoCorrectGuideActivity target;

  public PhotoCorrectGuideActivity_ViewBinding(PhotoCorrectGuideActivity target) {
    // The decor view is the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoCorrectGuideActivity_ViewBinding(PhotoCorrectGuideActivity target, View source) {
    this.target = target;

    // Each view is required: a missing id or another view class throws here with the field name in
    // the message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.iv_support_tixing = Utils.findRequiredViewAsType(source, R.id.iv_support_tixing, "field 'iv_support_tixing'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoCorrectGuideActivity target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rl_back = null;
    target.iv_support_tixing = null;
  }
}
