/*
 * Binds DinnerCardFragment's three view fields from the inflated root by id and clears them again
 * in unbind. findRequiredViewAsType throws if an id is missing or the view has the wrong type, and
 * the error message names the field.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;

public class DinnerCardFragment_ViewBinding implements Unbinder {
  private DinnerCardFragment target;

  public DinnerCardFragment_ViewBinding(DinnerCardFragment target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.recyDate = Utils.findRequiredViewAsType(source, R.id.recy_date, "field 'recyDate'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DinnerCardFragment target = this.target;
    // A second unbind throws because target is cleared on the first call. Once unbind has run, the
    // fragment's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.recyDate = null;
    target.refreshlayout = null;
  }
}
