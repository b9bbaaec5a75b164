/*
 * Provides typed fields for the two views of fragment_local_cache, a card container and a
 * RecyclerView, along with static entry points that create the binding. Each short overload adds
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload. That overload asks
 * ViewDataBinding to inflate or bind R.layout.fragment_local_cache, and the concrete class it
 * returns passes the found views to the protected constructor.
 */
package com.nordeza.bijiben.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.bijiben.R;
import com.pichs.common.widget.cardview.XCardLinearLayout;

public abstract class FragmentLocalCacheBinding extends ViewDataBinding {
  /**
   * This field has the same name as its type XCardLinearLayout, which can make references to the
   * type inside this class ambiguous.
   */
  @NonNull
  public final XCardLinearLayout XCardLinearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes the card first and the list second; any subclass must keep this order.
   */
  protected FragmentLocalCacheBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XCardLinearLayout XCardLinearLayout, RecyclerView recyclerView) {
    // Passes the observable field count on to the base class, which tracks observable fields by
    // that number.
    super(_bindingComponent, _root, _localFieldCount);
    this.XCardLinearLayout = XCardLinearLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentLocalCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Applies the parent's layout parameters and attaches the tree to root only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocalCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which concrete binding to build.
    return ViewDataBinding.<FragmentLocalCacheBinding>inflateInternal(inflater, R.layout.fragment_local_cache, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocalCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocalCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attaching, so the tree comes back detached.
    return ViewDataBinding.<FragmentLocalCacheBinding>inflateInternal(inflater, R.layout.fragment_local_cache, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one.
   */
  public static FragmentLocalCacheBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocalCacheBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_local_cache.
    return (FragmentLocalCacheBinding)bind(component, view, R.layout.fragment_local_cache);
  }
}
