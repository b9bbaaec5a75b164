/*
 * Binds SynsNewFragment's view fields from its inflated root. Each view is looked up by id with
 * ButterKnife's required lookup, which throws if the view is missing or of the wrong type. Clicks
 * on the root view go to onViewClicked through a debouncing listener. unbind clears every field
 * and the listener, and throws if the bindings were already cleared.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;

public class SynsNewFragment_ViewBinding implements Unbinder {
  private SynsNewFragment target;

  /**
   * Kept so unbind can detach the click listener from the same root view.
   */
  private View viewSource;

  public SynsNewFragment_ViewBinding(final SynsNewFragment target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.recySyns = Utils.findRequiredViewAsType(source, R.id.recy_syns, "field 'recySyns'", RecyclerView.class);
    target.recycler_view_one = Utils.findRequiredViewAsType(source, R.id.recycler_view_one, "field 'recycler_view_one'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.llSys = Utils.findRequiredViewAsType(source, R.id.ll_sys, "field 'llSys'", LinearLayout.class);
    target.tv_hint_version = Utils.findRequiredViewAsType(source, R.id.tv_hint_version, "field 'tv_hint_version'", TextView.class);
    target.feedListOne = Utils.findRequiredViewAsType(source, R.id.feed_list_one, "field 'feedListOne'", RecyclerView.class);
    target.recycler_view_two_ll = Utils.findRequiredViewAsType(source, R.id.recycler_view_two_ll, "field 'recycler_view_two_ll'", LinearLayout.class);
    target.change_version_btn = Utils.findRequiredViewAsType(source, R.id.change_version_btn, "field 'change_version_btn'", LinearLayout.class);
    target.subjectCourseName = Utils.findRequiredViewAsType(source, R.id.subject_course_name, "field 'subjectCourseName'", TextView.class);
    target.syncSubjectImg = Utils.findRequiredViewAsType(source, R.id.sync_subject_img, "field 'syncSubjectImg'", ImageView.class);
    target.curseDetaiRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view_two, "field 'curseDetaiRecycler'", RecyclerView.class);
    target.recycler_extracourse = Utils.findRequiredViewAsType(source, R.id.recycler_extracourse, "field 'recycler_extracourse'", RecyclerView.class);
    target.view_extra = Utils.findRequiredView(source, R.id.view_extra, "field 'view_extra'");
    viewSource = source;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so rapid taps reach
    // onViewClicked once.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SynsNewFragment target = this.target;
    // Setting target to null marks the binding as cleared, so a second unbind throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.recySyns = null;
    target.recycler_view_one = null;
    target.refreshLayout = null;
    target.llSys = null;
    target.tv_hint_version = null;
    target.feedListOne = null;
    target.recycler_view_two_ll = null;
    target.change_version_btn = null;
    target.subjectCourseName = null;
    target.syncSubjectImg = null;
    target.curseDetaiRecycler = null;
    target.recycler_extracourse = null;
    target.view_extra = null;

    // Detaching the listener stops it from holding onto the fragment after unbind.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
