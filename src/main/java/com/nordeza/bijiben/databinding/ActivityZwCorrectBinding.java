/*
 * Holds eight views of the R.layout.activity_zw_correct layout as public final fields, three of
 * them DrawOnlyView, and provides static factories for the binding. The inflate and bind overloads
 * without a component argument substitute DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id. Since the class is abstract, the returned object is a
 * subclass such as ActivityZwCorrectBindingImpl, which supplies the views through the protected
 * constructor.
 */
package com.nordeza.bijiben.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.bijiben.R;
import com.nordeza.bijiben.weight.DrawOnlyView;

public abstract class ActivityZwCorrectBinding extends ViewDataBinding {
  @NonNull
  public final DrawOnlyView drawBottomOnly;

  @NonNull
  public final DrawOnlyView drawOnly;

  @NonNull
  public final DrawOnlyView drawTopOnly;

  @NonNull
  public final FrameLayout frameMask;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RecyclerView rvCorrect;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textCorrect;

  /**
   * Views arrive in alphabetical field order, drawBottomOnly first and textCorrect last, and each
   * is stored unchanged; subclasses must match this order exactly.
   */
  protected ActivityZwCorrectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawOnlyView drawBottomOnly,
      DrawOnlyView drawOnly,
      DrawOnlyView drawTopOnly,
      FrameLayout frameMask,
      ImageView imageBack,
      RecyclerView rvCorrect,
      ScrollView scrollView,
      TextView textCorrect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawBottomOnly = drawBottomOnly;
    this.drawOnly = drawOnly;
    this.drawTopOnly = drawTopOnly;
    this.frameMask = frameMask;
    this.imageBack = imageBack;
    this.rvCorrect = rvCorrect;
    this.scrollView = scrollView;
    this.textCorrect = textCorrect;
  }

  @NonNull
  public static ActivityZwCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; the binding is returned either
    // way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityZwCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityZwCorrectBinding>inflateInternal(inflater, R.layout.activity_zw_correct, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityZwCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityZwCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters from the root element are not applied and the tree
    // stays detached.
    return ViewDataBinding.<ActivityZwCorrectBinding>inflateInternal(inflater, R.layout.activity_zw_correct, null, false, component);
  }

  public static ActivityZwCorrectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityZwCorrectBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing tree and casts the ViewDataBinding result to this type.
    return (ActivityZwCorrectBinding)bind(component, view, R.layout.activity_zw_correct);
  }
}
