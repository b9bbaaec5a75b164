/*
 * Binds SynsFragment's annotated fields to views found under the given root and routes clicks on
 * the change_version, show_study and selected_version views to onViewClicked. The constructor is
 * meant to run once per inflated view, and unbind clears every field and click listener; a second
 * unbind throws IllegalStateException.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;

public class SynsFragment_ViewBinding implements Unbinder {
  private SynsFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View changeVersionClick;
  private View showStudyClick;
  private View selectedVersionClick;

  public SynsFragment_ViewBinding(final SynsFragment target, View source) {
    this.target = target;

    // The findRequiredView helpers throw when an id is missing from the layout; the description
    // string names the affected field and method in that error.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.change_version, "field 'changeVersion' and method 'onViewClicked'");
    target.changeVersion = Utils.castView(view, R.id.change_version, "field 'changeVersion'", TextView.class);
    changeVersionClick = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_study, "field 'showStudy' and method 'onViewClicked'");
    target.showStudy = Utils.castView(view, R.id.show_study, "field 'showStudy'", TextView.class);
    showStudyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recySynchronization = Utils.findRequiredViewAsType(source, R.id.recy_synchronization, "field 'recySynchronization'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.selected_version, "field 'selectedVersion' and method 'onViewClicked'");
    target.selectedVersion = Utils.castView(view, R.id.selected_version, "field 'selectedVersion'", TextView.class);
    selectedVersionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadText = Utils.findRequiredViewAsType(source, R.id.load_text, "field 'loadText'", TextView.class);
    target.dialogView = Utils.findRequiredViewAsType(source, R.id.dialog_view, "field 'dialogView'", LinearLayout.class);
    target.recySyns = Utils.findRequiredViewAsType(source, R.id.recy_syns, "field 'recySyns'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.llSys = Utils.findRequiredViewAsType(source, R.id.ll_sys, "field 'llSys'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SynsFragment target = this.target;
    // target also marks the binding state: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.changeVersion = null;
    target.showStudy = null;
    target.recySynchronization = null;
    target.selectedVersion = null;
    target.loadText = null;
    target.dialogView = null;
    target.recySyns = null;
    target.refreshLayout = null;
    target.llSys = null;

    // Detaching the listeners stops clicks on surviving views from reaching the released fragment.
    changeVersionClick.setOnClickListener(null);
    changeVersionClick = null;
    showStudyClick.setOnClickListener(null);
    showStudyClick = null;
    selectedVersionClick.setOnClickListener(null);
    selectedVersionClick = null;
  }
}
