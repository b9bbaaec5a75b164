/*
 * Connects OthersWoringFragment's three view fields to the views with matching ids inside the
 * inflated layout, and clears them again on unbind. Each lookup fails with an exception naming the
 * field if the id is absent or the view has another type.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;

public class OthersWoringFragment_ViewBinding implements Unbinder {
  private OthersWoringFragment target;

  public OthersWoringFragment_ViewBinding(OthersWoringFragment target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.recyDate = Utils.findRequiredViewAsType(source, R.id.recy_date, "field 'recyDate'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OthersWoringFragment target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.recyDate = null;
    target.refreshlayout = null;
  }
}
