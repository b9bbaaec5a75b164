/*
 * Binds AllPublicLiveFragment's four @BindView fields to views in the inflated layout, and
 * releases them again later. The constructor finds each view by id with findRequiredViewAsType,
 * which fails if a view is missing or has the wrong type. unbind is allowed only once: a second
 * call finds target null and throws IllegalStateException.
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

public class AllPublicLiveFragment_ViewBinding implements Unbinder {
  private AllPublicLiveFragment target;

  public AllPublicLiveFragment_ViewBinding(AllPublicLiveFragment target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
    target.goto_select_live_public_course = Utils.findRequiredViewAsType(source, R.id.goto_select_live_public_course, "field 'goto_select_live_public_course'", RelativeLayout.class);
    target.goto_select_publiclive = Utils.findRequiredViewAsType(source, R.id.goto_select_publiclive, "field 'goto_select_publiclive'", ImageView.class);
  }

  @Override
  public void unbind() {
    AllPublicLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means this binding no longer references the fragment, even before the
    // fields are nulled.
    this.target = null;

    target.loadingLayout = null;
    target.mRecyclerView = null;
    target.goto_select_live_public_course = null;
    target.goto_select_publiclive = null;
  }
}
