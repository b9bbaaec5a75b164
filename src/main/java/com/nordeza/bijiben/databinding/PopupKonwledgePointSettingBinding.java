/*
 * Gives typed access to ten views of the popup_konwledge_point_setting layout: two LinearLayouts,
 * three ImageViews, a RecyclerView and four TextViews. Callers obtain a binding through inflate,
 * which always passes the popup_konwledge_point_setting layout id to
 * ViewDataBinding.inflateInternal, or through bind for an existing view tree. The shorter
 * overloads fill in DataBindingUtil's default component, and the single-argument overload also
 * uses a null parent with no attach. A subclass locates the views and passes them to the
 * constructor, which assigns each final field exactly once.
 */
package com.nordeza.bijiben.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.bijiben.R;

public abstract class PopupKonwledgePointSettingBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout frameSubject;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView ivPopupDeleted;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ImageView pointProgress;

  @NonNull
  public final RecyclerView recyclerChange;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textOk;

  @NonNull
  public final TextView textSubjectName;

  @NonNull
  public final TextView textTitle;

  /**
   * The argument order is alphabetical by field name, not the order of the views in the layout. A
   * subclass must follow it, because ImageView and TextView arguments of the same type would
   * compile if swapped. For example, textSubjectName and textTitle are both TextViews.
   */
  protected PopupKonwledgePointSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout frameSubject, ImageView imageArrow,
      ImageView ivPopupDeleted, LinearLayout llEmpty, ImageView pointProgress,
      RecyclerView recyclerChange, TextView textInfo, TextView textOk, TextView textSubjectName,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameSubject = frameSubject;
    this.imageArrow = imageArrow;
    this.ivPopupDeleted = ivPopupDeleted;
    this.llEmpty = llEmpty;
    this.pointProgress = pointProgress;
    this.recyclerChange = recyclerChange;
    this.textInfo = textInfo;
    this.textOk = textOk;
    this.textSubjectName = textSubjectName;
    this.textTitle = textTitle;
  }

  @NonNull
  public static PopupKonwledgePointSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component and keeps the caller's parent and attach
    // flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupKonwledgePointSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the popup_konwledge_point_setting layout and returns the binding
    // created for its root.
    return ViewDataBinding.<PopupKonwledgePointSettingBinding>inflateInternal(inflater, R.layout.popup_konwledge_point_setting, root, attachToRoot, component);
  }

  @NonNull
  public static PopupKonwledgePointSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupKonwledgePointSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the root is returned unattached, and its XML
    // layout params are not applied to any parent.
    return ViewDataBinding.<PopupKonwledgePointSettingBinding>inflateInternal(inflater, R.layout.popup_konwledge_point_setting, null, false, component);
  }

  public static PopupKonwledgePointSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupKonwledgePointSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding that the library returns for this layout id is narrowed to this type by the
    // cast.
    return (PopupKonwledgePointSettingBinding)bind(component, view, R.layout.popup_konwledge_point_setting);
  }
}
