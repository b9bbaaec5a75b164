/*
 * Puts the picture-book reading screen's views into its fields and takes them out again. A
 * constructor looks up each view by id under a root view and stores it in the activity. unbind
 * later nulls the same six fields. Bind must come before unbind, and unbind works only once.
 */
package com.nordeza.gkwxhd.dotread.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.weigit.AnimatorImageView;

public class PictureBookTuringReadActivity_ViewBinding implements Unbinder {
  private PictureBookTuringReadActivity target;

  public PictureBookTuringReadActivity_ViewBinding(PictureBookTuringReadActivity target) {
    // The window's decor view is the root here, so this must run after the content view is set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PictureBookTuringReadActivity_ViewBinding(PictureBookTuringReadActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_gif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'iv_gif'", AnimatorImageView.class);
    target.iv_guide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'iv_guide'", ImageView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PictureBookTuringReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail the check above.
    this.target = null;

    target.tv_hint = null;
    target.iv_back = null;
    target.iv_image = null;
    target.iv_gif = null;
    target.iv_guide = null;
    target.fl_content = null;
  }
}
