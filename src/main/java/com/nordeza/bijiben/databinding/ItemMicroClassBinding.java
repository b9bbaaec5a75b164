/*
 * Gives access to an inflated or attached R.layout.item_micro_class tree without any view fields
 * of its own. Overloads lacking a component use DataBindingUtil.getDefaultComponent() and pass
 * through to the deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. Because the class is abstract, instances come from a
 * subclass such as ItemMicroClassBindingImpl.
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

public abstract class ItemMicroClassBinding extends ViewDataBinding {
  /**
   * The local field count goes straight to ViewDataBinding; there are no views to store.
   */
  protected ItemMicroClassBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMicroClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMicroClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMicroClassBinding>inflateInternal(inflater, R.layout.item_micro_class, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMicroClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMicroClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMicroClassBinding>inflateInternal(inflater, R.layout.item_micro_class, null, false, component);
  }

  public static ItemMicroClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMicroClassBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing tree instead of inflating one, casting the ViewDataBinding result to
    // this type.
    return (ItemMicroClassBinding)bind(component, view, R.layout.item_micro_class);
  }
}
