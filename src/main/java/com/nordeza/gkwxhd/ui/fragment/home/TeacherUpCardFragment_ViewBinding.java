/*
 * Connects TeacherUpCardFragment to its inflated layout. The constructor looks up each required
 * view in source, assigns the fragment's fields and routes clicks on six views to onViewClicked
 * through debouncing listeners. unbind reverses this: it nulls the fragment's fields, removes
 * every listener it set, and may run only once per binding.
 */
package com.nordeza.gkwxhd.ui.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class TeacherUpCardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private TeacherUpCardFragment target;

  /**
   * References to clicked views are kept so unbind can remove their listeners, including ll_back,
   * rl_one, rl_card and rl_study_card, which have no field on the fragment.
   */
  private View tvRightView;

  private View btSubmitView;

  private View llBackView;

  private View rlOneView;

  private View rlCardView;

  private View rlStudyCardView;

  public TeacherUpCardFragment_ViewBinding(final TeacherUpCardFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or has the wrong type, and the message names the
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.ivStudyCard = Utils.findRequiredViewAsType(source, R.id.iv_study_card, "field 'ivStudyCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back only gets a click listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_one, "method 'onViewClicked'");
    rlOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card, "method 'onViewClicked'");
    rlCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_study_card, "method 'onViewClicked'");
    rlStudyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherUpCardFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.ivOne = null;
    target.ivCard = null;
    target.ivStudyCard = null;
    target.btSubmit = null;

    // Removing the listeners stops the views from holding the fragment through the listener
    // closures.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlOneView.setOnClickListener(null);
    rlOneView = null;
    rlCardView.setOnClickListener(null);
    rlCardView = null;
    rlStudyCardView.setOnClickListener(null);
    rlStudyCardView = null;
  }
}
