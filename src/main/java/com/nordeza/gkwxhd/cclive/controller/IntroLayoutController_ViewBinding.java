/*
 * Looks up a title text view and a content linear layout in the source view, assigns them to the
 * controller's fields, and nulls both on unbind so the controller stops referencing them.
 */
package com.nordeza.gkwxhd.cclive.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class IntroLayoutController_ViewBinding implements Unbinder {
  private IntroLayoutController target;

  public IntroLayoutController_ViewBinding(IntroLayoutController target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_intro_title, "field 'title'", TextView.class);
    target.content_layer = Utils.findRequiredViewAsType(source, R.id.content_layer, "field 'content_layer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntroLayoutController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content_layer = null;
  }
}
