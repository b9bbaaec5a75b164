/*
 * Gives typed access to eight views of the popup_microclass layout: two card buttons, an EditText,
 * two ImageViews and three TextViews. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with the popup_microclass layout id. The shorter overloads add
 * DataBindingUtil's default component and, where needed, a null parent with no attach. bind wraps
 * a view tree already inflated from this layout. The constructor stores each view in a final field
 * once, so callers hold the same references for the binding's life.
 */
package com.nordeza.bijiben.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordeza.bijiben.R;
import com.pichs.common.widget.cardview.XCardButton;

public abstract class PopupMicroclassBinding extends ViewDataBinding {

  @NonNull
  public final XCardButton btUpload;

  @NonNull
  public final EditText editVideoName;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvCreateGroup;

  /**
   * This field shares its name with its type. Where a simple name could mean either, Java resolves
   * it to this field.
   */
  @NonNull
  public final XCardButton XCardButton;

  /**
   * The parameter order is not the field order: XCardButton comes first, before btUpload. Both are
   * XCardButtons, so a subclass that swaps them still compiles but binds each field to the other
   * button.
   */
  protected PopupMicroclassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XCardButton XCardButton, XCardButton btUpload, EditText editVideoName, ImageView ivArrowDown,
      ImageView ivClose, TextView textView3, TextView textView4, TextView tvCreateGroup) {
    // The views are stored only after super() returns, so nothing running inside the base
    // constructor can read these fields yet.
    super(_bindingComponent, _root, _localFieldCount);
    this.btUpload = btUpload;
    this.XCardButton = XCardButton;
    this.editVideoName = editVideoName;
    this.ivArrowDown = ivArrowDown;
    this.ivClose = ivClose;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvCreateGroup = tvCreateGroup;
  }

  @NonNull
  public static PopupMicroclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and supplies only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupMicroclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates popup_microclass and returns the binding created for its root.
    return ViewDataBinding.<PopupMicroclassBinding>inflateInternal(inflater, R.layout.popup_microclass, root, attachToRoot, component);
  }

  @NonNull
  public static PopupMicroclassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupMicroclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent with attachToRoot false returns a detached root, whose XML layout params are
    // not applied to any container.
    return ViewDataBinding.<PopupMicroclassBinding>inflateInternal(inflater, R.layout.popup_microclass, null, false, component);
  }

  public static PopupMicroclassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupMicroclassBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding that the library returns for popup_microclass to this type.
    return (PopupMicroclassBinding)bind(component, view, R.layout.popup_microclass);
  }
}
