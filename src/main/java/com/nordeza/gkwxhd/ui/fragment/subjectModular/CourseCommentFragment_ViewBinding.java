/*
 * Binds five required views, including the comment list and a loading layout, into
 * CourseCommentFragment and sends taps on tv_all and tv_wirte to onViewClicked with the tapped
 * view. unbind nulls the five fields and must be called only once.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cytaren.customview.LoadingLayout;
import com.nordeza.gkwxhd.R;

/** Binds the views and clicks that CourseCommentFragment declares, all required. */
public class CourseCommentFragment_ViewBinding implements Unbinder {
  private CourseCommentFragment target;

  public CourseCommentFragment_ViewBinding(final CourseCommentFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.rlPl = Utils.findRequiredViewAsType(source, R.id.rl_pl, "field 'rlPl'", RelativeLayout.class);
    target.tvWirte = Utils.findRequiredViewAsType(source, R.id.tv_wirte, "field 'tvWirte'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    // Both click targets are found again with findViewById after their typed binding above, which
    // returns the same views; if either id were absent, the chained call would throw
    // NullPointerException.
    source.findViewById(R.id.tv_all).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same listener as above; because onViewClicked receives the view, it can tell tv_wirte from
    // tv_all.
    source.findViewById(R.id.tv_wirte).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rlPl = null;
    target.tvWirte = null;
    target.tvAll = null;
    target.loading = null;
  }
}
