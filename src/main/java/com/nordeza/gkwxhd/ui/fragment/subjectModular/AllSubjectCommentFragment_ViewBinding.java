/*
 * Looks up six required views in source and assigns them to AllSubjectCommentFragment, then hooks
 * the back row and the writer text to onViewClicked, passing the tapped view. unbind nulls the six
 * fields and throws if it is called a second time.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cytaren.customview.LoadingLayout;
import com.nordeza.gkwxhd.R;

/** Binds the views and clicks that AllSubjectCommentFragment declares, all required. */
public class AllSubjectCommentFragment_ViewBinding implements Unbinder {
  private AllSubjectCommentFragment target;

  public AllSubjectCommentFragment_ViewBinding(final AllSubjectCommentFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvWriter = Utils.findRequiredViewAsType(source, R.id.tv_writer, "field 'tvWriter'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    // findViewById returns null for a missing id, and the chained setOnClickListener would then
    // throw NullPointerException instead of the named IllegalStateException the field lookups
    // give.
    source.findViewById(R.id.ll_back).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both listeners call the same method with the clicked view, so onViewClicked gets either
    // ll_back or tv_writer and must use the view to tell which.
    source.findViewById(R.id.tv_writer).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllSubjectCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.loadingLayout = null;
    target.llBack = null;
    target.tvWriter = null;
    target.tvTitle = null;
    target.topBar = null;
  }
}
