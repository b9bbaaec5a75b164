/*
 * Assigns and later clears the five view fields of FMFamilyFragment from an inflated view. The
 * constructor fails if any id is missing or of the wrong type, and unbind nulls the same fields
 * and may run only once.
 */
package com.nordeza.gkwxhd.ui.fragment.fmModular;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;

public class FMFamilyFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private FMFamilyFragment target;

  public FMFamilyFragment_ViewBinding(FMFamilyFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when this lookup fails.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    target.recyDate = Utils.findRequiredViewAsType(source, R.id.recy_date, "field 'recyDate'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.dateloading = Utils.findRequiredViewAsType(source, R.id.dateloading, "field 'dateloading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    FMFamilyFragment target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the cleared state is recorded
    // first.
    this.target = null;

    target.loadingLayout = null;
    target.recyList = null;
    target.recyDate = null;
    target.refreshlayout = null;
    target.dateloading = null;
  }
}
