/*
 * Finds the views of HomeSingleActivity and stores them in its fields. Five clickable views
 * (tv_gradle, iv_vip, iv_free, fl_back, img_vip) get listeners that forward to onViewClicked. The
 * constructor does all of the lookups and wiring in one pass. unbind later clears the fields and
 * detaches the listeners, and it may be called only once.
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

public class HomeSingleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private HomeSingleActivity target;

  /**
   * References to the clickable views are kept, even when the target has no field for them, so
   * unbind can remove their listeners.
   */
  private View tvGradleView;

  private View ivVipView;

  private View ivFreeView;

  private View imgVipView;

  private View flBackView;

  public HomeSingleActivity_ViewBinding(HomeSingleActivity target) {
    // This constructor searches the whole window, using the decor view as the root for the view
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSingleActivity_ViewBinding(final HomeSingleActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has a different type; the quoted
    // description is used in that error message.
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SlideBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_gradle, "field 'tvGradle' and method 'onViewClicked'");
    target.tvGradle = Utils.castView(view, R.id.tv_gradle, "field 'tvGradle'", TextView.class);
    tvGradleView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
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
    target.iv_guanquan = Utils.findRequiredViewAsType(source, R.id.iv_guanquan, "field 'iv_guanquan'", ImageView.class);
    target.fl_cuotiben = Utils.findRequiredViewAsType(source, R.id.fl_cuotiben, "field 'fl_cuotiben'", FrameLayout.class);
    target.rl_aibinhaosi = Utils.findRequiredViewAsType(source, R.id.rl_aibinhaosi, "field 'rl_aibinhaosi'", RelativeLayout.class);
    // img_vip is bound only for its click. No target field is assigned, so only imgVipView holds
    // it.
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
    HomeSingleActivity target = this.target;
    // A second call throws instead of silently doing nothing.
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
    target.iv_guanquan = null;
    target.fl_cuotiben = null;
    target.rl_aibinhaosi = null;

    // Listeners are removed because each one captures the target, and leaving them attached would
    // keep the activity reachable through its views.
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
