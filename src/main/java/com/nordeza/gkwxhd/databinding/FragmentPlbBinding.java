/*
 * Gives typed access to the single RecyclerView of the fragment_plb layout, created either by
 * inflating that layout or by binding a view already inflated from it. Each inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.fragment_plb. The library then builds a
 * subclass that passes the RecyclerView found in the tree to the protected constructor.
 */
package com.nordeza.gkwxhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.gkwxhd.R;

public abstract class FragmentPlbBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerPLB;

  protected FragmentPlbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerPLB) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerPLB = recyclerPLB;
  }

  /**
   * Uses root to build the layout parameters, adds the view to root only when attachToRoot is
   * true, and takes the default component from DataBindingUtil.
   */
  @NonNull
  public static FragmentPlbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlbBinding>inflateInternal(inflater, R.layout.fragment_plb, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is not attached and the root's layout_ attributes are not
   * applied.
   */
  @NonNull
  public static FragmentPlbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlbBinding>inflateInternal(inflater, R.layout.fragment_plb, null, false, component);
  }

  /**
   * The view must be the root of a fragment_plb inflation, because the lookup uses
   * R.layout.fragment_plb.
   */
  public static FragmentPlbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlbBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlbBinding)bind(component, view, R.layout.fragment_plb);
  }
}
