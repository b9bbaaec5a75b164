/*
 * Binds the replay controller's document view from the live_doc id in the source view, the same id
 * the live controller uses, and clears it on unbind.
 */
package com.nordeza.gkwxhd.cclive.controller.replay;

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
    // Clearing the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mDocView = null;
  }
}
