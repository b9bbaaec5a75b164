/*
 * Connects RecordCourseFragment's tab bar and ViewPager fields to views with matching ids in the
 * inflated layout, and routes clicks on the back icon to onViewClicked. unbind undoes both: it
 * clears the fields and removes the click listener.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.weigit.NoScollViewPager;

public class RecordCourseFragment_ViewBinding implements Unbinder {
  private RecordCourseFragment target;

  /**
   * Kept so unbind can detach the click listener set in the constructor.
   */
  private View ivBack;

  public RecordCourseFragment_ViewBinding(final RecordCourseFragment target, View source) {
    this.target = target;

    target.stlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScollViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordCourseFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlTab = null;
    target.viewPager = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
