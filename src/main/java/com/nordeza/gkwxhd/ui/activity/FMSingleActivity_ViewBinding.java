/*
 * Butter Knife binding for FMSingleActivity. The constructor looks up every annotated view in the
 * source view, casts it to the field's type and assigns it to the activity. The five clickable
 * views also get debounced listeners that forward to onViewClicked. unbind clears the fields and
 * listeners and may run only once per binding.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;
import com.cytaren.customview.NoViewPager;

public class FMSingleActivity_ViewBinding implements Unbinder {
  private FMSingleActivity target;

  private View rlFmClickView;
  private View rlGroupClickView;
  private View rlFamilyClickView;
  private View llFmClickView;
  private View flBackClickView;

  /**
   * Binds against the activity window's decor view, so it must run after the content view has been
   * set.
   */
  public FMSingleActivity_ViewBinding(FMSingleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FMSingleActivity_ViewBinding(final FMSingleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and castView throws if the view is
    // not of the given class; each message names the field.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_fm, "field 'rlFm' and method 'onViewClicked'");
    target.rlFm = Utils.castView(view, R.id.rl_fm, "field 'rlFm'", RelativeLayout.class);
    // The raw view is kept so that unbind can later detach its listener.
    rlFmClickView = view;
    // A DebouncingOnClickListener ignores further clicks on any debounced view until the pending
    // one has been handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group, "field 'rlGroup' and method 'onViewClicked'");
    target.rlGroup = Utils.castView(view, R.id.rl_group, "field 'rlGroup'", RelativeLayout.class);
    rlGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "field 'rlFamily' and method 'onViewClicked'");
    target.rlFamily = Utils.castView(view, R.id.rl_3, "field 'rlFamily'", RelativeLayout.class);
    rlFamilyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fm, "field 'llFm' and method 'onViewClicked'");
    target.llFm = Utils.castView(view, R.id.ll_fm, "field 'llFm'", RelativeLayout.class);
    llFmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFm = Utils.findRequiredViewAsType(source, R.id.iv_fm, "field 'ivFm'", ImageView.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", NoViewPager.class);
    // The underline views are bound as plain Views with no cast, matching their field type.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view_3, "field 'view3'");
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onViewClicked'");
    target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    flBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because the first call set target to null. The call
   * nulls every bound field and removes all five click listeners, so the views no longer reference
   * the activity.
   */
  @Override
  public void unbind() {
    FMSingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.rlFm = null;
    target.rlGroup = null;
    target.rlFamily = null;
    target.llFm = null;
    target.ivFm = null;
    target.viewpage = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.fl_back = null;
    target.tv1 = null;

    rlFmClickView.setOnClickListener(null);
    rlFmClickView = null;
    rlGroupClickView.setOnClickListener(null);
    rlGroupClickView = null;
    rlFamilyClickView.setOnClickListener(null);
    rlFamilyClickView = null;
    llFmClickView.setOnClickListener(null);
    llFmClickView = null;
    flBackClickView.setOnClickListener(null);
    flBackClickView = null;
  }
}
