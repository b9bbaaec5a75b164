/*
 * Binds FMGroupFragment's five views by id from the inflated layout into its fields, casting each
 * one to its declared type; a missing id fails at once. No click listeners are attached, so unbind
 * only has fields to clear.
 */
package com.nordeza.gkwxhd.ui.fragment.fmModular;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;

public class FMGroupFragment_ViewBinding implements Unbinder {
  private FMGroupFragment target;

  public FMGroupFragment_ViewBinding(FMGroupFragment target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    target.recyDate = Utils.findRequiredViewAsType(source, R.id.recy_date, "field 'recyDate'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.dateloading = Utils.findRequiredViewAsType(source, R.id.dateloading, "field 'dateloading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    FMGroupFragment target = this.target;
    // Clearing target first makes a second call throw. The following lines null each of the five
    // fields so the fragment stops holding the layout's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.recyList = null;
    target.recyDate = null;
    target.refreshlayout = null;
    target.dateloading = null;
  }
}
