/*
 * Exposes the popup_change_group layout as a binding with two public views, a close ImageView and
 * an XCardButton called btName. The static inflate overloads build the layout, and the bind
 * overloads attach to an existing root. Each hands the layout id to a ViewDataBinding base helper,
 * and the shorter forms pass DataBindingUtil.getDefaultComponent() to the deprecated ones. A
 * subclass looks the views up and passes them to the protected constructor, which only stores
 * them.
 */
package com.nordeza.bijiben.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordeza.bijiben.R;
import com.pichs.common.widget.cardview.XCardButton;

public abstract class PopupChangeGroupBinding extends ViewDataBinding {
  @NonNull
  public final XCardButton btName;

  @NonNull
  public final ImageView ivClose;

  /**
   * Both view fields are final, so the views given here stay fixed for the life of the binding.
   */
  protected PopupChangeGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XCardButton btName,
      ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btName = btName;
    this.ivClose = ivClose;
  }

  @NonNull
  public static PopupChangeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For example, inflate(inflater, parent, false) becomes inflate(inflater, parent, false,
    // DataBindingUtil.getDefaultComponent()).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupChangeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupChangeGroupBinding>inflateInternal(inflater, R.layout.popup_change_group, root, attachToRoot, component);
  }

  @NonNull
  public static PopupChangeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupChangeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view comes back detached, and the caller attaches it.
    return ViewDataBinding.<PopupChangeGroupBinding>inflateInternal(inflater, R.layout.popup_change_group, null, false, component);
  }

  public static PopupChangeGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupChangeGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind resolving this view against this layout id.
    return (PopupChangeGroupBinding)bind(component, view, R.layout.popup_change_group);
  }
}
