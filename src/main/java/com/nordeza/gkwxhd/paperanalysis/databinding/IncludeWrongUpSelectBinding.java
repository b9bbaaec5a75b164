/*
 * Holds typed references to the eleven views of include_wrong_up_select and offers the usual ways
 * to obtain the binding: inflate builds a new tree from the layout, and bind wraps one that
 * already exists. Each overload without a component passes the default DataBindingComponent to the
 * deprecated overload that takes one, which does the work.
 */
package com.nordeza.gkwxhd.paperanalysis.databinding;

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

import com.nordeza.gkwxhd.paperanalysis.R;

/**
 * Binding for R.layout.include_wrong_up_select, the top bar of the wrong-question upload screen.
 */
public abstract class IncludeWrongUpSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconPrint;

  @NonNull
  public final ImageView iconScale;

  @NonNull
  public final LinearLayout layoutSource;

  @NonNull
  public final LinearLayout layoutSubject;

  @NonNull
  public final LinearLayout layoutTopBtn;

  @NonNull
  public final LinearLayout layoutType;

  @NonNull
  public final TextView textSource;

  @NonNull
  public final TextView textSubject;

  @NonNull
  public final TextView typeRtr;

  @NonNull
  public final TextView typeSource;

  protected IncludeWrongUpSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconBack, ImageView iconPrint, ImageView iconScale, LinearLayout layoutSource,
      LinearLayout layoutSubject, LinearLayout layoutTopBtn, LinearLayout layoutType,
      TextView textSource, TextView textSubject, TextView typeRtr, TextView typeSource) {
    // The subclass fixes _localFieldCount and the order of the views; here each one is only
    // stored, and none is checked for null.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconBack = iconBack;
    this.iconPrint = iconPrint;
    this.iconScale = iconScale;
    this.layoutSource = layoutSource;
    this.layoutSubject = layoutSubject;
    this.layoutTopBtn = layoutTopBtn;
    this.layoutType = layoutType;
    this.textSource = textSource;
    this.textSubject = textSubject;
    this.typeRtr = typeRtr;
    this.typeSource = typeSource;
  }

  @NonNull
  public static IncludeWrongUpSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeWrongUpSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates include_wrong_up_select under root when attachToRoot is true. With
    // false, root only lends layout parameters.
    return ViewDataBinding.<IncludeWrongUpSelectBinding>inflateInternal(inflater, R.layout.include_wrong_up_select, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeWrongUpSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeWrongUpSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is a detached tree whose root gets no layout parameters
    // from a parent.
    return ViewDataBinding.<IncludeWrongUpSelectBinding>inflateInternal(inflater, R.layout.include_wrong_up_select, null, false, component);
  }

  public static IncludeWrongUpSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeWrongUpSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an include_wrong_up_select tree; the returned binding is cast
    // to this class.
    return (IncludeWrongUpSelectBinding)bind(component, view, R.layout.include_wrong_up_select);
  }
}
