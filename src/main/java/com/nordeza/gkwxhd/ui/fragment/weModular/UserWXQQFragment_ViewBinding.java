/*
 * Connects UserWXQQFragment's views to its fields and handlers: each required view is found by id
 * and cast to its field type. Click views route through DebouncingOnClickListener into
 * onViewClicked, and each of the three text inputs gets a TextWatcher whose afterTextChanged
 * forwards to the fragment. The views and watchers are also kept in fields so unbind can detach
 * exactly the listeners it added and clear every reference. Build it with the fragment and its
 * inflated root; unbind may run once.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.xw.repo.xedittext.XEditText;

public class UserWXQQFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private UserWXQQFragment target;

  /**
   * Each view field keeps a view that received a listener, and each watcher field keeps the exact
   * TextWatcher instance, since removeTextChangedListener needs that same object.
   */
  private View view7f0a0b47;
  private View view7f0a02ac;
  private TextWatcher view7f0a02acTextWatcher;
  private View view7f0a02a6;
  private TextWatcher view7f0a02a6TextWatcher;
  private View view7f0a00e1;
  private View view7f0a02af;
  private TextWatcher view7f0a02afTextWatcher;
  private View view7f0a06f5;
  private View view7f0a00ec;
  private View view7f0a1110;

  public UserWXQQFragment_ViewBinding(final UserWXQQFragment target, View source) {
    this.target = target;

    // Reused for each lookup that also attaches a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGradle = Utils.findRequiredViewAsType(source, R.id.tv_gradle, "field 'tvGradle'", TextView.class);
    // The description names both the field and the handler, so a missing view reports what it was
    // needed for.
    view = Utils.findRequiredView(source, R.id.rl_close, "field 'rlClose' and method 'onViewClicked'");
    target.rlClose = Utils.castView(view, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
    view7f0a0b47 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'etMobile' and method 'afterTextChanged'");
    target.etMobile = Utils.castView(view, R.id.et_mobile, "field 'etMobile'", XEditText.class);
    view7f0a02ac = view;
    // Only afterTextChanged forwards; the other two callbacks are empty, so the fragment sees each
    // finished edit once.
    view7f0a02acTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a02acTextWatcher);
    // Same forwarding as the mobile field, so a code edit also re-runs the button checks.
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'afterTextChanged'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", XEditText.class);
    view7f0a02a6 = view;
    view7f0a02a6TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a02a6TextWatcher);
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'onViewClicked'");
    target.btCode = Utils.castView(view, R.id.bt_code, "field 'btCode'", TextView.class);
    view7f0a00e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password field shares the same handler, so all three inputs feed one validation.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'afterTextChanged'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", XEditText.class);
    view7f0a02af = view;
    view7f0a02afTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a02afTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_show_password, "field 'ivShowPassword' and method 'onViewClicked'");
    target.ivShowPassword = Utils.castView(view, R.id.iv_show_password, "field 'ivShowPassword'", ImageView.class);
    view7f0a06f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three only get fields, no listener; the fragment attaches the radio group's change
    // listener itself.
    target.rbTeacher = Utils.findRequiredViewAsType(source, R.id.rb_teacher, "field 'rbTeacher'", RadioButton.class);
    target.rbStudent = Utils.findRequiredViewAsType(source, R.id.rb_student, "field 'rbStudent'", RadioButton.class);
    target.radioGradle = Utils.findRequiredViewAsType(source, R.id.radio_gradle, "field 'radioGradle'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    view7f0a00ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    view7f0a1110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserWXQQFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so a repeat call hits the check above even if a later step fails.
    this.target = null;

    target.tvTitle = null;
    target.tvGradle = null;
    target.rlClose = null;
    target.etMobile = null;
    target.etCode = null;
    target.btCode = null;
    target.etPassword = null;
    target.ivShowPassword = null;
    target.rbTeacher = null;
    target.rbStudent = null;
    target.radioGradle = null;
    target.btSubmit = null;
    target.tvSkip = null;

    // Listeners are detached before the references are dropped, so views that outlive the binding
    // no longer call back into the fragment.
    view7f0a0b47.setOnClickListener(null);
    view7f0a0b47 = null;
    ((TextView) view7f0a02ac).removeTextChangedListener(view7f0a02acTextWatcher);
    view7f0a02acTextWatcher = null;
    view7f0a02ac = null;
    ((TextView) view7f0a02a6).removeTextChangedListener(view7f0a02a6TextWatcher);
    view7f0a02a6TextWatcher = null;
    view7f0a02a6 = null;
    view7f0a00e1.setOnClickListener(null);
    view7f0a00e1 = null;
    ((TextView) view7f0a02af).removeTextChangedListener(view7f0a02afTextWatcher);
    view7f0a02afTextWatcher = null;
    view7f0a02af = null;
    view7f0a06f5.setOnClickListener(null);
    view7f0a06f5 = null;
    view7f0a00ec.setOnClickListener(null);
    view7f0a00ec = null;
    view7f0a1110.setOnClickListener(null);
    view7f0a1110 = null;
  }
}
