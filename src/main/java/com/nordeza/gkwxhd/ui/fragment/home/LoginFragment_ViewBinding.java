/*
 * Connects LoginFragment's views in a root view to the fragment's fields and sends text edits and
 * clicks back to it. Both edit fields share one afterTextChanged callback. Eleven views share
 * onViewClicked, which must tell them apart by view id. The constructor looks up each view by id,
 * casts it to the field's type, and keeps its own reference to every view that gets a listener.
 * unbind may run only once: it clears the fragment's fields, detaches every watcher and click
 * listener, and drops those references, and a second call throws.
 */
package com.nordeza.gkwxhd.ui.fragment.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.xw.repo.xedittext.XEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null and later treats null as "already unbound".
   */
  @SuppressWarnings("UnusedVariable")
  private LoginFragment target;

  /**
   * Held apart from target.etMobile because unbind clears the fragment's fields first and still
   * needs this view to remove the watcher.
   */
  private View etMobileView;

  /**
   * The same instance must be passed to removeTextChangedListener in unbind; a new watcher would
   * not match and the old one would stay attached.
   */
  private TextWatcher etMobileWatcher;

  private View etPasswordView;

  private TextWatcher etPasswordWatcher;

  private View ivShowPasswordView;

  private View btSubmitView;

  private View rlRegisterView;

  private View ivWeixinView;

  private View ivQqView;

  private View llBackView;

  private View tvTextXieyiView;

  /**
   * The fragment has a field for this view too, but unbind detaches the listener through this
   * reference after that field is cleared.
   */
  private View checkBoxView;

  /**
   * The fragment has no field for this view, so this reference is the only way unbind can reach it
   * to remove the click listener; the same holds for closeView and llCheckedView.
   */
  private View forgotPasswordView;

  private View closeView;

  private View llCheckedView;

  /**
   * Each required lookup fails with an error if the id is missing from source or the view has the
   * wrong type. The quoted text names the field and method in that error message.
   */
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The local variable view is reused for every lookup below; only the fields keep each view.
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'etMobile' and method 'afterTextChanged'");
    target.etMobile = Utils.castView(view, R.id.et_mobile, "field 'etMobile'", XEditText.class);
    etMobileView = view;
    // Only afterTextChanged forwards to the fragment. The other two callbacks are empty, so the
    // fragment hears about each edit once, after the text has changed.
    etMobileWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etMobileWatcher);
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
      public void afterTextChanged(Editable p0) {
        // Both fields call the same fragment method, and the Editable alone does not say which
        // field changed.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.iv_show_password, "field 'ivShowPassword' and method 'onViewClicked'");
    target.ivShowPassword = Utils.castView(view, R.id.iv_show_password, "field 'ivShowPassword'", ImageView.class);
    ivShowPasswordView = view;
    // This listener ignores a second click that arrives before it re-enables itself on the main
    // thread, so a double tap reaches onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.rl_register, "field 'rlRegister' and method 'onViewClicked'");
    target.rlRegister = Utils.castView(view, R.id.rl_register, "field 'rlRegister'", RelativeLayout.class);
    rlRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'onViewClicked'");
    target.ivWeixin = Utils.castView(view, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    ivWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views get only a field on the fragment and no listener, so unbind nulls them but
    // has nothing to detach.
    target.weixinLast = Utils.findRequiredViewAsType(source, R.id.weixin_last, "field 'weixinLast'", ImageView.class);
    target.qqLast = Utils.findRequiredViewAsType(source, R.id.qq_last, "field 'qqLast'", ImageView.class);
    target.frist = Utils.findRequiredViewAsType(source, R.id.frist, "field 'frist'", ImageView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the views above, these three are field-only and take no events.
    target.rlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yonghuxieyi, "field 'tv_text_xieyi' and method 'onViewClicked'");
    target.tv_text_xieyi = Utils.castView(view, R.id.tv_yonghuxieyi, "field 'tv_text_xieyi'", TextView.class);
    tvTextXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox' and method 'onViewClicked'");
    target.checkBox = Utils.castView(view, R.id.checkbox, "field 'checkBox'", ImageView.class);
    checkBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click, with no field on the fragment; close and ll_checked below work the
    // same way.
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'onViewClicked'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_checked, "method 'onViewClicked'");
    llCheckedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once per instance and before the views are discarded. Otherwise the watchers
   * and listeners keep pointing at the fragment.
   */
  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second call finds target already null and throws instead of touching views that were let
    // go.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other work, so even a call that fails partway marks the binding as used.
    this.target = null;

    // Every field set in the constructor is nulled so the fragment no longer holds views from a
    // layout that is going away.
    target.etMobile = null;
    target.etPassword = null;
    target.ivShowPassword = null;
    target.btSubmit = null;
    target.rlRegister = null;
    target.ivWeixin = null;
    target.ivQq = null;
    target.weixinLast = null;
    target.qqLast = null;
    target.frist = null;
    target.llLogin = null;
    target.llBack = null;
    target.rlClose = null;
    target.tvTitle = null;
    target.tv_hint = null;
    target.tv_text_xieyi = null;
    target.checkBox = null;

    ((TextView) etMobileView).removeTextChangedListener(etMobileWatcher);
    etMobileWatcher = null;
    etMobileView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordWatcher);
    etPasswordWatcher = null;
    etPasswordView = null;
    // Clearing the listener breaks the link from the view back to the fragment, and nulling the
    // field lets this binding release the view.
    ivShowPasswordView.setOnClickListener(null);
    ivShowPasswordView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    rlRegisterView.setOnClickListener(null);
    rlRegisterView = null;
    ivWeixinView.setOnClickListener(null);
    ivWeixinView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvTextXieyiView.setOnClickListener(null);
    tvTextXieyiView = null;
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    llCheckedView.setOnClickListener(null);
    llCheckedView = null;
  }
}
