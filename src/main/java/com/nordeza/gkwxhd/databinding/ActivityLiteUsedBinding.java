/*
 * Gives typed access to the three text views of the activity_lite_used layout through final
 * fields. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and
 * every bind overload ends in ViewDataBinding.bind. The shorter overloads fill in
 * DataBindingUtil's default component, so callers rarely pass one.
 */
package com.nordeza.gkwxhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordeza.gkwxhd.R;

public abstract class ActivityLiteUsedBinding extends ViewDataBinding {
  @NonNull
  public final TextView textClose;

  @NonNull
  public final TextView textLengthen;

  @NonNull
  public final TextView textRemove;

  /**
   * Receives views that a subclass has already located in the inflated tree. _localFieldCount goes
   * straight to the base class, which uses it to size its tracking of observed fields.
   */
  protected ActivityLiteUsedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textClose, TextView textLengthen, TextView textRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textClose = textClose;
    this.textLengthen = textLengthen;
    this.textRemove = textRemove;
  }

  @NonNull
  public static ActivityLiteUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only lends
    // layout parameters to the top view, and a null root gives neither.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiteUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiteUsedBinding>inflateInternal(inflater, R.layout.activity_lite_used, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiteUsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiteUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLiteUsedBinding>inflateInternal(inflater, R.layout.activity_lite_used, null, false, component);
  }

  public static ActivityLiteUsedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiteUsedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding being built for activity_lite_used, the layout id passed
    // here.
    return (ActivityLiteUsedBinding)bind(component, view, R.layout.activity_lite_used);
  }
}
