/*
 * Assigns six required views from source to CourseCatalogFragment's fields and makes tv_all
 * clickable, forwarding the click to a no-argument onViewClicked. unbind nulls the six fields
 * once, and a repeat call throws.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.nordeza.gkwxhd.R;

/** Binds the views and clicks that CourseCatalogFragment declares, all required. */
public class CourseCatalogFragment_ViewBinding implements Unbinder {
  private CourseCatalogFragment target;

  public CourseCatalogFragment_ViewBinding(final CourseCatalogFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rl_optional_experience = Utils.findRequiredViewAsType(source, R.id.rl_optional_experience, "field 'rl_optional_experience'", RelativeLayout.class);
    target.tv_optional_hint = Utils.findRequiredViewAsType(source, R.id.tv_optional_hint, "field 'tv_optional_hint'", TextView.class);
    target.tv_optional_count = Utils.findRequiredViewAsType(source, R.id.tv_optional_count, "field 'tv_optional_count'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_all is found twice, typed above and untyped here, and both give the same view; a missing
    // id would make findViewById return null and this chained call throw NullPointerException.
    source.findViewById(R.id.tv_all).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed because tv_all is the only view given a listener, so the fragment need
        // not check which one was tapped.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CourseCatalogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rl_optional_experience = null;
    target.tv_optional_hint = null;
    target.tv_optional_count = null;
    target.tvAll = null;
    target.tvTitle = null;
  }
}
