/*
 * Binds SelecteGraldSubFragment's submit button, three radio buttons with their group, a subject
 * RecyclerView and a title. Debounced onViewClicked listeners are attached to submit and to the
 * back view. unbind clears the seven fields and both listeners, and may run only once.
 */
package com.nordeza.gkwxhd.ui.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class SelecteGraldSubFragment_ViewBinding implements Unbinder {
  private SelecteGraldSubFragment target;

  private View viewBtSubmit;
  private View viewLlBack;

  public SelecteGraldSubFragment_ViewBinding(final SelecteGraldSubFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    viewBtSubmit = view;
    // Submit and back share onViewClicked, which must branch on the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rbOne'", RadioButton.class);
    target.rbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rbTwo'", RadioButton.class);
    target.rbThree = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'rbThree'", RadioButton.class);
    target.radioGradle = Utils.findRequiredViewAsType(source, R.id.radio_gradle, "field 'radioGradle'", RadioGroup.class);
    target.recySubject = Utils.findRequiredViewAsType(source, R.id.recy_subject, "field 'recySubject'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ll_back is bound for clicks only. No fragment field receives it, so viewLlBack is its sole
    // reference and unbind has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelecteGraldSubFragment target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSubmit = null;
    target.rbOne = null;
    target.rbTwo = null;
    target.rbThree = null;
    target.radioGradle = null;
    target.recySubject = null;
    target.tvTitle = null;

    // Listeners are removed through the private copies, which remain valid after the fragment
    // fields above were nulled.
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
