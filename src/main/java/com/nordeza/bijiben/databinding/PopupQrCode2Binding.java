/*
 * Exposes the popup_qr_code2 layout as a binding with three public views: a close image, a QR code
 * image and a name TextView. The static inflate overloads build the layout, and the bind overloads
 * attach to a view that already holds it. Each goes to a ViewDataBinding base helper with this
 * layout id, and the forms without a component fill in DataBindingUtil.getDefaultComponent(). A
 * subclass looks the views up and passes them to the protected constructor, which stores them in
 * final fields.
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

public abstract class PopupQrCode2Binding extends ViewDataBinding {
  /**
   * Final and annotated non-null; the constructor assigns it once.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvName;

  /**
   * Parameter order is ivClose, ivQrCode, tvName; the subclass must pass its looked-up views in
   * exactly this order.
   */
  protected PopupQrCode2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      ImageView ivQrCode,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivQrCode = ivQrCode;
    this.tvName = tvName;
  }

  @NonNull
  public static PopupQrCode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupQrCode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupQrCode2Binding>inflateInternal(inflater, R.layout.popup_qr_code2, root, attachToRoot, component);
  }

  @NonNull
  public static PopupQrCode2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupQrCode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree.
    return ViewDataBinding.<PopupQrCode2Binding>inflateInternal(inflater, R.layout.popup_qr_code2, null, false, component);
  }

  public static PopupQrCode2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupQrCode2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind resolving the view against this layout id.
    return (PopupQrCode2Binding)bind(component, view, R.layout.popup_qr_code2);
  }
}
