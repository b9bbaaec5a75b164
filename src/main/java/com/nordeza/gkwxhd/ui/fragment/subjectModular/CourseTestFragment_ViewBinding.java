/*
 * Stores the required WebView and LoadingLayout from source in CourseTestFragment and clears both
 * on unbind, which throws if it runs twice; a missing web_view or loading id makes the constructor
 * throw IllegalStateException.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cytaren.customview.LoadingLayout;
import com.nordeza.gkwxhd.R;

/** Binds the views and clicks that CourseTestFragment declares, all required. */
public class CourseTestFragment_ViewBinding implements Unbinder {
  private CourseTestFragment target;

  public CourseTestFragment_ViewBinding(final CourseTestFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    CourseTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before the fields turns any later unbind into an error.
    this.target = null;

    target.webView = null;
    target.loading = null;
  }
}
