/*
 * Gives typed access to the arrow icon and name text of the item_kp_tree layout. Static inflate
 * and bind overloads create the binding: the short ones add DataBindingUtil.getDefaultComponent(),
 * and the deprecated ones pass R.layout.item_kp_tree to ViewDataBinding, which returns the
 * concrete subclass after it has filled these fields.
 */
package com.nordeza.bijiben.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordeza.bijiben.R;

public abstract class ItemKpTreeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView textName;

  /**
   * A subclass supplies the arrow first and the name text second; the final fields hold those
   * views for the life of the binding.
   */
  protected ItemKpTreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageArrow, TextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageArrow = imageArrow;
    this.textName = textName;
  }

  @NonNull
  public static ItemKpTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When used in a list adapter, passing the parent with attachToRoot false gives correct layout
    // parameters without adding the row to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKpTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the layout id to pick the binding class for the inflated row.
    return ViewDataBinding.<ItemKpTreeBinding>inflateInternal(inflater, R.layout.item_kp_tree, root, attachToRoot, component);
  }

  @NonNull
  public static ItemKpTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKpTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the row has no parent layout parameters.
    return ViewDataBinding.<ItemKpTreeBinding>inflateInternal(inflater, R.layout.item_kp_tree, null, false, component);
  }

  /**
   * Reuses a row view that is already inflated, for example one being recycled.
   */
  public static ItemKpTreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKpTreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_kp_tree.
    return (ItemKpTreeBinding)bind(component, view, R.layout.item_kp_tree);
  }
}
