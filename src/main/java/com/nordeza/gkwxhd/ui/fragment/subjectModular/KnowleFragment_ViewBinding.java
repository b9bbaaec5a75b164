/*
 * Stores the loading layout, both lists, the refresh layout and the container from the inflated
 * layout on a KnowleFragment, and nulls those fields again on unbind. This binding adds no
 * listeners, so unbinding only clears references.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;

public class KnowleFragment_ViewBinding implements Unbinder {
  private KnowleFragment target;

  public KnowleFragment_ViewBinding(KnowleFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // shows up as soon as the fragment is bound.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.recyLeft = Utils.findRequiredViewAsType(source, R.id.recy_left, "field 'recyLeft'", RecyclerView.class);
    target.recyKnow = Utils.findRequiredViewAsType(source, R.id.recy_know, "field 'recyKnow'", RecyclerView.class);
    target.refreshknow = Utils.findRequiredViewAsType(source, R.id.refreshknow, "field 'refreshknow'", SwipeRefreshLayout.class);
    target.llKnow = Utils.findRequiredViewAsType(source, R.id.ll_know, "field 'llKnow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KnowleFragment target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.recyLeft = null;
    target.recyKnow = null;
    target.refreshknow = null;
    target.llKnow = null;
  }
}
