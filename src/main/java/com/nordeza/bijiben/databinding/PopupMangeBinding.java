/*
 * Gives typed access to six views of the popup_mange layout: two card buttons, a close icon, a
 * RecyclerView and two TextViews. Every inflate overload resolves to
 * ViewDataBinding.inflateInternal with the popup_mange layout id. The shorter overloads supply
 * DataBindingUtil's default component and, when needed, a null parent with no attach. bind wraps
 * an existing view tree from the same layout. A subclass finds the views and passes them to the
 * constructor, which fixes each in a final field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.bijiben.R;
import com.pichs.common.widget.cardview.XCardButton;

public abstract class PopupMangeBinding extends ViewDataBinding {

  @NonNull
  public final XCardButton btCreate;

  @NonNull
  public final XCardButton btFinish;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerRecord;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * Parameters follow the alphabetical field order. btCreate and btFinish are both XCardButtons,
   * and textView5 and textView6 are both TextViews, so a swap within either pair compiles but
   * binds the wrong view.
   */
  protected PopupMangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XCardButton btCreate, XCardButton btFinish, ImageView ivClose, RecyclerView recyclerRecord,
      TextView textView5, TextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCreate = btCreate;
    this.btFinish = btFinish;
    this.ivClose = ivClose;
    this.recyclerRecord = recyclerRecord;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @NonNull
  public static PopupMangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only DataBindingUtil's default component and keeps the caller's parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupMangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates popup_mange under the given parent and returns the binding for its
    // root.
    return ViewDataBinding.<PopupMangeBinding>inflateInternal(inflater, R.layout.popup_mange, root, attachToRoot, component);
  }

  @NonNull
  public static PopupMangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupMangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and no attach leaves the root detached, without XML layout
    // params applied by a parent.
    return ViewDataBinding.<PopupMangeBinding>inflateInternal(inflater, R.layout.popup_mange, null, false, component);
  }

  public static PopupMangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupMangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding that the library returns for popup_mange is cast to this type.
    return (PopupMangeBinding)bind(component, view, R.layout.popup_mange);
  }
}
