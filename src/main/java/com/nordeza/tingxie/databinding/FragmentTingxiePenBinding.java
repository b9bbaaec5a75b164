/*
 * Abstract data-binding type for the fragment_tingxie_pen layout. Its seven views are non-null
 * final fields, set once by the protected constructor. The inflate and bind factories follow the
 * same pattern as the activity binding: the overloads that take no component forward to the
 * deprecated ones with DataBindingUtil.getDefaultComponent(). FragmentTingxiePenBindingImpl
 * supplies the views.
 */
package com.nordeza.tingxie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.tingxie.R;

@SuppressWarnings("unchecked")
public abstract class FragmentTingxiePenBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final LinearLayout linearConnect;

  @NonNull
  public final RecyclerView recyclerTingxiePen;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView textConnect;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final TextView tips;

  /**
   * Parameters follow the alphabetical field order; four of them are TextView, so swapping two of
   * those silently binds the wrong view.
   */
  protected FragmentTingxiePenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottom, LinearLayout linearConnect, RecyclerView recyclerTingxiePen,
      TextView submit, TextView textConnect, TextView textTips, TextView tips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.linearConnect = linearConnect;
    this.recyclerTingxiePen = recyclerTingxiePen;
    this.submit = submit;
    this.textConnect = textConnect;
    this.textTips = textTips;
    this.tips = tips;
  }

  /**
   * With a parent, the root's layout attributes are resolved against root, and attachToRoot
   * decides whether the tree is added to it.
   */
  @NonNull
  public static FragmentTingxiePenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTingxiePenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_tingxie_pen and returns the binding typed as this class.
    return ViewDataBinding.<FragmentTingxiePenBinding>inflateInternal(inflater, R.layout.fragment_tingxie_pen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTingxiePenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTingxiePenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller owns placing binding.getRoot() into a view tree.
    return ViewDataBinding.<FragmentTingxiePenBinding>inflateInternal(inflater, R.layout.fragment_tingxie_pen, null, false, component);
  }

  public static FragmentTingxiePenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTingxiePenBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a ViewDataBinding for this layout id, cast down to this type.
    return (FragmentTingxiePenBinding)bind(component, view, R.layout.fragment_tingxie_pen);
  }
}
