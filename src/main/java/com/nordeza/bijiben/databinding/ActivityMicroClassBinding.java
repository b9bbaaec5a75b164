/*
 * Gives typed, final references to eight views of the activity_micro_class layout, including two
 * checked image views, two card containers and a RecyclerView. Inflating goes through
 * ViewDataBinding.inflateInternal with this layout's id, and binding wraps a view that is already
 * inflated. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the deprecated forms that accept one. ActivityMicroClassBindingImpl supplies the views to the
 * protected constructor from the slots of the inflated tree.
 */
package com.nordeza.bijiben.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.bijiben.R;
import com.pichs.common.widget.cardview.XCardLinearLayout;
import com.pichs.common.widget.view.XCheckedImageView;

public abstract class ActivityMicroClassBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout LinearLayout;

  @NonNull
  public final XCardLinearLayout XCardLinearLayout;

  @NonNull
  public final ConstraintLayout homeContainer;

  @NonNull
  public final XCheckedImageView ivCloud;

  @NonNull
  public final XCheckedImageView ivLocalCache;

  @NonNull
  public final XCardLinearLayout linearLayout2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  protected ActivityMicroClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout LinearLayout, XCardLinearLayout XCardLinearLayout,
      ConstraintLayout homeContainer, XCheckedImageView ivCloud, XCheckedImageView ivLocalCache,
      XCardLinearLayout linearLayout2, RecyclerView recyclerView, TextView textView) {
    // Each view lands in its same-named final field; the field LinearLayout is typed
    // ConstraintLayout, so go by the declared types rather than the names.
    super(_bindingComponent, _root, _localFieldCount);
    this.LinearLayout = LinearLayout;
    this.XCardLinearLayout = XCardLinearLayout;
    this.homeContainer = homeContainer;
    this.ivCloud = ivCloud;
    this.ivLocalCache = ivLocalCache;
    this.linearLayout2 = linearLayout2;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @NonNull
  public static ActivityMicroClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the new root is added to
    // root or root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMicroClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.activity_micro_class tells inflateInternal which generated binding to construct.
    return ViewDataBinding.<ActivityMicroClassBinding>inflateInternal(inflater, R.layout.activity_micro_class, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMicroClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMicroClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the caller must add getRoot() to a container itself.
    return ViewDataBinding.<ActivityMicroClassBinding>inflateInternal(inflater, R.layout.activity_micro_class, null, false, component);
  }

  public static ActivityMicroClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMicroClassBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id; the cast holds only if the view was inflated from
    // activity_micro_class.
    return (ActivityMicroClassBinding)bind(component, view, R.layout.activity_micro_class);
  }
}
