/*
 * Binds the premium-area fragment's tab row, pager, tab container and no-network panel by id.
 * Lookups fail at once if a view is missing or has the wrong type. unbind clears the four fields
 * and throws on a second call.
 */
package com.nordeza.gkwxhd.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.nordeza.gkwxhd.R;
import com.jess.arms.base.LazyViewPager;

public class EnjoyFragment_ViewBinding implements Unbinder {
  private EnjoyFragment target;

  public EnjoyFragment_ViewBinding(EnjoyFragment target, View source) {
    this.target = target;

    target.no_network_error = Utils.findRequiredViewAsType(source, R.id.no_network_error, "field 'no_network_error'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LazyViewPager.class);
    target.tab_ll = Utils.findRequiredViewAsType(source, R.id.tab_ll, "field 'tab_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EnjoyFragment target = this.target;
    // target doubles as the bound flag, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_network_error = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tab_ll = null;
  }
}
