/*
 * Holds the views of fragment_local_cache2, which are a card container, a record list, and an
 * empty-state LinearLayout with its tips text. Callers use the static methods to obtain an
 * instance: the short overloads add DataBindingUtil.getDefaultComponent(), and the deprecated ones
 * hand R.layout.fragment_local_cache2 to ViewDataBinding, which builds the concrete subclass. That
 * subclass then fills these fields through the protected constructor.
 */
package com.nordeza.bijiben.databinding;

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

import com.nordeza.bijiben.R;
import com.pichs.common.widget.cardview.XCardLinearLayout;

public abstract class FragmentLocalCache2Binding extends ViewDataBinding {
  @NonNull
  public final XCardLinearLayout XCardLinearLayout;

  /**
   * Kept apart from recyclerRecord so callers can show one or the other depending on whether there
   * are records.
   */
  @NonNull
  public final LinearLayout linearEmpty;

  @NonNull
  public final RecyclerView recyclerRecord;

  @NonNull
  public final TextView textEmptyTips;

  /**
   * The subclass must pass views in exactly this order; RecyclerView and LinearLayout differ in
   * type, but a mix-up between two views of the same type would not be caught when compiling.
   */
  protected FragmentLocalCache2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      XCardLinearLayout XCardLinearLayout, LinearLayout linearEmpty, RecyclerView recyclerRecord,
      TextView textEmptyTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.XCardLinearLayout = XCardLinearLayout;
    this.linearEmpty = linearEmpty;
    this.recyclerRecord = recyclerRecord;
    this.textEmptyTips = textEmptyTips;
  }

  @NonNull
  public static FragmentLocalCache2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters; the tree is added to root only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocalCache2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class ViewDataBinding creates.
    return ViewDataBinding.<FragmentLocalCache2Binding>inflateInternal(inflater, R.layout.fragment_local_cache2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocalCache2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocalCache2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the caller must attach the result itself.
    return ViewDataBinding.<FragmentLocalCache2Binding>inflateInternal(inflater, R.layout.fragment_local_cache2, null, false, component);
  }

  /**
   * Binds to an already-inflated view instead of inflating again.
   */
  public static FragmentLocalCache2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocalCache2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view tree made from fragment_local_cache2.
    return (FragmentLocalCache2Binding)bind(component, view, R.layout.fragment_local_cache2);
  }
}
