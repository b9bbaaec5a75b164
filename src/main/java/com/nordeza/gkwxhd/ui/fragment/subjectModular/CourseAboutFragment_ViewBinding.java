/*
 * Binds a required RecyclerView and LoadingLayout from source into CourseAboutFragment and nulls
 * both on the single allowed unbind; no click handlers are set.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cytaren.customview.LoadingLayout;
import com.nordeza.gkwxhd.R;

/** Binds the views and clicks that CourseAboutFragment declares, all required. */
public class CourseAboutFragment_ViewBinding implements Unbinder {
  private CourseAboutFragment target;

  public CourseAboutFragment_ViewBinding(final CourseAboutFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    CourseAboutFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException, so callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loading = null;
  }
}
