/*
 * Exposes the three id-bearing views of popup_plb_honor, a card container, a close image and a
 * rounded text view, as public final fields, with static inflate and bind entry points for that
 * layout. Inflation goes through ViewDataBinding.inflateInternal and binding through the base
 * bind, and the library supplies the concrete subclass that fills the fields through the protected
 * constructor.
 */
package com.nordeza.gkwxhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordeza.gkwxhd.R;
import com.pichs.common.widget.cardview.XCardLinearLayout;
import com.pichs.common.widget.roundview.XRoundTextView;

public abstract class PopupPlbHonorBinding extends ViewDataBinding {
  @NonNull
  public final XCardLinearLayout constBody;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final XRoundTextView tvRanKRongyu;

  /**
   * Views arrive in the same order as the field declarations, and any subclass must keep that
   * order.
   */
  protected PopupPlbHonorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XCardLinearLayout constBody, ImageView ivClose, XRoundTextView tvRanKRongyu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constBody = constBody;
    this.ivClose = ivClose;
    this.tvRanKRongyu = tvRanKRongyu;
  }

  @NonNull
  public static PopupPlbHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overload lets a caller pass its own, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPlbHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupPlbHonorBinding>inflateInternal(inflater, R.layout.popup_plb_honor, root, attachToRoot, component);
  }

  @NonNull
  public static PopupPlbHonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPlbHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is detached until the caller adds it.
    return ViewDataBinding.<PopupPlbHonorBinding>inflateInternal(inflater, R.layout.popup_plb_honor, null, false, component);
  }

  public static PopupPlbHonorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupPlbHonorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a popup_plb_honor tree for the lookup to give this type.
    return (PopupPlbHonorBinding)bind(component, view, R.layout.popup_plb_honor);
  }
}
