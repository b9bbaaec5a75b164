/*
 * Binds views from an inflated layout into a WebFreeTabFragment and later releases them. The
 * constructor finds each required id under the source view, casts it to the field's type and
 * stores it on the fragment. The close and back views also get listeners that forward to the
 * fragment's single onViewClicked handler. unbind reverses all of this once, nulling the fields
 * and detaching the listeners.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;

public class WebFreeTabFragment_ViewBinding implements Unbinder {
  private WebFreeTabFragment target;

  /**
   * Private handles on the two clickable views, kept so unbind can remove their listeners after
   * the fragment's fields are already null.
   */
  private View viewIvClose;
  private View viewLlBack;

  public WebFreeTabFragment_ViewBinding(final WebFreeTabFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // Both listeners call the same handler, so onViewClicked must tell close from back by the View
    // it receives. The debouncing wrapper ignores a click that arrives before the main thread
    // re-enables clicking.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    WebFreeTabFragment target = this.target;
    // The first unbind nulls target, so a second call throws here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.llBack = null;
    target.tvTitle = null;
    target.webView = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
