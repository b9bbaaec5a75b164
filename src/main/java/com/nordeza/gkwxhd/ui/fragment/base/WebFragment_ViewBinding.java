/*
 * Binds WebFragment's views from its inflated layout and routes six of them to its onViewClicked
 * handler, then undoes all of it in unbind. The constructor fills the fragment's fields in place
 * and keeps its own reference to each clickable view. unbind nulls the fields and detaches the
 * listeners through those kept references. Binding must happen on the main thread before the
 * fragment touches any bound field, and unbind may run only once.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cytaren.customview.LoadingLayout;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;

public class WebFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private WebFragment target;

  /**
   * Each of the six view fields keeps one clicked view, so unbind can remove its listener after
   * the fragment's own field is nulled.
   */
  private View ivCloseView;

  private View llBackView;

  private View ivRigth1View;

  private View tvRigth1View;

  private View ivMiniBackView;

  private View ivMiniCloseView;

  /**
   * All thirteen lookups are required: a missing id or a view of the wrong type throws
   * IllegalStateException naming the field, so the layout must hold every one.
   */
  @UiThread
  public WebFragment_ViewBinding(final WebFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", ProgressWebView.class);
    // A view that is both a field and a click target is found once, then cast, so the same
    // instance is stored and listened to.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // All six listeners call the one onViewClicked, so the fragment must branch on the clicked
    // view's id. The debouncing base ignores taps until its posted re-enable runs on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", RelativeLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_top_bar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rl_top_bar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_rigth_1, "field 'ivRigth1' and method 'onViewClicked'");
    target.ivRigth1 = Utils.castView(view, R.id.iv_rigth_1, "field 'ivRigth1'", ImageView.class);
    ivRigth1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_mini_back, "field 'iv_mini_back' and method 'onViewClicked'");
    target.iv_mini_back = Utils.castView(view, R.id.iv_mini_back, "field 'iv_mini_back'", ImageView.class);
    ivMiniBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mini_close, "field 'iv_mini_close' and method 'onViewClicked'");
    target.iv_mini_close = Utils.castView(view, R.id.iv_mini_close, "field 'iv_mini_close'", ImageView.class);
    ivMiniCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linear_mini = Utils.findRequiredViewAsType(source, R.id.linear_mini, "field 'linear_mini'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_rigth_1, "field 'tv_rigth_1' and method 'onViewClicked'");
    target.tv_rigth_1 = Utils.castView(view, R.id.tv_rigth_1, "field 'tv_rigth_1'", TextView.class);
    tvRigth1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.record_iv = Utils.findRequiredViewAsType(source, R.id.record_iv, "field 'record_iv'", ImageView.class);
    // Bound as a plain View, so any view with this id passes the type check.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view, "field 'view1'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call throw instead of running again.
    this.target = null;

    // Nulling the fields means the fragment no longer holds its views through them.
    target.webView = null;
    target.ivClose = null;
    target.ll_back = null;
    target.rl_top_bar = null;
    target.ivRigth1 = null;
    target.tvTitle = null;
    target.iv_mini_back = null;
    target.iv_mini_close = null;
    target.linear_mini = null;
    target.loadingLayout = null;
    target.tv_rigth_1 = null;
    target.record_iv = null;
    target.view1 = null;

    // Listeners are removed through the kept references, because the fragment's fields are already
    // null. Each anonymous listener holds the fragment until it is removed.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivRigth1View.setOnClickListener(null);
    ivRigth1View = null;
    tvRigth1View.setOnClickListener(null);
    tvRigth1View = null;
    ivMiniBackView.setOnClickListener(null);
    ivMiniBackView = null;
    ivMiniCloseView.setOnClickListener(null);
    ivMiniCloseView = null;
  }
}
