/*
 * Gives typed access to the five views of the popup_delete layout: a close icon, a content text,
 * cancel and delete card texts, and tvUpdateName. Each inflate overload leads to inflateInternal
 * with the popup_delete layout id. The short overloads fill in the default binding component, and
 * the single-argument one also uses a null parent with no attach. bind wraps an already inflated
 * view tree from the same layout. The constructor stores each view once in a final field, so
 * callers hold stable references after construction.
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
import com.pichs.common.widget.cardview.XCardTextView;

public abstract class PopupDeleteBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final XCardTextView tvCancel;

  @NonNull
  public final XCardTextView tvDelete;

  @NonNull
  public final TextView tvUpdateName;

  /**
   * A subclass must pass the views in exactly this order. tvCancel and tvDelete share a type, so
   * mixing them up would compile and swap the cancel and delete handles.
   */
  protected PopupDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView textContent, XCardTextView tvCancel, XCardTextView tvDelete,
      TextView tvUpdateName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.textContent = textContent;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvUpdateName = tvUpdateName;
  }

  @NonNull
  public static PopupDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, keeping the deprecated component-taking
    // overload out of callers' code.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, LayoutInflater adds the inflated root to root, which then must be
    // non-null.
    return ViewDataBinding.<PopupDeleteBinding>inflateInternal(inflater, R.layout.popup_delete, root, attachToRoot, component);
  }

  @NonNull
  public static PopupDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout params are not applied, so a caller that adds it to a
    // container later supplies its own.
    return ViewDataBinding.<PopupDeleteBinding>inflateInternal(inflater, R.layout.popup_delete, null, false, component);
  }

  public static PopupDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding that the library returns for the popup_delete layout id to this
    // type.
    return (PopupDeleteBinding)bind(component, view, R.layout.popup_delete);
  }
}
