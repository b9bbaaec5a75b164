/*
 * Exposes the popup_update_group layout as a binding with four public views: an XCardButton, an
 * XEditText, a close ImageView and a TextView. The static inflate overloads build the layout, and
 * the bind overloads attach to a view that already holds it. Each passes this layout id to a
 * ViewDataBinding base helper, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the views to the protected
 * constructor, which keeps them in final fields that callers read directly.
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
import com.pichs.common.widget.cardview.XCardButton;
import com.pichs.common.widget.view.XEditText;

public abstract class PopupUpdateGroupBinding extends ViewDataBinding {
  /**
   * Final and non-null; assigned once in the constructor.
   */
  @NonNull
  public final XCardButton btCreate;

  /**
   * Typed as XEditText, so callers can use that class's API without a cast.
   */
  @NonNull
  public final XEditText etName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvUpdateName;

  /**
   * The parameter order is btCreate, etName, ivClose, tvUpdateName, and a subclass must pass its
   * looked-up views in this order.
   */
  protected PopupUpdateGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XCardButton btCreate,
      XEditText etName,
      ImageView ivClose,
      TextView tvUpdateName) {
    // The local field count goes straight to the base before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btCreate = btCreate;
    this.etName = etName;
    this.ivClose = ivClose;
    this.tvUpdateName = tvUpdateName;
  }

  @NonNull
  public static PopupUpdateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For example, inflate(inflater, parent, true) becomes inflate(inflater, parent, true,
    // DataBindingUtil.getDefaultComponent()), which adds the view to parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupUpdateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupUpdateGroupBinding>inflateInternal(inflater, R.layout.popup_update_group, root, attachToRoot, component);
  }

  @NonNull
  public static PopupUpdateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupUpdateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller places the returned root.
    return ViewDataBinding.<PopupUpdateGroupBinding>inflateInternal(inflater, R.layout.popup_update_group, null, false, component);
  }

  public static PopupUpdateGroupBinding bind(@NonNull View view) {
    // Defaults the component, then delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupUpdateGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind resolving the view against this layout id.
    return (PopupUpdateGroupBinding)bind(component, view, R.layout.popup_update_group);
  }
}
