/*
 * Wires PerfectUserInfoFragment to its form layout: an avatar view, two radio groups with their
 * buttons, a spinner, several XEditText inputs, a title, clickable text views, a submit button and
 * a back view. Binding walks the layout in one pass, storing each required view on the fragment.
 * For five of those views it also attaches a debounced listener that calls onViewClicked. unbind
 * runs once, nulling the sixteen fields and then detaching the five listeners through private
 * copies.
 */
package com.nordeza.gkwxhd.ui.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.xw.repo.xedittext.XEditText;

public class PerfectUserInfoFragment_ViewBinding implements Unbinder {
  private PerfectUserInfoFragment target;

  /**
   * Private copies of the five clickable views, kept so unbind can remove their listeners after
   * the fragment's own fields have been cleared.
   */
  private View viewIvCamear;
  private View viewTvDreen;
  private View viewBtSubmit;
  private View viewLlBack;
  private View viewTvGradle;

  public PerfectUserInfoFragment_ViewBinding(final PerfectUserInfoFragment target, View source) {
    this.target = target;

    View view;
    // Field binding and click binding share one lookup. findRequiredView fails if the id is
    // absent, then castView fails if the view is not a CircleImageView, so a layout change
    // surfaces as an exception at bind time.
    view = Utils.findRequiredView(source, R.id.iv_camear, "field 'ivCamear' and method 'onViewClicked'");
    target.ivCamear = Utils.castView(view, R.id.iv_camear, "field 'ivCamear'", CircleImageView.class);
    viewIvCamear = view;
    // All five listeners call the same onViewClicked, so the fragment tells the avatar, the two
    // text views, submit and back apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio buttons and their groups are stored but get no listener here. Any selection
    // handling has to be set up by the fragment itself.
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWormen = Utils.findRequiredViewAsType(source, R.id.rb_wormen, "field 'rbWormen'", RadioButton.class);
    target.sexGroup = Utils.findRequiredViewAsType(source, R.id.sex_group, "field 'sexGroup'", RadioGroup.class);
    target.rbTeacher = Utils.findRequiredViewAsType(source, R.id.rb_teacher, "field 'rbTeacher'", RadioButton.class);
    target.rbStudent = Utils.findRequiredViewAsType(source, R.id.rb_student, "field 'rbStudent'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.tv_dreen, "field 'tvDreen' and method 'onViewClicked'");
    target.tvDreen = Utils.castView(view, R.id.tv_dreen, "field 'tvDreen'", TextView.class);
    viewTvDreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDreen = Utils.findRequiredViewAsType(source, R.id.et_dreen, "field 'etDreen'", XEditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    viewBtSubmit = view;
    // Debouncing drops a second tap that arrives before the main thread re-enables clicks, so a
    // quick double tap on submit does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // llBack is cast to LinearLayout here, whereas several other bindings cast ll_back to
    // RelativeLayout. This layout's ll_back must therefore be a LinearLayout, or binding throws.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTypeName = Utils.findRequiredViewAsType(source, R.id.et_type_name, "field 'etTypeName'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gradle, "field 'tvGradle' and method 'onViewClicked'");
    target.tvGradle = Utils.castView(view, R.id.tv_gradle, "field 'tvGradle'", TextView.class);
    viewTvGradle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PerfectUserInfoFragment target = this.target;
    // The first unbind leaves target null, so a second call throws instead of dereferencing
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCamear = null;
    target.rbMan = null;
    target.rbWormen = null;
    target.sexGroup = null;
    target.rbTeacher = null;
    target.rbStudent = null;
    target.radioGroup = null;
    target.spinner = null;
    target.tvDreen = null;
    target.etDreen = null;
    target.etName = null;
    target.btSubmit = null;
    target.tvTitle = null;
    target.llBack = null;
    target.etTypeName = null;
    target.tvGradle = null;

    // Removing the listeners releases the fragment captured by each anonymous listener, so views
    // that outlive the fragment do not keep it alive.
    viewIvCamear.setOnClickListener(null);
    viewIvCamear = null;
    viewTvDreen.setOnClickListener(null);
    viewTvDreen = null;
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvGradle.setOnClickListener(null);
    viewTvGradle = null;
  }
}
