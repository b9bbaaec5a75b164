/*
 * Binds the title, refresh layout, loading layout and RecyclerView of CompleteCourseFragment, and
 * ties the tv_back view to a no-argument onViewClicked. unbind clears the four fields and can run
 * only once per binding.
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

/** Binds the views and clicks that CompleteCourseFragment declares, all required. */
public class CompleteCourseFragment_ViewBinding implements Unbinder {
  private CompleteCourseFragment target;

  public CompleteCourseFragment_ViewBinding(final CompleteCourseFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The back control here is tv_back, not btn_back as in the activity binding, so the fragment's
    // layout must hold that id.
    source.findViewById(R.id.tv_back).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CompleteCourseFragment target = this.target;
    // A second unbind sees this.target as null and throws, because the first call cleared it
    // before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.refreshlayout = null;
    target.loadingLayout = null;
    target.recyclerView = null;
  }
}
