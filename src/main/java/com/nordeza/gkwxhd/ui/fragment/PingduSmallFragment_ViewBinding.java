/*
 * Binds the two ImageView fields of a PingduSmallFragment from its root view and nulls them on
 * unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.nordeza.gkwxhd.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class PingduSmallFragment_ViewBinding implements Unbinder {
  private PingduSmallFragment target;

  public PingduSmallFragment_ViewBinding(PingduSmallFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not an ImageView, so a bad layout fails here.
    target.iv_pinduone = Utils.findRequiredViewAsType(source, R.id.iv_pinduone, "field 'iv_pinduone'", ImageView.class);
    target.iv_pindutwo = Utils.findRequiredViewAsType(source, R.id.iv_pindutwo, "field 'iv_pindutwo'", ImageView.class);
  }

  @Override
  public void unbind() {
    PingduSmallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pinduone = null;
    target.iv_pindutwo = null;
  }
}
