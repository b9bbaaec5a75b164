/*
 * A typed holder for a popup layout with three text views, exposed as final public fields set once
 * by the protected constructor. Every static factory resolves to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with layout popup_xiaoweike_more. The overloads without a component fill
 * in DataBindingUtil.getDefaultComponent(), while the deprecated ones take the component from the
 * caller. PopupXiaoweikeMoreBindingImpl supplies the found views through the constructor.
 */
package com.nordeza.bijiben.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordeza.bijiben.R;

public abstract class PopupXiaoweikeMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvUpdateName;

  @NonNull
  public final TextView updateGroup;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged; the three views arrive already found
   * and cast.
   */
  protected PopupXiaoweikeMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDelete,
      TextView tvUpdateName,
      TextView updateGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDelete = tvDelete;
    this.tvUpdateName = tvUpdateName;
    this.updateGroup = updateGroup;
  }

  @NonNull
  public static PopupXiaoweikeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this path ends in the same inflateInternal call as the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupXiaoweikeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the view takes its layout params from root but is not added to it.
    return ViewDataBinding.<PopupXiaoweikeMoreBinding>inflateInternal(inflater, R.layout.popup_xiaoweike_more, root, attachToRoot, component);
  }

  @NonNull
  public static PopupXiaoweikeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupXiaoweikeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return ViewDataBinding.<PopupXiaoweikeMoreBinding>inflateInternal(inflater, R.layout.popup_xiaoweike_more, null, false, component);
  }

  public static PopupXiaoweikeMoreBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupXiaoweikeMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding to build for the view; the result is cast to this type.
    return (PopupXiaoweikeMoreBinding)bind(component, view, R.layout.popup_xiaoweike_more);
  }
}
