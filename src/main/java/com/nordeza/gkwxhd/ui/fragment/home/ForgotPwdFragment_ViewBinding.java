/*
 * Connects the views of a forgot-password layout to the fragment's fields and sends their events
 * to the fragment, then undoes all of it in unbind. The constructor finds each required view in
 * the source view, casts it to the field's type and stores it on the target. Both edit fields
 * share one afterTextChanged handler, and the four clickable views share one onViewClicked
 * handler, which must tell them apart by view id. Every view that gets a listener is also kept
 * privately, so unbind can detach exactly what was attached.
 */
package com.nordeza.gkwxhd.ui.fragment.home;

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

public class ForgotPwdFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind call is detected.
   */
  private ForgotPwdFragment target;

  private View etCodeView;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher etCodeTextWatcher;

  private View btCodeView;

  private View etPasswordView;

  private TextWatcher etPasswordTextWatcher;

  private View ivShowPasswordView;

  private View btSubmitView;

  private View llBackView;

  public ForgotPwdFragment_ViewBinding(final ForgotPwdFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method so the failure says which binding needed it.
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'afterTextChanged'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", XEditText.class);
    etCodeView = view;
    // Only afterTextChanged is forwarded; the other two callbacks are empty because the interface
    // requires them.
    etCodeTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(etCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'onViewClicked'");
    target.btCode = Utils.castView(view, R.id.bt_code, "field 'btCode'", TextView.class);
    btCodeView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier one is
    // still being handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'afterTextChanged'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", XEditText.class);
    etPasswordView = view;
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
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
    // ll_back has no field on the fragment, only a click handler, so this private reference is the
    // only one kept for unbinding.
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
    ForgotPwdFragment target = this.target;
    // unbind can run only once per binding; a repeated call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the destroyed view hierarchy be collected while
    // the fragment lives on.
    target.tvTitle = null;
    target.tvPhone = null;
    target.etCode = null;
    target.btCode = null;
    target.etPassword = null;
    target.ivShowPassword = null;
    target.btSubmit = null;

    ((TextView) etCodeView).removeTextChangedListener(etCodeTextWatcher);
    etCodeTextWatcher = null;
    etCodeView = null;
    btCodeView.setOnClickListener(null);
    btCodeView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    ivShowPasswordView.setOnClickListener(null);
    ivShowPasswordView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
