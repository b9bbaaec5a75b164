/*
 * Builds bindings for the popup_change_update_group layout, either by inflating it fresh or by
 * binding to a view that already holds it. The overloads without a component look up
 * DataBindingUtil.getDefaultComponent() and defer to the matching deprecated overload. That
 * overload passes this layout id to the ViewDataBinding base. No child views are exposed, so the
 * binding offers only what the base class gives, such as the root.
 */
package com.nordeza.bijiben.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordeza.bijiben.R;

public abstract class PopupChangeUpdateGroupBinding extends ViewDataBinding {
  /**
   * The local field count goes straight to the base; the subclass uses 0.
   */
  protected PopupChangeUpdateGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupChangeUpdateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupChangeUpdateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupChangeUpdateGroupBinding>inflateInternal(inflater, R.layout.popup_change_update_group, root, attachToRoot, component);
  }

  @NonNull
  public static PopupChangeUpdateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupChangeUpdateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The two-argument path fixes parent to null and attachToRoot to false.
    return ViewDataBinding.<PopupChangeUpdateGroupBinding>inflateInternal(inflater, R.layout.popup_change_update_group, null, false, component);
  }

  public static PopupChangeUpdateGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupChangeUpdateGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind resolving the view against this layout id.
    return (PopupChangeUpdateGroupBinding)bind(component, view, R.layout.popup_change_update_group);
  }
}
