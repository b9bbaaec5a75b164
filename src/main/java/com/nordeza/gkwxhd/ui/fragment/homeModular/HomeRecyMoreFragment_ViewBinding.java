/*
 * Copies the list, refresh and loading views from source into HomeRecyMoreFragment and nulls them
 * again on unbind.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;

public class HomeRecyMoreFragment_ViewBinding implements Unbinder {
  private HomeRecyMoreFragment target;

  public HomeRecyMoreFragment_ViewBinding(final HomeRecyMoreFragment target, View source) {
    this.target = target;

    // The quoted strings only label the IllegalStateException thrown when an id is missing or a
    // view has the wrong class.
    target.recyMore = Utils.findRequiredViewAsType(source, R.id.recy_more, "field 'recyMore'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    HomeRecyMoreFragment target = this.target;
    // Clearing this.target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyMore = null;
    target.refresh = null;
    target.loadingLayout = null;
  }
}
