/*
 * Connects FMFragment to its inflated layout. Each required view is looked up by id in source,
 * cast to its field type and stored in the fragment's field. The four clickable views (the three
 * tabs and the floating button) also get a listener that forwards to onViewClicked. They are held
 * here so unbind can detach them. unbind may run only once; it nulls every bound field and
 * listener.
 */
package com.nordeza.gkwxhd.ui.fragment.fmModular;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;
import com.cytaren.customview.NoViewPager;

public class FMFragment_ViewBinding implements Unbinder {
  private FMFragment target;

  private View rlFmClickView;
  private View rlGroupClickView;
  private View rlFamilyClickView;
  private View llFmClickView;

  public FMFragment_ViewBinding(final FMFragment target, View source) {
    this.target = target;

    // findRequiredView and its typed variant throw an IllegalStateException when the id is absent,
    // so the fragment's layout must contain every bound id.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_fm, "field 'rlFm' and method 'onViewClicked'");
    target.rlFm = Utils.castView(view, R.id.rl_fm, "field 'rlFm'", RelativeLayout.class);
    rlFmClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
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
    // The view with id rl_3 is stored in rlFamily; the third tab's id and field name differ.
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
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view_3, "field 'view3'");
  }

  @Override
  public void unbind() {
    FMFragment target = this.target;
    // target is cleared on the first call, so a second call throws instead of running again.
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

    // Listeners are removed from the held views so they no longer reference the fragment after
    // unbind.
    rlFmClickView.setOnClickListener(null);
    rlFmClickView = null;
    rlGroupClickView.setOnClickListener(null);
    rlGroupClickView = null;
    rlFamilyClickView.setOnClickListener(null);
    rlFamilyClickView = null;
    llFmClickView.setOnClickListener(null);
    llFmClickView = null;
  }
}
