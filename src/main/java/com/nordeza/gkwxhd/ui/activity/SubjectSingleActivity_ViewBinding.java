/*
 * Binds the six view fields of SubjectSingleActivity from a root view and clears them again. The
 * one-argument constructor searches under the activity window's decor view, and the two-argument
 * one searches under any given view. unbind nulls every field and works once per binding.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;
import com.cytaren.customview.NoViewPager;

public class SubjectSingleActivity_ViewBinding implements Unbinder {
  private SubjectSingleActivity target;

  @UiThread
  public SubjectSingleActivity_ViewBinding(SubjectSingleActivity target) {
    // The content view must already be set, since the views are searched under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectSingleActivity_ViewBinding(SubjectSingleActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to be present and of the given type; otherwise it throws, with the
    // field named in the message.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.recyGradle = Utils.findRequiredViewAsType(source, R.id.recy_gradle, "field 'recyGradle'", RecyclerView.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", NoViewPager.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectSingleActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.recyGradle = null;
    target.viewPage = null;
    target.rl_search = null;
    target.tv_title = null;
    target.fl_back = null;
  }
}
