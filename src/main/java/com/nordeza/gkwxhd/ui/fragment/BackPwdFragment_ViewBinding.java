/*
 * Wires the password-recovery fragment to its layout. The constructor finds each view by id,
 * assigns the fragment's fields and attaches listeners: text watchers on the three inputs forward
 * to afterTextChanged, and debounced click listeners route the four buttons to onViewClicked. It
 * keeps each view and watcher it attached so that unbind can detach exactly those, clear the
 * fields and refuse a second call.
 */
package com.nordeza.gkwxhd.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.xw.repo.xedittext.XEditText;

public class BackPwdFragment_ViewBinding implements Unbinder {
  private BackPwdFragment target;

  /**
   * Each view and watcher is kept because removeTextChangedListener needs the same watcher
   * instance that was added.
   */
  private View etMobileView;
  private TextWatcher etMobileWatcher;
  private View etCodeView;
  private TextWatcher etCodeWatcher;
  private View btCodeView;
  private View etPasswordView;
  private TextWatcher etPasswordWatcher;
  private View ivShowPasswordView;
  private View btSubmitView;
  private View llBackView;

  public BackPwdFragment_ViewBinding(final BackPwdFragment target, View source) {
    this.target = target;

    // A required lookup fails right away if the layout lacks the id or the view has the wrong
    // type, rather than leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'etMobile' and method 'afterTextChanged'");
    target.etMobile = Utils.castView(view, R.id.et_mobile, "field 'etMobile'", XEditText.class);
    etMobileView = view;
    // All three watchers call the same method, so a change in any field re-checks every length
    // rule.
    etMobileWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etMobileWatcher);
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'afterTextChanged'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", XEditText.class);
    etCodeView = view;
    etCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etCodeWatcher);
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'onViewClicked'");
    target.btCode = Utils.castView(view, R.id.bt_code, "field 'btCode'", TextView.class);
    btCodeView = view;
    // Butterknife's debouncing listener drops a second click that arrives before the first has
    // been handled, so one tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'afterTextChanged'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", XEditText.class);
    etPasswordView = view;
    etPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.iv_show_password, "field 'ivShowPassword' and method 'onViewClicked'");
    target.ivShowPassword = Utils.castView(view, R.id.iv_show_password, "field 'ivShowPassword'", ImageView.class);
    ivShowPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back row is bound only for clicks; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BackPwdFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding on to views after unbind.
    target.tvTitle = null;
    target.etMobile = null;
    target.etCode = null;
    target.btCode = null;
    target.etPassword = null;
    target.ivShowPassword = null;
    target.btSubmit = null;

    ((TextView) etMobileView).removeTextChangedListener(etMobileWatcher);
    etMobileWatcher = null;
    etMobileView = null;
    ((TextView) etCodeView).removeTextChangedListener(etCodeWatcher);
    etCodeWatcher = null;
    etCodeView = null;
    // Listeners are detached so the views no longer call into the fragment.
    btCodeView.setOnClickListener(null);
    btCodeView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordWatcher);
    etPasswordWatcher = null;
    etPasswordView = null;
    ivShowPasswordView.setOnClickListener(null);
    ivShowPasswordView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
