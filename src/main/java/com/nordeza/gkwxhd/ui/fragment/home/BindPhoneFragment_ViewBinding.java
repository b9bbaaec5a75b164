/*
 * Connects the fragment's annotated fields and handlers to views in its inflated layout: each
 * required id is looked up, cast to the field's type, and given a listener. Click targets pass
 * through a debouncing click listener to onViewClicked, and the three inputs get text watchers
 * that forward only afterTextChanged. Each view that received a listener, and each watcher, is
 * kept in a field so unbind can detach exactly those objects and clear the fragment's fields;
 * unbind can succeed only once.
 */
package com.nordeza.gkwxhd.ui.fragment.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.xw.repo.xedittext.XEditText;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private BindPhoneFragment target;

  /**
   * Each view field keeps a view that received a listener, so unbind can remove it later.
   */
  private View view2131363884;

  private View view2131366094;

  private View view2131362476;

  /**
   * The watcher instance is stored because removeTextChangedListener needs the same object that
   * was added.
   */
  private TextWatcher view2131362476TextWatcher;

  private View view2131362470;

  private TextWatcher view2131362470TextWatcher;

  private View view2131362017;

  private View view2131362479;

  private TextWatcher view2131362479TextWatcher;

  private View view2131363573;

  private View view2131362028;

  /**
   * Each lookup fails when the id is absent or the view has the wrong type, and the description
   * string names the field and method that needed it.
   */
  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131363884 = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131366094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'etMobile' and method 'afterTextChanged'");
    target.etMobile = Utils.castView(view, R.id.et_mobile, "field 'etMobile'", XEditText.class);
    view2131362476 = view;
    // Only afterTextChanged is forwarded; the two other callbacks are left empty.
    view2131362476TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131362476TextWatcher);
    // The code field gets a separate watcher that calls the same fragment method, so all three
    // inputs share one validation routine.
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'afterTextChanged'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", XEditText.class);
    view2131362470 = view;
    view2131362470TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131362470TextWatcher);
    // The code button uses the same click path as the other buttons; the fragment tells them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'onViewClicked'");
    target.btCode = Utils.castView(view, R.id.bt_code, "field 'btCode'", TextView.class);
    view2131362017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password watcher also calls afterTextChanged, because submit depends on the password
    // length.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'afterTextChanged'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", XEditText.class);
    view2131362479 = view;
    view2131362479TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131362479TextWatcher);
    // The show-password icon only toggles the input type in the fragment and sends no request.
    view = Utils.findRequiredView(source, R.id.iv_show_password, "field 'ivShowPassword' and method 'onViewClicked'");
    target.ivShowPassword = Utils.castView(view, R.id.iv_show_password, "field 'ivShowPassword'", ImageView.class);
    view2131363573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit is a Button field, unlike the code button, which is bound as a TextView.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    view2131362028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because the first call has already cleared
   * target.
   */
  @Override
  public void unbind() {
    BindPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other cleanup means that even a partial failure below still marks
    // the bindings as cleared.
    this.target = null;

    // Clearing the fragment's view fields stops it from keeping the old view hierarchy reachable
    // after unbinding.
    target.tvTitle = null;
    target.llBack = null;
    target.tvRight = null;
    target.etMobile = null;
    target.etCode = null;
    target.btCode = null;
    target.etPassword = null;
    target.ivShowPassword = null;
    target.btSubmit = null;

    // Listeners and watchers are detached from the stored views before those references are
    // dropped; dropping them first would leave nothing to detach.
    view2131363884.setOnClickListener(null);
    view2131363884 = null;
    view2131366094.setOnClickListener(null);
    view2131366094 = null;
    ((TextView)view2131362476).removeTextChangedListener(view2131362476TextWatcher);
    view2131362476TextWatcher = null;
    view2131362476 = null;
    ((TextView)view2131362470).removeTextChangedListener(view2131362470TextWatcher);
    view2131362470TextWatcher = null;
    view2131362470 = null;
    view2131362017.setOnClickListener(null);
    view2131362017 = null;
    ((TextView)view2131362479).removeTextChangedListener(view2131362479TextWatcher);
    view2131362479TextWatcher = null;
    view2131362479 = null;
    view2131363573.setOnClickListener(null);
    view2131363573 = null;
    view2131362028.setOnClickListener(null);
    view2131362028 = null;
  }
}
