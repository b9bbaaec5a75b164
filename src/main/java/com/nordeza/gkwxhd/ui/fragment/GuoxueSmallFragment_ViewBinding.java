/*
 * Binds rv_small on a GuoxueSmallFragment from its inflated view and nulls it on unbind; a second
 * unbind finds target null and throws.
 */
package com.nordeza.gkwxhd.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class GuoxueSmallFragment_ViewBinding implements Unbinder {
  private GuoxueSmallFragment target;

  public GuoxueSmallFragment_ViewBinding(GuoxueSmallFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException when the layout has no RecyclerView under R.id.rv_small.
    target.rv_small = Utils.findRequiredViewAsType(source, R.id.rv_small, "field 'rv_small'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GuoxueSmallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_small = null;
  }
}
