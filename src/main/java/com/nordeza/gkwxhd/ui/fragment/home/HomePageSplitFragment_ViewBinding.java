/*
 * Stores the loading layout and text view from HomePageSplitFragment's layout on the fragment, and
 * clears both once through unbind. No click listeners are involved.
 */
package com.nordeza.gkwxhd.ui.fragment.home;

import android.view.View;
import android.widget.TextView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;

public class HomePageSplitFragment_ViewBinding implements Unbinder {
  private HomePageSplitFragment target;

  public HomePageSplitFragment_ViewBinding(HomePageSplitFragment target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePageSplitFragment target = this.target;
    // Calling unbind twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.tvText = null;
  }
}
