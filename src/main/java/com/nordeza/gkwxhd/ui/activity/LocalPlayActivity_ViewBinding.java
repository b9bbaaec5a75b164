/*
 * Binds the player_view view to LocalPlayActivity.jzvdStd, failing if the layout lacks it or it is
 * of another type; unbind clears that field, so jzvdStd is null afterwards.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.activity.jiaozi.LocalJzvdStdShowBtn;

public class LocalPlayActivity_ViewBinding implements Unbinder {
  private LocalPlayActivity target;

  public LocalPlayActivity_ViewBinding(LocalPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalPlayActivity_ViewBinding(LocalPlayActivity target, View source) {
    this.target = target;

    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'jzvdStd'", LocalJzvdStdShowBtn.class);
  }

  @Override
  public void unbind() {
    LocalPlayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvdStd = null;
  }
}
