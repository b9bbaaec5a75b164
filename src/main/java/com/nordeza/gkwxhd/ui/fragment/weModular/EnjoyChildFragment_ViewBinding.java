/*
 * Binds the required ProgressWebView at web_view into EnjoyChildFragment and nulls it on unbind; a
 * missing or wrongly typed view throws IllegalStateException, and so does a second unbind.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;

public class EnjoyChildFragment_ViewBinding implements Unbinder {
  private EnjoyChildFragment target;

  public EnjoyChildFragment_ViewBinding(EnjoyChildFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    EnjoyChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
