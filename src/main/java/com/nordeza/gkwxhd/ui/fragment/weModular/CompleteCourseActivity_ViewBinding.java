/*
 * Binds a RecyclerView, a loading layout, a SwipeRefreshLayout and the title from source into
 * CompleteCourseActivity, and sends btn_back taps to the activity's onViewClicked. The
 * one-argument constructor binds against the window's decor view, and the two-argument one accepts
 * any root.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cytaren.customview.LoadingLayout;
import com.nordeza.gkwxhd.R;

/** Binds the views and clicks that CompleteCourseActivity declares, all required. */
public class CompleteCourseActivity_ViewBinding implements Unbinder {
  private CompleteCourseActivity target;

  /**
   * Delegates with the decor view, so it works only once the activity's content view is in place.
   */
  public CompleteCourseActivity_ViewBinding(CompleteCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompleteCourseActivity_ViewBinding(final CompleteCourseActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findViewById returns null if btn_back is absent, and this line would then throw
    // NullPointerException instead of the named IllegalStateException the other lookups give.
    source.findViewById(R.id.btn_back).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CompleteCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingLayout = null;
    target.refreshlayout = null;
    target.tvTitle = null;
  }
}
