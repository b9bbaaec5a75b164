/*
 * Gives typed access to the views of the popup_create_group layout and builds such bindings
 * through static factories. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * the popup_create_group layout id. The overloads differ only in parent, attach flag and binding
 * component. bind wraps a view tree that was already inflated. A concrete subclass finds each view
 * and hands it to the constructor, which stores it in a final field, so each field keeps the same
 * view object for the life of the binding.
 */
package com.nordeza.bijiben.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordeza.bijiben.R;
import com.pichs.common.widget.cardview.XCardButton;
import com.pichs.common.widget.view.XEditText;

public abstract class PopupCreateGroupBinding extends ViewDataBinding {

  @NonNull
  public final XCardButton btCreate;

  @NonNull
  public final XEditText etName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView textView8;

  /**
   * The parameter order is the contract with the subclass: create button, name field, close icon,
   * then textView8. Two swapped arguments of the same type would compile and silently bind the
   * wrong view.
   */
  protected PopupCreateGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XCardButton btCreate, XEditText etName, ImageView ivClose, TextView textView8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCreate = btCreate;
    this.etName = etName;
    this.ivClose = ivClose;
    this.textView8 = textView8;
  }

  @NonNull
  public static PopupCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, so callers need not pass one
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id here is what ties this binding to popup_create_group; inflateInternal
    // returns the binding for the inflated root.
    return ViewDataBinding.<PopupCreateGroupBinding>inflateInternal(inflater, R.layout.popup_create_group, root, attachToRoot, component);
  }

  @NonNull
  public static PopupCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, and LayoutInflater
    // does not apply the root's XML layout params to any parent.
    return ViewDataBinding.<PopupCreateGroupBinding>inflateInternal(inflater, R.layout.popup_create_group, null, false, component);
  }

  public static PopupCreateGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupCreateGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call returns a general ViewDataBinding for this layout id, and the cast narrows
    // it to this type.
    return (PopupCreateGroupBinding)bind(component, view, R.layout.popup_create_group);
  }
}
