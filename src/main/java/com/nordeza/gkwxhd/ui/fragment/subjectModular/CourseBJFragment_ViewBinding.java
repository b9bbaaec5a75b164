/*
 * Binds CourseBJFragment's list, connect text, tips text and connect layout to their views by id,
 * and unbind clears those fields again.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class CourseBJFragment_ViewBinding implements Unbinder {
  private CourseBJFragment target;

  public CourseBJFragment_ViewBinding(CourseBJFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.recyclerBJ = Utils.findRequiredViewAsType(source, R.id.recyclerBiji, "field 'recyclerBJ'", RecyclerView.class);
    target.text_connect = Utils.findRequiredViewAsType(source, R.id.text_connect, "field 'text_connect'", TextView.class);
    target.text_tips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'text_tips'", TextView.class);
    target.linearConnect = Utils.findRequiredViewAsType(source, R.id.linearConnect, "field 'linearConnect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseBJFragment target = this.target;
    // Unbind may run only once; the target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerBJ = null;
    target.text_connect = null;
    target.text_tips = null;
    target.linearConnect = null;
  }
}
