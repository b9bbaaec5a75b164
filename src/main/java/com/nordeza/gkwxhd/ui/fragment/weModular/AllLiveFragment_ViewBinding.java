/*
 * Binds AllLiveFragment's four @BindView fields to views in the inflated layout, and releases them
 * again later. The constructor looks up each view by id with findRequiredViewAsType, which fails
 * if a view is missing or has the wrong type. unbind may run only once: a second call throws
 * because target has already been set to null.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.cytaren.customview.LoadingLayout;

public class AllLiveFragment_ViewBinding implements Unbinder {
  private AllLiveFragment target;

  public AllLiveFragment_ViewBinding(AllLiveFragment target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
    target.goto_select_live_course = Utils.findRequiredViewAsType(source, R.id.goto_select_live_course, "field 'goto_select_live_course'", RelativeLayout.class);
    target.goto_select_live = Utils.findRequiredViewAsType(source, R.id.goto_select_live, "field 'goto_select_live'", ImageView.class);
  }

  @Override
  public void unbind() {
    AllLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so this binding stops holding the fragment.
    this.target = null;

    target.loadingLayout = null;
    target.mRecyclerView = null;
    target.goto_select_live_course = null;
    target.goto_select_live = null;
  }
}
