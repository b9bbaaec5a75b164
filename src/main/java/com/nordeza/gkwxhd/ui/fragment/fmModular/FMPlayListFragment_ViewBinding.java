/*
 * Binds FMPlayListFragment's three views from the inflated layout and routes clicks on the title
 * row to onViewClicked through a debouncing listener. The Utils lookups throw if a required view
 * is missing or has the wrong type. unbind clears the fields and the click listener, and it throws
 * if called a second time.
 */
package com.nordeza.gkwxhd.ui.fragment.fmModular;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class FMPlayListFragment_ViewBinding implements Unbinder {
  private FMPlayListFragment target;

  private View llTitleView;

  public FMPlayListFragment_ViewBinding(final FMPlayListFragment target, View source) {
    this.target = target;

    View view;
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tvNow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title, "field 'llTitle' and method 'onViewClicked'");
    target.llTitle = Utils.castView(view, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // The title view is kept here so that unbind can detach its listener after the target's field
    // has been cleared.
    llTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FMPlayListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNow = null;
    target.llTitle = null;
    target.recyList = null;

    llTitleView.setOnClickListener(null);
    llTitleView = null;
  }
}
