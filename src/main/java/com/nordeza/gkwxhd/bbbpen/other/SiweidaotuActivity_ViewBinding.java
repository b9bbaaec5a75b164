/*
 * Connects SiweidaotuActivity's two annotated view fields to views in its layout, and clears them
 * again on unbind. The one-argument constructor searches the activity's whole window decor view.
 */
package com.nordeza.gkwxhd.bbbpen.other;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class SiweidaotuActivity_ViewBinding implements Unbinder {
  private SiweidaotuActivity target;

  public SiweidaotuActivity_ViewBinding(SiweidaotuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SiweidaotuActivity_ViewBinding(SiweidaotuActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type.
    target.recyclerChange = Utils.findRequiredViewAsType(source, R.id.recyclerChange, "field 'recyclerChange'", RecyclerView.class);
    target.fl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SiweidaotuActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerChange = null;
    target.fl_back = null;
  }
}
