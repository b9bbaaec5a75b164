/*
 * Binding for R.layout.item_mange_group that declares no view fields, only what ViewDataBinding
 * itself provides, such as the root. The static inflate and bind overloads without a component
 * supply DataBindingUtil.getDefaultComponent() and forward to the deprecated versions. Those
 * versions call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. Being
 * abstract, the class is instantiated through a subclass such as ItemMangeGroupBindingImpl.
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

public abstract class ItemMangeGroupBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, as the class declares no view fields.
   */
  protected ItemMangeGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMangeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMangeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMangeGroupBinding>inflateInternal(inflater, R.layout.item_mange_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMangeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMangeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the inflated tree unattached.
    return ViewDataBinding.<ItemMangeGroupBinding>inflateInternal(inflater, R.layout.item_mange_group, null, false, component);
  }

  public static ItemMangeGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMangeGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMangeGroupBinding)bind(component, view, R.layout.item_mange_group);
  }
}
