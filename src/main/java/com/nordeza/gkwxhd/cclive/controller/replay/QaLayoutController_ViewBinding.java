/*
 * Binds the replay Q&A controller's list and input layout from the source view and nulls both on
 * unbind; unlike the live version it registers no click handlers.
 */
package com.nordeza.gkwxhd.cclive.controller.replay;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class QaLayoutController_ViewBinding implements Unbinder {
  private QaLayoutController target;

  public QaLayoutController_ViewBinding(QaLayoutController target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks this id or the view is not a RecyclerView.
    target.mQaList = Utils.findRequiredViewAsType(source, R.id.rv_qa_container, "field 'mQaList'", RecyclerView.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.rl_qa_input_layout, "field 'mInputLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QaLayoutController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQaList = null;
    target.mInputLayout = null;
  }
}
