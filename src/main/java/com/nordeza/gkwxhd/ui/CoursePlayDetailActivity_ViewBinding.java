/*
 * Looks up three views of a CoursePlayDetailActivity by id, stores them in its fields, and clears
 * those fields again on unbind.
 */
package com.nordeza.gkwxhd.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytaren.customview.LoadingLayout;
import com.nordeza.gkwxhd.R;

/** Binds the back button, the player and the loading layer, all required. */
public class CoursePlayDetailActivity_ViewBinding implements Unbinder {
  private CoursePlayDetailActivity target;

  public CoursePlayDetailActivity_ViewBinding(CoursePlayDetailActivity target) {
    // Searches the whole window, so this constructor must run after the activity has set its
    // content view, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public CoursePlayDetailActivity_ViewBinding(CoursePlayDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzvdStd'", SimpleJzvdStd.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    CoursePlayDetailActivity target = this.target;
    // Unbinding twice throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.jzvdStd = null;
    target.loadingLayout = null;
  }
}
