/*
 * Stores the loading layout and toolbar from HomeDetailFragment's layout on the fragment, failing
 * at once if either id is missing or has another type. unbind nulls both fields and throws if
 * called again.
 */
package com.nordeza.gkwxhd.ui.fragment.home.child;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;

public class HomeDetailFragment_ViewBinding implements Unbinder {
  private HomeDetailFragment target;

  public HomeDetailFragment_ViewBinding(HomeDetailFragment target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    HomeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.toolbar = null;
  }
}
