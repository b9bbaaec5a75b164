/*
 * Binds the controller's document view from the live_doc id in the source view, and clears that
 * field again on unbind.
 */
package com.nordeza.gkwxhd.cclive.controller;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bokecc.sdk.mobile.live.widget.DocView;
import com.nordeza.gkwxhd.R;

public class DocLayoutController_ViewBinding implements Unbinder {
  private DocLayoutController target;

  public DocLayoutController_ViewBinding(DocLayoutController target, View source) {
    this.target = target;

    target.mDocView = Utils.findRequiredViewAsType(source, R.id.live_doc, "field 'mDocView'", DocView.class);
  }

  @Override
  public void unbind() {
    DocLayoutController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any second unbind call throw at the check above.
    this.target = null;

    target.mDocView = null;
  }
}
