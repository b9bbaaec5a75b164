/*
 * Connects SettingFragment to its inflated layout using the ButterKnife library. The constructor
 * looks up each view by resource id in the given source view and stores it in the fragment's
 * fields. For clickable views it also attaches a debouncing listener that forwards the click to
 * the fragment's single onViewClicked(View). Those clickable views are kept in this object's own
 * fields so that unbind() can later detach their listeners. The constructor must run once after
 * the layout exists, and unbind() once when the fragment's views go away; after unbind the
 * fragment's bound fields are null.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value here marks the bindings as
   * already released, which unbind() checks before doing anything else.
   */
  private SettingFragment target;

  /**
   * Views held only so unbind() can remove their click listeners: one field for each view wired to
   * onViewClicked, fourteen in all.
   */
  private View tvTitleClickView;

  private View watchVideoClickView;

  private View downloadVideoClickView;

  private View callClickView;

  private View equipmentClickView;

  private View logOutClickView;

  private View jsHelpClickView;

  private View aboutClickView;

  private View parentAssistantClickView;

  private View backClickView;

  private View changeTestClickView;

  private View removeCacheClickView;

  private View removeDownloadClickView;

  private View schemeHelpClickView;

  /**
   * source must be the root of the fragment's inflated layout. findRequiredView throws an
   * IllegalStateException that quotes the description string when an id is absent, so an id
   * removed from the layout fails here rather than later as a null field.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is looked up once, then cast
    // into the field and registered for clicks.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleClickView = view;
    // DebouncingOnClickListener swallows a repeat click that arrives before its re-enable task
    // runs on the main thread, so a quick double tap reaches onViewClicked once. Every listener
    // passes the clicked view, so the fragment must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound to fields only, with no listener, so no click-view field is kept for
    // them and unbind() only nulls the fragment field.
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_auto_login_hint = Utils.findRequiredViewAsType(source, R.id.tv_auto_login_hint, "field 'tv_auto_login_hint'", TextView.class);
    target.tv_mac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tv_mac'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_watch_video, "field 'ivWatchVideo' and method 'onViewClicked'");
    target.ivWatchVideo = Utils.castView(view, R.id.iv_watch_video, "field 'ivWatchVideo'", ImageView.class);
    watchVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download_video, "field 'ivDownloadVideo' and method 'onViewClicked'");
    target.ivDownloadVideo = Utils.castView(view, R.id.iv_download_video, "field 'ivDownloadVideo'", ImageView.class);
    downloadVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call, "field 'rl_call' and method 'onViewClicked'");
    target.rl_call = Utils.castView(view, R.id.rl_call, "field 'rl_call'", RelativeLayout.class);
    callClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WebView is bound without a listener; unbind() later drops the fragment's reference to it
    // but does not stop or destroy it.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rl_equipment, "field 'rlEquipment' and method 'onViewClicked'");
    target.rlEquipment = Utils.castView(view, R.id.rl_equipment, "field 'rlEquipment'", RelativeLayout.class);
    equipmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_log_out, "field 'rlLogOut' and method 'onViewClicked'");
    // Looked up under an rl_ id but cast to LinearLayout; castView throws if the layout element
    // with that id is of another type.
    target.rlLogOut = Utils.castView(view, R.id.rl_log_out, "field 'rlLogOut'", LinearLayout.class);
    logOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_js_help, "field 'rl_js_help' and method 'onViewClicked'");
    target.rl_js_help = Utils.castView(view, R.id.rl_js_help, "field 'rl_js_help'", RelativeLayout.class);
    jsHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rl_about' and method 'onViewClicked'");
    target.rl_about = Utils.castView(view, R.id.rl_about, "field 'rl_about'", RelativeLayout.class);
    aboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_mobile_net = Utils.findRequiredViewAsType(source, R.id.rl_mobile_net, "field 'rl_mobile_net'", RelativeLayout.class);
    target.rl_mobile_download = Utils.findRequiredViewAsType(source, R.id.rl_mobile_download, "field 'rl_mobile_download'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any element type with this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.rl_parent_assistant, "field 'rl_parent_assistant' and method 'onViewClicked'");
    target.rl_parent_assistant = Utils.castView(view, R.id.rl_parent_assistant, "field 'rl_parent_assistant'", RelativeLayout.class);
    parentAssistantClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    // From ll_back on, views are bound for clicks only: the fragment has no field for them, and
    // the description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_test, "method 'onViewClicked'");
    changeTestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_remove_cache, "method 'onViewClicked'");
    removeCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_remove_download, "method 'onViewClicked'");
    removeDownloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scheme_help, "method 'onViewClicked'");
    schemeHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment object
    // lives on.
    target.tvTitle = null;
    target.tv_cache_size = null;
    target.tv_version = null;
    target.tv_auto_login_hint = null;
    target.tv_mac = null;
    target.ivWatchVideo = null;
    target.ivDownloadVideo = null;
    target.rl_call = null;
    target.webView = null;
    target.rlEquipment = null;
    target.rlLogOut = null;
    target.rl_js_help = null;
    target.rl_about = null;
    target.rl_mobile_net = null;
    target.rl_mobile_download = null;
    target.view = null;
    target.rl_parent_assistant = null;
    target.tv_service_time = null;

    // Each anonymous listener holds the fragment as target, so leaving listeners set would keep
    // the fragment reachable from these views.
    tvTitleClickView.setOnClickListener(null);
    tvTitleClickView = null;
    watchVideoClickView.setOnClickListener(null);
    watchVideoClickView = null;
    downloadVideoClickView.setOnClickListener(null);
    downloadVideoClickView = null;
    callClickView.setOnClickListener(null);
    callClickView = null;
    equipmentClickView.setOnClickListener(null);
    equipmentClickView = null;
    logOutClickView.setOnClickListener(null);
    logOutClickView = null;
    jsHelpClickView.setOnClickListener(null);
    jsHelpClickView = null;
    aboutClickView.setOnClickListener(null);
    aboutClickView = null;
    parentAssistantClickView.setOnClickListener(null);
    parentAssistantClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    changeTestClickView.setOnClickListener(null);
    changeTestClickView = null;
    removeCacheClickView.setOnClickListener(null);
    removeCacheClickView = null;
    removeDownloadClickView.setOnClickListener(null);
    removeDownloadClickView = null;
    schemeHelpClickView.setOnClickListener(null);
    schemeHelpClickView = null;
  }
}
