/*
 * Fills HomeActivity's view fields by id and sends clicks from five views to
 * HomeActivity.onViewClicked. Each click goes through a DebouncingOnClickListener, which ignores
 * rapid repeat clicks. The clickable views are also held in this class's own fields so unbind can
 * remove their listeners. img_vip gets a listener but fills no field. unbind clears fields and
 * listeners once; a second call throws.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.sidebar.SlideBar;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * This field and the four below are kept only so that unbind can detach click listeners from
   * these views.
   */
  private View tvGradleView;

  private View ivVipView;

  private View ivFreeView;

  private View flBackView;

  private View imgVipView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SlideBar.class);
    View view;
    // A view that both fills a field and takes a click is looked up with findRequiredView and then
    // cast with castView. The description string names the field and the method so a missing id
    // can be reported.
    view = Utils.findRequiredView(source, R.id.tv_gradle, "field 'tvGradle' and method 'onViewClicked'");
    target.tvGradle = Utils.castView(view, R.id.tv_gradle, "field 'tvGradle'", TextView.class);
    tvGradleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGradle = Utils.findRequiredViewAsType(source, R.id.ll_gradle, "field 'llGradle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_free, "field 'ivFree' and method 'onViewClicked'");
    target.ivFree = Utils.castView(view, R.id.iv_free, "field 'ivFree'", ImageView.class);
    ivFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.record_iv = Utils.findRequiredViewAsType(source, R.id.record_iv, "field 'record_iv'", ImageView.class);
    target.ll_slide = Utils.findRequiredViewAsType(source, R.id.ll_slide, "field 'll_slide'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onViewClicked'");
    target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_vip only receives a click listener; HomeActivity has no field assigned from it.
    view = Utils.findRequiredView(source, R.id.img_vip, "method 'onViewClicked'");
    imgVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideBar = null;
    target.tvGradle = null;
    target.llGradle = null;
    target.ivVip = null;
    target.ivFree = null;
    target.record_iv = null;
    target.ll_slide = null;
    target.iv_back = null;
    target.fl_back = null;

    // The anonymous listeners capture the final target, so clearing them keeps these views from
    // holding a reference to the activity after unbind.
    tvGradleView.setOnClickListener(null);
    tvGradleView = null;
    ivVipView.setOnClickListener(null);
    ivVipView = null;
    ivFreeView.setOnClickListener(null);
    ivFreeView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    imgVipView.setOnClickListener(null);
    imgVipView = null;
  }
}
