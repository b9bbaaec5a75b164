/*
 * Binds the guide activity's exit image from a root view and clears it again on unbind, in the
 * ButterKnife binding style.
 */
package com.nordeza.gkwxhd.dotread;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class PictureBookTuringReadHelpActivity_ViewBinding implements Unbinder {
  private PictureBookTuringReadHelpActivity target;

  public PictureBookTuringReadHelpActivity_ViewBinding(
      PictureBookTuringReadHelpActivity target) {
    // Uses the window's decor view as the root to search for the exit image.
    this(target, target.getWindow().getDecorView());
  }

  public PictureBookTuringReadHelpActivity_ViewBinding(PictureBookTuringReadHelpActivity target,
      View source) {
    this.target = target;

    target.iv_exit = Utils.findRequiredViewAsType(source, R.id.iv_exit, "field 'iv_exit'", ImageView.class);
  }

  @Override
  public void unbind() {
    PictureBookTuringReadHelpActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_exit = null;
  }
}
