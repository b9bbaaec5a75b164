/*
 * Gives typed access to the popup_group layout, whose only exposed view is a RecyclerView held in
 * recyclerRecord. The inflate overloads all reach ViewDataBinding.inflateInternal with the
 * popup_group layout id. The shorter overloads supply DataBindingUtil's default component, a null
 * parent and no attach as needed. bind wraps a view tree already built from that layout. The list
 * is stored once in a final field by the constructor.
 */
package com.nordeza.bijiben.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.bijiben.R;

public abstract class PopupGroupBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerRecord;

  /**
   * The subclass passes the found RecyclerView here; the base class takes the component, root and
   * observable field count.
   */
  protected PopupGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerRecord = recyclerRecord;
  }

  @NonNull
  public static PopupGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice, and adds only the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupGroupBinding>inflateInternal(inflater, R.layout.popup_group, root, attachToRoot, component);
  }

  @NonNull
  public static PopupGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent is given and attachToRoot is false, so the caller must add the
    // returned root to a container itself.
    return ViewDataBinding.<PopupGroupBinding>inflateInternal(inflater, R.layout.popup_group, null, false, component);
  }

  public static PopupGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's binding for the popup_group layout id is cast to this type.
    return (PopupGroupBinding)bind(component, view, R.layout.popup_group);
  }
}
