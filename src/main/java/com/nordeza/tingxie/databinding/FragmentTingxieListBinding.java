/*
 * Exposes the fragment_tingxie_list layout's RecyclerView and SwipeRefreshLayout as final public
 * fields set once in the constructor. The static inflate and bind factories hand the fixed layout
 * id to the base ViewDataBinding, which builds or wraps the view tree and returns the concrete
 * subclass typed as this class. Overloads without a component use DataBindingUtil's default.
 */
package com.nordeza.tingxie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nordeza.tingxie.R;

public abstract class FragmentTingxieListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerTxList;

  @NonNull
  public final SwipeRefreshLayout refreshlayout;

  /**
   * The subclass passes 0 for _localFieldCount and supplies recyclerTxList before refreshlayout,
   * the reverse of their slot order.
   */
  protected FragmentTingxieListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerTxList,
      SwipeRefreshLayout refreshlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerTxList = recyclerTxList;
    this.refreshlayout = refreshlayout;
  }

  @NonNull
  public static FragmentTingxieListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTingxieListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; otherwise attachToRoot decides whether the inflated tree is added to root
    // or only takes its layout parameters.
    return ViewDataBinding.<FragmentTingxieListBinding>inflateInternal(inflater, R.layout.fragment_tingxie_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTingxieListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTingxieListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the root's layout parameters stay unset.
    return ViewDataBinding.<FragmentTingxieListBinding>inflateInternal(inflater, R.layout.fragment_tingxie_list, null, false, component);
  }

  public static FragmentTingxieListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTingxieListBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes view is the root of fragment_tingxie_list.
    return (FragmentTingxieListBinding)bind(component, view, R.layout.fragment_tingxie_list);
  }
}
