/*
 * Binds the six view fields of TextActivity under a root view, which by default is the window's
 * decor view, and nulls them all again on unbind.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.weigit.ColorPickerView;
import com.nordeza.gkwxhd.ui.weigit.DrawView;

public class TextActivity_ViewBinding implements Unbinder {
  private TextActivity target;

  @UiThread
  public TextActivity_ViewBinding(TextActivity target) {
    // The content view must already be set, because the search starts at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextActivity_ViewBinding(TextActivity target, View source) {
    this.target = target;

    // Each view must exist with its id and expected type, or the lookup throws with the field
    // named in the message.
    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", ImageView.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.tv_back_off = Utils.findRequiredViewAsType(source, R.id.tv_back_off, "field 'tv_back_off'", TextView.class);
    target.dv_caogao = Utils.findRequiredViewAsType(source, R.id.dv_caogao, "field 'dv_caogao'", DrawView.class);
    target.tv_recovery = Utils.findRequiredViewAsType(source, R.id.tv_recovery, "field 'tv_recovery'", TextView.class);
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.picker, "field 'pickerView'", ColorPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextActivity target = this.target;
    // Clears only once: a second call sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tv = null;
    target.tv_reset = null;
    target.tv_back_off = null;
    target.dv_caogao = null;
    target.tv_recovery = null;
    target.pickerView = null;
  }
}
