/*
 * Connects HomeRecyLiveFragment's three view fields to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;

public class HomeRecyLiveFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null.
   */
  private HomeRecyLiveFragment target;

  public HomeRecyLiveFragment_ViewBinding(HomeRecyLiveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that message.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.recyLive = Utils.findRequiredViewAsType(source, R.id.recy_live, "field 'recyLive'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeRecyLiveFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.recyLive = null;
    target.refreshlayout = null;
  }
}
