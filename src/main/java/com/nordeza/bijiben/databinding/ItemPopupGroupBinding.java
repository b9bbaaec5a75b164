/*
 * Builds bindings for the item_popup_group layout, either by inflating it or by attaching to a
 * view that already holds it. Every overload ends in a ViewDataBinding base helper that is given
 * this layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated overload with the same shape.
 * There are no public view fields, so callers mostly use the binding for its root view.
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

public abstract class ItemPopupGroupBinding extends ViewDataBinding {
  /**
   * Forwards the local field count unchanged; the subclass passes 0, so no observable fields are
   * tracked.
   */
  protected ItemPopupGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPopupGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPopupGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPopupGroupBinding>inflateInternal(inflater, R.layout.item_popup_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPopupGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPopupGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is built detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<ItemPopupGroupBinding>inflateInternal(inflater, R.layout.item_popup_group, null, false, component);
  }

  public static ItemPopupGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPopupGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind matching the view against this layout id and returning its
    // binding.
    return (ItemPopupGroupBinding)bind(component, view, R.layout.item_popup_group);
  }
}
