/*
 * Connects UserBindPhoneFragment's fields and handlers to its inflated layout. The constructor
 * finds each view by id and assigns it to the fragment. It adds text watchers that forward
 * afterTextChanged for the three inputs and click listeners that forward to onViewClicked for four
 * views. Each view and watcher is also kept here, so unbind can detach exactly those listeners
 * after clearing the fragment's fields. unbind can run only once, because the first call nulls
 * target and a second call throws.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.xw.repo.xedittext.XEditText;

public class UserBindPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private UserBindPhoneFragment target;

  /**
   * These references are separate from the fragment's fields because unbind clears those fields
   * first and still needs the views to remove listeners.
   */
  private View etMobileView;
  private TextWatcher etMobileWatcher;
  private View etCodeView;
  private TextWatcher etCodeWatcher;
  private View etPasswordView;
  private TextWatcher etPasswordWatcher;
  private View btSubmitView;
  private View btCodeView;
  private View ivShowPasswordView;
  private View llBackView;

  @UiThread
  public UserBindPhoneFragment_ViewBinding(final UserBindPhoneFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field, and the method where one is bound, so the error raised for
    // a missing or mistyped view says which binding failed.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'etMobile' and method 'afterTextChanged'");
    target.etMobile = Utils.castView(view, R.id.et_mobile, "field 'etMobile'", XEditText.class);
    etMobileView = view;
    // Only afterTextChanged is forwarded; the other two watcher callbacks do nothing.
    etMobileWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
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
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etCodeWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'afterTextChanged'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", XEditText.class);
    etPasswordView = view;
    etPasswordWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap does not send two
    // presenter requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'onViewClicked'");
    target.btCode = Utils.castView(view, R.id.bt_code, "field 'btCode'", TextView.class);
    btCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_password, "field 'ivShowPassword' and method 'onViewClicked'");
    target.ivShowPassword = Utils.castView(view, R.id.iv_show_password, "field 'ivShowPassword'", ImageView.class);
    ivShowPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back area has no field in the fragment; only its click handler is bound.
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
  @CallSuper
  public void unbind() {
    UserBindPhoneFragment target = this.target;
    // A second unbind throws instead of removing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first; the listeners are then removed through the view
    // references saved in this class.
    target.tvTitle = null;
    target.etMobile = null;
    target.etCode = null;
    target.etPassword = null;
    target.btSubmit = null;
    target.btCode = null;
    target.ivShowPassword = null;

    ((TextView) etMobileView).removeTextChangedListener(etMobileWatcher);
    etMobileWatcher = null;
    etMobileView = null;
    ((TextView) etCodeView).removeTextChangedListener(etCodeWatcher);
    etCodeWatcher = null;
    etCodeView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordWatcher);
    etPasswordWatcher = null;
    etPasswordView = null;

    // Click listeners are cleared so the views stop calling into the fragment after unbinding.
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    btCodeView.setOnClickListener(null);
    btCodeView = null;
    ivShowPasswordView.setOnClickListener(null);
    ivShowPasswordView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
