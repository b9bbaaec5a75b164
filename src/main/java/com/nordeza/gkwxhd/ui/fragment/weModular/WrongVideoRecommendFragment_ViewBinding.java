/*
 * Binds WrongVideoRecommendFragment's title, LoadingLayout, LRecyclerView and SwipeRefreshLayout
 * to its fields and makes ll_back call its onViewClicked(). unbind clears them once and removes
 * that listener.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cytaren.customview.LoadingLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.nordeza.gkwxhd.R;

public class WrongVideoRecommendFragment_ViewBinding implements Unbinder {
  private WrongVideoRecommendFragment target;

  /**
   * The only reference to ll_back, kept so unbind can remove its listener.
   */
  private View llBackView;

  @UiThread
  public WrongVideoRecommendFragment_ViewBinding(final WrongVideoRecommendFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    // recycler_view must be an LRecyclerView in this layout; the cast throws for a plain
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", LRecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other bindings, the clicked view is not passed on, because onViewClicked
        // takes no argument here; ll_back is the single clickable.
        target.onViewClicked();
      }
    });
  }

  /**
   * Throws on a second call. Otherwise it nulls the four fields, then detaches the listener, which
   * holds the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    WrongVideoRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.loadingLayout = null;
    target.recyclerView = null;
    target.refreshlayout = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
