/*
 * Finds the view with id gone and stores it in AddActivityActivity's field, searching the window's
 * decor view when no source view is passed. unbind clears that field.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class AddActivityActivity_ViewBinding implements Unbinder {
  private AddActivityActivity target;

  public AddActivityActivity_ViewBinding(AddActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddActivityActivity_ViewBinding(AddActivityActivity target, View source) {
    this.target = target;

    target.gone = Utils.findRequiredView(source, R.id.gone, "field 'gone'");
  }

  @Override
  public void unbind() {
    AddActivityActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gone = null;
  }
}
